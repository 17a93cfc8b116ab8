/*
 * Covers the privacy and user agreement flows. The server publishes version 2 before each test.
 * The listener logs open and result calls in got. Two tests ask for the agreement before init,
 * through the manifest: on the SDK's privacy page and on the logo screen's own dialog. Each checks
 * that init or the game start is held until the user agrees. The rest open agreement and info
 * pages after a normal init.
 */
package com.zenmelin.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bh.sdk.Interface.LTBaseSDK;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.Listener.LTBaseUserAgreementListener;
import com.zenmelin.sdk.base.logo.LTBaseLogoScreenActivity;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.stubs.server.LTGameServer;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest extends GameTestBase {

    /**
     * Each callback is appended to got, so a test can assert the order, for example [open, result
     * true {...}].
     */
    private final LTBaseUserAgreementListener agreement = new LTBaseUserAgreementListener() {
        public void UserAgreementOpen() { got.add("open"); }
        public void UserAgreementResult(boolean isAgree, JSONObject details) { got.add("result " + isAgree + " " + details); }
    };

    // the server announces privacy agreement version 2 (it keeps it for the class)
    @Before
    public void publish() throws Exception {
        LTGameServer.publishAgreement("2");
    }

    // the game's manifest asks for the agreement before init (the shipped one leaves it off)
    private static void agreementBeforeInit() {
        Context ctx = RuntimeEnvironment.getApplication();
        // This must be set before the SDK reads the metadata, that is, before the game activity or
        // logo screen is created.
        shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).applicationInfo.metaData
                .putBoolean("ltbase_localInit_agreement", true);
    }

    @Test
    public void privacyPageBeforeInitLetsInitGoOnOnceAgreed() throws Exception {
        agreementBeforeInit();
        // The activity is built but not created yet, so the listener is on the SDK before onCreate
        // starts init.
        ActivityController<ExampleGameActivity> c = Robolectric.buildActivity(ExampleGameActivity.class);
        LTBaseSDK.getInstance(c.get()).LTBaseSetAgreementListener(agreement);
        assertFalse(LTBaseSDK.getInstance(c.get()).LTBaseCheckUserAgreement());
        game = c.setup().get();
        waitFor("the privacy page", () -> page(server + "/page/ucenter/privacy") != null);
        assertEquals("[open]", got.toString());
        // The game has no init line yet, because init waits for the agreement.
        assertTrue(game.received.isEmpty());
        JSONObject data = new JSONObject().put("personalizedDiscounts", "1");
        // The page reports the same version the server published, with status 1 and its data, in
        // the SDK's page data encoding. The listener later receives that data unchanged.
        send(page(server + "/page/ucenter/privacy"), "invokeSdkPrivacySettingSet", LTSDKUtils.WebViewDataEnCode(
                new JSONObject().put("privacyVersion", "2").put("privacyStatus", "1").put("privacyData", data).toString()));
        // Closing the page lets the held init go on, which ends in "init 1 ".
        send(page(server + "/page/ucenter/privacy"), "invokeSdkCloseWebiew", "");
        waitForGameLine("init 1 ");
        assertEquals("[open, result true " + data + "]", got.toString());
        assertTrue(sdk().LTBaseCheckUserAgreement());
    }

    @Test
    public void nativeAgreementOnTheLogoScreenStartsTheGame() {
        agreementBeforeInit();
        LTBaseLogoScreenActivity logo = Robolectric.buildActivity(LTBaseLogoScreenActivity.class).setup().get();
        LTBaseSDK.getInstance(logo).LTBaseSetAgreementListener(agreement);
        // Three seconds of main-looper time let the logo screen reach its agreement dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("[open]", got.toString());
        // No activity has started yet, because the logo screen waits for the agreement.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // The button id is looked up by name at run time from the logo screen's resources.
        d.findViewById(logo.getResources().getIdentifier("localagreement_btn", "id", logo.getPackageName())).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent the logo screen started is replayed into the game activity, as on a device.
        game = Robolectric.buildActivity(ExampleGameActivity.class, next).setup().get();
        waitForGameLine("init 1 ");
        assertTrue(sdk().LTBaseCheckUserAgreement());
    }

    @Test
    public void userAgreementWithoutAChannelIsAgreed() {
        startInitialised();
        sdk().LTBaseSetAgreementListener(agreement);
        sdk().LTBaseOpenUserAgreement();
        // With no channel, the result comes as agreed, with null details.
        waitFor("the result", () -> got.contains("result true null"));
    }

    @Test
    public void agreementPageOpensWhenTheServerHasOne() {
        startInitialised();
        // The prompt URL comes from the server init data, so this also waits for the server init.
        waitFor("the login prompt", () -> page(LTBaseDataCollector.getInstance().getNetInitData().getAccountPromptUrl()) != null);
        sdk().LTBaseSetAgreementListener(agreement);
        sdk().LTBaseOpenAgreement();
        waitFor("the agreement page", () -> page(server + "/page/ucenter/privacy") != null);
        assertEquals("[open]", got.toString());
    }

    @Test
    public void infoListsOpen() {
        startInitialised();
        // Both pages are opened before either is awaited, and page() looks only at showing
        // dialogs, so both pages must stay open together.
        sdk().LTBaseOpenPersonalInfolist();
        sdk().LTBaseOpenThirdInfolist();
        waitFor("the personal info list", () -> page(server + "/page/ucenter/personal_infolist") != null);
        waitFor("the third-party info list", () -> page(server + "/page/ucenter/third_infolist") != null);
    }
}
