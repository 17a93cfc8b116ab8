package com.zenmelin.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.zenmelin.utils.jsbridge.BridgeWebView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Plays an SDK web page as the browser would (no script runs under Robolectric). */
final class Page {

    static BridgeWebView web(Dialog d) {
        return d == null ? null : (BridgeWebView) d.findViewById(R.id.ltbase_ui_webview);
    }

    static String url(Dialog d) {
        BridgeWebView w = web(d);
        return w == null ? "" : String.valueOf(shadowOf(w).getLastLoadedUrl());
    }

    /** The page calls a handler (or, with handler "", answers the native call callbackId); returns what the page then receives. */
    static String send(BridgeWebView web, String handler, String data, String callbackId) {
        ((BridgeWebView.JsInterface) shadowOf(web).getJavascriptInterface("LTBase_Bridge")).send(handler, data, callbackId);
        ShadowLooper.idleMainLooper();
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    static String send(BridgeWebView web, String handler, String data) {
        return send(web, handler, data, "p1");
    }

    /** Logs in on the first-login page that the game opens after init, with a user the page got from the server. */
    static void login() {
        GameTestBase.waitFor("the login page", () -> url(ShadowDialog.getLatestDialog()).endsWith("/login/login_first"));
        send(web(ShadowDialog.getLatestDialog()), "invokeSdkLoginFinished",
                "{\"userId\":\"1001\",\"userName\":\"player\",\"currentUserType\":\"common\",\"loginType\":\"commonLogin\",\"accessToken\":\"t1\"}");
    }
}
