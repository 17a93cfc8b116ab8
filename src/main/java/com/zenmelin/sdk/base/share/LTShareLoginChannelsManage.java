/*
 * Loads a channel's LTBaseShareLogin subclass by reflection and forwards activity lifecycle
 * events, share calls and login calls to it. init reads a package name and class name from a fixed
 * info class, creates the named class, and calls its Init. A missing class or a failed reflection
 * step leaves the plugin null. Every forwarding method checks for null and only logs, so calls
 * made before init, or with no channel plugin, are dropped, and their callbacks are never invoked.
 * The plugin is held in a static field, so it is shared across the process and replaced by each
 * init.
 */
package com.zenmelin.sdk.base.share;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 功能描述：所有渠道分享与登录统一管理类
 */
public class LTShareLoginChannelsManage {
    private static final String TAG = "LTShareLoginChannelsManage -- ";

    private static LTShareLoginChannelsManage instance = null;

    private LTShareLoginChannelsManage() {
    }

    /**
     * Creates the single instance on first use; the second check inside the lock stops two threads
     * that both saw null from each constructing one.
     */
    public static LTShareLoginChannelsManage getInstance() {
        if (instance == null) {
            synchronized (LTShareLoginChannelsManage.class) {
                if (instance == null) {
                    instance = new LTShareLoginChannelsManage();
                }
            }
        }
        return instance;
    }

    /**
     * Null until init succeeds, so getShareBase may return null.
     */
    private static LTBaseShareLogin mShareLogin_Base = null;

    public LTBaseShareLogin getShareBase() {
        return mShareLogin_Base;
    }

