/*
 * Error whose stack trace is replaced by another thread's current stack, so it shows where that
 * thread stood.
 */
package com.zenmelin.sdk.base.c.anr;

import android.util.Log;

/**
 * The main thread's stack at the moment an ANR was detected. The text of the last one is kept for
 * the ANR report (null before any ANR).
 */
public class LTBaseANRError extends Error {

    private static String mAnrErrorMsg;

    LTBaseANRError(Thread thread) {
        super("Application Not Responding: " + thread.getName());
        // Swaps in the given thread's trace before formatting, so the stored text shows the
        // stalled thread, not the constructing one.
        setStackTrace(thread.getStackTrace());
        mAnrErrorMsg = Log.getStackTraceString(this);
    }

    public static String getAnrErrorMsg() {
        return mAnrErrorMsg;
    }
}
