/*
 * Checks the SDK's exit dialog. Cancel closes it and the game keeps running; confirm closes it and
 * the game receives "exit 14 ". exitDialog opens the dialog anew for each path, and click lets the
 * posted work of the button run before the asserts.
 */
package com.zenmelin.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.zenmelin.sdk.base.view.LTExit;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ExitTest extends GameTestBase {

    private Dialog exitDialog() {
        sdk().LTBaseSDKExitGame();
        // The dialog appears through the main looper, so the test polls until the latest dialog is
        // the SDK's exit dialog and is showing.
        waitFor("the exit dialog", () -> ShadowDialog.getLatestDialog() instanceof LTExit && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        // 200 ms of main-looper time let the click's posted work run.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    @Test
    public void exitDialogConfirmTellsTheGameToExitAndCancelKeepsItRunning() {
        startGame();
        Dialog d = exitDialog();
        assertEquals(game.getString(R.string.ltbase_exit_msg), ((TextView) d.findViewById(R.id.ltbase_tip_msg)).getText().toString());
        click(d, R.id.ltbase_tip_cancel_btn);
        assertFalse(d.isShowing());
        // "exit 14 " is the line the game receives only after a confirm.
        assertFalse(game.received.toString(), game.received.contains("exit 14 "));
        // The dialog is opened again to test the confirm path.
        d = exitDialog();
        click(d, R.id.ltbase_tip_confirm_btn);
        assertFalse(d.isShowing());
        assertTrue(game.received.toString(), game.received.contains("exit 14 "));
    }
}
