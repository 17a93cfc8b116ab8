/*
 * Asks the user centre for a random device id, keeps the first such id in shared preferences, and
 * reports the id it received through the callback. Response relies on the base envelope checks
 * before it reads data.randomDeviceId.
 */
package com.zenmelin.sdk.base.account.net;

import android.content.Context;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.utils.LTSDKSPUtil;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LTBaseAccountNetCreateRandomDeviceId extends LTBaseAccountNet {

    private static final String LOGINFLAG_Service_CreateRandomDeviceId = "palm.platform.ucenter.createRandomDeviceId";

    /**
     * Shadows the base field but holds the same callback object, so both names reach one listener.
     */
    private Account_Net_callback mCallback;

    public LTBaseAccountNetCreateRandomDeviceId(Context context, Account_Net_callback callback) {
        super(context, callback);
        mCallback = callback;
    }

    public void CreateRandomDeviceId() {
        Url = LTBaseDataCollector.getInstance().getNetInitData().getUserCentreUrl();
        // On failure, Fail(-2) has already been reported.
        if (!IsUrl())
            return;

        // Default failure text; the base overwrites message with the server's errorDesc once a
        // reply parses, so Fail(-6) below usually carries that text instead.
        message = LTRhelperUtil.getString(mContext, "ltbase_tip_paramserror");

        JSONObject req= new JSONObject();
         try {
            req.put("service", LOGINFLAG_Service_CreateRandomDeviceId);
            req.put("sessionId", LTBaseDataCollector.getInstance().getNetInitData().getSessionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startTask (Url, req.toString());
    }

    @Override
    protected boolean Response(String data) {
        boolean DataHandle = super.Response(data);
        if (!DataHandle) {
            // The base has already reported the failure; true marks the reply as handled.
            return true;
        }

        /***** 请求成功的处理 *****/
        JSONObject res = null;
        try {
            res = new JSONObject(data);
            JSONObject jsondata = res.getJSONObject("data");
            RandomDeviceId = jsondata.getString("randomDeviceId");
            // Success reports this newly received id even when the save keeps an older stored one.
            SaveQuickUserToSDcar(RandomDeviceId);
            // mCallback 回调
            if (mCallback != null)
                mCallback.Success(RandomDeviceId, null);
        } catch (JSONException e) {
            e.printStackTrace();
            Logs.i("LTBaseSDKLog", "LTBaseAccountNetCreateRandomDeviceId Response e = " + e.toString());
            if (mCallback != null)
                mCallback.Fail(-6, message);
        }
        return true;
    }

    /**
     * 将随机设备ID保存到SP中，已存在时不覆盖
     */
    private void SaveQuickUserToSDcar(String username) {
        JSONObject json = new JSONObject();
         try {
            json.put("RandomDeviceId", username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String userdata = (String)LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_sp_ImplicitLogon", "");
        Logs.i("LTBaseSDKLog", " SPUtil userdata :" + userdata);
        // Writes {"RandomDeviceId": id} under ltbase_sp_ImplicitLogon only when that key reads as
        // empty, so the first id ever stored wins over later ones.
        if (LTSDKUtils.isEmpty(userdata))
            LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_sp_ImplicitLogon", json.toString());
        else
            Logs.fi("LTBaseSDKLog", "已经存在了随机设备ID");
    }
}
