/*
 * Loads a real-name verification channel by reflection and forwards the host activity's lifecycle,
 * input and verification calls to it. init clears the stored channel, asks a fixed info class for
 * a package name and a class name, builds an instance of the class they name, and then calls its
 * Init with the activity. Each forwarding method first checks the static channel field; when it is
 * null it logs and returns, with false from the two dispatch methods, so the host keeps working
 * when no channel is packaged. Forwarding only reaches a channel after a successful init, and a
 * second init drops the earlier channel without calling its Destroyed.
 */
package com.zenmelin.sdk.base.Verification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 *
 * 实名认证的第三方的管理类
 */

public class LTVerificationChannelsManage {

    private static final String TAG = "LTVerificationChannelsManage -- ";

    private static LTVerificationChannelsManage instance = null;
    /**
     * Static and shared by every caller. It is null until init_BaseClass builds a channel, and
     * again after a failed init.
     */
    private static LTVerificationChannelsInterface mVerification_Base = null;

    private LTVerificationChannelsManage() {
    }

    public static LTVerificationChannelsManage getInstance() {
        if (instance == null) {
            synchronized (LTVerificationChannelsManage.class) {
                if (instance == null) {
                    instance = new LTVerificationChannelsManage();
                }
            }
        }
        return instance;
    }

    public LTVerificationChannelsInterface getVerificationBase() {
        return mVerification_Base;
    }

    /**
     * 初始化操作
     *
     * @param context
     */
    public void init(Activity context) {
        // Cleared before loading, so a failed load leaves null here and the forwarding methods
        // skip the call instead of reaching an older channel.
        mVerification_Base = null;

        try {
            Logs.i("LTVerification", TAG + " init_BaseClass  init+++++++++++++++++++++++++++++");
            // A ClassNotFoundException from the fixed info class or from the channel class, and
            // access or instantiation failures, all end in the catches below. The channel then
            // stays null and nothing else fails here.
            init_BaseClass();
            if (mVerification_Base != null) {
                // Init runs only when a channel was built. If both names came back empty, no
                // channel is created and this step is skipped.
                mVerification_Base.Init(context);
            }
        } catch (ClassNotFoundException e) {
            Logs.i("LTVerification", TAG + " init_BaseClass  ClassNotFoundException, e = " + e);
        } catch (IllegalAccessException e) {
            Logs.i("LTVerification", TAG + " init_BaseClass  IllegalAccessException, e = " + e);
        } catch (InstantiationException e) {
            Logs.i("LTVerification", TAG + " init_BaseClass  InstantiationException, e = " + e);
        }

    }

    /**
     * init_BaseClass
     * 用于初始化加载类 通过反射读取渠道的包名和类名
     *
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws ClassNotFoundException
     */
    private int init_BaseClass() throws IllegalAccessException, InstantiationException, ClassNotFoundException {
        String packageName = null;
        String className = null;
        // This lookup throws ClassNotFoundException when the info class is not packaged. That
        // exception goes up to init, so the method body after it does not run.
        Class yourClass = Class.forName("com.zenmelin.android.channels.Verification.Info.LTBase_Channels_Info");

        try {

            // getDeclaredMethod finds only methods declared on the info class itself, not
            // inherited ones. A missing getter lands in the NoSuchMethodException catch, and both
            // names stay null.
            Method method_package = yourClass.getDeclaredMethod("getPackageName");
            Method method_class = yourClass.getDeclaredMethod("getClassName");
            // Each getter is invoked on its own fresh instance, so the info class needs a
            // no-argument constructor. An IllegalAccessException from either invoke is not caught
            // here and reaches init.
            packageName = (String) method_package.invoke(yourClass.newInstance());

            className = (String) method_class.invoke(yourClass.newInstance());
            Logs.i("LTVerification", TAG + " init_BaseClass  channels packageName = " + packageName + " ,className = " + className);

        } catch (SecurityException e) {
            Logs.i("LTVerification", TAG + " init_BaseClass  SecurityException e = " + e);
        } catch (NoSuchMethodException e) {
            Logs.i("LTVerification", TAG + " init_BaseClass  NoSuchMethodException e = " + e);
        } catch (IllegalArgumentException e) {
            Logs.i("LTVerification", TAG + " init_BaseClass  IllegalArgumentException e = " + e);
        } catch (InvocationTargetException e) {
            Logs.i("LTVerification", TAG + " init_BaseClass  InvocationTargetException e = " + e);
        }

        //检测包是否存在跟类是否存在
        if(!LTSDKUtils.isEmpty(packageName) && !LTSDKUtils.isEmpty(className)){
            // The two names are joined with a dot. For example, package "a.b" and class "Impl"
            // load "a.b.Impl". The built object is cast to the channel interface.
            mVerification_Base = (LTVerificationChannelsInterface) Class.forName(packageName + "." + className).newInstance();
        }

        // Returns 0 on every path that does not throw. Success shows only in whether the channel
        // field was set.
        return 0;
    }


