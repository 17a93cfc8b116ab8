/*
 * The URLs are saved in shared preferences before the game starts.
 */
package com.zenmelin.example;

import com.zenmelin.sdk.base.utils.LTSDKSPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Its own process: the statistics URL, once known, stays for the process. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsSavedUrlTest extends GameTestBase {

    @Test
    public void savedUrlServesEvenWhenInitFails() {
        // URLs an earlier init saved; the user centre has since gone
        LTSDKSPUtil.put(RuntimeEnvironment.getApplication(), "ltbase_sp_initUrl", server + "/gone");
        // The saved init URL points at a path the server does not serve, while the statistics URL
        // is real.
        LTSDKSPUtil.put(RuntimeEnvironment.getApplication(), "ltbase_sp_statisUrl", server + "/logreceiver/receiver");
        startGame();
        // A packet carrying the init-failure action shows the saved statistics URL was used even
        // though init failed.
        waitFor("the init failure's custom point", () -> StatisticsTest.sent("\"actId\":\"sdkclient_ucenterinit_fail\""));
    }
}
