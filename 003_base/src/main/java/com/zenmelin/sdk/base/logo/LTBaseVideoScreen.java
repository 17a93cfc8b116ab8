/*
 * Shows a full-screen, non-cancelable dialog that plays a video bundled as a raw resource of the
 * host app, then reports the result through LTBaseLogoCallBack.refreshActivity. The owning
 * activity creates it, calls show(), and forwards its own onPause and onResume so the playback
 * position is saved and restored through a static field. Normal completion reports 1. A playback
 * error, an exception during setup or a back-key release reports 0. Each of these goes through
 * closeVideoScreenDialog, which hides the view and dismisses the dialog before it notifies the
 * callback.
 */
package com.zenmelin.sdk.base.logo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

/**
 * 视频的播放动画
 */

public class LTBaseVideoScreen extends Dialog {

	// activity的上下文对象
	private Activity mActivity;
	private VideoView mVideoView;
	private LTBaseLogoCallBack mCallback;
	/**
	 * Static, so the saved position outlives any one dialog instance. After onResume uses it, it
	 * is set to -1, so a later onResume only restarts playback if an onPause has stored a position
	 * again.
	 */
	private static int mCurrentPosition = 0;
	public static final String VideoName = "ltbase_logovideo";

	public LTBaseVideoScreen(Activity activity, LTBaseLogoCallBack logoCallback) {
		// The theme is looked up by resource name at runtime, so the host app must ship a style
		// with this exact name.
		super(activity, LTRhelperUtil.getStyleResIDByName(activity, "ltbase_logo_video_style"));
		mActivity = activity;
		mCallback = logoCallback;
		setOwnerActivity(mActivity);
	}

	/**
	 * 自定义Dialog初始化配置
	 * 
	 * @param savedInstanceState
	 */
	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature below must come before setContentView, which Android requires once
		// content has been added to the window.
		super.onCreate(savedInstanceState);
		// 隐藏系统的通知状态栏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 设置声音播放源
		setVolumeControlStream(getVolumeControlStream());
		// 防止屏幕睡眠
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 设置布局
		setContentView(LTRhelperUtil.getLayoutResIDByName(mActivity, "ltbase_logo_video"));
		// 点击其他区域无效
		setCanceledOnTouchOutside(false);
		// Stretches the dialog window to the whole screen, so the video fills the screen rather
		// than a default-sized dialog.
		getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		try {
			mVideoView = (VideoView) findViewById(LTRhelperUtil.getIdResIDByName(mActivity, "ltbase_video_view"));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
			mVideoView.setLayoutParams(params);
			String packageName = mActivity.getPackageName();
			int rawid = LTRhelperUtil.getRawResIDByName(mActivity, VideoName);
			// Builds an android.resource URI that names the raw video by its numeric id inside the
			// app's own package.
			Uri uri = Uri.parse("android.resource://" + packageName + "/" + rawid);
			mVideoView.setVideoURI(uri);
			mVideoView.setBackgroundColor(Color.TRANSPARENT);
			// 播放视频成功完成
			mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					Logs.i("LTBaseSDKLog", "play video success");
					closeVideoScreenDialog(1);
				}
			});

			mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					Logs.i("LTBaseSDKLog", "play video onError what =" + what + ", extra =" + extra);
					closeVideoScreenDialog(0);

					return false;
				}
			});

			mVideoView.start();
			mVideoView.requestFocus();
		} catch (Exception e) {
			// Any failure while wiring up the view, such as a missing view id, still closes with
			// code 0, so the launch sequence goes on without the video.
			closeVideoScreenDialog(0);
		}
	}

	// 暂停
	protected void onPause() {
		// Null when onCreate never ran or the view lookup threw, so the pause is skipped.
		if (mVideoView != null) {
			mVideoView.pause();
			// 获取视频当前播放位置并记录位置
			mCurrentPosition = mVideoView.getCurrentPosition();
		}
	}

	@SuppressLint("NewApi")
	// 继续播放或者切换窗口后回来
	protected void onResume() {
		Logs.i("LTBaseSDKLog", "video onResume mCurrentPosition =" + mCurrentPosition);

		if (mCurrentPosition >= 0 && mVideoView != null) {
			mVideoView.start();
			// Playback starts first and then seeks to the stored millisecond position.
			mVideoView.seekTo(mCurrentPosition); // 继续播放
			mCurrentPosition = -1;
		}
	}

	/**
	 * The back, search and menu keys are consumed when pressed. Releasing back closes the dialog
	 * with code 0, so back never uses the default Dialog cancel path. All other keys go to the
	 * default handling.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 按键释放
		if (event.getAction() == KeyEvent.ACTION_UP) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) // 返回键
			{
				closeVideoScreenDialog(0);
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
				return true;
			} else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
				return true;
			}
		}
		// 按键按下
		if (event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.ACTION_MULTIPLE) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) // 返回键
			{
				return true;
			}
			if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
				return true;
			}
			if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
				return true;
			}
		}

		return super.dispatchKeyEvent(event);
	}

	/**
	 * 关闭这个视频logo播放动画
	 */
	private void closeVideoScreenDialog(int code) {
		if (mVideoView != null) // 表不等于null的时候
		{
			mVideoView.pause(); // 暂停播放
			mVideoView.setVisibility(View.INVISIBLE);
		}

		// The dialog is dismissed before the callback runs, so the next splash stage or the game
		// starts with no video window still on top.
		dismiss(); // 关闭当前窗口
		mCallback.refreshActivity(code); // 通知视频播放结束
	}
}
