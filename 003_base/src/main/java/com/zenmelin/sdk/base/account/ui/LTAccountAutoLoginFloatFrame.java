/*
 * Shows a temporary welcome banner with the current user's display name in a window added over an
 * Activity, then removes it again. The no-argument Show works the name out from the shared
 * LTBaseDataCollector user info. Both public Show overloads go through the private Show. That
 * method first removes any banner still up, schedules its own removal after a number of seconds,
 * and adds a non-focusable, top-centered view through the WindowManager. The WindowManager and
 * view fields are the shared state: Close uses them to remove the banner and then clears them, so
 * later Close calls do nothing.
 */
package com.zenmelin.sdk.base.account.ui;

import android.app.Activity;
import android.content.Context;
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
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.notch.LTHasNotchInScreen;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

public class LTAccountAutoLoginFloatFrame {

    private WindowManager mWindowManager;
    private WindowManager.LayoutParams mLayoutParams;
    /**
     * Banner view currently attached through mWindowManager; null when none is showing, which
     * Close checks.
     */
    private View WelcomeView;
    private AnimationSet mAnimationSet1;
    /**
     * Default vertical offset of 25 pixels, used by FloatFrameMarginTop when the
     * portrait-with-notch case does not apply.
     */
    private static final int FloatFrame_TOP = 0x19;	//顶部距离
    private static LTAccountAutoLoginFloatFrame mShowFloatFrame = null;


    /**
     * Creates the shared instance on the first call and returns that same object afterwards, so
     * all callers share the banner fields.
     */
    public static LTAccountAutoLoginFloatFrame getInstance() {
        if(mShowFloatFrame == null){
            mShowFloatFrame = new LTAccountAutoLoginFloatFrame();
        }
        return mShowFloatFrame;
    }

    /**
     * Shows the given name, subject only to truncation, and removes the banner after 2 seconds.
     */
    public void Show(Activity context, String UserName) {
        Show(context, 2, UserName);
    }

