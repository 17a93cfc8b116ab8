package com.zenmelin.sdk.utils.net;

/**
 * 发送请求操作类
 * 
 */
public class LTHttp {
	/**
	 * 发送json请求
	 * 
	 * @param url
	 *            请求地址
	 * @param json
	 *            json数据
	 * @param responseDataListener
	 *            结果回调监听
	 */
	public static void sendJsonRequest(String url, String json,
			LTResponseDataListener responseDataListener) {

		// Default request settings: POST, 6 s connect timeout, 3 s read timeout.
		LTHttpRequest request = new LTHttpRequest();
		LTICallBackListener callBackListener = new LTCallBackListener(
				responseDataListener);
		// The task is queued and this method returns at once. The result arrives later on the main
		// thread.
		LTHttpTask ht = new LTHttpTask(url, json, request, callBackListener);

		LTThreadPoolManage.getInstance().addTask(ht);

	}

	/**
	 * 发送json请求
	 * 
	 * @param url
	 *            请求地址
	 * @param request
	 *            请求对象，在LTHttpRequest中可以配置自己所需要的东西
	 * @param json
	 *            json数据
	 * @param responseDataListener
	 *            结果回调监听
	 */
	public static void sendJsonRequest(String url, LTHttpRequest request,
			String json, LTResponseDataListener responseDataListener) {

		// The caller's request keeps its own method, timeouts and headers.
		LTICallBackListener callBackListener = new LTCallBackListener(
				responseDataListener);
		LTHttpTask ht = new LTHttpTask(url, json, request, callBackListener);

		LTThreadPoolManage.getInstance().addTask(ht);

	}
}
