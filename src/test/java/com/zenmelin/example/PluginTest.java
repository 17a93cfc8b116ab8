/*
 * Calls each plug-in job from an initialised SDK and records every callback in got under a short
 * prefix. Share and verification results arrive asynchronously and are awaited by their count.
 * Third-party login is driven through the login page's WebView and checked from the JavaScript the
 * SDK evaluates back into it. The voice test keeps the last Intent given to its success callback
 * in last, so each step reads its result right after its call.
 */
package com.zenmelin.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.webkit.WebView;

import com.zenmelin.android.channels.multimedia.LTBase_MultiMedia;
import com.zenmelin.sdk.base.Verification.LTVerificationCallback;
import com.zenmelin.sdk.base.account.ui.LTAccountLoginWebview;
import com.zenmelin.sdk.base.multiMedia.LTMultiMediaCallback;
import com.zenmelin.sdk.base.share.LTShareCallback;
import com.zenmelin.sdk.base.share.LTShareParams;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The plug-in jobs: share, third-party login, real-name verification and voice chat, from the game's calls. */
@RunWith(RobolectricTestRunner.class)
public class PluginTest extends GameTestBase {

    @Test
    public void shareFormsReachTheCallback() {
        startInitialised();
        LTShareCallback cb = new LTShareCallback() {
            public void LTBaseShareSuccess(int type) { got.add("ok " + type); }
            public void LTBaseShareFail(int type, int code) { got.add("fail " + type + " " + code); }
        };
        LTShareParams link = new LTShareParams(), text = new LTShareParams();
        link.setShareFlag(LTShareParams.Share_Flag_Link);
        link.setShareUrl("https://example.org/");
        link.setShareTitle("t");
        text.setShareFlag(LTShareParams.Share_Flag_Text);
        // The callbacks report type 3 for the WeChat link share and 1 for the QQ task; both calls
        // made without a type fail as type 8 with code 2.
        sdk().LTBaseSDKSendShare(LTShareParams.Share_Type_WeChat, link, cb);
        sdk().LTBaseSDKSendShare(text, cb);
        sdk().LTBaseSendShareTask(LTShareParams.Share_Type_QQ, "t1", link, cb);
        sdk().LTBaseSendShareTask("", link, cb);
        waitFor("the shares", () -> got.size() == 4);
        assertEquals(Arrays.asList("ok 3", "fail 8 2", "ok 1", "fail 8 2"), got);
        // LTBaseSendShareTask stores the task id on the params object it is given.
        assertEquals("t1", link.getShareTaskID());
    }

