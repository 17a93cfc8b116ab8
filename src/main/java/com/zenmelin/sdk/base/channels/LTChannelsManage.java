/*
 * Loads one channel implementation at runtime and routes every SDK call to it. init() calls
 * init_BaseClass(), which reads a package name, class name and version from a fixed info class by
 * reflection and sets LTBaseConstant.SDKVER. It then either reports the official package (result
 * 1) or creates the named channel class into the static mCharging_Base. init picks InitSuccess,
 * the channel's own Init or InitFail from that result, the exceptions and the step counter, and
 * stores whether a channel exists in LTBaseDataCollector.isZenmeLinOfficial. Every later method
 * checks mCharging_Base and falls back to a fixed value when it is null, so calls made before
 * init, or in the official build, only log.
 */
package com.zenmelin.sdk.base.channels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zenmelin.sdk.base.LTBaseConstant;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.Listener.LTBaseAccountBindListener;
import com.zenmelin.sdk.base.Listener.LTBaseExtendListener;
import com.zenmelin.sdk.base.Listener.LTBaseForumPageListener;
import com.zenmelin.sdk.base.callback.LTDispatcherCallBack;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Singleton facade over one channel implementation loaded by reflection. Every forwarding method
 * checks for a loaded channel first; without one it logs and returns a fixed default (false, null,
 * or "zenmelin" or true where noted) instead of throwing.
 */
public class LTChannelsManage {

    /**
     * Prefix added to the "is NULL" log messages; the init logs do not use it.
     */
    private static final String TAG = "LTChannelsManage >> ";
    /**
     * Sole instance, created lazily on the first getInstance call.
     */
    private static LTChannelsManage mCharging = null;

    /**
     * Records how far init_BaseClass got, so init's catch blocks can tell which Class.forName
     * failed. It is 1 while the info class is loaded, 2 while its getters run and the channel
     * class is loaded, and 3 once the channel object exists; init resets it to 0.
     */
    private int step = 0;

    private LTChannelsManage() {

    }


    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each building an instance.
     */
    public static LTChannelsManage getInstance() {
        if (mCharging == null) {
            synchronized (LTChannelsManage.class) {
                if (mCharging == null) {
                    mCharging = new LTChannelsManage();
                }
            }
        }
        return mCharging;
    }

    /**
     * The loaded channel object. It is null before init, when no channel was found, and when the
     * info class names the official package. It is static, so every caller shares it, and every
     * forwarding method below tests it for null first.
     */
    private static LTChannelsBaseInterface mCharging_Base = null;

    /**
     * Runs the channel lookup and reports the outcome through LTBaseUnionCallBack; each path sets
     * the official-build flag before reporting.
     */
    public void init() {
        // Cleared first so a repeated init that fails keeps no channel from an earlier run, and
        // checkChanne reflects only this run.
        mCharging_Base = null;

        step = 0;
        try {
            Logs.i("LTBaseSDKLog", "init_BaseClass  init+++++++++++++++++++++++++++++");
            int id = init_BaseClass();
            // A loaded channel object means this is not the official build. With result 1 the
            // object stays null, so the flag becomes true.
            LTBaseDataCollector.isZenmeLinOfficial = !checkChanne();
            // Result 1 means the info class named the official package, so no channel class was
            // loaded and success is reported directly.
            if (id == 1) {
                LTBaseUnionCallBack.InitSuccess();
            } else {
                // With result 0, a loaded channel is asked to initialize itself and no success is
                // reported here. With no channel (empty names, or a reflection error caught inside
                // init_BaseClass) init fails with code 2.
                if (mCharging_Base != null)
                    mCharging_Base.Init();
                else
                    LTBaseUnionCallBack.InitFail(2, "");
            }

        } catch (ClassNotFoundException e) {
            Logs.i("LTBaseSDKLog", "init_BaseClass  ClassNotFoundException, e = " + e.getMessage());
            LTBaseDataCollector.isZenmeLinOfficial = !checkChanne();
            // step 1: the channel info class is absent, so this is the official build
            if (step == 1) {
                // The version takes the official suffix because the info class that normally
                // supplies it is missing.
                LTBaseConstant.SDKVER = "2.3.6." + LTBaseConstant.GWSDKVER;
                LTBaseUnionCallBack.InitSuccess();
            } else {
                // Step 2 means the info class loaded but the channel class it named could not be
                // found, so init fails.
                LTBaseUnionCallBack.InitFail(2, "");
            }

        } catch (IllegalAccessException e) {
            // Reached when a newInstance call on the info class or on the channel class fails.
            // These exceptions are not caught inside init_BaseClass, so they end init with code 2
            // whatever step was reached.
            LTBaseDataCollector.isZenmeLinOfficial = !checkChanne();
            Logs.i("LTBaseSDKLog", "init_BaseClass  IllegalAccessException, e = " + e.getMessage());
            LTBaseUnionCallBack.InitFail(2, "");
        } catch (InstantiationException e) {
            LTBaseDataCollector.isZenmeLinOfficial = !checkChanne();
            Logs.i("LTBaseSDKLog", "init_BaseClass  InstantiationException, e = " + e.getMessage());
            LTBaseUnionCallBack.InitFail(2, "");
        }
    }


