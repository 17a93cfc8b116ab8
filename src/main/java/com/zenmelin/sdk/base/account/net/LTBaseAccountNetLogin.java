/*
 * Logs a user in with name and password against the user centre and routes the successful reply
 * one of two ways. With a Login_Net_callback registered, the whole reply goes to it as a string
 * and limits are handled without dialogs. Otherwise user info is stored, registration and login
 * statistics are sent, and Account_Net_callback.Success receives the user id and the full parsed
 * reply.
 */
package com.zenmelin.sdk.base.account.net;

import android.content.Context;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.bean.LTUserInfo;
import com.zenmelin.sdk.base.bean.LTUserInfoDatabase;
import com.zenmelin.sdk.base.statistics.LTStatisticsEntry;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LTBaseAccountNetLogin extends LTBaseAccountNet {

    private static final String LOGINFLAG_Service_Login = "palm.platform.ucenter.login";

    /**
     * Static, so a callback set through any instance applies to every later login until it is
     * replaced with null.
     */
    private static Login_Net_callback mLogin_Net_callback;


    public LTBaseAccountNetLogin(Context context, Account_Net_callback callback) {
        super(context, callback);
    }

    public interface Login_Net_callback {
        /**
         * @param data <pre>返回的用户信息</pre>
         */
        public void Data_Response(String data);
    }

    public void setLoginNetCallback(Login_Net_callback callback) {
        mLogin_Net_callback = callback;
    }

    /**
     * 开始登录请求数据
     */
    public void Login(String userName, String userPwd, boolean isweb) {
        Url = LTBaseDataCollector.getInstance().getNetInitData().getUserCentreUrl();
        if (!IsUrl()) {
            return;
        }

        /****    用户参数检测   ****/
        if (userName == null || userName.length() <= 0) {
            // An empty name or password is reported as code 12 before any request is sent.
            mCallback.Fail(12, LTRhelperUtil.getString(mContext, "ltbase_tip_regist_account_error"));
            return;
        } else if (userPwd == null || userPwd.length() <= 0) {
            mCallback.Fail(12, LTRhelperUtil.getString(mContext, "ltbase_tip_regist_pwd_error"));
            return;
        }
        /*****  End   *****/

        message = LTRhelperUtil.getString(mContext, "ltbase_dialog_login_login_fail");

        JSONObject req = new JSONObject();
         try {
            req.put("service", LOGINFLAG_Service_Login);
            req.put("sessionId", LTBaseDataCollector.getInstance().getNetInitData().getSessionId());
            req.put("userPwd", userPwd);
            req.put("loginName", userName);
            req.put("activateTokenId", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getActivateTokenId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Web mode follows the static callback as it stands when the request is made.
        if (mLogin_Net_callback != null)
            isWebStart = true;
        else
            isWebStart = false;
        Logs.i("LTBaseSDKLog", "Login  loginName = " + userName);
        startTask(Url, req.toString());
    }

    @Override
    protected boolean Response(String data) {
        Logs.i("LTBaseSDKLog", "LTBaseAccountNetLogin Response 1");
        boolean DataHandle = super.Response(data);
        Logs.i("LTBaseSDKLog", "LTBaseAccountNetLogin Response 2");
        if (!DataHandle) {
            // The base has already reported the failure or the limit.
            return true;
        }

        /***** 登陆成功的处理 *****/
        JSONObject res = null;
        String logintype = null;
        String UserId = null;
        try {
            res = new JSONObject(data);
            JSONObject jsondata = res.getJSONObject("data");
            logintype = jsondata.getString("loginType");
            // A missing loginType or userId ends in Fail(-6), in web mode too.
            UserId = jsondata.getString("userId");
            // mLogin_Net_callback 回调
            if (mLogin_Net_callback != null) {
                LTUserInfo mUserInfo = LTUserInfoDatabase.getUserInfo_id(LTBaseDataCollector.getInstance().getmActivity(), UserId);
                // A returnJson stored locally for this user is added only when the server reply
                // has none of its own.
                if (!res.has("returnJson") && mUserInfo != null) {
                    res.put("returnJson", mUserInfo.getUserReturnJson());
                }
                mLogin_Net_callback.Data_Response(res.toString());
                // Web mode skips user storage, statistics and mCallback.
                return true;
            } else {
                // User信息存储
                LTBaseDataCollector.getInstance().getUserInfo().praseToBaseInfo_Server(res);
                Logs.i("LTBaseSDKLog", " LTBaseAccountNetLogin userInfo returnJson = " + LTBaseDataCollector.getInstance().getUserInfo().getUserReturnJson());
                // A loginType ending in "Register" counts as both a registration and a login, and
                // one ending in "Login" counts as a login only. Any other value sends no
                // statistics but still reaches Success.
                if (logintype.endsWith("Register")) {
                    LTStatisticsEntry.getInstance().sendAccountRegister();//发送注册统计
                    LTStatisticsEntry.getInstance().sendAccountLogin();
                } else if (logintype.endsWith("Login")) {
                    LTStatisticsEntry.getInstance().sendAccountLogin();//发送用户登录统计
                }
                // mCallback 回调
                mCallback.Success(UserId, res);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logs.i("LTBaseSDKLog", "LTBaseAccountNetLogin Response e = " + e.toString());
            mCallback.Fail(-6, message);
        }
        return true;
    }


}
