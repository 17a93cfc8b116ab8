/*
 * Runs a draggable floating button inside a window managed through WindowManager. All of its
 * position state lives in the static LTBaseFloatManager.mParams, which the manager also uses. The
 * start position comes from saved preferences, or else from a manifest meta-data slot. A drag
 * moves the window and shows a launcher drop target; when released, the button snaps to the nearer
 * side edge and that edge is saved. A drop over the launcher asks for confirmation before hiding
 * the button. Two chained idle timers switch the button to an edge image, and a tap either
 * restores it or opens the user center menu.
 */
package com.zenmelin.sdk.base.floatview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenmelin.sdk.base.account.LTAccount;
import com.zenmelin.sdk.base.account.LTAccountHeartBeat;
import com.zenmelin.sdk.base.view.LTTip;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

public class LTBaseFloatClose extends LinearLayout {

	private Context mContext;

	private SharedPreferences mSharedPreferences;

	/**
	 * mTimer runs TIME_TRANSPARENT seconds after a release and then starts mTimer2, which runs 2
	 * seconds more and sets the edge image; a new press cancels both.
	 */
	private CountDownTimer mTimer;
	private CountDownTimer mTimer2;

	private ImageView mIBtn;

	private View mButtonView;

	/**
	 * Read from the manifest meta-data "ltbase_float_position"; 1 to 6 pick a corner or side
	 * middle in isPading, and any other value, including 0 after a read failure, uses x 0, y 100.
	 */
	private int mFloatPosition;

	private LTTip mLTBaseTip;

	private static final int TIME_TRANSPARENT = 3;

	/**
	 * Pixels moved per step in MagneticMoveTask; each step publishes one layout update.
	 */
	private static final int PER_MAGNETIC_DISTANCE = 10;

	/**
	 * True when the button's x is left of the screen middle, so left-side images and FIT_START are
	 * used.
	 */
	private boolean mIsRightBigger;

	public WindowManager.LayoutParams launcherParams;

	private LTBaseFloatLauncher mLauncher;

	private int mScreenHeight;
	private int mScreenWidth;
	/**
	 * Captured once in init, unlike mScreenHeight, which getIsRightBigger refreshes;
	 * isReadyToLaunch compares against this value.
	 */
	private int mLauncherScreenHeight;

	/**
	 * Touch offset inside the view at press time, subtracted in updatePostion so the button keeps
	 * the same spot under the finger.
	 */
	private int mXInView;
	private int mYInView;

	/**
	 * Raw screen coordinates of the press; 0 means none recorded, so they are set only while 0 and
	 * cleared on every release.
	 */
	private int mPressDownX;
	private int mPressDownY;
	
	/**
	 * True while the edge image is shown; a tap in this state restores the full image instead of
	 * opening the menu.
	 */
	private boolean mIsHide;
	
	/**
	 * When true, both timers' onFinish do nothing.
	 */
	private boolean mIsTransparent;

	private LTAccountHeartBeat mLTAccountHeartBeat;
	
	public LTBaseFloatClose(Context context) {
		super(context);
		this.mContext = context;
		init();
	}

