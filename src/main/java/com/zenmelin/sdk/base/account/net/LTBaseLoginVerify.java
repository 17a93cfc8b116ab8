/*
 * Performs a third-party hidden login. start checks the user-centre URL, then builds a
 * thirdHiddenLogin request from the session data, the platform id given at construction, and the
 * caller's key-value pairs nested under sdkParams, and sends it with startTask. When
 * isResponseAllData is set, Response passes the raw reply to onComplete_Success. Otherwise it
 * parses the reply: a limited account gets a tip, and in other cases the user info is stored, a
 * register or login statistic is sent, and the listener receives the session id and the data
 * object as a string. When the stored user's limit value is 3, a web view opens instead of calling
 * the listener.
 */
package com.zenmelin.sdk.base.account.net;

import android.content.Context;
import android.widget.Toast;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.account.ui.LTAccountLoginWebview;
import com.zenmelin.sdk.base.net.LTNetBase;
import com.zenmelin.sdk.base.statistics.LTStatisticsEntry;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTTip;
import com.zenmelin.sdk.base.view.LTToast;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class LTBaseLoginVerify extends LTNetBase {

	private LTTip mLTTip;

	private Context mContext;
	private String userPlatformId;
	/**
	 * When true, every non-empty reply is passed to onComplete_Success as it is, with no status
	 * check, parsing or statistics.
	 */
	private boolean isResponseAllData = false;

	public void setResponseAllData(boolean isResponseAllData) {
		this.isResponseAllData = isResponseAllData;
	}

	protected OnCompleteListener mOnCompleteListener;

	public LTBaseLoginVerify(Context con, String formId,
			OnCompleteListener callback) {
		super(con);
		mContext = con;
		// A null platform id is sent as an empty string through isStringNull.
		userPlatformId = formId;
		mOnCompleteListener = callback;
	}

	public void start(HashMap<String, String> logindata) {

		String url = LTBaseDataCollector.getInstance().getNetInitData()
				.getUserCentreUrl();
		// A missing URL fails at once with code -2. An empty request, which results from a
		// JSONException while building it, fails with code 14.
		if (LTSDKUtils.isEmpty(url)) {
			String tiperror = LTRhelperUtil.getString(mContext,"ltbase_net_usercenterurl_error");
			LTToast.makeText(mContext,tiperror, Toast.LENGTH_SHORT);
			mOnCompleteListener.onComplete_Fail(-2, tiperror);
			return;
		}

		final String req = LoginCheck(logindata);

		if (LTSDKUtils.isEmpty(req)) {
			String tiperror = LTRhelperUtil.getString(mContext,"ltbase_tip_paramserror");
			LTToast.makeText(mContext, tiperror, Toast.LENGTH_SHORT);
			mOnCompleteListener.onComplete_Fail(14,tiperror);
			return;
		}
		
		startTask(url, req);
	}

	private String LoginCheck(HashMap<String, String> logindata) {
		String result = null;
		try {
			JSONObject cjson_params = new JSONObject();
			JSONObject cjson_sdkparams = new JSONObject();

			cjson_params.put("service","palm.platform.ucenter.thirdHiddenLogin");

			cjson_params.put("sessionId", LTBaseDataCollector.getInstance().getNetInitData().getSessionId());
			cjson_params.put("userPlatformId", isStringNull(userPlatformId));// 用户平台标志
			// Each map entry becomes a string field of sdkParams; an empty map sends an empty
			// object.
			Iterator iter = logindata.keySet().iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				String val = logindata.get(key);
				cjson_sdkparams.put(key, val);
			}
			cjson_params.put("sdkParams", cjson_sdkparams);
			cjson_params.put(
					"activateTokenId",
					LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance()
							.getNetInitData().getActivateTokenId()));

			Logs.i("LTBaseSDKLog", " LoginCheck  cjson_params.toString() = "
					+ cjson_params.toString());

			result = cjson_params.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Null when any put throws, which start treats as a parameter error.
		return result;
	}

	@Override
	protected boolean Response(String data) {
		Logs.i("LTBaseSDKLog", "LoginCheckResult  data== " + data);
		message = LTRhelperUtil.getString(mContext,"ltbase_net_logincheck_fail");
		// An empty reply reports code -1 and returns false, and no toast is shown.
		if (LTSDKUtils.isEmpty(data)) {
			mOnCompleteListener.onComplete_Fail(-1, message);
			return false;
		}
		if (isResponseAllData) {
			Logs.i("LTBaseSDKLog", "LoginCheckResult  isResponseAllData...");
			mOnCompleteListener.onComplete_Success(LTBaseDataCollector
					.getInstance().getNetInitData().getSessionId(), data);
			return true;
		}

		try {
			JSONObject json = new JSONObject(data);
			String status = json.getString("status");
			reset = json.getString("errorCode");
			message = json.getString("errorDesc");

			if ("1".equals(status)) {
				JSONObject dataJson = json.getJSONObject("data");
				JSONObject limit = dataJson.getJSONObject("limit");
				final String isLimit = limit.getString("isLimit");
				String limitDesc = limit.getString("limitDesc");

				// isLimit是否限制用户的登录状态(1为限制，0为不限制)
				if ("1".equals(isLimit)) {
					mLTTip = new LTTip(mContext,true,LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_dialog_confirm"),
							null,	limitDesc, new  LTTip.OnTipClickListener() {

								@Override
								public void onClickConfirm() {
									mLTTip.cancel();
                                     mOnCompleteListener.onComplete_Fail(Integer.parseInt(reset),message);
								}

								@Override
								public void onClickCancel() {

								}
							});
					mLTTip.show();
					return false;
				}
				LTBaseDataCollector.getInstance().getUserInfo()
						.praseToBaseInfo_Server(json);

				LTBaseDataCollector.getInstance().getUserInfo()
						.setUserIsLTUser(1);

				String logintype = LTBaseDataCollector.getInstance().getUserInfo().getUserLoginType();
				if ("thirdHiddenRegister"
						.equals(logintype)) {
					LTStatisticsEntry.getInstance().sendAccountRegister();
				} else if ("thirdHiddenLogin"
						.equals(logintype)) {
					LTStatisticsEntry.getInstance().sendAccountLogin();
				}
				// Overwrites userName with an empty string in the data passed to the listener,
				// whatever the server sent.
				dataJson.put("userName", "");
				// A stored limit value of 3 opens the web view at the getCdkPromptUrl address; on
				// this path the listener is not called.
				if (LTBaseDataCollector.getInstance().getUserInfo()
						.getUserLoginIsLimit() == 3) {
					LTAccountLoginWebview.getInstance(mContext
							)
							.show_webview_login(LTBaseDataCollector
									.getInstance().getNetInitData()
									.getCdkPromptUrl());
				} else {
					mOnCompleteListener
							.onComplete_Success(LTBaseDataCollector
									.getInstance().getNetInitData()
									.getSessionId(), dataJson.toString());
				}
			} else if ("0".equals(status)) {
				// For status "0", only this error code shows a toast. Every non-1 status reports
				// the parsed code; for example, "01020013" parses to 1020013.
				if ("01020013".equals(reset)) {
					LTToast.makeText(mContext, message, Toast.LENGTH_SHORT);
				}
				mOnCompleteListener.onComplete_Fail(Integer.parseInt(reset),message);
			}else{
				mOnCompleteListener.onComplete_Fail(Integer.parseInt(reset),message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logs.i("LTBaseSDKLog", "LoginCheckResult, e == " + e);
			// JSON errors, missing keys and a non-numeric errorCode on the failure paths all
			// report code 13 with the message last set.
			mOnCompleteListener.onComplete_Fail(13,message);
		}
		return true;
	}

	public interface OnCompleteListener {
		public void onComplete_Success(String token, String info);
		public void onComplete_Fail(int resetCode, String info);
	}

	/**
	 * Written by Response and read later by the tip's confirm handler.
	 */
	private String reset, message;

	private String isStringNull(String arg) {
		return arg == null ? "" : arg;
	}
}
