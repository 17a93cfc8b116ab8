/*
 * Helpers shared by the account tests that play the browser side of the login pages. start opens
 * the first-login page, finish hands a user back through the bridge, and loginAgain replays the
 * next start. asked reads back what the SDK sent the server. They work on GameTestBase's game and
 * server and on the request log that LTGameServer keeps.
 */
package com.zenmelin.example.account;

import android.webkit.WebView;

import com.zenmelin.example.GameTestBase;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.stubs.server.LTGameServer;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowLooper;

/** Plays the account pages as the browser would: their own calls to the user centre, and the bridge. */
abstract class AccountTestBase extends GameTestBase {

    /** The game starts and the SDK opens the first-login page. */
    protected WebView start() {
        startGame();
        return waitForPage(server + "/page/login/login_first");
    }

    /** The login page finishes with the user data that it got from the user centre. */
    protected void finish(WebView web, JSONObject user) throws Exception {
        ask(web, "invokeSdkLoginFinished", user.toString());
        waitForGame("login 4");
    }

    /** The game asks for the login again (the next start); the stored user is logged in again. */
    protected void loginAgain() {
        debounce();
        // Clearing the received log lets callers read the re-login's callbacks from index 0.
        game.received.clear();
        sdk().LTBaseSDKShowLoginView();
        // Four seconds of main-looper time let the delayed re-login run before the caller checks
        // pages or callbacks.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
    }

    /** The services that the SDK asked of the user centre at path so far, decrypted. */
    protected static List<JSONObject> asked(String path) {
        List<JSONObject> l = new ArrayList<>();
        try {
            for (String b : LTGameServer.received(path))
                l.add(new JSONObject(LTSDKUtils.DecryptByDESFromKey(URLDecoder.decode(b.replaceFirst("^jsonStr=", ""), "UTF-8"))));
        } catch (Exception e) {
            // A body that can't be decoded fails the test rather than being skipped.
            throw new AssertionError(e);
        }
        return l;
    }

    protected static JSONObject lastAsked(String path) {
        List<JSONObject> l = asked(path);
        // Throws on an empty list when nothing was sent to path.
        return l.get(l.size() - 1);
    }
}
