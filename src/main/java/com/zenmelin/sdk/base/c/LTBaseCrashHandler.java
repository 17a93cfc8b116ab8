/*
 * Reports Java crashes, native crashes and application-not-responding events. Each event is saved
 * as local files and posted, zipped, as a multipart upload to a host taken from the configured
 * statistics URL. init_xcrash must run first: it fills the storage paths and configuration,
 * installs this object as the default uncaught-exception handler, starts the native crash library
 * and the ANR watchdog, and schedules a rescan one minute later. Java exceptions flow through
 * uncaughtException, sendCatchInfo and sendNavtiveCrashLogs. Tombstones found by
 * CheackCrash_xcrash and records found by CheackAnr and CheackNativelog are sent through
 * CreateCrashLogs, createRequestData and sendUploadfileReuest. Every path shares one singleton's
 * fields, and uploaded files are deleted only after the server answers HTTP 200, so an unsent file
 * is picked up again by a later scan.
 */
package com.zenmelin.sdk.base.c;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNetLoginQuick;
import com.zenmelin.sdk.base.c.anr.LTBaseANRError;
import com.zenmelin.sdk.base.c.anr.LTBaseANRWatchDog;
import com.zenmelin.sdk.base.c.anr.LTBaseAnrHandler;
import com.zenmelin.sdk.base.statistics.LTStatisticsData;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.phonestate.LTPhoneState;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ltcrash.ICrashCallback;
import ltcrash.LTBase_XCrash;
import ltcrash.TombstoneParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 闪退异常捕获类（采用xcrash Native层捕获Native崩溃，采用Java层捕获Java崩溃与Anr）
 */
