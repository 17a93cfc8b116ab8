/*
 * Full-screen confirm/cancel dialog whose labels, message and listener come from the constructor
 * and are bound to the layout in onCreate. show() hides the floating view, reapplies the user
 * locale and centres a one-line message before the first draw. show(long, long) does the first two
 * steps and may run a CountDownTimer that counts down on the confirm button and confirms on its
 * own when time runs out. Either button click cancels that timer, dismisses, calls the matching
 * listener method and shows the floating view again, and BACK, SEARCH and MENU keys are consumed.
 */
package com.zenmelin.sdk.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.floatview.LTBaseFloatManager;
import com.zenmelin.sdk.base.utils.LTLocaleUtils;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

public class LTTip extends Dialog {

	private Context mContext;
	private boolean mHideCancel = false;
	private OnTipClickListener mOnTipClickListener;
	
	private String mConfirmText = null;
	private String mCancelText = null;
	private String mTipText = null;
	private String mTipTitle = null;
	
	private TextView mTipTextview;
	private boolean isstate = true;
	
	private Button confirm;
	private Button cancel;
	private CountDownTimer mTimer;

	public interface OnTipClickListener {
		// 确认
		void onClickConfirm();

		// 取消
		void onClickCancel();
	}
	
	
	public LTTip(Context context, boolean hidecancel, String confirm,String cancel, String tiptext, OnTipClickListener cliklistener) {
		super(context, LTRhelperUtil.getStyleResIDByName(
				context, "ltbase_dialog_style_notitle"));
		mContext = context;
		mHideCancel = hidecancel;	
		mConfirmText = confirm;
		mCancelText = cancel;
		mTipText = tiptext;
		mOnTipClickListener = cliklistener;
		this.setCanceledOnTouchOutside(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LTSDKUtils.windowsFullscreen( this.getWindow() );
		setContentView(LTRhelperUtil.getLayoutResIDByName(mContext, "ltbase_tip"));

		confirm = (Button) findViewById(LTRhelperUtil.getIdResIDByName(mContext,
				"ltbase_tip_confirm_btn"));
		if (mConfirmText != null) {
			confirm.setText(mConfirmText);
		}
		confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancelling first stops a running countdown from later dismissing again and
				// firing onClickConfirm a second time.
				if (mTimer != null) mTimer.cancel();
				LTTip.this.dismiss();
				mOnTipClickListener.onClickConfirm();
				LTBaseFloatManager.getInstance().show(false);
			}
		});
		
		// The blue button background is used only when init data exists with a non-empty locale id
		// other than "01"; otherwise the layout's default stays.
		if ( (LTBaseDataCollector.getInstance().getLocalInitData() != null) && (!LTSDKUtils.isEmpty( LTBaseDataCollector.getInstance().getLocalInitData().getLocaleId()) ) ) {
			if ( !"01".equals(LTBaseDataCollector.getInstance().getLocalInitData().getLocaleId()) ){
				confirm.setBackground(LTRhelperUtil.getDrawable(mContext, "ltbase_button_basetipbtn_blue_bg"));
			}			
		}	

		cancel = (Button) findViewById(LTRhelperUtil.getIdResIDByName(mContext,
				"ltbase_tip_cancel_btn"));
		if (mCancelText != null) {
			cancel.setText(mCancelText);
		}
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (mTimer != null) mTimer.cancel();
				LTTip.this.dismiss();
				mOnTipClickListener.onClickCancel();
				LTBaseFloatManager.getInstance().show(false);
			}
		});
		// hidecancel sets the cancel button to GONE, so it takes no space and only confirm
		// remains.
		if (mHideCancel) {
			cancel.setVisibility(View.GONE);
		}
		
		mTipTextview = (TextView) findViewById(LTRhelperUtil.getIdResIDByName(mContext, "ltbase_tip_msg"));
		mTipTextview.setText(mTipText);
	}

	public void setTitleIconVisibility ( boolean Visibility ){

	}
	
	public void setTitleText( String title ){
		mTipTitle = title;
	}

	public void show(){
		super.show();
	
		
        //根据语言环境重新设置当前语言
		if(LTBaseDataCollector.getInstance().getmUserLocale() != null) {
			LTLocaleUtils.updateLocale(LTBaseDataCollector.getInstance().getmActivity(), LTBaseDataCollector.getInstance().getmUserLocale());
		}
		LTBaseFloatManager.getInstance().gone(true);

		// super.show() above triggered onCreate, so mTipTextview is set here; only this overload
		// adds the listener, not show(long, long).
		mTipTextview.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			
			@Override
			public boolean onPreDraw() {
				// isstate makes the line-count check run once per dialog instance, on the first
				// pre-draw after the text is laid out; later draws pass straight through by
				// returning true.
				if(isstate){
					isstate = false;
					int lineCount = mTipTextview.getLineCount();
					Logs.i("LTBaseSDKLog", " LTTip onCreate:" + lineCount );
					if(lineCount <= 1){
						mTipTextview.setGravity(Gravity.CENTER);
		        	}
				}
				return true;
			}
		});
	}
	
	public void show(long times, long countDownInterval) {
		super.show();
		
	    //根据语言环境重新设置当前语言
		if(LTBaseDataCollector.getInstance().getmUserLocale() != null) {
			LTLocaleUtils.updateLocale(LTBaseDataCollector.getInstance().getmActivity(), LTBaseDataCollector.getInstance().getmUserLocale());
		}
		LTBaseFloatManager.getInstance().gone(true);
		
		// Both values must be positive to start a countdown; otherwise the dialog stays open until
		// a button is pressed.
		if( (times > 0) && (countDownInterval >0) ){
			mTimer = new CountDownTimer(times, countDownInterval) {  
				  
				public void onTick(long millisUntilFinished) {  
				    // Whole seconds are truncated: with times 5000 and interval 1000, a tick with
				    // 3999 ms left shows the confirm text followed by (3s).
				    confirm.setText(String.format(mConfirmText+"(%ds)", millisUntilFinished / 1000));
				}  
				public void onFinish() {  
					// On timeout, restores the plain label, dismisses, and calls onClickConfirm
					// when a listener was given.
					confirm.setText(mConfirmText);  
					LTTip.this.dismiss();  
					if( mOnTipClickListener != null )
						 mOnTipClickListener.onClickConfirm();  
					LTBaseFloatManager.getInstance().show(false);
				}  
			    };
			mTimer.start();
		}
	}
	
	@Override
	public boolean dispatchKeyEvent ( KeyEvent event ){
		Logs.i("LTBaseSDKLog", "dispatchKeyEvent, KEYCODE == " + event.getKeyCode());
		
		//屏蔽BACK键
		if( event.getKeyCode() == KeyEvent.KEYCODE_BACK  ){
			return true;
		}
		
		//屏蔽搜索键
		if( event.getKeyCode() == KeyEvent.KEYCODE_SEARCH ) {
			return true;
        }
		
		//屏蔽弹出菜单键
		if( event.getKeyCode() == KeyEvent.KEYCODE_MENU ){
			return true;
		}
		
		return super.dispatchKeyEvent (event);
		
	}
}