    /**
     * 功能描述：通过反射加载并初始化渠道分享登录类
     */
    public void init(Activity act) {
        // Cleared first so that a failed init does not keep a plugin from an earlier call.
        mShareLogin_Base = null;
        try {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + " init_BaseClass  init+++++++++++++++++++++++++++++");
            // Init is only called when a plugin was created; the checked reflection exceptions are
            // logged and leave the plugin null.
            init_BaseClass();
            if (mShareLogin_Base != null) {
                mShareLogin_Base.Init(act);
            }
        } catch (ClassNotFoundException e) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + " init_BaseClass  ClassNotFoundException, e = " + e);
        } catch (IllegalAccessException e) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + " init_BaseClass  IllegalAccessException, e = " + e);
        } catch (InstantiationException e) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + " init_BaseClass  InstantiationException, e = " + e);
        }
    }

    private int init_BaseClass() throws IllegalAccessException, InstantiationException, ClassNotFoundException {
        String packageName = null;
        String className = null;
        Class yourClass;
        // Throws ClassNotFoundException when the channel info class is absent, and init catches
        // it.
        yourClass = Class.forName("com.zenmelin.android.channels.ShareLogin.Info.LTBase_Channels_Info");
        try {
            Method method_package = yourClass.getDeclaredMethod("getPackageName");
            Method method_class = yourClass.getDeclaredMethod("getClassName");

            // Each invoke uses a fresh instance, so the info class needs an accessible no-argument
            // constructor.
            packageName = (String) method_package.invoke(yourClass.newInstance());
            className = (String) method_class.invoke(yourClass.newInstance());
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + " init_BaseClass  channels packageName = " + packageName
                    + " ,className = " + className);
        } catch (SecurityException e) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + " init_BaseClass  SecurityException e = " + e);
        } catch (NoSuchMethodException e) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + " init_BaseClass  NoSuchMethodException e = " + e);
        } catch (IllegalArgumentException e) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + " init_BaseClass  IllegalArgumentException e = " + e);
        } catch (InvocationTargetException e) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + " init_BaseClass  InvocationTargetException e = " + e);
        }

        // Joins the two names with a dot, e.g. package "p.q" and class "C" load "p.q.C"; a class
        // that does not extend LTBaseShareLogin throws ClassCastException, which init does not
        // catch.
        if (!LTSDKUtils.isEmpty(packageName) && !LTSDKUtils.isEmpty(className)) {
            yourClass = Class.forName(packageName + "." + className);
            mShareLogin_Base = (LTBaseShareLogin) yourClass.newInstance();
        }
        return 0;
    }

    /**
     * The host activity's lifecycle callbacks are relayed through these methods, and each does
     * nothing beyond a log line before a plugin is loaded.
     */
    public void Destroyed() {
        if (null == mShareLogin_Base) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + "--->Destroyed() mCharging_Base is NULL!!!");
            return;
        }
        mShareLogin_Base.Destroyed();
    }

    public void ConfigurationChanged(Configuration newConfig) {
        if (null == mShareLogin_Base) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + "--->ConfigurationChanged(Configuration newConfig) mCharging_Base is NULL!!!");
            return;
        }
        mShareLogin_Base.onConfigurationChanged(newConfig);
    }

    public void onCreate(Bundle savedInstanceState) {

        if (null == mShareLogin_Base) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + "--->onCreate() mCharging_Base is NULL!!!");
            return;
        }
        mShareLogin_Base.onCreate(savedInstanceState);
    }

    public void onStart() {
        if (null == mShareLogin_Base) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + "--->onStart() mCharging_Base is NULL!!!");
            return;
        }
        mShareLogin_Base.onStart();
    }

    public void onResume() {
        if (null == mShareLogin_Base) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + "--->onResume() mCharging_Base is NULL!!!");
            return;
        }
        mShareLogin_Base.onResume();
    }

    public void onPause() {
        if (null == mShareLogin_Base) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + "--->onPause() mCharging_Base is NULL!!!");
            return;
        }
        mShareLogin_Base.onPause();
    }

    public void onStop() {
        if (null == mShareLogin_Base) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + "--->onStop() mCharging_Base is NULL!!!");
            return;
        }
        mShareLogin_Base.onStop();
    }

    public void onRestart() {
        if (null == mShareLogin_Base) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + "--->onRestart() mCharging_Base is NULL!!!");
            return;
        }
        mShareLogin_Base.onRestart();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null == mShareLogin_Base) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + "--->onActivityResult() mCharging_Base is NULL!!!");
            return;
        }
        mShareLogin_Base.onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        if (null == mShareLogin_Base) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + "--->onNewIntent() mCharging_Base is NULL!!!");
            return;
        }
        mShareLogin_Base.onNewIntent(intent);
    }

    // 分享
    public void LTBaseSendShare(int sharelog, LTShareParams logvalue, LTShareCallback callback) {
        if (null == mShareLogin_Base) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + "--->LTBaseSendShare() mCharging_Base is NULL!!!");
            return;
        }
        mShareLogin_Base.LTBaseSendShare(sharelog, logvalue, callback);
    }

    public void LTBaseSendShare(LTShareParams logvalue, LTShareCallback callback) {
        if (null == mShareLogin_Base) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + "--->LTBaseSendShare() mCharging_Base is NULL!!!");
            return;
        }
        mShareLogin_Base.LTBaseSendShare(logvalue, callback);
    }

    public void LTBaseSendShareTask(int sharelog, String taskid, LTShareParams logvalue, LTShareCallback callback) {
        if (null == mShareLogin_Base) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + "--->LTBaseSendShareTask() mCharging_Base is NULL!!!");
            return;
        }

        mShareLogin_Base.LTBaseSendShareTask(sharelog, taskid, logvalue, callback);
    }

    public void LTBaseSendShareTask(String taskid, LTShareParams logvalue, LTShareCallback callback) {
        if (null == mShareLogin_Base) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + "--->LTBaseSendShareTask() mCharging_Base is NULL!!!");
            return;
        }
        mShareLogin_Base.LTBaseSendShareTask(taskid, logvalue, callback);
    }

    // 登陆

    public void Login(int LoginType, LTLoginCallback loginCallback) {
        if (null == mShareLogin_Base) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + "--->Login() mCharging_Base is NULL!!!");
            return;
        }
        mShareLogin_Base.Login(LoginType, loginCallback);
    }

    // 登出函数
    public void Logout() {
        if (null == mShareLogin_Base) {
            Logs.i(LTBaseShareLogin.Log_Tag, TAG + "--->Logout() mCharging_Base is NULL!!!");
            return;
        }
        mShareLogin_Base.Logout();
    }

}
