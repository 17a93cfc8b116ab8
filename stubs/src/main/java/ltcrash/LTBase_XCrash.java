// Stand-in for the native crash-capture library (Java and native crash logs; library not in the tree).
// Only the app version, the two callbacks and the log folder are used; the other settings are taken and ignored.
package ltcrash;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class LTBase_XCrash {

    private static InitParameters params;

    /**
     * Installs the Java crash handler in front of the current default handler, which it calls
     * after writing the log.
     */
    public static int init(Context context, InitParameters parameters) {
        params = parameters;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                writeLog("java", ex.toString(), Log.getStackTraceString(ex), params.javaCallback);
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        });
        return 0;
    }

    /**
     * What a native crash with the given message leaves: a tombstone in the log folder, then the
     * native callback.
     */
    public static void testNativeCrash(String message) {
        writeLog("native", message, "", params.nativeCallback);
    }

    /**
     * Writes logDir/tombstone_<ms>.<type>.ltcrash: "key: value" lines, an empty line, the detail.
     */
    private static void writeLog(String type, String info, String detail, ICrashCallback callback) {
        String logPath = null;
        try {
            File dir = new File(params.logDir);
            dir.mkdirs();
            File file = new File(dir, "tombstone_" + System.currentTimeMillis() + "." + type + ".ltcrash");
            FileWriter writer = new FileWriter(file);
            writer.write("crash_type: " + type + "\napp_version: " + params.appVersion
                    + "\nltcrash_info: " + info + "\n\n" + detail);
            writer.close();
            logPath = file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onCrash(logPath, null);
        }
    }

    public static class InitParameters {
        String appVersion;
        String logDir;
        ICrashCallback javaCallback;
        ICrashCallback nativeCallback;

        public InitParameters setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public InitParameters setJavaRethrow(boolean rethrow) {
            return this;
        }

        public InitParameters setJavaLogCountMax(int countMax) {
            return this;
        }

        public InitParameters setJavaDumpAllThreadsWhiteList(String[] whiteList) {
            return this;
        }

        public InitParameters setJavaDumpAllThreadsCountMax(int countMax) {
            return this;
        }

        public InitParameters setJavaCallback(ICrashCallback callback) {
            this.javaCallback = callback;
            return this;
        }

        public InitParameters setNativeRethrow(boolean rethrow) {
            return this;
        }

        public InitParameters setNativeLogCountMax(int countMax) {
            return this;
        }

        public InitParameters setNativeDumpAllThreadsWhiteList(String[] whiteList) {
            return this;
        }

        public InitParameters setNativeDumpAllThreadsCountMax(int countMax) {
            return this;
        }

        public InitParameters setNativeCallback(ICrashCallback callback) {
            this.nativeCallback = callback;
            return this;
        }

        public InitParameters setLogDir(String logDir) {
            this.logDir = logDir;
            return this;
        }

        public InitParameters setLogFileMaintainDelayMs(int delayMs) {
            return this;
        }
    }
}
