/*
 * Full-screen loading dialog shown during automatic login, with the user's name in a tip line and
 * a switch-account button that reports clicks to the callback given to the constructor. The
 * constructor reads a manifest meta-data value, and onCreate uses it to decide whether a spinning
 * image is shown. show(String) displays the dialog and fills in the tip, and stop_Loading
 * dismisses it. Back, search and menu keys are consumed while it is open.
 */
package com.zenmelin.sdk.base.account.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

/**
 * 登录加载动画 自动登录加载
 */
public class LTAccountAutoLoginLoadDIalog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private TextView tipTextView;
	private onClickSwittchBtn_callback mOnClick_Callback;
	private TextView mSwittchBtn;
	private int loadingStyle = 0; //缓冲动画效果, 1:隐藏加载图片, 其他:显示加载动画

	/**
	 * Constructor
	 *
	 * @param context
	 * @param mCallback
	 */
	public LTAccountAutoLoginLoadDIalog(Context context, onClickSwittchBtn_callback mCallback) {
		super(context, LTRhelperUtil.getStyleResIDByName(context, "ltbase_LoginDialog"));
		mContext = context;
		mOnClick_Callback = mCallback;

		// Read from the application meta-data key ltbase_showloginloadingstyle with a default of
		// 0, so without that entry the animated image is shown.
		loadingStyle = (Integer)LTSDKUtils.getApplicationInfoMetaData(context, "ltbase_showloginloadingstyle", 0);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay above
		// it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        LTSDKUtils.windowsFullscreen(getWindow());
		
		setContentView(LTRhelperUtil.getLayoutResIDByName(mContext, "ltbase_account_ui_autoloading"));
		
		//初始化
		setCanceledOnTouchOutside(true); // 设置点击Dialog外部可消失
		
		ImageView spaceshipImage = (ImageView) findViewById(LTRhelperUtil.getIdResIDByName(mContext, "ltbase_loadingimg"));
		tipTextView = (TextView) findViewById(LTRhelperUtil.getIdResIDByName(mContext, "ltbase_account_autoloading_username"));
		mSwittchBtn = (TextView) findViewById(LTRhelperUtil.getIdResIDByName(mContext, "account_ui_autoloading_swittch"));
		mSwittchBtn.setOnClickListener(this);
		// Style 1 hides the image and keeps outside-touch dismissal. Every other value starts the
		// animation and turns that dismissal off again.
		switch (loadingStyle) {
			case 1:
				spaceshipImage.setVisibility(View.GONE);
				break;
			default:
				spaceshipImage.setVisibility(View.VISIBLE);
				Animation hyperspaceJumpAnimation = AnimationUtils
						.loadAnimation(mContext, LTRhelperUtil.getAnimResIDByName(mContext, "ltbase_loading_anim"));
				setCanceledOnTouchOutside(false); // 设置点击Dialog外部不消失
				spaceshipImage.startAnimation(hyperspaceJumpAnimation);
				break;
		}
	}
	
	public void show(String UserName) {
		// When isShowAutoLoginUi is false, the dialog is not shown and the tip text is not set.
		if (LTBaseDataCollector.getInstance().isShowAutoLoginUi()) {
			// show() must come first: on the first show it runs onCreate, which looks up
			// tipTextView, so setting the text earlier would reach a null view.
			show();
			// 用户名按HTML转义后再插入
			String safeName = UserName == null ? null : TextUtils.htmlEncode(UserName);
			// A null name becomes the text "null" through string concatenation.
			String textStr1 = "<font color=\"#FF605F\">" + safeName + "</font><br>";
			// The colored name is passed as the format argument of the string resource, and the
			// formatted result is then parsed as HTML.
			tipTextView.setText(Html.fromHtml(mContext.getString(LTRhelperUtil.getStringResIDByName(mContext, "ltbase_loginsuccess_tip"), textStr1)) );
		}
	}

	public void stop_Loading(){
		try {
			// Any exception thrown by dismiss is caught and ignored.
			dismiss();
		} catch(Exception e){
		}
	}

	public interface onClickSwittchBtn_callback{
		void onClick();
	}

	@Override
	public void onClick(View v) {
		if(v == mSwittchBtn) {
			// Only clicks on the switch button reach the callback.
			mOnClick_Callback.onClick();
		}
	}

	/**
	 * Back, search and menu are consumed on up, down and multiple actions, so the back key cannot
	 * close the dialog. All other keys go to the default handling.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 屏蔽返回键、搜索键和菜单键
		if (event.getAction() == KeyEvent.ACTION_UP) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				return true;
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
				return true;
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
				return true;
			}
		}

		if (event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.ACTION_MULTIPLE) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				return true;
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
				return true;
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
				return true;
			}
		}

		return super.dispatchKeyEvent(event);
	}
}
