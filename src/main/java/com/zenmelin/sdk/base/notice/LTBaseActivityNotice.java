/*
 * Singleton that asks the server, through LTBaseActivityNoticeUtil, whether an activity notice
 * exists, and then either reports whether it is new or shows it. isNotice compares the notice's
 * latestTime with the time last saved on the device under the key activityNotice.
 * OpenNoticeWebView shows a loading indicator and opens the notice URL in a full-screen dialog.
 * Both handle their results in the util's listener callbacks, which run on the main thread.
 */
package com.zenmelin.sdk.base.notice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动通知类
 * 
 */
public class LTBaseActivityNotice {

	private static LTBaseActivityNotice activityNotice = new LTBaseActivityNotice();
	private ActivityNoticeListener mActivityNoticeListener;

	public interface ActivityNoticeListener {
		void LTBaseExistNewNotice();

		void LTBaseNoNewNotice();
	}

	public static LTBaseActivityNotice getInstance() {
		return activityNotice;
	}

	private LTBaseActivityNotice() {

	}

	/**
	 * A null context or listener makes the call return without any callback. The listener is kept
	 * in a field, so a later call replaces the listener that an earlier pending answer will reach.
	 */
	public void isNotice(Context mContext, ActivityNoticeListener activityNoticeListener) {
		if (null == mContext) {
			Logs.i("LTBaseSDKLog", "activityNotice mContext is null!");
			return;
		}
		if (null == activityNoticeListener) {
			Logs.i("LTBaseSDKLog", "activityNoticeListener is null!");
			return;
		}
		mActivityNoticeListener = activityNoticeListener;
		LTBaseActivityNoticeUtil.getInstance(mContext).getData(new LTBaseActivityNoticeUtil.Listener() {

			@Override
			public void ishave(JSONObject str) {
				try {
					JSONObject jStr = new JSONObject(str.getString("notice"));
					final String noticeUrl = jStr.getString("noticeUrl");
					final String latestTime = jStr.getString("latestTime");

					// An empty URL or time in the notice is reported as no new notice.
					if (TextUtils.isEmpty(noticeUrl) || TextUtils.isEmpty(latestTime)) {
						mActivityNoticeListener.LTBaseNoNewNotice();
					} else {
						byte[] b = LTSDKUtils.getDataFromPhone(mContext, "activityNotice");
						if(b!=null){
							String latestTime2 = new String(b);
							Logs.i("LTBaseSDKLog", "latestTime="+latestTime);
							Logs.i("LTBaseSDKLog", "latestTime2="+latestTime2);
							// A notice counts as new when no time has been saved yet or the server
							// time is larger, and in both cases the server time is saved. Example:
							// saved 1000, server 1200 saves 1200 and reports new; the next check
							// with 1200 finds it not larger and reports none.
							if(Long.valueOf(latestTime)>Long.valueOf(latestTime2)){
								boolean flag = LTSDKUtils.saveDataToPhone(mContext, latestTime.getBytes(), "activityNotice");
								Logs.i("LTBaseSDKLog", "flag="+flag);
								mActivityNoticeListener.LTBaseExistNewNotice();
							}else{
								mActivityNoticeListener.LTBaseNoNewNotice();
							}
						}else{
							boolean flag = LTSDKUtils.saveDataToPhone(mContext, latestTime.getBytes(), "activityNotice");
							Logs.i("LTBaseSDKLog", "flag="+flag);
							mActivityNoticeListener.LTBaseExistNewNotice();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					mActivityNoticeListener.LTBaseNoNewNotice();
				}

			}

			@Override
			public void isnothave(JSONObject str) {
				mActivityNoticeListener.LTBaseNoNewNotice();

			}
		});
	}

	/**
	 * 显示最新的活动通知
	 * 
	 * @param activity
	 *            Activity
	 */
	public void OpenNoticeWebView(final Activity activity) {
		if (null == activity) {
			Logs.i("LTBaseSDKLog", "activityNotice mContext is null!");
			return;
		}
		// This loading indicator is stopped on every failure path below; on success it is left
		// running for the dialog's page callbacks to stop.
		LTLoading.show_Loading(activity, LTRhelperUtil.getString(activity, "ltbase_tip_loading"),false);
		LTBaseActivityNoticeUtil.getInstance(activity).getData(new LTBaseActivityNoticeUtil.Listener() {

			@Override
			public void ishave(JSONObject str) {
				try {
					JSONObject jStr = new JSONObject(str.getString("notice"));
					final String noticeUrl = jStr.getString("noticeUrl");
					if (TextUtils.isEmpty(noticeUrl)) {
						LTLoading.stop_Loading();
					} else {
						final LTBaseActivityNoticeWebview mWebView = new LTBaseActivityNoticeWebview(activity,
								LTRhelperUtil.getStyleResIDByName(activity,"ltbase_LoginDialog"));
						// The dialog is built in the callback but shown through runOnUiThread, and
						// a failure while showing stops the loading indicator.
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								try {
									mWebView.show_webview(noticeUrl);
								} catch (Exception e) {
									e.printStackTrace();
									LTLoading.stop_Loading();
								}
							}
						});
					}
				} catch (JSONException e) {
					e.printStackTrace();
					LTLoading.stop_Loading();
				}

			}

			@Override
			public void isnothave(JSONObject str) {
				LTLoading.stop_Loading();
			}
		});

	}
}
