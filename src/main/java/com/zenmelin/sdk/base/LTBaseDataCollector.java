/*
 * Holds the SDK's shared runtime state in one singleton reached through getInstance, and runs the
 * start-up sequence from it. setApplication starts the advertising id and OAID lookups.
 * initBaseData then reads ltgame.cfg, floatingbar.cfg and manifest metadata, collects device
 * details on the main thread and creates the network init object. That object's callback leads
 * into the update check, the optional prompt webview and a queued login or account switch.
 * getNetHeader and getServicecode both read the device map, the user, role and game beans and the
 * init data held here, so these should be filled before requests go out.
 */
package com.zenmelin.sdk.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.bh.sdk.Interface.LTBaseSDK;
import com.zenmelin.sdk.base.Listener.LTBaseAccountBindListener;
import com.zenmelin.sdk.base.Listener.LTBaseExtendListener;
import com.zenmelin.sdk.base.Listener.LTBaseForumListener;
import com.zenmelin.sdk.base.Listener.LTBaseSDKActivityDetilsListener;
import com.zenmelin.sdk.base.Listener.LTBaseSDKListener;
import com.zenmelin.sdk.base.Listener.LTBaseSDKNoticeListener;
import com.zenmelin.sdk.base.Listener.LTBaseUserAgreementListener;
import com.zenmelin.sdk.base.account.LTAccountEntry;
import com.zenmelin.sdk.base.account.LTAccountGetDeviceUniqueId;
import com.zenmelin.sdk.base.account.LTAccountHeartBeat;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNetLoginQuick;
import com.zenmelin.sdk.base.account.net.LTBaseLoginVerify;
import com.zenmelin.sdk.base.account.prompt.LTPromptWebview;
import com.zenmelin.sdk.base.account.ui.LTAccountLogin;
import com.zenmelin.sdk.base.analytics.LTAnalyticsChannelsManage;
import com.zenmelin.sdk.base.bean.LTBaseDeviceInfo;
import com.zenmelin.sdk.base.bean.LTChanelsAuthentiInfo;
import com.zenmelin.sdk.base.bean.LTChargeInfo;
import com.zenmelin.sdk.base.bean.LTGameInfo;
import com.zenmelin.sdk.base.bean.LTGameUpdateInfo;
import com.zenmelin.sdk.base.bean.LTInitDataInfo;
import com.zenmelin.sdk.base.bean.LTInitDataLocalInfo;
import com.zenmelin.sdk.base.bean.LTInitFloatViewInfo;
import com.zenmelin.sdk.base.bean.LTPropInfo;
import com.zenmelin.sdk.base.bean.LTRoleInfo;
import com.zenmelin.sdk.base.bean.LTUserInfo;
import com.zenmelin.sdk.base.c.LTBaseCrashInfo;
import com.zenmelin.sdk.base.callback.InitNetCallback;
import com.zenmelin.sdk.base.callback.LTPreDownloadCallBack;
import com.zenmelin.sdk.base.callback.UpdateCallback;
import com.zenmelin.sdk.base.channels.LTChannelsManage;
import com.zenmelin.sdk.base.init.LTInitNet;
import com.zenmelin.sdk.base.jswebview.LTJsWebviewBase;
import com.zenmelin.sdk.base.nativeNotice.LTBaseNativeNoticeDetiles;
import com.zenmelin.sdk.base.ndklibrary.LTBaseJniHeaderLIbrary;
import com.zenmelin.sdk.base.perdownload.LTBasePerDownPermissionListener;
import com.zenmelin.sdk.base.statistics.LTStatisticsEntry;
import com.zenmelin.sdk.base.statistics.LTStatisticsHeartBeat;
import com.zenmelin.sdk.base.statistics.LTStatisticsSendBackupsLogs;
import com.zenmelin.sdk.base.update.UpdateManager;
import com.zenmelin.sdk.base.utils.LTSDKGetOaidInfo;
import com.zenmelin.sdk.base.utils.LTSDKSPUtil;
import com.zenmelin.sdk.base.utils.LTSDKSystemInfo;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.base.view.LTToast;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.notch.LTHasNotchInScreen;
import com.zenmelin.sdk.utils.phonestate.LTGetAdvertisingIdClient;
import com.zenmelin.sdk.utils.phonestate.LTPhoneState;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import org.apache.commons.codec.binary.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide holder of SDK state: user, role and game info, parsed local config, and the device
 * info map. It also builds request headers and the service code from that state.
 */
public class LTBaseDataCollector {

    /**
     * Cleared here on init failure and when showPromptWebview resumes the queued login or switch.
     */
    public static boolean isExecuteLogin = false;
    public static boolean isIsExecutePay = false;
    public static boolean isZenmeLinOfficial = false;
    private boolean isZenmeLinOfficialLogin = false;

    // 浮动窗口
    public static boolean SDK_FLOATVIEW_MESSAGE_MODE = false;
    public static Boolean SDK_FLOATVIEW_MODE = true;

    /**
     * Written only inside the synchronized block of getInstance. The constructor is public, so
     * other instances can exist alongside it, but the methods here read their state through this
     * one.
     */
    private static volatile LTBaseDataCollector instance = null;
    /**
     * Set by setApplication. It is used for the advertising id lookup, the signing MD5, OAID
     * storage, and the package name in headers and the service code. While it is null, the
     * advertising id and OAID lookups return early.
     */
    private Application mApplication;
    /**
     * Set by setActivity. Most methods reach assets, metadata, SharedPreferences or UI through it,
     * so it must be set before initBaseData, parseLocalData, initMapPhoneInfo or getNetHeader.
     */
    private Activity mActivity;

    /**
     * Double-checked locking. volatile keeps other threads from seeing a half-built instance. Many
     * methods read state through getInstance() instead of this, so only the singleton behaves
     * consistently.
     */
    public static LTBaseDataCollector getInstance() {
        if (instance == null) {
            synchronized (LTBaseDataCollector.class) {
                if (instance == null) {
                    instance = new LTBaseDataCollector();
                }
            }
        }
        return instance;
    }

    // fields
    private LTUserInfo userInfo;
    /**
     * Swapped for a new LTRoleInfo after a successful account switch and by clearCurrentUserInfo,
     * so the role headers stop carrying the previous account's values.
     */
    private LTRoleInfo roleInfo;
    private LTChargeInfo mChargeInfo;
    private LTGameInfo mGameInfo;
    /**
     * Read for the session id, prompt URL, notice and agreement switches, and the id that
     * parseLocalData restores from SharedPreferences. setNetInitData replaces the whole object.
     */
    private LTInitDataInfo netInitData;
    /**
     * Created by initLTNet with the activity and callback of the first call.
     */
    private LTInitNet mLTInitNet;
    /**
     * Filled from ltgame.cfg by parseLocalData. getPcode, getNetHeader and showPromptWebview read
     * it.
     */
    private LTInitDataLocalInfo localInitData;
    /**
     * Unlike the beans the constructor allocates, this stays null until parseLocalFloatViewData
     * runs.
     */
    private LTInitFloatViewInfo localFloatViewInitData;
    /**
     * A new one is created on each initBaseData. onDestroy stops the one held at that time.
     */
    private LTAccountHeartBeat mLTAccountHeartBeat;
    private LTStatisticsHeartBeat mLTStatisticsHeartBeat;
    /**
     * checkOpenPrompt treats a null value as no pending update.
     */
    private LTGameUpdateInfo mUpdateInfo;
    private HashMap<String, LTPropInfo> propsMap;
    private LTBaseSDKListener mLTBaseSDKListener;
    /**
     * A new manager is created each time network init succeeds.
     */
    private UpdateManager mUpdateManager;
    /**
     * getServicecode does not read this field. Its local variable of the same name is a "-"
     * placeholder.
     */
    private String deviceUniqueId;
    private LTBaseExtendListener mLTBaseExtendListener;
    private LTBaseSDKNoticeListener mLTBaseSDKNoticeListener;
    private int GameRoleLoginType;
    /**
     * Holds the running verifier until its completion callback clears it. A new login or switch
     * check replaces it.
     */
    private LTBaseLoginVerify mLoginAuth = null;
    /**
     * Device details keyed by p_info_ names. The constructor allocates it empty and
     * initMapPhoneInfo fills it on the UI thread, so reads before that return null values.
     */
    public HashMap<String, String> mMapPhoneInfo;
    /**
     * Allocated on the first getNetHeader call and reused by every later call.
     */
    public HashMap<String, String> mNetHeaderMap;
    private int currentUserLoginType = 1;// 最新登录类型
    public boolean isOpenloginWebView = false;// 是否开启登录webview
    private LTBaseUserAgreementListener mAgreementListener;
    /**
     * Set by setApplication and again by initBaseData. getNetHeader sends device ids either in
     * plain fields or as encrypted excode, depending on this flag.
     */
    private boolean LTBaseIsOversea;
    /**
     * Taken from the ltbase_OpenGlVER metadata key in initBaseData. It is false before that.
     */
    private boolean isGetOPenVersion;

    private String mRenturnLoginUserInfo;

    /**
     * Replaced on each OpenAvtivtyDetils call, so only the latest request object is held.
     */
    private LTBaseNativeNoticeDetiles mDetiles;
    private boolean isShowAutoLoginUi = true; // 登录页面显示的时间是否需要等待
    private boolean isGuestUpgrade = true;   // 默认开启游客升级。
    private String defaultLocales_language; // 语言
    private String defaultLocales_country; // 国家
    private String UbiDnaId;
    /**
     * Empty or null means no value yet. "0" marks a failed lookup. Background lookup threads write
     * it.
     */
    private String GoogleAdvertisingId;
    /**
     * Both fetch paths share this flag, so only one lookup thread is started at a time.
     */
    private boolean GoogleAdvertisingIdGetIng = false;
    /**
     * Restored from the SharedPreferences key LTBASESAVEOAID by getOaid. Otherwise setmOaid fills
     * it when the asynchronous lookup answers.
     */
    private String Oaid;
    /**
     * Cached signing MD5. Once it is non-empty, getApkSignMD5 returns it without recomputing.
     */
    private String apkSignInfo;
    private String apkFileMd5;
    /**
     * While this is null, initBaseData may apply the default locale from metadata.
     */
    private Locale mUserLocale;
    /**
     * Sent as the houstonDeviceId header.
     */
    private String mHoustonDevicesId;
    private LTChanelsAuthentiInfo mLTChanelsAuthentiInfo;
    private boolean isCurrentCloudGame;
    public LTJsWebviewBase mLTJsWebviewBase;
    public boolean isChannelsInitSuccess;
    /**
     * Set to true only in the update-check success callback. Nothing in this class resets it.
     */
    public boolean isBaseNetInitSuccess;
    /**
     * Loaded from SharedPreferences in initBaseData. It goes into both the header and the service
     * code.
     */
    private String appsflyerid;
    /**
     * Also loaded in initBaseData. It appears only in the service code, not in the header.
     */
    private String adjustadid;

    // 用户协议是否已经回调过
    private boolean isCallBackAgreement = false;
    /**
     * Comes from metadata ltbase_isRepeatAgreementCallBack. When true, stored agreement data is
     * reported once per process even if no agreement needs showing, from both InitFail and
     * isOpenAgreement.
     */
    private boolean isRepeatAgreementCallBack = false;
    /**
     * Cached after the first SharedPreferences read by getBytesHumeChannelID.
     */
    private String mHumeChannelID;
    // cp 提交扩展信息
    private HashMap<String,String> mHreaderDataEx ;
    // 账号绑定回调
    private LTBaseAccountBindListener mLTBaseAccountBindListener;
    // 预下载回调
    private LTPreDownloadCallBack mLTPreDownloadCallBack;
    // 预下载权限回调
    private LTBasePerDownPermissionListener mLTBasePerDownPermissionListener;

    private LTBaseForumListener mLTBaseForumListener ;
    public boolean isopenLogforprop ;

    /**
     * Allocates the beans and maps so the getters return non-null before any init has run.
     */
    public LTBaseDataCollector() {
        mHreaderDataEx = new HashMap<>();
        // mLoadSdkChannels is declared near the end of the class. It is allocated here so that
        // addChannelsSDK, removeChannelsSDK and checkChannelsSDK work before any init.
        mLoadSdkChannels = new HashMap<>();
        userInfo = new LTUserInfo();
        roleInfo = new LTRoleInfo();
        mGameInfo = new LTGameInfo();
        localInitData = new LTInitDataLocalInfo();
        propsMap = new HashMap<>();
        netInitData = new LTInitDataInfo();
        mMapPhoneInfo = new HashMap<>();
    }

    /// 初始化 LTNet
    public void initLTNet() {
        // Created once; mActivity must already be set because it is passed in with the init
        // callback.
        if (mLTInitNet == null) {
            mLTInitNet = new LTInitNet(mActivity, mInitNetCallback);
        }
    }

