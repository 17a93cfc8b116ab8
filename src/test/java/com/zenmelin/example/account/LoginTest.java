/*
 * Exercises the first-login page through the JavaScript bridge: registering and logging a user in,
 * closing the page, and two password refusals. The SDK itself refuses an empty stored password
 * without sending a request. The server refuses a wrong one, and the switch page receives that
 * error in its init script.
 */
package com.zenmelin.example.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zenmelin.sdk.base.bean.LTUserInfo;
import com.zenmelin.sdk.base.bean.LTUserInfoDatabase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first-login page, and the name and password login that the code and the server refuse. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestBase {

    @Test
    public void firstLoginOnTheLoginPageStoresTheUser() throws Exception {
        WebView web = start();
        JSONObject user = pageLogin("ann");
        // The password goes on a copy of user, so the object from pageLogin stays as the server
        // returned it.
        assertEquals("true", ask(web, "invokeSdkRegisterNotify", new JSONObject(user.toString()).put("password", "pw").toString()));
        JSONObject r = new JSONObject(ask(web, "invokeSdkUserLogin", new JSONObject().put("userId", user.getString("userId")).toString()));
        assertEquals("0", r.getString("status"));
        finish(web, new JSONObject(r.getString("data")).getJSONObject("data"));
        // Index 1 is read because the init callback sits at index 0; the user field carries the
        // login name "ann".
        assertEquals("login 4  uid=" + user.getString("userId") + " user=ann", game.received.get(1));
        LTUserInfo u = LTUserInfoDatabase.getUserInfo_id(game, user.getString("userId"));
        // The stored row keeps the name, the password and a login flag of 0 after a login.
        assertEquals("ann pw 0", u.getUserName() + " " + u.getUserPwd() + " " + u.getUserLoginFlag());
    }

    @Test
    public void closingTheLoginPageGivesFive() throws Exception {
        send(start(), "invokeSdkCloseWebiew", "");
        waitForGame("login 5");
        // The callback text is passed as the assertion message so a mismatch shows it.
        assertTrue(game.received.get(1), game.received.get(1).endsWith("code = 11"));
    }

    @Test
    public void emptyPasswordIsRefusedWithoutAskingTheServer() throws Exception {
        WebView web = start();
        JSONObject user = pageLogin("ida");
        // Registered without a password field, so the stored password is empty.
        ask(web, "invokeSdkRegisterNotify", user.toString());
        // Comparing the /ucenter request count before and after shows that the refusal with
        // errorCode 12 came without a server call.
        int n = asked("/ucenter").size();
        JSONObject r = new JSONObject(ask(web, "invokeSdkUserLogin", new JSONObject().put("userId", user.getString("userId")).toString()));
        assertEquals(12, r.getJSONObject("data").getInt("errorCode"));
        assertEquals(n, asked("/ucenter").size());
    }

    @Test
    public void wrongStoredPasswordShowsTheServersErrorOnTheSwitchPage() throws Exception {
        WebView web = start();
        finish(web, pageLogin("jon").put("password", "old"));
        loginAgain();
        web = waitForPage(server + "/page/login/login_switch");
        // The page's finish is fired by hand so the WebViewClient evaluates its init script, which
        // carries the stored login's result.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        String js = shadowOf(web).getLastEvaluatedJavascript();
        JSONObject init = new JSONObject(scriptData(js));
        assertEquals("1002 wrong password", init.getJSONObject("loginResultData").getString("errorCode") + " " + init.getJSONObject("loginResultData").getString("errorDesc"));
        // The failed silent login sends nothing to the game: loginAgain cleared received and it
        // stays empty.
        assertTrue(game.received.isEmpty());
    }
}
