/*
 * Shows a small bar of image buttons as a sub-panel window over an activity and routes their
 * clicks to SDK actions. Construction copies per-button flags and placement values from the local
 * config held by LTBaseDataCollector. show() then inflates the layout, sizes and spaces each
 * enabled button, sets visibility from login state and feature switches, and adds the view through
 * WindowManager. The login and logout callbacks flip isLogin and refresh visibility only while the
 * window is shown. Icon sizes come from real screen pixels and a manifest orientation; the size
 * methods write the cross-axis fields width and heigth, which setParamsIcon reads right after.
 */
package com.zenmelin.sdk.base.floatview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.bh.sdk.Interface.LTBaseSDK;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.account.LTAccountEntry;
import com.zenmelin.sdk.base.bean.LTBaseDeviceInfo;
import com.zenmelin.sdk.base.nativeNotice.LTBaseNativeNoticeManage;
import com.zenmelin.sdk.base.statistics.LTStatisticsEntry;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

public class LTBaseFloatView extends LinearLayout implements View.OnClickListener {

	/**
	 * Only one instance is kept; getInstance swaps in a new object for a different activity, and
	 * that new object starts with none of the old one's shown or login state.
	 */
	private static LTBaseFloatView instance;

	/**
	 * Builds the view and reads the config on the first call, and again whenever a different
	 * activity is passed, so the view is always bound to the latest activity.
	 */
	public static LTBaseFloatView getInstance(Activity context) {// Singleton
		// Compares by reference: the same activity object reuses the instance as it is, while any
		// other activity builds a fresh view whose isShowFloat starts false.
		if (instance == null || instance.mContext != context) {
			instance = new LTBaseFloatView(context);
		}
		return instance;
	}

	/**
	 * Activity whose WindowManager and resources are used, and the key that getInstance compares
	 * against.
	 */
	private Activity mContext;

	/**
	 * Root inflated from the layout and added to WindowManager; it is a separate object from this
	 * LinearLayout. Null means show() has not added anything, or removeView has taken it out.
	 */
	private View mView;

	/**
	 * Button references are filled only by createHandleView and only for buttons whose flag is 1;
	 * others can stay null, which is why the disabled branches of the update methods null-check
	 * them.
	 */
	private ImageButton mNoticeView;
	private ImageButton mAccountView;
	private ImageButton mSwitchView;
	private ImageButton mLogoutView;
	private ImageButton mCustomerView;
	private ImageButton mForumView;
	private ImageButton mScanView;
	private ImageButton mAgreementView;

	/**
	 * Per-button config flags where 1 enables the button; any other value leaves that button
	 * untouched in the inflated layout. All stay 0 when the config switches the float view off.
	 */
	private int NoticeView;
	private int AccountView;
	private int SwitchView;
	private int LogoutView;
	private int CustomerView;
	private int ForumView = 0;
	private int mAgreement = 0;
	private int mScan = 0;
	/**
	 * Offset in dip of the window from the chosen left or right edge; raised to at least 35 when
	 * the device reports a screen type of 0 or more.
	 */
	private int margin;
	/**
	 * Offset in dip of the window from the top edge.
	 */
	private int topSize;

	private int viewOrientation;// 纵向 ：1 横向：0
	private int spacing;//图标间隔
	private int viewLeftOrRight = 0;// 1：右 其他：左
	/**
	 * show() reads this again from LTBaseDataCollector, and the two listeners and a logout click
	 * change it afterwards. It gates the switch, logout, account and scan buttons.
	 */
	private boolean isLogin = false;// 按钮状态登录后更新

	/** 悬浮窗 */
	private WindowManager windowManager;
	/**
	 * One params object is shared by show() and updateWindowPosition, so each layout update
	 * reapplies the gravity and offsets set in show().
	 */
	private WindowManager.LayoutParams windowManagerParams = new WindowManager.LayoutParams();

	/** 悬浮球 */
	private boolean isShowFloat;

	/**
	 * Only appears in the config log; nothing in this class assigns it.
	 */
	private int screenScale = 0;
	/**
	 * Cross-axis icon size in pixels, written as a side effect of the size methods: width for a
	 * vertical bar (0.7 of the icon height), heigth for a horizontal bar (1.4 of the icon width).
	 * Every button recomputes the same value into it.
	 */
	private  int width=0;
	private  int heigth=0;

	// 是否开启悬浮窗功能开关
	private boolean isOpenFloat;

	/**
	 * The config is read here, so flags and placement are fixed for the life of this object.
	 */
	public LTBaseFloatView(Activity activity) {
		super(activity);
		mContext = activity;
		initDataView();
	}

