/*
 * Gives the game one singleton entry point to the SDK for initialization, login and account
 * actions, payment, analytics, sharing, notices, voice rooms, push, permissions and Activity
 * lifecycle forwarding. Most methods take the current Activity and shared state from
 * LTBaseDataCollector, which getInstance refreshes on every call, and then hand the work to a
 * manager singleton, often posting it to the main looper first. LTBaseSDKInit must run before the
 * rest: it either shows a pre-privacy agreement page or goes straight to MainLooperInit.
 * MainLooperInit stores the game's listener, builds base data, starts each manager and only then
 * starts network init. The useCheckLog flag set there gates every debug event sent through
 * sendCheckLog, and two 1.5-second flags drop repeated login and payment requests.
 */
package com.bh.sdk.Interface;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.bh.sdk.LTProduct;
import com.zenmelin.sdk.base.CloudGame.LTBaseSDKCloudGameEntry;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseSnidMapping;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.Listener.LTBaseAccountBindListener;
import com.zenmelin.sdk.base.Listener.LTBaseExtendListener;
import com.zenmelin.sdk.base.Listener.LTBaseForumListener;
import com.zenmelin.sdk.base.Listener.LTBaseForumPageListener;
import com.zenmelin.sdk.base.Listener.LTBaseGameNoticeListener;
import com.zenmelin.sdk.base.Listener.LTBaseGiftCodeListener;
import com.zenmelin.sdk.base.Listener.LTBaseGiftExchangeListener;
import com.zenmelin.sdk.base.Listener.LTBaseQuestionnaireUrlListener;
import com.zenmelin.sdk.base.Listener.LTBaseReceivePreRewardListener;
import com.zenmelin.sdk.base.Listener.LTBaseResetConfigLoginListener;
import com.zenmelin.sdk.base.Listener.LTBaseSDKActivityDetilsListener;
import com.zenmelin.sdk.base.Listener.LTBaseSDKListener;
import com.zenmelin.sdk.base.Listener.LTBaseSDKNoticeListener;
import com.zenmelin.sdk.base.Listener.LTBaseSDKPushListener;
import com.zenmelin.sdk.base.Listener.LTBaseUpdatePCDNPathListener;
import com.zenmelin.sdk.base.Listener.LTBaseUserAgreementListener;
import com.zenmelin.sdk.base.Pay.LTPayEntry;
import com.zenmelin.sdk.base.Pay.Official.LTOfficialPay;
import com.zenmelin.sdk.base.Verification.LTVerificationCallback;
import com.zenmelin.sdk.base.Verification.LTVerificationChannelsManage;
import com.zenmelin.sdk.base.account.LTAccount;
import com.zenmelin.sdk.base.account.LTAccountEntry;
import com.zenmelin.sdk.base.account.prompt.LTPromptWebview;
import com.zenmelin.sdk.base.account.ui.LTAccountLoginWebview;
import com.zenmelin.sdk.base.analytics.LTAnalyticsChannelsManage;
import com.zenmelin.sdk.base.bean.LTBaseDeviceInfo;
import com.zenmelin.sdk.base.bean.LTPushLocalData;
import com.zenmelin.sdk.base.bean.LTRoleInfo;
import com.zenmelin.sdk.base.c.LTBaseCrashHandler;
import com.zenmelin.sdk.base.callback.LTDispatcherCallBack;
import com.zenmelin.sdk.base.callback.LTPreDownloadCallBack;
import com.zenmelin.sdk.base.channels.LTChannelsBaseInterface;
import com.zenmelin.sdk.base.channels.LTChannelsManage;
import com.zenmelin.sdk.base.floatview.LTBaseFloatManager;
import com.zenmelin.sdk.base.init.LTInitNet;
import com.zenmelin.sdk.base.jswebview.LTSpecifyingWebView;
import com.zenmelin.sdk.base.jswebview.LTWebViewEntry;
import com.zenmelin.sdk.base.lthelp.LTBaseAIHelp;
import com.zenmelin.sdk.base.lthelp.LTBaseAIHelpConversationConfig;
import com.zenmelin.sdk.base.multiMedia.LTMultiMediaCallback;
import com.zenmelin.sdk.base.multiMedia.LTMultiMediaChannelsManage;
import com.zenmelin.sdk.base.nativeNotice.LTBaseNativeNoticeManage;
import com.zenmelin.sdk.base.notice.LTBaseActivityNotice;
import com.zenmelin.sdk.base.notice.LTBaseGameNotice;
import com.zenmelin.sdk.base.opservice.LTOpServiceEntry;
import com.zenmelin.sdk.base.push.LTPushChannelsManage;
import com.zenmelin.sdk.base.question.LTBaseQuestion;
import com.zenmelin.sdk.base.share.LTShareCallback;
import com.zenmelin.sdk.base.share.LTShareLoginChannelsManage;
import com.zenmelin.sdk.base.share.LTShareParams;
import com.zenmelin.sdk.base.statistics.LTStatisticsEntry;
import com.zenmelin.sdk.base.utils.LTLocaleUtils;
import com.zenmelin.sdk.base.utils.LTSDKSPUtil;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTBase_LocalAgreement_View;
import com.zenmelin.sdk.base.view.LTExit;
import com.zenmelin.sdk.base.view.LTTip;
import com.zenmelin.sdk.base.view.LTToast;
import com.zenmelin.sdk.utils.LTPermission.LTPermissions;
import com.zenmelin.sdk.utils.LTPermission.OnPermissionCallback;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName LTBaseSDK
 * @Description 本Manage 为对外方法的管理类
 */
public class LTBaseSDK {

    /**
     * Holds the one shared instance. It is volatile so that the double-checked lock in getInstance
     * hands other threads a fully built object rather than a half-constructed one.
     */
    private static volatile LTBaseSDK instance;
    /**
     * 是否发送检查日志
     */
    private boolean useCheckLog = false;
    /**
     * Handler bound to the main looper. UI work and the delayed resets of the debounce flags are
     * posted here, so they run on the UI thread whatever thread the game calls from.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Debounce flag shared by LTBaseSDKShowLoginView and SDKSwitchAccount. It is set on entry and
     * cleared by a runnable posted for 1.5 s later, so a second login or account switch inside
     * that window is dropped with only a log line.
     */
    private boolean isClickLogin = false;
    /**
     * Debounce flag for LTBaseSDKPay, on the same 1.5 s pattern. It is separate from
     * LTBaseDataCollector.isIsExecutePay, which this class only ever sets to true.
     */
    private boolean isClickPayment = false;

    /**
     * The pre-privacy agreement dialog, created on the main thread by OpenPrePrivacyProtocol when
     * the local configuration has a pre-privacy URL.
     */
    private LTBase_LocalAgreement_View mLocalAgreement_View;

