/*
 * Verifies the cloud-game switch. LTBaseSDKResetConfigLogin takes a DES-encrypted config, swaps
 * the data collector's pcode to it and silently logs the current user in. LTBaseSDKCloudGameExit
 * restores the earlier pcode and user. The listener records each outcome in got, so the order of
 * calls fixes the indexes that are checked.
 */
package com.zenmelin.example.plugins;

import static org.junit.Assert.assertEquals;

import com.bh.sdk.Interface.LTBaseSDK;
import com.bh.sdk.LTGameUserData;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.Listener.LTBaseResetConfigLoginListener;
import com.zenmelin.sdk.base.utils.LTSDKUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloudGameTest extends PluginTestBase {

    @Test
    public void aCloudGameConfigLogsTheStoredUserInAndExitRestoresTheEarlierOne() throws Exception {
        login("cloud");
        LTBaseDataCollector dc = LTBaseDataCollector.getInstance();
        String uid = dc.getUserInfo().getUserID(), loginType = dc.getUserInfo().getUserLoginType();
        LTBaseResetConfigLoginListener listener = new LTBaseResetConfigLoginListener() {
            public void LoginSuccess(String uid, String token, LTGameUserData user) {
                got.add("ok " + uid + " " + token + " " + user.getUid());
            }

            public void LoginFail(int state) {
                got.add("fail " + state);
            }
        };
        // The config carries all five fields; serviceId, channelId, opid, deviceGroupId and
        // localeId are joined in that order into the pcode.
        String config = new JSONObject().put("serviceId", "20000002").put("channelId", "2").put("opid", "2").put("deviceGroupId", "02").put("localeId", "02").toString();
        LTBaseSDK sdk = sdk();
        sdk.LTBaseSDKResetConfigLogin("g2", LTSDKUtils.EncryptToDESFromKey(config), listener);
        waitFor("the silent login", () -> !got.isEmpty());
        // The silent login answers with the same uid, the init session id as its token, and a user
        // data object with the same uid.
        assertEquals("ok " + uid + " " + dc.getNetInitData().getSessionId() + " " + uid, got.get(0));
        assertEquals("20000002" + "2" + "02" + "02", dc.getPcode());
        sdk.LTBaseSDKCloudGameExit();
        // Exit returns the pcode to the values from before the switch and puts back the uid and
        // login type read before it.
        assertEquals("10000001" + "1" + "01" + "01", dc.getPcode());
        assertEquals(uid + " " + loginType, dc.getUserInfo().getUserID() + " " + dc.getUserInfo().getUserLoginType());
        // a secret without the five fields changes nothing
        sdk.LTBaseSDKResetConfigLogin("g2", LTSDKUtils.EncryptToDESFromKey("{\"serviceId\":\"20000002\"}"), listener);
        // The incomplete config fails synchronously with state 12, so got.get(1) is set without a
        // wait, and the pcode stays unchanged.
        assertEquals("fail 12", got.get(1));
        assertEquals("10000001" + "1" + "01" + "01", dc.getPcode());
    }
}