    /**
     * 销毁实名认证渠道实例
     */
    public void Destroyed() {
        if (null == mVerification_Base) {
            Logs.i("LTVerification", TAG + "--->Destroyed() " + "mCharging_Base is NULL!!!");
            return;
        }
        mVerification_Base.Destroyed();
    }

    /**
     * 生命周期管理方法
     */
    public void onCreate(Bundle savedInstanceState) {

        Logs.i("LTVerification", "onCreate ");

        if (null == mVerification_Base) {
            Logs.i("LTVerification", TAG + "---> onCreate " + " mCharging_Base is NULL!!!");
            return;
        }
        mVerification_Base.onCreate(savedInstanceState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (null == mVerification_Base) {
            Logs.i("LTVerification", TAG + "--->ConfigurationChanged(Configuration newConfig) " + "mCharging_Base is NULL!!!");
            return;
        }
        mVerification_Base.onConfigurationChanged(newConfig);
    }

    public void onStart() {
        if (null == mVerification_Base) {
            Logs.i("LTVerification", TAG + "--->onStart() " + "mCharging_Base is NULL!!!");
            return;
        }

        mVerification_Base.onStart();
    }

    public void onResume() {
        if (null == mVerification_Base) {
            Logs.i("LTVerification", TAG + "--->onResume() " + "mCharging_Base is NULL!!!");
            return;
        }
        mVerification_Base.onResume();
    }

    public void onPause() {
        if (null == mVerification_Base) {
            Logs.i("LTVerification", TAG + "--->onPause() " + "mCharging_Base is NULL!!!");
            return;
        }
        mVerification_Base.onPause();
    }

    public void onStop() {
        if (null == mVerification_Base) {
            Logs.i("LTVerification", TAG + "--->onStop() " + "mCharging_Base is NULL!!!");
            return;
        }
        mVerification_Base.onStop();
    }

    public void onRestart() {
        if (null == mVerification_Base) {
            Logs.i("LTVerification", TAG + "--->onRestart() " + "mCharging_Base is NULL!!!");
            return;
        }
        mVerification_Base.onRestart();
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (null == mVerification_Base) {
            Logs.i("LTVerification", TAG + "--->onActivityResult() " + "mCharging_Base is NULL!!!");
            return;
        }
        mVerification_Base.onActivityResult(requestCode, resultCode, data);

    }

    public void onNewIntent(Intent intent) {
        if (null == mVerification_Base) {
            Logs.i("LTVerification", TAG + "--->onNewIntent() " + "mCharging_Base is NULL!!!");
            return;
        }
        mVerification_Base.onNewIntent(intent);

    }

    public void onSaveInstanceState(Bundle outState) {
        if (null == mVerification_Base) {
            Logs.i("LTVerification", TAG + "--->onSaveInstanceState() " + "mCharging_Base is NULL!!!");
            return;
        }
        mVerification_Base.onSaveInstanceState(outState);
    }

    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (null == mVerification_Base) {
            Logs.i("LTVerification", TAG + "--->onRequestPermissionsResult() " + "mCharging_Base is NULL!!!");
            return;
        }

        mVerification_Base.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        if (null == mVerification_Base) {
            Logs.i("LTVerification", TAG + "--->dispatchKeyEvent " + "mCharging_Base is NULL!!!");
            // Without a channel, the key event is reported as not consumed.
            return false;
        }
        return mVerification_Base.dispatchKeyEvent(event);
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        if (null == mVerification_Base) {
            Logs.i("LTVerification", TAG + "--->dispatchTouchEvent " + "mCharging_Base is NULL!!!");
            // Without a channel, the touch event is likewise reported as not consumed.
            return false;
        }
        return mVerification_Base.dispatchTouchEvent(event);
    }

    public void onBackPressed() {
        if (null == mVerification_Base) {
            Logs.i("LTVerification", TAG + "--->onBackPressed " + "mCharging_Base is NULL!!!");
            return;
        }

        mVerification_Base.onBackPressed();
    }

    public void attachBaseContext(Context newBase) {
        if (null == mVerification_Base) {
            Logs.i("LTVerification", TAG + "--->attachBaseContext " + "mCharging_Base is NULL!!!");
            return;
        }
        mVerification_Base.attachBaseContext(newBase);
    }

    /**
     * 开始实名认证
     * @param extend    透传参数
     * @param callback  实名认证的回掉
     */
    public void startVerification(String extend, LTVerificationCallback callback) {
        if (null == mVerification_Base) {
            Logs.i("LTVerification", TAG + "--->startVerification mCharging_Base is NULL!!!");
            // Without a channel, the caller still gets an answer. The callback receives code 4
            // with extend as the second argument, and a null callback is simply skipped.
            if (callback != null) {
                callback.LTBaseVerificationFail(4, extend);
            }
            return;
        }

        mVerification_Base.startVerification(extend, callback);
    }
}
