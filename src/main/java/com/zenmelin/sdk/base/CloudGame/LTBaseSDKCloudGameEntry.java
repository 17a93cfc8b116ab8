/*
 * Switches the SDK to a cloud-game configuration and silently logs in, reporting the outcome to a
 * caller-supplied listener. LTBaseSDKResetConfigLogin decrypts the game secret, checks five
 * required keys and writes them into the shared LTBaseDataCollector's init data. Before
 * overwriting anything it stores copies of the collector's user and game info. It then reruns
 * network init and logs in with the first stored account. Any failure calls
 * LTBaseSDKCloudGameExit, which reloads local data, reruns init and puts the stored copies back
 * before the listener hears LoginFail.
 */
package com.zenmelin.sdk.base.CloudGame;

import com.bh.sdk.LTGameUserData;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.Listener.LTBaseResetConfigLoginListener;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNetLoginQuick;
import com.zenmelin.sdk.base.account.ui.LTAccountLogin;
import com.zenmelin.sdk.base.account.ui.LTAccountLoginSilence;
import com.zenmelin.sdk.base.bean.LTGameInfo;
import com.zenmelin.sdk.base.bean.LTRoleInfo;
import com.zenmelin.sdk.base.bean.LTUserInfo;
import com.zenmelin.sdk.base.bean.LTUserInfoDatabase;
import com.zenmelin.sdk.base.callback.InitNetCallback;
import com.zenmelin.sdk.base.init.LTInitNet;
import com.zenmelin.sdk.base.statistics.LTStatisticsEntry;
import com.zenmelin.sdk.base.statistics.LTStatisticsMode;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.utils.Log.Logs;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LTBaseSDKCloudGameEntry {

    /**
     * Mode values for ResetSessionId: 0 lets a successful init go on to silent login and a failed
     * init report failure, while 1 only reruns init and ignores its result.
     */
    static final int START_SERVICE_TYPE_ResetCloudGame = 0;
    static final int START_SERVICE_TYPE_ResetLocalData = 1;

    /**
     * volatile lets the unlocked first check in getInstance see a fully constructed object
     * published by another thread.
     */
    private static volatile LTBaseSDKCloudGameEntry instance = null;

    /**
     * Copies of the collector's user info taken by ResetLocalData before the cloud-game values are
     * written, restored by LTBaseSDKCloudGameExit; null until a reset has passed validation.
     */
    private LTUserInfo userInfo;
    /**
     * Game-info counterpart of userInfo, taken and restored at the same points.
     */
    private LTGameInfo mGameInfo;
    private LTAccountLogin mLTAccountLogin;
    /**
     * Replaced on every LTBaseSDKResetConfigLogin call, so only the most recent caller is told the
     * result.
     */
    private LTBaseResetConfigLoginListener mLoginListener;

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static LTBaseSDKCloudGameEntry getInstance() {

        if (instance == null) {
            synchronized (LTBaseSDKCloudGameEntry.class) {
                if (instance == null) {
                    instance = new LTBaseSDKCloudGameEntry();
                }
            }
        }


        return instance;
    }


    /**
     * Must run before any other method here, since it sets the listener and takes the snapshot. An
     * invalid secret fails at once with code 12; otherwise the result arrives later through the
     * init and login callbacks.
     */
    public void LTBaseSDKResetConfigLogin(String gameid, String gameSecret, LTBaseResetConfigLoginListener Listener) {
        mLoginListener = Listener;
        if (ResetLocalData(gameid, gameSecret)) {
            ResetSessionId(START_SERVICE_TYPE_ResetCloudGame);
        } else {
            returnCpCallbackFail(12);
        }
    }


    /**
     * Exit and failure both end here. Because init runs in mode 1, its callbacks start no login
     * and report nothing. Storing deep clones keeps the collector from sharing objects with the
     * snapshot held in this class.
     */
    public void LTBaseSDKCloudGameExit() {
        LTBaseDataCollector.getInstance().parseLocalData();
        ResetSessionId(START_SERVICE_TYPE_ResetLocalData);
        // nothing was saved if ResetLocalData failed before taking the snapshot
        if (userInfo != null) {
            LTBaseDataCollector.getInstance().setUserInfo(userInfo.deepclone());
        }
        if (mGameInfo != null) {
            LTBaseDataCollector.getInstance().setGameInfo(mGameInfo.deepclone());
        }

    }


    /**
     * Returns false on an empty secret, on text that does not parse as JSON, or when any of
     * serviceId, channelId, opid, deviceGroupId or localeId is missing or empty. On those paths
     * neither the snapshot nor the collector is touched.
     */
    private boolean ResetLocalData(String gameid, String gameSecret) {
        if (LTSDKUtils.isEmpty(gameSecret)) {
            Logs.f("LTBaseSDKLog", "ResetLocalData gameSecret=  null");
            return false;
        }
        String res = LTSDKUtils.DecryptByDESFromKey(gameSecret);
        Logs.fi("LTBaseSDKLog", "ResetLocalData gameSecret received");
        try {
            JSONObject resJSon = new JSONObject(res);
            String opid = null;
            String DeviceGroupId = null;
            String LocaleId = null;
            String ServiceId = null;
            String ChannelId = null;
            if (resJSon.has("serviceId")) {
                ServiceId = resJSon.getString("serviceId");
            }
            if (resJSon.has("channelId")) {
                ChannelId = resJSon.getString("channelId");
            }
            if (resJSon.has("opid")) {
                opid = resJSon.getString("opid");
            }
            if (resJSon.has("deviceGroupId")) {
                DeviceGroupId = resJSon.getString("deviceGroupId");
            }
            if (resJSon.has("localeId")) {
                LocaleId = resJSon.getString("localeId");
            }
            // Example: decrypted JSON holding four keys but no localeId leaves LocaleId null, so
            // this returns false and the caller reports code 12.
            if (LTSDKUtils.isEmpty(ServiceId) || LTSDKUtils.isEmpty(opid) || LTSDKUtils.isEmpty(DeviceGroupId) || LTSDKUtils.isEmpty(LocaleId) || LTSDKUtils.isEmpty(ChannelId)) {

                return false;
            }
            Logs.i("LTBaseSDKLog", "111 userInfo = " + LTBaseDataCollector.getInstance().getUserInfo() + " mGameInfo = " + LTBaseDataCollector.getInstance().getGameInfo());
            // The snapshot is taken only after validation and before the setters below, so it
            // always holds the values from before the cloud-game switch.
            userInfo = LTBaseDataCollector.getInstance().getUserInfo().deepclone();
            mGameInfo = LTBaseDataCollector.getInstance().getGameInfo().deepclone();
            Logs.i("LTBaseSDKLog", " userInfo = " + userInfo + " mGameInfo = " + mGameInfo);
            Logs.i("LTBaseSDKLog", " userInfo = " + LTBaseDataCollector.getInstance().getUserInfo() + " mGameInfo = " + LTBaseDataCollector.getInstance().getGameInfo());

            // These writes change the shared init data that the following network init and
            // LoginResponseSuccess read, such as the channel id.
            LTBaseDataCollector.getInstance().getLocalInitData().setOpid(opid);
            LTBaseDataCollector.getInstance().getLocalInitData().setDeviceGroupId(DeviceGroupId);
            LTBaseDataCollector.getInstance().getLocalInitData().setLocaleId(LocaleId);
            LTBaseDataCollector.getInstance().getLocalInitData().setServiceId(ServiceId);
            LTBaseDataCollector.getInstance().getLocalInitData().setChannelId(ChannelId);

            return true;


        } catch (JSONException e) {

            e.printStackTrace();
            return false;
        }


    }

    /**
     * Sends event log 3001 and starts init with the collector's activity. The result arrives
     * asynchronously through the anonymous callback, which reads the captured type.
     */
    private void ResetSessionId(final int type) {

        LTStatisticsEntry.getInstance().sendSdkEventLog("3001", "sdk-init-start", null);
        Logs.i("LTBaseSDKLog", " LTBaseSDKCloudGameEntry  >>  ResetSessionId start  ");
        LTInitNet mInit_Net = new LTInitNet(LTBaseDataCollector.getInstance().getmActivity(), new InitNetCallback() {
            @Override
            public void InitSuccess(int flag) {

                Logs.i("LTBaseSDKLog", " LTBaseSDKCloudGameEntry  >>  InitSuccess  ");
                // Only the cloud-game mode continues to the launch statistic and silent login; a
                // mode-1 success ends here.
                if (type == START_SERVICE_TYPE_ResetCloudGame) {
                    LTStatisticsMode mStatisticsMode = new LTStatisticsMode();
                    mStatisticsMode.sendSDK_LAUCH(LTBaseDataCollector.getInstance().getmActivity());

                    SilenceLogin();

                }


            }

            @Override
            public void InitFail(int flag) {

                Logs.i("LTBaseSDKLog", " LTBaseSDKCloudGameEntry  >>  InitFail flag =  " + flag);

                // Mode-1 failures are dropped, which is why returnCpCallbackFail can call
                // LTBaseSDKCloudGameExit without ending up back in returnCpCallbackFail.
                if (type == START_SERVICE_TYPE_ResetCloudGame) {
                    returnCpCallbackFail(12);
                }
            }
        });

        mInit_Net.startInit(LTInitNet.INIT_NET_INIT);


    }

    /**
     * Uses only the first stored account: a user type of 1 takes the tourist device-id path, and
     * any other type takes credential login. An empty list reports code 12.
     */
    private void SilenceLogin() {

        List<LTUserInfo> mUserList = LTUserInfoDatabase.getUserInfoList(LTBaseDataCollector.getInstance().getmActivity(), false, false);
        Logs.i("LTBaseSDKLog", " mUserList.size = " + mUserList.size());
        if (mUserList.size() > 0) {
            LTUserInfo mUserInfo = mUserList.get(0);

            Logs.i("LTBaseSDKLog", " mUserList.getUserLoginFlag = " + mUserInfo.getUserLoginFlag());

            new LTAccountLogin(LTBaseDataCollector.getInstance().getmActivity());
            if (mUserInfo.getUserType() == 1) {

                TouristAuthNet();

            } else {
                userNameLogin(mUserInfo);
            }


        } else {
            Logs.fi("LTBaseSDKLog", "SilenceLogin   数据错误，失败了。 ");

            returnCpCallbackFail(12);

        }


    }

    /**
     * Tourist accounts authenticate with the device id from LTBaseAccountNetLoginQuick instead of
     * stored credentials.
     */
    private void TouristAuthNet() {
        ////   设备号 游客登录
        String DeviceId = LTBaseAccountNetLoginQuick.GetUserRandomDeviceId(LTBaseDataCollector.getInstance().getmActivity());
        LTAccountLoginSilence mAccount_Login = new LTAccountLoginSilence(LTBaseDataCollector.getInstance().getmActivity(), mLogin_callback);
        mAccount_Login.TouristAuth_SupportPreApi(DeviceId);
    }

    /**
     * A login type starting with accessToken resends the stored name, password and full record.
     * Otherwise the identifier follows the current user type: phone sends the phone number, email
     * sends the email address, and anything else sends the user name.
     */
    private void userNameLogin(LTUserInfo mUserInfo) {
        LTAccountLoginSilence mAccount_Login = new LTAccountLoginSilence(LTBaseDataCollector.getInstance().getmActivity(), mLogin_callback);

        if (mUserInfo.getUserLoginType().startsWith("accessToken")) {

            mAccount_Login.Login_AutoLogin_accessToken_SupportPreApi(mUserInfo.getUserName(), mUserInfo.getUserPwd(), mUserInfo);

        } else {

            if (mUserInfo.getCurrentUserType().equals("phone")) {
                mAccount_Login.LTBase_Login_SupportPreApi(mUserInfo.getUserPhone(), mUserInfo.getUserPwd());
            } else if (mUserInfo.getCurrentUserType().equals("email")) {
                mAccount_Login.LTBase_Login_SupportPreApi(mUserInfo.getUserEmail(), mUserInfo.getUserPwd());
            } else {
                mAccount_Login.LTBase_Login_SupportPreApi(mUserInfo.getUserName(), mUserInfo.getUserPwd());
            }
        }


    }


    /**
     * Shared by both login paths. Each branch clears isExecuteLogin and stops the loading view
     * before reporting, so neither stays set after a silent login ends.
     */
    private LTAccountLoginSilence.Login_callback mLogin_callback = new LTAccountLoginSilence.Login_callback() {
        @Override
        public void LoginSuccess(String tokenId, String userInfo) {
            LTBaseDataCollector.isExecuteLogin = false;
            LTLoading.stop_Loading();
            Logs.i("LTBaseSDKLog", " LTBaseUnionCallBack LoginSuccess tokenId = " + tokenId + " userInfo = " + userInfo);

            // Any role info from before the switch is replaced with an empty LTRoleInfo.
            if (LTBaseDataCollector.getInstance().getRoleInfo() != null) {

                LTBaseDataCollector.getInstance().setRoleInfo(null);
                LTBaseDataCollector.getInstance().setRoleInfo(new LTRoleInfo());

            }

            JSONObject userinfojson = null;
            try {

                userinfojson = new JSONObject(userInfo);

                if (LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("phone")) {

                    String userphone = LTBaseDataCollector.getInstance().getUserInfo().getUserPhone();

                    userinfojson.put("userName", userphone);


                } else if (LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("email")) {
                    String userEmail = LTBaseDataCollector.getInstance().getUserInfo().getUserEmail();

                    userinfojson.put("userName", userEmail);
                }


            } catch (JSONException e) {


                e.printStackTrace();
            }

            LoginResponseSuccess();

        }

        @Override
        public void LoginFail(int code, String message) {
            LTBaseDataCollector.isExecuteLogin = false;
            LTLoading.stop_Loading();
            Logs.fi("LTBaseSDKLog", " LTAccountLoginSilence LoginFail code = " + code + " message = " + message);
            returnCpCallbackFail(12);
        }
    };

    /**
     * Every failure path ends here. The saved state is restored before the listener is told, so
     * the caller sees the pre-switch configuration.
     */
    private void returnCpCallbackFail(int code) {
        LTBaseSDKCloudGameExit();
        if (mLoginListener != null) {
            mLoginListener.LoginFail(12);
        }

    }


    /**
     * Builds the result from collector state after login, not from the callback arguments. The
     * token is the session id from the net init data, and the return JSON is copied only when
     * present. Without a listener nothing happens.
     */
    private void LoginResponseSuccess() {
        Logs.fi("LTBaseSDKLog", " LTAccountLoginSilence LoginResponse  start");
        if (mLoginListener != null) {

            LTGameUserData mGameUserData = new LTGameUserData();
            mGameUserData.setChannelid(LTBaseDataCollector.getInstance().getLocalInitData().getChannelId());
            mGameUserData.setLogintype(LTBaseDataCollector.getInstance().getUserInfo().getUserLoginType());
            mGameUserData.setNickname(LTBaseDataCollector.getInstance().getUserInfo().getUserNick());
            mGameUserData.setHeadimg(LTBaseDataCollector.getInstance().getUserInfo().getUserHeadUrl());
            mGameUserData.setToken(LTBaseDataCollector.getInstance().getNetInitData().getSessionId());
            mGameUserData.setUid(LTBaseDataCollector.getInstance().getUserInfo().getUserID());
            mGameUserData.setUsername(LTBaseDataCollector.getInstance().getUserInfo().getUserName());
            if (LTBaseDataCollector.getInstance().getUserInfo().getUserReturnJson() != null) {
                mGameUserData.setReturnJson(LTBaseDataCollector.getInstance().getUserInfo().getUserReturnJson().toString());
            }


            // uid and token are passed separately and also inside the full LTGameUserData.
            mLoginListener.LoginSuccess(mGameUserData.getUid(), mGameUserData.getToken(), mGameUserData);
        }
    }
}
