/*
 * Scores the device for emulator traits. It counts hardware, fingerprint, model and product
 * strings that match emulator markers, plus a missing light sensor and a missing camera flash.
 * Three or more of these six points mark an emulator. The matched facts are gathered into one
 * string that is always logged and, for an emulator, passed to the optional callback. The class
 * holds no state; the eager singleton only gives one shared entry point.
 */
package com.zenmelin.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import com.zenmelin.sdk.utils.Log.Logs;

/**
 * 模拟器检测：统计可疑的系统属性与缺失的硬件，达到 3 项视为模拟器
 */
public class checkEmulatorUtil {

    public interface EmulatorCheckCallback {
        void findEmulator(String emulatorInfo);
    }

    private static final checkEmulatorUtil INSTANCE = new checkEmulatorUtil();

    public static checkEmulatorUtil getSingleInstance() {
        return INSTANCE;
    }

    /**
     * @param callback may be null; told which facts looked like an emulator
     */
    public boolean readSysProperty(Context context, EmulatorCheckCallback callback) {
        // Lowercased so the hardware markers match in any case; the other Build fields are matched
        // as they are, case-sensitively.
        String hardware = Build.HARDWARE.toLowerCase();
        String info = "";
        int suspect = 0;
        // Each group adds at most one point, however many of its markers match.
        if (hardware.contains("goldfish") || hardware.contains("ranchu") || hardware.contains("vbox")
                || hardware.contains("nox") || hardware.contains("ttvm")) {
            suspect++;
            info += "hardware=" + hardware + ";";
        }
        if (Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("vbox")) {
            suspect++;
            info += "fingerprint=" + Build.FINGERPRINT + ";";
        }
        if (Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")) {
            suspect++;
            info += "model=" + Build.MODEL + ";";
        }
        if (Build.PRODUCT.contains("sdk") || Build.PRODUCT.contains("vbox")) {
            suspect++;
            info += "product=" + Build.PRODUCT + ";";
        }
        // A missing sensor service counts the same as a missing light sensor.
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null || sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null) {
            suspect++;
            info += "no light sensor;";
        }
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            suspect++;
            info += "no camera flash;";
        }
        Logs.i("LTBaseSDKLog", "readSysProperty suspect = " + suspect + " " + info);
        // Example: "ranchu" hardware with no flash scores 2 and is not flagged; add a fingerprint
        // starting with "generic" and the score of 3 flags it.
        boolean isEmulator = suspect >= 3;
        if (isEmulator && callback != null) {
            // Below the threshold the callback is never called, even when some facts matched.
            callback.findEmulator(info);
        }
        return isEmulator;
    }
}
