/*
 * Lazily created singleton that gathers device facts for the SDK: identifiers, build fields,
 * screen, network, memory, CPU and GPU. Most getters pass values through notNull and catch
 * exceptions, so a missing permission or service gives an empty string instead of a crash. CPU and
 * memory figures come from parsing text files under /proc and /sys through one helper. The GPU
 * info is not read here; the GL view pushes it in from outside.
 */
package com.zenmelin.sdk.utils.phonestate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import com.zenmelin.sdk.utils.Log.Logs;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Locale;
import java.util.UUID;

/**
 * 设备信息；读不到的值返回 ""，不返回 null（这些值会进请求头）
 */
@SuppressLint({"HardwareIds", "MissingPermission"})
public class LTPhoneState {

    private static LTPhoneState mInstance;
    // filled by LTPhoneGLSurfaceView once a GL surface exists
    volatile GpuInfo mGpuInfo;

    public static synchronized LTPhoneState getInstance() {
        if (mInstance == null) {
            mInstance = new LTPhoneState();
        }
        return mInstance;
    }

    // Central null guard; for example, a null MODEL becomes "".
    private static String notNull(String value) {
        return value == null ? "" : value;
    }

    private static TelephonyManager getTelephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Any failure, including a missing Wi-Fi service or permission, is logged and ends in
            // "".
            return notNull(wifi.getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            Logs.i("LTBaseSDKLog", "getMacAddress " + e);
            return "";
        }
    }

    public String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width first, then height, in pixels for the current orientation, e.g. "1080*2340".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    @SuppressWarnings("deprecation")
    public String getIM(Context context) {
        try {
            // Without the phone-state permission getDeviceId throws SecurityException, which is
            // logged and turned into "".
            return notNull(getTelephony(context).getDeviceId());
        } catch (Exception e) {
            Logs.i("LTBaseSDKLog", "getIM " + e);
            return "";
        }
    }

    public String getPhoneUA(Context context) {
        try {
            return notNull(WebSettings.getDefaultUserAgent(context));
        } catch (Exception e) {
            // Falls back to the VM's http.agent property when the WebView user agent cannot be
            // read.
            return notNull(System.getProperty("http.agent"));
        }
    }

    public String getPhoneBrand() {
        return notNull(Build.BRAND);
    }

    public String getPhoneModel() {
        return notNull(Build.MODEL);
    }

    @SuppressWarnings("deprecation")
    public String getSerial() {
        return notNull(Build.SERIAL);
    }

    public String getAndroidId(Context context) {
        return notNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public String getAndroidVersion() {
        return notNull(Build.VERSION.RELEASE);
    }

    public String getFirmwareOS() {
        // For example "Android 13"; an unknown release gives "Android " with nothing after it.
        return "Android " + getAndroidVersion();
    }

    /**
     * A stable id derived from the Android id and the build.
     */
    public String getDeviceUdid(Context context) {
        // nameUUIDFromBytes hashes its input, so the same inputs always give the same UUID. Empty
        // parts still leave an id built from the rest, and getBytes uses the platform default
        // charset.
        return UUID.nameUUIDFromBytes((getAndroidId(context) + getSerial() + Build.FINGERPRINT).getBytes()).toString();
    }

    /**
     * The SIM operator (MCC+MNC).
     */
    public String getSimType(Context context) {
        try {
            // Gives "" when there is no SIM or the lookup throws.
            return notNull(getTelephony(context).getSimOperator());
        } catch (Exception e) {
            return "";
        }
    }

    public String getMobile(Context context) {
        try {
            // A SecurityException from a missing permission is caught and logged, giving "".
            return notNull(getTelephony(context).getLine1Number());
        } catch (Exception e) {
            Logs.i("LTBaseSDKLog", "getMobile " + e);
            return "";
        }
    }

    /**
     * The type of the active network ("WIFI", "MOBILE", ...), "" when there is none.
     */
    public String getDeviceType(Context context) {
        try {
            // With no active network getActiveNetworkInfo returns null; dereferencing it throws,
            // and the catch turns that into "".
            return notNull(getActiveNetwork(context).getTypeName());
        } catch (Exception e) {
            return "";
        }
    }

    public boolean NetworkIsAvailable(Context context) {
        try {
            // The same null path gives false when the device is offline.
            return getActiveNetwork(context).isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /**
     * Build facts as JSON text.
     */
    public String getPhoneInfo() {
        JSONObject json = new JSONObject();
        try {
            // Raw Build values are written without notNull; a null value makes JSONObject.put drop
            // the key instead of storing it.
            json.put("brand", Build.BRAND);
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("model", Build.MODEL);
            json.put("device", Build.DEVICE);
            json.put("product", Build.PRODUCT);
            json.put("board", Build.BOARD);
            json.put("hardware", Build.HARDWARE);
            json.put("display", Build.DISPLAY);
            json.put("fingerprint", Build.FINGERPRINT);
            json.put("release", Build.VERSION.RELEASE);
            // sdkInt is stored as a number; every other field is a string.
            json.put("sdkInt", Build.VERSION.SDK_INT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Total RAM in GB, rounded.
     */
    public String getTotalMemorySize() {
        // The MemTotal line reads like "MemTotal: 3880000 kB"; stripping the non-digits leaves the
        // kB count.
        String kb = readValue("/proc/meminfo", "MemTotal").replaceAll("\\D", "");
        // kB divided by 1048576 (1024*1024) gives GB; for example 3880000 / 1048576 ≈ 3.70, which
        // rounds to "4".
        return kb.isEmpty() ? "" : String.valueOf(Math.round(Long.parseLong(kb) / 1048576.0));
    }

    public int getCPUNumber() {
        // Processors available to the VM, which can be fewer than the physical cores.
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Maximum frequency of cpu0 in GHz.
     */
    public String getMaxCPUFreq() {
        String khz = readValue("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "");
        // The file holds kHz; for example 2016000 / 1000000 = 2.016, formatted with one decimal
        // and a US locale as "2.0".
        return khz.isEmpty() ? "" : String.format(Locale.US, "%.1f", Long.parseLong(khz) / 1000000.0);
    }

    public String getCPUName() {
        String name = readValue("/proc/cpuinfo", "Hardware");
        // If no line starts with "Hardware", the file is read again for a "model name" line; if
        // both are missing the result is "".
        return name.isEmpty() ? readValue("/proc/cpuinfo", "model name") : name;
    }

    /**
     * null until LTPhoneGLSurfaceView has read the GL strings.
     */
    public GpuInfo getGpuInfo() {
        return mGpuInfo;
    }

    /**
     * The value after ':' on the first line that starts with key (the whole first line when key
     * is ""), or "".
     */
    private static String readValue(String file, String key) {
        // try-with-resources closes the reader on every exit.
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // With key "" every line matches, so the first line is taken. A line without ':'
                // is returned whole, because indexOf gives -1 and substring then starts at 0.
                if (line.startsWith(key)) {
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (Exception e) {
            // A missing or unreadable file is logged and the method falls through to "".
            Logs.i("LTBaseSDKLog", "readValue " + file + " " + e);
        }
        return "";
    }

    public static class GpuInfo {
        private final String gl_vendor;
        private final String gl_renderer;
        private final String gl_version;

        GpuInfo(String vendor, String renderer, String version) {
            // Every GL string is null-guarded, so the getters never return null.
            gl_vendor = notNull(vendor);
            gl_renderer = notNull(renderer);
            gl_version = notNull(version);
        }

        public String getGl_vendor() {
            return gl_vendor;
        }

        public String getGl_renderer() {
            return gl_renderer;
        }

        public String getGl_version() {
            return gl_version;
        }
    }
}
