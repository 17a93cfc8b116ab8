/*
 * Binds a third-party platform account to the user currently held by the data collector, and hands
 * the raw server reply to the callback once the shared envelope checks in LTBaseAccountNet pass.
 * BindThirdUser builds the JSON body, shows a loading dialog and starts the request; Response
 * closes that dialog before anything else.
 */
package com.zenmelin.sdk.base.account.net;

import android.content.Context;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LTBaseAccountBindThirdUser extends LTBaseAccountNet {

    private static final String BindThirdUser_Service_key = "palm.platform.ucenter.BindThirdUserServer";

    private String message;

    private String reset;

    public LTBaseAccountBindThirdUser(Context context, LTBaseAccountNet.Account_Net_callback callback) {
        super(context, callback);
    }

    /**
     * 开始绑定请求数据
     */
    public void BindThirdUser(String userPlatformId, JSONObject sdkParams) {
        Url = LTBaseDataCollector.getInstance().getNetInitData().getUserCentreUrl();
        // IsUrl tests DefineUrl, which was read when this object was built, not the Url just
        // assigned; when it fails it has already sent Fail(-2).
        if (!IsUrl())
            return;
        String result = null;
        try {
            JSONObject cjson_params = new JSONObject();
            cjson_params.put("service", BindThirdUser_Service_key);
            cjson_params.put("sessionId", LTBaseDataCollector.getInstance().getNetInitData().getSessionId());
            cjson_params.put("userPlatformId", userPlatformId);
            cjson_params.put("sdkParams", sdkParams);

            cjson_params.put("userType", "1");

            // Ties the request to the user id the data collector holds at this moment.
            cjson_params.put("originalUserId", LTBaseDataCollector.getInstance().getUserInfo().getUserID());

            Logs.i("LTBaseSDKLog", " LTBaseAccountBindThirdUser  cjson_params.toString() = " + cjson_params.toString());
            result = cjson_params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logs.i("LTBaseSDKLog", "LTBaseAccountBindThirdUser  cjson_params.toString() = " + result.toString());
        // Shown after the body is built and before the request starts; Response closes it whatever
        // the outcome.
        LTLoading.show_Loading(LTBaseDataCollector.getInstance().getmActivity(), LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_tip_loading"), false);
        startTask(Url, result);
    }

    @Override
    protected boolean Response(String data) {
        LTLoading.stop_Loading();
        Logs.i("LTBaseSDKLog", "LTBaseLoginByAccessToken  data== " + data);
        // The base reports an empty, unreadable or rejected answer through Fail.
        if (super.Response(data) && mCallback != null)
            mCallback.Success(data, null);
        // Returns true on every path, including replies whose failure the base has already
        // reported.
        return true;
    }
}
