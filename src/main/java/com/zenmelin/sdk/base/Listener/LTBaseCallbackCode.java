package com.zenmelin.sdk.base.Listener;

/**
 * @Description: 统一的回调码定义
 */
public class LTBaseCallbackCode {
    /**
     * 无网络 * *
     */
    public static final int CODE_NO_NETWORK = 0;
    /** 初始化成功 */
    public static final int CODE_INIT_SUCCESS = 1;
    /** 初始化失败 */
    public static final int CODE_INIT_FAIL = 2;
    /** 未初始化 */
    public static final int CODE_UNINIT = 3;
    /** 登录成功 */
    public static final int CODE_LOGIN_SUCCESS = 4;
    /** 登录失败 */
    public static final int CODE_LOGIN_FAIL = 5;
    /**
     * 登录取消
     * *
     */
    public static final int CODE_LOGIN_CANCEL = 6;
    /**
     * SDK内部请求超时
     **/
    public static final int CODE_LOGIN_TIMEOUT = 7;
    /**
     * 未登录
     **/
    public static final int CODE_UNLOGIN = 8;
    /**
     * 注销登录成功
     **/
    public static final int CODE_LOGOUT_SUCCESS = 9;
    /**
     * 登出失败
     **/
    public static final int CODE_LOGOUT_FAIL = 10;
    /** 支付成功 */
    public static final int CODE_PAY_SUCCESS = 11;
    /** 支付失败 */
    public static final int CODE_PAY_FAIL = 12;
    /**
     * 支付取消
     **/
    public static final int CODE_PAY_CANCEL = 13;
    /** 退出游戏成功 */
    public static final int CODE_EXIT_SUCCESS = 14;
    /** 取消退出 */
    public static final int CODE_EXIT_FAIL = 15;

    /**支付结果不明确*/
    public static final int CODE_PAY_UNKNOWN = 16;

    /**
     * 游戏公告接口错误  *
     */
    public static final int CODE_GETNOTICE_FAIL = 0;

    //游戏公告接口获取成功
    public static final int CODE_GETNOTICE_SUCCESS = 1;
}
