/*
 * Performs one HTTP request with HttpURLConnection. The setters configure address, body, timeouts,
 * method, headers and listener before execute runs. execute sends the body with a JSON content
 * type. A 200 response is passed to onSuccess and any other status to onFailure. A 408 or 504
 * while count is above zero, and any exception, end in a RuntimeException, so the caller decides
 * whether to retry.
 */
package com.zenmelin.sdk.utils.net;

import com.zenmelin.sdk.utils.Log.Logs;

import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 *  发送网络请求的操作类
 */
public class LTHttpRequest implements LTIHttpRequest {

	//地址
	private String url;
	//数据
	private byte[] data;
	//如果连接超时 默认为6秒
	private int connectTime = 6*1000;
	//如果读取超时 默认为3秒
	private int reqTime = 3 * 1000;
	//请求方式
	private String reqMethod = "POST";
	//回调接口
	private LTICallBackListener mCallBackListener;
	//网络请求操作类
	private HttpURLConnection urlConnection;
	//存放header的键值对
	private HashMap<String, String> hreaderMap;
	
	@Override
	public void setUrl(String netUrl) {
		url = netUrl;
		
	}

	@Override
	public void setData(byte[] send) {
		data = send;
		
	}

	@Override
	public void setTimeOut(int time) {
		connectTime = time;
	}

	@Override
	public void setReqTime(int time) {
		reqTime = time;
	}

	@Override
	public void setRequestMethod(String type) {
		reqMethod = type;
	}

	@Override
	public void setListener(LTICallBackListener inListener) {
		mCallBackListener = inListener;
		
	}

	@Override
	public void setHeader(HashMap<String, String> hreaderMap) {
		this.hreaderMap = hreaderMap;
	}

	/**
	 * Runs synchronously on the caller's thread. The connection is disconnected in finally after
	 * the listener has run.
	 */
	@Override
	public void execute(int count) {
		Logs.e("LTBaseSDKLog", " executeexecuteexecuteexecute  >> = ");
		URL url = null;
		try {
			 url = new URL(this.url);
			 urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setConnectTimeout(connectTime);
			urlConnection.setUseCaches(false);
			urlConnection.setInstanceFollowRedirects(true);
			urlConnection.setReadTimeout(reqTime);
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);
			urlConnection.setRequestMethod(reqMethod);
			// Set before the custom headers, so an entry in hreaderMap with the same key replaces
			// it.
			urlConnection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
			
			//迭代设置请求头
			if(hreaderMap != null){
				for(String key : hreaderMap.keySet()){
					urlConnection.setRequestProperty(key, hreaderMap.get(key));
				}
			}
			
			urlConnection.connect();
			Logs.e("LTBaseSDKLog", " urlConnection.connect()  >> ");
			OutputStream out = urlConnection.getOutputStream();
			BufferedOutputStream bos = new BufferedOutputStream(out);
			// data must be set; a null body throws here and is reported as the RuntimeException
			// below.
			bos.write(data);
			bos.flush();
			out.close();
			bos.close();
			
			Logs.e("LTBaseSDKLog", " urlConnection.getResponseCode()  >> = "+urlConnection.getResponseCode());
			//成功的时候走这里
			if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
				InputStream inputStream = urlConnection.getInputStream();
				// LTCallBackListener reads the stream inside this call, before finally disconnects
				// the connection.
				mCallBackListener.onSuccess(inputStream);
			}else if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_CLIENT_TIMEOUT || urlConnection.getResponseCode() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT){
				//超时失败了来这里
				if(count > 0){
					// Thrown inside the try, so the catch below replaces it with its own
					// RuntimeException.
					throw new RuntimeException(" 超时失败了，重试几次");
				}else{
				mCallBackListener.onFailure(urlConnection.getResponseCode());
				}
			}else{
				//没有超时失败了来这里
				mCallBackListener.onFailure(urlConnection.getResponseCode());
			}
				
			
		} catch (Exception e) {
			// Catches everything in the try, including the timeout exception above and a
			// RuntimeException thrown by the listener.
			e.printStackTrace();
			 throw new RuntimeException("失败了");
		}finally {
			if(urlConnection != null){
				urlConnection.disconnect();
			}
		}
		
	}
	
}
