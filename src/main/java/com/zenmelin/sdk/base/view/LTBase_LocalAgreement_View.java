/*
 * Shows a full-screen dialog whose JavaScript-bridge WebView hosts the privacy agreement page and
 * similar SDK pages, and answers that page's requests. onCreate runs init, which builds the
 * layout; init_webview then configures the WebView, installs both clients and registers every
 * named bridge handler. show_webview loads the URL with the getNetHeader map. The first
 * onPageFinished calls callJS_pageInit, which sends SDK, user, game and device data to the page's
 * pageInit handler. The page replies through the handlers to store consent in shared preferences,
 * report events or close the dialog, and every close path ends in closeDialog.
 */
package com.zenmelin.sdk.base.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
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
import com.zenmelin.sdk.base.LTBaseConstant;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.channels.LTChannelsManage;
import com.zenmelin.sdk.base.floatview.LTBaseFloatManager;
import com.zenmelin.sdk.base.jswebview.LTWebViewEntry;
import com.zenmelin.sdk.base.opservice.LTOpServiceUpdateImageModel;
import com.zenmelin.sdk.base.statistics.LTStatisticsEntry;
import com.zenmelin.sdk.base.utils.LTLocaleUtils;
import com.zenmelin.sdk.base.utils.LTSDKSPUtil;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.phonestate.LTPhoneState;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;
import com.zenmelin.utils.jsbridge.BridgeHandler;
import com.zenmelin.utils.jsbridge.BridgeWebView;
import com.zenmelin.utils.jsbridge.CallBackFunction;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.apache.commons.codec.binary.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网页视图
 */
@SuppressLint("NewApi")
public class LTBase_LocalAgreement_View extends Dialog {

	/**
	 * Assigned in show_webview. It receives onClickConfirm(true) when consent is stored by
	 * invokeSdkPrivacySettingSet, when openUrlAnalysis sees type "1", or when closeDialog closes
	 * the bundled error page.
	 */
	private OnClickListener_Agreement mOnClickListener_Agreement;

	private Context mContext;
	/**
	 * Assigned in init and set to null in onStop. closeDialog, mHandler, callJS_pageInit and the
	 * retry button check it for null before use.
	 */
	public BridgeWebView mWebView;

	protected ImageView mClosebtn; //关闭按钮

	/**
	 * Hidden in init. MetaCallback shows it only for pages that lack the SDK meta marker, so the
	 * user has a way out of external pages.
	 */
	protected RelativeLayout mcloselayout; //关闭按钮 布局
	protected LinearLayout mBaseLayout; // 可以被子方法调用

	protected Activity mActivity;

	/**
	 * Chooses what the back key does in dispatchKeyEvent. MetaCallback rewrites it after every
	 * page load, based on the page's oppage-usetype meta tag.
	 */
	protected boolean isZenmeLin_Web =true; // 默认打开的页面是 SDK 自己的页面

	private static final long WebviewCleanCacheTime = 1000 * 60; //1分钟

	/**
	 * Set by onReceivedError and cleared by onPageStarted. While it is true, MetaCallback returns
	 * early and leaves the close button and back-key mode as they were.
	 */
	protected boolean isError = false;

	protected ZenmeLin_Webview_Base_Close_callback mClose_callback;

	/**
	 * Set true by show_webview and false by closeDialog.
	 */
	protected boolean isWebviewBaseOpen  = false;

	/**
	 * 对标android5.0版本之前的接口
	 */
	private ValueCallback<Uri> mUploadCallbackForLowApi;
	/**
	 * 对标android5.0版本之后的接口
	 */
	private ValueCallback<Uri[]> mUploadCallbackForHighApi;

	public LTBase_LocalAgreement_View(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
	}

	/**
	 * Stores the context for every resource-ID and string lookup in init. The close callback can
	 * be given here or later through setWebview_Base_Close_callback; closeDialog reads it only
	 * when it closes.
	 */
	public LTBase_LocalAgreement_View(Context context, int theme, ZenmeLin_Webview_Base_Close_callback callback) {
		super(context, theme);
		this.mContext = context;
		this.mClose_callback = callback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Dialog calls onCreate on the first show(), so init and init_webview run inside
		// show_webview's show() call, before that method uses mWebView.
		super.onCreate(savedInstanceState);
		init();
	}

