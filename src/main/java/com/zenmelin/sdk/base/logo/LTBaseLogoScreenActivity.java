/*
 * Acts as the launch splash. It reads manifest meta-data, first lets a channel dispatcher run its
 * own start-up, and otherwise moves through an SDK logo, an optional video dialog and up to five
 * game logo images before it starts the game activity. The stages are chained with
 * Handler.postDelayed using mLogoTime, and they share mDrawable, mLogoImg and the static
 * mLogoActivity. The sequence ends in enterGameActivity, which either shows a local privacy
 * agreement first or calls jumpGameActivity to start the configured class and finish the splash.
 */
package com.zenmelin.sdk.base.logo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bh.sdk.Interface.LTBaseSDK;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.callback.LTDispatcherCallBack;
import com.zenmelin.sdk.base.channels.LTChannelsManage;
import com.zenmelin.sdk.base.utils.LTSDKSPUtil;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTBase_LocalAgreement_NativeView;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.util.HashMap;

/**
 * 闪屏等待界面的代码
 */
public class LTBaseLogoScreenActivity extends Activity {

	/**
	 * Fully qualified class of the game activity. The channel-specific meta-data key is used
	 * first, and the generic key is the fallback.
	 */
	private String mGameClass;

	// activity的变量
	private Class<?> gameIntent = null;
	/**
	 * Created only on the first call to setActivtiylayout, which then replaces the inflated layout
	 * with it.
	 */
	private RelativeLayout relativeLayout = null;

	// 屏幕启动的标志(横屏和竖屏)
	private String mScreenFlag;

	// 标志位
	private static int mGameLogoFlag;
	/**
	 * Read with Bundle.getInt, so a missing key gives 0. Only the value 1 turns on the video
	 * stage.
	 */
	private long mVideoFlag;

	// 是否初始化layout参数
	private boolean mInitLayoutFlag;

	// 横屏，竖屏设置
	private ImageView mLogoImg;
	/**
	 * Image of the current stage. displayGameLogoOrEnterGame tests the value that displayGameLogo1
	 * left here to decide whether any game logo exists.
	 */
	private Drawable mDrawable;
	/**
	 * Delay in milliseconds for each stage. A missing or zero value becomes 2000.
	 */
	private long mLogoTime;

	// logo 播放的activity对象
	public static Activity mLogoActivity = null;

	// 启动播放的视频
	private LTBaseVideoScreen mVideoScreen;

	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// If the app already has a task and the launcher sends ACTION_MAIN again, this new copy
		// finishes at once, so the splash does not restart on top of the running game.
		if (!this.isTaskRoot()) {
			Intent intent = this.getIntent();
			String intentAction = intent.getAction();
			if (intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
				Logs.i("LTBaseSDKLog", "!this.isTaskRoot(), finish it");
				finish();
				return;
			}
		}

		// mGameLogoFlag is static, so it is reset on each create before meta-data may set it
		// again.
		mGameLogoFlag = 0;
		mInitLayoutFlag = true;
		mDrawable = null;

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LTSDKUtils.windowsFullscreen(getWindow());
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		LTBaseDataCollector.getInstance().setActivity(this);
		setContentView(LTRhelperUtil.getLayoutResIDByName(this, "ltbase_logo_activity"));

		ApplicationInfo Info = null;
		try {
			// If metaData is null or Class.forName fails, the exception skips the remaining reads.
			// mLogoTime then stays 0 and mScreenFlag stays null, so the later orientation checks
			// throw inside their try blocks and every logo is treated as absent.
			Info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			mGameClass = Info.metaData.getString("ltbase_channels_class_name");
			if (LTSDKUtils.isEmpty(mGameClass)) {
				mGameClass = Info.metaData.getString("ltbase_class_name"); // 游戏的activity名称
			}
			mGameLogoFlag = Info.metaData.getInt("ltbase_logo_flag"); // 游戏logo的标志位
			mVideoFlag = Info.metaData.getInt("ltbase_videologo_flag"); // 视频logo的标志位

			if (!LTSDKUtils.isEmpty(mGameClass)) {
				gameIntent = Class.forName(mGameClass);
			}
			mLogoTime = (long) Info.metaData.getInt("ltbase_logotime"); // logo的时间
			if (mLogoTime == 0) {
				mLogoTime = 2 * 1000L;
			}

			mScreenFlag = Info.metaData.getString("ltbase_screenOrientation"); // 屏幕是横屏还是竖屏的标志位，橫屏:landscape
																				// 竖屏:protrait

			if (mScreenFlag == null) {
				mScreenFlag = "landscape";
			}

		} catch (Exception e) {
			Logs.i("LTBaseSDKLog", "LTBaseLogoScreenActivity onCreate e = " + e.getMessage());
		}