    public void Show() {

        // Takes the first source that applies: a non-empty view name; for user type 0, the phone,
        // email or user name according to the current account kind; for user type 2, a localized
        // string built around the nickname; for any other type, the tourist string.
        String showName = "";
        if(!LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getUserInfo().getViewName())){
            showName = LTBaseDataCollector.getInstance().getUserInfo().getViewName();
        } else if (LTBaseDataCollector.getInstance().getUserInfo().getUserType() == 0) {    //用户是平台账号用户
            if (LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("phone")) {
                showName = LTBaseDataCollector.getInstance().getUserInfo().getUserPhone();
                Logs.i("LTBaseSDKLog", "LTAccountAutoLoginFloatFrame Show getUserPhone showName = " + showName);
            } else if (LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("email")) {
                showName = LTBaseDataCollector.getInstance().getUserInfo().getUserEmail();
                Logs.i("LTBaseSDKLog", "LTAccountAutoLoginFloatFrame Show  getUserEmail showName = " + showName);
            } else {
                showName = LTBaseDataCollector.getInstance().getUserInfo().getUserName();
            }
        } else if (LTBaseDataCollector.getInstance().getUserInfo().getUserType() == 2) {   //用户是其他登录
            // Codes 4, 3, 5 and 6 each look up a format string resource by name and pass the
            // nickname as its argument; any other code shows the bare nickname.
            if (LTBaseDataCollector.getInstance().getUserInfo().getUserLoginOtherType() == 4) {
                showName = LTBaseDataCollector.getInstance().getmActivity().getString(LTRhelperUtil.getStringResIDByName(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_dialog_loading_tip_otherUser_FB"), LTBaseDataCollector.getInstance().getUserInfo().getUserNick());
            } else if (LTBaseDataCollector.getInstance().getUserInfo().getUserLoginOtherType() == 3) {
                showName = LTBaseDataCollector.getInstance().getmActivity().getString(LTRhelperUtil.getStringResIDByName(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_dialog_loading_tip_otherUser_GOOGLE"), LTBaseDataCollector.getInstance().getUserInfo().getUserNick());
            }else if (LTBaseDataCollector.getInstance().getUserInfo().getUserLoginOtherType() == 5) {
                showName = LTBaseDataCollector.getInstance().getmActivity().getString(LTRhelperUtil.getStringResIDByName(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_dialog_loading_tip_otherUser_AppleSign"), LTBaseDataCollector.getInstance().getUserInfo().getUserNick());
            }else if (LTBaseDataCollector.getInstance().getUserInfo().getUserLoginOtherType() == 6) {
                showName = LTBaseDataCollector.getInstance().getmActivity().getString(LTRhelperUtil.getStringResIDByName(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_dialog_loading_tip_otherUser_Twitter"), LTBaseDataCollector.getInstance().getUserInfo().getUserNick());
            } else {
                showName = LTBaseDataCollector.getInstance().getUserInfo().getUserNick();
            }
        } else {    //游客
            showName = LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_dialog_loading_tip_tourist");
        }

        // Uses the collector's Activity for both the window and the resources, with a 2-second
        // display time.
        Show(LTBaseDataCollector.getInstance().getmActivity(), 2, showName);
    }

    /**
     * times is in seconds; zero or less leaves the banner up until Close is called.
     */
    private void Show(Activity context, int times, String userName)
    {
        // Removes a banner left from an earlier call, so only one view is attached through these
        // fields at a time.
        Close();

        if (times > 0)
        {
            // Handler() binds to the calling thread's Looper, so this method has to run on a
            // thread that has one, normally the UI thread; with times 2 the Close runs 2000 ms
            // later.
            Handler mHdlr = new Handler();
            mHdlr.postDelayed(new Runnable()
            {
                public void run()
                {
                    Close();
                }
            }, times * 1000);
        }

        mWindowManager = (WindowManager) context.getSystemService(Activity.WINDOW_SERVICE);

        mAnimationSet1 = new AnimationSet(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1.0f);

        alphaAnimation.setDuration(1500);
        alphaAnimation.setStartOffset(0);

        mAnimationSet1.addAnimation(alphaAnimation);
        mAnimationSet1.setFillBefore(false);
        mAnimationSet1.setFillAfter(true);



        LayoutInflater inflater = LayoutInflater.from(context);
        WelcomeView = inflater.inflate(LTRhelperUtil.getLayoutResIDByName(context, "ltbase_account_ui_loginwelcome_bg"),null);

        TextView mTextView = WelcomeView.findViewById(LTRhelperUtil.getIdResIDByName(context, "ltbase_ui_loginwelcom_username"));
        // Names longer than 15 characters are cut to their first 15 and get "..." appended, so a
        // 20-character name shows as 18 characters; a name of exactly 15 is left as is.
        if(userName.length() > 15){
            userName = userName.substring(0, 15);
            userName += "...";
        }

        mTextView.setText(userName);

        mLayoutParams = new WindowManager.LayoutParams();
        // The attached-dialog window type together with FLAG_NOT_FOCUSABLE below keeps input focus
        // on the Activity while the banner is visible.
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.format = 1;   //PixelFormat类定义了所有像素格式的常数
        mLayoutParams.alpha = 0.9f;
        mLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;  //Gravity.CENTER 	四边居中  Gravity.TOP 	四边的顶部居中 Gravity.LEFT 	四边的左边居中 Gravity.RIGHT 	四边的右边居中
        // y is measured down from the top edge because gravity includes Gravity.TOP.
        mLayoutParams.y = FloatFrameMarginTop();

        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        mWindowManager.addView(WelcomeView, mLayoutParams);

        // Re-applies the hidden system UI setting on the Activity's own window after the banner
        // window is added.
        LTSDKUtils.hideSystemUI(context.getWindow());
    }


    /**
     * 设置顶部间距：
     * 竖屏且屏幕有缺口时，使用缺口高度（获取不到时为90）
     * 否则使用默认距离
     */
    private int FloatFrameMarginTop(){
        // Example: a landscape screen returns 25 whether or not it has a notch, while a portrait
        // screen with a notch reported as 80 pixels high returns 80.
        int Top = FloatFrame_TOP;
        if(!LTSDKUtils.IsLandscape(LTBaseDataCollector.getInstance().getmActivity())){         //是否为横屏
            if(LTHasNotchInScreen.getInstance().hasNotchInScreen_CurrentState(LTBaseDataCollector.getInstance().getmActivity())){   //当前屏幕是否有缺口
                Top = LTHasNotchInScreen.getInstance().getNotchPixelSize_height(LTBaseDataCollector.getInstance().getmActivity());
                if(Top<=0){
                    Top = 90;
                }
            }
        }

        return Top;
    }


    /**
     * Converts density-independent pixels to pixels, rounding to nearest for positive values: 10
     * dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    public void Close()
    {
        // With no current banner this returns early, so repeated calls, including the delayed one
        // after a manual Close, do nothing.
        if ((mWindowManager == null) || (WelcomeView == null)) {
            return;
        }

        mWindowManager.removeView(WelcomeView);
        // Clearing both fields marks that no banner is attached.
        WelcomeView = null;
        mWindowManager = null;
    }
}
