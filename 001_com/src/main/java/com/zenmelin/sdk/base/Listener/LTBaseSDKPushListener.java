package com.zenmelin.sdk.base.Listener;

/**
 * 推送回调，推送插件通过它返回 LTPushGetPushToken 获取的 token
 */
public interface LTBaseSDKPushListener {
    void onPushToken(String token);
}
