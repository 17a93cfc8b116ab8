/*
 * Tells the user centre that the session is being logged out, exited or switched, passing one of
 * the three type constants as "type". The reply is only kept on this instance and logged; no
 * callback is invoked.
 */
package com.zenmelin.sdk.base.account.net;

import android.content.Context;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.net.LTNetBase;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import org.json.JSONException;
import org.json.JSONObject;

public class LTBaseAccountEventNet extends LTNetBase {

    private String data;

    public static final String AccountEventNet_Logout = "logout";   //注销
    public static final String AccountEventNet_Exit = "exit";       //退出
    public static final String AccountEventNet_Switch = "switch";   //切换账号或游客

    private String mNetType;

    public LTBaseAccountEventNet(Context con) {
        super(con);
        mContext = con;
    }

    public void start(String type){
        mNetType = type;
        String url = LTBaseDataCollector.getInstance().getNetInitData().getUserCentreUrl();
        // With no user-centre URL the event is dropped silently, with no log or callback.
        if (LTSDKUtils.isEmpty(url))
            return;
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("service", "palm.platform.ucenter.LogoutServer");
            jsonData.put("sessionId", LTBaseDataCollector.getInstance().getNetInitData().getSessionId());
            // The type is sent exactly as given; nothing checks it against the three constants.
            jsonData.put("type", mNetType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startTask(url, jsonData.toString());
    }

    @Override
    protected boolean Response(String data) {
        // Returning true marks the reply as handled regardless of its content.
        this.data = data;
        Logs.i("LTBaseSDKLog", "LoginCheckResult  data== " + data);
        return true;
    }
}
