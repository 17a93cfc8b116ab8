/*
 * Success and failure callbacks, each told which initialization stage was attempted.
 */
package com.zenmelin.sdk.base.callback;

/**
 * 网络初始化结果，flag 为 LTInitNet 的 INIT_NET_INIT / INIT_NET_LOGIN
 */
public interface InitNetCallback {
    void InitSuccess(int flag);
    void InitFail(int flag);
}
