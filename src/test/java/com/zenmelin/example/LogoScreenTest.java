/*
 * Launches the logo Activity with an ACTION_MAIN intent and follows its timed sequence on the
 * paused main looper. logo() returns the resource id the first ImageView's drawable was created
 * from. started() pops the next Activity the application was asked to start. The second test turns
 * two manifest meta-data flags on before launch, so that the video dialog and the game logos run.
 */
package com.zenmelin.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.zenmelin.sdk.base.logo.LTBaseLogoScreenActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The launcher: the SDK logo, the optional video and game logos, then the game Activity. */
@RunWith(RobolectricTestRunner.class)
public class LogoScreenTest extends GameTestBase {

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Expects the content view's first child to be a ViewGroup whose first child is the ImageView;
     * any other layout throws ClassCastException here.
     */
    private static int logo(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        ImageView img = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    private static Activity launch() {
        return Robolectric.buildActivity(LTBaseLogoScreenActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    @Test
    public void sdkLogoThenTheGame() {
        Activity a = launch();
        assertEquals(R.drawable.ltbase_logo_landscape, logo(a));
        // With no flags set, the SDK logo lasts 2000 ms: nothing has started at 1900 ms, and the
        // game Activity has started by 2000 ms, which also finishes the logo screen.
        idle(1900);
        assertNull(started());
        idle(100);
        assertEquals(ExampleGameActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void videoAndGameLogosWhenTheManifestAsksForThem() {
        // Edits the installed package's meta-data in place before launch, so that the Activity
        // sees both flags when it starts.
        Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData;
        meta.putInt("ltbase_videologo_flag", 1);
        meta.putInt("ltbase_logo_flag", 1);
        Activity a = launch();
        idle(2000);
        Dialog video = ShadowDialog.getLatestDialog();
        assertTrue(video.isShowing());
        assertEquals(R.drawable.ltbase_gamelogo_landscape1, logo(a));
        // The game logos do not start the game while the video dialog is open: five more seconds
        // start nothing, and the video ends only when the test calls its completion listener.
        idle(5000);
        assertNull(started());
        shadowOf((VideoView) video.findViewById(R.id.ltbase_video_view)).getOnCompletionListener().onCompletion(null);
        assertFalse(video.isShowing());
        idle(2000);
        assertEquals(R.drawable.ltbase_gamelogo_landscape2, logo(a));
        // Logo 2 is shown 2000 ms after the video and logo 5 six seconds later, which is three
        // steps of 2000 ms; 2000 ms more then starts the game.
        idle(6000);
        assertEquals(R.drawable.ltbase_gamelogo_landscape5, logo(a));
        assertNull(started());
        idle(2000);
        assertEquals(ExampleGameActivity.class.getName(), started().getComponent().getClassName());
    }
}
