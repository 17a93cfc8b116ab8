/*
 * Checks the ads entry points against ad dialogs. Each shown ad is an AlertDialog whose message
 * names the ad; ad() reads the latest one and closeAd() dismisses it. Listeners made by listener()
 * add each callback to the shared got list, by name with its arguments in brackets when it has
 * any. The tests compare got with the expected order of init, load, show, dismiss and reward
 * events.
 */
package com.zenmelin.example.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import com.zenmelin.sdk.base.ads.LTAdsChannelsManage;
import com.zenmelin.sdk.base.ads.admob.LTAdsAdmob;
import com.zenmelin.sdk.base.ads.admob.listener.LTAdsAdmobInterstitialListener;
import com.zenmelin.sdk.base.ads.admobMediation.LTAdsAdmobMediation;
import com.zenmelin.sdk.base.ads.admobMediation.listener.LTAdsAdmobMediationBannerListener;
import com.zenmelin.sdk.base.ads.admobMediation.listener.LTAdsAdmobMediationInitListener;
import com.zenmelin.sdk.base.ads.admobMediation.listener.LTAdsAdmobMediationInterstitialListener;
import com.zenmelin.sdk.base.ads.admobMediation.listener.LTAdsAdmobMediationRewardedListener;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Each test calls startGame() first so game exists for the managers' init calls.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends PluginTestBase {

    /**
     * The message is the ad unit followed by the extra text that was passed, for example "u1
     * start".
     */
    private static String ad() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void closeAd() {
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Idling the main looper lets the dismiss callbacks reach the listeners before got is
        // checked.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anAdShowsOnceAfterItLoads() {
        startGame();
        LTAdsChannelsManage ads = LTAdsChannelsManage.getInstance();
        ads.init(game);
        ads.LTLoad_Ads("a1");
        ads.LTShow_Ads("a1");
        assertEquals("a1", ad());
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // A second show of a1 and a show of a2, which was never loaded, open nothing new: the
        // latest dialog is still the first one.
        ads.LTShow_Ads("a1");
        ads.LTShow_Ads("a2");
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
        // LTLoadShow_Ads loads and shows in one call, so a2 appears.
        ads.LTLoadShow_Ads("a2");
        assertEquals("a2", ad());
    }

    @Test
    public void anAdmobInterstitialReportsEachStep() {
        startGame();
        LTAdsAdmob admob = LTAdsAdmob.getInstance();
        admob.setmLTAdsAdmobInterstitialListener(listener(LTAdsAdmobInterstitialListener.class));
        admob.initAdmob(game);
        // A show before any load gives onAdNoLoaded and a load with an empty unit id fails with
        // "no ad unit id"; only the load-and-show call reaches onAdLoaded and the full-screen
        // events.
        admob.LTShowInterstitialAd(game, "p1", "start");
        admob.LTLoadInterstitialAd(game, "");
        admob.LTLoadAndShowInterstitialAd(game, "u1", "p1", "start");
        assertEquals("u1 start", ad());
        closeAd();
        assertEquals(Arrays.asList("onInitializationFinished", "onAdNoLoaded", "onAdFailedToLoad [no ad unit id]", "onAdLoaded",
                "onAdShowedFullScreenContent", "onAdDismissedFullScreenContent"), got);
    }

    @Test
    public void mediationInterstitialBannerAndRewardedAdsReachTheirListeners() {
        startGame();
        LTAdsAdmobMediation ads = LTAdsAdmobMediation.getInstance();
        ads.setmLTAdsAdmobMediationInterstitialListener(listener(LTAdsAdmobMediationInterstitialListener.class));
        ads.setmLTAdsAdmobMediationBannerListener(listener(LTAdsAdmobMediationBannerListener.class));
        ads.setmLTAdsAdmobMediationRewardedListener(listener(LTAdsAdmobMediationRewardedListener.class));
        ads.initAdmobMediation(game, listener(LTAdsAdmobMediationInitListener.class));
        HashMap<String, String> data = new HashMap<>();
        data.put("user", "u9");
        // Custom data is set before the load, and the dialog shows it as the map's toString, for
        // example "{user=u9}".
        ads.setAdCustomData(data);
        ads.LTLoadAndShowInterstitialAd(game, "i1", "p1", "start", "");
        assertEquals("i1 {user=u9}", ad());
        closeAd();
        // Showing banner p2 before it is loaded gives onAdNoLoaded; the load-and-show then adds
        // the banner as the content's first child with the 320 by 50 size.
        ads.LTShowBannerAd(game, "p2", "top");
        ads.LTLoadAndShowBannerAd(game, "b1", 320, 50, "p2", "top");
        View banner = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("b1 320x50", shadowOf(banner).innerText() + " " + banner.getLayoutParams().width + "x" + banner.getLayoutParams().height);
        // One close dismisses the rewarded dialog; the reward "[1, gems]" is reported before the
        // dismiss.
        ads.LTLoadAndShowRewardedAd(game, "r1", "p3", "gems", "");
        closeAd();
        // The two onAdLoaded in a row come from the banner load and then the rewarded load.
        assertEquals(Arrays.asList("onInitializationFinished", "onAdLoaded", "onAdShowedFullScreenContent", "onAdDismissedFullScreenContent",
                "onAdNoLoaded", "onAdLoaded", "onAdLoaded", "onAdShowedFullScreenContent", "onUserEarnedReward [1, gems]",
                "onAdDismissedFullScreenContent"), got);
    }
}
