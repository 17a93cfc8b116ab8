/*
 * Checks the push plug-in through the SDK: local notifications are posted after their delay, taps
 * and token requests reach a recording listener, and pending or shown notifications can be
 * removed. start must run first in each test. It boots the game and keeps the SDK and the shadow
 * of the game's NotificationManager that the assertions count. Time moves only when after advances
 * Robolectric's main looper, so each delay boundary is checked exactly, to the second.
 */
package com.zenmelin.example.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.bh.sdk.Interface.LTBaseSDK;
import com.zenmelin.sdk.base.Listener.LTBaseSDKPushListener;
import com.zenmelin.sdk.base.bean.LTPushLocalData;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest extends PluginTestBase {

    private LTBaseSDK sdk;
    /**
     * Counts the notifications that are currently posted and not cancelled, each keyed by its tag
     * and id.
     */
    private ShadowNotificationManager shown;

    private void start() {
        startGame();
        sdk = sdk();
        shown = shadowOf((NotificationManager) game.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * The title and the transparent data both carry the id, so assertions can tell pushes apart.
     * delay is in milliseconds, and the push class passes it to Handler.postDelayed.
     */
    private void add(String id, int notificationId, long delay) {
        LTPushLocalData push = new LTPushLocalData();
        push.setPushId(id);
        push.setNotificationId(notificationId);
        push.setTitle("title " + id);
        push.setPushChannelID("game");
        push.setPushChannelName("Game");
        push.setBroadcastTime(delay);
        push.setTransparentData("data " + id);
        sdk.LTPushAddLocalNotification(push);
    }

    private static void after(long seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    @Test
    public void aLocalPushShowsAtItsTimeAndItsDataAndTheTokenReachTheGame() {
        start();
        sdk.LTPushSetPushListener(listener(LTBaseSDKPushListener.class));
        add("p1", 7, 5000);
        // Four seconds into the 5000 ms delay nothing is posted yet. One more second reaches
        // exactly 5000 ms, and the scheduled post runs.
        after(4);
        assertEquals(0, shown.size());
        after(1);
        // The lookup is by tag and id: the push id "p1" is the tag and 7 is the notification id.
        Notification n = shown.getNotification("p1", 7);
        assertEquals("title p1", n.extras.getString(Notification.EXTRA_TITLE));
        // the player taps it: the game Activity gets its intent
        sdk.onNewIntent(shadowOf(n.contentIntent).getSavedIntent());
        sdk.LTPushGetPushToken();
        // onPushMessage comes first because the tap is replayed before the token is requested. The
        // expected token is the name-based UUID of the package name's bytes, the same value the
        // push class derives.
        assertEquals(Arrays.asList("onPushMessage [data p1]", "onPushToken [" + UUID.nameUUIDFromBytes(game.getPackageName().getBytes()) + "]"), got);
    }

    @Test
    public void scheduledPushesAndShownNotificationsAreRemoved() {
        // Trace: p1 and p2 are due at 1 s, p3 and p4 at 2 s. p2 is cancelled before it is due. At
        // 1 s p1 is shown, and then p3 and p4 are dropped. p5 is added at 1 s and becomes due at 2
        // s. At 3 s, p1 and p5 are shown, which makes 2.
        start();
        add("p1", 1, 1000);
        add("p2", 2, 1000);
        add("p3", 3, 2000);
        add("p4", 4, 2000);
        sdk.LTPushRemoveLocalPush("p2");
        after(1);
        sdk.LTPushRemoveAllLocalPush();
        add("p5", 5, 1000);
        after(2);
        assertEquals(2, shown.size());
        sdk.LTPushRemoveLocalNotification("p1");
        assertNotNull(shown.getNotification("p5", 5));
        assertEquals(1, shown.size());
        sdk.LTPushClearAllNotification();
        assertEquals(0, shown.size());
    }
}
