package com.zenmelin.sdk.base.Listener;

/**
 * @Description: 账号索引回调接口
 */
public interface LTBaseAccountBindListener {

    /**
     * 账号索引接口成功
     * @param callbackcode
     * @param calbackmsg
     */
    void LTBaseBindSuccess(int callbackcode, String calbackmsg);

    /**
     * 账号索引接口失败
     * @param callbackcode
     * @param calbackmsg
     */
    void LTBaseBindFail(int callbackcode, String calbackmsg);

}
