/*
 * Harness for the example game's Robolectric tests. Before each test it reports a Wi-Fi
 * connection, starts LTGameServer and hands the new Application to the SDK. After each test it
 * drains delayed main-looper work and stops the server. Tests start the game activity and poll
 * with waitFor while the SDK's threads work. They drive the SDK's web pages by calling the
 * BridgeWebView JsInterface directly and read each answer from the last script the web view
 * evaluated. The login, role, payment and CDN helpers build on these.
 */
package com.zenmelin.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bh.sdk.Interface.LTBaseSDK;
import com.bh.sdk.LTProduct;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.Listener.LTBaseUpdatePCDNPathListener;
import com.zenmelin.sdk.base.Pay.Official.LTOfficialPay;
import com.zenmelin.sdk.base.Pay.Official.LTOfficialPayWebView;
import com.zenmelin.sdk.base.account.ui.LTAccountLoginWebview;
import com.zenmelin.sdk.base.bean.LTRoleInfo;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.http.LTHttpGoHttp;
import com.zenmelin.stubs.server.LTGameServer;
import com.zenmelin.utils.jsbridge.BridgeWebView;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Runs the example game against the stand-in game server on this machine (ltgame.cfg initUrl). */
public abstract class GameTestBase {
    /**
     * The current test's game activity, set by startGame or by a test that builds it itself; sdk()
     * and the game-line helpers need it.
     */
    protected ExampleGameActivity game;
    /**
     * Base URL from LTGameServer.start; expected page URLs are built from it, and it still holds
     * the URL after the server stops.
     */
    protected String server;
    /** What a test's listeners were called with. */
    protected final List<String> got = new CopyOnWriteArrayList<>();
    /**
     * The cashier web view from before the last pay, so cashier() can tell a new one has appeared
     * by identity.
     */
    private LTOfficialPayWebView lastCashier;

