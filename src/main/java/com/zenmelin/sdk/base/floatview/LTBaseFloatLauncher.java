/*
 * A floating launcher view that fills itself from a layout looked up by name and exposes the inner
 * image plus that image's declared size. Callers switch the image between two drawables through
 * updateLauncherStatus.
 */
package com.zenmelin.sdk.base.floatview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

public class LTBaseFloatLauncher extends LinearLayout {

	private Context mContext;
	private View mView;
	public ImageView launcherImg;
	public int width;
	public int height;
	 
	
	public LTBaseFloatLauncher(Context context) {
		super(context);
		mContext = context;
		init();
	}
	
	private LTBaseFloatLauncher(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	private void init() {
		LayoutInflater inflater	= LayoutInflater.from(mContext);
		// Passing this as the root attaches the inflated layout to this LinearLayout, and inflate
		// then returns the root, so mView is this view itself.
		mView					= inflater.inflate(LTRhelperUtil.getLayoutResIDByName(mContext, "ltbase_float_launcher"), this);    
		launcherImg				= (ImageView) mView.findViewById(LTRhelperUtil.getIdResIDByName(mContext, "ltbase_float_launcher_img"));
		// These come from the layout params, not from measurement, so they hold the sizes declared
		// in the layout; WRAP_CONTENT or MATCH_PARENT would appear as negative constants.
		width = launcherImg.getLayoutParams().width;
		height = launcherImg.getLayoutParams().height;
		Logs.i("LTBaseSDKLog", "launcherImg  width=" + width + "height=" + height);
	}
	
	/**
	 * True selects the ltbase_float_delete_up drawable and false selects ltbase_float_delete_on;
	 * both are resolved by name on each call.
	 */
	public void updateLauncherStatus(boolean isReadyToLaunch) {    
		if (isReadyToLaunch) {    
			launcherImg.setImageResource(LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_float_delete_up"));    
		} else {    
			launcherImg.setImageResource(LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_float_delete_on"));      
		}    
	}    
}
