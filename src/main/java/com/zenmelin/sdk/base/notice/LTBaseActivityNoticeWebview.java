/*
 * Full-screen translucent dialog that hosts a WebView for the notice page and reacts to marker
 * strings in the URLs that page loads. Open it with show_webview: it sets the soft-input mode,
 * builds the layout and web settings in init, then shows the dialog. Navigation stays inside the
 * WebView. Markers close the dialog, open an external browser, or pass a JSON description to
 * openUrlAnalysis, which opens a second web view or the browser. A loading indicator is shown at
 * each page start and stopped at each finish.
 */
package com.zenmelin.sdk.base.notice;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.jswebview.LTJsWebviewBase;
import com.zenmelin.sdk.base.jswebview.LTSpecifyingWebView;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 程序公告 WebView协议
 * 
 */
@SuppressLint("NewApi")
public class LTBaseActivityNoticeWebview extends Dialog {
	private LTSpecifyingWebView mLTSpecifyingWebView;

	private Context mContext;
	private WebView mWebView;

	public LTBaseActivityNoticeWebview(Context context, int theme) {
		// The dialog always uses the platform's translucent, full-screen, no-title theme.
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

		mContext = context;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	/**
	 * Builds a full-size LinearLayout holding the WebView, installs the clients and settings, then
	 * starts loading url with the shared network headers. It runs before show, which
	 * requestWindowFeature needs.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void init(String url) {

		LinearLayout layout = new LinearLayout(mContext);
		layout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		mWebView = new WebView(mContext);

		mWebView.setVisibility(View.VISIBLE);

		mWebView.requestFocus(View.FOCUS_DOWN);

		mWebView.setBackgroundColor(0);

		mWebView.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		layout.addView(mWebView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LTSDKUtils.windowsFullscreen(getWindow());
		setContentView(layout);

		WebViewClient wvc = new WebViewClient() {
			@Override
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {

				// Any SSL error aborts the load, stops the loading indicator and closes the
				// dialog.
				handler.cancel();

				LTLoading.stop_Loading();

				closeDialog();
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Logs.i("LTBaseSDKLog", "shouldOverrideUrlLoading, url == " + url);
				// Every navigation is loaded in this same WebView instead of being handed to
				// another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url,
					Bitmap favicon) {
				Logs.i("LTBaseSDKLog", "onPageStarted, url == " + url);

				LTLoading.show_Loading(
						mContext,
						LTRhelperUtil.getString(mContext,
								"ltbase_tip_loading"), false);

				super.onPageStarted(view, url, favicon);

				// Markers are checked in this order, so a URL holding event=close closes the
				// dialog even if it also holds another marker.
				if (url.indexOf("event=close") != -1) {
					closeDialog();
				} else if (url.indexOf("event_open_browser=") != -1) {
					String[] temp = null;
					// Everything after event_open_browser= is URL-decoded and opened in the
					// browser; for example, a tail a%20b becomes a b. If decoding fails, open_url
					// stays null and is passed on as it is.
					temp = url.split("event_open_browser=");
					String open_url = null;
					try {
						open_url = URLDecoder.decode(temp[1], "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					LTSDKUtils.openBrower(open_url);
				}else if (url.indexOf("event=openurl") != -1) {
					openUrlAnalysis(url);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				Logs.i("LTBaseSDKLog", "onPageFinished, url == " + url);
				LTLoading.stop_Loading();
				
				
				
				super.onPageFinished(view, url);

				Logs.i("LTBaseSDKLog", "LTBaseActivityNoticeWebview BridgeWebViewClient onPageFinished, url == " + url);
				
				// Local file pages are also checked for event=close when they finish loading.
				if (url.startsWith("file://")) {
					if (url.indexOf("event=close") != -1) {

						closeDialog();
					}
				}
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				Logs.i("LTBaseSDKLog", "onLoadResource, url == " + url);

				super.onLoadResource(view, url);
			}
		};
		mWebView.setWebViewClient(wvc);

		WebChromeClient wvcc = new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {

				super.onProgressChanged(view, progress);
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {

				return super.onJsAlert(view, url, message, result);
			}

			@Override
			public boolean onJsConfirm(WebView view, String url,
					String message, JsResult result) {

				return super.onJsConfirm(view, url, message, result);
			}

			@Override
			public boolean onJsPrompt(WebView view, String url,
					String message, String defaultValue, JsPromptResult result) {

				return super.onJsPrompt(view, url, message, defaultValue,
						result);
			}
		};

		mWebView.setWebChromeClient(wvcc);

		mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.getSettings().setSupportZoom(false);
		mWebView.getSettings().setBuiltInZoomControls(false);
		mWebView.getSettings().setLoadsImagesAutomatically(true);

		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);

		// Caching is off, so each open fetches the notice again.
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		Logs.i("LTBaseSDKLog", "LTBaseActivityNoticeWebview url == " + url);

		mWebView.loadUrl(url,
				LTBaseDataCollector.getInstance().getNetHeader());

	}

	/**
	 * The soft-input mode is set before init builds the content, and the dialog is shown last.
	 */
	public void show_webview(String url) {
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		init(url);

		show();

	}

	public void closeDialog() {

		Logs.i("LTBaseSDKLog", "closeDialog"
				+ "()!!!");

		dismiss();
	}

	@Override
	protected void onStop() {

		System.gc();

		super.onStop();
		mWebView = null;
	}

	/**
	 * 解析url
	 */
	private void openUrlAnalysis(String url) {

		Logs.i("LTBaseSDKLog", " openUrlAnalysis  url == " + url);

		// The URL is split on the literal marker event=openurl| (the pipe is escaped for the
		// regex), and the part after it must URL-decode to JSON with url and type. A URL with
		// event=openurl but no pipe after it gives a single piece, so the method returns. Decode
		// and JSON errors are only logged.
		String[] Anchor = url.split("event=openurl\\|");
		if (Anchor.length < 2) {
			return;
		}

		String Opendetail = null;
		try {
			Opendetail = URLDecoder.decode(Anchor[1], "UTF-8");

			Logs.i("LTBaseSDKLog", " openUrlAnalysis Opendetail = "
					+ Opendetail);

			JSONObject OpendetailJson = new JSONObject(Opendetail);

			String gameDesUrl = OpendetailJson.getString("url");

			String type = OpendetailJson.getString("type");

			Logs.i("LTBaseSDKLog", " analysisUrlData gameDesUrl = "
					+ gameDesUrl);

			// Type 2 opens url in a specifying web view, type 3 opens it in the external browser,
			// and any other type does nothing.
			if (type.equals("2")) {

				showSpecifyWebview(gameDesUrl);

			} else if (type.equals("3")) {

				LTSDKUtils.openBrower(gameDesUrl);
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	};

	private void showSpecifyWebview(String url) {

		// The second web view is attached to the activity held by LTBaseDataCollector, not to this
		// dialog's context.
		mLTSpecifyingWebView = new LTSpecifyingWebView(LTBaseDataCollector.getInstance().getmActivity(), true, mClose_callback);

		mLTSpecifyingWebView.show_webview(url);
				
	}
	
	/**
	 * The close callback only logs; closing the second view leaves this dialog open.
	 */
	private LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback mClose_callback = new LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback() {

				@Override
				public void Close_Webview() {
					Logs.i("LTBaseSDKLog", "LTBaseActivityNoticeWebview ZenmeLin_Webview_Base_Close_callback  Close_Webview ");
				}
			};

	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back, search and menu are consumed on press and repeat, so they act only on release.
		// Back on release goes back in the page history, or closes the dialog when there is no
		// history. Search and menu are ignored, and other keys pass to the dialog as usual.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				if (mWebView.canGoBack()) {
					mWebView.goBack();
				} else {
					Logs.i("LTBaseSDKLog", "closeDialog" + "-closeDialog");
					closeDialog();// 退出键
				}
				return true;
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
				return true;
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
				return true;
			}
		} else if ((event.getAction() == KeyEvent.ACTION_DOWN)
				|| (event.getAction() == KeyEvent.ACTION_MULTIPLE)) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				return true;
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
				return true;
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

}
