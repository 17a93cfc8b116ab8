/*
 * Process-wide singleton that opens a web page: it stores the URL in mWebUrl and starts
 * LTWebViewActivity or LTForumWebViewActivity from the collector's current activity, with only
 * tabFlag as an extra. The started activity reads the URL back through getWebUrl, so only the most
 * recently opened URL is held.
 */
package com.zenmelin.sdk.base.jswebview;

import android.app.Activity;
import android.content.Intent;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.utils.Log.Logs;

/**
 * 打开指定网页：保存地址并启动 LTWebViewActivity / LTForumWebViewActivity，由其读取地址显示网页
 */
public class LTWebViewEntry {
    private static LTWebViewEntry instance = null;
    public LTSpecifyingWebView mSpecifyWebView;
    private String mWebUrl;

    private LTWebViewEntry() {
    }

    public static synchronized LTWebViewEntry getInstance() {
        if (instance == null) {
            instance = new LTWebViewEntry();
        }
        return instance;
    }

    public String getWebUrl() {
        return mWebUrl;
    }

    public void OpenSpecificWebView(String url) {
        OpenSpecificWebView(url, true);
    }

    // tabFlag 为 true 时显示导航栏
    public void OpenSpecificWebView(String url, boolean tabFlag) {
        startWebView(LTWebViewActivity.class, url, tabFlag);
    }

    public void OpenForumWebView(String url, boolean tabFlag) {
        startWebView(LTForumWebViewActivity.class, url, tabFlag);
    }

    private void startWebView(Class<?> activityClass, String url, boolean tabFlag) {
        Logs.i("LTBaseSDKLog", " LTWebViewEntry " + activityClass.getSimpleName() + " url = " + url + " tabFlag = " + tabFlag);
        // Stored before startActivity so the new activity can fetch it; a second open before the
        // first activity reads it replaces the value.
        mWebUrl = url;
        // Needs LTBaseDataCollector to already hold an activity, since it is used here without a
        // check.
        Activity activity = LTBaseDataCollector.getInstance().getmActivity();
        Intent intent = new Intent(activity, activityClass);
        intent.putExtra("tabFlag", tabFlag);
        activity.startActivity(intent);
    }
}
