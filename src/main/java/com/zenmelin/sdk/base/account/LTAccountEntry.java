/*
 * Routes the SDK's account actions (login, logout, account switch, user centre, binding, float
 * view) and role reporting between the official flow and the channel flow. Login and switch first
 * check shared static flags in LTBaseDataCollector, LTPromptWebview and LTBaseNativeNoticeManage.
 * If base network init has not succeeded, or a prompt or login notice must be shown first, they
 * store the flow to resume in ISPromptPostFlow (1 for login, 2 for switch) and return without
 * logging in. Otherwise the real call is posted to a main-looper Handler, so it runs later on the
 * UI thread in posting order. checkLogin is a separate re-entry guard built on the static
 * isExecuteLogin flag. LTAccountSetGameInfo copies the game's role data into the collector's
 * shared role info before sending logs that depend on it.
 */
package com.zenmelin.sdk.base.account;

import android.os.Handler;
import android.os.Looper;

import com.bh.sdk.Interface.LTBaseSDK;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNetBindGame;
import com.zenmelin.sdk.base.account.prompt.LTPromptWebview;
import com.zenmelin.sdk.base.bean.LTRoleInfo;
import com.zenmelin.sdk.base.channels.LTChannelsManage;
import com.zenmelin.sdk.base.floatview.LTBaseFloatView;
import com.zenmelin.sdk.base.nativeNotice.LTBaseNativeNoticeManage;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.util.HashMap;

/**
 * Entry point for account operations. Each one goes to the official flow (LTAccount) or the
 * channel flow (LTChannelsManage), chosen by LTBaseDataCollector.isZenmeLinOfficial when the posted
 * runnable runs.
 */
