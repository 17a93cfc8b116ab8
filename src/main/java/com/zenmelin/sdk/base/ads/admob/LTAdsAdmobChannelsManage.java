/*
 * Loads the interstitial ad channel implementation by reflection and forwards calls to it. Unlike
 * the general ad manager, the lookup runs in the private constructor, so it happens once, on the
 * first getInstance call, and cannot be repeated. Each public method passes its arguments to the
 * loaded instance, or logs and returns when loading failed. A failed lookup therefore turns every
 * call into a no-op for the rest of the process.
 */
package com.zenmelin.sdk.base.ads.admob;

import android.app.Activity;

import com.zenmelin.sdk.base.ads.admob.listener.LTAdsAdmobInterstitialListener;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class LTAdsAdmobChannelsManage {
	private static final String TAG = "LTAdsAdmobChannelsManage -- ";
	private static LTAdsAdmobChannelsManage instance = null;

	/**
	 * Static and written only by initBaseClass, which runs once when the manager is created; null
	 * means no channel could be loaded.
	 */
	private static LTAdsAdmobChannelsInterface mAdsAdmob_Base = null;

	public static LTAdsAdmobChannelsManage getInstance(){
		if(instance == null){
			// The lock also covers the reflective loading, since that runs inside the constructor.
			synchronized (LTAdsAdmobChannelsManage.class){
				if(instance == null){
					instance = new LTAdsAdmobChannelsManage();
				}
			}
		}
		return instance;
	}

	private LTAdsAdmobChannelsManage() {
		initBaseClass();
	}


	/**
	 * The listener reaches the channel only if one was loaded; otherwise it is discarded and only
	 * a log line records it.
	 */
	public void setmLTAdsAdmobInterstitialListener(LTAdsAdmobInterstitialListener mLTAdsAdmobInterstitialListener){
		if(null == mAdsAdmob_Base)
		{
			Logs.i(LTAdsAdmobChannelsInterface.Log_Tag, TAG+"--->setmLTAdsAdmobInterstitialListener is NULL!!!");
			return ;
		}
		mAdsAdmob_Base.setmLTAdsAdmobInterstitialListener(mLTAdsAdmobInterstitialListener);
	}

	public void initAdmob(Activity activity)
	{
		if(null == mAdsAdmob_Base)
		{
			Logs.i(LTAdsAdmobChannelsInterface.Log_Tag, TAG+"--->initAdmob is NULL!!!");
			return ;
		}
		mAdsAdmob_Base.initAdmob(activity);
	}

	public void LTLoadInterstitialAd(Activity activity, String ad_unit_id)
	{
		if(null == mAdsAdmob_Base)
		{
			Logs.i(LTAdsAdmobChannelsInterface.Log_Tag, TAG+"--->LTLoadInterstitialAd is NULL!!!");
			return ;
		}
		mAdsAdmob_Base.LTLoadInterstitialAd(activity, ad_unit_id);
	}
	
	public void LTShowInterstitialAd(Activity activity, String PositionId, String PositionName)
	{
		if(null == mAdsAdmob_Base)
		{
			Logs.i(LTAdsAdmobChannelsInterface.Log_Tag, TAG+"--->LTShowInterstitialAd is NULL!!!");
			return ;
		}
		mAdsAdmob_Base.LTShowInterstitialAd(activity, PositionId, PositionName);
	}

	public void LTLoadAndShowInterstitialAd(Activity activity, String ad_unit_id,
			String PositionId, String PositionName){
		if(null == mAdsAdmob_Base)
		{
			Logs.i(LTAdsAdmobChannelsInterface.Log_Tag, TAG+"--->LTLoadAndShowInterstitialAd is NULL!!!");
			return ;
		}
		mAdsAdmob_Base.LTLoadAndShowInterstitialAd(activity, ad_unit_id, PositionId, PositionName);

	}



	/**
	 * Wraps init_BaseClass so that reflection errors are logged instead of propagating out of the
	 * constructor and getInstance.
	 */
	private void initBaseClass()
	{
		mAdsAdmob_Base = null;

		try {
			Logs.i("LTAdsAdmob", TAG+" initBaseClass  initBaseClass+++++++++++++++++++++++++++++");
			init_BaseClass();
		} catch (ClassNotFoundException e) {
			Logs.i("LTAdsAdmob", TAG+" init_BaseClass  ClassNotFoundException, e = "+e);
		} catch (IllegalAccessException e) {
			Logs.i("LTAdsAdmob", TAG+" init_BaseClass  IllegalAccessException, e = "+e);
		} catch (InstantiationException e) {
			Logs.i("LTAdsAdmob", TAG+" init_BaseClass  InstantiationException, e = "+e);
		}
	}

	private int init_BaseClass() throws IllegalAccessException, InstantiationException, ClassNotFoundException
	{
		String packageName = null;
		String className = null;

		Class yourClass = null;
		// This info class is under a different package than the general ad manager's, so each
		// manager finds its own channel.
		yourClass = Class.forName("com.zenmelin.android.channels.LTAdsAdmob.Info.LTBase_Channels_Info");

		Method method_package;
		Method method_class;

		try {
			method_package = yourClass.getDeclaredMethod("getPackageName");
			method_class = yourClass.getDeclaredMethod("getClassName");
			// The names stay null when either getter is missing or fails, since those errors are
			// caught and logged just below.
			packageName = (String) method_package.invoke(yourClass.newInstance());
			className = (String) method_class.invoke(yourClass.newInstance());
			Logs.i("LTAdsAdmob", TAG+" init_BaseClass  channels packageName = "+packageName+" ,className = "+ className);
		} catch (SecurityException e) {
			Logs.i("LTAdsAdmob", TAG+" init_BaseClass  SecurityException e = "+e);
		} catch (NoSuchMethodException e) {
			Logs.i("LTAdsAdmob", TAG+" init_BaseClass  NoSuchMethodException e = "+e);
		} catch (IllegalArgumentException e) {
			Logs.i("LTAdsAdmob", TAG+" init_BaseClass  IllegalArgumentException e = "+e);
		} catch (InvocationTargetException e) {
			Logs.i("LTAdsAdmob", TAG+" init_BaseClass  InvocationTargetException e = "+e);
		}

		// With package "com.example" and class "Interstitial", the class loaded is
		// "com.example.Interstitial", created through its no-argument constructor.
		if(!LTSDKUtils.isEmpty(packageName) && !LTSDKUtils.isEmpty(className))
		{
			mAdsAdmob_Base = (LTAdsAdmobChannelsInterface) Class.forName(packageName + "." + className).newInstance();
		}

		return 0;
	}

}
