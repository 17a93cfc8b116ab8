// Stand-in for the AdMob plug-in (Google Mobile Ads is not here): an interstitial loads for any non-empty ad unit
// id, shows once as a dialog naming it, and is dismissed with the dialog; each step reaches the listener.
package com.zenmelin.android.channels.LTAdsAdmob;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;

import com.zenmelin.sdk.base.ads.admob.LTAdsAdmobChannelsInterface;
import com.zenmelin.sdk.base.ads.admob.listener.LTAdsAdmobInterstitialListener;

public class LTBase_AdsAdmob extends LTAdsAdmobChannelsInterface {
    private LTAdsAdmobInterstitialListener mListener;
    private String mLoaded;

    @Override
    public void setmLTAdsAdmobInterstitialListener(LTAdsAdmobInterstitialListener listener) {
        mListener = listener;
    }

    @Override
    public void initAdmob(Activity activity) {
        mListener.onInitializationFinished();
    }

    @Override
    public void LTLoadInterstitialAd(Activity activity, String ad_unit_id) {
        // Here the listener is told the outcome before this method returns, unlike Google Mobile
        // Ads, where an interstitial load finishes later through its load callback.
        if (ad_unit_id == null || ad_unit_id.isEmpty()) {
            mListener.onAdFailedToLoad("no ad unit id");
            return;
        }
        mLoaded = ad_unit_id;
        mListener.onAdLoaded();
    }

    @Override
    public void LTShowInterstitialAd(Activity activity, String PositionId, String PositionName) {
        if (mLoaded == null) {
            mListener.onAdNoLoaded();
            return;
        }
        new AlertDialog.Builder(activity).setMessage(mLoaded + " " + PositionName)
                .setOnDismissListener(d -> mListener.onAdDismissedFullScreenContent()).show();
        mLoaded = null;
        mListener.onAdShowedFullScreenContent();
    }

    @Override
    public void LTLoadAndShowInterstitialAd(Activity activity, String ad_unit_id, String PositionId, String PositionName) {
        LTLoadInterstitialAd(activity, ad_unit_id);
        if (mLoaded != null)
            LTShowInterstitialAd(activity, PositionId, PositionName);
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
