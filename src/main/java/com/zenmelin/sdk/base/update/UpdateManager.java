/*
 * Reads the update block from the stored init network response, turns it into an update info
 * object, saves that object on the shared data collector, then reports its update type to the
 * callback on the UI thread. The constructor only stores the activity and the callback.
 * checkUpdate reads the init response and its "data" object directly, so it has to run after init
 * has stored them. A separate static helper reads a version string from the default shared
 * preferences.
 */
package com.zenmelin.sdk.base.update;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.bean.LTGameUpdateInfo;
import com.zenmelin.sdk.base.callback.UpdateCallback;
import com.zenmelin.sdk.utils.Log.Logs;

import org.json.JSONObject;

/**
 * 游戏更新检测，更新信息取自初始化应答的 data.update
 */
public class UpdateManager {
    private Activity mActivity;
    private UpdateCallback mCallback;

    public UpdateManager(Activity activity, UpdateCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * 只在初始化成功后调用；没有更新信息时为不更新，结束时总在主线程回调 Success
     */
    public void checkUpdate() {
        JSONObject update = LTBaseDataCollector.getInstance().getNetInitData().getInitNetRes().optJSONObject("data").optJSONObject("update");
        Logs.i("LTBaseSDKLog", " UpdateManager checkUpdate update = " + update);
        // An absent update object yields a default-constructed info, so the callback still fires
        // with whatever type that default carries.
        final LTGameUpdateInfo updateInfo = update == null ? new LTGameUpdateInfo() : LTGameUpdateInfo.praseToUpdateInfo(update);
        // Stored before the callback is posted, so callback code can already read it from the
        // collector.
        LTBaseDataCollector.getInstance().setUpdateInfo(updateInfo);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCallback.Success(updateInfo.getUpdateType());
            }
        });
    }

    // 用户选择不再提示的版本（LTJsWebviewBase invokeSdkSetUpdatePrompt 写入）
    public static String getNotToastVersion(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("lt_not_toast_version", null);
    }
}
