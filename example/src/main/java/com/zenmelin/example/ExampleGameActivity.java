/*
 * Shows what a game does to integrate the SDK. It gets the LTBaseSDK singleton for this activity,
 * calls LTBaseSDKInit with a version string and itself as listener, and forwards every lifecycle
 * and input callback to the SDK. Results come back through the LTBaseSDKListener methods, and each
 * one turns into a single line in received and on standard output. An init code of 1 leads on to
 * the login view, and the exit callback closes the activity. The sdk field is assigned in
 * onCreate, so every later forward relies on onCreate having run first.
 */
package com.zenmelin.example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import com.bh.sdk.Interface.LTBaseSDK;
import com.bh.sdk.LTGameUserData;
import com.zenmelin.sdk.base.Listener.LTBaseSDKListener;

/**
 * The example game's Activity, started by LTBaseLogoScreenActivity (meta-data ltbase_class_name):
 * it initialises the SDK, opens the login view once init reports 1, forwards its lifecycle to the
 * SDK and prints every callback it receives (and keeps it in {@link #received}).
 */
public class ExampleGameActivity extends Activity implements LTBaseSDKListener {

    /**
     * Gains one entry per callback in arrival order and is never cleared; since it is public,
     * other code can read the full callback history.
     */
    public final List<String> received = new ArrayList<>();
    /**
     * Null until onCreate; the lifecycle forwards below dereference it without a check.
     */
    private LTBaseSDK sdk;

    private void report(String line) {
        received.add(line);
        System.out.println("game: " + line);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, while sdk is still null, so the singleton is
        // fetched directly here.
        LTBaseSDK.getInstance(this).attachBaseContext(base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdk = LTBaseSDK.getInstance(this);
        sdk.onCreate(savedInstanceState);
        // The result is delivered to LTBaseSDKInitCallBack, because this activity is passed as the
        // listener for all SDK callbacks.
        sdk.LTBaseSDKInit("1.0.0", this);
    }

    @Override
    public void LTBaseSDKInitCallBack(int callbackcode, String callbackmsg) {
        report("init " + callbackcode + " " + callbackmsg);
        // Only code 1 opens the login view; any other code is only recorded, e.g. an init code of
        // 0 leaves the game with no login prompt.
        if (callbackcode == 1) {
            sdk.LTBaseSDKShowLoginView();
        }
    }

    @Override
    public void LTBaseSDKLoginCallBack(int callbackcode, String callbackmsg, LTGameUserData gameuserdata) {
        // gameuserdata is null-checked, so a callback without user data records only code and
        // message; e.g. code 1, message ok and uid 42 give "login 1 ok uid=42 user=" followed by
        // the username.
        report("login " + callbackcode + " " + callbackmsg + (gameuserdata == null ? "" : " uid=" + gameuserdata.getUid() + " user=" + gameuserdata.getUsername()));
    }

    @Override
    public void LTBaseSDKSwitchLoginCallBack(int callbackcode, String callbackmsg, LTGameUserData gameuserdata) {
        report("switch " + callbackcode + " " + callbackmsg + (gameuserdata == null ? "" : " uid=" + gameuserdata.getUid()));
    }

    @Override
    public void LTBaseSDKPayCallBack(int callbackcode, String callbackmsg, String order) {
        // String concatenation prints a null order as the text null, e.g. "pay 0 fail order=null".
        report("pay " + callbackcode + " " + callbackmsg + " order=" + order);
    }

    @Override
    public void LTBaseSDKLogoutCallBack(int callbackcode, String callbackmsg) {
        report("logout " + callbackcode + " " + callbackmsg);
    }

    @Override
    public void LTBaseSDKExitgameCallBack(int callbackcode, String callbackmsg) {
        report("exit " + callbackcode + " " + callbackmsg);
        // Any exit callback closes this activity, whatever its code.
        finish();
    }

    @Override
    protected void onStart() {
        // Every lifecycle override calls super first and then forwards to the SDK, so the
        // platform's work always precedes the SDK's.
        super.onStart();
        sdk.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdk.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdk.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdk.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdk.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdk.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdk.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdk.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        sdk.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdk.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not close the activity here; the SDK sees the key
        // first, then the exit flow starts, and its callback finishes the activity.
        sdk.onBackPressed();
        sdk.LTBaseSDKExitGame();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The SDK sees every key event first, but the return value always comes from the normal
        // dispatch.
        sdk.dispatchKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Same pattern as key events: the SDK observes each touch and normal dispatch decides the
        // result.
        sdk.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
