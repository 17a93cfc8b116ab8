package com.zenmelin.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bh.sdk.Interface.LTBaseSDK;
import com.zenmelin.utils.jsbridge.BridgeWebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowDialog;

/** Finds the SDK's pages in its dialogs and plays them as the browser would; keeps the callbacks a test gets. */
abstract class PageTestBase extends GameTestBase {
    protected final List<String> got = new CopyOnWriteArrayList<>();

    protected LTBaseSDK sdk() {
        return LTBaseSDK.getInstance(game);
    }

    protected void startInitialised() {
        startGame();
        waitFor("init", () -> game.received.contains("init 1 "));
    }

    /** The web view of a showing dialog that loaded url, or null. */
    protected static WebView page(String url) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            WebView w = d.isShowing() ? web(d.getWindow().getDecorView()) : null;
            if (w != null && url.equals(shadowOf(w).getLastLoadedUrl()))
                return w;
        }
        return null;
    }

    private static WebView web(View v) {
        if (v instanceof WebView)
            return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null)
                return w;
        }
        return null;
    }

    /** The page calls a bridge handler; the reply goes back to it through evaluateJavascript. */
    protected static void send(WebView page, String handler, String data) {
        ((BridgeWebView.JsInterface) shadowOf(page).getJavascriptInterface("LTBase_Bridge")).send(handler, data, "p1");
    }
}
