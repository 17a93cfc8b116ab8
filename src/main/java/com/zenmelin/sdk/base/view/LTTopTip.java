/*
 * Shows a text banner at the top of an activity as a separate window added through WindowManager,
 * and removes it after a delay. The single shared instance keeps the current window manager and
 * view, so each Show first closes any banner still showing, and Close does nothing once both are
 * cleared. The vertical offset depends on the orientation of the collector's activity and on
 * whether it has a screen notch.
 */
package com.zenmelin.sdk.base.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.notch.LTHasNotchInScreen;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

public class LTTopTip{  
	private final static int FloatFrame_TOP = 25;

    private WindowManager mWindowManager;  
	private WindowManager.LayoutParams mLayoutParams;  
    private AnimationSet mAnimationSet1;  
  
    private View WelcomeView;  
      
    
	private static LTTopTip instance = null;
    
	public static LTTopTip getInstance(){
		synchronized (LTTopTip.class){
			if ( instance == null ){
				instance = new LTTopTip();
			}
		}
		return instance;
	}
	
    public void Show( Activity context, String msg ){
      	// This public entry point always uses a 2 second lifetime.
      	Show( context, 2, msg );
    }  
    
    // 显示顶部提示，times 秒后自动关闭
    private void Show( Activity context, int times, String msg ){  
        Close();
        if( times > 0 ){
        	
            // Handler() binds to the calling thread's looper, so Show must run on a thread that
            // has one, normally the UI thread; the delayed Close removes whichever banner is
            // current when it fires.
            new Handler().postDelayed( new Runnable() {            
                @Override
                public void run() {
                	Close();
                }
            }, times*1000);
        }        

        mWindowManager =(WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		mAnimationSet1 = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(1500);
        alphaAnimation.setStartOffset(0);

        mAnimationSet1.addAnimation(alphaAnimation);
        mAnimationSet1.setFillBefore(false);
        mAnimationSet1.setFillAfter(true);
      
        LayoutInflater inflater = LayoutInflater.from(context);  
		WelcomeView = inflater.inflate( LTRhelperUtil.getLayoutResIDByName(context, "ltbase_top_tip_layout"), null);          

       TextView mTextView = (TextView) WelcomeView.findViewById(LTRhelperUtil.getIdResIDByName(context, "ltbase_ui_loginwelcom_tip"));

        mTextView.setText(msg);
		mLayoutParams = new WindowManager.LayoutParams();

		// The attached-dialog type with FLAG_NOT_FOCUSABLE keeps the banner from taking key focus,
		// so input still reaches the activity's own window.
		mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
		mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

		mLayoutParams.format = PixelFormat.RGBA_8888;
		mLayoutParams.alpha = 0.90f;
		mLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		// Offset from the top edge, in pixels.
		mLayoutParams.y = FloatFrameMarginTop();
		mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		
		mWindowManager.addView(WelcomeView, mLayoutParams);
    }  
      
  
	private int FloatFrameMarginTop() {
		int marginTop = FloatFrame_TOP;
		// Only portrait screens with a notch move the banner down, to the reported notch height
		// when positive and to 90 otherwise; landscape or no notch keeps 25.
		if (LTSDKUtils.IsLandscape(LTBaseDataCollector.getInstance().getmActivity()) == false) {
			if (LTHasNotchInScreen.getInstance().hasNotchInScreen_CurrentState(
					LTBaseDataCollector.getInstance().getmActivity()) == true) {
				int height = LTHasNotchInScreen.getInstance()
						.getNotchPixelSize_height(LTBaseDataCollector.getInstance().getmActivity());
				if (height > 0)
					marginTop = height;
				else
					marginTop = 90; // 刘海90
			}
		}
		return marginTop;
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;// 获取当前手机的屏幕密度（像素比例->0.75/1.0/1.5）
		// Adding 0.5 before the int cast rounds to the nearest value: 25 dp at density 0.75 is
		// 18.75, plus 0.5 gives 19.25, cast to 19.
		return (int) (dpValue * scale + 0.5f);// 0.5主要用于四舍五入
	}
    
    public void Close(){  
		if( mWindowManager != null && WelcomeView != null ){  
			mWindowManager.removeView(WelcomeView);
			// Clearing both references makes repeated Close calls, including the delayed one, do
			// nothing.
			WelcomeView = null;
			mWindowManager = null;
	   }  
    }    
}