public class LTAccountEntry {
    /**
     * volatile is required by the double-checked locking in getInstance, so a thread that sees a
     * non-null instance also sees it fully constructed.
     */
    private static volatile LTAccountEntry instance;
    /**
     * Every account call is posted through this main-looper Handler, so it runs on the UI thread
     * whichever thread called the public method, and in the order it was posted.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public static LTAccountEntry getInstance() {
        if (instance == null) {
            synchronized (LTAccountEntry.class) {
                if (instance == null) {
                    instance = new LTAccountEntry();
                }
            }
        }
        return instance;
    }

    public LTAccountEntry() {
    }

    // 注册登录
    public void LTAccountLogin() {

        Logs.fi("LTBaseSDKLog", "LTAccountEntry, LTAccountLogin  checkOpenPrompt" + " == " + LTBaseDataCollector.getInstance().checkOpenPrompt() + " ISPromptOver = " + LTPromptWebview.ISPromptOver + " ISPromptstart = " + LTPromptWebview.ISPromptstart);
        // Until base network init succeeds, login is only deferred: ISPromptPostFlow = 1 marks
        // login as the pending flow and nothing else happens here.
        if (!LTBaseDataCollector.getInstance().isBaseNetInitSuccess) {
            Logs.fi("LTBaseSDKLog", " LTAccountEntry isBaseNetInitSuccess:" + LTBaseDataCollector.getInstance().isBaseNetInitSuccess);
            LTPromptWebview.ISPromptPostFlow = 1;
            return;
        }
        // 判断是否 弹出 弹窗
        if (LTBaseDataCollector.getInstance().checkOpenPrompt() && !LTPromptWebview.ISPromptOver) {
            LTBaseDataCollector.isExecuteLogin = false;
            LTPromptWebview.ISPromptPostFlow = 1;
            LTPromptWebview mLTPromptWebview = new LTPromptWebview(LTBaseDataCollector.getInstance().getmActivity());
            mLTPromptWebview.show_webview(LTBaseDataCollector.getInstance().getNetInitData().getAccountPromptUrl());
            return;
        }

        //新手原生开启公告之前
        Logs.fi("LTBaseSDKLog", "LTAccountEntry, LTAccountLogin  getLoginNoticeStatus" + " == " + LTBaseNativeNoticeManage.getInstance().getLoginNoticeStatus() + " ISPromptstart = " + LTBaseNativeNoticeManage.ISPromptstart);
        // The pre-login native notice applies only when the local switch is exactly the string
        // "1". It is skipped when the notice status is 2 or a notice is already started. Otherwise
        // the notice is shown on the UI thread and login stops here, with ISPromptPostFlow = 1
        // recording login as the pending flow.
        if ("1".equals(LTBaseDataCollector.getInstance().getLocalInitData().getLTLoginFrontNoticeSwitch())) {
            if (LTBaseNativeNoticeManage.getInstance().getLoginNoticeStatus() != 2 && !LTBaseNativeNoticeManage.ISPromptstart) {
                LTBaseNativeNoticeManage.ISPromptPostFlow = 1;
                Logs.i("LTBaseSDKLog", " 登录账号 开始执行 执行登陆公告接口 ");
                LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LTBaseNativeNoticeManage.getInstance().showAutomaticNotice();
                    }
                });
                return;
            }
        }


        // 判断渠道
        Logs.fi("LTBaseSDKLog", "LTAccountEntry, LTAccountLogin  isZenmeLinOfficial" + " == " + LTBaseDataCollector.isZenmeLinOfficial);
        // Which flow to use is decided on the main thread. setZenmeLinOfficialLogin records the
        // choice before either login call.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // 判断渠道 - 官服
                if (LTBaseDataCollector.isZenmeLinOfficial) {
                    LTBaseDataCollector.getInstance().setZenmeLinOfficialLogin(true);
                    LTAccount.Login(LTBaseDataCollector.getInstance().getmActivity());
                } else {//渠道
                    LTBaseDataCollector.getInstance().setZenmeLinOfficialLogin(false);
                    // The start-of-login custom point is sent only on the channel path; the
                    // official path calls LTAccount.Login directly.
                    LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_userlogin_start", "登录开始", "注册登录", "注册登录", " 调用渠道登录接口");
                    LTChannelsManage.getInstance().Login();
                }
            }
        });

    }


    // 注册登出
    public void LTAccountLogout() {
        // 判断渠道 - 官服
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (LTBaseDataCollector.isZenmeLinOfficial) {
                    LTAccount.logout();
                } else {
                    LTChannelsManage.getInstance().logout();
                }
            }
        });


    }

    /**
     * 检查初始化数据是否就绪，未就绪时显示加载并重新初始化
     */
    public boolean checkLogin(int flag) {
        if (LTBaseDataCollector.isExecuteLogin) {
            Logs.i("LTBaseSDKLog", "cfheckLogin IsExecute == true");
            return false;
        }
        LTBaseDataCollector.isExecuteLogin = true;
        if (LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getNetInitData().getUserCentreUrl())) {
            LTBaseDataCollector.isExecuteLogin = true;
            LTLoading.show_Loading(LTBaseDataCollector.getInstance().getmActivity(), LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_tip_loading"), false);
            // Exceptions while starting init are printed and swallowed; the method still returns
            // false with loading shown.
            try {
                if (LTBaseDataCollector.getInstance().getLTInitNet() != null) {
                    if (!LTBaseDataCollector.getInstance().getLTInitNet().isInitNeting()) {
                        LTBaseDataCollector.getInstance().getLTInitNet().startInit(flag);
                    } else {
                        LTBaseDataCollector.getInstance().getLTInitNet().setflag(flag);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        } else {
            Logs.i("LTBaseSDKLog", " LTBaseDataCollector.getInstance().getNetInitData() getOpenActivateWin = " + LTBaseDataCollector.getInstance().getNetInitData().getOpenActivateWin());
            return true;
        }
    }


    // 注册切换账号
    public void LTAccountSwitchAccount() {

        // Same gating as login, but ISPromptPostFlow = 2 marks account switch as the pending flow.
        // Unlike login, there is no native notice check.
        if (!LTBaseDataCollector.getInstance().isBaseNetInitSuccess) {
            Logs.fi("LTBaseSDKLog", " LTAccountEntry isBaseNetInitSuccess:" + LTBaseDataCollector.getInstance().isBaseNetInitSuccess);
            LTPromptWebview.ISPromptPostFlow = 2;
            return;
        }
        // 判断是否 弹出 弹窗
        if (LTBaseDataCollector.getInstance().checkOpenPrompt() && !LTPromptWebview.ISPromptOver) {
            LTBaseDataCollector.isExecuteLogin = false;
            LTPromptWebview.ISPromptPostFlow = 2;
            LTPromptWebview mLTPromptWebview = new LTPromptWebview(LTBaseDataCollector.getInstance().getmActivity());
            mLTPromptWebview.show_webview(LTBaseDataCollector.getInstance().getNetInitData().getAccountPromptUrl());
            return;
        }

        // 判断渠道 - 官服
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (LTBaseDataCollector.isZenmeLinOfficial) {
                    LTAccount.SwitchAccount(LTBaseDataCollector.getInstance().getmActivity());
                } else {
                    // The channel switch path logs the same event id as login start, told apart
                    // only by its description text.
                    LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_userlogin_start", "登录开始", "注册登录", "注册登录", " 调用渠道切换接口");
                    LTChannelsManage.getInstance().SwitchAccount();
                }
            }
        });

    }

