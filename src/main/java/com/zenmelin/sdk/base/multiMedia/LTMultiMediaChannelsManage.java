/*
 * Fronts a multimedia module whose concrete implementation is chosen at runtime by reflection
 * rather than linked directly. The first getInstance call builds the singleton. Its constructor
 * reads a package name and a class name from a fixed info class, then instantiates the named class
 * as the LTMultiMediaChannelsInterface delegate. The delegate lives in one static field shared by
 * every caller, and nothing here loads it again after construction. Each forwarding method checks
 * that field for null, then either passes its arguments and result through unchanged or logs and
 * returns a fixed fallback. Callers go through getInstance first and then init before using
 * recording, playback, room, device or routing calls.
 */
package com.zenmelin.sdk.base.multiMedia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class LTMultiMediaChannelsManage {

    private static final String TAG = "LTMultiMediaChannelsManage -- ";
    /**
     * Created lazily by getInstance, so the reflective delegate lookup in the constructor happens
     * at first use rather than at class load.
     */
    private static LTMultiMediaChannelsManage instance = null; 
    
    /**
     * Static and shared by all callers; it stays null when any step of the reflective lookup
     * fails, and every forwarding method below tests it before use.
     */
    private static LTMultiMediaChannelsInterface mMultiMedia_Base = null;

    /**
     * Private so the delegate can only be resolved through getInstance, once per created instance.
     */
    private LTMultiMediaChannelsManage(){
        initBaseClass();
    }

    /**
     * Double-checked lock: the outer test skips locking once the instance exists, and the inner
     * test stops a second thread that waited on the lock from constructing again.
     */
    public static LTMultiMediaChannelsManage getInstance() {
        if (instance == null) {
            synchronized (LTMultiMediaChannelsManage.class) {
                if (instance == null) {
                    instance = new LTMultiMediaChannelsManage();
                }
            }
        }

        return instance;
    }

    /**
     * Returns the delegate without any null check, so callers get null when loading failed and
     * must test the result themselves.
     */
    public LTMultiMediaChannelsInterface getMultiMediaBase(){
    	return mMultiMedia_Base;
    }
    
    /**
     * Wraps init_BaseClass so a missing or unconstructible class is only logged and never escapes
     * the constructor, which would otherwise make getInstance throw.
     */
    private void initBaseClass() {
        // Cleared before the lookup so that any failure path below leaves null, which the
        // forwarding methods read as having no implementation.
        mMultiMedia_Base = null;

        try {
            Logs.i("LTMultiMedia",TAG + " initBaseClass  initBaseClass+++++++++++++++++++++++++++++");
            // The integer it returns is not read here; success shows only in whether
            // mMultiMedia_Base was assigned.
            init_BaseClass();
        } catch (ClassNotFoundException e) {
            // Thrown when the fixed info class or the class it names cannot be found on the
            // classpath.
            Logs.i("LTMultiMedia", TAG + " init_BaseClass  ClassNotFoundException, e = " + e);
        } catch (IllegalAccessException e) {
            // Can also come from the two yourClass.newInstance calls, which sit outside the inner
            // catch list and so propagate up to here.
            Logs.i("LTMultiMedia", TAG + " init_BaseClass  IllegalAccessException, e = " + e);
        } catch (InstantiationException e) {
            Logs.i("LTMultiMedia", TAG + " init_BaseClass  InstantiationException, e = " + e);
        } 
    }

    /**
     * Older entry point that forwards an openid together with the activity to MultiMediaInit,
     * instead of calling Init.
     */
    @Deprecated
    public void init(Activity mContext, String openid){
        Logs.i("LTMultiMedia",TAG + " init_BaseClass init init+++++++++++++++++++++++++++++");
        // With no delegate the call is silently skipped after the log; nothing reports the failure
        // to the caller.
        if(mMultiMedia_Base != null){
            mMultiMedia_Base.MultiMediaInit(mContext,openid);
        }
    }

    /**
     * Forwards to the delegate's Init; when loading failed it does nothing beyond the log line
     * above.
     */
    public void init(Activity mContext){
        Logs.i("LTMultiMedia",TAG + " init_BaseClass init init+++++++++++++++++++++++++++++");
        if(mMultiMedia_Base != null){
        	mMultiMedia_Base.Init(mContext);
        }
    }

    /**
     * The Activity argument is not passed on, because the delegate's UnInit takes no parameters.
     */
    public void unInit(Activity mContext) {
        Logs.i("LTMultiMedia", TAG + " unInit_BaseClass");

        if (mMultiMedia_Base != null) {
        	mMultiMedia_Base.UnInit();
        }
    }

    /**
     * Two-stage lookup: a fixed info class supplies the names, and a second Class.forName loads
     * the implementation they describe.
     */
    private int init_BaseClass() throws IllegalAccessException, InstantiationException, ClassNotFoundException{
        String packageName = null;
        String className = null;

        // A missing info class throws ClassNotFoundException straight out of this method, before
        // the try block is reached.
        Class yourClass = Class.forName("com.zenmelin.android.channels.multimedia.Info.LTBase_Channels_Info");
        try {
            // getDeclaredMethod only finds methods declared on this class itself, not inherited
            // ones, and throws NoSuchMethodException otherwise.
            Method method_package = yourClass.getDeclaredMethod("getPackageName");
            Method method_class = yourClass.getDeclaredMethod("getClassName");

            // Each invoke call receives its own fresh instance through the no-argument
            // constructor, so the info class is constructed twice.
            packageName = (String)method_package.invoke(yourClass.newInstance());
            // A failure in the first invoke skips this line, which leaves className null and stops
            // the later load.
            className = (String)method_class.invoke(yourClass.newInstance());

            Logs.i("LTMultiMedia", TAG + " init_BaseClass  channels packageName = " + packageName + " ,className = " + className);
        } catch (SecurityException e) {
            Logs.i("LTMultiMedia", TAG + " init_BaseClass  SecurityException e = " + e);
        } catch (NoSuchMethodException e) {
            Logs.i("LTMultiMedia", TAG + " init_BaseClass  NoSuchMethodException e = " + e);
        } catch (IllegalArgumentException e) {
            Logs.i("LTMultiMedia", TAG + " init_BaseClass  IllegalArgumentException e = " + e);
        } catch (InvocationTargetException e) {
            Logs.i("LTMultiMedia", TAG + " init_BaseClass  InvocationTargetException e = " + e);
        } 

        // Both names must pass LTSDKUtils.isEmpty; if either fails, the delegate stays null and no
        // exception is raised.
        if(!LTSDKUtils.isEmpty(packageName) && !LTSDKUtils.isEmpty(className)){
            // The full name is the two parts joined by a dot, so package "a.b" with class "C"
            // loads "a.b.C" and builds it through its no-argument constructor.
            mMultiMedia_Base =(LTMultiMediaChannelsInterface)Class.forName(packageName + "." + className).newInstance();
        }

        // Always 0 whatever happened above; success or failure shows only in the field.
        return 0;
    }

    /**
     * Activity OnDestroyde 方法
     * */
    public void Destroyed(){
        if(null == mMultiMedia_Base){
            Logs.i("LTMultiMedia", TAG + "--->Destroyed() mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.Destroyed();
    }

    /**
     * Logs under a separate tag before the null check, so this line prints whether or not a
     * delegate exists.
     */
    public void onCreate(Bundle savedInstanceState) {
        Logs.i("LTVerification", "onCreate ");
        if (null == mMultiMedia_Base) {
            Logs.i("LTMultiMedia", TAG + "---> onCreate  mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.onCreate(savedInstanceState);
    }

    /**
     * Passes the new Configuration through unchanged.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if(null == mMultiMedia_Base){
            Logs.i("LTMultiMedia", TAG + "--->ConfigurationChanged(Configuration newConfig) mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.onConfigurationChanged(newConfig);
    }

    /**
     * The lifecycle methods from here to onRestart follow the same pattern: log and return without
     * a delegate, otherwise forward with no extra logic.
     */
    public void onStart() {
        if (null == mMultiMedia_Base) {
            Logs.i("LTMultiMedia", TAG + "--->onStart() mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.onStart();
    }

    public void onResume() {
        if (null == mMultiMedia_Base) {
            Logs.i("LTMultiMedia", TAG + "--->onResume() mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.onResume();
    }

    public void onPause() {
        if (null == mMultiMedia_Base) {
            Logs.i("LTMultiMedia", TAG + "--->onPause() mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.onPause();
    }

    public void onStop() {
        if (null == mMultiMedia_Base) {
            Logs.i("LTMultiMedia", TAG + "--->onStop() mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.onStop();
    }

    public void onRestart() {
        if (null == mMultiMedia_Base) {
            Logs.i("LTMultiMedia", TAG + "--->onRestart() mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.onRestart();
    }

    /**
     * The request code, result code and Intent go to the delegate unchanged; this class does not
     * filter by request code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null == mMultiMedia_Base) {
            Logs.i("LTMultiMedia", TAG + "--->onActivityResult() mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.onActivityResult(requestCode, resultCode,data);
    }

    /**
     * Forwards the new Intent as is.
     */
    public void onNewIntent(Intent intent) {
        if (null == mMultiMedia_Base) {
            Logs.i("LTMultiMedia", TAG + "--->onNewIntent() mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.onNewIntent(intent);
    }

    /**
     * Passes the same Bundle on, so the delegate writes its saved state straight into the caller's
     * outState.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (null == mMultiMedia_Base) {
            Logs.i("LTMultiMedia", TAG + "--->onSaveInstanceState() mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.onSaveInstanceState(outState);
    }

    /**
     * The permission and result arrays are passed as the same references, with no copy or length
     * check made here.
     */
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        if (null == mMultiMedia_Base) {
            Logs.i("LTMultiMedia", TAG + "--->onRequestPermissionsResult() mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns false without a delegate, which by Android convention means the key event was not
     * consumed and normal dispatch continues.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (null == mMultiMedia_Base) {
            Logs.i("LTMultiMedia", TAG + "--->dispatchKeyEvent mCharging_Base is NULL!!!");
            return false;
        }

        return mMultiMedia_Base.dispatchKeyEvent(event);
    }

    /**
     * Same fallback as dispatchKeyEvent: false, so the touch event stays with the caller's default
     * handling.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (null == mMultiMedia_Base) {
            Logs.i("LTMultiMedia", TAG + "--->dispatchTouchEvent mCharging_Base is NULL!!!");
            return false;
        }

        return mMultiMedia_Base.dispatchTouchEvent(event);
    }

    /**
     * Forwarded only when a delegate exists; otherwise nothing handles the back press here.
     */
    public void onBackPressed(){
        if (null == mMultiMedia_Base) {
            Logs.i("LTMultiMedia", TAG + "--->onBackPressed mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.onBackPressed();
    }

    /**
     * May run very early in an activity's life; it only needs getInstance to have loaded the
     * delegate already.
     */
    public void attachBaseContext(Context newBase){
        if (null == mMultiMedia_Base) {
            Logs.i("LTMultiMedia", TAG + "--->attachBaseContext mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.attachBaseContext(newBase);
    }

    /**
     * Registers the callback object that receives the delegate's results.
     */
    public void LTBaseMultiMediaListener(LTMultiMediaCallback callbackObj)
    {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->startVerification mCharging_Base is NULL!!!");
            // Unlike the other methods, a missing delegate is also reported to the caller, through
            // the fail callback with code 4 and message "fail"; a null callback is skipped to
            // avoid a NullPointerException.
            if(null != callbackObj)
                callbackObj.LTBaseMultiMediaFail(4, "fail");
            return;
        }
        
        // The callback is handed over as is; whether null is accepted is up to the delegate.
        mMultiMedia_Base.MultiMediaListener(callbackObj);
    }

    /**
     * The recording controls from here to CancelRecording return nothing, so a missing delegate
     * can only be seen in the log.
     */
    public void StartRecording(){
    	if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->StartRecording mCharging_Base is NULL!!!");
            return;
        }
        
        mMultiMedia_Base.StartRecording();
    }

    /**
     * Forwards the request for recording combined with streaming recognition; results come back
     * through whatever listener the delegate holds.
     */
    public void StartRecordingWithStreamingRecognition(){
    	if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->StartRecordingWithStreamingRecognition mCharging_Base is NULL!!!");
            return;
        }
        
        mMultiMedia_Base.StartRecordingWithStreamingRecognition();
    }

    /**
     * Forwarded only when a delegate exists; without one it is a logged no-op.
     */
    public void StopRecording(){
    	if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->StopRecording mCharging_Base is NULL!!!");
            return;
        }
        
        mMultiMedia_Base.StopRecording();
    } 
    
    /**
     * Forwarded only when a delegate exists; without one it is a logged no-op.
     */
    public void PauseRecording(){
    	if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->PauseRecording mCharging_Base is NULL!!!");
            return;
        }
        
        mMultiMedia_Base.PauseRecording();
    }

    /**
     * Forwarded only when a delegate exists; without one it is a logged no-op.
     */
    public void ResumeRecording(){
    	if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->ResumeRecording mCharging_Base is NULL!!!");
            return;
        }
        
        mMultiMedia_Base.ResumeRecording();
    } 
    
    /**
     * Forwarded only when a delegate exists; without one it is a logged no-op.
     */
    public void CancelRecording(){
    	if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->CancelRecording mCharging_Base is NULL!!!");
            return;
        }
        
        mMultiMedia_Base.CancelRecording();
    }

    /**
     * Returns 0 without a delegate, which is indistinguishable here from a real level of 0.
     */
    public int PttGetMicLevel(){
    	if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->PttGetMicLevel mCharging_Base is NULL!!!");
            return 0;
        }
        
        return mMultiMedia_Base.PttGetMicLevel();
    }

    /**
     * The value goes through unchecked; no range is enforced by this class.
     */
    public void PttSetMicVolume(int volm){
    	if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->PttSetMicVolume mCharging_Base is NULL!!!");
            return;
        }
        
        mMultiMedia_Base.PttSetMicVolume(volm);
    }

    /**
     * Falls back to 0, the same as PttGetMicLevel.
     */
    public int PttGetMicVolume(){
    	if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->PttGetMicVolume mCharging_Base is NULL!!!");
            return 0;
        }
        
        return mMultiMedia_Base.PttGetMicVolume();
    }

    /**
     * Falls back to 0 when no delegate is loaded.
     */
    public int PttGetSpeakerLevel(){
    	if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->PttGetSpeakerLevel mCharging_Base is NULL!!!");
            return 0;
        }
        
        return mMultiMedia_Base.PttGetSpeakerLevel();
    }

    /**
     * The volume is forwarded without clamping.
     */
    public void PttSetSpeakerVolume(int volm){
    	if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->PttSetSpeakerVolume mCharging_Base is NULL!!!");
            return;
        }
        
        mMultiMedia_Base.PttSetSpeakerVolume(volm);
    }

    /**
     * Falls back to 0 when no delegate is loaded.
     */
    public int PttGetSpeakerVolume(){
    	if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->PttGetSpeakerVolume mCharging_Base is NULL!!!");
            return 0;
        }
        
        return mMultiMedia_Base.PttGetSpeakerVolume();
    }

    /**
     * Forwarded only when a delegate exists; without one it is a logged no-op.
     */
    public void StopPlayFile(){
    	if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->StopPlayFile mCharging_Base is NULL!!!");
            return;
        }
        
        mMultiMedia_Base.StopPlayFile();
    }

    /**
     * The file ID is passed through without any null or empty check.
     */
    public void PlayRecordedFile(String fileID){
    	if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->PlayRecordedFile mCharging_Base is NULL!!!");
            return;
        }
        mMultiMedia_Base.PlayRecordedFile(fileID);
    }

    /**
     * Like PlayRecordedFile, with an extra int vt passed through uninterpreted.
     */
    public void PlayRecordedFileVoice(String fileID, int vt){
    	if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->PlayRecordedFileVoice mCharging_Base is NULL!!!");
            return;
        }
        mMultiMedia_Base.PlayRecordedFileVoice(fileID, vt);
    }

    /**
     * The limit is given in milliseconds and forwarded without validation, so 60000 reaches the
     * delegate as 60000.
     */
    public void SetMaxMessageLength(int millisecond){
    	if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->SetMaxMessageLength mCharging_Base is NULL!!!");
            return;
        }
        mMultiMedia_Base.SetMaxMessageLength(millisecond);
    }

    /**
     * Returns 0 without a delegate, which looks the same as a file of zero duration.
     */
    public int LTVoiceGetVoiceFileDuration(String filePath){
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTVoiceGetVoiceFileDuration mCharging_Base is NULL!!!");
            return 0;
        }

        return mMultiMedia_Base.LTVoiceGetVoiceFileDuration(filePath);
    }

    /**
     * Single-argument form; results are not returned here and depend on the delegate's listener.
     */
    public void LTVoiceSpeechToText(String fileID){
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTVoiceSpeechToText mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTVoiceSpeechToText(fileID);
    }

    /**
     * Overload that also passes a source language and a target language; all three strings go
     * through unchanged.
     */
    public void LTVoiceSpeechToText(String fileID, String language, String targetLanguage)
    {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTVoiceSpeechToText带翻译功能 mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTVoiceSpeechToText(fileID, language, targetLanguage);
    }

    /**
     * Stores nothing locally; LTBaseMultiMediaGetOpenId also asks the delegate, so both depend on
     * the same instance.
     */
    public void LTBaseMultiMediaSetOpenId(String openid){
    	if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaSetOpenId mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTBaseMultiMediaSetOpenId(openid);
    }

    /**
     * Enters a room by ID and type; overloaded by the variant that carries an auth buffer.
     */
    public void LTBaseMultiMediaEnterRoom(String roomID, int roomType)
    {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaEnterRoom mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTBaseMultiMediaEnterRoom(roomID, roomType);
    }

    /**
     * The auth byte array is passed by reference; this class neither reads nor copies it.
     */
    public void LTBaseMultiMediaEnterRoom(String gmeRoomID, int mics, byte[] authBuffer) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaEnterRoom mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTBaseMultiMediaEnterRoom(gmeRoomID, mics, authBuffer);
    }

    /**
     * Forwarded only when a delegate exists; without one it is a logged no-op.
     */
    public void LTBaseMultiMediaSwitchRoom(String roomName) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaSwitchRoom mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTBaseMultiMediaSwitchRoom(roomName);
    }

    /**
     * Overload with an auth buffer, passed through just like LTBaseMultiMediaEnterRoom's.
     */
    public void LTBaseMultiMediaSwitchRoom(String gmeRoomID, byte[] authBuffer) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaSwitchRoom mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTBaseMultiMediaSwitchRoom(gmeRoomID, authBuffer);
    }

    /**
     * Returns -1 without a delegate; otherwise it returns the delegate's result unchanged.
     */
    public int LTBaseMultiMediaStartRoomSharing(String instanceID, String path, byte[] authBuffer) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaStartRoomSharing mCharging_Base is NULL!!!");
            return -1;
        }

        return mMultiMedia_Base.LTBaseMultiMediaStartRoomSharing(instanceID, path, authBuffer);
    }

    /**
     * Same -1 fallback as the three-argument overload.
     */
    public int LTBaseMultiMediaStartRoomSharing(String instanceID, String path) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaStartRoomSharing mCharging_Base is NULL!!!");
            return -1;
        }

        return mMultiMedia_Base.LTBaseMultiMediaStartRoomSharing(instanceID, path);
    }

    /**
     * Returns -1 without a delegate.
     */
    public int LTBaseMultiMediaStopRoomSharing() {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaStopRoomSharing mCharging_Base is NULL!!!");
            return -1;
        }
        return mMultiMedia_Base.LTBaseMultiMediaStopRoomSharing();
    }

    /**
     * Returns -1 without a delegate; the path string is not checked here.
     */
    public int LTBaseMultiMediaAddAudioBlackList(String path){
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaAddAudioBlackList mCharging_Base is NULL!!!");
            return -1;
        }
        return mMultiMedia_Base.LTBaseMultiMediaAddAudioBlackList(path);
    }

    /**
     * Returns -1 without a delegate.
     */
    public int LTBaseMultiMediaRemoveAudioBlackList(String path){
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaRemoveAudioBlackList mCharging_Base is NULL!!!");
            return -1;
        }
        return mMultiMedia_Base.LTBaseMultiMediaRemoveAudioBlackList(path);
    }

    /**
     * Forwarded only when a delegate exists; without one it is a logged no-op.
     */
    public void LTBaseMultiMediaExitRoom()
    {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaExitRoom mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTBaseMultiMediaExitRoom();
    }
    
    /**
     * Reports false without a delegate, so callers see not-entered when loading failed.
     */
    public boolean LTBaseMultiMediaIsRoomEntered() {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaIsRoomEntered mCharging_Base is NULL!!!");
            return false;
        }

        return mMultiMedia_Base.LTBaseMultiMediaIsRoomEntered();
    }

    /**
     * Returns an empty string rather than null without a delegate, so callers can use the result
     * without a null check.
     */
    public String LTBaseMultiMediaGetOpenId() {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaGetOpenId mCharging_Base is NULL!!!");
            return "";
        }

        return mMultiMedia_Base.LTBaseMultiMediaGetOpenId();
    }

    /**
     * Empty-string fallback, as in LTBaseMultiMediaGetOpenId.
     */
    public String LTBaseMultiMediaGetRoomID() {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaGetRoomID mCharging_Base is NULL!!!");
            return "";
        }

        return mMultiMedia_Base.LTBaseMultiMediaGetRoomID();
    }


    /**
     * Returns -1 without a delegate.
     */
    public int LTBaseMultiMediaCheckMicPermission() {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaCheckMicPermission mCharging_Base is NULL!!!");
            return -1;
        }

        return mMultiMedia_Base.LTBaseMultiMediaCheckMicPermission();
    }

    /**
     * Returns -1 without a delegate.
     */
    public int LTBaseMultiMediaCheckMic() {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaCheckMic mCharging_Base is NULL!!!");
            return -1;
        }

        return mMultiMedia_Base.LTBaseMultiMediaCheckMic();
    }

    /**
     * Empty-string fallback when no delegate is loaded.
     */
    public String LTBaseMultiMediaGetGMEOpenId() {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaGetGMEOpenId mCharging_Base is NULL!!!");
            return "";
        }

        return mMultiMedia_Base.LTBaseMultiMediaGetGMEOpenId();
    }

    /**
     * Falls back to 0, not -1, when no delegate is loaded.
     */
    public int LTBaseMultiMediaGetRoomType() {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaGetRoomType mCharging_Base is NULL!!!");
            return 0;
        }

        return mMultiMedia_Base.LTBaseMultiMediaGetRoomType();
    }

    /**
     * The room type is forwarded as given.
     */
    public void LTBaseMultiMediaChangeRoomType(int roomType) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaChangeRoomType mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTBaseMultiMediaChangeRoomType(roomType);
    }

    /**
     * Falls back to -1 when no delegate is loaded.
     */
    public int LTBaseMultiMediaGetMicState() {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaGetMicState mCharging_Base is NULL!!!");
            return -1;
        }

        return mMultiMedia_Base.LTBaseMultiMediaGetMicState();
    }

    /**
     * Forwarded only when a delegate exists; without one it is a logged no-op.
     */
    public void LTBaseMultiMediaEnableMic(boolean isEnable) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaGetMicState mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTBaseMultiMediaEnableMic(isEnable);
    }

    /**
     * The device-state getters up to LTBaseMultiMediaGetAudioRecvState return false without a
     * delegate.
     */
    public boolean LTBaseMultiMediaGetAudioCaptureDeviceState() {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaGetAudioCaptureDeviceState mCharging_Base is NULL!!!");
            return false;
        }

        return mMultiMedia_Base.LTBaseMultiMediaGetAudioCaptureDeviceState();
    }

    /**
     * Forwarded only when a delegate exists; without one it is a logged no-op.
     */
    public void LTBaseMultiMediaEnableAudioCaptureDevice(boolean isEnable) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaEnableAudioCaptureDevice mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTBaseMultiMediaEnableAudioCaptureDevice(isEnable);
    }

    /**
     * Falls back to false when no delegate is loaded.
     */
    public boolean LTBaseMultiMediaGetAudioSendEnabledState() {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaGetAudioSendEnabledState mCharging_Base is NULL!!!");
            return false;
        }

        return mMultiMedia_Base.LTBaseMultiMediaGetAudioSendEnabledState();
    }

    /**
     * Forwarded only when a delegate exists; without one it is a logged no-op.
     */
    public void LTBaseMultiMediaEnableAudioSend(boolean isEnable) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaEnableAudioSend mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTBaseMultiMediaEnableAudioSend(isEnable);
    }

    /**
     * Falls back to 0 when no delegate is loaded.
     */
    public int LTBaseMultiMediaGetMicLevel() {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaGetMicLevel mCharging_Base is NULL!!!");
            return 0;
        }

        return mMultiMedia_Base.LTBaseMultiMediaGetMicLevel();
    }

    /**
     * Falls back to 0 when no delegate is loaded.
     */
    public int LTBaseMultiMediaGetSendStreamLevel() {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaGetSendStreamLevel mCharging_Base is NULL!!!");
            return 0;
        }

        return mMultiMedia_Base.LTBaseMultiMediaGetSendStreamLevel();
    }

    /**
     * The volume is forwarded without clamping.
     */
    public void LTBaseMultiMediaSetMicVolume(int volm) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaSetMicVolume mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTBaseMultiMediaSetMicVolume(volm);
    }

    /**
     * Falls back to 0 when no delegate is loaded.
     */
    public int LTBaseMultiMediaGetMicVolume() {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaGetMicVolume mCharging_Base is NULL!!!");
            return 0;
        }

        return mMultiMedia_Base.LTBaseMultiMediaGetMicVolume();
    }

    /**
     * Forwarded only when a delegate exists; without one it is a logged no-op.
     */
    public void LTBaseMultiMediaEnableSpeaker(boolean isEnable) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaEnableSpeaker mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTBaseMultiMediaEnableSpeaker(isEnable);
    }

    /**
     * Falls back to -1, unlike LTBaseMultiMediaGetSpeakerVolume, which falls back to 0.
     */
    public int LTBaseMultiMediaGetSpeakerState() {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaGetSpeakerState mCharging_Base is NULL!!!");
            return -1;
        }

        return mMultiMedia_Base.LTBaseMultiMediaGetSpeakerState();
    }

    /**
     * Forwarded only when a delegate exists; without one it is a logged no-op.
     */
    public void LTBaseMultiMediaEnableAudioPlayDevice(boolean isEnable) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaEnableAudioPlayDevice mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTBaseMultiMediaEnableAudioPlayDevice(isEnable);
    }

    /**
     * Falls back to false when no delegate is loaded.
     */
    public boolean LTBaseMultiMediaGetAudioPlayDeviceState() {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaGetAudioPlayDeviceState mCharging_Base is NULL!!!");
            return false;
        }

        return mMultiMedia_Base.LTBaseMultiMediaGetAudioPlayDeviceState();
    }

    /**
     * Forwarded only when a delegate exists; without one it is a logged no-op.
     */
    public void LTBaseMultiMediaEnableAudioRecv(boolean isEnable) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaEnableAudioRecv mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTBaseMultiMediaEnableAudioRecv(isEnable);
    }

    /**
     * Falls back to false when no delegate is loaded.
     */
    public boolean LTBaseMultiMediaGetAudioRecvState() {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaGetAudioRecvState mCharging_Base is NULL!!!");
            return false;
        }

        return mMultiMedia_Base.LTBaseMultiMediaGetAudioRecvState();
    }

    /**
     * Falls back to -1, whereas the other level getters above fall back to 0.
     */
    public int LTBaseMultiMediaGetSpeakerLevel() {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaGetSpeakerLevel mCharging_Base is NULL!!!");
            return -1;
        }

        return mMultiMedia_Base.LTBaseMultiMediaGetSpeakerLevel();
    }

    /**
     * Takes the openID of the stream to measure and falls back to -1.
     */
    public int LTBaseMultiMediaGetRecvStreamLevel(String openID) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaGetRecvStreamLevel mCharging_Base is NULL!!!");
            return -1;
        }

        return mMultiMedia_Base.LTBaseMultiMediaGetRecvStreamLevel(openID);
    }

    /**
     * The volume is forwarded without clamping.
     */
    public void LTBaseMultiMediaSetSpeakerVolume(int vol){
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaSetSpeakerVolume mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTBaseMultiMediaSetSpeakerVolume(vol);
    }

    /**
     * Falls back to 0 when no delegate is loaded.
     */
    public int LTBaseMultiMediaGetSpeakerVolume(){
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaGetSpeakerVolume mCharging_Base is NULL!!!");
            return 0;
        }

        return mMultiMedia_Base.LTBaseMultiMediaGetSpeakerVolume();
    }

    /**
     * Forwarded only when a delegate exists; without one it is a logged no-op.
     */
    public void LTBaseMultiMediaEnableLoopBack(boolean isEnable){
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaEnableLoopBack mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTBaseMultiMediaEnableLoopBack(isEnable);
    }

    /**
     * The team ID is forwarded unchanged.
     */
    public void LTBaseMultiMediaSetRangeAudioTeamID(int teamID){
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaSetRangeAudioTeamID mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTBaseMultiMediaSetRangeAudioTeamID(teamID);
    }

    /**
     * The mode value is forwarded unchanged and not checked against any set here.
     */
    public void LTBaseMultiMediaSetRangeAudioMode(int mode) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaSetRangeAudioMode mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTBaseMultiMediaSetRangeAudioMode(mode);
    }

    /**
     * The range is forwarded without bounds checks.
     */
    public void LTBaseMultiMediaUpdateAudioRecvRange(int range) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaUpdateAudioRecvRange mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTBaseMultiMediaUpdateAudioRecvRange(range);
    }

    /**
     * All four arrays go to the delegate as the same references; their lengths are not checked
     * here.
     */
    public void LTBaseMultiMediaUpdateSelfPosition(int[] position, float[] axisForward, float[] axisRight, float[] axisUp) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaUpdateSelfPosition mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTBaseMultiMediaUpdateSelfPosition(position, axisForward, axisRight, axisUp);
    }

    /**
     * Forwarded only when a delegate exists; without one it is a logged no-op.
     */
    public void LTBaseMultiMediaInitSpatializer() {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaInitSpatializer mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTBaseMultiMediaInitSpatializer();
    }

    /**
     * Both flags are passed through unchanged.
     */
    public void LTBaseMultiMediaEnableSpatializer(boolean enable, boolean applyToTeam) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaEnableSpatializer mCharging_Base is NULL!!!");
            return;
        }

        mMultiMedia_Base.LTBaseMultiMediaEnableSpatializer(enable, applyToTeam);
    }

    /**
     * Falls back to false when no delegate is loaded.
     */
    public boolean LTBaseMultiMediaIsEnableSpatializer() {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaIsEnableSpatializer mCharging_Base is NULL!!!");
            return false;
        }

        return mMultiMedia_Base.LTBaseMultiMediaIsEnableSpatializer();
    }

    /**
     * The two ArrayLists go through by reference, so the delegate sees any later change the caller
     * makes to them; without a delegate the method returns 0.
     */
    public int LTBaseMultiMediaSetServerAudioRoute(int Sendtype, ArrayList<String> OpenIDforSend,
                                                   int Recvtype, ArrayList<String> OpenIDforRecv) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaSetServerAudioRoute mCharging_Base is NULL!!!");
            return 0;
        }

        return mMultiMedia_Base.LTBaseMultiMediaSetServerAudioRoute(Sendtype, OpenIDforSend, Recvtype, OpenIDforRecv);
    }

    /**
     * The list passed in is forwarded as the same object, so the delegate can fill it for the
     * caller; it returns 0 without a delegate.
     */
    public int LTBaseMultiMediaGetServerAudioRoute(int RouteType, ArrayList<String> OpenID) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaGetServerAudioRoute mCharging_Base is NULL!!!");
            return 0;
        }

        return mMultiMedia_Base.LTBaseMultiMediaGetServerAudioRoute(RouteType, OpenID);
    }

    /**
     * Falls back to 0 when no delegate is loaded.
     */
    public int LTBaseMultiMediaSetRecvMixStreamCount(int Count) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaSetRecvMixStreamCount mCharging_Base is NULL!!!");
            return 0;
        }

        return mMultiMedia_Base.LTBaseMultiMediaSetRecvMixStreamCount(Count);
    }

    /**
     * The RoomManager methods from here to the end take a target OpenID and return 0 without a
     * delegate, unlike most other int calls here, which return -1.
     */
    public int LTBaseMultiMediaRoomManagerEnableMic(boolean isEnable, String OpenID) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaRoomManagerEnableMic mCharging_Base is NULL!!!");
            return 0;
        }

        return mMultiMedia_Base.LTBaseMultiMediaRoomManagerEnableMic(isEnable, OpenID);
    }

    /**
     * Returns 0 without a delegate.
     */
    public int LTBaseMultiMediaRoomManagerEnableAudioSend(boolean isEnable, String OpenID) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaRoomManagerEnableAudioSend mCharging_Base is NULL!!!");
            return 0;
        }

        return mMultiMedia_Base.LTBaseMultiMediaRoomManagerEnableAudioSend(isEnable, OpenID);
    }

    /**
     * Returns 0 without a delegate.
     */
    public int LTBaseMultiMediaRoomManagerEnableAudioCaptureDevice(boolean isEnable, String OpenID) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaRoomManagerEnableAudioCaptureDevice mCharging_Base is NULL!!!");
            return 0;
        }

        return mMultiMedia_Base.LTBaseMultiMediaRoomManagerEnableAudioCaptureDevice(isEnable, OpenID);
    }

    /**
     * Returns 0 without a delegate.
     */
    public int LTBaseMultiMediaRoomManagerEnableSpeaker(boolean isEnable, String OpenID) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaRoomManagerEnableSpeaker mCharging_Base is NULL!!!");
            return 0;
        }

        return mMultiMedia_Base.LTBaseMultiMediaRoomManagerEnableSpeaker(isEnable, OpenID);
    }

    /**
     * Returns 0 without a delegate.
     */
    public int LTBaseMultiMediaRoomManagerEnableAudioRecv(boolean isEnable, String OpenID) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaRoomManagerEnableAudioRecv mCharging_Base is NULL!!!");
            return 0;
        }

        return mMultiMedia_Base.LTBaseMultiMediaRoomManagerEnableAudioRecv(isEnable, OpenID);
    }

    /**
     * Returns 0 without a delegate.
     */
    public int LTBaseMultiMediaRoomManagerEnableAudioPlayDevice(boolean isEnable, String OpenID) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaRoomManagerEnableAudioPlayDevice mCharging_Base is NULL!!!");
            return 0;
        }

        return mMultiMedia_Base.LTBaseMultiMediaRoomManagerEnableAudioPlayDevice(isEnable, OpenID);
    }

    /**
     * Returns 0 without a delegate, while LTBaseMultiMediaGetMicState falls back to -1.
     */
    public int LTBaseMultiMediaRoomManagerGetMicState(String OpenID) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaRoomManagerGetMicState mCharging_Base is NULL!!!");
            return 0;
        }

        return mMultiMedia_Base.LTBaseMultiMediaRoomManagerGetMicState(OpenID);
    }

    /**
     * Returns 0 without a delegate, while LTBaseMultiMediaGetSpeakerState falls back to -1.
     */
    public int LTBaseMultiMediaRoomManagerGetSpeakerState(String OpenID) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaRoomManagerGetSpeakerState mCharging_Base is NULL!!!");
            return 0;
        }

        return mMultiMedia_Base.LTBaseMultiMediaRoomManagerGetSpeakerState(OpenID);
    }

    /**
     * Returns 0 without a delegate; the boolean and OpenID are forwarded unchanged.
     */
    public int LTBaseMultiMediaRoomManagerForbidUserOperation(boolean isEnable, String OpenID) {
        if(null == mMultiMedia_Base)
        {
            Logs.i("LTMultiMedia", TAG + "--->LTBaseMultiMediaRoomManagerForbidUserOperation mCharging_Base is NULL!!!");
            return 0;
        }

        return mMultiMedia_Base.LTBaseMultiMediaRoomManagerForbidUserOperation(isEnable, OpenID);
    }

}
