/*
 * Reads the advertising id by binding directly to the Play services identifier service and making
 * one raw binder call. The method refuses the main thread because it blocks up to ten seconds
 * waiting for the connection. It fails with NameNotFoundException when the services package is
 * missing, and with IOException when binding fails or times out. Once binding has succeeded, the
 * connection is unbound on every exit, whether the call worked or threw.
 */
package com.zenmelin.sdk.utils.phonestate;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 通过系统的广告 id 服务（Google Play 服务）读取广告 id；必须在子线程调用，没有服务时抛异常
 */
public class LTGetAdvertisingIdClient {

    public static final class AdInfo {
        private final String advertisingId;

        AdInfo(String advertisingId) {
            this.advertisingId = advertisingId;
        }

        public String getId() {
            return advertisingId;
        }
    }

    public static AdInfo getAdvertisingIdInfo(Context context) throws Exception {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        // Called only for its exception: getPackageInfo throws NameNotFoundException when the
        // package is absent.
        context.getPackageManager().getPackageInfo("com.google.android.gms", 0);

        // Capacity one, since only the first binder is needed. The service callback is delivered
        // on the main thread, which is why the wait has to happen on another thread.
        final LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue<IBinder>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // offer never blocks; a second connect while the queue is full is dropped.
                queue.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IOException("Google Play connection failed");
        }
        try {
            // Returns null if no connection arrived within ten seconds.
            IBinder binder = queue.poll(10, TimeUnit.SECONDS);
            if (binder == null) {
                throw new IOException("Google Play connection timed out");
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                binder.transact(1, data, reply, 0);
                // Rethrows any exception the remote side wrote before the reply string is read.
                reply.readException();
                return new AdInfo(reply.readString());
            } finally {
                // Both parcels are recycled even when transact or readException throws.
                reply.recycle();
                data.recycle();
            }
        } finally {
            context.unbindService(connection);
        }
    }
}