    // 跳转到用户中心
    public void LTAccountGoCenter() {
        // 判断渠道 - 官服
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (LTBaseDataCollector.isZenmeLinOfficial) {
                    LTAccount.UserCenter(LTBaseDataCollector.getInstance().getmActivity());
                } else {
                    LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_userinfopage_load", "打开用户中心页面", "用户中心", "用户中心", "渠道类用户中心");
                    LTChannelsManage.getInstance().Goto_UserCenter();
                }
            }
        });

    }

    // 账号中心绑定 手机 邮箱
    public void LTAccountBind() {
        // 判断渠道 - 官服
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Binding exists only on the official path; on the channel path the posted
                // runnable does nothing.
                if (LTBaseDataCollector.isZenmeLinOfficial) {
                    LTAccount.UserBing(LTBaseDataCollector.getInstance().getmActivity());
                }
            }
        });

    }

    // 游戏开放浮标功能接口
    public void LTFloatViewFunction() {
        // Shows the float view on the UI thread, using the activity held by LTBaseDataCollector at
        // the time the runnable runs.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LTBaseFloatView.getInstance(LTBaseDataCollector.getInstance().getmActivity()).show();
            }
        });
    }

    // 游戏关闭浮标功能接口
    public void LTCloseFloatViewFunction() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Removal goes through the same getInstance call as showing, on the UI thread.
                LTBaseFloatView.getInstance(LTBaseDataCollector.getInstance().getmActivity()).removeView();
            }
        });
    }


    /**
     * 上传角色 账号接口
     *
     * @param type                账号操作类型：0 角色初始化 1 角色登陆 2 角色注册
     * @param Roleinfo
     */
    public void LTAccountSetGameInfo(int type, LTRoleInfo Roleinfo) {

        // Roleinfo must be non-null, since it is dereferenced here before anything else.
        Logs.i("LTBaseSDKLog", "LTAccountSetGameInfo" + ", gameservername" + " == " + Roleinfo.getServername() + ", gameserverid" + " == " + Roleinfo.getServerid() + ", rolename" + " == " + Roleinfo.getRoleName()
                + ", roleid" + " == " + Roleinfo.getRoleId()
                + ", rolelv" + " == " + Roleinfo.getRoleLv()
                + ", roleviplv" + " == " + Roleinfo.getRoleVipLv());

        // Type 0 (role init) leaves the stored login type unchanged; for example a call with 1 and
        // then one with 0 leaves 1 stored.
        if (type != 0) {
            LTBaseDataCollector.getInstance().setGameRoleLoginType(type);
        }
        // Each field overwrites the shared role info, so the analytics map below, read back from
        // that shared object, reflects this call's values.
        LTBaseDataCollector.getInstance().getRoleInfo().setServername(Roleinfo.getServername());
        LTBaseDataCollector.getInstance().getRoleInfo().setServerid(Roleinfo.getServerid());
        LTBaseDataCollector.getInstance().getRoleInfo().setRoleName(Roleinfo.getRoleName());
        LTBaseDataCollector.getInstance().getRoleInfo().setPlayerid(Roleinfo.getRoleId());
        LTBaseDataCollector.getInstance().getRoleInfo().setRolelevel(Roleinfo.getRoleLv());
        LTBaseDataCollector.getInstance().getRoleInfo().setViplevel(Roleinfo.getRoleVipLv());
        LTBaseDataCollector.getInstance().getRoleInfo().setExtension(Roleinfo.getExtension());
        LTBaseDataCollector.getInstance().getRoleInfo().setLaborunion(Roleinfo.getLaborunion());
        LTBaseDataCollector.getInstance().getRoleInfo().setRoleCreateTime(Roleinfo.getRoleCreateTime());
        LTBaseDataCollector.getInstance().getRoleInfo().setRoleLevelMTime(Roleinfo.getRoleLevelMTime());

        HashMap<String, Object> logVal = new HashMap<>();
        try {
            // state is always "2"; only the levels vary between calls.
            logVal.put("state", "2");
            logVal.put("roleLevel", Roleinfo.getRoleLv());
            logVal.put("roleVipLevel", Roleinfo.getRoleVipLv());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Type 2 sends a role-register log with code "6". Type 1 sends role-login "7", starts the
        // game-binding request and sends roleLogin analytics. Any other type, including 0, sends
        // neither.
        if (type == 2) {
            LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendGameInfoLog("6", "role-register", logVal);
        } else if (type == 1) {

            LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendGameInfoLog("7", "role-login", logVal);

            LTBaseAccountNetBindGame mLTBaseAccountNetBindGame = new LTBaseAccountNetBindGame(LTBaseDataCollector.getInstance().getmActivity());
            mLTBaseAccountNetBindGame.bindGame();
            HashMap<String, Object> logValue = new HashMap<>();
            logValue.put("roleId", LTBaseDataCollector.getInstance().getRoleInfo().getRoleId());
            logValue.put("roleName", LTBaseDataCollector.getInstance().getRoleInfo().getRoleName());
            logValue.put("serverId", LTBaseDataCollector.getInstance().getRoleInfo().getServerid());
            logValue.put("serverName", LTBaseDataCollector.getInstance().getRoleInfo().getServername());
            logValue.put("level", LTBaseDataCollector.getInstance().getRoleInfo().getRoleLv());

            LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog("roleLogin", logValue);
        }
        // The channel gets role info for every type, including 0, after the logs above.
        LTChannelsManage.getInstance().SendRoleInfo(type, Roleinfo.getServerid(), Roleinfo.getRoleName(), Roleinfo.getRoleId());
    }


}
