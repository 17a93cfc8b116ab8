/*
 * Two results a request reports: the response stream on success, or the HTTP status code on
 * failure.
 */
package com.zenmelin.sdk.utils.net;

import java.io.InputStream;

/**
 * 回调数据的接口
 *
 */
public interface LTICallBackListener {
	
	public void onSuccess(InputStream inputStream);

	public void onFailure(int code);
}
