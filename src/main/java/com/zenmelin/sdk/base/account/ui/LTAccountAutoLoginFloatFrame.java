/*
 * Shows a short welcome banner with the logged-in user's display name at the top of the game's
 * Activity, added directly to the WindowManager. Show() builds that name from
 * LTBaseDataCollector's user info and passes it to the private Show. That method removes any
 * current banner, schedules the new one's removal, inflates the layout and adds it with a top
 * offset from FloatFrameMarginTop. mWindowManager and WelcomeView hold the shown banner between
 * calls, and Close clears both, so this instance shows at most one banner at a time.
 */
package com.zenmelin.sdk.base.account.ui;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.notch.LTHasNotchInScreen;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

public class LTAccountAutoLoginFloatFrame {
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    private View WelcomeView;
	//静态的悬浮类对象
	private static LTAccountAutoLoginFloatFrame mShowFloatFrame;
	private AnimationSet mAnimationSet1;
	/**
	 * In pixels, passed straight to LayoutParams.y without dp conversion. It is used in landscape,
	 * or when no notch is reported.
	 */
	private final static int FloatFrame_TOP = 25; //显示的Top Margin
	public LTAccountAutoLoginFloatFrame() {
		super();
	}
	
	/**
	 * Returns one shared instance, created on the first call. The constructor is public, so other
	 * instances can still be made.
	 */
	public static LTAccountAutoLoginFloatFrame getInstance() {
		if (mShowFloatFrame == null) {
			mShowFloatFrame = new LTAccountAutoLoginFloatFrame();
		}
		return mShowFloatFrame;
	}

	public void Show(Activity context, String UserName) {
        // The banner always removes itself after 2 seconds.
        Show(context, 2, UserName);
	}

