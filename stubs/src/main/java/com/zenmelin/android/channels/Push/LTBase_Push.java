// Stand-in for the push plug-in (no remote push service here): a local push is posted through the platform's
// NotificationManager broadcastTime ms after it is added; tapping it reopens the game Activity, whose onNewIntent
// hands its TransparentData to the listener. The token is derived from the app's package name.
package com.zenmelin.android.channels.Push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.zenmelin.sdk.base.Listener.LTBaseSDKPushListener;
import com.zenmelin.sdk.base.bean.LTPushLocalData;
import com.zenmelin.sdk.base.push.LTPushChannelsInterface;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class LTBase_Push extends LTPushChannelsInterface {
    private static final String EXTRA_DATA = "LTPushTransparentData";
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> mPending = new HashMap<>();
    private Activity mActivity;
    private LTBaseSDKPushListener mListener;

    @Override
    public void Init(Activity mAct) {
        mActivity = mAct;
    }

    private NotificationManager manager() {
        return (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public void addLocalNotification(final LTPushLocalData d) {
        Runnable post = () -> {
            mPending.remove(d.getPushId());
            manager().createNotificationChannel(new NotificationChannel(d.getPushChannelID(), d.getPushChannelName(), NotificationManager.IMPORTANCE_DEFAULT));
            Intent open = new Intent(mActivity, mActivity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra(EXTRA_DATA, d.getTransparentData());
            Notification n = new Notification.Builder(mActivity, d.getPushChannelID()).setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(d.getTitle()).setContentText(d.getContent()).setSubText(d.getSubtext()).setTicker(d.getTicker())
                    .setAutoCancel(d.isAutocancel()).setOnlyAlertOnce(d.isOnlyalertonce()).setVisibility(d.getVisibility()).setPriority(d.getPriority())
                    .setDefaults((d.isVibrate() ? Notification.DEFAULT_VIBRATE : 0) | (d.isLights() ? Notification.DEFAULT_LIGHTS : 0) | (d.isSound() ? Notification.DEFAULT_SOUND : 0))
                    .setContentIntent(PendingIntent.getActivity(mActivity, (int) d.getNotificationId(), open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                    .build();
            manager().notify(d.getPushId(), (int) d.getNotificationId(), n);
        };
        mPending.put(d.getPushId(), post);
        // The push is scheduled only in this process, on a main-thread Handler, with no push
        // service behind it, so a push still pending when the process ends is never shown.
        mHandler.postDelayed(post, d.getBroadcastTime());
    }

    @Override
    public void RemoveLocalNotification(String pushID) {
        for (StatusBarNotification s : manager().getActiveNotifications())
            if (pushID.equals(s.getTag()))
                manager().cancel(pushID, s.getId());
    }

    @Override
    public void ClearAllNotification() {
        manager().cancelAll();
    }

    @Override
    public void removeLocalPush(String pushID) {
        mHandler.removeCallbacks(mPending.remove(pushID));
    }

    @Override
    public void removeAllLocalPush() {
        for (Runnable post : mPending.values())
            mHandler.removeCallbacks(post);
        mPending.clear();
    }

    @Override
    public void getPushToken() {
        // Unlike a push service's per-device token, this value is the same on every install of the
        // app, because it hashes nothing but the package name.
        mListener.onPushToken(UUID.nameUUIDFromBytes(mActivity.getPackageName().getBytes()).toString());
    }

    @Override
    public void setPushListener(LTBaseSDKPushListener pushListener) {
        mListener = pushListener;
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (intent.hasExtra(EXTRA_DATA))
            mListener.onPushMessage(intent.getStringExtra(EXTRA_DATA));
    }

    @Override
    public void Destroyed() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