public class LTBaseCrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Matches a whole line of the form "signal <a>, code <b>, fault addr <c>", capturing the three
     * values. getJavaCrashMessage uses it to pick such a line as the crash title.
     */
    private static final Pattern patSignalCode = Pattern
            .compile("^signal\\s(.*),\\scode\\s(.*),\\sfault\\saddr\\s(.*)$");
    /**
     * Resolved under the app's external files directory both as File_Path and as the crash
     * library's log directory, so CheackCrash_xcrash scans the place where the library writes
     * tombstones.
     */
    public static final String CRASHPATH_DIRECTORYCName = "ltbasecrash"; // 闪退记录保存位置目录文件夹名称
    /**
     * Resolved into nativeFile_Path, which holds the logcat dumps and JSON records written by
     * sendNavtiveCrashLogs, including those made for Java exceptions.
     */
    public static final String CRASHPATH_NATIVE_LOGFILE = "nativeLogFile"; // Native闪退记录保存位置目录文件夹名称
    /**
     * Resolved into Anr_Path, where CheackAnr looks for ANR records whose names end in txt.
     */
    public static final String CRASHPATH_ANR_LOGFILE = "anrLogFile"; // ANR闪退记录保存位置目录文件夹名称
    public static final String CRASHPATH = "/" + CRASHPATH_DIRECTORYCName + "/"; // 闪退记录保存位置目录文件夹名称


    // 错误日志提交路径
    private static String upFile_Path = "/logreceiver/uploadcrash"; // Native崩溃文件上传地址
    /**
     * upFile_Path serves logType 0, this one serves logType 1 and upNativeFile_Path serves every
     * other type. All three hold the same path, so the chosen URL differs only if one of them is
     * changed.
     */
    private static String upAnrFile_Path = "/logreceiver/uploadcrash"; // Anr上传地址
    private static String upNativeFile_Path = "/logreceiver/uploadcrash"; // Native日志上传地址

    @SuppressLint("SimpleDateFormat")
    private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); // 日志格式
    /**
     * Created lazily by getInstance. The static send methods, callbacks and worker threads all
     * reach the shared fields through it.
     */
    private static LTBaseCrashHandler instance; // CrashHandler实例
    /**
     * Set by init_xcrash and overwritten by each Cheack* call. When it is null the send paths
     * return early without reporting anything.
     */
    private Context mContext; // 程序的Context对象
    /**
     * Read before this object replaces it, so uncaughtException can still hand the exception on.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler; // 系统默认的UncaughtException处理类

    // 崩溃信息提交对应host
    private String mHost;
    /**
     * Statistics URL from configuration. createHostUrl derives mHost from it, and getDeviceObject
     * reports it as lauchServer.url.
     */
    private String mSUrl;
    /**
     * User-center URL, sent only as account.ucenter.url in the request data.
     */
    private String mAUrl;


    /**
     * Stays 0 until configuration is loaded by init_xcrash or by a Cheack* call. After that, later
     * calls skip reloading it.
     */
    private int mInitFlag = 0;
    /**
     * These configuration values go into each log entry as triggerService, triggerChannel and
     * triggerLocale, and into sdkInfo as platform and locale.
     */
    public String mServiceId;
    public String mChannelId;
    public String mLocaleId;
    public String mDeviceGroupId;
    /**
     * Set once the first Java exception has been reported, so later exceptions in the same process
     * are forwarded but not reported again.
     */
    private boolean isSended;
    /**
     * Built with 5000 in init_xcrash; its listener only writes a log line and sends nothing to the
     * server.
     */
    private LTBaseANRWatchDog AnrWatchDog;

    /**
     * CPU ABI from LTBaseCrashInfo, attached as cpuabi to every log entry whatever its type.
     */
    private String mCpuABI;

    /**
     * These paths are static so the static send methods can use them. They stay null until
     * init_xcrash fills them, and the scans build their directories from them.
     */
    private static String File_Path;
    private static String Anr_Path;
    private static String nativeFile_Path;
    private static String mPackageNamePath;

    /**
     * 单例LTBaseCrashHandler实例
     *
     * @return
     */
    public static synchronized LTBaseCrashHandler getInstance() {
        // Double-checked creation inside a synchronized method. The first call builds the single
        // instance that every later call returns.
        if (instance == null) {
            synchronized (LTBaseCrashHandler.class) {
                if (instance == null) {
                    instance = new LTBaseCrashHandler();
                }
            }
        }
        return instance;
    }

    private LTBaseCrashHandler() {
    }

    public void init_xcrash(Context context) {
        // The context and package name are refreshed on every call, even when the guard below
        // returns early.
        mContext = context;
        mPackageNamePath = mContext.getPackageName();
        // A second call stops here, so the handler, paths, watchdog and rescan thread are
        // installed once per process.
        if (mInitFlag != 0)
            return;

        // A fresh setup allows one Java exception report.
        isSended = false;

        // 获取文件保存地址
        File_Path = context.getExternalFilesDir(CRASHPATH_DIRECTORYCName).toString();
        Logs.i("ltCrashHandler", "CrashFilePath == " + File_Path);

        /**
         * add anr log file path.
         */
        Anr_Path = context.getExternalFilesDir(CRASHPATH_ANR_LOGFILE).toString();
        /**
         * native log
         */
        nativeFile_Path = context.getExternalFilesDir(CRASHPATH_NATIVE_LOGFILE).toString();

        mCpuABI = LTBaseCrashInfo.getInstance(mContext).GetCpuABI();
        Logs.i("ltCrashHandler", "mCpuABI == " + mCpuABI);

        // 获取系统默认的UncaughtException处理器
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();


        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);

        // When the collector has an activity, configuration comes from LTSDKUtils. Otherwise it
        // comes from LTBaseCrashInfo, the same source the Cheack* methods use when they run before
        // init.
        if (LTBaseDataCollector.getInstance().getmActivity() != null) {
            mSUrl = LTSDKUtils.getCfgValue("initStatisticsUrl");
            Logs.i("ltCrashHandler", "mSUrl == " + mSUrl);
            mAUrl = LTSDKUtils.getCfgValue("initUserUrl");
            Logs.i("ltCrashHandler", "mAUrl == " + mAUrl);

            mServiceId = LTSDKUtils.getCfgValue("serviceId");
            mChannelId = LTSDKUtils.getCfgValue("channelId");
            mLocaleId = LTSDKUtils.getCfgValue("localeId");
            mDeviceGroupId = LTSDKUtils.getCfgValue("deviceGroupId");
        } else {
            mSUrl = LTBaseCrashInfo.getInstance(mContext).get_cfg_value("initStatisticsUrl");
            Logs.i("ltCrashHandler", "mSUrl == " + mSUrl);
            mAUrl = LTBaseCrashInfo.getInstance(mContext).get_cfg_value("initUserUrl");
            Logs.i("ltCrashHandler", "mAUrl == " + mAUrl);

            mServiceId = LTBaseCrashInfo.getInstance(mContext).get_cfg_value("serviceId");
            mChannelId = LTBaseCrashInfo.getInstance(mContext).get_cfg_value("channelId");
            mLocaleId = LTBaseCrashInfo.getInstance(mContext).get_cfg_value("localeId");
            mDeviceGroupId = LTBaseCrashInfo.getInstance(mContext).get_cfg_value("deviceGroupId");
        }

        // A native crash reported before the flag below is set makes CheackCrash_xcrash load
        // configuration and the host by itself, because mInitFlag is still 0 at that point.
        initXcrash(context);


        // mHost must be set before any upload, since every upload URL is built on it.
        createHostUrl(mSUrl);

        // Set before the rescan thread starts, so its scans skip reloading configuration.
        mInitFlag = 1;

        // Returns at once; the scan runs on its own thread after one minute.
        reSendLogs_xcrase();

        LTBaseAnrHandler.getInstance().doObFileServer(mContext);

        // The listener below only logs the detection, so the watchdog itself never triggers an
        // upload.
        AnrWatchDog = new LTBaseANRWatchDog(5000);
        AnrWatchDog.setANRListener(new LTBaseANRWatchDog.ANRListener() {
            @Override
            public void onAppNotResponding(LTBaseANRError error) {
                Logs.f("ltCrashHandler",
                        "Detected Application Not Responding! error:" + LTBaseANRError.getAnrErrorMsg());

            }
        });
        AnrWatchDog.setIgnoreDebugger(true);
        AnrWatchDog.setReportMainThreadOnly().start();

    }

    static {
        // Both libraries load when the class is initialised, before getInstance can return. A
        // missing library makes class initialisation fail.
        System.loadLibrary("dumpcrash");
        System.loadLibrary("ltbaseheader");
    }

    private void initXcrash(Context context) {
        Logs.fi("ltCrashHandler", "LTxCrash SDK init: start");

        // Rethrow flags are set to true, log and thread-dump counts are capped at 10, and the
        // thread-name whitelists limit which threads are dumped. The log directory is the same one
        // File_Path points at, so CheackCrash_xcrash finds the tombstones written here.
        LTBase_XCrash.init(context, new LTBase_XCrash.InitParameters()
                .setAppVersion(LTSDKUtils.getAppVersion(context))
                .setJavaRethrow(true)
                .setJavaLogCountMax(10)
                .setJavaDumpAllThreadsWhiteList(new String[]{"^main$", "^Binder:.*", ".*Finalizer.*"})
                .setJavaDumpAllThreadsCountMax(10)
                .setJavaCallback(java_callback)
                .setNativeRethrow(true)
                .setNativeLogCountMax(10)
                .setNativeDumpAllThreadsWhiteList(new String[]{"^Signal Catcher$", "^Jit thread pool$", ".*(R|r)ender.*", ".*Chrome.*"})
                .setNativeDumpAllThreadsCountMax(10)
                .setNativeCallback(native_callback)
                .setLogDir(context.getExternalFilesDir(CRASHPATH_DIRECTORYCName).toString())
                .setLogFileMaintainDelayMs(1000));


        Logs.fi("ltCrashHandler", "LTxCrash SDK init: end");

    }

    /**
     * The path passed in is only logged. CheackCrash_xcrash rescans the whole directory and
     * uploads every tombstone there, then sleeps 3 s, giving its upload threads time to run before
     * this callback returns.
     */
    private ICrashCallback native_callback = new ICrashCallback() {
        @Override
        public void onCrash(String logPath, String emergency) {
            Logs.fi("ltCrashHandler", "native_callback  log path: " + (logPath != null ? logPath : "(null)") +
                    ", emergency: " + (emergency != null ? emergency : "(null)"));

            LTBaseCrashHandler.getInstance().CheackCrash_xcrash(LTBaseCrashHandler.this.mContext);
        }
    };

    /**
     * Parses a tombstone with TombstoneParser and returns its ltcrash_info entry with the
     * "ltcrash_info:" prefix removed. An unreadable file, unparsable output or a missing key gives
     * an empty string, which then becomes the report message.
     */
    private String getXcrashNativeInfo(String logPath, String emergency) {
        String ltcrash_info = "";
        try {
            String tmbInfos = TombstoneParser.parse(logPath, emergency);
            JSONObject ltcrashInfo = new JSONObject(tmbInfos);
            if (ltcrashInfo.has("ltcrash_info")) {
                try {
                    ltcrash_info = ltcrashInfo.getString("ltcrash_info");
                    ltcrash_info = ltcrash_info.replace("ltcrash_info:", "");
                    Logs.fi("ltCrashHandler", "native_callback  ltcrash_info: " + ltcrash_info);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return ltcrash_info;
    }

    /**
     * Deletes each Java crash log the library writes, so those logs do not collect in the shared
     * directory. This class reports Java exceptions through uncaughtException instead.
     */
    private ICrashCallback java_callback = new ICrashCallback() {
        @Override
        public void onCrash(String logPath, String emergency) {

            Logs.fi("ltCrashHandler", " java_callback log path: " + (logPath != null ? logPath : "(null)") +
                    ", emergency: " + (emergency != null ? emergency : "(null)"));

            if (!LTSDKUtils.isEmpty(logPath)) {
                File javaCrashPathFile = new File(logPath);
                if (javaCrashPathFile != null) {
                    javaCrashPathFile.delete();
                }
            }

        }
    };

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false on every path, so once it has reported, the previous
        // handler always receives the exception. With no previous handler the condition
        // short-circuits, and the exception is neither reported nor forwarded.
        if (mDefaultHandler != null && !handleException(ex)) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }


    /**
     * Native 捕获错误日志以及上传
     */
    public static void sendNavtiveCrashLogs(String logMessage, String logDetail) {
        // Used for Java exceptions. It writes a logcat dump and a JSON record beside it, then
        // uploads the dump as logType 2. If that upload fails, the record stays for
        // CheackNativelog to resend.
        try {
            if (LTBaseCrashHandler.getInstance().mContext == null) {
                return;
            }

            String fileName = "";
            long timestamp = System.currentTimeMillis();
            // Files are named only when external storage is mounted. Otherwise fileName stays
            // empty and the substring below throws, so the outer catch logs it and nothing is
            // saved or sent.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String ANR_path = nativeFile_Path;
                File file_p = new File(nativeFile_Path);
                if (!file_p.exists()) {
                    file_p.mkdirs();
                }

                // For timestamp 1000 the dump is nativeFile_Path + "/native-1000.log", and the
                // record gets the same name ending in .txt instead.
                fileName = (new StringBuilder(String.valueOf(ANR_path))).append(File.separator).append("native-")
                        .append(timestamp).append(".log").toString();
            }

            getLogcatInfo(fileName);
            String NativeFileName = fileName.substring(0, fileName.length() - 4) + ".txt";
            saveLocalNativefile(logMessage, logDetail, NativeFileName, fileName);
            Logs.i("ltCrashHandler", "sendNavtiveCrashLogs fileName =" + fileName);

            // Type 0 gives the ltbase_AndroidNative code and the generic sdk-crash envelope; the
            // upload itself runs on its own thread.
            final String logs = LTBaseCrashHandler.getInstance().CreateCrashLogs(logMessage, logDetail, "", 0);
            Logs.i("ltCrashHandler", "sendNavtiveCrashLogs logMessage =" + logMessage + ", logDetail =" + logDetail);
            final String logCrashFileName = fileName;
            new Thread(new Runnable() {
                public void run() {
                    LTBaseCrashHandler.getInstance().sendUploadfileReuest(LTBaseCrashHandler.getInstance().createRequestData(logs),
                            logCrashFileName, 2);
                }
            }).start();

            // 等待3s
            try {
                // Holds the crashing thread for 3 s so the upload thread can send. handleException
                // then waits another 3 s, about 6 s in all before the default handler runs.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            Logs.e("ltCrashHandler", "sendNavtiveCrashLogs e =" + e);
        }

    }

    /**
     * 捕获Native错误文件并上传服务器
     */
    public static void sendNavtiveFileCrashLogs(String logMessage, String logCrashFileName, String logCrashTime) {
        // Returns without reporting when no context has been set yet.
        if (LTBaseCrashHandler.getInstance().mContext == null) {
            return;
        }

        // Drops the last four characters and adds .log. For ".../tombstone_1.native.ltcrash" the
        // dump is ".../tombstone_1.native.ltc.log", the same name sendUploadfileReuest rebuilds
        // when it zips with logType 0.
        String FileName = logCrashFileName.substring(0, logCrashFileName.length() - 4) + ".log";
        File file = new File(FileName);
        // A dump is taken only once. Later scans reuse it, so it holds the logcat buffer from the
        // first scan that found this tombstone.
        if (!file.exists()) {
            getLogcatInfo(FileName);
            Logs.i("ltCrashHandler", "sendNavtiveFileCrashLogs create logcatfile = " + FileName);
        }

        // Type 2 selects the native code and the sdk-crash-android envelope, with the tombstone
        // path as the detail. An empty time means the current time is used. The upload itself uses
        // logType 0.
        final String logs = LTBaseCrashHandler.getInstance().CreateCrashLogs(logMessage, logCrashFileName, logCrashTime, 2);
        Logs.i("ltCrashHandler", "sendNavtiveFileCrashLogs filename =" + logCrashFileName + ", logCrashTime =" + logCrashTime);
        new Thread(new Runnable() {
            public void run() {
                LTBaseCrashHandler.getInstance().sendUploadfileReuest(
                        LTBaseCrashHandler.getInstance().createRequestData(logs), logCrashFileName, 0);
            }
        }).start();

    }

    /**
     * 读取并解析Java层捕获日志的上报文件
     *
     * @param context
     */
    @SuppressLint("DefaultLocale")
    public void CheackAnr(Context context) {
        getInstance().mContext = context;
        Logs.i("ltCrashHandler", " CheackAnr mInitFlag = " + getInstance().mInitFlag);
        // Lets the scan work before init_xcrash: configuration and the host come from
        // LTBaseCrashInfo, and setting the flag stops later calls from reloading them.
        if (getInstance().mInitFlag == 0) {
            getInstance().mSUrl = LTBaseCrashInfo.getInstance(context).get_cfg_value("initStatisticsUrl");
            Logs.i("ltCrashHandler", "CheackAnr mSUrl == " + getInstance().mSUrl);
            getInstance().mAUrl = LTBaseCrashInfo.getInstance(context).get_cfg_value("initUserUrl");
            Logs.i("ltCrashHandler", "CheackAnr mAUrl == " + getInstance().mAUrl);

            getInstance().mServiceId = LTBaseCrashInfo.getInstance(context).get_cfg_value("serviceId");
            getInstance().mChannelId = LTBaseCrashInfo.getInstance(context).get_cfg_value("channelId");
            getInstance().mLocaleId = LTBaseCrashInfo.getInstance(context).get_cfg_value("localeId");
            getInstance().mDeviceGroupId = LTBaseCrashInfo.getInstance(context).get_cfg_value("deviceGroupId");

            createHostUrl(getInstance().mSUrl);
            getInstance().mInitFlag = 1;
        }


        File fileDir = new File(Anr_Path);
        Logs.i("ltCrashHandler", " CheackAnr fileDir = " + fileDir);


        // getFiles matches any name ending in "txt", searches subfolders as well, and returns null
        // for an empty or unreadable directory.
        List<File> tempList = getInstance().getFiles(fileDir, "txt");
        if (tempList != null) {
            Logs.i("ltCrashHandler", " CheackAnr file size =" + tempList.size());
            for (int i = 0; i < tempList.size(); i++) {
                File file = tempList.get(i);
                // Each record is read and sent, or deleted if malformed, by AnrDataPrase.
                getInstance().AnrDataPrase(file);
            }
        }
    }


    /**
     * Native 捕获并上传错误日志
     *
     * @param context
     */
    public void CheackCrash_xcrash(Context context) {
        getInstance().mContext = context;

        Logs.i("ltCrashHandler", " CheackCrash mInitFlag = " + getInstance().mInitFlag);
        // Same lazy configuration load as CheackAnr, needed when the native crash callback fires
        // before init_xcrash has finished.
        if (getInstance().mInitFlag == 0) {
            getInstance().mSUrl = LTBaseCrashInfo.getInstance(context).get_cfg_value("initStatisticsUrl");
            Logs.i("ltCrashHandler", "CheackCrash mSUrl == " + getInstance().mSUrl);
            getInstance().mAUrl = LTBaseCrashInfo.getInstance(context).get_cfg_value("initUserUrl");
            Logs.i("ltCrashHandler", "CheackCrash mAUrl == " + getInstance().mAUrl);

            getInstance().mServiceId = LTBaseCrashInfo.getInstance(context).get_cfg_value("serviceId");
            getInstance().mChannelId = LTBaseCrashInfo.getInstance(context).get_cfg_value("channelId");
            getInstance().mLocaleId = LTBaseCrashInfo.getInstance(context).get_cfg_value("localeId");
            getInstance().mDeviceGroupId = LTBaseCrashInfo.getInstance(context).get_cfg_value("deviceGroupId");

            createHostUrl(getInstance().mSUrl);
            getInstance().mInitFlag = 1;
        }

        File fileDir = new File(File_Path);
        Logs.i("ltCrashHandler", " CheackCrash File_Path = " + File_Path);

        // Only tombstones are sent: a name must end in native.ltcrash and start with tombstone.
        List<File> tempList = getFiles(fileDir, "native.ltcrash");
        Logs.i("ltCrashHandler", " CheackCrash tempList = " + tempList);
        if (tempList != null) {
            Logs.i("ltCrashHandler", " CheackCrash file size =" + tempList.size());
            for (int i = 0; i < tempList.size(); i++) {
                File file = tempList.get(i);
                Logs.i("ltCrashHandler", " CheackCrash startsWith tombstone =" + file.getName());
                if (file.getName().startsWith("tombstone")) {
                    getInstance().CrashDataPrase_xcrase(file);
                }
            }
        }

        // 等待3s
        try {
            // Keeps the caller, including the native crash callback, waiting 3 s while the upload
            // threads started above run.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }


    /**
     * 获取闪退文件存储路径
     *
     * @return
     */
    public String getAnrPath() {
        // Null until init_xcrash has run.
        return Anr_Path;
    }

    /**
     * 检查并上传本地保存的Native日志
     *
     * @param context
     */
    public void CheackNativelog(Context context) {
        getInstance().mContext = context;
        // Unlike the other scans, this one loads no configuration, so the host and ids must
        // already have been set by init_xcrash or a Cheack* call.
        File fileDir = new File(nativeFile_Path);
        Logs.i("ltCrashHandler", " CheackNativelog fileDir = " + fileDir);

        List<File> tempList = getInstance().getFiles(fileDir, "txt");
        if (tempList != null) {
            Logs.i("ltCrashHandler", " CheackAnr file size =" + tempList.size());
            for (int i = 0; i < tempList.size(); i++) {
                File file = tempList.get(i);
                // Each saved record is parsed and its logcat dump uploaded by nativeDataPrase.
                getInstance().nativeDataPrase(file);
            }
        }
    }

    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
     *
     * @param ex
     * @return true:如果处理了该异常信息;否则返回false.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }

        // Only the first exception after setup is reported.
        if (isSended) {
            return false;
        }

        // Without a context nothing can be built, so the exception just goes on to the default
        // handler.
        if (LTBaseCrashHandler.getInstance().mContext == null) {
            return false;
        }

        sendCatchInfo(ex);
        isSended = true;

        // 等待3s
        try {
            // Waits 3 s on the crashing thread before returning, giving the upload more time.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Java 捕获错误日志以及上传
     */
    private void sendCatchInfo(Throwable ex) {
        // Prints the exception's trace, then each cause's trace in turn. A nested cause therefore
        // appears twice, once inside the outer trace and once on its own.
        StringBuffer sb = new StringBuffer();
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);

        String logMessage = ex.toString();
        String logDetail = sb.toString();
        Logs.i("ltCrashHandler", "-------------------------------------------------");
        Logs.i("ltCrashHandler", logDetail);
        Logs.i("ltCrashHandler", "-------------------------------------------------");

        // A message starting with "java.lang.Error: FATAL EXCEPTION" is replaced by a more
        // specific line taken from the trace.
        logMessage = getJavaCrashMessage(logMessage, logDetail);

        // Java exceptions take the same save-and-upload path as native logs.
        sendNavtiveCrashLogs(logMessage, logDetail);
    }


    /**
     * 获取Java层错误的错误类型
     *
     * @param logMessage
     * @param logDetail
     * @return
     */
    private String getJavaCrashMessage(String logMessage, String logDetail) {
        String strTemp = logMessage;
        // Any other message, or an empty one, is returned unchanged.
        if (!LTSDKUtils.isEmpty(logMessage) && logMessage.startsWith("java.lang.Error: FATAL EXCEPTION")) {
            String crashTag = "";
            ByteArrayInputStream inputStream = new ByteArrayInputStream(
                    logDetail.getBytes(Charset.forName("utf8")));
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(inputStream, Charset.forName("utf8")));
            try {

                while (true) {
                    String line = br.readLine();
                    if (line == null) {
                        break;
                    }

                    // "Caused by: java.lang.IllegalStateException: x" gives "
                    // java.lang.IllegalStateException: x", keeping the leading space. A cause
                    // ending in "*** ***" is kept only until a later Caused by or signal line
                    // replaces it.
                    if (line != null && line.startsWith("Caused by:")) {
                        crashTag = line.replaceFirst("Caused by:", "");
                        // 以"*** ***"结尾的继续查找下一个Caused by
                        if (!crashTag.endsWith("*** ***")) {
                            break;
                        }
                    } else if (line != null && line.startsWith("signal ")) {
                        // A line that fully matches patSignalCode becomes the tag as it stands and
                        // ends the scan.
                        Matcher matcher = patSignalCode.matcher(line);
                        if (matcher.find() && matcher.groupCount() == 3) {
                            crashTag = line;
                            break;
                        }
                    }
                }
                // If no line qualified, the message becomes an empty string rather than the
                // original one.
                strTemp = crashTag;
            } catch (IOException e) {
                // 读取失败时保留原始信息
            }
        }
        return strTemp;
    }

    /**
     * Java Anr日志发送
     *
     * @param anrMessage
     * @param anrDetail
     * @param anrTime
     * @param anrFilePath
     */
    private void sendNoResponseLogs(String anrMessage, String anrDetail, final String anrTime, final String anrFilePath) {
        // Without a context nothing is sent, and the record stays on disk for a later scan.
        if (LTBaseCrashHandler.getInstance().mContext == null) {
            return;
        }

        // Type 3 puts the current time in time and the recorded ANR time in noResponseDateTime.
        final String logs = LTBaseCrashHandler.getInstance().CreateCrashLogs(anrMessage, anrDetail, anrTime, 3);
        Logs.i("ltCrashHandler", "sendNoResponseLogs anrMessage =" + anrMessage + ", anrDetail =" + anrDetail);
        Logs.i("ltCrashHandler", "sendNoResponseLogs anrFilePath =" + anrFilePath);

        new Thread(new Runnable() {
            public void run() {
                // The file anrFilePath + ".log" is zipped as logType 1; on HTTP 200, the .txt and
                // .log files with that base name are deleted.
                LTBaseCrashHandler.getInstance().sendUploadfileReuest(
                        LTBaseCrashHandler.getInstance().createRequestData(logs), anrFilePath + ".log", 1);
            }
        }).start();
    }


    /**
     * 创建上传服务器的日志信息
     *
     * @param logMessage
     * @param logDetail
     * @return
     */
    private String CreateCrashLogs(String logMessage, String logDetail, String logCrashTime, int type) {
        Logs.i("ltCrashHandler", "CreateCrashLogs logMessage =" + logMessage + " type:" + type);
        String logs = "";
        JSONObject json = new JSONObject();
        JSONObject jsonall = new JSONObject();
        try {
            // Time rules: an empty crash time uses the current time. Type 3 also uses the current
            // time and keeps the ANR time as noResponseDateTime, while other types store the given
            // time as time. timestamp is always the current time.
            if (!LTSDKUtils.isEmpty(logCrashTime)) {
                if (type == 3) {
                    json.put("time", LTSDKUtils.getTimeDate());
                    json.put("timestamp", LTSDKUtils.getTimeInMillis());
                    json.put("noResponseDateTime", logCrashTime);
                } else {
                    json.put("time", logCrashTime);
                    json.put("timestamp", LTSDKUtils.getTimeInMillis());
                }
            } else {
                json.put("time", LTSDKUtils.getTimeDate());
                json.put("timestamp", LTSDKUtils.getTimeInMillis());
            }

            // Ids and role fields are read only when user info exists. Otherwise empty strings are
            // written, and the useridV1 and useridV2 keys are left out.
            if (LTBaseDataCollector.getInstance().getUserInfo() != null) {
                json.put("uid", isStringNull(LTBaseDataCollector.getInstance().getUserInfo().getUserID()));
                json.put("useridV1", isStringNull(LTBaseDataCollector.getInstance().getUserInfo().getUserID_V1()));
                json.put("useridV2", isStringNull(LTBaseDataCollector.getInstance().getUserInfo().getUserID_V2()));
                json.put("logicDeployNodeCode",
                        isStringNull(LTBaseDataCollector.getInstance().getRoleInfo().getGameServerId()));
                json.put("roleId", isStringNull(LTBaseDataCollector.getInstance().getRoleInfo().getRoleId()));
                json.put("roleName", isStringNull(LTBaseDataCollector.getInstance().getRoleInfo().getRoleName()));
            } else {
                json.put("uid", "");
                json.put("logicDeployNodeCode", "");
                json.put("roleId", "");
                json.put("roleName", "");
            }

            json.put("loguuid", LTStatisticsData.getUUID());
            json.put("triggerService", mServiceId);
            json.put("triggerChannel", mChannelId);
            json.put("triggerLocale", mLocaleId);

            // Types 0 and 2 share the native code, type 1 is split by whether the detail mentions
            // ltbase.android., type 3 gets the ANR code, and any other type gets no code at all.
            if (type == 0 || type == 2) {
                json.put("code", "ltbase_AndroidNative");
            } else if (type == 1) {
                if (logDetail != null && logDetail.contains("ltbase.android.")) {
                    json.put("code", "ltbase_AndroidSDK");
                } else {
                    json.put("code", "ltbase_AndroidGame");
                }
            } else if (type == 3) {
                json.put("code", "ltbase_AndroidANR");
            }

            json.put("message", logMessage);
            json.put("detail", logDetail);

            // Every branch adds packageName and cpuabi; only the envelope id and key differ
            // between type 2, type 3 and all other types.
            if (type == 2) {
                // native
                String packageName = mContext.getPackageName();
                json.put("packageName", packageName);
                json.put("cpuabi", mCpuABI);

                jsonall.put("id", "11002");
                jsonall.put("key", "sdk-crash-android");
            } else if (type == 3) {
                // ANR
                String packageName = mContext.getPackageName();
                json.put("packageName", packageName);
                json.put("cpuabi", mCpuABI);

                jsonall.put("id", "11004");
                jsonall.put("key", "sdk-no-response");
            } else {
                String packageName = mContext.getPackageName();
                json.put("packageName", packageName);
                json.put("cpuabi", mCpuABI);

                jsonall.put("id", "110");
                jsonall.put("key", "sdk-crash");
            }

            // The entry sits under val in the envelope. Any exception leaves the result empty;
            // createRequestData then fails to parse it and returns an empty string, which is still
            // posted.
            jsonall.put("val", json);
            logs = jsonall.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return logs;
    }

    /**
     * 创建上传服务器的数据
     *
     * @param logs
     * @return String
     */
    private String createRequestData(String logs) {
        String requestData = "";
        JSONObject jStatisticsData = new JSONObject();

        try {
            JSONArray jlogsarray = new JSONArray();

            // Wraps the single entry from CreateCrashLogs in the logs array.
            JSONObject jlogs = new JSONObject(logs);
            jlogsarray.put(jlogs);

            JSONObject jAccountObject = new JSONObject();
            JSONObject jRoleObject = new JSONObject();

            jStatisticsData.put("device", getDeviceObject());

            // Account and role mirror CreateCrashLogs: real values when user info exists,
            // otherwise empty strings.
            if (LTBaseDataCollector.getInstance().getUserInfo() != null) {
                jAccountObject.put("accountName",
                        isStringNull(LTBaseDataCollector.getInstance().getUserInfo().getUserName()));
                jAccountObject.put("userPhone",
                        isStringNull(LTBaseDataCollector.getInstance().getUserInfo().getUserPhone()));
                jAccountObject.put("userEmail",
                        isStringNull(LTBaseDataCollector.getInstance().getUserInfo().getUserEmail()));
                jAccountObject.put("uid", isStringNull(LTBaseDataCollector.getInstance().getUserInfo().getUserID()));
                jAccountObject.put("useridV1", isStringNull(LTBaseDataCollector.getInstance().getUserInfo().getUserID_V1()));
                jAccountObject.put("useridV2", isStringNull(LTBaseDataCollector.getInstance().getUserInfo().getUserID_V2()));

                jRoleObject.put("logicDeployNodeCode",
                        isStringNull(LTBaseDataCollector.getInstance().getRoleInfo().getGameServerId()));
                jRoleObject.put("roleId", isStringNull(LTBaseDataCollector.getInstance().getRoleInfo().getRoleId()));
                jRoleObject.put("roleName",
                        isStringNull(LTBaseDataCollector.getInstance().getRoleInfo().getRoleName()));
            } else {

                jAccountObject.put("accountName", "");
                jAccountObject.put("uid", "");
                jRoleObject.put("logicDeployNodeCode", "");
                jRoleObject.put("roleId", "");
                jRoleObject.put("roleName", "");
            }


            JSONObject jUcenter = new JSONObject();
            jUcenter.put("url", mAUrl);
            jAccountObject.put("ucenter", jUcenter);

            jStatisticsData.put("account", jAccountObject);
            jStatisticsData.put("role", jRoleObject);
            jStatisticsData.put("specAttr", "");
            jStatisticsData.put("logs", jlogsarray);
            // These fixed values are sent unchanged with every request.
            jStatisticsData.put("pagesize", 20);
            jStatisticsData.put("period", "300");
            jStatisticsData.put("time", LTSDKUtils.getTimeDate());
            jStatisticsData.put("timestamp", LTSDKUtils.getTimeInMillis());
            jStatisticsData.put("type", "0");
            jStatisticsData.put("version", "1.0");


            // When the collector has phone info, the sign key and APK MD5 come from the collector.
            // Otherwise the sign comes from LTBaseCrashInfo and apkMd5 is an empty string, not
            // encoded.
            if (LTBaseDataCollector.getInstance().getMapPhoneInfo() != null) {
                jStatisticsData.put("signKey",
                        LTSDKUtils.base64encode((String) LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_apksignkey")));
                jStatisticsData.put("apkMd5", LTSDKUtils.base64encode(LTBaseDataCollector.getInstance().getApkFileMd5()));

            } else {
                jStatisticsData.put("signKey", LTSDKUtils.base64encode(LTBaseCrashInfo.getInstance(mContext).getSign()));
                jStatisticsData.put("apkMd5", "");
            }


            requestData = jStatisticsData.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Logs.e("ltCrashHandler", "createRequestData Exception e = " + e);
        }

        return requestData;
    }

    /**
     * 获取设备信息对象
     *
     * @return
     */
    private JSONObject getDeviceObject() {
        JSONObject jDeviceObject = new JSONObject();
        try {
            JSONObject jSdkInfo = new JSONObject();

            // A failed device-id lookup leaves the id empty rather than aborting the whole device
            // object.
            String deviceId = "";
            try {
                deviceId = LTBaseAccountNetLoginQuick.GetUserRandomDeviceId(mContext);
            } catch (Exception eX) {
                eX.printStackTrace();
            }

            jDeviceObject.put("deviceUniqueId", LTSDKUtils.getHeaderValue(deviceId));
            jDeviceObject.put("idfa", "");

            // imei comes from the collector's map when present, otherwise from LTPhoneState; mac
            // is "0" either way.
            if (LTBaseDataCollector.getInstance().getMapPhoneInfo() != null) {
                jDeviceObject.put("imei",
                        isStringNull((String) LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_imei")));
                jDeviceObject.put("mac", "0");

            } else {
                jDeviceObject.put("imei", LTPhoneState.getInstance().getIM(mContext));
                jDeviceObject.put("mac", "0");
            }


            JSONObject jlauchserver = new JSONObject();
            jlauchserver.put("url", mSUrl);
            jDeviceObject.put("lauchServer", jlauchserver);
            jDeviceObject.put("openuuid", "");

            jSdkInfo.put("platform", mDeviceGroupId);
            jSdkInfo.put("locale", mLocaleId);
            jDeviceObject.put("sdkInfo", jSdkInfo);
        } catch (Exception e) {
            e.printStackTrace();
            Logs.e("ltCrashHandler", "getDeviceObject Exception e = " + e);
        }
        return jDeviceObject;
    }

    /**
     * 通过Post方式发送文件服务器  日志格式
     *
     * @param mreq
     * @param FileName
     * @return
     */
    private String sendUploadfileReuest(String mreq, String FileName, int logType) {
        // Builds a multipart POST by hand: a jsonStr part holding the request JSON, then an
        // uploadFile part holding the zipped log, then the closing boundary.
        String BOUNDARY = "itcast"; // 分界线
        String PREFIX = "--", LINEND = "\r\n";
        String MULTIPART_FROM_DATA = "multipart/form-data";
        String CHARSET = "UTF-8";
        String upUrl = "";
        String zipFilePath = "";
        String res = "";

        Logs.i("ltCrashHandler", "sendUploadfileReuest mreq =" + mreq);
        try {
            // Callers pass 0 for a tombstone, 1 for an ANR record and 2 for a saved native or Java
            // log.
            if (logType == 0) {
                upUrl = mHost + upFile_Path;
            } else if (logType == 1) {
                upUrl = mHost + upAnrFile_Path;
            } else {
                upUrl = mHost + upNativeFile_Path;
            }

            Logs.i("ltCrashHandler", " sendUploadfileReuest upUrl  == " + upUrl);
            URL url = new URL(upUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            //读取超时时间30秒
            conn.setReadTimeout(30 * 1000);
            conn.setDoInput(true); // 允许输入流
            conn.setDoOutput(true); // 允许输出流
            conn.setUseCaches(false); // 不允许使用缓存
            conn.setRequestMethod("POST"); // 请求方式
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("Charset", "UTF-8"); // 设置编码
            conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA
                    + ";boundary=" + BOUNDARY);

            HashMap<String, String> mapheader = null;
            // The collector's network headers are used only when both phone info and role info are
            // present; otherwise LTBaseCrashInfo supplies them.
            if (LTBaseDataCollector.getInstance().getMapPhoneInfo() != null && LTBaseDataCollector.getInstance().getRoleInfo() != null) {
                mapheader = LTBaseDataCollector.getInstance().getNetHeader();
            } else {
                mapheader = LTBaseCrashInfo.getInstance(mContext).getHeader();
            }

            if (mapheader != null && mapheader.size() > 0) {
                Set<String> set = mapheader.keySet();
                Iterator<String> iterator = set.iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    conn.setRequestProperty(key, mapheader.get(key));
                }
            }


            // getOutputStream connects, so every request header has to be set before this point.
            DataOutputStream outStream = new DataOutputStream(
                    conn.getOutputStream());
            StringBuffer contentBody = new StringBuffer(PREFIX + BOUNDARY);

            // 结束符分隔
            String endBoundary = LINEND + PREFIX + BOUNDARY + PREFIX + LINEND;

            /**
             * 和上传文件不同，这里我们不需要再写文件，只需要写这行就可以把普通的key-value数据传输过去
             * 至此就可以那数据append到末尾啦
             */
            contentBody.append(LINEND)
                    .append("Content-Disposition: form-data; name=\"")
                    .append("jsonStr\"").append(LINEND).append(LINEND)
                    .append(mreq).append(LINEND).append(PREFIX)
                    .append(BOUNDARY);

            Logs.i("ltCrashHandler", "sendUploadfileReuest contentBody =" + contentBody.toString());
            // getBytes here uses the platform default charset.
            outStream.write(contentBody.toString().getBytes());

            // The base name drops the last four characters: "native-1000.log" gives "native-1000",
            // and the zip becomes "native-1000.zip" beside it.
            String zipFileName = FileName.substring(0, FileName.length() - 4);
            zipFilePath = zipFileName + ".zip";

            Logs.i("ltCrashHandler", "sendUploadfileReuest zipFilePath =" + zipFilePath);
            File zipFile = new File(zipFilePath);

            // A tombstone is zipped together with the .log dump made by sendNavtiveFileCrashLogs;
            // other types compress only the given file.
            if (logType == 0) {
                LTBaseZipUtil.ZipFiles(zipFile, "", new File(FileName), new File(zipFileName + ".log"));
            } else {
                LTBaseZipUtil.compress(new File(FileName), zipFile);
            }


            // When no zip was produced, the first part has already been written, and the method
            // returns without reading a response or deleting anything, so the files wait for a
            // later scan.
            if (!zipFile.exists() || !zipFile.isFile()) {
                Logs.i("ltCrashHandler", "sendUploadfileReuest create zipfile error");
                if (zipFile.exists())
                    zipFile.delete();


                return res;
            }

            contentBody = new StringBuffer();
            contentBody.append(LINEND).append(PREFIX).append(BOUNDARY)
                    .append(LINEND)
                    .append("Content-Disposition: form-data; name=\"uploadFile\"; filename=\""
                            + zipFilePath + "\"" + LINEND)
                    .append("Content-Type: application/octet-stream; charset="
                            + CHARSET + LINEND).append(LINEND);

            Logs.i("ltCrashHandler", " sendUploadfileReuest contentBody  == " + contentBody.toString());
            outStream.write(contentBody.toString().getBytes());

            // Streams the zip in 1024-byte chunks, logging each chunk's length.
            InputStream is = new FileInputStream(zipFile);
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                Logs.i("ltCrashHandler", " lenlenlenlen  == " + len);
                // 还是要用输出流写才可以
                outStream.write(buffer, 0, len);
            }
            is.close();
            // The zip is removed once it has been streamed, whatever the response turns out to be.
            File f = new File(zipFilePath);
            if (f.exists()) {
                f.delete();
            }

            outStream.write(endBoundary.getBytes());
            outStream.flush();
            outStream.close();

            // Sends the body and waits for the reply, up to the 30 s read timeout.
            int res_code = conn.getResponseCode();
            Logs.i("ltCrashHandler", "sendUploadfileReuest postZipFile code  == " + res_code);
            // Only HTTP 200 deletes the source files; any other code leaves them for a later scan.
            if (res_code == 200) {
                String tmpFilePath;
                String dmpFilePath;

                // logType 0 removes the .log dump and any .tmp and .dmp files with the base name.
                // The other types remove the .txt record and the .log dump. The uploaded file
                // itself is removed last.
                if (logType == 0) {
                    tmpFilePath = zipFileName + ".tmp";
                    dmpFilePath = zipFileName + ".dmp";
                    String logFilePath = zipFileName + ".log";
                    File logFile = new File(logFilePath);
                    if (logFile.exists())
                        logFile.delete();
                } else if (logType == 1) {
                    tmpFilePath = zipFileName + ".txt";
                    dmpFilePath = zipFileName + ".log";
                } else {
                    tmpFilePath = zipFileName + ".txt";
                    dmpFilePath = zipFileName + ".log";
                }

                File tmpFile = new File(tmpFilePath);
                if (tmpFile.exists())
                    tmpFile.delete();
                File dmpFile = new File(dmpFilePath);
                if (dmpFile.exists())
                    dmpFile.delete();
                File ltCraseFileName = new File(FileName);
                if (ltCraseFileName.exists())
                    ltCraseFileName.delete();


                Logs.i("ltCrashHandler", "sendUploadfileReuest deleteFile tmpFilePath  == " + tmpFilePath + " dmpFilePath:" + dmpFilePath + " FileName:" + FileName);
            }

            conn.disconnect();

        } catch (Exception e) {
            // On any failure the partial zip is removed and the source files are kept.
            Logs.i("ltCrashHandler", "sendUploadfileReuest e =" + e);
            e.printStackTrace();
            File f = new File(zipFilePath);
            if (f.exists()) {
                f.delete();
            }
        }

        // The returned string is empty on every path, and the callers ignore it.
        return res;
    }

    /**
     * 1分钟后检查并重发logs
     */
    private void reSendLogs_xcrase() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Waits one minute before scanning. The context is the collector's activity at
                    // that moment, or the current context when no activity is registered.
                    Thread.sleep(1000 * 1 * 60);
                    Context ctx = LTBaseDataCollector.getInstance().getmActivity();
                    if (ctx == null) {
                        ctx = LTBaseCrashHandler.getInstance().mContext;
                    }
                    // Tombstones, then ANR records, then saved native records are scanned in turn
                    // on this thread. CheackCrash_xcrash adds a 3 s wait before the ANR scan
                    // starts.
                    LTBaseCrashHandler.getInstance().CheackCrash_xcrash(ctx);
                    LTBaseCrashHandler.getInstance().CheackAnr(ctx);
                    LTBaseCrashHandler.getInstance().CheackNativelog(ctx);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Keeps string fields present in the JSON, because org.json's put with a null value removes
     * the key instead of storing it.
     */
    private String isStringNull(String arg) {
        if (arg == null) {
            return "";
        } else {
            return arg;
        }
    }

    /**
     * 读取本地Native报错数据
     */
    private void CrashDataPrase_xcrase(File f_data) {
        if (f_data == null) {
            return;
        }

        try {
            String crashFileName = f_data.getAbsolutePath();
            Logs.i("ltCrashHandler", " CrashDataPrase data =" + f_data.getAbsolutePath());
            // The parsed ltcrash_info becomes the message and the absolute tombstone path becomes
            // the detail.
            String logMessage = getXcrashNativeInfo(crashFileName, null);
            sendNavtiveFileCrashLogs(logMessage, crashFileName, "");
        } catch (Exception e) {
            e.printStackTrace();
            Logs.e("ltCrashHandler", "CrashDataPrase e =" + e.getMessage());
        }
    }

    /**
     * 读取本地Java Anr上报日志
     */
    private void AnrDataPrase(File f_data) {
        if (f_data == null) {
            return;
        }


        // An empty or unreadable record gives null and is left in place.
        byte[] data = getFileData(f_data);
        if (data != null) {
            try {
                String datatemp = new String(data);
                Logs.i("ltCrashHandler", " AnrDataPrase data =" + datatemp);
                JSONObject filedata = new JSONObject(new String(data));

                String anrDetail = "";

                // A record lacking anrdetail or noResponseDateTime is deleted without sending. A
                // missing anrmessage or anrfile throws, and that record is deleted in the catch.
                if (!filedata.has("anrdetail")){
                     if (f_data.exists()) {
                         f_data.delete();
                     }
                     return;
                 }

                anrDetail = filedata.getString("anrdetail");


                String anrTime = "";
                if (filedata.has("noResponseDateTime")) {
                    anrTime = filedata.getString("noResponseDateTime");

                    String anrMsg = filedata.getString("anrmessage");
                    String anrFile = filedata.getString("anrfile");

                    // Rejects an anrfile whose .log would resolve outside Anr_Path, so the upload
                    // never reads or deletes files elsewhere; such a record is deleted.
                    if (!isInsideDir(Anr_Path, anrFile + ".log")) {
                        Logs.e("ltCrashHandler", "AnrDataPrase anrfile outside log dir: " + anrFile);
                        if (f_data.exists()) {
                            f_data.delete();
                        }
                        return;
                    }

                    // The record is not deleted here; on HTTP 200 the upload deletes anrfile.txt
                    // and anrfile.log.
                    sendNoResponseLogs(anrMsg, anrDetail, anrTime, anrFile);

                } else {
                    if (f_data.exists()) {
                        f_data.delete();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logs.e("ltCrashHandler", "AnrDataPrase e =" + e);
                if (f_data.exists()) {
                    f_data.delete();
                }
            }
        }
    }

    /**
     * 读取本地Native Native日志上报文件
     */
    private void nativeDataPrase(File f_data) {
        // A null file makes getFileData return null, so nothing happens.
        byte[] data = getFileData(f_data);
        if (data != null) {
            try {
                String datatemp = new String(data);
                Logs.i("ltCrashHandler", " nativeDataPrase data =" + datatemp);
                JSONObject filedata = new JSONObject(new String(data));
                // A missing field throws and is only logged, so that record stays and is tried
                // again on every scan.
                String nativeMsg = filedata.getString("nativemessage");
                String nativeDetail = filedata.getString("nativedetail");
                String nativeLogcatFile = filedata.getString("nativelogcatname");

                // The logcat path must lie inside nativeFile_Path; otherwise the record is skipped
                // but kept.
                if (!isInsideDir(nativeFile_Path, nativeLogcatFile)) {
                    Logs.e("ltCrashHandler", "nativeDataPrase logcat file outside log dir: " + nativeLogcatFile);
                    return;
                }

                final String logs = LTBaseCrashHandler.getInstance().CreateCrashLogs(nativeMsg, nativeDetail, "", 0);
                Logs.i("ltCrashHandler", "nativeDataPrase logMessage =" + nativeMsg + ", logDetail =" + nativeDetail);
                new Thread(new Runnable() {
                    public void run() {
                        // For a record saved by sendNavtiveCrashLogs, the logcat name shares its
                        // base with the record, so on HTTP 200 both native-N.txt and native-N.log
                        // are deleted.
                        LTBaseCrashHandler.getInstance().sendUploadfileReuest(
                                LTBaseCrashHandler.getInstance().createRequestData(logs), nativeLogcatFile, 2);
                    }
                }).start();
            } catch (Exception e) {
                e.printStackTrace();
                Logs.e("ltCrashHandler", "AnrDataPrase e =" + e);
            }
        }
    }

    /**
     * Canonical paths resolve .. and symbolic links before the comparison. The added separator
     * stops a sibling such as anrLogFileX, or the base itself, from matching. Example: base
     * /d/anrLogFile and path /d/anrLogFile/../x.log resolve to /d/x.log, which fails. Null input
     * or a resolution error gives false.
     */
    private static boolean isInsideDir(String baseDir, String path) {
        if (baseDir == null || path == null) {
            return false;
        }
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads the file one byte at a time into memory. An empty file returns null, as does any read
     * error, and callers treat both as nothing to send.
     */
    private byte[] getFileData(File f_data) {

        byte[] b = null;
        try {
            int in = -1;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            FileInputStream fis = new FileInputStream(f_data);
            while ((in = fis.read()) != -1) {
                bos.write(in);
            }
            if (bos.size() > 0) {
                b = bos.toByteArray();
            }

            Logs.i("ltCrashHandler", "getFileData size = " + bos.size());

            bos.close();
            fis.close();

            return b;

        } catch (Exception e) {
            Logs.i("ltCrashHandler", "GetDataFromSD is err,e == " + e);
            return null;
        }
    }

    /**
     * Recursive: files whose names end in fileType are collected from every subdirectory. An empty
     * or unlistable directory returns null, so callers must check for null, while empty
     * subdirectories are simply skipped.
     */
    private List<File> getFiles(File fileDir, String fileType) {
        Logs.i("ltCrashHandler", " getFiles fileDir = " + fileDir.toString() + "  fileType = " + fileType);

        List<File> lfile = new ArrayList<File>();
        File fs[] = fileDir.listFiles();

        if (fs == null || fs.length <= 0) {
            return null;
        }

        for (File f : fs) {
            if (f.isFile()) {
                if (f.getName().endsWith(fileType)) {
                    lfile.add(f);
                }
            } else {

                List<File> ftemps = getFiles(f, fileType);
                if (ftemps != null && ftemps.size() > 0) {
                    lfile.addAll(ftemps);
                }
            }
        }

        return lfile;
    }

    /**
     * 保存日志信息到本地
     *
     * @param filename
     */
    private static void getLogcatInfo(String filename) {
        // Deletes any old file of that name, then dumps the current logcat buffer with timestamps
        // into it; -d makes logcat exit after the dump. Failures are only logged and leave no
        // dump.
        try {
            List<String> commnandList = new ArrayList<String>();
            commnandList.add("rm -r " + filename);
            commnandList.add("logcat -d -v time -f " + filename);
            LTBaseShellUtils.execCommand(commnandList, false);
        } catch (Exception e) {
            Logs.i("ltCrashHandler", "getLogcatInfo e=" + e);
        }
    }

    /**
     * 保存处理的Native 数据到本地
     */
    private static void saveLocalNativefile(String logMessage, String logDetail, String fileName,
                                            String logcatFileName) {
        // Writes the record nativeDataPrase later reads, using the keys it expects. Nothing is
        // written when external storage is not mounted, and an existing file is overwritten.
        String saveData = "";
        try {
            JSONObject filedata = new JSONObject();
            filedata.put("nativemessage", logMessage);
            filedata.put("nativedetail", logDetail);
            filedata.put("nativelogcatname", logcatFileName);

            saveData = filedata.toString();
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File file = new File(fileName);
                if (!file.exists()) {
                    file.createNewFile();
                }

                FileOutputStream fos = new FileOutputStream(file);
                fos.write(saveData.getBytes());
                fos.close();

                Logs.i("ltCrashHandler", "Native log local FilePath = " + fileName + ", file len=" + file.length());
            }

        } catch (Exception e) {
            Logs.e("ltCrashHandler", "saveLocalNativefile e= " + e);
        }
    }

    @SuppressLint("DefaultLocale")
    private void createHostUrl(String pSUrl) {
        Logs.i("LTBaseSDKLog", "createHostUrl crashUrl = " + pSUrl);
        if (pSUrl != null) {
            String subGscUrl = "";
            int index = 0;

            // The scheme check ignores case, but the stored scheme is lower case. Any other
            // scheme, or a null URL, leaves mHost unchanged.
            if (pSUrl.toLowerCase().startsWith("http://")) {
                subGscUrl = pSUrl.substring("http://".length());
                index = subGscUrl.indexOf("/");

                if (index <= 0) {
                    index = subGscUrl.length();
                }

                mHost = "http://" + subGscUrl.substring(0, index);
            } else if (pSUrl.toLowerCase().startsWith("https://")) {
                subGscUrl = pSUrl.substring("https://".length());
                index = subGscUrl.indexOf("/");

                if (index <= 0) {
                    index = subGscUrl.length();
                }

                mHost = "https://" + subGscUrl.substring(0, index);
            }
        }
    }

}
