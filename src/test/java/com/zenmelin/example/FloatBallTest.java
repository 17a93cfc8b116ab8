/*
 * Drives the float ball after login with synthetic touches. A short tap opens the user centre,
 * where the page reports an unread message, and the icon turns to the red-dot variant. A drag
 * moves the window and saves its state. On release the ball snaps to the left edge. Timed icon
 * changes follow as main-looper time passes. The icon state is read from the resource its drawable
 * was created from.
 */
package com.zenmelin.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.zenmelin.sdk.base.floatview.LTBaseFloatClose;
import com.zenmelin.sdk.base.floatview.LTBaseFloatManager;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The float ball after login (LTbase_ToolBarSwitch on in the manifest). */
@RunWith(RobolectricTestRunner.class)
public class FloatBallTest extends GameTestBase {

    private LTBaseFloatClose ball() {
        // The ball is added to the activity's window manager rather than to a dialog, so it is
        // found among the window's views.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews())
            if (v instanceof LTBaseFloatClose)
                return (LTBaseFloatClose) v;
        return null;
    }

    private int image() {
        // Returns the drawable resource the icon was created from, which tells the icon states
        // apart.
        return shadowOf(((ImageView) ball().getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    private void touch(int action, int x, int y) {
        // Both event times are the current time, so the event has no duration; idling afterwards
        // runs what the ball posts.
        ball().dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void ballOpensTheUserCentreSnapsToTheEdgeAndShowsTheRedDot() {
        startGame();
        loginAsPlayer();
        waitFor("the float ball", () -> ball() != null);
        assertEquals(R.drawable.ltbase_float_on, image());
        // A move of 2 px by 1 px still counts as a tap, which opens the user centre menu.
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 12, 11);
        assertTrue(url(ShadowDialog.getLatestDialog()).endsWith("/ucenter/menu"));
        WebView page = web(ShadowDialog.getLatestDialog());
        // The page reports status 2 for message type 1, and the SDK answers "true" to the page's
        // call p1.
        assertEquals("LTBaseBridge._handle(\"\",\"true\",\"p1\")", sendIdle(page, "invokeSdkUnreadMessageStatus", "{\"messageType\":\"1\",\"status\":2}"));
        sendIdle(page, "invokeSdkCloseWebiew", "");
        // After the page closes, the icon shows the red dot.
        assertEquals(R.drawable.ltbase_float_left_new, image());

        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 150, 200);
        // The window x follows the pointer: 150 − 10 = 140 px from the down point.
        assertEquals(140, LTBaseFloatManager.mParams.x);
        touch(MotionEvent.ACTION_UP, 150, 200);
        SharedPreferences p = game.getSharedPreferences("ltbase_floatwin", Context.MODE_PRIVATE);
        assertTrue(p.getBoolean("float_flag", false));
        // float_x is saved as 0 although the drag reached 140, and the ball then snaps to the
        // left.
        assertEquals(0, p.getInt("float_x", -1));
        // A negative x pushes part of the ball past the left edge.
        waitFor("the snap to the left edge", () -> LTBaseFloatManager.mParams.x < 0);

        // After 3 s the icon changes to ltbase_float_click.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(R.drawable.ltbase_float_click, image());
        // After 2 s more it changes to the left-side icon with the red dot.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(R.drawable.ltbase_float_on_left_new, image());
    }
}
