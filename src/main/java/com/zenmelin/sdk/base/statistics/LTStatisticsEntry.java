/*
 * Single shared entry point for the SDK's statistics calls. Each call builds a fresh
 * LTStatisticsMode and forwards its arguments to it, so this class itself keeps only the activity.
 * Registration and login also send analytics events through LTBaseSDK, with the user ID taken from
 * LTBaseDataCollector. Every send method, and savePushLog, is synchronized on the single instance,
 * so these calls run one at a time. saveGameInfoLog, the attribute calls, init and destroy are not
 * synchronized.
 */
package com.zenmelin.sdk.base.statistics;

import android.app.Activity;
import android.content.Context;

import com.bh.sdk.Interface.LTBaseSDK;
import com.zenmelin.sdk.base.LTBaseDataCollector;

import java.util.HashMap;

public class LTStatisticsEntry {
	private static LTStatisticsEntry mLTStatisticsEntry;
	public  Activity mActivity;

	private LTStatisticsEntry(){
	}
	
	/**
	 * Lazily creates the instance on first use. The second null check inside the lock stops two
	 * threads that both saw null from each creating an instance.
	 */
	public static LTStatisticsEntry getInstance() {
		if (mLTStatisticsEntry == null) {
			synchronized(LTStatisticsEntry.class) {
				if(mLTStatisticsEntry == null) {
					mLTStatisticsEntry = new LTStatisticsEntry();
				}
			}
		}
		return mLTStatisticsEntry;
	}
	
	public void initStatisticsLog(Activity activity){
		// Kept for getActivity. The analytics calls below take their activity from
		// LTBaseDataCollector instead of this field.
		mActivity = activity;
		LTStatisticsMode mode = new LTStatisticsMode();
		mode.initStatisticsLog(activity);
	}
	
	public Activity getActivity(){
		return mActivity;
	}
	
	public synchronized void SendInitStatistics(String url){
		LTStatisticsMode mode = new LTStatisticsMode();
		mode.SendInitStatistics(url );
	}
	
	public synchronized void sendAccountRegister(){
		LTStatisticsMode mode = new LTStatisticsMode();
		mode.sendAccountRegister();
		// One register call therefore produces the mode's register log plus a "registration" event
		// and a "login" event, all with the same user ID.
		sendAnalyticsRegister();
	}
	
	public synchronized void sendAnalyticsRegister(){
		HashMap<String,Object> logValue = new HashMap<String,Object>();
		// getUserInfo() is used directly, so user info must already be present in
		// LTBaseDataCollector before any register or login call.
		logValue.put("userId", LTBaseDataCollector.getInstance().getUserInfo().getUserID());
		LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog("registration", logValue);
		LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog("login", logValue);
	}
		
	public synchronized void sendAccountLogin(){
		LTStatisticsMode mode = new LTStatisticsMode();
		mode.sendAccountLogin();

		HashMap<String,Object> logValue = new HashMap<String,Object>();
		logValue.put("userId", LTBaseDataCollector.getInstance().getUserInfo().getUserID());
		// Only a "login" analytics event is sent here, unlike registration, which sends two
		// events.
		LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog("login", logValue);		
	}
	
	public synchronized void sendAccountLogout(){
		LTStatisticsMode mode = new LTStatisticsMode();
		mode.sendAccountLogout();
	}
	
	public synchronized void sendAccountLogonFail(String logonway,String tip,String errorcode){
		LTStatisticsMode mode = new LTStatisticsMode();
		mode.sendAccountLogonFail(logonway,tip,errorcode );
	}
		
	public synchronized void sendSdkEventLog(String funcflag,String functionKey,HashMap<String,Object> LogValue){
		LTStatisticsMode mode = new LTStatisticsMode();
		mode.sendSdkEventLog(funcflag,functionKey,LogValue);		
	}
	
	public synchronized void sendGameInfoLog(String funcflag,String functionKey,HashMap<String,Object> LogValue){
		LTStatisticsMode mode = new LTStatisticsMode();
		mode.sendGameInfoLog(funcflag,functionKey,LogValue);		
	}
	
	public void saveGameInfoLog(String funcflag,String functionKey,HashMap<String,Object> LogValue){
		LTStatisticsMode mode = new LTStatisticsMode();
		mode.saveGameInfoLog(funcflag,functionKey,LogValue);			
	}
	
	public synchronized void savePushLog( String logfuncflag, String logInfoKey, HashMap<String, Object> LogValue,Context context ){
		LTStatisticsMode mode = new LTStatisticsMode();
		mode.savePushLog(logfuncflag, logInfoKey, LogValue,context );			
	}
	
	public void setSpecialAttributes(HashMap<String,String> SpecialAttr){
		LTStatisticsMode mode = new LTStatisticsMode();
		mode.setSpecialAttributes(SpecialAttr);		
	}
	
	public void cleanSpecialAttributes(){
		LTStatisticsMode mode = new LTStatisticsMode();
		mode.cleanSpecialAttributes();			
	}
	
	public void destroyStatistics(){
		LTStatisticsMode mode = new LTStatisticsMode();
		// Only stops the heartbeat through the mode. The stored activity is kept.
		mode.stopHeartBeatLog();
	}	
}
