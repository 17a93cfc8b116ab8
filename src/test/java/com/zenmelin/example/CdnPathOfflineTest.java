package com.zenmelin.example;

import static org.junit.Assert.assertEquals;

import com.bh.sdk.Interface.LTBaseSDK;
import com.zenmelin.sdk.base.Listener.LTBaseUpdatePCDNPathListener;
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
        LTGameServer.stop();
        StringBuilder r = new StringBuilder();
        LTBaseSDK.getInstance(startGame()).LTBaseSDKgetUpdateCDNPath(new LTBaseUpdatePCDNPathListener() {
            @Override
            public void getPathSuccess(JSONObject pathMap) {
                r.append(pathMap);
            }

            @Override
            public void getPathFail(int code) {
                r.append(code);
            }
        });
        assertEquals(new JSONObject().put("sourceDomain", server + "/cdn").put("domainList", server + "/cdn," + server + "/cdn2").toString(), r.toString());
    }
}
