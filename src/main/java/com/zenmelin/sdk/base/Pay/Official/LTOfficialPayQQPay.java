/*
 * Runs a QQ payment by opening the protocolUrl deeplink from the channel data with
 * startActivityForResult, then checks the order with the billing server once the user comes back.
 * Pay stores the channel data on the shared charge info, calls payQQ and closes the web view it
 * was given. onActivityResult, for request code 21100, waits about three seconds on a worker
 * thread and then calls QuerySSID. QuerySSID posts its outcome to mHandler on the main looper,
 * which turns it into PaymentSuccess, PaymentFail(102) or a retry prompt that runs the query
 * again. isActivityResult is shared by these paths, so a result that arrives after a failure was
 * already reported starts no query.
 */
package com.zenmelin.sdk.base.Pay.Official;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.base.view.LTTip;
import com.zenmelin.sdk.base.view.LTToast;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.http.LTHttpGoHttp;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import org.json.JSONObject;

public class LTOfficialPayQQPay {
    
    /**
     * payQQ passes this code to startActivityForResult; onActivityResult ignores results with any
     * other request code.
     */
    private final int ActivityResultRequestCode = 21100;
    
    private String deeplink;
    
    /**
     * Each Pay sets this to true and every failure path sets it to false, so onActivityResult
     * starts no status query for a payment whose failure was already reported.
     */
    private Boolean isActivityResult = true;
    
    /**
     * Set by Pay and used by closeDialog, so Pay must run before closeDialog is called.
     */
    public LTOfficialPayWebView mLTOfficialPayWebView;
    
