/*
 * Hosts the image-update step. onCreate publishes itself in a static field and asks
 * LTOpServiceUpdateImageModel to start updateGameImage. The result that comes back to
 * onActivityResult is forwarded to LTOpServiceUpdateImage, and then the activity closes itself.
 */
package com.zenmelin.sdk.base.opservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zenmelin.sdk.utils.Log.Logs;

public class LTOpServiceActivity extends Activity {
	/**
	 * Static handle read elsewhere; LTOpServiceEntry, for example, passes it as the Context for
	 * LTOpServiceNet. It is null before onCreate and after closeOpServiceActivity.
	 */
	public static LTOpServiceActivity mOpService_Activity = null;
	
	public static LTOpServiceActivity getOpServiceActivity() {
		return mOpService_Activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
    // Set before updateGameImage so that code can already reach this activity; any exception
    // closes the activity immediately.
    mOpService_Activity = this;
    try {
       LTOpServiceUpdateImageModel.getInstance().updateGameImage();
    }catch (Exception e) {
       e.printStackTrace();
       Logs.e("LTBaseSDKLog", " LTOpServiceActivity onCreate e="+e);
       closeOpServiceActivity();
    }
	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {				
		return super.onKeyDown(keyCode, event);
	}
	
	@Override 
    protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		Logs.i("LTBaseSDKLog", " LTOpServiceActivity onActivityResult");
        LTOpServiceUpdateImage.getInstance().serviceActivityResult(requestCode, resultCode, data);
        closeOpServiceActivity();
    } 
	
	/**
	 * Finishes whichever instance the static field holds and clears it, then always resets the
	 * model's flag, even when no instance was held.
	 */
	public void closeOpServiceActivity() {
		if(mOpService_Activity != null) {
			 mOpService_Activity.finish();
			 mOpService_Activity = null;
		 }
		LTOpServiceUpdateImageModel.getInstance().setOpServiceActFlag(false);
	}
}
