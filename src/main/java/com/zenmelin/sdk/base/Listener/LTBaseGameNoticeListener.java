package com.zenmelin.sdk.base.Listener;

/**
 * @Description: 游戏公告 回调
 */
public interface LTBaseGameNoticeListener {

    /**
     *  游戏公告接口调用成功回调
     * @param callbackCode  回调通知码
     * @param noticeType   游戏公告界面显示类型 0为内置WebView实现，1为游戏内页面实现
     * @param content  公告内容json格式
     */
    void getNoticeSuccess(int callbackCode, int noticeType, String content);

    /**
     * Read this code against the notice codes, since CODE_GETNOTICE_FAIL shares the value 0 with
     * CODE_NO_NETWORK.
     */
    void getNoticeFail(int callbackCode);

}