    public void Pay(JSONObject data, LTOfficialPayWebView show) {
        mLTOfficialPayWebView = show;
        isActivityResult = true;
        Logs.i("LTBaseSDKLog", " LTOfficialPayQQPay Pay data =  " + data);

        LTLoading.show_Loading(LTBaseDataCollector.getInstance().getmActivity(), LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_tip_loading"), false);

        // The data is stored on the shared charge info first and then read back from there for the
        // protocolUrl lookup.
        LTBaseDataCollector.getInstance().getChargeInfo().setChannelData(data);
        try {
            
            if (LTBaseDataCollector.getInstance().getChargeInfo().getChannelData().has("protocolUrl")) {
                deeplink = LTBaseDataCollector.getInstance().getChargeInfo().getChannelData().getString("protocolUrl");
            }

            // A missing or empty protocolUrl shows the parse error tip and reports
            // PaymentFail(-4); no external app is opened.
            if (!LTSDKUtils.isEmpty(deeplink)) {
                payQQ();
            } else {
                LTToast.makeText(LTBaseDataCollector.getInstance().getmActivity(),
                        LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_tip_prasecharginfoerror"), Toast.LENGTH_SHORT);
                isActivityResult = false;
                LTBaseUnionCallBack.PaymentFail(-4);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logs.e("LTBaseSDKLog", " Analysis_ChargrInfo, e == " + e);

            LTToast.makeText(LTBaseDataCollector.getInstance().getmActivity(),
                    LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_tip_prasecharginfoerror"), Toast.LENGTH_SHORT);
            isActivityResult = false;
            LTBaseUnionCallBack.PaymentFail(-4);
        }

        // This runs on success and failure alike, so the web view dialog is always closed once Pay
        // returns.
        closeDialog();

    }
    
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only for request code 21100 and only while isActivityResult is true. The result
        // code and intent are not checked, so leaving the QQ app without paying still leads to a
        // status query.
        if (requestCode == ActivityResultRequestCode && isActivityResult) {

            isActivityResult = true;

            LTLoading.stop_Loading();

            // Timing: a 500 ms pause, then the querying dialog on the UI thread, then 2500 ms
            // more, so the server is asked about 3 s after the user returns. The sleeps run on a
            // new thread to keep the UI thread free.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            LTLoading.show_Loading(LTBaseDataCollector.getInstance().getmActivity(),
                                    LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_pay_webchath5_querying"), false);

                        }
                    });

                    try {
                        Thread.sleep(2500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    Logs.i("LTBaseSDKLog", "LTOfficialPayQQPay PAY  ActivityResult  QuerySSID ");
                    // QuerySSID blocks on network I/O, so it must stay on this worker thread.
                    QuerySSID(LTBaseDataCollector.getInstance().getChargeInfo().getOrderId());

                }
            }).start();
        }
    }
    
    /**
     * Any exception while parsing or launching the deeplink, such as no app able to handle it,
     * shows the QQ unavailable tip and reports PaymentFail(-4).
     */
    private void payQQ() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
            LTBaseDataCollector.getInstance().getmActivity().startActivityForResult(i, ActivityResultRequestCode);
        } catch (Exception e) {
            e.printStackTrace();
            LTToast.makeText(LTBaseDataCollector.getInstance().getmActivity(),
                    LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_pay_webchath5_qqdisable"), Toast.LENGTH_SHORT);
            isActivityResult = false;
            LTBaseUnionCallBack.PaymentFail(-4);
        }

    }
    
    /**
     * Builds the query body, encrypts it, sends it and decodes the reply; the order id is read
     * again from the charge info. Each outcome becomes a handler message: 1 for paid, 2 for not
     * paid, 3 for no reply or any exception.
     */
    private void QuerySSID(String ssid) {

        JSONObject jsonStr = new JSONObject();
        JSONObject commonObject = new JSONObject();
        JSONObject optionsObject = new JSONObject();

        try {
            commonObject.put("interfaceId", "0003");//接口ID
            // pCode joins the service, channel, device group and locale ids with no separator;
            // getNotNull is applied to the joined string.
            final String pCode = LTBaseDataCollector.getInstance().getLocalInitData().getServiceId() + LTBaseDataCollector.getInstance().getLocalInitData()
                    .getChannelId() + LTBaseDataCollector.getInstance().getLocalInitData().getDeviceGroupId() + LTBaseDataCollector.getInstance()
                            .getLocalInitData().getLocaleId();
            commonObject.put("pCode", LTSDKUtils.getNotNull(pCode));
            commonObject.put("netSource", "1");//网络来源

            optionsObject.put("orderId", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getChargeInfo().getOrderId())); //订购号

            jsonStr.put("common", commonObject);
            jsonStr.put("options", optionsObject);
            Logs.i("LTBaseSDKLog", "LTOfficialPayQQPay query jsonstr == " + jsonStr.toString());

            String url = LTBaseDataCollector.getInstance().getNetInitData().getBillingUrl();
            // When the init data has no billing URL, the initBillingUrl config value is used; the
            // query path is appended to either one.
            if (url == null) {// 如果没有，从配置读取
                url = LTSDKUtils.getCfgValue("initBillingUrl");
            }
            final String queryUrl = url + "/webOffical/main.do";

            // A new random key for each query encrypts the body and is itself sent as dk,
            // encrypted under the default key. The same key must be kept to decrypt the reply.
            final String key = LTSDKUtils.CreateSecretKey();
            final String dataEn = LTSDKUtils.EncryptByDESFromStringKey(jsonStr.toString(), key);// 内容用随机密钥加密
            final String keyEn = LTSDKUtils.EncryptByDESFromdefKey(key);// 随机密钥用固定密钥加密

            String result = null;

            LTHttpGoHttp httpThread = new LTHttpGoHttp(LTBaseDataCollector.getInstance().getmActivity());
            String response = httpThread.Get_HttpString(queryUrl, "jsonStr=" + dataEn + "&dk=" + keyEn,
                    false, true, LTBaseDataCollector.getInstance().getNetHeader(), 0);

            if (response != null) {
                // 用随机密钥解密返回内容
                result = LTSDKUtils.DecryptByDESFromStringKey(response, key);
                Logs.i("LTBaseSDKLog", "result == " + result);

                JSONObject res = new JSONObject(result);
                JSONObject common = res.getJSONObject("common");
                int status = common.getInt("status");
                int reset = common.getInt("reset");

                JSONObject options = res.getJSONObject("options");
                int payCode = options.getInt("payCode");

                // The order counts as paid only when all three values match. For example, status
                // 0, reset 21000 and payCode 1 gives message 1; status 0, reset 21000 and payCode
                // 0 gives message 2 and PaymentFail(102). A missing field throws and ends in
                // message 3.
                if (status == 0 && reset == 21000 && payCode == 1) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            } else {
                mHandler.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(3);
        }
    }
    
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Logs.i("LTBaseSDKLog", " LTOfficialPayQQPay Pay handleMessage msg.what = " + msg.what);
            switch (msg.what) {
                case 0:
                    Logs.i("LTBaseSDKLog", " LTOfficialPayQQPay Pay handleMessage  0000 ");
                    payQQ();// 调起QQ支付
                    break;
                case 1:
                    LTBaseUnionCallBack.PaymentSuccess();
                    break;
                case 2:
                    LTBaseUnionCallBack.PaymentFail(102);
                    break;
                // A lost or unreadable reply does not fail the payment. The user is offered a
                // retry, which queries again after 3 s, or a cancel, which reports
                // PaymentFail(102).
                case 3:
                    LTLoading.stop_Loading();

                    LTTip mTip = new LTTip(LTBaseDataCollector.getInstance().getmActivity(), false,
                            LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_pay_webchath5_query_retry"), null,
                            LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_pay_webchath5_query"), new LTTip.OnTipClickListener() {

                                @Override
                                public void onClickConfirm() {

                                    LTLoading.show_Loading(LTBaseDataCollector.getInstance().getmActivity(),
                                            LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_pay_webchath5_querying"), false);

                                    new Thread(new Runnable() {

                                        @Override
                                        public void run() {

                                            try {
                                                Thread.sleep(3000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }

                                            QuerySSID(LTBaseDataCollector.getInstance().getChargeInfo().getOrderId());
                                        }
                                    }).start();

                                }

                                @Override
                                public void onClickCancel() {
                                    LTBaseUnionCallBack.PaymentFail(102);
                                }
                            });
                    mTip.show();

                    break;
                default:
                    break;
            }
        }
    };
    
    
    /**
     * 关闭web弹出框
     */
    public void closeDialog() {

        // Needs Pay to have set mLTOfficialPayWebView first.
        mLTOfficialPayWebView.closeDialog();

    }
}
