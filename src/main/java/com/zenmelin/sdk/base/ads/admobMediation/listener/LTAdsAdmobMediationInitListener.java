/*
 * Single callback signalling that mediation ad initialization has finished.
 */
package com.zenmelin.sdk.base.ads.admobMediation.listener;

/**
 * 聚合广告初始化回调
 */
public interface LTAdsAdmobMediationInitListener {
    void onInitializationFinished();
}
