/*
 * Loads one ad channel implementation at runtime and relays calls to it. init asks an info class,
 * found by a fixed name, for a package and class name. It creates that class into a static field
 * and calls its Init with the activity. Every other method, lifecycle hooks and ad calls alike,
 * forwards to that instance, or only logs and returns when none was loaded. Calls made before
 * init, or after a failed init, therefore do nothing.
 */
package com.zenmelin.sdk.base.ads;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/*************************************************************************************************************
 * Function: 
 *   广告 管理类
 ***************************************************************************************************************/
public class LTAdsChannelsManage {
	private static final String TAG = "LTAdsChannelsManage -- ";
	/**
	 * Created lazily by getInstance; the constructor is private, so getInstance is the only way to
	 * obtain one.
	 */
	private static LTAdsChannelsManage instance = null;
	
	/**
	 * Static, so the loaded channel is shared through the class itself; it is set only by
	 * init_BaseClass and cleared at the start of each init call.
	 */
	private static LTAdsChannelsInterface 	mLTAds_Base = null;

	private LTAdsChannelsManage() {
		super();
	}

	/**
	 * Double-checked creation: the outer test skips the lock once the instance exists, and the
	 * inner test keeps two threads that both passed the outer test from each creating one.
	 */
	public static LTAdsChannelsManage getInstance(){
		if(instance == null){
			synchronized (LTAdsChannelsManage.class){
				if(instance == null){
					instance = new LTAdsChannelsManage();
				}
			}
		}
		return instance;
	}
	
	public LTAdsChannelsInterface getAdsBase()
	{
		return mLTAds_Base;
	}
	
	/**
	 * Can be called more than once; each call drops the previous channel and loads a fresh one.
	 * Errors from finding or creating the classes are logged, not thrown, and leave the channel
	 * null.
	 */
	public void init(Activity activity)
	{
		// Cleared first so a failed load does not leave an earlier channel in place.
		mLTAds_Base = null;
		
			try {
				Logs.i("LTAds", TAG+" init_BaseClass  init+++++++++++++++++++++++++++++");
				init_BaseClass();
				// Init runs only when the reflective load produced an instance.
				if(null != mLTAds_Base)
				{
					mLTAds_Base.Init(activity);
				}
			} catch (ClassNotFoundException e) {
				Logs.i("LTAds", TAG+" init_BaseClass  ClassNotFoundException, e = "+e);
			} catch (IllegalAccessException e) {
				Logs.i("LTAds", TAG+" init_BaseClass  IllegalAccessException, e = "+e);
			} catch (InstantiationException e) {
				Logs.i("LTAds", TAG+" init_BaseClass  InstantiationException, e = "+e);
			}
	}

	/**
	 * Resolves the channel class in two steps: a fixed info class supplies the names, then the
	 * named class is created with its no-argument constructor.
	 */
	private int init_BaseClass() throws IllegalAccessException, InstantiationException, ClassNotFoundException
	{
		String packageName = null;
		String className = null;

		Class yourClass = null;

		// Throws ClassNotFoundException when the info class is absent from the build; init catches
		// and logs it.
		yourClass = Class.forName("com.zenmelin.android.channels.LTAds.Info.LTBase_Channels_Info");

		Method method_package;
		Method method_class;

		try {
			method_package = yourClass.getDeclaredMethod("getPackageName");
			method_class = yourClass.getDeclaredMethod("getClassName");
			// Each getter is called on its own newly created info instance; a failed lookup or
			// call is logged below and leaves the names null.
			packageName = (String) method_package.invoke(yourClass.newInstance());
			className = (String) method_class.invoke(yourClass.newInstance());
			Logs.i("LTAds", TAG+" init_BaseClass  channels packageName = "+packageName+" ,className = "+ className);
		} catch (SecurityException e) {
			Logs.i("LTAds", TAG+" init_BaseClass  SecurityException e = "+e);
		} catch (NoSuchMethodException e) {
			Logs.i("LTAds", TAG+" init_BaseClass  NoSuchMethodException e = "+e);
		} catch (IllegalArgumentException e) {
			Logs.i("LTAds", TAG+" init_BaseClass  IllegalArgumentException e = "+e);
		} catch (InvocationTargetException e) {
			Logs.i("LTAds", TAG+" init_BaseClass  InvocationTargetException e = "+e);
		}

		// Both names must be non-empty according to LTSDKUtils.isEmpty; otherwise the channel
		// stays null and every forwarding method becomes a logged no-op.
		if(!LTSDKUtils.isEmpty(packageName) && !LTSDKUtils.isEmpty(className))
		{
			// The two parts are joined with a dot, e.g. package "com.example.ads" and class
			// "MyAds" give "com.example.ads.MyAds".
			mLTAds_Base = (LTAdsChannelsInterface) Class.forName(packageName + "." + className).newInstance();
		}

		return 0;
	}
	
