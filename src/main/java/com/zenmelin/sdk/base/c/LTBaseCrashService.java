/*
 * An Android Service with a default constructor whose onBind returns null, so clients cannot bind
 * to it.
 */
package com.zenmelin.sdk.base.c;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LTBaseCrashService extends Service {
	public LTBaseCrashService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
