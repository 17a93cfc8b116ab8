/*
 * Shows a full-screen notice page in a dialog whose BridgeWebView lets the page call named native
 * handlers and get replies. show(type, url, listener) calls super.show(), which runs onCreate and
 * initWebview on the first show; it then stores the type, listener and URL and loads the URL with
 * the collector's network headers. When a load finishes, callJS_pageInit pushes a JSON snapshot of
 * SDK, user, game and device data to the page. URL markers, bridge calls, taps, SSL errors and the
 * back key all end in closeDialog, which dismisses, clears the WebView reference and reports
 * startType plus an optional result to SDKNoticeListener. Most shared data comes from the
 * LTBaseDataCollector singleton rather than from fields here.
 */
package com.zenmelin.sdk.base.nativeNotice;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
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
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bh.sdk.Interface.LTBaseSDK;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.account.ui.LTAccountWebview;
import com.zenmelin.sdk.base.floatview.LTBaseFloatManager;
import com.zenmelin.sdk.base.jswebview.LTJsWebviewBase;
import com.zenmelin.sdk.base.jswebview.LTSpecifyingWebView;
import com.zenmelin.sdk.base.jswebview.LTWebViewEntry;
import com.zenmelin.sdk.base.net.LTWebPageNet;
import com.zenmelin.sdk.base.statistics.LTStatisticsEntry;
import com.zenmelin.sdk.base.utils.LTLocaleUtils;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.base.view.LTToast;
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
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Dialog subclass that owns one BridgeWebView. The host activity, request headers, init data and
 * user locale are read from LTBaseDataCollector, not passed in.
 */
public class LTBaseNativeNoticeView extends Dialog {

    /**
     * Log tag used by every Logs call in this class.
     */
    private static final String TAG = "LTBaseSDKLog";

    /**
     * The context given to the constructor. It is used for resource lookups, the WebView cache
     * directory, cookie sync and the loading indicator in onPageStarted.
     */
    private Context mContext;                    //上下文
    /**
     * Set to true by closeDialog and never reset. onPageFinished checks it, so a page that
     * finishes after a close gets no pageInit and no loading cleanup.
     */
    private boolean isClose = false;             //是否关闭

    private LinearLayout mLinearLayout;          //背景布局
    private BridgeWebView mBridgeWebView;        //展示webview
    private ImageView mCloseImgBut;              //关闭按钮

    /**
     * The type passed to show. It is handed back unchanged as the first argument of NoticeClose.
     */
    private int startType;
    /**
     * The listener passed to show. It may be null, and closeDialog checks for that before calling
     * it.
     */
    private SDKNoticeListener mSDKNoticeListener;  //sdk接口
    /**
     * The URL passed to show. invokeSdkHttpRequest compares the WebView's current URL against it
     * with isSameSite before sending anything.
     */
    private String mNoticeUrl;                     //show 打开的公告地址

    /**
     * Holds the last WebView opened by showSpecifyWebview for an openurl link of type 2. Each such
     * link replaces it.
     */
    private LTSpecifyingWebView mLTSpecifyingWebView; //指定开启webview

    /**
     * Looks up the dialog theme by resource name through LTRhelperUtil instead of using an R
     * constant.
     */
    public LTBaseNativeNoticeView(Context context) {
        super(context, LTRhelperUtil.getStyleResIDByName(context, "ltbase_dialog_style_nativenotice_notitle"));
        this.mContext = context;
    }

    /**
     * Same as the other constructor, but the caller supplies the theme id directly.
     */
    public LTBaseNativeNoticeView(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * Dialog runs this once per instance, on the first show(). The view lookups must come before
     * initWebview, because every invokeSdk* registration dereferences mBridgeWebView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The platform requires window features to be requested before setContentView. Calling it
        // later throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LTSDKUtils.windowsFullscreen(getWindow());
        setContentView(LTRhelperUtil.getLayoutResIDByName(mContext, "ltbase_nativenotice_layout"));
        mLinearLayout = (LinearLayout) findViewById(LTRhelperUtil.getIdResIDByName(mContext, "ltbase_nativenotice_bg_layout"));
        mCloseImgBut = (ImageView) findViewById(LTRhelperUtil.getIdResIDByName(mContext, "ltbase_tip_close_btn"));
        mBridgeWebView = (BridgeWebView) findViewById(LTRhelperUtil.getIdResIDByName(mContext, "ltbase_nativenotice_webview"));
        mCloseImgBut.setOnClickListener(mOnClickListener);
        // A tap on the background layout closes the dialog just like the close button.
        mLinearLayout.setOnClickListener(mOnClickListener);
        initWebview();
    }

