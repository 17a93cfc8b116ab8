/*
 * Sends a statistics heartbeat on a timer. A scheduled executor runs this object at a fixed delay,
 * and each run posts LTStatisticsMode.sendHeartBeatLog onto the main thread's looper.
 * CreateStatisticsHeartBeat reads the period and starts or restarts the schedule.
 * DestroyStatisticsHeartBeat shuts the executor down.
 */
package com.zenmelin.sdk.base.statistics;

import android.os.Handler;
import android.os.Looper;

import com.zenmelin.sdk.utils.Log.Logs;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class LTStatisticsHeartBeat implements Runnable {

	private ScheduledExecutorService service;
	/**
	 * Period in seconds, defaulting to 300, which is five minutes.
	 */
	private int mTime = 5 * 60;
	private ScheduledFuture<?> mSchedule;
	private boolean run = false;

	/**
	 * Bound to the main looper, so every heartbeat send runs on the main thread rather than on an
	 * executor thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	@Override
	public void run() {
		Logs.i("LTStatisticsLog", " LTStatisticsHeartBeat run... ");
		try {
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					LTStatisticsMode mode = new LTStatisticsMode();
					mode.sendHeartBeatLog();
				}
			});
		} catch (Exception e) {
			Logs.i("LTStatisticsLog", " is error, e = " + e);
		}
	}

	public void CreateStatisticsHeartBeat() {
		Logs.i("LTStatisticsLog",  " LTStatisticsHeartBeat CreateStatisticsHeartBeat " );
		try {
			// A period of zero or less falls back to 300 seconds; for example, 0 becomes 300 and
			// 60 stays 60. If reading the period throws, the previous mTime is kept.
			mTime = LTStatisticsData.getLogPeriod() <= 0 ? 300 : LTStatisticsData.getLogPeriod();
		} catch (Exception e) {
			Logs.f("LTStatisticsLog", " time error, e = " + e);
		}
		if (service == null) {
			service = Executors.newScheduledThreadPool(10);
			
			if (mTime > 0) {
				// The first run comes after 1 second, then each later run starts mTime seconds
				// after the previous one ends.
				mSchedule = service.scheduleWithFixedDelay(this, 1, mTime, TimeUnit.SECONDS);
			}
		} else {
			if (service.isShutdown() || service.isTerminated()) {
				if (mTime > 0) {
					mSchedule = service.scheduleWithFixedDelay(this, 1, mTime, TimeUnit.SECONDS);
				}
			} else {
				// The old schedule is cancelled first, so repeated create calls leave a single
				// heartbeat instead of several.
				mSchedule.cancel(true);
				Logs.i("LTStatisticsLog",  " LTStatisticsHeartBeat CreateStatisticsHeartBeat  重新开始发送一次 " );
				if (mTime > 0) {
					mSchedule = service.scheduleWithFixedDelay(this, 1, mTime, TimeUnit.SECONDS);
				}
			}
		}
	}

	public void DestroyStatisticsHeartBeat() {
		Logs.i("LTStatisticsLog", " onDestroy... " );
		if (service != null) {
			service.shutdown();
			// Clearing the field makes the next create call build a fresh executor.
			service = null;
		}
	}
}
