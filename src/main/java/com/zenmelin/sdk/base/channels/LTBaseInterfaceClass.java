/*
 * Declares the Activity lifecycle and input hooks a base module must handle. Init, Destroyed,
 * onStart, onResume, onPause, onStop, onRestart and onConfigurationChanged are abstract. Every
 * other hook only logs under the LTBaseSDKLog tag, so subclasses override just what they need.
 */
package com.zenmelin.sdk.base.channels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zenmelin.sdk.utils.Log.Logs;

/**
 * Base 的基类，管理Base必须重载的方法。
 */
public abstract class LTBaseInterfaceClass {
    //初始化方法
    public abstract void Init(Activity mAct);

    //销毁方法
    public abstract void Destroyed();

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onRestart();

    public void onCreate(Bundle savedInstanceState) {
        Logs.i("LTBaseSDKLog", "onCreate ");
    }

    public abstract void onConfigurationChanged(Configuration newConfig);

    public void onNewIntent(Intent intent) {
        Logs.i("LTBaseSDKLog", "onNewIntent()");
    }

    /**
     * Logs both codes and the Intent; a null Intent prints as "null" through string concatenation
     * rather than failing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logs.i("LTBaseSDKLog", " onActivityResult requestCode =" + requestCode +
                ",resultCode = " + resultCode + ",data = "+data);
    }

    public void onSaveInstanceState(Bundle outState) {
        Logs.i("LTBaseSDKLog", " do onSaveInstanceState ");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logs.i("LTBaseSDKLog", " do onRequestPermissionsResult ");
    }

    /**
     * Returning false tells the caller the key event was not consumed by this module.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logs.i("LTBaseSDKLog", " do dispatchKeyEvent ");
        return false;
    }

    /**
     * Like dispatchKeyEvent, the default reports the touch event as not consumed.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logs.i("LTBaseSDKLog", " do dispatchTouchEvent ");
        return false;
    }

    public void onBackPressed() {
        Logs.i("LTBaseSDKLog", " do onBackPressed ");
    }

    public void attachBaseContext(Context newBase) {
        Logs.i("LTBaseSDKLog", " do attachBaseContext ");
    }
}
