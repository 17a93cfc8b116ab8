/*
 * Callback interface that receives a network check's result as a string.
 */
package com.zenmelin.sdk.base.lthelp;

/**
 * 网络检测结果回调
 */
public interface LTBaseAIHelpOnNetworkCallback {
    void OnNetworkCheckResultCallback(String result);
}
