/*
 * Runs a translucent full-screen web dialog that hosts a pay page and talks to it over a JS
 * bridge. show_webview registers three handlers: the page can ask for order details, open a native
 * payment, or report a result. Pay decrypts the native-pay data and reads a driverid that picks
 * the payment path, either a class loaded by reflection or an H5 helper kept in a field. Any
 * failure closes the dialog, shows a toast and reports PaymentFail. The stored did and helpers let
 * onActivityResultPay route activity results back to the helper that started the payment.
 */
package com.zenmelin.sdk.base.Pay.Official;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.jswebview.LTJsWebviewBase;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTToast;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;
import com.zenmelin.utils.jsbridge.BridgeHandler;
import com.zenmelin.utils.jsbridge.CallBackFunction;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class LTOfficialPayWebView extends LTJsWebviewBase {

	/**
	 * Pay matches these IDs with contains against the driverid, and the first matching branch
	 * wins.
	 */
	public static final String DRIVERID_ALIPAY_SDK = "2103910000140134";
	public static final String DRIVERID_NEWALIPAY_SDK = "2103910005140000";
	public static final String DRIVERID_SMS = "2104310001110000";
	public static final String DRIVERID_WXPAY = "2105440000140000";
	public static final String DRIVERID_TWDGD = "2108680000140000";
	public static final String DRIVERID_UPAY = "2108820000140000";
	public static final String DRIVERID_Google = "2103390000140123";
	public static final String DRIVERID_WXPAY_H5 = "2105440001120000";
	public static final String DRIVERID_QQPAY_H5 = "2105440003120000";
	public static final String DRIVERID_JDPAY = "2110980000120000";
	
	private LTOfficialPayWXpayH5 mLTOfficialPayWXpayH5;
	private LTOfficialPayQQPay mLTOfficialPayQQPay;
	private Context mContext;
	/**
	 * Makes Pay run only once per dialog. After the first call it is never set back to false in
	 * this class, so later calls just log and return.
	 */
	private boolean IsCharging;
	private boolean IsThirdPay;
	/**
	 * The driverid from the last Pay call, kept so that onActivityResultPay knows which helper
	 * should get activity results.
	 */
	private String did;
	private static final String Tag = "LTBaseSDKLog";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logs.i(Tag, "LTOfficialPayWebView is oncreate!!!");
	}

	protected LTOfficialPayWebView(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		mContext = context;
		IsCharging = false;
		IsThirdPay = false;
	}

	@Override
	public void show_webview(String loadUrlString) {
		show_webview(loadUrlString, null);
	}

	@Override
	public void show_webview(String loadUrlString, JSONObject data) {
		// The handlers are registered every time a page is shown, after the base class has handled
		// the URL and data.
		super.show_webview(loadUrlString, data);
		invokeSdkGetOrderInfo();
		invokeSdkOpenNativePay();
		invokeSdkPayResult();
	}

	private void Pay(String dataNativePay) {
		if (IsCharging) {
			Logs.i(Tag, "Charging.......return.......");
			return;
		}
		Logs.i(Tag, "Charging.......");
		IsCharging = true;
		boolean iserror = false;
		int errorcode = 0;
		String errormsg = LTRhelperUtil.getString(mContext,
				"ltbase_tip_gw_chargfail");
		String reqtemp = "";

		// When the data is null, reqtemp stays "". Parsing "" then throws a JSONException, which
		// leads to the same code 106.
		if (dataNativePay != null) {
			reqtemp = LTSDKUtils.DecryptByDESFromKey(dataNativePay);
		}else{
			iserror = true;
			errorcode = 106;
			errormsg = LTRhelperUtil.getString(mContext, "ltbase_tip_prasecharginfoerror");
		}

		JSONObject jsondata;
		try {
			jsondata = new JSONObject(reqtemp);
			JSONObject _data_temp = jsondata.getJSONObject("data");
			// getJSONObject and getString throw when a key is missing, so a missing "data" or
			// "driverid" key ends in the JSONException branch with code 106.
			did = jsondata.getString("driverid");
			Logs.i(Tag, "Charging.......did  === " + did);

			String c_name = "";
			if (_data_temp == null || did == null) {
				iserror = true;
				errorcode = 106;
				errormsg = LTRhelperUtil.getString(mContext, "ltbase_tip_prasecharginfoerror");
			} else {
				// For the SMS, WXPAY, JDPAY, TWDGD, UPAY and Google IDs no branch sets c_name. In
				// those cases nothing is loaded and no error is raised.
				if (did.contains(LTOfficialPayWebView.DRIVERID_ALIPAY_SDK)) {
					c_name = "com.zenmelin.sdk.base.Pay.Official.chargtype.LTOfficialPayAlipaySDK";
				} else if (did.contains(LTOfficialPayWebView.DRIVERID_SMS)) {
				} else if (did.contains(LTOfficialPayWebView.DRIVERID_WXPAY)) {
				} else if (did.contains(LTOfficialPayWebView.DRIVERID_JDPAY)) {
				} else if (did.contains(LTOfficialPayWebView.DRIVERID_TWDGD)) {
				} else if (did.contains(LTOfficialPayWebView.DRIVERID_UPAY)) {
				} else if (did.contains(LTOfficialPayWebView.DRIVERID_Google)) {
				} else if (did.contains(LTOfficialPayWebView.DRIVERID_WXPAY_H5)) {
					// For channel "10533" the payment goes through a class loaded by name.
					// Otherwise the helper is created directly and stored, so that
					// onActivityResultPay can reach it.
					if(LTBaseDataCollector.getInstance().getSDKChannelsID().equals("10533")){
						c_name = "com.zenmelin.sdk.base.Pay.Official.chargtype.LTOfficialPayWXpayH5Cloud";
					}else{
						mLTOfficialPayWXpayH5 = new LTOfficialPayWXpayH5();
						mLTOfficialPayWXpayH5.Pay(_data_temp, this);// weixin h5 cashier
					}
				} else if (did.contains(LTOfficialPayWebView.DRIVERID_QQPAY_H5)) {
					mLTOfficialPayQQPay = new LTOfficialPayQQPay();
					mLTOfficialPayQQPay.Pay(_data_temp,this);// QQ h5 pay
				}else if (did.contains(LTOfficialPayWebView.DRIVERID_NEWALIPAY_SDK)) {
					c_name = "com.zenmelin.sdk.base.Pay.Official.chargtype.LTOfficialPayNewAlipaySDK";
				}
				// The loaded class must declare Pay(JSONObject, LTOfficialPayWebView) and be
				// creatable with newInstance. A missing class or method gives code 107 with the
				// "chargtype_disable" message.
				if (!LTSDKUtils.isEmpty(c_name)) {
					@SuppressWarnings({ "rawtypes", "unchecked" })
					Class pay_c = Class.forName(c_name);
					
					Method pay_m = pay_c.getDeclaredMethod("Pay",
							new Class[] { JSONObject.class, LTOfficialPayWebView.class });

					pay_m.invoke(pay_c.newInstance(), new Object[] { _data_temp , this });
				}
				IsThirdPay = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logs.e(Tag,  "LTOfficialPayWebView, Pay :: e == " + e);
			iserror = true;
			errorcode = 106;
			errormsg = LTRhelperUtil.getString(mContext, "ltbase_tip_prasecharginfoerror");
			
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			Logs.e(Tag,  "LTOfficialPayWebView, Pay :: e == " + e);
			iserror = true;
			errorcode = 107;
			errormsg = LTRhelperUtil.getString(mContext, "ltbase_tip_gw_chargtype_disable");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			Logs.e(Tag,  "LTOfficialPayWebView, Pay :: e == " + e);
			iserror = true;
			errorcode = 107;
			errormsg = LTRhelperUtil.getString(mContext, "ltbase_tip_gw_chargtype_disable");
			
		} catch (IllegalArgumentException e) {
			// This branch and the three below give code -4 but keep the default "chargfail"
			// message set at the start.
			e.printStackTrace();
			Logs.e(Tag, "LTOfficialPayWebView, Pay :: e == " + e);
			iserror = true;
			errorcode = -4;
			
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			Logs.e(Tag, "LTOfficialPayWebView, Pay :: e == " + e);
			iserror = true;
			errorcode = -4;
			
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			Logs.e(Tag,  "LTOfficialPayWebView, Pay :: e == " + e);
			iserror = true;
			errorcode = -4;
		} catch (InstantiationException e) {
			e.printStackTrace();
			Logs.e(Tag,  "LTOfficialPayWebView, Pay :: e == " + e);
			iserror = true;
			errorcode = -4;
		}
		// Every failure ends here once: close the dialog, show a short toast, then report the
		// chosen code.
		if (iserror) {
			this.closeDialog();
			LTToast.makeText(mContext, errormsg, Toast.LENGTH_SHORT);
			LTBaseUnionCallBack.PaymentFail(errorcode);
		}
	}

	/**
	 * A payResult of "1" gives PaymentFail(103) and "0" gives PaymentSuccess. Anything else,
	 * including JSON that cannot be parsed or a missing key, gives PaymentOrderSuccess.
	 */
	private void SendResult(String data) {
		Logs.i(Tag, "SendResult == " + data);
		JSONObject ChargingResult;
		String payResult = null;
		try {
			ChargingResult = new JSONObject(data);
			payResult = ChargingResult.getString("payResult");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (payResult != null && payResult.equals("1")) {
			LTBaseUnionCallBack.PaymentFail(103);

		} else if (payResult != null && payResult.equals("0")) {
			LTBaseUnionCallBack.PaymentSuccess();
		} else {
			LTBaseUnionCallBack.PaymentOrderSuccess();
		}
	}

	// function to native
	public void invokeSdkOpenNativePay() {
		// The page's data is decoded before Pay sees it. The reply is always an encoded "true",
		// whatever Pay does, so failures reach the game only through LTBaseUnionCallBack.
		mWebView.registerHandler("invokeSdkOpenNativePay", new BridgeHandler() {

			@Override
			public void handler(String data, final CallBackFunction callback) {
				data = LTSDKUtils.WebViewDataDeCode(data); 
				Logs.i(Tag, "invokeSdkOpenNativePayinvokeSdkOpenNativePay" );
				Pay(data);
				callback.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	}

	// function to native
	public void invokeSdkGetOrderInfo() {
		// Builds the order object from the current charge info. If a put throws, the partly filled
		// object is still sent back to the page.
		mWebView.registerHandler("invokeSdkGetOrderInfo", new BridgeHandler() {

			@Override
			public void handler(String data, final CallBackFunction callback) {
				JSONObject PayOrder = new JSONObject();
				try {
					PayOrder.put("orderId", LTBaseDataCollector.getInstance().getChargeInfo().getOrderId());
					PayOrder.put("goodsName", LTBaseDataCollector.getInstance().getChargeInfo().getPropName());
					PayOrder.put("cost", LTBaseDataCollector.getInstance().getChargeInfo().getCurrencyPrice());
					PayOrder.put("goodsId", LTBaseDataCollector.getInstance().getChargeInfo().getPropId());
					PayOrder.put("currency", LTBaseDataCollector.getInstance().getChargeInfo().getCurrencyType());
					PayOrder.put("propCount", LTBaseDataCollector.getInstance().getChargeInfo().getPropCount());
					
					Logs.i(Tag, "LTOfficialPayWebView, invokeSdkGetOrderInfo getCombinePrice == " +
							LTBaseDataCollector.getInstance().getChargeInfo().getCombinePrice());
					Logs.i(Tag, "LTOfficialPayWebView, invokeSdkGetOrderInfo PayOrder == " + PayOrder.toString());
				} catch (JSONException e) {
					e.printStackTrace();
					Logs.i(Tag, "LTOfficialPayWebView, invokeSdkGetOrderInfo  :: e == " + e);
				}
				callback.onCallBack(LTSDKUtils.WebViewDataEnCode(PayOrder.toString()));
			}
		});
	}

	// function to native
	public void invokeSdkPayResult() {
		// Decodes the page's result and maps it to a payment callback through SendResult, then
		// always acknowledges with "true".
		mWebView.registerHandler("invokeSdkPayResult", new BridgeHandler() {

			@Override
			public void handler(String data, final CallBackFunction callback) {
				data = LTSDKUtils.WebViewDataDeCode(data); 
				Logs.i(Tag, "  invokeSdkPayResult  = " + data);
				SendResult(data);
				callback.onCallBack(LTSDKUtils.WebViewDataEnCode("true"));
			}
		});
	}

	@Override
	public void closeDialog() {
		super.closeDialog();
	}

	/**
	 * Closing with the button reports PaymentOrderSuccess, the same callback SendResult uses for
	 * an unknown result.
	 */
	@Override
	protected void closeBtnOnClick() {
		super.closeBtnOnClick();
		LTBaseUnionCallBack.PaymentOrderSuccess();
	}
	
	/**
	 * Passes results only to the helper that matches the last driverid, and only if that helper
	 * was created. A JDPAY match and a null did do nothing.
	 */
	public void onActivityResultPay(int requestCode, int resultCode, Intent data){					
		if(did != null && did.contains(DRIVERID_WXPAY_H5)){
			if(mLTOfficialPayWXpayH5 != null)mLTOfficialPayWXpayH5.onActivityResult(requestCode, resultCode, data);
		}else if(did != null && did.contains(DRIVERID_QQPAY_H5)){
			if(mLTOfficialPayQQPay != null)mLTOfficialPayQQPay.onActivityResult(requestCode, resultCode, data);
		}else if(did != null && did.contains(DRIVERID_JDPAY)){
			
		}
	}
}