	/**
	 * Copies values from the local float-view config only when isUseFloatView is true. Otherwise
	 * isOpenFloat stays false, and show, removeView and both login listeners return early.
	 */
	public void initDataView() {
		if (LTBaseDataCollector.getInstance().getLocalFloatViewInitData().isUseFloatView()) {
			isOpenFloat = true;
			Logs.i("LTBaseSDKLog", " initDataView 配置文件存在，功能开启!");
			NoticeView = LTSDKUtils.parseInt(LTBaseDataCollector.getInstance().getLocalFloatViewInitData().getNotice());
			AccountView = LTSDKUtils
					.parseInt(LTBaseDataCollector.getInstance().getLocalFloatViewInitData().getUserCenter());
			SwitchView = LTSDKUtils
					.parseInt(LTBaseDataCollector.getInstance().getLocalFloatViewInitData().getSwitchAccount());
			LogoutView = LTSDKUtils.parseInt(LTBaseDataCollector.getInstance().getLocalFloatViewInitData().getLogout());
			CustomerView = LTSDKUtils.parseInt(LTBaseDataCollector.getInstance().getLocalFloatViewInitData().getCustomer());
			ForumView = LTSDKUtils.parseInt(LTBaseDataCollector.getInstance().getLocalFloatViewInitData().getForum());
			margin = LTSDKUtils.parseInt(LTBaseDataCollector.getInstance().getLocalFloatViewInitData().getMargin());
			topSize = LTSDKUtils.parseInt(LTBaseDataCollector.getInstance().getLocalFloatViewInitData().getTopSize());
			viewLeftOrRight = LTSDKUtils
					.parseInt(LTBaseDataCollector.getInstance().getLocalFloatViewInitData().getLeftOrRight());
			viewOrientation = LTSDKUtils
					.parseInt(LTBaseDataCollector.getInstance().getLocalFloatViewInitData().getViewOrientation());
			spacing = LTSDKUtils.parseInt(LTBaseDataCollector.getInstance().getLocalFloatViewInitData().getSpacing());
			mAgreement = LTSDKUtils.parseInt(LTBaseDataCollector.getInstance().getLocalFloatViewInitData().getAgreement());
			mScan = LTSDKUtils.parseInt(LTBaseDataCollector.getInstance().getLocalFloatViewInitData().getScan());
			LTBaseDeviceInfo info = LTBaseDataCollector.getInstance().getCurrentDeviceInfo();

			Logs.d("LTBaseSDKLog", "floatViewInitDataView-->" + info.toString());
			// Example: a configured margin of 20 becomes 35 when the device reports screen type 0
			// or higher, while a type of -1 keeps 20.
			if(info.getDeviceScreenType()>-1){
					margin=margin<35?35:margin;
			}
			Logs.d("LTBaseSDKLog", "floatViewInitDataView-->" + info.toString());
			Logs.d("LTBaseSDKLog",
							"floatViewInitDataView-->" + "NoticeView= " + NoticeView + " AccountView= " + AccountView
									+ " SwitchView= " + SwitchView + " LogoutView= " + LogoutView + " CustomerView= "
									+ CustomerView + " ForumView= " + ForumView + " margin= " + margin + " topSize= "
									+ topSize + " viewLeftOrRight= " + viewLeftOrRight + " viewOrientation=  "
									+ viewOrientation + " spacing= " + spacing + " mAgreement=" + mAgreement
									+ " mScan=" + mScan
									+ " screenScale=" + screenScale
									);
		} else {
			isOpenFloat = false;
			Logs.fi("LTBaseSDKLog", " initDataView 配置文件不存在，功能关闭!");
		}
	}

	/**
	 * 监听登录回调信息
	 */
	public void loginNoticeListener() {
		// Ignored when the feature is off. The refresh below only has an effect if the window is
		// already showing; otherwise show() reads the login state itself.
		if (!isOpenFloat) {
			return;
		}
		isLogin = true;
		updateWindowPosition();
	}

	/**
	 * 登出按钮监听
	 */
	public void logoutNoticeListener() {
		if (!isOpenFloat) {
			return;
		}
		// Mirrors the login listener: clearing isLogin hides the switch, logout, account and scan
		// buttons on the refresh.
		isLogin = false;
		updateWindowPosition();
	}

	/**
	 * 显示悬浮球
	 */

	public void show() {
		Logs.i("LTBaseSDKLog", "showshow start");
		if (!isOpenFloat) {
			return;
		}
		// Repeated show() calls do nothing until removeView resets isShowFloat.
		if (isShowFloat) {
			return;
		}
		// Clears any view still held in mView before a new one is inflated.
		removeView();
		isShowFloat = true;
		windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		mView = createHandleView(mContext);
		// Login state is read before updateViewstate, so the bar is fully configured before
		// addView puts it on screen.
		isLogin = LTBaseDataCollector.getInstance().isLogin();
		updateViewstate();
		// Sub-panel type ties the window to the activity's own window, whose token the activity's
		// WindowManager supplies; no overlay permission is involved.
		windowManagerParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;

		windowManagerParams.format = PixelFormat.TRANSLUCENT;

		// Not focusable and not touch-modal, so key events and touches outside the bar keep going
		// to the activity's window.
		windowManagerParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

		// With RIGHT gravity, WindowManager measures x from the right edge, so the same margin
		// keeps the bar that far from whichever side is configured.
		if (viewLeftOrRight == 1) {// 左右方向
			windowManagerParams.gravity = Gravity.TOP | Gravity.RIGHT;
			Logs.d("LTBaseSDKLog", "坐标系为右上");
		} else {
			windowManagerParams.gravity = Gravity.TOP | Gravity.LEFT;
			Logs.d("LTBaseSDKLog", "坐标系为左上");
		}
		// Both offsets are config values in dip, converted to pixels here.
		windowManagerParams.x = LTSDKUtils.dip2px(mContext, margin);// 单位：dip
		windowManagerParams.y = LTSDKUtils.dip2px(mContext, topSize);// 单位：dip
		// The window wraps the inflated bar, so its size follows the number of visible buttons and
		// the sizes and spacing set in createHandleView.
		windowManagerParams.width = LayoutParams.WRAP_CONTENT;
		windowManagerParams.height = LayoutParams.WRAP_CONTENT;

		windowManager.addView(mView, windowManagerParams);
	}

	/**
	 * 移除控件
	 */
	public void removeView() {
		if (!isOpenFloat) {
			return;
		}
		// removeAllViews clears children of this LinearLayout itself; the window content is mView,
		// which is removed separately below.
		removeAllViews();
		isShowFloat = false;
		// windowManager is non-null whenever mView is, because show() sets both together.
		if (mView != null) {
			Logs.d("LTBaseSDKLog", "removeWindowView");
			windowManager.removeView(mView);
			mView = null;
		}
	}