	public void setWebview_Base_Close_callback(ZenmeLin_Webview_Base_Close_callback callback){
		this.mClose_callback = callback;
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void init() {
		// Hides the floating view while the dialog is open. closeDialog restores it with
		// show(false).
		LTBaseFloatManager.getInstance().gone();
		// requestWindowFeature must come before setContentView, because Android rejects window
		// features once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LTSDKUtils.windowsFullscreen(getWindow());
		setContentView(LTRhelperUtil.getLayoutResIDByName(mContext,"ltbase_ui_baseview_webview"));
		this.mBaseLayout = findViewById(LTRhelperUtil.getIdResIDByName(mContext,"ltbase_baseview_baselayout"));
		this.mClosebtn = findViewById(LTRhelperUtil.getIdResIDByName(mContext,"ltbase_ui_webview_closebtn"));
		this.mcloselayout = findViewById(LTRhelperUtil.getIdResIDByName(mContext,"ltbase_ui_webview_closelayout"));
		// Starts hidden so SDK pages never flash a close button. MetaCallback decides whether it
		// becomes visible.
		this.mcloselayout.setVisibility(View.GONE);
		mClosebtn.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeBtnOnClick();
			}
		});
		this.mWebView = findViewById(LTRhelperUtil.getIdResIDByName(mContext,"ltbase_ui_webview"));
		// Must run last, because it configures the mWebView that was just looked up and registers
		// the bridge handlers on it.
		init_webview();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init_webview(){
		mWebView.setBackgroundColor(0x7A);//设置背景色
		mWebView.setVisibility(View.VISIBLE);
		mWebView.requestFocus(View.FOCUS_DOWN);

		//继续允许执行定时器描述：(暂停或继续后台定时器和动画)WebView方法
		mWebView.resumeTimers();//Api 1

		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH){//Api14
			// A text zoom of 100 percent keeps page text at its designed size whatever the system
			// font scale is.
			this.mWebView.getSettings().setTextZoom(100);
		}

		// Only logs load progress. All three JavaScript dialog callbacks defer to the default
		// WebChromeClient behaviour.
		WebChromeClient wvcc = new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				super.onProgressChanged(view, progress);
				Logs.i("LTBaseSDKLog"," onProgressChanged progress:"+progress);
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
			public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
					JsPromptResult result) {
				return super.onJsPrompt(view, url, message, defaultValue, result);
			}
		};

		this.mWebView.setWebChromeClient(wvcc);
		this.mWebView.setWebViewClient(new ZenmeLinBridgeWebViewClient());
		this.mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		this.mWebView.getSettings().setSupportZoom(false);
		this.mWebView.getSettings().setBuiltInZoomControls(false);
		this.mWebView.getSettings().setLoadsImagesAutomatically(true);
		this.mWebView.getSettings().setJavaScriptEnabled(true);
		this.mWebView.setVerticalScrollBarEnabled(false);
		this.mWebView.setHorizontalScrollBarEnabled(false);
		this.mWebView.getSettings().setAppCacheEnabled(true);
		// The same path is deleted by clearWebviewCacheFile, so both places must change together
		// if it moves.
		String cacheDirPath = mContext.getCacheDir().getAbsolutePath() + "/webviewCache";
		File file = new File(cacheDirPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		mWebView.getSettings().setAppCachePath(cacheDirPath);
		mWebView.getSettings().setDatabasePath(cacheDirPath);
		// 5 * 1024 * 1024 = 5,242,880 bytes of app cache.
		mWebView.getSettings().setAppCacheMaxSize(5 * 1024 * 1024);
		mWebView.getSettings().setDatabaseEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		this.mWebView.getSettings().setSavePassword(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			this.mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
			// Pages load with a software layer on API 19 and above. onPageFinished switches the
			// view to a hardware layer once loading ends.
			this.mWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		Zenmelin_Base_JavaScriptInterface javaInterface = new Zenmelin_Base_JavaScriptInterface();
		// The name LTBase_Meta must match the window.LTBase_Meta.MetaCallback call in the script
		// that onPageFinished injects.
		this.mWebView.addJavascriptInterface(javaInterface, "LTBase_Meta");

		//注册各个JS调用。
		invokeSdkEncryptData();
		invokeSdkDecodeData();
		invokeSdkNativeToast();
		invokeSdkCloseWebiew();
		invokeSdkQuitApp();
		invokeSdkClearAppcache();
		invokeSdkPageLoadNotify();
		invokeSdkPrintConsole();
		invokeSdkGetStaticSource();
		invokeSdkOpenWebview();
		invokeSdkPrivacySetNotify();
		invokeSdkPrivacySettingSet();
		invokeSdkGetPromptInfo();
		invokeSdkUbiPrivacySettingGet();
		invokeSdkUbiPrivacySettingSet();
		invokeSdkPrivacySettingGet();
		invokeSdkReportEvent();
	}

	/**
	 * 显示webview
	 *
	 * @param listener
	 */
	public void show_webview(String url,OnClickListener_Agreement listener) {
		// show() comes first so that init has created mWebView before loadUrl at the end. The
		// locale is updated before the loading text is fetched, so the text appears in the user's
		// language. The spinner is stopped later by onPageFinished or closeDialog.
		Logs.fi("LTBaseSDKLog"," show_webview start URL = "+url);
		this.show();
		mOnClickListener_Agreement = listener;
		if(LTBaseDataCollector.getInstance().getmUserLocale() != null){
			LTLocaleUtils.updateLocale(LTBaseDataCollector.getInstance().getmActivity(), LTBaseDataCollector.getInstance().getmUserLocale());
		}

		LTLoading.show_Loading(LTBaseDataCollector.getInstance().getmActivity(),LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_tip_loading"),false);
		setCanceledOnTouchOutside(false);//设置点外面不出去
		LTBaseFloatManager.getInstance().gone(true);
		isWebviewBaseOpen = true;
		Logs.i("LTBaseSDKLog"," show_webview URL = "+url);
		LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_loadh5url", "打开H5页面", "其他", "其他", "打开隐私协议 url:" + url);
		// The getNetHeader map is sent as extra HTTP request headers with the first request.
		this.mWebView.loadUrl(url,getNetHeader());
	}

	@Override
	protected void onStop() {
		// After stop, mWebView is null; later code that touches it relies on the null checks in
		// closeDialog, mHandler, callJS_pageInit and the retry button.
		System.gc();
		super.onStop();
		if(mWebView!=null){
			mWebView = null;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Logs.i("LTBaseSDKLog", " webviewbase dispatchKeyEvent  event.getKeyCode() = "+event.getKeyCode());
		// The back key is consumed for every action but acted on only at ACTION_UP, so one press
		// triggers one action. On SDK pages pageBack lets the page decide whether to close; on
		// other pages the dialog closes directly.
		if (event.getAction() == KeyEvent.ACTION_UP) {
			if((event.getKeyCode() == KeyEvent.KEYCODE_BACK)){
				// 如果是本地的隐私协议的页面，点击键盘返回键 隐式调用；【调用关闭页面回调在函数内有调用】
				if(isZenmeLin_Web){
					pageBack();
				}else{
					closeBtnOnClick();
				}
				return true;
			}
			if(event.getKeyCode() == KeyEvent.KEYCODE_MENU){//监听菜单键
				return true;
			}
			if(event.getKeyCode() == KeyEvent.KEYCODE_SEARCH){//监听搜索键
				return true;
			}
			// Enter is swallowed only on ACTION_UP; its down event still reaches
			// super.dispatchKeyEvent.
			if(event.getKeyCode()==KeyEvent.KEYCODE_ENTER){
				Logs.i("LTBaseSDKLog", "dispatchKeyEvent  按下了");
				return true;
			}
		}else if(event.getAction() == KeyEvent.ACTION_DOWN ||
				event.getAction() == KeyEvent.ACTION_MULTIPLE){
			if((event.getKeyCode() == KeyEvent.KEYCODE_BACK)){
				return true;
			}
			if(event.getKeyCode() == KeyEvent.KEYCODE_MENU){//监听菜单键
				return true;
			}
			if(event.getKeyCode() == KeyEvent.KEYCODE_SEARCH){//监听搜索键
				return true;
			}
		}else{
			if((event.getKeyCode() == KeyEvent.KEYCODE_BACK)){
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	protected void invokeSdkCloseWebiew(){
		// Closes without reading the value and without calling the callback, so the page gets no
		// reply.
		mWebView.registerHandler("invokeSdkCloseWebiew", new BridgeHandler() {
			@Override
			public void handler(String value, CallBackFunction callback) {
				Logs.i("LTBaseSDKLog", " invokeSdkCloseWebiew ");
				closeDialog();
			}
		});
	}

	protected void closeDialog(){
		// Single close path for the handlers, the back key, the close button, SSL errors and
		// special URLs. The agreement listener hears of the error-page case before dismiss; the
		// close callback runs after it; then cached image-model data is cleared, the floating view
		// returns and the spinner stops.
		Logs.i("LTBaseSDKLog", " invokeSdkCloseWebiewinvokeSdkCloseWebiew ");
		if(mWebView!=null){
			String url = mWebView.getUrl();
			Logs.i("LTBaseSDKLog", " invokeSdkCloseWebiewinvokeSdkCloseWebiew url:" + url);
			// Closing the bundled error page counts as confirmation, so the host flow goes on even
			// though the agreement page never loaded.
			if(url.startsWith("file:///android_asset/longtubase_html/zenmelin_error.html")){
				Logs.i("LTBaseSDKLog"," 当前关闭的是本地错误页面， 通知继续进行下一步，跳过协议 ");
				if(mOnClickListener_Agreement!=null){
					mOnClickListener_Agreement.onClickConfirm(true);
				}
			}
		}

		isWebviewBaseOpen = false;
		dismiss();
		if(mClose_callback != null){
			mClose_callback.Close_Webview();
		}
		//关闭的时候清空cache
		LTOpServiceUpdateImageModel.getInstance().cleanUpdateImageModel();
		LTBaseFloatManager.getInstance().show(false);
		LTLoading.stop_Loading();
	}

	/**
	 * 加密数据 :String --String For String
	 */
	protected void invokeSdkEncryptData(){
		// Input is decoded with LTSDKUtils.WebViewDataDeCode. An empty result gets a raw "" reply;
		// anything else is encrypted with EncryptToDESFromKey and the reply is encoded with
		// WebViewDataEnCode.
		mWebView.registerHandler("invokeSdkEncryptData", new BridgeHandler() {
			@Override
			public void handler(String value, CallBackFunction callback) {
				String data = LTSDKUtils.WebViewDataDeCode(value);
				if(LTSDKUtils.isEmpty(data)){
					callback.onCallBack("");
				}else{
					String key = LTSDKUtils.EncryptToDESFromKey(data);
					callback.onCallBack(LTSDKUtils.WebViewDataEnCode(key));
				}
			}
		});
	}

	/**
	 * 解密数据
	 */
	protected void invokeSdkDecodeData(){
		// Unlike the encrypt handler, empty input still goes through LTSDKUtils.WebViewDataEnCode,
		// with an empty string as its argument.
		mWebView.registerHandler("invokeSdkDecodeData", new BridgeHandler() {
			@Override
			public void handler(String value, CallBackFunction callback) {
				String data = LTSDKUtils.WebViewDataDeCode(value);
				String key = "";
				if(!LTSDKUtils.isEmpty(data)) {
					key = LTSDKUtils.DecryptByDESFromKey(data);
				}
				callback.onCallBack(LTSDKUtils.WebViewDataEnCode(key));
			}
		});
	}

	/**
	 * 原生局部弹窗
	 */
	protected void invokeSdkNativeToast(){
		// Shows the decoded text as a short toast on the collector's activity and always replies
		// with the encoded "true".
		mWebView.registerHandler("invokeSdkNativeToast", new BridgeHandler() {
			@Override
			public void handler(String value, CallBackFunction callback) {
				String data = LTSDKUtils.WebViewDataDeCode(value);
				LTToast.makeText(LTBaseDataCollector.getInstance().getmActivity(), data, Toast.LENGTH_SHORT);
				callback.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	}

	/**
	 * 清除Webview缓存
	 */
	protected void invokeSdkClearAppcache(){
		mWebView.registerHandler("invokeSdkClearAppcache", new BridgeHandler() {
			@Override
			public void handler(String value, CallBackFunction callback) {
				clearWebViewCache();
				callback.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	}

	@SuppressLint("HandlerLeak")
	protected Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				Logs.i("LTBaseSDKLog", "pageInit mHandler mHandler 清楚缓存 " );
				// 需要上报页面异常数据 .
				LTBaseDataCollector.getInstance().SendSDKCustomDBUG("sdk-crash-page","页面显示异常","页面","页面"," 页面打开报错，打开了错误页面。 failingUrl:"+(mWebView!=null?mWebView.getUrl():""));
				if(mWebView!=null) {
					clearWebViewCache();
					init_webview();
				}
			}
		}
	};

	/**
	 * <br>Description: SDK初始化加载 <br>
	 */
	protected void callJS_pageInit(){
		// One JSON object goes to the page with sdkData, userData, gameData, deviceData, initData,
		// loginResultData and functionData. If getPackageInfo or a put throws, the catch logs it,
		// and the partly built object is still sent below.
		Logs.i("LTBaseSDKLog", "  LTDelSensitiveInfoWebView  callJS_pageInit ");
		HashMap<String, String> map = getNetHeader();
		JSONObject PageInitData = new JSONObject();

		JSONObject sdkData = new JSONObject();
		PackageInfo pi;
		try {
			pi = LTBaseDataCollector.getInstance().getmActivity().getPackageManager().getPackageInfo(LTBaseDataCollector.getInstance().getmActivity().getPackageName(), 0);
			String gameName = pi.applicationInfo.loadLabel(LTBaseDataCollector.getInstance().getmActivity().getPackageManager()).toString();
			// Always "0" here; the inline note gives 1 as the value for iOS.
			sdkData.put("devicePlatformId","0");//0 强制android; 1 强制ios
			sdkData.put("opid",map.get("opid"));
			sdkData.put("advertising",map.get("advertising_id"));
			sdkData.put("oService",map.get("oService"));
			sdkData.put("deviceGroupId",map.get("deviceGroupId"));
			sdkData.put("localeId",map.get("localeId"));
			sdkData.put("oChannel",map.get("oChannel"));
			sdkData.put("version",map.get("version"));
			sdkData.put("gameType",map.get("gameType"));
			sdkData.put("ucenterEntryUrl",LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getUserCentreUrl()));
			sdkData.put("ucenterCoreUrl",LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getUserCoreUrl()));
			sdkData.put("bcenterUrl",LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getBillingUrl()));
			sdkData.put("statisUrl",LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getStatisticsUrl()));
			sdkData.put("sdkLogSwitch",LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getLogSwitch()));
			sdkData.put("protocolSwitch",LTBaseDataCollector.getInstance().getNetInitData().getProtocolSwitch());
			sdkData.put("gscFrontUrl",LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getLocalInitData().getGscUrl()));
			sdkData.put("actionId","01");
			sdkData.put("nativeLanguage",getCurrentLocale());
			// Sends "landscape" or "portrait", depending on the collector activity's current
			// orientation.
			sdkData.put("screenOrientation",LTSDKUtils.IsLandscape(LTBaseDataCollector.getInstance().getmActivity())?"landscape":"portrait");
			sdkData.put("pushServerUrl",LTBaseDataCollector.getInstance().getNetInitData().getPushServerUrl());
			sdkData.put("identityAuthUrl",LTBaseDataCollector.getInstance().getNetInitData().getIdentityAuthUrl());
			sdkData.put("identityAuth",LTBaseDataCollector.getInstance().getNetInitData().getIdentityAuth());
			sdkData.put("debug", Logs.isShowLog);//是否输出日志
			sdkData.put("forceBindUIShowSwitch",LTBaseDataCollector.getInstance().getNetInitData().getPayUpgradeSwitch());
			sdkData.put("sandBoxSwitch",LTBaseDataCollector.getInstance().getNetInitData().getSandBoxSwitch());
			sdkData.put("forceTouristBindSwitch",LTBaseDataCollector.getInstance().getNetInitData().getForceTouristBindSwitch());
			sdkData.put("forceIdentityAuthBindSwitch",String.valueOf(LTBaseDataCollector.getInstance().getNetInitData().getPayIdentityAuth()));
			sdkData.put("promptNotistyle",String.valueOf(LTBaseDataCollector.getInstance().getLocalInitData().getPromptNotistyle()));
			PageInitData.put("sdkData", sdkData);
			JSONObject userData = new JSONObject();
			userData.put("sessionId",map.get("sessionId"));
			userData.put("oUser",map.get("oUser"));
			userData.put("userName",map.get("userName"));
			userData.put("palmId",map.get("palmId"));
			userData.put("userPhone",map.get("userPhone"));
			userData.put("userEmail",map.get("userEmail"));
			userData.put("currentUserLoginType",LTBaseDataCollector.getInstance().getCurrentUserLoginType());
			// Both user-info fields are added only when a UserInfo object exists; otherwise the
			// keys are missing from userData.
			if(LTBaseDataCollector.getInstance().getUserInfo()!=null) {
				userData.put("loginForceBindUIShowSwitch", LTBaseDataCollector.getInstance().getUserInfo().getSpeedyLoginforceBindUIShowSwitch());
			}
			if(LTBaseDataCollector.getInstance().getUserInfo()!=null) {
				userData.put("bindChannelIds", LTBaseDataCollector.getInstance().getUserInfo().getUserBindPlatformId());
			}
			PageInitData.put("userData", userData);

			JSONObject gameData = new JSONObject();
			gameData.put("gameName",gameName);
			gameData.put("oServer",map.get("oServer"));
			gameData.put("oRole",map.get("oRole"));
			gameData.put("oRoleName",LTSDKUtils.getHeaderValue(LTBaseDataCollector.getInstance().getRoleInfo().getRoleName()));
			PageInitData.put("gameData", gameData);

			JSONObject deviceData = new JSONObject();
			//手机版本，型号，系统版本
			JSONObject propertiesJson = new JSONObject();
			propertiesJson.put("os.version", System.getProperty("os.version"));
			propertiesJson.put("android.os.Build.VERSION.INCREMENTAL", Build.VERSION.INCREMENTAL);
			propertiesJson.put("android.os.Build.VERSION.SDK_INT", Build.VERSION.SDK_INT);
			propertiesJson.put("android.os.Build.DEVICE", Build.DEVICE);
			propertiesJson.put("android.os.Build.MODEL", Build.MODEL);

			deviceData.put("properties", propertiesJson);
			deviceData.put("device",map.get("device"));
			deviceData.put("deviceIM",map.get("deviceIM"));
			deviceData.put("workNetType",LTSDKUtils.getHeaderValue(LTPhoneState.getInstance().getDeviceType(mContext)));
			deviceData.put("networkSubType","");
			deviceData.put("oUa",map.get("oUa"));
			deviceData.put("mac",LTSDKUtils.getHeaderValue(null));
			deviceData.put("idfa","0");
			deviceData.put("device_IDFV","0");
			deviceData.put("deviceUniqueId",map.get("deviceUniqueID"));
			deviceData.put("osVersion", LTSDKUtils.getHeaderValue(null));
			deviceData.put("ISEmulator", LTSDKUtils.getHeaderValue(null));
			PageInitData.put("deviceData", deviceData);

			PageInitData.put("initData",LTBaseDataCollector.getInstance().getNetInitData().getInitNetRes());
			PageInitData.put("cpuInfo","");
			PageInitData.put("deviceAndroidId",map.get("deviceAndroidId"));

			JSONObject loginResultData = new JSONObject();
			loginResultData.put("errorCode","");
			loginResultData.put("errorDesc","");
			// Always reports a successful login with empty error fields.
			loginResultData.put("status","1");//0:失败 1:成功
			PageInitData.put("loginResultData", loginResultData);
			JSONArray functionData = new JSONArray();
			functionData.put("invokeSdkEncryptData");
			functionData.put("invokeSdkDecodeData");
			functionData.put("invokeSdkNativeToast");
			functionData.put("invokeSdkCloseWebiew");
			functionData.put("invokeSdkQuitApp");
			functionData.put("invokeSdkClearAppcache");
			functionData.put("invokeSdkPageLoadNotify");
			functionData.put("invokeSdkGetPromptInfo");
			functionData.put("invokeSdkGetStaticSource");
			functionData.put("invokeSdkOpenWebview");
			functionData.put("invokeSdkUbiPrivacySettingGet");
			functionData.put("invokeSdkUbiPrivacySettingSet");
			functionData.put("invokeSdkPrivacySetNotify");
			functionData.put("invokeSdkPrivacySettingSet");
			functionData.put("invokeSdkPrivacySettingGet");
			functionData.put("invokeSdkReportEvent");
			PageInitData.put("functionData",functionData);
		} catch (JSONException e) {
			e.printStackTrace();
			Logs.i("LTBaseSDKLog", "LTDelSensitiveInfoWebView callJS == "+e.toString());

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Logs.i("LTBaseSDKLog", "LTDelSensitiveInfoWebView callJS == "+e.toString());
		}
		Logs.i("LTBaseSDKLog", " Init = "+PageInitData.toString());
		if(mWebView!=null) {
			// The payload is encoded with LTSDKUtils.WebViewDataEnCode before it is handed to the
			// page's pageInit handler. The reply makes the WebView visible again, which undoes the
			// GONE set by onReceivedError after a successful retry.
			mWebView.callHandler("pageInit", LTSDKUtils.WebViewDataEnCode(PageInitData.toString()), new CallBackFunction() {
				@Override
				public void onCallBack(String data) {
					Logs.i("LTBaseSDKLog", "pageInit CallBackFunction  == " + data);
					mWebView.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	/**
	 * <br>Description: 点击返回键，关闭页面详情通知 <br>
	 */
	protected boolean pageBack(){
		// Asks the page whether it can handle back itself. The dialog closes only when the decoded
		// reply is exactly "false"; any other reply leaves it open. The method always returns true
		// at once, before the page answers.
		mWebView.callHandler("pageBack", "",new CallBackFunction() {
			@Override
			public void onCallBack(String value) {
				String data = LTSDKUtils.WebViewDataDeCode(value);
				Logs.i("LTBaseSDKLog", "pageBack CallBackFunction  == " + data);
				if (data.equals("false")) {
					closeDialog();
				}
			}
		});
		return true;
	}

	/**
	 * <br>Description: 页面加载完毕通知 <br>
	 */
	protected void invokeSdkPageLoadNotify(){
		// Expects status, errorType and errorInfo. getString throws if any one is missing, and
		// then no report is sent. Example:
		// {"status":"false","errorType":"x","errorInfo":"timeout"} sends a debug event with the
		// current URL and description "timeout". The reply is always "true".
		mWebView.registerHandler("invokeSdkPageLoadNotify", new BridgeHandler() {
			@Override
			public void handler(String value, CallBackFunction callback) {
				Logs.i("LTBaseSDKLog", "pageInit invokeSdkPageLoadNotify ");
				String data = LTSDKUtils.WebViewDataDeCode(value);
				try {
					JSONObject callbackDic = new JSONObject(data);
					String status  = callbackDic.getString("status");
					callbackDic.getString("errorType");
					String error_msg  = callbackDic.getString("errorInfo");
					if(status.equals("false")){
						LTBaseDataCollector.getInstance().SendSDKCustomDBUG("sdk-crash-page","页面显示异常","页面","页面"," 页面打开报错，打开了错误页面。 failingUrl:"+(mWebView!=null?mWebView.getUrl():"")+",description:"+error_msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callback.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	}

	protected void invokeSdkPrintConsole() {
		// Replies "true" without reading the value.
		mWebView.registerHandler("invokeSdkPrintConsole", new BridgeHandler() {
			@Override
			public void handler(String value, CallBackFunction callback) {
				callback.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	}

	/**
	 * 获取打包到本地的静态资源
	 */
	protected void invokeSdkGetStaticSource(){
		// Reads {"name","type"}. A name that fails isAssetNameInBase yields "". Type "content"
		// returns the text of zenmelin_web_file/<name>; any other type returns its bytes in
		// Base64. The reply then goes through this class's WebViewDataEnCode, so binary assets are
		// Base64-encoded twice. A JSON parse error sends no reply.
		mWebView.registerHandler("invokeSdkGetStaticSource", new BridgeHandler() {
			@Override
			public void handler(String value, CallBackFunction callback) { //界面传过来的内容
				Logs.i("LTBaseSDKLog", " invokeSdkGetStaticSource arg0 = "+value);
				String data = LTSDKUtils.WebViewDataDeCode(value);
				try {
					JSONObject callbackDic = new JSONObject(data);
					String name = callbackDic.getString("name");
					String type = callbackDic.getString("type");
					String FileDate;
					if(!isAssetNameInBase(name)){
						FileDate = "";
					}else if(type.equals("content")){
						FileDate = LTSDKUtils.getFile_Assets("zenmelin_web_file/"+name);
					}else{
						FileDate = getFile_Assets_Base64("zenmelin_web_file/"+name);
					}
					callback.onCallBack(WebViewDataEnCode(FileDate));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * <br>Description: 打开原生的WebView <br>
	 */
	protected void invokeSdkOpenWebview(){
		// closeCurrentWebview is read with getString, so it is required: without it the catch
		// replies "false". Type "coffeeForum" calls LTBaseOpenNaverCafeHome; otherwise url is
		// URL-decoded and navbarView "0" opens it without a toolbar. The value "1" then closes
		// this dialog before the "true" reply.
		mWebView.registerHandler("invokeSdkOpenWebview", new BridgeHandler() {
			@Override
			public void handler(String value, CallBackFunction callback) {
				String data = LTSDKUtils.WebViewDataDeCode(value);
				Logs.i("LTBaseSDKLog", " LTDelSensitiveInfoWebView invokeSdkOpenWebview arg0 = "+data);
				try {
					JSONObject jObject = new JSONObject(data);
					String type = "";
					if(jObject.has("type")) {
						type = jObject.getString("type");
					}
					String closeCurrentWeb = jObject.getString("closeCurrentWebview");
					/* type=coffeeForum 直接跳转 Naver Cafe 论坛*/
					if(!LTSDKUtils.isEmpty(type) && type.equals("coffeeForum")){
						LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseOpenNaverCafeHome();
					}else {
						String webUrl = URLDecoder.decode(jObject.getString("url"));
						String navbarView = jObject.getString("navbarView");//(是否需要toolbar, 0 表示不需要)
						boolean tabflag = true;
						if (navbarView.equals("0")) {
							tabflag = false;
						}
						Logs.i("LTBaseSDKLog", " LTDelSensitiveInfoWebView invokeSdkOpenWebview webUrl = " + webUrl + ", tabflag=" + tabflag);
						LTWebViewEntry.getInstance().OpenSpecificWebView(webUrl, tabflag);
					}
					if(closeCurrentWeb.equals("1")) {
						closeDialog();
					}
					callback.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
				} catch (Exception e) {
					Logs.e("LTBaseSDKLog", "LTDelSensitiveInfoWebView  e="+e);
					callback.onCallBack(LTSDKUtils.WebViewDataEnCode("false"));
				}
			}
		});
	}


	private void invokeSdkPrivacySetNotify(){
		// Only status "1" sends the acceptPrivacyPolicy analytics event, with an empty map. A
		// parse error leaves status null, so no event is sent, yet the reply is still "true".
		mWebView.registerHandler("invokeSdkPrivacySetNotify", new BridgeHandler() {
			@Override
			public void handler(String value, CallBackFunction callBackFunction) {
				String data = LTSDKUtils.WebViewDataDeCode(value);
				Logs.i("LTBaseSDKLog","invokeSdkPrivacySetNotify data = "+data);
				String status = null;
				JSONObject SetNotifyDataJson = null;
				JSONObject dataJson = null;
				try {
					SetNotifyDataJson = new JSONObject(data);
					status  = SetNotifyDataJson.getString("status");
					dataJson = SetNotifyDataJson.getJSONObject("data");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(!LTSDKUtils.isEmpty(status) && status.equals("1")){
					//如果状态是1 处理埋点数据
					HashMap<String,Object> logValue=new HashMap<String,Object>();
					LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog("acceptPrivacyPolicy", logValue);
				}
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});

	}

	/**
	 * <br>Description: 退出应用 <br>
	 */
	private void invokeSdkQuitApp(){
		Logs.fi("LTBaseSDKLog", " invokeSdkQuitApp registerHandler");
		// Finishes the collector's activity and kills this process, so no reply is ever sent.
		mWebView.registerHandler("invokeSdkQuitApp", new BridgeHandler() {
			@Override
			public void handler(String value, CallBackFunction callback) {
				Logs.fi("LTBaseSDKLog", " invokeSdkQuitApp invokeSdkQuitApp");
				LTBaseDataCollector.getInstance().getmActivity().finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});
	}

	private void invokeSdkPrivacySettingSet() {
		// privacyStatus always goes to the channel extension first. Status "1" stores version,
		// status and privacyData, which is an empty object when absent. Example:
		// {"privacyVersion":"2","privacyStatus":"1","privacyLocale":"812"} stores "2" and "1", and
		// because the locale ends in "12" it calls callbackUbiGDPR. Any other status clears the
		// stored version and sets ltbase_sp_localInitagreement_agreen to false.
		mWebView.registerHandler("invokeSdkPrivacySettingSet", new BridgeHandler() {
			@Override
			public void handler(String value, CallBackFunction callBackFunction) {
				String data = LTSDKUtils.WebViewDataDeCode(value);
				Logs.i("LTBaseSDKLog","invokeSdkPrivacySettingSet data = "+data);
				String privacyVersion = "";
				String privacyStatus = "";
				String privacyLocale = "";
				JSONObject privacySetting = null;
				JSONObject privacyData = null;
				try {
					privacySetting = new JSONObject(data);
					privacyVersion = privacySetting.getString("privacyVersion");
					privacyStatus = privacySetting.getString("privacyStatus");
					if(privacySetting.has("privacyLocale")) {
						privacyLocale = privacySetting.getString("privacyLocale");
					}
					if(privacySetting.has("privacyData")) {
						privacyData = privacySetting.getJSONObject("privacyData");
					}else{
						privacyData = new JSONObject();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				LTChannelsManage.getInstance().Channel_Extend("LT_Extend_PrivacyData",privacyStatus);
				if(privacyStatus.equals("1")){
					LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(),"sp_agreement_version_Key",privacyVersion);
					LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(),"sp_agreement_status_Key",privacyStatus);
					LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(),"sp_agreement_data_Key",privacyData.toString());
					//地区码以12结尾时 给GDPR包赋值
					if(privacyLocale.endsWith("12")) {
						LTBaseDataCollector.getInstance().callbackUbiGDPR(privacyData);
					}
					// Tells the union callback that consent was given, then the dialog's own
					// listener, in that order.
					LTBaseUnionCallBack.AgreementListener(false, true,privacyData);
					mOnClickListener_Agreement.onClickConfirm(true);
				}else {
					LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(),"sp_agreement_version_Key","");
					LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_sp_localInitagreement_agreen",false);
				}
				Logs.i("LTBaseSDKLog","invokeSdkPrivacySettingSet end ");
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	}

	/**
	 * 获取提示信息
	 */
	public void invokeSdkGetPromptInfo(){
		// Builds its reply from init data, not from the request. gameUpdateInfo always has
		// updateType "3" and empty fields. hasPromp is "1" or "0" from isTipExitGame. putOpt skips
		// keys whose value is null. Any exception gives a raw "" reply.
		mWebView.registerHandler("invokeSdkGetPromptInfo", new BridgeHandler() {
			@Override
			public void handler(String value, CallBackFunction callback) {
				Logs.i("LTBaseSDKLog", " invokeSdkGetPromptInfo  start ");
				try {
					JSONObject promptInfo = new JSONObject();
					JSONObject noticeInfo  = new JSONObject();
					noticeInfo.putOpt("switch",LTBaseDataCollector.getInstance().getNetInitData().getNoticeSwitch()+"");//是否开启
					noticeInfo.putOpt("content",LTBaseDataCollector.getInstance().getNetInitData().getNoticeContent());

					JSONObject gameUpdateInfo  = new JSONObject();
					gameUpdateInfo.putOpt("updateType",String.valueOf(3));
					gameUpdateInfo.putOpt("version","");
					gameUpdateInfo.putOpt("versionCode","");
					gameUpdateInfo.putOpt("description","");
					gameUpdateInfo.putOpt("fileSize","");
					gameUpdateInfo.putOpt("updateUrl","");

					JSONObject prompt  = new JSONObject();
					prompt.putOpt("message", LTBaseDataCollector.getInstance().getNetInitData().getTipExitGameText());
					prompt.putOpt("type", "0");
					prompt.putOpt("hasPromp", LTBaseDataCollector.getInstance().getNetInitData().isTipExitGame()?"1":"0");

					JSONObject activateCode  = new JSONObject();
					activateCode.putOpt("switch", String.valueOf(LTBaseDataCollector.getInstance().getNetInitData().getActivateCodeSwitch()));
					activateCode.putOpt("openActivateWin", String.valueOf(LTBaseDataCollector.getInstance().getNetInitData().getOpenActivateWin()));

					JSONObject privacyInfo  = new JSONObject();
					privacyInfo.putOpt("privacyStatus", LTBaseDataCollector.getInstance().isOpenAgreement() ? "1" : "0");
					privacyInfo.putOpt("privacyVersion", LTBaseDataCollector.getInstance().getNetInitData().getAgreementVersion());

					promptInfo.put("noticeInfo",noticeInfo);
					promptInfo.put("gameUpdateInfo",gameUpdateInfo);
					promptInfo.put("promptInfo",prompt);
					promptInfo.put("activateCode",activateCode);
					promptInfo.put("privacyInfo",privacyInfo);
					Logs.i("LTBaseSDKLog", "  promptInfo.toString()  = " + promptInfo.toString());
					callback.onCallBack(LTSDKUtils.WebViewDataEnCode(promptInfo.toString()));
				} catch (Exception e) {
					e.printStackTrace();
					callback.onCallBack("");
				}
			}
		});
	}

	/**
	 * 查询用户选择隐私保护相应Ubi类型 (get)
	 */
	private void invokeSdkUbiPrivacySettingGet(){
		mWebView.registerHandler("invokeSdkUbiPrivacySettingGet", new BridgeHandler() {
			// Either key that was never stored reads as "0". A failure sends a raw "" instead of
			// an encoded reply.
			@Override
			public void handler(String value, CallBackFunction callBackFunction) {
				Logs.i("LTBaseSDKLog", " invokeSdkUbiPrivacySettingGet  start ");
				try {
					String personalizedDiscounts = "0";
					String marketingPurposes = "0";
					JSONObject kUbiPrivacyJson = new JSONObject();
					personalizedDiscounts = (String) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_sp_personalizedDiscounts_Key","0");
					marketingPurposes = (String) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_sp_marketingPurposes_Key","0");

					kUbiPrivacyJson.put("personalizedDiscounts",personalizedDiscounts);
					kUbiPrivacyJson.put("marketingPurposes",marketingPurposes);
					callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(kUbiPrivacyJson.toString()));
				} catch (JSONException e) {
					Logs.fi("LTBaseSDKLog", " JSONException e: " + e.getMessage());
					callBackFunction.onCallBack("");
				} catch(Exception e){
					Logs.fi("LTBaseSDKLog", " Exception e: " + e.getMessage());
					callBackFunction.onCallBack("");
				}
			}
		});
	}

	/**
	 * 记录用户选择隐私保护相应Ubi类型 (set)
	 */
	private void invokeSdkUbiPrivacySettingSet(){
		mWebView.registerHandler("invokeSdkUbiPrivacySettingSet", new BridgeHandler() {
			// The value is parsed as JSON directly, without WebViewDataDeCode, unlike most
			// handlers. Missing keys default to "0" before both are stored and forwarded to
			// callbackUbiGDPR and AgreementListener. A parse failure skips all of that but still
			// replies "true".
			@Override
			public void handler(String value, CallBackFunction callBackFunction) {
				Logs.i("LTBaseSDKLog", " invokeSdkUbiPrivacySettingSet  start arg0 ："+value);
				String personalizedDiscounts = "0";
				String marketingPurposes = "0";
				try {
					JSONObject kUbiPrivacyJson = new JSONObject(value);
					if(kUbiPrivacyJson.has("personalizedDiscounts")){
						personalizedDiscounts = kUbiPrivacyJson.getString("personalizedDiscounts");
					}
					if(kUbiPrivacyJson.has("marketingPurposes")){
						marketingPurposes = kUbiPrivacyJson.getString("marketingPurposes");
					}
					LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_sp_personalizedDiscounts_Key",personalizedDiscounts);
					LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_sp_marketingPurposes_Key",marketingPurposes);
					LTBaseDataCollector.getInstance().callbackUbiGDPR(kUbiPrivacyJson);
                    LTBaseUnionCallBack.AgreementListener(false, true,kUbiPrivacyJson);
				} catch (JSONException e) {
					Logs.fi("LTBaseSDKLog", " JSONException e: " + e.getMessage());
				} catch(Exception e){
					Logs.fi("LTBaseSDKLog", " Exception e: " + e.getMessage());
				}
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	}

	/**
	 * 查询用户隐私协议设置 (get)
	 */
	private void invokeSdkPrivacySettingGet(){
		mWebView.registerHandler("invokeSdkPrivacySettingGet", new BridgeHandler() {
			// Reads the three values that invokeSdkPrivacySettingSet writes, each defaulting to an
			// empty string. If the stored data is not valid JSON, the last put throws and the
			// reply keeps version and status without privacyData.
			@Override
			public void handler(String value, CallBackFunction callBackFunction) {
				JSONObject privacySetting  = new JSONObject();
				try {
					String privacyVersion = "";
					String privacyStatus = ""; // 0代表拒绝 1代表同意
					String privacyData="";
					privacyStatus = (String) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(),"sp_agreement_status_Key",privacyStatus);
					privacyVersion = (String) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(),"sp_agreement_version_Key",privacyVersion);
					privacyData = (String) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(),"sp_agreement_data_Key",privacyData);
					privacySetting.put("privacyVersion",privacyVersion);
					privacySetting.put("privacyStatus",privacyStatus);
					privacySetting.put("privacyData",new JSONObject(privacyData));
				} catch (JSONException e) {
					Logs.fi("LTBaseSDKLog", " JSONException e: " + e.getMessage());
				} catch(Exception e){
					Logs.fi("LTBaseSDKLog", " Exception e: " + e.getMessage());
				}
				Logs.i("LTBaseSDKLog", " invokeSdkPrivacySettingGet  start arg0 ："+value);
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(privacySetting.toString()));
			}
		});
	}

	/**
	 * <br>Description: 给产品日志发送使用 <br>
	 */
	private void invokeSdkReportEvent(){
		mWebView.registerHandler("invokeSdkReportEvent", new BridgeHandler() {
			// The value is parsed as raw JSON. eventKey falls back to the literal "eventKey";
			// event and data are required, and a missing one skips the report. Either way the
			// reply is "true".
			@Override
			public void handler(String value, CallBackFunction callBackFunction) {
				Logs.i("LTBaseSDKLog", " invokeSdkReportEvent  start arg0 ："+value);
				try{
					JSONObject ReportEvent = new JSONObject(value);
					String eventKey = "eventKey";
					if(ReportEvent.has("eventKey")){
						eventKey = ReportEvent.getString("eventKey");
					}
					String event  = ReportEvent.getString("event");
					JSONObject dataJson = ReportEvent.getJSONObject("data");
					LTStatisticsEntry.getInstance().sendGameInfoLog(event,eventKey,LTSDKUtils.JsonObjectToHashMap(dataJson));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	}

	/**
	 * <br>Description:【WebView中原生的组件的传递的String 数据方法】 编码数据方法（BaseEncode64）<br>
	 */
	public String WebViewDataEnCode(String data){
		// Base64-encodes the platform default-charset bytes; for example "true" becomes
		// "dHJ1ZQ==". Empty input returns "" instead of encoding.
		if(!LTSDKUtils.isEmpty(data)) {
			String BaseValue = new String(Base64.encodeBase64(data.getBytes()));
			return BaseValue;
		}
		return "";
	}

	private class ZenmeLinBridgeWebViewClient extends WebViewClient {
		/**
		 * Reset in onPageStarted and set after the first onPageFinished, so callJS_pageInit runs
		 * once per navigation even if finish fires more than once.
		 */
		private boolean isPageStart = false;

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// In both branches the load is cancelled. Only the overseas branch also stops the
			// spinner and closes the dialog; otherwise the dialog stays open on the cancelled
			// page.
			if(LTBaseDataCollector.getInstance().isLTBaseIsOversea()){
				super.onReceivedSslError(view, handler, error);
				handler.cancel();
				LTLoading.stop_Loading();
				closeDialog();
			}else {
				// 证书校验失败时不继续加载
				handler.cancel();
			}
		}

		/**
		 * 拦截html中的href属性
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (mWebView != null && view != null) {
				if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
					if (url.startsWith("intent://")) {//处理 intent:// 跳转
						try {
							Intent intent = Intent.parseUri(url,
									Intent.URI_INTENT_SCHEME);
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
							intent.setComponent(null);
							intent.setSelector(null);
							LTBaseDataCollector.getInstance().getmActivity().startActivityIfNeeded(intent, -1);
						} catch (URISyntaxException e) {
							e.printStackTrace();
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
						return super.shouldOverrideUrlLoading(view, url);
					}

					// 拨打电话等deeplink连接
					Logs.i("LTBaseSDKLog", "需要打开deeplink 连接");
					try {
						Uri webpage = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
						if (intent.resolveActivity(LTBaseDataCollector.getInstance().getmActivity().getPackageManager()) != null) {
							Logs.i("LTBaseSDKLog", "尝试打开deeplink 连接");
							LTBaseDataCollector.getInstance().getmActivity().startActivityIfNeeded(intent, -1);
						} else {
							// 打开浏览器页面
							intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
							LTBaseDataCollector.getInstance().getmActivity().startActivityIfNeeded(intent, -1);
						}
					}catch (Exception e){
						e.printStackTrace();
					}

					return true;
				}
				return super.shouldOverrideUrlLoading(view, url);
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, final String url, Bitmap favicon) {
			// Cleared before each load so that MetaCallback can act on the new page.
			LTBase_LocalAgreement_View.this.isError = false;
			super.onPageStarted(view, url, favicon);
			Logs.i("LTBaseSDKLog", "LTDelSensitiveInfoWebView BridgeWebViewClient onPageStarted, url == " + url);
			isPageStart = false;
			if (url.endsWith("login_prompt") || url.endsWith("ucenter/privacy")) {
				LTLoading.show_Loading(mContext,LTRhelperUtil.getString(mContext,"ltbase_tip_loading"),false);
			}
			if(url.indexOf("event=close") != -1){
				closeDialog();
			}
			if(url.indexOf("exit://") != -1){
				closeDialog();
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Logs.i("LTBaseSDKLog", "LTDelSensitiveInfoWebView BridgeWebViewClient onPageFinished11, url == " + url);
			if(mWebView!=null) {
				// Reads the content of the oppage-usetype meta tag, or '' when it is missing, and
				// passes it to MetaCallback, which sets the close button and back-key mode.
				mWebView.loadUrl("javascript:( function () { var resultSrc = ''; try {resultSrc = document.querySelector('meta[name=\"oppage-usetype\"]').getAttribute('content');}catch(e){ resultSrc = ''; } window.LTBase_Meta.MetaCallback(resultSrc); })()");
			}
			view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
			super.onPageFinished(view, url);
			// The subclass hook runs before pageInit, on every finish.
			webviewUpdateFinished(url);
			if(!isPageStart) {
				callJS_pageInit();
				isPageStart = true;
			}

			Logs.i("LTBaseSDKLog", "LTDelSensitiveInfoWebView BridgeWebViewClient onPageFinished, url == " + url);
			if(url.startsWith("file://") && url.indexOf("event=close") != -1){
				closeDialog();
			}
			if(url.startsWith("file://") && url.indexOf("event=agreement") != -1){
				openUrlAnalysis(url);
			}
			// Handler() uses the current thread's looper. The spinner stops 1000 ms after each
			// finish so the page can render first.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					LTLoading.stop_Loading();
				}
			}, 1000);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Logs.i("LTBaseSDKLog", "BridgeWebViewClient onReceivedError, errorCode =  "+errorCode+" description = "+description+" failingUrl = "+failingUrl);
			isError = true;
			// The page stays hidden until a retry succeeds. For codes -1 and -2
			// (WebViewClient.ERROR_UNKNOWN and ERROR_HOST_LOOKUP) a retry tip appears; Confirm
			// reloads the current URL with fresh headers, and Cancel leaves the hidden page as it
			// is.
			mWebView.setVisibility(View.GONE);
			if(errorCode==-2 || errorCode==-1){
                LTTip mLTTip = new LTTip(LTBaseDataCollector.getInstance().getmActivity(),
                        true,
                        LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_pay_webchath5_query_retry"),
                        "",
                        LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_basewebview_loadurl_error_msg"),
                        new LTTip.OnTipClickListener() {
							/**
							 * 点击 请求重试
							 */
							@Override
							public void onClickConfirm() {
								if(mWebView != null) {
									mWebView.loadUrl(mWebView.getUrl(), getNetHeader());
									mWebView.setVisibility(View.VISIBLE);
								}
							}

							@Override
							public void onClickCancel() {
							}
						});

                mLTTip.show();
			}
		}

		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request,
									WebResourceResponse errorResponse) {
			super.onReceivedHttpError(view, request, errorResponse);
			Logs.i("LTBaseSDKLog", "BridgeWebViewClient onReceivedHttpError, errorCode = "+request.getMethod()+" he = "+request.getRequestHeaders()+" description = "+errorResponse.getReasonPhrase()+" ,getEncoding = "+errorResponse.getEncoding()+" getMimeType = "+errorResponse.getMimeType()+" ,code =" +errorResponse.getStatusCode()+" failingUrl = "+view.getUrl());
		}
	}

	/**
	 * <br>Description: agreement|type=[0,1]&url&time <br>
	 */
	private void openUrlAnalysis(String url){
		Logs.i("LTBaseSDKLog", " openUrlAnalysis  url == "+url);
		// Expects "...event=agreement|<URL-encoded JSON>". For example, a suffix of
		// %7B%22type%22%3A%221%22%7D decodes to {"type":"1"}, which stores a fixed version string,
		// confirms and closes. Type "0" shows a toast and keeps the dialog open.
		String [] Anchor=url.split("event=agreement\\|");
		String Opendetail = null;
		try {
			Opendetail = URLDecoder.decode(Anchor[1], "UTF-8");
			Logs.i("LTBaseSDKLog", " openUrlAnalysis Opendetail = "+Opendetail);
			JSONObject OpendetailJson = new JSONObject(Opendetail);
			String type = OpendetailJson.getString("type");
			if(type.equals("0")){
				//不同意，拒绝
				LTToast.makeText(mContext, LTRhelperUtil.getString(mContext,"ltbase_agreement_agree_tip"), Toast.LENGTH_SHORT);
				Logs.i("LTBaseSDKLog", " type = "+type );
			}else if(type.equals("1")){
				//同意链接
				Logs.i("LTBaseSDKLog", " type = "+type );
				LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(),"sp_agreement_version_Key","1.0.9"); //给个默认的版本号
				mOnClickListener_Agreement.onClickConfirm(true);
				closeDialog();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * <br>Description: 子类重载这个方法进行 URL 匹配 判断进行该干什么操作，有什么特殊操作 <br>
	 */
	protected void webviewUpdateFinished(String url){

	}

	/**
	 * <br>Description: 子类重写实现自己的关闭页面回调 <br>
	 */
	protected void closeBtnOnClick(){
		// Used by the close button and by the back key on non-SDK pages.
		closeDialog();
	}

	/**
	 * 设置 layout 的背景色
	 */
	public void setLayoutBackground(){
		// Does nothing before init, while mBaseLayout is still null.
		if (this.mBaseLayout != null) {
			this.mBaseLayout.setBackgroundColor(Color.WHITE);
		}
	}

	class Zenmelin_Base_JavaScriptInterface {
		@JavascriptInterface
		public void MetaCallback(String jsResult) {
			// Methods marked @JavascriptInterface run on a WebView background thread, so the view
			// changes are posted to the UI thread. "sdk2.0" marks an SDK page: the close button is
			// hidden and back is sent to the page. Any other value shows the button and back
			// closes the dialog.
			Logs.i("LTBaseSDKLog", "BridgeWebViewClient Zenmelin_Base_JavaScriptInterface, MetaCallback == "+jsResult+" isError : "+isError );
			if(isError){
				return ;
			}
			// 判断当前页面是 SDK 自己的页面还是外部页面
			LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if ("sdk2.0".equals(jsResult)) {
						// SDK 自己的页面
						mcloselayout.setVisibility(View.GONE);
						isZenmeLin_Web = true;
					} else {
						Logs.i("LTBaseSDKLog", "BridgeWebViewClient Zenmelin_Base_JavaScriptInterface, MetaCallback ==  mHandler"+mHandler);
						// 显示关闭按钮
						mcloselayout.setVisibility(View.VISIBLE);
						isZenmeLin_Web = false;
					}
				}
			});
		}
	}

	/**
	 * <br>Description: 清除缓存 <br>
	 */
	private void clearWebViewCache() {
		// Clears in-memory WebView state first, then deletes cookies, databases and cache
		// directories. The webviewCache directory removed here is created again when init_webview
		// runs.
		mWebView.clearCache(true);
		mWebView.clearHistory();
		mWebView.clearFormData();
		mWebView.clearDisappearingChildren();
		mWebView.clearFocus();
		mWebView.clearMatches();
		mWebView.clearSslPreferences();

		//清空缓存文件和所有Cookie
		clearWebviewCacheFile();
	}

	/**
	 * <br>Description: 清除缓存文件和Cookie <br>
	 */
	private void clearWebviewCacheFile(){
		// removeAllCookies exists from API 21. Older devices clear cookies through
		// CookieSyncManager.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			android.webkit.CookieManager.getInstance().removeAllCookies(null);
			android.webkit.CookieManager.getInstance().removeSessionCookies(null);
		} else {
			android.webkit.CookieSyncManager cookieSyncManager = android.webkit.CookieSyncManager.createInstance(mContext);
			cookieSyncManager.startSync();
			android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
			cookieManager.removeAllCookie();
			cookieSyncManager.stopSync();
		}
		try {
			mContext.deleteDatabase("webview.db");
			mContext.deleteDatabase("webviewCache.db");
		}catch (Exception e){
			e.printStackTrace();
		}
		File webviewCacheDir = new File(mContext.getCacheDir().getAbsolutePath() + "/webviewCache");
		deleteFile(webviewCacheDir);
		File App_WebviewCacheDir = mContext.getApplicationContext().getDir("webview",Context.MODE_PRIVATE);
		deleteFile(App_WebviewCacheDir);
	}

	/**
	 * <br>Description:删除缓存文件 <br>
	 */
	private void deleteFile(File file){
		// Depth-first: children are deleted before their directory, because File.delete cannot
		// remove a directory that is not empty.
		if(file.exists()){
			if(file.isFile()){
				file.delete();
			}else if(file.isDirectory()){
				File [] files=file.listFiles();
				for(int i=0;i<files.length;i++){
					Logs.i("LTBaseSDKLog", "BridgeWebViewClient webviewCacheDir deleteFiledeleteFile i  == "+i+" path = "+files[i].getAbsolutePath());
					deleteFile(files[i]);
				}
			}
			file.delete();
		}else{
			Logs.i("LTBaseSDKLog", "BridgeWebViewClient webviewCacheDir deleteFile exists ");
		}
	}

	/**
	 * <br>Description:判断资源名是否位于 assets 目录内（不含上级目录引用） <br>
	 */
	private static boolean isAssetNameInBase(String name) {
		// Rejects null, absolute paths and any ".." segment, splitting on both / and \. "img/../x"
		// fails; "img/a.png" and "..a/b" pass, since "..a" is not "..".
		if (name == null || name.startsWith("/") || name.startsWith("\\")) {
			return false;
		}
		for (String segment : name.split("[/\\\\]")) {
			if ("..".equals(segment)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * <br>Description:读取 assets 中的文件，内容采用Base64编码 <br>
	 */
	public String getFile_Assets_Base64(String filename) {
		String result="";
		try{
			InputStream in =LTBaseDataCollector.getInstance().getmActivity().getAssets().open(filename);
			// available() is taken as the whole file size and one read fills the buffer. Any
			// exception returns "".
			int lenght = in.available();
			byte[] buffer = new byte[lenght];//创建一个byte数组。用于存储读取的文件的内容。
			in.read(buffer);//将文件读入到byte[]buffer中
			result = new String(Base64.encodeBase64(buffer),"UTF-8");
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}

	//打开文件选择器
	private void openFilerChooser(ValueCallback<Uri> uploadMsg) {
		// Keeps the callback so that afterFileChooseGoing can deliver the chosen file.
		mUploadCallbackForLowApi = uploadMsg;
		LTBaseDataCollector.getInstance().getmActivity().startActivityForResult(Intent.createChooser(getFilerChooserIntent(), "File Chooser"), 100000111);
	}

	private Intent getFilerChooserIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		return intent;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked, so any result passed in is treated as a file-chooser result.
		afterFileChooseGoing(resultCode, data);
	}

	private void afterFileChooseGoing(int resultCode, Intent data) {
		// Uses the callback type that matches the API level, and clears it after delivery so it
		// receives only one value.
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
			Uri result = (data == null) ? null : data.getData();
			mUploadCallbackForLowApi.onReceiveValue(result);
			mUploadCallbackForLowApi = null;
		}
	}

	//获取当前语言
	private String getCurrentLocale(){
		String currentLocale = "";
		// Prefers the user locale from the header data, and falls back to LTSDKUtils.getLocale
		// when that is empty.
		if(LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getHeaderUserLocale())){
			currentLocale = LTSDKUtils.getLocale();
		}else{
			currentLocale = LTBaseDataCollector.getInstance().getHeaderUserLocale();
		}
		return currentLocale;
	}

	/**
	 * 公共部分的head 赋值
	 */
	private HashMap<String, String> mNetHeaderMap;

	public HashMap<String, String> getNetHeader() {
		// One map is created lazily and refilled on every call, so show_webview, the retry button
		// and callJS_pageInit always get the same instance with current values. Some keys are
		// stored as null, which HashMap allows.
		if(mNetHeaderMap == null){
			mNetHeaderMap = new HashMap<String, String>();
		}
		// Eight pipe-separated fields: a leading "0" followed by seven getHeaderValue results.
		String oUa  = "0"+"|"+LTSDKUtils.getHeaderValue(null)+"|"
				+LTSDKUtils.getHeaderValue(null)+"|"
				+LTSDKUtils.getHeaderValue(null)+"|"
				+LTSDKUtils.getHeaderValue(null)+"|"
				+LTSDKUtils.getHeaderValue(null)+"|"
				+LTSDKUtils.getHeaderValue(LTSDKUtils.base64encode(null))+"|"
				+LTSDKUtils.getHeaderValue(null);
		mNetHeaderMap.put("oUa",oUa);
		// Three pipe-separated parts: SDK version, game version and game resource version.
		String version = LTSDKUtils.getHeaderValue(LTBaseConstant.SDKVER)+"|"+LTSDKUtils.getHeaderValue(LTBaseDataCollector.getInstance().getGameInfo().getGameVersion())+"|"+LTSDKUtils.getHeaderValue(LTBaseDataCollector.getInstance().getGameInfo().getGameResVersion());
		mNetHeaderMap.put("version",version);
		mNetHeaderMap.put("oService",LTSDKUtils.getHeaderValue(LTBaseDataCollector.getInstance().getLocalInitData().getServiceId()));
		mNetHeaderMap.put("oChannel",LTSDKUtils.getHeaderValue(LTBaseDataCollector.getInstance().getLocalInitData().getChannelId()));
		mNetHeaderMap.put("opid",LTSDKUtils.getHeaderValue(LTBaseDataCollector.getInstance().getLocalInitData().getOpid()));
		String device = LTSDKUtils.getHeaderValue(null)+"|0"+"|0";
		mNetHeaderMap.put("device",device);
		mNetHeaderMap.put("workNetType",LTSDKUtils.getHeaderValue(null));
		mNetHeaderMap.put("networkSubType","");
		mNetHeaderMap.put("oUser",LTSDKUtils.getHeaderValue(LTSDKUtils.base64encode(LTBaseDataCollector.getInstance().getUserInfo().getUserID())));
		mNetHeaderMap.put("useridV1",LTSDKUtils.getHeaderValue(LTSDKUtils.base64encode(LTBaseDataCollector.getInstance().getUserInfo().getUserID_V1())));
		mNetHeaderMap.put("useridV2",LTSDKUtils.getHeaderValue(LTSDKUtils.base64encode(LTBaseDataCollector.getInstance().getUserInfo().getUserID_V2())));
		mNetHeaderMap.put("palmId","0");
		mNetHeaderMap.put("oRole",LTSDKUtils.getHeaderValue(LTBaseDataCollector.getInstance().getRoleInfo().getPlayerid()));
		mNetHeaderMap.put("oServer",LTSDKUtils.getHeaderValue(LTBaseDataCollector.getInstance().getRoleInfo().getServerid()));
		mNetHeaderMap.put("roleLevel",LTSDKUtils.getHeaderValue(LTBaseDataCollector.getInstance().getRoleInfo().getRolelevel()));
		mNetHeaderMap.put("roleVipLevel",LTSDKUtils.getHeaderValue(LTBaseDataCollector.getInstance().getRoleInfo().getViplevel()));
		mNetHeaderMap.put("actionId","0");
		mNetHeaderMap.put("gameType","0");//默认是0
		mNetHeaderMap.put("deviceGroupId",LTSDKUtils.getHeaderValue(LTBaseDataCollector.getInstance().getLocalInitData().getDeviceGroupId()));
		mNetHeaderMap.put("localeId",LTSDKUtils.getHeaderValue(LTBaseDataCollector.getInstance().getLocalInitData().getLocaleId()));

		mNetHeaderMap.put("deviceIM",LTSDKUtils.getHeaderValue(null));
		mNetHeaderMap.put("deviceSerial",LTSDKUtils.getHeaderValue(null));
		mNetHeaderMap.put("sessionId",LTSDKUtils.getHeaderValue(LTBaseDataCollector.getInstance().getNetInitData().getSessionId()));
		mNetHeaderMap.put("oToken",LTSDKUtils.getHeaderValue(LTSDKUtils.base64encode(LTBaseDataCollector.getInstance().getNetInitData().getSessionId())));
		mNetHeaderMap.put("userName",LTSDKUtils.getHeaderValue(LTSDKUtils.base64encode(LTBaseDataCollector.getInstance().getUserInfo().getUserName())));
		mNetHeaderMap.put("User-Agent",LTSDKUtils.getHeaderValue(null));
		mNetHeaderMap.put("advertising_id",LTSDKUtils.getHeaderValue(null));
		mNetHeaderMap.put("deviceUniqueID",LTSDKUtils.getHeaderValue(null));

		mNetHeaderMap.put("userPhone",LTSDKUtils.getHeaderValue(LTSDKUtils.base64encode(LTBaseDataCollector.getInstance().getUserInfo().getUserPhone())));
		mNetHeaderMap.put("userEmail",LTSDKUtils.getHeaderValue(LTSDKUtils.base64encode(LTBaseDataCollector.getInstance().getUserInfo().getUserEmail())));
		mNetHeaderMap.put("deviceIDFV","0");
		mNetHeaderMap.put("cpuInfo","");
		mNetHeaderMap.put("deviceAndroidId",LTSDKUtils.getHeaderValue(null));
		mNetHeaderMap.put("apkMd5",LTSDKUtils.getHeaderValue(LTSDKUtils.base64encode(LTBaseDataCollector.getInstance().getApkFileMd5())));
		mNetHeaderMap.put("signKey",LTSDKUtils.getHeaderValue(LTSDKUtils.base64encode(null)));
		mNetHeaderMap.put("ISEmulator",null);
		mNetHeaderMap.put("logDeviceId",LTSDKUtils.getLogDeviceId(mActivity));
		mNetHeaderMap.put("gpuinfo",null);
		mNetHeaderMap.put("phoneinfojson",null);
		if(LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getHeaderUserLocale())){
			mNetHeaderMap.put("olanguage", LTSDKUtils.getHeaderValue(""));
		}else {
			mNetHeaderMap.put("olanguage", LTSDKUtils.getHeaderValue(LTBaseDataCollector.getInstance().getHeaderUserLocale()));
		}
		mNetHeaderMap.put("olocalcode", LTSDKUtils.getHeaderValue(LTSDKUtils.getLocale()));
		mNetHeaderMap.put("houstonDeviceId", LTSDKUtils.getHeaderValue(LTBaseDataCollector.getInstance().getmHoustonDevicesId()));
		mNetHeaderMap.put("oaid", LTSDKUtils.getHeaderValue(LTBaseDataCollector.getInstance().getmOaid()));
		mNetHeaderMap.put("appsflyerid", "");
		mNetHeaderMap.put("deviceOAID",LTSDKUtils.getHeaderValue(LTBaseDataCollector.getInstance().getmOaid()));
		mNetHeaderMap.put("cpuabi",null);
		mNetHeaderMap.put("cpuabilist",null);

		return mNetHeaderMap;
	}

	/**
	 * Called by closeDialog after dismiss, every time the dialog closes.
	 */
	public interface ZenmeLin_Webview_Base_Close_callback{
		void Close_Webview();
	}


	/**
	 * Only true is passed in the shown code: on stored consent, on an agreement link of type "1",
	 * or on closing the bundled error page.
	 */
	public interface OnClickListener_Agreement {
		public abstract void onClickConfirm(boolean status);
	}
}
