/*
 * Sends an HTTP/1.0 request over a plain Socket, either to the URL's host or to a configured
 * proxy, and returns the response body as bytes or writes it to a file while posting progress to a
 * Handler. update parses a URL into the Host header, request path and connect target. The setters
 * change the method, body, timeout, proxy and headers, and getHeader reads them when a call runs.
 * Each call sends the request, reads header lines until the blank line, follows 301/302 through
 * Location by recursing, throws on 400 or above, and otherwise reads until end of stream.
 */
package com.zenmelin.sdk.utils.http;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.zenmelin.sdk.utils.Log.Logs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class LTHttpClientProxy extends LTHttpClient {
	public static final String TAG = "lt_http";
	private Socket socket;
	private String URL, Host;
	private String Type = "GET", proxy;
	/**
	 * Port used for the connection: the URL's port (default 80), or the proxy port once setProxy
	 * has run.
	 */
	private int posts;
	private Hashtable<String, String> ht, htRep;
	private boolean isProxy;
	// 超时值
	private int TimeOut = 30 * 1000;
	/**
	 * Request body; null means no body and a Content-Length of 0.
	 */
	private byte[] postss = null;

	@Override
	public void update(String url) {
		init(url);
	}

	@SuppressLint("DefaultLocale")
	private void init(String url) {
		Logs.i(TAG, "LTHttpClientProxy, url == "+url);

		url = url.replaceAll("&amp;", "&");
		if (url.startsWith("/")) {
			URL = url;
			return;
		}
		if (url.toUpperCase().startsWith("HTTP://"))
			url = url.substring(7);
		int index = url.indexOf("/");
		if (index <= 0)
			index = url.length();
		Host = url.substring(0, index);
		// With a proxy set, the socket still goes to the proxy and only the Host header follows
		// the URL.
		if (!this.isProxy) {
			proxy = Host;
			posts = 80;
			if (Host.indexOf(":") > -1) {
				proxy = Host.substring(0, Host.indexOf(":"));
				posts = Integer.parseInt(Host.substring(Host.indexOf(":") + 1));
			}
		}
		URL = url.substring(index);
		// ht is created only here, so setHeader needs a prior update or call.
		if (ht == null)
			ht = new Hashtable<String, String>();
		ht.put("Host", Host);
	}

	public void setPostValue(byte[] bs) {
		postss = bs;
		Type = "POST";
	}

	public void SetGet() {
		postss = null;
		Type = "GET";
	}

	public void SetTimeOut(int timeout) {
		this.TimeOut = timeout;
	}

	public void setProxy(String proxys, int port) {
		this.posts = port;
		this.proxy = proxys;
		isProxy = true;
	}

	public void setHeader(String key, String value) {
		ht.put(key, value);
	}

	/**
	 * Header order follows Hashtable key enumeration, not insertion order.
	 */
	private String getHeader() {
		if (isProxy)
			setHeader("X-Online-Host", this.Host);
		StringBuffer command = new StringBuffer(Type).append(" ").append(URL)
				.append(" HTTP/1.0").append("\r\n");
		Enumeration<String> elements = ht.keys();
		while (elements.hasMoreElements()) {
			String key = elements.nextElement();
			String value = ht.get(key);
			command.append(key).append(": ").append(value).append("\r\n");
		}
		if (postss != null) 
			command.append("Content-Length").append(": ")
					.append(postss.length).append("\r\n");
		else
			command.append("Content-Length").append(": ").append(0)
					.append("\r\n");
		command.append("\r\n");
		String str = command.toString();

		Logs.i(TAG, "//////////////////set header start///////////////////");
		Logs.i(TAG, str);
		Logs.i(TAG, "//////////////////set header end///////////////////");
		return str;
	}

	@Override
	public void isClose() {
		// A close failure is only logged, so callers are never interrupted by it.
		if (this.socket != null && !this.socket.isClosed()) {
			try {
				socket.close();
			} catch (IOException ex) {
				Logs.i(TAG, "Close Socket is error, ex == "+ex);
			}
		}
	}

	public byte[] call() throws UnknownHostException, IOException,
			SocketTimeoutException, Exception {
		Vector<String> v = new Vector<String>();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// 创建连接
		Logs.i(TAG, "create new socket");
		socket = new Socket();
		socket.setTcpNoDelay(true);
		socket.setSoTimeout(TimeOut);
		socket.connect(new InetSocketAddress(proxy, posts), TimeOut);
		InputStream is = socket.getInputStream();
		OutputStream os = socket.getOutputStream();
		byte[] cmd = getHeader().getBytes();
		os.write(cmd, 0, cmd.length);
		if (postss != null)
			os.write(postss, 0, postss.length);
		os.flush();
		// 读取http头
		int iss = 0;
		StringBuffer sbs = new StringBuffer();
		boolean isHeader = true;
		byte[] b = null;
		// '\r' is dropped so lines split on '\n' alone. Each byte is cast to char, so header bytes
		// above 127 are not decoded as UTF-8.
		while (isHeader && (iss = is.read()) > -1) {
			if (iss == '\r')
				continue;
			if (iss == '\n') {
				if (sbs.toString().equals("")) {
					isHeader = false;
					setRepHeader(v);
				} else {
					isHeader = true;
					v.addElement(sbs.toString());
					sbs = new StringBuffer();
				}
			} else
				sbs.append((char) iss);
		}
		// setRepHeader upper-cases keys, so Location is looked up as "LOCATION". The recursive
		// call opens its own socket, and its result becomes b, which skips toByteArray below.
		if (getCode(v) == 301 || getCode(v) == 302) {
			Logs.i(TAG, "302 moved");
			init(htRep.get("LOCATION"));
			b = call();
		} else if (getCode(v) >= 400) {
			// An error page is no answer: the request fails.
			isClose();
			throw new IOException("HTTP status " + getCode(v));
		} else {
			// 读取数据
			int l = -1;
			byte[] tmp = new byte[128];
			// HTTP/1.0 responses end when the server closes the connection, so reading to -1
			// collects the whole body.
			while ((l = is.read(tmp)) > -1)
				bos.write(tmp, 0, l);
		}

		os.close();
		is.close();
		isClose();

		// 谁调用的谁释放byte[]
		if (b == null)
			b = bos.toByteArray();
		
		Logs.i(TAG, "http call() bytes len == "+b.length);
		
		bos.close();
		return b;
	}

	/**
	 * 
	 * @return void
	 * @param file
	 * @param handler
	 *            (下载文件)
	 */
	public void call(File file, Handler handler)
			throws UnknownHostException, IOException, SocketTimeoutException,
			Exception {
		Vector<String> v = new Vector<String>();
		// 创建连接
		Logs.i(TAG, "create new socket");
		socket = new Socket();
		socket.setTcpNoDelay(true);
		socket.setSoTimeout(TimeOut);
		socket.connect(new InetSocketAddress(proxy, posts), TimeOut);
		InputStream is = socket.getInputStream();
		OutputStream os = socket.getOutputStream();
		byte[] cmd = getHeader().getBytes();
		os.write(cmd, 0, cmd.length);
		if (postss != null)
			os.write(postss, 0, postss.length);
		os.flush();
		// 读取http头
		int iss = 0;
		StringBuffer sbs = new StringBuffer();
		boolean isHeader = true;
		while (isHeader && (iss = is.read()) > -1) {
			if (iss == '\r')
				continue;
			if (iss == '\n') {
				if (sbs.toString().equals("")) {
					isHeader = false;
					setRepHeader(v);
				} else {
					isHeader = true;
					v.addElement(sbs.toString());
					sbs = new StringBuffer();
				}
			} else
				sbs.append((char) iss);
		}
		if (getCode(v) == 301 || getCode(v) == 302) {
			Logs.i(TAG, "302 moved");
			init(htRep.get("LOCATION"));
			this.call(file, handler);
		} else if (getCode(v) >= 400) {
			// An error page is not saved as the file.
			isClose();
			throw new IOException("HTTP status " + getCode(v));
		} else {
			// 读取数据
			FileOutputStream out = null;
			// The file is opened for appending only when Accept-Ranges is exactly "bytes"; any
			// other value, or no such header, truncates it.
			if (htRep.containsKey("ACCEPT-RANGES")) {
				String accept_ranges = htRep.get("ACCEPT-RANGES");
				if (accept_ranges != null) {
					if (accept_ranges.equals("bytes")) {
						out = new FileOutputStream(file, true);
					} else {
						out = new FileOutputStream(file);
					}
				} else {
					out = new FileOutputStream(file);
				}
			} else {
				out = new FileOutputStream(file);
			}
			int count = 0;
			int l = -1;
			byte[] tmp = new byte[128];
			while ((l = is.read(tmp)) > -1) {
				out.write(tmp, 0, l);
				count++;
				// A progress message goes out every 20 reads, at most 2560 bytes. arg1 holds the
				// file's length on disk cast to int, and one more message follows the loop.
				if (count == 20) {
					Message msg = new Message();
					msg.arg1 = (int) file.length();
					handler.sendMessage(msg);
					count = 0;
				}
			}
			Message msg = new Message();
			msg.arg1 = (int) file.length();
			handler.sendMessage(msg);
			out.close();
		}
		os.close();
		is.close();
		isClose();
	}

	// 获取响应状态码
	private int getCode(Vector<String> v) {
		if (v == null || v.size() < 1)
			return 404;
		String[] st = v.elementAt(0).split(" ");
		return Integer.parseInt(st[1]);
	}

	// 存储响应头
	@SuppressLint("DefaultLocale")
	private void setRepHeader(Vector<String> v) {
		this.htRep = new Hashtable<String, String>();
		Logs.i(TAG, "////////////////////setRepHeader is start///////////////");
		Logs.i(TAG, v.elementAt(0));
		for (int i = 1; i < v.size(); i++) {
			String line = v.elementAt(i);
			Logs.i(TAG, line);
			int index = line.indexOf(": ");
			if (index > -1) {
				String key = line.substring(0, index).toUpperCase();
				String value = line.substring(index + 2);
				htRep.put(key, value);
			}
		}
		Logs.i(TAG, "///////////////////setRepHeader is end//////////////////");
	}
}
