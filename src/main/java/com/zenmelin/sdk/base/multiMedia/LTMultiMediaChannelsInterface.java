/*
 * Declares what a multimedia voice channel must provide: setup with an Activity and a key,
 * registration of an LTMultiMediaCallback, local recording and playback, and mic and speaker level
 * and volume queries. It also covers room membership and sharing, audio routing, positional audio,
 * and per-member room management. The class holds no state and no method bodies, so every
 * behaviour lives in subclasses, including which calls report through the registered callback and
 * what each int result means. Overloads without a trailing byte[] argument are the same call
 * without that extra data.
 */
package com.zenmelin.sdk.base.multiMedia;

import android.app.Activity;

import com.zenmelin.sdk.base.channels.LTBaseInterfaceClass;

import java.util.ArrayList;

public abstract class LTMultiMediaChannelsInterface extends LTBaseInterfaceClass {
    /**
     * Public and static, so subclasses and callers can share one tag string without holding an
     * instance.
     */
    public static final String Log_Tag = "LTMultiMedia";

    /**
     * Paired with UnInit, which takes no arguments, so whatever this sets up must be kept by the
     * implementation itself.
     */
    public abstract void MultiMediaInit(Activity activity, String authKey);

    /**
     * Takes a single listener whose two methods carry either a code plus Intent or a status plus
     * message back to the caller.
     */
    public abstract void MultiMediaListener(LTMultiMediaCallback callBackListener);

    public abstract void UnInit();

    /**
     * The parameter is called time while the method speaks of length, so the unit is whatever the
     * implementation decides.
     */
    public abstract void SetMaxMessageLength(int time);

    /**
     * The two start methods are alternative ways to begin recording. Stop, Pause, Resume and
     * Cancel take no arguments, so they act on whatever recording the implementation is tracking.
     */
    public abstract void StartRecording();

    /**
     * 录音并进行流式识别
     */
    public abstract void StartRecordingWithStreamingRecognition();

    public abstract void StopRecording();

    public abstract void PauseRecording();

    public abstract void ResumeRecording();

    public abstract void CancelRecording();

    public abstract void StopPlayFile();

    public abstract void PlayRecordedFile(String path);

    /**
     * Same input as PlayRecordedFile plus an int direction, whose accepted values are fixed by the
     * subclass.
     */
    public abstract void PlayRecordedFileVoice(String path, int direction);

    /**
     * The Ptt getters return ints and the setters take ints, and this contract sets no range for
     * them.
     */
    public abstract int PttGetMicLevel();

    public abstract void PttSetMicVolume(int vol);

    public abstract int PttGetMicVolume();

    public abstract int PttGetSpeakerLevel();

    public abstract void PttSetSpeakerVolume(int vol);

    public abstract int PttGetSpeakerVolume();

    /**
     * 获取语音文件时长
     */
    public abstract int LTVoiceGetVoiceFileDuration(String path);

    /**
     * 语音转文字
     */
    public abstract void LTVoiceSpeechToText(String path);

    /**
     * 语音转文字
     */
    public abstract void LTVoiceSpeechToText(String path, String region, String code);

    /**
     * LTBaseMultiMediaGetOpenId and LTBaseMultiMediaGetGMEOpenId are separate getters, so an
     * implementation may keep two distinct ids.
     */
    public abstract void LTBaseMultiMediaSetOpenId(String openId);

    public abstract void LTBaseMultiMediaEnterRoom(String roomID, int roomType, byte[] extraInfo);

    public abstract void LTBaseMultiMediaEnterRoom(String roomID, int roomType);

    public abstract void LTBaseMultiMediaSwitchRoom(String roomID, byte[] extraInfo);

    public abstract void LTBaseMultiMediaSwitchRoom(String roomID);

    /**
     * Unlike enter and switch, which return void, the sharing and blacklist calls return an int
     * that reports their outcome directly to the caller.
     */
    public abstract int LTBaseMultiMediaStartRoomSharing(String roomID, String url, byte[] desc);

    public abstract int LTBaseMultiMediaStartRoomSharing(String roomID, String url);

    public abstract int LTBaseMultiMediaStopRoomSharing();

    public abstract int LTBaseMultiMediaAddAudioBlackList(String openID);

    public abstract int LTBaseMultiMediaRemoveAudioBlackList(String openID);

    public abstract void LTBaseMultiMediaExitRoom();


    public abstract boolean LTBaseMultiMediaIsRoomEntered();

    public abstract String LTBaseMultiMediaGetOpenId();

    public abstract String LTBaseMultiMediaGetRoomID();

    public abstract int LTBaseMultiMediaCheckMicPermission();

    public abstract int LTBaseMultiMediaCheckMic();


