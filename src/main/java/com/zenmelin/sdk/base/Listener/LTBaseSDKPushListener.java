/*
 * Two push callbacks: one delivers the device token, the other each message's payload.
 */
package com.zenmelin.sdk.base.Listener;

/**
 * 推送回调，推送插件通过它返回 LTPushGetPushToken 获取的 token 和推送消息的透传数据
 */
public interface LTBaseSDKPushListener {
    void onPushToken(String token);

    void onPushMessage(String data);
}
