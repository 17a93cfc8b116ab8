package com.zenmelin.sdk.base.Listener;

/**
 * @Description: 游戏活动详情页公告回调
 */
public interface LTBaseSDKActivityDetilsListener {

    /**
     *  游戏可以接入的全局公告开始回调接口
     * @param callbackerweima
     *  callbackerweima 参数有1为新二维码，2为老二维码
     */
    void LTBaseSDKActivityDetilsStart(String callbackerweima);

    /**
     * 全局公告关闭回调接口
     * @param callbackcode 登录状态码
     * @param callbackerweima
     * callbackerweima 参数有1为新二维码，2为老二维码
     */
    void LTBaseSDKActivityDetilsClose(String callbackcode,String callbackerweima);

    /**
     * 请求服务器没有找到游戏活动详情页地址
     * @param callbackcode
     */
    void LTBaseSDKNoActivityDetils(String callbackcode);

}
