/*
 * Obtains a device identifier, first from storage through LTBaseAccountNetLoginQuick and, if none
 * is stored, by asking the server to create a random one. Results come back through
 * getDeviceUniqueId_Callback, and requests retry on failure until three attempts in total have
 * been made. mRetryNum and mCallback live on the instance and are shared by every call and by the
 * network callback.
 */
package com.zenmelin.sdk.base.account;

import android.content.Context;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNet;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNetCreateRandomDeviceId;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNetLoginQuick;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import org.json.JSONObject;

public class LTAccountGetDeviceUniqueId {
    private final static String LOG_TAG = "GetDeviceUniqueId >> ";
    private getDeviceUniqueId_Callback mCallback;
    private LTBaseAccountNetCreateRandomDeviceId mLTBaseAccountNetCreateRandomDeviceId;
    //最大重试次数
    private final static int RetryNum_MAX = 3;

    /**
     * Counts every GetDeviceUniqueId(callback) call, successful or not, and is never reset. Once
     * it reaches three, any later network failure goes straight to getDeviceUniqueIdFail.
     */
    private int mRetryNum = 0;

    public interface getDeviceUniqueId_Callback {
        void getDeviceUniqueId(String DeviceUniqueId);
        void getDeviceUniqueIdFail();
    }

    public LTAccountGetDeviceUniqueId(Context con){
        Logs.i("LTBaseSDKLog", LOG_TAG+"LTAccountGetDeviceUniqueId  init");
        // Field initializers run before this constructor body, so mAccount_Net_callback is already
        // set when it is handed to the request object.
        mLTBaseAccountNetCreateRandomDeviceId = new LTBaseAccountNetCreateRandomDeviceId(con, mAccount_Net_callback);
    }

    /**
     * A stored id wins and is returned synchronously through the callback; only an empty one
     * triggers the asynchronous server request.
     */
    public void GetDeviceUniqueId(getDeviceUniqueId_Callback callback){
        mCallback = callback;

        String DeviceId = ReadDeviceUniqueId();
        Logs.i("LTBaseSDKLog", LOG_TAG +"GetDeviceUniqueId  mRetryNum = " + mRetryNum + " DeviceId = " + DeviceId);
        mRetryNum++;

        if (LTSDKUtils.isEmpty(DeviceId)){
            mLTBaseAccountNetCreateRandomDeviceId.CreateRandomDeviceId();
         }else{
            if (mCallback != null) mCallback.getDeviceUniqueId(DeviceId);
        }

    }

    /**
     * Returns the stored id, or null at once. When it is null it starts a request using the last
     * callback passed in, and the result then arrives only through that callback, or is dropped if
     * none was set.
     */
    public String GetDeviceUniqueId(){

        String DeviceId = ReadDeviceUniqueId();
        if (LTSDKUtils.isEmpty(DeviceId)) GetDeviceUniqueId(mCallback);
        return DeviceId;
    }

    private LTBaseAccountNet.Account_Net_callback mAccount_Net_callback = new LTBaseAccountNet.Account_Net_callback(){

        @Override
        public void Success(String Type, JSONObject Response) {

            // After success, the id read from storage takes precedence; the Type argument is used
            // as the id only when storage is still empty.
            String DeviceId = ReadDeviceUniqueId();
            Logs.i("LTBaseSDKLog", LOG_TAG +"AccountNetSuccess  mRetryNum = " + mRetryNum + " DeviceId = " + DeviceId +" token = "+ Type);
            if (LTSDKUtils.isEmpty(DeviceId)) DeviceId = Type;
            if (mCallback != null) mCallback.getDeviceUniqueId(DeviceId);
        }

        @Override
        public void Fail(int id, String Error) {
            Logs.i("LTBaseSDKLog", LOG_TAG +"AccountNetFail " +"  mRetryNum= "+mRetryNum );
            // Trace: first call makes the count 1, then a failure retries with count 2, a second
            // failure retries with count 3, and a third failure fails because 3 < 3 is false. That
            // is three requests in total.
            if (mRetryNum < RetryNum_MAX){
                GetDeviceUniqueId(mCallback);
            }else{
                if (mCallback != null) mCallback.getDeviceUniqueIdFail();
            }

        }
    };


    static public String ReadDeviceUniqueId(){
        String DeviceUniqueId = LTBaseAccountNetLoginQuick.GetUserRandomDeviceId(LTBaseDataCollector.getInstance().getmActivity());
        // An empty id is normalised to null, so callers need only test for null.
        if (LTSDKUtils.isEmpty(DeviceUniqueId)) DeviceUniqueId = null;
        return DeviceUniqueId;
    }
}
