// Stand-in for the third-party analytics plug-in (its SDK is not in the tree): keeps the events it would report,
// and reports none while tracking is stopped.
package com.zenmelin.android.channels.analyticsInfo;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zenmelin.sdk.base.analytics.LTBaseAnalytics;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Zenmelin_Analytics extends LTBaseAnalytics {

    /** The events reported: "channel:key {value}", channel "" for the default one. */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    public static volatile boolean tracking = true;

    private static void report(String channel, String logKey, HashMap<String, Object> logValue) {
        // Events are only kept in memory, never sent, and both send methods ignore logID.
        if (tracking)
            events.add(channel + ":" + logKey + " " + new JSONObject(logValue));
    }

    @Override
    public void Init() {
    }

    @Override
    public void Destroyed() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void SendAnalyticsInfoLog(String logID, String logKey, HashMap<String, Object> logValue) {
        report("", logKey, logValue);
    }

    @Override
    public void SendAnalyticsInfoLog_channels(int channels, String logID, String logKey, HashMap<String, Object> logValue) {
        report(String.valueOf(channels), logKey, logValue);
    }

    @Override
    public void stopTracking() {
        tracking = false;
    }

    @Override
    public void startTracking() {
        tracking = true;
    }
}
