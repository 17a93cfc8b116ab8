/*
 * Sends a statistics payload to the URL from LTStatisticsData on an AsyncTask and reports the
 * outcome to an OnCompleteListener. sendLogs stores the caller's data flags, checks the URL and
 * starts the task. The background step makes an HTTP request through LTHttpGoHttp, and
 * onPostExecute passes the reply to Response. Response calls onComplete_Success with the stored
 * flags when the reply is non-empty, and onComplete_Fail otherwise. A fail code of -2 means no URL
 * was set; -3 means an empty or failed reply.
 */
package com.zenmelin.sdk.base.statistics;

import android.content.Context;
import android.os.AsyncTask;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.http.LTHttpGoHttp;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.util.concurrent.RejectedExecutionException;

public class LTStatisticsHttp {
	private ExecuteTask mTask;
	private OnCompleteListener mOnCompleteListener;
	private Context mContext;
	protected String Url;
	/**
	 * Once this is true, results that arrive later are dropped without telling the listener.
	 */
	protected boolean Net_stop = false;
	/**
	 * Handed back unchanged on success. A second sendLogs call before the first one finishes
	 * replaces these flags.
	 */
	private String[] mStatisticsDataFlag = null;

	protected LTStatisticsHttp(Context context, OnCompleteListener listener) {
		mContext = context;
		mOnCompleteListener = listener;
	}

	protected String call(String data) {
		String res = null;
		// The URL is read again here rather than taken from Url, so the request uses whatever
		// LTStatisticsData holds at that moment.
		String url = LTStatisticsData.getStatisticsUrl();
		LTHttpGoHttp go_http = null;
		try {
			go_http = new LTHttpGoHttp(LTBaseDataCollector.getInstance().getmActivity());
			res = go_http.Get_HttpString(url, data, false, false, LTBaseDataCollector.getInstance().getNetHeader(), 0);
		} catch (Exception e) {
			// Any exception leaves res null, which Response turns into a -3 failure.
			e.printStackTrace();
		}
		return res;
	}

	protected boolean Response(String data) {
		// Both null and "" count as failure.
		if (data != null && data.length() > 0) {
			mOnCompleteListener.onComplete_Success(data, mStatisticsDataFlag);
			return true;
		} else {
			if (mOnCompleteListener != null) {
				mOnCompleteListener.onComplete_Fail(-3, LTRhelperUtil.getString(mContext, "ltbase_http_error_nodata"));
			}
			return false;
		}
	}

	// ///////////////////////////////////////////
	// 外部访问
	// ///////////////////////////////////////////
	public void sendLogs(String data, String[] DataFlag) {

		mStatisticsDataFlag = DataFlag;
		// 获取地址
		String url = LTStatisticsData.getStatisticsUrl();

		// 地址为空
		if (LTSDKUtils.isEmpty(url)) {
			String tiperror = LTRhelperUtil.getString(mContext, "ltbase_http_error_nodata");
			mOnCompleteListener.onComplete_Fail(-2, tiperror);
			return;
		}

		startTask(url, data);
	}

	// ///////////////////////////////////////////
	// 实现部分
	// ///////////////////////////////////////////

	private void startTask(String url, String data) {
		Logs.i("LTBaseSDKLog", " startTask data = " + data);
		try {
			Url = url;
			mTask = new ExecuteTask();
			mTask.execute(data);
		} catch (RejectedExecutionException e) {
			e.printStackTrace();
			// If execute is rejected or throws, the -3 failure is reported at once on the caller's
			// thread.
			Response(null);
		} catch (Exception e) {
			e.printStackTrace();
			Response(null);
		}
	}

	// +++++++++++++++++++++++++++++++++++++++
	// 数据请求处理线程
	// +++++++++++++++++++++++++++++++++++++++
	private class ExecuteTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// Runs off the main thread, and only the first argument is sent as the payload.
			return call(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			if (isCancelled()) {
				result = null;
			}
			if (Net_stop == false) {
				Response(result);
			}
		}

		@Override
		protected void onCancelled() {
		}
	}

	public interface OnCompleteListener {
		public void onComplete_Success(String data, String[] DataFlag);

		public void onComplete_Fail(int errorCode, String errorMsg);
	}
}
