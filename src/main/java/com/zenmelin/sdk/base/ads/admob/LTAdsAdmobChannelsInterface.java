/*
 * Abstract contract for an interstitial ad channel, loaded by LTAdsAdmobChannelsManage through
 * reflection; beyond the base-class hooks it covers a result listener, setup, loading by ad unit
 * id, showing at a named position, and both load and show in one call.
 */
package com.zenmelin.sdk.base.ads.admob;

import android.app.Activity;

import com.zenmelin.sdk.base.ads.admob.listener.LTAdsAdmobInterstitialListener;
import com.zenmelin.sdk.base.channels.LTBaseInterfaceClass;

public abstract class LTAdsAdmobChannelsInterface extends LTBaseInterfaceClass{
	public static final String Log_Tag = "LTAdsAdmob";
		
	public abstract void setmLTAdsAdmobInterstitialListener(LTAdsAdmobInterstitialListener mLTAdsAdmobInterstitialListener);//设置显示间广的回调函数。

	public abstract void initAdmob(Activity activity);

	public abstract void LTLoadInterstitialAd(Activity activity, String ad_unit_id);
	
	public abstract void LTShowInterstitialAd(Activity activity, String PositionId, String PositionName);

	public abstract void LTLoadAndShowInterstitialAd(Activity activity, String ad_unit_id,
			String PositionId, String PositionName);
}
