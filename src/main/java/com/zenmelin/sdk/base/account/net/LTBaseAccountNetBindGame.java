/*
 * Sends the current role's id, name and server, plus a combined product code, for the signed-in
 * user to the user-core service about half a second after bindGame is called. Replies go only
 * through the base envelope handling. With the one-argument constructor there is no callback, so a
 * result shows only as the collector's log points or a limit dialog.
 */
package com.zenmelin.sdk.base.account.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import org.json.JSONException;
import org.json.JSONObject;

public class LTBaseAccountNetBindGame extends LTBaseAccountNet {

    public LTBaseAccountNetBindGame(Context context) {
        super(context, null);
    }

    public LTBaseAccountNetBindGame(Context context, Account_Net_callback callback) {
        super(context, callback);
    }

    private void sendNetBindGame() {
        Url = LTBaseDataCollector.getInstance().getNetInitData().getUserCoreUrl();
        // IsUrl checks the user-centre URL captured at construction, while the request itself goes
        // to the user-core URL in Url.
        if (!IsUrl())
            return;
        JSONObject jsonstr = new JSONObject();
        try {
            jsonstr.put("service", "palm.platform.ucenter.userRoleInfo");
            jsonstr.put("sessionId", LTBaseDataCollector.getInstance().getNetInitData().getSessionId());
            jsonstr.put("userId", LTBaseDataCollector.getInstance().getUserInfo().getUserID());
            jsonstr.put("roleId", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getRoleInfo().getPlayerid()));
            jsonstr.put("roleName", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getRoleInfo().getRoleName()));
            jsonstr.put("serverId", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getRoleInfo().getServerid()));
            // The four ids are joined with no separator; under Java string concatenation a null
            // part appears as the text "null".
            String pcode = LTBaseDataCollector.getInstance().getLocalInitData().getServiceId() +
                    LTBaseDataCollector.getInstance().getLocalInitData().getChannelId() +
                    LTBaseDataCollector.getInstance().getLocalInitData().getDeviceGroupId() +
                    LTBaseDataCollector.getInstance().getLocalInitData().getLocaleId();
            jsonstr.put("pCode", LTSDKUtils.getNotNull(pcode));
            Logs.i("LTBaseSDKLog", "LTBaseAccountNetBindGame, jsonstr == " + jsonstr.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            // If the body cannot be built, nothing is sent.
            return;
        }
        startTask(Url, jsonstr.toString());
    }


    public void bindGame() {
        Handler handler = new Handler(Looper.getMainLooper());
        // Each call schedules one more send on the main thread; nothing cancels an earlier one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sendNetBindGame();
            }
        }, 500);
    }
}
