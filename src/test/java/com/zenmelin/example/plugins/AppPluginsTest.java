/*
 * Checks what the application-level plugins receive at process start, and that the OAID request
 * headers are derived from ANDROID_ID. The first test needs no startGame because the plugins are
 * created with the Application itself.
 */
package com.zenmelin.example.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.zenmelin.android.LTAIHelp.LTBase_AIHelp_Application;
import com.zenmelin.android.channels.LTAds.Info.LTBase_Ads_Application;
import com.zenmelin.android.channels.Push.Info.LTBase_Push_Application;
import com.zenmelin.android.channels.analyticsInfo.Zenmelin_Analytics_Application;
import com.zenmelin.example.ExampleApplication;
import com.zenmelin.sdk.base.LTBaseDataCollector;

import java.util.HashMap;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPluginsTest extends PluginTestBase {

    @Test
    public void theApplicationPluginsGetTheGamesApplication() {
        // the first Application of the process starts them (LTSdkApplication)
        assertTrue(LTBase_Push_Application.application instanceof ExampleApplication && LTBase_Push_Application.created);
        assertTrue(LTBase_Ads_Application.application instanceof ExampleApplication && LTBase_Ads_Application.created);
        assertTrue(LTBase_AIHelp_Application.application instanceof ExampleApplication && LTBase_AIHelp_Application.created);
        // The analytics plugin keeps only a context, so it is checked without a created flag.
        assertTrue(Zenmelin_Analytics_Application.context instanceof ExampleApplication);
    }

    @Test
    public void theOaidReachesTheRequestHeaders() {
        startGame();
        String androidId = Settings.Secure.getString(game.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The expected value is the name-based UUID of the ANDROID_ID string's bytes;
        // String.valueOf turns a null id into "null", so there is always input to hash.
        String oaid = UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString();
        HashMap<String, String> headers = LTBaseDataCollector.getInstance().getNetHeader();
        // The oaid and deviceOAID headers must both carry that same value.
        assertEquals(oaid + " " + oaid, headers.get("oaid") + " " + headers.get("deviceOAID"));
    }
}
