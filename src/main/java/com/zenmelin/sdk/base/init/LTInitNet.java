/*
 * Runs the SDK's user-center init network request. startInit builds a JSON body from the locally
 * stored init data and posts it to the first init URL through the inherited startTask, and
 * Response handles the reply. The isInitNeting flag is set once the request is being built and is
 * cleared in Response. mFlag carries the caller's flag through to whichever InitSuccess or
 * InitFail callback ends the attempt. A parsed reply also refreshes two float view parts and
 * starts the account heartbeat, and each outcome sends a tracking point.
 */
package com.zenmelin.sdk.base.init;

import android.content.Context;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.callback.InitNetCallback;
import com.zenmelin.sdk.base.floatview.LTBaseFloatView;
import com.zenmelin.sdk.base.net.LTNetBase;
import com.zenmelin.sdk.utils.Log.Logs;

import org.json.JSONException;
import org.json.JSONObject;

public class LTInitNet extends LTNetBase {
	/**
	 * Flag values passed to startInit and handed back unchanged to the callback.
	 */
	public static int INIT_NET_INIT = 0;
	public static int INIT_NET_LOGIN = 1;
	private InitNetCallback mCallback;
	private int mFlag = INIT_NET_INIT;
	/**
	 * While true, startInit returns at once without calling either callback.
	 */
	private boolean isInitNeting = false;
	
	public LTInitNet(Context context, InitNetCallback callback) {
		super(context);
		mCallback = callback;
	}
	
	public void startInit(int flag) {
		// A call made while a request is pending is dropped, so that caller's flag never reaches a
		// callback.
		if(isInitNeting) {
			 return;
		}
		// A missing URL fails before the busy flag is set, so a later call can retry straight
		// away.
		if(LTBaseDataCollector.getInstance().getLocalInitData().getInitUrl() == null) {
			Logs.i("LTBaseSDKLog"," 联网失败 INITURL == NULL");
			LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_ucenterinit_start","用户中心初始化开始", "初始化",
					"初始化","url: null");
			LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_ucenterinit_fail","用户中心初始化失败", "初始化",
					"初始化"," 联网失败 INITURL == NULL");
			 mCallback.InitFail(flag);
			return;
		}
		// Clears the shared success marker before a new attempt begins.
		LTBaseDataCollector.getInstance().isBaseNetInitSuccess = false;
		isInitNeting = true;
		mFlag = flag;
		try {
			LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_ucenterinit_start","用户中心初始化开始", "初始化",
					"初始化","url: " + LTBaseDataCollector.getInstance().getLocalInitData().getInitUrl()[0]);
			JSONObject jObject = new JSONObject();
			jObject.put("service", "palm.platform.ucenter.init");
			// pCode joins the four ids with no separator; for example, ids 1, 2, 3 and 4 give
			// "1234".
			String pcode = LTBaseDataCollector.getInstance().getLocalInitData().getServiceId() + 
			LTBaseDataCollector.getInstance().getLocalInitData().getChannelId() + 
			LTBaseDataCollector.getInstance().getLocalInitData().getDeviceGroupId() + 
			LTBaseDataCollector.getInstance().getLocalInitData().getLocaleId();
			jObject.put("pCode", pcode);
			jObject.put("netSourceInfo", LTBaseDataCollector.getInstance().getNetSourceInfo());
			jObject.put("netSource", "1");
			jObject.put("userType", "");
			jObject.put("signKey", LTBaseDataCollector.getInstance().getApkSignMD5());
			jObject.put("apkMd5", "");
			jObject.put("extra_csharp", "");

			// Only the first entry of the init URL array is used.
			this.startTask(LTBaseDataCollector.getInstance().getLocalInitData().getInitUrl()[0], jObject.toString());
			
		} catch (JSONException e) {
			Logs.i("LTBaseSDKLog"," 联网失败 数据出现异常");
			LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_ucenterinit_fail","用户中心初始化失败", "初始化",
					"初始化"," 联网失败 数据出现异常");
			e.printStackTrace();
			mCallback.InitFail(flag);
		}
	}
	
	/**
	 * Changes which flag the pending reply reports to the callback.
	 */
	public void setflag(int flag) {
		mFlag = flag;
	}

	public boolean isInitNeting () {
		return isInitNeting;
	}

	/**
	 * Returns true for every reply. Both a null or empty reply and a failed parse end in InitFail
	 * with the stored mFlag.
	 */
	@Override
	protected boolean Response(String response) {
	     Logs.i("LTBaseSDKLog", " Response response = " + response);
	     if(response != null && response.length() > 0 ) {
	    	 if(LTBaseDataCollector.getInstance().getNetInitData().praseToBaseInfo(response) == true) {
	    		 LTBaseDataCollector.getInstance().getOaid();
				 LTBaseFloatView.getInstance(LTBaseDataCollector.getInstance().getmActivity()).updateViewAgreement();
				 LTBaseFloatView.getInstance(LTBaseDataCollector.getInstance().getmActivity()).updateViewCustomerView();
	    		 mCallback.InitSuccess(mFlag);
				 LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_ucenterinit_success","用户中心初始化成功", "初始化",
						"初始化", " 联网成功数据为:" + response );
	    		 LTBaseDataCollector.getInstance().getLTAccountHeartBeat().startHeartbeat();
	    		 // On success the busy flag is cleared only after the callback, so a startInit made
	    		 // from inside InitSuccess here is ignored.
	    		 isInitNeting = false;
	    	 } else {
	    		 Logs.i("LTBaseSDKLog", " Response praseToBaseInfo fail = ");
	    		 LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_ucenterinit_fail","用户中心初始化失败", "初始化",
						"初始化", " 联网失败 返回的数据解析失败数据为:" + response );

	    		 // Here the flag is cleared before InitFail, unlike the success path, so a retry
	    		 // started from the failure callback is accepted.
	    		 isInitNeting = false;
	    		 mCallback.InitFail(mFlag);
	    	 }
			 return true; 
	     } else {
			 LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_ucenterinit_fail","用户中心初始化失败", "初始化",
					"初始化", " 联网失败 返回的数据为null" );
			isInitNeting = false;
	     	 mCallback.InitFail(mFlag);
	     	 return true;
	     }
	}
}
