/*
 * Checks the SDK's web pages under Robolectric: the web view dialog over the game,
 * LTWebViewActivity and LTForumWebViewActivity started by intent, and the handlers a page calls
 * through the JavaScript bridge. Each test reaches the SDK through the overridden sdk(), which
 * starts the game with server init the first time. Dialogs are read as Robolectric's latest dialog
 * after the main looper is idled. Started activities are taken from the application's shadow and
 * built with Robolectric controllers. Bridge traffic is checked as the web view's last evaluated
 * JavaScript, an LTBaseBridge._handle call with an event name (empty for a reply), the data and a
 * call id.
 */
package com.zenmelin.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.bh.sdk.Interface.LTBaseSDK;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.Listener.LTBaseForumListener;
import com.zenmelin.sdk.base.jswebview.LTForumWebViewActivity;
import com.zenmelin.sdk.base.jswebview.LTWebViewActivity;
import com.zenmelin.sdk.base.jswebview.LTWebViewEntry;
import com.zenmelin.sdk.base.utils.LTSDKUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The SDK's web pages: the dialog over the game, the web Activity, the forum, and the page's handlers. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends GameTestBase {

    /** The SDK, after the game's start and its server init on the first call. */
    @Override
    protected LTBaseSDK sdk() {
        // game is null until the start has run, so only a test's first sdk() call runs
        // startNetInit.
        if (game == null)
            startNetInit();
        return super.sdk();
    }

    /**
     * The SDK shows the dialog through the main looper, so the looper is idled before the latest
     * dialog is read.
     */
    private Dialog openWebview(String url, boolean tab) {
        sdk().LTBaseSDKOpenWebview(url, tab);
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Each call takes the next started intent and asserts its target class, so calls must follow
     * the starts in order.
     */
    private Intent nextActivity(Class<?> cls) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void webviewOverTheGameShowsTheTabBarOnlyWhenAsked() {
        // Opened with only a URL, the dialog shows its tab bar. openWebview with false hides it.
        sdk().LTBaseSDKOpenWebview(server + "/page/a");
        ShadowLooper.idleMainLooper();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(server + "/page/a", url(d));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ltbase_ui_webview_tablayout).getVisibility());
        d = openWebview(server + "/page/b", false);
        assertEquals(server + "/page/b", url(d));
        assertEquals(View.GONE, d.findViewById(R.id.ltbase_ui_webview_tablayout).getVisibility());
    }

    @Test
    public void specificWebviewWithNavbarOpensInItsActivity() {
        sdk().LTBaseSDKOpenWebviewWithNavbar(server + "/page/n");
        ShadowLooper.idleMainLooper();
        // The tabFlag extra is expected true for the navbar variant.
        Intent i = nextActivity(LTWebViewActivity.class);
        assertTrue(i.getBooleanExtra("tabFlag", false));
        // Setting up the activity shows the page as a dialog. Its close icon both dismisses the
        // dialog and finishes the activity.
        ActivityController<LTWebViewActivity> c = Robolectric.buildActivity(LTWebViewActivity.class, i).setup();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(server + "/page/n", url(d));
        assertEquals(View.VISIBLE, d.findViewById(R.id.ltbase_ui_webview_tablayout).getVisibility());
        d.findViewById(R.id.ltbase_tab_close_icon).performClick();
        assertFalse(d.isShowing());
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void forumOpensWithTheSessionAndTheCustomParameters() throws Exception {
        StringBuilder calls = new StringBuilder();
        sdk().LTBaseSetForumListener(new LTBaseForumListener() {
            @Override
            public void onOpenForumListener() {
                calls.append("open ");
            }

            @Override
            public void onCloseForumListener() {
                calls.append("close ");
            }
        });
        // The expected forum URL carries the session id from the net init data plus fixed product
        // and locale parameters.
        String forum = "http://127.0.0.1/api/sdk/bbs/redirect.htm?sessionId=" + LTBaseDataCollector.getInstance().getNetInitData().getSessionId()
                + "&productId=10000001&localeId=01";
        sdk().LTBaseOpenForum();
        // This first open only checks the intent and the URL held by LTWebViewEntry; no activity
        // is built for it.
        nextActivity(LTForumWebViewActivity.class);
        assertEquals(forum, LTWebViewEntry.getInstance().getWebUrl());
        sdk().LTBaseOpenForum("{\"page\":2}");
        ActivityController<LTForumWebViewActivity> c = Robolectric.buildActivity(LTForumWebViewActivity.class, nextActivity(LTForumWebViewActivity.class)).setup();
        Dialog d = ShadowDialog.getLatestDialog();
        // The custom parameters are Base64-encoded without line wraps, then URL-encoded, and
        // appended as customparas.
        assertEquals(forum + "&customparas=" + URLEncoder.encode(Base64.encodeToString("{\"page\":2}".getBytes(), Base64.NO_WRAP), "UTF-8"), url(d));
        sendIdle(web(d), "invokeSdkCloseWebiew", "");
        assertTrue(c.get().isFinishing());
        // calls is checked only after destroy. By then exactly one open and one close are
        // expected.
        c.pause().stop().destroy();
        assertEquals("open close ", calls.toString());
    }

    @Test
    public void pageInitSendsTheSdkDataAndBackAsksThePage() {
        Dialog d = openWebview(server + "/page/i", false);
        WebView web = web(d);
        // The end of the page load is triggered by hand. The SDK answers with a pageInit event
        // carrying the service id and the names of its handlers.
        shadowOf(web).getWebViewClient().onPageFinished(web, server + "/page/i");
        String js = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("LTBaseBridge._handle(\"pageInit\","));
        assertTrue(js, js.contains("\\\"oService\\\":\\\"10000001\\\"") && js.contains("invokeSdkGetConfigMessage"));
        // Back is first offered to the page as a pageBack event under a new call id, here n2.
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("LTBaseBridge._handle(\"pageBack\",\"\",\"n2\")", shadowOf(web).getLastEvaluatedJavascript());
        // The page's reply to n2 is "true", which keeps the dialog open. A "false" reply to the
        // next back event, n3, closes it.
        sendIdle(web, "", "true", "n2");
        assertTrue(d.isShowing());
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        sendIdle(web, "", "false", "n3");
        assertFalse(d.isShowing());
    }

    @Test
    public void clearCacheHandlerKeepsTheAppsOwnFiles() {
        WebView web = web(openWebview(server + "/page/x", false));
        // A stored device id is written before the cache is cleared and must read back unchanged
        // afterwards.
        LTSDKUtils.saveDataToPhone(game, "7".getBytes(), "RandomDeviceId");
        assertEquals("LTBaseBridge._handle(\"\",\"true\",\"p1\")", sendIdle(web, "invokeSdkClearAppcache", ""));
        assertEquals("7", new String(LTSDKUtils.getDataFromPhone(game, "RandomDeviceId")));
    }

    @Test
    public void closeHandlerClosesThePageWithItsMessage() {
        Dialog d = openWebview(server + "/page/c", false);
        // The close message is shown as a toast.
        sendIdle(web(d), "invokeSdkCloseWebiew", "bye");
        assertFalse(d.isShowing());
        assertEquals("bye", ShadowToast.getTextOfLatestToast());
    }

    // a page's call reaches the handler registered by the SDK's web view, and its reply reaches the page
    @Test
    public void configMessageHandlerAnswersThePageFromTheConfigFiles() {
        WebView web = web(openWebview(server + "/page/m", false));
        // A key found in ltgame.cfg is answered with its value. A different file is answered with
        // an empty string under the same call id.
        assertEquals("LTBaseBridge._handle(\"\",\"10000001\",\"p1\")", sendIdle(web, "invokeSdkGetConfigMessage", "{\"fileName\":\"ltgame.cfg\",\"key\":\"serviceId\"}"));
        assertEquals("LTBaseBridge._handle(\"\",\"\",\"p1\")", sendIdle(web, "invokeSdkGetConfigMessage", "{\"fileName\":\"other.cfg\",\"key\":\"serviceId\"}"));
    }

    @Test
    public void httpRequestHandlerAnswersWithTheResponse() throws Exception {
        WebView web = web(openWebview(server + "/page/r", false));
        // The reply comes only after the network request, so the test waits for ResponseData to
        // appear.
        sendIdle(web, "invokeSdkHttpRequest", "{\"url\":\"" + server + "/page/data\",\"method\":\"GET\"}");
        waitFor("the answer", () -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("ResponseData"));
        // The expected reply is status "1" plus the page body. It is quoted with JSONObject.quote
        // because the bridge passes the JSON as a JavaScript string.
        String page = new JSONObject().put("status", "1").put("ResponseData", "<html><body>/page/data</body></html>").toString();
        assertEquals("LTBaseBridge._handle(\"\"," + JSONObject.quote(page) + ",\"p1\")", shadowOf(web).getLastEvaluatedJavascript());
        // an error page is no answer
        assertEquals("{\"status\":\"0\"}", ask(web, "invokeSdkHttpRequest", "{\"url\":\"" + server + "/gone\",\"method\":\"GET\"}"));
        // a site that the page goes on to may not have the SDK send requests
        web.loadUrl("https://example.org/");
        // After the navigation the handler still replies, under the caller's id p2, but only with
        // status "0".
        assertEquals("LTBaseBridge._handle(\"\"," + JSONObject.quote("{\"status\":\"0\"}") + ",\"p2\")",
                sendIdle(web, "invokeSdkHttpRequest", "{\"url\":\"" + server + "/page/data\",\"method\":\"GET\"}", "p2"));
    }

    @Test
    public void openWebviewHandlerOpensTheWebActivityAndClosesThePage() throws Exception {
        Dialog d = openWebview(server + "/page/o", false);
        // The target URL is URL-encoded inside the JSON. navbarView "0" must give tabFlag false,
        // and closeCurrentWebview "1" must close this dialog.
        String data = "{\"url\":\"" + URLEncoder.encode(server + "/page/next?a=1", "UTF-8") + "\",\"navbarView\":\"0\",\"closeCurrentWebview\":\"1\"}";
        assertEquals("LTBaseBridge._handle(\"\",\"true\",\"p1\")", sendIdle(web(d), "invokeSdkOpenWebview", data));
        assertFalse(d.isShowing());
        assertFalse(nextActivity(LTWebViewActivity.class).getBooleanExtra("tabFlag", true));
        // LTWebViewEntry holds the decoded URL, query string included.
        assertEquals(server + "/page/next?a=1", LTWebViewEntry.getInstance().getWebUrl());
    }
}
