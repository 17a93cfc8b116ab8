/*
 * Starting the game alone is enough for a heartbeat packet with id 1 to reach the statistics URL,
 * found through StatisticsTest.sent.
 */
package com.zenmelin.example;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Its own process: the heartbeat starts once, on the first statistics answer of the process. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsHeartbeatTest extends GameTestBase {

    @Test
    public void heartbeatFollowsTheFirstAnswer() {
        startGame();
        waitFor("a heartbeat", () -> StatisticsTest.sent("\"id\":\"1\",\"key\":\"heartbeat\""));
    }
}
