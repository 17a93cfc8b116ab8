/*
 * Logs a game user in quickly by device id. Login_Quick uses the given id, or first asks
 * LTBaseAccountNetCreateRandomDeviceId for one. Login_Quick_net then builds a speedyLogin JSON
 * request from the session data in LTBaseDataCollector and sends it with startTask. Response
 * parses the reply, stores the user info, sends a register or login statistic chosen by loginType,
 * and reports to mCallback. A speedyRegister result also saves the device id under the
 * "ltbase_sp_ImplicitLogon" preference, which the static GetUserRandomDeviceId reads back later;
 * Url, RandomDeviceId and message are inherited fields set before the request and read in
 * Response.
 */
package com.zenmelin.sdk.base.account.net;

import android.content.Context;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.statistics.LTStatisticsEntry;
import com.zenmelin.sdk.base.utils.LTSDKSPUtil;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏用户快速登录API，需要先创建暂存设备号
 */
public class LTBaseAccountNetLoginQuick extends LTBaseAccountNet {
    private static final String LOGINFLAG_Service_Login_Quick = "palm.platform.ucenter.speedyLogin";
    /**
     * Optional raw-response listener, null until setLoginNetCallback is called.
     */
    private Login_Quick_Net_callback mLogin_Net_callback = null;

    public LTBaseAccountNetLoginQuick(Context context,
                                      LTBaseAccountNet.Account_Net_callback callback) {
        super(context, callback);
    }

    public void setLoginNetCallback(Login_Quick_Net_callback callback) {
        this.mLogin_Net_callback = callback;
    }

    /**
     * 直接登录
     */
    public void Login_Quick(String mDeviceId) {
        // A non-empty id is sent directly; an empty or null id first triggers a server request for
        // a new id, and the token it returns is used as the device id.
        if (!LTSDKUtils.isEmpty(mDeviceId)) {
            Login_Quick_net(mDeviceId);
        } else {
            new LTBaseAccountNetCreateRandomDeviceId(mContext, new Account_Net_callback() {
                @Override
                public void Success(String token, JSONObject userinfo) {
                    Logs.i("LTBaseSDKLog",
                            "LTBaseAccountNetCreateRandomDeviceId Success token = "
                                    + token);
                    Login_Quick_net(token);
                }

                @Override
                public void Fail(int code, String msg) {
                    Logs.i("LTBaseSDKLog",
                            "LTBaseAccountNetCreateRandomDeviceId Response msg = "
                                    + msg);
                    // A failure to create an id is reported with code -6, the same code Response
                    // uses when the reply cannot be parsed.
                    mCallback.Fail(-6, msg);
                }
            }).CreateRandomDeviceId();
        }
    }

