/*
 * Drives one main-thread crash through the SDK's crash handler and follows the log to the server.
 * The test installs its own default handler before init, so the handler in place after init has an
 * earlier one to pass the throwable on to. The server is stopped so the first upload cannot land;
 * it is then restarted and the rescan is triggered by hand. The JUnit handler saved at the start
 * is always put back in the finally block.
 */
package com.zenmelin.example;

import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.Looper;

import com.zenmelin.sdk.base.c.LTBaseCrashHandler;
import com.zenmelin.stubs.server.LTGameServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Its own process: the crash handler is set up and reports once per process. */
@RunWith(RobolectricTestRunner.class)
public class JavaCrashTest extends GameTestBase {

    @Test
    public void mainThreadCrashIsWrittenKeptAndUploaded() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler junit = Thread.getDefaultUncaughtExceptionHandler();
        // the app's own handler, which the SDK hands the crash on to
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        try {
            // Storage is reported as mounted before init; the upload body checked below must name
            // a /nativeLogFile/native- path.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            startNetInit();
            LTGameServer.stop();
            Throwable crash = new IllegalStateException("game loop broke");
            // Calls whatever default handler is installed after init, naming the main looper's
            // thread as the crashing one, instead of throwing, so the test thread keeps running.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), crash);
            assertTrue(handedOn.contains(crash));
            // the upload failed, so the log stays for the rescan the SDK runs a minute after init
            LTGameServer.start(game);
            LTBaseCrashHandler.getInstance().CheackNativelog(game);
            // The rescan call does not wait for the upload, so the server's record of that path is
            // polled until a body carries the crash message.
            waitFor("the upload", () -> LTGameServer.received("/logreceiver/uploadcrash").stream().anyMatch(b -> b.contains("game loop broke")));
            String body = LTGameServer.received("/logreceiver/uploadcrash").get(0);
            assertTrue(body, body.contains("\"id\":\"110\",\"key\":\"sdk-crash\"") && body.contains("/nativeLogFile/native-"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(junit);
        }
    }
}