    /**
     * @return instance
     * 单例模式
     */
    public static LTBaseSDK getInstance(Activity mActivity) {
        // Double-checked locking. The unsynchronized test skips the lock once the instance exists,
        // and the second test inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (LTBaseSDK.class) {
                if (instance == null) {
                    instance = new LTBaseSDK();
                }
            }
        }
        // Runs on every call, not only on first creation. Whichever Activity was passed most
        // recently becomes the one every other method reads through
        // LTBaseDataCollector.getmActivity.
        instance.setActivity(mActivity);
        return instance;
    }

    /**
     * 更新 LTBaseDataCollector 中保存的 Activity
     */
    private void setActivity(Activity activity) {
        LTBaseDataCollector.getInstance().setActivity(activity);
    }

    /**
     * 是否打印日志
     *
     * @param showlog
     */
    public void setLogs(boolean showlog) {
        // If the system-property override in LTBaseSDKInit has already forced logging on, the
        // game's value is ignored, so a property-enabled log cannot be switched off from code.
        // Only turning logging on shows the confirmation toast.
        if (!LTBaseDataCollector.getInstance().isopenLogforprop) {
            Logs.isShowLog = showlog;
            if (showlog)
                LTToast.makeText(LTBaseDataCollector.getInstance().getmActivity(), LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_tip_setlog_true"), Toast.LENGTH_LONG);
        }
    }

    /**
     * 发起 初始化
     */
    public void LTBaseSDKInit(String gameResVer, LTBaseSDKListener cfListener) {
        // The calling thread is recorded before any other work, so that the final branch can
        // decide whether MainLooperInit runs inline or is posted to the main looper.
        boolean isMainThread = true;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            isMainThread = false;
        }
        // Reads a system property. Only a value equal to this application's package name forces
        // logging on and sets isopenLogforprop, which then locks out setLogs; an empty or
        // different value leaves logging unchanged.
        String debugLTBaseSDKProp = LTSDKUtils.getprop("debug.zenmelin.ltbase.openlog.app");
        if (!LTSDKUtils.isEmpty(debugLTBaseSDKProp) && debugLTBaseSDKProp.equals(LTBaseDataCollector.getInstance().getApplication().getPackageName())) {
            LTBaseDataCollector.getInstance().isopenLogforprop = true;
            Logs.isShowLog = true;
            Logs.i("LTBaseSDKLog", " attachBaseContext debugLTBaseSDKProp:" + debugLTBaseSDKProp);
        }
        // The crash handler is started here with the Application and again with the Activity in
        // MainLooperInit, so crash capture is active even if init stops at the limit check or the
        // agreement page below.
        LTBaseCrashHandler.getInstance().init_xcrash(LTBaseDataCollector.getInstance().getApplication());
        Logs.fi("LTBaseSDKLog", " LTBaseSDKInit isMainThread = " + isMainThread);
        // Only when init data from an earlier network init is present, a stored limit type of "2"
        // ends the call here. The listener is never invoked, so calling init again gets no
        // further.
        if (LTBaseDataCollector.getInstance().getNetInitData() != null) {
            String isLimt = LTBaseDataCollector.getInstance().getNetInitData().getIsLimit();
            if ("2".equals(isLimt)) {
                Logs.fi("LTBaseSDKLog", " LTBaseSDKInit 初始化被限制了 限制类型为2, 不让进游戏， 在调用初始化也没用");
                return;
            }
        }

        // Manifest meta-data switch, default false. When true, the three stored identifier
        // preferences are blanked on every init, before the agreement check and MainLooperInit
        // run.
        boolean clearData = (Boolean) LTSDKUtils.getApplicationInfoMetaData(LTBaseDataCollector.getInstance().getmActivity(), "LTBaseClearData", false);
        if (clearData) {
            Logs.i("LTBaseSDKLog", " LTBaseSDKInit clearData  data");
            LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_sp_ImplicitLogon", "");
            LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "lt_sdk_logdeviceid", "");
            LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_sp_ZenmeLinID", "");
        }
        // Called only for its effect inside the collector; the returned value is discarded.
        LTBaseDataCollector.getInstance().getOaid();
        // Three inputs decide whether the pre-privacy page is needed: the stored agreed flag
        // (default false), the manifest switch (default false) and the stored agreement version
        // (default "0"). LTBaseCheckUserAgreement applies the same test.
        boolean isAgree = (boolean) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_sp_localInitagreement_agreen", false);
        boolean isShowAgreemwnt = (boolean) LTSDKUtils.getApplicationInfoMetaData(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_localInit_agreement", false);
        String agreement_ver = (String) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(), "sp_agreement_version_Key", "0");
        Logs.i("LTBaseSDKLog", " LTBaseSDKInit isAgree = " + isAgree + " isShowAgreemwnt = " + isShowAgreemwnt + " agreement_ver = " + agreement_ver);
        //发起提前初始化 处理, 设计流程，
        if (isShowAgreemwnt && !isAgree && (("0").equals(agreement_ver) || ("").equals(agreement_ver))) {
            // This branch is taken only when the manifest enables the page, the user has not
            // agreed and the stored version is "0" or empty. A fresh install with the switch on
            // takes it; any other stored version, for example "3", skips the page even without
            // agreement. The local configuration is parsed first because OpenPrePrivacyProtocol
            // reads the pre-privacy URL from it.
            LTBaseDataCollector.getInstance().initBaseDataparseLocal();
            OpenPrePrivacyProtocol(gameResVer, cfListener);
        } else {
            // From the main thread, MainLooperInit runs before this method returns. From any other
            // thread it is posted to the main looper, so it runs later and the caller gets control
            // back first.
            if (isMainThread) {
                MainLooperInit(gameResVer, cfListener);
            } else {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MainLooperInit(gameResVer, cfListener);
                    }
                });
            }
        }
    }

    /**
     * Shows the local agreement dialog on the main thread and continues into MainLooperInit only
     * after the user confirms. If confirmation arrives with false, init stays unfinished and the
     * listener is never called. The method is public, so a direct call skips the limit and
     * agreement checks in LTBaseSDKInit.
     */
    public void OpenPrePrivacyProtocol(String gameResVer, LTBaseSDKListener cfListener) {
        Logs.fi("LTBaseSDKLog", "OpenPrePrivacyProtocol " + LTBaseDataCollector.getInstance().getLocalInitData().getPrePrivacyUrl());
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // An empty pre-privacy URL in the local configuration means no dialog can be
                // shown; a configuration-error toast appears and init does not go on.
                if (!LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getLocalInitData().getPrePrivacyUrl())) {
                    mLocalAgreement_View = new LTBase_LocalAgreement_View(LTBaseDataCollector.getInstance().getmActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
                    mLocalAgreement_View.show_webview(LTBaseDataCollector.getInstance().getLocalInitData().getPrePrivacyUrl(), new LTBase_LocalAgreement_View.OnClickListener_Agreement() {
                        @Override
                        public void onClickConfirm(boolean isagreemnt) {
                            if (isagreemnt) {
                                // The agreed flag is saved before init continues, so the next
                                // LTBaseSDKInit passes the agreement test and goes straight to
                                // MainLooperInit.
                                LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_sp_localInitagreement_agreen", true);
                                MainLooperInit(gameResVer, cfListener);
                            }
                        }
                    });
                    // The agreement listener is notified as soon as the dialog is opened, not when
                    // the user confirms.
                    LTBaseUnionCallBack.AgreementListener(true, true, null);
                } else {
                    Logs.i("LTBaseSDKLog", " getPrePrivacyUrl is null !!!");
                    LTToast.makeText(LTBaseDataCollector.getInstance().getmActivity(), LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_tip_cfgerror"), Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * Main-thread body of initialization. A null listener aborts it before any state changes. The
     * order of the steps matters: the listener and base data must be in the collector before the
     * game versions are set and before the statistics, analytics, share, verification, push, help
     * and channel managers start, and network init is started last. The "open" analytics event is
     * sent at the end, after the analytics manager was initialized above.
     */
    private void MainLooperInit(String gameResVer, LTBaseSDKListener cfListener) {
        Logs.fi("LTBaseSDKLog", " LTBaseSDKInit MainLooperInit start ");
        if (cfListener == null) {
            Logs.f("LTBaseSDKLog", "LTBaseSDKInit  listener == null");
            return;
        }
        try {
            /*重复操作*/
            LTBaseCrashHandler.getInstance().init_xcrash(LTBaseDataCollector.getInstance().getmActivity());
            ApplicationInfo appInfo = null;
            appInfo = LTBaseDataCollector.getInstance().getmActivity().getPackageManager().getApplicationInfo(LTBaseDataCollector.getInstance().getmActivity().getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                // The useCheckLog meta-data value maps as follows: absent gives true, exactly "NO"
                // gives false, and any other string gives true. If the manifest has no meta-data
                // bundle, the exception is caught and useCheckLog keeps its previous value, which
                // is false on first init.
                String usechecklog = appInfo.metaData.getString("useCheckLog");
                if (usechecklog != null) {
                    if ("NO".equals(usechecklog)) {
                        useCheckLog = false;
                    } else {
                        useCheckLog = true;
                    }
                } else {
                    useCheckLog = true;
                }
                Logs.i("LTBaseSDKLog", "useCheckLog == " + useCheckLog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化充值变量
        LTPromptWebview.ISPromptstart = false;
        //初始化 回调
        LTBaseDataCollector.getInstance().setUnionSDKListener(cfListener);
        //初始化 基本数据， 以及解析本地配置信息
        LTBaseDataCollector.getInstance().initBaseData();
        //设置初始化 设置 gameresver
        LTBaseDataCollector.getInstance().getGameInfo().setGameResVersion(gameResVer);
        // The version name and version code come from the installed package itself, while
        // gameResVer is the resource version passed in by the game. All three are stored in game
        // info for later reports.
        String ver = LTSDKUtils.getAppVersion(LTBaseDataCollector.getInstance().getmActivity()).trim();
        LTBaseDataCollector.getInstance().getGameInfo().setGameVersion(ver);
        LTBaseDataCollector.getInstance().getGameInfo().setGameVersionCode(LTSDKUtils.getAppVersionCode(LTBaseDataCollector.getInstance().getmActivity()));
        //初始化数据统计 日志
        Logs.i("LTBaseSDKLog", "  基础数据设置完毕，初始化日志统计模块，将启动日志添加到数据库 ");
        // Statistics logging is started before the other managers, so later start-up events have
        // somewhere to be recorded.
        LTStatisticsEntry.getInstance().initStatisticsLog(LTBaseDataCollector.getInstance().getmActivity());
        Logs.i("LTBaseSDKLog", "  基础数据设置完毕，sdk初始化被调用打点 ");

        Logs.i("LTBaseSDKLog", "  基础数据设置完毕，游戏端发送第三方的日志 初始化   ");
        // The analytics channels must be ready here because the "open" event at the end of this
        // method goes through them.
        LTAnalyticsChannelsManage.getInstance().init();
        //初始化 分享第三方

        Logs.i("LTBaseSDKLog", "  基础数据设置完毕，启动崩溃日志上传&检查服务   ");
        LTShareLoginChannelsManage.getInstance().init(LTBaseDataCollector.getInstance().getmActivity());

        Logs.i("LTBaseSDKLog", "  基础数据设置完毕， 发送检查日志  ");
        //初始化 检查
        LTVerificationChannelsManage.getInstance().init(LTBaseDataCollector.getInstance().getmActivity());
        //初始化 推送 检查
        LTPushChannelsManage.getInstance().init(LTBaseDataCollector.getInstance().getmActivity());
        //发送渠道的信息  数据
        LTBaseDataCollector.getInstance().sendAnalyticsSystemVison();
        //初始化 AIHelp
        LTBaseAIHelp.getInstance().LTAIHelpInit(null);
        //初始化渠道
        LTChannelsManage.getInstance().init();

        // Network init is started only after every manager above has been initialized.
        Logs.i("LTBaseSDKLog", "  基础数据设置完毕，准备发起联网 biubiubiu..... ");
        //联网准备
        LTBaseDataCollector.getInstance().getLTInitNet().startInit(LTInitNet.INIT_NET_INIT);

        // The check-log payload holds gameType "1", the version name and code read back from game
        // info, and the caller's gameResVer. It is serialized to a JSON string and passed as the
        // params of sendCheckLog.
        if (useCheckLog) {
            JSONObject j = new JSONObject();
            try {
                j.put("gameType", "1");
                j.put("gameVer", LTBaseDataCollector.getInstance().getGameInfo().getGameVersion());
                j.put("gameVerCode", LTBaseDataCollector.getInstance().getGameInfo().getGameVersionCode());
                j.put("gameResVer", gameResVer);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendCheckLog("LTBase_Init", j.toString());
        }
        Logs.i("LTBaseSDKLog", "  基础数据设置完毕， 接口 调用完成 ");

        //添加默认的 appsflyer 打点

        HashMap<String, Object> logValue = new HashMap<>();
        // Sends the "open" event with an empty, non-null map. The map must not be null because
        // LTBaseSDKSendAnalyticsInfoLog prints it with toString.
        LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog("open", logValue);

        LTBaseDataCollector.getInstance().initCheckAppsFlyerSend();

    }

    /**
     * 发起 登陆
     */
    public void LTBaseSDKShowLoginView() {
        Logs.fi("LTBaseSDKLog", " LTBaseSDKShowLoginView  ");
        // Because isClickLogin is shared with SDKSwitchAccount, a login within 1.5 s of a switch
        // or of another login is ignored.
        if (isClickLogin) {
            Logs.i("LTBaseSDKLog", "LTBaseSDKShowLoginView isClickLogin == true ");
            return;
        }
        isClickLogin = true;
        // postAtTime with uptimeMillis plus 1500 clears the flag 1.5 s later. The uptime clock is
        // not affected by changes to wall-clock time.
        mMainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                Logs.i("LTBaseSDKLog", "LTBaseSDKShowLoginView isClickLogin == false ======== ");
                isClickLogin = false;
            }
        }, SystemClock.uptimeMillis() + 1500);
        // The login is posted rather than run inline, so it always runs on the main thread, and
        // only after the debounce flag is already set.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                sdkLogin();
            }
        });
    }


    /**
     * Records the login-start events, then lets LTAccountEntry.checkLogin decide whether network
     * init is ready. On false the login is abandoned at that point: neither the account login nor
     * the clearing of the previous user's data happens. The previous user's info is cleared only
     * after LTAccountLogin has been called.
     */
    private void sdkLogin() {
        Logs.fi("LTBaseSDKLog", " sdkLogin starts  ");
        //打点 统计
        LTStatisticsEntry.getInstance().sendSdkEventLog("3004", "sdk-login-start", null);
        LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_login_call", "游戏调用登录", "注册登录", "注册登录", " 调用登录接口");
        //检查初始化联网状况 ，
        if (!LTAccountEntry.getInstance().checkLogin(LTInitNet.INIT_NET_LOGIN))
            return;
        //调用登录，并且 清理 上次登陆的数据
        LTAccountEntry.getInstance().LTAccountLogin();
        LTBaseDataCollector.getInstance().clearCurrentUserInfo();
        if (useCheckLog) {
            sendCheckLog("LTBase_Login", "");
        }
    }

    /**
     * 是否为 自动登录
     */
    public boolean isAutomLogin() {
        Logs.fi("LTBaseSDKLog", " isAutomLogin  ");
        // Answers from LTAccount's static state; nothing here waits for init to finish.
        return LTAccount.isAutomLogin();
    }

    /**
     * 设置 ubi dnaid
     */
    public void LTBaseSDKSetUbiDnaId(String dnaId) {
        Logs.fi("LTBaseSDKLog", " LTBaseSDKSetUbiDnaId dnaId： " + dnaId);
        // The id is first reported as an analytics event under the key "user_id" and only then
        // stored in the collector. LTBaseSetHoustonDevices_id reuses this method.
        HashMap<String, Object> logValue = new HashMap<>();
        logValue.put("user_id", dnaId);
        LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog("ubiOpen", logValue);
        LTBaseDataCollector.getInstance().setUbiDnaId(dnaId);
    }

    /**
     * 发送角色信息 此接口 需在进入服务器时 调用这里的 数据 渠道需要， 所以一开始 就要收集
     */
    public void LTBaseSDKRoleInfo(LTRoleInfo roleinfo) {
        // A null role shows a toast and returns. Without a logged-in account the call is dropped
        // after a log line, so role data sent before login is not kept.
        if (roleinfo == null) {
            LTToast.makeText(LTBaseDataCollector.getInstance().getmActivity(), "角色信息设置错误，对象为空", Toast.LENGTH_LONG);
            return;
        }
        Logs.i("LTBaseSDKLog", " roleinfo: " + roleinfo.toString());
        if (!LTBaseDataCollector.getInstance().isLogin()) {
            Logs.fi("LTBaseSDKLog", " 当前没有账户登录信息");
            return;
        }
        // A sendtype that fails to parse, such as null or "abc", falls back to 0 and processing
        // continues. Values above 3 are refused with a toast; negative values are not refused and
        // reach LTAccountSetGameInfo. Type 1 also starts the consecutive-day launch tracking in
        // sendStartAppDayLog.
        int sendType = 0;
        try {
            sendType = Integer.parseInt(roleinfo.getSendtype());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logs.fi("LTBaseSDKLog", " sendType = " + sendType);
        if (sendType > 3) {
            LTToast.makeText(LTBaseDataCollector.getInstance().getmActivity(), "角色信息设置错误，数据上报类型错误 sendType = " + sendType, Toast.LENGTH_LONG);
            return;
        }
        //统计模块 第一次 启动游戏统计
        if (sendType == 1) {
            //判断游戏连续某天启动
            sendStartAppDayLog();
        }
        try {
            // Errors from the account layer are only logged, so the reset, multimedia and
            // check-log steps below still run.
            LTAccountEntry.getInstance().LTAccountSetGameInfo(sendType, roleinfo);
        } catch (Exception e) {
            e.printStackTrace();
            Logs.i("LTBaseSDKLog", " e = " + e.getMessage());
        }
        // Type 3 replaces the stored role with an empty LTRoleInfo and returns before the
        // multimedia init and the check log.
        if (sendType == 3) {
            LTBaseDataCollector.getInstance().setRoleInfo(new LTRoleInfo());
            return;
        }
        // The test compares the raw sendtype string, not the parsed number, with
        // LTROLE_SENDTYPE_LOGIN. On a match the multimedia channels are initialized, and any
        // failure there is only logged.
        if (roleinfo.getSendtype().equals(LTRoleInfo.LTROLE_SENDTYPE_LOGIN)) {
            try {
                LTMultiMediaChannelsManage.getInstance().init(LTBaseDataCollector.getInstance().getmActivity());
            } catch (Exception e) {
                Logs.i("LTBaseSDKLog", " LTMultiMediaChannelsManage init e = " + e.toString());
            }
        }
        if (useCheckLog) {
            JSONObject j = new JSONObject();
            try {
                j.put("sendType", sendType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendCheckLog("LTBaseSDKRoleInfo", j.toString());
        }
    }

    /**
     * 单独以登录类型发送角色信息
     *
     * @param roleinfo
     */
    public void LTBaseSDKRoleInfoLogin(LTRoleInfo roleinfo) {
        // Unlike LTBaseSDKRoleInfo, this skips the login check, the sendtype validation, the day
        // tracking and the check log, and always passes type 1. A null role is ignored without a
        // toast.
        if (roleinfo == null) {
            return;
        }
        try {
            LTAccountEntry.getInstance().LTAccountSetGameInfo(1, roleinfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 多媒体 初始化 单独组件调用
     */
    public void LTBaseSDKMultiMediaInit_ex() {
        // Initializes multimedia without an open id, for games that use that component alone. Any
        // exception is printed and swallowed.
        try {
            LTMultiMediaChannelsManage.getInstance().init(LTBaseDataCollector.getInstance().getmActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 账号 注销
     */
    public void LTBaseSDKLogout() {
        Logs.fi("LTBaseSDKLog", " LTBaseSDKLogout start ");
        // Logout runs on the caller's thread; no debounce applies here.
        LTAccountEntry.getInstance().LTAccountLogout();
        if (useCheckLog) {
            sendCheckLog("LTBase_Logout", "");
        }
    }

    /**
     * 账号 切换
     */
    public void LTBaseSDKSwitchAccount() {
        Logs.fi("LTBaseSDKLog", " LTBaseSDKSwitchAccount ");
        // The whole switch is posted to the main thread, so the isClickLogin test inside
        // SDKSwitchAccount also runs there.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                SDKSwitchAccount();
            }
        });
    }

    private void SDKSwitchAccount() {
        Logs.fi("LTBaseSDKLog", " SDKSwitchAccount start ");
        // Shares the isClickLogin flag and the 1.5 s reset with LTBaseSDKShowLoginView. Unlike
        // sdkLogin, it does not clear the current user's info itself.
        if (isClickLogin) {
            Logs.i("LTBaseSDKLog", "LTBaseSDKSwitchAccount isClickLogin == true ");
            return;
        }
        isClickLogin = true;
        mMainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                isClickLogin = false;
            }
        }, SystemClock.uptimeMillis() + 1500);
        //打点 统计

        LTStatisticsEntry.getInstance().sendSdkEventLog("3004", "sdk-login-start", null);
        // Sends the same event id and custom point as sdkLogin; only the last description string
        // differs, which marks the call as a switch.
        LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_login_call", "游戏调用登录", "注册登录", "注册登录", " 调用切换登录接口");
        // The same network-readiness gate as sdkLogin. On false, the switch and its check log are
        // both skipped.
        if (!LTAccountEntry.getInstance().checkLogin(LTInitNet.INIT_NET_LOGIN))
            return;
        LTAccountEntry.getInstance().LTAccountSwitchAccount();
        if (useCheckLog) {
            sendCheckLog("LTBase_SwitchAccount", "");
        }
    }


    /**
     * 账号中心 打开
     */
    public void LTBaseSDKShowUserCenter() {
        Logs.fi("LTBaseSDKLog", " LTBaseSDKShowUserCenter ");
        // Opens the account center on the caller's thread with no login check in this method.
        LTAccountEntry.getInstance().LTAccountGoCenter();
        if (useCheckLog) {
            sendCheckLog("LTBase_GoCenter", "");
        }
    }

    /**
     * 打开 悬浮内 开关
     */
    public void LTBaseSDKFloatViewFunction() {
        Logs.fi("LTBaseSDKLog", " LTBaseSDKFloatViewFunction ");
        // A new main-looper Handler delays the float-view call by 100 ms. The check log is sent at
        // once, before that delayed call has run.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LTAccountEntry.getInstance().LTFloatViewFunction();
            }
        }, 100);
        if (useCheckLog) {
            sendCheckLog("LTBase_FloatViewFunction", "");
        }
    }

    /**
     * 关闭 内 悬浮窗
     */
    public void LTBaseSDKCloseFloatViewFunction() {
        Logs.fi("LTBaseSDKLog", " LTBaseSDKCloseFloatViewFunction ");
        // Unlike opening, closing runs directly on the caller's thread with no delay.
        LTAccountEntry.getInstance().LTCloseFloatViewFunction();
        if (useCheckLog) {
            sendCheckLog("LTBase_FloatViewFunctionClose", "");
        }
    }

    /**
     * 绑定账号
     */
    public void LTBaseSDKBindAccount() {
        Logs.fi("LTBaseSDKLog", " LTBaseSDKBindAccount ");
        // 获取 SDK 页面地址
        String baseloginUrl = LTBaseDataCollector.getInstance().getNetInitData().getSdkPageUrl();
        // The bind page address is the server-provided SDK page base with "/ucenter/bind"
        // appended. For example, a base ending in "/sdk" gives ".../sdk/ucenter/bind". Network
        // init data must already be present.
        String bindUrl = baseloginUrl + "/ucenter/bind";
        // The web view is shown with a null listener and on the caller's thread.
        LTAccountLoginWebview.getInstance(LTBaseDataCollector.getInstance().getmActivity()).show_webview(bindUrl, null);
    }

    /**
     * 充值方法
     */
    public void LTBaseSDKPay(final LTProduct product) {
        Logs.fi("LTBaseSDKLog", " product: " + (product == null ? " null " : product.toString()));

        // First guard: the 1.5 s debounce, which is armed even when the product turns out to be
        // null just below.
        if (isClickPayment) {
            Logs.i("LTBaseSDKLog", "LTBaseSDKPay isClickPayment == true ");
            return;
        }
        isClickPayment = true;
        mMainHandler.postAtTime(new Runnable() {
            @Override
            public void run() {
                isClickPayment = false;
            }
        }, SystemClock.uptimeMillis() + 1500);

        // The pay-start event is logged before the null check, so a null product is still
        // reported, with detail "null".
        HashMap<String, Object> LogValue = new HashMap<>();
        LogValue.put("detail", product != null ? product.toString() : "null");
        LTStatisticsEntry.getInstance().sendSdkEventLog("3005", "sdk-pay-start", LogValue);
        if (product == null) {
            LTToast.makeText(LTBaseDataCollector.getInstance().getmActivity(), " 道具信息为空。", Toast.LENGTH_LONG);
            return;
        }
        // Second guard: the collector-wide isIsExecutePay flag. This method sets it and never
        // resets it, so further payments are refused until other code clears it.
        if (LTBaseDataCollector.isIsExecutePay) {
            Logs.e("LTBaseSDKLog", "LTPayFormSdk IsExecute == true");
            return;
        }

        LTBaseDataCollector.isIsExecutePay = true;
        // An empty description is filled from the product name. This changes the caller's own
        // LTProduct object.
        if (LTSDKUtils.isEmpty(product.getProductDesc())) {
            product.setProductDesc(product.getProductName());
        }
        // Only the payment request is moved to the UI thread. The analytics and check-log steps
        // below run at once on the caller's thread, so they can be sent before the payment UI
        // starts.
        LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LTPayEntry.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTPayFormSdk(product.getProductId(), product.getPrice(), product.getCurrencyType(), product.getProductName(), product.getBuyNum(), product.getProductDesc(), product.getGamedDeliverUrl(), product.getCurrency(), product.getBuyNum(), product.getExtension(), product.getRoleLv(), product.getRoleVipLv(), false);
            }
        });
        //发送 打点到 分析
        HashMap<String, Object> logValue = new HashMap<>();
        // The analytics payload reports the product's extension field as orderId. getUserInfo is
        // dereferenced, so user info must exist when pay is called.
        logValue.put("userId", LTBaseDataCollector.getInstance().getUserInfo().getUserID());
        logValue.put("price", product.getPrice());
        logValue.put("orderId", product.getExtension());
        LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog("PaymentStart", logValue);
        // Eight product fields are written into the check-log JSON, and any JSON error is only
        // printed before sending.
        if (useCheckLog) {
            JSONObject json = new JSONObject();
            try {
                json.put("propId", product.getProductId());
                json.put("chargeCash", product.getPrice());
                json.put("currencyType", product.getCurrencyType());
                json.put("propName", product.getProductName());
                json.put("propCount", product.getBuyNum());
                json.put("propDes", product.getProductDesc());
                json.put("Gameurl", product.getGamedDeliverUrl());
                json.put("ExtendParams", product.getExtension());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            sendCheckLog("LTBase_Pay", json.toString());
        }
    }

    /**
     * 游戏相应内容 流程 数据发送
     */
    public void LTBaseSDKSendGameInfoLog(String logID, String logKey, HashMap<String, Object> logValue) {
        // A null logValue is allowed: it only changes the log line and is then passed on as null
        // to the statistics entry.
        Logs.fi("LTBaseSDKLog", " LTBaseSDKSendGameInfoLog logID:" + logID + " logKey : " + logKey);
        if (logValue == null) {
            Logs.i("LTBaseSDKLog", " LTBaseSDKSendGameInfoLog_value logID:" + logID + " logKey : " + logKey + " logValue: null");
        } else {
            Logs.i("LTBaseSDKLog", " LTBaseSDKSendGameInfoLog_value logID:" + logID + " logKey : " + logKey + " logValue: " + logValue.toString());
        }
        LTStatisticsEntry.getInstance().sendGameInfoLog(logID, logKey, logValue);
    }

    /**
     * 设置 SDK 通用数据埋点 方法
     */
    public void LTBaseSDKSetSpecAttr(HashMap<String, String> specAttr) {
        // Passes the map to the statistics entry, which adds these attributes to later reports
        // until LTBaseSDKCleanSpecAttr removes them.
        LTStatisticsEntry.getInstance().setSpecialAttributes(specAttr);
    }

    /**
     * 清理 设置的通用数据
     */
    public void LTBaseSDKCleanSpecAttr() {
        LTStatisticsEntry.getInstance().cleanSpecialAttributes();
    }

    /**
     * 数据统计 游戏信息 方法
     */
    public void LTBaseSDKSendAnalyticsInfoLog(String logKey, HashMap<String, Object> logValue) {
        // logValue must not be null, because it is printed with toString before it is handed on.
        // The first argument is always the empty string.
        Logs.fi("LTBaseSDKLog", "logKey : " + logKey + "  logValue : " + logValue.toString());
        LTAnalyticsChannelsManage.getInstance().LTBaseSendAnalyticsInfoLog("", logKey, logValue);
    }

    /**
     * 数据统计 app_channels 游戏信息 方法
     */
    public void LTBaseSDKSendAnalyticsInfoLog_channels(int channel, String logKey, HashMap<String, Object> logValue) {
        // The same non-null rule applies to logValue. Channel 11 is sent through the map-based
        // channel-extend overload, with a fixed method name and logKey as extra arguments; every
        // other channel number goes to the analytics manager.
        Logs.fi("LTBaseSDKLog", "channel:" + channel + " logKey : " + logKey + "  logValue : " + logValue.toString());
        // 11 为华为分析渠道
        if (channel == 11) {
            LTBaseSDKChannelExtend(logValue, "MethodName_Huawei_analytics", logKey);
        } else {
            LTAnalyticsChannelsManage.getInstance().LTBaseSendAnalyticsInfoLog_channels(channel, "", logKey, logValue);
        }
    }

    /**
     * 打开浮动窗口
     */
    public void LTBaseSDKOpenFrame() {
        LTChannelsManage.getInstance().ShowFloatFrame();
    }

    /**
     * 关闭 浮动窗口
     */
    public void LTBaseSDKCloseFrame() {
        LTChannelsManage.getInstance().CloseFloatFrame();
    }

    /**
     * 调用退出
     */
    public void LTBaseSDKExitGame() {
        Logs.fi("LTBaseSDKLog", " LTBaseSDKExitGame ");
        // The channel's own exit is tried first on the UI thread. The built-in LTExit dialog is
        // shown only when that returns false. The check log is sent right away, before the
        // runnable runs.
        LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //如果是渠道的调用渠道，
                if (!LTChannelsManage.getInstance().Exit()) {
                    new LTExit(LTBaseDataCollector.getInstance().getmActivity()).show();
                }
            }
        });
        if (useCheckLog) {
            sendCheckLog("LTBase_ExitGame", "");
        }
    }

    /**
     * 礼包码兑换
     */
    @Deprecated
    public void LTBaseSDKGiftExchange(final String giftCode, final String url, final String extendParams, final LTBaseGiftExchangeListener listener) {
        // Deprecated twin of LTBaseSDKGiftCodeExchange. Both call the same LTPayExchangeGiftCode
        // and differ only in the listener type. A null listener shows a platform Toast rather than
        // LTToast and stops.
        Logs.fi("LTBaseSDKLog", "LTBaseSDKGiftExchange, start ");
        if (listener == null) {
            Toast.makeText(LTBaseDataCollector.getInstance().getmActivity(), LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_tip_callbackerror"), Toast.LENGTH_SHORT).show();
            return;
        }
        LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LTPayEntry.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTPayExchangeGiftCode(giftCode, url, extendParams, listener);
            }
        });
    }

    /**
     * 礼包兑换码
     */
    public void LTBaseSDKGiftCodeExchange(final String giftCode, final String url, final String extendParams, final LTBaseGiftCodeListener listener) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDKGiftCodeExchange, start ");
        // Without a listener there is nowhere to report the result, so the call stops after a
        // short toast. Otherwise the exchange runs on the UI thread.
        if (listener == null) {
            Toast.makeText(LTBaseDataCollector.getInstance().getmActivity(), LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_tip_callbackerror"), Toast.LENGTH_SHORT).show();
            return;
        }
        LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LTPayEntry.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTPayExchangeGiftCode(giftCode, url, extendParams, listener);
            }
        });
    }

    /**
     * 渠道扩展接口
     */
    public String LTBaseSDKChannelExtend(String... arg) {
        // arg[0] selects the action. A null array or an empty first name returns "" and does
        // nothing, and at least one element is required. The reserved name
        // "LTBaseSDK_loadchannels_sdkid" registers a channel SDK from arg[1] and arg[2], so it
        // needs three elements. Any other name passes the whole array to the channel manager, and
        // its reply is returned.
        if (arg == null || LTSDKUtils.isEmpty(arg[0])) {
            return "";
        }
        if (arg[0].equals("LTBaseSDK_loadchannels_sdkid")) {
            LTBaseDataCollector.getInstance().addChannelsSDK(arg[1], arg[2]);
            return "";
        } else {
            return LTChannelsManage.getInstance().Channel_Extend(arg);
        }
    }

    /**
     * 渠道扩展 重载接口
     */
    public String LTBaseSDKChannelExtend(HashMap<String, Object> value, Object... arg) {
        // The map-based overload is passed straight to the channel manager with no empty check.
        // LTBaseSDKSendAnalyticsInfoLog_channels uses it for channel 11.
        return LTChannelsManage.getInstance().Channel_Extend(value, arg);
    }

    /**
     * 额外功能的 一些事件监听器
     */
    public void LTBaseSDKSetExtendListener(LTBaseExtendListener extendListener) {
        LTBaseDataCollector.getInstance().setLTBaseExtendListener(extendListener);
    }

    /**
     * 获取 是否显示用户中心地方
     */
    public boolean isUserCenterEnable() {
        // The official build flag always gives true. Otherwise the channel decides.
        // isSwitchAccountEnable and isLogoutEnable follow the same pattern.
        if (LTBaseDataCollector.isZenmeLinOfficial) {
            return true;
        }
        return LTChannelsManage.getInstance().isUserCenterEnable();
    }

    /**
     * 获取 是否显示 切换账户地方
     */
    public boolean isSwitchAccountEnable() {
        if (LTBaseDataCollector.isZenmeLinOfficial) {
            return true;
        }
        return LTChannelsManage.getInstance().isSwitchAccountEnable();
    }

    /**
     * 获取 是否显示 注销账号
     */
    public boolean isLogoutEnable() {
        if (LTBaseDataCollector.isZenmeLinOfficial) {
            return true;
        }
        return LTChannelsManage.getInstance().isLogoutEnable();
    }

    /**
     * 游戏发送分享
     */
    public void LTBaseSDKSendShare(final int type, final LTShareParams logValue, final LTShareCallback callback) {
        // Each of the share methods below wraps the call in runOnUiThread, so the share managers
        // are always reached on the UI thread.
        Logs.fi("LTBaseSDKLog", "LTBaseSDKSendShare type：" + type);
        LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LTShareLoginChannelsManage.getInstance().LTBaseSendShare(type, logValue, callback);
            }
        });
    }

    /**
     * 游戏发送分享
     */
    public void LTBaseSDKSendShare(final LTShareParams logValue, final LTShareCallback callback) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDKSendShare ");
        LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LTShareLoginChannelsManage.getInstance().LTBaseSendShare(logValue, callback);
            }
        });
    }

    /**
     * 游戏发送分享任务
     */
    public void LTBaseSendShareTask(final int type, final String taskid, final LTShareParams logValue, final LTShareCallback callback) {
        Logs.fi("LTBaseSDKLog", "LTBaseSendShareTask type：" + type);
        LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LTShareLoginChannelsManage.getInstance().LTBaseSendShareTask(type, taskid, logValue, callback);
            }
        });
    }

    public void LTBaseSendShareTask(final String taskid, final LTShareParams logValue, final LTShareCallback callback) {
        Logs.fi("LTBaseSDKLog", "LTBaseSendShareTask taskid：" + taskid);
        LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LTShareLoginChannelsManage.getInstance().LTBaseSendShareTask(taskid, logValue, callback);
            }
        });
    }

    /**
     * 判断是否游客
     */
    public boolean LTBaseCheckUserisgGuest() {
        // Guest status comes from the channel, not from the SDK's own user info.
        return LTChannelsManage.getInstance().checkUserisgGuest();
    }

    /**
     * 渠道商 账号 绑定
     */
    public void LTBaseChannelBindAccount(LTBaseAccountBindListener listener) {
        Logs.fi("LTBaseSDKLog", "LTBaseChannelBindAccount ");
        // The result of the binding is delivered through the listener passed here.
        // LTBaseSetChannelBindAccountListener instead stores a listener in the collector.
        LTChannelsManage.getInstance().bindAccount(listener);
    }

    /**
     * 设置渠道商 账号 绑定监听器
     */
    public void LTBaseSetChannelBindAccountListener(LTBaseAccountBindListener listener) {
        Logs.fi("LTBaseSDKLog", "LTBaseSetChannelBindAccount start");
        LTBaseDataCollector.getInstance().setmLTBaseAccountBindListener(listener);
    }

    /**
     * 游戏反馈
     */
    public void LTBaseSDKFeedback() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDKFeedback, start ");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Logs.d("LTBaseSDKLog", "mCustomerView onclick come in aihelpopen:" + LTBaseDataCollector.getInstance().getLocalInitData().getLtaihelpFloatOpen());
                // If the local configuration's help flag is exactly 1, the help FAQ opens with
                // human support shown on the bot page, conversation intent 1 and section id 1002.
                // Any other value falls back to the op-service question page.
                if (1 == LTBaseDataCollector.getInstance().getLocalInitData().getLtaihelpFloatOpen()) {
                    LTBaseAIHelpConversationConfig mConfig = new LTBaseAIHelpConversationConfig();
                    mConfig.setShowHumanInBotPage(true);
                    mConfig.setConversationIntent(1);
                    LTBaseAIHelp.getInstance().LTAIHelpShowAllFAQSections(1002, mConfig);
                } else {
                    LTOpServiceEntry.getInstance().EnterServiceQuestion();
                }

            }
        });
    }

    /**
     * 打开指定网页
     */
    public void LTBaseSDKOpenSpecificWebView(final String webUrl) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDKGetGameNotice, webUrl : " + webUrl);
        // Posted to the main thread with no empty-URL check, unlike LTBaseSDKOpenWebview.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                LTWebViewEntry.getInstance().OpenSpecificWebView(webUrl);
            }
        });
    }

    /**
     * 调用分享
     */
    public void LTBaseSDKGoSnsShare(final int thirdType, final Bundle shareData) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDKGoSnsShare, thirdType : " + thirdType);
        LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The four values are read from the Bundle inside the UI-thread runnable, so
                // shareData must be non-null when the runnable runs. Missing keys give null
                // strings, which are passed on unchanged.
                String shareTitle = shareData.getString("message_title");
                String shareContent = shareData.getString("message_content");
                String shareLocalImgPath = shareData.getString("local_img_path");
                String shareNetUrl = shareData.getString("net_url");
                LTChannelsManage.getInstance().GoSnsShare(thirdType, shareTitle, shareContent, shareLocalImgPath, shareNetUrl);
            }
        });
    }

    /**
     * 获取游戏公告
     */
    public void LTBaseSDKGetGameNotice(int noticeType, LTBaseGameNoticeListener listener) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDKGetGameNotice, noticeType : " + noticeType);
        // A new LTBaseGameNotice is built for each call on the caller's thread, and the result
        // comes back through the listener.
        LTBaseGameNotice ltBaseGameNotice = new LTBaseGameNotice(LTBaseDataCollector.getInstance().getmActivity());
        ltBaseGameNotice.getGameNotice(noticeType, listener);
    }

    /**
     * 查询是否有公告
     *
     * @param activityNoticeListener
     */
    public void LTBaseSDKQueryNotice(LTBaseActivityNotice.ActivityNoticeListener activityNoticeListener) {
        // The activity notice singleton answers through the listener; this method only supplies
        // the current Activity.
        LTBaseActivityNotice.getInstance().isNotice(LTBaseDataCollector.getInstance().getmActivity(), activityNoticeListener);
    }

    /**
     * 打开公告界面
     */
    public void LTBaseSDKOpenNotice() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDKOpenNotice, start");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The Activity is looked up when the runnable runs, not when the call is made, so
                // it follows any later getInstance update.
                LTBaseActivityNotice.getInstance().OpenNoticeWebView(LTBaseDataCollector.getInstance().getmActivity());
            }
        });
    }

    /**
     * 获取渠道SDK 对象
     *
     * @return
     */
    public LTChannelsBaseInterface LTBaseSDKGetChannelsObject() {
        // Gives the game direct access to the channel implementation, bypassing this class.
        return LTChannelsManage.getInstance().getChannelsObject();
    }

    /**
     * 获取 servicecode
     */
    public String LTBaseSDKgetServicecode() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDKgetServicecode statrt");
        return LTBaseDataCollector.getInstance().getServicecode();
    }


    /**
     * 获取CDNPath
     *
     * @param listener
     */
    public void LTBaseSDKgetUpdateCDNPath(LTBaseUpdatePCDNPathListener listener) {
        // A null listener returns silently. Otherwise the lookup runs inline on the main thread or
        // is posted there, so success and failure callbacks always arrive on the main thread.
        if (listener == null)
            return;
        boolean isMainThread = true;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            isMainThread = false;
        }
        if (isMainThread) {
            getUpdateCDNPath(listener);
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    getUpdateCDNPath(listener);
                }
            });
        }
    }

    private void getUpdateCDNPath(LTBaseUpdatePCDNPathListener listener) {
        // Sources are tried in order: network init data, then the value saved in preferences, then
        // the local configuration. A value of 3 characters or fewer counts as missing, so "{}"
        // moves on to the next source.
        String CdnPathList = LTBaseDataCollector.getInstance().getNetInitData().getCdnPathList();
        if (LTSDKUtils.isEmpty(CdnPathList) || CdnPathList.length() <= 3) {
            CdnPathList = (String) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(), "sp_cdnPathlList_Key", "");
            if (LTSDKUtils.isEmpty(CdnPathList) || CdnPathList.length() <= 3) {
                CdnPathList = LTBaseDataCollector.getInstance().getLocalInitData().getCdnPathList();
            }
        }
        Logs.fi("LTBaseSDKLog", " LTBaseSDKgetUpdateCDNPath 33 CdnPathList = " + CdnPathList);

        // Only the local configuration value is taken without the length test. Empty gives
        // getPathFail(501). A string that is not a JSON object, including a JSON array, also gives
        // 501. Otherwise the parsed object goes to getPathSuccess.
        if (LTSDKUtils.isEmpty(CdnPathList)) {
            listener.getPathFail(501);
        } else {
            JSONObject cdnJson;
            try {
                cdnJson = new JSONObject(CdnPathList);
            } catch (JSONException e) {
                e.printStackTrace();
                listener.getPathFail(501);
                return;
            }
            listener.getPathSuccess(cdnJson);
        }
    }

    /**
     * 重置信息登录 SDK 使用， 或者sdk 临时切换使用
     *
     * @param gameid
     * @param gameSecret
     */
    public void LTBaseSDKResetConfigLogin(String gameid, String gameSecret, LTBaseResetConfigLoginListener Listener) {
        Logs.fi("LTBaseSDKLog", " LTBaseSDKResetConfigLogin  start ");
        // Forwards to the cloud-game entry, which reports the result through the listener.
        LTBaseSDKCloudGameEntry.getInstance().LTBaseSDKResetConfigLogin(gameid, gameSecret, Listener);
    }

    /**
     * 退出云游戏
     */
    public void LTBaseSDKCloudGameExit() {
        Logs.fi("LTBaseSDKLog", " LTBaseSDKCloudGameExit  start ");
        LTBaseSDKCloudGameEntry.getInstance().LTBaseSDKCloudGameExit();
    }

    /**
     * Wraps a function name and a JSON string under the keys "function" and "params", and sends
     * them as game-info log "114" with the key "sdk-debug". Every caller checks useCheckLog first.
     */
    private void sendCheckLog(String function, String json) {
        Logs.fi("LTBaseSDKLog", "function == " + function + ", json == " + json);
        HashMap<String, Object> map = new HashMap<>();
        map.put("function", function);
        map.put("params", json);
        LTStatisticsEntry.getInstance().sendGameInfoLog("114", "sdk-debug", map);
    }


    /**
     * These configuration getters each read one key through LTSDKUtils.getCfgValue. getGameAbout
     * reads the "about" entry of the "game" section instead.
     */
    public String getServiceId() {
        return LTSDKUtils.getCfgValue("serviceId");
    }

    public String getChannelId() {
        return LTSDKUtils.getCfgValue("channelId");
    }

    public String getChannelName() {
        return LTSDKUtils.getCfgValue("channelName");
    }

    public String getDeviceGroupId() {
        return LTSDKUtils.getCfgValue("deviceGroupId");
    }

    public String getsnId() {
        String snid = "2001";
        // The snid is looked up from getServiceId through LTBaseSnidMapping, and whatever the
        // mapping returns is logged and handed back.
        snid = LTBaseSnidMapping.getInstance().getSnidForServiceId(getServiceId());
        Logs.fi("LTBaseSDKLog", "snid=" + snid);
        return snid;
    }

    public String getOpId() {
        return LTSDKUtils.getCfgValue("opid");
    }

    public String getGameAbout() {
        return LTSDKUtils.getInfoValue("game", "about");
    }

    public String getLocaleId() {
        return LTSDKUtils.getCfgValue("localeId");
    }

    public boolean channelsDispatcher(Activity activity, HashMap<String, Object> hash, LTDispatcherCallBack callBack) {
        // The channel's dispatcher decides the boolean and reports through the callback.
        return LTChannelsManage.getInstance().ChannelsDispatcher(activity, hash, callBack);
    }

    /**
     * 打开指定网页
     */
    @Deprecated
    public void LTBaseSDKOpenWebviewWithNavbar(String url) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseSDKOpenWebviewWithNavbar ");
        // Deprecated alias that has the same effect as LTBaseSDKOpenSpecificWebView.
        LTBaseSDKOpenSpecificWebView(url);
    }

    public void LTBaseSDKOpenWebview(final String url) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseSDKOpenWebview url:" + url);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // An empty URL is ignored. The one-argument overload passes true as the visibility
                // flag, while the two-argument one passes the caller's value.
                if (!LTSDKUtils.isEmpty(url)) {
                    LTSpecifyingWebView mSpecifyWebView = new LTSpecifyingWebView(LTBaseDataCollector.getInstance().getmActivity(), true);
                    mSpecifyWebView.show_webview(url);
                }
            }
        });
    }

    public void LTBaseSDKOpenWebview(final String url, final boolean visibleFlag) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseSDKOpenWebview url:" + url);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!LTSDKUtils.isEmpty(url)) {
                    LTSpecifyingWebView mSpecifyWebView = new LTSpecifyingWebView(LTBaseDataCollector.getInstance().getmActivity(), visibleFlag);
                    mSpecifyWebView.show_webview(url);
                }
            }
        });
    }

    /**
     * 开始 防沉迷相关的，
     */
    public void LTBaseStartVerification(final String extend, final LTVerificationCallback callback) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseStartVerification extend = " + extend + " callback = " + callback);
        // Verification starts on the UI thread, and its outcome is reported through the callback.
        LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LTVerificationChannelsManage.getInstance().startVerification(extend, callback);
            }
        });
    }

    /**
     * 发送 一个游戏流程完整性点
     */
    public void LTBaseSendGameProcess(int event) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseSendGameProcess event = " + event);
        // The event number is passed as is to the collector, which consumes it.
        LTBaseDataCollector.getInstance().consumeGameEvent(event);
    }

    /**
     * sdk 公告 监听回调
     */
    public void LTBaseSetSDKNoticeListener(LTBaseSDKNoticeListener listener) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseSetSDKNoticeListener listener =  " + listener);
        LTBaseDataCollector.getInstance().setLTBaseSDKNoticeListener(listener);
    }

    /**
     * 调用 游戏公告
     */
    public void LTBaseOpenLoginNotice() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseOpenLoginNotice  ");
        LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The overload with roleServerId passes the server id on to showNotice; both run
                // on the UI thread.
                LTBaseNativeNoticeManage.getInstance().showNotice();
            }
        });

    }

    public void LTBaseOpenLoginNotice(final String roleServerId) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseOpenLoginNotice roleServerId： " + roleServerId);
        LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LTBaseNativeNoticeManage.getInstance().showNotice(roleServerId);
            }
        });

    }

    /**
     * 游戏内活动公告
     */
    public void LTBaseOpenActivityNotice() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseOpenActivityNotice  ");
        LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LTBaseNativeNoticeManage.getInstance().showGameNotice();
            }
        });
    }

    /**
     * 打开活动详情
     */
    public void LTBaseOpenAvtivtyDetils(final String activityId, final String roleLevel, final String roleVipLevel, final LTBaseSDKActivityDetilsListener listener) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseOpenAvtivtyDetils  ");
        LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Activity details are opened through the collector on the UI thread, with the
                // role levels passed on unchanged.
                LTBaseDataCollector.getInstance().OpenAvtivtyDetils(activityId, roleLevel, roleVipLevel, listener);
            }
        });

    }

    public void LTBaseSetPushStatus(boolean status) {
        //此方法是用来 控制推送开关
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseSetPushStatus status = " + status);
        // The push switch is stored by the channel manager, and LTBaseGetPushStatus reads it back
        // from there.
        LTChannelsManage.getInstance().setPushStatus(status);
    }

    public boolean LTBaseGetPushStatus() {
        //此方法是用来 获取推送的开关
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseGetPushStatus ");
        return LTChannelsManage.getInstance().getPushStatus();
    }

    public void LTBaseMultiMediaInit(String openid) {
        //此方法是用来 初始化 第三方多媒体语音的
        Logs.i("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaInit ");
        // Unlike the no-argument init in LTBaseSDKRoleInfo, this passes the game's open id and
        // does not catch exceptions.
        LTMultiMediaChannelsManage.getInstance().init(LTBaseDataCollector.getInstance().getmActivity(), openid);
    }

    public void LTBaseStartRecording() {
        // The recording, playback and room methods from here on are thin pass-throughs. Each logs
        // its name and forwards its arguments and return value unchanged to
        // LTMultiMediaChannelsManage on the caller's thread, with no check that multimedia init
        // has run.
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseStartRecording");
        LTMultiMediaChannelsManage.getInstance().StartRecording();
    }

    public void LTBaseStartRecordingWithStreamingRecognition() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseStartRecordingWithStreamingRecognition");
        LTMultiMediaChannelsManage.getInstance().StartRecordingWithStreamingRecognition();
    }

    public void LTBaseStopRecording() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseStopRecording");
        LTMultiMediaChannelsManage.getInstance().StopRecording();
    }

    public void LTBasePauseRecording() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBasePauseRecording");
        LTMultiMediaChannelsManage.getInstance().PauseRecording();
    }

    public void LTBaseResumeRecording() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseResumeRecording");
        LTMultiMediaChannelsManage.getInstance().ResumeRecording();
    }

    public void LTBaseCancelRecording() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseCancelRecording");
        LTMultiMediaChannelsManage.getInstance().CancelRecording();

    }

    public int LTBasePttGetMicLevel() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBasePttGetMicLevel");
        return LTMultiMediaChannelsManage.getInstance().PttGetMicLevel();
    }

    public void LTBasePttSetMicVolume(int volume) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBasePttSetMicVolume");
        LTMultiMediaChannelsManage.getInstance().PttSetMicVolume(volume);
    }

    public int LTBasePttGetMicVolume() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBasePttGetMicVolume");
        return LTMultiMediaChannelsManage.getInstance().PttGetMicVolume();
    }

    public int LTBasePttGetSpeakerLevel() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBasePttGetSpeakerLevel");
        return LTMultiMediaChannelsManage.getInstance().PttGetSpeakerLevel();
    }

    public void LTBasePttSetSpeakerVolume(int volume) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBasePttSetSpeakerVolume");
        LTMultiMediaChannelsManage.getInstance().PttSetSpeakerVolume(volume);
    }

    public int LTBasePttGetSpeakerVolume() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBasePttGetSpeakerVolume");
        return LTMultiMediaChannelsManage.getInstance().PttGetSpeakerVolume();
    }

    public void LTBaseStopPlayFile() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseStopPlayFile");
        LTMultiMediaChannelsManage.getInstance().StopPlayFile();
    }

    public void LTBasePlayRecordedFile(String fileId) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBasePlayRecordedFile");
        // The file id is the key the multimedia manager uses to find the recorded clip; the
        // voice-type overload adds one integer.
        LTMultiMediaChannelsManage.getInstance().PlayRecordedFile(fileId);
    }

    public void LTBasePlayRecordedFileVoice(String fileId, int voiceType) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBasePlayRecordedFileVoice");
        LTMultiMediaChannelsManage.getInstance().PlayRecordedFileVoice(fileId, voiceType);
    }

    public void LTBaseSetMaxMessageLength(int millisecond) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBasePlayRecordedFileVoice");
        // The limit is passed in milliseconds as the parameter name states, without range checks
        // here.
        LTMultiMediaChannelsManage.getInstance().SetMaxMessageLength(millisecond);
    }

    public int LTVoiceGetVoiceFileDuration(String filePath) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTVoiceGetVoiceFileDuration filePath = " + filePath);
        return LTMultiMediaChannelsManage.getInstance().LTVoiceGetVoiceFileDuration(filePath);
    }

    public void LTVoiceSpeechToText(String fileID) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTVoiceSpeechToText");
        LTMultiMediaChannelsManage.getInstance().LTVoiceSpeechToText(fileID);
    }

    public void LTVoiceSpeechToText(String fileID, String speech, String translate) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTVoiceSpeechToText fileID = " + fileID + " speech = " + speech + " translate = " + translate);
        // The three-argument form passes both language codes straight through; the one-argument
        // form uses the manager's defaults.
        LTMultiMediaChannelsManage.getInstance().LTVoiceSpeechToText(fileID, speech, translate);
    }

    public void LTBaseMultiMediaListener(LTMultiMediaCallback ltMultiMediaCallback) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaListener");
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaListener(ltMultiMediaCallback);
    }

    public void LTBaseMultiMediaSetOpenId(String openid) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaSetOpenId");
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaSetOpenId(openid);
    }

    public void LTBaseMultiMediaEnterRoom(String roomId, int roomType) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaEnterRoom");
        // The authBuffer overloads forward the byte array as given; the shorter overloads let the
        // manager supply its own authentication.
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaEnterRoom(roomId, roomType);
    }

    public void LTBaseMultiMediaEnterRoom(String roomId, int roomType, byte[] authBuffer) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaEnterRoom...authBuffer");
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaEnterRoom(roomId, roomType, authBuffer);
    }

    public void LTBaseMultiMediaSwitchRoom(String roomId) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaSwitchRoom");
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaSwitchRoom(roomId);
    }

    public void LTBaseMultiMediaSwitchRoom(String roomId, byte[] authBuffer) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaSwitchRoom...authBuffer");
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaSwitchRoom(roomId, authBuffer);
    }

    /**
     * Integer results from the room and blacklist calls are returned unchanged, so their meaning
     * is defined by the multimedia manager.
     */
    public int LTBaseMultiMediaStartRoomSharing(String roomId, String openId, byte[] authBuffer) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaStartRoomSharing...authBuffer");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaStartRoomSharing(roomId, openId, authBuffer);
    }

    public int LTBaseMultiMediaStartRoomSharing(String roomId, String openId) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaStartRoomSharing...");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaStartRoomSharing(roomId, openId);
    }

    public int LTBaseMultiMediaStopRoomSharing() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaStopRoomSharing...");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaStopRoomSharing();
    }

    public int LTBaseMultiMediaAddAudioBlackList(String openId) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaAddAudioBlackList...");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaAddAudioBlackList(openId);
    }

    public int LTBaseMultiMediaRemoveAudioBlackList(String openId) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaRemoveAudioBlackList...");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaRemoveAudioBlackList(openId);
    }

    public void LTBaseMultiMediaExitRoom() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaExitRoom");
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaExitRoom();
    }

    public boolean LTBaseMultiMediaIsRoomEntered() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaIsRoomEntered");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaIsRoomEntered();
    }

    public String LTBaseMultiMediaGetRoomID() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaGetRoomID");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaGetRoomID();
    }

    public int LTBaseMultiMediaCheckMicPermission() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaCheckMicPermission");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaCheckMicPermission();
    }

    public int LTBaseMultiMediaCheckMic() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaCheckMic");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaCheckMic();
    }

    public String LTBaseMultiMediaGetOpenId() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaGetOpenId");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaGetOpenId();
    }

    public String LTBaseMultiMediaGetGMEOpenId() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaGetGMEOpenId");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaGetGMEOpenId();
    }

    public int LTBaseMultiMediaGetRoomType() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaGetRoomType");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaGetRoomType();
    }

    public void LTBaseMultiMediaChangeRoomType(int roomType) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaChangeRoomType");
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaChangeRoomType(roomType);
    }

    public int LTBaseMultiMediaGetMicState() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaGetMicState");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaGetMicState();
    }

    public void LTBaseMultiMediaEnableMic(boolean isEnableMic) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaEnableMic");
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaEnableMic(isEnableMic);
    }


    public boolean LTBaseMultiMediaGetAudioCaptureDeviceState() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaGetAudioCaptureDeviceState");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaGetAudioCaptureDeviceState();
    }

    public void LTBaseMultiMediaEnableAudioCaptureDevice(boolean isEnableAudioCaptureDevice) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaEnableAudioCaptureDevice");
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaEnableAudioCaptureDevice(isEnableAudioCaptureDevice);
    }

    public boolean LTBaseMultiMediaGetAudioSendEnabledState() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaGetAudioSendEnabledState");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaGetAudioSendEnabledState();
    }

    public void LTBaseMultiMediaEnableAudioSend(boolean isEnableAudioSend) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaEnableAudioSend");
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaEnableAudioSend(isEnableAudioSend);
    }


    public int LTBaseMultiMediaGetMicLevel() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaGetMicLevel");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaGetMicLevel();
    }

    public int LTBaseMultiMediaGetSendStreamLevel() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaGetSendStreamLevel");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaGetSendStreamLevel();
    }

    public void LTBaseMultiMediaSetMicVolume(int volume) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaSetMicVolume");
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaSetMicVolume(volume);
    }

    public int LTBaseMultiMediaGetMicVolume() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaGetMicVolume");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaGetMicVolume();
    }

    public void LTBaseMultiMediaEnableSpeaker(boolean isEnableSpeaker) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaEnableSpeaker");
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaEnableSpeaker(isEnableSpeaker);
    }

    public int LTBaseMultiMediaGetSpeakerState() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaGetSpeakerState");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaGetSpeakerState();
    }

    public void LTBaseMultiMediaEnableAudioPlayDevice(boolean isEnableAudioPlayDevice) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaEnableAudioPlayDevice");
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaEnableAudioPlayDevice(isEnableAudioPlayDevice);
    }

    public boolean LTBaseMultiMediaGetAudioPlayDeviceState() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaGetAudioPlayDeviceState");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaGetAudioPlayDeviceState();
    }

    public void LTBaseMultiMediaEnableAudioRecv(boolean isEnableAudioRecv) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaEnableAudioRecv");
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaEnableAudioRecv(isEnableAudioRecv);
    }

    public boolean LTBaseMultiMediaGetAudioRecvState() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaGetAudioRecvState");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaGetAudioRecvState();
    }

    public int LTBaseMultiMediaGetSpeakerLevel() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaGetSpeakerLevel");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaGetSpeakerLevel();
    }

    public int LTBaseMultiMediaGetRecvStreamLevel(String openId) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaGetRecvStreamLevel");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaGetRecvStreamLevel(openId);
    }

    public void LTBaseMultiMediaSetSpeakerVolume(int volume) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaSetSpeakerVolume");
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaSetSpeakerVolume(volume);
    }

    public int LTBaseMultiMediaGetSpeakerVolume() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaGetSpeakerVolume");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaGetSpeakerVolume();
    }

    public void LTBaseMultiMediaEnableLoopBack(boolean isEnableLoopBack) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaEnableLoopBack");
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaEnableLoopBack(isEnableLoopBack);
    }

    public void LTBaseMultiMediaSetRangeAudioTeamID(int itemId) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaSetRangeAudioTeamID");
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaSetRangeAudioTeamID(itemId);
    }

    public void LTBaseMultiMediaSetRangeAudioMode(int rangeAudioMode) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaSetRangeAudioMode");
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaSetRangeAudioMode(rangeAudioMode);
    }

    public void LTBaseMultiMediaUpdateAudioRecvRange(int range) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaUpdateAudioRecvRange");
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaUpdateAudioRecvRange(range);
    }

    /**
     * The position and the three axis arrays are passed by reference, so the caller should not
     * reuse them until the call has returned.
     */
    public void LTBaseMultiMediaUpdateSelfPosition(int[] position, float axisForward[], float axisRight[], float axisUp[]) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaUpdateSelfPosition");
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaUpdateSelfPosition(position, axisForward, axisRight, axisUp);
    }

    public void LTBaseMultiMediaInitSpatializer() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaInitSpatializer");
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaInitSpatializer();
    }

    public void LTBaseMultiMediaEnableSpatializer(boolean enable, boolean applyToTeam) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaEnableSpatializer");
        LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaEnableSpatializer(enable, applyToTeam);
    }

    public boolean LTBaseMultiMediaIsEnableSpatializer() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaIsEnableSpatializer");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaIsEnableSpatializer();
    }

    /**
     * Both open-id lists are passed through unchanged, together with the send and receive route
     * types.
     */
    public int LTBaseMultiMediaSetServerAudioRoute(int Sendtype, ArrayList<String> OpenIDforSend, int Recvtype, ArrayList<String> OpenIDforRecv) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaSetServerAudioRoute");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaSetServerAudioRoute(Sendtype, OpenIDforSend, Recvtype, OpenIDforRecv);
    }

    public int LTBaseMultiMediaGetServerAudioRoute(int RouteType, ArrayList<String> OpenID) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaGetServerAudioRoute");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaGetServerAudioRoute(RouteType, OpenID);
    }

    public int LTBaseMultiMediaSetRecvMixStreamCount(int count) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaSetRecvMixStreamCount");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaSetRecvMixStreamCount(count);
    }


    /**
     * The room-manager methods act on the user given by openId rather than on the local user, and
     * return the manager's integer result.
     */
    public int LTBaseMultiMediaRoomManagerEnableMic(boolean isEnabled, String openId) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaRoomManagerEnableMic");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaRoomManagerEnableMic(isEnabled, openId);
    }

    public int LTBaseMultiMediaRoomManagerEnableAudioSend(boolean isEnabled, String openId) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaRoomManagerEnableAudioSend");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaRoomManagerEnableAudioSend(isEnabled, openId);
    }

    public int LTBaseMultiMediaRoomManagerEnableAudioCaptureDevice(boolean isEnabled, String openId) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaRoomManagerEnableAudioCaptureDevice");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaRoomManagerEnableAudioCaptureDevice(isEnabled, openId);
    }

    public int LTBaseMultiMediaRoomManagerEnableSpeaker(boolean isEnabled, String openId) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaRoomManagerEnableSpeaker");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaRoomManagerEnableSpeaker(isEnabled, openId);
    }

    public int LTBaseMultiMediaRoomManagerEnableAudioRecv(boolean isEnabled, String openId) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaRoomManagerEnableAudioRecv");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaRoomManagerEnableAudioRecv(isEnabled, openId);
    }

    public int LTBaseMultiMediaRoomManagerEnableAudioPlayDevice(boolean isEnabled, String openId) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaRoomManagerEnableAudioPlayDevice");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaRoomManagerEnableAudioPlayDevice(isEnabled, openId);
    }

    public int LTBaseMultiMediaRoomManagerGetMicState(String openId) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaRoomManagerGetMicState");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaRoomManagerGetMicState(openId);
    }

    public int LTBaseMultiMediaRoomManagerGetSpeakerState(String openId) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaRoomManagerGetSpeakerState");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaRoomManagerGetSpeakerState(openId);
    }

    public int LTBaseMultiMediaRoomManagerForbidUserOperation(boolean isEnabled, String openId) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, LTBaseMultiMediaRoomManagerForbidUserOperation");
        return LTMultiMediaChannelsManage.getInstance().LTBaseMultiMediaRoomManagerForbidUserOperation(isEnabled, openId);
    }


    /****************************************
     * 游戏支持设置国际化
     ***************************************/
    public void LTBaseUpdateLocale(Locale pNewUserLocale) {
        Logs.fi("LTBaseSDKLog", "LTBaseUpdateLocale   start ");
        // A null locale is ignored. Otherwise the Activity's resources are updated, the locale is
        // kept in the collector so that onResume can apply it again, and the help module is told.
        if (pNewUserLocale != null) {
            Logs.fi("LTBaseSDKLog", "LTBaseUpdateLocale   pNewUserLocale:" + pNewUserLocale.toString());
            LTLocaleUtils.baseUpdateLocale(LTBaseDataCollector.getInstance().getmActivity(), pNewUserLocale);
            LTBaseDataCollector.getInstance().setmUserLocale(pNewUserLocale);
            LTBaseAIHelp.getInstance().LTAIHelpUpdateLocale(pNewUserLocale);
        }
    }

    public void LTBaseSetAgreementListener(LTBaseUserAgreementListener listener) {
        Logs.fi("LTBaseSDKLog", "LTBaseSetAgreementListener, start");
        // Stores the listener in the collector, where agreement events from
        // OpenPrePrivacyProtocol, LTBaseOpenUserAgreement and LTBaseOpenAgreement are reported.
        LTBaseDataCollector.getInstance().setmAgreementListener(listener);
    }

    public void LTBaseOpenUserAgreement() {
        Logs.fi("LTBaseSDKLog", "LTBaseOpenUserAgreement, start");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // If the channel's openUserAgreement returns false, the agreement listener is
                // notified directly.
                if (!LTChannelsManage.getInstance().openUserAgreement()) {
                    LTBaseUnionCallBack.AgreementListener(false, true, null);
                }
            }
        });
    }


    /**
     * 检查是不是已经完成用户授权
     *
     * @return
     */
    public boolean LTBaseCheckUserAgreement() {

        // Returns false in exactly the case where LTBaseSDKInit would show the pre-privacy page.
        // For example, with the manifest switch off the result is always true.
        boolean isAgree = (boolean) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_sp_localInitagreement_agreen", false);
        boolean isShowAgreemwnt = (boolean) LTSDKUtils.getApplicationInfoMetaData(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_localInit_agreement", false);
        String agreement_ver = (String) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(), "sp_agreement_version_Key", "0");
        Logs.i("LTBaseSDKLog", " LTBaseSDKInit isAgree = " + isAgree + " isShowAgreemwnt = " + isShowAgreemwnt + " agreement_ver = " + agreement_ver);
        if (isShowAgreemwnt && !isAgree && (agreement_ver.equals("0") || agreement_ver.equals(""))) {
            return false;
        }
        return true;
    }

    /*******************************************
     * 所有的 生命周期方法 , 以及其他 需要
     ********************************************/
    public void onPause() {
        // The host Activity must forward each lifecycle callback. Each one fans out to the
        // managers in a fixed order and sends a check log when useCheckLog is on. Pausing also
        // hides the floating view.
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, onPause");
        LTChannelsManage.getInstance().onPause();
        LTBaseFloatManager.getInstance().gone();
        LTShareLoginChannelsManage.getInstance().onPause();
        LTAnalyticsChannelsManage.getInstance().onPause();
        LTVerificationChannelsManage.getInstance().onPause();
        LTMultiMediaChannelsManage.getInstance().onPause();
        LTPushChannelsManage.getInstance().onPause();

        if (useCheckLog) {
            sendCheckLog("onPause", "");
        }
    }

    public void onStart() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, onStart");
        LTChannelsManage.getInstance().onStart();
        LTShareLoginChannelsManage.getInstance().onStart();
        LTAnalyticsChannelsManage.getInstance().onStart();
        LTVerificationChannelsManage.getInstance().onStart();
        LTPushChannelsManage.getInstance().onStart();

        if (useCheckLog) {
            sendCheckLog("onStart", "");
        }
    }

    public void onResume() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, onResume");
        // A locale chosen through LTBaseUpdateLocale is applied again before the managers resume;
        // otherwise a system reset would undo it. The floating view is shown again.
        if (LTBaseDataCollector.getInstance().getmUserLocale() != null) {
            LTLocaleUtils.updateLocale(LTBaseDataCollector.getInstance().getmActivity(), LTBaseDataCollector.getInstance().getmUserLocale());
        }
        LTChannelsManage.getInstance().onResume();
        LTBaseFloatManager.getInstance().show();
        LTShareLoginChannelsManage.getInstance().onResume();
        LTAnalyticsChannelsManage.getInstance().onResume();
        LTVerificationChannelsManage.getInstance().onResume();
        LTMultiMediaChannelsManage.getInstance().onResume();
        LTPushChannelsManage.getInstance().onResume();
        if (useCheckLog) {
            sendCheckLog("onResume", "");
        }
    }

    public void onRestart() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, onRestart");
        // onRestart shows the floating view again, as onResume does.
        LTChannelsManage.getInstance().onRestart();
        LTBaseFloatManager.getInstance().show();
        LTShareLoginChannelsManage.getInstance().onRestart();
        LTAnalyticsChannelsManage.getInstance().onRestart();
        LTVerificationChannelsManage.getInstance().onRestart();
        LTMultiMediaChannelsManage.getInstance().onRestart();
        LTPushChannelsManage.getInstance().onRestart();

        if (useCheckLog) {
            sendCheckLog("onRestart", "");
        }
    }

    public void onBackPressed() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, onBackPressed");
        // Only the channel and verification managers receive back presses.
        LTChannelsManage.getInstance().onBackPressed();
        LTVerificationChannelsManage.getInstance().onBackPressed();

        if (useCheckLog) {
            sendCheckLog("onBackPressed", "");
        }
    }


    public void onNewIntent(Intent intent) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, onNewIntent");
        // The new intent is passed to the channel, share, analytics, verification and push
        // managers, in that order.
        LTChannelsManage.getInstance().onNewIntent(intent);
        LTShareLoginChannelsManage.getInstance().onNewIntent(intent);
        LTAnalyticsChannelsManage.getInstance().onNewIntent(intent);
        LTVerificationChannelsManage.getInstance().onNewIntent(intent);
        LTPushChannelsManage.getInstance().onNewIntent(intent);

        if (useCheckLog) {
            sendCheckLog("onNewIntent", "");
        }
    }

    public void onStop() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, onStop");
        LTChannelsManage.getInstance().onStop();
        LTShareLoginChannelsManage.getInstance().onStop();
        LTAnalyticsChannelsManage.getInstance().onStop();
        LTVerificationChannelsManage.getInstance().onStop();
        LTMultiMediaChannelsManage.getInstance().onStop();
        LTPushChannelsManage.getInstance().onStop();

        if (useCheckLog) {
            sendCheckLog("onStop", "");
        }
    }

    public void onDestroy() {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, onDestroy");
        // Teardown resets the floating view and then destroys statistics and the collector. The
        // check log sent afterwards still goes through LTStatisticsEntry.
        LTChannelsManage.getInstance().Destroyed();
        LTBaseFloatManager.getInstance().reset();
        LTShareLoginChannelsManage.getInstance().Destroyed();
        LTAnalyticsChannelsManage.getInstance().Destroyed();
        LTVerificationChannelsManage.getInstance().Destroyed();
        LTMultiMediaChannelsManage.getInstance().Destroyed();
        LTPushChannelsManage.getInstance().Destroyed();
        LTStatisticsEntry.getInstance().destroyStatistics();
        LTBaseDataCollector.getInstance().onDestroy();
        if (useCheckLog) {
            sendCheckLog("onDestroy", "");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, onActivityResult  requestCode = " + requestCode + " resultCode = " + resultCode);
        // Request code 100000111 with RESULT_OK or RESULT_CANCELED goes only to the JS web view
        // held by the collector, if there is one, and then returns. Every other result is passed
        // to the managers and finally to the official pay handler, after the check log.
        if ((100000111 == requestCode) && (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED)) {
            if (LTBaseDataCollector.getInstance().mLTJsWebviewBase != null)
                LTBaseDataCollector.getInstance().mLTJsWebviewBase.onActivityResult(requestCode, resultCode, data);
            return;
        }
        LTChannelsManage.getInstance().onActivityResult(requestCode, resultCode, data);
        LTShareLoginChannelsManage.getInstance().onActivityResult(requestCode, resultCode, data);
        LTAnalyticsChannelsManage.getInstance().onActivityResult(requestCode, resultCode, data);
        LTVerificationChannelsManage.getInstance().onActivityResult(requestCode, resultCode, data);
        LTPushChannelsManage.getInstance().onActivityResult(requestCode, resultCode, data);

        if (useCheckLog) {
            sendCheckLog("onActivityResult", "");
        }
        LTOfficialPay.getInstance().onActivityResultPay(requestCode, resultCode, data);
    }

    public void onSaveInstanceState(Bundle outState) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, onSaveInstanceState");
        // Only the channel and verification managers write to the saved-state bundle.
        LTChannelsManage.getInstance().onSaveInstanceState(outState);
        LTVerificationChannelsManage.getInstance().onSaveInstanceState(outState);
        if (useCheckLog) {
            sendCheckLog("onSaveInstanceState", "");
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, onConfigurationChanged");
        // The locale is adjusted only when an Activity is known; the managers are notified either
        // way.
        if (null != LTBaseDataCollector.getInstance().getmActivity()) {
            LTLocaleUtils.onConfigurationChangedLocale(newConfig, LTBaseDataCollector.getInstance().getmActivity());
        }
        LTChannelsManage.getInstance().onConfigurationChanged(newConfig);
        LTShareLoginChannelsManage.getInstance().ConfigurationChanged(newConfig);
        LTAnalyticsChannelsManage.getInstance().ConfigurationChanged(newConfig);
        LTVerificationChannelsManage.getInstance().onConfigurationChanged(newConfig);

        if (useCheckLog) {
            sendCheckLog("onConfigurationChanged", "");
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, onRequestPermissionsResult requestCode + " + requestCode);
        // Permission results reach only the channel, verification and analytics managers.
        LTChannelsManage.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        LTVerificationChannelsManage.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        LTAnalyticsChannelsManage.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (useCheckLog) {
            sendCheckLog("onRequestPermissionsResult", "");
        }
    }

    public void attachBaseContext(Context base) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, attachBaseContext ");
        // If called before MainLooperInit has run, useCheckLog is still false, so no check log is
        // sent; the same holds for onCreate.
        LTChannelsManage.getInstance().attachBaseContext(base);
        LTVerificationChannelsManage.getInstance().attachBaseContext(base);
        if (useCheckLog) {
            sendCheckLog("attachBaseContext", "");
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, onCreate ");
        LTChannelsManage.getInstance().onCreate(savedInstanceState);
        LTShareLoginChannelsManage.getInstance().onCreate(savedInstanceState);
        LTAnalyticsChannelsManage.getInstance().onCreate(savedInstanceState);
        LTVerificationChannelsManage.getInstance().onCreate(savedInstanceState);
        LTPushChannelsManage.getInstance().onCreate(savedInstanceState);
        if (useCheckLog) {
            sendCheckLog("onCreate", "");
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, dispatchKeyEvent ");
        // Always returns false, whatever the managers did with the event. dispatchTouchEvent below
        // behaves the same way.
        LTChannelsManage.getInstance().dispatchKeyEvent(event);
        LTVerificationChannelsManage.getInstance().dispatchKeyEvent(event);
        return false;
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        Logs.fi("LTBaseSDKLog", "LTBaseSDK, dispatchTouchEvent ");
        LTChannelsManage.getInstance().dispatchTouchEvent(event);
        LTVerificationChannelsManage.getInstance().dispatchTouchEvent(event);
        return false;
    }

    /**
     * 本地推送
     *
     */

    //添加本地推送，用来添加本地推送
    public void LTPushAddLocalNotification(LTPushLocalData pushData) {
        // pushData must not be null because it is printed with toString before it is handed on.
        Logs.fi("LTBaseSDKLog", "LTPushAddLocalNotification, LTPushLocalData = " + pushData.toString());
        LTPushChannelsManage.getInstance().addLocalNotification(pushData);
    }

    //移除一条本地推送
    public void LTPushRemoveLocalNotification(String pushID) {
        Logs.fi("LTBaseSDKLog", "LTPushRemoveLocalNotification, pushID = " + pushID);
        LTPushChannelsManage.getInstance().RemoveLocalNotification(pushID);
    }

    //移除所有通知栏推送
    public void LTPushClearAllNotification() {
        Logs.fi("LTBaseSDKLog", "LTPushClearAllNotification ");
        LTPushChannelsManage.getInstance().ClearAllNotification();
    }

    //移除 一条本地推送
    public void LTPushRemoveLocalPush(String pushID) {
        Logs.fi("LTBaseSDKLog", "LTPushClearAllNotification ");
        LTPushChannelsManage.getInstance().removeLocalPush(pushID);
    }

    //移除 所有本地推送
    public void LTPushRemoveAllLocalPush() {
        Logs.fi("LTBaseSDKLog", "LTPushRemoveAllLocalPush ");
        LTPushChannelsManage.getInstance().removeAllLocalPush();
    }


    /**
     * 消息推送（服务端推送）
     */

    public void LTPushGetPushToken() {
        Logs.fi("LTBaseSDKLog", "LTPushGetPushToken start");
        // The token is delivered through the listener set by LTPushSetPushListener rather than
        // being returned here.
        LTPushChannelsManage.getInstance().getPushToken();
    }

    public void LTPushSetPushListener(LTBaseSDKPushListener pushListener) {
        Logs.fi("LTBaseSDKLog", "setPushListener start");
        LTPushChannelsManage.getInstance().setPushListener(pushListener);
    }

    /**
     * 游戏 Houston id 上报
     */
    public void LTBaseSetHoustonDevices_id(String devicesid) {
        Logs.fi("LTBaseSDKLog", "LTBaseSetHoustonDevices_id devicesid:" + devicesid);
        // The id goes through LTBaseSDKSetUbiDnaId, which sends an analytics event and stores it
        // as the dna id, and it is also kept as its own device id.
        LTBaseSDKSetUbiDnaId(devicesid);
        LTBaseDataCollector.getInstance().setmHoustonDevicesId(devicesid);
    }

    /**
     * 游戏打开Tapjoy 广告
     */

    public void LTBaseToTabJoyAd(String placementName) {
        Logs.fi("LTBaseSDKLog", "LTBaseToTabJoyAd placementName:" + placementName);
        // Two String arguments resolve to the String-varargs overload, so arg[0] is the action
        // name and arg[1] the placement, which the channel manager receives.
        LTBaseSDKChannelExtend("LTBaseToTapJoyAd", placementName);

    }

    /**
     * 游戏打开 NaverCafe 首页
     */

    public void LTBaseOpenNaverCafeHome() {
        Logs.fi("LTBaseSDKLog", "LTBaseToTabJoyAd LTBaseOpenNaverCafeHome");
        // A single name with no extra arguments goes through the same varargs channel-extend path.
        LTBaseSDKChannelExtend("LTBaseOpenNaverCafeHome");

    }


    /**
     * @dec 打开协议
     */
    public void LTBaseOpenAgreement() {
        Logs.fi("LTBaseSDKLog", "LTBaseOpenAgreement start");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The privacy page opens only when the network init switch equals "1". With any
                // other value nothing is shown and the agreement listener is not notified.
                if (LTBaseDataCollector.getInstance().getNetInitData().getAgreementSwitch().equals("1")) {
                    LTSpecifyingWebView mSpecifyWebView = new LTSpecifyingWebView(LTBaseDataCollector.getInstance().getmActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, false);
                    mSpecifyWebView.show_webview(LTBaseDataCollector.getInstance().getNetInitData().getUcenterPrivacy());
                    LTBaseUnionCallBack.AgreementListener(true, true, null);
                }
            }
        });

    }

    /**
     * 获取设备信息 使用
     *
     * @return
     */
    public LTBaseDeviceInfo LTBaseGetCurrentDeviceInfo() {
        Logs.fi("LTBaseSDKLog", "LTBaseGetCurrentDeviceInfo start");
        // info must not be null because it is printed with toString before it is returned.
        LTBaseDeviceInfo info = LTBaseDataCollector.getInstance().getCurrentDeviceInfo();
        Logs.fi("LTBaseSDKLog", "LTBaseGetCurrentDeviceInfo info:" + info.toString());
        return info;
    }

    /**
     * 获取客户端 IP
     */
    public String LTBaseGetClientIP() {
        Logs.fi("LTBaseSDKLog", "LTBaseGetClientIP start");
        // Before network init has stored any data, the IP and the location getters return ""
        // instead of failing.
        if (LTBaseDataCollector.getInstance().getNetInitData() == null)
            return "";
        return LTBaseDataCollector.getInstance().getNetInitData().getInitIP();
    }


    /**
     * 获取客户端所在国家信息
     */
    public String LTBaseGetClientIPCountry() {
        Logs.fi("LTBaseSDKLog", "LTBaseGetClientIPCountry start");
        if (LTBaseDataCollector.getInstance().getNetInitData() == null)
            return "";
        return LTBaseDataCollector.getInstance().getNetInitData().getLocationCountry();
    }


    /**
     * 获取客户端所在省份信息
     */
    public String LTBaseGetClientIPProvince() {
        Logs.fi("LTBaseSDKLog", "LTBaseGetClientIPProvince start");
        if (LTBaseDataCollector.getInstance().getNetInitData() == null)
            return "";
        return LTBaseDataCollector.getInstance().getNetInitData().getLocationProvince();
    }

    /**
     * 显示下单异常提示框
     */
    public void LTBaseShowOrderErrorTip() {
        Logs.fi("LTBaseSDKLog", " LTBaseShowOrderErrorTip start");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Shows a single-button tip on the main thread. Confirming reports a logout
                // success to the game, and cancel does nothing.
                LTBaseDataCollector.getInstance().SendSDKCustomDBUG("SDK_OrderErrorTip", "下单异常提示框", "", "", "");
                String ErrorDesc = LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_game_errortip_order_tip");
                LTTip mLTTip = new LTTip(LTBaseDataCollector.getInstance().getmActivity(), true, LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_dialog_confirm"), null, ErrorDesc, new LTTip.OnTipClickListener() {
                    @Override
                    public void onClickConfirm() {
                        Logs.fi("LTBaseSDKLog", " LTBaseShowOrderErrorTip onClickConfirm");
                        LTBaseUnionCallBack.LogoutSuccess();
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                mLTTip.show();
            }
        });
    }

    /**
     * Called only for role sendType 1. The time of the previous start and a streak count (default
     * 1) are kept in preferences. A calendar-day difference of 1, as computed by
     * LTSDKUtils.differentDays, increases the streak, and a difference greater than 1 resets it to
     * 1. A difference of 0, or a first run with no saved time, leaves the streak unchanged. The
     * start time is saved again on every call.
     */
    private void sendStartAppDayLog() {
        long saveTime = (long) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_hk_startAppKey", 0L);
        int continuityStartDay = (int) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_hk_continuity_startAppDay_Key", 1);
        Logs.i("LTBaseSDKLog", " sendStartAppDayLog saveTime:" + saveTime);
        if (saveTime > 0) {
            Date saveDate = new Date(saveTime);
            Date currentDate = new Date(System.currentTimeMillis());

            int differentDays = LTSDKUtils.differentDays(saveDate, currentDate);
            Logs.i("LTBaseSDKLog", " sendStartAppDayLog saveDate:" + saveDate.toString() + " currentDate:" + currentDate.toString()
                    + " differentDays:" + differentDays + " 已经连续天数:" + continuityStartDay);
            if (differentDays == 1) {
                // A second stored marker stops repeats: new streaks of 3, 7 and 15 send their
                // events only while the marker is below 1, 3 and 7, and then raise it to that
                // value. For example, streak 2 becoming 3 with marker 0 sends "login_day_3" and
                // stores 1. Streaks of 4, 5 or 6 send nothing.
                int sendContinuityStartApp = (int) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_hk_continuitystartApp_LogDay_Key", 0);
                Logs.i("LTBaseSDKLog", " sendContinuityStartApp :" + sendContinuityStartApp);
                if (continuityStartDay + 1 == 2) {
                    if (sendContinuityStartApp == 0) {
                        Logs.fi("LTBaseSDKLog", " 发送连续2天启动登录 ");
                        HashMap<String, Object> logValue = new HashMap<>();
                        LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog("login_day_2", logValue);
                        LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_hk_continuitystartApp_LogDay_Key", 0);
                    }
                } else if (continuityStartDay + 1 == 3) {
                    if (sendContinuityStartApp < 1) {
                        Logs.fi("LTBaseSDKLog", " 发送连续3天启动登录 ");
                        HashMap<String, Object> logValue = new HashMap<>();
                        LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog("login_day_3", logValue);
                        LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_hk_continuitystartApp_LogDay_Key", 1);
                    }
                } else if (continuityStartDay + 1 == 7) {
                    if (sendContinuityStartApp < 3) {
                        Logs.fi("LTBaseSDKLog", " 发送连续7天启动登录 ");
                        HashMap<String, Object> logValue = new HashMap<>();
                        LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog("login_day_7", logValue);
                        LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_hk_continuitystartApp_LogDay_Key", 3);
                    }
                } else if (continuityStartDay + 1 == 15) {
                    if (sendContinuityStartApp < 7) {
                        Logs.fi("LTBaseSDKLog", " 发送连续15天启动登录 ");
                        HashMap<String, Object> logValue = new HashMap<>();
                        LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog("login_day_15", logValue);
                        LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_hk_continuitystartApp_LogDay_Key", 7);
                    }
                }
                // The streak is increased even on days that reach no milestone, so that the 7 and
                // 15 checks can be reached later.
                LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_hk_continuity_startAppDay_Key", continuityStartDay + 1);
            } else if (LTSDKUtils.differentDays(saveDate, currentDate) > 1) {
                Logs.fi("LTBaseSDKLog", " 相差多天，时间重置 ");
                LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_hk_continuity_startAppDay_Key", 1);
            }
        }
        LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_hk_startAppKey", System.currentTimeMillis());
    }

    /*
    *获取问卷调查地址并直接打开
    QuestionId： 问卷ID
     roleLv,  角色等级
     roleVipLv,  vip等级
     value： 其他参数 -- 可为空
    * */
    public void LTBaseOpenQuestionnaire(final String QuestionId, final String roleLv, final String roleVipLv, final HashMap<String, String> value) {
        Logs.fi("LTBaseSDKLog", " LTBaseOpenQuestionnaire QuestionId:" + QuestionId);
        // A new LTBaseQuestion is built on the main thread for each call; value may be null.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                LTBaseQuestion mLTBaseQuestion = new LTBaseQuestion();
                mLTBaseQuestion.openQuestion(QuestionId, roleLv, roleVipLv, value);
            }
        });
    }

    /*
     *获取问卷调查地址
     *
     QuestionId： 问卷ID
     roleLv, 角色等级
     roleVipLv, vip等级
     value： 其他参数 -- 可为空
     listener： 回调监听
     */
    public void LTBaseGetQuestionnaireUrl(final String QuestionId, final String roleLv, final String roleVipLv, final HashMap<String, String> value, final LTBaseQuestionnaireUrlListener listener) {
        Logs.fi("LTBaseSDKLog", " LTBaseGetQuestionnaireUrl QuestionId:" + QuestionId);
        // Same as LTBaseOpenQuestionnaire, except that the URL is handed to the listener instead
        // of being opened.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                LTBaseQuestion mLTBaseQuestion = new LTBaseQuestion();
                mLTBaseQuestion.getQuestion(QuestionId, roleLv, roleVipLv, value, listener);
            }
        });
    }

    /**
     * 判断当前账号 是否已经绑定
     *
     * @return
     */
    public boolean LTBaseIsCurrentAccounBinded() {
        // True only when user info exists and its bound-platform array has at least one entry;
        // with no logged-in user, the answer is false.
        if (LTBaseDataCollector.getInstance().getUserInfo() != null) {
            JSONArray bindPlatforms = LTBaseDataCollector.getInstance().getUserInfo().getUserBindPlatformId();
            if (bindPlatforms != null && bindPlatforms.length() > 0)
                return true;
        }
        return false;
    }


    /**
     * 打开 扫描界面
     */

    public void LTBaseOpenScan() {
        Logs.fi("LTBaseSDKLog", "LTBaseOpenScan start");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Class<?> gameIntent = null;
                try {
                    // The scanner Activity is loaded by name, so this class has no compile-time
                    // reference to it. When the class is absent, only a log line is written.
                    gameIntent = Class.forName("com.zenmelin.sdk.base.qrcode.LTBase_QrcodeActivity");
                    Intent intent = new Intent(LTBaseDataCollector.getInstance().getmActivity(), gameIntent);
                    LTBaseDataCollector.getInstance().getmActivity().startActivity(intent);
                } catch (ClassNotFoundException e) {
                    Logs.f("LTBaseSDKLog", " LTBaseOpenScan 请检查是否存在扫码插件库. 或者联系技术支持.");
                }
            }
        });
    }


    /**
     * 是否支持预下载
     *
     * @return
     */
    public boolean LTBasegetPreDownloadIsSupport() {
        Logs.fi("LTBaseSDKLog", " getPreDownloadIsSupport  return flase ");
        // Support is decided by the channel, and the answer is logged before it is returned.
        boolean isSupport = LTChannelsManage.getInstance().getPreDownloadIsSupport();
        Logs.i("LTBaseSDKLog", " LTBase_Charging getPreDownloadIsSupport  isSupport : " + isSupport);
        return isSupport;
    }

    /**
     * @param fileName 用于查询的文件名
     * @param fileMd5  用于查询的文件md5值
     */
    public void LTBasegetPreDownloadQueryList(String fileName, String fileMd5) {
        Logs.fi("LTBaseSDKLog", " LTBasegetPreDownloadQueryList fileName：" + fileName + " fileMd5：" + fileMd5);
        // The query result arrives through the callback set with LTBasesetPreDownloadCallBack, not
        // as a return value.
        LTChannelsManage.getInstance().getPreDownloadQueryList(fileName, fileMd5);
    }

    /**
     * 该方法用于打开预下载文件的输入流
     */

    public void LTBaseopenPreDownloadInputStream_begin(Uri fileUri) {
        Logs.fi("LTBaseSDKLog", " LTBaseopenPreDownloadInputStream_begin fileUri：" + fileUri);
        // Opens the stream for the given Uri in the channel manager;
        // LTBaseopenPreDownloadInputStream_end closes it.
        LTChannelsManage.getInstance().openPreDownloadInputStream_begin(fileUri);
    }


    /**
     * 该方法用于关闭打开的预下载文件输入流
     */
    public void LTBaseopenPreDownloadInputStream_end() {
        Logs.fi("LTBaseSDKLog", " LTBaseopenPreDownloadInputStream_end ");
        LTChannelsManage.getInstance().openPreDownloadInputStream_end();
    }

    /**
     * 游戏通过此接口上报释放状态
     *
     * @param status   释放状态
     * @param fileName 文件名称
     */
    public void LTBasesubmitPreDownloadUpdateResult(int status, String fileName) {
        Logs.fi("LTBaseSDKLog", " LTBasesubmitPreDownloadUpdateResult status : " + status + " fileName:" + fileName);
        // The status and file name are passed to the channel unchanged.
        LTChannelsManage.getInstance().submitPreDownloadUpdateResult(status, fileName);
    }

    /**
     * 设置下载回调监听
     *
     * @param callBack
     */
    public void LTBasesetPreDownloadCallBack(LTPreDownloadCallBack callBack) {
        Logs.fi("LTBaseSDKLog", " setPreDownloadCallBack callback : " + callBack);
        LTBaseDataCollector.getInstance().setPreDownloadCallBack(callBack);
    }

    /**
     * 领取预下载奖励
     *
     * @param preType
     * @param extendParams
     * @param listener
     */
    public void LTBaseReceivePreReward(String preType, String packagePath, String extendParams, LTBaseReceivePreRewardListener listener) {
        Logs.fi("LTBaseSDKLog", " LTBaseReceivePreReward preType : " + preType);
        // The reward claim runs on the caller's thread through the pay entry, and the listener
        // receives the result.
        LTPayEntry.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTPayReceivePreReward(preType, packagePath, extendParams, listener);
    }


    //打开 论坛
    public void LTBaseOpenForum() {
        try {
            // The forum address keeps only the protocol and host of the front URL and adds a fixed
            // path. productId is the first 8 characters of the service id, so that id must have at
            // least 8 characters. A malformed front URL is printed and nothing opens.
            URL gscUrl = new URL(LTBaseDataCollector.getInstance().getNetInitData().getGscFrontUrl());
            String bbsUrl = gscUrl.getProtocol() + "://" + gscUrl.getHost() + "/api/sdk/bbs/redirect.htm";
            //取 serviceId 前 8 位作为 productId
            String gameID = LTBaseDataCollector.getInstance().getLocalInitData().getServiceId().substring(0, 8);
            bbsUrl = bbsUrl + "?sessionId=" +
                    LTBaseDataCollector.getInstance().getNetInitData().getSessionId() +
                    "&productId=" + gameID + "&localeId=" + LTBaseDataCollector.getInstance().getLocalInitData().getLocaleId();
            Logs.i("LTBaseSDKLog", " LTBaseOpenForum bbsUrl:" + bbsUrl);
            LTWebViewEntry.getInstance().OpenForumWebView(bbsUrl, false);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }


    /**
     * customparas: 跳转页面，客户自定义预留参数
     */
    //打开 论坛
    public void LTBaseOpenForum(String customparas) {
        try {
            URL gscUrl = new URL(LTBaseDataCollector.getInstance().getNetInitData().getGscFrontUrl());
            String bbsUrl = gscUrl.getProtocol() + "://" + gscUrl.getHost() + "/api/sdk/bbs/redirect.htm";
            //取 serviceId 前 8 位作为 productId
            String gameID = LTBaseDataCollector.getInstance().getLocalInitData().getServiceId().substring(0, 8);

            // customparas is Base64-encoded and appended only when it is non-empty. An empty value
            // gives the same address as the no-argument overload.
            if (LTSDKUtils.isEmpty(customparas)) {
                bbsUrl = bbsUrl + "?sessionId=" +
                        LTBaseDataCollector.getInstance().getNetInitData().getSessionId() +
                        "&productId=" + gameID + "&localeId=" + LTBaseDataCollector.getInstance().getLocalInitData().getLocaleId();
            } else {
                bbsUrl = bbsUrl + "?sessionId=" +
                        LTBaseDataCollector.getInstance().getNetInitData().getSessionId() +
                        "&productId=" + gameID + "&localeId=" + LTBaseDataCollector.getInstance().getLocalInitData().getLocaleId()+
                        "&customparas="+LTSDKUtils.base64encode(customparas);
            }
            Logs.i("LTBaseSDKLog", " LTBaseOpenForum bbsUrl:" + bbsUrl);
            LTWebViewEntry.getInstance().OpenForumWebView(bbsUrl, false);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    //打开个人信息清单
    public void LTBaseOpenPersonalInfolist() {
        Logs.fi("LTBaseSDKLog", " LTBaseOpenPersonalInfolist start");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Opens the server-provided personal-information list URL in a full-screen
                // translucent web view on the main thread; the third-party list below works the
                // same way.
                LTSpecifyingWebView mSpecifyWebView = new LTSpecifyingWebView(LTBaseDataCollector.getInstance().getmActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, false);
                mSpecifyWebView.show_webview(LTBaseDataCollector.getInstance().getNetInitData().getPersonalInfolistUrl());
            }
        });
    }

    //打开第三方信息共享清单
    public void LTBaseOpenThirdInfolist() {
        Logs.fi("LTBaseSDKLog", " LTBaseOpenThirdInfolist start");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                LTSpecifyingWebView mSpecifyWebView = new LTSpecifyingWebView(LTBaseDataCollector.getInstance().getmActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen, false);
                mSpecifyWebView.show_webview(LTBaseDataCollector.getInstance().getNetInitData().getThirdInfolist());
            }
        });
    }


    //判断是否支持 论坛页面
    public boolean LTBaseChannels_isForumPageEnable() {
        Logs.fi("LTBaseSDKLog", " LTBaseChannels_getForumPage orientation ");
        // The channel decides whether the forum page exists. The init, open and scene calls that
        // follow are each posted to the main thread before reaching the channel.
        return LTChannelsManage.getInstance().isForumPageEnable();
    }

    //初始化论坛页面
    public void LTBaseChannels_initForumPage(final int orientation, final LTBaseForumPageListener listener) {
        Logs.fi("LTBaseSDKLog", " LTBaseChannels_initForumPage orientation:" + orientation + " listener:" + listener);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                LTChannelsManage.getInstance().initForumPage(orientation, listener);
            }
        });
    }

    // 打开“论坛”页面
    public void LTBaseChannels_openForumPage() {
        Logs.fi("LTBaseSDKLog", " LTBaseChannels_openForumPage ");
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                LTChannelsManage.getInstance().openForumPage();
            }
        });
    }

    // 检查 sceneId 场景
    public void LTBaseChannels_checkScene(final String sceneId) {
        Logs.fi("LTBaseSDKLog", " LTBaseChannels_checkScene sceneId:" + sceneId);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                LTChannelsManage.getInstance().checkScene(sceneId);
            }
        });
    }

    // 打开 sceneId 场景页面
    public void LTBaseChannels_openScene(final String sceneId) {
        Logs.fi("LTBaseSDKLog", " LTBaseChannels_openScene sceneId:" + sceneId);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                LTChannelsManage.getInstance().openScene(sceneId);
            }
        });
    }


    public void LTBaseSetForumListener(LTBaseForumListener listener) {
        Logs.fi("LTBaseSDKLog", " setLTBaseForumListener listener:" + listener);
        // Stores the listener in the collector so that forum events from the channel can reach the
        // game.
        LTBaseDataCollector.getInstance().setmLTBaseForumListener(listener);
    }

    /**
     * 检查权限
     *
     */
    public boolean LTBaseCheckPermission(String permiss) {
        Logs.fi("LTBaseSDKLog", " LTBaseCheckPermission permiss:" + permiss);
        // A single permission is wrapped in a one-element array, so the single and multiple checks
        // share the same LTPermissions.isGranted path.
        return LTPermissions.isGranted(LTBaseDataCollector.getInstance().getmActivity(), new String[]{permiss});
    }

    public boolean LTBaseCheckPermissions(String... permiss) {
        Logs.fi("LTBaseSDKLog", " LTBaseCheckPermissions permiss");
        return LTPermissions.isGranted(LTBaseDataCollector.getInstance().getmActivity(), permiss);
    }

    /**
     * 申请权限
     */
    public void LTBaseRequestPermission(String permissions, OnPermissionCallback callback) {
        // Check mode is switched off globally before each request and is not restored afterwards.
        // The result is delivered through the callback.
        LTPermissions.setCheckMode(false);
        LTPermissions.with(LTBaseDataCollector.getInstance().getmActivity())
                .permission(new String[]{permissions})
                .request(callback);
    }

    public void LTBaseRequestPermissions(String[] permissions, OnPermissionCallback callback) {
        // The same sequence as the single-permission request, with the caller's array passed as
        // given.
        LTPermissions.setCheckMode(false);
        LTPermissions.with(LTBaseDataCollector.getInstance().getmActivity())
                .permission(permissions)
                .request(callback);
    }
}
