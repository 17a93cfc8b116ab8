/*
 * Gates Android logging behind two public static switches and prefixes each message with the
 * caller's class, method and line, found from the current thread's stack. w, e, d, i and v log
 * only when either switch is on, while f, fi and fd always log.
 */
package com.zenmelin.sdk.utils.Log;

import android.text.TextUtils;
import android.util.Log;

public class Logs {
	/**日志输出*/
	public static final String LTLogTag = "LTBaseSDKLog";
	/**调试模式打开*/
	public static boolean isShowLog = false;//========默认不开放
	/**默认不打印*/
	public static boolean isShowLogSelf = false;//====默认不开放

	public static void w(String tag, String msg) {
		if(isShowLog || isShowLogSelf)Log.w(tag, getLocation() + msg);
	}

	public static void e(String tag, String msg) {
		if(isShowLog || isShowLogSelf)Log.e(tag, getLocation() + msg);
	}

	public static void f(String tag, String msg) {
		Log.e(tag, getLocation() + msg);
	}

	public static void fi(String tag, String msg) {
		Log.i(tag, getLocation() + msg);
	}

	public static void fd(String tag, String msg) {
		Log.d(tag, getLocation() + msg);
	}

	public static void d(String tag, String msg) {
		if(isShowLog || isShowLogSelf)Log.d(tag, getLocation() + msg);
	}

	public static void i(String tag, String msg) {
		if(isShowLog || isShowLogSelf)Log.i(tag, getLocation() + msg);
	}

	public static void v(String tag, String msg) {
		if(isShowLog || isShowLogSelf)Log.v(tag, getLocation() + msg);
	}

	private static String getLocation() {
		final String className = Logs.class.getName();
		final StackTraceElement[] traces = Thread.currentThread()
				.getStackTrace();
		boolean found = false;

		for (StackTraceElement trace : traces) {
			try {
				if (found) {
					if (!trace.getClassName().startsWith(className)) {
						Class<?> clazz = Class.forName(trace.getClassName());
						return "[" + getClassName(clazz) + ":"
								+ trace.getMethodName() + ":"
								+ trace.getLineNumber() + "]: ";
					}
				} else if (trace.getClassName().startsWith(className)) {
					found = true;
					continue;
				}
			} catch (ClassNotFoundException e) {
			}
		}

		return "[]: ";
	}

	@SuppressWarnings("rawtypes")
	private static String getClassName(Class clazz) {
		// An anonymous class has an empty simple name, so the walk climbs to the enclosing class;
		// a null class gives an empty name.
		if (clazz != null) {
			if (!TextUtils.isEmpty(clazz.getSimpleName())) {
				return clazz.getSimpleName();
			}

			return getClassName(clazz.getEnclosingClass());
		}

		return "";
	}
}
