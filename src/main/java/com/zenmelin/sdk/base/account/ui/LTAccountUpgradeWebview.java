/*
 * Reuses the login dialog, opened in a translucent fullscreen theme, but keeps its own cached
 * instance and open flag beside the login webview's.
 */
package com.zenmelin.sdk.base.account.ui;

import android.content.Context;

import com.zenmelin.sdk.base.jswebview.LTJsWebviewBase;

import org.json.JSONObject;

/**
 * @Description: 转正
 */
@Deprecated
public class LTAccountUpgradeWebview  extends LTAccountLoginWebview {

	private static LTAccountUpgradeWebview instance=null;
	public static  LTAccountUpgradeWebview getInstance(Context context) {
		synchronized (LTAccountUpgradeWebview.class) {   
			if(instance==null){
				instance=new LTAccountUpgradeWebview(context);   
			}
		}
		return instance;
	}
	
	/**
	 * Shadows the parent's isOpenStatus; show_webview checks this one and then the parent's.
	 */
	private boolean isOpenStatus=false;
	public LTAccountUpgradeWebview(Context context) {
		super(context,  android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
	}
	public LTAccountUpgradeWebview(Context context,LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback arg0 ) {
		super(context,  android.R.style.Theme_Translucent_NoTitleBar_Fullscreen,arg0);
	}
	
	@Override
	public void setWebview_Base_Close_callback(LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback mZenmeLin_Webview_Base_Close_callback) {
		super.setWebview_Base_Close_callback(mZenmeLin_Webview_Base_Close_callback);
	}

	
	@Override
	public void show_webview(String str,JSONObject jObject) {
		if(isOpenStatus){
			return;
		}
		super.show_webview(str,jObject);
	}
	

	@Override
	public void closeDialog() {
		// Runs the login closeDialog, which clears the parent's instance and may report a cancel,
		// then clears this class's own instance.
		super.closeDialog();
		isOpenStatus=false;	
		instance=null;	
	}
}
