package com.zenmelin.sdk.base.Listener;

/**
 * Description:  调用原生论坛功能
 */

public interface LTBaseForumPageListener {
    /**
     * 论坛初始化回调信息
     * @param success  初始化是否成功
     * @param errorCode  错误码
     * @param errorDesc  成功/失败 失败时的描述信息，出现异常时的返回信息，成功不会返回
     */
    void onForumPageInit(boolean success, int errorCode, String errorDesc);

    /**
     * 打开分页面成功
     * @param pageId   对应页面标志id
     * @param errorTime   服务器时间，单位毫秒
     */
    void onOpenForumPageSuccess(int pageId, String errorTime);

    /**
     * 打开分页面失败
     * @param pageId  对应页面标志id
     * @param errorMsg   错误信息
     */
    void onOpenForumPageFailure(int pageId, String errorMsg);

    /**
     * 检查热区功能开关检查成功
     * @param result  热区功能开关对应值
     * @param type   对应页面标志id
     */
    void onCheckSceneSuccess(String result, int type);

    /**
     * 检查热区功能开关检查失败
     * @param errorMsg  错误信息
     * @param type   对应页面标志id
     * @param errorTime   服务器时间，单位毫秒
     */
    void onCheckSceneFailure(String errorMsg, int type, String errorTime);
}