    public void Login_Quick_net(String mDeviceId) {
        // 没配置，不允许游戏用户登录
        Url = LTBaseDataCollector.getInstance().getNetInitData().getUserCentreUrl();
        // Kept so that Response can save this id in the preference when the server answers
        // speedyRegister.
        RandomDeviceId = mDeviceId;
        // When the inherited IsUrl check returns false, the request is not sent.
        if (!IsUrl())
            return;
        // Default failure text, set before sending; Response reports it when parsing the reply
        // fails.
        message = LTRhelperUtil.getString(mContext,
                "ltbase_dialog_login_login_fail");
        JSONObject req = new JSONObject();
        try {
            req.put("service", LOGINFLAG_Service_Login_Quick);
            req.put("sessionId", LTBaseDataCollector.getInstance()
                    .getNetInitData().getSessionId());
            req.put(
                    "activateTokenId", LTSDKUtils
                            .getNotNull(LTBaseDataCollector.getInstance()
                                    .getNetInitData().getActivateTokenId()));
            req.put("deviceId", mDeviceId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logs.i("LTBaseSDKLog", "Login  cjson_params.toString() = "
                + req.toString());
        startTask(Url, req.toString());
    }

    @Override
    protected boolean Response(String data) {
        // The base class result decides whether the reply is parsed; when it is false, this method
        // returns true without calling mCallback.
        boolean DataHandle = super.Response(data);

        // Once this instance's callback is set, its responses are handed over raw. No parsing,
        // saving, statistics or mCallback call happens after that.
        if (mLogin_Net_callback != null) {
            mLogin_Net_callback.Data_Response(data);
            return true;
        }
        if (!DataHandle)
            return true;

        JSONObject res = null;
        String tokenId = null;//Token

        try {
            res = new JSONObject(data);
            JSONObject jsondata = res.getJSONObject("data");
            // A missing data, userId or loginType key throws JSONException, which ends in
            // mCallback.Fail(-6, message).
            tokenId = jsondata.getString("userId");

            String logintype = jsondata.getString("loginType");

            // 保存用户注册的信息
            SaveQuickUserToSDcar(logintype, RandomDeviceId);

            // 保存用户信息
            LTBaseDataCollector
                    .getInstance()
                    .getUserInfo()
                    .praseToBaseInfo_Server(res);

            // Exact type names are matched first, and other types fall back to their suffix. For
            // example, "phoneRegister" ends with "Register" and counts as a registration, while a
            // type ending in neither suffix sends no statistic.
            if ("commonRegister".equals(logintype)) {
                // 普通注册
                LTStatisticsEntry.getInstance().sendAccountRegister();
            } else if ("speedyRegister".equals(logintype)) {
                // 快速注册
                LTStatisticsEntry.getInstance().sendAccountRegister();
            } else if ("speedyLogin".equals(logintype)
                    || "commonLogin".equals(logintype)
                    || "phoneLogin".equals(logintype)
                    || "emailLogin".equals(logintype)) {
                // 手机登录
                // 邮件登录
                LTStatisticsEntry.getInstance().sendAccountLogin();
            } else {
                if (logintype.endsWith("Register")) {
                    LTStatisticsEntry.getInstance().sendAccountRegister();
                } else if (logintype.endsWith("Login")) {
                    LTStatisticsEntry.getInstance().sendAccountLogin();
                }
            }

            // The userId from data is passed as the token, together with the whole response
            // object.
            mCallback.Success(tokenId, res);
        } catch (JSONException e) {
            e.printStackTrace();
            Logs.i("LTBaseSDKLog", " Account_Net Response e = " + e.toString());
            mCallback.Fail(-6, message);
        }
        return true;
    }

    /**
     * Only speedyRegister writes the preference, replacing any earlier value with
     * {"RandomDeviceId": id}.
     */
    private void SaveQuickUserToSDcar(String logintype, String username) {
        if (logintype == null)
            return;
        if (logintype.equals("speedyRegister")) {
            JSONObject json = new JSONObject();
            try {
                json.put("RandomDeviceId", username);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // 不需判断是否已经存在重复用户
            LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(),
                    "ltbase_sp_ImplicitLogon",
                    json.toString());
        }

    }

    /**
     * Searches three places in order: the id cached in LTBaseDataCollector, then the preference,
     * then LTSDKUtils.getDataFromPhone. A value from the preference or the phone data must be JSON
     * with a RandomDeviceId key; that id is then cached in LTBaseDataCollector and returned.
     * Returns null when nothing is found or parsing fails.
     */
    public static String GetUserRandomDeviceId(Context context) {
        String userdata = null;
        if (!LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance()
                .getDeviceUniqueId())) {
            return LTBaseDataCollector.getInstance().getDeviceUniqueId();
        } else {
            try {
                userdata = (String) LTSDKSPUtil.get(context,
                        "ltbase_sp_ImplicitLogon", "");
                Logs.i("LTBaseSDKLog", " SPUtil userdata :" + userdata);
                if (LTSDKUtils.isEmpty(userdata)) {
                    byte[] Phonedata = LTSDKUtils.getDataFromPhone(context,
                            "RandomDeviceId");

                    if (Phonedata != null) {
                        userdata = new String(Phonedata);
                    }

                    // Copies the phone data into the preference so that later calls find it there.
                    LTSDKSPUtil.put(
                            LTBaseDataCollector.getInstance().getmActivity(),
                            "ltbase_sp_ImplicitLogon",
                            userdata);
                }
                Logs.i("LTBaseSDKLog", " userdata :" + userdata);
                if (LTSDKUtils.isEmpty(userdata))
                    return null;

                try {
                    JSONObject json = new JSONObject(userdata);
                    String mAccount = json.getString("RandomDeviceId");

                    LTBaseDataCollector.getInstance().setDeviceUniqueId(
                            mAccount);
                    return mAccount;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Receives the raw response body in place of the parsed results that mCallback would get.
     */
    public interface Login_Quick_Net_callback {
        void Data_Response(String data);
    }

}
