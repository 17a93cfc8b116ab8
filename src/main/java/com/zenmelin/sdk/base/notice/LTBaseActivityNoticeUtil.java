/*
 * Sends the activity notice request and sorts the reply for a Listener. getData builds a JSON body
 * with the interface id, user token, init data and device MAC, encrypts it, and posts it through
 * ActivityTask to the URL configured as initGscUrl. The task decrypts the reply on the main thread
 * and calls ishave or isnothave. The singleton keeps both the context and the listener in fields.
 */
package com.zenmelin.sdk.base.notice;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.http.LTHttpGoHttp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动通知工具类
 */
public class LTBaseActivityNoticeUtil {

	private static Context mContext;
	private static final LTBaseActivityNoticeUtil INSTANCE = new LTBaseActivityNoticeUtil();
	private Listener mListener;// 回调接口

	private LTBaseActivityNoticeUtil() {
	}

	/**
	 * Each call overwrites the static context that the background request later uses, so the last
	 * caller's context is the one used.
	 */
	public static LTBaseActivityNoticeUtil getInstance(Context context) {
		mContext = context;
		return INSTANCE;
	}

	/**
	 * 获取数据
	 */
	public void getData(Listener listener) {
		if (null == listener) {
			Logs.i("LTBaseSDKLog", " listener is null !!!");
			return;
		}
		// The listener is stored before the request starts; a second getData before the first
		// reply arrives sends both replies to the second listener.
		mListener = listener;
		String callbackUrl = LTSDKUtils.getCfgValue("initGscUrl");
		// With no configured URL the method returns without calling either listener method, so the
		// caller gets no answer.
		if (TextUtils.isEmpty(callbackUrl)) {
			Logs.i("LTBaseSDKLog", " initGscUrl is null !!!");
			return;
		} else {
			Logs.i("LTBaseSDKLog", " initGscUrl==" + callbackUrl);
			JSONObject jStr = null;
			try {
				jStr = new JSONObject();
				jStr.put("interfaceId", "1001");// 接口名称
				jStr.put("tokenId", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getUserInfo().getUserToken()));
				jStr.put("serviceId", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getLocalInitData().getServiceId()));
				jStr.put("channelId", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getLocalInitData().getChannelId()));
				jStr.put("localeId", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getLocalInitData().getLocaleId()));
				jStr.put("deviceGroupId", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getLocalInitData().getDeviceGroupId()));
				jStr.put("deviceMac", LTSDKUtils.getNotNull((String) LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_mac")));
				jStr.put("deviceUniqueId", "");
				String data = LTSDKUtils.EncryptToDESFromKey(jStr.toString());
				ActivityTask rTask = new ActivityTask();
				// The encrypted JSON goes as the value of jsonStr in the second argument; the
				// first argument is the URL.
				rTask.execute(callbackUrl, "jsonStr=" + data);
				rTask = null;
			} catch (JSONException e) {
				e.printStackTrace();
				mListener.isnothave(null);
			}
		}
	}

	private class ActivityTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... urls) {
			try {
				LTHttpGoHttp http = new LTHttpGoHttp(mContext);
				String result = http.Get_HttpString(urls[0], urls[1], false, true,
						LTBaseDataCollector.getInstance().getNetHeader(), 0);
				return result;
			} catch (Exception e) {
				return "";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				Logs.i("LTBaseSDKLog", "result=" + result);
				if (null != result) {
					String res = LTSDKUtils.DecryptByDESFromKey(result);
					Logs.i("LTBaseSDKLog", "res=" + res);
					JSONObject jStr = new JSONObject(res);
					// Only status "0" together with reset "1000" counts as a notice; any other
					// status goes to isnothave with the parsed reply. A missing field makes get
					// throw, and the catch below reports isnothave(null). For example, status "0"
					// with no reset ends there.
					if (null != jStr.get("status") && jStr.get("status").equals("0") && jStr.get("reset").equals("1000")) {
						Logs.i("LTBaseSDKLog", "ActivityNotice  data =" + jStr.toString());
						mListener.ishave(jStr);
					} else if (null != jStr.get("status") && jStr.get("status").equals("1")) {
						Logs.i("LTBaseSDKLog", "ActivityNotice data =" + jStr.toString());
						mListener.isnothave(jStr);
					} else {
						Logs.i("LTBaseSDKLog", "ActivityNotice data =" + jStr.toString());
						mListener.isnothave(jStr);// 其它错误
					}

				} else {
					mListener.isnothave(null);// 无返回
				}
			} catch (Exception e) {
				e.printStackTrace();
				mListener.isnothave(null);
			}

		}
	}

	public interface Listener {
		void ishave(JSONObject str);

		void isnothave(JSONObject str);
	}
}
