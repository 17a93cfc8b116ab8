package com.zenmelin.example;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.webkit.WebView;

import com.zenmelin.sdk.base.update.UpdateManager;
import com.zenmelin.stubs.server.LTGameServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends GameTestBase {

    /** A version that the server announces opens the prompt page after init; the page's download goes to the installer. */
    @Test
    public void publishedUpdateIsPromptedDownloadedAndInstalled() throws Exception {
        // Returns the APK's URL; the arguments are in the order the assertion below reads back:
        // type, version, version code, description and size.
        String apk = LTGameServer.publishUpdate("2", "1.1", "11", "fixes", "1024");
        startNetInit();
        WebView web = waitForPage(server + "/page/login/login_prompt");
        // ask returns the handler's reply to the page; the update details are nested under
        // gameUpdateInfo.
        JSONObject u = new JSONObject(ask(web, "invokeSdkGetPromptInfo", "")).getJSONObject("gameUpdateInfo");
        assertEquals("2 1.1 11 fixes 1024 " + apk, u.getString("updateType") + " " + u.getString("version") + " " + u.getString("versionCode")
                + " " + u.getString("description") + " " + u.getString("fileSize") + " " + u.getString("updateUrl"));
        // With prompt false, version 1.1 is stored as the one not to prompt again.
        ask(web, "invokeSdkSetUpdatePrompt", "{\"version\":\"1.1\",\"prompt\":false}");
        assertEquals("1.1", UpdateManager.getNotToastVersion(game));

        // The download handler answers "true" and queues the APK with the system DownloadManager.
        assertEquals("true", ask(web, "invokeSdkDownloadGame", new JSONObject().put("url", apk).put("fileSize", "1024").toString()));
        DownloadManager dm = (DownloadManager) game.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor c = dm.query(new DownloadManager.Query());
        // Only one download was queued, so the first row is it.
        c.moveToFirst();
        long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(id));
        assertEquals(apk, request.getUri().toString());
        // The shadow request is marked successful so the download looks complete when the
        // broadcast arrives.
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        game.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // The broadcast is handled on the main looper, which must be idled before the install
        // intent exists.
        ShadowLooper.idleMainLooper();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The installer is opened with the downloaded file's Uri and the APK MIME type.
        assertEquals(Intent.ACTION_VIEW + " " + dm.getUriForDownloadedFile(id) + " application/vnd.android.package-archive",
                install.getAction() + " " + install.getData() + " " + install.getType());
    }
}