    @Before
    public void startServer() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // the device's network: Wi-Fi, with the type names a device reports
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        ReflectionHelpers.setField(wifi, "mSubtypeName", "");
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        // The server starts before any SDK call, so init requests find it.
        server = LTGameServer.start(ctx);
        // The SDK's state lives as long as the process (one JVM per test class, see pom.xml), while
        // Robolectric makes a new Application for each test: hand it to the SDK as the game's does.
        if (LTBaseDataCollector.getInstance().getApplication() != ctx)
            LTBaseDataCollector.getInstance().setApplication((Application) ctx);
    }

    @After
    public void stopServer() throws Exception {
        // let the SDK's delayed resets (click debounces) run before Robolectric drops them
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        LTGameServer.stop();
    }

    /** Starts the game Activity as the logo screen does; its onCreate calls LTBaseSDKInit. */
    protected ExampleGameActivity startGame() {
        // setup() runs create, start and resume, so the SDK's init begins inside this call.
        game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        return game;
    }

    /** Runs the main looper until the condition holds; the SDK's requests run on real threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is 20 s of real time. Each round checks first, so a condition that already
        // holds returns without idling. Otherwise it runs the due main-looper work and sleeps 20
        // ms so that worker threads can progress.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The SDK as the game calls it. */
    protected LTBaseSDK sdk() {
        // This needs game to be set, so it comes only after startGame or an equivalent build.
        return LTBaseSDK.getInstance(game);
    }

    /** Starts the game and waits until it received "init 1 ". */
    protected void startInitialised() {
        startGame();
        waitForGameLine("init 1 ");
    }

    /** Starts the game and waits until the SDK's server init succeeded. */
    protected void startNetInit() {
        startGame();
        waitFor("the server init", () -> LTBaseDataCollector.getInstance().isBaseNetInitSuccess);
    }

    /** Whether the game received a line that starts with prefix. */
    protected boolean received(String prefix) {
        // Matches by prefix; for example, "init" matches "init 1 ".
        return game.received.stream().anyMatch(s -> s.startsWith(prefix));
    }

    /** Waits until the game received a line that starts with prefix. */
    protected void waitForGame(String prefix) {
        waitFor(prefix, () -> received(prefix));
    }

    /** Waits until the game received exactly this line. */
    protected void waitForGameLine(String line) {
        // Unlike received, this needs the whole line, trailing space included.
        waitFor(line, () -> game.received.contains(line));
    }

    /** Lets the SDK's 1500 ms click debounce pass. */
    protected static void debounce() {
        // Two seconds of looper time are more than the 1500 ms debounce.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** The web view in a dialog (the first one in its views), or null. */
    protected static WebView web(Dialog d) {
        // Searches the dialog's decor view depth first and returns the first web view found; a
        // null dialog gives null.
        return d == null ? null : web(d.getWindow().getDecorView());
    }

    private static WebView web(View v) {
        if (v instanceof WebView)
            return (WebView) v;
        // The loop condition also checks for a ViewGroup, so a leaf view ends the loop with no
        // children read.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null)
                return w;
        }
        return null;
    }

    /** The URL that a dialog's web view loaded last, or "" without one. */
    protected static String url(Dialog d) {
        WebView w = web(d);
        String url = w == null ? null : shadowOf(w).getLastLoadedUrl();
        // A dialog with no web view, or one that has loaded nothing, gives "", so callers can use
        // endsWith or isEmpty without a null check.
        return url == null ? "" : url;
    }

    /** The web view of a showing dialog that loaded url, or null. */
    protected static WebView page(String url) {
        // Dialogs that were shown earlier but are closed now are skipped by the isShowing check.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && url.equals(url(d)))
                return web(d);
        return null;
    }

    /** Waits for the page that loaded url; returns its web view. */
    protected static WebView waitForPage(String url) {
        // The page is looked up again after the wait, because the condition does not return it.
        waitFor(url, () -> page(url) != null);
        return page(url);
    }

    /** The showing login page, or null. */
    protected static LTAccountLoginWebview loginPage() {
        // Returns the first showing LTAccountLoginWebview among the shown dialogs, or null.
        return (LTAccountLoginWebview) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LTAccountLoginWebview && d.isShowing()).findFirst().orElse(null);
    }

    /** The page calls a bridge handler (or, with handler "", answers the SDK's call callbackId); the SDK answers through evaluateJavascript. */
    protected static void send(WebView web, String handler, String data, String callbackId) {
        ((BridgeWebView.JsInterface) shadowOf(web).getJavascriptInterface("LTBase_Bridge")).send(handler, data, callbackId);
    }

    protected static void send(WebView web, String handler, String data) {
        // p1 is the first id the page script itself gives out.
        send(web, handler, data, "p1");
    }

    /** As send, then runs the main looper once; returns what the page then received. */
    protected static String sendIdle(WebView web, String handler, String data, String callbackId) {
        send(web, handler, data, callbackId);
        // One idle runs replies that handlers post instead of answering inline.
        ShadowLooper.idleMainLooper();
        // The result is the whole script, for example LTBaseBridge._handle("","true","p1"), or an
        // earlier script if nothing new was evaluated.
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    protected static String sendIdle(WebView web, String handler, String data) {
        return sendIdle(web, handler, data, "p1");
    }

    /** The page calls a handler; returns the data of the SDK's last answer, after waiting for a new one if wait. */
    protected static String ask(WebView web, String handler, String data, boolean wait) throws JSONException {
        // The before value is compared by identity, because each answer is a newly built string. A
        // reply with the same text as the previous one still counts as new.
        String before = shadowOf(web).getLastEvaluatedJavascript();
        send(web, handler, data);
        // Without wait, the handler must have answered during send, or the previous script's data
        // is returned.
        if (wait)
            waitFor(handler, () -> shadowOf(web).getLastEvaluatedJavascript() != before);
        return scriptData(shadowOf(web).getLastEvaluatedJavascript());
    }

    /** The page calls a handler; waits for the SDK's answer and returns its data. */
    protected static String ask(WebView web, String handler, String data) throws JSONException {
        return ask(web, handler, data, true);
    }

    /** The data of a script that the SDK ran in a page, LTBaseBridge._handle(name, data, id). */
    protected static String scriptData(String js) throws JSONException {
        // The text between the first '(' and the last ')' is parsed as a JSON array, since send
        // quotes every argument as a JSON string. For example, _handle("","{\"a\":1}","p1") gives
        // ["","{\"a\":1}","p1"], and element 1 is {"a":1}.
        return new JSONArray("[" + js.substring(js.indexOf('(') + 1, js.lastIndexOf(')')) + "]").getString(1);
    }

    /** A page's own request to the user centre; returns the decrypted answer. */
    protected JSONObject ucenter(String service, String... kv) throws Exception {
        // The session id comes from the server init data, so the server init must have succeeded
        // first.
        JSONObject q = new JSONObject().put("service", "palm.platform.ucenter." + service).put("sessionId", LTBaseDataCollector.getInstance().getNetInitData().getSessionId());
        // kv is read in name/value pairs; an odd count makes kv[i + 1] go past the end.
        for (int i = 0; i < kv.length; i += 2)
            q.put(kv[i], kv[i + 1]);
        // The request is DES-encrypted with LTSDKUtils and sent as jsonStr; the answer is
        // decrypted the same way below.
        String r = new LTHttpGoHttp(game).Get_HttpString(server + "/ucenter", "jsonStr=" + LTSDKUtils.EncryptToDESFromKey(q.toString()), false, true, new HashMap<>(), 0);
        return new JSONObject(LTSDKUtils.DecryptByDESFromKey(r));
    }

    /** The user data that the user centre gives a login page for name and password "pw". */
    protected JSONObject pageLogin(String name) throws Exception {
        // Returns only the data object of the login answer.
        return ucenter("login", "loginName", name, "userPwd", "pw").getJSONObject("data");
    }

    /** Logs in on the first-login page (the latest dialog) with a user of the page's own; does not wait for the game. */
    protected static void loginAsPlayer() {
        // The latest dialog must be the first-login page, so this fails after 20 s if another
        // dialog opened on top of it.
        waitFor("the login page", () -> url(ShadowDialog.getLatestDialog()).endsWith("/login/login_first"));
        // The page reports a finished common login for user 1001, "player", with token t1; the
        // game's own login line may come later.
        sendIdle(web(ShadowDialog.getLatestDialog()), "invokeSdkLoginFinished",
                "{\"userId\":\"1001\",\"userName\":\"player\",\"currentUserType\":\"common\",\"loginType\":\"commonLogin\",\"accessToken\":\"t1\"}");
    }

    /** The game reports its role: r1 "hero" on server s1 "one". */
    protected void reportRole() {
        LTRoleInfo role = new LTRoleInfo();
        // Send type "1" is passed as given and not read by the harness.
        role.setSendtype("1");
        role.setPlayerid("r1");
        role.setRoleName("hero");
        role.setServerid("s1");
        role.setServername("one");
        sdk().LTBaseSDKRoleInfo(role);
    }

    /** Pays for a product after the 1500 ms click debounce. */
    protected void pay(String name) {
        // The debounce comes first so that a pay soon after another click is not swallowed, and
        // the old web view is remembered before the new order replaces it.
        debounce();
        lastCashier = LTOfficialPay.getInstance().mPayWebView;
        sdk().LTBaseSDKPay(product(name));
    }

    /** Waits for the cashier page of the order just placed; returns its order id. */
    protected String cashier() throws Exception {
        // Completes when mPayWebView is a different object from the one before pay.
        waitFor("the cashier", () -> LTOfficialPay.getInstance().mPayWebView != lastCashier);
        BridgeWebView web = LTOfficialPay.getInstance().mPayWebView.mWebView;
        assertEquals(server + "/page/pcenter/index", shadowOf(web).getLastLoadedUrl());
        // Without waiting, the order info handler must answer inline during send.
        JSONObject order = new JSONObject(ask(web, "invokeSdkGetOrderInfo", "", false));
        // These values must match product(): p1, price 6, CNY.
        assertEquals("p1 6 CNY", order.getString("goodsId") + " " + order.getString("cost") + " " + order.getString("currency"));
        return order.getString("orderId");
    }

    /** One of product p1, named name, for 6 CNY. */
    protected static LTProduct product(String name) {
        // Buy number 1 and price 6 give the cost of 6 that cashier() checks.
        LTProduct p = new LTProduct();
        p.setProductId("p1");
        p.setProductName(name);
        p.setPrice("6");
        p.setCurrencyType("CNY");
        p.setBuyNum("1");
        return p;
    }

    /** The SDK's CDN paths, or its fail code, as its listener got them. */
    protected String cdnPath() {
        // Returns whatever the listener appended before the call returned: the path JSON, the fail
        // code, or "" if neither was called yet.
        StringBuilder r = new StringBuilder();
        sdk().LTBaseSDKgetUpdateCDNPath(new LTBaseUpdatePCDNPathListener() {
            @Override
            public void getPathSuccess(JSONObject pathMap) {
                r.append(pathMap);
            }

            @Override
            public void getPathFail(int code) {
                r.append(code);
            }
        });
        return r.toString();
    }

    /** A view id of the game's resources, by name. */
    protected int id(String name) {
        // getIdentifier returns 0 when no id has that name.
        return game.getResources().getIdentifier(name, "id", game.getPackageName());
    }

    /** A string of the game's resources, by name. */
    protected String string(String name) {
        // An unknown name resolves to 0, which getString rejects with Resources.NotFoundException.
        return game.getString(game.getResources().getIdentifier(name, "string", game.getPackageName()));
    }
}