    // 前置解析
    public void initBaseDataparseLocal() {
        // Lighter start path. It parses ltgame.cfg and floatingbar.cfg and creates the init
        // object, but skips the root check, device map, metadata flags, heartbeat and
        // SharedPreferences ids that initBaseData handles.
        parseLocalData();
        initLTNet();
        parseLocalFloatViewData();
    }

    /// 初始化游戏数据
    public void initBaseData() {
        // parseLocalData runs first, so JNI init and localInitData are in place before the init
        // object is created.
        parseLocalData();
        // Raw root-check string. It is kept as is for the deviceExtend header.
        DeviceRootedInfo = LTSDKSystemInfo.isDeviceRooted();
        // Reset before the check, so a repeated init that no longer finds "1" does not keep an
        // earlier "1".
        isDeviceRooted = "0";
        // Any "1" anywhere in the raw root string marks the device rooted. isDeviceRooted is
        // always "0" or "1", and the raw string is also reported in deviceExtend.
        if(DeviceRootedInfo.contains("1")){
            isDeviceRooted = "1";
        }
        // The object is created only on the first call, so a second initBaseData reuses the one
        // built with the first activity.
        initLTNet();
        // Re-reads the flag from activity metadata, overwriting the value setApplication stored.
        // getApplicationInfoBoolean returns null on failure, and that null is unboxed here.
        LTBaseIsOversea = getApplicationInfoBoolean("LTBaseIsOversea");

        // 设备信息在主线程上获取
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Android runs runOnUiThread work at once when already on the UI thread, and posts
                // it otherwise. When initBaseData is called off the UI thread, the map may still
                // be unfilled when this method returns.
                initMapPhoneInfo();
            }
        });
        ApplicationInfo Info = null;
        try {
            // 128 即 PackageManager.GET_META_DATA
            Info = LTBaseDataCollector.getInstance().getmActivity().getPackageManager().getApplicationInfo(LTBaseDataCollector.getInstance().getmActivity().getPackageName(), 128);
            // Expects the manifest to declare meta-data, since metaData is used without a check
            // and only NameNotFoundException is handled.
            isGetOPenVersion = Info.metaData.getBoolean("ltbase_OpenGlVER", false);
            isShowAutoLoginUi = Info.metaData.getBoolean("ltbase_showloginloading", true);
            isGuestUpgrade = Info.metaData.getBoolean("ltbase_isguestupgrade", true);
            defaultLocales_language = Info.metaData.getString("ltbase_Default_Locals_language", "");
            defaultLocales_country = Info.metaData.getString("ltbase_Default_Locals_country", "");
            // Kept in step with setShowAutoLoginUi, which sets Wait_time the same way.
            if (!isShowAutoLoginUi){
                LTAccountLogin.Wait_time = 0; // 不需要登录回弹 时间
            }else {
                LTAccountLogin.Wait_time= LTBaseConstant.AccountLogin_Auth_Wait_time; // 需要登录回弹时间
            }
            // 配置了默认语言且没有设置过用户语言时，切换为配置的语言
            if (!LTSDKUtils.isEmpty(defaultLocales_language) && getInstance().getmUserLocale() == null){
                // The locale is built from the configured language and country. With an empty
                // country, a language such as "en" gives a locale with no region.
                LTBaseSDK.getInstance(getInstance().getmActivity()).LTBaseUpdateLocale(new Locale(defaultLocales_language,defaultLocales_country));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Runs after the metadata flags, so a missing floatingbar.cfg only turns the float view
        // off without affecting the flags read above.
        parseLocalFloatViewData();
        // Notch parameters are measured from the current activity.
        LTHasNotchInScreen.getInstance().getNotchParams(mActivity);
        mLTAccountHeartBeat = new LTAccountHeartBeat();
        // Read once per init. Later changes to these SP keys are not seen until the next
        // initBaseData. Missing values are empty strings.
        appsflyerid = (String) LTSDKSPUtil.get(mActivity,"ltbase_sp_appsflyer_id_Key","");
        adjustadid = (String) LTSDKSPUtil.get(mActivity,"ltbase_sp_adjustadid_id_Key","");
        // 是否需要重复回调用户协议，默认 false
        isRepeatAgreementCallBack = (boolean) LTSDKUtils.getApplicationInfoMetaData(mActivity,"ltbase_isRepeatAgreementCallBack",false);
    }

    /**
     * Passed to LTInitNet in initLTNet. The flag says whether the init was started for a login
     * (INIT_NET_LOGIN), and both outcomes branch on it.
     */
    private InitNetCallback mInitNetCallback = new InitNetCallback() {

        @Override
        public void InitFail(int flag) {
            Logs.i("LTBaseSDKLog", " mInitNetCallback InitFail = " + flag);
            // 用户协议如果配置了重复回调
            if (isRepeatAgreementCallBack){
                // 获取协议数据
                String privacyDataStr = (String) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(), "sp_agreement_data_Key", "");
                if (LTSDKUtils.isEmpty(privacyDataStr)) {
                    // 意味着没打开过。
                    LTBaseUnionCallBack.AgreementListener(false, false, new JSONObject());
                } else {
                    // 已经回调过了就不需要回调了。
                    if (!isCallBackAgreement) {
                        JSONObject privacyData = null;
                        try {
                            if (!LTSDKUtils.isEmpty(privacyDataStr)) {
                                privacyData = new JSONObject(privacyDataStr);
                            } else {
                                privacyData = new JSONObject();
                            }
                            // 触发一次，触发之后就不需要再触发了。
                            isCallBackAgreement = true;
                            LTBaseUnionCallBack.AgreementListener(false, true, privacyData);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
            // A login-triggered init that fails clears isExecuteLogin and reports login failure
            // with code 9; any other failed init only stops the loading spinner.
            if (flag == LTInitNet.INIT_NET_LOGIN) {
                isExecuteLogin = false;
                Logs.f("LTBaseSDKLog", " 初始化失败了。。。。。。。");
					LTBaseUnionCallBack.LoginFail(9,LTRhelperUtil.getString(mActivity,"ltbase_LoginFail_Login_Error"));
            }else{
                // No login flow will take over here, so the spinner has to be stopped directly.
                LTLoading.stop_Loading();
            }
        }

        @Override
        public void InitSuccess(int flag) {
            Logs.i("LTBaseSDKLog", " mInitNetCallback InitSuccess = " + flag);
            // Both the login and non-login flags go through the same success chain. Only the login
            // step inside InitCallbackSuccess depends on the flag.
            InitCallbackSuccess(flag);
        }
    };

    /**
     * Order matters here: update check, channel reorder and device id fetch come first, then a
     * login-triggered init continues into login, and backed-up statistics logs are re-sent last.
     */
    private void InitCallbackSuccess(int flag) {
        initUpdateManager();
        LTChannelsManage.getInstance().Channel_ReplaceOrder();
        // Requests the device unique id with the current activity. It runs on every successful
        // init, before any login continues.
        new LTAccountGetDeviceUniqueId(getInstance().getmActivity()).GetDeviceUniqueId();
        // 登录的话 就不需要走  LTLoading。stopLoading 了。 因为再登录中会 执行  ui_showSplash 然后进行回弹
        if (flag == LTInitNet.INIT_NET_LOGIN){
            LTAccountEntry.getInstance().LTAccountLogin();
        }
        // 重新上报备份的日志
        new LTStatisticsSendBackupsLogs(getInstance().getmActivity()).ReSendLogs();
    }

    /**
     * isBaseNetInitSuccess becomes true only when the update check reports success; the prompt
     * flow follows from there.
     */
    private void initUpdateManager() {
        Logs.i("LTBaseSDKLog", " initUpdateManager start");
        LTStatisticsEntry.getInstance().sendSdkEventLog("3003", "sdk-update-start",null);
        // Only Success is handled here, so the prompt flow and isBaseNetInitSuccess start only
        // when the update manager calls it.
        mUpdateManager = new UpdateManager(mActivity, new UpdateCallback() {
            @Override
            public void Success(int UpdateFlag) {
                Logs.i("LTBaseSDKLog", " initUpdateManager Success UpdateFlag:" + UpdateFlag);
                // Written through getInstance, so the flag lands on the singleton even if this
                // runs on another instance.
                getInstance().isBaseNetInitSuccess = true;
                showPromptWebview();
            }
        });
        mUpdateManager.checkUpdate();
    }

    /**
     * A delay of 0 shows the prompt at once. Otherwise the prompt is posted on the main looper
     * after the delay and skipped if one was already started meanwhile. With nothing to show, a
     * queued login (flow 1) or switch (flow 2) resumes. Any other flow value only clears
     * isExecuteLogin.
     */
    private void showPromptWebview() {
        Logs.i("LTBaseSDKLog", " showPromptWebview start    ");
        if (checkOpenPrompt()) {
            if (getInstance().getLocalInitData().getPromptNotiDelayed() == 0) {
                LTPromptWebview mLTPromptWebview = new LTPromptWebview(getInstance().getmActivity());
                mLTPromptWebview.show_webview(getInstance().getNetInitData().getAccountPromptUrl());
            } else {
                // The main looper is used so the webview is created on the UI thread even if this
                // callback arrives on another thread.
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Logs.i("LTBaseSDKLog", " 开始执行 执行公告接口 ");
                        if (LTPromptWebview.ISPromptstart) {
                            return;
                        }
                        LTPromptWebview mLTPromptWebview = new LTPromptWebview(getInstance().getmActivity());
                        mLTPromptWebview.show_webview(getInstance().getNetInitData().getAccountPromptUrl());
                    }
                }, getInstance().getLocalInitData().getPromptNotiDelayed());//延迟时间
            }
        } else {
            Logs.i("LTBaseSDKLog", " showPromptWebview  没有需要弹出提示，LTPromptWebview.ISPromptPostFlow：" + LTPromptWebview.ISPromptPostFlow + " isExecuteLogin:" + isExecuteLogin);
            // Cleared first, so this path resumes the queued action at most once.
            if (isExecuteLogin) {
                isExecuteLogin = false;
                switch (LTPromptWebview.ISPromptPostFlow) {
                    case 1:
                        // ISPromptOver is set before the call, so it is already true when the
                        // login or switch runs.
                        LTPromptWebview.ISPromptOver = true;
                        LTAccountEntry.getInstance().LTAccountLogin();
                        break;
                    case 2:
                        LTPromptWebview.ISPromptOver = true;
                        LTAccountEntry.getInstance().LTAccountSwitchAccount();
                        break;
                }
            }
        }
    }

    /**
     * Synchronized because every request rebuilds this one shared map. The same map object is
     * returned each time, so the next call overwrites what an earlier caller holds; copy it if it
     * must stay stable. Keys from earlier calls that are not set again stay in the map.
     * Content-Type is removed so a value left by an earlier request is not carried over.
     */
    public synchronized HashMap<String, String> getNetHeader() {
        if (mNetHeaderMap == null) {
            mNetHeaderMap = new HashMap<String, String>();
        }
        if (mNetHeaderMap.containsKey("Content-Type")) {
            mNetHeaderMap.remove("Content-Type");
        }
        // Format "sdkVersion|gameVersion|resVersion", for example "x|1.2.0|35".
        String version = LTSDKUtils.getHeaderValue(LTBaseConstant.SDKVER) + "|" + LTSDKUtils.getHeaderValue(getInstance().getGameInfo().getGameVersion()) + "|" + LTSDKUtils.getHeaderValue(getInstance().getGameInfo().getGameResVersion());

        mNetHeaderMap.put("version", version);

        // Timestamp, nonce and signature each read the clock separately, so their millisecond
        // values can differ slightly.
        String requestTimeStamp = String.valueOf(LTSDKUtils.getTimeInMillis());

        // A fresh random UUID is passed on each call, so two calls in the same millisecond still
        // give the native nonce different input.
        String requestNonce = LTBaseJniHeaderLIbrary.getNonce(LTBaseConstant.SDKVER, String.valueOf(LTSDKUtils.getTimeInMillis()), UUID.randomUUID().toString());

        // The signature is computed in native code from the app assets and the time.
        // parseLocalData calls jniInit with the same assets.
        String requestSignature = LTBaseJniHeaderLIbrary.getReqSign(getInstance().mActivity.getAssets(), String.valueOf(LTSDKUtils.getTimeInMillis()),System.currentTimeMillis());

        mNetHeaderMap.put("requestTimeStamp", requestTimeStamp);
        mNetHeaderMap.put("requestNonce", requestNonce);
        mNetHeaderMap.put("requestSignature", requestSignature);

        mNetHeaderMap.put("oService", LTSDKUtils.getHeaderValue(getInstance().getLocalInitData().getServiceId()));
        mNetHeaderMap.put("oChannel", LTSDKUtils.getHeaderValue(getInstance().getLocalInitData().getChannelId()));
        mNetHeaderMap.put("opid", LTSDKUtils.getHeaderValue(getInstance().getLocalInitData().getOpid()));
        // workNetType takes p_info_devicetype from the device map, while networkSubType is queried
        // fresh on each call.
        mNetHeaderMap.put("workNetType", LTSDKUtils.getHeaderValue(mMapPhoneInfo.get("p_info_devicetype")));
        mNetHeaderMap.put("networkSubType", String.valueOf(LTSDKUtils.getNetWorkSubType(mActivity)));
        // User id, user name, phone and email are Base64-encoded before the header wrapper, so an
        // empty field is encoded first and only then wrapped.
        mNetHeaderMap.put("oUser", LTSDKUtils.getHeaderValue(LTSDKUtils.base64encode(getInstance().getUserInfo().getUserID())));
        mNetHeaderMap.put("useridV1", LTSDKUtils.getHeaderValue(LTSDKUtils.base64encode(getInstance().getUserInfo().getUserID_V1())));
        mNetHeaderMap.put("useridV2", LTSDKUtils.getHeaderValue(LTSDKUtils.base64encode(getInstance().getUserInfo().getUserID_V2())));
        mNetHeaderMap.put("palmId", "0"); // 0
        mNetHeaderMap.put("oRole", LTSDKUtils.getHeaderValue(getInstance().getRoleInfo().getPlayerid()));
        mNetHeaderMap.put("oServer", LTSDKUtils.getHeaderValue(getInstance().getRoleInfo().getServerid()));
        mNetHeaderMap.put("roleLevel", LTSDKUtils.getHeaderValue(getInstance().getRoleInfo().getRolelevel()));
        mNetHeaderMap.put("roleVipLevel", LTSDKUtils.getHeaderValue(getInstance().getRoleInfo().getViplevel()));
        mNetHeaderMap.put("actionId", "0"); // 0
        mNetHeaderMap.put("gameType", "0"); // 0
        mNetHeaderMap.put("deviceGroupId", LTSDKUtils.getHeaderValue(getInstance().getLocalInitData().getDeviceGroupId()));
        mNetHeaderMap.put("localeId", LTSDKUtils.getHeaderValue(getInstance().getLocalInitData().getLocaleId()));
        mNetHeaderMap.put("deviceSerial", LTSDKUtils.getHeaderValue(mMapPhoneInfo.get("p_info_serial")));
        // The session id goes in raw here, and oToken carries the same session id Base64-encoded.
        mNetHeaderMap.put("sessionId", LTSDKUtils.getHeaderValue(getInstance().getNetInitData().getSessionId()));
        mNetHeaderMap.put("oToken", LTSDKUtils.getHeaderValue(LTSDKUtils.base64encode(getInstance().getNetInitData().getSessionId())));
        mNetHeaderMap.put("userName", LTSDKUtils.getHeaderValue(LTSDKUtils.base64encode(getInstance().getUserInfo().getUserName())));
        mNetHeaderMap.put("User-Agent", LTSDKUtils.getHeaderValue(mMapPhoneInfo.get("p_info_ua")));
        mNetHeaderMap.put("advertising_id", LTSDKUtils.getHeaderValue(mMapPhoneInfo.get("p_info_adid")));
        // Read on every call through the quick-login class, not from the deviceUniqueId field.
        String deviceId =  LTBaseAccountNetLoginQuick.GetUserRandomDeviceId(LTBaseDataCollector.getInstance().getmActivity());
        mNetHeaderMap.put("deviceUniqueID", LTSDKUtils.getHeaderValue(deviceId));
        mNetHeaderMap.put("userPhone", LTSDKUtils.getHeaderValue(LTSDKUtils.base64encode(getInstance().getUserInfo().getUserPhone())));
        mNetHeaderMap.put("userEmail", LTSDKUtils.getHeaderValue(LTSDKUtils.base64encode(getInstance().getUserInfo().getUserEmail())));
        mNetHeaderMap.put("deviceIDFV", "0");
        // Raw map values go in without getHeaderValue, so they are null until initMapPhoneInfo has
        // run; HashMap accepts null values.
        mNetHeaderMap.put("cpuInfo", mMapPhoneInfo.get("p_info_cpuinfo"));

        mNetHeaderMap.put("apkMd5", LTSDKUtils.getHeaderValue(LTSDKUtils.base64encode(getApkFileMd5())));
        mNetHeaderMap.put("signKey", LTSDKUtils.getHeaderValue(LTSDKUtils.base64encode(mMapPhoneInfo.get("p_info_apksignkey"))));
        mNetHeaderMap.put("ISEmulator", mMapPhoneInfo.get("p_info_isemulator"));
        mNetHeaderMap.put("logDeviceId", LTSDKUtils.getLogDeviceId(mActivity));
        mNetHeaderMap.put("gpuinfo", LTBaseConstant.GetHeaderpuInfo());
        mNetHeaderMap.put("phoneinfojson", mMapPhoneInfo.get("p_info_phoneinfojson")); // 手机信息json
        // The olanguage key is always sent. An empty resource string sends getHeaderValue of an
        // empty string.
        if (LTSDKUtils.isEmpty(getHeaderUserLocale())){
            mNetHeaderMap.put("olanguage", LTSDKUtils.getHeaderValue(""));
        }else {
            mNetHeaderMap.put("olanguage", LTSDKUtils.getHeaderValue(getHeaderUserLocale()));
        }
        mNetHeaderMap.put("olocalcode",LTSDKUtils.getHeaderValue(LTSDKUtils.getLocale()));
        mNetHeaderMap.put("houstonDeviceId", LTSDKUtils.getHeaderValue(getmHoustonDevicesId()));
        mNetHeaderMap.put("oaid", LTSDKUtils.getHeaderValue(getmOaid()));
        mNetHeaderMap.put("appsflyerid",LTSDKUtils.getHeaderValue(appsflyerid));
        mNetHeaderMap.put("deviceOAID", LTSDKUtils.getHeaderValue(getmOaid()));
        mNetHeaderMap.put("cpuabi", mMapPhoneInfo.get("p_info_cpuabi"));
        mNetHeaderMap.put("cpuabilist",mMapPhoneInfo.get("p_info_cpuabilist"));
        // Put raw, without getHeaderValue, so whatever the game info holds, null included, goes
        // into the map.
        mNetHeaderMap.put("gameVersionCode",getInstance().getGameInfo().getGameVersionCode());
        // Overseas builds send device ids in plain header fields. Other builds send placeholders
        // plus excode, the DES-encrypted form of the same four values.
        if (LTBaseIsOversea) {
            mNetHeaderMap.put("oUa", getOriginalOuaID());
            // Format "mac|0|0".
            String device = LTSDKUtils.getHeaderValue(mMapPhoneInfo.get("p_info_mac")) +"|0"+ "|0";
            mNetHeaderMap.put("device", device);
            mNetHeaderMap.put("deviceIM", LTSDKUtils.getHeaderValue(mMapPhoneInfo.get("p_info_imei")));
            mNetHeaderMap.put("deviceAndroidId", LTSDKUtils.getHeaderValue(mMapPhoneInfo.get("p_info_androidid")));
        } else {

            mNetHeaderMap.put("oUa", "");
            mNetHeaderMap.put("deviceIM", "");
            mNetHeaderMap.put("deviceAndroidId", "0");
            mNetHeaderMap.put("device", "0|0|0");
            // sdkheaderversion and excode are put only on this branch. Because the map is reused,
            // both stay from earlier calls if LTBaseIsOversea later becomes true.
            mNetHeaderMap.put("sdkheaderversion", "2.0");
            String excode = LTSDKUtils.getHeaderValue(mMapPhoneInfo.get("p_info_excode"));
            mNetHeaderMap.put("excode", excode);

        }
        String humid =  getBytesHumeChannelID();
        // The SP default is the literal string "null", which is turned into an empty header value
        // here.
        if (humid.equals("null")){
            humid = "";
        }
        mNetHeaderMap.put("bytesHumeChannelID", humid); // 字节跳动 HumeChannelID
        // 设备是否 root 以及是否开启了开发者模式
        String isOpenDeveloper = LTSDKSystemInfo.isOpenDeveloper(getInstance().getmActivity()) ? "1":"0";
        // Format "rooted|developer|raw". For example "1|0|" followed by the raw root string.
        // isDeviceRooted stays "0" until initBaseData has run.
        mNetHeaderMap.put("deviceExtend",isDeviceRooted + "|" + isOpenDeveloper + "|" + DeviceRootedInfo);
        // Raw value restored from SharedPreferences in parseLocalData, not passed through
        // getHeaderValue.
        mNetHeaderMap.put("ZenmeLinID",getInstance().getNetInitData().getZenmelinId());
        // Dereferences getApplication(), so setApplication must have run before any header is
        // built.
        mNetHeaderMap.put("PackageName",LTBaseDataCollector.getInstance().getApplication().getPackageName()); // 包名也进行上报
        // 最后进行 cp扩充上报
        if (mHreaderDataEx != null) {
            Iterator<Map.Entry<String, String>> iterator = mHreaderDataEx.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey(); // 获取键
                String value = entry.getValue(); // 获取值
                mNetHeaderMap.put(key,value);
            }
        }
        return mNetHeaderMap;
    }

    public Activity getmActivity() {
        return mActivity;
    }

    /**
     * Replacing the activity does not rebuild the init object, which keeps the activity it was
     * created with.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Raw root-check string, null until initBaseData runs. In deviceExtend a null shows as the
     * text "null".
     */
    private String DeviceRootedInfo;
    /**
     * Derived from DeviceRootedInfo in initBaseData. setDeviceRootedInfo does not update it.
     */
    private String isDeviceRooted = "0";
    /**
     * Needs setActivity first. Calling it again overwrites every key. p_info_adid may be filled
     * later by the background thread.
     */
    public void initMapPhoneInfo() {
        Logs.fi("LTBaseSDKLog", " initMapPhoneInfo statr ");
        if (mMapPhoneInfo == null) {
            mMapPhoneInfo = new HashMap<String, String>();
        }
        // The MAC is read once and used both for p_info_mac and the encrypted device part, so the
        // two always match.
        String devMac = LTPhoneState.getInstance().getMacAddress(mActivity);
        String screenSize = getScreenSize();
        // Falls back to LTPhoneState when the real-metrics size is empty.
        if (LTSDKUtils.isEmpty(screenSize)){
            screenSize = LTPhoneState.getInstance().getScreenSize(getInstance().getmActivity());
        }
        mMapPhoneInfo.put("p_info_imei", LTPhoneState.getInstance().getIM(mActivity));
        mMapPhoneInfo.put("p_info_mac", devMac);
        mMapPhoneInfo.put("p_info_ua", LTPhoneState.getInstance().getPhoneUA(mActivity));
        mMapPhoneInfo.put("p_info_brand", LTPhoneState.getInstance().getPhoneBrand());
        mMapPhoneInfo.put("p_info_model", LTPhoneState.getInstance().getPhoneModel());
        mMapPhoneInfo.put("p_info_screensize",screenSize);
        mMapPhoneInfo.put("p_info_serial", LTPhoneState.getInstance().getSerial());
        mMapPhoneInfo.put("p_info_androidid", LTPhoneState.getInstance().getAndroidId(mActivity));
        mMapPhoneInfo.put("p_info_androidversion", LTPhoneState.getInstance().getAndroidVersion());
        mMapPhoneInfo.put("p_info_firmwareos", LTPhoneState.getInstance().getFirmwareOS());
        mMapPhoneInfo.put("p_info_udid", LTPhoneState.getInstance().getDeviceUdid(mActivity));
        mMapPhoneInfo.put("p_info_cpuinfo", LTBaseConstant.GetHeaderCpuInfo());
        mMapPhoneInfo.put("p_info_simtype", LTPhoneState.getInstance().getSimType(mActivity));
        mMapPhoneInfo.put("p_info_phonenum", LTPhoneState.getInstance().getMobile(mActivity));
        mMapPhoneInfo.put("p_info_devicetype", LTPhoneState.getInstance().getDeviceType(mActivity));
        // Stored as "1" or "0", the form getNetHeader copies into ISEmulator.
        mMapPhoneInfo.put("p_info_isemulator", LTSDKUtils.isEmulator(mActivity) ? "1" : "0");
        mMapPhoneInfo.put("p_info_phoneinfojson",LTPhoneState.getInstance().getPhoneInfo());
        mMapPhoneInfo.put("p_info_apkmd5", getApkFileMD5Thread());
        // Reuses the signing MD5 cached by setApplication when it was already computed.
        mMapPhoneInfo.put("p_info_apksignkey", getApkSignMD5());
        mMapPhoneInfo.put("p_info_cpuabi", LTBaseCrashInfo.getInstance(mActivity).GetCpuABI());
        mMapPhoneInfo.put("p_info_cpuabilist", LTSDKUtils.GetCpuABIList());
        // 加密后按 device|oUa|deviceIM|deviceAndroidId 拼接
        String deviceEn = LTSDKUtils.EncryptToDESFromKey("device:" + LTSDKUtils.getHeaderValue(devMac) +"|0"+ "|0");
        // getOriginalOuaID reads model, firmware, screen, udid, sim type, phone number and brand
        // from the map, so it must run after those puts.
        String oUa = getOriginalOuaID();
        // Each part is prefixed with its header name before DES encryption. For example, the
        // Android id part encrypts "deviceAndroidId:" followed by the id.
        String ouaEn = LTSDKUtils.EncryptToDESFromKey("oUa:" + oUa);
        String deviceIMEn = LTSDKUtils.EncryptToDESFromKey("deviceIM:" + LTSDKUtils.getHeaderValue(mMapPhoneInfo.get("p_info_imei")));
        String deviceAndroidIdEn = LTSDKUtils.EncryptToDESFromKey("deviceAndroidId:" + LTSDKUtils.getHeaderValue(mMapPhoneInfo.get("p_info_androidid")));
        // Four encrypted parts joined with "|". The non-overseas branch of getNetHeader sends this
        // as excode.
        mMapPhoneInfo.put("p_info_excode", deviceEn + "|" + ouaEn + "|" + deviceIMEn + "|" + deviceAndroidIdEn);

        // The advertising id is fetched only once: skipped when a value is already known or a
        // fetch is in progress. A failure stores "0", which is non-empty, so no later call
        // retries. The else branch also runs while the fetch started by setApplication is still in
        // flight and writes the current value, null before the first result.
        if (LTSDKUtils.isEmpty(GoogleAdvertisingId) && !GoogleAdvertisingIdGetIng) {
            Logs.fi("LTBaseSDKLog", " getGoogleAdvertisingId 判断是不是华为");
            GoogleAdvertisingIdGetIng = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Blocking lookup using the activity as context. Unlike
                        // getGoogleAdvertisingId, this path writes the result straight into the
                        // map.
                        LTGetAdvertisingIdClient.AdInfo adInfo = LTGetAdvertisingIdClient.getAdvertisingIdInfo(mActivity);
                        String advertisingId = adInfo.getId();
                        Logs.i("LTBaseSDKLog", "advertisingId" + advertisingId);
                        mMapPhoneInfo.put("p_info_adid", advertisingId);
                        GoogleAdvertisingId = advertisingId;
                    } catch (Exception e) {
                        Logs.i("LTBaseSDKLog", "advertisingId GoogleAd Exception" + e.getMessage());
                        GoogleAdvertisingId = "0";
                    }
                    // Runs after the try/catch, so the in-progress flag clears on success and on
                    // failure alike.
                    GoogleAdvertisingIdGetIng = false;
                }
            }).start();
        } else {
            Logs.i("LTBaseSDKLog", " initMapPhoneInfo GoogleAdvertisingId" + GoogleAdvertisingId);
            mMapPhoneInfo.put("p_info_adid",  GoogleAdvertisingId);
        }
        Logs.fi("LTBaseSDKLog", " initMapPhoneInfo end ");
    }

    /**
     * Eight "|"-separated fields: 0|model|firmware|screen|udid|simtype|base64(phone)|brand. Shared
     * by the overseas oUa header and the encrypted excode.
     */
    public String getOriginalOuaID(){
        // Only the phone number is Base64-encoded. Every field then passes through getHeaderValue,
        // so a missing map value still keeps its slot.
        String oUa = "0" + "|" + LTSDKUtils.getHeaderValue(mMapPhoneInfo.get("p_info_model")) + "|" + LTSDKUtils.getHeaderValue(mMapPhoneInfo.get("p_info_firmwareos")) + "|" + LTSDKUtils.getHeaderValue(mMapPhoneInfo.get("p_info_screensize")) + "|" + LTSDKUtils.getHeaderValue(mMapPhoneInfo.get("p_info_udid")) + "|" + LTSDKUtils.getHeaderValue(mMapPhoneInfo.get("p_info_simtype")) + "|" + LTSDKUtils.getHeaderValue(LTSDKUtils.base64encode(mMapPhoneInfo.get("p_info_phonenum"))) + "|" + LTSDKUtils.getHeaderValue(mMapPhoneInfo.get("p_info_brand"));
        return oUa;
    }

    /**
     * getRealMetrics needs API 17. It reports the full display including system bars, for example
     * "1080*2400", unlike getCurrentDeviceInfo, which uses resource metrics.
     */
    @TargetApi(17)
    public  String getScreenSize() {
        Logs.i("LTBaseSDKLog", " getScreenSize ScreenSize: start");
        DisplayMetrics metrics = new DisplayMetrics();
        getInstance().getmActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // 以像素为单位的绝对宽度
        int widthPixels = metrics.widthPixels;
        // 以像素为单位的绝对高度
        int heightPixels = metrics.heightPixels;
        Logs.i("LTBaseSDKLog", " getScreenSize ScreenSize widthPixels :" + widthPixels + "  heightPixels:" + heightPixels);

        // Width comes first and real metrics follow the current rotation, so a device gives
        // "1080*2400" in portrait and "2400*1080" in landscape.
        return widthPixels + "*" + heightPixels;
    }

    // 配置文件按 ISO-8859-1 读入，转为 UTF-8
    private String getPropertyString(Properties props, String key) {
        // Properties.load(InputStream) decodes bytes as ISO-8859-1. Re-reading those bytes as
        // UTF-8 restores multi-byte values such as Chinese text.
        String value = props.getProperty(key);
        // A missing key gives null, and getBytes then throws. The catch only logs, so the method
        // returns null.
        try {
            value = new String(value.getBytes("ISO-8859-1"), "UTF-8");
        }catch (Exception e){
            Logs.fi("LTBaseSDKLog", "getPropertyString, props == " + props + " key = " + key);
        }
        return value;
    }

    /**
     * SP-stored initUrl and statistics URL take priority over ltgame.cfg. Any exception, including
     * a non-numeric promptNotiDelayed, stops parsing at that point, keeps the fields set so far
     * and shows the config-error toast. JNI init below runs in either case.
     */
    public void parseLocalData() {
        // Recreated only if setLocalInitData set it to null.
        if (localInitData == null) {
            localInitData = new LTInitDataLocalInfo();
        }

        //从SP里取值
        getInstance().getNetInitData().setZenmelinId((String) LTSDKSPUtil.get(getInstance().mActivity, "ltbase_sp_ZenmeLinID", ""));

        Properties props_ltcfg = new Properties();
        try {
            InputStream in = new BufferedInputStream(mActivity.getAssets().open("ltgame.cfg"));
            // Keys missing from the file read as null, and the setters below store that null.
            props_ltcfg.load(in);

            String initurl = (String) LTSDKSPUtil.get(getInstance().mActivity, "ltbase_sp_initUrl", "");
            if (LTSDKUtils.isEmpty(initurl)) {
                initurl = getPropertyString(props_ltcfg, "initUrl");
            }
            if (!LTSDKUtils.isEmpty(initurl)) {
                // split takes a regex and "|" is alternation there, so it must be escaped. "a|b"
                // gives two URLs.
                localInitData.setInitUrl(initurl.split("\\|"));
            }

            // Each setter receives null for an absent key, because getPropertyString returns null
            // in that case.
            localInitData.setServiceId(getPropertyString(props_ltcfg, "serviceId"));
            localInitData.setChannelId(getPropertyString(props_ltcfg, "channelId"));
            localInitData.setChannelName(getPropertyString(props_ltcfg, "channelName"));
            localInitData.setDeviceGroupId(getPropertyString(props_ltcfg, "deviceGroupId"));
            localInitData.setLocaleId(getPropertyString(props_ltcfg, "localeId"));
            String statisticsUrl = (String) LTSDKSPUtil.get(getInstance().mActivity, "ltbase_sp_statisUrl", "");
            if (LTSDKUtils.isEmpty(statisticsUrl)) {
                statisticsUrl = getPropertyString(props_ltcfg, "initStatisticsUrl");
            }
            localInitData.setStatisticsUrl(statisticsUrl);
            localInitData.setGscUrl(getPropertyString(props_ltcfg, "initGscUrl"));
            localInitData.setOpid(getPropertyString(props_ltcfg, "opid"));
            localInitData.setPromptNotistyle(getPropertyString(props_ltcfg, "promptNotistyle"));
            String promptNotiDelayed = getPropertyString(props_ltcfg, "promptNotiDelayed");
            if (!LTSDKUtils.isEmpty(promptNotiDelayed)) {
                // The config value is in seconds. For example "3" becomes 3000 ms, which
                // showPromptWebview passes to postDelayed. When the value is empty, the previous
                // delay is left unchanged.
                long time = Long.parseLong(promptNotiDelayed);
                // 转为毫秒
                localInitData.setPromptNotiDelayed(time * 1000);
            }
            String cdnDomain = getPropertyString(props_ltcfg, "cdnDomains");
            String sourceCdnDomain = getPropertyString(props_ltcfg, "sourceDomain");
            // cdnDomains is "|"-separated. cdnDataFormat turns it and sourceDomain into a JSON
            // string.
            localInitData.setCdnPathList(cdnDataFormat(cdnDomain, sourceCdnDomain));
            String sdkh5url = getPropertyString(props_ltcfg, "sdkH5Url");
            if (!LTSDKUtils.isEmpty(sdkh5url)) {
                // The privacy URL is the H5 base plus "/ucenter/privacy". For a base B it becomes
                // B/ucenter/privacy. With no base, the previous value stays.
                localInitData.setPrePrivacyUrl(sdkh5url + "/ucenter/privacy");
            }else{
                Logs.f("LTBaseSDKLog","sdkH5Url is null !!!");
            }
            localInitData.setInitBillingUrl(getPropertyString(props_ltcfg, "initBillingUrl"));
            String LoginFrontNoticeSwitch = getPropertyString(props_ltcfg, "LTLoginFrontNoticeSwitch");
            if (!LTSDKUtils.isEmpty(LoginFrontNoticeSwitch)) {
                // Overwritten only when the key is present, so the bean's own default stays
                // otherwise.
                localInitData.setLTLoginFrontNoticeSwitch(LoginFrontNoticeSwitch);
            }
            in.close();
        } catch (Exception e) {
            Logs.f("LTBaseSDKLog", "parseLocalData, e == " + e);
            // The toast uses the ltbase_tip_cfgerror string. Fields set before the exception are
            // kept.
            LTToast.makeText(mActivity, LTRhelperUtil.getString(mActivity, "ltbase_tip_cfgerror"), Toast.LENGTH_LONG);
        }

        //初始化Jni
        LTBaseJniHeaderLIbrary.jniInit(mActivity.getAssets());
        // The Integer metadata default of 0 applies when the key is absent. This runs even after a
        // config error.
        localInitData.setLtaihelpFloatOpen((Integer)LTSDKUtils.getApplicationInfoMetaData(mActivity,"ltaihelp_float_open",0));
        Logs.i("LTBaseSDKLog"," LtaihelpFloatOpen:" + localInitData.getLtaihelpFloatOpen());
    }

    /**
     * Reads prop.cfg again on every call. defaultValue is returned only when the file cannot be
     * opened or loaded; if the file loads but lacks the key, the result is null, not defaultValue.
     */
    public String getPropCfgKeyValue(String key ,String defaultValue) {
        String value = defaultValue;
        Properties props_propcfg = new Properties();
        try {
            InputStream in = new BufferedInputStream(mActivity.getAssets().open("prop.cfg"));
            props_propcfg.load(in);
            // The same ISO-8859-1 to UTF-8 conversion as ltgame.cfg applies, so a missing key
            // returns null instead of defaultValue.
            value = getPropertyString(props_propcfg, key);
            in.close();
        } catch (Exception e) {
            Logs.f("LTBaseSDKLog", "getPropCfgKeyValue parseLocalData, e == " + e);
        }
        return value;
    }

    /**
     * Returns JSON with sourceDomain and domainList built from the "|"-separated cdnDomain. If
     * cdnDomain is null the split throws, the exception is caught, and domainList is left out.
     */
    private String cdnDataFormat(String cdnDomain, String sourceCdnDomain) {
        // For example, cdnDomains "a.com|b.com" and sourceDomain "s.com" give sourceDomain "s.com"
        // and domainList "a.com,b.com".
        JSONObject cdnPathJson = new JSONObject();
        try {
            cdnPathJson.put("sourceDomain", sourceCdnDomain);
            StringBuffer cdnDomainPath = new StringBuffer();
            String path = "";
            String[] sourceStrArray = cdnDomain.split("\\|");
            for (int i = 0; i < sourceStrArray.length; i++) {
                path = sourceStrArray[i];
                cdnDomainPath.append(path);
                // A comma follows every element except the last, so "a|b|c" becomes "a,b,c" and a
                // single domain gets no comma.
                if (i < sourceStrArray.length - 1) {
                    cdnDomainPath.append(",");
                }
            }
            // The StringBuffer is stored as the value and written out as its string text.
            cdnPathJson.put("domainList", cdnDomainPath);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cdnPathJson.toString();
    }

    /**
     * If floatingbar.cfg cannot be opened or read, the exception path turns the float view off.
     * Keys missing from the file become null fields.
     */
    public void parseLocalFloatViewData() {
        Logs.d("LTBaseSDKLog","初始化parseLocalFloatViewData");
        if (localFloatViewInitData == null) {
            localFloatViewInitData = new LTInitFloatViewInfo();
        }

        // Reloaded on every call. The bean is reused, so values from an earlier parse are
        // overwritten.
        Properties props = new Properties();
        try {
            InputStream in = new BufferedInputStream(mActivity.getAssets().open("floatingbar.cfg"));
            if (in == null){
                localFloatViewInitData.setUseFloatView(false);
                return;
            }
            props.load(in);

            localFloatViewInitData.setUserCenter(getPropertyString(props, "userCenter"));
            localFloatViewInitData.setNotice(getPropertyString(props, "notice"));
            localFloatViewInitData.setSwitchAccount(getPropertyString(props, "switchAccount"));
            localFloatViewInitData.setLogout(getPropertyString(props, "logout"));
            localFloatViewInitData.setCustomer(getPropertyString(props, "customer"));
            localFloatViewInitData.setForum(getPropertyString(props, "forum"));
            localFloatViewInitData.setLeftOrRight(getPropertyString(props, "leftOrRight"));
            localFloatViewInitData.setMargin(getPropertyString(props, "margin"));
            localFloatViewInitData.setTopSize(getPropertyString(props, "topSize"));
            localFloatViewInitData.setSpacing(getPropertyString(props, "spacing"));
            localFloatViewInitData.setViewOrientation(getPropertyString(props, "viewOrientation"));
            // The flag is set before agreement and scanCode, and getPropertyString does not throw,
            // so it stays true even if those keys are absent.
            localFloatViewInitData.setUseFloatView(true);
            localFloatViewInitData.setAgreement(getPropertyString(props, "agreement"));
            localFloatViewInitData.setScan(getPropertyString(props,"scanCode"));
            Logs.d("LTBaseSDKLog","parseLocalFloatViewData=" + localFloatViewInitData.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Logs.f("LTBaseSDKLog", "parseLocalFloatViewData, e == " + e);
            localFloatViewInitData.setUseFloatView(false);
        }
    }

    /**
     * Runs off the main thread because the advertising id lookup blocks. Needs setApplication to
     * have set mApplication. The result is not written to mMapPhoneInfo here; initMapPhoneInfo
     * copies it in later.
     */
    private void getGoogleAdvertisingId() {
        Logs.fi("LTBaseSDKLog", " getGoogleAdvertisingId start GoogleAdvertisingIdGetIng："+GoogleAdvertisingIdGetIng);
        // Same guard as in initMapPhoneInfo. Whichever path starts first owns the lookup, and the
        // other skips it.
        if (LTSDKUtils.isEmpty(GoogleAdvertisingId) && !GoogleAdvertisingIdGetIng){
            // Returns without setting the in-progress flag, so a later call can still start the
            // lookup.
            if (mApplication == null){
                return;
            }
            GoogleAdvertisingIdGetIng = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 在子线程中获取广告 id
                        LTGetAdvertisingIdClient.AdInfo adInfo = LTGetAdvertisingIdClient.getAdvertisingIdInfo(mApplication);
                        String advertisingId = adInfo.getId();
                        Logs.fi("LTBaseSDKLog", "getGoogleAdvertisingId advertisingId :  " + advertisingId);
                        GoogleAdvertisingId =  advertisingId;
                    } catch (Exception e) {
                        Logs.i("LTBaseSDKLog", "getGoogleAdvertisingId advertisingId GoogleAd Exception" + e.getMessage());
                        GoogleAdvertisingId = "0";
                    }
                    GoogleAdvertisingIdGetIng = false;
                }
            }).start();
        }
    }

    /**
     * 获取 oaid，优先使用本地缓存
     */
    public void getOaid() {
        Logs.fi("LTBaseSDKLog", " getOaid start... ");
        // The SharedPreferences cache is checked first. Once setmOaid has stored a non-empty OAID,
        // no lookup runs again.
        Oaid =  (String) LTSDKSPUtil.get(getApplication(), "LTBASESAVEOAID", "");
        if (!LTSDKUtils.isEmpty(Oaid))return;
        if (mApplication == null)return ;

        // The result goes through setmOaid, which keeps an empty answer in memory but does not
        // persist it.
        LTSDKGetOaidInfo.getInstance().getDeviceIds(getApplication(), new LTSDKGetOaidInfo.AppIdsUpdater() {
            @Override
            public void OnIdsAvalid(int errorCode, String msg) {
                Logs.fi("LTBaseSDKLog", "getOaid...errorCode=" + errorCode + "@oaid=" + msg);
                setmOaid(msg);
            }
        });
    }

    /**
     * Cached once non-empty, so the signature is computed at most once per process after the first
     * success.
     */
    public String getApkSignMD5() {
        if (!LTSDKUtils.isEmpty(apkSignInfo)) {
            return apkSignInfo;
        }
        Logs.fi("LTBaseSDKLog", " getApkSignMD5 start");
        apkSignInfo = LTSDKUtils.getAppMD5Sign(mApplication);
        Logs.fi("LTBaseSDKLog", " getApkSignMD5 end");
        return apkSignInfo;
    }

    public String getApkFileMd5() {
        return apkFileMd5;
    }

    private String getApkFileMD5Thread() {
        if (!LTSDKUtils.isEmpty(apkFileMd5)) {
            return apkFileMd5;
        }

        apkFileMd5 = "";
        return apkFileMd5;
    }

    /**
     * Returns "" when the device map is missing or building the string throws.
     */
    public String getNetSourceInfo() {
        Logs.i("LTBaseSDKLog", " getNetSourceInfo mMapPhoneInfo = " + mMapPhoneInfo);
        if (mMapPhoneInfo == null) {
            Logs.f("LTBaseSDKLog", " 初始化设备信息错误。 ");
            return "";
        }
        Logs.i("LTBaseSDKLog", " getNetSourceInfo mMapPhoneInfotoString = " + mMapPhoneInfo.toString());
        String SourceInfo = "";
        try {
            // Fields are joined with "|", with "|-|-|" after the MAC. IMEI appears twice, once
            // after the brand and again at the end.
            SourceInfo = LTSDKUtils.StringTransformation(mMapPhoneInfo.get("p_info_mac")) + "|-|-|" + LTSDKUtils.StringTransformation(mMapPhoneInfo.get("p_info_model")) + "|" + LTSDKUtils.StringTransformation(mMapPhoneInfo.get("p_info_firmwareos")) + "|" + LTSDKUtils.StringTransformation(mMapPhoneInfo.get("p_info_screensize") + "|" + LTSDKUtils.StringTransformation(mMapPhoneInfo.get("p_info_udid")) + "|" + LTSDKUtils.StringTransformation(mMapPhoneInfo.get("p_info_brand")) + "|" + LTSDKUtils.StringTransformation(mMapPhoneInfo.get("p_info_imei")) + "|0|" + LTSDKUtils.StringTransformation(LTBaseConstant.SDKVER) + "|" + LTSDKUtils.StringTransformation(getInstance().getGameInfo().getGameVersion()) + "|" + LTSDKUtils.StringTransformation(getInstance().getGameInfo().getGameResVersion()) + "|" + LTSDKUtils.StringTransformation(mMapPhoneInfo.get("p_info_imei")));
        } catch (Exception e) {
            Logs.i("LTBaseSDKLog", " getNetSourceInfo e = " + e.getMessage());
        }
        return SourceInfo;
    }

    /**
     * A user counts as logged in exactly when the user id is non-empty.
     */
    public boolean isLogin() {
        if (userInfo == null)
            return false;
        return !LTSDKUtils.isEmpty(userInfo.getUserID());
    }

    public LTUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(LTUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public LTRoleInfo getRoleInfo() {
        return roleInfo;
    }

    public void setRoleInfo(LTRoleInfo roleInfo) {
        this.roleInfo = roleInfo;
    }

	public LTChargeInfo getChargeInfo() {
        return mChargeInfo;
    }

    public void setChargeInfo(LTChargeInfo chargeInfo) {
        this.mChargeInfo = chargeInfo;
    }

    public LTGameInfo getGameInfo() {
        return mGameInfo;
    }

    public void setGameInfo(LTGameInfo gameInfo) {
        this.mGameInfo = gameInfo;
    }

    public LTInitDataInfo getNetInitData() {
        return netInitData;
    }

    public void setNetInitData(LTInitDataInfo initData) {
        this.netInitData = initData;
    }

    public LTInitNet getLTInitNet() {
        return mLTInitNet;
    }

    public void setLTInitNet(LTInitNet mLTInitNet) {
        this.mLTInitNet = mLTInitNet;
    }

    public LTAccountHeartBeat getLTAccountHeartBeat() {
        return mLTAccountHeartBeat;
    }

    public void setLTAccountHeartBeat(LTAccountHeartBeat accountHeartBeat) {
        this.mLTAccountHeartBeat = accountHeartBeat;
    }

    public void setLTStatisticsHeartBeat(LTStatisticsHeartBeat heartBeat) {
        this.mLTStatisticsHeartBeat = heartBeat;
    }

    public LTStatisticsHeartBeat getLTStatisticsHeartBeat() {
        return mLTStatisticsHeartBeat;
    }

    public LTGameUpdateInfo getUpdateInfo() {
        return mUpdateInfo;
    }

    public void setUpdateInfo(LTGameUpdateInfo updateInfo) {
        this.mUpdateInfo = updateInfo;
    }

    public HashMap<String, LTPropInfo> getPropsMap() {
        return propsMap;
    }

    public void setPropsMap(HashMap<String, LTPropInfo> propsMap) {
        this.propsMap = propsMap;
    }

    public void setLTBaseExtendListener(LTBaseExtendListener Listener) {
        mLTBaseExtendListener = Listener;
    }

    public LTBaseExtendListener getLTBaseExtendListener() {
        return mLTBaseExtendListener;
    }

    public LTPropInfo getLTPropInfo(String propId) {
        // Plain map lookup. It returns null for an id that was never put.
        return propsMap.get(propId);
    }

    public LTInitDataLocalInfo getLocalInitData() {
        return localInitData;
    }

    public void setLocalInitData(LTInitDataLocalInfo localInitData) {
        this.localInitData = localInitData;
    }

    /**
     * Null until parseLocalFloatViewData has run.
     */
    public LTInitFloatViewInfo getLocalFloatViewInitData() { return localFloatViewInitData; }

    public void setLocalFloatViewInitData(LTInitFloatViewInfo localFloatViewInitData) {this.localFloatViewInitData = localFloatViewInitData; }

    /**
     * Call before initBaseData. It starts the advertising id and OAID lookups and caches the
     * signing MD5. The overseas flag read here from application metadata is replaced by the one
     * initBaseData reads.
     */
    public void setApplication(Application application) {
        mApplication = application;
        LTBaseIsOversea = (boolean) LTSDKUtils.getApplicationInfoMetaData(mApplication,"LTBaseIsOversea",false);
        getGoogleAdvertisingId();
        getApkSignMD5();
        getApkFileMD5Thread();
        // The OAID lookup goes last, after mApplication is set, because getOaid reads and writes
        // SharedPreferences through getApplication.
        getOaid();
    }

    public Application getApplication() {
        return mApplication;
    }

    public LTBaseSDKListener getUnionSDKListener() {
        return mLTBaseSDKListener;
    }

    public void setUnionSDKListener(LTBaseSDKListener unionSDKListener) {
        this.mLTBaseSDKListener = unionSDKListener;
    }

    public void setDeviceUniqueId(String deviceUniqueId) {
        this.deviceUniqueId = deviceUniqueId;
    }

    public String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    public void setGameRoleLoginType(int gameRoleLoginType) {
        this.GameRoleLoginType = gameRoleLoginType;
    }

    public int getGameRoleLoginType() {
        return GameRoleLoginType;
    }

    /**
     * Returns the live map, so callers see later updates, including the advertising id written
     * from the background thread.
     */
    public HashMap<String, String> getMapPhoneInfo() {
        return mMapPhoneInfo;
    }

    /**
     * Only the account heartbeat is stopped here.
     */
    public void onDestroy() {
        if (mLTAccountHeartBeat != null) {
            mLTAccountHeartBeat.stopHeartbeat();
        }
    }

    /**
     * Returns true if any prompt is pending: notice switch 1, exit tip, any update type other than
     * 3, or the agreement. isOpenAgreement is checked last, so its side effects run only when
     * nothing earlier matched.
     */
    public boolean checkOpenPrompt() {
        if (getNetInitData().getNoticeSwitch() == 1) {
            return true;
        }
        if (getNetInitData().isTipExitGame()) {
            return true;
        }
        // A null update info counts as no pending update. For example, update type 3 with no
        // notice, tip or agreement gives false.
        if (getUpdateInfo() != null) {
            if (getUpdateInfo().getUpdateType() != 3) {
                return true;
            }
        }
        // 协议单独判断。
        if (getInstance().isOpenAgreement()){
            return true;
        }
        return false;
    }

    public boolean checkActivateCodeSwitch() {
        // True only for exactly 1. Any other value, including 0 or 2, means the window is off.
        return getNetInitData().getOpenActivateWin() == 1;
    }

    public void exitGame() {
        LTBaseUnionCallBack.exitGame();
    }

    /**
     * Holds the verifier in mLoginAuth until it completes and clears it on both outcomes. Success
     * reports the init session id, not user_token.
     */
    public void loginCheck(String LoadingMsg, HashMap<String, String> logindata, final String userplatformId) {
        LTLoading.show_Loading(getInstance().getmActivity(), LoadingMsg, false);
        mLoginAuth = new LTBaseLoginVerify(getInstance().getmActivity(), userplatformId, new LTBaseLoginVerify.OnCompleteListener() {
            @Override
            public void onComplete_Success(String user_token, String userinfo) {
                mLoginAuth = null;
                // 登录成功之后 执行渠道操作
                LTChannelsManage.getInstance().LoginVerifySuccess();
                LTBaseUnionCallBack.LoginSuccess(getInstance().netInitData.getSessionId(), userinfo);
            }

            @Override
            public void onComplete_Fail(int code, String message) {
                mLoginAuth = null;
                LTBaseUnionCallBack.LoginFail(code,message);
            }
        });
        // start is called after the field is assigned, so even a callback that completes
        // synchronously still clears it afterward.
        mLoginAuth.start(logindata);
    }

    public void switchloginCheck(String LoadingMsg, HashMap<String, String> logindata, final String userplatformId) {
        LTLoading.show_Loading(getInstance().getmActivity(), LoadingMsg, false);
        // Unlike loginCheck, success reports user_token, and failure always reports code 10 with
        // an empty message, whatever code the verifier gave.
        mLoginAuth = new LTBaseLoginVerify(getInstance().getmActivity(), userplatformId, new LTBaseLoginVerify.OnCompleteListener() {
            @Override
            public void onComplete_Success(String user_token, String userinfo) {
                mLoginAuth = null;
                // 切换账号后清除角色信息
                LTBaseDataCollector.getInstance().setRoleInfo(null);
                LTBaseDataCollector.getInstance().setRoleInfo(new LTRoleInfo());
                // 登录成功之后 执行渠道的 验证成功之后操作
                LTChannelsManage.getInstance().LoginVerifySuccess();
                LTBaseUnionCallBack.SwitchingLoginSuccess(user_token, userinfo);
            }

            @Override
            public void onComplete_Fail(int code, String message) {
                mLoginAuth = null;
                LTBaseUnionCallBack.SwitchingLoginFail(10, "");
            }
        });
        mLoginAuth.start(logindata);
    }

    public void loginCheck(HashMap<String, String> logindata, String userplatformId) {
        // Uses the ltbase_net_logincheck_loading string as the spinner text. The switch overload
        // does the same.
        loginCheck(LTRhelperUtil.getString(getInstance().mActivity, "ltbase_net_logincheck_loading"), logindata, userplatformId);
    }

    public void switchloginCheck(HashMap<String, String> logindata, String userplatformId) {
        switchloginCheck(LTRhelperUtil.getString(getInstance().getmActivity(), "ltbase_net_logincheck_loading"), logindata, userplatformId);
    }

    // pcode = serviceId + channelId + deviceGroupId + localeId
    public String getPcode() {
        // Plain concatenation with no separator. For example "1" + "2" + "3" + "4" gives "1234",
        // and a null part appears as "null".
        String pcode = LTBaseDataCollector.getInstance().getLocalInitData().getServiceId() + LTBaseDataCollector.getInstance().getLocalInitData().getChannelId() + LTBaseDataCollector.getInstance().getLocalInitData().getDeviceGroupId() + LTBaseDataCollector.getInstance().getLocalInitData().getLocaleId();
        return pcode;
    }

    /**
     * Builds one string from device, version, user, role and install pieces, each passed through
     * getServiceCodeValue, then Base64-encodes it. The result depends on the exact order of the
     * pieces, so adding or moving one shifts everything after it. Needs initMapPhoneInfo to have
     * run and setApplication to have been called: ua is dereferenced directly, as is
     * getApplication().
     */
    public String getServicecode() {

        String ret = "";

        String pCode = getPcode();
        String devicePlatformId = LTSDKUtils.getServiceCodeValue("0"); // 系统ID,android填0
        // Fixed "-" placeholders. deviceUniqueId is used twice in the concatenation below.
        String idfa = LTSDKUtils.getServiceCodeValue("-");
        String deviceUniqueId = LTSDKUtils.getServiceCodeValue("-");
        String gameVersion = LTSDKUtils.getServiceCodeValue(getInstance().getGameInfo().getGameVersion());
        String resVersion = LTSDKUtils.getServiceCodeValue(getInstance().getGameInfo().getGameResVersion());
        String baseSdkVersion = LTSDKUtils.getServiceCodeValue(LTBaseConstant.SDKVER);
        // A fixed string inside the code, separate from LTBaseConstant.SDKVER. Both appear in the
        // result.
        String sdkVersion = "2.3.6";
        String initIP = "-";
        // initIP falls back to "-" only when netInitData is null. Otherwise whatever the bean
        // holds is used.
        if(getNetInitData() != null){
            initIP = getNetInitData().getInitIP();
        }

        String roleID = "";
        String roleName = "";
        String roleServerid = "";
        
        // Role id, name and server stay empty strings when roleInfo is null. Otherwise the bean's
        // values are used as they are.
        if(getRoleInfo() != null){
            roleID = getRoleInfo().getRoleId();
            roleName = getRoleInfo().getRoleName();
            roleServerid = getRoleInfo().getServerid();
        }

        String sessionid = "";

        if(getInstance().netInitData != null){
            sessionid = getInstance().netInitData.getSessionId();
        }

        // ua is dereferenced with no null check, so this throws if the device map has no user
        // agent yet.
        String ua = mMapPhoneInfo.get("p_info_ua");
        // Base64 via commons-codec of the user agent bytes in the platform default charset. Like
        // the other pieces, it then passes through getServiceCodeValue.
        String uaBase64 = new String(Base64.encodeBase64(ua.getBytes()));

        // pCode and the first map values are trimmed after getServiceCodeValue, while later pieces
        // are not. Fixed "-" placeholders hold several slots, so every piece stays at a fixed
        // position.
        String tempRet = LTSDKUtils.getServiceCodeValue(pCode).trim() +
                LTSDKUtils.getServiceCodeValue(mMapPhoneInfo.get("p_info_mac")).trim() + idfa + deviceUniqueId +
                LTSDKUtils.getServiceCodeValue(mMapPhoneInfo.get("p_info_model")).trim() + LTSDKUtils.getServiceCodeValue(mMapPhoneInfo.get("p_info_firmwareos")).trim() + LTSDKUtils.getServiceCodeValue(mMapPhoneInfo.get("p_info_screensize")).trim() +
                LTSDKUtils.getServiceCodeValue(mMapPhoneInfo.get("p_info_udid")).trim() +
                LTSDKUtils.getServiceCodeValue(mMapPhoneInfo.get("p_info_brand")).trim() +
                LTSDKUtils.getServiceCodeValue(mMapPhoneInfo.get("p_info_simtype")).trim() + devicePlatformId + baseSdkVersion + gameVersion + resVersion +
                LTSDKUtils.getServiceCodeValue(mMapPhoneInfo.get("p_info_imei")).trim() + LTSDKUtils.getServiceCodeValue(mMapPhoneInfo.get("p_info_adid")).trim() +
                LTSDKUtils.getServiceCodeValue(mMapPhoneInfo.get("p_info_phonenum")) + LTSDKUtils.getServiceCodeValue(sdkVersion) + LTSDKUtils.getServiceCodeValue("-") +
                LTSDKUtils.getServiceCodeValue(mMapPhoneInfo.get("p_info_androidid")) +
                LTSDKUtils.getServiceCodeValue(mMapPhoneInfo.get("p_info_apksignkey")) +
                LTSDKUtils.getServiceCodeValue("-") + LTSDKUtils.getServiceCodeValue("-") + LTSDKUtils.getServiceCodeValue(LTPhoneState.getInstance().getTotalMemorySize()) +
                LTSDKUtils.getServiceCodeValue(String.valueOf(LTPhoneState.getInstance().getCPUNumber())) + LTSDKUtils.getServiceCodeValue(LTPhoneState.getInstance().getMaxCPUFreq()) +
                LTSDKUtils.getServiceCodeValue(LTPhoneState.getInstance().getCPUName()) + LTSDKUtils.getServiceCodeValue(getApkFileMd5()) +
                LTSDKUtils.getServiceCodeValue("-") + deviceUniqueId + LTSDKUtils.getServiceCodeValue(getUserInfo().getUserID_V1()) + LTSDKUtils.getServiceCodeValue(getUserInfo().getUserID_V2()) + LTSDKUtils.getServiceCodeValue(LTSDKUtils.getLogDeviceId(mActivity)) + LTSDKUtils.getServiceCodeValue(initIP)
                + LTSDKUtils.getServiceCodeValue(roleID) + LTSDKUtils.getServiceCodeValue(roleName) + LTSDKUtils.getServiceCodeValue(roleServerid) + LTSDKUtils.getServiceCodeValue(uaBase64) + LTSDKUtils.getServiceCodeValue(mMapPhoneInfo.get("p_info_cpuabi")) + LTSDKUtils.getServiceCodeValue(getmOaid()) + LTSDKUtils.getServiceCodeValue("-") + LTSDKUtils.getServiceCodeValue(LTSDKUtils.getAppVersionCode(getInstance().mApplication)) + LTSDKUtils.getServiceCodeValue(adjustadid) + LTSDKUtils.getServiceCodeValue(appsflyerid) + LTSDKUtils.getServiceCodeValue(getInstance().getNetInitData().getZenmelinId()) + LTSDKUtils.getServiceCodeValue(getApplication().getPackageName()) + LTSDKUtils.getServiceCodeValue(getInstance().getNetInitData().getLocationCountry() + "_" + getInstance().getNetInitData().getLocationProvince()) + LTSDKUtils.getServiceCodeValue(getUserInfo().getUserOtherID());

		// The whole string is Base64-encoded once more, so the user agent ends up encoded twice.
		ret = LTSDKUtils.base64encode(tempRet);
        Logs.i("LTBaseSDKLog", "getServicecode ret = " + ret);
        return ret;
    }

    /**
     * 3 shows the float view, 4 closes it, and other events are ignored.
     */
    public void consumeGameEvent(int event) {
        switch (event) {
            case 3: {
                // 显示厂商浮标;
                LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().mActivity).LTBaseSDKFloatViewFunction();
            }
            break;
            case 4: {
                // 关闭厂商浮标;
                LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().mActivity).LTBaseSDKCloseFloatViewFunction();
            }
            break;
        }
    }

    public LTBaseSDKNoticeListener getLTBaseSDKNoticeListener() {
        return mLTBaseSDKNoticeListener;
    }

    public void setLTBaseSDKNoticeListener(LTBaseSDKNoticeListener NoticeListener) {
        this.mLTBaseSDKNoticeListener = NoticeListener;
    }

    public void OpenAvtivtyDetils(String activityId,String roleLevel,String roleVipLevel,LTBaseSDKActivityDetilsListener listener) {
        mDetiles = new LTBaseNativeNoticeDetiles(getInstance().getmActivity(),listener);

        String service = "";
        String roleid = "";
        // Uses getGameServerId for the server, not the getServerid value the headers send. Both
        // values are empty when roleInfo is null.
        if(getInstance().getRoleInfo() != null){
            service = getInstance().getRoleInfo().getGameServerId();
            roleid = getInstance().getRoleInfo().getRoleId();
        }
        mDetiles.sendGetNotice(activityId,service,roleid,roleLevel,roleVipLevel);
    }

    public int getCurrentUserLoginType() {
        return currentUserLoginType;
    }

    public void setCurrentUserLoginType(int currentUserLoginType) {
        this.currentUserLoginType = currentUserLoginType;
    }

    /**
     * Boxed result: null when the package lookup fails, false when the key is absent.
     */
    public Boolean getApplicationInfoBoolean(String key) {
        ApplicationInfo appInfo;
        Boolean value = null;
        try {
            // 128 is GET_META_DATA, as in initBaseData. A manifest without meta-data makes
            // metaData null; the resulting exception is caught and null is returned.
            appInfo = getInstance().getmActivity().getPackageManager().getApplicationInfo(getInstance().getmActivity().getPackageName(), 128);
            value = appInfo.metaData.getBoolean(key, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Reflects whichever of setApplication, initBaseData or setLTBaseIsOversea ran last.
     */
    public boolean isLTBaseIsOversea() {
        return LTBaseIsOversea;
    }

    public void setLTBaseIsOversea(boolean LTBaseIsOversea) {
        this.LTBaseIsOversea = LTBaseIsOversea;
    }

    public String getmRenturnLoginUserInfo() {
        return mRenturnLoginUserInfo;
    }

    public void setmRenturnLoginUserInfo(String mRenturnLoginUserInfo) {
        this.mRenturnLoginUserInfo = mRenturnLoginUserInfo;
    }

    public boolean isZenmeLinOfficialLogin() {
        return isZenmeLinOfficialLogin;
    }

    public void setZenmeLinOfficialLogin(boolean zenmeLinOfficialLogin) {
        isZenmeLinOfficialLogin = zenmeLinOfficialLogin;
    }

    public boolean isGetOPenVersion() {
        return isGetOPenVersion;
    }

    public boolean isShowAutoLoginUi() {
        return isShowAutoLoginUi;
    }

    /**
     * Keeps Wait_time in step with the flag, the same way initBaseData does.
     */
    public void setShowAutoLoginUi(boolean showAutoLoginUi) {
        isShowAutoLoginUi = showAutoLoginUi;
        // 赋值重新的loading时间
        if (!isShowAutoLoginUi){
            LTAccountLogin.Wait_time = 0; // 不需要登录回弹 时间
        }else {
            LTAccountLogin.Wait_time= LTBaseConstant.AccountLogin_Auth_Wait_time; // 需要登录回弹时间
        }
    }

    public String getUbiDnaId() {
        return UbiDnaId;
    }

    public void setUbiDnaId(String ubiDnaId) {
        UbiDnaId = ubiDnaId;
    }

    public LTBaseUserAgreementListener getmAgreementListener() {
        return mAgreementListener;
    }

    public void setmAgreementListener(LTBaseUserAgreementListener agreementListener) {
        this.mAgreementListener = agreementListener;
    }

    public LTChanelsAuthentiInfo getLTChanelsAuthentiInfo() {
        return mLTChanelsAuthentiInfo;
    }

    public void setLTChanelsAuthentiInfo(LTChanelsAuthentiInfo mLTChanelsAuthentiInfo) {
        this.mLTChanelsAuthentiInfo = mLTChanelsAuthentiInfo;
    }

    public String getHeaderUserLocale(){
        // Reads the ltbase_local_olanguage string resource, so the value follows the resource
        // configuration of the activity.
        return LTRhelperUtil.getString(getInstance().getmActivity(),"ltbase_local_olanguage");
    }

    public Locale getmUserLocale() {
        return mUserLocale;
    }

    public void setmUserLocale(Locale mUserLocale) {
        this.mUserLocale = mUserLocale;
    }

    public String getmHoustonDevicesId() {
        return mHoustonDevicesId;
    }

    public void setmHoustonDevicesId(String mHoustonDevicesId) {
        this.mHoustonDevicesId = mHoustonDevicesId;
    }

    /**
     * True by default. The ltbase_isguestupgrade metadata key overrides it in initBaseData.
     */
    public boolean isGuestUpgrade() {
        return isGuestUpgrade;
    }

    public void setGuestUpgrade(boolean guestUpgrade) {
        isGuestUpgrade = guestUpgrade;
    }

    public boolean isAutoLogin() {
        // Read from metadata on every call, with a default of false.
        return (boolean) LTSDKUtils.getApplicationInfoMetaData(mActivity, "ltbase_isautologin", false);
    }

    public void clearCurrentUserInfo() {
        // Beans are replaced, not cleared in place, so holders of the old object keep the old
        // values. A bean that was already null stays null.
        if (LTBaseDataCollector.getInstance().getUserInfo() != null) {
            LTBaseDataCollector.getInstance().setUserInfo(null);
            LTBaseDataCollector.getInstance().setUserInfo(new LTUserInfo());
        }
        if (LTBaseDataCollector.getInstance().getRoleInfo() != null) {
            LTBaseDataCollector.getInstance().setRoleInfo(null);
            LTBaseDataCollector.getInstance().setRoleInfo(new LTRoleInfo());
        }
    }

    public String getSDKChannelsID() {

        String sdkChannelsID = "";

        try {
            // 取 SDKVER 末尾 9 位中的前 5 位
            sdkChannelsID = LTBaseConstant.SDKVER.substring(LTBaseConstant.SDKVER.length() - 9, LTBaseConstant.SDKVER.length() - 4);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return sdkChannelsID;
    }

    public boolean getOtherLoginisAuth() {
        String sdkChannelsID = getSDKChannelsID();
        Logs.i("LTBaseSDKLog", " Success  sdkChannelsID: " + sdkChannelsID);
        if (!LTSDKUtils.isEmpty(sdkChannelsID)
                && (sdkChannelsID.equals("10521") || sdkChannelsID.equals("10522") || sdkChannelsID.equals("10523"))) {
            return true;
        }
        return true;
    }

    /**
     * Expects getAgreementSwitch to be non-null. A stored version of "-1" is replaced by the
     * server version, so it then counts as already opened. A never-saved version reads as "0" and
     * opens whenever the server version differs. This check has side effects (SP write, one-time
     * callback), so callers that evaluate it change state.
     */
    public boolean isOpenAgreement() {
        if (getInstance().getNetInitData().getAgreementSwitch().equals("1")) {// 需要打开一次协议
            String agreement_ver = (String) LTSDKSPUtil.get(getInstance().getmActivity(), "sp_agreement_version_Key", "0");
            Logs.i("LTBaseSDKLog", " agreement_ver = " + agreement_ver + " getAgreementVersion " + getInstance().getNetInitData().getAgreementVersion());
            if ("-1".equals(agreement_ver)) { // 处理 当前数据为-1 直接更新成初始化获取的数据
                agreement_ver = getInstance().getNetInitData().getAgreementVersion();
                LTSDKSPUtil.put(getInstance().getmActivity(), "sp_agreement_version_Key", agreement_ver);
            }
            // Versions are compared as strings, so "2" and "2.0" count as different and open the
            // agreement again.
            if (!agreement_ver.equals(getInstance().getNetInitData().getAgreementVersion())) {// 协议有新版本，需要打开
                return true;
            } else {
                Logs.fi("LTBaseSDKLog", " 这个版本已经打开过，不在打开，直接返回回调 isRepeatAgreementCallBack:"+isRepeatAgreementCallBack);
                // 没有配置重复回调
                if (!isRepeatAgreementCallBack) {
                    return false;
                }
                // 已经回调过了就不需要再回调了
                if (isCallBackAgreement){
                    return false;
                }
                String privacyDataStr  = (String) LTSDKSPUtil.get(getInstance().getmActivity(), "sp_agreement_data_Key","");
                JSONObject privacyData = null;
                try{
                    if (!LTSDKUtils.isEmpty(privacyDataStr)){
                        privacyData = new JSONObject(privacyDataStr);
                    }else{
                        privacyData = new JSONObject();
                    }
                    // 触发一次，触发之后就不需要再触发了。
                    isCallBackAgreement = true;
                    // Same arguments as the InitFail path, so both report the stored data the same
                    // way.
                    LTBaseUnionCallBack.AgreementListener(false, true, privacyData);

                }catch(JSONException e){
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Null before getOaid runs or while the asynchronous lookup is pending. getNetHeader and
     * getServicecode read it as is.
     */
    public String getmOaid() {
        return Oaid;
    }

    /**
     * Only non-empty values are persisted, so a stored OAID is never cleared by an empty result.
     */
    public void setmOaid(String mOaid) {
        this.Oaid = mOaid;
        if (!LTSDKUtils.isEmpty(mOaid)) {
            LTSDKSPUtil.put(getApplication(), "LTBASESAVEOAID", mOaid);
        }
    }

    /**
     * 按系统 API 版本上报一次系统版本统计
     */
    public void sendAnalyticsSystemVison() {
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        Logs.fi("LTBaseSDKLog", "currentApiVersion : " + currentApiVersion);
        // 先查看是否是已经发送过。
        boolean isSend  = (boolean)LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_send_analytics",false);
        if (isSend){
            Logs.fi("LTBaseSDKLog", "sendAnalyticsSystemVison 已经发送过 ");
            return;
        }
        // API levels outside 13–34 keep "aos3". For example, API 29 maps to "aos10" and API 35 to
        // "aos3".
        String customAosLogKey = "aos3"; // 默认 3
        switch (currentApiVersion){
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                customAosLogKey = "aos4";
                break;
            case 21:
            case 22:
                customAosLogKey = "aos5";
                break;
            case 23:
                customAosLogKey = "aos6";
                break;
            case 24:
            case 25:
                customAosLogKey = "aos7";
                break;
            case 26:
            case 27:
                customAosLogKey = "aos8";
                break;
            case 28:
                customAosLogKey = "aos9";
                break;
            case 29:
                customAosLogKey = "aos10";
                break;
            case 30:
                customAosLogKey = "aos11";
                break;
            case 31:
                customAosLogKey = "aos12";
                break;
            case 32:
                customAosLogKey = "aos13";
                break;
            case 33:
                customAosLogKey = "aos14";
                break;
            case 34:
                customAosLogKey = "aos15";
                break;
        }
        Logs.fi("LTBaseSDKLog","sendAnalyticsSystemVison customAosLogKey： " + customAosLogKey);
        // The report carries no fields, only the key chosen above.
        HashMap<String, Object> logValue = new HashMap<>();
        LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog(customAosLogKey,logValue);
        // The flag is written after the send call, so an exception inside the send leaves it unset
        // and the report runs again next time.
        LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_send_analytics",true);

    }

    // 如果之前协议已经打开过的，按保存的协议数据回调
    public void initCheckAppsFlyerSend() {
        // Stored agreement data from sp_agreement_data_Key is replayed into callbackUbiGDPR. Empty
        // data does nothing.
        String privacyData = (String)
                LTSDKSPUtil.get(getInstance().getmActivity(), "sp_agreement_data_Key", "");
        if (!LTSDKUtils.isEmpty(privacyData)) {
            try {
                getInstance().callbackUbiGDPR(new JSONObject(privacyData));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Missing keys count as "0". Values must be integer strings, since only JSONException is
     * caught. Mapping: 0/0 gives -1, 1/1 gives 0, 1 plus anything else gives 1, anything else plus
     * 1 gives 2. Only full consent starts tracking. Other pairs, such as 2/0, keep detail -1,
     * leave tracking unchanged and still send the log.
     */
    public void callbackUbiGDPR(JSONObject json) {
        Logs.i("LTBaseSDKLog", " callbackUbiGDPR json : " + json.toString());
        String personalizedDiscounts = "0";
        String marketingPurposes = "0";
        int detail = -1;
        try {

            if (json.has("personalizedDiscounts")) {
                personalizedDiscounts = json.getString("personalizedDiscounts");
            }
            if (json.has("marketingPurposes")) {
                marketingPurposes = json.getString("marketingPurposes");
            }

            int personalized = Integer.parseInt(personalizedDiscounts);
            int marketing = Integer.parseInt(marketingPurposes);

            if (personalized == 0 && marketing == 0) { // 拒绝分享信息
                detail = -1;
                LTAnalyticsChannelsManage.getInstance().LTBaseStopTracking();
            } else if (personalized == 1 && marketing == 1) { // 同意全部
                detail = 0;
                LTAnalyticsChannelsManage.getInstance().LTBaseStartTracking();
            } else if (personalized == 1) { // 仅同意个性化
                detail = 1;
                LTAnalyticsChannelsManage.getInstance().LTBaseStopTracking();
            } else if (marketing == 1) { // 仅同意营销
                detail = 2;
                LTAnalyticsChannelsManage.getInstance().LTBaseStopTracking();
            }
            // The log is built after the tracking call, so even a refusal is reported, with detail
            // -1.
            HashMap<String, Object> map = new HashMap<>();
            map.put("actId", "chstatus");
            map.put("actName", "选择状态");
            map.put("categoryId", "global_GDPR");
            map.put("categoryName", "全球版 GDPR协议");
            map.put("detail", String.valueOf(detail)); // -1 拒绝，0 全部同意，1 仅个性化，2 仅营销
            LTBaseSDK.getInstance(getInstance().mActivity).LTBaseSDKSendGameInfoLog("5001", "sdkclient_global_GDPR", map);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Brand and model are lowercased with spaces removed before matching. With no config file the
     * notch check decides: a notched screen gets type 0.
     */
    public LTBaseDeviceInfo getCurrentDeviceInfo(){
        LTBaseDeviceInfo mLTBaseDeviceInfo = new LTBaseDeviceInfo();
        // Lowercased with spaces removed. For example, brand "Acme" becomes "acme" and model "Acme
        // X 1" becomes "acmex1".
        String deviceBrand = LTPhoneState.getInstance().getPhoneBrand().toLowerCase().replace(" ","");
        String deviceModel = LTPhoneState.getInstance().getPhoneModel().toLowerCase().replace(" ","");
        mLTBaseDeviceInfo.setDeviceBrand(deviceBrand);
        mLTBaseDeviceInfo.setDeviceModel(deviceModel);
        DisplayMetrics dm =new DisplayMetrics();
        dm = mActivity.getResources().getDisplayMetrics();
        mLTBaseDeviceInfo.setWidthPixels(dm.widthPixels);
        mLTBaseDeviceInfo.setHeightPixels(dm.heightPixels);
        Logs.fi("LTBaseSDKLog"," getCurrentDeviceInfo deviceBrand:" + deviceBrand + " deviceModel:" + deviceModel);
        // The device list file is read and parsed again on every call.
        JSONObject devicesJson = getCurrentDevicesJson();
        if (devicesJson == null) {
            Logs.fi("LTBaseSDKLog", " getCurrentDeviceInfo devicesJson: null 本地列表没有查找到机型 品牌 配置");
            // 找不到配置时按是否刘海屏判断
            boolean hasNotchInScreen = LTHasNotchInScreen.getInstance().hasNotchInScreen(getInstance().getmActivity());
            if (hasNotchInScreen) {
                mLTBaseDeviceInfo.setDeviceScreenName("刘海屏");
                mLTBaseDeviceInfo.setDeviceScreenType(0);
            }
            return mLTBaseDeviceInfo;
        }
        try {
            // mi 和 redmi 统一按 xiaomi 查找
            if (deviceBrand.equals("mi") || deviceBrand.equals("redmi")){
                deviceBrand = "xiaomi";
            }
            // A brand missing from the config returns the bare info without the notch fallback
            // used by the other two miss cases.
            if (!devicesJson.has(deviceBrand)) {
                return mLTBaseDeviceInfo;
            }
            JSONArray brandJsonArray = devicesJson.getJSONArray(deviceBrand);
            if (brandJsonArray == null || brandJsonArray.length() <= 0) {
                Logs.fi("LTBaseSDKLog", " getCurrentDeviceInfo brandJsonArray: null 本地列表没有查找到机型 型号 列表");
                // 找不到配置时按是否刘海屏判断
                boolean hasNotchInScreen = LTHasNotchInScreen.getInstance().hasNotchInScreen(getInstance().getmActivity());
                if (hasNotchInScreen) {
                    mLTBaseDeviceInfo.setDeviceScreenName("刘海屏");
                    mLTBaseDeviceInfo.setDeviceScreenType(0);
                }
                return mLTBaseDeviceInfo;
            }
            // The loop has no break, so when several entries match, the last one in the array
            // wins.
            for (int i = 0; i < brandJsonArray.length(); i++) {
                JSONObject ModelJson = brandJsonArray.getJSONObject(i);
                String jsonDeviceModel = ModelJson.getString("deviceModel").toLowerCase().replace(" ", "");
                String jsonDeviceName = ModelJson.getString("deviceName").toLowerCase().replace(" ", "");
                String jsonModel = deviceBrand + jsonDeviceModel; // 品牌 + 型号
                String jsonModelName = deviceBrand + jsonDeviceName; // 品牌 + 名称
                // 手机型号有些带品牌，有些不带，这里都进行匹配
                if (jsonDeviceModel.equals(deviceModel) || jsonDeviceName.equals(deviceModel) || jsonModel.equals(deviceModel) || jsonModelName.equals(deviceModel)) {
                    // A matching entry without deviceScreenName or deviceScreenType throws to the
                    // outer catch. That ends the loop and returns what was set so far.
                    mLTBaseDeviceInfo.setDeviceScreenName(ModelJson.getString("deviceScreenName"));
                    mLTBaseDeviceInfo.setDeviceScreenType(ModelJson.getInt("deviceScreenType"));
                    try{
                        // deviceFen "W*H", for example "1080*2400", replaces the display pixels. A
                        // malformed or missing value leaves the earlier pixels in place.
                        String deviceFen = ModelJson.getString("deviceFen");
                        String deviceFenWidth = deviceFen.split("\\*")[0];
                        String sdeviceFenHeight = deviceFen.split("\\*")[1];
                        mLTBaseDeviceInfo.setWidthPixels(Integer.parseInt(deviceFenWidth));
                        mLTBaseDeviceInfo.setHeightPixels(Integer.parseInt(sdeviceFenHeight));
                    }catch(Exception e){

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mLTBaseDeviceInfo;
    }

    /**
     * Joins lines without newlines, which is fine for JSON. Returns null when the file is missing
     * or the JSON does not parse.
     */
    private JSONObject getCurrentDevicesJson() {
        JSONObject arrayJson = null;
        StringBuffer devicesSb =  new StringBuffer();
        try {
            // 读取本地json
            InputStream in = new BufferedInputStream(mActivity.getAssets().open("LTBasedevicesinfo.ini"));
            InputStreamReader isr = new InputStreamReader(in);
            BufferedReader bufr = new BufferedReader(isr);
            String line = null;
            while ((line = bufr.readLine()) != null) {
                devicesSb.append(line);
            }
            // The lines are joined with no separator, and the whole text must form one JSON object
            // keyed by brand.
            arrayJson = new JSONObject(devicesSb.toString());
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return arrayJson;
    }

    public LTBaseAccountBindListener getmLTBaseAccountBindListener() {
        return mLTBaseAccountBindListener;
    }

    public void setmLTBaseAccountBindListener(LTBaseAccountBindListener mLTBaseAccountBindListener) {
        this.mLTBaseAccountBindListener = mLTBaseAccountBindListener;
    }

    /**
     * Cached after the first read. The SP default is the string "null", which getNetHeader maps to
     * empty.
     */
    public String getBytesHumeChannelID() {
        // The empty check lets a cached "null" string count as set, so SharedPreferences is read
        // at most once and later changes there are not seen.
        if (LTSDKUtils.isEmpty(mHumeChannelID)){
            mHumeChannelID = (String) LTSDKSPUtil.get(getInstance().getmActivity(),"ltbase_sp_bytes_HumeChannelID","null");
        }
        return mHumeChannelID;
    }


    // 预下载
    public void setPreDownloadCallBack(LTPreDownloadCallBack callBack){
        this.mLTPreDownloadCallBack = callBack;
    }


    public LTPreDownloadCallBack getPreDownloadCallBack() {
        return mLTPreDownloadCallBack;
    }

    public void setPerDownPermissionListener(LTBasePerDownPermissionListener listener){
        this.mLTBasePerDownPermissionListener = listener;
    }

    public LTBasePerDownPermissionListener getPerDownPermissionListener() {
        return this.mLTBasePerDownPermissionListener;
    }


    /**
     * Maps SDK id to description; adding an existing id replaces its description.
     */
    public HashMap<String,String> mLoadSdkChannels ; // 记录已引入的渠道 SDK
    public void addChannelsSDK(String sdkid,String des){
        Logs.i("LTBaseSDKLog"," addChannelsSDK  sdkid:" + sdkid + " des:" + des);
        if (mLoadSdkChannels != null) {
            mLoadSdkChannels.put(sdkid, des);
        }
    }

    public void removeChannelsSDK(String sdkid){
        Logs.i("LTBaseSDKLog"," removeChannelsSDK  sdkid:" + sdkid);
        if (mLoadSdkChannels != null) {
            mLoadSdkChannels.remove(sdkid);
        }
    }

    public boolean checkChannelsSDK(String sdkid){
        Logs.i("LTBaseSDKLog"," checkChannelsSDK  sdkid:" + sdkid + " mLoadSdkChannels:" + mLoadSdkChannels);
        if (mLoadSdkChannels != null) {
            // Only key presence counts. The stored description is ignored.
            boolean isContains = mLoadSdkChannels.containsKey(sdkid);
            Logs.i("LTBaseSDKLog", " checkChannelsSDK  sdkid:" + sdkid + " isContains:" + isContains);
            return isContains;
        }
        return false;
    }

    /*
     * actId        用于内部校验的标记
     * actName      用于内部校验的标记名称
     * actType      用于内部校验的二级标记
     * actTypeName  用于内部校验的二级标记名称
     * detail       内容
     * */
    public void SendSDKCustomPoint(String actId,String actName,String actType,String actTypeName,String detail){
        // Same five keys as saveSDKCustomPoint and SendSDKCustomDBUG. Only the event id and name
        // differ: 2991 with sdk-custom-point here, and 2990 with sdk-custom-debug.
        HashMap<String, Object> logValue = new HashMap<String, Object> ();
        logValue.put("actId",actId); // 用于内部校验的标记
        logValue.put("actName",actName); // 用于内部校验的标记名称
        logValue.put("actType",actType); // 用于内部校验的二级标记
        logValue.put("actTypeName",actTypeName);  // 用于内部校验的二级标记名称
        logValue.put("detail",detail); // 内容
        LTBaseSDK.getInstance(getmActivity()).LTBaseSDKSendGameInfoLog("2991", "sdk-custom-point", logValue);
    }

    /*
     * 参数同 SendSDKCustomPoint，只保存不立即发送
     * */
    public void saveSDKCustomPoint(String actId, String actName, String actType, String actTypeName, String detail) {
        HashMap<String, Object> logValue = new HashMap<String, Object>();
        logValue.put("actId", actId); // 用于内部校验的标记
        logValue.put("actName", actName); // 用于内部校验的标记名称
        logValue.put("actType", actType); // 用于内部校验的二级标记
        logValue.put("actTypeName", actTypeName);  // 用于内部校验的二级标记名称
        logValue.put("detail", detail); // 内容
        // Goes to LTStatisticsEntry.saveGameInfoLog instead of the SDK send path used by the other
        // two methods.
        LTStatisticsEntry.getInstance().saveGameInfoLog("2991", "sdk-custom-point", logValue);
    }

    /*
     * 参数同 SendSDKCustomPoint，上报调试信息
     * */
    public void SendSDKCustomDBUG(String actId, String actName, String actType, String actTypeName, String detail) {
        HashMap<String, Object> logValue = new HashMap<String, Object>();
        logValue.put("actId", actId); // 用于内部校验的标记
        logValue.put("actName", actName); // 用于内部校验的标记名称
        logValue.put("actType", actType); // 用于内部校验的二级标记
        logValue.put("actTypeName", actTypeName);  // 用于内部校验的二级标记名称
        logValue.put("detail", detail); // 内容
        LTBaseSDK.getInstance(getmActivity()).LTBaseSDKSendGameInfoLog("2990", "sdk-custom-debug", logValue);
    }

    /**
     * Entries persist for every later getNetHeader call and override built-in keys of the same
     * name.
     */
    public void addHreaderDataEx(String key,String value){
        if (mHreaderDataEx == null){
            mHreaderDataEx = new HashMap<>();
        }
        // A null value is stored too, and it is copied into the header map as null.
        mHreaderDataEx.put(key,value);
    }

    public String getDeviceRootedInfo() {
        return DeviceRootedInfo;
    }

    public void setDeviceRootedInfo(String deviceRootedInfo) {
        // Does not recompute isDeviceRooted. deviceExtend reads both fields exactly as set.
        DeviceRootedInfo = deviceRootedInfo;
    }

    public String getIsDeviceRooted() {
        return isDeviceRooted;
    }

    public void setIsDeviceRooted(String isDeviceRooted) {
        // Does not touch DeviceRootedInfo, so the first and last parts of deviceExtend can
        // disagree if only one is set.
        this.isDeviceRooted = isDeviceRooted;
    }

    public LTBaseForumListener getLTBaseForumListener() {
        return mLTBaseForumListener;
    }

    public void setmLTBaseForumListener(LTBaseForumListener mLTBaseForumListener) {
        this.mLTBaseForumListener = mLTBaseForumListener;
    }

}
