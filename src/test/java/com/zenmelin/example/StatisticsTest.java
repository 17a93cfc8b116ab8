package com.zenmelin.example;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.bh.sdk.Interface.LTBaseSDK;
import com.zenmelin.android.channels.analyticsInfo.Zenmelin_Analytics;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.statistics.LTStatisticsDBOption;
import com.zenmelin.sdk.base.statistics.LTStatisticsSqlLite;
import com.zenmelin.sdk.base.utils.LTSDKSPUtil;
import com.zenmelin.stubs.server.LTGameServer;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Statistics logs and their backups, and the third-party analytics plug-in. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest extends GameTestBase {

    /** Whether one packet the stand-in's statistics URL received holds all the parts. */
    static boolean sent(String... parts) {
        // All parts must be in the same packet; parts split across different packets do not count.
        return LTGameServer.received("/logreceiver/receiver").stream().anyMatch(b -> Arrays.stream(parts).allMatch(b::contains));
    }

    private boolean stored(String flag, String logId) {
        String[][] rows = LTStatisticsDBOption.queryStatisticsInfo(game, flag);
        // A null result counts as nothing stored; with a log id given, column 1 of some row must
        // equal it.
        return rows != null && (logId == null || Arrays.stream(rows).anyMatch(r -> r[1].equals(logId)));
    }

    private static HashMap<String, Object> map(String key, Object value) {
        HashMap<String, Object> m = new HashMap<>();
        m.put(key, value);
        return m;
    }

    @Test
    public void sdkAndGameEventsAreSentAndThenDeleted() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The manifest meta-data is changed before startNetInit so the SDK finds these values when
        // it starts.
        Bundle meta = shadowOf(ctx.getPackageManager()).getInternalMutablePackageInfo(ctx.getPackageName()).applicationInfo.metaData;
        meta.putString("useCheckLog", "YES");
        meta.putBoolean("ltbase_isautologin", true);
        startNetInit();
        LTBaseSDK sdk = sdk();
        HashMap<String, String> attr = new HashMap<>();
        attr.put("zone", "s1");
        sdk.LTBaseSDKSetSpecAttr(attr);
        // This log is never sent, which the later assertion that id 9999 is absent checks.
        sdk.LTBaseSDKSendGameInfoLog("9999", "not-allowed", map("step", 1));
        sdk.LTBaseSDKSendGameInfoLog("4001", "game-step", map("step", 2));
        // The spec attributes travel as a JSON string inside the JSON, so their inner quotes are
        // escaped.
        waitFor("the game's log with its attributes", () -> sent("\"specAttr\":\"{\\\"zone\\\":\\\"s1\\\"}\"", "\"id\":\"4001\",\"key\":\"game-step\",\"val\":{\"step\":2"));
        sdk.LTBaseSDKCleanSpecAttr();
        sdk.LTBaseSDKSendGameInfoLog("4002", "game-step", map("step", 3));
        // After cleaning, specAttr is sent as an empty string, not left out.
        waitFor("the next log without them", () -> sent("\"specAttr\":\"\"", "\"id\":\"4002\""));
        // The SDK's own start-up and lifecycle logs must also arrive, each polled on its own.
        for (String log : new String[]{"\"id\":\"0\",\"key\":\"lauch\"", "\"id\":\"3001\",\"key\":\"sdk-init-start\"",
                "\"id\":\"3002\"", "\"id\":\"3003\"", "\"id\":\"3004\"", "\"id\":\"2\",\"key\":\"account-register\"",
                "\"function\":\"LTBase_Init\"", "\"actId\":\"sdkclient_ucenterinit_start\""})
            waitFor(log, () -> sent(log));
        assertFalse(sent("\"id\":\"9999\""));
        // Once sent, rows under both flags are deleted.
        waitFor("no rows left", () -> !stored("0", null) && !stored("1", null));
    }

    @Test
    public void rowsAreKeptWhileTheSendFails() throws Exception {
        startNetInit();
        LTGameServer.stop();
        sdk().LTBaseSDKSendGameInfoLog("4005", "offline", map("n", 1));
        // With the server down, the row stays under flag "0" and none appears under flag "1".
        waitFor("the failed send", () -> stored("0", "4005") && !stored("1", null));
        LTGameServer.start(game);
        sdk().LTBaseSDKSendGameInfoLog("4006", "online", map("n", 2));
        // The next successful send also delivers the row kept from the failed one.
        waitFor("both sent", () -> sent("\"id\":\"4005\"") && sent("\"id\":\"4006\""));
        waitFor("no rows left", () -> !stored("0", null) && !stored("1", null));
    }

    @Test
    public void backupLogsAreResentAfterInit() {
        // The table layout the backup database uses; the test writes a leftover row into it
        // directly.
        String[][] table = {{"LOGS_Info_Table", "DK_ID integer primary key autoincrement,logid text,logvalue text"}};
        LTStatisticsSqlLite db = new LTStatisticsSqlLite(RuntimeEnvironment.getApplication());
        db.OpenWriteDB("LOGS_Info_v1.db", 1, table);
        ContentValues row = new ContentValues();
        row.put("logid", "71");
        row.put("logvalue", "{\"logValue\":\"left from the last run\"}");
        db.AddDatatoDB(row, "LOGS_Info_Table");
        // The database is closed before start so the SDK can open the same file.
        db.CloseDB();
        startNetInit();
        // Each poll reopens the database to see the SDK's deletion, then closes it again.
        waitFor("the backup deleted", () -> {
            db.OpenReadDB("LOGS_Info_v1.db", 1, table);
            Cursor c = db.QueryDB("LOGS_Info_Table", null, null, null, null, null, null, null);
            int n = c.getCount();
            db.CloseDB();
            return n == 0;
        });
        // Backups are resent form-encoded, so the id ends at '&' and spaces in the value turn into
        // '+'.
        assertTrue(LTGameServer.received("/logmonitor/sdk/stat/ac").stream().anyMatch(b -> b.contains("logid=71&") && b.contains("left+from+the+last+run")));
    }

    @Test
    public void analyticsReachThePlugin() {
        startNetInit();
        LTBaseSDK sdk = sdk();
        sdk.LTBaseSDKSendAnalyticsInfoLog("level_up", map("level", 3));
        sdk.LTBaseSDKSendAnalyticsInfoLog_channels(2, "level_up", map("level", 4));
        // The plug-in records "channel:name json"; calls without a channel have nothing before the
        // colon, and ":open {}" must also appear.
        assertTrue(Zenmelin_Analytics.events.toString(), Zenmelin_Analytics.events.containsAll(Arrays.asList(
                ":open {}", ":level_up {\"level\":3}", "2:level_up {\"level\":4}")));
    }

    @Test
    public void gdprChoiceSwitchesTrackingAndIsLogged() throws Exception {
        // the choice saved by the agreement page in an earlier run is replayed at init
        LTSDKSPUtil.put(RuntimeEnvironment.getApplication(), "sp_agreement_data_Key", "{\"personalizedDiscounts\":\"1\",\"marketingPurposes\":\"0\"}");
        startNetInit();
        LTBaseSDK sdk = sdk();
        sdk.LTBaseSDKSendAnalyticsInfoLog("refused", map("n", 1));
        // The new choice turns marketing on, so the later event is recorded while the earlier one
        // is not.
        LTBaseDataCollector.getInstance().callbackUbiGDPR(new JSONObject("{\"personalizedDiscounts\":\"1\",\"marketingPurposes\":\"1\"}"));
        sdk.LTBaseSDKSendAnalyticsInfoLog("agreed", map("n", 2));
        assertFalse(Zenmelin_Analytics.events.toString().contains(":refused"));
        assertTrue(Zenmelin_Analytics.events.contains(":agreed {\"n\":2}"));
        // Both choices are logged under id 5001, one with detail "1" and one with detail "0".
        waitFor("both choices logged", () -> sent("\"id\":\"5001\"", "\"detail\":\"1\"") && sent("\"id\":\"5001\"", "\"detail\":\"0\""));
    }
}
