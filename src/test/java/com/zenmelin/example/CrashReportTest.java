/*
 * Checks the crash reporting path end to end. A simulated native crash and a real main-thread hang
 * each make the SDK write a log, zip it and post it to the crash upload path of LTGameServer. The
 * test finds the posted multipart body by a distinctive part and matches the file name and the zip
 * content inside it.
 */
package com.zenmelin.example;

import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.FileObserver;

import com.zenmelin.sdk.base.c.anr.LTBaseANRError;
import com.zenmelin.sdk.base.c.anr.LTBaseAnrHandler;
import com.zenmelin.stubs.server.LTGameServer;

import ltcrash.LTBase_XCrash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Native crashes and ANRs, written to their folders and uploaded to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest extends GameTestBase {

    private static String upload(String part) {
        // Returns the first body posted to the crash upload path that contains part, or null.
        return LTGameServer.received("/logreceiver/uploadcrash").stream().filter(b -> b.contains(part)).findFirst().orElse(null);
    }

    @Test
    public void nativeTombstoneIsParsedZippedAndUploaded() {
        startNetInit();
        // Simulates a native crash with this signal line; its message text is what the upload is
        // found by.
        LTBase_XCrash.testNativeCrash("signal 11 (SIGSEGV), code 1 (SEGV_MAPERR), fault addr 0x0");
        waitFor("the upload", () -> upload("\"message\":\"signal 11 (SIGSEGV), code 1 (SEGV_MAPERR), fault addr 0x0\"") != null);
        String body = upload("SEGV_MAPERR");
        // The body must carry id 11002 and a file named after a tombstone zip under ltbasecrash.
        // It must also hold zip data (PK opens each zip entry) with the .ltcrash file inside.
        assertTrue(body, body.contains("\"id\":\"11002\"") && body.matches("(?s).*filename=\"[^\"]*/ltbasecrash/tombstone_\\d+\\.native\\.ltc\\.zip\".*PK.*tombstone_\\d+\\.native\\.ltcrash.*"));
    }

    @Test
    public void anrIsWrittenToItsFolderAndUploaded() throws Exception {
        // The ANR log goes to external storage, so the storage is reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        startNetInit();
        // the main thread hangs (its looper does not run) until the watchdog sees it
        long end = System.currentTimeMillis() + 20000;
        // The loop polls for up to 20 s without idling the main looper, so the main thread stays
        // busy long enough for the watchdog to notice.
        while (LTBaseANRError.getAnrErrorMsg() == null && System.currentTimeMillis() < end)
            Thread.sleep(100);
        // the system then writes its traces file: the observer's event, which the host cannot raise
        ((FileObserver) ReflectionHelpers.getField(LTBaseAnrHandler.getInstance(), "mObserver")).onEvent(FileObserver.CLOSE_WRITE, "traces.txt");
        waitFor("the upload", () -> upload("\"key\":\"sdk-no-response\"") != null);
        String body = upload("sdk-no-response");
        // The body must name an anr zip under anrLogFile that contains the anr log.
        assertTrue(body, body.contains("Application Not Responding") && body.matches("(?s).*filename=\"[^\"]*/anrLogFile/anr-\\d+\\.zip\".*PK.*anr-\\d+\\.log.*"));
    }
}
