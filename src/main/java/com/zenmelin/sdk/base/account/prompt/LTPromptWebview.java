/*
 * Shows a translucent full-screen web page, lets that page start an APK download through a JS
 * bridge handler, and on close resumes the login or account-switch flow stored in
 * ISPromptPostFlow. The static flags are shared with other code: ISPromptstart stops a second
 * show, and ISPromptOver records that the prompt has closed.
 */
package com.zenmelin.sdk.base.account.prompt;

import android.content.Context;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.account.LTAccountEntry;
import com.zenmelin.sdk.base.jswebview.LTJsWebviewBase;
import com.zenmelin.sdk.base.update.UpdateUtils;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.utils.jsbridge.BridgeHandler;
import com.zenmelin.utils.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class LTPromptWebview extends LTJsWebviewBase {
	private Context mContext;
	public static final int PromptPostFlow_Login = 1; //登录状态
	public static final int PromptPostFlow_SwitchLogin = 2; //切换登录状态

	/**
	 * CallBack
	 */
	public static final int CallBack_Type_Login = 3; //登录回调
	public static final int CallBack_Type_SwitchLogin = 4; //切换登录回调

	/**
	 * Set by the first show_webview. While it stays true, later calls return at once and show
	 * nothing.
	 */
	public static boolean ISPromptstart = false;
	public static boolean ISPromptOver = false;
	/**
	 * Read by closeDialog, so it must be set before the dialog closes. Only PromptPostFlow_Login
	 * or PromptPostFlow_SwitchLogin starts a flow; any other value, including the default 0,
	 * starts none.
	 */
	public static int ISPromptPostFlow = 0; //webview关闭后需要执行的流程

	public LTPromptWebview(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		mContext = context;
	}

	public LTPromptWebview(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	@Override
	public void show_webview(String url) {
		if (ISPromptstart) {
			return;
		}
		super.show_webview(url);
		ISPromptstart = true;
		Logs.i("LTBaseSDKLog", "show_webview url = " + url);
		invokeSdkDownloadGame();
		if (LTBaseDataCollector.getInstance().isOpenAgreement()) {
			LTBaseUnionCallBack.AgreementListener(true, true, null);
		}
	}

	/**
	 * 注册下载游戏的JS接口
	 */
	public void invokeSdkDownloadGame() {
		mWebView.registerHandler("invokeSdkDownloadGame", new BridgeHandler() {
			@Override
			public void handler(String data, CallBackFunction function) {
				String webviewData = LTSDKUtils.WebViewDataDeCode(data);
				try {
					JSONObject downjson = new JSONObject(webviewData);
					// The url key is required. If it is missing, getString throws JSONException
					// and the page gets an encoded "false".
					String url = downjson.getString("url");
					// The value is not used, but the call makes fileSize required: without it no
					// download starts and the page gets "false".
					downjson.getString("fileSize");
					Logs.i("LTBaseSDKLog", "downjson=" + downjson.toString());
					UpdateUtils.getInstance().downloadAPK(mContext, url);
				} catch (JSONException e) {
					e.printStackTrace();
					function.onCallBack(LTSDKUtils.WebViewDataEnCode("false"));
					return;
				}
				// Sent only after downloadAPK returns without a JSON error.
				function.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	}

	/**
	 * 关闭Dialog
	 */
	@Override
	protected void closeDialog() {
		super.closeDialog();
		Logs.i("LTBaseSDKLog", " LTPromptWebview closeDialog ");
		ISPromptOver = true;
		switch (ISPromptPostFlow) {
			case PromptPostFlow_Login: {
				LTAccountEntry.getInstance().LTAccountLogin();
				break;
			}
			case PromptPostFlow_SwitchLogin: {
				LTAccountEntry.getInstance().LTAccountSwitchAccount();
				break;
			}
		}
	}

}
