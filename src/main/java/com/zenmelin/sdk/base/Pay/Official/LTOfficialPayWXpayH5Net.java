/*
 * Turns a mobile web pay page into a deeplink reply for the callback. GetWeichatH5Deeplink checks
 * the page URL and starts ExecuteTask. GetData, off the main thread, loads the page and posts its
 * URL-encoded body, together with the order id, to the billing server. It then decrypts the
 * server's reply. onPostExecute passes the result to Response, which calls Success or Fail on the
 * callback. The Url field is shared along this path: it first holds the page URL and is then
 * overwritten with the billing endpoint.
 */
package com.zenmelin.sdk.base.Pay.Official;

import android.content.Context;
import android.os.AsyncTask;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.http.LTHttpGoHttp;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONObject;

public class LTOfficialPayWXpayH5Net {
	
	/**
	 * When true, onPostExecute drops the finished result, so the callback gets neither Success nor
	 * Fail. It is read only after the background work ends, so it does not stop the requests
	 * themselves.
	 */
	protected boolean Net_stop = false;
	protected Context mContext;
	protected Pay_WXpayH5_Net_callback mCallback;
	/**
	 * Holds the page URL from GetWeichatH5Deeplink until GetData replaces it with the billing
	 * endpoint.
	 */
	protected String Url;
	protected String message ;
	protected ExecuteTask mTask;

	public LTOfficialPayWXpayH5Net(Context context, Pay_WXpayH5_Net_callback callback)
    {
		super();
		this.mCallback = callback;
		this.mContext = context;
    }

	public void setNetStop(boolean net_stop) {
		Net_stop = net_stop;
	}

	/**
	 * Reports code 100 to the callback when Url is null or empty, so callers must return without
	 * starting the task.
	 */
	protected boolean IsUrl()
    {
    	if(null == Url || "".equals(Url))
    	{
    		mCallback.Fail(100, LTRhelperUtil.getString(mContext, "ltbase_tip_payurlerror"));
			return false;
    	}
		return true;
    }
	
	public void GetWeichatH5Deeplink(String mweb_url, String orderId, String Referer)
	{
		Url = mweb_url;
		if(!IsUrl()){
			return;
		}				
		Logs.i("LTBaseSDKLog", " GetWeichatH5Deeplink  Referer = " + Referer);
		mTask = new ExecuteTask();
        // The arguments go in the order orderId, then Referer, to match params[0] and params[1] in
        // doInBackground.
        mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, orderId, Referer);
	}
	  
    /**
     * Any non-empty string counts as success. A null result, from an exception in GetData, a null
     * server reply or cancellation, gives Fail with code 106.
     */
    protected boolean Response(String data)
    {
    	Logs.i("LTBaseSDKLog", " Pay_WXpayH5_Net Response  data = " + data);
    	 if(null != data && data.length() > 0)
    	 {
    		mCallback.Success(data);
    		return true;
    	 }
    	mCallback.Fail(106, LTRhelperUtil.getString(mContext, "ltbase_tip_prasecharginfoerror"));
		return false;
    	
    }
	
	private class ExecuteTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            return GetData(params[0], params[1]);
        }

        @Override
        protected void onPostExecute(String result) {
            // A cancelled task is treated like a failed one, so Response reports 106.
            if (isCancelled()) {
            	result = null;
            }
            if(!Net_stop)
            {
            	Response(result);
            }
            
        }

        @Override
        protected void onCancelled() {
        }
    }
	
	// Loads the H5 pay page, then sends its content to the billing server to obtain the deeplink
	private String GetData(String _data_ ,String Referer)
    {
    	// Stays null unless the second request returns something. Any exception thrown along the
    	// way is caught below and also leaves it null.
    	String result = null;
    	String _dataTemp ;
    	String res;
    	String res_tem;
    	LTHttpGoHttp go_http = null;
    	try
    	{
    		go_http = new LTHttpGoHttp(mContext);
    		HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("Content-Type", "text/plain");        
			String ua = (String) LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_ua");
			if(!LTSDKUtils.isEmpty(ua))
			{
				headers.put("User-Agent", ua);
			}
			headers.put("Referer", Referer);
			_dataTemp = "";
    		res = go_http.Get_HttpString(Url, _dataTemp, false, true, headers, 0);
			Url = LTBaseDataCollector.getInstance().getNetInitData().getBillingUrl()+ "/ltbilling/weixinH5/getDeepLink.do" ;
			Logs.i("LTBaseSDKLog", " wechat this.Url = " + Url);
    		JSONObject putwebchath5 = new JSONObject();
			putwebchath5.put("orderId", _data_);
			// The page body is URL-encoded as UTF-8 so that it can travel as a single JSON string
			// value.
			putwebchath5.put("param",URLEncoder.encode(res,"UTF-8"));
			res_tem = go_http.Get_HttpString(Url,putwebchath5 .toString(),false,true,LTBaseDataCollector.getInstance().getNetHeader(),0);
			if(null != res_tem)
			{
				// The billing reply is decrypted before being handed back, and the decrypted text
				// becomes the result given to Response.
				res_tem = LTSDKUtils.DecryptByDESFromKey(res_tem);		
				result = res_tem;
			}				

    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	return result;
    }
	
	
	
	
	//////////////////////////////////////////callback
	public interface Pay_WXpayH5_Net_callback
	{
		/**
		 * Receives the decrypted billing reply. Fail below receives code 100 for a missing URL or
		 * code 106 for an empty reply, each with a localized message.
		 */
		public void Success(String Result);
		
		public void Fail(int ErrorCode, String Result);
	}
}
