/*
 * Sends one HTTPS request over a raw SSLSocket, either to the host in the URL or to a proxy set
 * with setProxy, and returns the response body as bytes. update parses the URL into host, connect
 * target, port and path, and creates the request header map, so it must run before setHeader or
 * call. setPostValue and SetGet choose the method and body. call opens the socket, checks the
 * server certificate with the platform default trust manager and the hostname with the default
 * verifier, writes the HTTP/1.0 request built by getHeader, parses the status and headers, and
 * follows a 301/302 by re-parsing the Location and calling itself.
 */
package com.zenmelin.sdk.utils.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.zenmelin.sdk.utils.Log.Logs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Principal;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class LTHttpSSLClientProxy extends LTHttpClient{
	public static final String TAG = "lt_https";
	/**
	 * Path part of the address, from the first slash after the host; empty when the address has no
	 * path.
	 */
	private String URL;
	/**
	 * Name the socket connects to and the name hostname verification checks; with no proxy, Host
	 * without its port.
	 */
	private String proxy;
	/**
	 * host[:port] exactly as written in the address; sent as the Host header, sent as
	 * X-Online-Host through a proxy, and used to resolve relative redirects.
	 */
	private String Host;
	private String Type = "GET";
	/**
	 * Port of the socket connection: 443 unless the address or setProxy gives one.
	 */
	private int posts;
	/**
	 * Request headers; created in init and kept across redirects, so headers set earlier are sent
	 * again.
	 */
	private ConcurrentHashMap<String, String> ht;
	/**
	 * Response headers keyed by upper-cased name, rebuilt by setRepHeader for each response.
	 */
	private ConcurrentHashMap<String, String> htRep;
	/**
	 * Once set by setProxy, init stops overwriting proxy and posts, so redirected requests also go
	 * through the proxy.
	 */
	private boolean isProxy;
	private SSLSocket socket ;
	private int TimeOut = 30 * 1000;
	/**
	 * Request body; null means a GET and a Content-Length of 0.
	 */
	private byte[] postss = null;
	
	public LTHttpSSLClientProxy(Context con){
	}
	
	@Override
	public void update(String url){
		init(url);
	}
	
	@SuppressLint("DefaultLocale")
	private void init(String url){
		Logs.i(TAG, "LTHttpSSLClientProxy, url == "+url);
		//将url中的 &amp; 替换成 & 符号。
		url = url.replaceAll("&amp;", "&");
		if(url.toUpperCase().startsWith("HTTPS://")) url = url.substring(8);
		//在取URI的时候，/之前的内容为head，之后的内容才为URI
		int index = url.indexOf("/");
		//考虑到根目录的问题，就是Head中没有/也是可以的，等效于根目录
		if(index <= 0)index = url.length();
		// With no slash, or a slash at position 0, index is the full length, so everything is
		// taken as the host and URL is empty.
		Host = url.substring(0, index);
		if(!isProxy){
			proxy = Host;
			posts = 443;
			if(Host.indexOf(":")  > -1){
				proxy = Host.substring(0, Host.indexOf(":"));
				// parseInt throws NumberFormatException if the text after the colon is not a
				// number.
				posts = Integer.parseInt(Host.substring(Host.indexOf(":") + 1));
			}
		}
		URL = url.substring(index);
		if(ht == null) ht = new ConcurrentHashMap<String, String>();
		// put replaces any Host from an earlier call, so after a redirect the header names the new
		// host.
		ht.put("Host", Host);
	}
	
	@Override
	public void setPostValue(byte[] bs){
		postss = bs;
		// The body length is written as Content-Length by getHeader.
		Type = "POST";
	}
	
	@Override
	public void SetGet(){
		postss = null;
		Type = "GET";
	}
	
	@Override
	public void SetTimeOut(int t){
		TimeOut = t;
	}

	@Override
	public void setProxy(String nproxy, int port){
		// Only the connect target changes; Host keeps the address's host and is also sent as
		// X-Online-Host.
		posts = port;
		proxy = nproxy;
		isProxy = true;
	}
	
	//设置请求头
	@Override
	public void setHeader(String key, String val) {
		// ht is created in init, so update must have run first.
		ht.put(key, val);
	}
	
	/**
	 * Builds the request text: request line, every header, a Content-Length and a blank line.
	 * Example: a GET of "/a" to host "h" gives "GET /a HTTP/1.0\r\nHost: h\r\nContent-Length:
	 * 0\r\n\r\n". Header order follows ConcurrentHashMap iteration, not insertion order.
	 */
	private String getHeader(){
		// Stored in ht, so the header stays for later calls on this object.
		if(isProxy)	setHeader("X-Online-Host", Host);
		
		StringBuffer command = new StringBuffer(Type).append(" ").append(URL).append(" HTTP/1.0").append("\r\n");
		//遍历请求头，逐行写入
		Set<Map.Entry<String, String>> entrySet = ht.entrySet();
		for(Map.Entry<String, String> entry : entrySet) {
			command.append(entry.getKey()).append(": ").append(entry.getValue()).append("\r\n");;
		}
		
		if(postss != null){
			command.append("Content-Length").append(": ").append(postss.length).append("\r\n");
		}else{
			command.append("Content-Length").append(": ").append(0).append("\r\n");
		}
		command.append("\r\n");
		String str = command.toString();
		Logs.i(TAG, "//////////////////set header start///////////////////");
		Logs.i(TAG, str);
		Logs.i(TAG, "//////////////////set header end///////////////////");
		return str;
	}
	
	@Override
	public void isClose() {
		// Close errors are only logged; call invokes this on each path that ends the connection.
		if(socket != null && !socket.isClosed()){
			try {
				socket.close();
			} catch (IOException ex) {
                Logs.i(TAG, "Close Socket is error, ex == "+ex);
            }
		}
	}
	
	/**
	 * Runs one request and, on a redirect, a nested call for the new address. Returns null when
	 * the response has no body bytes. Throws IOException for a status of 400 or more, for an
	 * unsupported redirect target, and when the hostname check fails.
	 */
	@SuppressLint("TrulyRandom")
	@Override
	public byte[] call() throws UnknownHostException, IOException
			,SocketTimeoutException, Exception {
		int iss = 0;
		boolean isHeader = true;
		byte[] b = null;
		Vector<String> v = new Vector<String>();
		StringBuffer sbs = new StringBuffer();
		
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		
		Logs.i(TAG, "create new socket");
		SSLContext  context = SSLContext.getInstance("SSL");
        // The server side of TrustAnyTrustManager defers to the system default trust manager, so
        // an untrusted certificate fails the handshake.
        context.init(null, new TrustManager[]{new TrustAnyTrustManager()}, new SecureRandom());
        SSLSocketFactory  factory = context.getSocketFactory();

        socket = (SSLSocket)factory.createSocket(proxy, posts);
        socket.setTcpNoDelay(true);
        socket.setSoTimeout(TimeOut);
        // The handshake is started here so the session exists for the hostname check that follows.
        socket.startHandshake();
        SSLSession session = socket.getSession();
        // The name checked is proxy, which is the target host without a port when no proxy is set,
        // or the proxy's name when one is.
        if(!HttpsURLConnection.getDefaultHostnameVerifier().verify(proxy, session)){
            isClose();
            throw new SSLPeerUnverifiedException("Hostname " + proxy + " not verified");
        }

        InputStream  is = socket.getInputStream();
        OutputStream os = socket.getOutputStream();
        
        // getBytes uses the platform default charset for header text.
        byte[] cmd = getHeader().getBytes();
        os.write(cmd, 0, cmd.length);
		if(postss != null){
			os.write(postss, 0, postss.length);
		}
		os.flush();
		// Reads one byte at a time so nothing past the blank line that ends the headers is
		// consumed. '\r' is dropped, '\n' ends a line, and an empty line ends the header block. If
		// the stream ends first, setRepHeader is not called.
		while(isHeader){
			iss = is.read();
			if(iss <= -1) break;
			if(iss == '\r'){
				// donothing
			}else if(iss == 10){
				if(sbs.toString().equals("")){
					isHeader = false;
					setRepHeader(v);
				}else{
					isHeader = true;
					v.addElement(sbs.toString());
					sbs = new StringBuffer();
				}
			}else{
				// Each byte becomes one char, so header bytes above 127 are not decoded as UTF-8.
				sbs.append((char)iss);
			}
		}
		
		int Contentlength = 0;
		// Keys are upper-cased in setRepHeader, hence the upper-case lookup; a non-numeric value
		// makes parseInt throw.
		if(htRep != null && htRep.containsKey("CONTENT-LENGTH")){
			String ContentLength = htRep.get("CONTENT-LENGTH");
			if(!TextUtils.isEmpty(ContentLength))
				Contentlength = Integer.parseInt(ContentLength);
		}
		
		// The nested call replaces the socket field and closes its own streams; this call's
		// streams are closed below. bos stays empty on this branch, so the nested result in b is
		// returned.
		if(getCode(v) == 301 || getCode(v) == 302){
			Logs.i(TAG, "302 moved");
			String location = resolveLocation(htRep != null ? htRep.get("LOCATION") : null);
			if(location == null){
				isClose();
				throw new IOException("Redirect location not supported");
			}
			init(location);
			b = call();
		}else if(getCode(v) >= 400){
			// An error page is no answer: the request fails.
			isClose();
			throw new IOException("HTTP status " + getCode(v));
		}else{
			// Reads in 256-byte chunks until end of stream, or, when Content-Length is positive,
			// until at least that many bytes are collected.
			int l = -1;
			byte[] tmp = new byte[256];
			while ((l = is.read(tmp)) != -1) {
				bos.write(tmp, 0, l);
				if(Contentlength > 0){
					if(bos.size() >= Contentlength) break;
				}
			}
		}
		os.close();
		is.close();
		isClose();
		
		if(bos.size()>0) b = bos.toByteArray();
		bos.close();
		
		Logs.i(TAG, "LTHttpSSLClientProxy call  end");
		return b;
	}

	/**
	 * Reads the status from the second space-separated token of the first line, e.g. "HTTP/1.1 302
	 * Found" gives 302. With no lines it returns 404, which call treats as an error.
	 */
	private int getCode(Vector<String> v){
		if(v == null || v.size() < 1){
			return 404;
		}
		String[] st = v.elementAt(0).split(" ");
		return Integer.parseInt(st[1]);
	}
	
	/**
	 * Turns a Location value into the form init expects. Returns null when it is missing or not
	 * an https address.
	 */
	@SuppressLint("DefaultLocale")
	private String resolveLocation(String location){
		if(location == null) return null;
		if(location.startsWith("//")) return "https:" + location;
		// Example: "/b" with Host "h:8443" gives "h:8443/b", which init reads as host and path.
		if(location.startsWith("/")) return Host + location;
		if(location.indexOf("://") < 0){
			int slash = URL.lastIndexOf('/');
			// Relative to the current directory: with URL "/a/c" the last slash is at 2, so "d"
			// becomes Host + "/a/d"; an empty URL gives Host + "/d".
			return Host + (slash < 0 ? "/" : URL.substring(0, slash + 1)) + location;
		}
		// Any scheme other than https yields null, and call then throws.
		return location.toUpperCase().startsWith("HTTPS://") ? location : null;
	}

	@SuppressLint("DefaultLocale")
	private void setRepHeader(Vector<String> v){
		htRep = new ConcurrentHashMap<String, String>();
		Logs.i(TAG, "////////////////////setRepHeader is start///////////////");
		Logs.i(TAG, v.elementAt(0));
		for(int i=1; i<v.size(); i++ ){
			String d = v.elementAt(i);
			Logs.i(TAG, d);
			int index = d.indexOf(": ");
			if(index > -1){
				String key = d.substring(0, index).toUpperCase();
				String value = d.substring(index+2);
				htRep.put(key, value);
			}
		}
		Logs.i(TAG, "///////////////////setRepHeader is end//////////////////");
	}

	@Override
	public void call(File file, Handler handler) throws Exception {
	}
	
	/**
	 * Client certificates are only logged. Server certificates are checked by the system default
	 * X509TrustManager, looked up once and cached.
	 */
	class TrustAnyTrustManager implements X509TrustManager {
		private X509TrustManager defaultTrustManager;

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
			Logs.i(TAG, " checkClientTrusted");
			if(null != chain) {
				for(int k=0; k<chain.length; k++) {
					X509Certificate cer = chain[k];
					print(cer);
				}
			}
		}

		//服务端证书交由系统默认的信任管理器校验
		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType)
				throws CertificateException {
			getDefaultTrustManager().checkServerTrusted(chain, authType);
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			Logs.i(TAG, "get acceptedissuer");
			return null;
		}

		/**
		 * init with a null KeyStore loads the system's default trust store, and the first
		 * X509TrustManager returned is used. Lookup failures become CertificateException, which
		 * fails the handshake.
		 */
		private X509TrustManager getDefaultTrustManager() throws CertificateException {
			if(defaultTrustManager == null){
				try {
					TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
					tmf.init((KeyStore) null);
					for(TrustManager tm : tmf.getTrustManagers()){
						if(tm instanceof X509TrustManager){
							defaultTrustManager = (X509TrustManager) tm;
							break;
						}
					}
				} catch (GeneralSecurityException e) {
					throw new CertificateException(e);
				}
				if(defaultTrustManager == null){
					throw new CertificateException("No default X509TrustManager");
				}
			}
			return defaultTrustManager;
		}
    }
    
	/**
	 * Logs version, signature algorithm, type, key algorithm, serial number and issuer of one
	 * certificate.
	 */
	private void print(X509Certificate cer) {
		int version=cer.getVersion();    
		String sinname=cer.getSigAlgName(); 
		String type=cer.getType();
    	String algorname=cer.getPublicKey().getAlgorithm(); 
    	BigInteger serialnum=cer.getSerialNumber();
    	Principal principal = cer.getIssuerDN();
    	String principalname = principal.getName();
    	Logs.i(TAG, "version=" +
    			""+version+", sinname="+sinname+", type="+type +
    			", algorname="+algorname+", serialnum="+serialnum +
    			", principalname="+principalname);
	}
}
