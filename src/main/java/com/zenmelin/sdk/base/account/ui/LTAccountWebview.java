/*
 * Shows the account pages inside a dialog web view and connects their JavaScript bridge calls to
 * the native account state. Each show_webview call registers a fixed set of named handlers on
 * mWebView. Every handler decodes the page's payload with LTSDKUtils.WebViewDataDeCode and acts on
 * one of two things: the shared current user held by LTBaseDataCollector, or rows kept through
 * LTUserInfoDatabase. It then answers through its CallBackFunction with text passed through
 * WebViewDataEnCode. Notify handlers change the current user only when the payload's userId
 * matches it, and then persist it. The login handler picks one of three network requests from the
 * stored user's type and login type, and JSpraseToBaseInfo is the one shape in which users are
 * sent back to the page.
 */
package com.zenmelin.sdk.base.account.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.Listener.LTBaseExtendListener;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNet;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNetCreateRandomDeviceId;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNetLogin;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNetLoginQuick;
import com.zenmelin.sdk.base.account.net.LTBaseLoginByAccessToken;
import com.zenmelin.sdk.base.bean.LTUserInfo;
import com.zenmelin.sdk.base.bean.LTUserInfoDatabase;
import com.zenmelin.sdk.base.channels.LTChannelsManage;
import com.zenmelin.sdk.base.floatview.LTBaseFloatManager;
import com.zenmelin.sdk.base.jswebview.LTJsWebviewBase;
import com.zenmelin.sdk.base.share.LTLoginCheck;
import com.zenmelin.sdk.base.statistics.LTStatisticsEntry;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.utils.jsbridge.BridgeHandler;
import com.zenmelin.utils.jsbridge.CallBackFunction;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A dialog-style web view for account pages. Each bridge handler lives in its own invoke method,
 * and show_webview calls these through normal virtual dispatch, so a subclass can replace one
 * handler by overriding its method without touching the others.
 */
@SuppressLint("NewApi")
public class LTAccountWebview extends LTJsWebviewBase {

	/**
	 * These three fields are overwritten on every invokeSdkUserLogin call with new request objects
	 * bound to that call's callback. At most one of them is started per call, chosen from the
	 * stored user's type.
	 */
	protected LTBaseAccountNetLogin mAccount_Net_Login;
	/**
	 * Started only for user type 1, with the random device id saved on this device.
	 */
	protected LTBaseAccountNetLoginQuick mAccount_Net_Quick;
	/**
	 * Started for token-style login types and for every user type other than 0 or 1, using the
	 * token saved with the user.
	 */
	protected LTBaseLoginByAccessToken mLTBaseLoginByAccessToken;

	/**
	 * Falls back to a translucent, full-screen theme without a title bar, the same default as the
	 * constructor that takes only a callback.
	 */
	public LTAccountWebview(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
	}

	public LTAccountWebview(Context context, int theme) {
		super(context, theme);

	}

	/**
	 * The close callback is handed to the base class. setWebview_Base_Close_callback can swap it
	 * later.
	 */
	public LTAccountWebview(Context context, int theme, ZenmeLin_Webview_Base_Close_callback callback) {
		super(context, theme, callback);
	}

