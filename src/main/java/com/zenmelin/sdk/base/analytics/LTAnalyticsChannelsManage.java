/*
 * Loads one analytics implementation by reflection and forwards SDK lifecycle and logging calls to
 * it. init asks a fixed channel info class for a package and class name, instantiates that class
 * as an LTBaseAnalytics, stores it in a static field and calls its Init. Every other public method
 * checks that field first. While no implementation is loaded it logs and returns; otherwise it
 * passes its arguments straight through. init therefore has to run before the forwarding methods
 * do anything, and the loaded object is shared by all callers.
 */
package com.zenmelin.sdk.base.analytics;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class LTAnalyticsChannelsManage {

    private static final String TAG = "LTAnalyticsChannelsManage";
    /**
     * Created lazily by getInstance; the private constructor keeps other code from making more
     * instances.
     */
    private static LTAnalyticsChannelsManage instance = null;

    /**
     * Static, so one loaded implementation serves the whole process; it stays null when init found
     * nothing or failed.
     */
    private static LTBaseAnalytics mCharging_Base = null;


    /**
     * Returns null until init has created an implementation.
     */
    public LTBaseAnalytics getCharging_Base() {
        return mCharging_Base;
    }

    /**
     * The lock is taken only while the instance is still null, and the second null check inside it
     * stops two threads that both saw null from creating two objects.
     */
    public static LTAnalyticsChannelsManage getInstance() {
        if (instance == null) {

            synchronized (LTAnalyticsChannelsManage.class) {
                if (instance == null) {
                    instance = new LTAnalyticsChannelsManage();
                }
            }
        }

        return instance;
    }

    private LTAnalyticsChannelsManage() {

    }

    public void init(){
        // Clears any implementation from an earlier init, so a failed reload leaves null rather
        // than the old object.
        mCharging_Base = null;
        int res = 1;
        try {
            Logs.i("LTBaseSDKLog", "Analytics init_BaseClass  init+++++++++++++++++++++++++++++");
            // A ClassNotFoundException, IllegalAccessException or InstantiationException from
            // loading the info class or the named class lands in the catches below and leaves
            // mCharging_Base null.
            res = init_BaseClass();
            if(res == 1){
                return;
            }
            // Init is called only when a class was created, which requires both names to be
            // non-empty.
            if (mCharging_Base != null) {
                mCharging_Base.Init();
            }

        } catch (ClassNotFoundException e) {
            Logs.i("LTBaseSDKLog", "Analytics init_BaseClass  ClassNotFoundException, e = " + e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Logs.i("LTBaseSDKLog", "Analytics init_BaseClass  IllegalAccessException, e = " + e);
        } catch (InstantiationException e) {
            e.printStackTrace();
            Logs.i("LTBaseSDKLog", "Analytics init_BaseClass  InstantiationException, e = " + e);
        }
    }

    /**
     * Exceptions from calling the two name methods are caught and logged here, leaving the names
     * null; errors while finding or creating the info class or the named class propagate to init.
     */
    private int init_BaseClass() throws IllegalAccessException,InstantiationException, ClassNotFoundException{
        String packageName = null;
        String className = null;
        Class yourClass = Class.forName("com.zenmelin.android.channels.analyticsInfo.Zenmelin_Channels_Info");
        try {
            Method method_package = yourClass.getDeclaredMethod("getPackageName");
            Method method_class = yourClass.getDeclaredMethod("getClassName");
            // Each call uses a new instance of the info class, so the two getters run on different
            // objects.
            packageName = (String) method_package.invoke(yourClass.newInstance());
            className = (String) method_class.invoke(yourClass.newInstance());
            Logs.i("LTBaseSDKLog", "Analytics init_BaseClass  channels packageName = " + packageName + " ,className = " + className);
        } catch (SecurityException e) {
            e.printStackTrace();
            Logs.i("LTBaseSDKLog", "Analytics init_BaseClass  SecurityException e = " + e);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            Logs.i("LTBaseSDKLog", "Analytics init_BaseClass  NoSuchMethodException e = " + e);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Logs.i("LTBaseSDKLog", "Analytics init_BaseClass  IllegalArgumentException e = " + e);
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            Logs.i("LTBaseSDKLog", "Analytics init_BaseClass  InvocationTargetException e = " + e);
        }

        // Example: package name a.b and class name Impl load a.b.Impl; if that class is not an
        // LTBaseAnalytics, the cast throws ClassCastException, which init does not catch.
        if(!LTSDKUtils.isEmpty(packageName) && !LTSDKUtils.isEmpty(className)){
            mCharging_Base = (LTBaseAnalytics) Class.forName(packageName + "." + className).newInstance();
        }

        return 0;
    }

    /**
     * Forwards Destroyed but keeps mCharging_Base, so a later call forwards again.
     */
    public void Destroyed() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", "LTAnalyticsChannelsManage--->Destroyed() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.Destroyed();
    }

    /**
     * Like every forwarding method below, a null implementation only produces a log line.
     */
    public void ConfigurationChanged(Configuration newConfig){
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", "LTAnalyticsChannelsManage--->ConfigurationChanged(Configuration newConfig) mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.onConfigurationChanged(newConfig);
    }

    public void onCreate(Bundle savedInstanceState){
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", "LTAnalyticsChannelsManage--->onCreate() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.onCreate(savedInstanceState);
    }

    public void onStart(){
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", "LTAnalyticsChannelsManage--->onStart() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.onStart();
    }

    public void onResume(){
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", "LTAnalyticsChannelsManage--->onResume() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.onResume();
    }

    public void onPause(){
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", "LTAnalyticsChannelsManage--->onPause() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.onPause();
    }

    public void onStop(){
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", "LTAnalyticsChannelsManage--->onStop() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.onStop();
    }

    public void onRestart(){
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", "LTAnalyticsChannelsManage--->onRestart() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.onRestart();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", "LTAnalyticsChannelsManage--->onActivityResult() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent){
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", "LTAnalyticsChannelsManage--->onNewIntent() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.onNewIntent(intent);
    }


    /**
     * Passes the log id, key and value map to the implementation as received.
     */
    public void LTBaseSendAnalyticsInfoLog(String logID, String logKey, HashMap<String, Object> logValue){
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", "LTAnalyticsChannelsManage--->LTBaseSendAnalyticsInfoLog() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.SendAnalyticsInfoLog(logID, logKey, logValue);
    }


    /**
     * The channels number is passed through untouched; unless the implementation overrides this
     * method, the base class only logs.
     */
    public void LTBaseSendAnalyticsInfoLog_channels(int channels, String logID, String logKey, HashMap<String, Object> logValue){
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", "LTAnalyticsChannelsManage--->LTBaseSendAnalyticsInfoLog_channels() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.SendAnalyticsInfoLog_channels(channels, logID, logKey, logValue);
    }

    /**
     * Stop and start tracking do real work only if the implementation overrides them; the base
     * versions just log.
     */
    public void LTBaseStopTracking() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", "LTAnalyticsChannelsManage--->LTBaseStopTracking() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.stopTracking();
    }

    public void LTBaseStartTracking() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", "LTAnalyticsChannelsManage--->LTBaseStartTracking() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.startTracking();
    }

    /**
     * Permission results are forwarded as received; the base class ignores them unless overridden.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", "LTAnalyticsChannelsManage--->onRequestPermissionsResult() mCharging_Base is NULL!!!");
            return;
        }
        mCharging_Base.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
