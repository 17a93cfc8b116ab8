package com.zenmelin.sdk.base.Listener;

/**
 * @Description: 请求游戏公告相关
 */
public interface LTBaseSDKNoticeListener {

    /**
     *  游戏可以接入的登录公告开始回调接口
     */
    void LTBaseSDKLoginNoticeStart();

    /**
     * 登录公告关闭回调接口
     */
    void LTBaseSDKLoginNoticeClose();

    /**
     * 请求服务器没有找到公告配置回调接口
     */
    void LTBaseSDKNoLoginNotice();

    /**
     *  游戏可以接入的全局公告开始回调接口
     */
    void LTBaseSDKActivityNoticeStart();

    /**
     * 请求服务器没有找到全局公告回调接口
     */
    void LTBaseSDKNoActivityNotice();

    /**
     * 全局公告关闭回调接口
     * @param callbackcode
     */
    void LTBaseSDKActivityNoticeClose(String callbackcode);

}