	private LTBaseFloatClose(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	private WindowManager getWM() {
		return (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
	}

	private void init() {

		Logs.i("LTBaseSDKLog", "winClose init");

		// The button image is taken out of its inflated parent before being added here, because a
		// view that already has a parent cannot be added to another.
		mButtonView = LayoutInflater.from(mContext)
				.inflate(LTRhelperUtil.getLayoutResIDByName(mContext, "ltbase_float_layout"),
							null);
		mIBtn = (ImageView) mButtonView
				.findViewById(LTRhelperUtil.getIdResIDByName(mContext, "ltbase_float_out"));

		((ViewGroup) mButtonView).removeView(mIBtn);
		// Must run before isPading is called below, which reads mFloatPosition.
		readPosition();
		addView(mIBtn);

		DisplayMetrics dm = new DisplayMetrics();
		getWM().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
		mLauncherScreenHeight = dm.heightPixels;
		mScreenHeight = dm.heightPixels;
		
		// Starting y at mid-screen; it is overwritten below by either the saved or the manifest
		// position.
		LTBaseFloatManager.mParams.y = mScreenHeight / 2;
		
		Logs.i("LTBaseSDKLog", "mScreenWidth=" + mScreenWidth + "mScreenHeight=" + mScreenHeight);

		// Every drag release writes "float_flag" true, so once the user has dragged the button,
		// the saved edge position wins over the manifest slot.
		mSharedPreferences = mContext.getSharedPreferences("ltbase_floatwin", Context.MODE_PRIVATE);
		int float_x = mSharedPreferences.getInt("float_x", 0);
		int float_y = mSharedPreferences.getInt("float_y", mScreenHeight / 2);
		boolean flag = mSharedPreferences.getBoolean("float_flag", false);

		Logs.i("LTBaseSDKLog", "mScreenWidth=" + mScreenWidth + "mScreenHeight=" + mScreenHeight
				+ "float_x=" + float_x + "float_y=" + float_y + "flag = " + flag);

		if (flag) {
			LTBaseFloatManager.mParams.x = float_x;
			LTBaseFloatManager.mParams.y = float_y;
		} else {
			isPading(mFloatPosition);
		}
		mIsHide = false;
	}

	private void readPosition() {

		// Any exception, such as a missing meta-data bundle, falls back to 0, which gives the
		// default position.
		ApplicationInfo appInfo = null;
		try {
			appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_META_DATA);
			mFloatPosition = appInfo.metaData.getInt("ltbase_float_position");
			Logs.i("LTBaseSDKLog", "mFloatPosition=" + mFloatPosition);
		} catch (Exception e) {
			mFloatPosition = 0;
			e.printStackTrace();
		}
	}

	/**
	 * Example: slot 5 on a 1080x1920 screen sets x 1080 and y 960, the middle of the right edge.
	 */
	public void isPading(int index) {

		switch (index) {
		case 1:
			LTBaseFloatManager.mParams.x = 0;
			LTBaseFloatManager.mParams.y = 0;
			break;
		case 2:
			LTBaseFloatManager.mParams.x = 0;
			LTBaseFloatManager.mParams.y = mScreenHeight / 2;
			break;
		case 3:
			LTBaseFloatManager.mParams.x = 0;
			LTBaseFloatManager.mParams.y = mScreenHeight;
			break;
		case 4:
			LTBaseFloatManager.mParams.x = mScreenWidth;
			LTBaseFloatManager.mParams.y = 0;
			break;
		case 5:
			LTBaseFloatManager.mParams.x = mScreenWidth;
			LTBaseFloatManager.mParams.y = mScreenHeight / 2;
			break;
		case 6:
			LTBaseFloatManager.mParams.x = mScreenWidth;
			LTBaseFloatManager.mParams.y = mScreenHeight;
			break;
		default:
			LTBaseFloatManager.mParams.x = 0;
			LTBaseFloatManager.mParams.y = 100;
			break;
		}
	}

	/**
	 * Refreshes screen size, for example after rotation. Example: width 1080, x 300 gives right
	 * 780, so mIsRightBigger is true.
	 */
	private void getIsRightBigger() {
		DisplayMetrics dm = new DisplayMetrics();
		getWM().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;
		int left = LTBaseFloatManager.mParams.x;
		int right = mScreenWidth - left;
		mIsRightBigger = (left < right) ? true : false;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Places the single button at the bounds this layout receives, instead of using
		// LinearLayout's own arrangement.
		mIBtn.layout(left, top, right, bottom);
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		return super.drawChild(canvas, child, drawingTime);
	}

	@SuppressLint("InlinedApi")
	public synchronized void createLauncher() {
		try {
			if (mLauncher == null) {
				mLauncher = new LTBaseFloatLauncher(mContext);
				launcherParams = new WindowManager.LayoutParams();
				launcherParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
				launcherParams.format = PixelFormat.RGBA_8888;
				launcherParams.gravity = Gravity.END | Gravity.BOTTOM;
				getWM().addView(mLauncher, launcherParams);
			}
		} catch (Exception e) {
			mLauncher = null;
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	public boolean isReadyToLaunch(float x, float y) {
		try {
			if ((LTBaseFloatManager.mParams.x > mLauncher.launcherImg.getX())
					&& (LTBaseFloatManager.mParams.x + LTBaseFloatManager.mParams.width < mLauncher.launcherImg
							.getX() + mLauncher.launcherImg.getWidth())
					&& (LTBaseFloatManager.mParams.y + mLauncher.height + 50 >= mLauncherScreenHeight)) {
				return true;
			}
			return false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Claiming down, move and up sends every gesture to this view's onTouchEvent rather than
		// to the child image.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Logs.i("LTBaseSDKLog", "down");
			return true;
		case MotionEvent.ACTION_UP:
			Logs.i("LTBaseSDKLog", "up");
			return true;
		case MotionEvent.ACTION_MOVE:
			Logs.i("LTBaseSDKLog", "move");
			return true;
		}
		return false;
	}

	@SuppressLint({ "ClickableViewAccessibility", "NewApi" })
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (mTimer != null) {
				mTimer.cancel();
			}
			if (mTimer2 != null) {
				mTimer2.cancel();
			}
			
			// Shows the pressed image and drops any launcher left over from an earlier drag.
			mIBtn.setImageResource(LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_float_on"));
			mXInView = (int) event.getX();
			mYInView = (int) event.getY();
			if (mPressDownX == 0) {
				mPressDownX = (int) event.getRawX();
			}
			if (mPressDownY == 0) {
				mPressDownY = (int) event.getRawY();
			}
			Logs.i("LTBaseSDKLog", "当前的X轴=" + mPressDownX + "当前的Y轴=" + mPressDownY);

			if (mLauncher != null) {
				getWM().removeView(mLauncher);
				mLauncher = null;
				Logs.i("LTBaseSDKLog", "mLauncher removeView!!");
			}
			return false;

		case MotionEvent.ACTION_MOVE:
			Logs.i("LTBaseSDKLog", "ACTION_MOVE start auto move");
			int pressUpX = (int) event.getRawX();
			int pressUpY = (int) event.getRawY();
			
			mIsHide = false;
			
			// Moves within 5 px of the press point are ignored so that a jittery tap stays a tap;
			// for example, a press at (100,500) and a move to (104,497) is ignored.
			if (pressUpX >= mPressDownX - 5 && pressUpX <= mPressDownX + 5
								&& pressUpY >= mPressDownY - 5 && pressUpY <= mPressDownY + 5) {
				return true;
			}
			Logs.i("LTBaseSDKLog", "ACTION_MOVE:mPressDownX=" + mPressDownX + " pressUpX="
								+ pressUpX + " mPressDownY=" + mPressDownY + " pressUpY="
								+ pressUpY);

			// Moves the window, then makes sure the launcher exists and updates its highlight for
			// the current overlap.
			updatePostion((int) event.getRawX(), (int) event.getRawY());
			createLauncher();
			if (null != mLauncher) {
				mLauncher.updateLauncherStatus(isReadyToLaunch(event.getRawX(), event.getRawY()));
			}
			break;

		case MotionEvent.ACTION_UP:
			Logs.i("LTBaseSDKLog", "MotionEvent.ACTION_UP");
			int pressUpX2 = (int) event.getRawX();
			int pressUpY2 = (int) event.getRawY();
			Logs.i("LTBaseSDKLog", "mPressDownX=" + mPressDownX + " pressUpX=" + pressUpX2
								+ " mPressDownY=" + mPressDownY + " pressUpY=" + pressUpY2);
			// Restarted on every release, whether tap or drag, so the idle countdown always begins
			// at the last touch.
			startCountDownTimer();
			if (pressUpX2 >= mPressDownX - 5 && pressUpX2 <= mPressDownX + 5
								&& pressUpY2 >= mPressDownY - 5 && pressUpY2 <= mPressDownY + 5) {
				mPressDownX = 0;
				mPressDownY = 0;
				Logs.i("LTBaseSDKLog", "点击事件");
				// A tap on the edge image only restores the full image; a tap on the full image
				// opens the menu.
				if(mIsHide){
					mIsHide = false;
					mIBtn.setImageResource(LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_float_on"));
					refresh();
				}else{
				    LTAccount.UserCenter_Menu(mContext);
				}
				mIsHide = false;
				return true;
			} else {
				Logs.i("LTBaseSDKLog", "MotionEvent.ACTION_UP START MOVE");
				mPressDownX = 0;
				mPressDownY = 0;
				Logs.i("LTBaseSDKLog", "mScreenHeight=" + mScreenHeight + " and mScreentWidth="
									+ mScreenWidth);

				// Raw x minus x in view is the view's left edge on screen. Example: raw 700, x 40
				// gives left 660 and right 420 on a 1080 screen, so the button snaps right.
				int left = (int) (event.getRawX() - event.getX());
				int right = mScreenWidth - left;

				Logs.i("LTBaseSDKLog", "left=" + left + " and right=" + right);

				SharedPreferences.Editor edit = mSharedPreferences.edit();

				// snap to the nearer screen edge and remember the position
				if (left < right) {
					// The slide runs only when mCloseShown is set, but the edge position is saved
					// either way.
					if (LTBaseFloatManager.getInstance().mCloseShown) {
						new MagneticMoveTask(0, LTBaseFloatManager.mParams.y)
												.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
					// The saved x is always 0 or mScreenWidth; init reads it back when float_flag
					// is true.
					edit.putInt("float_x", 0);
					edit.putInt("float_y", LTBaseFloatManager.mParams.y);
					edit.putBoolean("float_flag", true);
					edit.apply();
				} else {
					edit.putInt("float_x", mScreenWidth);
					edit.putInt("float_y", LTBaseFloatManager.mParams.y);
					edit.putBoolean("float_flag", true);
					edit.apply();
					if (LTBaseFloatManager.getInstance().mCloseShown) {
						new MagneticMoveTask(mScreenWidth, LTBaseFloatManager.mParams.y)
												.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}

				// A drop over the launcher opens a confirmation tip; any other drop removes the
				// launcher and redraws the button for its side.
				if (mLauncher != null) {
					boolean isReadyToLauncher = this.isReadyToLaunch(event.getX(), event.getY());
					if (isReadyToLauncher) {
						mLTBaseTip = new LTTip(mContext, false,
												LTRhelperUtil.getString(mContext, "ltbase_float_la_confirm"),
												LTRhelperUtil.getString(mContext, "ltbase_float_la_cancel"),
												LTRhelperUtil.getString(mContext, "ltbase_float_la_tiptext"),
												new LTTip.OnTipClickListener() {

							@SuppressLint("InlinedApi")
							@Override
							public void onClickConfirm() {

								// Confirm hides the float, removes the launcher, and registers a
								// sensor listener. That listener re-inits and shows the manager
								// once neither mCloseShown nor mIscolse is set, then unregisters
								// itself.
								LTBaseFloatManager.getInstance().gone();

								if (mLauncher != null) {
									getWM().removeView(mLauncher);
									mLauncher = null;

									LTBaseFloatSensor.getInstance().registerListener(
																	new LTBaseFloatSensor.LTBaseSensorListener() {

										@Override
										public void callback() {
											if (!LTBaseFloatManager.getInstance().mCloseShown
																&& !LTBaseFloatManager.getInstance().mIscolse) {
												LTBaseFloatManager.getInstance().init();
												LTBaseFloatManager.getInstance().show();
												LTBaseFloatSensor.getInstance().unregisterListener();
											}
										}
									});
									LTBaseFloatManager.getInstance().reset();
									Logs.i("LTBaseSDKLog", "onClickConfirmm Launcher removeView!!");
								} else {
									Logs.i("LTBaseSDKLog", "onClickConfirm mLauncher is null!!");
								}
							}

							@Override
							public void onClickCancel() {
								if (mLauncher != null) {
									getWM().removeView(mLauncher);
									mLauncher = null;
									Logs.i("LTBaseSDKLog", "onClickCancel mLauncher removeView!!");
								} else {
									Logs.i("LTBaseSDKLog", "onClickCancel mLauncher is null!!");
								}
								LTBaseFloatClose.this.refresh();
							}
						});

						mLTBaseTip.setTitleText(LTRhelperUtil.getString(mContext, "ltbase_float_la_titile"));
						mLTBaseTip.show();
						// Runs right after the tip appears, before the user answers; cancel calls
						// refresh again.
						refresh();

					} else {
						if (mLauncher != null) {
							getWM().removeView(mLauncher);
							mLauncher = null;
							Logs.i("LTBaseSDKLog", "mLauncher removeView!!");
						}
						refresh();
					}
				} else {
					if (mLauncher != null) {
						getWM().removeView(mLauncher);
						mLauncher = null;
						Logs.i("LTBaseSDKLog", "mLauncher removeView!!");
					}
				}
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	private void updatePostion(int x, int y) {
		// Example: finger at raw (500,800) with a press offset of (30,20) puts the window at
		// (470,780).
		LTBaseFloatManager.mParams.x = x - mXInView;
		LTBaseFloatManager.mParams.y = y - mYInView;
		getWM().updateViewLayout(this, LTBaseFloatManager.mParams);

	}

	/**
	 * Slides the window toward pX or pY in PER_MAGNETIC_DISTANCE steps. The direction is fixed in
	 * onPreExecute on the UI thread; the loop runs in the background and applies each step through
	 * onProgressUpdate. Stepping stops only after passing the edge. Example: target 1080 from x
	 * 1050 gives 1060, 1070, 1080 and 1090, then stops. When deltaX is 0, it steps y instead, in
	 * the direction given by the sign of deltaY.
	 */
	private class MagneticMoveTask extends AsyncTask<Void, Void, Void> {

		private int pX, pY;
		private int deltaX, deltaY;

		public MagneticMoveTask(int x, int y) {
			pX = x;
			pY = y;
		}

		@Override
		protected void onPreExecute() {
			deltaX = pX - Math.abs(LTBaseFloatManager.mParams.x);
			deltaY = pY - Math.abs(LTBaseFloatManager.mParams.y);
		}

		@Override
		protected Void doInBackground(Void... params) {
			if (deltaX == 0) {
				if (deltaY > 0) {
					while (LTBaseFloatManager.mParams.y <= mScreenHeight) {
						LTBaseFloatManager.mParams.y += PER_MAGNETIC_DISTANCE;
						publishProgress();
					}
				} else {
					while (LTBaseFloatManager.mParams.y >= 0) {
						LTBaseFloatManager.mParams.y -= PER_MAGNETIC_DISTANCE;
						publishProgress();
					}
				}
			} else if (deltaX < 0) {
				while (LTBaseFloatManager.mParams.x >= 0) {
					LTBaseFloatManager.mParams.x -= PER_MAGNETIC_DISTANCE;
					publishProgress();
				}
			} else {
				while (LTBaseFloatManager.mParams.x <= mScreenWidth) {
					LTBaseFloatManager.mParams.x += PER_MAGNETIC_DISTANCE;
					publishProgress();
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			try {
				// Failures of updateViewLayout, for example after the view is removed, are logged
				// and the remaining steps continue.
				getWM().updateViewLayout(LTBaseFloatClose.this, LTBaseFloatManager.mParams);
			} catch (Exception e) {
				Logs.i("LTBaseSDKLog", e.toString());
			}
		}
	}

	/**
	 * After the idle delay, this timer switches to the "ltbase_float_click" image and chains to
	 * the second timer, but only while mCloseShown is set; the tick callback is left empty.
	 */
	@SuppressLint("NewApi")
	private class MyCountDownTimer extends CountDownTimer {

		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			if(!mIsTransparent){
				Logs.i("LTBaseSDKLog", "MyCountDownTimer:onFinish:");
				if (LTBaseFloatManager.getInstance().mCloseShown) {
					mIBtn.setImageResource(LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_float_click"));
					startCountDownTimer2();
				}
			}
		}
	}

	private class MyCountDownTimer2 extends CountDownTimer {

		public MyCountDownTimer2(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

		@Override
		public void onFinish() {
			if(!mIsTransparent){
				Logs.i("LTBaseSDKLog", "MyCountDownTimer:onFinish:" + LTBaseFloatManager.getInstance().mCloseShown);
				
				if (LTBaseFloatManager.getInstance().mCloseShown) {
					mIsHide = true;
					if (mIsRightBigger) {
						if(LTBaseFloatManager.getInstance().mFeedBack){
							mIBtn.setScaleType(ImageView.ScaleType.FIT_START);
							mIBtn.setImageResource(LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_float_on_left_new"));
						}else{
							mIBtn.setScaleType(ImageView.ScaleType.FIT_START);
							mIBtn.setImageResource(LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_float_on_left"));
						}
					} else {
						if(LTBaseFloatManager.getInstance().mFeedBack){
							mIBtn.setScaleType(ImageView.ScaleType.FIT_END);
							mIBtn.setImageResource(LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_float_on_rigth_new"));
						}else{
							mIBtn.setScaleType(ImageView.ScaleType.FIT_END);
							mIBtn.setImageResource(LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_float_on_right"));
						}
					}
				}
			}
		}
	}

	public void startCountDownTimer() {
		if (mTimer != null) {
			mTimer.cancel();
		}
		// 3000 ms total with 1000 ms ticks; only onFinish acts.
		mTimer = new MyCountDownTimer(TIME_TRANSPARENT * 1000, 1000);
		mTimer.start();
	}

	/**
	 * Clears mIsHide so the button counts as shown until this timer finishes, and refreshes
	 * mIsRightBigger for its onFinish.
	 */
	public void startCountDownTimer2() {
		if (mTimer2 != null) {
			mTimer2.cancel();
		}
		mIsHide = false;
		mTimer2 = new MyCountDownTimer2(2 * 1000, 1000);
		mTimer2.start();
		getIsRightBigger();
	}

	/**
	 * Picks one of eight images from the side (mIsRightBigger), mFeedBack and mIsHide. Hidden
	 * states set the edge image and its scale type, while shown states set the full image drawable
	 * and invalidate.
	 */
	public synchronized void refresh() {
		Logs.i("LTBaseSDKLog", "==refresh==");
		getIsRightBigger();
		if (mIsRightBigger) {
			if(LTBaseFloatManager.getInstance().mFeedBack){
				if(mIsHide){
					mIBtn.setScaleType(ImageView.ScaleType.FIT_START);
					mIBtn.setImageResource(LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_float_on_left_new"));
				}else{
					mIBtn.setImageDrawable(LTRhelperUtil.getDrawable(mContext, "ltbase_float_left_new"));
					mIBtn.invalidate();
				}
			}else{
				if(mIsHide){
					mIBtn.setScaleType(ImageView.ScaleType.FIT_START);
					mIBtn.setImageResource(LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_float_on_left"));
				}else{
					mIBtn.setImageDrawable(LTRhelperUtil.getDrawable(mContext, "ltbase_float_on"));
					mIBtn.invalidate();
				}
			}
		} else {
			if(LTBaseFloatManager.getInstance().mFeedBack){
				if(mIsHide){
					mIBtn.setScaleType(ImageView.ScaleType.FIT_END);
					mIBtn.setImageResource(LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_float_on_rigth_new"));
				}else{
					mIBtn.setImageDrawable(LTRhelperUtil.getDrawable(mContext, "ltbase_float_rigth_new"));
					mIBtn.invalidate();
				}
			}else{
				if(mIsHide){
					mIBtn.setScaleType(ImageView.ScaleType.FIT_END);
					mIBtn.setImageResource(LTRhelperUtil.getDrawableResIDByName(mContext, "ltbase_float_on_rigth"));
				}else{
					mIBtn.setImageDrawable(LTRhelperUtil.getDrawable(mContext, "ltbase_float_on"));
					mIBtn.invalidate();
				}
			}
		}
	}
}
