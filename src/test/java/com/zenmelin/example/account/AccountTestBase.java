package com.zenmelin.example.account;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.bh.sdk.Interface.LTBaseSDK;
import com.zenmelin.example.GameTestBase;
import com.zenmelin.example.R;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.http.LTHttpGoHttp;
import com.zenmelin.stubs.server.LTGameServer;
import com.zenmelin.utils.jsbridge.BridgeWebView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Plays the account pages as the browser would: their own calls to the user centre, and the bridge. */
abstract class AccountTestBase extends GameTestBase {

    protected LTBaseSDK sdk() {
        return LTBaseSDK.getInstance(game);
    }

    /** The page of a showing dialog that loaded /page + path, or null. */
    protected WebView page(String path) {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing())
                .map(d -> (WebView) d.findViewById(R.id.ltbase_ui_webview))
                .filter(w -> w != null && (server + "/page" + path).equals(shadowOf(w).getLastLoadedUrl())).findFirst().orElse(null);
    }

    protected WebView waitForPage(String path) {
        waitFor(path, () -> page(path) != null);
        return page(path);
    }

    /** The page's own request to the user centre; returns the decrypted answer. */
    protected JSONObject ucenter(String service, String... kv) throws Exception {
        JSONObject q = new JSONObject().put("service", "palm.platform.ucenter." + service).put("sessionId", LTBaseDataCollector.getInstance().getNetInitData().getSessionId());
        for (int i = 0; i < kv.length; i += 2)
            q.put(kv[i], kv[i + 1]);
        String r = new LTHttpGoHttp(game).Get_HttpString(server + "/ucenter", "jsonStr=" + LTSDKUtils.EncryptToDESFromKey(q.toString()), false, true, new HashMap<>(), 0);
        return new JSONObject(LTSDKUtils.DecryptByDESFromKey(r));
    }

    /** The page calls a handler. */
    protected static void send(WebView web, String handler, String data) {
        ((BridgeWebView.JsInterface) shadowOf(web).getJavascriptInterface("LTBase_Bridge")).send(handler, data, "p1");
    }

    /** The page calls a handler; waits for the SDK's answer and returns its data. */
    protected static String ask(WebView web, String handler, String data) throws Exception {
        String before = shadowOf(web).getLastEvaluatedJavascript();
        send(web, handler, data);
        waitFor(handler, () -> shadowOf(web).getLastEvaluatedJavascript() != before);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        return new JSONArray("[" + js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')) + "]").getString(1);
    }

    /** The game starts and the SDK opens the first-login page. */
    protected WebView start() {
        startGame();
        return waitForPage("/login/login_first");
    }

    /** The login page finishes with the user data that it got from the user centre. */
    protected void finish(WebView web, JSONObject user) throws Exception {
        ask(web, "invokeSdkLoginFinished", user.toString());
        waitForGame("login 4");
    }

    /** The game asks for the login again (the next start); the stored user is logged in again. */
    protected void loginAgain() {
        debounce();
        game.received.clear();
        sdk().LTBaseSDKShowLoginView();
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
    }

    /** The services that the SDK asked of the user centre at path so far, decrypted. */
    protected static List<JSONObject> asked(String path) {
        List<JSONObject> l = new ArrayList<>();
        try {
            for (String b : LTGameServer.received(path))
                l.add(new JSONObject(LTSDKUtils.DecryptByDESFromKey(URLDecoder.decode(b.replaceFirst("^jsonStr=", ""), "UTF-8"))));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return l;
    }

    protected static JSONObject lastAsked(String path) {
        List<JSONObject> l = asked(path);
        return l.get(l.size() - 1);
    }

    protected void waitForGame(String line) {
        waitFor(line, () -> game.received.stream().anyMatch(s -> s.startsWith(line)));
    }

    /** Lets the SDK's 1500 ms click debounce pass. */
    protected static void debounce() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }
}
