/*
 * Base for request classes that run one HTTP exchange off the main thread and hand the answer to a
 * subclass's Response method. startTask records the URL and launches an ExecuteTask on the shared
 * thread pool. The task's background step runs call, which subclasses may replace. Its main-thread
 * step passes the result to Response unless Net_stop is set. Response receives either the reply or
 * null.
 */
package com.zenmelin.sdk.base.net;

import android.content.Context;
import android.os.AsyncTask;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.http.LTHttpGoHttp;

import java.util.concurrent.RejectedExecutionException;

/**
 * 处理网络请求消息
 * 
 */
public abstract class LTNetBase {

	protected Context mContext;
	protected String Url;

	protected ExecuteTask mTask;

	protected boolean Net_stop = false;

	protected abstract boolean Response(String req);

	protected LTNetBase(Context context) {

		mContext = context;

	}

	private void setUrl(String url) {
		Url = url;
	}

	/**
	 * 启动异步任务
	 * 
	 * @param url
	 *            网络请求地址
	 * @param data
	 */
	protected void startTask(String url, String data) {
		Logs.i("LTBaseSDKLog", " startTask data = " + data);
		try {
			// call reads this field only when the background thread runs, so a later startTask on
			// the same instance changes the target of any task that has not yet started.
			Url = url;
			mTask = new ExecuteTask();
			mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
		} catch (RejectedExecutionException e) {
			e.printStackTrace();
			// If the pool refuses the task, Response gets null at once on the calling thread
			// instead of from onPostExecute.
			Response(null);
		} catch (Exception e) {
			e.printStackTrace();
			Response(null);
		}
	}

	/**
	 * 网络请求异步任务
	 * 
	 */
	protected class ExecuteTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return call(params[0]);
		}

		@Override
		protected void onCancelled() {
		}

		@Override
		protected void onPostExecute(String result) {

			// A cancelled task reports null rather than any result it produced.
			if (this.isCancelled()) {
				result = null;
			}

			if (!Net_stop) {
				Response(result);
			}
		}
	}

	/**
	 * 执行网络请求方法
	 * 
	 * @param data
	 * @return
	 */
	protected String call(String data) {

		String res = null;
		LTHttpGoHttp go_http = null;
		try {
			go_http = new LTHttpGoHttp(mContext);

			Logs.i("LTBaseSDKLog", "GetData DecryptByDESFromStringKey  data = " + data);

			// The payload is encrypted before sending, and only a non-null reply is decrypted; any
			// exception leaves res null, so Response gets null.
			String key = LTSDKUtils.EncryptToDESFromKey(data);

			Logs.i("LTBaseSDKLog", "GetData DecryptByDESFromStringKey  key = " + key);

			String res_tem = go_http.Get_HttpString(Url, key, false, true,
					LTBaseDataCollector.getInstance().getNetHeader(), 0);

			if (res_tem != null) {
				res = LTSDKUtils.DecryptByDESFromKey(res_tem);
			}
			Logs.i("LTBaseSDKLog", "GetData DecryptByDESFromStringKey  res = " + res);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

}
