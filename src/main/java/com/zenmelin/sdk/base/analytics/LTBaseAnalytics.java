/*
 * Defines the contract that an analytics implementation loaded by LTAnalyticsChannelsManage must
 * meet. Subclasses have to implement Init, the Activity lifecycle callbacks and
 * SendAnalyticsInfoLog. The channel-specific log, tracking and permission hooks have defaults that
 * only log or do nothing, so overriding them is optional.
 */
package com.zenmelin.sdk.base.analytics;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zenmelin.sdk.utils.Log.Logs;

import java.util.HashMap;

public abstract class LTBaseAnalytics {

	protected static final String Log_Tag = " Analytics_Base_Charging ";

	public abstract void Init();

	public abstract void Destroyed();

	public abstract void onConfigurationChanged(Configuration newConfig);

	public abstract void onCreate(Bundle savedInstanceState);

	public abstract void onStart();

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onStop();

	public abstract void onRestart();

	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

	public abstract void onNewIntent(Intent intent);

    public abstract void SendAnalyticsInfoLog(String logID, String logKey, HashMap<String, Object> logValue);

    /**
     * The default ignores all arguments and writes one fixed log line.
     */
    public void SendAnalyticsInfoLog_channels(int channels, String logID, String logKey, HashMap<String, Object> logValue){
        Logs.i("LTBaseSDKLog", " SendAnalyticsInfoLog_channels ");
    }

    public void stopTracking(){
        Logs.i("LTBaseSDKLog", " stopTracking ");
    }

    public void startTracking(){
        Logs.i("LTBaseSDKLog", " startTracking ");
    }

    /**
     * Empty default for implementations that do not handle permission results.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){}
}
