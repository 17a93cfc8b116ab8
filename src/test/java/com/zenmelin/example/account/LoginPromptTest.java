/*
 * Verifies that a published agreement puts the login prompt page before the first-login page, and
 * that closing the prompt through the bridge lets the login page open.
 */
package com.zenmelin.example.account;

import static org.junit.Assert.assertNull;

import android.webkit.WebView;

import com.zenmelin.stubs.server.LTGameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** With something to tell (here a privacy agreement), the login prompt page comes first; the login follows its close. */
@RunWith(RobolectricTestRunner.class)
public class LoginPromptTest extends AccountTestBase {

    @Test
    public void loginWaitsForThePromptPage() throws Exception {
        LTGameServer.publishAgreement("1");
        startGame();
        WebView prompt = waitForPage(server + "/page/login/login_prompt");
        // The first-login page must not be open yet while the prompt shows.
        assertNull(page(server + "/page/login/login_first"));
        send(prompt, "invokeSdkCloseWebiew", "");
        waitForPage(server + "/page/login/login_first");
    }
}
