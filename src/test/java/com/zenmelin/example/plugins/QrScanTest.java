/*
 * Drives the QR scan flow from start to end: a signed-in user opens the scanner from the SDK, the
 * test builds the scanner activity from the intent the game started, and order codes are fed
 * straight into onScanned. A code made out for another user is rejected with a tip and closes the
 * scanner. The same code with the signed-in user's id opens the official cashier, whose web view
 * then reports the payment. No pay callback may reach the game for such an order.
 */
package com.zenmelin.example.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.Pay.Official.LTOfficialPay;
import com.zenmelin.sdk.base.qrcode.LTBase_QrcodeActivity;
import com.zenmelin.utils.jsbridge.BridgeWebView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class QrScanTest extends PluginTestBase {

    @Test
    public void aScannedOrderCodeIsCheckedThenPaidOnTheCashierWithATip() throws Exception {
        login("qr");
        sdk().LTBaseOpenScan();
        ShadowLooper.idleMainLooper();
        // Robolectric records the started intent instead of launching it, so the test builds the
        // activity itself from that intent.
        Intent scan = shadowOf(game).getNextStartedActivity();
        assertEquals(LTBase_QrcodeActivity.class.getName(), scan.getComponent().getClassName());
        LTBase_QrcodeActivity scanner = Robolectric.buildActivity(LTBase_QrcodeActivity.class, scan).setup().get();
        LTBaseDataCollector dc = LTBaseDataCollector.getInstance();
        // The session id is taken from the current session, so at first only userId ("another") is
        // wrong in this code.
        JSONObject code = new JSONObject().put("QRCodeTokenId", "T1")
                .put("common", new JSONObject().put("serviceId", "10000001").put("localeId", "01").put("sessionId", dc.getNetInitData().getSessionId()))
                .put("options", new JSONObject().put("deviceType", "0000").put("userId", "another").put("propId", "p1").put("chargeCash", "6"));
        scanner.onScanned(code.toString());
        assertTip("ltbase_game_errortip_qrcode_order_userId");
        assertTrue(scanner.isFinishing());
        // The same code object is reused with only userId changed, so this scan differs from the
        // rejected one in that field alone.
        code.getJSONObject("options").put("userId", dc.getUserInfo().getUserID());
        scanner.onScanned(code.toString());
        waitFor("the cashier", () -> LTOfficialPay.getInstance().mPayWebView != null);
        BridgeWebView web = LTOfficialPay.getInstance().mPayWebView.mWebView;
        // This plays the cashier page's bridge call with payResult "0", which the next assertion
        // expects to end with the payment-success tip.
        send(web, "invokeSdkPayResult", "{\"payResult\":\"0\"}");
        assertTip("ltbase_game_errortip_qrcode_order_paysuccess");
        // If the assertion fails, the message lists everything the game received. The check is
        // that no entry starts with "pay".
        assertTrue(game.received.toString(), game.received.stream().noneMatch(s -> s.startsWith("pay")));
    }
}