	/**
	 * Each forwarding method below follows the same pattern: it logs and returns when no channel
	 * is loaded, and otherwise passes its arguments through unchanged.
	 */
	public void Destroyed()
	{
		if(null == mLTAds_Base)
		{
			Logs.i("LTAds", TAG+"--->Destroyed() mCharging_Base is NULL!!!");
			return ;
		}
		mLTAds_Base.Destroyed();
	}

	public void ConfigurationChanged(Configuration newConfig)
	{
		if(null == mLTAds_Base)
		{
			Logs.i("LTAds", TAG+"--->ConfigurationChanged(Configuration newConfig) mCharging_Base is NULL!!!");
			return ;
		}
		mLTAds_Base.onConfigurationChanged(newConfig);
	}
	
	public void onCreate(Bundle savedInstanceState){
		if(null == mLTAds_Base)
		{
			Logs.i("LTAds", TAG+"--->onCreate() mCharging_Base is NULL!!!");
			return ;
		}
		mLTAds_Base.onCreate(savedInstanceState);
	}

	public void onStart(){
		if(null == mLTAds_Base)
		{
			Logs.i("LTAds", TAG+"--->onStart() mCharging_Base is NULL!!!");
			return ;
		}
		mLTAds_Base.onStart();
	}

	public void onResume(){
		if(null == mLTAds_Base)
		{
			Logs.i("LTAds", TAG+"--->onResume() mCharging_Base is NULL!!!");
			return ;
		}
		mLTAds_Base.onResume();
	}

	public void onPause(){
		if(null == mLTAds_Base)
		{
			Logs.i("LTAds", TAG+"--->onPause() mCharging_Base is NULL!!!");
			return ;
		}
		mLTAds_Base.onPause();
	}

	public void onStop(){
		if(null == mLTAds_Base)
		{
			Logs.i("LTAds", TAG+"--->onStop() mCharging_Base is NULL!!!");
			return ;
		}
		mLTAds_Base.onStop();
	}

	public void onRestart(){
		if(null == mLTAds_Base)
		{
			Logs.i("LTAds", TAG+"--->onRestart() mCharging_Base is NULL!!!");
			return ;
		}
		mLTAds_Base.onRestart();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data){
		if(null == mLTAds_Base)
		{
			Logs.i("LTAds", TAG+"--->onActivityResult() mCharging_Base is NULL!!!");
			return ;
		}
		mLTAds_Base.onActivityResult(requestCode, resultCode, data);
	}
	
	public void onNewIntent(Intent intent){
		if(null == mLTAds_Base)
		{
			Logs.i("LTAds", TAG+"--->onNewIntent() mCharging_Base is NULL!!!");
			return ;
		}
		mLTAds_Base.onNewIntent(intent);
	}


/**
 * The ad id goes to the channel as given; no null or empty check happens here.
 */
public void LTLoad_Ads(String adid)
{
	if(null == mLTAds_Base)
	{
		Logs.i("LTAds", TAG+"--->LTLoad_Ads() mCharging_Base is NULL!!!");
		return ;
	}
	mLTAds_Base.LTLoad_Ads(adid);
}

public void LTShow_Ads(String adid)
{
	if(null == mLTAds_Base)
	{
		Logs.i("LTAds", TAG+"--->LTShow_Ads() mCharging_Base is NULL!!!");
		return ;
	}
	mLTAds_Base.LTShow_Ads(adid);
}

public void LTLoadShow_Ads(String adid)
{
	if(null == mLTAds_Base)
	{
		Logs.i("LTAds", TAG+"--->LTLoadShow_Ads() mCharging_Base is NULL!!!");
		return ;
	}
	mLTAds_Base.LTLoadShow_Ads(adid);
}
}
