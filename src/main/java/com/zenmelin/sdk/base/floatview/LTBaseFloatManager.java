/*
 * A process-wide singleton that owns one floating LTBaseFloatClose view and adds it to or removes
 * it from the activity's WindowManager. init must run first: it reads the LTbase_ToolBarSwitch
 * manifest flag, captures the collector's activity, builds the shared layout params and creates
 * the view. The show overloads add the view once and track this in mCloseShown, while the gone
 * overloads remove it. mIscolse is a suppression flag that show(boolean) and gone(boolean) set,
 * and that blocks every show variant. reset clears this state so that the next init rebuilds
 * everything.
 */
package com.zenmelin.sdk.base.floatview;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.view.LTToast;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.io.IOException;

public class LTBaseFloatManager{

	private static LTBaseFloatManager			mManager		= new LTBaseFloatManager();
	/**
	 * Static and public, so every caller shares one instance; each successful init replaces it
	 * through initParam.
	 */
	public static WindowManager.LayoutParams	mParams;
	public  LTBaseFloatClose					mCloseWin;
	public WindowManager 					mWM;
	/**
	 * True only while mCloseWin is added to mWM; it guards against adding the view twice and
	 * against removing a view that is not attached.
	 */
	public boolean								mCloseShown;
	/**
	 * While true, every show variant returns before touching the window; only show(boolean),
	 * gone(boolean) and reset change it.
	 */
	public boolean 								mIscolse;
	public boolean 								mPermission;
	public boolean 								mFeedBack;
    
	private boolean ishowFloatButton = false;

	private Context mContext;
	// MIUI版本号
	private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
	// MIUI版本名称
	private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
	// MIUI内部存储
	private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
	
	private LTBaseFloatManager() {	
	
	}
																	
	public static LTBaseFloatManager getInstance() {
		return mManager;
	}
	

	 public void init() {
		 
		 Logs.i("LTBaseSDKLog",  "float win init");
	        try {
	            // When the collected user info reports getUserIsLTUser() equal to 1, no floating
	            // window is set up at all.
	            if(LTBaseDataCollector.getInstance().getUserInfo()!= null && LTBaseDataCollector.getInstance().getUserInfo().getUserIsLTUser() == 1 ) {
	                Logs.i("LTBaseSDKLog",  " init float USER_Flag_IS_OTHERUSER");
	                return;
	            }
				// The two early returns make init run only once. mContext is assigned before the
				// manifest switch is read, so a run that stops at the switch still leaves mContext
				// set, and later init calls return here until reset clears it.
				if (mCloseWin != null) {
					return;
				}
				if (mContext != null) {
					return;
				}
				mContext = LTBaseDataCollector.getInstance().getmActivity();
	            ApplicationInfo Info = null;

                try {
                    Info = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),PackageManager.GET_META_DATA);
                    // If metaData is null or the read fails, the catch leaves ishowFloatButton at
                    // its previous value, which is false unless an earlier run set it.
                    ishowFloatButton= Info.metaData.getBoolean("LTbase_ToolBarSwitch",false);
                    Logs.i("LTBaseSDKLog",  " LTbase_ToolBarSwitch = "+ishowFloatButton);
                    
                } catch (Exception e) {
                	e.printStackTrace();
                }
	            if(!ishowFloatButton) {
	                Logs.f("LTBaseSDKLog",  " 游戏主动关闭了悬浮框 ");
	                return;
	            }
				mWM = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
				PackageManager pm=mContext.getPackageManager();
				mPermission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.SYSTEM_ALERT_WINDOW", mContext.getPackageName()));
				// Only below KITKAT does a missing SYSTEM_ALERT_WINDOW grant show the tip toast;
				// setup continues either way.
				if (!mPermission && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
				LTToast.makeText(mContext,LTRhelperUtil.getString(mContext, "ltbase_float_tip"), Toast.LENGTH_LONG);
				}else
				Logs.i("LTBaseSDKLog", "SYSTEM_ALERT_WINDOW!");
				
