package com.zenmelin.sdk.base.share;

import java.util.HashMap;

/**
 * 
 * 功能描述：所有渠道登录回调接口
 */
public interface LTLoginCallback {
    /**
     * 功能描述：登录成功回调
     */
    public void LTBaseLoginSuccess(String type, HashMap<String, String> mHashMap_Login, String msg);

    /**
     * 功能描述：登录失败回调
     */
    public void LTBaseLoginFail(String msg);

    /**
     * 功能描述：登录取消回调
     */
    public void LTBaseLoginCancle(String msg);

}
