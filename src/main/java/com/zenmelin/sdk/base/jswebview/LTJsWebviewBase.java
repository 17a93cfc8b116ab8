/*
 * Shows the SDK's H5 pages in a dialog that holds a BridgeWebView, and gives those pages access to
 * native features. `init` builds the layout and calls `init_webview`, which configures the web
 * settings, installs the chrome and page clients, and registers the invokeSdk* bridge handlers by
 * name. `show_webview` then loads a URL with the SDK network headers. When a page finishes, the
 * page client reads its oppage-usetype meta through the LTBase_Meta interface and sends pageInit
 * with encoded device, user and game data, arming a 60-second timer that the page cancels through
 * invokeSdkPageLoadNotify. `closeDialog` is the shared exit: it dismisses, fires the close
 * callback and shows the float view again.
 */
package com.zenmelin.sdk.base.jswebview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bh.sdk.Interface.LTBaseSDK;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.Listener.LTBaseExtendListener;
import com.zenmelin.sdk.base.account.LTAccountEntry;
import com.zenmelin.sdk.base.account.prompt.LTPromptWebview;
import com.zenmelin.sdk.base.account.ui.LTAccountWebview;
import com.zenmelin.sdk.base.callback.InitNetCallback;
import com.zenmelin.sdk.base.channels.LTChannelsManage;
import com.zenmelin.sdk.base.floatview.LTBaseFloatManager;
import com.zenmelin.sdk.base.init.LTInitNet;
import com.zenmelin.sdk.base.lthelp.LTBaseAIHelp;
import com.zenmelin.sdk.base.lthelp.LTBaseAIHelpConversationConfig;
import com.zenmelin.sdk.base.net.LTWebPageNet;
import com.zenmelin.sdk.base.opservice.LTOpServiceActivity;
import com.zenmelin.sdk.base.opservice.LTOpServiceUpdateImageModel;
import com.zenmelin.sdk.base.statistics.LTStatisticsEntry;
import com.zenmelin.sdk.base.utils.LTLocaleUtils;
import com.zenmelin.sdk.base.utils.LTSDKSPUtil;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.base.view.LTTip;
import com.zenmelin.sdk.base.view.LTToast;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.phonestate.LTPhoneState;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;
import com.zenmelin.utils.jsbridge.BridgeHandler;
import com.zenmelin.utils.jsbridge.BridgeWebView;
import com.zenmelin.utils.jsbridge.CallBackFunction;

import java.io.File;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog subclass whose fields are shared by the chrome client, the page client, the bridge
 * handlers and the JS interface callback. Most of that state is plain flags set on one path and
 * read on another.
 */
@SuppressLint({ "NewApi" })
public class LTJsWebviewBase extends Dialog {
	
	// Assigned in `init` and set to null in `onStop` after `destroy`. The timeout handler,
	// `callJS_pageInit` and the page client check it for null for that reason.
	public BridgeWebView mWebView;
	protected LinearLayout mBaseLayout;
	// Context passed to the constructor. It is used for resource lookups, the cache directory,
	// cookie syncing on old platforms and launching the external browser.
	private Context mContext;
	//基础WebVeiw页面的 关闭按钮和其父布局关闭按钮
	protected ImageView mClosebtn;
	// Bar holding the close button. `init` hides it, and `MetaCallback` shows it only for pages
	// whose meta value is not "sdk2.0".
	protected RelativeLayout mcloselayout;
	
	// 区分是否是SDK自有的网页
	protected boolean isZenmeLin_Web = true;

	// Activity used for the loading spinner and the file chooser. `show_webview` fills it from
	// LTBaseDataCollector when it is still null, and the chooser falls back to the collector's
	// activity in the same way.
	protected Activity mActivity;
	// 异常信息
	protected boolean isError = false;

	// Called by `closeDialog` after `dismiss`, so the receiver sees the dialog already gone.
	protected ZenmeLin_Webview_Base_Close_callback mClose_callback;
	// Set to true by `show_webview` and back to false by `closeDialog`.
	protected boolean isWebviewBaseOpen = false;

	// Forwarded to the page as loadingResultData inside pageInit. When null, `callJS_pageInit`
	// sends a default object with status "1" and empty error fields instead.
	private JSONObject mloginResultData = null;
	// show_webview 打开的地址
	private String mShownUrl;
	
	// Must be set before the first `show`, because `init` reads it once in `onCreate` to pick
	// between the forum layout and the full-screen layout.
	private boolean isForumView = false;
	// Only affects the next `init`. Changing it after the dialog is created has no visible effect.
	public void setForumView(boolean isForumView){
		this.isForumView = isForumView;
	}
	
	// Stores the context for later resource and cache work. Call the three-argument form or
	// `setWebview_Base_Close_callback` if a close notification is wanted.
	public LTJsWebviewBase(Context mContext,int resID) {
		super(mContext,resID);
		this.mContext = mContext;
	}

	// Same as the two-argument constructor, but also registers the callback that `closeDialog`
	// fires.
	public LTJsWebviewBase(Context mContext, int resID, ZenmeLin_Webview_Base_Close_callback close_callback) {
		super(mContext,resID);
		this.mContext = mContext;
		this.mClose_callback = close_callback;
	}
	
	protected void showErrorHtml(WebView webView){
		Logs.i("LTBaseSDKLog", "showErrorHtml 打开错误页面 ");
		webView.loadUrl("file:///android_asset/longtubase_html/zenmelin_error.html?localeId="+LTBaseDataCollector.getInstance().getLocalInitData().getLocaleId());
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Dialog calls `onCreate` on the first `show`, so `init` runs before `show_webview`
		// touches `mWebView`.
		super.onCreate(savedInstanceState);
		init();
	}

	// Replaces any callback given to the constructor. A null value makes `closeDialog` skip the
	// notification.
	public void setWebview_Base_Close_callback(ZenmeLin_Webview_Base_Close_callback close_callback) {
		mClose_callback = close_callback;
	}
	