				Logs.i("LTBaseSDKLog", "Permission="+mPermission);
				initParam();
				mCloseWin	= new LTBaseFloatClose(mContext);
				mCloseShown	= false;
				mIscolse	= false;
				
			} catch (Exception e) {
				e.printStackTrace();
			}
	    }
	
	 private void initParam() {
			mParams = new WindowManager.LayoutParams();
			// The view is an attached dialog window, so it needs no overlay permission. Not
			// focusable together with not touch modal lets touches outside the view reach the app
			// underneath.
			mParams.type=WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
			mParams.flags=WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE 
					| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
			
			
			mParams.format=PixelFormat.TRANSLUCENT;
			mParams.width= WindowManager.LayoutParams.WRAP_CONTENT;
			mParams.height= WindowManager.LayoutParams.WRAP_CONTENT;
			// With LEFT and TOP gravity, any x/y offsets in mParams count from the top-left
			// corner.
			mParams.gravity=Gravity.LEFT | Gravity.TOP;
			
		}
		 
    public void show(){
		try {
			Logs.i("LTBaseSDKLog",  "show");
			if(LTBaseDataCollector.getInstance().getUserInfo()!= null && LTBaseDataCollector.getInstance().getUserInfo().getUserIsLTUser() == 1 )
				return;
			
			if (mIscolse) {
				Logs.i("LTBaseSDKLog",  "mIscolse=" + mIscolse);
				return;
			}
			if (mCloseWin == null) {
				Logs.i("LTBaseSDKLog",  "悬浮窗没有初始化");
				return;
			}	
			
			// Adding a view that is already attached would throw, so an existing window is only
			// refreshed and the countdown timer is not restarted.
			if (mCloseShown) {
				Logs.i("LTBaseSDKLog",  "悬浮窗已存在");
				mCloseShown = true;  
				mCloseWin.refresh();
				return;
			}
		
			// This is the first attach: add the view, mark it shown, fill its content, then start
			// its countdown timer.
			mWM.addView(mCloseWin, mParams);
			mCloseShown = true;
			mCloseWin.refresh();
			mCloseWin.startCountDownTimer();
			
		} catch (Exception e) {
			e.printStackTrace();
			Logs.i("LTBaseSDKLog",  e.toString());
		}
	}
    
    
    
    

    public void show(boolean flag) {
		try {

			Logs.i("LTBaseSDKLog",  "show flag=" + flag);
			if (LTBaseDataCollector.getInstance().getUserInfo() != null && LTBaseDataCollector.getInstance().getUserInfo().getUserIsLTUser() == 1)
				return;

			// The flag is stored before any other check, so show(true) also blocks later show()
			// and show(int) calls until show(false), gone(false) or reset clears it.
			mIscolse = flag;
			if (mIscolse) {
				Logs.i("LTBaseSDKLog",  "mIscolse=" + mIscolse);
				return;
			}
			if (mCloseWin == null) {
				Logs.i("LTBaseSDKLog",  "悬浮窗没有初始化");
				return;
			}
			if (mCloseShown) {
				Logs.i("LTBaseSDKLog",  "悬浮窗已存在");
				mCloseShown = true;
				mCloseWin.refresh();
				return;
			}

			mWM.addView(mCloseWin, mParams);
			mCloseShown = true;
			mCloseWin.refresh();
			mCloseWin.startCountDownTimer();
		} catch (Exception e) {
			e.printStackTrace();
			Logs.i("LTBaseSDKLog",  e.toString());
		}
	}
    
    
    
    
    /**
     * 显示悬浮窗，不刷新内容
     */
    public void show(int type){
		// The type value is only logged. Unlike show(), this variant never calls
		// mCloseWin.refresh(), either on the first attach or when the view is already shown.
		try {
			Logs.i("LTBaseSDKLog",  "show type ="+type);
			if(LTBaseDataCollector.getInstance().getUserInfo()!= null && LTBaseDataCollector.getInstance().getUserInfo().getUserIsLTUser() == 1 )
				return;
			
			if (mIscolse) {
				Logs.i("LTBaseSDKLog",  "mIscolse=" + mIscolse);
				return;
			}
			if (mCloseWin == null) {
				Logs.i("LTBaseSDKLog",  "悬浮窗没有初始化");
				return;
			}	
			
			if (mCloseShown) {
				Logs.i("LTBaseSDKLog",  "悬浮窗已存在");
				mCloseShown = true;
				return;
			}
		
			mWM.addView(mCloseWin, mParams);
			mCloseShown = true;
			mCloseWin.startCountDownTimer();
			
		} catch (Exception e) {
			e.printStackTrace();
			Logs.i("LTBaseSDKLog",  e.toString());
		}
	}
    
    
    public void gone(){
    	try {

			Logs.i("LTBaseSDKLog",  "gone");
			// Only the attachment is undone; mCloseWin and mIscolse remain, so a later show
			// re-adds the same view.
			if (mCloseWin != null && mCloseShown) {
				mWM.removeView(mCloseWin);
				mCloseShown = false;
			
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public void gone(boolean flag){
    	try {

			Logs.i("LTBaseSDKLog",  "gone flag");
			// Passing true also suppresses later shows, unlike gone().
			mIscolse = flag;
			if (mCloseWin != null && mCloseShown) {
				mWM.removeView(mCloseWin);
				mCloseShown = false;
			
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
   
    public synchronized  void refresh(){
    	Logs.i("LTBaseSDKLog",  "refresh()");
		try {
			// Nothing is posted unless the collector reports a login.
			if (!LTBaseDataCollector.getInstance().isLogin()) {
				Logs.i("LTBaseSDKLog",  "userId is null");
				return;
			}

			
			// The work is posted to the activity's UI thread because adding and updating views
			// must happen there. The synchronized lock therefore covers only the login check and
			// the posting.
			LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable(){
				@Override
				public void run() {
					try {

						// With no window yet, the view is built and shown only when mFeedBack is
						// true; otherwise the existing view just reloads its content.
						if (mCloseWin == null && getInstance().mFeedBack) {
							init();
							show();
						} else if (mCloseWin != null) {
							mCloseWin.refresh();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

		

		} catch (Exception e) {
			e.printStackTrace();
		}
    	
	}
	public synchronized void reset(){
		// gone must run first, while mCloseWin still points to the attached view, so that the view
		// is removed from the window manager before the reference is dropped. Clearing mContext
		// lets the next init capture the current activity.
		gone();
		mIscolse	= false;
		mCloseShown = false;
		mContext	= null;
		mCloseWin	= null;
	}
	
	
	/**
     * 检测MIUI
     */
    public boolean isMIUI() {
        try {
             final LTBaseFloatBuildProperties prop = LTBaseFloatBuildProperties.newInstance();
             // Any one of the three MIUI properties being present is enough; an IOException while
             // loading the properties counts as not MIUI.
             return prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
        } catch (final IOException e) {
            return false;
        }
  
    }
	

}
