/*
 * Posts Android toasts to the main thread through one lazily created LTToast, so makeText can be
 * called from any thread; setting the public static showToast to false turns every later call into
 * a no-op.
 */
package com.zenmelin.sdk.base.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class LTToast {
	private Handler mMainHandler = new Handler(Looper.getMainLooper());
	private static LTToast instance;
	public static boolean showToast = true;
	public static Context mContext;
	public static String mText;
	public static int mDuration;
	
	public static LTToast getInstance(){
		if( instance == null){
			synchronized (LTToast.class) {
				// The second null check inside the class lock keeps two racing threads from each
				// creating an instance.
				if ( instance == null){
					instance = new LTToast();
				}
			}
		}
		
		return instance;
	}


	/**
	 * Show toast on the main thread
	 */
	private void showMakeText(Context con, String text, int duration) {
		if (showToast == false) {
			return;
		}

		mContext = con;
		mText = text;
		mDuration = duration;
		
	    mMainHandler.post( new Runnable() {

			@Override
			public void run() {
				 Toast.makeText(mContext, mText, mDuration).show();
			}
	    });
	 
	}

	public static void makeText(Context con, String text, int duration) {
		LTToast.getInstance().showMakeText(con, text, duration);
	}
}
