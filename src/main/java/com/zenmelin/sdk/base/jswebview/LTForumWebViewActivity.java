/*
 * Hosts the forum web page in its own Activity. onCreate publishes the instance in the static
 * mLTWebViewActivity and tells the forum listener the forum opened. It then builds an
 * LTSpecifyingWebView with a close callback, stores it in the LTWebViewEntry singleton and shows
 * LTWebViewEntry's URL in forum mode. onDestroy clears the static reference and reports the close.
 * Activity results for one request code go to the collector's shared mLTJsWebviewBase.
 */
package com.zenmelin.sdk.base.jswebview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.utils.Log.Logs;

public class LTForumWebViewActivity extends Activity {

    public static LTForumWebViewActivity mLTWebViewActivity = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLTWebViewActivity = this;
        final Intent intent = getIntent();
        boolean tabFlag = intent.getBooleanExtra("tabFlag", true);
        Logs.i("LTBaseSDKLog", "LTForumWebViewActivity tabFlag =" + tabFlag);

        if (LTBaseDataCollector.getInstance().getLTBaseForumListener() != null) {
            LTBaseDataCollector.getInstance().getLTBaseForumListener().onOpenForumListener();
        }
        try {
            // This constructor takes a theme and a callback but no tab flag, so the view's tab bar
            // stays hidden.
            LTWebViewEntry.getInstance().mSpecifyWebView = new LTSpecifyingWebView(mLTWebViewActivity, android.R.style.Theme_Light_NoTitleBar, new LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback() {
                @Override
                public void Close_Webview() {
                    // This activity ends through this callback. The view's closeDialog only
                    // finishes LTWebViewActivity's static instance.
                    LTLoading.stop_Loading();
                    mLTWebViewActivity.finish();
                }
            });
            Logs.i("LTBaseSDKLog", "LTForumWebViewActivity setForumView  true");
            if (LTWebViewEntry.getInstance().mSpecifyWebView != null) {
                Logs.i("LTBaseSDKLog", "LTForumWebViewActivity setForumView  show show ");
                LTWebViewEntry.getInstance().mSpecifyWebView.setForumView(true);
                LTWebViewEntry.getInstance().mSpecifyWebView.show_webview(LTWebViewEntry.getInstance().getWebUrl());
            } else {
                LTLoading.stop_Loading();
                mLTWebViewActivity.finish();
            }
        } catch (Exception e) {
            // Any failure while building or showing the view stops the loading indicator and
            // closes the activity, so no blank screen is left.
            e.printStackTrace();
            LTLoading.stop_Loading();
            mLTWebViewActivity.finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Logs.i("LTBaseSDKLog", "LTForumWebViewActivity onDestroy ");
        // The static handle is cleared so later code does not reach a destroyed activity.
        if (mLTWebViewActivity != null) {
            mLTWebViewActivity = null;
        }
        if (LTBaseDataCollector.getInstance().getLTBaseForumListener() != null) {
            LTBaseDataCollector.getInstance().getLTBaseForumListener().onCloseForumListener();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logs.i("LTBaseSDKLog", " onActivityResult  requestCode:" + requestCode + "  resultCode:" + resultCode);
        // Only request code 100000111 is forwarded. Both RESULT_OK and 0 (RESULT_CANCELED) pass,
        // so the web view hears about cancelled picks too.
        if (100000111 == requestCode) {
            if (resultCode == Activity.RESULT_OK || resultCode == 0) {
                if (LTBaseDataCollector.getInstance().mLTJsWebviewBase != null) {
                    LTBaseDataCollector.getInstance().mLTJsWebviewBase.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
