package com.zenmelin.sdk.base.share;

/**
 * 
 * 功能描述：所有渠道分享回调接口
 */
public interface LTShareCallback {
    /**
     * 功能描述：分享成功回调
     */
    public void LTBaseShareSuccess(int sharelog);

    /**
     * 功能描述：分享失败回调
     */
    public void LTBaseShareFail(int sharelog, int code);
}
