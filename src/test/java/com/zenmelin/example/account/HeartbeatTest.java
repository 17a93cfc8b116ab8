/*
 * Checks how the SDK reacts when the server's heartbeat answer limits the user. A helper presets
 * the limit status for the user on the server, logs the user in, waits for the tip dialog and
 * confirms it. Each test then waits for the game callback that its status leads to.
 */
package com.zenmelin.example.account;

import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.zenmelin.example.R;
import com.zenmelin.stubs.server.LTGameServer;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The account heartbeat starts with the login; the server's limit answers end the session. */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest extends AccountTestBase {

    /** A user whom the server limits logs in; the beat that follows the login brings the tip, which the player confirms. */
    private String loginLimitedAndConfirm(String status) throws Exception {
        WebView web = start();
        JSONObject user = pageLogin("kim" + status);
        // The status is set before finish, so the first beat after the login already carries it.
        LTGameServer.setHeartbeatLimit(user.getString("userId"), status);
        finish(web, user);
        waitFor("the limit tip", () -> ShadowDialog.getLatestDialog().findViewById(R.id.ltbase_tip_confirm_btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ltbase_tip_confirm_btn).performClick();
        // One second of idling lets the work queued by the confirm click reach the game.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return user.getString("userId");
    }

    @Test
    public void limitThreeLogsOut() throws Exception {
        String id = loginLimitedAndConfirm("3");
        waitForGame("logout 9");
        // Also requires that a beat went out with the heartbeat_v2 service for this user.
        assertTrue(asked("/ucenter/heartbeat").stream().anyMatch(q -> q.optString("service").endsWith("heartbeat_v2") && id.equals(q.optString("userId"))));
    }

    @Test
    public void limitFiveExits() throws Exception {
        loginLimitedAndConfirm("5");
        waitForGame("exit 14");
    }
}
