// Stand-in for the share and third-party login plug-in (QQ, WeChat, Weibo... SDKs, not here): a share succeeds when its
// channel is known and its params are complete for its flag; a login gives the platform id of its type and an openId of this app.
package com.zenmelin.android.channels.ShareLogin;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenmelin.sdk.base.share.LTBaseShareLogin;
import com.zenmelin.sdk.base.share.LTLoginCallback;
import com.zenmelin.sdk.base.share.LTShareCallback;
import com.zenmelin.sdk.base.share.LTShareParams;

import java.io.File;
import java.util.HashMap;

public class LTBase_ShareLogin extends LTBaseShareLogin {

    /** Share failure codes. */
    public static final int FAIL_CHANNEL = 1, FAIL_PARAMS = 2;
    private Activity act;

    @Override
    public void Init(Activity act) {
        this.act = act;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void Destroyed() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static boolean complete(LTShareParams p) {
        if (p == null)
            return false;
        if (LTShareParams.Share_Flag_Text.equals(p.getShareFlag()))
            return !TextUtils.isEmpty(p.getShareText());
        if (LTShareParams.Share_Flag_TextImage.equals(p.getShareFlag()))
            return !TextUtils.isEmpty(p.getShareText()) && p.getShareImagepath() != null && new File(p.getShareImagepath()).isFile();
        return LTShareParams.Share_Flag_Link.equals(p.getShareFlag()) && !TextUtils.isEmpty(p.getShareUrl()) && !TextUtils.isEmpty(p.getShareTitle());
    }

    @Override
    public void LTBaseSendShare(int channelType, LTShareParams p, LTShareCallback callback) {
        // Unlike a real share, nothing is sent to any platform here, and the callback answers
        // before this method returns.
        if (channelType < LTShareParams.Share_Type_QQ || channelType > LTShareParams.Share_Type_System)
            callback.LTBaseShareFail(channelType, FAIL_CHANNEL);
        else if (!complete(p))
            callback.LTBaseShareFail(channelType, FAIL_PARAMS);
        else
            callback.LTBaseShareSuccess(channelType);
    }

    /** No channel given: the system share. */
    @Override
    public void LTBaseSendShare(LTShareParams p, LTShareCallback callback) {
        LTBaseSendShare(LTShareParams.Share_Type_System, p, callback);
    }

    @Override
    public void LTBaseSendShareTask(int channelType, String taskid, LTShareParams p, LTShareCallback callback) {
        if (TextUtils.isEmpty(taskid) || p == null) {
            callback.LTBaseShareFail(channelType, FAIL_PARAMS);
            return;
        }
        p.setShareTaskID(taskid);
        LTBaseSendShare(channelType, p, callback);
    }

    @Override
    public void LTBaseSendShareTask(String taskid, LTShareParams p, LTShareCallback callback) {
        LTBaseSendShareTask(LTShareParams.Share_Type_System, taskid, p, callback);
    }

    @Override
    public void Login(int loginType, LTLoginCallback cb) {
        String platformId = loginType == LTShareParams.Login_Type_QQ ? "0331" : loginType == LTShareParams.Login_Type_WeChat ? "0509"
                : loginType == LTShareParams.Login_Type_WeiBo ? "0332" : null;
        if (platformId == null) {
            cb.LTBaseLoginFail("unknown login type " + loginType);
            return;
        }
        HashMap<String, String> sdkParams = new HashMap<>();
        // This openId comes from no platform account. It is the hex hash of the package name plus
        // the platform id, so every user of the app gets the same one.
        sdkParams.put("openId", Integer.toHexString((act.getPackageName() + platformId).hashCode()));
        cb.LTBaseLoginSuccess(platformId, sdkParams, "");
    }
}
