/*
 * Keeps one shared instance that opens the official payment web view and passes activity results
 * on to it. Each startPay builds a fresh web view and stores it in mPayWebView, so
 * onActivityResultPay reaches the view from the latest call and does nothing before the first one.
 */
package com.zenmelin.sdk.base.Pay.Official;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTToast;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

public class LTOfficialPay {

    public LTOfficialPayWebView mPayWebView;
    
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile LTOfficialPay instance;

    public static LTOfficialPay getInstance() {
        if (instance == null) {
            synchronized (LTOfficialPay.class) {
                if (instance == null) {
                    instance = new LTOfficialPay();
                }
            }
        }
        return instance;
    }
    
    public void startPay(Context context, String Url) {
        // Url is used only by this guard; the page shown comes from the net init data. An empty
        // Url shows a tip and reports failure code 106.
        if (LTSDKUtils.isEmpty(Url)) {
            LTToast.makeText(context, LTRhelperUtil.getString(context, "ltbase_tip_gw_payurlerror"), Toast.LENGTH_SHORT);
            LTBaseUnionCallBack.PaymentFail(106);
            return;
        }
        
        mPayWebView = new LTOfficialPayWebView(context);
        mPayWebView.show_webview(LTBaseDataCollector.getInstance().getNetInitData().getPcenterIndexUrl(), null);
    }
    
    public void onActivityResultPay(int requestCode, int resultCode, Intent data) {
        if (mPayWebView != null) {
            mPayWebView.onActivityResultPay(requestCode, resultCode, data);
        }
    }
}
