/*
 * Public entry point for interstitial ads: a lazily created singleton that logs each call and
 * hands it, with arguments unchanged, to the LTAdsAdmobChannelsManage singleton, whose first use
 * loads the channel implementation that does the work.
 */
package com.zenmelin.sdk.base.ads.admob;

import android.app.Activity;

import com.zenmelin.sdk.base.ads.admob.listener.LTAdsAdmobInterstitialListener;
import com.zenmelin.sdk.utils.Log.Logs;

public class LTAdsAdmob {
	private static final String TAG = "LTBaseAdsAdmob -- ";
	private static LTAdsAdmob instance = null;

	public static LTAdsAdmob getInstance(){
		if(instance == null){
			synchronized (LTAdsAdmob.class){
				if(instance == null){
					instance = new LTAdsAdmob();
				}
			}
		}
		return instance;
	}

	private LTAdsAdmob() {
	}


	/**
	 * Forwarded to the loaded channel; if none was loaded, the listener is dropped and only a log
	 * line records it.
	 */
	public void setmLTAdsAdmobInterstitialListener(LTAdsAdmobInterstitialListener mLTAdsAdmobInterstitialListener){
		Logs.fi(TAG, "setmLTAdsAdmobInterstitialListener");
		LTAdsAdmobChannelsManage.getInstance().setmLTAdsAdmobInterstitialListener(mLTAdsAdmobInterstitialListener);
	}


	public void initAdmob(Activity activity)
	{
		Logs.fi(TAG, "initAdmob");
		LTAdsAdmobChannelsManage.getInstance().initAdmob(activity);
	}

	/**
	 * The first call into LTAdsAdmobChannelsManage, whether from here or from any other method,
	 * builds that manager and so runs its reflective channel lookup.
	 */
	public void LTLoadInterstitialAd(Activity activity, String ad_unit_id){
		Logs.fi(TAG, "LTLoadInterstitialAd...ad_unit_id="+ad_unit_id);
		LTAdsAdmobChannelsManage.getInstance().LTLoadInterstitialAd(activity, ad_unit_id);
	}

	public void LTShowInterstitialAd(Activity activity, String PositionId, String PositionName){
		Logs.fi(TAG, "LTShowInterstitialAd...");
		LTAdsAdmobChannelsManage.getInstance().LTShowInterstitialAd(activity, PositionId, PositionName);
	}

	public void LTLoadAndShowInterstitialAd(Activity activity, String ad_unit_id,
			String PositionId, String PositionName){
		Logs.fi(TAG, "LTLoadAndShowInterstitialAd...ad_unit_id="+ad_unit_id);
		LTAdsAdmobChannelsManage.getInstance().LTLoadAndShowInterstitialAd(activity, ad_unit_id, PositionId, PositionName);
	}

}
