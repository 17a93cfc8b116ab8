/*
 * Single entry point for push features. init finds a plugin class by reflection, creates it as an
 * LTPushChannelsInterface and keeps it in the static mPush_Base, and every other method forwards
 * to that instance. When no plugin is found or loading fails, mPush_Base stays null and each
 * forwarder only logs and returns, so push calls become no-ops rather than errors. The listener is
 * kept in mPushListener so it reaches the plugin whether it is set before or after init, and init
 * must run before lifecycle and notification calls have any effect.
 */
package com.zenmelin.sdk.base.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zenmelin.sdk.base.Listener.LTBaseSDKPushListener;
import com.zenmelin.sdk.base.bean.LTPushLocalData;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 推送插件的管理类，通过反射加载推送插件
 */
public class LTPushChannelsManage {
    private static final String TAG = "LTPushChannelsManage -- ";

    private static LTPushChannelsManage instance = null;

    /**
     * Static, so the loaded plugin is shared process-wide; null means init has not run, found no
     * plugin, or failed.
     */
    private static LTPushChannelsInterface mPush_Base = null;
    // 游戏可能在初始化前设置回调，初始化后再交给插件
    private LTBaseSDKPushListener mPushListener = null;

    private LTPushChannelsManage() {
    }

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check stops two racing first callers from each creating one.
     */
    public static LTPushChannelsManage getInstance() {
        if (instance == null) {
            synchronized (LTPushChannelsManage.class) {
                if (instance == null) {
                    instance = new LTPushChannelsManage();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化操作，通过反射读取插件的包名和类名
     */
    public void init(Activity act) {
        // Cleared first so a repeated init that fails leaves no plugin from an earlier call; the
        // earlier plugin is not destroyed here.
        mPush_Base = null;
        String packageName = null;
        String className = null;
        try {
            Logs.i(LTPushChannelsInterface.Log_Tag, TAG + " init_BaseClass  init+++++++++++++++++++++++++++++");
            // If this info class is absent, ClassNotFoundException jumps to the outer catch and no
            // plugin is loaded.
            Class yourClass = Class.forName("com.zenmelin.android.channels.Push.Info.LTBase_Channels_Info");
            try {
                Method method_package = yourClass.getDeclaredMethod("getPackageName");
                Method method_class = yourClass.getDeclaredMethod("getClassName");
                // A fresh info instance is made for each call; the two results are the plugin's
                // package and class name, e.g. "p.q" and "Push" give "p.q.Push" below.
                packageName = (String) method_package.invoke(yourClass.newInstance());
                className = (String) method_class.invoke(yourClass.newInstance());
                Logs.i(LTPushChannelsInterface.Log_Tag, TAG + " init_BaseClass  channels packageName = " + packageName + " ,className = " + className);
            } catch (SecurityException | NoSuchMethodException | IllegalArgumentException | InvocationTargetException e) {
                // Failures from the lookup are logged here and leave the names null, which skips
                // loading; IllegalAccessException and InstantiationException are not caught here
                // and fall to the outer catch.
                Logs.i(LTPushChannelsInterface.Log_Tag, TAG + " init_BaseClass  e = " + e);
            }
            // Both names must be non-empty per LTSDKUtils.isEmpty, otherwise mPush_Base stays
            // null.
            if (!LTSDKUtils.isEmpty(packageName) && !LTSDKUtils.isEmpty(className)) {
                // The class must extend LTPushChannelsInterface; a ClassCastException is not among
                // the caught types and reaches the caller.
                mPush_Base = (LTPushChannelsInterface) Class.forName(packageName + "." + className).newInstance();
                // The plugin is set up with the activity before it gets the listener.
                mPush_Base.Init(act);
                // Passes on a listener the game set before init.
                if (mPushListener != null) {
                    mPush_Base.setPushListener(mPushListener);
                }
            }
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            Logs.i(LTPushChannelsInterface.Log_Tag, TAG + " init_BaseClass  e = " + e);
        }
    }

    public void Destroyed() {
        // Every forwarder below follows this pattern: without a plugin it logs and returns, so
        // calls before init, or with no plugin, are dropped.
        if (null == mPush_Base) {
            Logs.i(LTPushChannelsInterface.Log_Tag, TAG + "--->Destroyed() mCharging_Base is NULL!!!");
            return;
        }
        mPush_Base.Destroyed();
    }

    /**
     * Lifecycle forwards reach the plugin only if init ran earlier; e.g. an onCreate that arrives
     * before init is dropped and never replayed.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (null == mPush_Base) {
            Logs.i(LTPushChannelsInterface.Log_Tag, TAG + "--->onCreate() mCharging_Base is NULL!!!");
            return;
        }
        mPush_Base.onCreate(savedInstanceState);
    }

    public void onStart() {
        if (null == mPush_Base) {
            Logs.i(LTPushChannelsInterface.Log_Tag, TAG + "--->onStart() mCharging_Base is NULL!!!");
            return;
        }
        mPush_Base.onStart();
    }

    public void onResume() {
        if (null == mPush_Base) {
            Logs.i(LTPushChannelsInterface.Log_Tag, TAG + "--->onResume() mCharging_Base is NULL!!!");
            return;
        }
        mPush_Base.onResume();
    }

    public void onPause() {
        if (null == mPush_Base) {
            Logs.i(LTPushChannelsInterface.Log_Tag, TAG + "--->onPause() mCharging_Base is NULL!!!");
            return;
        }
        mPush_Base.onPause();
    }

    public void onStop() {
        if (null == mPush_Base) {
            Logs.i(LTPushChannelsInterface.Log_Tag, TAG + "--->onStop() mCharging_Base is NULL!!!");
            return;
        }
        mPush_Base.onStop();
    }

    public void onRestart() {
        if (null == mPush_Base) {
            Logs.i(LTPushChannelsInterface.Log_Tag, TAG + "--->onRestart() mCharging_Base is NULL!!!");
            return;
        }
        mPush_Base.onRestart();
    }

    public void onNewIntent(Intent intent) {
        if (null == mPush_Base) {
            Logs.i(LTPushChannelsInterface.Log_Tag, TAG + "--->onNewIntent() mCharging_Base is NULL!!!");
            return;
        }
        mPush_Base.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null == mPush_Base) {
            Logs.i(LTPushChannelsInterface.Log_Tag, TAG + "--->onActivityResult() mCharging_Base is NULL!!!");
            return;
        }
        mPush_Base.onActivityResult(requestCode, resultCode, data);
    }

    // 添加本地推送
    public void addLocalNotification(LTPushLocalData pushData) {
        if (null == mPush_Base) {
            Logs.i(LTPushChannelsInterface.Log_Tag, TAG + "--->addLocalNotification() mCharging_Base is NULL!!!");
            return;
        }
        // The push data is passed on unchanged; this class does not check it.
        mPush_Base.addLocalNotification(pushData);
    }

    // 移除一条通知栏推送
    public void RemoveLocalNotification(String pushID) {
        if (null == mPush_Base) {
            Logs.i(LTPushChannelsInterface.Log_Tag, TAG + "--->RemoveLocalNotification() mCharging_Base is NULL!!!");
            return;
        }
        // The id is forwarded as given, with no null or empty check here.
        mPush_Base.RemoveLocalNotification(pushID);
    }

    // 移除所有通知栏推送
    public void ClearAllNotification() {
        if (null == mPush_Base) {
            Logs.i(LTPushChannelsInterface.Log_Tag, TAG + "--->ClearAllNotification() mCharging_Base is NULL!!!");
            return;
        }
        mPush_Base.ClearAllNotification();
    }

    // 移除一条本地推送
    public void removeLocalPush(String pushID) {
        if (null == mPush_Base) {
            Logs.i(LTPushChannelsInterface.Log_Tag, TAG + "--->removeLocalPush() mCharging_Base is NULL!!!");
            return;
        }
        mPush_Base.removeLocalPush(pushID);
    }

    // 移除所有本地推送
    public void removeAllLocalPush() {
        if (null == mPush_Base) {
            Logs.i(LTPushChannelsInterface.Log_Tag, TAG + "--->removeAllLocalPush() mCharging_Base is NULL!!!");
            return;
        }
        mPush_Base.removeAllLocalPush();
    }

    // 获取推送 token，结果通过 LTBaseSDKPushListener 返回
    public void getPushToken() {
        if (null == mPush_Base) {
            Logs.i(LTPushChannelsInterface.Log_Tag, TAG + "--->getPushToken() mCharging_Base is NULL!!!");
            return;
        }
        // The token comes back through whatever listener the plugin holds; nothing is returned
        // from this call.
        mPush_Base.getPushToken();
    }

    public void setPushListener(LTBaseSDKPushListener pushListener) {
        // Saved before the null check, so a listener given before init still reaches the plugin
        // when init loads it; a later call replaces it for both.
        mPushListener = pushListener;
        if (null == mPush_Base) {
            Logs.i(LTPushChannelsInterface.Log_Tag, TAG + "--->setPushListener() mCharging_Base is NULL!!!");
            return;
        }
        // With a plugin loaded, the listener is handed over at once as well.
        mPush_Base.setPushListener(pushListener);
    }
}
