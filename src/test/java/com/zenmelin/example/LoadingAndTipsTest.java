/*
 * Checks the shared loading dialog's delayed close and the tip dialog's buttons and countdown on a
 * bare Activity. Time moves only when idle advances the paused main looper by the given
 * milliseconds, so every posted delay fires at a known point.
 */
package com.zenmelin.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.base.view.LTTip;
import com.zenmelin.sdk.base.view.LTToast;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadingAndTipsTest extends GameTestBase {

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    // without the game: its login flow keeps the one shared loading dialog open
    @Test
    public void loadingStaysWhileANewerShowCancelsItsStop() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LTLoading.show_Loading(a, "wait", false);
        idle(0);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("wait", ((TextView) loading.findViewById(R.id.ltbase_loadingmsg)).getText().toString());
        // A stop followed by a new show before the close delay leaves the same dialog open with
        // the new text; 600 ms of idling proves that the first stop was cancelled.
        LTLoading.stop_Loading();
        LTLoading.show_Loading(a, "again", false);
        idle(600);
        assertTrue(loading.isShowing());
        assertEquals("again", ((TextView) loading.findViewById(R.id.ltbase_loadingmsg)).getText().toString());
        // After the last stop the dialog is still showing at 400 ms and gone by 500 ms, so the
        // close delay lies between those two bounds.
        LTLoading.stop_Loading();
        idle(400);
        assertTrue(loading.isShowing());
        idle(100);
        assertFalse(loading.isShowing());
    }

    @Test
    public void tipsAnswerTheirButtonsAndCountDownToConfirm() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder calls = new StringBuilder();
        LTTip.OnTipClickListener l = new LTTip.OnTipClickListener() {
            @Override
            public void onClickConfirm() {
                calls.append("confirm ");
            }

            @Override
            public void onClickCancel() {
                calls.append("cancel ");
            }
        };
        LTTip tip = new LTTip(a, false, "OK", "No", "text", l);
        tip.show();
        tip.findViewById(R.id.ltbase_tip_cancel_btn).performClick();
        assertFalse(tip.isShowing());
        // Built with true and an empty cancel label, then shown with 3000 and 1000, the tip counts
        // down on its confirm button. After 1000 ms it reads "OK(2s)", and at 3000 ms it closes by
        // itself and fires confirm.
        tip = new LTTip(a, true, "OK", "", "text", l);
        tip.show(3000, 1000);
        idle(1000);
        assertEquals("OK(2s)", ((Button) tip.findViewById(R.id.ltbase_tip_confirm_btn)).getText().toString());
        idle(2000);
        assertFalse(tip.isShowing());
        assertEquals("cancel confirm ", calls.toString());
        tip = new LTTip(a, false, "OK", "No", "text", l);
        // Pressing cancel during a countdown ends it: idling the full 3000 ms afterwards adds only
        // the cancel, with no second confirm.
        tip.show(3000, 1000);
        tip.findViewById(R.id.ltbase_tip_cancel_btn).performClick();
        idle(3000);
        assertEquals("cancel confirm cancel ", calls.toString());
        LTToast.makeText(a, "hello", 0);
        // Pending main-looper messages are run before the latest toast's text is read.
        idle(0);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
