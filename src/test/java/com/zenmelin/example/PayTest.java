/*
 * Follows payments from the game's pay call through the SDK's checks, the cashier page and the
 * WeChat, QQ and Alipay routes, and then covers gift codes, pre-rewards and the order error tip.
 * Every test first calls login, which ends with the role reported. Results are read from the last
 * line in game.received, in the form "pay <code> <product> order=<id>", with the order id taken
 * from cashier(). nativePay wraps a driver id and its data in JSON, encrypts that with the SDK's
 * DES helper and sends it to the cashier WebView.
 */
package com.zenmelin.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.bh.sdk.Interface.LTBaseSDK;
import com.zenmelin.sdk.base.Listener.LTBaseGiftCodeListener;
import com.zenmelin.sdk.base.Listener.LTBaseGiftExchangeListener;
import com.zenmelin.sdk.base.Listener.LTBaseReceivePreRewardListener;
import com.zenmelin.sdk.base.Pay.Official.LTOfficialPay;
import com.zenmelin.sdk.base.Pay.Official.LTOfficialPayWebView;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.stubs.server.LTGameServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayTest extends GameTestBase {

    /** The game starts; a user stored by an earlier run logs in again by itself, else the first-login page signs one in. */
    private void login() throws Exception {
        startGame();
        waitFor("the login", () -> {
            // Each poll steps the main looper 100 ms so that either the automatic login or the
            // first-login page can appear; either one ends the wait.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return received("login 4") || loginPage() != null;
        });
        if (!received("login 4")) {
            // the page reads the SDK's answer at once (it does not wait for one)
            ask(loginPage().mWebView, "invokeSdkLoginFinished", pageLogin("payer").toString(), false);
            waitForGame("login 4");
        }
        reportRole();
    }

    private void nativePay(String driverid, JSONObject data) throws Exception {
        String d = new JSONObject().put("driverid", driverid).put("data", data).toString();
        ask(LTOfficialPay.getInstance().mPayWebView.mWebView, "invokeSdkOpenNativePay", LTSDKUtils.EncryptToDESFromKey(d), false);
    }

    private void assertToast(String name) {
        // Runs pending main-looper work first, so the toast raised by the failure is showing
        // before its text is compared with the named string resource.
        ShadowLooper.idleMainLooper();
        assertEquals(string(name), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentChecksRunBeforeTheOrder() throws Exception {
        login();
        // An empty product fails its check at once: code 12 with no product and an empty order id.
        pay("");
        assertEquals("pay 12  order=", game.received.get(game.received.size() - 1));
        // an order still on its way refuses the next pay, which would otherwise fail its own check
        List<Runnable> held = new ArrayList<>();
        // Holding AsyncTask work in a list keeps the "gem" order in flight, so the next pay call
        // adds no line; n is the count taken before that call.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        pay("gem");
        int n = game.received.size();
        pay("");
        assertEquals(n, game.received.size());
        // Restores the default executor and runs the held tasks on a new thread, so the held order
        // can finish and reach the cashier.
        ShadowPausedAsyncTask.overrideExecutor(null);
        new Thread(() -> held.forEach(Runnable::run)).start();
        cashier();
        sdk().LTBaseSDKLogout();
        waitForGameLine("logout 9 ");
        // After logout, pay fails with code 12 and an empty order id, but still names the product
        // p1.
        pay("gem");
        assertEquals("pay 12 p1 order=", game.received.get(game.received.size() - 1));
    }

    @Test
    public void theCashierPageReportsTheResult() throws Exception {
        login();
        pay("gem");
        String order = cashier();
        // payResult "0" gives code 11 and "1" gives code 12, each with the cashier's order id.
        ask(LTOfficialPay.getInstance().mPayWebView.mWebView, "invokeSdkPayResult", "{\"payResult\":\"0\"}", false);
        assertEquals("pay 11 p1 order=" + order, game.received.get(game.received.size() - 1));
        pay("gem");
        order = cashier();
        ask(LTOfficialPay.getInstance().mPayWebView.mWebView, "invokeSdkPayResult", "{\"payResult\":\"1\"}", false);
        assertEquals("pay 12 p1 order=" + order, game.received.get(game.received.size() - 1));
        pay("gem");
        order = cashier();
        // Closing the cashier with its own button reports code 16 for the open order.
        LTOfficialPay.getInstance().mPayWebView.findViewById(id("ltbase_ui_webview_closebtn")).performClick();
        assertEquals("pay 16 p1 order=" + order, game.received.get(game.received.size() - 1));
    }

    @Test
    public void wechatAndQqPayQueryTheOrderWhenTheGameReturns() throws Exception {
        login();
        pay("gem");
        String order = cashier();
        // With an mweb_url and a Referer, the WeChat route must start an Activity for result with
        // request code 21000, whose data is the server's pay page for this order.
        nativePay(LTOfficialPayWebView.DRIVERID_WXPAY_H5, new JSONObject().put("mweb_url", server + "/page/wx").put("Referer", server));
        waitFor("WeChat", () -> shadowOf(game).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(21000, started.requestCode);
        assertEquals(server + "/page/pay/" + order, started.intent.getDataString());
        // Returning RESULT_OK makes the SDK query the order; the order is still unpaid, so the
        // game receives code 12.
        shadowOf(game).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitForGameLine("pay 12 p1 order=" + order);
        pay("gem");
        order = cashier();
        nativePay(LTOfficialPayWebView.DRIVERID_QQPAY_H5, new JSONObject().put("protocolUrl", "mqqapi://forward/pay?" + order));
        started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(21100, started.requestCode);
        // Marking the order paid at the server before the QQ result comes back turns the same
        // query into code 11.
        assertTrue(LTGameServer.setOrderPaid(order));
        shadowOf(game).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitForGameLine("pay 11 p1 order=" + order);
    }

    @Test
    public void wechatQqAndAlipayFailWithoutTheirApps() throws Exception {
        login();
        // checkActivities(true) makes starting an unresolvable intent fail. The WeChat, QQ and
        // Alipay launches therefore fail, and each one ends as code 12 plus its own toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        pay("gem");
        String order = cashier();
        nativePay(LTOfficialPayWebView.DRIVERID_WXPAY_H5, new JSONObject().put("deeplink", "weixin://wap/pay?" + order));
        waitForGameLine("pay 12 p1 order=" + order);
        assertToast("ltbase_pay_webchath5_wechatdisable");
        pay("gem");
        order = cashier();
        nativePay(LTOfficialPayWebView.DRIVERID_QQPAY_H5, new JSONObject().put("protocolUrl", "mqqapi://forward/pay?" + order));
        waitForGameLine("pay 12 p1 order=" + order);
        assertToast("ltbase_pay_webchath5_qqdisable");
        pay("gem");
        order = cashier();
        nativePay(LTOfficialPayWebView.DRIVERID_ALIPAY_SDK, new JSONObject());
        waitForGameLine("pay 12 p1 order=" + order);
        assertToast("ltbase_tip_gw_chargtype_disable");
    }

    @Test
    public void giftCodesAndPreRewardsReachTheirListeners() throws Exception {
        login();
        LTBaseSDK sdk = sdk();
        // Gift exchange "c1" answers with id pkg_c1 and the ext value x1, and code "c2" answers
        // likewise with pkg_c2.
        sdk.LTBaseSDKGiftExchange("c1", "http://game/deliver", "x1", new LTBaseGiftExchangeListener() {
            public void Success(String id, String ext) { got.add("exchange " + id + " " + ext); }
            public void Fail(int code) { got.add("exchange fail " + code); }
        });
        LTBaseGiftCodeListener codes = new LTBaseGiftCodeListener() {
            public void GiftCodeSuccess(String id, String ext) { got.add("code " + id + " " + ext); }
            public void GiftCodeFail(int code, String message) { got.add("code fail " + code + " " + message); }
        };
        sdk.LTBaseSDKGiftCodeExchange("c2", "http://game/deliver", "x2", codes);
        // An empty gift code fails with 21197 and that code's string resource as the message.
        sdk.LTBaseSDKGiftCodeExchange("", "http://game/deliver", "x3", codes);
        LTBaseReceivePreRewardListener pre = new LTBaseReceivePreRewardListener() {
            public void LTBaseReceivePreRewardSuccess(int code, String message) { got.add("pre " + code + " " + message); }
            public void LTBaseReceivePreRewardFail(int code, String message) { got.add("pre fail " + code + " " + message); }
        };
        // The pre-reward succeeds with code 0 and an empty message.
        sdk.LTBaseReceivePreReward("1", "http://game/deliver", "x4", pre);
        waitFor("the answers", () -> got.size() == 4);
        // The four answers can arrive in any order, so only membership is checked.
        assertTrue(got.toString(), got.containsAll(Arrays.asList("exchange pkg_c1 x1", "code pkg_c2 x2", "code fail 21197 "
                + string("ltbase_libao_21197"), "pre 0 ")));
    }

    @Test
    public void theOrderErrorTipLogsTheUserOut() throws Exception {
        login();
        // The tip's message is compared after the looper runs; pressing confirm must log the user
        // out, which reaches the game as "logout 9 ".
        sdk().LTBaseShowOrderErrorTip();
        ShadowLooper.idleMainLooper();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(string("ltbase_game_errortip_order_tip"), ((TextView) tip.findViewById(id("ltbase_tip_msg"))).getText().toString());
        tip.findViewById(id("ltbase_tip_confirm_btn")).performClick();
        assertEquals("logout 9 ", game.received.get(game.received.size() - 1));
    }
}
