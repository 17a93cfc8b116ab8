/*
 * Logs a user in with an access token. LoginByAccessToken builds a loginByAccessToken request from
 * the session data in LTBaseDataCollector, shows a loading dialog and sends the request with
 * startTask. Response closes the dialog, then either hands the raw reply to the optional listener
 * or parses it. A limited account gets a tip whose confirm button reports the failure; otherwise
 * the user info is stored, a login statistic may be sent, and mCallback receives the session id
 * and the data object.
 */
package com.zenmelin.sdk.base.account.net;

import android.content.Context;
import android.widget.Toast;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.statistics.LTStatisticsEntry;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.base.view.LTTip;
import com.zenmelin.sdk.base.view.LTToast;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LTBaseLoginByAccessToken extends LTBaseAccountNet {

	private LTTip mLTTip;
	/**
	 * Shadows the inherited context; this copy is used for the toasts, tips and strings in this
	 * class.
	 */
	private Context mContext;

	private static final String LOGINFLAG_Service_Login = "palm.platform.ucenter.loginByAccessToken";
	private LTBaseLoginByAccessToken_callback mLTBaseLoginByAccessToken_callback = null;

	public LTBaseLoginByAccessToken(Context context, Account_Net_callback callback) {
		super(context, callback);
		mContext = context;
	}
	
	public void setLoginByAccessCallback(LTBaseLoginByAccessToken_callback callback) {
		this.mLTBaseLoginByAccessToken_callback = callback;
	}

	public void LoginByAccessToken(String accessToken) {
		Url = LTBaseDataCollector.getInstance().getNetInitData().getUserCentreUrl();

		if (!IsUrl()) {
			return;
		}

		String result = null;
		try {
			JSONObject cjson_params = new JSONObject();
			cjson_params.put("service", LOGINFLAG_Service_Login);

			cjson_params.put("sessionId", LTBaseDataCollector.getInstance().getNetInitData().getSessionId());
			cjson_params.put("accessToken", accessToken);
			cjson_params.put("activateTokenId",
					LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getActivateTokenId()));

			Logs.i("LTBaseSDKLog", " LoginByAccessToken  cjson_params.toString() = " + cjson_params.toString());

			result = cjson_params.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		Logs.i("LTBaseSDKLog", "LoginByAccessToken  cjson_params.toString() = " + result.toString());
		// The loading dialog shown here is closed at the start of Response.
		LTLoading.show_Loading(LTBaseDataCollector.getInstance().getmActivity(),
				LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_tip_loading"), false);
		startTask(Url, result);
	}

	@Override
	protected boolean Response(String data) {
		Logs.i("LTBaseSDKLog", "LTBaseLoginByAccessToken  data== " + data);

		LTLoading.stop_Loading();

		// Field held per instance. Once set, every response of this instance is handed over raw and
		// mCallback is never called.
		if (mLTBaseLoginByAccessToken_callback != null) {
			mLTBaseLoginByAccessToken_callback.Data_Response(data);
			return true;
		}

		// Default failure text, used until errorDesc is read from the reply.
		message = LTRhelperUtil.getString(mContext, "ltbase_net_logincheck_fail");
		if (LTSDKUtils.isEmpty(data)) {
			LTToast.makeText(mContext, message, Toast.LENGTH_SHORT);
			mCallback.Fail(-1, message);
			return false;
		}

		try {
			JSONObject json = new JSONObject(data);
			String status = json.getString("status");
			// On the status-not-1 path, a non-numeric errorCode makes Integer.parseInt throw; the
			// catch then reports code 13.
			reset = json.getString("errorCode");
			message = json.getString("errorDesc");

			if ("1".equals(status)) {
				JSONObject dataJson = json.getJSONObject("data");
				JSONObject limit = dataJson.getJSONObject("limit");
				final String isLimit = limit.getString("isLimit");
				String limitDesc = limit.getString("limitDesc");

				// An isLimit of "1" blocks the login: the tip shows limitDesc, and only its
				// confirm button reports the failure with the server's code and text.
				if ("1".equals(isLimit)) {
					mLTTip = new LTTip(mContext, true,
							LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(),
									"ltbase_dialog_confirm"),
							null, limitDesc, new LTTip.OnTipClickListener() {

						@Override
						public void onClickConfirm() {
							mLTTip.cancel();
							mCallback.Fail(Integer.parseInt(reset), message);
						}

						@Override
						public void onClickCancel() {
						}
					});
					mLTTip.show();
					return false;
				} else {

					LTBaseDataCollector.getInstance().getUserInfo().praseToBaseInfo_Server(json);

					LTBaseDataCollector.getInstance().getUserInfo().setUserIsLTUser(1);

					String logintype = LTBaseDataCollector.getInstance().getUserInfo().getUserLoginType();
					// Only login types starting with "accessToken" are counted as a login; the
					// type is read from the user info that praseToBaseInfo_Server has just stored.
					if (logintype.startsWith("accessToken")) {
						LTStatisticsEntry.getInstance().sendAccountLogin();
					}

					// Success receives the session id as the token and only the data object, not
					// the whole reply.
					mCallback.Success(LTBaseDataCollector.getInstance().getNetInitData().getSessionId(), dataJson);
				}
			} else {
				LTToast.makeText(mContext, message, Toast.LENGTH_SHORT);
				mCallback.Fail(Integer.parseInt(reset), message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logs.i("LTBaseSDKLog", "LoginCheckResult, e == " + e);
			LTToast.makeText(mContext, message, Toast.LENGTH_SHORT);
			mCallback.Fail(13, message);
		}
		return true;
	}

	/**
	 * Written by Response and read later by the tip's confirm handler.
	 */
	private String reset, message;

	public interface LTBaseLoginByAccessToken_callback {
		void Data_Response(String data);
	}
}
