package com.zenmelin.sdk.base.ads.admobMediation;

import android.app.Activity;

import com.zenmelin.sdk.base.ads.admobMediation.listener.LTAdsAdmobMediationBannerListener;
import com.zenmelin.sdk.base.ads.admobMediation.listener.LTAdsAdmobMediationInitListener;
import com.zenmelin.sdk.base.ads.admobMediation.listener.LTAdsAdmobMediationInterstitialListener;
import com.zenmelin.sdk.base.ads.admobMediation.listener.LTAdsAdmobMediationRewardedListener;
import com.zenmelin.sdk.utils.Log.Logs;

import java.util.HashMap;

/**
 * Public entry for AdMob mediation ads. Every method logs its name and forwards its arguments
 * unchanged to LTAdsAdmobMediationChannelsManage. Nothing is validated or stored here, so null or
 * empty arguments reach the channel as given.
 */
public class LTAdsAdmobMediation {
    private static final String TAG = "LTBaseAdsAdmobMediation -- ";
    private static LTAdsAdmobMediation instance = null;

    // 单例模式
    public static LTAdsAdmobMediation getInstance() {
        // The lock is taken only while instance is still null. The second check inside it stops
        // two threads that both saw null from each creating an instance.
        if ( instance == null )
        {
            synchronized ( LTAdsAdmobMediation.class ){
                if ( instance == null)
                {
                    instance = new LTAdsAdmobMediation();
                }
            }
        }
        return instance;
    }
    //私有化构造方法
    private LTAdsAdmobMediation()
    {
    }

    // ==============================================================
    /**
     * 设置Admob插页式中介监听
     * @param mLTAdsAdmobMediationInterstitialListener 回调
     */
    public void setmLTAdsAdmobMediationInterstitialListener(LTAdsAdmobMediationInterstitialListener mLTAdsAdmobMediationInterstitialListener){
        Logs.fi(TAG,"setmLTAdsAdmobMediationInterstitialListener");
        // The first call into the manager from any method here builds it, and building it looks up
        // the channel class by reflection. If no channel is found, this listener is logged and
        // dropped, not kept for later.
        LTAdsAdmobMediationChannelsManage.getInstance().setmLTAdsAdmobMediationInterstitialListener(mLTAdsAdmobMediationInterstitialListener);
    }

    /**
     * 设置Admob横幅中介监听
     * @param mLTAdsAdmobMediationBannerListener 回调
     */
    public void setmLTAdsAdmobMediationBannerListener(LTAdsAdmobMediationBannerListener mLTAdsAdmobMediationBannerListener){
        Logs.fi(TAG,"setmLTAdsAdmobMediationBannerListener");
        LTAdsAdmobMediationChannelsManage.getInstance().setmLTAdsAdmobMediationBannerListener(mLTAdsAdmobMediationBannerListener);
    }

    /**
     * 设置Admob激励视频中介监听
     * @param mLTAdsAdmobMediationRewardedListener 回调
     */
    public void setmLTAdsAdmobMediationRewardedListener(LTAdsAdmobMediationRewardedListener mLTAdsAdmobMediationRewardedListener){
        Logs.fi(TAG,"setmLTAdsAdmobMediationRewardedListener");
        LTAdsAdmobMediationChannelsManage.getInstance().setmLTAdsAdmobMediationRewardedListener(mLTAdsAdmobMediationRewardedListener);
    }

    /**
     * 广告初始化
     * @param ltAdsAdmobMediationInitListener 回调
     */
    public void initAdmobMediation(Activity context, LTAdsAdmobMediationInitListener ltAdsAdmobMediationInitListener){
        Logs.fi(TAG,"initAdmobMediation");
        // The Activity goes through as is. What init does with it, and when
        // ltAdsAdmobMediationInitListener fires, is up to the channel class.
        LTAdsAdmobMediationChannelsManage.getInstance().initAdmobMediation(context, ltAdsAdmobMediationInitListener);
    }

    /**
     * 设置AD请求附加信息
     * @param map 附加信息
     */
    public void setAdCustomData(HashMap<String, String> map){
        Logs.fi(TAG,"setAdCustomData");
        // The map reference is handed on as is, and whether it gets copied is not decided here.
        // Changing the map after this call may or may not affect later requests.
        LTAdsAdmobMediationChannelsManage.getInstance().setAdCustomData(map);
    }

    /**
     * 加载插页式中介广告
     * @param context 上下文
     * @param ad_unit_id 广告id
     */
    public void LTLoadInterstitialAd(Activity context, String ad_unit_id){
        Logs.fi(TAG,"LTLoadInterstitialAd...ad_unit_id=" + ad_unit_id);
        LTAdsAdmobMediationChannelsManage.getInstance().LTLoadInterstitialAd(context, ad_unit_id);
    }

