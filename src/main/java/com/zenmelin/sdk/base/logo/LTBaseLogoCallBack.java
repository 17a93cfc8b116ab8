package com.zenmelin.sdk.base.logo;

/**
 * 闪屏视频结束回调，code 1 播放完成，0 中断
 */
public interface LTBaseLogoCallBack {
    void refreshActivity(int code);
}