    public abstract String LTBaseMultiMediaGetGMEOpenId();

    //房间控制

    public abstract int LTBaseMultiMediaGetRoomType();

    public abstract void LTBaseMultiMediaChangeRoomType(int roomType);

    public abstract int LTBaseMultiMediaGetMicState();

    public abstract void LTBaseMultiMediaEnableMic(boolean state);


    /**
     * Each audio direction has three separately switchable layers: mic or speaker state, capture
     * or play device state, and send or receive state. Each layer has its own enable and query
     * pair.
     */
    public abstract boolean LTBaseMultiMediaGetAudioCaptureDeviceState();

    public abstract void LTBaseMultiMediaEnableAudioCaptureDevice(boolean state);

    public abstract boolean LTBaseMultiMediaGetAudioSendEnabledState();

    public abstract void LTBaseMultiMediaEnableAudioSend(boolean state);

    public abstract int LTBaseMultiMediaGetMicLevel();

    public abstract int LTBaseMultiMediaGetSendStreamLevel();

    public abstract void LTBaseMultiMediaSetMicVolume(int level);

    public abstract int LTBaseMultiMediaGetMicVolume();


    public abstract void LTBaseMultiMediaEnableSpeaker(boolean state);

    public abstract int LTBaseMultiMediaGetSpeakerState();

    public abstract void LTBaseMultiMediaEnableAudioPlayDevice(boolean state);

    public abstract boolean LTBaseMultiMediaGetAudioPlayDeviceState();

    public abstract void LTBaseMultiMediaEnableAudioRecv(boolean state);

    public abstract boolean LTBaseMultiMediaGetAudioRecvState();


    public abstract int LTBaseMultiMediaGetSpeakerLevel();

    /**
     * Level of one remote stream, selected by that member's open id, as opposed to the overall
     * speaker level.
     */
    public abstract int LTBaseMultiMediaGetRecvStreamLevel(String recvOpenID);

    public abstract void LTBaseMultiMediaSetSpeakerVolume(int level);

    public abstract int LTBaseMultiMediaGetSpeakerVolume();

    public abstract void LTBaseMultiMediaEnableLoopBack(boolean state);

    /**
     * The range-audio settings are plain ints: team id, mode and receive range.
     */
    public abstract void LTBaseMultiMediaSetRangeAudioTeamID(int teamID);

    public abstract void LTBaseMultiMediaSetRangeAudioMode(int mode);

    public abstract void LTBaseMultiMediaUpdateAudioRecvRange(int range);

    /**
     * Position is an int[] while the three orientation vectors are float[]; no array length is
     * checked at this level.
     */
    public abstract void LTBaseMultiMediaUpdateSelfPosition(int[] afPos, float[] afForward, float[] afUp, float[] afRight);

    /**
     * Initialising the spatializer is a separate call from enabling it, and the handset flag is
     * passed together with the on/off switch.
     */
    public abstract void LTBaseMultiMediaInitSpatializer();

    public abstract void LTBaseMultiMediaEnableSpatializer(boolean enable, boolean handset);

    public abstract boolean LTBaseMultiMediaIsEnableSpatializer();

    /**
     * Whitelist and mirror lists are passed as ArrayList<String>; the getter also takes a
     * whitelist together with the route type.
     */
    public abstract int LTBaseMultiMediaSetServerAudioRoute(int routeType, ArrayList<String> whiteList, int filterType, ArrayList<String> mirrorOpenIDList);

    public abstract int LTBaseMultiMediaGetServerAudioRoute(int routeType, ArrayList<String> whiteList);

    public abstract int LTBaseMultiMediaSetRecvMixStreamCount(int count);

    /**
     * Room-manager calls act on another member named by openID and return an int status; in
     * ForbidUserOperation, bForb is the on/off switch.
     */
    public abstract int LTBaseMultiMediaRoomManagerEnableMic(boolean enable, String openID);

    public abstract int LTBaseMultiMediaRoomManagerEnableAudioSend(boolean enable, String openID);

    public abstract int LTBaseMultiMediaRoomManagerEnableAudioCaptureDevice(boolean enable, String openID);

    public abstract int LTBaseMultiMediaRoomManagerEnableSpeaker(boolean enable, String openID);

    public abstract int LTBaseMultiMediaRoomManagerEnableAudioRecv(boolean enable, String openID);

    public abstract int LTBaseMultiMediaRoomManagerEnableAudioPlayDevice(boolean enable, String openID);

    public abstract int LTBaseMultiMediaRoomManagerGetMicState(String openID);

    public abstract int LTBaseMultiMediaRoomManagerGetSpeakerState(String openID);

    public abstract int LTBaseMultiMediaRoomManagerForbidUserOperation(boolean bForb, String openID);
}
