/*
 * Takes one reply string; BridgeWebView uses it for calls in both directions.
 */
package com.zenmelin.utils.jsbridge;

/**
 * 回复一次调用，可在任意线程调用
 */
public interface CallBackFunction {

	public void onCallBack(String data);
}