		// True means the channel dispatcher handles start-up and the SDK logo is skipped. Its
		// onFinished callback may later resume the sequence at displayVideo. False starts the
		// SDK's own logo chain.
		boolean channelsInitFlag = dispalyChannelsLogo(this);
		if (!channelsInitFlag) {
			mLogoActivity = this;
			initLogo();
		}
	}

	/**
	 * 销毁logo
	 */
	public static void closeLogoActivity() {
		// Static so code outside this activity can finish the splash. The reference is cleared so
		// a second call does nothing.
		if (mLogoActivity != null) {
			mLogoActivity.finish();
			mLogoActivity = null;
		}
	}

	/**
	 * 收到新的Intent，转交给渠道处理
	 */
	@Override
	public void onNewIntent(Intent intent) {
		Log.i("LTBaseSDKLog", "logo onNewIntent");
		super.onNewIntent(intent);
		HashMap<String, Object> value = new HashMap<String, Object>();
		value.put("onNewIntent", intent);
		// The intent is passed both inside the map under the "onNewIntent" key and as a separate
		// argument.
		LTChannelsManage.getInstance().Channel_Extend(value, intent);
	}

	// 暂停 视频暂停
	@Override
	protected void onPause() {
		super.onPause();
		Log.i("LTBaseSDKLog", "logo onPause");
		// The video dialog has no lifecycle hooks of its own, so the activity forwards pause and
		// resume to it so it can store and restore the playback position.
		if (mVideoScreen != null) {
			mVideoScreen.onPause();
		}
	}

	/**
	 * 恢复 视频继续播放
	 */
	@Override
	protected void onResume() {
		Log.i("LTBaseSDKLog", "logo onResume");
		super.onResume();
		if (mVideoScreen != null) {
			mVideoScreen.onResume();
		}
	}

	// 调用渠道logo场景
	private boolean dispalyChannelsLogo(Activity activity) {
		boolean ret = false;
		try {
			// Failures are only logged, and the dispatch below is attempted anyway.
			LTChannelsManage.getInstance().init_BaseClass(); // 初始化渠道
			// base类
		} catch (IllegalAccessException e) {
			Logs.i("LTBaseSDKLog", "LTBaseLogoScreenActivity dispalyChannelsLogo e = " + e.getMessage());
		} catch (InstantiationException e) {
			Logs.i("LTBaseSDKLog", "LTBaseLogoScreenActivity dispalyChannelsLogo e = " + e.getMessage());
		} catch (Exception e) {
			Logs.i("LTBaseSDKLog", "LTBaseLogoScreenActivity dispalyChannelsLogo e = " + e.getMessage());
		}

		HashMap<String, Object> HashMap_init = new HashMap<String, Object>();
		HashMap_init.put("function_name", "channelsinit");
		ret = LTBaseSDK.getInstance(this).channelsDispatcher(activity, HashMap_init, new LTDispatcherCallBack() {
			@Override
			public void onFinished(String data) {
				Log.i("LTBaseSDKLog", "LTBaseLogoScreenActivity onFinished data = " + data);
				// Any result other than "tencentfinish" continues with the video and logo stages
				// on the UI thread. "tencentfinish" stops the sequence here.
				if (!data.equals("tencentfinish")) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mLogoActivity = activity;
							displayVideo();
						}
					});
				}
			}
		});
		Logs.i("LTBaseSDKLog", "LTBaseLogoScreenActivity dispalyChannelsLogo ret = " + ret);
		return ret;
	}


	// 显示SDK的logo，之后播放视频logo和游戏logo
	private void initLogo() {
		// onCreate already runs on the UI thread, so runOnUiThread runs this block right away, not
		// later.
		mLogoActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				try {
					// 获取横屏和竖屏的logo
					if (mScreenFlag.equals("landscape"))
					{
						mDrawable = LTRhelperUtil.getDrawable(mLogoActivity, "ltbase_logo_landscape"); // 横屏logo
					} else {
						mDrawable = LTRhelperUtil.getDrawable(mLogoActivity, "ltbase_logo_protrait"); // 竖屏logo
					}

				} catch (Exception e) {
					mDrawable = null;
				}

				Logs.i("LTBaseSDKLog", "LTBaseLogoScreenActivity onCreate mLogoTime = " + mLogoTime);
				Logs.i("LTBaseSDKLog", "LTBaseLogoScreenActivity onCreate mGameLogoFlag = " + mGameLogoFlag
						+ ", mVideoFlag =" + mVideoFlag);

				// 显示logo
				// 没有logo时不等待
				if (mDrawable == null) {
					// With no SDK logo drawable there is nothing to show, so the video stage
					// starts without the mLogoTime wait.
					displayVideo();
				} else {
					setActivtiylayout();
					Handler handler = new Handler();
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							// handler自带方法实现定时器
							displayVideo();
						}
					};
					// For example, with mLogoTime 2000 the SDK logo stays on screen for 2 seconds
					// before displayVideo runs.
					handler.postDelayed(runnable, mLogoTime);
				}
			}
		});
	}

	/**
	 * 播放logo视频，mLogoCallback是视频播放结束后的回调
	 */

	private void displayVideo() {
		// 表示可以播放视频
		if (mVideoFlag == 1) {
			int rawid = LTRhelperUtil.getRawResIDByName(mLogoActivity, LTBaseVideoScreen.VideoName);
			Log.i("LTBaseSDKLog", "displayVideo rawid =" + rawid);
			// Only a positive resource id is treated as a bundled video. Otherwise the image-only
			// logo path runs.
			if (rawid > 0) {
				// 播放视频
				mVideoScreen = new LTBaseVideoScreen(mLogoActivity, mLogoCallback); // 初始化视频窗口
				// While the dialog plays, game logo 1 is loaded into the activity behind it. Its
				// image is hidden now and shown 500 ms later, so that videoToGameLogo can go on
				// from it after the video.
				mVideoScreen.show();
				// 默认情况不显示logo
				displayGameLogo1();

				if (mLogoImg != null) {
					mLogoImg.setVisibility(View.INVISIBLE);
				}

				/**
				 * 延迟500毫秒再显示logo
				 */
				Handler myHandler = null;
				Runnable myrunnable = null;
				myHandler = new Handler();
				myrunnable = new Runnable() {
					@Override
					public void run() {
						if (mLogoImg != null) {
							mLogoImg.setVisibility(View.VISIBLE);
						}
					}
				};
				myHandler.postDelayed(myrunnable, 500);

			} else {
				displayLogo(); // 显示logo
			}
		} else {
			displayLogo(); // 显示logo
		}
	}

	/**
	 * The result code is ignored, so success and failure both continue the same way. The work is
	 * posted to the UI thread because the dialog may call back from media listener callbacks.
	 */
	private LTBaseLogoCallBack mLogoCallback = new LTBaseLogoCallBack() {
		@Override
		// 在播放完视频执行
		public void refreshActivity(int code) {
			mLogoActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					LTBaseLogoScreenActivity.this.videoToGameLogo();

				}
			});
		}
	};

	// 显示logo
	private void displayLogo() {
		// Path without a video: logo 1 is loaded here, then the timed chain runs.
		if (mGameLogoFlag == 1) {
			displayGameLogo1(); // 显示游戏logo
			displayGameLogoOrEnterGame(); // 显示图片2/进入游戏
		} else {
			enterGameActivity(); // 进入游戏界面
		}
	}

	/**
	 * 播放完视频之后执行
	 */
	private void videoToGameLogo() {
		// 判断游戏是否也有logo
		if (mGameLogoFlag == 1) {
			// Logo 1 was already loaded in displayVideo, so only the timed chain is started here,
			// using the mDrawable left from that call.
			displayGameLogoOrEnterGame(); // 显示图片2/进入游戏
		} else {
			enterGameActivity(); // 进入游戏界面
		}
	}

	// 如果有logo，就显示logo
	@SuppressLint("InlinedApi")
	private void setActivtiylayout() {
		// On the first call this builds a full-screen CENTER_CROP ImageView inside a
		// RelativeLayout and makes it the content view. Later calls only swap the drawable.
		// mInitLayoutFlag is set to true in onCreate, so each new activity instance builds its
		// layout once.
		if (mDrawable != null) {
			// 初始化layout
			if (mInitLayoutFlag) {
				relativeLayout = new RelativeLayout(this);
				mLogoImg = new ImageView(this);
				// 设置布局参数
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
				relativeLayout.setLayoutParams(params);

				mInitLayoutFlag = false;
				mLogoImg.setImageDrawable(mDrawable);
				// 保持图片比例缩放并裁剪，铺满整个ImageView
				mLogoImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
				RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
				mLogoImg.setLayoutParams(params1);
				relativeLayout.addView(mLogoImg);
				setContentView(relativeLayout);
				Logs.i("LTBaseSDKLog", "logo setActivtiylayout");
			} else {
				mLogoImg.setImageDrawable(mDrawable);
			}
		}
	}

	// 显示游戏logo1
	private void displayGameLogo1() {
		try {
			if (mScreenFlag.equals("landscape")) {
				mDrawable = LTRhelperUtil.getDrawable(this, "ltbase_gamelogo_landscape1");// 游戏配置资源
			} else {
				mDrawable = LTRhelperUtil.getDrawable(this, "ltbase_gamelogo_portrait1");
			}
		} catch (Exception e) {
			mDrawable = null;
		}

		Logs.i("LTBaseSDKLog", "dispalyGameLogo1 mDrawable =" + mDrawable);

		if (mDrawable != null) {
			setActivtiylayout();// 开始设置layout
		}
	}

	// 配置了logo资源，就将配置的资源显示出来
	private void displayGameLogoOrEnterGame() {
		// No logo 1 means the game starts at once. Otherwise logo 1 stays for mLogoTime before
		// logo 2 is tried.
		if (mDrawable == null) {
			enterGameActivity();
		} else {
			Handler handler = new Handler();
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					// handler自带方法实现定时器
					dispalyGameLogo2();
				}
			};
			handler.postDelayed(runnable, mLogoTime);
		}
	}

	/**
	 * Logos 2 to 4 follow the same pattern: load the image for the current orientation, start the
	 * game if it is missing, otherwise show it and schedule the next one after mLogoTime. For
	 * example, with mLogoTime 2000 and only logos 1 to 3 present, the images change at 0, 2 and 4
	 * seconds, and the lookup of logo 4 fails at 6 seconds, which starts the game.
	 */
	private void dispalyGameLogo2() {
		try {
			if (mScreenFlag.equals("landscape")) {
				mDrawable = LTRhelperUtil.getDrawable(this, "ltbase_gamelogo_landscape2");// 游戏配置资源
			} else {
				mDrawable = LTRhelperUtil.getDrawable(this, "ltbase_gamelogo_portrait2");
			}
		} catch (Exception e) {
			mDrawable = null;
		}

		if (mDrawable == null) {
			enterGameActivity();
		} else {
			setActivtiylayout();
			Handler handler = new Handler();
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					// handler自带方法实现定时器
					dispalyGameLogo3();
				}
			};
			handler.postDelayed(runnable, mLogoTime);
		}
	}

	private void dispalyGameLogo3() {
		try {
			if (mScreenFlag.equals("landscape")) {
				mDrawable = LTRhelperUtil.getDrawable(this, "ltbase_gamelogo_landscape3");// 游戏配置资源
			} else {
				mDrawable = LTRhelperUtil.getDrawable(this, "ltbase_gamelogo_portrait3");
			}
		} catch (Exception e) {
			mDrawable = null;
		}

		if (mDrawable == null) {
			enterGameActivity();
		} else {
			setActivtiylayout();
			Handler handler = new Handler();
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					// handler自带方法实现定时器
					dispalyGameLogo4();
				}
			};
			handler.postDelayed(runnable, mLogoTime);
		}
	}

	private void dispalyGameLogo4() {
		try {
			if (mScreenFlag.equals("landscape")) {
				mDrawable = LTRhelperUtil.getDrawable(this, "ltbase_gamelogo_landscape4");// 游戏配置资源
			} else {
				mDrawable = LTRhelperUtil.getDrawable(this, "ltbase_gamelogo_portrait4");
			}
		} catch (Exception e) {
			mDrawable = null;
		}

		if (mDrawable == null) {
			enterGameActivity();
		} else {
			setActivtiylayout();
			Handler handler = new Handler();
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					// handler自带方法实现定时器
					dispalyGameLogo5();
				}
			};
			handler.postDelayed(runnable, mLogoTime);
		}
	}

	private void dispalyGameLogo5() {
		try {
			if (mScreenFlag.equals("landscape")) {
				mDrawable = LTRhelperUtil.getDrawable(this, "ltbase_gamelogo_landscape5");// 游戏配置资源
			} else {
				mDrawable = LTRhelperUtil.getDrawable(this, "ltbase_gamelogo_portrait5");
			}
		} catch (Exception e) {
			mDrawable = null;
		}

		if (mDrawable == null) {
			enterGameActivity();
		} else {
			setActivtiylayout();
			Handler handler = new Handler();
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					// handler自带方法实现定时器
					enterGameActivity();
				}
			};
			// Logo 5 is the last one, so after its delay the game starts whatever other images
			// exist.
			handler.postDelayed(runnable, mLogoTime);
		}
	}

	/**
	 * 本地化启动
	 */
	private Handler mMainHandler = new Handler(Looper.getMainLooper());
	private LTBase_LocalAgreement_NativeView mLocalAgreement_View;

	/**
	 * 进入游戏Activity，需要时先显示本地协议
	 */
	private void enterGameActivity() {
		boolean isMainThread = Looper.myLooper() == Looper.getMainLooper();
		Logs.fi("LTBaseSDKLog", " enterGameActivity isMainThread = " + isMainThread);
		boolean isAgree = (Boolean) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(),
				"ltbase_sp_localInitagreement_agreen", false);
		boolean isShowAgreemwnt = (Boolean) LTSDKUtils.getApplicationInfoMetaData(
				LTBaseDataCollector.getInstance().getmActivity(), "ltbase_localInit_agreement", false);
		String agreement_ver = (String) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(),
				"sp_agreement_version_Key", "0");
		Logs.fi("LTBaseSDKLog", " LTBaseSDKInit isAgree = " + isAgree + " isShowAgreemwnt = "
				+ isShowAgreemwnt + " agreement_ver = " + agreement_ver);

		// The local agreement is shown only when the manifest enables it, the user has not yet
		// agreed, and the stored agreement version is "0" or empty. Otherwise the game starts
		// directly.
		if (isShowAgreemwnt && !isAgree && ("0".equals(agreement_ver) || "".equals(agreement_ver))) {
			// 初始化协议
			LTBaseDataCollector.getInstance().initBaseDataparseLocal();
			OpenPrePrivacyProtocol();
		} else {
			if (isMainThread) {
				jumpGameActivity();
			} else {
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						jumpGameActivity();
					}
				});
			}
		}
	}

	/**
	 * 启动游戏主页面
	 */
	private void jumpGameActivity() {
		// gameIntent is null when no class name was configured or Class.forName failed. In that
		// case the process exits instead of starting a game.
		if (gameIntent != null) {
			Intent intent = new Intent(this, gameIntent);
			startActivity(intent);

			if (mLogoActivity != null) {
				// This may be the activity stored by the channel callback rather than this one, so
				// the reference is used instead of calling finish on this.
				mLogoActivity.finish();
			}

			int inAnim = LTRhelperUtil.getAnimResIDByName(this, "ltbase_in_anim");
			int outAnim = LTRhelperUtil.getAnimResIDByName(this, "ltbase_out_anim");

			// Applies the transition to the startActivity and finish calls made just above.
			overridePendingTransition(inAnim, outAnim);
		} else {
			// 直接退出游戏，不再进行游戏
			System.exit(0);
		}
	}

	/**
	 * 打开(欢迎协议，隐私协议)
	 */
	public void OpenPrePrivacyProtocol() {
		Logs.fi("LTBaseSDKLog",
				"OpenPrePrivacyProtocol " + LTBaseDataCollector.getInstance().getLocalInitData().getPrePrivacyUrl());
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				// Built on the activity held by LTBaseDataCollector, which onCreate set to this
				// splash.
				mLocalAgreement_View = new LTBase_LocalAgreement_NativeView(
						LTBaseDataCollector.getInstance().getmActivity(),
						android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

				LTBaseDataCollector.getInstance().saveSDKCustomPoint("sdkclient_agreementpage_load_success", "协议页面加载成功",
						"协议", "协议", "");
				mLocalAgreement_View.show_view(new LTBase_LocalAgreement_NativeView.OnClickListener_Agreement() {
					@Override
					public void onClickConfirm(boolean isagreemnt) {
						Logs.fi("LTBaseSDKLog", "show_view onClickConfirm isagreemnt:" + isagreemnt);
						// Only a confirmation with true saves the agreement flag and starts the
						// game. A false value changes nothing here.
						if (isagreemnt) {

							LTBaseDataCollector.getInstance().saveSDKCustomPoint("sdkclient_agreement_accept",
									"同意隐私协议", "协议", "协议", "");
							LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(),
									"ltbase_sp_localInitagreement_agreen", true);
							jumpGameActivity();
						}
					}
				});
				// Runs right after the view is shown, before the user confirms anything.
				LTBaseUnionCallBack.AgreementListener(true, true, null);
			}
		});

	}
}
