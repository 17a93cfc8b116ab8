/*
 * Wraps one request so a thread pool can run it. The constructor configures the request with the
 * url, the listener and a UTF-8 body, and run executes it. If execute throws a RuntimeException,
 * the task goes back into the pool's delay queue while retries remain, and reports failure to the
 * listener after that. The Delayed methods let a delay queue order tasks by the deadline set
 * through setDelayTime; retryCount changes only through setRetryCount.
 */
package com.zenmelin.sdk.utils.net;

import com.zenmelin.sdk.utils.Log.Logs;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

/**
 * 一次请求任务：失败时放入延迟队列重试，重试用完后由自己回调失败
 */
public class LTHttpTask implements Runnable, Delayed {

	private LTIHttpRequest mHttpRequest;
	private LTICallBackListener mCallBackListener;
	//已重试次数
	private int retryCount = 0;
	//最大重试次数
	private int retryMaxCount = 3;
	//可以再次执行的时间
	private long delayTime;

	public LTHttpTask(String url, String json, LTIHttpRequest request, LTICallBackListener callBackListener) {
		mHttpRequest = request;
		mCallBackListener = callBackListener;
		request.setUrl(url);
		request.setListener(callBackListener);
		try {
			// If encoding failed the request would get no data, but UTF-8 is a charset every Java
			// platform must support.
			request.setData(json.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		try {
			// The argument is the number of retries left; with none left a timeout is reported
			// by the request itself.
			mHttpRequest.execute(retryMaxCount - retryCount);
		} catch (RuntimeException e) {
			// With the default maximum of 3, the task is requeued while retryCount is 0, 1 or 2,
			// and failure is reported once it reaches 3.
			if (retryCount < retryMaxCount) {
				LTThreadPoolManage.getInstance().addDelayTask(this);
			} else {
				Logs.i("LTBaseSDKLog", " LTHttpTask failed after " + retryCount + " retries");
				// no HTTP status is known
				mCallBackListener.onFailure(-1);
			}
		}
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public int getRetryMaxCount() {
		return retryMaxCount;
	}

	/**
	 * @param time milliseconds from now
	 */
	public void setDelayTime(long time) {
		// Stores an absolute deadline, so getDelay shrinks as time passes and reaches zero or less
		// once the task is due.
		delayTime = System.currentTimeMillis() + time;
	}

	@Override
	public long getDelay(TimeUnit unit) {
		// Example: a deadline 1500 ms away gives 1 when asked in SECONDS, because convert
		// truncates.
		return unit.convert(delayTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
	}

	@Override
	public int compareTo(Delayed o) {
		long diff = getDelay(TimeUnit.MILLISECONDS) - o.getDelay(TimeUnit.MILLISECONDS);
		// Uses only the sign of the long difference; casting the difference to int could overflow
		// for large gaps.
		return diff < 0 ? -1 : diff > 0 ? 1 : 0;
	}
}
