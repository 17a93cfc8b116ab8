/*
 * Reports two device signals as static, stateless reads. The first is a flag string: whether the
 * build carries test keys, and whether any listed su binary or superuser package path exists. The
 * second is whether the global developer-options setting is on.
 */
package com.zenmelin.sdk.base.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.File;

/**
 * root 与开发者模式检测
 */
public class LTSDKSystemInfo {

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/data/local/xbin/su",
            "/data/local/bin/su", "/su/bin/su", "/system/app/Superuser.apk"};

    /**
     * Flags "testKeys|su", each "1" when found, e.g. "0|1".
     */
    public static String isDeviceRooted() {
        String testKeys = Build.TAGS != null && Build.TAGS.contains("test-keys") ? "1" : "0";
        String su = "0";
        // Stops at the first path that exists; only existence is checked, not whether the file can
        // run.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                su = "1";
                break;
            }
        }
        return testKeys + "|" + su;
    }

    public static boolean isOpenDeveloper(Context context) {
        // A missing setting reads as 0 and so counts as off.
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }
}
