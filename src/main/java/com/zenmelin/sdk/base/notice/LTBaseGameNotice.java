/*
 * Fetches game notices. getGameNotice turns the numeric type into a request name, builds a
 * LTBaseGameNoticeNet for it and passes that object's success or failure on to the caller's
 * listener.
 */
package com.zenmelin.sdk.base.notice;

import android.content.Context;

import com.zenmelin.sdk.base.Listener.LTBaseGameNoticeListener;
import com.zenmelin.sdk.utils.Log.Logs;

import org.json.JSONArray;

public class LTBaseGameNotice {
    private Context mContext;
    private LTBaseGameNoticeNet mLTBaseGameNoticeNet;
    private LTBaseGameNoticeListener ltBaseGameNoticeListener;
	
	public LTBaseGameNotice(Context pContext) { 
	     mContext = pContext; 
	}
	
	/**
	 * Type 0 asks for "login" notices and 1 for "activity" notices. Any other value reports
	 * getNoticeFail(0) without sending a request, and a null listener only logs and returns.
	 */
	public void getGameNotice(int pnoticeType, LTBaseGameNoticeListener plistener) {
	     ltBaseGameNoticeListener = plistener;
	     if(ltBaseGameNoticeListener == null) {
	    	 Logs.f("LTBaseSDKLog", " LTBaseGameNoticeListener is null, LTBaseGameNoticeListener 不能为null");
	    	 return;
	     }
	     String noticeType = "";
	     if(pnoticeType == 0) {
	    	 noticeType = "login";
	     }else if(pnoticeType == 1){
	    	 noticeType = "activity";
	     }else {
	    	 Logs.f("LTBaseSDKLog", " noticeType is null, noticeType 不能为null");
	    	 ltBaseGameNoticeListener.getNoticeFail(0);
	    	 return;
	     }
	     sendNet(noticeType);
	}
	
	/**
	 * Each call creates a new net object, replacing the one held in mLTBaseGameNoticeNet. Every
	 * failure code is reported as 0, and success passes the data array as a JSON string with the
	 * fixed arguments 1, 1.
	 */
	private void sendNet(String pNoticeType) {
		mLTBaseGameNoticeNet = new LTBaseGameNoticeNet(mContext, new LTBaseGameNoticeNet.GameNoticeNet_Net_callback() {
			@Override
			public void Success(JSONArray pRes_GameNotice) {
				ltBaseGameNoticeListener.getNoticeSuccess(1, 1, pRes_GameNotice.toString());
			}
			@Override
			public void Fail(int pError) {
				ltBaseGameNoticeListener.getNoticeFail(0);
			}
		});
		mLTBaseGameNoticeNet.sendGetNotice(pNoticeType);
	}
}
