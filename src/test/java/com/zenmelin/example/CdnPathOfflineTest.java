/*
 * Checks that the CDN paths come from the game's config when the game server cannot be reached.
 */
package com.zenmelin.example;

import static org.junit.Assert.assertEquals;

import com.zenmelin.stubs.server.LTGameServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Its own process: no server init may have answered before. */
@RunWith(RobolectricTestRunner.class)
public class CdnPathOfflineTest extends GameTestBase {

    @Test
    public void cdnPathComesFromTheConfigWhenTheServerIsNotReached() throws Exception {
        // The server stops before the game starts, so the SDK's server init cannot answer; server
        // still holds the URL that the expected paths are built from.
        LTGameServer.stop();
        startGame();
        // cdnPath reads its result right after the call, so the listener must answer during it.
        assertEquals(new JSONObject().put("sourceDomain", server + "/cdn").put("domainList", server + "/cdn," + server + "/cdn2").toString(), cdnPath());
    }
}
