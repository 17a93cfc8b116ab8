/*
 * Singleton that fetches device ids through a class loaded by name at run time. getDeviceIds
 * stores the caller's AppIdsUpdater, then either creates and attaches that class on first use or
 * reattaches the existing instance to the new Context. Results arrive through setoaidInfo, which
 * forwards them to the stored listener. If loading fails, the listener gets error code -1 with id
 * "0" at once.
 */
package com.zenmelin.sdk.base.utils;

import android.content.Context;

import com.zenmelin.sdk.base.channels.LTBaseInterfaceClass;
import com.zenmelin.sdk.utils.Log.Logs;

public class LTSDKGetOaidInfo {


    private AppIdsUpdater listener;

    /**
     * volatile so the double-checked read in getInstance sees a fully built instance.
     */
    private static volatile LTSDKGetOaidInfo instance = null;

    /**
     * Static, so once creation succeeds the same loaded instance is reused by later calls.
     */
    private static  LTBaseInterfaceClass mOaidInterFace = null;

    private static final String OaidInfoclassName = "com.zenmelin.sdk.base.oaidutils.LTBaseOaidInfo";

    public static LTSDKGetOaidInfo getInstance() {
        //Double-checked locking singleton
        if (instance == null) {
            synchronized (LTSDKGetOaidInfo.class) {
                if (instance == null) {
                    instance = new LTSDKGetOaidInfo();
                }
            }
        }
        return instance;
    }

    /**
     * Get IDs
     *
     * @param cxt
     */
    public void getDeviceIds(Context cxt, AppIdsUpdater appIdsUpdater) {
        Logs.i("LTBaseSDKLog"," LTSDKGetOaidInfo getDeviceIds start");
        // Stored before init so that a load failure can report back to this caller.
        this.listener = appIdsUpdater;
        if(mOaidInterFace == null)
        {
            init(cxt);
        }
        else
        {
            mOaidInterFace.attachBaseContext(cxt);
        }
    }

    private void initgetOaidInfo(){

    }

    public void setoaidInfo(int errorCode, String ids){
        Logs.i("LTBaseSDKLog"," setoaidInfo errorCode :" + errorCode + " ids:"+ids);
        if(listener != null){
            listener.OnIdsAvalid(errorCode,ids);
        }else{
            Logs.fi("LTBaseSDKLog", " listener is null ");
        }
    }

    public void init(Context context) {
        // Cleared first so that after a failed load it stays null and the next getDeviceIds tries
        // again.
        mOaidInterFace = null;
        try {
            Logs.i("LTBaseSDKLog"," init_BaseClass  init+++++++++++++++++++++++++++++");
            mOaidInterFace = (LTBaseInterfaceClass)Class.forName(OaidInfoclassName).newInstance();
            if(mOaidInterFace != null)
            {
                mOaidInterFace.attachBaseContext(context);
            }
        } catch (ClassNotFoundException e) {
            Logs.i("LTBaseSDKLog"," init_BaseClass  ClassNotFoundException, e = " + e);
            if(listener != null){
                listener.OnIdsAvalid(-1,"0");
            }
        } catch (IllegalAccessException e) {
            Logs.i("LTBaseSDKLog"," init_BaseClass  IllegalAccessException, e = " + e);
            if(listener != null){
                listener.OnIdsAvalid(-1,"0");
            }
        } catch (InstantiationException e) {
            Logs.i("LTBaseSDKLog"," init_BaseClass  InstantiationException, e = " + e);
            if(listener != null){
                listener.OnIdsAvalid(-1,"0");
            }
        }
    }

    public interface AppIdsUpdater {
        /**
         * 增加一个回调函数
         * @param oaid
         */
        void OnIdsAvalid(int errorCode, String oaid);
    }

}
