/*
 * A themed web view on top of LTJsWebviewBase that can show a bottom tab bar with refresh, back,
 * forward and close controls. mVisibleFlag, set from tabFlag in three of the constructors, drives
 * title visibility, the tab layout and the back/forward icon state. onCreate exposes a JavaScript
 * object named LTBase_Meta. Its MetaCallback sets isZenmeLin_Web, which dispatchKeyEvent reads to
 * choose between in-page back and web-view back or close. The two-argument show_webview also
 * registers a bridge handler that pushes unread-message status into LTBaseFloatManager.
 */
package com.zenmelin.sdk.base.jswebview;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.floatview.LTBaseFloatManager;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;
import com.zenmelin.utils.jsbridge.BridgeHandler;
import com.zenmelin.utils.jsbridge.CallBackFunction;

import org.json.JSONObject;

/**
 * 选择性隐藏控件
 */

public class LTSpecifyingWebView extends LTJsWebviewBase {

    /**
     * The tab controls are looked up in onCreate and stay null until then. webviewUpdateFinished
     * uses them, so it depends on onCreate having run.
     */
    protected ImageView mTabUpdatebtn;
    protected ImageView mTabForwardbtn;
    protected ImageView mTabBackbtn;
    protected LinearLayout mTabClosebtn;
    protected RelativeLayout mTablayout;
    /**
     * When true, the tab bar is shown and the title hidden, since setShowTitle receives the
     * negation. The theme-and-callback constructor leaves it false.
     */
    private boolean mVisibleFlag = false;


