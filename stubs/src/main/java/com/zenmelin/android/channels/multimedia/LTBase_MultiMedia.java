// Stand-in for the voice chat plug-in (its voice SDK and servers are not here): a recording is a file of silence as long
// as was recorded (16 bytes a millisecond) in the app's files; rooms, members and device settings are kept in memory.
package com.zenmelin.android.channels.multimedia;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.zenmelin.sdk.base.multiMedia.LTMultiMediaCallback;
import com.zenmelin.sdk.base.multiMedia.LTMultiMediaChannelsInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LTBase_MultiMedia extends LTMultiMediaChannelsInterface {

    /** transCode of LTBaseMultiMediaSuccess; the Intent's extras are fileId, duration, text, roomId, roomType, openId. */
    public static final int INIT = 1, RECORDED = 2, PLAYED = 3, TEXT = 4, ENTERED = 5, SWITCHED = 6, EXITED = 7, ROOM_TYPE = 8;
    /** status of LTBaseMultiMediaFail, and the error a call returns. */
    public static final int FAIL_STATE = 1, FAIL_PARAM = 2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Activity act;
    private LTMultiMediaCallback cb;
    private String openId = "", roomId = "", sharing;
    private Runnable playing;
    private int roomType, maxMs = 60000, pttMicVol = 100, pttSpeakerVol = 100, micVol = 100, speakerVol = 100;
    private int team, rangeMode, range, mixCount;
    private int[] position, routeTypes = new int[2];
    private long recStart = -1, pausedMs, pauseAt = -1;
    private boolean streaming, capture, send, playDev, recv, loopBack, spatialReady, spatializer;
    private final Set<String> black = new HashSet<>();
    private final Map<String, Boolean> members = new HashMap<>();
    private final ArrayList<ArrayList<String>> routes = new ArrayList<>();

    private void report(int code, Intent data) {
        if (cb != null)
            cb.LTBaseMultiMediaSuccess(code, data);
    }

    private void fail(int status, String msg) {
        if (cb != null)
            cb.LTBaseMultiMediaFail(status, msg);
    }

    @Override
    public void Init(Activity act) {
        this.act = act;
        report(INIT, new Intent().putExtra("openId", openId));
    }

    @Override
    public void Destroyed() {
        UnInit();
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

    @Override
    public void MultiMediaInit(Activity activity, String authKey) {
        openId = authKey;
        Init(activity);
    }

    @Override
    public void MultiMediaListener(LTMultiMediaCallback callBackListener) {
        cb = callBackListener;
    }

    @Override
    public void UnInit() {
        StopPlayFile();
        roomId = "";
        sharing = null;
        recStart = -1;
        act = null;
    }

    @Override
    public void SetMaxMessageLength(int time) {
        maxMs = time;
    }

    @Override
    public void StartRecording() {
        if (act == null || recStart >= 0) {
            fail(FAIL_STATE, act == null ? "not initialised" : "recording");
            return;
        }
        recStart = SystemClock.elapsedRealtime();
        pausedMs = 0;
        pauseAt = -1;
        streaming = false;
    }

    @Override
    public void StartRecordingWithStreamingRecognition() {
        StartRecording();
        streaming = recStart >= 0;
    }

    @Override
    public void StopRecording() {
        if (recStart < 0) {
            fail(FAIL_STATE, "not recording");
            return;
        }
        ResumeRecording();
        // The pause still open at stop was folded into pausedMs just above. For example, start at
        // t, pause at t+2000 and stop at t+5000: pausedMs becomes 3000, ms is 2000 (capped at
        // maxMs), and 32000 zero bytes are written rather than microphone audio;
        // LTVoiceGetVoiceFileDuration reads that back as 2000.
        int ms = (int) Math.min(SystemClock.elapsedRealtime() - recStart - pausedMs, maxMs);
        recStart = -1;
        File f = new File(act.getFilesDir(), "voice_" + SystemClock.elapsedRealtime() + ".pcm");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[ms * 16]);
        } catch (IOException e) {
            fail(FAIL_STATE, e.toString());
            return;
        }
        Intent data = new Intent().putExtra("fileId", f.getPath()).putExtra("duration", ms);
        report(RECORDED, streaming ? data.putExtra("text", "") : data);
    }

    @Override
    public void PauseRecording() {
        if (recStart >= 0 && pauseAt < 0)
            pauseAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void ResumeRecording() {
        if (pauseAt >= 0)
            pausedMs += SystemClock.elapsedRealtime() - pauseAt;
        pauseAt = -1;
    }

    @Override
    public void CancelRecording() {
        recStart = -1;
    }

    @Override
    public void StopPlayFile() {
        if (playing != null) {
            main.removeCallbacks(playing);
            playing.run();
        }
    }

    @Override
    public void PlayRecordedFile(String path) {
        PlayRecordedFileVoice(path, 0);
    }

    /** Reports PLAYED when the file's length has played, or at once on StopPlayFile. */
    @Override
    public void PlayRecordedFileVoice(final String path, final int direction) {
        if (path == null || !new File(path).isFile()) {
            fail(FAIL_PARAM, "no file " + path);
            return;
        }
        StopPlayFile();
        playing = new Runnable() {
            public void run() {
                playing = null;
                report(PLAYED, new Intent().putExtra("fileId", path).putExtra("voiceType", direction));
            }
        };
        // Nothing is played aloud; only a timer of the file's duration runs, so a 32000-byte file
        // reports PLAYED after 2000 ms.
        main.postDelayed(playing, LTVoiceGetVoiceFileDuration(path));
    }

    // Levels are measured: there is no sound here.
    @Override
    public int PttGetMicLevel() {
        return 0;
    }

    @Override
    public void PttSetMicVolume(int vol) {
        pttMicVol = vol;
    }

    @Override
    public int PttGetMicVolume() {
        return pttMicVol;
    }

    @Override
    public int PttGetSpeakerLevel() {
        return 0;
    }

    @Override
    public void PttSetSpeakerVolume(int vol) {
        pttSpeakerVol = vol;
    }

    @Override
    public int PttGetSpeakerVolume() {
        return pttSpeakerVol;
    }

    @Override
    public int LTVoiceGetVoiceFileDuration(String path) {
        return (int) (new File(path).length() / 16);
    }

    @Override
    public void LTVoiceSpeechToText(String path) {
        LTVoiceSpeechToText(path, "", "");
    }

    /** A recording of silence gives no words. */
    @Override
    public void LTVoiceSpeechToText(String path, String region, String code) {
        if (path == null || !new File(path).isFile())
            fail(FAIL_PARAM, "no file " + path);
        else
            report(TEXT, new Intent().putExtra("fileId", path).putExtra("text", "").putExtra("language", code));
    }

    @Override
    public void LTBaseMultiMediaSetOpenId(String openId) {
        this.openId = openId;
    }

    @Override
    public void LTBaseMultiMediaEnterRoom(String roomID, int roomType, byte[] extraInfo) {
        LTBaseMultiMediaEnterRoom(roomID, roomType);
    }

    @Override
    public void LTBaseMultiMediaEnterRoom(String roomID, int roomType) {
        // Entering needs Init and a non-empty openId, but no server is contacted: ENTERED is
        // reported at once, and the room exists only in this object.
        if (act == null || openId == null || openId.isEmpty()) {
            fail(FAIL_STATE, "not initialised");
        } else if (roomID == null || roomID.isEmpty()) {
            fail(FAIL_PARAM, "no room");
        } else {
            roomId = roomID;
            this.roomType = roomType;
            report(ENTERED, new Intent().putExtra("roomId", roomID).putExtra("roomType", roomType));
        }
    }

    @Override
    public void LTBaseMultiMediaSwitchRoom(String roomID, byte[] extraInfo) {
        LTBaseMultiMediaSwitchRoom(roomID);
    }

    @Override
    public void LTBaseMultiMediaSwitchRoom(String roomID) {
        if (roomId.isEmpty()) {
            fail(FAIL_STATE, "not in a room");
        } else if (roomID == null || roomID.isEmpty()) {
            fail(FAIL_PARAM, "no room");
        } else {
            roomId = roomID;
            report(SWITCHED, new Intent().putExtra("roomId", roomID));
        }
    }

    @Override
    public int LTBaseMultiMediaStartRoomSharing(String roomID, String url, byte[] desc) {
        return LTBaseMultiMediaStartRoomSharing(roomID, url);
    }

    /** Shares the voice of member openID of room roomID into this room. */
    @Override
    public int LTBaseMultiMediaStartRoomSharing(String roomID, String openID) {
        if (roomId.isEmpty())
            return FAIL_STATE;
        if (roomID == null || roomID.isEmpty() || openID == null || openID.isEmpty())
            return FAIL_PARAM;
        // Sharing is only recorded as roomID/openID, and no voice crosses rooms. Exiting the room,
        // UnInit or StopRoomSharing clears it.
        sharing = roomID + "/" + openID;
        return 0;
    }

    @Override
    public int LTBaseMultiMediaStopRoomSharing() {
        if (sharing == null)
            return FAIL_STATE;
        sharing = null;
        return 0;
    }

    @Override
    public int LTBaseMultiMediaAddAudioBlackList(String openID) {
        // The blacklist mutes nobody, since there is no sound. Adding an openid already listed, or
        // removing one that is not listed, gives FAIL_PARAM.
        return roomId.isEmpty() ? FAIL_STATE : black.add(openID) ? 0 : FAIL_PARAM;
    }

    @Override
    public int LTBaseMultiMediaRemoveAudioBlackList(String openID) {
        return roomId.isEmpty() ? FAIL_STATE : black.remove(openID) ? 0 : FAIL_PARAM;
    }

    @Override
    public void LTBaseMultiMediaExitRoom() {
        if (roomId.isEmpty()) {
            fail(FAIL_STATE, "not in a room");
            return;
        }
        String left = roomId;
        roomId = "";
        sharing = null;
        report(EXITED, new Intent().putExtra("roomId", left));
    }

    @Override
    public boolean LTBaseMultiMediaIsRoomEntered() {
        return !roomId.isEmpty();
    }

    @Override
    public String LTBaseMultiMediaGetOpenId() {
        return openId;
    }

    @Override
    public String LTBaseMultiMediaGetRoomID() {
        return roomId;
    }

    @Override
    public int LTBaseMultiMediaCheckMicPermission() {
        if (act == null)
            return FAIL_STATE;
        return act.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED ? 0 : FAIL_PARAM;
    }

    @Override
    public int LTBaseMultiMediaCheckMic() {
        return LTBaseMultiMediaCheckMicPermission();
    }

    /** The voice service's numeric id for the openid. */
    @Override
    public String LTBaseMultiMediaGetGMEOpenId() {
        return Long.toString(openId.hashCode() & 0xffffffffL);
    }

    @Override
    public int LTBaseMultiMediaGetRoomType() {
        return roomType;
    }

    @Override
    public void LTBaseMultiMediaChangeRoomType(int roomType) {
        if (roomId.isEmpty()) {
            fail(FAIL_STATE, "not in a room");
            return;
        }
        this.roomType = roomType;
        report(ROOM_TYPE, new Intent().putExtra("roomType", roomType));
    }

    @Override
    public int LTBaseMultiMediaGetMicState() {
        // These switches are only flags, and no device is opened or closed. The mic counts as on
        // (1) only while both capture and send are set.
        return capture && send ? 1 : 0;
    }

    @Override
    public void LTBaseMultiMediaEnableMic(boolean state) {
        capture = send = state;
    }

    @Override
    public boolean LTBaseMultiMediaGetAudioCaptureDeviceState() {
        return capture;
    }

    @Override
    public void LTBaseMultiMediaEnableAudioCaptureDevice(boolean state) {
        capture = state;
    }

    @Override
    public boolean LTBaseMultiMediaGetAudioSendEnabledState() {
        return send;
    }

    @Override
    public void LTBaseMultiMediaEnableAudioSend(boolean state) {
        send = state;
    }

    @Override
    public int LTBaseMultiMediaGetMicLevel() {
        return 0;
    }

    @Override
    public int LTBaseMultiMediaGetSendStreamLevel() {
        return 0;
    }

    @Override
    public void LTBaseMultiMediaSetMicVolume(int level) {
        micVol = level;
    }

    @Override
    public int LTBaseMultiMediaGetMicVolume() {
        return micVol;
    }

    @Override
    public void LTBaseMultiMediaEnableSpeaker(boolean state) {
        playDev = recv = state;
    }

    @Override
    public int LTBaseMultiMediaGetSpeakerState() {
        return playDev && recv ? 1 : 0;
    }

    @Override
    public void LTBaseMultiMediaEnableAudioPlayDevice(boolean state) {
        playDev = state;
    }

    @Override
    public boolean LTBaseMultiMediaGetAudioPlayDeviceState() {
        return playDev;
    }

    @Override
    public void LTBaseMultiMediaEnableAudioRecv(boolean state) {
        recv = state;
    }

    @Override
    public boolean LTBaseMultiMediaGetAudioRecvState() {
        return recv;
    }

    @Override
    public int LTBaseMultiMediaGetSpeakerLevel() {
        return 0;
    }

    @Override
    public int LTBaseMultiMediaGetRecvStreamLevel(String recvOpenID) {
        return 0;
    }

    @Override
    public void LTBaseMultiMediaSetSpeakerVolume(int level) {
        speakerVol = level;
    }

    @Override
    public int LTBaseMultiMediaGetSpeakerVolume() {
        return speakerVol;
    }

    @Override
    public void LTBaseMultiMediaEnableLoopBack(boolean state) {
        loopBack = state;
    }

    @Override
    public void LTBaseMultiMediaSetRangeAudioTeamID(int teamID) {
        team = teamID;
    }

    @Override
    public void LTBaseMultiMediaSetRangeAudioMode(int mode) {
        rangeMode = mode;
    }

    @Override
    public void LTBaseMultiMediaUpdateAudioRecvRange(int range) {
        this.range = range;
    }

    @Override
    public void LTBaseMultiMediaUpdateSelfPosition(int[] afPos, float[] afForward, float[] afUp, float[] afRight) {
        // Only the position is kept, and the forward, up and right vectors are ignored. With no
        // audio, the range, team and position settings change nothing that is heard.
        position = afPos;
    }

    @Override
    public void LTBaseMultiMediaInitSpatializer() {
        spatialReady = true;
    }

    @Override
    public void LTBaseMultiMediaEnableSpatializer(boolean enable, boolean handset) {
        // Enabling takes effect only after LTBaseMultiMediaInitSpatializer has run, and handset is
        // ignored.
        spatializer = spatialReady && enable;
    }

    @Override
    public boolean LTBaseMultiMediaIsEnableSpatializer() {
        return spatializer;
    }

    /** Keeps the send route (type, openids) and the receive route. */
    @Override
    public int LTBaseMultiMediaSetServerAudioRoute(int routeType, ArrayList<String> whiteList, int filterType, ArrayList<String> mirrorOpenIDList) {
        routeTypes = new int[]{routeType, filterType};
        routes.clear();
        routes.add(new ArrayList<>(whiteList));
        routes.add(new ArrayList<>(mirrorOpenIDList));
        return 0;
    }

    /** routeType 0 asks for the send route, any other the receive route: fills whiteList with its openids, returns its type. */
    @Override
    public int LTBaseMultiMediaGetServerAudioRoute(int routeType, ArrayList<String> whiteList) {
        int i = routeType == 0 ? 0 : 1;
        if (i < routes.size())
            whiteList.addAll(routes.get(i));
        return routeTypes[i];
    }

    @Override
    public int LTBaseMultiMediaSetRecvMixStreamCount(int count) {
        if (count <= 0)
            return FAIL_PARAM;
        mixCount = count;
        return 0;
    }

    // The room manager's switches for other members, by openid.
    private int manage(String what, boolean enable, String openID) {
        if (roomId.isEmpty())
            return FAIL_STATE;
        // Switches for other members are only stored under what plus openid, so mic for p1 is kept
        // as micp1, and no member is actually muted. state reads back 1 only for a stored true,
        // and 0 for false or a switch never set.
        members.put(what + openID, enable);
        return 0;
    }

    private int state(String what, String openID) {
        return roomId.isEmpty() ? FAIL_STATE : Boolean.TRUE.equals(members.get(what + openID)) ? 1 : 0;
    }

    @Override
    public int LTBaseMultiMediaRoomManagerEnableMic(boolean enable, String openID) {
        return manage("mic", enable, openID);
    }

    @Override
    public int LTBaseMultiMediaRoomManagerEnableAudioSend(boolean enable, String openID) {
        return manage("send", enable, openID);
    }

    @Override
    public int LTBaseMultiMediaRoomManagerEnableAudioCaptureDevice(boolean enable, String openID) {
        return manage("capture", enable, openID);
    }

    @Override
    public int LTBaseMultiMediaRoomManagerEnableSpeaker(boolean enable, String openID) {
        return manage("speaker", enable, openID);
    }

    @Override
    public int LTBaseMultiMediaRoomManagerEnableAudioRecv(boolean enable, String openID) {
        return manage("recv", enable, openID);
    }

    @Override
    public int LTBaseMultiMediaRoomManagerEnableAudioPlayDevice(boolean enable, String openID) {
        return manage("play", enable, openID);
    }

    @Override
    public int LTBaseMultiMediaRoomManagerGetMicState(String openID) {
        return state("mic", openID);
    }

    @Override
    public int LTBaseMultiMediaRoomManagerGetSpeakerState(String openID) {
        return state("speaker", openID);
    }

    @Override
    public int LTBaseMultiMediaRoomManagerForbidUserOperation(boolean bForb, String openID) {
        return manage("forbid", bForb, openID);
    }
}
