/*
 * Shows an activity's detail page. sendGetNotice opens a loading dialog, stores the activity id,
 * asks LTBaseNativeNoticeDetilsNet to fetch the activity and creates the webview that will display
 * it. The net helper answers through mcallback. On failure the dialog is stopped and the listener
 * learns there are no details. On success the name, url and content are read from the JSON; if the
 * url is non-empty, the listener is told the details start and the webview loads that url. Closing
 * the webview reports the close to the listener with the stored id.
 */
package com.zenmelin.sdk.base.nativeNotice;

import android.content.Context;
import android.content.Intent;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.Listener.LTBaseSDKActivityDetilsListener;
import com.zenmelin.sdk.base.jswebview.LTJsWebviewBase;
import com.zenmelin.sdk.base.jswebview.LTSpecifyingWebView;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LTBaseNativeNoticeDetiles {
    private LTBaseSDKActivityDetilsListener mLTBaseSDKActivityDetilsListener;
    private Context mContext;
    private LTSpecifyingWebView mLTSpecifyingWebView;
    private LTBaseNativeNoticeDetilsNet  mLTBaseNativeNoticeDetilsNet;
    /**
     * Set by sendGetNotice and passed to every listener call, so a newer request replaces the id
     * used by later callbacks.
     */
    private String mActivityId;
    private String mActivityName;
    private String mActivtyUrl;
    private String mActivityContent;

    public LTBaseNativeNoticeDetiles(Context mContext,LTBaseSDKActivityDetilsListener mLTBaseSDKActivityDetilsListener) {
        this.mContext = mContext;
        this.mLTBaseSDKActivityDetilsListener = mLTBaseSDKActivityDetilsListener;
        // Field initializers run before the constructor body, so mcallback is already assigned
        // when it is handed to the net helper here.
        this.mLTBaseNativeNoticeDetilsNet = new LTBaseNativeNoticeDetilsNet(mContext,mcallback);
    }

    public void sendGetNotice(String activityId,String serverId,String roleId,String roleLevel,String roleVipLevel){
        LTLoading.show_Loading(LTBaseDataCollector.getInstance().getmActivity(),
                LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_tip_loading"),false);
        mActivityId = activityId;
        mLTBaseNativeNoticeDetilsNet.sendGetNotice(activityId,serverId,roleId,roleLevel,roleVipLevel);
        // A new webview is built for each request and given mClose_callback, so closing it reaches
        // the listener.
        mLTSpecifyingWebView = new LTSpecifyingWebView(LTBaseDataCollector.getInstance().getmActivity(),true,mClose_callback);
    }
    public void OpenAvtivtyDetilsonActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private  LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback mClose_callback = new LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback() {
        @Override
        public void Close_Webview() {
            Logs.i("LTBaseSDKLog", "LTBaseNativeNoticeDetiles ZenmeLin_Webview_Base_Close_callback  Close_Webview ");
            if (mLTBaseSDKActivityDetilsListener != null) {
                mLTBaseSDKActivityDetilsListener.LTBaseSDKActivityDetilsClose(mActivityId, null);
            }
        }
    };
    private LTBaseNativeNoticeDetilsNet.LTBaseNativeNoticeNet_Net_callback mcallback = new LTBaseNativeNoticeDetilsNet.LTBaseNativeNoticeNet_Net_callback() {
        @Override
        public void Fail(int code) {
            LTLoading.stop_Loading();
            Logs.i("LTBaseSDKLog", "LTBaseNativeNoticeDetiles LTBaseNativeNoticeNet_Net_callback  Fail code = "+code);

            if (mLTBaseSDKActivityDetilsListener != null) {
                mLTBaseSDKActivityDetilsListener.LTBaseSDKNoActivityDetils(mActivityId);
            }
        }
        @Override
        public void Success(JSONObject jStr) {
            Logs.i("LTBaseSDKLog", "LTBaseNativeNoticeDetiles LTBaseNativeNoticeNet_Net_callback  Success data = "+jStr.toString());

            LTLoading.stop_Loading();

            // Keys are read in order. If one is missing, getString throws, the fields after it
            // keep their previous values, and the exception is only printed.
            try {
                mActivityName = jStr.getString("activityName");
                mActivtyUrl  = jStr.getString("url");
                mActivityContent = jStr.getString("activityContent");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // With an empty url nothing is shown and the listener is not told, so the request ends
            // silently once the loading dialog has stopped.
            if(!LTSDKUtils.isEmpty(mActivtyUrl)){
                if (mLTBaseSDKActivityDetilsListener != null) {
                    mLTBaseSDKActivityDetilsListener.LTBaseSDKActivityDetilsStart(mActivityId);
                }
                mLTSpecifyingWebView.show_webview(mActivtyUrl);
            }

        }
    };
}
