/*
 * Checks the float bar's buttons across the game's stages. Game process 3 shows the bar with only
 * the notice button before login. Login adds the account, logout and switch buttons, and each
 * button runs its action. Game process 4 removes the bar. Clicks wait out the bar's 500 ms guard.
 * A dynamic proxy listener records which notice method ran.
 */
package com.zenmelin.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bh.sdk.Interface.LTBaseSDK;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.Listener.LTBaseSDKNoticeListener;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The float bar of floatingbar.cfg. */
@RunWith(RobolectricTestRunner.class)
public class FloatBarTest extends GameTestBase {

    private View bar() {
        // The bar is the window view that contains the notice button.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews())
            if (v.findViewById(R.id.zenmelin_mNoticeView) != null)
                return v;
        return null;
    }

    private int shown(int id) {
        return bar().findViewById(id).getVisibility();
    }

    private void click(int id) {
        long t = System.currentTimeMillis();
        // waitFor sleeps 20 ms a round, so the real clock passes the 500 ms guard; the looper is
        // idled on each round as well.
        waitFor("the bar's 500 ms click guard", () -> System.currentTimeMillis() - t > 500);
        bar().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void barShowsItsButtonsByLoginAndRunsTheirActions() {
        StringBuilder calls = new StringBuilder();
        startGame();
        LTBaseSDK sdk = sdk();
        // The proxy records the name of every listener method called, so the assertion shows which
        // notice callback ran.
        sdk.LTBaseSetSDKNoticeListener((LTBaseSDKNoticeListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LTBaseSDKNoticeListener.class}, (p, m, a) -> {
                    // toString gets a fixed string and is not recorded, so printing the proxy
                    // neither adds to calls nor returns null.
                    calls.append(m.getName().equals("toString") ? "" : m.getName());
                    return m.getName().equals("toString") ? "notices" : null;
                }));
        waitFor("the server init", () -> LTBaseDataCollector.getInstance().isBaseNetInitSuccess);
        // Game process 3 shows the bar; before login, only the notice button is visible.
        sdk.LTBaseSendGameProcess(3);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, shown(R.id.zenmelin_mNoticeView));
        assertEquals(View.GONE, shown(R.id.zenmelin_mAccountView));
        assertEquals(View.GONE, shown(R.id.zenmelin_mLogoutView));
        assertEquals(View.GONE, shown(R.id.zenmelin_mSwitchView));
        assertEquals(View.GONE, shown(R.id.zenmelin_mCustomerview));
        click(R.id.zenmelin_mNoticeView);
        // Without a login, the notice button calls LTBaseSDKNoLoginNotice.
        assertEquals("LTBaseSDKNoLoginNotice", calls.toString());

        loginAsPlayer();
        ShadowLooper.idleMainLooper();
        // After login, the account, logout and switch buttons appear; the customer button stays as
        // it was.
        assertEquals(View.VISIBLE, shown(R.id.zenmelin_mAccountView));
        assertEquals(View.VISIBLE, shown(R.id.zenmelin_mLogoutView));
        assertEquals(View.VISIBLE, shown(R.id.zenmelin_mSwitchView));
        click(R.id.zenmelin_mAccountView);
        assertTrue(url(ShadowDialog.getLatestDialog()), url(ShadowDialog.getLatestDialog()).endsWith("/ucenter/menu"));
        click(R.id.zenmelin_mLogoutView);
        // "logout 9 " is what the game receives after the bar's logout, and the logout button then
        // hides.
        waitForGameLine("logout 9 ");
        assertEquals(View.GONE, shown(R.id.zenmelin_mLogoutView));

        // Game process 4 removes the bar from the window.
        sdk.LTBaseSendGameProcess(4);
        ShadowLooper.idleMainLooper();
        assertNull(bar());
    }
}
