/*
 * Tests what a logged-in player can do with an account: logout, account switch, user centre, bind
 * notifications and role reports. Each test opens the login page with start() and logs a user in
 * through it. It waits for the game's callback text with waitForGame, then drives an SDK account
 * call. Results are checked in the stored user from LTUserInfoDatabase and in the requests the
 * stub server received, read with asked. Those server requests arrive asynchronously, so each test
 * waits for them before asserting.
 */
package com.zenmelin.example.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.zenmelin.example.R;
import com.zenmelin.sdk.base.account.net.LTBaseAccountBindThirdUser;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNet;
import com.zenmelin.sdk.base.bean.LTUserInfo;
import com.zenmelin.sdk.base.bean.LTUserInfoDatabase;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** What a logged-in player does with the account: logout, switch, user centre, bind, role info. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AccountTestBase {

    @Test
    public void loggedOutGuestGetsTheSwitchPageAndKeepsItsAccount() throws Exception {
        WebView web = start();
        assertFalse(sdk().isAutomLogin());
        // The fast-login device id comes from the page bridge. It is used for the guest login on
        // the user centre, so the guest belongs to this device.
        String device = new JSONObject(ask(web, "invokeSdkGetFastLoginDeviceId", "")).getString("deviceId");
        JSONObject guest = ucenter("speedyLogin", "deviceId", device).getJSONObject("data");
        finish(web, guest);
        // Finishing the login turns automatic login on.
        assertTrue(sdk().isAutomLogin());
        sdk().LTBaseSDKLogout();
        waitForGame("logout 9");
        // Logout turns automatic login off but keeps the guest's stored record, with login flag 1.
        assertEquals(1, LTUserInfoDatabase.getUserInfo_id(game, guest.getString("userId")).getUserLoginFlag());
        assertFalse(sdk().isAutomLogin());
        // Logout is also sent to the server as a ucenter request of type logout.
        waitFor("LogoutServer", () -> asked("/ucenter").stream().anyMatch(q -> "logout".equals(q.optString("type"))));
        loginAgain();
        // After logout the next login shows the switch page instead of logging in automatically.
        web = waitForPage(server + "/page/login/login_switch");
        JSONObject r = new JSONObject(ask(web, "invokeSdkUserLogin", new JSONObject().put("userId", guest.getString("userId")).toString()));
        // Logging in by the stored userId alone returns the same user. The reply's data is a JSON
        // string whose own data object holds the user.
        assertEquals(guest.getString("userId"), new JSONObject(r.getString("data")).getJSONObject("data").getString("userId"));
    }

    /** The page logs a user in through the user centre and finishes with its answer. */
    private JSONObject login(WebView web, String name) throws Exception {
        // pageLogin's answer plus a password is what the page hands to invokeSdkLoginFinished. It
        // is returned so that tests can read the userId.
        JSONObject u = pageLogin(name).put("password", "pw");
        ask(web, "invokeSdkLoginFinished", u.toString());
        return u;
    }

    @Test
    public void switchAccountLogsTheOtherUserIn() throws Exception {
        login(start(), "dan");
        waitForGame("login 4");
        debounce();
        sdk().LTBaseSDKSwitchAccount();
        JSONObject eve = login(waitForPage(server + "/page/login/login_switch"), "eve");
        // The switch callback text ends with the new user's uid.
        waitForGame("switch 4  uid=" + eve.getString("userId"));
        waitFor("LogoutServer", () -> asked("/ucenter").stream().anyMatch(q -> "switch".equals(q.optString("type"))));
        // the switch event comes after eve's login and leaves her session: her role info and pay are accepted
        assertEquals("1", ucenter("userRoleInfo", "userId", eve.getString("userId")).getString("status"));
        reportRole();
        pay("gem");
        // The cashier value ends with the new user's id, so the payment ran in that user's
        // session.
        assertTrue(cashier().endsWith("-" + eve.getString("userId")));
    }

    @Test
    public void userCentreOpensForALoggedInUser() throws Exception {
        WebView web = start();
        sdk().LTBaseSDKShowUserCenter();
        ShadowLooper.idleMainLooper();
        // With no user logged in, the user centre shows the user-id error toast instead of a page.
        assertEquals(game.getString(R.string.ltbase_tip_useriderror), ShadowToast.getTextOfLatestToast());
        login(web, "fay");
        waitForGame("login 4");
        sdk().LTBaseSDKShowUserCenter();
        waitForPage(server + "/page/ucenter/menu");
    }

    @Test
    public void bindPageNotificationsUpdateTheStoredUser() throws Exception {
        String id = login(start(), "gus").getString("userId");
        waitForGame("login 4");
        sdk().LTBaseSDKBindAccount();
        WebView web = waitForPage(server + "/page/ucenter/bind");
        JSONObject u = new JSONObject().put("userId", id);
        // put changes u and returns it, so each later notification also carries the fields of the
        // earlier ones.
        ask(web, "invokeSdkUserBindNotify", u.put("bindPhone", "13800000000").put("bindEmail", "g@u.s").toString());
        ask(web, "invokeSdkUserUnBindNotify", u.put("unBindType", "email").toString());
        ask(web, "invokeSdkUserModifyNickNameNotify", u.put("nickName", "Gus").toString());
        assertEquals("true", ask(web, "invokeSdkUserModifyPasswordNotify", u.put("password", "pw2").toString()));
        LTUserInfo s = LTUserInfoDatabase.getUserInfo_id(game, id);
        // After the email unbind the stored email is empty, which is why the expected text has two
        // spaces there.
        assertEquals("13800000000  Gus pw2", s.getUserPhone() + " " + s.getUserEmail() + " " + s.getUserNick() + " " + s.getUserPwd());
        // a third-party bind that the user centre refuses is reported as failed
        new LTBaseAccountBindThirdUser(game, new LTBaseAccountNet.Account_Net_callback() {
            public void Success(String data, JSONObject json) { got.add("bound"); }
            public void Fail(int code, String msg) { got.add("bind fail " + code); }
        }).BindThirdUser("qq1", new JSONObject());
        waitFor("the bind's answer", () -> got.contains("bind fail 1004"));
    }

    @Test
    public void roleInfoIsReportedToTheUserCore() throws Exception {
        String id = login(start(), "hal").getString("userId");
        waitForGame("login 4");
        reportRole();
        // The main looper is idled for a second before the test waits for the server request.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The first 22 characters of the service field are skipped. The rest must read
        // userRoleInfo, followed by the user id, role id, role name and server id.
        waitFor("userRoleInfo", () -> asked("/ucenter/core").stream().anyMatch(q -> ("userRoleInfo " + id + " r1 hero s1").equals(q.optString("service").substring(22)
                + " " + q.optString("userId") + " " + q.optString("roleId") + " " + q.optString("roleName") + " " + q.optString("serverId"))));
    }
}
