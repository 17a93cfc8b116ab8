/*
 * Enqueues an APK download with the system DownloadManager, waits for its completion broadcast,
 * and then opens the finished file with an install view intent. A lazily built singleton is the
 * entry point. Each call registers its own one-shot receiver on the application context, so
 * downloads started in parallel each react only to their own id.
 */
package com.zenmelin.sdk.base.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import com.zenmelin.sdk.utils.Log.Logs;

/**
 * 下载游戏APK，下载完成后交给系统安装
 */
public class UpdateUtils {
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private static UpdateUtils instance = null;

    public static synchronized UpdateUtils getInstance() {
        if (instance == null) {
            instance = new UpdateUtils();
        }
        return instance;
    }

    public void downloadAPK(Context context, String url) {
        Logs.i("LTBaseSDKLog", " UpdateUtils downloadAPK url = " + url);
        // Application context, so the receiver and the later activity start do not depend on the
        // calling activity staying alive.
        final Context app = context.getApplicationContext();
        final DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        final long id = dm.enqueue(new DownloadManager.Request(Uri.parse(url)).setMimeType(APK_TYPE)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED));
        BroadcastReceiver done = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The completion broadcast arrives for every download on the device; broadcasts
                // for other ids are ignored and the receiver stays registered for this one.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                // Unregistered on the first matching broadcast, so each call handles exactly one
                // completion.
                app.unregisterReceiver(this);
                // 下载失败时为 null
                Uri apk = dm.getUriForDownloadedFile(id);
                Logs.i("LTBaseSDKLog", " UpdateUtils download finished uri = " + apk);
                if (apk != null) {
                    // NEW_TASK is required because the start comes from an application context;
                    // the read grant lets the installer open the content Uri.
                    app.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(apk, APK_TYPE)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
                }
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // 完成广播来自系统下载服务（另一应用）：目标 34 的应用在 Android 14 起须声明 RECEIVER_EXPORTED（Android 13 起有此标志）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            app.registerReceiver(done, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(done, filter);
        }
    }
}
