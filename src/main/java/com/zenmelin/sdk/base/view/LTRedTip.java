/*
 * Full-screen notice dialog with one confirm button and scrollable body text; it hides the
 * floating view while open and shows it again on confirm. Constructor values are kept in fields
 * and applied in onCreate, which Dialog runs on the first show, so steTitleText must be called
 * before that first show to take effect. show and show(String) also reapply the user locale from
 * LTBaseDataCollector, and dispatchKeyEvent swallows BACK, SEARCH and MENU so the confirm button
 * is how the user closes it.
 */
package com.zenmelin.sdk.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.floatview.LTBaseFloatManager;
import com.zenmelin.sdk.base.utils.LTLocaleUtils;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

//LTRedTip
public class LTRedTip extends Dialog {
	
	private Context mContext;
	private OnTipClickListener mOnTipClickListener;
	
	private String mConfirmText = null;
	private String mTipText = null;
	private String mTipTitle = null;
	
	private Button confirm;
	private Button cancel;

	public interface OnTipClickListener {
		// 确认
		void onClickConfirm();
	}
	
	private TextView contentTextView;
	
	public LTRedTip(Context context,String confirm, String tiptext, OnTipClickListener cliklistener) {
		super(context, LTRhelperUtil.getStyleResIDByName(
				context, "ltbase_dialog_style_notitle"));
		mContext = context;
		mConfirmText = confirm;
		mTipText = tiptext;
		mOnTipClickListener = cliklistener;
		this.setCanceledOnTouchOutside(false);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LTSDKUtils.windowsFullscreen( this.getWindow() );
		setContentView(LTRhelperUtil.getLayoutResIDByName(mContext, "ltbase_redtitle_tipview_layout"));

		TextView mTipTitleView = (TextView) findViewById( LTRhelperUtil.getIdResIDByName(mContext, "ltbase_redtipbox_ui_tip") );
		// The title keeps the layout's own text unless a non-empty title was set before onCreate.
		if ( !LTSDKUtils.isEmpty(mTipTitle) ){
			mTipTitleView.setText(mTipTitle);
		}

		confirm = (Button) findViewById(LTRhelperUtil.getIdResIDByName(mContext, "ltbase_ui_redtipbox_confirm_btn"));
		if (mConfirmText != null) {
			confirm.setText(mConfirmText);
		}
		// Order on confirm: dismiss first, then the caller's callback, then the floating view is
		// shown again to undo the gone(true) from show.
		confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LTRedTip.this.dismiss();
				mOnTipClickListener.onClickConfirm();
				LTBaseFloatManager.getInstance().show(false);
			}
		});	
				
		contentTextView = (TextView) findViewById(LTRhelperUtil.getIdResIDByName(mContext, "ltbase_ui_redtipbox_content"));
		// ScrollingMovementMethod lets long tip text scroll inside the text view.
		contentTextView.setMovementMethod(ScrollingMovementMethod.getInstance()); 
		contentTextView.setText(mTipText);
	}
	
	public void steTitleText( String title ){
		mTipTitle = title;
	}
	
	public void show(){
		super.show();
		
        //根据语言环境重新设置当前语言
		if(LTBaseDataCollector.getInstance().getmUserLocale() != null) {
			LTLocaleUtils.updateLocale(LTBaseDataCollector.getInstance().getmActivity(), LTBaseDataCollector.getInstance().getmUserLocale());
		}
		// Hides the floating view while the tip is up; the confirm handler shows it again.
		LTBaseFloatManager.getInstance().gone(true);
	}

	public void show(String msg) {
		// show() is called first so onCreate has run and contentTextView exists before the new
		// text is written.
		LTRedTip.this.show();
		
        //根据语言环境重新设置当前语言
		if(LTBaseDataCollector.getInstance().getmUserLocale() != null) {
			LTLocaleUtils.updateLocale(LTBaseDataCollector.getInstance().getmActivity(), LTBaseDataCollector.getInstance().getmUserLocale());
		}
		mTipText = msg;
		contentTextView.setText(mTipText);
	}
	
	@Override
	public boolean dispatchKeyEvent ( KeyEvent event ){
		Logs.i("LTBaseSDKLog", "dispatchKeyEvent, KEYCODE == " + event.getKeyCode());
		
		//屏蔽BACK键
		if( event.getKeyCode() == KeyEvent.KEYCODE_BACK  ){
			// Returning true marks the key as consumed, so Dialog never sees it and cannot cancel
			// on BACK.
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
	
}// end LTRedTip
