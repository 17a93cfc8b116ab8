/*
 * Each test logs a user in one way, replays the next start with loginAgain, and checks which
 * user-centre service the SDK used to log the stored user in again: name and password, access
 * token, or guest device id. lastAsked returns the final decrypted /ucenter request, and
 * substring(22) keeps the service name from index 22 on.
 */
package com.zenmelin.example.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.zenmelin.sdk.base.bean.LTUserInfoDatabase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The next login logs the stored user in again, by the branch that its user and login type take. */
@RunWith(RobolectricTestRunner.class)
public class StoredUserTest extends AccountTestBase {

    @Test
    public void passwordUserLogsInAgain() throws Exception {
        WebView web = start();
        finish(web, pageLogin("bob").put("password", "pw"));
        loginAgain();
        waitForGame("login 4");
        JSONObject q = lastAsked("/ucenter");
        // For example, "login bob pw" matches a login request that carries the stored name and
        // password.
        assertEquals("login bob pw", q.getString("service").substring(22) + " " + q.getString("loginName") + " " + q.getString("userPwd"));
    }

    @Test
    public void tokenUserLogsInAgain() throws Exception {
        WebView web = start();
        String token = pageLogin("cat").getString("accessToken");
        // The token login returns a user whose own accessToken is the one expected in the replayed
        // request.
        JSONObject user = ucenter("loginByAccessToken", "accessToken", token).getJSONObject("data");
        finish(web, user);
        loginAgain();
        waitForGame("login 4");
        JSONObject q = lastAsked("/ucenter");
        assertEquals("loginByAccessToken " + user.getString("accessToken"), q.getString("service").substring(22) + " " + q.getString("accessToken"));
    }

    @Test
    public void guestLogsInAgainWithTheRandomDeviceIdAndUpgradesOnTheUpgradePage() throws Exception {
        WebView web = start();
        String device = new JSONObject(ask(web, "invokeSdkGetFastLoginDeviceId", "")).getString("deviceId");
        JSONObject guest = ucenter("speedyLogin", "deviceId", device).getJSONObject("data");
        String id = guest.getString("userId");
        finish(web, guest);
        loginAgain();
        // A guest's re-login opens the upgrade tip page instead of finishing at once.
        web = waitForPage(server + "/page/login/upgrade_tip");
        JSONObject q = lastAsked("/ucenter");
        assertEquals("speedyLogin " + device, q.getString("service").substring(22) + " " + q.getString("deviceId"));
        // A createRandomDeviceId request must appear somewhere in the log, besides the speedyLogin
        // with the same device id.
        assertTrue(asked("/ucenter").stream().anyMatch(a -> a.optString("service").endsWith("createRandomDeviceId")));
        ask(web, "invokeSdkUserUpgradeNotify", new JSONObject().put("userId", id).put("userName", "leo").put("currentUserType", "common").toString());
        // The page finishes with whatever the SDK now holds as the current user, so the upgrade
        // notify must already have renamed it.
        finish(web, new JSONObject(ask(web, "invokeSdkGetCurrentUser", "")));
        // Index 0 holds this login because loginAgain cleared the earlier callbacks; the upgraded
        // user is then stored with type 0.
        assertEquals("login 4  uid=" + id + " user=leo", game.received.get(0));
        assertEquals(0, LTUserInfoDatabase.getUserInfo_id(game, id).getUserType());
    }
}
