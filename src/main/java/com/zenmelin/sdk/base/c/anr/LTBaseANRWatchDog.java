/*
 * Daemon thread that checks main-thread responsiveness. Each cycle it posts a runnable that sets a
 * volatile flag, sleeps for the timeout, then checks the flag. A flag still false means the main
 * thread did not run the runnable in time, and the listener receives one LTBaseANRError. No new
 * tick is posted until the old one runs, so a long stall yields one report, e.g. with 5000 ms a
 * twelve-second block is reported after about five seconds, once.
 */
package com.zenmelin.sdk.base.c.anr;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

/**
 * Posts a tick to the main thread and, if it has not run after the timeout, reports the main
 * thread's stack once until the main thread runs again.
 */
public class LTBaseANRWatchDog extends Thread {

    public interface ANRListener {
        void onAppNotResponding(LTBaseANRError error);
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final int mTimeoutMs;
    private ANRListener mListener;
    private boolean mIgnoreDebugger;
    /**
     * Starts true so the first pass posts a tick; volatile because the main thread writes it and
     * this thread reads it.
     */
    private volatile boolean mTicked = true;

    private final Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            mTicked = true;
        }
    };

    public LTBaseANRWatchDog(int timeoutMs) {
        super("LTBaseANRWatchDog");
        setDaemon(true);
        mTimeoutMs = timeoutMs;
    }

    public LTBaseANRWatchDog setANRListener(ANRListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * true: report even while a debugger is attached.
     */
    public LTBaseANRWatchDog setIgnoreDebugger(boolean ignoreDebugger) {
        mIgnoreDebugger = ignoreDebugger;
        return this;
    }

    /**
     * Only the main thread is reported in any case.
     */
    public LTBaseANRWatchDog setReportMainThreadOnly() {
        return this;
    }

    @Override
    public void run() {
        boolean reported = false;
        while (!isInterrupted()) {
            if (mTicked) {
                mTicked = false;
                reported = false;
                mMainHandler.post(mTicker);
            }
            try {
                Thread.sleep(mTimeoutMs);
            } catch (InterruptedException e) {
                // An interrupt during sleep ends the thread; otherwise the loop stops only when
                // isInterrupted sees the flag.
                return;
            }
            // mListener is called without a null check, so setANRListener must run before start.
            if (!mTicked && !reported && (mIgnoreDebugger || !Debug.isDebuggerConnected())) {
                reported = true;
                // Runs on the watchdog thread, not the main thread.
                mListener.onAppNotResponding(new LTBaseANRError(Looper.getMainLooper().getThread()));
            }
        }
    }
}