	public LTAccountWebview(Context context, ZenmeLin_Webview_Base_Close_callback callback) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, callback);
	}

	@Override
	public void setWebview_Base_Close_callback(ZenmeLin_Webview_Base_Close_callback callback) {
		super.setWebview_Base_Close_callback(callback);
	}

	/**
	 * Forwards with null login result data, so the base class always receives the two-argument
	 * form.
	 */
	@Override
	public void show_webview(String url) {
		show_webview(url, null);
	}

	/**
	 * The base class shows the page first, and only then is every bridge handler registered under
	 * its fixed name, which must match the name the page calls. Handlers are registered again,
	 * under the same names, each time a page is shown.
	 */
	@Override
	public void show_webview(String url, JSONObject loginResultData) {
		super.show_webview(url, loginResultData);
		Logs.i("LTBaseSDKLog", "show_webview url = " + url);
		invokeSdkGetFastLoginDeviceId();
		invokeSdkGetLoginedUsers();
		invokeSdkDelUser();
		invokeSdkUserModifyNickNameNotify();
		invokeSdkUserModifyPasswordNotify();
		invokeSdkUserBindNotify();
		invokeSdkUserUpgradeNotify();
		invokeSdkUserLogin();
		invokeSdkUserUnBindNotify();
		invokeSdkRegisterNotify();
		invokeSdkUnreadMessageStatus();
		invokeSdkThirdLogin();
		invokeSdkBindThirdUser();
	}

	/**
	 * Passes the page's unread-message state to the floating view. A status above zero sets
	 * LTBaseFloatManager's mFeedBack to true, and zero or below sets it to false. refresh runs in
	 * both cases so the floating view redraws: status 3 shows the feedback mark, status 0 clears
	 * it.
	 */
	protected void invokeSdkUnreadMessageStatus() {
		Logs.i("LTBaseSDKLog", " invokeSdkUnreadMessageStatus");
		mWebView.registerHandler("invokeSdkUnreadMessageStatus", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction callback) {
				data = LTSDKUtils.WebViewDataDeCode(data);
				Logs.i("LTBaseSDKLog", " invokeSdkUnreadMessageStatus  start data =  " + data);
				try {
					JSONObject messages = new JSONObject(data);
					// The value is not kept, but getString throws when the key is missing. A
					// payload without messageType therefore never reaches the status check and
					// leaves mFeedBack as it was.
					messages.getString("messageType");
					int status = messages.getInt("status");
					if (status > 0) {
						LTBaseFloatManager.getInstance().mFeedBack = true;
						LTBaseFloatManager.getInstance().refresh();
					} else {
						LTBaseFloatManager.getInstance().mFeedBack = false;
						LTBaseFloatManager.getInstance().refresh();
					}
				} catch (Exception e) {
					e.printStackTrace();
					callback.onCallBack(LTSDKUtils.WebViewDataEnCode("false"));

				}
				callback.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));

			}
		});
	}

	/**
	 * Applies an account upgrade reported by the page. When userId equals the current user's id,
	 * the in-memory current user is changed and saved. Otherwise the stored row with that id is
	 * loaded, changed and saved, and an id with no stored row changes nothing. Optional fields are
	 * copied only when their keys are present. A JSONException stops the update part-way, but the
	 * page is still answered true.
	 */
	public void invokeSdkUserUpgradeNotify() {
		mWebView.registerHandler("invokeSdkUserUpgradeNotify", new BridgeHandler() {
			@Override
			public void handler(String data, final CallBackFunction callback) {
				data = LTSDKUtils.WebViewDataDeCode(data);
				Logs.i("LTBaseSDKLog", " invokeSdkUserUpgradeNotify  start ,uid = "
						+ LTBaseDataCollector.getInstance().getUserInfo().getUserID());
				try {
					JSONObject userinfo = new JSONObject(data);
					Logs.i("LTBaseSDKLog",
							" invokeSdkUserUpgradeNotify  ,uid = " + userinfo.getString("userId"));
					// A null current id makes this test false instead of throwing. The update then
					// goes to the stored-row branch.
					if (LTBaseDataCollector.getInstance().getUserInfo().getUserID() != null
							&& LTBaseDataCollector.getInstance().getUserInfo().getUserID()
									.equals(userinfo.getString("userId"))) {
						// 当前用户信息;
						if (userinfo.has("userName")) {
							LTBaseDataCollector.getInstance().getUserInfo().setUserName(userinfo.getString("userName"));
						}
						// A present but empty password is ignored, so an upgrade that sends no new
						// password value keeps the saved one.
						if (userinfo.has("password")) {
							if (!LTSDKUtils.isEmpty(userinfo.getString("password"))) {
								LTBaseDataCollector.getInstance().getUserInfo()
										.setUserPwd(userinfo.getString("password"));
							}
						}
						if (userinfo.has("loginType")) {
							LTBaseDataCollector.getInstance().getUserInfo()
									.setUserLoginType(userinfo.getString("loginType"));
						}
						if (userinfo.has("originalUserType")) {
							LTBaseDataCollector.getInstance().getUserInfo()
									.setOriginalUserType(userinfo.getString("originalUserType"));
						}
						if (userinfo.has("currentUserType")) {
							LTBaseDataCollector.getInstance().getUserInfo()
									.setCurrentUserType(userinfo.getString("currentUserType"));
						}
						if (userinfo.has("email")) {
							LTBaseDataCollector.getInstance().getUserInfo().setUserEmail(userinfo.getString
									("email"));
						}
						// Bindings are replaced, not merged. When bindChannelIds is absent or JSON
						// null, the list is cleared to an empty array rather than keeping the old
						// entries.
						if (userinfo.has("bindChannelIds")) {
							if (!userinfo.isNull("bindChannelIds")) {
								JSONArray ChannelIds = userinfo.getJSONArray("bindChannelIds");
								LTBaseDataCollector.getInstance().getUserInfo().setUserBindPlatformId(ChannelIds);
							} else {
								LTBaseDataCollector.getInstance().getUserInfo().setUserBindPlatformId(new
										JSONArray());
							}
						} else {
							LTBaseDataCollector.getInstance().getUserInfo().setUserBindPlatformId(new JSONArray());

						}
						// After an upgrade the account is marked type 0. invokeSdkUserLogin treats
						// type 0 as a login driven by the login type, not as quick login.
						LTBaseDataCollector.getInstance().getUserInfo().setUserType(0);
						LTUserInfoDatabase.save(LTBaseDataCollector.getInstance().getmActivity(),
								LTBaseDataCollector.getInstance().getUserInfo());
					} else {

						String uid = userinfo.getString("userId");
						Logs.i("LTBaseSDKLog", " invokeSdkUserUpgradeNotify  ,uid = " + uid);
						if (uid != null) {
							// A user who is not the current one can still be upgraded here,
							// because the change is written to that user's stored row for later
							// logins.
							LTUserInfo mUserInfo = LTUserInfoDatabase
									.getUserInfo_id(LTBaseDataCollector.getInstance().getmActivity(), uid);
							if (mUserInfo != null) {
								if (userinfo.has("userName")) {
									mUserInfo.setUserName(userinfo.getString("userName"));
								}
								if (userinfo.has("password")) {
									if (!LTSDKUtils.isEmpty(userinfo.getString("password"))) {
										mUserInfo.setUserPwd(userinfo.getString("password"));
									}
								}
								if (userinfo.has("loginType")) {
									mUserInfo.setUserLoginType(userinfo.getString("loginType"));
								}
								if (userinfo.has("originalUserType")) {
									mUserInfo.setOriginalUserType(userinfo.getString("originalUserType"));
								}
								if (userinfo.has("currentUserType")) {
									mUserInfo.setCurrentUserType(userinfo.getString("currentUserType"));
								}
								if (userinfo.has("email")) {
									mUserInfo.setUserEmail(userinfo.getString("email"));
								}
								if (userinfo.has("bindChannelIds")) {
									if (!userinfo.isNull("bindChannelIds")) {
										JSONArray ChannelIds = userinfo.getJSONArray("bindChannelIds");
										mUserInfo.setUserBindPlatformId(ChannelIds);
									} else {
										mUserInfo.setUserBindPlatformId(new JSONArray());
									}
								} else {
									mUserInfo.setUserBindPlatformId(new JSONArray());
								}
								// Runs after every field above has been updated and before the row
								// is saved.
								mUserInfo.setUserOtherLoginType();
								mUserInfo.setUserType(0);
								LTUserInfoDatabase.save(LTBaseDataCollector.getInstance().getmActivity(), mUserInfo);
							}
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callback.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	}

	/**
	 * Writes the bound phone and email sent by the page onto the current user and saves. Both
	 * bindPhone and bindEmail are required. If bindEmail is missing, getString throws after the
	 * phone was already set in memory, and nothing is saved.
	 */
	public void invokeSdkUserBindNotify() {
		mWebView.registerHandler("invokeSdkUserBindNotify", new BridgeHandler() {
			@Override
			public void handler(String data, final CallBackFunction callback) {
				data = LTSDKUtils.WebViewDataDeCode(data);
				Logs.i("LTBaseSDKLog", " invokeSdkUserBindNotify  start ");
				try {
					JSONObject userinfo = new JSONObject(data);
					// A notification for any other user is ignored. Unlike the upgrade handler,
					// this one has no stored-row branch.
					if (LTBaseDataCollector.getInstance().getUserInfo().getUserID() != null
							&& LTBaseDataCollector.getInstance().getUserInfo().getUserID()
									.equals((userinfo.getString("userId")))) {
						LTBaseDataCollector.getInstance().getUserInfo().setUserPhone(userinfo.getString("bindPhone"));
						LTBaseDataCollector.getInstance().getUserInfo().setUserEmail(userinfo.getString("bindEmail"));
						LTUserInfoDatabase.save(LTBaseDataCollector.getInstance().getmActivity(),
								LTBaseDataCollector.getInstance().getUserInfo());

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callback.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	}

	/**
	 * Stores the new password on the current user when userId matches, then saves. The value is
	 * written as given, with no empty check, unlike the upgrade handler.
	 */
	public void invokeSdkUserModifyPasswordNotify() {
		mWebView.registerHandler("invokeSdkUserModifyPasswordNotify", new BridgeHandler() {
			@Override
			public void handler(String data, final CallBackFunction callback) {
				data = LTSDKUtils.WebViewDataDeCode(data);
				try {
					JSONObject userinfo = new JSONObject(data);
					if (LTBaseDataCollector.getInstance().getUserInfo().getUserID() != null
							&& LTBaseDataCollector.getInstance().getUserInfo().getUserID()
									.equals((userinfo.getString("userId")))) {
						LTBaseDataCollector.getInstance().getUserInfo().setUserPwd(userinfo.getString("password"));
						LTUserInfoDatabase.save(LTBaseDataCollector.getInstance().getmActivity(),
								LTBaseDataCollector.getInstance().getUserInfo());

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callback.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	}

	// 修改昵称
	public void invokeSdkUserModifyNickNameNotify() {
		// This log runs once, when the handler is registered, not on each call from the page.
		Logs.i("LTBaseSDKLog", " invokeSdkUserModifyNickNameNotify start");
		mWebView.registerHandler("invokeSdkUserModifyNickNameNotify", new BridgeHandler() {
			@Override
			public void handler(String data, final CallBackFunction callback) {
				data = LTSDKUtils.WebViewDataDeCode(data);
				try {
					JSONObject userinfo = new JSONObject(data);
					// The nickname is written only to the current user. A mismatched userId or a
					// parse failure changes nothing, but the page is still answered true.
					if (LTBaseDataCollector.getInstance().getUserInfo().getUserID() != null
							&& LTBaseDataCollector.getInstance().getUserInfo().getUserID()
									.equals((userinfo.getString("userId")))) {
						// 当前用户信息;
						LTBaseDataCollector.getInstance().getUserInfo().setUserNick(userinfo.getString("nickName"));
						LTUserInfoDatabase.save(LTBaseDataCollector.getInstance().getmActivity(),
								LTBaseDataCollector.getInstance().getUserInfo());

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Logs.i("LTBaseSDKLog", " invokeSdkUserModifyNickNameNotify end  onCallBack");
				callback.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	}

	/*****
	 * SDK获取本地设备保存的登录用户信息列表
	 * 
	 ******/
	public void invokeSdkGetLoginedUsers() {
		// Ignores the incoming data. Answers with a JSON array holding every user that the local
		// store returns, each in the JSpraseToBaseInfo shape. An empty store gives an empty array.
		mWebView.registerHandler("invokeSdkGetLoginedUsers", new BridgeHandler() {
			@Override
			public void handler(String data, final CallBackFunction callback) {
				List<LTUserInfo> mUserList = LTUserInfoDatabase.getUserInfoList(
						LTBaseDataCollector.getInstance().getmActivity(), false, false);
				JSONArray userlist = new JSONArray();
				for (LTUserInfo info : mUserList) {
					userlist.put(JSpraseToBaseInfo(info));
				}
				Logs.i("LTBaseSDKLog", "invokeSdkGetLoginedUsers = " + userlist.toString());
				callback.onCallBack(LTSDKUtils.WebViewDataEnCode(userlist.toString()));
			}

		});
	}

	/**
	 * Answers with an object holding a deviceId key, using the random device id stored locally.
	 * When none is stored, the reply waits for a network request that creates one. Success sends
	 * the returned token as deviceId, and failure sends an empty deviceId, so the page gets the
	 * same key in every outcome.
	 */
	public void invokeSdkGetFastLoginDeviceId() {
		Logs.i("LTBaseSDKLog", "invokeSdkGetFastLoginDeviceId registerHandler = ");
		mWebView.registerHandler("invokeSdkGetFastLoginDeviceId", new BridgeHandler() {

			@Override
			public void handler(String data, final CallBackFunction callback) {
				Logs.i("LTBaseSDKLog", "invokeSdkGetFastLoginDeviceId url = ");
				String DeviceId = LTBaseAccountNetLoginQuick
						.GetUserRandomDeviceId(LTBaseDataCollector.getInstance().getmActivity());
				if (LTSDKUtils.isEmpty(DeviceId)) {
					new LTBaseAccountNetCreateRandomDeviceId(LTBaseDataCollector.getInstance().getmActivity(),
							new LTBaseAccountNet.Account_Net_callback() {
								@Override
								public void Success(String token, JSONObject Json) {
									JSONObject JsonData = new JSONObject();
									try {
										// In this request, the token argument of Success carries
										// the newly created device id.
										JsonData.put("deviceId", token);
									} catch (JSONException e) {
										e.printStackTrace();
									}
									callback.onCallBack(
											LTSDKUtils.WebViewDataEnCode(JsonData.toString()));
								}
								@Override
								public void Fail(int errorCode, String desc) {
									JSONObject JsonData = new JSONObject();
									try {
										JsonData.put("deviceId", "");
									} catch (JSONException e) {
										e.printStackTrace();
									}
									callback.onCallBack(
											LTSDKUtils.WebViewDataEnCode(JsonData.toString()));
								}

							}).CreateRandomDeviceId();
				} else {
					JSONObject JsonData = new JSONObject();
					try {
						JsonData.put("deviceId", DeviceId);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					callback.onCallBack(LTSDKUtils.WebViewDataEnCode(JsonData.toString()));

				}
			}
		});
	}

	@Override
	public void closeDialog() {
		Logs.i("LTBaseSDKLog", " LTAccountWebview  closeDialog ");
		super.closeDialog();
	}

	/**
	 * Calls the base closeDialog directly, so any override of closeDialog, here or in a subclass,
	 * is skipped on this path.
	 */
	protected void close_LoginWeb() {
		Logs.i("LTBaseSDKLog", " LTAccountWebview  close_LoginWeb ");
		super.closeDialog();
	}

	/*****
	 * jsbridge ： 用户删除事件回调通知事件
	 ******/
	public void invokeSdkDelUser() {
		// Deletes the stored user named by userId in the payload. An empty payload deletes nothing
		// and is answered at once. A payload without userId is logged, deletes nothing and is
		// still answered true.
		mWebView.registerHandler("invokeSdkDelUser", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction callback) {
				data = LTSDKUtils.WebViewDataDeCode(data);
				Logs.i("LTBaseSDKLog", " invokeSdkDelUser  arg0=   " + data);
				if (LTSDKUtils.isEmpty(data)) {
					callback.onCallBack("true");
				} else {
					JSONObject userData;
					try {
						userData = new JSONObject(data);
						Logs.i("LTBaseSDKLog", " userData =   " + userData.getString("userId"));
						LTUserInfoDatabase.deleteforid(LTBaseDataCollector.getInstance().getmActivity(),
								userData.getString("userId"));
					} catch (JSONException e) {
						e.printStackTrace();
						Logs.i("LTBaseSDKLog", " invokeSdkDelUser  e =   " + e.toString());
					}
					callback.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
				}
			}
		});
	}

	/*****
	 * jsbridge ： 用户解绑事件回调通知事件
	 ******/
	protected void invokeSdkUserUnBindNotify() {
		// Clears one binding on the current user. An unBindType of phone blanks the phone, email
		// blanks the email, and any other type leaves the user as it was. The user is saved only
		// when a field was actually cleared.
		mWebView.registerHandler("invokeSdkUserUnBindNotify", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction callback) {
				data = LTSDKUtils.WebViewDataDeCode(data);
				JSONObject UnBindNotify;
				try {
					UnBindNotify = new JSONObject(data);
					String userid = UnBindNotify.getString("userId");
					String unBindType = UnBindNotify.getString("unBindType");
					// The comparison runs from the payload's id, so a null current id simply fails
					// the match.
					if (userid.equals(LTBaseDataCollector.getInstance().getUserInfo().getUserID())) {
						if ("phone".equals(unBindType)) {
							LTBaseDataCollector.getInstance().getUserInfo().setUserPhone("");
							LTUserInfoDatabase.save(LTBaseDataCollector.getInstance().getmActivity(),
									LTBaseDataCollector.getInstance().getUserInfo());
						} else if ("email".equals(unBindType)) {
							LTBaseDataCollector.getInstance().getUserInfo().setUserEmail("");
							LTUserInfoDatabase.save(LTBaseDataCollector.getInstance().getmActivity(),
									LTBaseDataCollector.getInstance().getUserInfo());
						}

					}
					callback.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Logs in a locally saved user chosen by the page. The payload's userId selects a stored row,
	 * and the row's type and login type decide which request runs. Replies are objects with status
	 * and data. Status 1 with empty data means nothing was attempted or the server returned
	 * nothing. Status 0 with a string means the server's raw response. Status 0 with a nested
	 * object means a request failure.
	 */
	protected void invokeSdkUserLogin() {
		mWebView.registerHandler("invokeSdkUserLogin", new BridgeHandler() {

			@Override
			public void handler(String data1, CallBackFunction callback) {
				String data = LTSDKUtils.WebViewDataDeCode(data1);
				String userid = null;

				Logs.i("LTBaseSDKLog", " invokeSdkUserLogin  arg0 =   " + data);
				// The raw argument, not the decoded one, is tested here. An empty call is answered
				// with status 1 before any parsing.
				if (LTSDKUtils.isEmpty(data1)) {
					JSONObject jsondata = new JSONObject();
					try {
						jsondata.put("status", "1");
						jsondata.put("data", "");
						callback.onCallBack(LTSDKUtils.WebViewDataEnCode(jsondata.toString()));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return;
				}
				Logs.i("LTBaseSDKLog", " invokeSdkUserLogin  arg0 111=   ");
				// Both catch blocks leave userid null on a parse failure or a missing userId,
				// including a null decoded payload. The next check turns that into a status 1
				// reply.
				try {
					JSONObject LoginData = new JSONObject(data);
					userid = LoginData.getString("userId");
				} catch (JSONException e1) {
					e1.printStackTrace();
				}catch(Exception e){
					e.printStackTrace();
				}
				Logs.i("LTBaseSDKLog", " invokeSdkUserLogin  userid 111=   " + userid);
				if (LTSDKUtils.isEmpty(userid)) {
					JSONObject jsondata = new JSONObject();
					try {
						jsondata.put("status", "1");
						jsondata.put("data", "");
						callback.onCallBack(LTSDKUtils.WebViewDataEnCode(jsondata.toString()));
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return;
				}

				Logs.i("LTBaseSDKLog", " invokeSdkUserLogin  LTBaseAccount_Net_Login 111=   ");
				// All three requests are built on every call even though at most one is started.
				// Each one captures this call's callback, so the page hears back from whichever
				// request runs.
				mAccount_Net_Login = new LTBaseAccountNetLogin(
						LTBaseDataCollector.getInstance().getmActivity(), new LTBaseAccountNet.Account_Net_callback() {

							// Success only logs. The page's reply on success comes from the
							// Data_Response callback set further down.
							@Override
							public void Success(String access_token,JSONObject Json) {
								Logs.i("LTBaseSDKLog",
										" invokeSdkUserLogin  mAccount_Net_Login Success ");
							}

							@Override
							public void Fail(int errorCode, String desc) {
								Logs.i("LTBaseSDKLog",
										" invokeSdkUserLogin  LTBaseAccount_Net_Login Fail code = " + errorCode
												+ " msg = " + desc);

								// Failures are wrapped twice: the outer object has status 0 and
								// its data holds errorCode, errorDesc, its own status 0 and an
								// empty data object. For example, code 500 with desc x gives an
								// outer status 0 whose data carries errorCode 500 and errorDesc x.
								JSONObject jsondata = new JSONObject();
								JSONObject data_fail = new JSONObject();
								try {
									data_fail.put("errorCode", errorCode);
									data_fail.put("errorDesc", desc);
									data_fail.put("status", "0");
									data_fail.put("data", new JSONObject());
									jsondata.put("status", "0");
									jsondata.put("data", data_fail);
									callback.onCallBack(LTSDKUtils.WebViewDataEnCode(jsondata.toString()));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

						});
				mAccount_Net_Quick = new LTBaseAccountNetLoginQuick(
						LTBaseDataCollector.getInstance().getmActivity(), new LTBaseAccountNet.Account_Net_callback() {

							@Override
							public void Success(String access_token,JSONObject Json) {
								Logs.i("LTBaseSDKLog",
										" invokeSdkUserLogin  mAccount_Net_Quick Success ");

							}

							@Override
							public void Fail(int errorCode, String desc) {
								Logs.i("LTBaseSDKLog",
										" invokeSdkUserLogin  LTBaseAccount_Net_Quick Fail=   code == " + errorCode
												+ "  msg == " + desc);
								JSONObject data = new JSONObject();
								JSONObject data_fail = new JSONObject();
								try {
									
									data_fail.put("errorCode", errorCode);
									data_fail.put("errorDesc", desc);
									data_fail.put("status", "0");
									data_fail.put("data", new JSONObject());
									data.put("status", "0");
									data.put("data", data_fail);
									callback.onCallBack(LTSDKUtils.WebViewDataEnCode(data.toString()));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

						});
				mLTBaseLoginByAccessToken = new LTBaseLoginByAccessToken(
						LTBaseDataCollector.getInstance().getmActivity(), new LTBaseAccountNet.Account_Net_callback() {

							@Override
							public void Fail(int errorCode, String desc) {
								Logs.i("LTBaseSDKLog",
										" invokeSdkUserLogin  mLTBaseLoginByAccessToken Fail=   code == " + errorCode
												+ "  msg == " + desc);
								JSONObject data = new JSONObject();
								JSONObject data_fail = new JSONObject();
								try {
									data_fail.put("errorCode", errorCode);
									data_fail.put("errorDesc", desc);
									data_fail.put("status", "0");
									data_fail.put("data", new JSONObject());
									data.put("status", "0");
									data.put("data", data_fail);
									callback.onCallBack(LTSDKUtils.WebViewDataEnCode(data.toString()));
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}

							@Override
							public void Success(String access_token,JSONObject Json) {
								Logs.i("LTBaseSDKLog",
										" invokeSdkUserLogin  mLTBaseLoginByAccessToken Success ");
							}

						});
				// The same response mapping is installed on all three requests. An empty server
				// response becomes status 1 with empty data. Anything else becomes status 0, with
				// the raw response string as data rather than a parsed object.
				mAccount_Net_Quick.setLoginNetCallback(new LTBaseAccountNetLoginQuick.Login_Quick_Net_callback() {

					@Override
					public void Data_Response(String data) {
						JSONObject dataJson = new JSONObject();
						try {
							if(LTSDKUtils.isEmpty(data)){
								dataJson.put("status", "1");
								dataJson.put("data", "");
							}else{
								dataJson.put("status", "0");
								dataJson.put("data", data);
							}
							callback.onCallBack(LTSDKUtils.WebViewDataEnCode(dataJson.toString()));
							Logs.i("LTBaseSDKLog",
									" invokeSdkUserLogin t_Quick dataJson  =  " + dataJson.toString());

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
				mAccount_Net_Login.setLoginNetCallback(new LTBaseAccountNetLogin.Login_Net_callback() {

					@Override
					public void Data_Response(String data) {
						JSONObject dataJson = new JSONObject();
						try {
							if(LTSDKUtils.isEmpty(data)){
								dataJson.put("status", "1");
								dataJson.put("data", "");
							}else{
								dataJson.put("status", "0");
								dataJson.put("data", data);
							}
							callback.onCallBack(LTSDKUtils.WebViewDataEnCode(dataJson.toString()));
							Logs.i("LTBaseSDKLog",
									" invokeSdkUserLogin dataJson  =  " + dataJson.toString());

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
				mLTBaseLoginByAccessToken.setLoginByAccessCallback(new LTBaseLoginByAccessToken.LTBaseLoginByAccessToken_callback() {

					@Override
					public void Data_Response(String data) {
						JSONObject dataJson = new JSONObject();
						try {
							if(LTSDKUtils.isEmpty(data)){
								dataJson.put("status", "1");
								dataJson.put("data", "");
							}else{
								dataJson.put("status", "0");
								dataJson.put("data", data);
							}
							callback.onCallBack(LTSDKUtils.WebViewDataEnCode(dataJson.toString()));
							Logs.i("LTBaseSDKLog",
									" invokeSdkUserLogin mLTBaseLoginByAccessToken dataJson  =  " + dataJson.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

				});

				// Every request and its callbacks must already be set up before this lookup,
				// because each branch below starts one of them. An unknown id gets status 1 and no
				// request is sent.
				final LTUserInfo mUserInfo = LTUserInfoDatabase
						.getUserInfo_id(LTBaseDataCollector.getInstance().getmActivity(), userid);
				Logs.i("LTBaseSDKLog", " invokeSdkUserLogin mUserInfo  =  " + mUserInfo);
				if (mUserInfo == null) {
					JSONObject jsondata = new JSONObject();
					try {
						jsondata.put("status", "1");
						jsondata.put("data", "");
						callback.onCallBack(LTSDKUtils.WebViewDataEnCode(jsondata.toString()));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// Type 1 uses quick login with the device id saved on this device, not a value
					// read from the stored row.
					if (mUserInfo.getUserType() == 1) {
						// 快速登录
						mAccount_Net_Quick.Login_Quick(LTBaseAccountNetLoginQuick.GetUserRandomDeviceId(LTBaseDataCollector.getInstance().getmActivity()));
					} else if(mUserInfo.getUserType() == 0){
						Logs.i("LTBaseSDKLog", "  mUserInfo = " + mUserInfo);
						Logs.i("LTBaseSDKLog",
								"  mUserInfo.getCurrentUserType() = " + mUserInfo.getCurrentUserType()
										+ " logintype = " + mUserInfo.getUserLoginType());
						// The token prefixes must be tested before the plain phone prefix.
						// phoneVerifyCodeLogin and phoneVerifyCodeRegister also start with phone
						// and would otherwise be sent to a password login with the bound phone.
						// These types log in with the token saved on the row.
						if (mUserInfo.getUserLoginType().startsWith("accessToken")
								|| mUserInfo.getUserLoginType().startsWith("thirdHidden")
								|| mUserInfo.getUserLoginType().startsWith("phoneVerifyCodeLogin")
								|| mUserInfo.getUserLoginType().startsWith("phoneVerifyCodeRegister")
								|| mUserInfo.getUserLoginType().startsWith("QRLogin")) {
							Logs.fi("LTBaseSDKLog",
									"  LTBaseLoginByAccessToken mUserInfo thirdHidden getUserLoginToken LoginByAccessToken");
							Logs.i("LTBaseSDKLog", "  LTBaseLoginByAccessToken mUserInfo thirdHidden getUserLoginToken isEmpty = " + LTSDKUtils.isEmpty(mUserInfo.getUserLoginToken()));
							mLTBaseLoginByAccessToken.LoginByAccessToken(mUserInfo.getUserLoginToken());
						} else if (mUserInfo.getUserLoginType().startsWith("phone")) {
							// Password logins take their identifier from the login type: a phone
							// type uses the bound phone, an email type uses the email, and
							// anything else uses the user name. The third argument is true in
							// every case.
							mAccount_Net_Login.Login(mUserInfo.getUserPhone(), mUserInfo.getUserPwd(), true);
						} else if (mUserInfo.getUserLoginType().startsWith("email")) {
							mAccount_Net_Login.Login(mUserInfo.getUserEmail(), mUserInfo.getUserPwd(), true);
						} else {
							mAccount_Net_Login.Login(mUserInfo.getUserName(), mUserInfo.getUserPwd(), true);
						}

					}else{
						// Any type other than 0 or 1 takes this branch and logs in with the stored
						// token. This includes the 2 that invokeSdkRegisterNotify gives to
						// unrecognised account kinds.
						Logs.fi("LTBaseSDKLog",
								"  LTBaseLoginByAccessToken mUserInfo else getUserLoginToken LoginByAccessToken ");
						Logs.i("LTBaseSDKLog", "  LTBaseLoginByAccessToken mUserInfo else getUserLoginToken isEmpty = " + LTSDKUtils.isEmpty(mUserInfo.getUserLoginToken()));

						mLTBaseLoginByAccessToken.LoginByAccessToken(mUserInfo.getUserLoginToken());
					}
				}

			}
		});
	}

	/**
	 * Takes a user the page has just registered or logged in. It copies the user into the current
	 * user, works out the numeric user type, saves the user, and sends one statistics event chosen
	 * by the login type.
	 */
	protected void invokeSdkRegisterNotify() {
		mWebView.registerHandler("invokeSdkRegisterNotify", new BridgeHandler() {

			@Override
			public void handler(String data, CallBackFunction callback) {
				data = LTSDKUtils.WebViewDataDeCode(data);
				Logs.i("LTBaseSDKLog", " invokeSdkRegisterNotify");
				try {
					JSONObject userData = new JSONObject(data);
					// Read before any state changes, so a payload without loginType throws here
					// and leaves the current user untouched.
					String logintype = userData.getString("loginType");
					LTBaseDataCollector.getInstance().getUserInfo().praseToBaseInfo_Web(userData);
					// Maps currentUserType to the type that invokeSdkUserLogin switches on: speedy
					// gives 1, common, phone and email give 0, and any other value gives 2. The
					// value tested is the one praseToBaseInfo_Web has just copied in.
					if (LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("speedy")) {
						LTBaseDataCollector.getInstance().getUserInfo().setUserType(1);
					} else if (LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("common")) {
						LTBaseDataCollector.getInstance().getUserInfo().setUserType(0);
					} else if (LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("phone")) {
						LTBaseDataCollector.getInstance().getUserInfo().setUserType(0);
					} else if (LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("email")) {
						LTBaseDataCollector.getInstance().getUserInfo().setUserType(0);
					} else {
						LTBaseDataCollector.getInstance().getUserInfo().setUserType(2);
					}
					// For the three listed channel ids the login flag is forced to 1. For any
					// other or empty id it stays as praseToBaseInfo_Web left it.
					String sdkid = LTBaseDataCollector.getInstance().getSDKChannelsID();
					if (!LTSDKUtils.isEmpty(sdkid)) {
						if (sdkid.equals("10521") || sdkid.equals("10522") || sdkid.equals("10523")) {
							LTBaseDataCollector.getInstance().getUserInfo().setUserLoginFlag(1);
						}
					}
					LTUserInfoDatabase.save(LTBaseDataCollector.getInstance().getmActivity(),
							LTBaseDataCollector.getInstance().getUserInfo());
					// Register is tested first. For example, phoneVerifyCodeRegister counts as a
					// registration, while phoneVerifyCodeLogin and accessToken count as logins. A
					// login type matching none of these suffixes sends no event, but the user is
					// still saved.
					if (logintype.endsWith("Register")) {
						LTStatisticsEntry.getInstance().sendAccountRegister();
					} else if (logintype.endsWith("Login") || logintype.endsWith("accessToken")) {
						LTStatisticsEntry.getInstance().sendAccountLogin();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callback.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	}

	/**
	 * Builds the JSON object in which a user is sent to the page. A JSONException is printed and
	 * the partly filled object is still returned. userVersion comes from the SDK's init data, not
	 * from info, and the email is sent under both bindEmail and email.
	 */
	public static JSONObject JSpraseToBaseInfo(LTUserInfo info) {
		JSONObject userInfo = new JSONObject();
		try {
			Logs.i("LTBaseSDKLog", "JSpraseToBaseInfo_info:" + info.toString());
			userInfo.put("userId", info.getUserID());
			userInfo.put("userIdV1", info.getUserID_V1());
			userInfo.put("userIdV2", info.getUserID_V2());
			userInfo.put("userVersion", LTBaseDataCollector.getInstance().getNetInitData().getUserVersion());
			userInfo.put("userName", info.getUserName());
			userInfo.put("userPlatformId", info.getUserPlatformID());
			userInfo.put("nickName", info.getUserNick());
			userInfo.put("loginType", info.getUserLoginType());
			userInfo.put("bindPhone", info.getUserPhone());
			userInfo.put("bindEmail", info.getUserEmail());
			userInfo.put("email", info.getUserEmail());
			userInfo.put("bindTokenId", info.getUserToken());
			userInfo.put("needBindPhone", info.getUserBindPhoneisNeed());
			userInfo.put("isLimit", info.getUserLoginIsLimit());
			userInfo.put("limitDesc", info.getUserLoginLimitDesc());
			userInfo.put("loginTime", info.getUserLoginTime());
			userInfo.put("deviceId", info.getUserRandomDeviceId());
			userInfo.put("returnJson", info.getUserReturnJson());
			// Only these two fields go through getNotNull. The others are put as returned, and
			// org.json drops a key whose value is null, so a missing value can mean a missing key.
			userInfo.put("originalUserType", LTSDKUtils.getNotNull(info.getOriginalUserType()));
			userInfo.put("currentUserType", LTSDKUtils.getNotNull(info.getCurrentUserType()));
			userInfo.put("identityAuthStatus", info.getUserIdentity());
			userInfo.put("identityAuthIdNum", info.getUserIdentityIdNum());
			userInfo.put("identityAuthRealName", info.getUserIdentityRealName());
			userInfo.put("loginForceBindUIShowSwitch", info.getSpeedyLoginforceBindUIShowSwitch());
			userInfo.put("bindChannelIds", info.getUserBindPlatformId());
			// An explicit third type always wins. Only when it is empty is a name derived from the
			// numeric other-login type. Each of 1 to 8 maps to one fixed name, the same names that
			// invokeSdkThirdLogin accepts, and any other number, such as 0, gives an empty
			// thirdType.
			if (LTSDKUtils.isEmpty(info.getUserThirdType())) {
				if (info.getUserLoginOtherType() == 3) {
					userInfo.put("thirdType", "GoogleLogin");
				} else if (info.getUserLoginOtherType() == 4) {
					userInfo.put("thirdType", "FBLogin");
				} else if (info.getUserLoginOtherType() == 5) {
					userInfo.put("thirdType", "appleLogin");
				}else if (info.getUserLoginOtherType() == 6) {
					userInfo.put("thirdType", "TwitterLogin");
				} else if (info.getUserLoginOtherType() == 8) {
					userInfo.put("thirdType", "HuaweiLogin");
				} else if (info.getUserLoginOtherType() == 1) {
					userInfo.put("thirdType", "QQ");
				} else if (info.getUserLoginOtherType() == 2) {
					userInfo.put("thirdType", "Wechat");
				}else if (info.getUserLoginOtherType() == 7) {
					userInfo.put("thirdType", "Weibo");
				} else {
					userInfo.put("thirdType", "");
				}
			}else{
				userInfo.put("thirdType", info.getUserThirdType());
			}
			userInfo.put("deviceType", info.getUserDeviceType());
			userInfo.put("snid", info.getUserSnid());
			userInfo.put("sdkExtParam", info.getSdkExtParam());
			userInfo.put("viewName", info.getViewName());
			userInfo.put("viewType", info.getViewType());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return userInfo;
	}

	/**
	 * The page sends a bare login name, not JSON. Five names are passed on to
	 * LTChannelsManage.Channel_Extend under the same name, three go to LTLoginCheck.ThirdLogin
	 * each with its own numeric code, and anything else is answered false at once. For a matched
	 * name the reply waits for the listener and sends its first data value, so the listener must
	 * supply at least one.
	 */
	protected void invokeSdkThirdLogin() {
		mWebView.registerHandler("invokeSdkThirdLogin", new BridgeHandler() {

			@Override
			public void handler(String data, final CallBackFunction callback) {
				data = LTSDKUtils.WebViewDataDeCode(data);
				Logs.i("LTBaseSDKLog", " invokeSdkThirdLogin...data=" + data);
				if ("GoogleLogin".equals(data)) {
					// 调用谷歌登录
					LTChannelsManage.getInstance().Channel_Extend("GoogleLogin",
							null, new LTBaseExtendListener() {

								@Override
								public void extendListener(String name, String... data) {
									Logs.i("LTBaseSDKLog",
											" LTBASESDK_OVERSEA_OTHER_LOGIN_GOOGLE 调用谷歌登录");
									callback.onCallBack(LTSDKUtils.WebViewDataEnCode(data[0]));
								}
							});
				} else if ("FBLogin".equals(data)) {
					LTChannelsManage.getInstance().Channel_Extend(
							"FBLogin", null,
							new LTBaseExtendListener() {

								@Override
								public void extendListener(String name, String... data) {
									// 调用FB登录
									Logs.i("LTBaseSDKLog",
											" LTBASESDK_OVERSEA_OTHER_LOGIN_FACEBOOK 调用FB登录");
									callback.onCallBack(LTSDKUtils.WebViewDataEnCode(data[0]));
								}
							});
				} else if ("appleLogin".equals(data)) {
					LTChannelsManage.getInstance().Channel_Extend("appleLogin",
							null, new LTBaseExtendListener() {

								@Override
								public void extendListener(String name, String... data) {
									// 调用苹果登录
									Logs.i("LTBaseSDKLog",
											" LTBASESDK_OVERSEA_OTHER_LOGIN_AppleSign 调用苹果登录");
									callback.onCallBack(LTSDKUtils.WebViewDataEnCode(data[0]));
								}
							});
				}  else if ("TwitterLogin".equals(data)) {
					LTChannelsManage.getInstance().Channel_Extend("TwitterLogin",
							null, new LTBaseExtendListener() {

								@Override
								public void extendListener(String name, String... data) {
									// 调用twitter登录
									Logs.i("LTBaseSDKLog",
											" LTBASESDK_OVERSEA_OTHER_LOGIN_TwitterSign 调用twitter登录");
									callback.onCallBack(LTSDKUtils.WebViewDataEnCode(data[0]));
								}
							});
				} else if ("HuaweiLogin".equals(data)) {
					LTChannelsManage.getInstance().Channel_Extend("HuaweiLogin",
							null, new LTBaseExtendListener() {

								@Override
								public void extendListener(String name, String... data) {
									// 调用huawei登录
									Logs.i("LTBaseSDKLog",
											" LTBASESDK_OVERSEA_OTHER_LOGIN_Huawei 调用huawei登录");
									callback.onCallBack(LTSDKUtils.WebViewDataEnCode(data[0]));
								}
							});
				} else if ("QQ".equals(data)) {
					Logs.i("LTBaseSDKLog", " LTBASESDK_THIRD_LOGIN_QQ");
					// The numeric code passed here is fixed per name and is not taken from the
					// page's data.
					LTLoginCheck.getInstance().ThirdLogin(1001,
							new LTBaseExtendListener() {
								@Override
								public void extendListener(String name, String... data) {
									Logs.i("LTBaseSDKLog",
											" LTBASESDK_THIRD_LOGIN_QQ...extendListener..." + data[0]);
									callback.onCallBack(LTSDKUtils.WebViewDataEnCode(data[0]));
								}

							});

				} else if ("Wechat".equals(data)) {
					Logs.i("LTBaseSDKLog", " LTBASESDK_THIRD_LOGIN_WECHAT");
					LTLoginCheck.getInstance().ThirdLogin(1002,
							new LTBaseExtendListener() {
								@Override
								public void extendListener(String name, String... data) {
									Logs.i("LTBaseSDKLog",
											" LTBASESDK_THIRD_LOGIN_WECHAT...extendListener..." + data[0]);
									callback.onCallBack(LTSDKUtils.WebViewDataEnCode(data[0]));
								}

							});

				} 
				else if ("Weibo".equals(data)) {
					Logs.i("LTBaseSDKLog", " LTBASESDK_THIRD_LOGIN_WEIBO");
					LTLoginCheck.getInstance().ThirdLogin(1003,
							new LTBaseExtendListener() {
								@Override
								public void extendListener(String name, String... data) {
									Logs.i("LTBaseSDKLog",
											" LTBASESDK_THIRD_LOGIN_WEIBO...extendListener..." + data[0]);
									callback.onCallBack(LTSDKUtils.WebViewDataEnCode(data[0]));
								}

							});

				} 

				else {
					callback.onCallBack(LTSDKUtils.WebViewDataEnCode("false"));
				}
			}

		});
	}

	/**
	 * Starts binding an external account, with the page sending JSON that holds type and userId.
	 * type uses the login names, and each is turned into the matching Channel_Extend bind name by
	 * swapping a trailing Login for Bind, with the same prefix. Only the five Channel_Extend names
	 * are handled. The three LTLoginCheck names, unknown types and a failed parse all get the
	 * false reply.
	 */
	public void invokeSdkBindThirdUser() {
		mWebView.registerHandler("invokeSdkBindThirdUser", new BridgeHandler() {
			@Override
			public void handler(String data, final CallBackFunction callBackFunction) {
				data = LTSDKUtils.WebViewDataDeCode(data);
				Logs.i("LTBaseSDKLog", " invokeSdkBindThirdUser data："+data);
				// Starts empty, so a failed parse reaches the final false reply instead of
				// comparing against null.
				String Bindtype = "";
				String BindUserID = "";
				try {
					JSONObject BindToken = new JSONObject(data);
					Bindtype = BindToken.getString("type");
					BindUserID = BindToken.getString("userId");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if ("GoogleLogin".equals(Bindtype)) {
					// 调用谷歌绑定
					LTChannelsManage.getInstance().Channel_Extend("GoogleBind",
							null, new LTBaseExtendListener() {

								@Override
								public void extendListener(String name, String... data) {
									Logs.i("LTBaseSDKLog",
											" LTBASESDK_OVERSEA_OTHER_BIND_GOOGLE 调用谷歌绑定");
									// As in invokeSdkThirdLogin, the listener's first value is
									// encoded and sent back unchanged.
									callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(data[0]));
								}
							});
				} else if ("FBLogin".equals(Bindtype)) {
					LTChannelsManage.getInstance().Channel_Extend(
							"FBBind", null,
							new LTBaseExtendListener() {

								@Override
								public void extendListener(String name, String... data) {
									// 调用FB绑定
									Logs.i("LTBaseSDKLog",
											" LTBASESDK_OVERSEA_OTHER_BIND_FACEBOOK 调用FB绑定");
									callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(data[0]));
								}
							});
				} else if ("appleLogin".equals(Bindtype)) {
					LTChannelsManage.getInstance().Channel_Extend("appleBind",
							null, new LTBaseExtendListener() {

								@Override
								public void extendListener(String name, String... data) {
									// 调用苹果绑定
									Logs.i("LTBaseSDKLog",
											" LTBASESDK_OVERSEA_OTHER_BIND_AppleSign 调用苹果绑定");
									callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(data[0]));
								}
							});
				}  else if ("TwitterLogin".equals(Bindtype)) {
					LTChannelsManage.getInstance().Channel_Extend("TwitterBind",
							null, new LTBaseExtendListener() {

								@Override
								public void extendListener(String name, String... data) {
									// 调用twitter绑定
									Logs.i("LTBaseSDKLog",
											" LTBASESDK_OVERSEA_OTHER_BIND_TwitterSign 调用twitter绑定");
									callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(data[0]));
								}
							});
				} else if ("HuaweiLogin".equals(Bindtype)) {
					LTChannelsManage.getInstance().Channel_Extend("HuaweiBind",
							null, new LTBaseExtendListener() {

								@Override
								public void extendListener(String name, String... data) {
									// 调用huawei绑定
									Logs.fi("LTBaseSDKLog",
											" LTBASESDK_OVERSEA_OTHER_BIND_huawei 调用huawei绑定");
									callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(data[0]));
								}
							});
				} else {
					callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("false"));
				}
			}
		});
	}
	
	/**
	 * Only adds a log line. What is shown or closed when a page fails to load is left to the base
	 * class.
	 */
	@Override
	protected void showErrorHtml(WebView view) {
		Logs.i("LTBaseSDKLog", "showErrorHtml  用户相关页面，如果错误直接关闭");
		super.showErrorHtml(view);
	}

}