    /**
     * 展示插页式中介广告
     * @param context 上下文
     * @param PositionId s2s的PositionId
     * @param PositionName s2s的PositionName
     * @param Extention s2s的Extention
     */
    public void LTShowInterstitialAd(Activity context,String PositionId,String PositionName,String Extention){
        Logs.fi(TAG,"LTShowInterstitialAd...");
        LTAdsAdmobMediationChannelsManage.getInstance().LTShowInterstitialAd(context,PositionId,PositionName,Extention);
    }

    /**
     * 加载并展示插页式中介广告
     * @param context 上下文
     * @param ad_unit_id 广告id
     * @param PositionId s2s的PositionId
     * @param PositionName s2s的PositionName
     * @param Extention s2s的Extention
     */
    public void LTLoadAndShowInterstitialAd(Activity context, String ad_unit_id, String PositionId, String PositionName, String Extention){
        // Takes both the load-side ad_unit_id and the show-side s2s fields, which the separate
        // load and show calls split between them.
        Logs.fi(TAG,"LTLoadAndShowInterstitialAd...ad_unit_id=" + ad_unit_id);
        LTAdsAdmobMediationChannelsManage.getInstance().LTLoadAndShowInterstitialAd(context,ad_unit_id,PositionId,PositionName,Extention);
    }

    /**
     * 加载横幅广告
     * @param context 上下文
     * @param ad_unit_id 广告id
     * @param width 广告宽度
     * @param height 广告高度
     */
    public void LTLoadBannerAd(Activity context, String ad_unit_id, int width, int height){
        // Width and height are passed through with no range check. Which units and values are
        // allowed is left to the channel class.
        Logs.fi(TAG,"LTLoadBannerAd...");
        LTAdsAdmobMediationChannelsManage.getInstance().LTLoadBannerAd(context,ad_unit_id,width,height);
    }

    /**
     * 展示横幅广告
     * @param context 上下文
     * @param PositionId s2s的PositionId
     * @param PositionName s2s的PositionName
     */
    public void LTShowBannerAd(Activity context,String PositionId,String PositionName){
        Logs.fi(TAG,"LTShowBannerAd...");
        LTAdsAdmobMediationChannelsManage.getInstance().LTShowBannerAd(context,PositionId,PositionName);
    }

    /**
     * 加载并展示横幅广告
     * @param context 上下文
     * @param ad_unit_id 广告id
     * @param width 广告宽度
     * @param height 广告高度
     * @param PositionId s2s的PositionId
     * @param PositionName s2s的PositionName
     */
    public void LTLoadAndShowBannerAd(Activity context, String ad_unit_id, int width, int height, String PositionId,String PositionName){
        Logs.fi(TAG,"LTLoadAndShowBannerAd...");
        LTAdsAdmobMediationChannelsManage.getInstance().LTLoadAndShowBannerAd(context,ad_unit_id,width,height,PositionId,PositionName);
    }

    /**
     * 加载激励视频广告
     * @param context 上下文
     * @param ad_unit_id 广告id
     */
    public void LTLoadRewardedAd(Activity context, String ad_unit_id){
        Logs.fi(TAG,"LTLoadRewardedAd...");
        LTAdsAdmobMediationChannelsManage.getInstance().LTLoadRewardedAd(context,ad_unit_id);
    }

    /**
     * 展示激励视频广告
     * @param context 上下文
     * @param PositionId s2s的PositionId
     * @param PositionName s2s的PositionName
     * @param Extention s2s的Extention
     */
    public void LTShowRewardedAd(Activity context,String PositionId,String PositionName,String Extention){
        Logs.fi(TAG,"LTShowRewardedAd...");
        LTAdsAdmobMediationChannelsManage.getInstance().LTShowRewardedAd(context,PositionId,PositionName,Extention);
    }

    /**
     * 加载, 激励视频广告并展示
     * @param context 上下文
     * @param ad_unit_id 广告id
     * @param PositionId s2s的PositionId
     * @param PositionName s2s的PositionName
     * @param Extention s2s的Extention
     */
    public void LTLoadAndShowRewardedAd(Activity context, String ad_unit_id,String PositionId,String PositionName,String Extention){
        Logs.fi(TAG,"LTLoadAndShowRewardedAd...");
        LTAdsAdmobMediationChannelsManage.getInstance().LTLoadAndShowRewardedAd(context,ad_unit_id,PositionId,PositionName,Extention);
    }

}
