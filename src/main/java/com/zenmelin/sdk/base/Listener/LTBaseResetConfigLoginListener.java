/*
 * Success hands back the uid, the token and an LTGameUserData; failure reports only an int state.
 */
package com.zenmelin.sdk.base.Listener;

import com.bh.sdk.LTGameUserData;

/**
 * @Description: 初始化reset域名失败后，重新登陆接口调用回调
 */
public interface LTBaseResetConfigLoginListener {
    void LoginSuccess(String uid, String token , LTGameUserData userData);
    void LoginFail(int state);
}
