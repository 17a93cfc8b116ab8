/*
 * Named handler that BridgeWebView runs on the main thread, answering the page through function.
 */
package com.zenmelin.utils.jsbridge;

/**
 * H5 调用 SDK 的处理者，在主线程执行，用 function 回复页面
 */
public interface BridgeHandler {

	public void handler(String data, CallBackFunction function);
}
