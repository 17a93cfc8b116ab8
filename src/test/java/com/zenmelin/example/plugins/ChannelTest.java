/*
 * Runs the SDK with and without a channel build and checks that account, pay, share, float frame,
 * pre-download and forum calls go through the channel and come back to the game. startChannel
 * turns the channel on before startGame and waits for the channel's own sign-in to reach the
 * game's received log. It keeps the SDK in sdk for the test. last() picks the newest callback of a
 * kind from that log, and listener results land in got from PluginTestBase.
 */
package com.zenmelin.example.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import com.bh.sdk.Interface.LTBaseSDK;
import com.zenmelin.android.channels.Info.LTBase_Channels_Info;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.Listener.LTBaseAccountBindListener;
import com.zenmelin.sdk.base.Listener.LTBaseForumPageListener;
import com.zenmelin.sdk.base.callback.LTPreDownloadCallBack;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest extends PluginTestBase {

    private LTBaseSDK sdk;

    private String last(String callback) {
        // reduce((a, b) -> b) keeps the last match, so a later callback of the same kind wins;
        // null when none has arrived.
        return game.received.stream().filter(s -> s.startsWith(callback)).reduce((a, b) -> b).orElse(null);
    }

    /** The stand-in channel's build: the game starts, the channel reports init and signs its user in. */
    private void startChannel() {
        LTBase_Channels_Info.useStandInChannel(true);
        startGame();
        sdk = sdk();
        waitFor("the channel's login", () -> {
            // Each poll advances the main looper by 100 ms so the channel's delayed login can run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return last("login") != null;
        });
        assertEquals("init 1 ", game.received.get(0));
        // The login line names the uid held by the data collector, with an empty user name.
        assertEquals("login 4  uid=" + LTBaseDataCollector.getInstance().getUserInfo().getUserID() + " user=", last("login"));
        debounce();
    }

    @Test
    public void theOfficialBuildHasNoChannel() {
        LTBase_Channels_Info.useStandInChannel(false);
        startGame();
        sdk = sdk();
        assertEquals("init 1 ", game.received.get(0));
        assertNull(sdk.LTBaseSDKGetChannelsObject());
        assertTrue(sdk.isUserCenterEnable() && sdk.isSwitchAccountEnable() && sdk.isLogoutEnable());
        // Without a channel the account features stay on and the channel-only features report off.
        assertFalse(sdk.LTBaseGetPushStatus() || sdk.LTBasegetPreDownloadIsSupport() || sdk.LTBaseChannels_isForumPageEnable());
    }

    @Test
    public void theChannelsUserPaysThroughTheChannel() {
        startChannel();
        reportRole();
        sdk.LTBaseSDKPay(product("gem"));
        waitFor("the channel's pay", () -> last("pay") != null);
        // Charge type "1" and the order id come from the data collector, so the game's pay line
        // must name the same order.
        assertEquals("1", LTBaseDataCollector.getInstance().getChargeInfo().getChargeType());
        assertEquals("pay 12 p1 order=" + LTBaseDataCollector.getInstance().getChargeInfo().getOrderId(), last("pay"));
    }

    @Test
    public void theChannelsAccountShareAndFloatFrameCallsReachTheGame() {
        startChannel();
        String first = last("login");
        sdk.LTBaseSDKSwitchAccount();
        waitFor("the switch", () -> last("switch") != null);
        assertEquals("switch 4  uid=" + LTBaseDataCollector.getInstance().getUserInfo().getUserID(), last("switch"));
        // The first login line must not contain the new uid, which shows that the switch brought
        // in a different user.
        assertFalse(first.contains(LTBaseDataCollector.getInstance().getUserInfo().getUserID()));
        sdk.LTBaseSDKShowUserCenter();
        ShadowLooper.idleMainLooper();
        // The channel's user centre is an AlertDialog whose message is "cu2".
        assertEquals("cu2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ViewGroup content = game.findViewById(android.R.id.content);
        sdk.LTBaseSDKOpenFrame();
        // Opening the frame leaves one view in the content and closing it leaves none.
        assertEquals(1, content.getChildCount());
        sdk.LTBaseSDKCloseFrame();
        assertEquals(0, content.getChildCount());
        sdk.LTBaseSetPushStatus(true);
        assertTrue(sdk.LTBaseGetPushStatus());
        sdk.LTBaseSDKLogout();
        waitFor("the logout", () -> last("logout") != null);
        sdk.LTBaseSDKExitGame();
        // Exit reaches the game after a delay, so one second is idled before the exit line is
        // read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("exit 14 ", last("exit"));
    }

    private String share(Bundle share) {
        // Shares with type 2 and reads the ACTION_SEND intent that is started, joining action,
        // subject, text and stream with "|".
        sdk.LTBaseSDKGoSnsShare(2, share);
        Intent sent = shadowOf(game).getNextStartedActivity();
        return sent.getAction() + "|" + sent.getStringExtra(Intent.EXTRA_SUBJECT) + "|" + sent.getStringExtra(Intent.EXTRA_TEXT) + "|" + sent.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void theChannelBindsItsAccountAndSharesWhatItIsGiven() {
        startChannel();
        sdk.LTBaseChannelBindAccount(listener(LTBaseAccountBindListener.class));
        // The bind answers at once, without idling, with code 0 and the channel user "cu1".
        assertEquals("[LTBaseBindSuccess [0, cu1]]", got.toString());
        Bundle share = new Bundle();
        share.putString("message_title", "t");
        share.putString("message_content", "c");
        // With only a title and content there is no stream extra, so the stream shows as null.
        assertEquals(Intent.ACTION_SEND + "|t|c|null", share(share));
        share.putString("net_url", "http://game/s");
        share.putString("local_img_path", "/sdcard/s.png");
        assertEquals(Intent.ACTION_SEND + "|t|c http://game/s|file:///sdcard/s.png", share(share));
    }

    @Test
    public void preDownloadAndForumPageCallsReachTheGame() throws Exception {
        startChannel();
        // A file under files/predownload/m1 makes m1 the id that the query finds.
        File file = new File(game.getFilesDir(), "predownload/m1/res.zip");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "res".getBytes());
        sdk.LTBasesetPreDownloadCallBack(new LTPreDownloadCallBack() {
            public void LTPreDownloadQueryList(boolean isSuccess, String msg) {
                got.add(isSuccess + " " + msg);
            }

            public void LTPreDownloadInputStreamBegin(InputStream fileStream, Uri fsUriPath, String msg) {
                got.add(new Scanner(fileStream).next());
            }
        });
        assertTrue(sdk.LTBasegetPreDownloadIsSupport());
        sdk.LTBasegetPreDownloadQueryList("res.zip", "m2");
        sdk.LTBasegetPreDownloadQueryList("res.zip", "m1");
        sdk.LTBaseopenPreDownloadInputStream_begin(Uri.fromFile(file));
        sdk.LTBaseopenPreDownloadInputStream_end();
        // Querying m2 fails with an empty message, querying m1 succeeds with the file's URI, and
        // opening the stream hands its content, "res", to the callback.
        assertEquals(Arrays.asList("false ", "true " + Uri.fromFile(file), "res"), got);
        got.clear();
        assertTrue(sdk.LTBaseChannels_isForumPageEnable());
        sdk.LTBaseChannels_initForumPage(1, listener(LTBaseForumPageListener.class));
        sdk.LTBaseChannels_openForumPage();
        sdk.LTBaseChannels_checkScene("3");
        sdk.LTBaseChannels_openScene("3");
        // The forum answers come through the main looper, so it is idled before got is read.
        ShadowLooper.idleMainLooper();
        assertEquals("onForumPageInit [true, 0, ]", got.get(0));
        // Only the prefixes of the open answers are pinned: scene 0 for the forum page and scene 3
        // for the opened scene.
        assertTrue(got.get(1).startsWith("onOpenForumPageSuccess [0, "));
        assertEquals("onCheckSceneSuccess [1, 3]", got.get(2));
        assertTrue(got.get(3).startsWith("onOpenForumPageSuccess [3, "));
    }
}
