package com.zenmelin.sdk.base.Listener;

import com.bh.sdk.LTGameUserData;

/**
 * @Description: SDK回调接口
 */
public interface LTBaseSDKListener {

    /**
     * 初始化回调
     *
     * @param callbackcode
     * @param callbackmsg
     */
    void LTBaseSDKInitCallBack(int callbackcode, String callbackmsg);


    /**
     * 登录回调
     *
     * @param callbackcode
     * @param callbackmsg
     * @param gameuserdata
     */
    void LTBaseSDKLoginCallBack(int callbackcode, String callbackmsg, LTGameUserData gameuserdata);

    /**
     * 切换账号回调
     *
     * @param callbackcode
     * @param callbackmsg
     * @param gameuserdata
     */
    void LTBaseSDKSwitchLoginCallBack(int callbackcode, String callbackmsg, LTGameUserData gameuserdata);

    /**
     * 支付回调
     *
     * @param callbackcode
     * @param callbackmsg
     * @param order
     */
    void LTBaseSDKPayCallBack(int callbackcode, String callbackmsg, String order);


    /**
     * SDK注销登录接口，登出成功回调接口
     *
     * @param callbackcode
     * @param callbackmsg
     */
    void LTBaseSDKLogoutCallBack(int callbackcode, String callbackmsg);

    /**
     * 游戏退出
     *
     * @param callbackcode
     * @param callbackmsg
     */
    void LTBaseSDKExitgameCallBack(int callbackcode, String callbackmsg);

}
