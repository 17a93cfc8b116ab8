/*
 * Banner ad load outcomes: not loaded, failed with a descriptive string, or loaded.
 */
package com.zenmelin.sdk.base.ads.admobMediation.listener;

/**
 * 聚合横幅广告事件集合
 */
public interface LTAdsAdmobMediationBannerListener {
    void onAdNoLoaded();
    void onAdFailedToLoad(String data);
    void onAdLoaded();
}
