/*
 * Subclass of LTNetBase for web page requests. startTask stores extra headers and a method string,
 * then defers to the base launcher. The overridden call sends the data as given, with the shared
 * network headers plus the extra ones, and returns the raw reply. That reply reaches the
 * WebPageNet_Net_callback given at construction, on the main thread.
 */
package com.zenmelin.sdk.base.net;

import android.content.Context;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.http.LTHttpGoHttp;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class LTWebPageNet extends LTNetBase {

	private WebPageNet_Net_callback mWebPageNet_Net_callback;

	private JSONObject haderJson;
	private String netMethod;

	protected boolean Response(String req) {

		Logs.i("LTBaseSDKLog", "Response 1");

		if (mWebPageNet_Net_callback != null) {
			mWebPageNet_Net_callback.Response(req);
		}

		return true;
	}

	public LTWebPageNet(Context context, WebPageNet_Net_callback callback) {
		super(context);
		mWebPageNet_Net_callback = callback;
	}

	public void startTask(String url, String method, String data,
			JSONObject json) {
		Logs.i("LTBaseSDKLog", " LTWebPageNet  startTask url ："
				+ url + " method:" + method);

		haderJson = json;
		netMethod = method;
		super.startTask(url, data);
	}

	protected String call(String data) {

		Logs.i("LTBaseSDKLog", " LTWebPageNet  call data ："
				+ data);

		HashMap<String, String> mNetHeaderMap = LTBaseDataCollector
				.getInstance().getNetHeader();
		// Each JSON key is written into the header map, replacing any entry of the same name; a
		// key whose value cannot be read as a string is skipped and the loop goes on.
		if (haderJson != null) {
			Iterator<String> it = haderJson.keys();
			while (it.hasNext()) {
				try {
					String key = it.next();
					String value = haderJson.getString(key);
					mNetHeaderMap.put(key, value);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		String res = null;
		LTHttpGoHttp go_http = null;
		try {
			go_http = new LTHttpGoHttp(mContext);

			Logs.i("LTBaseSDKLog", "GetData DecryptByDESFromStringKey  data = " + data);
			// Unlike the base call, no encryption or decryption is applied here.
			res = go_http.Get_HttpString(Url, data, false, true, mNetHeaderMap, 0);

			Logs.i("LTBaseSDKLog", "GetData DecryptByDESFromStringKey  res = " + res);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;

	}

	public interface WebPageNet_Net_callback {

		void Response(String req);
	}

}
