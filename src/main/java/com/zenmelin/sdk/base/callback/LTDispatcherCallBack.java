/*
 * Called when channel dispatch processing ends, with its result as a string.
 */
package com.zenmelin.sdk.base.callback;

/**
 * 渠道分发处理结束回调
 */
public interface LTDispatcherCallBack {
    void onFinished(String data);
}
