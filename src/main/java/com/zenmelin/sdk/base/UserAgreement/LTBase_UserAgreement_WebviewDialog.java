/*
 * Shows a URL in a dialog built on the web view base class and logs each URL shown. Constructors
 * either take a theme or fall back to the platform's translucent, fullscreen, no-title theme, and
 * may also take a close callback. Both show overloads reach the base class's show method.
 */
package com.zenmelin.sdk.base.UserAgreement;

import android.content.Context;

import com.zenmelin.sdk.base.jswebview.LTJsWebviewBase;
import com.zenmelin.sdk.utils.Log.Logs;

import org.json.JSONObject;

public class LTBase_UserAgreement_WebviewDialog  extends LTJsWebviewBase {

    /**
     * Without a theme argument, this and the close-callback constructor below use the platform's
     * translucent fullscreen theme.
     */
    public LTBase_UserAgreement_WebviewDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    }

    public LTBase_UserAgreement_WebviewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LTBase_UserAgreement_WebviewDialog(Context context, int theme, ZenmeLin_Webview_Base_Close_callback close_callback) {
        super(context, theme, close_callback);
    }

    public LTBase_UserAgreement_WebviewDialog(Context context, ZenmeLin_Webview_Base_Close_callback close_callback) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, close_callback);
    }

    @Override
    public void show_webview(String url) {
        // A one-argument show passes a null JSON object, so it takes the same path, including the
        // log line.
        show_webview(url, null);
    }

    @Override
    public void show_webview(String url, JSONObject jsonObject) {
        // The URL is logged only after the base class has handled the show.
        super.show_webview(url, jsonObject);
        Logs.i("LTBaseSDKLog", "show_webview url = " + url);
    }

}
