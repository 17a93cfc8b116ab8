/*
 * Callbacks for one interstitial ad's life: initialization done, load success or failure, show and
 * dismissal, failures carrying a string, and a reward with amount and type.
 */
package com.zenmelin.sdk.base.ads.admob.listener;

/**
 * 插页式广告事件集合
 */
public interface LTAdsAdmobInterstitialListener {
    void onInitializationFinished();
    void onAdFailedToShowFullScreenContent(String data);
    void onAdShowedFullScreenContent();

    void onAdDismissedFullScreenContent();
    void onAdNoLoaded();
    void onAdFailedToLoad(String data);
    void onAdLoaded();
    void onUserEarnedReward(int RewardAmount, String RewardType);

}
