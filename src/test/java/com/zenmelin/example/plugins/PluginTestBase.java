/*
 * Adds three helpers on top of GameTestBase for plug-in tests: a recording listener, a login step
 * and a tip check. listener builds a java.lang.reflect.Proxy of any listener interface, and each
 * call on it appends one string to the inherited got collection, so a test compares got with the
 * calls it expects, in order. login must run before any test step that needs a signed-in user.
 * assertTip drains the main looper and then reads the newest dialog.
 */
package com.zenmelin.example.plugins;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.zenmelin.example.GameTestBase;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Keeps the calls that plug-ins make to the game's listeners; signs a user in on the first-login page. */
abstract class PluginTestBase extends GameTestBase {

    /** A listener that records each call as "method [arguments]". */
    @SuppressWarnings("unchecked")
    protected <T> T listener(Class<T> type) {
        // The handler returns null for every method. That fits interfaces whose methods return
        // void or an object; a method returning a primitive would fail when the proxy unboxes the
        // null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            // Methods declared by Object, such as toString or hashCode, are invoked on the Class
            // object rather than recorded, so printing the listener adds nothing to got.
            if (m.getDeclaringClass() == Object.class)
                return m.invoke(type, a);
            // For example, onPushMessage("data p1") is recorded as "onPushMessage [data p1]". A
            // method with no arguments receives a null array and is recorded by its name alone.
            got.add(m.getName() + (a == null ? "" : " " + Arrays.toString(a)));
            return null;
        });
    }

    /** Starts the game; its login page signs the user in with password "pw", as the page's script would. */
    protected void login(String name) throws Exception {
        startGame();
        // Each poll advances Robolectric's main-looper clock by 100 ms, which runs any work posted
        // for that time, until the login page exists.
        waitFor("the login page", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return loginPage() != null;
        });
        // The password "pw" is added to whatever pageLogin builds for this name, and the result is
        // sent through the page's web view bridge.
        send(loginPage().mWebView, "invokeSdkLoginFinished", pageLogin(name).put("password", "pw").toString());
        waitForGame("login 4");
    }

    /**
     * The argument is a resource name, not the text: string() resolves it before it is compared
     * with the tip dialog's message view.
     */
    protected void assertTip(String string) {
        // Idling first lets a tip that was posted to the main looper be shown before the latest
        // dialog is read. If no dialog exists, the next lines fail the test.
        ShadowLooper.idleMainLooper();
        Dialog tip = ShadowDialog.getLatestDialog();
        TextView msg = tip.findViewById(id("ltbase_tip_msg"));
        assertEquals(string(string), msg.getText().toString());
    }
}
