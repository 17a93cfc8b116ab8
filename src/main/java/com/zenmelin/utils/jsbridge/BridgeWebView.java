/*
 * Passes messages both ways between Java and a page's script in a WebView. The page reaches Java
 * through the LTBase_Bridge object. Its send moves to the main thread, then either runs a handler
 * from mHandlers or completes a pending callback from mCallBacks. Java reaches the page by
 * evaluating an LTBaseBridge._handle call. The script that defines LTBaseBridge is injected by the
 * wrapping client after each page load, so anything sent before the first onPageFinished reaches a
 * page without LTBaseBridge.
 */
package com.zenmelin.utils.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 与 H5 页面互相调用的 WebView
 * 页面 -> SDK：LTBase_Bridge.send(handlerName, data, callbackId)
 * SDK -> 页面：LTBaseBridge._handle(handlerName, data, callbackId)
 * handlerName 为空表示对 callbackId 那次调用的回复；页面端脚本在每次 onPageFinished 时注入
 */
public class BridgeWebView extends WebView {

	/**
	 * Page half of the protocol. The early return keeps page handlers and pending callbacks when
	 * the script is injected again into the same document. Page calls number their ids p1, p2, and
	 * so on, apart from Java's n1, n2. With a name, _handle runs a registered page handler and
	 * sends its reply back with an empty name; with an empty name, it resolves and deletes the
	 * page's pending callback. Null data is sent as '' and other data as a string. The
	 * LTBaseBridgeReady event lets page code start once the bridge exists.
	 */
	private static final String BRIDGE_JS = "(function(){if(window.LTBaseBridge)return;var h={},c={},n=0;"
			+ "function s(a,d,i){LTBase_Bridge.send(a,d==null?'':String(d),i)}"
			+ "window.LTBaseBridge={registerHandler:function(a,f){h[a]=f},"
			+ "callHandler:function(a,d,f){var i='p'+(++n);c[i]=f;s(a,d,i)},"
			+ "_handle:function(a,d,i){var f;if(a){f=h[a];if(f)f(d,function(r){s('',r,i)})}else{f=c[i];delete c[i];if(f)f(d)}}};"
			+ "document.dispatchEvent(new Event('LTBaseBridgeReady'))})()";

	/**
	 * Lets runOnMain move work from the WebView's JavaScript thread onto the main thread.
	 */
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Java handlers by name, read on the main thread in JsInterface.send; registering the same
	 * name again replaces the earlier handler.
	 */
	private final Map<String, BridgeHandler> mHandlers = new HashMap<String, BridgeHandler>();
	/**
	 * Callbacks of Java-started calls that wait for the page's reply, keyed by callback id. Each
	 * is removed on the first reply, so a second reply with the same id is dropped.
	 */
	private final Map<String, CallBackFunction> mCallBacks = new HashMap<String, CallBackFunction>();
	/**
	 * Counter behind callHandler's n ids; the first call gets n1.
	 */
	private int mCallBackId = 0;

	public BridgeWebView(Context context) {
		super(context);
		init();
	}

	public BridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// The name must match what the injected script calls, LTBase_Bridge.send.
		addJavascriptInterface(new JsInterface(), "LTBase_Bridge");
		// This goes through the override below, so even the default client is wrapped and injects
		// the script.
		setWebViewClient(new WebViewClient());
	}

	public void registerHandler(String handlerName, BridgeHandler handler) {
		mHandlers.put(handlerName, handler);
	}

	public void callHandler(String handlerName, String data, CallBackFunction callBack) {
		// The page echoes this id with an empty handler name when it replies. A null callBack is
		// stored too, and its reply is then skipped by the null check in JsInterface.send.
		String callbackId = "n" + (++mCallBackId);
		mCallBacks.put(callbackId, callBack);
		send(handlerName, data, callbackId);
	}

	/** 宿主替换 WebViewClient 后仍由本类注入页面端脚本 */
	@Override
	public void setWebViewClient(WebViewClient client) {
		// A null client is passed on unwrapped, so no script is injected until a client is set
		// again.
		super.setWebViewClient(client == null ? null : new BridgeWebViewClient(client));
	}

	/**
	 * Runs r inline when already on the main thread, which keeps its order with the caller;
	 * otherwise it posts r to the end of the main queue.
	 */
	private void runOnMain(Runnable r) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			mMainHandler.post(r);
		}
	}

	private void send(String handlerName, String data, String callbackId) {
		// Each argument is quoted as a JSON string literal, which is also a valid JavaScript
		// string. For example, send(null, "true", "p1") yields
		// LTBaseBridge._handle("","true","p1"), and the page treats the empty name as a reply.
		final String js = "LTBaseBridge._handle(" + JSONObject.quote(handlerName) + "," + JSONObject.quote(data) + "," + JSONObject.quote(callbackId) + ")";
		runOnMain(new Runnable() {
			@Override
			public void run() {
				// WebView methods must be called on the UI thread, hence runOnMain; the script's
				// result is not read.
				evaluateJavascript(js, null);
			}
		});
	}

	/** 页面通过 addJavascriptInterface 得到的对象 */
	public class JsInterface {

		/**
		 * The WebView calls this on its own JavaScript thread. The work moves to the main thread
		 * so that handler lookups and handler calls happen there, as BridgeHandler states.
		 */
		@JavascriptInterface
		public void send(final String handlerName, final String data, final String callbackId) {
			runOnMain(new Runnable() {
				@Override
				public void run() {
					// An empty or null name marks the page's reply to an earlier callHandler, so
					// callbackId is one of the n ids.
					if (TextUtils.isEmpty(handlerName)) {
						CallBackFunction callBack = mCallBacks.remove(callbackId);
						if (callBack != null) {
							callBack.onCallBack(data);
						}
						return;
					}
					// A name with no registered handler is ignored, so the page's callback for
					// that call is never answered.
					BridgeHandler handler = mHandlers.get(handlerName);
					if (handler != null) {
						handler.handler(data, new CallBackFunction() {
							@Override
							public void onCallBack(String reply) {
								// The reply goes out with a null name, which send quotes to "",
								// and with the page's own p id, so the page's pending callback
								// fires.
								BridgeWebView.this.send(null, reply, callbackId);
							}
						});
					}
				}
			});
		}
	}

	/** 转发宿主 WebViewClient 覆写的方法，页面加载完成时先注入页面端脚本 */
	private class BridgeWebViewClient extends WebViewClient {

		/**
		 * The host's client, or the plain WebViewClient from init; it is never null, because
		 * setWebViewClient wraps only non-null clients.
		 */
		private final WebViewClient mClient;

		BridgeWebViewClient(WebViewClient client) {
			mClient = client;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// The script is injected before the host sees the event, so the host's onPageFinished
			// can already call LTBaseBridge.
			view.evaluateJavascript(BRIDGE_JS, null);
			mClient.onPageFinished(view, url);
		}

		/**
		 * Only the callbacks overridden here reach the host client; any other WebViewClient method
		 * runs the default in this wrapper.
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			mClient.onPageStarted(view, url, favicon);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return mClient.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			mClient.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
			mClient.onReceivedHttpError(view, request, errorResponse);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			mClient.onReceivedSslError(view, handler, error);
		}
	}
}