	// Empty in this class, so calling it changes nothing unless a subclass overrides it.
	public void setShowTitle(boolean isShow){
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void init() {
		// Builds the views and webview once per dialog creation. Every findViewById call depends
		// on the layout chosen just below.
		Logs.i("LTBaseSDKLog"," LTJsWebviewBase init start isForumView:"+isForumView);
		// Hides the floating view while the dialog is up. `closeDialog` shows it again with
		// show(false).
		LTBaseFloatManager.getInstance().gone();
		// The forum layout keeps the default window. The other branch must request
		// FEATURE_NO_TITLE before setContentView, because window features cannot be changed once
		// content is set.
		if(isForumView){
			setContentView(LTRhelperUtil.getLayoutResIDByName(mContext, "ltbase_ui_forum_webview"));
		}else{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			LTSDKUtils.windowsFullscreen(getWindow());
			setContentView(LTRhelperUtil.getLayoutResIDByName(mContext, "ltbase_ui_baseview_webview"));
		}
		
		// Each view id is looked up by name through LTRhelperUtil, so a layout lacking one of
		// these ids yields null and the following calls fail.
		mBaseLayout = (LinearLayout) findViewById(LTRhelperUtil.getIdResIDByName(mContext, "ltbase_baseview_baselayout"));

		mClosebtn = (ImageView) findViewById(LTRhelperUtil.getIdResIDByName(mContext, "ltbase_ui_webview_closebtn"));
		mcloselayout = (RelativeLayout) findViewById(LTRhelperUtil.getIdResIDByName(mContext, "ltbase_ui_webview_closelayout"));
		// Starts hidden; `MetaCallback` reveals it only for pages that are not SDK pages.
		mcloselayout.setVisibility(View.GONE);
		
		// The close button goes through `closeBtnOnClick` rather than `closeDialog` directly, so
		// subclasses can change that one entry point.
		mClosebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeBtnOnClick();
			}
		});
		
		// `init_webview` dereferences `mWebView` at once, so this lookup has to come first.
		mWebView = (BridgeWebView) findViewById(LTRhelperUtil.getIdResIDByName(mContext, "ltbase_ui_webview"));
		init_webview();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void init_webview() {
		// Also re-run by the timeout handler after a cache wipe, which reapplies every setting and
		// registers each bridge handler again under the same name.
		Logs.i("LTBaseSDKLog", " LTJsWebviewBase init_webview start ");
		// Zero is fully transparent ARGB, so the dialog background shows until the page paints;
		// `MetaCallback` switches non-SDK pages to white.
		mWebView.setBackgroundColor(0);
		mWebView.setVisibility(View.VISIBLE);
		mWebView.requestFocus(View.FOCUS_DOWN);
		// `resumeTimers` acts on all WebViews in the process, undoing any earlier `pauseTimers`
		// call.
		mWebView.resumeTimers();
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			// A fixed 100 percent text zoom keeps the system font-size setting from rescaling the
			// H5 layout.
			mWebView.getSettings().setTextZoom(100);
		}
        //将文件选择的具体实现放到WebChromeClient中
		WebChromeClient wvcc = new WebChromeClient() {
			@Override
	   	 	public void onProgressChanged(WebView view, int progress) {
	   	  		super.onProgressChanged(view, progress);
	   	  		Logs.i("LTBaseSDKLog", " onProgressChanged progress:" + progress);
	   	 	}

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            	Logs.i("LTBaseSDKLog", " onShowFileChooser onShowFileChooser ");
				LTBaseDataCollector.getInstance().mLTJsWebviewBase = LTJsWebviewBase.this;
                mUploadCallbackForHighApi = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                	if(mActivity == null){
                		LTBaseDataCollector.getInstance().getmActivity().startActivityForResult(intent, 100000111);
                	}else{
                		mActivity.startActivityForResult(intent, 100000111);
                	}
                } catch (ActivityNotFoundException e) {
                    mUploadCallbackForHighApi = null;
                    return false;
                }

                return true;
            }
            // Older WebView versions find these openFileChooser overloads by name rather than
            // through an override. Both routes store a single-Uri callback through
            // `openFilerChooser`.
            protected void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            	Logs.i("LTBaseSDKLog", " onShowFileChooser openFilerChooser For3.0 acceptType:" + acceptType);
                openFilerChooser(uploadMsg);
            }
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            	Logs.i("LTBaseSDKLog", " onShowFileChooser openFileChooser For4.2 acceptType:" + acceptType);
                openFilerChooser(uploadMsg);
            }
            
            @Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}

			@Override
			public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
				return super.onJsConfirm(view, url, message, result);
			}

			@Override
			public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
				return super.onJsPrompt(view, url, message, defaultValue, result);
			}
		};

		// The chrome client handles file choosing and progress. The page client handles
		// navigation, errors, the meta probe and pageInit.
		mWebView.setWebChromeClient(wvcc);
		mWebView.setWebViewClient(new ZenmeLinBridgeWebViewClient());
 
		mWebView.setScrollBarStyle(0);
		
		// Zoom is turned off so the H5 layout keeps its designed scale.
		mWebView.getSettings().setSupportZoom(false);
		mWebView.getSettings().setBuiltInZoomControls(false);
		mWebView.getSettings().setLoadsImagesAutomatically(true);
		// JavaScript is needed for the bridge, for the LTBase_Meta interface and for the meta
		// probe injected in `onPageFinished`.
		mWebView.getSettings().setJavaScriptEnabled(true);
		
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		
		// android 5.0 以上允许Mixed Content
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Compatibility mode lets an https page load some http sub-resources, such as images,
			// on Lollipop and above.
			mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		
		//禁止密码补填
		mWebView.getSettings().setSavePassword(false);
		
			
		//webview 缓存
		mWebView.getSettings().setAppCacheEnabled(true);
		// This directory is used as both the app-cache path and the database path.
		// `clearWebviewCacheFile` deletes the same path, so the two places must agree.
		String cacheDirPath = mContext.getCacheDir().getAbsolutePath()+"/webviewCache";
		File file = new File(cacheDirPath);
		if(!file.exists()){
			file.mkdirs();
		}
		mWebView.getSettings().setAppCachePath(cacheDirPath);
		mWebView.getSettings().setDatabasePath(cacheDirPath);
		// 1024*1024*5 = 5,242,880 bytes, a 5 MB app-cache limit.
		mWebView.getSettings().setAppCacheMaxSize(1024*1024*5);
		
		mWebView.getSettings().setDatabaseEnabled(true);
		// DOM storage and databases stay on so H5 pages can keep local state between loads in the
		// same install.
		mWebView.getSettings().setDomStorageEnabled(true);
		
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		
		// Exposes `MetaCallback` to pages as window.LTBase_Meta. The script injected in
		// `onPageFinished` calls it with the page's oppage-usetype meta value.
		Zenmelin_Base_JavaScriptInterface javaInterface = new Zenmelin_Base_JavaScriptInterface();
		mWebView.addJavascriptInterface(javaInterface, "LTBase_Meta");
		
		//注册H5 调用SDK的方法
		invokeSdkGameUpdateInfo();
		// Each call registers one bridge handler under the name the page uses with callHandler.
		// The functionData array in `callJS_pageInit` lists the names the page is told about; it
		// also includes names that `init_webview` does not register and omits
		// invokeSdkPrintConsole.
		invokeSdkSetUpdatePrompt();
		invokeSdkOpenBrowser();
		invokeSdkEncryptData();
		invokeSdkDecodeData();
		invokeSdkNativeToast();
		invokeSdkCloseWebiew();
		invokeSdkQuitApp();
		invokeSdkGetCurrentUser();
		invokeSdkGetActivateInfo();
		invokeSdkCloseKeyboard();
		invokeSdkClipboardCopy();
		invokeSdkOPenKeyboard();
		invokeSdkUploadImg();
		invokeSdkClearAppcache();
		invokeSdkIdentityAuthBindNotify();
		invokeSdkReloadSessionId();
		invokeSdkDelUserByUserName();
		invokeSdkPageLoadNotify();
		invokeSdkPrintConsole();
		invokeSdkLogOut();
		invokeSdkSwitchAccount();
		invokeSdkGetStaticSource();
		invokeSdkOpenWebview();
		invokeSdkActivateNotify();
		invokeSdkUserBillingStatus();// 通过Js 获取充值状态
		invokeSdkUbiDnaId();
		invokeSdkPrivacySetNotify();// 隐私政策回调
		invokeSdkPrivacySettingSet();
		invokeSdkGetPromptInfo();
		invokeSdkUbiPrivacySettingGet();
		invokeSdkUbiPrivacySettingSet();
		invokeSdkPrivacySettingGet();
		invokeSdkReportEvent();
		invokeSdkGetHttpRequestHeader();
		invokeSdkGetThirdLoginSupportList();
		invokeSdkHttpRequest();
		invokeSdkGetPluginIdList();
		invokeSdkCallOtherLoginAuthorize();
		invokeSdkGetConfigMessage();
	}
	
	// Convenience form that loads the URL without login result data, so pageInit reports the
	// default status "1".
	public void show_webview(String Url){
		show_webview(Url, null);
	}
	public void show_webview(String url,JSONObject loginResultData) {
		Logs.i("LTBaseSDKLog", "show_webview url 1: "+url);
		// `show` must come first: on the first call it triggers `onCreate`, and so `init`, which
		// creates the `mWebView` used by `loadUrl` below.
		show();
		Logs.i("LTBaseSDKLog", " showwebview url:" + url);
		
		// Stored before loading so the pageInit sent on page finish carries this login result.
		mloginResultData = loginResultData;
		
		if (mActivity == null) {
			mActivity = LTBaseDataCollector.getInstance().getmActivity();
		}
		
		// The locale is applied before the loading text is fetched, so the spinner label uses the
		// user's chosen language.
		if(LTBaseDataCollector.getInstance().getmUserLocale() != null){
			LTLocaleUtils.updateLocale(LTBaseDataCollector.getInstance().getmActivity(), LTBaseDataCollector.getInstance().getmUserLocale());
		}
		
		// The spinner stays up until `onPageFinished` stops it 100 ms after the page completes.
		// `closeDialog` also stops it.
		LTLoading.show_Loading(mActivity, LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_tip_loading"), false);
		
		// The dialog cannot be closed by tapping outside; only back, the close button or page
		// actions close it.
		setCanceledOnTouchOutside(false);
		LTBaseFloatManager.getInstance().gone(true);
		
		isWebviewBaseOpen = true;
		
		Logs.i("LTBaseSDKLog", " show_webview URL = " + url);
		// Every load reports an analytics point. A URL ending "/login/login_first" also sends the
		// login-start and first-login-page points, and one ending "/login/login_switch" sends
		// login-start and switch-login-page; other URLs send only the first point.
		LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_loadh5url", "打开H5页面", 
				"其他", "其他", "url:"+url);
		if (url.endsWith("/login/login_first")) {
			LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_userlogin_start", "登录开始", 
					"注册登录", "注册登录", "url:"+url);
			LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_firstloginpage_load", "打开首登页面", 
					"注册登录", "注册登录", "url:"+url);
		}else if (url.endsWith("/login/login_switch")) {
			LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_userlogin_start", "登录开始", 
					"注册登录", "注册登录", "url:"+url);
			LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_switchloginpage_load", "打开切换登录页面", 
					"注册登录", "注册登录", "url:"+url);
		}
		// Kept as the reference for the same-site check in invokeSdkHttpRequest, so only a page
		// from the site this dialog opened can make the SDK send requests.
		mShownUrl = url;
		// The SDK network header map goes along as extra HTTP headers on this first request only.
		// Later navigations inside the page do not carry them.
		mWebView.loadUrl(url, LTBaseDataCollector.getInstance().getNetHeader());
	}

	@Override
	protected void onStop() {
		Logs.i("LTBaseSDKLog"," webviewbase onStop ");
		super.onStop();
		
		if (mWebView != null) {
			mWebView.stopLoading();
			// JavaScript is switched off before `destroy`, so scripts and bridge callbacks stop
			// firing while the view is being cleared.
			mWebView.getSettings().setJavaScriptEnabled(false);
			mWebView.clearHistory();
			mWebView.clearView();
			mWebView.removeAllViews();
			mWebView.destroy();
			mWebView = null;
		}
		
        // Only a hint to the runtime; it does not guarantee the destroyed webview's memory is
        // reclaimed.
        System.gc();
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) { 
		Logs.i("LTBaseSDKLog"," webviewbase dispatchKeyEvent  event.getKeyCode() = " + event.getKeyCode());
		if( event.getAction() == KeyEvent.ACTION_UP){
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				if(isZenmeLin_Web){
					pageBack();
				}else{
					closeBtnOnClick();
				}
				return true;
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH){
				return true;
			}else if(event.getKeyCode() == KeyEvent.KEYCODE_MENU){
			return true;
			}else if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
				// Enter key-up is logged and consumed, so it is not passed on to the window's
				// views.
				Logs.i("LTBaseSDKLog", "dispatchKeyEvent  按下了");
			return true;
			}
		}else if(event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.ACTION_MULTIPLE){
			//返回true后把back、menu、search键的事件屏蔽掉
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){
				return true;
			}else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
				return true;
			}else if(event.getKeyCode()==KeyEvent.KEYCODE_MENU){
				return true;
			}
		}else if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	// Empty hook called from `onPageFinished` before pageInit is sent; subclasses can react to
	// each finished URL here.
	protected void webviewUpdateFinished(String url) {
	}

	/**
	 * 关闭Webview对话框
	 */
	protected void closeDialog() {
		Logs.i("LTBaseSDKLog", " invokeSdkCloseWebiewinvokeSdkCloseWebiew ");
		// Order matters: the flag drops, the spinner stops, the dialog is dismissed, the close
		// callback fires, then the pending update-image data is cleared and the float view is
		// shown again.
		isWebviewBaseOpen = false;

		LTLoading.stop_Loading();
		dismiss();

		if (mClose_callback != null) {
			mClose_callback.Close_Webview();
		}
		//清除更新信息
		LTOpServiceUpdateImageModel.getInstance().cleanUpdateImageModel();
		LTBaseFloatManager.getInstance().show(false);
	}

	/**
	 * 点击关闭按钮回调，关闭对话框（同时擦除更新图片信息）
	 */
	protected void closeBtnOnClick() {
		// Shared by the close button and by the back key on non-SDK pages. A subclass overriding
		// it changes both paths.
		closeDialog();
	}

	// Android调用JS
	protected void callJS_pageInit() {
		// Builds the pageInit payload from the network header map, init data, user data, role data
		// and phone info, then sends it encoded to the page's pageInit handler. A JSONException or
		// NameNotFoundException stops filling part way, and the partly filled object is still
		// sent, because the send sits after the try.
		Logs.i("LTBaseSDKLog","  LTJsWebviewBase  callJS_pageInit ");

		// Most sdkData, userData and gameData fields come from this map. A missing key yields
		// null, and org.json's `put` with a null value leaves the key out of the JSON.
		HashMap<String, String> map = LTBaseDataCollector.getInstance().getNetHeader();
		JSONObject PageInitData = new JSONObject();
		JSONObject sdkData = new JSONObject();
		try {

			// The host app's label becomes gameData.gameName. A package lookup failure jumps to
			// the catch, skipping all later sections.
			PackageInfo pkg = LTBaseDataCollector.getInstance().getmActivity().getPackageManager()
					.getPackageInfo(LTBaseDataCollector.getInstance().getmActivity().getPackageName(), 0);
			String gameName = pkg.applicationInfo.loadLabel(LTBaseDataCollector.getInstance().getmActivity().getPackageManager()).toString();
			sdkData.put("devicePlatformId", "0");
			sdkData.put("opid", map.get("opid"));
			sdkData.put("advertising", (map.get("advertising_id")));
			sdkData.put("oService", map.get("oService"));
			sdkData.put("deviceGroupId", map.get("deviceGroupId"));
			sdkData.put("localeId", map.get("localeId"));
			sdkData.put("oChannel", map.get("oChannel"));
			sdkData.put("version",map.get("version"));
			sdkData.put("gameType",map.get("gameType"));
			sdkData.put("ucenterEntryUrl", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getUserCentreUrl()));
			sdkData.put("ucenterCoreUrl", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getUserCoreUrl()));
			sdkData.put("bcenterUrl", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getBillingUrl()));
			sdkData.put("statisUrl", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getStatisticsUrl()));
			sdkData.put("sdkLogSwitch", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getLogSwitch()));
			sdkData.put("protocolSwitch", LTBaseDataCollector.getInstance().getNetInitData().getProtocolSwitch());
			sdkData.put("gscFrontUrl", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getGscFrontUrl()));
			// Fixed action id sent with every pageInit from this class.
			sdkData.put("actionId", "01");
			//用户设置的语言 或者 Header 的 olocale
			sdkData.put("nativeLanguage", getCurrentLocale());
			// `nativeLanguage` comes from `getCurrentLocale`, which prefers the header locale set
			// by the user, while `olocalcode` is always the device locale from LTSDKUtils.
			sdkData.put("olocalcode", LTSDKUtils.getNotNull(LTSDKUtils.getLocale()));
			// The page gets "landscape" or "portrait" from the current activity's orientation at
			// the time of sending.
			sdkData.put("screenOrientation",(LTSDKUtils.IsLandscape(LTBaseDataCollector.getInstance().getmActivity())?"landscape":"portrait"));
			sdkData.put("pushServerUrl", LTBaseDataCollector.getInstance().getNetInitData().getPushServerUrl());
			sdkData.put("identityAuthUrl", LTBaseDataCollector.getInstance().getNetInitData().getIdentityAuthUrl());
			sdkData.put("identityAuth", LTBaseDataCollector.getInstance().getNetInitData().getIdentityAuth());
			sdkData.put("debug", Logs.isShowLog);
			sdkData.put("forceBindUIShowSwitch", LTBaseDataCollector.getInstance().getNetInitData().getPayUpgradeSwitch());
			sdkData.put("sandBoxSwitch", LTBaseDataCollector.getInstance().getNetInitData().getSandBoxSwitch());
			sdkData.put("forceTouristBindSwitch", LTBaseDataCollector.getInstance().getNetInitData().getForceTouristBindSwitch());
			// The numeric and boolean switches here are turned into strings with String.valueOf,
			// so the page receives text such as "1" rather than a number.
			sdkData.put("forceIdentityAuthBindSwitch", String.valueOf(LTBaseDataCollector.getInstance().getNetInitData().getPayIdentityAuth()));
			sdkData.put("promptNotistyle", String.valueOf(LTBaseDataCollector.getInstance().getLocalInitData().getPromptNotistyle()));

			PageInitData.put("sdkData", sdkData);

			JSONObject userData = new JSONObject();
			userData.put("sessionId", map.get("sessionId"));
			userData.put("oUser", map.get("oUser"));
			userData.put("userName", map.get("userName"));
			userData.put("palmId", map.get("palmId"));
			userData.put("userPhone", map.get("userPhone"));
			userData.put("userEmail", map.get("userEmail"));
			userData.put("currentUserLoginType", LTBaseDataCollector.getInstance().getCurrentUserLoginType());
			// Both user-info fields are added only when a user is logged in; otherwise
			// loginForceBindUIShowSwitch and bindChannelIds are absent from userData.
			if(LTBaseDataCollector.getInstance().getUserInfo() != null){
				userData.put("loginForceBindUIShowSwitch", LTBaseDataCollector.getInstance().getUserInfo().getSpeedyLoginforceBindUIShowSwitch());
			}
			if(LTBaseDataCollector.getInstance().getUserInfo() != null){
				userData.put("bindChannelIds", LTBaseDataCollector.getInstance().getUserInfo().getUserBindPlatformId());
			}
			PageInitData.put("userData", userData);

			JSONObject gameData = new JSONObject();
			gameData.put("gameName", gameName);
			gameData.put("oServer", map.get("oServer"));
			gameData.put("oRole", map.get("oRole"));
			gameData.put("oRoleName", LTSDKUtils.getHeaderValue(LTBaseDataCollector.getInstance().getRoleInfo().getRoleName()));
			
			PageInitData.put("gameData", gameData);
			JSONObject deviceData = new JSONObject();
			JSONObject propertiesJson = new JSONObject();
			propertiesJson.put("os.version", System.getProperty("os.version"));
			propertiesJson.put("android.os.Build.VERSION.INCREMENTAL", Build.VERSION.INCREMENTAL);
			propertiesJson.put("android.os.Build.VERSION.SDK_INT", Build.VERSION.SDK_INT);
			propertiesJson.put("android.os.Build.DEVICE", Build.DEVICE);
			propertiesJson.put("android.os.Build.MODEL", Build.MODEL);
			deviceData.put("properties", propertiesJson);

			// The device field is the MAC value followed by "|0|0", so a MAC value X becomes
			// "X|0|0".
			deviceData.put("device", LTSDKUtils.getHeaderValue((String) LTBaseDataCollector.getInstance().getMapPhoneInfo()
					.get("p_info_mac")) + "|0|0");
			deviceData.put("deviceIM", LTSDKUtils.getHeaderValue((String) LTBaseDataCollector.getInstance().getMapPhoneInfo()
					.get("p_info_imei")));
			deviceData.put("workNetType",
					LTSDKUtils.getHeaderValue(LTPhoneState.getInstance().getDeviceType(mContext)));
			deviceData.put("networkSubType", LTSDKUtils.getNetWorkSubType(mContext));
			deviceData.put("oUa", LTBaseDataCollector.getInstance().getOriginalOuaID());
			deviceData.put("mac", LTSDKUtils.getHeaderValue((String) LTBaseDataCollector.getInstance().getMapPhoneInfo()
					.get("p_info_mac")));
			// idfa and device_IDFV are fixed "0" strings in this payload.
			deviceData.put("idfa", "0");
			deviceData.put("device_IDFV", "0");
			deviceData.put("deviceUniqueId", map.get("deviceUniqueID"));
			deviceData.put("osVersion",
					LTSDKUtils.getHeaderValue((String) LTBaseDataCollector.getInstance().getMapPhoneInfo()
							.get("p_info_firmwareos")));
			deviceData.put("ISEmulator",LTSDKUtils.getHeaderValue((String) LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_isemulator")));
			deviceData.put("sdkheaderversion","2.0");
			deviceData.put("excode",map.get("excode"));
			// The collector can hold the literal text "null"; it is sent as an empty string
			// instead.
			String humid = LTBaseDataCollector.getInstance().getBytesHumeChannelID();
			if(humid.equals("null")){
				humid = "";
			}
			deviceData.put("bytesHumeChannelID",humid);
			PageInitData.put("deviceData", deviceData);
			PageInitData.put("initData", LTBaseDataCollector.getInstance().getNetInitData().getInitNetRes());

			PageInitData.put("cpuInfo", LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_cpuinfo"));
			PageInitData.put("deviceAndroidId", LTSDKUtils.getHeaderValue((String) LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_androidid")));

			// Default login result when `show_webview` got none: empty errorCode and errorDesc
			// with status "1".
			if(mloginResultData == null){
				JSONObject _loginResultData = new JSONObject();
				_loginResultData.put("errorCode", "");
				_loginResultData.put("errorDesc", "");
				_loginResultData.put("status", "1");

				PageInitData.put("loginResultData", _loginResultData);
			}else{
				PageInitData.put("loginResultData", mloginResultData);
			}



			// Tells the page which native handler names it may call.
			JSONArray functionData = new JSONArray();
			functionData.put("invokeSdkGameUpdateInfo");
			functionData.put("invokeSdkSetUpdatePrompt");
			functionData.put("invokeSdkOpenBrowser");
			functionData.put("invokeSdkEncryptData");
			functionData.put("invokeSdkDecodeData");
			functionData.put("invokeSdkNativeToast");
			functionData.put("invokeSdkCloseWebiew");
			functionData.put("invokeSdkQuitApp");
			functionData.put("invokeSdkGetCurrentUser");
			functionData.put("invokeSdkGetActivateInfo");
			functionData.put("invokeSdkCloseKeyboard");
			functionData.put("invokeSdkClipboardCopy");
			functionData.put("invokeSdkOPenKeyboard");
			functionData.put("invokeSdkUploadImg");
			functionData.put("invokeSdkClearAppcache");
			functionData.put("invokeSdkIdentityAuthBindNotify");
			functionData.put("invokeSdkReloadSessionId");
			functionData.put("invokeSdkDelUserByUserName");
			functionData.put("invokeSdkPageLoadNotify");
			functionData.put("invokeSdkLogOut");
			functionData.put("invokeSdkSwitchAccount");
			functionData.put("invokeSdkLoginFinished");
			functionData.put("invokeSdkLoginSuccess");
			functionData.put("invokeSdkGetFastLoginDeviceId");
			functionData.put("invokeSdkGetLoginedUsers");
			functionData.put("invokeSdkDelUser");
			functionData.put("invokeSdkUserModifyNickNameNotify");
			functionData.put("invokeSdkUserModifyPasswordNotify");
			functionData.put("invokeSdkUserBindNotify");
			functionData.put("invokeSdkUserUpgradeNotify");
			functionData.put("invokeSdkUserLogin");
			functionData.put("invokeSdkUserUnBindNotify");
			functionData.put("invokeSdkRegisterNotify");
			functionData.put("invokeSdkGetOrderInfo");
			functionData.put("invokeSdkOpenNativePay");
			functionData.put("invokeSdkPayResult");
			functionData.put("invokeSdkGetPromptInfo");
			//激活码
			functionData.put("invokeSdkActivateNotify");
			functionData.put("invokeSdkDownloadGame");
			functionData.put("invokeSdkUnreadMessageStatus");
			functionData.put("invokeSdkGetStaticSource");
			functionData.put("invokeSdkOpenWebview");
			functionData.put("invokeSdkThirdLogin");
			functionData.put("invokeSdkUserBillingStatus");
			functionData.put("invokeSdkUbiPrivacySettingGet");
			functionData.put("invokeSdkUbiPrivacySettingSet");
			functionData.put("invokeSdkUbiDnaId");
			functionData.put("invokeSdkBindThirdUser");
			functionData.put("invokeSdkPrivacySetNotify");
			functionData.put("invokeSdkPrivacySettingSet");
			functionData.put("invokeSdkPrivacySettingGet");
			functionData.put("invokeSdkReportEvent");
			functionData.put("invokeSdkGetHttpRequestHeader");
			functionData.put("invokeSdkGetThirdLoginSupportList");
			functionData.put("invokeSdkHttpRequest");
			functionData.put("invokeSdkGetPluginIdList");
			functionData.put("invokeSdkCallOtherLoginAuthorize");
			functionData.put("invokeSdkGetConfigMessage");

			PageInitData.put("functionData", functionData);

		} catch (JSONException e) {
			e.printStackTrace();
			Logs.i("LTBaseSDKLog","LTJsWebviewBase callJS == "+ e.toString());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Logs.i("LTBaseSDKLog","LTJsWebviewBase callJS == "+ e.toString());
		}
		Logs.i("LTBaseSDKLog", " Init = " + PageInitData.toString());
		// The webview may already be gone if the dialog stopped while data was being gathered;
		// then nothing is sent and no timer is armed.
		if (null != mWebView) {
			// The page's reply to pageInit is only logged. Readiness is instead signalled through
			// invokeSdkPageLoadNotify, which cancels the timer below.
			mWebView.callHandler("pageInit", LTSDKUtils.WebViewDataEnCode(PageInitData.toString()), new CallBackFunction() {

				@Override
				public void onCallBack(String data) {
					Logs.i("LTBaseSDKLog", "pageInit CallBackFunction  == "+ data);
				}
			});

			// 超时未收到页面回应时，清除缓存并提示重新加载
			if (runnable != null) {
				// Removes any earlier timer so only one is pending per dialog, even if pageInit is
				// sent again for a new page.
				mHandler.removeCallbacks(runnable);
			}
			// On timeout, message 1 is posted to `mHandler`, which clears the web cache, re-runs
			// `init_webview` and offers the user a reload.
			runnable = new Runnable() {
				@Override
				public void run() {
					Message msg = new Message();
					msg.what = 1;
					mHandler.sendMessage(msg);
					Logs.i("LTBaseSDKLog", "pageInit 清楚缓存 ");
				}
			};
			// 1000 * 60 = 60,000 ms, so the page has one minute after pageInit to call
			// invokeSdkPageLoadNotify or to identify itself as a non-SDK page.
			boolean ispostDelayed = mHandler.postDelayed(runnable, 1000 * 60);
			Logs.i("LTBaseSDKLog", "pageInit ispostDelayed: " + ispostDelayed);
		}
	}
	
	protected Runnable runnable;
	
	@SuppressLint("HandlerLeak")
	protected Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Only message 1 is handled; it is the pageInit timeout posted by `runnable`.
			if (msg.what == 1) {
				Logs.i("LTBaseSDKLog", "pageInit mHandler mHandler 清楚缓存 ");
				LTBaseDataCollector.getInstance().
				SendSDKCustomDBUG("sdk-crash-page", "页面显示异常", "页面", "页面", " 20秒没有收到 页面返回的消息 failingUrl:"+(mWebView != null?mWebView.getUrl():""));
				if (null != mWebView) {
					// Cache is wiped first, then `init_webview` reapplies settings and
					// re-registers handlers before the tip offers a reload.
					clearWebViewCache();
					init_webview();
					LTTip mLTTip = new LTTip(LTBaseDataCollector.getInstance().getmActivity(), true, 
							LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_dialog_confirm"), "", 
							LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_basewebview_loadurl_error_msg"), new LTTip.OnTipClickListener() {
								@Override
								public void onClickConfirm() {
									// The confirm action reloads whatever URL the webview shows at
									// that moment, with the SDK headers. Cancel leaves the page as
									// it is.
									if (null != mWebView) {
										mWebView.loadUrl(mWebView.getUrl(), LTBaseDataCollector.getInstance().getNetHeader());
									}
								}
								@Override
								public void onClickCancel() {
								}
					});
					mLTTip.show();
				}
			}
		};
	};
	
	// Asks the page whether it handled back. Only a decoded reply of exactly "false" closes the
	// dialog. The reply arrives asynchronously, so the method always returns true at once.
	protected boolean pageBack() {
		// 调用JS pageBack，返回 false 时关闭本界面
		mWebView.callHandler("pageBack", "", new CallBackFunction() {
	
			@Override
			public void onCallBack(String arg0) {
				String data = LTSDKUtils.WebViewDataDeCode(arg0);
				Logs.i("LTBaseSDKLog", "pageBack CallBackFunction  == " + data);
				
				if (data.equals("false")) {
					closeDialog();
				}
			}
		});
		return true;
	}

	/** 获取当前登录用户信息 **/
	protected void invokeSdkGetCurrentUser() {
		// Replies with the current user converted by LTAccountWebview.JSpraseToBaseInfo, then
		// encoded.
		mWebView.registerHandler("invokeSdkGetCurrentUser", new BridgeHandler() {
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				String userinfo = LTAccountWebview.JSpraseToBaseInfo(LTBaseDataCollector.getInstance().getUserInfo()).toString();
				Logs.i("LTBaseSDKLog", "invokeSdkGetCurrentUser  userinfo = " + userinfo);
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(userinfo));
			}
		});
	}
	
	protected void invokeSdkCloseWebiew() {
		// Closes the dialog for the page. The raw, undecoded argument is shown as a toast first
		// unless it is empty or the text "null". No reply is sent.
		mWebView.registerHandler("invokeSdkCloseWebiew", new BridgeHandler() {
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				Logs.i("LTBaseSDKLog", " invokeSdkCloseWebiew : " + arg0);
				if(!LTSDKUtils.isEmpty(arg0) && !arg0.equals("null")){
					LTToast.makeText(LTBaseDataCollector.getInstance().getmActivity(), arg0, Toast.LENGTH_SHORT);
				}
				closeDialog();
				
			}
		});
	}
	
	protected void invokeSdkOPenKeyboard(){
		
		// Shows the soft keyboard with SHOW_FORCED only when the input method manager reports not
		// active. It replies "true" either way.
		mWebView.registerHandler("invokeSdkOPenKeyboard", new BridgeHandler() {
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				InputMethodManager imm = (InputMethodManager) mWebView
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				if (!imm.isActive()) {
					imm.showSoftInput(mWebView, InputMethodManager.SHOW_FORCED);
				}
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});

	
	}
		

	protected void invokeSdkPageLoadNotify(){
		
		// Sent by the page once it has loaded. It cancels the pageInit timer and, when status is
		// "false", reports a page-error event with the current URL and the page's errorInfo. The
		// reply is always "true".
		mWebView.registerHandler("invokeSdkPageLoadNotify", new BridgeHandler() {
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				Logs.i("LTBaseSDKLog", "pageInit invokeSdkPageLoadNotify ");
				String data = LTSDKUtils.WebViewDataDeCode(arg0);
				JSONObject callbackDic;
				try {
					callbackDic = new JSONObject(data);
					// All three keys must be present. A missing one throws before
					// `removeCallbacks`, so in that case the 60-second timer keeps running.
					String status = callbackDic.getString("status");
					// Read only so that a payload without errorType fails the same way as one
					// missing the other keys.
					callbackDic.getString("errorType");
					String errorInfo = callbackDic.getString("errorInfo");
					
					if(mHandler != null){
						mHandler.removeCallbacks(runnable);
					}
					if(status.equals("false")){
						LTBaseDataCollector.getInstance().
						SendSDKCustomDBUG("sdk-crash-page", "页面显示异常", "页面", "页面", " 页面打开报错，打开了错误页面。 failingUrl:"+(mWebView != null?mWebView.getUrl():"")+",description:"+errorInfo);
					}
					
				
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
					
			}
		});
	
	}
	protected void invokeSdkReloadSessionId() {
		Logs.i("LTBaseSDKLog", " LTJsWebviewBase  >>  invokeSdkReloadSessionId  ");
		mWebView.registerHandler("invokeSdkReloadSessionId", new BridgeHandler() {

			@Override
			public void handler(String arg0, final CallBackFunction callBackFunction) {
				// Runs a fresh network init. Only InitSuccess answers the page, with the sessionId
				// now held in the init data. InitFail sends no reply, so the page's callback never
				// fires on failure.
				LTInitNet mInit_Net = new LTInitNet(LTBaseDataCollector.getInstance().getmActivity(), new InitNetCallback() {
					
					@Override
					public void InitSuccess(int flag) {
						Logs.i("LTBaseSDKLog", " LTJsWebviewBase  >>  LTInitNet  ");
					//sessionid
						try {

							JSONObject datainfo = new JSONObject();
							datainfo.put("sessionId", LTBaseDataCollector.getInstance().getNetInitData().getSessionId());
							callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(datainfo.toString()));
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
					
					@Override
					public void InitFail(int flag) {
						
					}
				});
				mInit_Net.startInit(LTInitNet.INIT_NET_INIT);
			}
		});
	}
	
	

	protected void invokeSdkGetStaticSource() {
		// Reads a file under the assets folder zenmelin_web_file. Type "content" returns the text
		// through LTSDKUtils.getFile_Assets, and any other type returns `getFile_Assets_Base64`. A
		// name failing `isRelativeAssetName` returns an empty string. The result goes through this
		// class's own `WebViewDataEnCode`, and a JSON parse failure sends no reply.
		mWebView.registerHandler("invokeSdkGetStaticSource", new BridgeHandler() {

			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				Logs.i("LTBaseSDKLog", " invokeSdkGetStaticSource arg0 = " + arg0);
				String data = LTSDKUtils.WebViewDataDeCode(arg0);
				String FileDate;
				try {
					JSONObject callbackDic = new JSONObject(data);
					String name = callbackDic.getString("name");
					String type = callbackDic.getString("type");
					
					if (!isRelativeAssetName(name)) {
						FileDate = "";
					} else if (type.equals("content")) {
						FileDate = LTSDKUtils.getFile_Assets("zenmelin_web_file/" + name);
					} else {
						FileDate = getFile_Assets_Base64("zenmelin_web_file/" + name);
					}
					callBackFunction.onCallBack(WebViewDataEnCode(FileDate));
				
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				
			}
		});
	}
	
	private boolean isRelativeAssetName(String name) {
		// Accepts only names relative to the asset folder. Null, or a leading slash or backslash,
		// is rejected, as is any segment equal to "..". For example "img/../x.png" splits into
		// img, .., x.png and is rejected, while "img/a..b.png" passes because no segment is
		// exactly "..".
		if (name == null || name.startsWith("/") || name.startsWith("\\")) {
			return false;
		}
		for (String part : name.split("[/\\\\]")) {
			if ("..".equals(part)) {
				return false;
			}
		}
		return true;
	}
	
	private void invokeSdkGetConfigMessage(){
		Logs.i("LTBaseSDKLog", " invokeSdkGetConfigMessage...");
		// The argument is parsed as raw JSON without WebViewDataDeCode. fileName "ltgame.cfg"
		// reads through getCfgValue and "prop.cfg" through getCfgPropValue; any other file name
		// leaves the result null.
		mWebView.registerHandler("invokeSdkGetConfigMessage", new BridgeHandler() {

			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				Logs.i("LTBaseSDKLog", " invokeSdkGetConfigMessage  start arg0 ："+ arg0);
				JSONObject callbackDic = null;
				// `configKey` is a field, reset to null on every call so a previous lookup never
				// leaks into this reply.
				configKey = null;
				try {
					callbackDic = new JSONObject(arg0);
					String configName = callbackDic.getString("fileName");
					String key = callbackDic.getString("key");
					
					if("ltgame.cfg".equals(configName)){
						configKey = LTSDKUtils.getCfgValue(key);
					}else if("prop.cfg".equals(configName)){
						configKey = LTSDKUtils.getCfgPropValue(key);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Logs.i("LTBaseSDKLog", " invokeSdkGetConfigMessage  configKey: "+configKey);
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(configKey));
			}
		});
	}
	// Holds the last config lookup for invokeSdkGetConfigMessage. It is reset at the start of each
	// call.
	String configKey = null;

	@Deprecated
	protected void invokeSdkGameUpdateInfo() {
		// Adds the collector's update info to the page's decoded JSON and echoes it back. If
		// parsing fails, the reply is an empty string. If a later step throws, the object is
		// returned with only the fields added before the failure.
		mWebView.registerHandler("invokeSdkGameUpdateInfo", new BridgeHandler() {

			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				String data = LTSDKUtils.WebViewDataDeCode(arg0);
				JSONObject UpdateData = null;
				try {
					UpdateData = new JSONObject(data);
					UpdateData.put("updateType", LTBaseDataCollector.getInstance().getUpdateInfo().getUpdateType());
					UpdateData.put("version", LTBaseDataCollector.getInstance().getUpdateInfo().getNewVersionName());
					UpdateData.put("versionCode", LTBaseDataCollector.getInstance().getUpdateInfo().getNewVersionCode());
					UpdateData.put("description", LTBaseDataCollector.getInstance().getUpdateInfo().getHtmlData());
					UpdateData.put("fileSize", LTBaseDataCollector.getInstance().getUpdateInfo().getFileSize());
					UpdateData.put("updateUrl", LTBaseDataCollector.getInstance().getUpdateInfo().getUpdateUrl());
					UpdateData.put("name", LTSDKUtils.getAppName( LTBaseDataCollector.getInstance().getmActivity()));
				
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(UpdateData == null ? "" : UpdateData.toString()));
			}

		});

	}

	protected void invokeSdkSetUpdatePrompt() {
		mWebView.registerHandler("invokeSdkSetUpdatePrompt", new BridgeHandler() {

			@Override
			public void handler(String arg0, CallBackFunction arg1) {
				// When prompt is false, the given version is written to the default shared
				// preferences as lt_not_toast_version. The commit is synchronous, and the reply is
				// always "true".
				String data = LTSDKUtils.WebViewDataDeCode(arg0);
				Logs.i("LTBaseSDKLog"," LTJsWebviewBase invokeSdkSetUpdatePrompt arg0 = "+data);
				JSONObject UpdateData = null;
				try {
					UpdateData = new JSONObject(data);
					String version = UpdateData.getString("version");
					boolean prompt = UpdateData.getBoolean("prompt");
					Logs.i("LTBaseSDKLog"," LTJsWebviewBase invokeSdkSetUpdatePrompt prompt = "+prompt);
					if(!prompt){
						PreferenceManager.getDefaultSharedPreferences(LTBaseDataCollector.getInstance().getmActivity()).edit().putString("lt_not_toast_version", version).commit();
					}
				
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				arg1.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
				
			}
		});

	}

	protected void invokeSdkOpenBrowser() {
		// Opens the decoded URL with ACTION_VIEW through the dialog's context. If no app can
		// handle it, the error is logged and the page still receives "true".
		mWebView.registerHandler("invokeSdkOpenBrowser", new BridgeHandler() {

			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				
				String data = LTSDKUtils.WebViewDataDeCode(arg0);
				Logs.i("LTBaseSDKLog", "invokeSdkOpenBrowser url = " + data);
				//用默认的浏览器打开网址
				Uri uri = Uri.parse(data);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					mContext.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});

	}

	protected void invokeSdkEncryptData() {
		mWebView.registerHandler("invokeSdkEncryptData", new BridgeHandler() {

			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				// An empty input returns a raw empty string with no encoding. Otherwise the result
				// of LTSDKUtils.EncryptToDESFromKey is encoded and returned.
				String data = LTSDKUtils.WebViewDataDeCode(arg0);
				if(LTSDKUtils.isEmpty(data)){
					callBackFunction.onCallBack("");
				}else{
					String key = LTSDKUtils.EncryptToDESFromKey(data);
					callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(key));
				}
			}
		});

	}

	protected void invokeSdkDecodeData() {
		mWebView.registerHandler("invokeSdkDecodeData", new BridgeHandler() {

			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				// The reverse of invokeSdkEncryptData. An empty input returns an encoded empty
				// string rather than a raw one.
				String data = LTSDKUtils.WebViewDataDeCode(arg0);
				String key = "";
				if(!LTSDKUtils.isEmpty(data)){
					 key = LTSDKUtils.DecryptByDESFromKey(data);
				}
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(key));
			}
		});

	}

	protected void invokeSdkNativeToast() {
		mWebView.registerHandler("invokeSdkNativeToast", new BridgeHandler() {

			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				// Shows the decoded text as a short toast on the collector's activity and replies
				// "true".
				String data = LTSDKUtils.WebViewDataDeCode(arg0);
				Logs.i("LTBaseSDKLog", " invokeSdkNativeToast data:"+data);
				LTToast.makeText(LTBaseDataCollector.getInstance().getmActivity(), data, Toast.LENGTH_SHORT);
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});

	}

	protected void invokeSdkQuitApp() {
		mWebView.registerHandler("invokeSdkQuitApp", new BridgeHandler() {

			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				// Hands off to the collector's exitGame and sends no reply to the page.
				LTBaseDataCollector.getInstance().exitGame();
			}
		});

	}
	
	protected void invokeSdkClipboardCopy() {
		mWebView.registerHandler("invokeSdkClipboardCopy", new BridgeHandler() {

			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				// Copies the decoded text as plain text labelled "text" and replies "true". Empty
				// text leaves the clipboard unchanged and replies "false".
				String data = LTSDKUtils.WebViewDataDeCode(arg0);
				if(!LTSDKUtils.isEmpty(data)){
					//使用剪切板
					ClipboardManager myClipboard = (ClipboardManager) LTBaseDataCollector.getInstance().getmActivity().getSystemService(Context.CLIPBOARD_SERVICE);
					ClipData myClip = ClipData.newPlainText("text", data);
					myClipboard.setPrimaryClip(myClip);
					callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
				}else{
					callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("false"));
				}
			}
		});

	}
	
	protected void invokeSdkCloseKeyboard(){
		
		mWebView.registerHandler("invokeSdkCloseKeyboard", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				// Hides the keyboard using the webview's application window token, but only when
				// the input method manager reports active. The reply is always "true".
				InputMethodManager imm = (InputMethodManager) mWebView
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					imm.hideSoftInputFromWindow(mWebView.getApplicationWindowToken(), 0);
				}
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});

	
	}
	
	protected void invokeSdkUploadImg(){
		// The activity-open flag is reset each time handlers are registered, including the
		// re-registration after a timeout. This lets the next upload start LTOpServiceActivity
		// again.
		LTOpServiceUpdateImageModel.getInstance().setOpServiceActFlag(false);
		mWebView.registerHandler("invokeSdkUploadImg", new BridgeHandler() {

			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				String data = LTSDKUtils.WebViewDataDeCode(arg0);
				try {
					JSONObject jsData = new JSONObject(data);
					// uploadurl and filesize are both required. The bridge callback is stored in
					// LTOpServiceUpdateImageModel and answered from there later, not in this
					// handler.
					String url = jsData.getString("uploadurl");
					String fileSize = jsData.getString("filesize");

					LTOpServiceUpdateImageModel.getInstance().setUpdateImageInfo(url, fileSize, callBackFunction);
					LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The flag guards against starting a second LTOpServiceActivity while
							// one is already open from an earlier upload request.
							boolean opServiceFlag = LTOpServiceUpdateImageModel.getInstance().getOpServiceActFlag();
							Logs.i("LTBaseSDKLog", "invokeSdkUploadImg checkFlag=, opServiceFlag=" + opServiceFlag);
							if (!opServiceFlag) {
								Logs.i("LTBaseSDKLog", "invokeSdkUploadImg startActivity");
								LTOpServiceUpdateImageModel.getInstance().setOpServiceActFlag(true);
								Intent intent = new Intent(LTBaseDataCollector.getInstance().getmActivity(), LTOpServiceActivity.class);
								LTBaseDataCollector.getInstance().getmActivity().startActivity(intent);
							}
						}
					});

				} catch (Exception e) {
					// Any failure here is only logged, so the page gets no reply for that request.
					Logs.e("LTBaseSDKLog", "opservice updateImage e =" + e);
				}
			}
		});

	}
	
	protected void invokeSdkClearAppcache(){
		
		mWebView.registerHandler("invokeSdkClearAppcache", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				// Clears the cache, history, cookies and cache files through `clearWebViewCache`
				// before replying "true".
				clearWebViewCache();
				
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});

	
	}
	
	protected void invokeSdkGetActivateInfo(){
		mWebView.registerHandler("invokeSdkGetActivateInfo", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				// Replies with the activation code and token id from the init data. Null values
				// leave their keys out of the JSON.
				JSONObject activate = new JSONObject();
				try {
					activate.put("activateCode", LTBaseDataCollector.getInstance().getNetInitData().getActivateCode());
					activate.put("activateTokenId", LTBaseDataCollector.getInstance().getNetInitData().getActivateTokenId());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(activate.toString()));
			}
		});

	
	}
	
	protected void invokeSdkIdentityAuthBindNotify(){
		
		mWebView.registerHandler("invokeSdkIdentityAuthBindNotify", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				// Updates the stored identity status, id number and real name only when the
				// payload's userId matches the logged-in user. A mismatch is ignored, and the
				// reply is always "true".
				String data = LTSDKUtils.WebViewDataDeCode(arg0);
				try {
					JSONObject userinfo =  new JSONObject(data);
					if(userinfo.getString("userId").equals(LTBaseDataCollector.getInstance().getUserInfo().getUserID())){
					//实名认证信息更新
						LTBaseDataCollector.getInstance().getUserInfo().setUserIdentity(userinfo.getString("identityAuthStatus"));
						LTBaseDataCollector.getInstance().getUserInfo().setUserIdentityIdNum(userinfo.getString("identityAuthIdNum"));
						LTBaseDataCollector.getInstance().getUserInfo().setUserIdentityRealName(userinfo.getString("identityAuthRealName"));
						
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	
	}
	protected void invokeSdkDelUserByUserName(){
		
		mWebView.registerHandler("invokeSdkDelUserByUserName", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				// Only logs and replies "true"; no stored user is removed here.
				Logs.i("LTBaseSDKLog", "invokeSdkDelUserByUserName ");
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	
	}
	
	protected void invokeSdkLogOut(){
		
		mWebView.registerHandler("invokeSdkLogOut", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				// Triggers the account logout flow, then replies "true" without waiting for it to
				// finish.
				LTAccountEntry.getInstance().LTAccountLogout();
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	
	}
	
	protected void invokeSdkSwitchAccount(){
		
		mWebView.registerHandler("invokeSdkSwitchAccount", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				// Starts the account switch flow and replies "true" straight away.
				LTAccountEntry.getInstance().LTAccountSwitchAccount();
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	
	}
	
	protected void invokeSdkPrintConsole(){
		
		mWebView.registerHandler("invokeSdkPrintConsole", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				// Ignores the payload and replies "true".
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	
	}

	protected void invokeSdkOpenWebview(){
		
		mWebView.registerHandler("invokeSdkOpenWebview", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				// type "coffeeForum" calls the LTBaseSDK forum-home method, type "aihelp" opens
				// the FAQ sections with human help shown in the bot page, and anything else opens
				// the decoded url in a new webview. When closeCurrentWebview is "1", this dialog
				// then closes. Any exception, including a missing closeCurrentWebview, replies
				// "false" and skips the close.
				String data = LTSDKUtils.WebViewDataDeCode(arg0);
				Logs.i("LTBaseSDKLog", " LTJsWebviewBase invokeSdkOpenWebview arg0 = "+data);
				JSONObject jObject;
				try {
					jObject = new JSONObject(data);
					String type = "";
					if(jObject.has("type")){
						type = jObject.getString("type");
					}
					// Read before branching, so a payload without this key fails before anything
					// is opened.
					String closeCurrentWeb = jObject.getString("closeCurrentWebview");
					
					if(!LTSDKUtils.isEmpty(type) && type.equals("coffeeForum")){
						LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseOpenNaverCafeHome();
					}else if(!LTSDKUtils.isEmpty(type) && type.equals("aihelp")){
						LTBaseAIHelpConversationConfig mConfig = new LTBaseAIHelpConversationConfig();
						mConfig.setShowHumanInBotPage(true);
						mConfig.setConversationIntent(1);
						LTBaseAIHelp.getInstance().LTAIHelpShowAllFAQSections(1002, mConfig);
					}else{
						String webUrl = URLDecoder.decode(jObject.getString("url"));
						String navbarView = jObject.getString("navbarView");
						boolean tabFlag = true;
						// navbarView "0" opens the page without the tab bar; any other value keeps
						// it.
						if(navbarView.equals("0")){
							tabFlag = false;
						}
						Logs.i("LTBaseSDKLog", " LTJsWebviewBase invokeSdkOpenWebview webUrl = "+webUrl+", tabflag="+tabFlag);
						LTWebViewEntry.getInstance().OpenSpecificWebView(webUrl, tabFlag);
					}
					
					if(closeCurrentWeb.equals("1")){
						closeDialog();
					}
					callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
				} catch (Exception e) {
					Logs.e("LTBaseSDKLog", "LTJsWebviewBase  e="+e);
					callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("false"));
				}
			}
		});
	
	}
	
	public void invokeSdkActivateNotify(){
		
		mWebView.registerHandler("invokeSdkActivateNotify", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				// Stores the new activation code and token, clears the open-window flag and the
				// user's login limit. It then finishes a pending login when
				// LTPromptWebview.ISPromptPostFlow is 4, through SwitchingLoginSuccess, or 3,
				// through LoginSuccess. The flag is reset to 0 first, so the callback fires once.
				String data = LTSDKUtils.WebViewDataDeCode(arg0);
				Logs.i("LTBaseSDKLog", " invokeSdkActivateNotify data = "+data);
				
				try {
					JSONObject ActivateNotify = new JSONObject(data);
					LTBaseDataCollector.getInstance().getNetInitData().setActivateCode(LTSDKUtils.getJsonString(ActivateNotify, "activateCode"));
					LTBaseDataCollector.getInstance().getNetInitData().setActivateTokenId(LTSDKUtils.getJsonString(ActivateNotify, "activateTokenId"));
					LTBaseDataCollector.getInstance().getNetInitData().setOpenActivateWin(0);
					LTBaseDataCollector.getInstance().getUserInfo().setUserLoginIsLimit(0);
					
					//更新了激活码 继续回调登录结果
					if(LTPromptWebview.ISPromptPostFlow == 4){
						LTPromptWebview.ISPromptPostFlow = 0;
						LTBaseUnionCallBack.SwitchingLoginSuccess(LTBaseDataCollector.getInstance().getNetInitData().getSessionId(), LTBaseDataCollector.getInstance().getmRenturnLoginUserInfo());
					}else if(LTPromptWebview.ISPromptPostFlow == 3){
						LTPromptWebview.ISPromptPostFlow = 0;
						LTBaseUnionCallBack.LoginSuccess(LTBaseDataCollector.getInstance().getNetInitData().getSessionId(), LTBaseDataCollector.getInstance().getmRenturnLoginUserInfo());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	
	}

	public void invokeSdkUserBillingStatus(){
		
		mWebView.registerHandler("invokeSdkUserBillingStatus", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				// Status is the logged-in user's paid-user value, or "0" when no user is stored.
				LTSDKUtils.WebViewDataDeCode(arg0);
				JSONObject statusJSon = new JSONObject();
				try {
					if(LTBaseDataCollector.getInstance().getUserInfo() != null){
						statusJSon.put("status", LTBaseDataCollector.getInstance().getUserInfo().getUserIsPayedUser());
					}else{
						statusJSon.put("status", "0");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(statusJSon.toString()));
			}
		});
	
	
	}
	private void invokeSdkUbiDnaId(){
		
		mWebView.registerHandler("invokeSdkUbiDnaId", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				// Replies with the collector's Ubi DNA id wrapped as dnaId; a null id leaves the
				// key out.
				String data = LTSDKUtils.WebViewDataDeCode(arg0);
				Logs.i("LTBaseSDKLog", "invokeSdkUbiDnaId data = "+data);
				
				JSONObject dnaidJson = new JSONObject();
				try {
					dnaidJson.put("dnaId", LTBaseDataCollector.getInstance().getUbiDnaId());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(dnaidJson.toString()));
			}
		});
	}
	private void invokeSdkPrivacySetNotify(){
		
		mWebView.registerHandler("invokeSdkPrivacySetNotify", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				// status is read before data, so a payload with status but no data object still
				// sends the acceptPrivacyPolicy event when status is "1". The reply is always
				// "true".
				String data = LTSDKUtils.WebViewDataDeCode(arg0);
				Logs.i("LTBaseSDKLog", "invokeSdkPrivacySetNotify data = "+data);
				
				JSONObject SetNotifyDataJson = null;
				JSONObject dataJson = null;
				String status = null;
				try {
					SetNotifyDataJson = new JSONObject(data);
					status = SetNotifyDataJson.getString("status");
					dataJson = SetNotifyDataJson.getJSONObject("data");
				} catch (JSONException e) {
					e.printStackTrace();
				}

				if(!LTSDKUtils.isEmpty(status) && status.equals("1")){
					//同意隐私政策
					HashMap<String, Object> logValue = new HashMap<String, Object>();
					LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog("acceptPrivacyPolicy", logValue);
				}
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	}
	
	private void invokeSdkPrivacySettingSet(){
		
		mWebView.registerHandler("invokeSdkPrivacySettingSet", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				// The privacy status is first passed to channel plug-ins through Channel_Extend.
				// Status "1" stores the agreement flag, version, status and data in SP, runs the
				// GDPR callback when privacyLocale ends in "12", then fires AgreementListener. Any
				// other status clears the stored version and the agreement flag. privacyLocale and
				// privacyData are optional; an absent privacyData becomes an empty object.
				String data = LTSDKUtils.WebViewDataDeCode(arg0);
				Logs.i("LTBaseSDKLog", "invokeSdkPrivacySettingSet data = "+data);
				
				JSONObject privacySetting = null;
				String privacyVersion = "";
				String privacyStatus = "";
				String privacyLocale = "";
				JSONObject privacyData = null;
				try {
					privacySetting = new JSONObject(data);
					privacyVersion = privacySetting.getString("privacyVersion");
					privacyStatus = privacySetting.getString("privacyStatus");
					if(privacySetting.has("privacyLocale")){
						privacyLocale = privacySetting.getString("privacyLocale");
					}
					if(privacySetting.has("privacyData")){
						privacyData = privacySetting.getJSONObject("privacyData");
					}else{
						privacyData = new JSONObject();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				LTChannelsManage.getInstance().Channel_Extend("LT_Extend_PrivacyData", privacyStatus);
				if(privacyStatus.equals("1")){
					// 隐私政策同意
					// sp 隐私政策数据 
					LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_sp_localInitagreement_agreen", true);
					LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "sp_agreement_version_Key", privacyVersion);
					LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "sp_agreement_status_Key", privacyStatus);
					LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "sp_agreement_data_Key", privacyData.toString());
					
					if(privacyLocale.endsWith("12")){
						//GDPR 操作
						LTBaseDataCollector.getInstance().callbackUbiGDPR(privacyData);
					}
					LTBaseUnionCallBack.AgreementListener(false, true, privacyData);

				}else{
					//隐私政策不同意
					// sp保存隐私政策 版本
					LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "sp_agreement_version_Key", "");
					LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_sp_localInitagreement_agreen", false);

				}
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	}
	
	public void invokeSdkGetPromptInfo(){
		// Builds one object holding notice, update, exit-prompt, activation-code and privacy
		// sections. putOpt silently skips null values. Any exception replies with a raw empty
		// string instead.
		mWebView.registerHandler("invokeSdkGetPromptInfo", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				Logs.i("LTBaseSDKLog", " invokeSdkGetPromptInfo  start ");
				try{
					JSONObject promptInfo = new JSONObject();
					
					//公告
					JSONObject noticeInfo = new JSONObject();
					noticeInfo.putOpt("switch", LTBaseDataCollector.getInstance().getNetInitData().getNoticeSwitch()+"");
					noticeInfo.putOpt("content", LTBaseDataCollector.getInstance().getNetInitData().getNoticeContent());
					
					//更新
					JSONObject gameUpdateInfo = new JSONObject();
					// With no update info, updateType defaults to "3" and every other update field
					// is an empty string.
					if(LTBaseDataCollector.getInstance().getUpdateInfo() != null){
						gameUpdateInfo.putOpt("updateType", String.valueOf(LTBaseDataCollector.getInstance().getUpdateInfo().getUpdateType()));
						gameUpdateInfo.putOpt("version", LTBaseDataCollector.getInstance().getUpdateInfo().getNewVersionName());
						gameUpdateInfo.putOpt("versionCode", LTBaseDataCollector.getInstance().getUpdateInfo().getNewVersionCode());
						gameUpdateInfo.putOpt("description", LTBaseDataCollector.getInstance().getUpdateInfo().getHtmlData());
						gameUpdateInfo.putOpt("fileSize", LTBaseDataCollector.getInstance().getUpdateInfo().getFileSize());
						gameUpdateInfo.putOpt("updateUrl", LTBaseDataCollector.getInstance().getUpdateInfo().getUpdateUrl());
					}else{
						gameUpdateInfo.putOpt("updateType", "3");
						gameUpdateInfo.putOpt("version", "");
						gameUpdateInfo.putOpt("versionCode", "");
						gameUpdateInfo.putOpt("description", "");
						gameUpdateInfo.putOpt("fileSize", "");
						gameUpdateInfo.putOpt("updateUrl", "");
					}
					
					//弹窗提示
					JSONObject prompt = new JSONObject();
					prompt.putOpt("message", LTBaseDataCollector.getInstance().getNetInitData().getTipExitGameText());
					prompt.putOpt("type", "0");
					// hasPromp is "1" or "0" depending on isTipExitGame.
					prompt.putOpt("hasPromp", LTBaseDataCollector.getInstance().getNetInitData().isTipExitGame()?"1":"0");
					
					//激活码
					JSONObject activateCode = new JSONObject();
					activateCode.putOpt("switch", String.valueOf(LTBaseDataCollector.getInstance().getNetInitData().getActivateCodeSwitch()));
					activateCode.putOpt("openActivateWin", String.valueOf(LTBaseDataCollector.getInstance().getNetInitData().getOpenActivateWin()));
					
					JSONObject privacyInfo = new JSONObject();
					// privacyStatus reflects whether the collector reports the agreement as open,
					// not the value stored by invokeSdkPrivacySettingSet.
					privacyInfo.putOpt("privacyStatus", LTBaseDataCollector.getInstance().isOpenAgreement()?"1":"0");
					privacyInfo.putOpt("privacyVersion", LTBaseDataCollector.getInstance().getNetInitData().getAgreementVersion());
					
					promptInfo.put("noticeInfo", noticeInfo);
					promptInfo.put("gameUpdateInfo", gameUpdateInfo);
					promptInfo.put("promptInfo", prompt);
					promptInfo.put("activateCode", activateCode);
					promptInfo.put("privacyInfo", privacyInfo);
					
					Logs.i("LTBaseSDKLog", "  promptInfo.toString()  = "+promptInfo.toString());
					callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(promptInfo.toString()));
				} catch (Exception e) {
					e.printStackTrace();
					callBackFunction.onCallBack("");
				}
			}
		});
	}
	
	private void invokeSdkUbiPrivacySettingGet(){
		
		mWebView.registerHandler("invokeSdkUbiPrivacySettingGet", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {

				Logs.i("LTBaseSDKLog", " invokeSdkUbiPrivacySettingGet  start ");
				try {
					String personalizedDiscounts = "0";
					String marketingPurposes = "0";
					JSONObject kUbiPrivacyJson = new JSONObject();
					
					// Both values come from SP with a default of "0", so a fresh install replies
					// with both fields set to "0".
					personalizedDiscounts = (String) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(),
							"ltbase_sp_personalizedDiscounts_Key", "0");

					marketingPurposes = (String) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(),
							"ltbase_sp_marketingPurposes_Key", "0");
					
					kUbiPrivacyJson.put("personalizedDiscounts",personalizedDiscounts);
					kUbiPrivacyJson.put("marketingPurposes",marketingPurposes);
					callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(kUbiPrivacyJson.toString()));
					
				} catch (JSONException e) {
					Logs.fi("LTBaseSDKLog", " JSONException e: "+e.getMessage());
					callBackFunction.onCallBack("");
				} catch (Exception e) {
					Logs.fi("LTBaseSDKLog", " Exception e: "+e.getMessage());
					callBackFunction.onCallBack("");
				}
			}
		});
	
	}
	
	private void invokeSdkUbiPrivacySettingSet(){
		
		mWebView.registerHandler("invokeSdkUbiPrivacySettingSet", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				
				// Parses the raw argument without WebViewDataDeCode. Missing keys default to "0".
				// Both values are stored in SP, the whole JSON is passed to the GDPR callback and
				// AgreementListener, and "true" is always replied, even when parsing fails.
				Logs.i("LTBaseSDKLog", " invokeSdkUbiPrivacySettingSet  start arg0 ："+arg0);
				
				String personalizedDiscounts = "0";
				String marketingPurposes = "0";
				try {
					JSONObject kUbiPrivacyJson = new JSONObject(arg0);
					
					if(kUbiPrivacyJson.has("personalizedDiscounts")){
						personalizedDiscounts = kUbiPrivacyJson.getString("personalizedDiscounts");
					}
					if(kUbiPrivacyJson.has("marketingPurposes")){
						marketingPurposes = kUbiPrivacyJson.getString("marketingPurposes");
					}

					LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_sp_personalizedDiscounts_Key", personalizedDiscounts);
					LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_sp_marketingPurposes_Key", marketingPurposes);
					
					//直接调用GDPR 操作
					LTBaseDataCollector.getInstance().callbackUbiGDPR(kUbiPrivacyJson);

					LTBaseUnionCallBack.AgreementListener(false, true, kUbiPrivacyJson);
					
				} catch (JSONException e) {
					Logs.fi("LTBaseSDKLog", " JSONException e: "+e.getMessage());
				} catch (Exception e) {
					Logs.fi("LTBaseSDKLog", " Exception e: "+e.getMessage());
				}
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	}
	
	private void invokeSdkPrivacySettingGet(){

		mWebView.registerHandler("invokeSdkPrivacySettingGet", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				
				// The three values are read from SP with empty defaults. When nothing was stored,
				// new JSONObject("") throws after version and status are set, so the reply has
				// those two fields without privacyData.
				JSONObject privacySetting = new JSONObject();
				try {
					String privacyVersion = "";
					String privacyStatus = "";
					String privacyData = "";

					privacyStatus = (String)LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(), "sp_agreement_status_Key",privacyStatus);
					privacyVersion = (String)LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(), "sp_agreement_version_Key",privacyVersion);
					privacyData = (String)LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(), "sp_agreement_data_Key",privacyData);
					
					privacySetting.put("privacyVersion", privacyVersion);
					privacySetting.put("privacyStatus", privacyStatus);
					privacySetting.put("privacyData", new JSONObject(privacyData));
					
				} catch (JSONException e) {
					Logs.fi("LTBaseSDKLog", " JSONException e: "+e.getMessage());
				} catch (Exception e) {
					Logs.fi("LTBaseSDKLog", " Exception e: "+e.getMessage());
				}
				
				Logs.i("LTBaseSDKLog", " invokeSdkPrivacySettingGet  start arg0 ："+arg0);
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(privacySetting.toString()));
			}
		});
	}
	
	private void invokeSdkReportEvent(){

		mWebView.registerHandler("invokeSdkReportEvent", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				// Parses the raw argument. eventKey defaults to the literal text "eventKey", while
				// event and data are required. The data object becomes a HashMap for
				// LTStatisticsEntry.sendGameInfoLog. The reply is always "true".
				Logs.i("LTBaseSDKLog", " invokeSdkReportEvent  start arg0 ："+arg0);

				try {
					JSONObject ReportEvent = new JSONObject(arg0);
					String eventKey = "eventKey";
					if(ReportEvent.has("eventKey")){
						eventKey = ReportEvent.getString("eventKey");
					}
					
					String event =  ReportEvent.getString("event");
					JSONObject dataJson = ReportEvent.getJSONObject("data");
					
					LTStatisticsEntry.getInstance().sendGameInfoLog(event, eventKey, LTSDKUtils.JsonObjectToHashMap(dataJson));
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	}
	
	private void invokeSdkGetHttpRequestHeader(){

		mWebView.registerHandler("invokeSdkGetHttpRequestHeader", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				Logs.i("LTBaseSDKLog", " invokeSdkGetHttpRequestHeader  start arg0 ："+arg0);

				// Copies every entry of the current network header map into a JSON object. Null
				// values leave their keys out.
				JSONObject ReportEvent = new JSONObject();
				try {
					HashMap<String, String> netHeader = LTBaseDataCollector.getInstance().getNetHeader();

					Iterator<Map.Entry<String, String>>  it   =   netHeader.entrySet().iterator();  
					 while  (it.hasNext())  {   
						 Map.Entry<String, String> entry = it.next();
						 ReportEvent.put(entry.getKey(), entry.getValue());
				     }
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(ReportEvent.toString()));
			}
		});
	}

	private void invokeSdkGetThirdLoginSupportList(){

		mWebView.registerHandler("invokeSdkGetThirdLoginSupportList", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				Logs.i("LTBaseSDKLog", " invokeSdkGetThirdLoginSupportList  start arg0 ："+arg0);

				// Names are appended in a fixed order, each only when checkChannelsSDK reports its
				// id loaded. With all four ids loaded the reply is
				// ["QQ","Wechat","Weibo","appleLogin"].
				JSONArray LoginSupportList = new JSONArray();
				if(LTBaseDataCollector.getInstance().checkChannelsSDK("70000")){
					LoginSupportList.put("QQ");
				}
				if(LTBaseDataCollector.getInstance().checkChannelsSDK("70001")){
					LoginSupportList.put("Wechat");
				}
				if(LTBaseDataCollector.getInstance().checkChannelsSDK("70002")){
					LoginSupportList.put("Weibo");
				}
				if(LTBaseDataCollector.getInstance().checkChannelsSDK("50035")){
					LoginSupportList.put("appleLogin");
				}
				Logs.i("LTBaseSDKLog", " invokeSdkGetThirdLoginSupportList  LoginSupportList: "+LoginSupportList.toString());

				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(LoginSupportList.toString()));
			}
		});
	}

	protected void invokeSdkCallOtherLoginAuthorize() {
		mWebView.registerHandler("invokeSdkCallOtherLoginAuthorize", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				// Only the decoded value "appleLogin" is supported. If channel 50035 is loaded,
				// the reply is the first extra argument the channel's listener passes back, sent
				// whenever the listener fires. Otherwise the reply is a JSON object with status
				// "2". Any other value replies "false".
				String data = LTSDKUtils.WebViewDataDeCode(arg0);
				Logs.i("LTBaseSDKLog", " invokeSdkCallOtherLoginAuthorize...data="+data);
				if("appleLogin".equals(data)){
					if(LTBaseDataCollector.getInstance().checkChannelsSDK("50035")){
						LTChannelsManage.getInstance().Channel_Extend("appleAuthorize",null,new LTBaseExtendListener() {
							
							@Override
							public void extendListener(String eventId, String... arg1) {
								Logs.i("LTBaseSDKLog", " LTBASESDK_OVERSEA_OTHER_AUTHORIZE_APPLE 调用谷歌登录");
								callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(arg1[0]));
							}
						});


					}else{
						JSONObject OtherLoginAuthorizeJson = new JSONObject();
						try {
							OtherLoginAuthorizeJson.put("status", "2");
							OtherLoginAuthorizeJson.put("type", data);
							OtherLoginAuthorizeJson.put("", "");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(OtherLoginAuthorizeJson.toString()));
					}
				}else{
					callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("false"));
				}
			}
		});

	}
	private void invokeSdkHttpRequest(){

		mWebView.registerHandler("invokeSdkHttpRequest", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				Logs.i("LTBaseSDKLog", " invokeSdkHttpRequest  start arg0 ："+arg0);

				try {
					// Only a page of the shown page's own site may have the SDK send requests.
					if(!LTSDKUtils.isSameSite(mWebView.getUrl(), mShownUrl)){
						callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(new JSONObject().put("status", "0").toString()));
						return;
					}
					// url and method are required; data and headers are optional. The request runs
					// in LTWebPageNet. A non-null response replies status "1" with ResponseData. A
					// null response replies status "0", and org.json omits ResponseData because
					// its value is null. A parse failure sends no reply.
					JSONObject ReportEvent = new JSONObject(arg0);
					JSONObject headersJson = null;
					String netUrl = ReportEvent.getString("url");
					String netMethod = ReportEvent.getString("method");
					String netData = null;
					if(ReportEvent.has("data")){
						netData = ReportEvent.getString("data");
					}
					if(ReportEvent.has("headers")){
						headersJson = ReportEvent.getJSONObject("headers");
					}
					LTWebPageNet mLTWebPageNet = new LTWebPageNet(LTBaseDataCollector.getInstance().getmActivity(),
							new LTWebPageNet.WebPageNet_Net_callback() {
						
						@Override
						public void Response(String msg) {
							
							JSONObject callBackJson = new JSONObject();
							try {
								if(msg != null){
									callBackJson.put("status", "1");
									callBackJson.put("ResponseData", msg);
								}else{
									callBackJson.put("status", "0");
									callBackJson.put("ResponseData", msg);
								}
								Logs.i("LTBaseSDKLog", " invokeSdkHttpRequest  callBackFunction  callBackJson ："+callBackJson.toString());
								callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(callBackJson.toString()));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
					mLTWebPageNet.startTask(netUrl, netMethod, netData, headersJson);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		});
	}
	private void invokeSdkGetPluginIdList(){

		mWebView.registerHandler("invokeSdkGetPluginIdList", new BridgeHandler() {
			
			@Override
			public void handler(String arg0, CallBackFunction callBackFunction) {
				Logs.i("LTBaseSDKLog", " invokeSdkGetPluginIdList  start arg0 ："+arg0);

				JSONArray LoginSupportList = new JSONArray();
				
				
				// Lists the keys of the collector's loaded-channel map. Their order follows that
				// map's iteration order, and a null map gives an empty array.
				if (LTBaseDataCollector.getInstance().mLoadSdkChannels != null) {
					Iterator it = LTBaseDataCollector.getInstance().mLoadSdkChannels.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry entry = (Map.Entry) it.next();
						String key = (String) entry.getKey();
						LoginSupportList.put(key);
					}
				}
				
				Logs.i("LTBaseSDKLog", " invokeSdkGetPluginIdList  LoginSupportList: "+LoginSupportList.toString());
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(LoginSupportList.toString()));
			}
		});
	}
	
	private void clearWebViewCache() {
		// clearCache(true) also removes disk files. The remaining calls drop history, form data
		// and find matches, and reset saved SSL decisions before the cookie and directory cleanup.
		mWebView.clearCache(true);
		mWebView.clearHistory();
		mWebView.clearFormData();
		mWebView.clearDisappearingChildren();
		mWebView.clearFocus();
		mWebView.clearMatches();
		mWebView.clearSslPreferences();

		clearWebviewCacheFile();
	}

	private void clearWebviewCacheFile() {
		// Lollipop and above clear cookies through CookieManager directly. Older platforms need a
		// CookieSyncManager created and synced around removeAllCookie.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			// Null callbacks run the removals asynchronously without notification.
			CookieManager.getInstance().removeAllCookies(null);
			CookieManager.getInstance().removeSessionCookies(null);
		}else{
			CookieSyncManager cookieSyncManager = CookieSyncManager
					.createInstance(mContext);
			cookieSyncManager.startSync();
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
			cookieSyncManager.stopSync();
		}
		
		try {
			// Deletes the two WebView database files by name; a failure is only printed.
			mContext.deleteDatabase("webview.db");
			mContext.deleteDatabase("webviewCache.db");
		} catch (Exception e) {
			e.printStackTrace();
		}
		//setAppCachePath 设置的缓存目录
		File webviewCacheDir = new File(mContext.getCacheDir().getAbsolutePath()
				+ "/webviewCache");
		deleteFile(webviewCacheDir);
		// getDir creates the app's "webview" directory if it is missing, and `deleteFile` then
		// removes it with all its contents.
		File App_WebviewCacheDir = mContext.getApplicationContext().getDir("webview",
				Context.MODE_PRIVATE);
		deleteFile(App_WebviewCacheDir);
	}

	// Depth-first delete: children go before their parent, because File.delete only removes a
	// directory that is already empty. A missing path is only logged.
	private void deleteFile(File file) {
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					Logs.i("LTBaseSDKLog", "BridgeWebViewClient webviewCacheDir deleteFile" +
							"deleteFile i  == " + i+" path = "+files[i].getAbsolutePath());
					deleteFile(files[i]);
				}
			}
			file.delete();
		} else {
			Logs.i("LTBaseSDKLog", "BridgeWebViewClient webviewCacheDir deleteFile exists ");
		}
	}

	// Implemented by whoever needs to know the dialog closed; it is called from `closeDialog`
	// after `dismiss`.
	public interface ZenmeLin_Webview_Base_Close_callback {
		void Close_Webview();
	}
	
	// Object exposed to JavaScript as LTBase_Meta. Its method runs on the WebView's JavaScript
	// thread, not the UI thread.
	class Zenmelin_Base_JavaScriptInterface {
		
		@JavascriptInterface
		public void MetaCallback(final String jsResult) {  
			Logs.i("LTBaseSDKLog", "BridgeWebViewClient Zenmelin_Base_JavaScriptInterface" +
					", MetaCallback == "+jsResult+" isError : "+isError);
			
			// While an error is flagged, the callback is ignored so the error state does not
			// change the layout.
			if(isError){
			  return;
			}
			
			// View changes must happen on the UI thread, so the work is posted to the collector's
			// activity.
			LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
				  @Override
				  public void run() {
					  if("sdk2.0".equals(jsResult)){
				  		  mcloselayout.setVisibility(View.GONE);
						isZenmeLin_Web = true;
					  }else{
						  Logs.i("LTBaseSDKLog", "BridgeWebViewClient Zenmelin_Base_JavaScriptInterface" +
								  ", MetaCallback ==  mHandler"+mHandler);
						  if(mHandler != null){
							  mHandler.removeCallbacks(runnable);
						  }
				  		  mcloselayout.setVisibility(View.VISIBLE);
						  // In a LinearLayout parent, a height of 0 with weight 1 lets the webview
						  // take whatever space the close bar leaves.
						  LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
								  (ViewGroup.LayoutParams.MATCH_PARENT, 0,1);
						  lp.setMargins(0, 0, 0, 0);
						  mWebView.setLayoutParams(lp);
						  mWebView.requestLayout();

						  isZenmeLin_Web = false;
						  
						  if(mWebView != null){
							  mWebView.setBackgroundColor(Color.WHITE);
						  }
					  }
				   }
			});
		}
	}

	// Page client: it handles SSL errors, scheme routing, loading state, the meta probe, the
	// once-per-page pageInit and the error page.
	private class ZenmeLinBridgeWebViewClient extends WebViewClient {
		//请求url不同是否需要重新 调用pageinit 方法
		private boolean isPageStart = false;

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Both branches cancel the load. Only in the oversea case is the spinner also stopped
			// and the dialog closed; otherwise the webview stays open on the failed load.
			if (LTBaseDataCollector.getInstance().isLTBaseIsOversea()) {
				super.onReceivedSslError(view, handler, error);
				handler.cancel();
				LTLoading.stop_Loading();
				closeDialog();
			} else {
				handler.cancel();
			}
		}
				
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Returning true cancels the navigation, so no load starts once the webview has been
			// destroyed.
			if(mWebView == null){
				return true;
			}
			if(view == null){
				return true;
			}
			
			Logs.fi("LTBaseSDKLog", " shouldOverrideUrlLoading  url:" + url);

			if(url != null && !url.startsWith("http://") && !url.startsWith("https://")
					&& !url.startsWith("exit://")){
				if(url.startsWith("intent://")) {
					try {
						Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						// With no explicit component or selector, the parsed intent is matched by
						// its action and data alone.
						intent.setComponent(null);
						intent.setSelector(null);
						LTBaseDataCollector.getInstance().getmActivity().startActivityIfNeeded(intent, -1);
					} catch (URISyntaxException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return super.shouldOverrideUrlLoading(view, url);
				}else{
					//其他协议按 deeplink 打开
					Logs.i("LTBaseSDKLog","需要打开deeplink 连接");
					try {
						Uri webpage = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, webpage);

						// resolveActivity checks for an app that can open the deep link. If none
						// is found, the explicit browser class is tried, and a failure there is
						// only printed.
						if (intent.resolveActivity(LTBaseDataCollector.getInstance().getmActivity().getPackageManager()) != null) {
							Logs.i("LTBaseSDKLog","尝试打开deeplink 连接");
							LTBaseDataCollector.getInstance().getmActivity().startActivityIfNeeded(intent, -1);
						}else{
							intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
							LTBaseDataCollector.getInstance().getmActivity().startActivityIfNeeded(intent, -1);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					return super.shouldOverrideUrlLoading(view, url);

				}
			}

			return super.shouldOverrideUrlLoading(view, url);

		}
		
		@Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
			
			// A new load clears the error flag so `MetaCallback` works for this page. Clearing
			// isPageStart lets this page's finish send pageInit once.
			isError = false;
			
			super.onPageStarted(view, url, favicon);
			Logs.i("LTBaseSDKLog", "LTJsWebviewBase BridgeWebViewClient onPageStarted, url == "+url);
			isPageStart = false;
			
			// Pages whose URL ends with login_prompt or ucenter/privacy show the spinner
			// themselves, because they can be reached by navigation inside the dialog rather than
			// through `show_webview`.
			if(url.endsWith("login_prompt") || url.endsWith("ucenter/privacy")){
				LTLoading.show_Loading(mContext, LTRhelperUtil.getString(mContext, "ltbase_tip_loading"), false);
			}
			
			if (url.startsWith("file://")) {
				if(mHandler != null){
					mHandler.removeCallbacks(runnable);
				}
			}
			
			if (url.indexOf("event=close") != -1) {
				closeDialog();
			}

			if (url.indexOf("exit://") != -1) {
				closeDialog();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Logs.i("LTBaseSDKLog", "LTJsWebviewBase BridgeWebViewClient onPageFinished11, url == "+url);
			if(mWebView != null){
				// 读取页面 meta oppage-usetype，回调给 LTBase_Meta
				mWebView.loadUrl("javascript:( function () { var resultSrc = ''; " +
						"try {resultSrc = document.querySelector('meta[name=\"oppage-usetype\"]').getAttribute('content');}catch(e){ " +
						"resultSrc = ''; " +
						"} " +
						"window.LTBase_Meta.MetaCallback(resultSrc); " +
						"})()");
			}
			// Renders the webview on a hardware layer after each finished page.
			view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			super.onPageFinished(view, url);
			
			webviewUpdateFinished(url);
			if (!isPageStart && !url.startsWith("file://")) {
				callJS_pageInit();
				isPageStart = true;
			}
			
			Logs.i("LTBaseSDKLog", "LTJsWebviewBase BridgeWebViewClient onPageFinished, url == "+url);
			// A finished local page whose URL contains event=close also closes the dialog.
			if (url.startsWith("file://")) {
				if (url.indexOf("event=close") != -1) {
					closeDialog();
				}
			}
			// The spinner is stopped 100 ms after the page finishes, through a Handler on the
			// callback's thread.
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run() {
					LTLoading.stop_Loading();
				}
			}, 100L);
		}

		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Every error is reported as a page-error event. Error code -10 is the only one that
			// leaves the current page in place; any other code sets `isError` and loads the local
			// error page.
			super.onReceivedError(view, errorCode, description, failingUrl);

			Logs.i("LTBaseSDKLog", "BridgeWebViewClient onReceivedError, errorCode =  "+errorCode
					+" description = "+description
					+" failingUrl = "+failingUrl );

			LTBaseDataCollector.getInstance().
			SendSDKCustomDBUG("sdk-crash-page", "页面显示异常", "页面", "页面", " 页面打开报错，打开了错误页面。 errorCode:"+errorCode+",description:"+description+",failingUrl:"+failingUrl);
			// 错误码 拦截
			if (errorCode != -10) {
				isError = true;
				showErrorHtml(view);
			}
		}

		@TargetApi(Build.VERSION_CODES.M)
		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
			// Only logs the method, headers, reason, encoding, MIME type, status code and current
			// URL. Unlike `onReceivedError`, it never shows the error page.
			super.onReceivedHttpError(view, request, errorResponse);
			Logs.i("LTBaseSDKLog","BridgeWebViewClient onReceivedHttpError, errorCode = " + request.getMethod() +
					" he = " + request.getRequestHeaders() +
					" description = " + errorResponse.getReasonPhrase() +
					" ,getEncoding = " + errorResponse.getEncoding() +
					" getMimeType = " + errorResponse.getMimeType() + " ,code =" + errorResponse.getStatusCode() +
					" failingUrl = " + view.getUrl());
		}
	}
	
	// 读取assets文件并转为Base64
	public String getFile_Assets_Base64(String filename){
		// Opens the asset through the collector's activity, takes available() as the full length,
		// fills the buffer with one read and Base64-encodes it as UTF-8 text. Any failure returns
		// an empty string.
		String result = "";
		try {
			InputStream in = LTBaseDataCollector.getInstance().getmActivity().getAssets().open(filename);
			int lenght = in.available();
			byte[] buffer = new byte[lenght];
			in.read(buffer);
			result=new String(Base64.encodeBase64(buffer), "UTF-8");
			return result;
			} catch (Exception e) {
				e.printStackTrace();
				}
		return result;
	}

	//以下为选择图片方法
	private ValueCallback<Uri> mUploadCallbackForLowApi;
	// Only one of the two callbacks is used, depending on the platform level.
	// `afterFileChooseGoing` answers it and clears it, so a later chooser can start.
	private ValueCallback<Uri[]> mUploadCallbackForHighApi;
	// Used by the legacy openFileChooser overloads. It starts a generic openable-content chooser
	// with the same request code, 100000111, as `onShowFileChooser`.
	private void openFilerChooser(ValueCallback<Uri> uploadMsg) {
		mUploadCallbackForLowApi = uploadMsg;
		LTBaseDataCollector.getInstance().getmActivity().startActivityForResult(Intent.createChooser(getFilerChooserIntent(), "File Chooser"), 100000111);
	}

	private Intent getFilerChooserIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		return intent;
	}

	// The host activity must forward its result here. requestCode is not checked, so each
	// forwarded result goes to whichever chooser callback is pending.
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        afterFileChooseGoing(resultCode, data);
    }

	private void afterFileChooseGoing(int resultCode, Intent data) {
		// Lollipop and above use the Uri-array callback, with FileChooserParams.parseResult
		// turning the result into URIs and a cancel into null. Older platforms get a single Uri.
		// With no pending callback, the result is ignored.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (null == mUploadCallbackForHighApi) {
				return;
			}
			mUploadCallbackForHighApi.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
			mUploadCallbackForHighApi = null;
		} else {
			if (null == mUploadCallbackForLowApi) {
				return;
			}
			// A null intent, as on cancel, gives a null Uri, so the page's file input is told
			// nothing was chosen.
			Uri result = data == null ? null : data.getData();
			mUploadCallbackForLowApi.onReceiveValue(result);
			mUploadCallbackForLowApi = null;
		}

	}
	//以上为选择图片方法

	private String getCurrentLocale(){
		// Prefers the locale from the user header; when that is empty, falls back to the device
		// locale from LTSDKUtils.
		if(LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getHeaderUserLocale())){
			return LTSDKUtils.getLocale();
		}else{
			return LTBaseDataCollector.getInstance().getHeaderUserLocale();
		}
	}
	
	// Plain Base64 of the string's bytes in the platform default charset, so "abc" becomes "YWJj".
	// Null or empty input returns an empty string. invokeSdkGetStaticSource uses this, while the
	// other handlers use LTSDKUtils.WebViewDataEnCode.
	public String WebViewDataEnCode(String data){
		if(!LTSDKUtils.isEmpty(data)){
		String BaseValue = new String(Base64.encodeBase64(data.getBytes()));
		return BaseValue;
		}
		return "";
	}
}
