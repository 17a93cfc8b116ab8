// Stand-in for the AdMob mediation plug-in (Google Mobile Ads and its networks are not here): ads load for any
// non-empty ad unit id and show once; interstitial and rewarded ads as a dialog naming the unit and the request's
// custom data (the reward, 1 of the position's name, is earned when it closes), a banner as a view of its size.
package com.zenmelin.android.channels.LTAdsAdmobMediation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmelin.sdk.base.ads.admobMediation.LTAdsAdmobMediationChannelsInterface;
import com.zenmelin.sdk.base.ads.admobMediation.listener.LTAdsAdmobMediationBannerListener;
import com.zenmelin.sdk.base.ads.admobMediation.listener.LTAdsAdmobMediationInitListener;
import com.zenmelin.sdk.base.ads.admobMediation.listener.LTAdsAdmobMediationInterstitialListener;
import com.zenmelin.sdk.base.ads.admobMediation.listener.LTAdsAdmobMediationRewardedListener;

import java.util.HashMap;

public class LTBase_AdsAdmobMediation extends LTAdsAdmobMediationChannelsInterface {
    private LTAdsAdmobMediationInterstitialListener mInterstitialListener;
    private LTAdsAdmobMediationBannerListener mBannerListener;
    private LTAdsAdmobMediationRewardedListener mRewardedListener;
    private HashMap<String, String> mCustomData = new HashMap<>();
    private String mInterstitial, mBanner, mRewarded;
    private int mWidth, mHeight;

    @Override
    public void setmLTAdsAdmobMediationInterstitialListener(LTAdsAdmobMediationInterstitialListener listener) {
        mInterstitialListener = listener;
    }

    @Override
    public void setmLTAdsAdmobMediationBannerListener(LTAdsAdmobMediationBannerListener listener) {
        mBannerListener = listener;
    }

    @Override
    public void setmLTAdsAdmobMediationRewardedListener(LTAdsAdmobMediationRewardedListener listener) {
        mRewardedListener = listener;
    }

    @Override
    public void initAdmobMediation(Activity context, LTAdsAdmobMediationInitListener listener) {
        listener.onInitializationFinished();
    }

    @Override
    public void setAdCustomData(HashMap<String, String> map) {
        mCustomData = map;
    }

    private static boolean empty(String id) {
        return id == null || id.isEmpty();
    }

    @Override
    public void LTLoadInterstitialAd(Activity context, String ad_unit_id) {
        // As with the other ad types in this stub, loading completes before this method returns,
        // whereas Google Mobile Ads loads ads asynchronously and calls back later.
        if (empty(ad_unit_id)) {
            mInterstitialListener.onAdFailedToLoad("no ad unit id");
            return;
        }
        mInterstitial = ad_unit_id;
        mInterstitialListener.onAdLoaded();
    }

    @Override
    public void LTShowInterstitialAd(Activity context, String PositionId, String PositionName, String Extention) {
        if (mInterstitial == null) {
            mInterstitialListener.onAdNoLoaded();
            return;
        }
        new AlertDialog.Builder(context).setMessage(mInterstitial + " " + mCustomData)
                .setOnDismissListener(d -> mInterstitialListener.onAdDismissedFullScreenContent()).show();
        mInterstitial = null;
        mInterstitialListener.onAdShowedFullScreenContent();
    }

    @Override
    public void LTLoadAndShowInterstitialAd(Activity context, String ad_unit_id, String PositionId, String PositionName, String Extention) {
        LTLoadInterstitialAd(context, ad_unit_id);
        if (mInterstitial != null)
            LTShowInterstitialAd(context, PositionId, PositionName, Extention);
    }

    @Override
    public void LTLoadBannerAd(Activity context, String ad_unit_id, int width, int height) {
        if (empty(ad_unit_id)) {
            mBannerListener.onAdFailedToLoad("no ad unit id");
            return;
        }
        mBanner = ad_unit_id;
        mWidth = width;
        mHeight = height;
        mBannerListener.onAdLoaded();
    }

    @Override
    public void LTShowBannerAd(Activity context, String PositionId, String PositionName) {
        if (mBanner == null) {
            mBannerListener.onAdNoLoaded();
            return;
        }
        TextView banner = new TextView(context);
        banner.setText(mBanner);
        context.addContentView(banner, new ViewGroup.LayoutParams(mWidth, mHeight));
        mBanner = null;
    }

    @Override
    public void LTLoadAndShowBannerAd(Activity context, String ad_unit_id, int width, int height, String PositionId, String PositionName) {
        LTLoadBannerAd(context, ad_unit_id, width, height);
        if (mBanner != null)
            LTShowBannerAd(context, PositionId, PositionName);
    }

    @Override
    public void LTLoadRewardedAd(Activity context, String ad_unit_id) {
        if (empty(ad_unit_id)) {
            mRewardedListener.onAdFailedToLoad("no ad unit id");
            return;
        }
        mRewarded = ad_unit_id;
        mRewardedListener.onAdLoaded();
    }

    @Override
    public void LTShowRewardedAd(Activity context, final String PositionId, final String PositionName, String Extention) {
        if (mRewarded == null) {
            mRewardedListener.onAdNoLoaded();
            return;
        }
        new AlertDialog.Builder(context).setMessage(mRewarded + " " + mCustomData).setOnDismissListener(d -> {
            mRewardedListener.onUserEarnedReward(1, PositionName);
            mRewardedListener.onAdDismissedFullScreenContent();
        }).show();
        mRewarded = null;
        mRewardedListener.onAdShowedFullScreenContent();
    }

    @Override
    public void LTLoadAndShowRewardedAd(Activity context, String ad_unit_id, String PositionId, String PositionName, String Extention) {
        LTLoadRewardedAd(context, ad_unit_id);
        if (mRewarded != null)
            LTShowRewardedAd(context, PositionId, PositionName, Extention);
    }

    @Override
    public void Init(Activity mAct) {
    }

    @Override
    public void Destroyed() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
