/*
 * Contract for a configurable request: the setters supply address, body, timeouts, method, headers
 * and listener, then execute sends it.
 */
package com.zenmelin.sdk.utils.net;

import java.util.HashMap;

public interface LTIHttpRequest {

	public void setUrl(String netUrl);

	public void setData(byte[] send);

	public void setTimeOut(int time);

	public void setReqTime(int time);

	public void setRequestMethod(String type);

	public void setListener(LTICallBackListener inListener);
	
	// 添加请求头
	public void setHeader(HashMap<String, String> hreaderMap);
	
	//用于执行发送去请求的操作
	public void execute(int retryCount);
}
