/*
 * Shows and hides one shared full-screen loading dialog from any thread by posting the work to the
 * main looper. show_Loading builds the dialog through createLoadingDialog, or, when one already
 * exists, updates its cancelability and message in place. stop_Loading schedules a dismissal 500
 * ms later. Both share the static mDialog, mTipTextView and isCloseing, and a show that arrives
 * before the delayed stop runs cancels that stop, so the same dialog stays on screen.
 */
package com.zenmelin.sdk.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.utils.LTLocaleUtils;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.phonestate.LTPhoneGLSurfaceView;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

public class LTLoading {

	private static boolean isShowLoading = false;
	private static boolean isCloseing = false;
	/**
	 * Every show and stop runnable goes through this main-looper handler, so dialog creation,
	 * updates and dismissal run on the UI thread whichever thread calls in.
	 */
	private static Handler mMainHandler = new Handler(Looper.getMainLooper());
	private static Dialog mDialog = null;
	/**
	 * Points at the message view of the dialog currently held in mDialog, so show_Loading can
	 * change the text without rebuilding the dialog.
	 */
	private static TextView mTipTextView = null;

	/**
	the synchronized keyword actually distinguishes between class and instance locks. 
	When you mark a static method as synchronized, you lock the class, such that only one thread can access this method at a time. 
	If you mark a method as synchronized in a class, such that only one thread can access this method per class instance.
	*/
	
	/**
	 * 创建Loading对话框
	 */
	private static Dialog createLoadingDialog(Context context, String msg, boolean flag) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(
				LTRhelperUtil.getLayoutResIDByName(context, "ltbase_loading"), null);
		LinearLayout layout = (LinearLayout) v.findViewById(LTRhelperUtil
				.getIdResIDByName(context, "ltbase_loading"));
		ImageView spaceshipImage = (ImageView) v.findViewById(LTRhelperUtil.getIdResIDByName(context,
				"ltbase_loadingimg"));
		mTipTextView = (TextView) v.findViewById(LTRhelperUtil.getIdResIDByName(context,
				"ltbase_loadingmsg"));
		// 加载动画
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation( context,
				LTRhelperUtil.getAnimResIDByName(context, "ltbase_loading_anim") );
		spaceshipImage.startAnimation( hyperspaceJumpAnimation );
		// A null message hides the text view, leaving only the animated image.
		if (msg == null) {
			mTipTextView.setVisibility(View.GONE);
		} else {
			mTipTextView.setText(msg);
		}
		// 创建自定义样式的Dialog
		Dialog loadingDialog = new Dialog(context, LTRhelperUtil.getStyleResIDByName(context, "ltbase_loading_style")); 
		loadingDialog.setCancelable(flag);// 是否可以按“返回键”消失
		loadingDialog.setCanceledOnTouchOutside(false);// 点击加载框以外的区域
		
	// Adds a 1x1 pixel LTPhoneGLSurfaceView only when the collector reports isGetOPenVersion; an
	// exception while building or adding it is printed and the dialog is still returned.
	if ( LTBaseDataCollector.getInstance().isGetOPenVersion()  ) {
		try{
			LTPhoneGLSurfaceView mLTPhoneGLSurfaceView = new LTPhoneGLSurfaceView(context);
			layout.addView(mLTPhoneGLSurfaceView, new ViewGroup.LayoutParams(1, 1) );
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}else{
		Logs.fi("LTBaseSDKLog", "getopenglversion close");
	}

		// The feature request comes before setContentView, since Android rejects window features
		// once content has been set.
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LTSDKUtils.windowsFullscreen( loadingDialog.getWindow() );
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT ));
		return loadingDialog;
	}
	
	/**
	 * 显示pd进度
	 */
	public synchronized static void show_Loading(final Context context, final String msg,final boolean flag) {
	    // Cleared before posting so that a stop_Loading runnable still waiting out its delay sees
	    // false and returns: stop at t, show at t+200 ms, and the stop firing at t+500 ms leaves
	    // the dialog open.
	    isCloseing = false;	//拦截L.D
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				
				if ( mDialog == null ){
					Logs.i("LTBaseSDKLog",
							"msg == " + msg + ", con == " + context);
					isShowLoading = true;
					mDialog = createLoadingDialog(context, msg , flag);
					mDialog.show();							
				}else{
		            // Existing-dialog branch; visibility is set back to VISIBLE because an earlier
		            // null message may have hidden the text view.
		            mDialog.setCancelable(flag); 
					if (mTipTextView != null) {
						if (msg == null) {
							mTipTextView.setVisibility(View.GONE);
						} else {
							mTipTextView.setVisibility(View.VISIBLE);
							mTipTextView.setText(msg);
						}
					}
		        }  
				
		        //根据语言环境重新设置当前语言
				if(LTBaseDataCollector.getInstance().getmUserLocale() != null) {
					LTLocaleUtils.updateLocale(context, LTBaseDataCollector.getInstance().getmUserLocale());
				}
			}
		});		
		
	}
	
	/**
	 * 关闭pd进度
	 */
	public synchronized static void stop_Loading() {
		isCloseing = true;
		// The delay is uptimeMillis()+500, and isCloseing is read when the runnable runs, not when
		// it is posted.
		mMainHandler.postAtTime(new Runnable() {
			@Override
			public void run() {
				if (isCloseing == false) {
					return;
				}
				if (mDialog != null) {
					Logs.i("LTBaseSDKLog", "LTLoading  stop_Loading ");
					try {
						mDialog.dismiss();
						// Nulling mDialog makes the next show_Loading build a fresh dialog instead
						// of updating the dismissed one.
						mDialog = null;
					} catch (Exception e) {

					}
				}
			}
		}, SystemClock.uptimeMillis() + 500);

	}

}