	public void Show() {
		String showName = "";
		// A non-empty view name always wins. Otherwise the name depends on user type, and for type
		// 2 also on the login other type.
		if (!LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getUserInfo().getViewName())) {
			showName = LTBaseDataCollector.getInstance().getUserInfo().getViewName();
		} else {
			// For user type 0, a current user type of exactly "phone" or "email" shows the phone
			// or email; any other value shows the user name.
			if (LTBaseDataCollector.getInstance().getUserInfo().getUserType() == 0) {
				if (LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("phone")) {
					showName = LTBaseDataCollector.getInstance().getUserInfo().getUserPhone();
					Logs.i("LTBaseSDKLog", "LTAccountAutoLoginFloatFrame Show getUserPhone showName = " + showName);

				} else if (LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("email")) {
					showName = LTBaseDataCollector.getInstance().getUserInfo().getUserEmail();
					Logs.i("LTBaseSDKLog", "LTAccountAutoLoginFloatFrame Show  getUserEmail showName = " + showName);
				} else {
					showName = LTBaseDataCollector.getInstance().getUserInfo().getUserName();
				}
			} else if (LTBaseDataCollector.getInstance().getUserInfo().getUserType() == 2) {
				// For user type 2, login other types 4, 3, 5 and 6 each format the nick into their
				// own string resource; any other type shows the plain nick.
				if (LTBaseDataCollector.getInstance().getUserInfo().getUserLoginOtherType() == 4) {
					showName = LTBaseDataCollector.getInstance().getmActivity().getString(LTRhelperUtil.getStringResIDByName(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_dialog_loading_tip_otherUser_FB"), LTBaseDataCollector.getInstance().getUserInfo().getUserNick());
				} else if (LTBaseDataCollector.getInstance().getUserInfo().getUserLoginOtherType() == 3) {
					showName = LTBaseDataCollector.getInstance().getmActivity().getString(LTRhelperUtil.getStringResIDByName(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_dialog_loading_tip_otherUser_GOOGLE"), LTBaseDataCollector.getInstance().getUserInfo().getUserNick());
				}else if (LTBaseDataCollector.getInstance().getUserInfo().getUserLoginOtherType() == 5) {
					showName = LTBaseDataCollector.getInstance().getmActivity().getString(LTRhelperUtil.getStringResIDByName(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_dialog_loading_tip_otherUser_AppleSign"), LTBaseDataCollector.getInstance().getUserInfo().getUserNick());
				}else if (LTBaseDataCollector.getInstance().getUserInfo().getUserLoginOtherType() == 6) {
					showName = LTBaseDataCollector.getInstance().getmActivity().getString(LTRhelperUtil.getStringResIDByName(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_dialog_loading_tip_otherUser_Twitter"), LTBaseDataCollector.getInstance().getUserInfo().getUserNick());
				} else {
					showName = LTBaseDataCollector.getInstance().getUserInfo().getUserNick();
				}
			} else {
				// Any user type other than 0 or 2 shows the fixed tourist string.
				showName = LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_dialog_loading_tip_tourist");
			}
		}
		Show(LTBaseDataCollector.getInstance().getmActivity(), 2, showName);
	}


	/**
	 * 显示悬浮框
	 * @param context
	 * @param times
	 * @param UserName
	 */
	private void Show(final Activity context,
                             int times, String UserName) {
		// Removes a banner that is still shown, so the new one does not sit on top of it.
		Close();
		if (times > 0){
			// new Handler() uses the calling thread's Looper, so Show must run on a thread that
			// has one. With times = 2, removal runs after 2000 ms. With times of 0 or less, the
			// banner stays until Close is called.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Close();
				}
			}, times * 1000);
		}
		mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		mAnimationSet1 = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
		alphaAnimation.setDuration(1500);
		alphaAnimation.setStartOffset(0);
		mAnimationSet1.addAnimation(alphaAnimation);
		mAnimationSet1.setFillBefore(false);
		mAnimationSet1.setFillAfter(true);
		
		LayoutInflater inflater = LayoutInflater.from(context);
        WelcomeView = inflater.inflate(LTRhelperUtil.getLayoutResIDByName(context, "ltbase_account_ui_loginwelcome_bg"), null);
		
		TextView mTextView = (TextView)WelcomeView.findViewById((int)LTRhelperUtil.getIdResIDByName(context, "ltbase_ui_loginwelcom_username"));
		// Names longer than 15 chars are cut: a 20-char name shows its first 15 chars plus "...",
		// 18 in all. A name of exactly 15 is shown whole.
		if (UserName.length() > 15) {
			UserName = UserName.substring(0, 15);
			UserName = UserName + "...";
		} 
		mTextView.setText(UserName);

		ImageView mlogoView = (ImageView)WelcomeView.findViewById((int)LTRhelperUtil.getIdResIDByName(context, "ltbase_ui_loginwelcom_icon"));
		// The logo is hidden only when the locale id equals "05". Since equals is called on the
		// literal, a null locale id just leaves the logo shown.
		if("05".equals(LTBaseDataCollector.getInstance().getLocalInitData().getLocaleId())) {
			mlogoView.setVisibility(View.GONE);
		}

		mLayoutParams = new WindowManager.LayoutParams();
		mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
		mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		mLayoutParams.format = PixelFormat.RGBA_8888;
		mLayoutParams.alpha = 0.9f;
		//让悬浮界面处于Activity的顶部
		mLayoutParams.gravity = Gravity.TOP | Gravity.CENTER;
		mLayoutParams.y = FloatFrameMarginTop();  //距离顶部高度

		// The window is not focusable, so key input and focus stay with the game's window.
		mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

		mWindowManager.addView(WelcomeView, mLayoutParams);
        LTSDKUtils.hideSystemUI(context.getWindow());
	}

	/**
	 * Worked cases: in portrait with a notch whose height reads 80 px, the result is 80. In
	 * portrait with a notch whose height reads 0, it is 90. In landscape, or with no notch, it is
	 * 25.
	 */
	private int FloatFrameMarginTop() {
		int marginTop = 0;
		if (!LTSDKUtils.IsLandscape(LTBaseDataCollector.getInstance().getmActivity()) && LTHasNotchInScreen.getInstance().hasNotchInScreen_CurrentState(LTBaseDataCollector.getInstance().getmActivity())) {
			//竖屏
			int height = LTHasNotchInScreen.getInstance().getNotchPixelSize_height(LTBaseDataCollector.getInstance().getmActivity());
			if (height > 0) {
				marginTop = height;
			} else {
				marginTop = 90; //默认对齐
			}
		} else {
			marginTop = FloatFrame_TOP;

		}
		return marginTop;
	}
	
    /**
     * Rounds to the nearest pixel: 25 dp at density 3.0 gives 75 + 0.5 = 75.5, which the cast
     * turns into 75.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

	
	public void Close(){
		// The checks make Close do nothing when no banner is held, for example when the delayed
		// Close fires after an earlier Close.
		if(mWindowManager != null && WelcomeView != null){
			mWindowManager.removeView(WelcomeView);
			WelcomeView = null;
			mWindowManager = null;
		}
	}
	
}