    /**
     * Both branches call closeDialog(null), so a tap reaches the listener with a null result.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCloseImgBut == v) {
                closeDialog(null);
            } else if (mLinearLayout == v) {
                closeDialog(null);
            }
        }
    };
    
    @SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
    private void initWebview() {
        mBridgeWebView.setBackgroundColor(122);
        mBridgeWebView.setVisibility(View.VISIBLE);
        mBridgeWebView.requestFocus(View.FOCUS_DOWN);
        // WebView JavaScript timers are shared by every WebView in the process. This resumes them
        // in case another WebView paused them.
        mBridgeWebView.resumeTimers();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Keeps page text at 100% whatever the system font scale is. setTextZoom needs API 14,
            // hence the guard.
            mBridgeWebView.getSettings().setTextZoom(100);
        }

        // Every override here just calls super, so alerts, confirms, prompts and progress get the
        // platform's default handling.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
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
        mBridgeWebView.setWebChromeClient(wvcc);
        
        // Page lifecycle, URL interception and error reporting go through the inner
        // ZenmeLinBridgeWebViewClient below.
        mBridgeWebView.setWebViewClient(new ZenmeLinBridgeWebViewClient());   
        //滚动条 去掉
        mBridgeWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); 
        
        mBridgeWebView.getSettings().setSupportZoom(false); 
        mBridgeWebView.getSettings().setBuiltInZoomControls(false);
        mBridgeWebView.getSettings().setLoadsImagesAutomatically(true); //设置图片自动加载
        mBridgeWebView.getSettings().setJavaScriptEnabled(true);

        mBridgeWebView.setVerticalScrollBarEnabled(false);
        mBridgeWebView.setHorizontalScrollBarEnabled(false);
        mBridgeWebView.getSettings().setAppCacheEnabled(true);
        //设置缓存路径
        String cacheDirPath = mContext.getCacheDir().getAbsolutePath() + "/" + "webviewCache";
        // The cache directory is created up front. clearWebviewCacheFile later deletes the same
        // cacheDir/webviewCache path, so the two path strings must stay identical.
        java.io.File file = new java.io.File(cacheDirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        mBridgeWebView.getSettings().setAppCachePath(cacheDirPath);
        mBridgeWebView.getSettings().setDatabasePath(cacheDirPath);
        // 5 * 1024 * 1024 = 5,242,880 bytes, which is 5 MB of app cache.
        mBridgeWebView.getSettings().setAppCacheMaxSize(5 * 1024 * 1024);
        mBridgeWebView.getSettings().setDatabaseEnabled(true);
        mBridgeWebView.getSettings().setDomStorageEnabled(true);
        // LOAD_DEFAULT lets HTTP cache headers decide whether a cached copy is used.
        mBridgeWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From API 21, compatibility mode lets an HTTPS page load some plain-HTTP
            // subresources, such as images, the way a browser would.
            mBridgeWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // JELLY_BEAN_MR2 is API 18, so software rendering starts at API 19. onPageFinished
            // switches the view to a hardware layer after each load.
            mBridgeWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mBridgeWebView.getSettings().setSavePassword(false);

        // Each call registers one named bridge handler. These sixteen names match the functionData
        // list in callJS_pageInit, which is how the page learns what it may call. A handler added
        // here should also be listed there.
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
        invokeSdkClearAppcache();
        invokeSdkOpenWebview();
        invokeSdkActionLog();
        invokeSdkHttpRequest();
        invokeSdkReportEvent();
        invokeSdkGetHttpRequestHeader();
    }

    /**
     * The second argument of NoticeClose is null for taps, the back key, the close handler and SSL
     * closes. For an openurl link of type 4 it is the decoded target URL.
     */
    public interface SDKNoticeListener {
        void NoticeClose(int result, String data);
    }

    /****** WebViewClient客户端设置 ********/
    private class ZenmeLinBridgeWebViewClient extends WebViewClient {
        /**
         * Reset in onPageStarted and set after callJS_pageInit in onPageFinished. pageInit is
         * therefore pushed once per started load, even if finish fires more than once for it.
         */
        private boolean isPageStart = false;

