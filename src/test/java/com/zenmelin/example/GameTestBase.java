package com.zenmelin.example;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.stubs.server.LTGameServer;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** Runs the example game against the stand-in game server on this machine (ltgame.cfg initUrl). */
public abstract class GameTestBase {
    protected ExampleGameActivity game;
    protected String server;

    @Before
    public void startServer() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // the device's network: Wi-Fi, with the type names a device reports
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        ReflectionHelpers.setField(wifi, "mSubtypeName", "");
        shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        server = LTGameServer.start(ctx);
        // The SDK's state lives as long as the process (one JVM per test class, see pom.xml), while
        // Robolectric makes a new Application for each test: hand it to the SDK as the game's does.
        if (LTBaseDataCollector.getInstance().getApplication() != ctx)
            LTBaseDataCollector.getInstance().setApplication((Application) ctx);
    }

    @After
    public void stopServer() throws Exception {
        // let the SDK's delayed resets (click debounces) run before Robolectric drops them
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        LTGameServer.stop();
    }

    /** Starts the game Activity as the logo screen does; its onCreate calls LTBaseSDKInit. */
    protected ExampleGameActivity startGame() {
        game = Robolectric.buildActivity(ExampleGameActivity.class).setup().get();
        return game;
    }

    /** Runs the main looper until the condition holds; the SDK's requests run on real threads. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