    /**
     * True only when init loaded a channel object; init stores the negation as the official-build
     * flag.
     */
    public boolean checkChanne() {
        if (mCharging_Base == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 初始化渠道SDK
     *
     * @throws IllegalAccessException
     * @throws InstantiationException
     * @throws ClassNotFoundException
     */
    public int init_BaseClass() throws IllegalAccessException, InstantiationException, ClassNotFoundException {
        // All three stay null if reading the info class fails before its getters run, and the
        // emptiness check below then treats the build as having no channel.
        String packageName = null;
        String className = null;
        String ver = null;

        step = 1;
        // A missing info class throws ClassNotFoundException here while step is still 1, which
        // init treats as the official build.
        Class yourClass = Class.forName("com.zenmelin.android.channels.Info.LTBase_Channels_Info");
        step = 2;
        try {
            // All three lookups happen before any invoke, so a NoSuchMethodException leaves every
            // name null. An exception from a later getter, such as getChannelsVer, leaves
            // packageName and className set, so the channel still loads but SDKVER keeps its
            // earlier value.
            Method method_package = yourClass.getDeclaredMethod("getPackageName");
            Method method_class = yourClass.getDeclaredMethod("getClassName");
            Method method_ver = yourClass.getDeclaredMethod("getChannelsVer");
            // Each getter runs on its own new instance of the info class. An
            // IllegalAccessException or InstantiationException here is not caught below and
            // reaches init.
            packageName = (String) method_package.invoke(yourClass.newInstance());
            className = (String) method_class.invoke(yourClass.newInstance());
            ver = (String) method_ver.invoke(yourClass.newInstance());
            LTBaseConstant.SDKVER = "2.3.6." + ver;

            Logs.i("LTBaseSDKLog", "init_BaseClass  channels packageName = " + packageName + " ,className = " + className
                    + " , SDKVER = " + LTBaseConstant.SDKVER);

            // The official package returns 1 before any channel class is loaded, so mCharging_Base
            // stays null.
            if (packageName != null && "com.zenmelin.android.channels.GW".equals(packageName))
                return 1;

        } catch (SecurityException e) {
            Logs.i("LTBaseSDKLog", "init_BaseClass  SecurityException e = " + e.getMessage());
        } catch (NoSuchMethodException e) {
            Logs.i("LTBaseSDKLog", "init_BaseClass  NoSuchMethodException e = " + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logs.i("LTBaseSDKLog", "init_BaseClass  IllegalArgumentException e = " + e.getMessage());
        } catch (InvocationTargetException e) {
            Logs.i("LTBaseSDKLog", "init_BaseClass  InvocationTargetException e = " + e.getMessage());
        }
        // The full name is the package plus "." plus the class, e.g. "a.b" and "C" give "a.b.C". A
        // missing class throws ClassNotFoundException with step 2, and the class must implement
        // LTChannelsBaseInterface for the cast to succeed.
        if (!LTSDKUtils.isEmpty(packageName) && !LTSDKUtils.isEmpty(className)) {
            mCharging_Base = (LTChannelsBaseInterface) Class.forName(packageName + "." + className).newInstance();
            step = 3;
        }

        // 0 covers both a loaded channel and no channel; init tells them apart by testing
        // mCharging_Base.
        return 0;
    }


    /**
     * Returns the channel's own result; without a channel it returns false.
     */
    public boolean Pay() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->Pay() mCharging_Base is NULL!!!");
            return false;
        } else {
            return mCharging_Base.Pay();
        }
    }

    public boolean Login() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->Login() mCharging_Base is NULL!!!");
            return false;
        } else {
            return mCharging_Base.Login();
        }
    }

    public void Destroyed() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->Destroyed() mCharging_Base is NULL!!!");
        } else {
            mCharging_Base.Destroyed();
        }
    }

    /**
     * Logs before the null check, unlike the other lifecycle forwards, so the call appears in the
     * log even without a channel.
     */
    public void onCreate(Bundle savedInstanceState) {
        Logs.i("LTBaseSDKLog", "onCreate ");
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "---> onCreate  mCharging_Base is NULL!!!");
        } else {
            mCharging_Base.onCreate(savedInstanceState);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->ConfigurationChanged(Configuration newConfig) mCharging_Base is NULL!!!");
        } else {
            mCharging_Base.onConfigurationChanged(newConfig);
        }
    }

    /**
     * 退出时的处理
     */
    public boolean Exit() {
        // Without a channel Exit reports false; otherwise it returns the channel's answer
        // unchanged.
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->Exit() mCharging_Base is NULL!!!");
            return false;
        } else {
            return mCharging_Base.Exit();
        }
    }

    /**
     * 切换帐号接口
     */
    public String SwitchAccount() {
        // The return value tells the caller who handles the switch. "zenmelin" means no channel, so
        // the caller does it itself. "channel" means it was handed to the channel. The channel's
        // own result is discarded.
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->SwitchAccount() mCharging_Base is NULL!!!");
            return "zenmelin";
        } else {
            mCharging_Base.SwitchAccount();
            return "channel";
        }
    }


    /***
     * 个人中心
     */
    public void Goto_UserCenter() {
        // Opens the channel's user center; with no channel nothing is shown.
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->Goto_UserCenter() mCharging_Base is NULL!!!");

        } else {
            mCharging_Base.Goto_UserCenter();
        }
    }


    /**
     * Passes the JSON charge data to the channel to parse. False means either no channel or the
     * channel's own false.
     */
    public boolean Analysis_ChargrInfo(JSONObject data) {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->Analysis_ChargrInfo() mCharging_Base is NULL!!!");
            return false;
        } else {
            return mCharging_Base.Analysis_ChargrInfo(data);
        }
    }


    public void logout() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->logout() mCharging_Base is NULL!!!");

        } else {
            mCharging_Base.logout();
        }
    }

    /**
     * The lifecycle forwards from here through onRestart only pass the call on; with no channel
     * they log and return.
     */
    public void onStart() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->onStart() mCharging_Base is NULL!!!");

        } else {
            mCharging_Base.onStart();
        }

    }

    public void onResume() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->onResume() mCharging_Base is NULL!!!");
        } else {
            mCharging_Base.onResume();
        }
    }

    public void onPause() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->onPause() mCharging_Base is NULL!!!");
        } else {
            mCharging_Base.onPause();
        }
    }

    public void onStop() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->onStop() mCharging_Base is NULL!!!");
        } else {
            mCharging_Base.onStop();
        }
    }

    public void onRestart() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->onRestart() mCharging_Base is NULL!!!");
        } else {
            mCharging_Base.onRestart();
        }
    }


    /**
     * Passes all three values unchanged to the channel's own onActivityResult.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->onActivityResult() mCharging_Base is NULL!!!");
        } else {
            mCharging_Base.onActivityResult(requestCode, resultCode, data);
        }
    }


    public void onNewIntent(Intent intent) {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->onNewIntent() mCharging_Base is NULL!!!");
        } else {
            mCharging_Base.onNewIntent(intent);
        }
    }

    /**
     * Capability queries default to false, so without a channel the user center, account switch
     * and logout are all reported unavailable.
     */
    public boolean isUserCenterEnable() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->isUserCenterEnable() mCharging_Base is NULL!!!");
            return false;
        } else {
            return mCharging_Base.isUserCenterEnable();
        }
    }

    public boolean isSwitchAccountEnable() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->isSwitchAccountEnable() mCharging_Base is NULL!!!");
            return false;
        } else {
            return mCharging_Base.isSwitchAccountEnable();
        }
    }


    public boolean isLogoutEnable() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->isLogoutEnable() mCharging_Base is NULL!!!");
            return false;
        } else {
            return mCharging_Base.isLogoutEnable();
        }
    }

    public void Action_Pause() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->Action_Pause() mCharging_Base is NULL!!!");
        } else {
            mCharging_Base.Action_Pause();
        }
    }

    public void ShowFloatFrame() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->ShowFloatFrame() mCharging_Base is NULL!!!");
        } else {
            mCharging_Base.ShowFloatFrame();
        }
    }

    public void CloseFloatFrame() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->CloseFloatFrame() mCharging_Base is NULL!!!");
        } else {
            mCharging_Base.CloseFloatFrame();
        }
    }

    /**
     * Forwards to the channel's lower-case sendRoleInfo with the arguments in the same order.
     */
    public void SendRoleInfo(int type, String serverid, String rolename, String roleid) {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->SendRoleInfo() mCharging_Base is NULL!!!");
        } else {
            mCharging_Base.sendRoleInfo(type, serverid, rolename, roleid);
        }
    }

    public void GoSnsShare(int thirdType, String shareTitle, String shareContent, String shareLocalImgPath, String shareNetUrl) {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->GoSnsShare() mCharging_Base is NULL!!!");
        } else {
            mCharging_Base.GoSnsShare(thirdType, shareTitle, shareContent, shareLocalImgPath, shareNetUrl);
        }
    }

    /**
     * Without a channel, the extend listener, if one is set, is still answered with the first
     * argument and an empty string, and null is returned. At least one argument must be passed, or
     * arg[0] throws ArrayIndexOutOfBoundsException.
     */
    public String Channel_Extend(String... arg) {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->Channel_Spreads() mCharging_Base is NULL!!!");
            if (LTBaseDataCollector.getInstance().getLTBaseExtendListener() != null) {
                LTBaseDataCollector.getInstance().getLTBaseExtendListener().extendListener(arg[0], "");
            }
            return null;
        } else {
            return mCharging_Base.Channel_Extend(arg);
        }
    }

    /**
     * Same fallback as the varargs overload, but data must be non-empty and data[0] must be a
     * String, since it is cast for the listener call.
     */
    public String Channel_Extend(HashMap<String, Object> value, Object... data) {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->Channel_Spreads() mCharging_Base is NULL!!!");
            if (LTBaseDataCollector.getInstance().getLTBaseExtendListener() != null) {
                LTBaseDataCollector.getInstance().getLTBaseExtendListener().extendListener((String) data[0], "");
            }
            return null;
        } else {
            return mCharging_Base.Channel_Extend(value, data);
        }
    }

    /**
     * 重新生成订单
     */
    public void Channel_ReplaceOrder() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->Channel_ReplaceOrder() mCharging_Base is NULL!!!");
        } else {
            mCharging_Base.Channel_ReplaceOrder();
        }
    }


    /**
     * 是否启用音乐
     */
    public boolean Channel_EnableMusic() {
        // Without a channel music stays enabled; this is the one boolean query here that defaults
        // to true.
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->Channel_EnableMusic() mCharging_Base is NULL!!!");
            return true;
        } else {

            return mCharging_Base.Channel_EnableMusic();
        }
    }

    /**
     * Lets the channel add its own entries to the outgoing state bundle.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->onSaveInstanceState() mCharging_Base is NULL!!!");
        } else {

            mCharging_Base.onSaveInstanceState(outState);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->onRequestPermissionsResult() mCharging_Base is NULL!!!");
        } else {
            mCharging_Base.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Hands the activity, data map and callback to the channel. With no channel the callback is
     * not invoked here and false is returned.
     */
    public boolean ChannelsDispatcher(Activity activity, HashMap<String, Object> data, LTDispatcherCallBack dispatcherCallBack) {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->ChannelsDispatcher() mCharging_Base is NULL!!!");
            return false;
        } else {
            return mCharging_Base.ChannelsDispatcher(activity, data, dispatcherCallBack);
        }
    }

    /**
     * Without a channel the key event is reported as not handled (false).
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->dispatchKeyEvent mCharging_Base is NULL!!!");
            return false;
        } else {
            return mCharging_Base.dispatchKeyEvent(event);
        }
    }

    /**
     * Same rule for touch events: false when no channel is loaded.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->dispatchTouchEvent mCharging_Base is NULL!!!");
            return false;
        } else {
            return mCharging_Base.dispatchTouchEvent(event);
        }
    }

    public void onBackPressed() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->onBackPressed mCharging_Base is NULL!!!");
        } else {
            mCharging_Base.onBackPressed();
        }
    }

    /**
     * Forwards the new base context; with no channel the call is only logged.
     */
    public void attachBaseContext(Context newBase) {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->attachBaseContext mCharging_Base is NULL!!!");
        } else {
            mCharging_Base.attachBaseContext(newBase);
        }
    }

    /**
     * Unlike the other Channel_Extend overloads, this one does not call the listener when there is
     * no channel.
     */
    public void Channel_Extend(String funName, HashMap<String, Object> value, LTBaseExtendListener listener) {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->attachBaseContext Channel_Extend 扩展函数 (SDK内部使用)， is NULL!!!");
        } else {
            mCharging_Base.Channel_Extend(funName, value, listener);
        }
    }

    public void LoginVerifySuccess() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->LoginVerifySucces， is NULL!!!");
        } else {
            mCharging_Base.LoginVerifySuccess();
        }
    }

    /**
     * False without a channel, so the user is treated as not a guest.
     */
    public boolean checkUserisgGuest() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->checkUserisgGuest， is NULL!!!");
            return false;
        } else {
            return mCharging_Base.checkUserisgGuest();
        }

    }

    public void bindAccount(LTBaseAccountBindListener listener) {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->bindAccount， is NULL!!!");

        } else {
            mCharging_Base.bindAccount(listener);
        }
    }


    /**
     * Returns the raw channel object without a null check; it is null when init loaded none, so
     * callers must test it.
     */
    public LTChannelsBaseInterface getChannelsObject() {
        return mCharging_Base;
    }


    public void setPushStatus(boolean status) {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->setPushStatus， is NULL!!!");
        } else {
            mCharging_Base.setPushStatus(status);
        }
    }

    /**
     * Push status reads as off when no channel is loaded.
     */
    public boolean getPushStatus() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->setPushStatus， is NULL!!!");
            return false;
        } else {
            return mCharging_Base.getPushStatus();
        }
    }

    public boolean openUserAgreement() {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->openUserAgreement， is NULL!!!");
            return false;
        } else {
            return mCharging_Base.openUserAgreement();
        }
    }

    /**
     * Forwards to the channel's callBackGame, which has a different name from this method.
     */
    public void callBackGameToChannels(int type, boolean isSuccess) {
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->callBackGame， is NULL!!!");
        } else {
            mCharging_Base.callBackGame(type, isSuccess);
        }
    }


    /**
     * The pre-download methods log on entry before the null check; the void ones below return
     * early rather than using an else branch.
     */
    public boolean getPreDownloadIsSupport() {
        Logs.i("LTBaseSDKLog", " getPreDownloadIsSupport  return  ");
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->callBackGame， is NULL!!!");
            return false;
        } else {
            return mCharging_Base.getPreDownloadIsSupport();
        }
    }

    /**
     * The file name and MD5 go to the channel as given; nothing is checked here.
     */
    public void getPreDownloadQueryList(String fileName, String fileMd5) {
        Logs.i("LTBaseSDKLog", " getPreDownloadQueryList  fileName  fileMd5");
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->callBackGame， is NULL!!!");
            return;
        }
        mCharging_Base.getPreDownloadQueryList(fileName, fileMd5);
    }

    public void openPreDownloadInputStream_begin(Uri fileUri) {
        Logs.i("LTBaseSDKLog", " openPreDownloadInputStream_begin  fileUri ");
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->callBackGame， is NULL!!!");
            return;
        }
        mCharging_Base.openPreDownloadInputStream_begin(fileUri);
    }

    public void openPreDownloadInputStream_end() {
        Logs.i("LTBaseSDKLog", " openPreDownloadInputStream_end   ");
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->callBackGame， is NULL!!!");
            return;
        }
        mCharging_Base.openPreDownloadInputStream_end();
    }

    public void submitPreDownloadUpdateResult(int status, String fileName) {
        Logs.i("LTBaseSDKLog", " submitPreDownloadUpdateResult   ");
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->callBackGame， is NULL!!!");
            return;
        }
        mCharging_Base.submitPreDownloadUpdateResult(status, fileName);
    }

    /**
     * Null means no channel is loaded; otherwise the channel's JSON is returned as it is.
     */
    public JSONObject getPayChannelsData() {
        Logs.i("LTBaseSDKLog", " getPayChannelsData   ");
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->getPayChannelsData， is NULL!!!");
            return null;
        } else {
            return mCharging_Base.getPayChannelsData();
        }
    }


    /**
     * False without a channel; initForumPage and openForumPage then only log.
     */
    public boolean isForumPageEnable(){
        Logs.i("LTBaseSDKLog", "  isForumPageEnable");
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->orientation， is NULL!!!");
            return false;
        }else{
            return mCharging_Base.isForumPageEnable();
        }
    }

    /**
     * The orientation is logged and passed through unchanged together with the listener.
     */
    public void initForumPage(int orientation, LTBaseForumPageListener listener) {
        Logs.i("LTBaseSDKLog", " initForumPage orientation:" + orientation);
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->orientation， is NULL!!!");
        } else {
            mCharging_Base.initForumPage(orientation, listener);
        }
    }

    /**
     * Uses Logs.fi for the entry log, as checkScene and openScene do, rather than Logs.i.
     */
    public void openForumPage() {
        Logs.fi("LTBaseSDKLog", " openForumPage ");
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->openForumPage， is NULL!!!");
        } else {
            mCharging_Base.openForumPage();
        }
    }

    /**
     * Passes the scene id to the channel to check; without a channel nothing happens.
     */
    public void checkScene(String sceneId) {
        Logs.fi("LTBaseSDKLog", " checkScene sceneId:" +sceneId);
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->checkScene， is NULL!!!");
        } else {
            mCharging_Base.checkScene(sceneId);
        }
    }

    /**
     * Passes the scene id to the channel to open, with the same null fallback as checkScene.
     */
    public void openScene(String sceneId) {
        Logs.fi("LTBaseSDKLog", " openScene sceneId:" +sceneId);
        if (null == mCharging_Base) {
            Logs.i("LTBaseSDKLog", TAG + "--->openScene， is NULL!!!");
        } else {
            mCharging_Base.openScene(sceneId);
        }
    }
}
