/*
 * Adapts the request callback to the result listener. onSuccess reads the whole body into a String
 * on the calling thread, then posts the result to the main thread through a Handler. onFailure
 * posts only the status code. The listener may be null, in which case both callbacks are dropped.
 */
package com.zenmelin.sdk.utils.net;

import android.os.Handler;
import android.os.Looper;

import com.zenmelin.sdk.utils.Log.Logs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 回调数据的listener
 * 
 */
public class LTCallBackListener implements LTICallBackListener {

	private LTResponseDataListener mResponseDataListener;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public LTCallBackListener(LTResponseDataListener responseDataListener) {
		mResponseDataListener = responseDataListener;
	}

	@Override
	public void onSuccess(InputStream inputStream) {
		final String response = getContent(inputStream);
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mResponseDataListener != null)
					mResponseDataListener.onSuccess(response);
			}
		});
	}

	@Override
	public void onFailure(final int code) {
		mHandler.post(new Runnable() {

			@Override
			public void run() {
				if (mResponseDataListener != null)
					mResponseDataListener.onFailure(code);
			}
		});
	}

	/**
	 * Joins lines with "\n", so "\r\n" endings are normalized and a trailing newline is added. The
	 * default charset decodes the bytes. The stream is closed in every case; an IOException
	 * becomes a RuntimeException, so onSuccess throws and posts nothing.
	 */
	private String getContent(InputStream inputStream) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(
				inputStream));
		StringBuffer sb = new StringBuffer();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			Logs.i("LTBaseSDKLog", " getContent  sb  = " + sb);
		} catch (IOException e) {
			e.printStackTrace();
			// A body cut off while reading fails the request, as a failed connection does.
			throw new RuntimeException(e);
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

}
