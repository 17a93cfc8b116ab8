/*
 * Runs the game's start sequence as on a device and prints each step. The logo screen starts from
 * a launcher intent. Main-looper time passes until it starts the game activity. That activity is
 * built from the started intent, and the test waits until the login dialog has loaded a URL.
 */
package com.zenmelin.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenmelin.sdk.base.logo.LTBaseLogoScreenActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start (README): Robolectric is the host. The launcher shows the SDK logo, starts the game
 * Activity, and the game initialises the SDK and opens its login view against the stand-in server.
 * Not a test by name: run with -Dtest=ExampleStart.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleStart extends GameTestBase {

    @Test
    public void start() {
        System.out.println("start: game server at " + server);
        // A launcher intent, as a device sends it to the logo screen.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Robolectric.buildActivity(LTBaseLogoScreenActivity.class, launch).setup();
        System.out.println("start: logo screen shown");
        // Three seconds of main-looper time let the logo screen finish and start the next
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("start: logo screen started " + next.getComponent().getClassName());
        game = Robolectric.buildActivity(ExampleGameActivity.class, next).setup().get();
        // url() gives "" until the latest dialog's web view has loaded something, so this waits
        // for the login page to load.
        waitFor("the login page", () -> !url(ShadowDialog.getLatestDialog()).isEmpty());
        System.out.println("start: login page opened at " + url(ShadowDialog.getLatestDialog()));
    }
}