    public LTSpecifyingWebView(Activity context, boolean tabFlag) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        this.mActivity = context;
        this.mVisibleFlag = tabFlag;
        setShowTitle(!mVisibleFlag);
    }


    public LTSpecifyingWebView(Activity context, int theme, boolean tabFlag) {
        super(context, theme);
        this.mActivity = context;
        this.mVisibleFlag = tabFlag;
        setShowTitle(!mVisibleFlag);
    }

    public LTSpecifyingWebView(Activity context, boolean tabFlag, ZenmeLin_Webview_Base_Close_callback callback) {
        super(context, android.R.style.Theme_Light_NoTitleBar_Fullscreen, callback);
        this.mActivity = context;
        this.mVisibleFlag = tabFlag;
        setShowTitle(!mVisibleFlag);
    }


    /**
     * Neither mVisibleFlag nor setShowTitle is touched here, so the tab bar stays hidden and the
     * title keeps the base class setting.
     */
    public LTSpecifyingWebView(Activity context, int theme, ZenmeLin_Webview_Base_Close_callback callback) {
        super(context, theme, callback);
        this.mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lookups below use mWebView and the window's views once super.onCreate has returned.
        super.onCreate(savedInstanceState);
        ZenmelinSpecifying_JavaScriptInterface javaInterface = new ZenmelinSpecifying_JavaScriptInterface();
        // Page script calls LTBase_Meta.MetaCallback to report what kind of page it is.
        mWebView.addJavascriptInterface(javaInterface, "LTBase_Meta");

        // Ids are resolved by resource name at runtime. If a name is missing from the layout,
        // findViewById gives null and the setOnClickListener call throws.
        mTabUpdatebtn = (ImageView) findViewById(LTRhelperUtil.getIdResIDByName(mActivity, "ltbase_tab_update_icon"));
        mTabUpdatebtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                updateWebView();
            }
        });

        mTabBackbtn = (ImageView) findViewById(LTRhelperUtil.getIdResIDByName(mActivity, "ltbase_tab_back_icon"));
        mTabBackbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goBackWebView();
            }
        });

        mTabForwardbtn = (ImageView) findViewById(LTRhelperUtil.getIdResIDByName(mActivity, "ltbase_tab_forward_icon"));
        mTabForwardbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goForwardWebView();
            }
        });

        mTabClosebtn = (LinearLayout) findViewById(LTRhelperUtil.getIdResIDByName(mActivity, "ltbase_tab_close_icon"));
        mTabClosebtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeDialog();
            }
        });

        mTablayout = (RelativeLayout) findViewById(LTRhelperUtil.getIdResIDByName(mActivity, "ltbase_ui_webview_tablayout"));
        // The bar starts hidden and becomes visible only in the mVisibleFlag branch below.
        mTablayout.setVisibility(View.GONE);
        //显示TAB时调整WebView布局
        if (mVisibleFlag) {
            // A height of 0 with weight 1 makes the web view take all the space the tab bar leaves
            // in the parent LinearLayout.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
            lp.setMargins(0, 0, 0, 0);
            mWebView.setLayoutParams(lp);
            mWebView.requestLayout();
            mTablayout.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void webviewUpdateFinished(String currentUrl) {
        super.webviewUpdateFinished(currentUrl);
        // Each icon tracks history: "back_bg" when going back is possible and "back_down"
        // otherwise, and the same pair applies to forward.
        if (mVisibleFlag) {
            //显示TAB时，根据能否后退/前进更新按钮图标
            if (mWebView != null && mWebView.canGoBack()) {
                mTabBackbtn.setImageResource(LTRhelperUtil.getDrawableResIDByName(mActivity, "ltbase_webviewtab_back_bg"));
            } else {
                mTabBackbtn.setImageResource(LTRhelperUtil.getDrawableResIDByName(mActivity, "ltbase_webviewtab_back_down"));
            }
            if (mWebView != null && mWebView.canGoForward()) {
                mTabForwardbtn.setImageResource(LTRhelperUtil.getDrawableResIDByName(mActivity, "ltbase_webviewtab_forward_bg"));
            } else {
                mTabForwardbtn.setImageResource(LTRhelperUtil.getDrawableResIDByName(mActivity, "ltbase_webviewtab_forward_down"));
            }
        }

    }

    @Override
    public void show_webview(String webUrl) {
        Logs.i("LTBaseSDKLog", "show_webview url: " + webUrl);
        // The call goes straight to the base class two-argument version with no login data.
        super.show_webview(webUrl, null);
    }


    @Override
    public void show_webview(String webUrl, JSONObject loginResultData) {
        super.show_webview(webUrl, loginResultData);
        // This override is the only place the unread-message handler is registered. The
        // single-argument path calls the base version directly and skips it.
        invokeSdkUnreadMessageStatus();
    }

    //注册未读消息状态回调
    private void invokeSdkUnreadMessageStatus() {
        Logs.i("LTBaseSDKLog", " invokeSdkUnreadMessageStatus");
        mWebView.registerHandler("invokeSdkUnreadMessageStatus", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callback) {
                // The data is decoded before parsing, and replies are encoded with
                // WebViewDataEnCode. Both directions use LTSDKUtils's format.
                data = LTSDKUtils.WebViewDataDeCode(data);
                Logs.i("LTBaseSDKLog", " invokeSdkUnreadMessageStatus  start data =  " + data);
                //解析出字符串
                try {
                    if (LTBaseDataCollector.getInstance().getUserInfo() != null) {
                        // Status is applied only when user info exists and getUserIsLTUser() is 0.
                        // Other users still get "true" with no change.
                        if (LTBaseDataCollector.getInstance().getUserInfo().getUserIsLTUser() == 0) {
                            JSONObject messages = new JSONObject(data);
                            // org.json's getString throws when "messageType" is absent, so such
                            // messages are answered "false".
                            messages.getString("messageType");
                            int status = messages.getInt("status");
                            // For example, {"messageType":"m","status":3} sets mFeedBack true and
                            // {"status":0,...} sets it false. Either way the float menu is
                            // refreshed.
                            if (status > 0) {
                                LTBaseFloatManager.getInstance().mFeedBack = true;

                            } else {
                                LTBaseFloatManager.getInstance().mFeedBack = false;
                            }
                            LTBaseFloatManager.getInstance().refresh();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onCallBack(LTSDKUtils.WebViewDataEnCode("false"));
                    return;
                }
                callback.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
            }
        });
    }

    @Override
    protected void closeDialog() {
        Logs.i("LTBaseSDKLog", "LTSpecifyingWebView closeDialog");
        // After the base close, the static LTWebViewActivity instance is finished and cleared,
        // even when this view was opened by the forum activity.
        super.closeDialog();
        if (LTWebViewActivity.mLTWebViewActivity != null) {
            LTWebViewActivity.mLTWebViewActivity.finish();
            LTWebViewActivity.mLTWebViewActivity = null;
        }
    }

    protected void updateWebView() {
        // The interface is added again right after reload so the reloaded page can still reach
        // LTBase_Meta.
        mWebView.reload();
        ZenmelinSpecifying_JavaScriptInterface javaInterface = new ZenmelinSpecifying_JavaScriptInterface();
        mWebView.addJavascriptInterface(javaInterface, "LTBase_Meta");
    }

    protected void goBackWebView() {
        mWebView.goBack();
    }

    protected void goForwardWebView() {
        mWebView.goForward();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logs.i("LTBaseSDKLog", " LTSpecifyingWebView dispatchKeyEvent  event.getKeyCode() = " + event.getKeyCode() + " event.getAction()：" + event.getAction());
        // Back acts only on key-up. Its down and repeat events are consumed so one press triggers
        // one action. Menu and search are always swallowed, and enter is swallowed on key-up.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                //龙图页面走页面内返回，否则WebView后退或关闭
                Logs.i("LTBaseSDKLog", " 点击返回按钮 isZenmeLin_Web：" + isZenmeLin_Web);
                // isZenmeLin_Web comes from MetaCallback. Pages that report "sdk2.0" handle back
                // themselves through pageBack.
                if (isZenmeLin_Web) {
                    pageBack();
                } else {
                    closePageBack();
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                Logs.i("LTBaseSDKLog", " LTSpecifyingWebViewdispatchKeyEvent  按下了");
                return true;
            }
        } else {
            if (event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.ACTION_MULTIPLE) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                    return true;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }

            } else {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return true;
                }

            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 返回按钮的处理
     * WebView可以后退则返回上一个页面，否则关闭WebView
     */
    private void closePageBack() {
        // The view steps back through history while it can and closes once history is empty or the
        // web view is missing.
        if (mWebView != null) {
            if (mWebView.canGoBack()) { //可以返回上一个页面返回
                mWebView.goBack();
            } else { //否则关闭
                closeDialog();
            }
        } else {
            closeDialog();
        }
    }

    class ZenmelinSpecifying_JavaScriptInterface {
        @JavascriptInterface
        public void MetaCallback(final String jsResult) {
            // Android calls JavascriptInterface methods off the UI thread, so the state change is
            // posted to the collector activity's UI thread. Reports are ignored once isError is
            // set.
            Logs.i("LTBaseSDKLog", "LTSpecifyingWebView ZenmelinSpecifying_JavaScriptInterface, MetaCallback == " + jsResult + " isError:" + isError);
            if (isError) {
                return;
            }
            LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both branches cancel the pending runnable on mHandler. Only the exact string
                    // "sdk2.0" turns isZenmeLin_Web on.
                    if ("sdk2.0".equals(jsResult)) {
                        Logs.i("LTBaseSDKLog", " is sdk2.0 , isZenmeLin_Web = true; ");
                        if (mHandler != null) {
                            mHandler.removeCallbacks(runnable);
                        }
                        isZenmeLin_Web = true;
                    } else {
                        Logs.i("LTBaseSDKLog", " is not sdk2.0 , isZenmeLin_Web = false; ");
                        if (mHandler != null) {
                            mHandler.removeCallbacks(runnable);
                        }
                        isZenmeLin_Web = false;
                    }
                }
            });
        }
    }

}