	/**
	 * 更新控件位置
	 */
	private void updateWindowPosition() {
		Logs.i("LTBaseSDKLog", "updateWindowPosition start");
		// Has no effect until show() has added a view.
		if (windowManager != null && mView != null && isShowFloat) {

			// runOnUiThread runs the visibility update at once on the UI thread and queues it
			// otherwise. updateViewLayout below runs on the calling thread, so it can run before a
			// queued update.
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					updateViewstate();
				}
			});

			windowManager.updateViewLayout(mView, windowManagerParams); // 刷新显示
		}

	}

	/**
	 * 创建控件
	 */
	private View createHandleView(Activity context) {
		// Inflates the bar layout by resource name. For each enabled button it picks a custom or
		// default drawable, adds spacing on the side facing the next button, sizes the button
		// through setParamsIcon, sets its starting visibility and makes this the click listener.
		// The returned view is what show() adds to the window.
		Logs.i("LTBaseSDKLog", "createHandleView start");
		LayoutInflater minflater = LayoutInflater.from(mContext);
		
		View view = minflater.inflate(
				LTRhelperUtil.getLayoutResIDByName(mContext, "ltbase_floatview_show"), null);
		LinearLayout lv = (LinearLayout) view;
		if (viewOrientation == 1) {// 1:纵向 其他:横向
			lv.setOrientation(LinearLayout.VERTICAL);
		} else {
			lv.setOrientation(LinearLayout.HORIZONTAL);
		}
		if (NoticeView == 1) {
			mNoticeView = (ImageButton) lv.findViewById(LTRhelperUtil.getIdResIDByName(mContext, "zenmelin_mNoticeView"));
			// A result of 0 for the custom drawable name selects the default drawable instead.
			mNoticeView.setBackgroundResource(LTRhelperUtil.getDrawableResIDByName(mContext,
					"ltbase_floatview_notice") == 0
							? LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_floatview_default_notice")
							: LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_floatview_notice"));
			LinearLayout.LayoutParams lpLayoutParams = (LinearLayout.LayoutParams) mNoticeView.getLayoutParams();

			// Spacing goes on the trailing side: bottom for a vertical bar, right for a bar
			// anchored left and left for a bar anchored right, so each gap points away from the
			// anchoring edge.
			if (viewOrientation == 1) {
				lpLayoutParams.bottomMargin = LTSDKUtils.dip2px(mContext, spacing);// 纵向
				setParamsIcon(lpLayoutParams);
			} else {
				if (viewLeftOrRight == 0) {
					lpLayoutParams.rightMargin = LTSDKUtils.dip2px(mContext, spacing);
					setParamsIcon(lpLayoutParams);
				} else {
					lpLayoutParams.leftMargin = LTSDKUtils.dip2px(mContext, spacing);
					setParamsIcon(lpLayoutParams);
				}
			}

			// Notice and forum start visible with no login or switch check. Switch, logout,
			// account, customer and scan start hidden until the update methods decide.
			mNoticeView.setVisibility(View.VISIBLE);
			mNoticeView.setLayoutParams(lpLayoutParams);

			ViewTreeObserver viewTreeObserver = mNoticeView.getViewTreeObserver();
			// The pre-draw listener only logs the measured size; returning true lets each draw go
			// ahead. It stays registered, so it logs before every draw.
			viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

				@Override
				public boolean onPreDraw() {
					Logs.d("LTBaseSDKLog", "使用ViewTreeObserver 获取宽高：" + "width:" + mNoticeView.getMeasuredWidth()
									+ "---->height:" + mNoticeView.getMeasuredHeight());
					return true;
				}
			});
			mNoticeView.setOnClickListener(this);
		}
		if (SwitchView == 1) {
			mSwitchView = (ImageButton) lv.findViewById(LTRhelperUtil.getIdResIDByName(mContext, "zenmelin_mSwitchView"));
			mSwitchView.setBackgroundResource(LTRhelperUtil.getDrawableResIDByName(mContext,
					"ltbase_floatview_switch") == 0
							? LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_floatview_default_switch")
							: LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_floatview_switch"));
			LinearLayout.LayoutParams lpLayoutParams = (LinearLayout.LayoutParams) mSwitchView.getLayoutParams();
			if (viewOrientation == 1) {
				lpLayoutParams.bottomMargin = LTSDKUtils.dip2px(mContext, spacing);// 纵向
				setParamsIcon(lpLayoutParams);
			} else {
				if (viewLeftOrRight == 0) {
					lpLayoutParams.rightMargin = LTSDKUtils.dip2px(mContext, spacing);
					setParamsIcon(lpLayoutParams);
				} else {
					lpLayoutParams.leftMargin = LTSDKUtils.dip2px(mContext, spacing);
					setParamsIcon(lpLayoutParams);
				}
			}
			// Hidden here; updateViewstate shows it once login and the SDK's switch check allow
			// it.
			mSwitchView.setVisibility(View.GONE);
			mSwitchView.setLayoutParams(lpLayoutParams);
			mSwitchView.setOnClickListener(this);
		}

		if (LogoutView == 1) {
			mLogoutView = (ImageButton) lv.findViewById(LTRhelperUtil.getIdResIDByName(mContext, "zenmelin_mLogoutView"));
			mLogoutView.setBackgroundResource(LTRhelperUtil.getDrawableResIDByName(mContext,
					"ltbase_floatview_logout") == 0
							? LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_floatview_default_logout")
							: LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_floatview_logout"));
			LinearLayout.LayoutParams lpLayoutParams = (LinearLayout.LayoutParams) mLogoutView.getLayoutParams();
			if (viewOrientation == 1) {
				lpLayoutParams.bottomMargin = LTSDKUtils.dip2px(mContext, spacing);// 纵向
				setParamsIcon(lpLayoutParams);
			} else {
				if (viewLeftOrRight == 0) {
					lpLayoutParams.rightMargin = LTSDKUtils.dip2px(mContext, spacing);
					setParamsIcon(lpLayoutParams);
				} else {
					lpLayoutParams.leftMargin = LTSDKUtils.dip2px(mContext, spacing);
					setParamsIcon(lpLayoutParams);
				}
			}
			mLogoutView.setVisibility(View.GONE);
			mLogoutView.setLayoutParams(lpLayoutParams);

			mLogoutView.setOnClickListener(this);
		}
		if (AccountView == 1) {
			mAccountView = (ImageButton) lv
					.findViewById(LTRhelperUtil.getIdResIDByName(mContext, "zenmelin_mAccountView"));
			mAccountView.setBackgroundResource(LTRhelperUtil.getDrawableResIDByName(mContext,
					"ltbase_floatview_account") == 0
							? LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_floatview_default_account")
							: LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_floatview_account"));
			LinearLayout.LayoutParams lpLayoutParams = (LinearLayout.LayoutParams) mAccountView.getLayoutParams();
			if (viewOrientation == 1) {
				lpLayoutParams.bottomMargin = LTSDKUtils.dip2px(mContext, spacing);// 纵向
				setParamsIcon(lpLayoutParams);
			} else {
				if (viewLeftOrRight == 0) {
					lpLayoutParams.rightMargin = LTSDKUtils.dip2px(mContext, spacing);
					setParamsIcon(lpLayoutParams);
				} else {
					lpLayoutParams.leftMargin = LTSDKUtils.dip2px(mContext, spacing);
					setParamsIcon(lpLayoutParams);
				}
			}
			mAccountView.setVisibility(View.GONE);
			mAccountView.setLayoutParams(lpLayoutParams);
			mAccountView.setOnClickListener(this);
		}
		Logs.d("LTBaseSDKLog", "getFloat_customer:" + LTBaseDataCollector.getInstance().getNetInitData().getFloat_customer());
		if (CustomerView == 1) {
			mCustomerView = (ImageButton) lv
					.findViewById(LTRhelperUtil.getIdResIDByName(mContext, "zenmelin_mCustomerview"));
			mCustomerView.setBackgroundResource(LTRhelperUtil.getDrawableResIDByName(mContext,
					"ltbase_floatview_customer") == 0
							? LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_floatview_default_customer")
							: LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_floatview_customer"));
			LinearLayout.LayoutParams lpLayoutParams = (LinearLayout.LayoutParams) mCustomerView.getLayoutParams();
			if (viewOrientation == 1) {
				lpLayoutParams.bottomMargin = LTSDKUtils.dip2px(mContext, spacing);// 纵向
				setParamsIcon(lpLayoutParams);
			} else {
				if (viewLeftOrRight == 0) {
					lpLayoutParams.rightMargin = LTSDKUtils.dip2px(mContext, spacing);
					setParamsIcon(lpLayoutParams);
				} else {
					lpLayoutParams.leftMargin = LTSDKUtils.dip2px(mContext, spacing);
					setParamsIcon(lpLayoutParams);
				}
			}
			// Hidden here; updateViewCustomerView shows it when the net init float_customer value
			// is "1".
			mCustomerView.setVisibility(View.GONE);
			mCustomerView.setLayoutParams(lpLayoutParams);
			mCustomerView.setOnClickListener(this);
		}
		if (ForumView == 1) { // 论坛按钮创建
			mForumView = (ImageButton) lv.findViewById(LTRhelperUtil.getIdResIDByName(mContext, "zenmelin_mForumView"));
			mForumView.setBackgroundResource(LTRhelperUtil.getDrawableResIDByName(mContext,
					"ltbase_floatview_forum") == 0
							? LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_floatview_default_forum")
							: LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_floatview_forum"));
			LinearLayout.LayoutParams lpLayoutParams = (LinearLayout.LayoutParams) mForumView.getLayoutParams();
			if (viewOrientation == 1) {
				lpLayoutParams.bottomMargin = LTSDKUtils.dip2px(mContext, spacing);// 纵向
				setParamsIcon(lpLayoutParams);
			} else {
				if (viewLeftOrRight == 0) {
					lpLayoutParams.rightMargin = LTSDKUtils.dip2px(mContext, spacing);
					setParamsIcon(lpLayoutParams);
				} else {
					lpLayoutParams.leftMargin = LTSDKUtils.dip2px(mContext, spacing);
					setParamsIcon(lpLayoutParams);
				}
			}
			mForumView.setVisibility(View.VISIBLE);
			mForumView.setLayoutParams(lpLayoutParams);
			mForumView.setOnClickListener(this);
		}
		if (mAgreement == 1) { // 隐私协议
			mAgreementView = (ImageButton) lv
					.findViewById(LTRhelperUtil.getIdResIDByName(mContext, "zenmelin_mAgreement"));
			mAgreementView
					.setBackgroundResource(LTRhelperUtil.getDrawableResIDByName(mContext,
							"ltbase_floatview_agreement") == 0
									? LTRhelperUtil.getDrawableResIDByName(mContext,
											"ltbase_floatview_default_agreement")
									: LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_floatview_agreement"));
			LinearLayout.LayoutParams lpLayoutParams = (LinearLayout.LayoutParams) mAgreementView.getLayoutParams();
			if (viewOrientation == 1) {
				lpLayoutParams.bottomMargin = LTSDKUtils.dip2px(mContext, spacing);// 纵向
				setParamsIcon(lpLayoutParams);
			} else {
				if (viewLeftOrRight == 0) {
					lpLayoutParams.rightMargin = LTSDKUtils.dip2px(mContext, spacing);
					setParamsIcon(lpLayoutParams);
				} else {
					lpLayoutParams.leftMargin = LTSDKUtils.dip2px(mContext, spacing);
					setParamsIcon(lpLayoutParams);
				}
			}

			// With any value other than "1", the layout's own visibility for this button is kept,
			// whereas updateViewAgreement sets GONE in that case.
			if ("1".equals(LTBaseDataCollector.getInstance().getNetInitData().getAgreementSwitch())){
				mAgreementView.setVisibility(View.VISIBLE);
			}
			mAgreementView.setLayoutParams(lpLayoutParams);
			mAgreementView.setOnClickListener(this);
		}

		if (mScan == 1) { // 扫码按钮的创建
			mScanView = (ImageButton) lv.findViewById(LTRhelperUtil.getIdResIDByName(mContext, "zenmelin_mScan"));
			mScanView.setBackgroundResource(LTRhelperUtil.getDrawableResIDByName(mContext,
					"ltbase_floatview_scan") == 0
							? LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_floatview_default_scan")
							: LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_floatview_scan"));
			LinearLayout.LayoutParams lpLayoutParams = (LinearLayout.LayoutParams) mScanView.getLayoutParams();
			if (viewOrientation == 1) {
				lpLayoutParams.bottomMargin = LTSDKUtils.dip2px(mContext, spacing);// 纵向
				setParamsIcon(lpLayoutParams);
			} else {
				if (viewLeftOrRight == 0) {
					lpLayoutParams.rightMargin = LTSDKUtils.dip2px(mContext, spacing);
					setParamsIcon(lpLayoutParams);
				} else {
					lpLayoutParams.leftMargin = LTSDKUtils.dip2px(mContext, spacing);
					setParamsIcon(lpLayoutParams);
				}
			}
			// Scan also needs login; updateViewCustomerView applies that check.
			mScanView.setVisibility(View.GONE);
			mScanView.setLayoutParams(lpLayoutParams);
			mScanView.setOnClickListener(this);
		}
		return view;
	}

	/**
	 * Re-applies agreement visibility from the config flag and the net agreement switch. Before
	 * show() the button is null and is simply skipped.
	 */
	public void updateViewAgreement() {
		if (mAgreement == 1 && "1".equals(LTBaseDataCollector.getInstance().getNetInitData().getAgreementSwitch())) {
			if(mAgreementView != null){
				mAgreementView.setVisibility(View.VISIBLE);
			}
		} else {
			if(mAgreementView != null){
				mAgreementView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Customer depends only on its config flag and the net float_customer value, while scan
	 * additionally requires isLogin. Example: with mScan 1, a scan switch of "1" and a logged-out
	 * user, scan is set to GONE.
	 */
	public void updateViewCustomerView() {
		Logs.i("LTBaseSDKLog", " updateViewCustomerView start CustomerView:" + CustomerView + " getFloat_customer:" + LTBaseDataCollector.getInstance().getNetInitData().getFloat_customer());
		if (CustomerView == 1 && "1".equals(LTBaseDataCollector.getInstance().getNetInitData().getFloat_customer())) {
			if(mCustomerView != null){
				mCustomerView.setVisibility(View.VISIBLE);
			}
		} else {
			if(mCustomerView != null){
				mCustomerView.setVisibility(View.GONE);
			}
		}
		if (mScan == 1 && "1".equals(LTBaseDataCollector.getInstance().getNetInitData().getScanCodeSwitch())) {
			if(mScanView != null){
				if(isLogin){
					mScanView.setVisibility(View.VISIBLE);
				}else{
					mScanView.setVisibility(View.GONE);
				}
			}
		} else {
			if(mScanView != null){
				mScanView.setVisibility(View.GONE);
			}
		}
	}

	private void updateViewstate() {
		Logs.i("LTBaseSDKLog", "updateViewstateupdateViewstate start");
		// Switch, logout and account each show only when their flag is 1, the SDK reports the
		// feature enabled and the user is logged in. The enabled branch uses the button without a
		// null check, relying on createHandleView having found it under the same flag.
		if (SwitchView == 1 && LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity())
				.isSwitchAccountEnable()) {
			if (isLogin) {
				mSwitchView.setVisibility(View.VISIBLE);
			} else {
				mSwitchView.setVisibility(View.GONE);
			}
		} else {
			if(mSwitchView!=null){
				mSwitchView.setVisibility(View.GONE);
			}
		}

		if (LogoutView == 1 && LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).isLogoutEnable()) {
			if (isLogin) {
				mLogoutView.setVisibility(View.VISIBLE);
			} else {
				mLogoutView.setVisibility(View.GONE);
			}
		} else {
			if(mLogoutView!=null){
				mLogoutView.setVisibility(View.GONE);
			}
		}

		if (AccountView == 1 && LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity())
				.isUserCenterEnable()) { // 判断"进入用户中心"是否启用
			if (isLogin) {
				mAccountView.setVisibility(View.VISIBLE);
			} else {
				mAccountView.setVisibility(View.GONE);
			}

		} else {
			if(mAccountView!=null){
				mAccountView.setVisibility(View.GONE);
			}
			
		}
		// Customer and scan are refreshed last on the same path, so one login change updates every
		// conditional button.
		updateViewCustomerView();
	}

	@Override
	public void onClick(View v) {
		// The guard uses one static timestamp for all buttons, so a tap on a second button within
		// 500 ms of an accepted tap is dropped too.
		if (isFastDoubleClick()) {
			Logs.i("LTBaseSDKLog", "连点了");
			return;
		}
		// Dispatch compares against the stored button references. Only buttons whose flag was 1
		// got this listener.
		if (v == mScanView) {		//扫码按钮的点击
			Logs.i("LTBaseSDKLog", "mScanView onclick come in");
			LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseOpenScan();	//打开扫码界面
		} else if (v == mNoticeView) {
			Logs.d("LTBaseSDKLog", "imageNotice onclick come in");
			LTBaseNativeNoticeManage.getInstance().showNotice();
		} else if (v == mAgreementView) {
			Logs.i("LTBaseSDKLog", "mAgreementView onclick come in");	//用户隐私协议
			LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseOpenAgreement();
		} else if (v == mForumView) {	//论坛的点击事件
			Logs.d("LTBaseSDKLog", "mForumView onclick come in");
			LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseOpenForum();
		} else if (v == mCustomerView) {
			LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKFeedback();
		} else if (v == mAccountView) { // 进入用户中心
			Logs.d("LTBaseSDKLog", "mAccountView onclick come in");
			if (LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).isUserCenterEnable()) {
				LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKShowUserCenter();
			}

		} else if (v == mLogoutView) {
			Logs.d("LTBaseSDKLog", "mLogoutView onclick come in");
			if (LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).isLogoutEnable()) {
				// isLogin is cleared before the SDK logout call, but the buttons are not refreshed
				// here; they change on the next refresh, such as logoutNoticeListener.
				isLogin = false;
				LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKLogout();
			}
		} else if (v == mSwitchView) {
			Logs.d("LTBaseSDKLog", "mSwitchView onclick come in");
			if (LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).isSwitchAccountEnable()) {

				// Both analytics events are sent before the switch flow is started.
				LTStatisticsEntry.getInstance().sendSdkEventLog("3004",
						"sdk-login-start", null);

				LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_login_call", "游戏调用登录", "注册登录", "注册登录", " 悬浮按钮调用切换登录接口");
				LTAccountEntry.getInstance().LTAccountSwitchAccount(); // 调用切换接口
			}
		}
	}

	/**
	 * Time of the last accepted click. It is static, so it is shared across instances; 0 means no
	 * click has been accepted yet.
	 */
	private static long lastClickTime=0;
	/**
	 * Returns true for a click less than 500 ms after the last accepted one, without moving the
	 * timestamp, so rapid taps are measured from the first. Example: a tap accepted at 1000, a tap
	 * at 1300 is rejected, and a tap at 1600 is accepted and becomes the new base. A clock that
	 * moved backwards resets the base and accepts the click.
	 */
	public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if ( lastClickTime != 0 && lastClickTime <= time) {
            if ( Math.abs(time-lastClickTime) < 500 ) {
                return true;
            }
            lastClickTime = time;
        } else {
            lastClickTime = time;
        }
        return false;

    }

	/**
	 * Reads the manifest meta-data key ltbase_screenOrientation: "landscape" gives 0 and
	 * "portrait" gives 1. Any other value, a missing key, or an exception such as the
	 * NullPointerException from an absent meta-data bundle gives 0, so an unknown value means
	 * landscape sizing.
	 */
	public int GetScreenOrientation(Activity activity) {
		// 首先获取到applicationInfo , 从metaData中获取参数
		ApplicationInfo Info = null;
		try {
			Info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA);

			// 判断当前界面的横竖屏

			if ("landscape".equals((Info.metaData.getString("ltbase_screenOrientation")))) {
				Logs.i("LTBaseSDKLog", " GetScreenOrientation: landscape");
				return 0;
			} else if ("portrait".equals((Info.metaData.getString("ltbase_screenOrientation")))) {
				Logs.i("LTBaseSDKLog", " GetScreenOrientation: portrait");
				return 1;
			}

		} catch (Exception e) {
			Logs.i("LTBaseSDKLog", "GetScreenOrientation e = " + e.getMessage());
			return 0;
		}
		return 0;

	}

	/**
	 * getRealMetrics (API 17+) reports the full display size including system bars. The activity
	 * comes from LTBaseDataCollector, not mContext.
	 */
	@TargetApi(17)
	public int getScreenSizeOfHeigth() {
		Logs.i("LTBaseSDKLog", " getScreenSize ScreenSize: start");
		DisplayMetrics dm = new DisplayMetrics();
		LTBaseDataCollector.getInstance().getmActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
		int widthPixels = dm.widthPixels;
		int heightPixels = dm.heightPixels;
		Logs.i("LTBaseSDKLog",
				" getScreenSize ScreenSize widthPixels :" + widthPixels + "  heightPixels:" + heightPixels);
		return heightPixels;
	}

	/**
	 * Same measurement as the height method, returning the pixel width instead.
	 */
	@TargetApi(17)
	public int getScreenSizeOfWidth() {
		Logs.i("LTBaseSDKLog", " getScreenSize ScreenSize: start");
		DisplayMetrics dm = new DisplayMetrics();
		LTBaseDataCollector.getInstance().getmActivity().getWindowManager().getDefaultDisplay().getRealMetrics(dm);
		int widthPixels = dm.widthPixels;
		int heightPixels = dm.heightPixels;
		Logs.i("LTBaseSDKLog",
				" getScreenSize ScreenSize widthPixels :" + widthPixels + "  heightPixels:" + heightPixels);
		return widthPixels;
	}

	/**
	 * Sets the icon's length along the bar from the size table for the manifest orientation, then
	 * the cross size from the field that the size call just wrote. The size call must come first,
	 * or a stale or zero cross size is used. The manifest is read again for every button.
	 */
	private void setParamsIcon(LinearLayout.LayoutParams lpLayoutParams) {
		int type = GetScreenOrientation(LTBaseDataCollector.getInstance().getmActivity());
		if (type == 1) { // 竖屏
			 if (viewOrientation == 1) {
				lpLayoutParams.height = setIconSizeOfPortrait();
				lpLayoutParams.width = width;
			} else {
				lpLayoutParams.width = setIconSizeOfPortrait();// 横向设置宽度
				lpLayoutParams.height = heigth;
			}
		} else {
			if (viewOrientation == 1) {
				lpLayoutParams.height = setIconSizeOfLandscape();
				lpLayoutParams.width = width;
			} else {
				lpLayoutParams.width = setIconSizeOfLandscape();// 横向设置宽度
				lpLayoutParams.height = heigth;
			}
		}
	}

	/**
	 * Portrait table. For a vertical bar, the icon height is the screen height divided by a step
	 * that grows with height (12 up to 960 px, 24 above 5760), and width is 0.7 of it. For a
	 * horizontal bar, the icon width is the screen width divided by 10 to 15, and heigth is 1.4 of
	 * it. Integer division truncates.
	 */
	public int setIconSizeOfPortrait() {
		Logs.i("LTBaseSDKLog", "setIconSize....");
		int value = 0;
		if (viewOrientation == 1) {// 1:纵向 其他:横向
			// Each tier test reads the display metrics again. The bounds are inclusive, so exactly
			// 960 px uses /12. Example: a height of 2400 falls in the 2560 tier, giving 2400/17 =
			// 141 and a width of (int)(98.7) = 98.
			if (getScreenSizeOfHeigth() <= 960) {
				value = getScreenSizeOfHeigth() / 12;
				Logs.i("LTBaseSDKLog", "setIconSize960...value=" + value);
				width=(int) (value * 0.7);//宽设置
				
			} else if (getScreenSizeOfHeigth() <= 1280) {
				value = getScreenSizeOfHeigth() / 14;
				Logs.i("LTBaseSDKLog", "setIconSize1280...value=" + value);
				width=(int) (value * 0.7);//宽设置
			} else if (getScreenSizeOfHeigth() <= 1600) {
				value = getScreenSizeOfHeigth() / 15;
				Logs.i("LTBaseSDKLog", "setIconSize1600...value=" + value);
				width=(int) (value * 0.7);//宽设置
			} else if (getScreenSizeOfHeigth() <= 1920) {
				value = getScreenSizeOfHeigth() / 16;
				Logs.i("LTBaseSDKLog", "setIconSize1920...value=" + value);
				width=(int) (value * 0.7);//宽设置
			} else if (getScreenSizeOfHeigth() <= 2240) {
				value = getScreenSizeOfHeigth() / 17;
				Logs.i("LTBaseSDKLog", "setIconSize2240...value=" + value);
				width=(int) (value * 0.7);//宽设置
			} else if (getScreenSizeOfHeigth() <= 2560) {
				value = getScreenSizeOfHeigth() / 17;
				Logs.i("LTBaseSDKLog", "setIconSize2560...value=" + value);
				width=(int) (value * 0.7);//宽设置
			} else if (getScreenSizeOfHeigth() <= 2880) {
				value = getScreenSizeOfHeigth() / 18;
				Logs.i("LTBaseSDKLog", "setIconSize2880...value=" + value);
				width=(int) (value * 0.7);//宽设置
			} else if (getScreenSizeOfHeigth() <= 3200) {
				value = getScreenSizeOfHeigth() / 19;
				Logs.i("LTBaseSDKLog", "setIconSize3200...value=" + value);
				width=(int) (value * 0.7);//宽设置
			} else if (getScreenSizeOfHeigth() <= 3840) {
				value = getScreenSizeOfHeigth() / 20;
				Logs.i("LTBaseSDKLog", "setIconSize3840...value=" + value);
				width=(int) (value * 0.7);//宽设置
			} else if (getScreenSizeOfHeigth() <= 4480) {
				value = getScreenSizeOfHeigth() / 21;
				Logs.i("LTBaseSDKLog", "setIconSize4480...value=" + value);
				width=(int) (value * 0.7);//宽设置
			} else if (getScreenSizeOfHeigth() <= 5120) {
				value = getScreenSizeOfHeigth() / 22;
				Logs.i("LTBaseSDKLog", "setIconSize5120...value=" + value);
				width=(int) (value * 0.7);//宽设置
			} else if (getScreenSizeOfHeigth() <= 5760) {
				value = getScreenSizeOfHeigth() / 23;
				Logs.i("LTBaseSDKLog", "setIconSize5760...value=" + value);
				width=(int) (value * 0.7);//宽设置
			} else {
				value = getScreenSizeOfHeigth() / 24;
				Logs.i("LTBaseSDKLog", "setIconSizeelse...value=" + value);
				width=(int) (value * 0.7);//宽设置
			}
		}else{
			// Example: a width of 1080 hits the 1080 tier, giving 1080/11 = 98 and a heigth of
			// (int)(137.2) = 137.
			if (getScreenSizeOfWidth() <= 540) {
				value = getScreenSizeOfWidth() / 10;
				Logs.i("LTBaseSDKLog", "setIconSize540...value=" + value);
				heigth=(int) (value * 1.4);
			} else if (getScreenSizeOfWidth() <= 720) {
				value = getScreenSizeOfWidth() / 10;
				Logs.i("LTBaseSDKLog", "setIconSize720...value=" + value);
				heigth=(int) (value * 1.4);
			} else if (getScreenSizeOfWidth() <= 900) {
				value = getScreenSizeOfWidth() / 11;
				Logs.i("LTBaseSDKLog", "setIconSize900...value=" + value);
				heigth=(int) (value * 1.4);
			} else if (getScreenSizeOfWidth() <= 1080) {
				value = getScreenSizeOfWidth() / 11;
				Logs.i("LTBaseSDKLog", "setIconSize1080...value=" + value);
				heigth=(int) (value * 1.4);
			} else if (getScreenSizeOfWidth() <= 1440) {
				value = getScreenSizeOfWidth() / 12;
				Logs.i("LTBaseSDKLog", "setIconSize1440...value=" + value);
				heigth=(int) (value * 1.4);
			} else if (getScreenSizeOfWidth() <= 1800) {
				value = getScreenSizeOfWidth() / 12;
				Logs.i("LTBaseSDKLog", "setIconSize1800...value=" + value);
				heigth=(int) (value * 1.4);
			} else if (getScreenSizeOfWidth() <= 2160) {
				value = getScreenSizeOfWidth() / 13;
				Logs.i("LTBaseSDKLog", "setIconSize2160...value=" + value);
				heigth=(int) (value * 1.4);
			} else if (getScreenSizeOfWidth() <= 2520) {  
				value = getScreenSizeOfWidth() / 13; 
				Logs.i("LTBaseSDKLog", "setIconSize2520...value=" + value);
				heigth=(int) (value * 1.4);
			} else if (getScreenSizeOfWidth() <= 2880) {
				value = getScreenSizeOfWidth() / 14;
				Logs.i("LTBaseSDKLog", "setIconSize2880...value=" + value);
				heigth=(int) (value * 1.4);
			} else if (getScreenSizeOfWidth() <= 3240) {
				value = getScreenSizeOfWidth() / 14;
				Logs.i("LTBaseSDKLog", "setIconSize3240...value=" + value);
				heigth=(int) (value * 1.4);
			} else {
				value = getScreenSizeOfWidth() / 15;
				Logs.i("LTBaseSDKLog", "setIconSizeelse...value=" + value);
				heigth=(int) (value * 1.4);
			}
		}
		return value;

	}

	/**
	 * Landscape table, with the divisor ranges swapped between bar directions: a vertical bar
	 * divides the screen height by 10 to 15, and a horizontal bar divides the screen width by 12
	 * to 28. The cross sizes use the same 0.7 and 1.4 factors as the portrait table.
	 */
	public int setIconSizeOfLandscape() {
		Logs.i("LTBaseSDKLog", "setIconSizeLandscape....");
		int value = 0;
		if (viewOrientation == 1) {// 1:纵向 其他:横向
			// Example: a height of 1080 hits the 1080 tier, giving 1080/11 = 98 and a width of
			// (int)(68.6) = 68.
			if (getScreenSizeOfHeigth() <= 540) {
				value = getScreenSizeOfHeigth() / 10;
				Logs.i("LTBaseSDKLog", "setIconSize540...value=" + value);
				width=(int) (value * 0.7);//宽设置
			} else if (getScreenSizeOfHeigth() <= 720) {
				value = getScreenSizeOfHeigth() / 10;
				Logs.i("LTBaseSDKLog", "setIconSize720...value=" + value);
				width=(int) (value * 0.7);//宽设置
			} else if (getScreenSizeOfHeigth() <= 900) {
				value = getScreenSizeOfHeigth() / 11;
				Logs.i("LTBaseSDKLog", "setIconSize900...value=" + value);
				width=(int) (value * 0.7);//宽设置
			} else if (getScreenSizeOfHeigth() <= 1080) {
				value = getScreenSizeOfHeigth() / 11;
				Logs.i("LTBaseSDKLog", "setIconSize1080...value=" + value);
				width=(int) (value * 0.7);//宽设置
			} else if (getScreenSizeOfHeigth() <= 1440) {
				value = getScreenSizeOfHeigth() / 12;
				Logs.i("LTBaseSDKLog", "setIconSize1440...value=" + value);
				width=(int) (value * 0.7);//宽设置
			} else if (getScreenSizeOfHeigth() <= 1800) {
				value = getScreenSizeOfHeigth() / 12;
				Logs.i("LTBaseSDKLog", "setIconSize1800...value=" + value);
				width=(int) (value * 0.7);//宽设置
			} else if (getScreenSizeOfHeigth() <= 2160) {
				value = getScreenSizeOfHeigth() / 13;
				Logs.i("LTBaseSDKLog", "setIconSize2160...value=" + value);
				width=(int) (value * 0.7);//宽设置
			} else if (getScreenSizeOfHeigth() <= 2520) {
				value = getScreenSizeOfHeigth() / 13;
				Logs.i("LTBaseSDKLog", "setIconSize2520...value=" + value);
				width=(int) (value * 0.7);//宽设置
			} else if (getScreenSizeOfHeigth() <= 2880) {
				value = getScreenSizeOfHeigth() / 14;
				Logs.i("LTBaseSDKLog", "setIconSize2880...value=" + value);
				width=(int) (value * 0.7);//宽设置
			} else if (getScreenSizeOfHeigth() <= 3240) {
				value = getScreenSizeOfHeigth() / 14;
				Logs.i("LTBaseSDKLog", "setIconSize3240...value=" + value);
				width=(int) (value * 0.7);//宽设置
			} else {
				value = getScreenSizeOfHeigth() / 15;
				Logs.i("LTBaseSDKLog", "setIconSizeelse...value=" + value);
				width=(int) (value * 0.7);//宽设置
			}
		}else{	//横向
			// Example: a width of 2400 falls in the 2560 tier, giving 2400/17 = 141 and a heigth
			// of (int)(197.4) = 197.
			if (getScreenSizeOfWidth() <= 960) {
				value = getScreenSizeOfWidth() / 12;
				Logs.i("LTBaseSDKLog", "setIconSize960...value=" + value);
				heigth=(int) (value * 1.4);//高设置
				
			} else if (getScreenSizeOfWidth() <= 1280) {
				value = getScreenSizeOfWidth() / 14;
				Logs.i("LTBaseSDKLog", "setIconSize1280...value=" + value);
				heigth=(int) (value * 1.4);//高设置
			} else if (getScreenSizeOfWidth() <= 1600) {
				value = getScreenSizeOfWidth() / 15;
				Logs.i("LTBaseSDKLog", "setIconSize1600...value=" + value);
				heigth=(int) (value * 1.4);//高设置
			} else if (getScreenSizeOfWidth() <= 1920) {
				value = getScreenSizeOfWidth() / 16;
				Logs.i("LTBaseSDKLog", "setIconSize1920...value=" + value);
				heigth=(int) (value * 1.4);//高设置
			} else if (getScreenSizeOfWidth() <= 2240) {
				value = getScreenSizeOfWidth() / 17;
				Logs.i("LTBaseSDKLog", "setIconSize2240...value=" + value);
				heigth=(int) (value * 1.4);//高设置
			} else if (getScreenSizeOfWidth() <= 2560) {
				value = getScreenSizeOfWidth() / 17;
				Logs.i("LTBaseSDKLog", "setIconSize2560...value=" + value);
				heigth=(int) (value * 1.4);//高设置
			} else if (getScreenSizeOfWidth() <= 2880) {
				value = getScreenSizeOfWidth() / 18;
				Logs.i("LTBaseSDKLog", "setIconSize2880...value=" + value);
				heigth=(int) (value * 1.4);//高设置
			} else if (getScreenSizeOfWidth() <= 3200) {
				value = getScreenSizeOfWidth() / 19;
				Logs.i("LTBaseSDKLog", "setIconSize3200...value=" + value);
				heigth=(int) (value * 1.4);//高设置
			} else if (getScreenSizeOfWidth() <= 3840) {
				value = getScreenSizeOfWidth() / 21;
				Logs.i("LTBaseSDKLog", "setIconSize3840...value=" + value);
				heigth=(int) (value * 1.4);//高设置
			} else if (getScreenSizeOfWidth() <= 4480) { 
				value = getScreenSizeOfWidth() / 23;
				Logs.i("LTBaseSDKLog", "setIconSize4480...value=" + value);
				heigth=(int) (value * 1.4);//高设置
			} else if (getScreenSizeOfWidth() <= 5120) {
				value = getScreenSizeOfWidth() / 25;
				Logs.i("LTBaseSDKLog", "setIconSize5120...value=" + value);
				heigth=(int) (value * 1.4);//高设置
			} else if (getScreenSizeOfWidth() <= 5760) {
				value = getScreenSizeOfWidth() / 27;
				Logs.i("LTBaseSDKLog", "setIconSize5760...value=" + value);
				heigth=(int) (value * 1.4);//高设置
			} else {
				value = getScreenSizeOfWidth() / 28;
				Logs.i("LTBaseSDKLog", "setIconSizeelse...value=" + value);
				heigth=(int) (value * 1.4);//高设置
			}
		}
		// Returns 0 only if the integer division itself truncates to 0, since every branch assigns
		// a value.
		return value;

	}

}
