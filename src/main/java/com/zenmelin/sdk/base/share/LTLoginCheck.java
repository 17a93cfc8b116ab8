/*
 * Runs a third-party login through the loaded channel plugin, then checks the result with
 * LTBaseLoginVerify and reports every outcome to an LTBaseExtendListener as a JSON string with
 * status, data and reset fields. ThirdLogin stores the listener and starts the plugin login. A
 * plugin success goes to loginCheck, which shows loading and starts verification, while plugin
 * failure and cancel go to UnionCallBackLoginFail as codes 10 and 11. The listener is one field on
 * the singleton, so ThirdLogin must run before any callback, and a newer call replaces the
 * listener that earlier pending logins report to.
 */
package com.zenmelin.sdk.base.share;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.Listener.LTBaseExtendListener;
import com.zenmelin.sdk.base.account.net.LTBaseLoginVerify;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LTLoginCheck {
    private static LTLoginCheck instance = null;
    /**
     * Holds the verifier while verification is in progress and is cleared in both completion
     * callbacks.
     */
    private LTBaseLoginVerify mLoginAuth = null;

    // 扩展接口登录回调
    LTBaseExtendListener mExtendListener;

    public static LTLoginCheck getInstance() {
        if (instance == null) {
            synchronized (LTLoginCheck.class) {
                if (instance == null) {
                    instance = new LTLoginCheck();
                }
            }
        }
        return instance;
    }

    /**
     * If no channel plugin is loaded, the manager's Login only logs, and this listener is never
     * called.
     */
    public void ThirdLogin(final int LoginType, LTBaseExtendListener extendListener) {
        mExtendListener = extendListener;
        LTShareLoginChannelsManage.getInstance().Login(LoginType, new LTLoginCallback() {
            @Override
            public void LTBaseLoginSuccess(String type, HashMap<String, String> mHashMap_Login, String msg) {
                UnionCallBackLoginSuccess(mHashMap_Login, type);
            }

            @Override
            public void LTBaseLoginFail(String msg) {
                UnionCallBackLoginFail(10, msg);
            }

            @Override
            public void LTBaseLoginCancle(String msg) {
                UnionCallBackLoginFail(11, msg);
            }
        });
    }

    public void UnionCallBackLoginSuccess(HashMap<String, String> logindata, String userplatformId) {
        loginCheck(logindata, userplatformId);
    }

    /**
     * Maps codes to JSON: -1, -2 and 14 give status "1" and reset "2"; 10 gives reset "4"; 11
     * gives reset "1"; 13 gives status "0" and reset "3"; any other code leaves the object empty,
     * so the listener gets "{}". For example, a cancel with message m yields
     * {"status":"1","data":m,"reset":"1"}.
     */
    public void UnionCallBackLoginFail(int code, String message) {
        // 10：登录失败，11：登录取消
        JSONObject loginDataJson = new JSONObject();
        try {
            switch (code) {
            case -1:
            case -2:
            case 14:
                loginDataJson.put("status", "1"); // 0成功，1失败
                loginDataJson.put("data", message);
                loginDataJson.put("reset", "2");
                break;
            case 10:
                loginDataJson.put("status", "1"); // 0成功，1失败
                loginDataJson.put("data", message);
                loginDataJson.put("reset", "4");
                break;
            case 11:
                loginDataJson.put("status", "1"); // 0成功，1失败
                loginDataJson.put("data", message);
                loginDataJson.put("reset", "1"); // 取消返回
                break;
            case 13:
                loginDataJson.put("status", "0");
                loginDataJson.put("data", message);
                loginDataJson.put("reset", "3");
                break;
            default:
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The listener is called even if building the JSON failed; mExtendListener must have been
        // set by ThirdLogin first.
        mExtendListener.extendListener("", loginDataJson.toString());
    }

    /**
     * Verification failure codes from LTBaseLoginVerify go to UnionCallBackLoginFail unchanged, so
     * its code table covers both plugin and verifier codes.
     */
    public void loginCheck(HashMap<String, String> logindata, String userplatformId) {
        LTLoading.show_Loading(LTBaseDataCollector.getInstance().getmActivity(),
                LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_net_logincheck_loading"),
                false);
        mLoginAuth = new LTBaseLoginVerify(LTBaseDataCollector.getInstance().getmActivity(), userplatformId,
                new LTBaseLoginVerify.OnCompleteListener() {

                    // Success always reports status "0", reset "0" and the userinfo string as
                    // data, and stops loading before notifying the listener.
                    public void onComplete_Success(String json, String userinfo) {
                        mLoginAuth = null;
                        Logs.i("LTBaseSDKLog", " onComplete_Success...userinfo=" + userinfo);

                        JSONObject loginDataJson = new JSONObject();
                        try {
                            loginDataJson.put("status", "0"); // 0成功，1失败
                            loginDataJson.put("data", userinfo);
                            loginDataJson.put("reset", "0");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        LTLoading.stop_Loading();
                        mExtendListener.extendListener("", loginDataJson.toString());
                    }

                    public void onComplete_Fail(int code, String message) {
                        Logs.i("LTBaseSDKLog", " onComplete_Fail...code=" + code + "  message=" + message);
                        mLoginAuth = null;
                        LTLoading.stop_Loading();
                        UnionCallBackLoginFail(code, message);

                    }
                });

        // Must be set before start, which begins verification with the plugin's login data.
        mLoginAuth.setResponseAllData(true); // 返回接口的全部内容
        mLoginAuth.start(logindata);

    }
}
