/*
 * Exposes static native methods from the dumpcrash library, which is loaded when the class first
 * initialises; callers pass a Context or strings and get strings back, some of them with an
 * explicit key.
 */
package com.zenmelin.sdk.base.ndklibrary;

import android.content.Context;

public class LTBaseJniLIbrary{
    
    static {
		System.loadLibrary("dumpcrash");
    }
    
    public native static String getapkinfo(Context mContext);
    public native static String geta(Context mContext);

    public native static String dataE(String str);
    public native static String dataD(String str);
    public native static String dataEDefKey(String str);
    public native static String dataEKey(String data,String key);
    public native static String dataDkey(String data,String key);
    
}
