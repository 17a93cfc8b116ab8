package com.zenmelin.sdk.utils.net;

/**
 * 请求数据结果回调接口
 */
public interface LTResponseDataListener {

	/**
	 * 请求成功的结果
	 */
	public void onSuccess(Object responseData);

	/**
	 * 请求失败的结果
	 */
	public void onFailure(int responseCode);
}
