/*
 * Exercises the SDK's notice features under Robolectric against the stub game server: game notice
 * lists by type, the query for new activity notices, the login and activity notice pages, and
 * activity details pages. Before each test, notices are published and the initialised SDK is
 * started. Listener callbacks are recorded as short strings in got, and each test compares their
 * order. Answers arrive asynchronously, so each test waits with waitFor before it asserts
 * anything.
 */
package com.zenmelin.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.zenmelin.sdk.base.Listener.LTBaseGameNoticeListener;
import com.zenmelin.sdk.base.Listener.LTBaseSDKActivityDetilsListener;
import com.zenmelin.sdk.base.Listener.LTBaseSDKNoticeListener;
import com.zenmelin.sdk.base.notice.LTBaseActivityNotice;
import com.zenmelin.stubs.server.LTGameServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends GameTestBase {
    // the server's notices, published once for the class (the server keeps them)
    private static String loginId, activityId;

    @Before
    public void publish() throws Exception {
        // The ids are static, so they outlive each test instance. Only the first test publishes,
        // and later tests reuse the same ids.
        if (loginId == null) {
            loginId = LTGameServer.publishNotice("login", "Maintenance");
            activityId = LTGameServer.publishNotice("activity", "Double drops");
            // This notice's id is not kept. The activity list test finds it by its title instead.
            LTGameServer.publishNotice("activity", "Login gift");
        }
        startInitialised();
    }

    /**
     * Every notice callback becomes a tag in got. The close callback appends its data, so a close
     * without data records "activityClose null".
     */
    private final LTBaseSDKNoticeListener notices = new LTBaseSDKNoticeListener() {
        public void LTBaseSDKLoginNoticeStart() { got.add("loginStart"); }
        public void LTBaseSDKLoginNoticeClose() { got.add("loginClose"); }
        public void LTBaseSDKNoLoginNotice() { got.add("noLogin"); }
        public void LTBaseSDKActivityNoticeStart() { got.add("activityStart"); }
        public void LTBaseSDKNoActivityNotice() { got.add("noActivity"); }
        public void LTBaseSDKActivityNoticeClose(String data) { got.add("activityClose " + data); }
    };

    @Test
    public void gameNoticeListComesFromTheServer() {
        LTBaseGameNoticeListener l = new LTBaseGameNoticeListener() {
            public void getNoticeSuccess(int code, int type, String content) { got.add(code + " " + type + " " + content); }
            public void getNoticeFail(int code) { got.add("fail " + code); }
        };
        // Type 0 gives the login list and type 1 the activity list, as the assertions on
        // got.get(0) and got.get(1) show.
        sdk().LTBaseSDKGetGameNotice(0, l);
        waitFor("the login list", () -> got.size() == 1);
        sdk().LTBaseSDKGetGameNotice(1, l);
        waitFor("the activity list", () -> got.size() == 2);
        // No wait follows this call, yet got.get(2) must already be "fail 0". Type 2 is therefore
        // expected to fail with code 0 before the call returns.
        sdk().LTBaseSDKGetGameNotice(2, l);
        // A success is recorded as code 1, type 1, then a JSON array of notice objects. The login
        // list must hold the login notice and not the activity notice.
        assertTrue(got.get(0), got.get(0).startsWith("1 1 [{") && got.get(0).contains(loginId) && !got.get(0).contains(activityId));
        // The activity list must hold both activity notices: one found by its id, the other by its
        // title.
        assertTrue(got.get(1), got.get(1).startsWith("1 1 [{") && got.get(1).contains(activityId) && got.get(1).contains("Login gift"));
        assertEquals("fail 0", got.get(2));
    }

    @Test
    public void activityNoticeIsNewOnceThenOpens() {
        LTBaseActivityNotice.ActivityNoticeListener l = new LTBaseActivityNotice.ActivityNoticeListener() {
            public void LTBaseExistNewNotice() { got.add("new"); }
            public void LTBaseNoNewNotice() { got.add("none"); }
        };
        // Nothing is published between the two queries. The first is expected to report a new
        // notice and the second none.
        sdk().LTBaseSDKQueryNotice(l);
        waitFor("the first query", () -> got.size() == 1);
        sdk().LTBaseSDKQueryNotice(l);
        waitFor("the second query", () -> got.size() == 2);
        assertEquals("[new, none]", got.toString());
        // The notice page is found by its URL, which here has no serverId parameter.
        sdk().LTBaseSDKOpenNotice();
        waitFor("the notice page", () -> page(server + "/page/notice/activity") != null);
    }

    @Test
    public void loginNoticeOpensWithAndWithoutServerIdAndCloses() {
        sdk().LTBaseSetSDKNoticeListener(notices);
        // Without an argument the page URL carries an empty serverId. With "s7" it carries that
        // id.
        sdk().LTBaseOpenLoginNotice();
        waitFor("the login notice", () -> page(server + "/page/notice/login?serverId=") != null);
        // The page's close handler fires loginClose. Each open is followed by its close, giving
        // two start/close pairs in order.
        send(page(server + "/page/notice/login?serverId="), "invokeSdkCloseWebiew", "");
        sdk().LTBaseOpenLoginNotice("s7");
        waitFor("the server's login notice", () -> page(server + "/page/notice/login?serverId=s7") != null);
        send(page(server + "/page/notice/login?serverId=s7"), "invokeSdkCloseWebiew", "");
        assertEquals("[loginStart, loginClose, loginStart, loginClose]", got.toString());
    }

    @Test
    public void activityNoticeOpensAndCloses() throws Exception {
        sdk().LTBaseSetSDKNoticeListener(notices);
        sdk().LTBaseOpenActivityNotice();
        waitFor("the activity notice", () -> page(server + "/page/notice/activity?serverId=") != null);
        WebView web = page(server + "/page/notice/activity?serverId=");
        // the notice may have the SDK send requests for it; a site it links to may not
        String data = "{\"url\":\"" + server + "/page/data\",\"method\":\"GET\"}";
        // While the notice page is loaded, the request is sent and the reply's status is "1".
        assertEquals("1", new JSONObject(ask(web, "invokeSdkHttpRequest", data)).getString("status"));
        // After the web view navigates to an outside site, the same request is answered with
        // status "0" alone.
        web.loadUrl("https://example.org/");
        assertEquals("{\"status\":\"0\"}", ask(web, "invokeSdkHttpRequest", data, false));
        send(web, "invokeSdkCloseWebiew", "");
        assertEquals("[activityStart, activityClose null]", got.toString());
    }

    @Test
    public void activityDetailsOpenForAPublishedActivityOnly() {
        LTBaseSDKActivityDetilsListener l = new LTBaseSDKActivityDetilsListener() {
            public void LTBaseSDKActivityDetilsStart(String id) { got.add("start " + id); }
            public void LTBaseSDKActivityDetilsClose(String id, String qr) { got.add("close " + id); }
            public void LTBaseSDKNoActivityDetils(String id) { got.add("none " + id); }
        };
        // A published activity id opens its page. The listener reports start and, after the page
        // closes, close, each with that id.
        sdk().LTBaseOpenAvtivtyDetils(activityId, "10", "2", l);
        waitFor("the activity page", () -> page(server + "/page/activity/" + activityId) != null);
        send(page(server + "/page/activity/" + activityId), "invokeSdkCloseWebiew", "");
        // The login notice id is no activity, so the listener gets none with the id and no page
        // opens.
        sdk().LTBaseOpenAvtivtyDetils(loginId, "10", "2", l);
        // Three entries are expected: start, close and none.
        waitFor("no details", () -> got.size() == 3);
        assertEquals("[start " + activityId + ", close " + activityId + ", none " + loginId + "]", got.toString());
    }
}
