/*
 * Defines the contract that a channel share and login plugin implements.
 * LTShareLoginChannelsManage creates a subclass by reflection, calls Init with the activity, and
 * then forwards activity lifecycle events and share requests to it. Login and Logout have empty
 * bodies, so a subclass without login support need not override them, but its login callback is
 * then never invoked.
 */
package com.zenmelin.sdk.base.share;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public abstract class LTBaseShareLogin {
    public static final String Log_Tag = "ltshareLogin";

    public abstract void Init(Activity act);

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void Destroyed();

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onRestart();


    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void onNewIntent(Intent intent);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);


    /**
     * Each share call has a form with a channelType and a form without one; callers reach these
     * only through the manager's forwarding methods.
     */
    public abstract void LTBaseSendShare(int channelType, LTShareParams logInfo, LTShareCallback callback);

    public abstract void LTBaseSendShare(LTShareParams logInfo, LTShareCallback callback);

    public abstract void LTBaseSendShareTask(int channelType, String taskid, LTShareParams logInfo,
            LTShareCallback callback);

    public abstract void LTBaseSendShareTask(String taskid, LTShareParams logInfo, LTShareCallback callback);

    /*login */
    public void Login(int LoginType, LTLoginCallback loginCallback) {
    }

    public void Logout() {
    }

}
