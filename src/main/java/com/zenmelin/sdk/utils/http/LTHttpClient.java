/*
 * Contract for the socket HTTP clients: set the URL with update, pick GET or a POST body, add
 * headers and a timeout, then call for the body bytes or a file download, and isClose to drop the
 * connection.
 */
package com.zenmelin.sdk.utils.http;

import android.os.Handler;

import java.io.File;

/***
 * HttpClient
 * 
 */
public abstract class LTHttpClient {
	public static final String TAG = "lt_http";

	public abstract void update(String url);

	public abstract void setPostValue(byte[] v);

	public abstract void SetGet();

	public abstract void SetTimeOut(int timeout);

	public abstract void setProxy(String proxy, int port);

	public abstract void setHeader(String key, String value);

	public abstract byte[] call() throws Exception;

	public abstract void call(File loadFileUrl, Handler mHandlerLoading) throws Exception;

	public abstract void isClose();
	
}
