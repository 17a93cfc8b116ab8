/*
 * Rewarded ad events: the same load and full-screen outcomes as the interstitial listener, plus
 * onUserEarnedReward with the reward's amount and type.
 */
package com.zenmelin.sdk.base.ads.admobMediation.listener;

/**
 * 聚合激励广告事件集合
 */
public interface LTAdsAdmobMediationRewardedListener {
    void onAdFailedToShowFullScreenContent(String data);
    void onAdShowedFullScreenContent();

    void onAdDismissedFullScreenContent();
    void onAdNoLoaded();
    void onAdFailedToLoad(String data);
    void onAdLoaded();
    void onUserEarnedReward(int RewardAmount, String RewardType);
}
