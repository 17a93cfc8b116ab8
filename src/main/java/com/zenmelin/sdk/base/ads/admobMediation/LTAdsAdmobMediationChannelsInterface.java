/*
 * Sets out what a channel implementation must provide to serve the mediation ads API. It covers
 * listener setters for interstitial, banner and rewarded ads, initialization, custom request data,
 * and load, show and load-and-show for each ad kind. LTAdsAdmobMediationChannelsManage creates the
 * concrete subclass by reflection and passes each of its public calls to the abstract method of
 * the same name, with the same arguments. A subclass therefore needs an accessible no-argument
 * constructor for Class.newInstance. Being concrete, it must also implement every abstract method
 * declared here.
 */
package com.zenmelin.sdk.base.ads.admobMediation;

import android.app.Activity;

import com.zenmelin.sdk.base.ads.admobMediation.listener.LTAdsAdmobMediationBannerListener;
import com.zenmelin.sdk.base.ads.admobMediation.listener.LTAdsAdmobMediationInitListener;
import com.zenmelin.sdk.base.ads.admobMediation.listener.LTAdsAdmobMediationInterstitialListener;
import com.zenmelin.sdk.base.ads.admobMediation.listener.LTAdsAdmobMediationRewardedListener;
import com.zenmelin.sdk.base.channels.LTBaseInterfaceClass;

import java.util.HashMap;

/**
 * 渠道分类功能 ---------> 接口，供子方法实现
 *
 *
 */
public abstract class LTAdsAdmobMediationChannelsInterface extends LTBaseInterfaceClass {

    /**
     * The manager passes this tag to Logs.i for almost all of its messages, so its output can be
     * filtered under one name.
     */
    public final static String Log_Tag = "LTAdsAdmobMediation";
    /**
     * 设置监听
     */
    public abstract void setmLTAdsAdmobMediationInterstitialListener(LTAdsAdmobMediationInterstitialListener mLTAdsAdmobMediationInterstitialListener);
    /**
     * Receives the listener exactly as the manager was given it, null included; the manager calls
     * this only after a channel implementation has been loaded.
     */
    public abstract void setmLTAdsAdmobMediationBannerListener(LTAdsAdmobMediationBannerListener mLTAdsAdmobMediationBannerListener);
    /**
     * Same contract as the banner setter: the rewarded listener arrives from the manager unchanged
     * and only when an implementation exists.
     */
    public abstract void setmLTAdsAdmobMediationRewardedListener(LTAdsAdmobMediationRewardedListener mLTAdsAdmobMediationRewardedListener);

    // ==============================================================
    /**
     * 广告初始化
     */
    public abstract void initAdmobMediation(Activity context,LTAdsAdmobMediationInitListener ltAdsAdmobInitListener);

    /**
     * 设置AD请求附加信息
     */
    public abstract void setAdCustomData(HashMap<String, String> map);

    // ==============================================================
    /**
     * 加载插页式广告
     */
    public abstract void LTLoadInterstitialAd(Activity context, String ad_unit_id);

    /**
     * 展示插页式广告
     */
    public abstract void LTShowInterstitialAd(Activity context,String PositionId,String PositionName,String Extention);

    /**
     * 加载, 插页式广告并展示
     */
    public abstract void LTLoadAndShowInterstitialAd(Activity context, String ad_unit_id,String PositionId,String PositionName,String Extention);

    // ==============================================================
    /**
     * 加载横幅广告
     */
    public abstract void LTLoadBannerAd(Activity context, String ad_unit_id, int width, int height);

    /**
     * 展示横幅广告
     */
    public abstract void LTShowBannerAd(Activity context,String PositionId,String PositionName);

    /**
     * 加载, 横幅广告并展示
     */
    public abstract void LTLoadAndShowBannerAd(Activity context, String ad_unit_id, int width, int height, String PositionId,String PositionName);

    // ==============================================================
    /**
     * 加载激励视频广告
     */
    public abstract void LTLoadRewardedAd(Activity context, String ad_unit_id);

    /**
     * 展示激励视频广告
     */
    public abstract void LTShowRewardedAd(Activity context,String PositionId,String PositionName,String Extention);

    /**
     * 加载, 激励视频广告并展示
     */
    public abstract void LTLoadAndShowRewardedAd(Activity context, String ad_unit_id,String PositionId,String PositionName,String Extention);

}
