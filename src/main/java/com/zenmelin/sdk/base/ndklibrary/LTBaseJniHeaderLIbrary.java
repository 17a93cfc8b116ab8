/*
 * Declares static native entry points from the ltbaseheader library, which is loaded when the
 * class first initialises: an init call taking the app's AssetManager, a request signer taking a
 * string and a timestamp, and a nonce builder.
 */
package com.zenmelin.sdk.base.ndklibrary;

import android.content.res.AssetManager;

public class LTBaseJniHeaderLIbrary{
    
    static {

		System.loadLibrary("ltbaseheader");
    }

    /**
     * 
     *本地C方法初始化
     *
     */
    public native static String jniInit(AssetManager  assetManager);
    
    /**
     * 
     * 获取网络请求的签名。
     * 
     * @param str 网络请求的字符串
     * @param time 时间戳
     * @return 签名字符串。
     */
    public native static String getReqSign(AssetManager  assetManager, String str,long time);
    
    /**
     * 
     * 获取网络请求的 nonce。
     * 
     * @param key 密钥
     */
    public native static String getNonce(String nonceType,String jsonData,String key);
    
}
