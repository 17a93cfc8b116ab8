/*
 * Runs the SDK's network init against the local test server and checks what it leaves behind. The
 * game listener must have seen an "init 1 " line, and the stored init data must point the SDK page
 * URL at the server's /page path. The update type read back must be 3, and the prompt page flag
 * must stay false.
 */
package com.zenmelin.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.account.prompt.LTPromptWebview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InitTest extends GameTestBase {

    @Test
    public void initReachesTheServerAndMarksTheSdkReady() {
        startNetInit();
        assertTrue(game.received.toString(), game.received.contains("init 1 "));
        assertEquals(server + "/page", LTBaseDataCollector.getInstance().getNetInitData().getSdkPageUrl());
        // the server announces no new version: no update, and no prompt page opens
        assertEquals(3, LTBaseDataCollector.getInstance().getUpdateInfo().getUpdateType());
        assertFalse(LTPromptWebview.ISPromptstart);
    }
}
