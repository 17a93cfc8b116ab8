/*
 * Runs one request per call. It picks the socket client by URL scheme, sends GET when data is null
 * and a UTF-8 POST otherwise, and adds the caller's headers plus three network-type headers.
 * Exceptions are caught and turned into mErrorCode, after which the method returns null or simply
 * returns. The three public methods differ only in their result: trimmed UTF-8 text, raw bytes, or
 * a file written by the client with progress sent to a Handler.
 */
package com.zenmelin.sdk.utils.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.zenmelin.sdk.utils.Log.Logs;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class LTHttpGoHttp {
	public static final String TAG = "lt_http";
	private LTHttpClient client;
	private Context mContext;
	/**
	 * Reset to 0 at the start of every request and set to one of the codes below on failure, so 0
	 * after a call means it succeeded.
	 */
	private int mErrorCode = 0;
	private static final int mErrorUrl = 1;
	private static final int mErrorUnsupportedEncoding = 2;
	private static final int mErrorUnknownHost = 3;
	private static final int mErrorIO = 4;
	private static final int mErrorTimeOut = 5;
	private static final int mErrorOther = 1000;
	/**
	 * 0 keeps the client's own timeout; any other value is passed to the client before the call.
	 */
	private int TimeOut = 0;

	public LTHttpGoHttp(Context con) {
		this.mContext = con;
	}

	public void SetTimeOut(int timeout) {
		this.TimeOut = timeout;
	}

	@SuppressLint("DefaultLocale")
	public String Get_HttpString(String url, String data, boolean des,
			boolean postparam, HashMap<String, String> header, int actionid) {
		mErrorCode = 0;
		// header must not be null, because it is copied through the HashMap constructor.
		HashMap<String, String> mapheader = new HashMap<String, String>(header);

		if (url == null || url.equals("")) {
			mErrorCode = mErrorUrl;
			Logs.e(TAG, "LTHttpGoHttp, mErrorCode == "+mErrorCode+", url == "+url);
			return null;
		}

		if (data != null) {
			Logs.i(TAG, "*********************Go_HttpConnect data********************");
			Logs.i(TAG, data);
			Logs.i(TAG, "************************************************************");
		}

		String res = null;
		byte[] b = null;

		// 创建新请求
		if (url.toUpperCase().startsWith("HTTPS"))
			client = new LTHttpSSLClientProxy(mContext);
		else
			client = new LTHttpClientProxy();
		// HTTPS, in any letter case, selected LTHttpSSLClientProxy built with the context; update
		// must run before any setHeader.
		client.update(url);
		if (data == null)
			client.SetGet();
		else {
			try {
				client.setPostValue(data.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				mErrorCode = mErrorUnsupportedEncoding;
				Logs.e(TAG, "LTHttpGoHttp, mErrorCode == "+mErrorCode);
				return null;
			}
			// Content-Type is set before the caller's headers, so a caller-supplied Content-Type
			// replaces it.
			if (postparam) {
				client.setHeader("Content-Type",
						"application/x-www-form-urlencoded");
			} else {
				client.setHeader("Content-Type", "text/plain");
			}
		}
		Logs.i(TAG, "LTHttpGoHttp, Get_HttpString URL = " + url
				+ " mapheader  == " + mapheader.toString());

		/** 如果有参数需要添加 */
		if (mapheader != null && mapheader.size() > 0) {
			Set<Map.Entry<String, String>> entrySet = mapheader.entrySet();
			Iterator<Map.Entry<String, String>> it = entrySet.iterator();
			while (it.hasNext()) {
				Map.Entry<String, String> entry = it.next();
				client.setHeader(entry.getKey(), entry.getValue());
			}
		}

		// getNetType runs first and refreshes _strTypeName and _strSubTypeName, which the next two
		// lines read. These network headers come last and replace caller headers that have the
		// same names.
		client.setHeader("workNetType", getNetType(mContext));
		client.setHeader("netWorkTypeName", this._strTypeName);
		client.setHeader("networkSubType", this._strSubTypeName);

		if (this.TimeOut != 0) {
			Logs.i(TAG, "LTHttpGoHttp, TimeOut == "+this.TimeOut);
			client.SetTimeOut(this.TimeOut);
		}

		// UnknownHostException and SocketTimeoutException are IOExceptions, so they must be caught
		// before IOException to get their own codes; every failure also closes the socket.
		try {
			b = client.call();
		} catch (UnknownHostException e) {
			e.printStackTrace();
			mErrorCode = mErrorUnknownHost;
			Logs.e(TAG, "e == "+e);
			client.isClose();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			mErrorCode = mErrorTimeOut;
			Logs.e(TAG, "e == "+e);
			client.isClose();
		} catch (IOException e) {
			e.printStackTrace();
			mErrorCode = mErrorIO;
			Logs.e(TAG, "e == "+e);
			client.isClose();
		} catch(Exception e){
			e.printStackTrace();
			mErrorCode = mErrorOther;
			Logs.e(TAG, "e == "+e);
			client.isClose();
		}

		if (mErrorCode != 0) {
			Logs.e(TAG, "LTHttpGoHttp, mErrorCode == "+mErrorCode+", url == "+url);
			return null;
		}

		try {
			// The body is decoded as UTF-8 and trimmed, so a whitespace-only body gives an empty
			// string, not null.
			if (b != null)
				res = new String(b, "UTF-8").trim();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			mErrorCode = mErrorUnsupportedEncoding;
			Logs.e(TAG, "LTHttpGoHttp, mErrorCode == "+mErrorCode+", url == "+url);
			return null;
		}

		if (res != null) {
			Logs.i(TAG, "**************************Go_HttpConnect结果******************");
			Logs.i(TAG, res);
			Logs.i(TAG, "**************************************************************");
		}
		return res;
	}

	/**
	 * @param url
	 *            地址
	 * @return byte[] 返回的值
	 */
	@SuppressLint("DefaultLocale")
	public byte[] Get_HttpBytes(String url, String data, boolean des,
			boolean postparam, HashMap<String, String> header, int actionid) {
		// Follows the same request flow as Get_HttpString, but returns the body bytes undecoded
		// and does not log the exception text.
		mErrorCode = 0;
		HashMap<String, String> mapheader = new HashMap<String, String>(header);
		if (url == null || url.equals("")) {
			mErrorCode = mErrorUrl;
			Logs.e(TAG, "LTHttpGoHttp, mErrorCode == "+mErrorCode);
			return null;
		}

		if (data != null) {
			Logs.i(TAG, "*********************Go_HttpConnect data********************");
			Logs.i(TAG, data);
			Logs.i(TAG, "************************************************************");
		}

		byte[] b = null;

		// 创建新请求
		if (url.toUpperCase().startsWith("HTTPS"))
			client = new LTHttpSSLClientProxy(this.mContext);
		else
			client = new LTHttpClientProxy();

		client.update(url);
		if (data == null)
			client.SetGet();
		else {
			try {
				client.setPostValue(data.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
				mErrorCode = mErrorUnsupportedEncoding;
				Logs.e(TAG, "LTHttpGoHttp, mErrorCode == "+mErrorCode);
				return null;
			}
			if (postparam) {
				client.setHeader("Content-Type",
						"application/x-www-form-urlencoded");
			} else {
				client.setHeader("Content-Type", "text/plain");
			}
		}
		if (mapheader != null && mapheader.size() > 0) {
			Set<String> set = mapheader.keySet();
			Iterator<String> iterator = set.iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				client.setHeader(key, mapheader.get(key));
			}
		}

		client.setHeader("workNetType", getNetType(mContext));
		client.setHeader("netWorkTypeName", this._strTypeName);
		client.setHeader("networkSubType", this._strSubTypeName);
		// 设置超时值
		if (this.TimeOut != 0) {
			Logs.i(TAG, "LTHttpGoHttp, TimeOut == "+this.TimeOut);
			client.SetTimeOut(this.TimeOut);
		}
		try {
			b = client.call();
		} catch (UnknownHostException e) {
			e.printStackTrace();
			mErrorCode = mErrorUnknownHost;
			client.isClose();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			mErrorCode = mErrorTimeOut;
			client.isClose();
		} catch (IOException e) {
			e.printStackTrace();
			mErrorCode = mErrorIO;
			client.isClose();
		} catch(Exception e){
			e.printStackTrace();
			mErrorCode = mErrorOther;
			client.isClose();
		}

		if (mErrorCode != 0) {
			Logs.e(TAG, "LTHttpGoHttp, mErrorCode == "+mErrorCode);
			return null;
		}

		return b;
	}

	/**
	 * Streams the body into loadFileUrl through the client's file call, posting progress to
	 * mHandlerLoading. The outcome shows only in mErrorCode, and a non-form POST body is sent as
	 * application/octet-stream.
	 */
	@SuppressLint("DefaultLocale")
	public void downLoadFiles(String url, String data, boolean postparam,
			HashMap<String, String> header, File loadFileUrl,
			Handler mHandlerLoading, int actionid) {
		mErrorCode = 0;
		HashMap<String, String> mapheader = new HashMap<String, String>(header);
		if (url == null || url.equals("")) {
			mErrorCode = mErrorUrl;
			Logs.e(TAG, "LTHttpGoHttp, mErrorCode == "+mErrorCode);
			return;
		}

		if (data != null) {
			Logs.i(TAG, "*********************Go_HttpConnect data********************");
			Logs.i(TAG, data);
			Logs.i(TAG, "************************************************************");
		}
		// 创建新请求
		if (url.toUpperCase().startsWith("HTTPS"))
			client = new LTHttpSSLClientProxy(mContext);
		else
			client = new LTHttpClientProxy();
		client.update(url);
		if (data == null)
			client.SetGet();
		else {
			try {
				client.setPostValue(data.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				mErrorCode = mErrorUnsupportedEncoding;
				Logs.e(TAG, "LTHttpGoHttp, mErrorCode == "+mErrorCode);
				return;
			}
			if (postparam) {
				client.setHeader("Content-Type",
						"application/x-www-form-urlencoded");
			} else {
				client.setHeader("Content-Type", "application/octet-stream");
			}
		}

		if (mapheader != null && mapheader.size() > 0) {
			Set<String> set = mapheader.keySet();
			Iterator<String> iterator = set.iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				client.setHeader(key, mapheader.get(key));
			}
		}

		client.setHeader("workNetType", getNetType(mContext));
		client.setHeader("netWorkTypeName", this._strTypeName);
		client.setHeader("networkSubType", this._strSubTypeName);

		if (this.TimeOut != 0) {
			Logs.i(TAG, "LTHttpGoHttp go_http, TimeOut == "+this.TimeOut);
			client.SetTimeOut(this.TimeOut);
		}

		try {
			client.call(loadFileUrl, mHandlerLoading);
		} catch (UnknownHostException e) {
			e.printStackTrace();
			mErrorCode = mErrorUnknownHost;
			client.isClose();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
			mErrorCode = mErrorTimeOut;
			client.isClose();
		} catch (IOException e) {
			e.printStackTrace();
			mErrorCode = mErrorIO;
			client.isClose();
		} catch(Exception e){
			e.printStackTrace();
			mErrorCode = mErrorOther;
			client.isClose();
		}

		if (mErrorCode != 0) {
			Logs.e(TAG, "LTHttpGoHttp, mErrorCode == "+mErrorCode);
			return;
		}
	}

	/**
	 * 工作网络类型
	 */
	private String _strTypeName = "";
	/**
	 * Both fields are written only by getNetType and keep their earlier values when no network is
	 * connected.
	 */
	private String _strSubTypeName = "";

	/**
	 * 获取网络类型
	 * 
	 * @param context
	 * @return
	 */
	private String getNetType(Context context) {
		// Returns "1" for Wi-Fi, "2" for mobile, and "0" for any other connected type, no active
		// network or a null context; the sub-type is set to empty for Wi-Fi.
		if (context == null)
			return "0";

		String strNetworkType = "0";
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			this._strTypeName = networkInfo.getTypeName();
			Logs.i(TAG, "_strTypeName == "+this._strTypeName);
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				strNetworkType = "1";
				this._strSubTypeName = "";
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				strNetworkType = "2";
				this._strSubTypeName = networkInfo.getSubtypeName();
			} else {
				this._strSubTypeName = networkInfo.getSubtypeName();				
			}
			Logs.i(TAG, "_strSubTypeName == "+this._strSubTypeName);
		}

		return strNetworkType;
	}
}
