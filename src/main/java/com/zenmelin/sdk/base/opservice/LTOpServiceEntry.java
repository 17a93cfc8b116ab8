/*
 * Singleton entry point for the service-question page. EnterServiceQuestion refreshes the question
 * URL and opens it in a LTOpServiceWebview on the main thread. getNewReplyInfo refreshes the same
 * URL, asks LTOpServiceNet for reply status and maps the result to a small integer for the caller.
 * Both paths call setInitUrl first, so initUrl follows the current init data.
 */
package com.zenmelin.sdk.base.opservice;

import android.os.Handler;
import android.os.Looper;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import org.json.JSONObject;

public class LTOpServiceEntry {
	/**
	 * volatile together with the double check in getInstance makes other threads see a fully built
	 * instance once the field is non-null.
	 */
	private static volatile LTOpServiceEntry instance = null;
	public LTOpServiceWebview mWebView;
	private String initUrl;
	private LTOpServiceReplyCallBack mOpServiceReplyCallBack;
	
	public interface LTOpServiceReplyCallBack {
	   public void LTOpServiceResult(int pReply);	
    }
	
	private LTOpServiceEntry() {
	}
	
	public static LTOpServiceEntry getInstance() {
		if (instance == null) {
			synchronized (LTOpServiceEntry.class) {
				if (instance == null)
					instance = new LTOpServiceEntry();
			}
		}
		return instance;
	}
	
	/**
	 * setInitUrl runs on the caller's thread, while the webview is built and shown on the main
	 * looper. The activity comes from LTBaseDataCollector, not from LTOpServiceActivity.
	 */
	public void EnterServiceQuestion() {	 
	   setInitUrl();
	   new Handler(Looper.getMainLooper()).post(new Runnable() {
		   @Override
		   public void run() {
			 mWebView = new LTOpServiceWebview(LTBaseDataCollector.getInstance().getmActivity());
		     mWebView.show_webview(initUrl, null);
		   }
	    });
	}
	
	/**
	 * Reports 0 when myStatus is "0", 1 for any other myStatus, and 2 when the request fails or
	 * the reply has no myStatus. The listener sits in a field, so a later call replaces the
	 * listener that an earlier pending request will report to.
	 */
	public void getNewReplyInfo(LTOpServiceReplyCallBack plistener) {
		setInitUrl();
		mOpServiceReplyCallBack = plistener;
		LTOpServiceNet.getInstance(LTOpServiceActivity.mOpService_Activity).getNewReplyInfo(new LTOpServiceCallBack() {
			@Override
			public void LTOpServiceSuccess(JSONObject pJson) {
                try {
				  String ret = pJson.getString("myStatus");
				  if(ret.equals("0")) {
					  mOpServiceReplyCallBack.LTOpServiceResult(0);
				  }else {
					  mOpServiceReplyCallBack.LTOpServiceResult(1);
				  }
                }catch (Exception e) {
        		    mOpServiceReplyCallBack.LTOpServiceResult(2);	
        	    }
			}
			@Override
			public void LTOpServiceFail(JSONObject pJson) {
				mOpServiceReplyCallBack.LTOpServiceResult(2);	
			}
	    });
	}
	
	/**
	 * initUrl becomes the account-question URL from init data whenever the front URL is non-empty,
	 * and "" when it is empty. The host cut into tempInitUrl is only logged.
	 */
	private void setInitUrl() {
		String gscUrl =  LTBaseDataCollector.getInstance().getNetInitData().getGscFrontUrl();
	    if(LTSDKUtils.isEmpty(gscUrl)) {
	    	initUrl = "";
	    	return;
	    }
		String subGscUrl = "";
		String tempInitUrl="";
	    if (gscUrl.startsWith("http://")) {
				subGscUrl = gscUrl.substring("http://".length());
		} else if (gscUrl.startsWith("https://")) {
				subGscUrl = gscUrl.substring("https://".length());
		}
	    tempInitUrl = subGscUrl.indexOf("/") >= 0 ? subGscUrl.substring(0, subGscUrl.indexOf("/")) : subGscUrl;
	    Logs.i("LTBaseSDKLog", "service tempInitUrl ="+tempInitUrl);
	    initUrl = LTBaseDataCollector.getInstance().getNetInitData().getAccountQuestionUrl();
	}
	
	public String getInitUrl() {
		return initUrl;
	}
}
