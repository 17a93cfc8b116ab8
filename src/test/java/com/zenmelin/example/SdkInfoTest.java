/*
 * Robolectric tests that call the SDK facade after the game has started, or after its server init
 * as well, and check what it reports. The tests cover config and device getters, values from the
 * server's init answer, a locale that must outlive onResume, permission checks and requests routed
 * through a fragment, and the channel-extend entry point.
 */
package com.zenmelin.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;

import com.bh.sdk.Interface.LTBaseSDK;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.bean.LTBaseDeviceInfo;
import com.zenmelin.sdk.utils.LTPermission.OnPermissionCallback;
import com.zenmelin.sdk.utils.Log.Logs;

import java.net.URLDecoder;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** LTBaseSDK's getters and small jobs. */
@RunWith(RobolectricTestRunner.class)
public class SdkInfoTest extends GameTestBase {

    @Test
    public void gettersAnswerFromTheConfigAndTheDevice() {
        startGame();
        LTBaseSDK sdk = sdk();
        assertEquals("10000001", sdk.getServiceId());
        assertEquals("1", sdk.getChannelId());
        assertEquals("official", sdk.getChannelName());
        assertEquals("01", sdk.getDeviceGroupId());
        assertEquals("1", sdk.getOpId());
        assertEquals("01", sdk.getLocaleId());
        assertEquals("2001", sdk.getsnId());
        assertEquals("Example game", sdk.getGameAbout());
        assertTrue(sdk.isUserCenterEnable() && sdk.isSwitchAccountEnable() && sdk.isLogoutEnable());
        LTBaseDeviceInfo info = sdk.LTBaseGetCurrentDeviceInfo();
        // Brand is compared lowercased; the model is also lowercased with every space removed.
        assertEquals(Build.BRAND.toLowerCase(), info.getDeviceBrand());
        assertEquals(Build.MODEL.toLowerCase().replace(" ", ""), info.getDeviceModel());
        assertEquals(game.getResources().getDisplayMetrics().widthPixels, info.getWidthPixels());
        sdk.setLogs(true);
        // The log switch shows its toast through the main looper, so the looper is idled before
        // the toast text is read.
        ShadowLooper.idleMainLooper();
        assertTrue(Logs.isShowLog);
        assertEquals(game.getString(R.string.ltbase_tip_setlog_true), ShadowToast.getTextOfLatestToast());
        // Only turning logging on is checked for a toast; turning it off is checked through the
        // flag alone.
        sdk.setLogs(false);
        assertFalse(Logs.isShowLog);
    }

    @Test
    public void gettersAnswerFromTheServerInit() throws Exception {
        startNetInit();
        LTBaseSDK sdk = sdk();
        assertEquals("127.0.0.1", sdk.LTBaseGetClientIP());
        // Country and province come back as empty strings, not null.
        assertEquals("", sdk.LTBaseGetClientIPCountry());
        assertEquals("", sdk.LTBaseGetClientIPProvince());
        // The service code arrives URL-encoded around Base64, so it is unwrapped in reverse:
        // URL-decode first, then Base64-decode.
        String code = new String(Base64.decode(URLDecoder.decode(sdk.LTBaseSDKgetServicecode(), "UTF-8"), Base64.DEFAULT));
        assertTrue(code, code.startsWith("1000000110101|"));
        // Pipes on both sides make sure version, client IP and package name each match a whole
        // field and not part of a longer one.
        assertTrue(code, code.contains("|1.0.0|") && code.contains("|127.0.0.1|") && code.contains("|" + game.getPackageName() + "|"));
        // The two JSON texts are compared as strings, so the keys must come out in the order they
        // were put.
        assertEquals(new JSONObject().put("sourceDomain", server + "/cdn").put("domainList", server + "/cdn").toString(), cdnPath());
    }

    @Test
    public void localeUpdateIsAppliedAndKeptOnResume() {
        startGame();
        LTBaseSDK sdk = sdk();
        sdk.LTBaseUpdateLocale(Locale.KOREA);
        assertEquals(Locale.KOREA, game.getResources().getConfiguration().getLocales().get(0));
        // The configuration is changed behind the SDK's back, so only onResume can bring Korean
        // back.
        game.getResources().getConfiguration().setLocale(Locale.US);
        sdk.onResume();
        assertEquals(Locale.KOREA, game.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void permissionsAreCheckedAndRequested() {
        startGame();
        LTBaseSDK sdk = sdk();
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(sdk.LTBaseCheckPermission(Manifest.permission.READ_PHONE_STATE));
        // The plural check is false because CAMERA was never granted, even though the other
        // permission was.
        assertFalse(sdk.LTBaseCheckPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA));
        StringBuilder r = new StringBuilder();
        OnPermissionCallback cb = new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                r.append("granted ").append(permissions).append(all).append(' ');
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                r.append("denied ").append(permissions).append(' ');
            }
        };
        // This permission is already granted, so onGranted runs at once with all true and comes
        // first in the record.
        sdk.LTBaseRequestPermission(Manifest.permission.READ_PHONE_STATE, cb);
        sdk.LTBaseRequestPermissions(new String[]{Manifest.permission.CAMERA}, cb);
        ShadowLooper.idleMainLooper();
        // Robolectric records the runtime request as an activity started for result, with the
        // requested names in the permissions extra.
        String[] asked = shadowOf(game).getNextStartedActivityForResult().intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        Fragment f = game.getFragmentManager().getFragments().get(0);
        // The SDK requests through a fragment on the game, so the denial is delivered to that
        // fragment with request code 1.
        f.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("granted [" + Manifest.permission.READ_PHONE_STATE + "]true denied [" + Manifest.permission.CAMERA + "] ", r.toString());
    }

    @Test
    public void channelExtendRegistersAChannelSdkOrAsksTheChannel() {
        startGame();
        LTBaseSDK sdk = sdk();
        StringBuilder r = new StringBuilder();
        // The listener records the name and the first data element; for openCafe that element adds
        // nothing, giving "openCafe=".
        sdk.LTBaseSDKSetExtendListener((name, data) -> r.append(name).append('=').append(data[0]));
        // This name with an id and a label registers the channel SDK with the data collector and
        // returns an empty string.
        assertEquals("", sdk.LTBaseSDKChannelExtend("LTBaseSDK_loadchannels_sdkid", "70000", "QQ"));
        assertTrue(LTBaseDataCollector.getInstance().checkChannelsSDK("70000"));
        // An unknown name returns null and is passed on to the extend listener instead.
        assertNull(sdk.LTBaseSDKChannelExtend("openCafe"));
        assertEquals("openCafe=", r.toString());
    }
}