    @Test
    public void thirdPartyLoginIsVerifiedAtTheServer() throws Exception {
        startInitialised();
        waitFor("the login page", () -> loginPage() != null);
        // Takes the WebView of the first shown login dialog; get() throws if none is showing.
        WebView page = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LTAccountLoginWebview).map(d -> ((LTAccountLoginWebview) d).mWebView).findFirst().get();
        Set<String> users = new HashSet<>();
        for (String type : new String[]{"QQ", "Wechat", "Weibo"}) {
            // The last evaluated script is captured before each call, so the wait can tell when a
            // new reply has been evaluated; String.valueOf covers the null before the first reply.
            String before = String.valueOf(shadowOf(page).getLastEvaluatedJavascript());
            send(page, "invokeSdkThirdLogin", type);
            waitFor(type, () -> !before.equals(String.valueOf(shadowOf(page).getLastEvaluatedJavascript())));
            String js = shadowOf(page).getLastEvaluatedJavascript();
            JSONObject reply = new JSONObject(scriptData(js));
            assertEquals("0", reply.getString("status"));
            // The reply's data field is a JSON string that must be parsed again to reach the
            // nested user object.
            JSONObject user = new JSONObject(reply.getString("data")).getJSONObject("data");
            assertEquals("thirdHiddenRegister", user.getString("loginType"));
            users.add(user.getString("userId"));
        }
        // Three distinct user ids show that each third-party type registered its own hidden user.
        assertEquals(3, users.size());
    }

    @Test
    public void verificationReachesTheCallback() {
        startInitialised();
        LTVerificationCallback cb = new LTVerificationCallback() {
            public void LTBaseVerificationSuccess(String extend) { got.add("ok " + extend); }
            public void LTBaseVerificationFail(int code, String msg) { got.add("fail " + code); }
        };
        // The two inputs differ only in the ID number's last character: the first succeeds and
        // echoes its JSON back as extend, and the second fails with code 2.
        sdk().LTBaseStartVerification("{\"realName\":\"Li\",\"idNum\":\"11010519491231002X\"}", cb);
        sdk().LTBaseStartVerification("{\"realName\":\"Li\",\"idNum\":\"110105194912310021\"}", cb);
        waitFor("the verifications", () -> got.size() == 2);
        assertEquals(Arrays.asList("ok {\"realName\":\"Li\",\"idNum\":\"11010519491231002X\"}", "fail 2"), got);
    }

    private Intent last;

    @Test
    public void voiceRecordsPlaysAndTalksInRooms() {
        startInitialised();
        // The record-audio permission is granted before any recording call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        sdk().LTBaseMultiMediaListener(new LTMultiMediaCallback() {
            public void LTBaseMultiMediaSuccess(int code, Intent data) { got.add("ok " + code); last = data; }
            public void LTBaseMultiMediaFail(int status, String msg) { got.add("fail " + status); }
        });
        sdk().LTBaseMultiMediaInit("p1");
        assertEquals("p1", last.getStringExtra("openId"));
        // recording: 2 s, a pause of 1 s, 1 s more
        sdk().LTBaseSetMaxMessageLength(5000);
        sdk().LTBaseStartRecording();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        sdk().LTBasePauseRecording();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        sdk().LTBaseResumeRecording();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        sdk().LTBaseStopRecording();
        // Each success replaces last, so the file id is read right after the stop, before the next
        // call can overwrite it.
        String file = last.getStringExtra("fileId");
        assertEquals(3000, sdk().LTVoiceGetVoiceFileDuration(file));
        sdk().LTBasePlayRecordedFile(file);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        sdk().LTVoiceSpeechToText(file, "zh", "en");
        // Speech-to-text succeeds here with an empty text extra.
        assertEquals("", last.getStringExtra("text"));
        sdk().LTBasePttSetMicVolume(70);
        sdk().LTBasePttSetSpeakerVolume(60);
        assertEquals(70, sdk().LTBasePttGetMicVolume());
        assertEquals(60, sdk().LTBasePttGetSpeakerVolume());
        // rooms
        sdk().LTBaseMultiMediaEnterRoom("r1", 1);
        // Switching after entering r1 leaves r2 as the reported room id.
        sdk().LTBaseMultiMediaSwitchRoom("r2");
        assertEquals("r2", sdk().LTBaseMultiMediaGetRoomID());
        // The sharing, blacklist and permission calls each return 0 here.
        assertEquals(0, sdk().LTBaseMultiMediaStartRoomSharing("r3", "p2"));
        assertEquals(0, sdk().LTBaseMultiMediaStopRoomSharing());
        assertEquals(0, sdk().LTBaseMultiMediaAddAudioBlackList("p2"));
        assertEquals(0, sdk().LTBaseMultiMediaRemoveAudioBlackList("p2"));
        assertEquals(0, sdk().LTBaseMultiMediaCheckMicPermission());
        sdk().LTBaseMultiMediaEnableMic(true);
        sdk().LTBaseMultiMediaEnableSpeaker(true);
        sdk().LTBaseMultiMediaSetMicVolume(80);
        sdk().LTBaseMultiMediaSetSpeakerVolume(90);
        // After both are enabled, the mic and speaker states read 1, and the room volumes read
        // back as they were set.
        assertEquals(1, sdk().LTBaseMultiMediaGetMicState());
        assertEquals(1, sdk().LTBaseMultiMediaGetSpeakerState());
        assertEquals(80, sdk().LTBaseMultiMediaGetMicVolume());
        assertEquals(90, sdk().LTBaseMultiMediaGetSpeakerVolume());
        sdk().LTBaseMultiMediaExitRoom();
        assertTrue(!sdk().LTBaseMultiMediaIsRoomEntered());
        // Only the steps that fire callbacks appear, in call order; pause, resume, the volume
        // calls and the room-sharing calls add none.
        assertEquals(Arrays.asList("ok " + LTBase_MultiMedia.INIT, "ok " + LTBase_MultiMedia.RECORDED, "ok " + LTBase_MultiMedia.PLAYED,
                "ok " + LTBase_MultiMedia.TEXT, "ok " + LTBase_MultiMedia.ENTERED, "ok " + LTBase_MultiMedia.SWITCHED, "ok " + LTBase_MultiMedia.EXITED), got);
    }
}
