/*
 * Interstitial events: load outcomes (not loaded, failed, loaded) and full-screen outcomes (failed
 * to show, shown, dismissed); both failure callbacks carry a string.
 */
package com.zenmelin.sdk.base.ads.admobMediation.listener;

/**
 * 聚合插页式广告事件集合
 */
public interface LTAdsAdmobMediationInterstitialListener {
    void onAdFailedToShowFullScreenContent(String data);
    void onAdShowedFullScreenContent();

    void onAdDismissedFullScreenContent();
    void onAdNoLoaded();
    void onAdFailedToLoad(String data);
    void onAdLoaded();
}