        /**
         * Both branches cancel the load. When the collector reports an oversea build, it also
         * stops the loading indicator and closes the dialog; otherwise the dialog stays open on
         * the cancelled page.
         */
        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, android.net.http.SslError error) {
            if (LTBaseDataCollector.getInstance().isLTBaseIsOversea() == true) {
                super.onReceivedSslError(view, handler, error);
                handler.cancel();
                LTLoading.stop_Loading();
                closeDialog(null);
            } else {
                handler.cancel();
            }

        }

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (mBridgeWebView != null && view != null) {
                if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
                    if (url.startsWith("intent://")) {
                        try {
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            // Adding the BROWSABLE category and clearing the component and
                            // selector means the URI cannot name an explicit component, so only
                            // browsable activities can match.
                            intent.setComponent(null);
                            intent.setSelector(null);
                            // Activities are started from the collector's activity, not mContext.
                            // A request code of -1 asks for no result.
                            LTBaseDataCollector.getInstance().getmActivity().startActivityIfNeeded(intent, -1);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    } else {
                        Logs.i(TAG, "需要打开deeplink 连接");
                        try {
                            Uri webpage = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                            // Custom schemes, such as deep links, are opened directly when some
                            // activity resolves the ACTION_VIEW intent.
                            if (intent.resolveActivity(LTBaseDataCollector.getInstance().getmActivity().getPackageManager()) != null) {
                                Logs.i(TAG, "尝试打开deeplink 连接");
                                LTBaseDataCollector.getInstance().getmActivity().startActivityIfNeeded(intent, -1);
                            } else {
                                // If that browser activity is absent, startActivityIfNeeded throws
                                // ActivityNotFoundException, and the catch below takes it.
                                intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity"); // 指定直接打开系统自带浏览器
                                LTBaseDataCollector.getInstance().getmActivity().startActivityIfNeeded(intent, -1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            } else {
                return true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Shows the loading indicator on every page start, then checks the URL for substring
            // markers in order. A URL with both "event=close" and "event=openurl" closes the
            // dialog, because the close check runs first.
            super.onPageStarted(view, url, favicon);
            Logs.i(TAG, "LTBaseNativeNoticeView BridgeWebViewClient onPageStarted, url == " + url);
            isPageStart = false;
            LTLoading.show_Loading(mContext, LTRhelperUtil.getString(mContext, "ltbase_tip_loading"), false);
            if (url.indexOf("event=close") != -1) {
                closeDialog(null);
            } else if (url.indexOf("event=openurl") != -1) {
                // openUrlAnalysis reads the JSON after the marker. The page load itself is not
                // stopped here.
                openUrlAnalysis(url);
            } else if (url.indexOf("exit://") != -1) {
                closeDialog(null);
            }

        }


        @Override
        public void onPageFinished(WebView view, String url) {
            Logs.i(TAG, "LTBaseNativeNoticeView start BridgeWebViewClient onPageFinished, url == " + url);
            // The null check is needed because closeDialog may already have cleared the field.
            if (mBridgeWebView != null) {
                // If the oppage-usetype meta tag is missing, querySelector returns null and
                // getAttribute throws. The catch turns that into '', so MetaCallback receives an
                // empty string rather than never being called.
                mBridgeWebView.loadUrl("javascript:( " + "function () { " + "var resultSrc = ''; " + "try {" + "resultSrc = document.querySelector('meta[name=\"oppage-usetype\"]').getAttribute('content');" + "}" + "catch(e){ " + "resultSrc = ''; " + "} " + "window.LTBase_Meta.MetaCallback(resultSrc); " + "})()");
            }

            // Replaces the software layer set in initWebview once content has loaded.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            super.onPageFinished(view, url);
            if (isClose == false) {
                if (isPageStart == false) {
                    callJS_pageInit();
                    isPageStart = true;
                }

                Logs.i(TAG, "LTBaseNativeNoticeView  BridgeWebViewClient onPageFinished, url == " + url);
                if (url.startsWith("file://") && url.indexOf("event=close") != -1) {
                    closeDialog(null);

                }

                // The Handler binds to the calling thread's looper; WebViewClient callbacks run on
                // the UI thread. The indicator is stopped 2 ms after the post.
                Handler mhander = new Handler();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        LTLoading.stop_Loading();
                    }
                };

                mhander.postDelayed(r, 2);

            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The error is only logged and reported as a custom debug event with the code,
            // description and failing URL. The dialog stays open.
            super.onReceivedError(view, errorCode, description, failingUrl);
            Logs.i(TAG, "BridgeWebViewClient onReceivedError, errorCode =  " + errorCode + " description = " + description + " failingUrl = " + failingUrl);
            LTBaseDataCollector.getInstance().SendSDKCustomDBUG("sdkclient_loginnotice_fail", "登录公告异常", "公告", "公告", "公告展示异常 onReceivedError errorCode:" + errorCode + ",description:" + description + ",failingUrl:" + failingUrl);
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Needs API 21 for WebResourceRequest. The response details are only logged; the
            // dialog stays open.
            super.onReceivedHttpError(view, request, errorResponse);
            Logs.i(TAG, "BridgeWebViewClient onReceivedHttpError, errorCode = " + request.getMethod() + " he = " + request.getRequestHeaders() + " description = " + errorResponse.getReasonPhrase() + " ,getEncoding = " + errorResponse.getEncoding() + " getMimeType = " + errorResponse.getMimeType() + " ,code =" + errorResponse.getStatusCode() + " failingUrl = " + view.getUrl());
        }
    }


    /**
     * 关闭公告并回调结果
     *
     * @param result
     */
    protected void closeDialog(String result) {
        // The steps run in a fixed order: dismiss, set isClose, stop the loading indicator, call
        // LTBaseFloatManager.show(false), drop the WebView, and finally notify the listener. The
        // WebView is already gone when NoticeClose runs.
        Logs.i(TAG, " invokeSdkCloseWebiewinvokeSdkCloseWebiew ");
        dismiss();
        isClose = true;
        LTLoading.stop_Loading();
        LTBaseFloatManager.getInstance().show(false);
        if (mBridgeWebView != null) {
            // Detaching the client before dropping the reference keeps late callbacks from the
            // still-running WebView from reaching ZenmeLinBridgeWebViewClient.
            mBridgeWebView.setWebViewClient(null);
            mBridgeWebView = null;
        }
        Logs.fi(TAG, " invokeSdkCloseWebiewinvokeSdkCloseWebiew startType = " + startType);

        // startType is the value stored by show. result is whatever the caller passed, for example
        // the URL from an openurl type 4 link.
        if (mSDKNoticeListener != null) {
            mSDKNoticeListener.NoticeClose(startType, result);
        }

    }

    public void show(int type, String url, SDKNoticeListener new_noticeListener) {
        // super.show() comes first because on the first show it runs onCreate, which creates
        // mBridgeWebView. The loadUrl call at the end needs it; onCreate runs once per instance,
        // and closeDialog or onStop clear the field.
        super.show();
        // When a user locale is set, the activity locale is updated before the
        // "ltbase_tip_loading" string is resolved for the indicator. The same update is repeated
        // after it.
        if (LTBaseDataCollector.getInstance().getmUserLocale() != null) {
            LTLocaleUtils.updateLocale(LTBaseDataCollector.getInstance().getmActivity(), LTBaseDataCollector.getInstance().getmUserLocale());
        }
        LTLoading.show_Loading(LTBaseDataCollector.getInstance().getmActivity(), LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_tip_loading"), false);
        if (LTBaseDataCollector.getInstance().getmUserLocale() != null) {
            LTLocaleUtils.updateLocale(LTBaseDataCollector.getInstance().getmActivity(), LTBaseDataCollector.getInstance().getmUserLocale());
        }
        // Type, listener and URL are stored before loadUrl, so every page callback and bridge
        // handler sees them.
        this.startType = type;
        this.mSDKNoticeListener = new_noticeListener;
        this.mNoticeUrl = url;

        // A transparent window background and MATCH_PARENT size let the layout cover the whole
        // screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Logs.i(TAG, " LTBaseNativeNoticeView show_webview URL = " + url);
        Logs.i(TAG, "openNotice loginNoticePageUrl 语言 = " + LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_tip_loading"));
        LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_notice_open", "打开公告", "公告", "公告", "type:"+type+" url:"+url);
        // The initial request carries the collector's header map as extra HTTP headers.
        mBridgeWebView.loadUrl(url, LTBaseDataCollector.getInstance().getNetHeader());
    }

    @Override
    protected void onStop() {
        // Asks for a collection before stopping. Dialog calls onStop on dismiss, so this also runs
        // after closeDialog.
        System.gc();
        super.onStop();
        if (mBridgeWebView != null) {
            mBridgeWebView = null;
        }
    }

    /**
     * Builds one JSON object with the sections sdkData, userData, gameData, deviceData,
     * loginResultData and functionData, plus top-level initData, cpuInfo and deviceAndroidId. It
     * sends the object to the page's "pageInit" handler. The sending happens after the try block,
     * so if a JSONException or NameNotFoundException stops filling partway, the partly filled
     * object is still sent. The page's reply is only logged.
     */
    protected void callJS_pageInit() {
        Logs.i(TAG, "  LTJsWebviewBase  callJS_pageInit ");
        // Many fields are copied straight from this header map. org.json's put with a null value
        // removes the key, so a header key that is absent from the map is simply left out of the
        // JSON.
        HashMap<String, String> map = LTBaseDataCollector.getInstance().getNetHeader();
        JSONObject PageInitData = new JSONObject();
        JSONObject sdkData = new JSONObject();

        try {
            // gameName is the application label of the collector activity's own package. An
            // unknown package lands in the NameNotFoundException catch.
            PackageInfo pkg = LTBaseDataCollector.getInstance().getmActivity().getPackageManager().getPackageInfo(LTBaseDataCollector.getInstance().getmActivity().getPackageName(), 0);
            String gameName = pkg.applicationInfo.loadLabel(LTBaseDataCollector.getInstance().getmActivity().getPackageManager()).toString();
            //SdkData------
            sdkData.put("devicePlatformId", "0");
            sdkData.put("opid", map.get("opid"));
            sdkData.put("advertising", map.get("advertising_id"));
            sdkData.put("oService", map.get("oService"));
            sdkData.put("deviceGroupId", map.get("deviceGroupId"));
            sdkData.put("localeId", map.get("localeId"));
            sdkData.put("oChannel", map.get("oChannel"));
            sdkData.put("version", map.get("version"));
            sdkData.put("gameType", map.get("gameType"));
            sdkData.put("ucenterEntryUrl", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getUserCentreUrl()));
            sdkData.put("ucenterCoreUrl", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getUserCoreUrl()));
            sdkData.put("bcenterUrl", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getBillingUrl()));
            sdkData.put("statisUrl", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getStatisticsUrl()));
            sdkData.put("sdkLogSwitch", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getLogSwitch()));
            sdkData.put("protocolSwitch", LTBaseDataCollector.getInstance().getNetInitData().getProtocolSwitch());
            sdkData.put("gscFrontUrl", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getNetInitData().getGscFrontUrl()));
            sdkData.put("actionId", "01");
            sdkData.put("nativeLanguage", getCurrentLocale());
            // The orientation is sent as the string "landscape" or "portrait", chosen by
            // LTSDKUtils.IsLandscape on the collector activity.
            sdkData.put("screenOrientation", LTSDKUtils.IsLandscape(LTBaseDataCollector.getInstance().getmActivity()) ? "landscape" : "portrait");
            sdkData.put("pushServerUrl", LTBaseDataCollector.getInstance().getNetInitData().getPushServerUrl());
            sdkData.put("identityAuthUrl", LTBaseDataCollector.getInstance().getNetInitData().getIdentityAuthUrl());
            sdkData.put("identityAuth", LTBaseDataCollector.getInstance().getNetInitData().getIdentityAuth());
            sdkData.put("debug", Logs.isShowLog);
            sdkData.put("forceBindUIShowSwitch", LTBaseDataCollector.getInstance().getNetInitData().getPayUpgradeSwitch());
            sdkData.put("sandBoxSwitch", LTBaseDataCollector.getInstance().getNetInitData().getSandBoxSwitch());
            sdkData.put("forceTouristBindSwitch", LTBaseDataCollector.getInstance().getNetInitData().getForceTouristBindSwitch());
            sdkData.put("forceIdentityAuthBindSwitch", String.valueOf(LTBaseDataCollector.getInstance().getNetInitData().getPayIdentityAuth()));
            sdkData.put("promptNotistyle", String.valueOf(LTBaseDataCollector.getInstance().getLocalInitData().getPromptNotistyle()));
            PageInitData.put("sdkData", sdkData);
            //SdkData------

            //userData------
            JSONObject userData = new JSONObject();
            userData.put("sessionId", map.get("sessionId"));
            userData.put("oUser", map.get("oUser"));
            userData.put("userName", map.get("userName"));
            userData.put("palmId", map.get("palmId"));
            userData.put("userPhone", map.get("userPhone"));
            userData.put("userEmail", map.get("userEmail"));
            PageInitData.put("userData", userData);
            //userData------
            //gameData------
            JSONObject gameData = new JSONObject();
            gameData.put("gameName", gameName);
            gameData.put("oServer", map.get("oServer"));
            gameData.put("oRole", map.get("oRole"));
            gameData.put("oRoleName", LTSDKUtils.getHeaderValue(LTBaseDataCollector.getInstance().getRoleInfo().getRoleName()));
            PageInitData.put("gameData", gameData);
            //gameData------
            //deviceData------
            JSONObject deviceData = new JSONObject();
            // Joins the MAC value with two literal zeros. A MAC value of m gives "m|0|0".
            deviceData.put("device", LTSDKUtils.getHeaderValue((String) LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_mac")) + "|" + 0 + "|" + 0);
            deviceData.put("deviceIM", LTSDKUtils.getHeaderValue((String) LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_imei")));
            deviceData.put("workNetType", LTSDKUtils.getHeaderValue(LTPhoneState.getInstance().getDeviceType(mContext)));
            deviceData.put("networkSubType", LTSDKUtils.getNetWorkSubType(mContext));
            deviceData.put("oUa", LTBaseDataCollector.getInstance().getOriginalOuaID());
            deviceData.put("mac", LTSDKUtils.getHeaderValue((String) LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_mac")));
            // idfa and device_IDFV are fixed at the string "0".
            deviceData.put("idfa", "0");
            deviceData.put("device_IDFV", "0");
            deviceData.put("deviceUniqueId", map.get("deviceUniqueID"));
            deviceData.put("ISEmulator", LTSDKUtils.getHeaderValue((String) LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_isemulator")));     //是否模拟器
            deviceData.put("sdkheaderversion", "2.0");
            deviceData.put("excode", map.get("excode"));
            PageInitData.put("deviceData", deviceData);
            // These three values go on the top-level object, not inside deviceData.
            PageInitData.put("initData", LTBaseDataCollector.getInstance().getNetInitData().getInitNetRes());
            PageInitData.put("cpuInfo", LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_cpuinfo"));
            PageInitData.put("deviceAndroidId", LTSDKUtils.getHeaderValue((String) LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_androidid")));

            //deviceData------
            JSONObject loginResultData = new JSONObject();       //登录错误信息
            // The login result is a fixed placeholder: empty errorCode and errorDesc, with status
            // "1".
            loginResultData.put("errorCode", "");
            loginResultData.put("errorDesc", "");
            loginResultData.put("status", "1");
            PageInitData.put("loginResultData", loginResultData);

            // Tells the page which bridge handlers it may call. This list must stay in step with
            // the registrations in initWebview.
            JSONArray functionData = new JSONArray();    //sdk 提供的函数名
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
            functionData.put("invokeSdkClearAppcache");
            functionData.put("invokeSdkOpenWebview");
            functionData.put("invokeSdkActionLog");
            functionData.put("invokeSdkHttpRequest");
            functionData.put("invokeSdkReportEvent");
            functionData.put("invokeSdkGetHttpRequestHeader");
            PageInitData.put("functionData", functionData);
        } catch (JSONException e) {
            e.printStackTrace();
            Logs.i(TAG, "LTJsWebviewBase callJS == " + e.toString());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Logs.i(TAG, "LTJsWebviewBase callJS == " + e.toString());
        }
        Logs.i(TAG, " Init = " + PageInitData.toString());
        // Guarded because closeDialog clears the field. The payload goes through
        // WebViewDataEnCode, like every reply from the handlers below.
        if (mBridgeWebView != null) {
            mBridgeWebView.callHandler("pageInit", LTSDKUtils.WebViewDataEnCode(PageInitData.toString()), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    Logs.i(TAG, "pageInit CallBackFunction  == " + data);
                }
            });
        }
    }

    //客户端暴露给 h5对象接口
    //加密字符串
    protected void invokeSdkEncryptData() {
        // The argument goes through WebViewDataDeCode. Empty input gets a raw "" reply without
        // WebViewDataEnCode. Otherwise the result of EncryptToDESFromKey is encoded and returned.
        mBridgeWebView.registerHandler("invokeSdkEncryptData", new BridgeHandler() {
            @Override
            public void handler(String arg0, CallBackFunction callBackFunction) {
                String data = LTSDKUtils.WebViewDataDeCode(arg0);
                if (LTSDKUtils.isEmpty(data)) {
                    callBackFunction.onCallBack("");
                } else {
                    String Key = LTSDKUtils.EncryptToDESFromKey(data);
                    callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(Key));
                }
            }
        });
    }

    //解密字符串
    protected void invokeSdkDecodeData() {
        // Unlike the encrypt handler, empty input still replies through WebViewDataEnCode, with ""
        // as the value. So the two handlers format an empty reply differently.
        mBridgeWebView.registerHandler("invokeSdkDecodeData", new BridgeHandler() {
            @Override
            public void handler(String arg0, CallBackFunction callBackFunction) {
                String data = LTSDKUtils.WebViewDataDeCode(arg0);
                String Key = "";
                if (!LTSDKUtils.isEmpty(data)) {
                    Key = LTSDKUtils.DecryptByDESFromKey(data);
                }

                callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(Key));
            }
        });
    }

    //显示toast
    protected void invokeSdkNativeToast() {
        // Passes the decoded text to LTToast.makeText and replies an encoded "true" whatever the
        // text was.
        mBridgeWebView.registerHandler("invokeSdkNativeToast", new BridgeHandler() {
            @Override
            public void handler(String arg0, CallBackFunction callBackFunction) {
                String data = LTSDKUtils.WebViewDataDeCode(arg0);
                LTToast.makeText(LTBaseDataCollector.getInstance().getmActivity(), data, Toast.LENGTH_SHORT);
                callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
            }
        });
    }

    //关闭当前 webview
    protected void invokeSdkCloseWebiew() {
        // Closes the dialog, so the listener gets a null result. callBackFunction is not called,
        // so the page gets no reply.
        mBridgeWebView.registerHandler("invokeSdkCloseWebiew", new BridgeHandler() {
            @Override
            public void handler(String arg0, CallBackFunction callBackFunction) {
                closeDialog(null);
            }
        });
    }

    //关闭app 应用
    protected void invokeSdkQuitApp() {
        // Hands off to the collector's exitGame. No reply is sent to the page.
        mBridgeWebView.registerHandler("invokeSdkQuitApp", new BridgeHandler() {
            @Override
            public void handler(String arg0, CallBackFunction callBackFunction) {
                LTBaseDataCollector.getInstance().exitGame();
            }
        });
    }

    //复制信息到粘贴板
    protected void invokeSdkClipboardCopy() {
        // Non-empty decoded text is copied as plain text with the label "text", and the reply is
        // "true". Empty text leaves the clipboard as it is, and the reply is "false".
        mBridgeWebView.registerHandler("invokeSdkClipboardCopy", new BridgeHandler() {
            @Override
            public void handler(String arg0, CallBackFunction callBackFunction) {
                String data = LTSDKUtils.WebViewDataDeCode(arg0);

                if (!LTSDKUtils.isEmpty(data)) {
                    //新建粘贴板管理器
                    ClipboardManager myClipboard = (ClipboardManager) LTBaseDataCollector.getInstance().getmActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    //新建一个粘贴数据对象
                    ClipData myClip = ClipData.newPlainText("text", data);
                    //把数据集设置（复制）到剪贴板
                    myClipboard.setPrimaryClip(myClip);

                    callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
                } else {
                    callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("false"));
                }
            }
        });
    }

    //上报行为日志
    protected void invokeSdkActionLog() {
        // Expects decoded JSON such as {"logId":"a1","paras":{"lv":3}}. Each paras value is read
        // with getString, so this example gives the map {lv="3"}. A missing logId throws a
        // JSONException, which is caught, and no log is sent. In every case the reply is "true".
        mBridgeWebView.registerHandler("invokeSdkActionLog", new BridgeHandler() {
            @Override
            public void handler(String arg0, CallBackFunction callBackFunction) {
                String data = LTSDKUtils.WebViewDataDeCode(arg0);

                if (!LTSDKUtils.isEmpty(data)) {
                    try {
                        JSONObject ActionLogJson = new JSONObject(data);
                        String logid = ActionLogJson.getString("logId");
                        HashMap<String, Object> map = new HashMap<>();
                        if (ActionLogJson.has("paras")) {
                            JSONObject parasJson = ActionLogJson.getJSONObject("paras");

                            Iterator it = parasJson.keys();
                            while (it.hasNext()) {
                                String key = (String)it.next();
                                String val = parasJson.getString(key);
                                map.put(key, val);
                            }
                        }
                        LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendGameInfoLog(logid, "", map);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
            }
        });
    }

    //网络请求
    private void invokeSdkHttpRequest() {
        // Unlike most handlers here, arg0 is parsed as JSON directly, without WebViewDataDeCode.
        // "url" and "method" are required, while "data" and "headers" are optional.
        mBridgeWebView.registerHandler("invokeSdkHttpRequest", new BridgeHandler() {
            @Override
            public void handler(String arg0, final CallBackFunction callBackFunction) {
                Logs.i(TAG, " invokeSdkHttpRequest  start arg0 ：" + arg0);
                try {
                    // Only a page of the notice's own site may have the SDK send requests.
                    if (!LTSDKUtils.isSameSite(mBridgeWebView.getUrl(), mNoticeUrl)) {
                        // A page from another site gets {"status":"0"} back, and no request is
                        // made.
                        callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(new JSONObject().put("status", "0").toString()));
                        return;
                    }
                    JSONObject ReportEvent = new JSONObject(arg0);
                    String netUrl = ReportEvent.getString("url");
                    String netMethod = ReportEvent.getString("method");
                    String netData = null;
                    if (ReportEvent.has("data")) {
                        netData = ReportEvent.getString("data");
                    }

                    JSONObject headersJson = null;
                    if (ReportEvent.has("headers")) {
                        headersJson = ReportEvent.getJSONObject("headers");
                    }

                    // The callback answers the page once the response arrives. A missing url or
                    // method throws JSONException before startTask, and then the page gets no
                    // reply.
                    LTWebPageNet mLTWebPageNet = new LTWebPageNet(LTBaseDataCollector.getInstance().getmActivity(), new LTWebPageNet.WebPageNet_Net_callback() {

                        @Override
                        public void Response(String mCode) {
                            JSONObject callBackJson = new JSONObject();
                            try {
                                // A non-null response gives status "1" with ResponseData. A null
                                // response gives status "0". Putting a null value removes the key,
                                // so the JSON sent is just {"status":"0"}.
                                if (mCode != null) {
                                    callBackJson.put("status", "1");
                                    callBackJson.put("ResponseData", mCode);
                                } else {
                                    callBackJson.put("status", "0");
                                    callBackJson.put("ResponseData", mCode);
                                }
                                Logs.i(TAG, " invokeSdkHttpRequest  callBackFunction  callBackJson ：" + callBackJson.toString());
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

    //远程日志上报
    private void invokeSdkReportEvent() {
        // Also parses arg0 directly as JSON. "event" and a "data" object are required, and
        // eventKey defaults to the literal "eventKey". For example, {"event":"e","data":{"k":1}}
        // calls sendGameInfoLog("e", "eventKey", {k:1}). The reply is "true" even when parsing
        // fails.
        mBridgeWebView.registerHandler("invokeSdkReportEvent", new BridgeHandler() {
            @Override
            public void handler(String arg0, final CallBackFunction callBackFunction) {
                Logs.i(TAG, " invokeSdkReportEvent  start arg0 ：" + arg0);
                try {
                    JSONObject ReportEvent = new JSONObject(arg0);
                    String event = ReportEvent.getString("event");
                    String eventKey = "eventKey";
                    if(ReportEvent.has("eventKey")){
                        eventKey = ReportEvent.getString("eventKey");
                    }

                    JSONObject dataJson = ReportEvent.getJSONObject("data");

                    LTStatisticsEntry.getInstance().sendGameInfoLog(event, eventKey, LTSDKUtils.JsonObjectToHashMap(dataJson));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
            }
        });
    }

    //获取头部信息
    private void invokeSdkGetHttpRequestHeader() {
        // Ignores arg0. It copies every entry of the collector's header map into a JSON object.
        // Entries with null values are dropped by put.
        mBridgeWebView.registerHandler("invokeSdkGetHttpRequestHeader", new BridgeHandler() {
            @Override
            public void handler(String arg0, final CallBackFunction callBackFunction) {
                Logs.i(TAG, " invokeSdkGetHttpRequestHeader  start arg0 ：" + arg0);
                JSONObject ReportEvent = new JSONObject();
                try {
                    HashMap<String, String> netHeader = LTBaseDataCollector.getInstance().getNetHeader();
                    Iterator<Map.Entry<String,String>> it = netHeader.entrySet().iterator();
                    while (it.hasNext()) {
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

    //获取当前登录解密信息
    protected void invokeSdkGetCurrentUser() {
        // Converts the collector's user info with LTAccountWebview.JSpraseToBaseInfo, logs it, and
        // returns its string form encoded.
        mBridgeWebView.registerHandler("invokeSdkGetCurrentUser", new BridgeHandler() {
            @Override
            public void handler(String arg0, CallBackFunction callBackFunction) {
                String userinfo = LTAccountWebview.JSpraseToBaseInfo(LTBaseDataCollector.getInstance().getUserInfo()).toString();

                Logs.i(TAG, "invokeSdkGetCurrentUser  userinfo = " + userinfo);
                callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode(userinfo));

            }
        });
    }

    //激活信息
    protected void invokeSdkGetActivateInfo() {
        // Ignores arg0. It replies with the activate code and token id from the network init data.
        // A null getter result leaves that key out.
        mBridgeWebView.registerHandler("invokeSdkGetActivateInfo", new BridgeHandler() {
            @Override
            public void handler(String arg0, CallBackFunction callBackFunction) {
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

    // 关闭键盘
    protected void invokeSdkCloseKeyboard() {
        // Hides the soft keyboard for the WebView's window only when the input method reports
        // itself active. It replies "true" either way.
        mBridgeWebView.registerHandler("invokeSdkCloseKeyboard", new BridgeHandler() {
            @Override
            public void handler(String arg0, CallBackFunction callBackFunction) {
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) mBridgeWebView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(mBridgeWebView.getApplicationWindowToken(), 0);
                }
                callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));

            }
        });
    }

    // 打开键盘
    protected void invokeSdkOPenKeyboard() {
        // Requests the keyboard with SHOW_FORCED only when the input method reports itself
        // inactive. It replies "true" either way.
        mBridgeWebView.registerHandler("invokeSdkOPenKeyboard", new BridgeHandler() {
            @Override
            public void handler(String arg0, CallBackFunction callBackFunction) {
                //点击 弹出键盘
                InputMethodManager imm = (InputMethodManager) mBridgeWebView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (!imm.isActive()) {
                    imm.showSoftInput(mBridgeWebView, InputMethodManager.SHOW_FORCED);
                }
                callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));

            }
        });
    }

    //清除缓存
    protected void invokeSdkClearAppcache() {
        // Runs clearWebViewCache on the WebView, which also deletes cookies and on-disk data. It
        // then replies "true".
        mBridgeWebView.registerHandler("invokeSdkClearAppcache", new BridgeHandler() {
            @Override
            public void handler(String arg0, CallBackFunction callBackFunction) {
                clearWebViewCache();
                callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));

            }
        });
    }

    //开启webview 新页面
    protected void invokeSdkOpenWebview() {
        // Decoded JSON must contain url, closeCurrentWebview and navbarView, or the catch replies
        // "false". closeCurrentWebview "1" closes this dialog before the new view opens.
        // navbarView "0" turns the tab bar off, and any other value turns it on. The url is
        // URL-decoded before being handed to LTWebViewEntry.OpenSpecificWebView.
        mBridgeWebView.registerHandler("invokeSdkOpenWebview", new BridgeHandler() {
            @Override
            public void handler(String arg0, CallBackFunction callBackFunction) {
                String data = LTSDKUtils.WebViewDataDeCode(arg0);
                Logs.i(TAG, " LTJsWebviewBase invokeSdkOpenWebview arg0 = " + data);
                try {
                    JSONObject jObject = new JSONObject(data);
                    String webUrl = URLDecoder.decode(jObject.getString("url"));
                    String closeCurrentWeb = jObject.getString("closeCurrentWebview");
                    String navbarView = jObject.getString("navbarView");
                    if (closeCurrentWeb.equals("1")) {
                        closeDialog(null);
                    }

                    boolean tabflag = true;
                    if (navbarView.equals("0")) {
                        tabflag = false;
                    }
                    Logs.i(TAG, " LTJsWebviewBase invokeSdkOpenWebview webUrl = " + webUrl + ", tabflag=" + tabflag);
                    LTWebViewEntry.getInstance().OpenSpecificWebView(webUrl, tabflag);
                    callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
                } catch (Exception e) {
                    Logs.e(TAG, "LTJsWebviewBase  e=" + e);
                    callBackFunction.onCallBack(LTSDKUtils.WebViewDataEnCode("false"));
                }
            }
        });
    }

    /*****************清除 webview 本地缓存***********************************/
    private void clearWebViewCache() {
        //清理Webview缓存数据
        mBridgeWebView.clearCache(true);
        //WebView 内部数据库的清理
        mBridgeWebView.clearHistory();
        // After the cache and history are cleared, form data, find-in-page matches, SSL decisions
        // and focus are cleared on the view. clearWebviewCacheFile then removes the data that
        // lives outside the view.
        mBridgeWebView.clearFormData();
        mBridgeWebView.clearDisappearingChildren();
        mBridgeWebView.clearFocus();
        mBridgeWebView.clearMatches();
        mBridgeWebView.clearSslPreferences();
        clearWebviewCacheFile();
    }

    /**
     * Removes cookies, the two named WebView databases and the WebView cache directories. This
     * data is shared with other WebViews in the app, not just this dialog.
     */
    private void clearWebviewCacheFile() {

        // From API 21, removeAllCookies and removeSessionCookies run asynchronously with no
        // callback. Older versions clear cookies through a CookieSyncManager session.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().removeSessionCookies(null);
        } else {
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(mContext);
            cookieSyncManager.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieSyncManager.stopSync();

        }

        try {
            mContext.deleteDatabase("webview.db");
            mContext.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This is the same directory that initWebview creates and uses for the app cache and
        // database path.
        File webviewCacheDir = new File(mContext.getCacheDir().getAbsolutePath() + "/" + "webviewCache");
        deleteFile(webviewCacheDir);
        // getDir creates the app_webview directory if it is missing, so deleteFile finds it
        // existing.
        File App_WebviewCacheDir = mContext.getApplicationContext().getDir("webview", Context.MODE_PRIVATE);
        deleteFile(App_WebviewCacheDir);

    }

    /**
     * Deletes depth-first. A directory is emptied before its own delete call, because File.delete
     * does not remove a non-empty directory. A path that does not exist is only logged.
     */
    private void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    Logs.i(TAG, "BridgeWebViewClient webviewCacheDir deleteFiledeleteFile i  == " + i + " path = " + files[i].getAbsolutePath());
                    deleteFile(files[i]);
                }

            }
            file.delete();
        } else {
            Logs.i(TAG, "BridgeWebViewClient webviewCacheDir deleteFile exists ");
        }
    }

    /**
     * 根据文件名，读取 assets 文件信息
     *
     * @param fileName
     * @return
     */
    public String getFile_Assets_Base64(String fileName) {
        // Opens the named asset from the collector activity and reads it into a buffer sized by
        // available(). It returns the bytes Base64-encoded with commons-codec, so the asset bytes
        // "abc" give "YWJj". Any exception leaves the result as "".
        String basestring = "";
        try {
            InputStream in = null;
            int lenght = 0;
            in = LTBaseDataCollector.getInstance().getmActivity().getAssets().open(fileName);
            lenght = in.available();
            byte[] buffer = new byte[lenght];
            in.read(buffer);
            basestring = new String(Base64.encodeBase64(buffer), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return basestring;
    }

    /**
     * Asks the page's "pageBack" handler whether it handled the back action. Only a decoded reply
     * of "false" closes the dialog; any other reply keeps it open. The method returns true at
     * once, before the reply arrives.
     */
    protected boolean pageBack() {
        Logs.i(TAG, "pageBack  start");
        mBridgeWebView.callHandler("pageBack", "", new CallBackFunction() {
            @Override
            public void onCallBack(String response) {
                String data = LTSDKUtils.WebViewDataDeCode(response);
                Logs.i(TAG, "pageInit CallBackFunction  == " + data);
                if (data.equals("false")) {
                    closeDialog(null);
                }
            }
        });
        return true;

    }
    
    @Override
	public boolean dispatchKeyEvent(KeyEvent event) {
        // BACK is consumed on every action, but pageBack runs only on ACTION_UP, so one press
        // sends one pageBack. SEARCH and MENU are consumed on up, down and multiple. ENTER is
        // consumed only on up, so its down event still reaches super. Other keys fall through to
        // super.
        Logs.i(TAG, " webviewbase dispatchKeyEvent  event.getKeyCode() = " + event.getKeyCode());
        if (event.getAction() == KeyEvent.ACTION_UP) {

            //KEYCODE_BACK  BACK键， 发起者 ：系统自动发起
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                pageBack();
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
                return true;

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                return true;

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                Logs.i(TAG, "dispatchKeyEvent  按下了");
                return true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return true;

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {

                return true;

            }

        } else {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                return true;

            }

        }
        return super.dispatchKeyEvent(event);
    }


    //	调节高宽比例
    public static void setWidthHeightWithRatio(View trainWebView, int wid, int ratiox, float ratioy) {
        // Height is width * ratioy / ratiox. With wid 0, a view 1080 wide, ratiox 16 and ratioy 9,
        // the height is 607.5, cast to 607. A non-positive wid uses the current view width, which
        // is 0 before layout. A view without layout params is left unchanged.
        int width = wid;
        if (wid <= 0) {
            width = trainWebView.getWidth();
        }

        float height = (float) (width * ratioy / ratiox);


        ViewGroup.LayoutParams layoutParams = trainWebView.getLayoutParams();
        Logs.i(TAG, " setWidthHeightWithRatio width = " + width + " height = " + height + " layoutParams = " + layoutParams);
        if (layoutParams != null) {
            layoutParams.height = (int) height;
            layoutParams.width = (int) width;
            trainWebView.setLayoutParams(layoutParams);
        }
    }

    //辅助方法， 辅助 《需要打开》
    private void openUrlAnalysis(String url) {
        // Expects a URL ending in "event=openurl|" followed by URL-encoded JSON with type and url.
        // Text after "%7B%22type%22%3A%224%22%2C%22url%22%3A%22x%22%7D" decodes to
        // {"type":"4","url":"x"}, which gives closeDialog("x").
        Logs.i(TAG, " openUrlAnalysis  url == " + url);
        // 格式: event=openurl|{"type":"...","url":"..."}
        String[] Anchor = url.split("event=openurl\\|");
        if (Anchor.length < 2) {
            return;
        }
        String Opendetail = null;
        try {
            Opendetail = URLDecoder.decode(Anchor[1], "UTF-8");
            Logs.i(TAG, " openUrlAnalysis Opendetail = " + Opendetail);
            JSONObject OpendetailJson = new JSONObject(Opendetail);
            String gameDesUrl = OpendetailJson.getString("url");
            String type = OpendetailJson.getString("type");
            Logs.i(TAG, " analysisUrlData gameDesUrl = " + gameDesUrl);

            // Type "2" opens an in-app LTSpecifyingWebView and type "3" an external browser. Type
            // "4" closes this dialog and passes the URL to the listener. Any other type does
            // nothing.
            if (type.equals("2")) {// type :2  系统内部webview
                showSpecifyWebview(gameDesUrl);
            } else if (type.equals("3")) {//type :3 系统外部浏览器
                LTSDKUtils.openBrower(gameDesUrl);
            } else if (type.equals("4")) {//type :4  sdk公告页面 链接地址
                closeDialog(gameDesUrl);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * The new WebView is created on the collector activity, and this notice dialog stays open
     * beneath it.
     */
    private void showSpecifyWebview(String GameurlTemp) {
        mLTSpecifyingWebView = new LTSpecifyingWebView(LTBaseDataCollector.getInstance().getmActivity(), true, mClose_callback);
        mLTSpecifyingWebView.show_webview(GameurlTemp, null);
    }

    /**
     * The close callback only logs. Closing the specified WebView does not affect this dialog.
     */
    private LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback mClose_callback = new LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback() {
        @Override
        public void Close_Webview() {
            Logs.i(TAG, "LTBaseNativeNoticeDetiles ZenmeLin_Webview_Base_Close_callback  Close_Webview ");
        }
    };

    /**
     * Prefers the user locale from the header data. If that is empty, it falls back to
     * LTSDKUtils.getLocale. callJS_pageInit sends the result as nativeLanguage.
     */
    private String getCurrentLocale() {
        if (LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getHeaderUserLocale())) {
            return LTSDKUtils.getLocale();
        } else {
            return LTBaseDataCollector.getInstance().getHeaderUserLocale();
        }
    }
}
