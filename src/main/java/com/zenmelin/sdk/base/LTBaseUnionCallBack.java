/*
 * Relays the outcome of SDK operations (init, login, account switch, logout, payment, exit,
 * agreement and account binding) to the channel manager, to statistics and to the listeners held
 * in the LTBaseDataCollector singleton. The login, switch and payment results first clear a shared
 * in-progress flag and stop the loading view. They then report a channel index (0 init, 1 login, 2
 * payment, 3 logout, 4 switch) with a success flag through callBackGameToChannels, send a log or
 * custom point, and pass a numeric status code to the union listener if one is registered. Login
 * and switch success build an LTGameUserData from the collector's user info and network init data
 * and start the heartbeats, while logout resets the stored user and role. Payment results branch
 * on the stored charge info, and QR-code payments show a dialog instead of calling the pay
 * callback.
 */
package com.zenmelin.sdk.base;

import android.os.Handler;
import android.os.Looper;

import com.bh.sdk.Interface.LTBaseSDK;
import com.bh.sdk.LTGameUserData;
import com.zenmelin.sdk.base.account.net.LTBaseAccountEventNet;
import com.zenmelin.sdk.base.bean.LTRoleInfo;
import com.zenmelin.sdk.base.bean.LTUserInfo;
import com.zenmelin.sdk.base.channels.LTChannelsManage;
import com.zenmelin.sdk.base.floatview.LTBaseFloatManager;
import com.zenmelin.sdk.base.floatview.LTBaseFloatView;
import com.zenmelin.sdk.base.logo.LTBaseLogoScreenActivity;
import com.zenmelin.sdk.base.multiMedia.LTMultiMediaChannelsManage;
import com.zenmelin.sdk.base.nativeNotice.LTBaseNativeNoticeManage;
import com.zenmelin.sdk.base.statistics.LTStatisticsEntry;
import com.zenmelin.sdk.base.statistics.LTStatisticsHeartBeat;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.base.view.LTTip;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 返回到后台的SDK内常用方法
 */
public class LTBaseUnionCallBack {

    /**
     * Reports a successful init: sends event log 3002, tells channels that index 0 succeeded, then
     * gives the union listener status 1 with an empty message. Channels and statistics are
     * notified even when no listener is registered.
     */
    public static void InitSuccess(){
        LTStatisticsEntry.getInstance().sendSdkEventLog("3002","sdk-init-succes",null);
        Logs.fi("LTBaseSDKLog", " LTBaseUnionCallBack InitSuccess");
        LTChannelsManage.getInstance().callBackGameToChannels(0, true);
        if (LTBaseDataCollector.getInstance().getUnionSDKListener() != null){
            LTBaseDataCollector.getInstance().getUnionSDKListener().LTBaseSDKInitCallBack(1, "");
        }
    }

    /**
     * Failure counterpart of InitSuccess: records a custom point carrying the code and message,
     * marks channel index 0 as failed and passes status 2 with the raw message. The numeric code
     * reaches only the log and the custom point, not the listener.
     */
    public static void InitFail(int code,String message){
        Logs.fi("LTBaseSDKLog", " LTBaseUnionCallBack InitFail code = "+code+" message = "+message);
        LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_init_fail","初始化失败","初始化","初始化"," 返回初始化失败 code:"+code+" message:"+message);
        LTChannelsManage.getInstance().callBackGameToChannels(0, false);
        if (LTBaseDataCollector.getInstance().getUnionSDKListener() != null){
            LTBaseDataCollector.getInstance().getUnionSDKListener().LTBaseSDKInitCallBack(2, message);
        }
    }

    /**
     * Ends a failed login. These steps run whether or not a listener exists, so the login flag and
     * the loading view are cleared even when no callback is made.
     */
    public static void LoginFail(int code, String message){

        // Reset before the calls that follow, so the shared static flag is already cleared even if
        // a later step throws.
        LTBaseDataCollector.isExecuteLogin = false;
        LTLoading.stop_Loading();
        LTChannelsManage.getInstance().callBackGameToChannels(1, false);
        LTStatisticsEntry.getInstance().sendAccountLogonFail(String.valueOf(code),message,message);
        Logs.fi("LTBaseSDKLog", " LTBaseUnionCallBack LoginFail code = "+code+" message = "+message);
        // The listener gets status 5 and the message with " code = N" appended, so code 7 and
        // message "timeout" become "timeout code = 7". No user data is passed on failure.
        if (LTBaseDataCollector.getInstance().getUnionSDKListener() != null){
            LTBaseDataCollector.getInstance().getUnionSDKListener().LTBaseSDKLoginCallBack(5, message+" code = "+code,null);
        }
        // Every login outcome (fail, cancel, success, switch fail, switch success) clears this
        // flag as its last step.
        LTBaseNativeNoticeManage.ISPromptstart = false;
    }

    /**
     * Same sequence as LoginFail, but the listener status is 6, which lets the receiver tell a
     * cancel from a failure. Statistics record both through the same sendAccountLogonFail call.
     */
    public static void LoginCancel(int code,String message){
        LTBaseDataCollector.isExecuteLogin = false;
        LTLoading.stop_Loading();
        LTChannelsManage.getInstance().callBackGameToChannels(1, false);
        Logs.fi("LTBaseSDKLog", " LTBaseUnionCallBack LoginCancel code = "+code+" message = "+message);
        LTStatisticsEntry.getInstance().sendAccountLogonFail(String.valueOf(code),message,message);
        if (LTBaseDataCollector.getInstance().getUnionSDKListener() != null){
            LTBaseDataCollector.getInstance().getUnionSDKListener().LTBaseSDKLoginCallBack(6, message+" code = "+code,null);
        }
        LTBaseNativeNoticeManage.ISPromptstart = false;
    }

    /**
     * Completes a login: clears the in-progress state, stores the raw user info string, resets
     * role data, builds LTGameUserData and sends it with status 4, fires the login-complete log
     * point and starts both heartbeats. The token handed to the listener is the session id from
     * the network init data.
     */
    public static void LoginSuccess(String tokenId,String userInfo){
        LTBaseDataCollector.isExecuteLogin = false;
        LTLoading.stop_Loading();
        LTChannelsManage.getInstance().callBackGameToChannels(1, true);
        Logs.fi("LTBaseSDKLog", "LoginSuccess");
        Logs.i("LTBaseSDKLog", " LTBaseUnionCallBack LoginSuccess userInfo = "+userInfo);

        LTBaseDataCollector.getInstance().setmRenturnLoginUserInfo(userInfo);

        // getUserInfo() is dereferenced here and below without a null check, so user info must
        // already be set when a login succeeds.
        Logs.fi("LTBaseSDKLog", "LTAccountEntry, LTAccountLogin  checkActivateCodeSwitch == "+LTBaseDataCollector.getInstance().checkActivateCodeSwitch() + " isLimit = "+LTBaseDataCollector.getInstance().getUserInfo().getUserLoginIsLimit());

        // The role is replaced with an empty LTRoleInfo only when one already exists, so a
        // previous session's role does not carry over. If no role was set, it stays null.
        if (LTBaseDataCollector.getInstance().getRoleInfo() != null){
            LTBaseDataCollector.getInstance().setRoleInfo(null);
            LTBaseDataCollector.getInstance().setRoleInfo(new LTRoleInfo());
        }

        JSONObject userinfojson = null;
        try {
            userinfojson = new JSONObject(userInfo);
            //手机号或邮箱登陆时，userName修改为手机号或邮箱，其他不变
            if(LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("phone")){
                String userphone = LTBaseDataCollector.getInstance().getUserInfo().getUserPhone();
                userinfojson.put("userName",userphone);
            }else if(LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("email")){
                String userEmail = LTBaseDataCollector.getInstance().getUserInfo().getUserEmail();
                userinfojson.put("userName",userEmail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LTGameUserData ltGameUserData = new LTGameUserData();

        // The channel id comes from the SDK config lookup under the key "channelId", not from the
        // user info.
        ltGameUserData.setChannelid(LTSDKUtils.getCfgValue("channelId"));
        ltGameUserData.setLogintype(LTBaseDataCollector.getInstance().getUserInfo().getUserLoginType());
        ltGameUserData.setNickname(LTBaseDataCollector.getInstance().getUserInfo().getUserNick());
        ltGameUserData.setHeadimg(LTBaseDataCollector.getInstance().getUserInfo().getUserHeadUrl());

        ltGameUserData.setToken(LTBaseDataCollector.getInstance().getNetInitData().getSessionId());
        ltGameUserData.setUserServiceCode(LTBaseDataCollector.getInstance().getServicecode());
        // The uid depends on the user version in the network init data: version 2 uses getUserID,
        // and any other value uses getUserID_V1.
        if (LTBaseDataCollector.getInstance().getNetInitData().getUserVersionInteger() == 2){
            ltGameUserData.setUid(LTBaseDataCollector.getInstance().getUserInfo().getUserID());
        } else {
            ltGameUserData.setUid(LTBaseDataCollector.getInstance().getUserInfo().getUserID_V1());
        }
        ltGameUserData.setUsername(LTBaseDataCollector.getInstance().getUserInfo().getUserName());
        // The return JSON is copied as a string only when it is present; otherwise this setter is
        // not called.
        if (LTBaseDataCollector.getInstance().getUserInfo().getUserReturnJson() != null){
            ltGameUserData.setReturnJson(LTBaseDataCollector.getInstance().getUserInfo().getUserReturnJson().toString());
        }
        ltGameUserData.setUserDeviceType(LTBaseDataCollector.getInstance().getUserInfo().getUserDeviceType());
        ltGameUserData.setUserSnid(LTBaseDataCollector.getInstance().getUserInfo().getUserSnid());
        // Service id choice: if the SDK extension parameter is non-empty and holds a non-empty
        // "serviceId", that value is used. Otherwise the local init data's service id is used. For
        // example, an extension parameter whose serviceId is empty falls back to the local one.
        if (!LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getUserInfo().getSdkExtParam())){
            ltGameUserData.setUserServiceId(LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getUserInfo().getSdkExtParamInfo("serviceId")) ? LTBaseDataCollector.getInstance().getLocalInitData().getServiceId() : LTBaseDataCollector.getInstance().getUserInfo().getSdkExtParamInfo("serviceId"));
        } else {
            ltGameUserData.setUserServiceId(LTBaseDataCollector.getInstance().getLocalInitData().getServiceId());
        }

        // Guarded so that a failure in the floating view notice cannot stop the listener callback
        // and heartbeats that follow; the exception is only logged.
        try {
            LTBaseFloatView.getInstance(LTBaseDataCollector.getInstance().getmActivity()).loginNoticeListener();
        } catch (Exception e) {
            Logs.i("LTBaseSDKLog", " LTBaseUnionCallBack LoginSuccess e = "+e.toString());
        }

        // Called only after every field above is filled, so the listener receives status 4
        // together with the complete user data.
        if (LTBaseDataCollector.getInstance().getUnionSDKListener() != null){
            LTBaseDataCollector.getInstance().getUnionSDKListener().LTBaseSDKLoginCallBack(4,"",ltGameUserData);
        }

        //登录成功埋点
        HashMap<String, Object> map = new HashMap<>();
        map.put("loginType",LTBaseDataCollector.getInstance().getUserInfo().getUserLoginType());
        map.put("cardNo",LTBaseDataCollector.getInstance().getUserInfo().getIdentityId());
        // Event "32" carries the login type and identity id. SwitchingLoginSuccess sends the same
        // event.
        LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendGameInfoLog("32", "sdkclient_USERLOGIN_COMPLETE", map);

        //开启在线时长 用的登录心跳时
        LTBaseDataCollector.getInstance().getLTAccountHeartBeat().startHeartbeat();
        // The statistics heartbeat is created lazily on the first login and reused afterwards, and
        // CreateStatisticsHeartBeat runs on every login success. The account heartbeat is used
        // without a null check, so it must already exist.
        if (LTBaseDataCollector.getInstance().getLTStatisticsHeartBeat() == null){
            LTBaseDataCollector.getInstance().setLTStatisticsHeartBeat(new LTStatisticsHeartBeat());
        }
        LTBaseDataCollector.getInstance().getLTStatisticsHeartBeat().CreateStatisticsHeartBeat();

        LTBaseNativeNoticeManage.ISPromptstart = false;

    }

    /**
     * A switch-account failure reports channel index 4 and calls the switch callback with status
     * 5. Unlike LoginFail, it sends no logon-fail statistic.
     */
    public static void SwitchingLoginFail(int code,String message){
        LTBaseDataCollector.isExecuteLogin = false;
        LTLoading.stop_Loading();
        LTChannelsManage.getInstance().callBackGameToChannels(4, false);
        Logs.fi("LTBaseSDKLog", "SwitchingLoginFail code:"+code);
        Logs.i("LTBaseSDKLog", " LTBaseUnionCallBack SwitchingLoginFail code = "+code+" message = "+message);
        if (LTBaseDataCollector.getInstance().getUnionSDKListener() != null){
            LTBaseDataCollector.getInstance().getUnionSDKListener().LTBaseSDKSwitchLoginCallBack(5, message+" code = "+code,null);
        }
        LTBaseNativeNoticeManage.ISPromptstart = false;
    }

    /**
     * Follows the LoginSuccess flow with channel index 4 and the switch callback (status 4). It
     * first starts the account event "switch", does not call the floating view's login notice, and
     * sets no device type, snid or service id on LTGameUserData.
     */
    public static void SwitchingLoginSuccess(String tokenId,String userInfo){
        // The account event starts before any local state changes, so it is issued even if a later
        // step throws.
        new LTBaseAccountEventNet(LTBaseDataCollector.getInstance().getmActivity()).start("switch");
        LTBaseDataCollector.isExecuteLogin = false;
        LTLoading.stop_Loading();
        LTChannelsManage.getInstance().callBackGameToChannels(4, true);
        Logs.fi("LTBaseSDKLog", "SwitchingLoginSuccess");
        Logs.i("LTBaseSDKLog", " LTBaseUnionCallBack SwitchingLoginSuccess userInfo = "+userInfo);
        LTBaseDataCollector.getInstance().setmRenturnLoginUserInfo(userInfo);

        if (LTBaseDataCollector.getInstance().getRoleInfo() != null){
            LTBaseDataCollector.getInstance().setRoleInfo(null);
            LTBaseDataCollector.getInstance().setRoleInfo(new LTRoleInfo());
        }

        JSONObject userinfojson = null;
        try {
            userinfojson = new JSONObject(userInfo);
            //手机号或邮箱登陆时，userName修改为手机号或邮箱，其他不变
            if(LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("phone")){
                String userphone = LTBaseDataCollector.getInstance().getUserInfo().getUserPhone();
                userinfojson.put("userName",userphone);
            }else if(LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("email")){
                String userEmail = LTBaseDataCollector.getInstance().getUserInfo().getUserEmail();
                userinfojson.put("userName",userEmail);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LTGameUserData ltGameUserData = new LTGameUserData();

        ltGameUserData.setChannelid(LTSDKUtils.getCfgValue("channelId"));
        ltGameUserData.setLogintype(LTBaseDataCollector.getInstance().getUserInfo().getUserLoginType());
        ltGameUserData.setNickname(LTBaseDataCollector.getInstance().getUserInfo().getUserNick());
        ltGameUserData.setHeadimg(LTBaseDataCollector.getInstance().getUserInfo().getUserHeadUrl());

        ltGameUserData.setToken(LTBaseDataCollector.getInstance().getNetInitData().getSessionId());
        ltGameUserData.setUserServiceCode(LTBaseDataCollector.getInstance().getServicecode());
        if (LTBaseDataCollector.getInstance().getNetInitData().getUserVersionInteger() == 2){
            ltGameUserData.setUid(LTBaseDataCollector.getInstance().getUserInfo().getUserID());
        } else {
            ltGameUserData.setUid(LTBaseDataCollector.getInstance().getUserInfo().getUserID_V1());
        }
        ltGameUserData.setUsername(LTBaseDataCollector.getInstance().getUserInfo().getUserName());
        if (LTBaseDataCollector.getInstance().getUserInfo().getUserReturnJson() != null){
            ltGameUserData.setReturnJson(LTBaseDataCollector.getInstance().getUserInfo().getUserReturnJson().toString());
        }


        if (LTBaseDataCollector.getInstance().getUnionSDKListener() != null){
            LTBaseDataCollector.getInstance().getUnionSDKListener().LTBaseSDKSwitchLoginCallBack(4,"",ltGameUserData);
        }

        //切换成功埋点
        HashMap<String, Object> map = new HashMap<>();
        map.put("loginType",LTBaseDataCollector.getInstance().getUserInfo().getUserLoginType());
        map.put("cardNo",LTBaseDataCollector.getInstance().getUserInfo().getIdentityId());
        LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendGameInfoLog("32", "sdkclient_USERLOGIN_COMPLETE", map);

        LTBaseDataCollector.getInstance().getLTAccountHeartBeat().startHeartbeat();
        if (LTBaseDataCollector.getInstance().getLTStatisticsHeartBeat() == null){
            LTBaseDataCollector.getInstance().setLTStatisticsHeartBeat(new LTStatisticsHeartBeat());
        }
        LTBaseDataCollector.getInstance().getLTStatisticsHeartBeat().CreateStatisticsHeartBeat();

        LTBaseNativeNoticeManage.ISPromptstart = false;
    }

    /**
     * Logout runs in this order: account event "logout", floating view reset, channel index 3
     * success, logout statistic. Stored user and role are then replaced with empty objects before
     * the float view's logout notice and the listener's status 9.
     */
    public static void LogoutSuccess(){
        new LTBaseAccountEventNet(LTBaseDataCollector.getInstance().getmActivity()).start("logout");

        LTBaseFloatManager.getInstance().reset();

        Logs.fi("LTBaseSDKLog", " LTBaseUnionCallBack LogoutSuccess ");
        LTChannelsManage.getInstance().callBackGameToChannels(3, true);

        LTStatisticsEntry.getInstance().sendAccountLogout();

        // Replacement happens only when an object exists, so after logout getUserInfo() returns an
        // empty LTUserInfo rather than the previous user's data.
        if (LTBaseDataCollector.getInstance().getUserInfo() != null){
            LTBaseDataCollector.getInstance().setUserInfo(null);
            LTBaseDataCollector.getInstance().setUserInfo(new LTUserInfo());
        }
        if (LTBaseDataCollector.getInstance().getRoleInfo() != null){
            LTBaseDataCollector.getInstance().setRoleInfo(null);
            LTBaseDataCollector.getInstance().setRoleInfo(new LTRoleInfo());
        }

        LTBaseFloatView.getInstance(LTBaseDataCollector.getInstance().getmActivity()).logoutNoticeListener();

        if (LTBaseDataCollector.getInstance().getUnionSDKListener() != null){
            LTBaseDataCollector.getInstance().getUnionSDKListener().LTBaseSDKLogoutCallBack(9, "");
        }

        // Multimedia channels are shut down after the listener has been told. Any exception here
        // is only logged and does not propagate to the caller.
        try {
            LTMultiMediaChannelsManage.getInstance().unInit(LTBaseDataCollector.getInstance().getmActivity());
        }catch (Exception e){
            Logs.i("LTBaseSDKLog", " LTMultiMediaChannelsManage unInit e = "+e.toString());
        }
    }

    /**
     * A logout failure only logs and reports channel index 3 as failed. The union listener is not
     * called, and stored user data is kept.
     */
    public static void LogoutFail(int code){
        Logs.fi("LTBaseSDKLog", "LTBaseUnionCallBack >> LogoutFail  code = "+code);
        LTChannelsManage.getInstance().callBackGameToChannels(3, false);
    }

    /**
     * Failure without order details. Code 103 is logged to analytics as "PaymentCancel" and every
     * other code as "payment_fail". The custom point and status 12 are sent only when a listener
     * exists. With charge info, the prop id and order id go to the listener, except for QR-code
     * payments, which show an order-error dialog instead.
     */
    public static void PaymentFail(int code){
        Logs.fi("LTBaseSDKLog", "LTBaseUnionCallBack >> PaymentFail  code = "+code);
        LTBaseDataCollector.isIsExecutePay = false;
        LTLoading.stop_Loading();
        LTChannelsManage.getInstance().callBackGameToChannels(2, false);
        if (code== 103){
            HashMap<String, Object> logValue = new HashMap<String, Object>();
            LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog("PaymentCancel", logValue);
        }else {
            HashMap<String, Object> logValue = new HashMap<String, Object>();
            LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog("payment_fail", logValue);
        }
        if (LTBaseDataCollector.getInstance().getUnionSDKListener() != null){
            if (LTBaseDataCollector.getInstance().getChargeInfo() != null){
                LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_rolepay_fail","支付失败","支付","支付"," 返回给研发支付失败code:"+code+" order:"+LTBaseDataCollector.getInstance().getChargeInfo().getOrderId());
                if(!LTBaseDataCollector.getInstance().getChargeInfo().isQRCodePayment()){
                    LTBaseDataCollector.getInstance().getUnionSDKListener().LTBaseSDKPayCallBack(12, LTBaseDataCollector.getInstance().getChargeInfo().getPropId(),LTBaseDataCollector.getInstance().getChargeInfo().getOrderId());
                }else {
                    String ErrorDesc = LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_game_errortip_qrcode_order_error");
                    LTPayErrorTip(ErrorDesc);
                }
            } else {
                // Without charge info the listener still receives status 12, with empty prop and
                // order ids.
                LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_rolepay_fail","支付失败","支付","支付"," 返回给研发支付失败code:"+code);
                LTBaseDataCollector.getInstance().getUnionSDKListener().LTBaseSDKPayCallBack(12, "","");
            }
        }
    }

    /**
     * Overload for callers that know the order. pbid goes in the prop position and ssid in the
     * order position of LTBaseSDKPayCallBack, matching how the first overload passes getPropId and
     * getOrderId. Here only code 103 sends an analytics event. The custom point is sent before the
     * listener check, so it is recorded even when no listener is registered.
     */
    public static void PaymentFail(int code,String ssid,String pbid){
        Logs.fi("LTBaseSDKLog", "LTBaseUnionCallBack >> PaymentFail   code = "+code+"  ssid = "+ssid+" pbid = "+pbid);
        LTBaseDataCollector.isIsExecutePay = false;
        LTLoading.stop_Loading();
        LTChannelsManage.getInstance().callBackGameToChannels(2, false);
        if (code== 103){
            HashMap<String, Object> logValue = new HashMap<String, Object>();
            LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog("custom_Cancel payment", logValue);
        }
        LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_rolepay_fail","支付失败","支付","支付"," 返回给研发支付失败code:"+code+" order:"+ssid);
        if (LTBaseDataCollector.getInstance().getUnionSDKListener() != null){
            if (LTBaseDataCollector.getInstance().getChargeInfo() != null){
                if(!LTBaseDataCollector.getInstance().getChargeInfo().isQRCodePayment()){
                    LTBaseDataCollector.getInstance().getUnionSDKListener().LTBaseSDKPayCallBack(12, pbid,ssid);
                }else {
                    String ErrorDesc = LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_game_errortip_qrcode_order_error");
                    LTPayErrorTip(ErrorDesc);
                }
            } else {
                // Charge info is needed only for the QR-code check. When none is stored, status 12
                // is sent directly with the given ids.
                LTBaseDataCollector.getInstance().getUnionSDKListener().LTBaseSDKPayCallBack(12, pbid,ssid);
            }
        }
    }

    /**
     * Reports an order that was placed but whose outcome is unknown, using status 16 and the
     * custom point "sdkclient_rolepay_unknown". Channels are told that index 2 succeeded. For
     * QR-code payments the user sees an order-success dialog instead of the callback.
     */
    public static void PaymentOrderSuccess(){//这里要埋 支付结果未知 点
        Logs.fi("LTBaseSDKLog", "LTBaseUnionCallBack >> PaymentOrderSuccess  ");
        LTBaseDataCollector.isIsExecutePay = false;
        LTLoading.stop_Loading();
        LTChannelsManage.getInstance().callBackGameToChannels(2, true);
        if (LTBaseDataCollector.getInstance().getUnionSDKListener() != null){
            if (LTBaseDataCollector.getInstance().getChargeInfo() != null){
                LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_rolepay_unknown","支付结果未知","支付","支付"," 返回给研发支付结果未知  order:"+LTBaseDataCollector.getInstance().getChargeInfo().getOrderId());
                if(!LTBaseDataCollector.getInstance().getChargeInfo().isQRCodePayment()){
                    LTBaseDataCollector.getInstance().getUnionSDKListener().LTBaseSDKPayCallBack(16,LTBaseDataCollector.getInstance().getChargeInfo().getPropId(),LTBaseDataCollector.getInstance().getChargeInfo().getOrderId());
                }else {
                    //二维码支付 提示下单成功
                    String ErrorDesc = LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_game_errortip_qrcode_order_success");
                    LTPayErrorTip(ErrorDesc);
                }
            } else {
                LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_rolepay_unknown","支付结果未知","支付","支付"," 返回给研发支付结果未知 ");
                LTBaseDataCollector.getInstance().getUnionSDKListener().LTBaseSDKPayCallBack(16, "","");
            }
        }
    }

    /**
     * Unlike the other payment results, the custom point and purchase analytics are sent even when
     * no listener is registered; only the status 11 callback is guarded. For QR-code payments a
     * pay-success dialog replaces the callback.
     */
    public static void PaymentSuccess(){
        Logs.fi("LTBaseSDKLog", "LTBaseUnionCallBack >> PaymentSuccess  ");


        LTBaseDataCollector.isIsExecutePay = false;
        LTLoading.stop_Loading();
        LTChannelsManage.getInstance().callBackGameToChannels(2, true);

        if (LTBaseDataCollector.getInstance().getChargeInfo() != null){
            LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_rolepay_success","支付成功","支付","支付"," 支付成功 order:"+LTBaseDataCollector.getInstance().getChargeInfo().getOrderId());
            if(!LTBaseDataCollector.getInstance().getChargeInfo().isQRCodePayment()){
                if (LTBaseDataCollector.getInstance().getUnionSDKListener() != null){
                    LTBaseDataCollector.getInstance().getUnionSDKListener().LTBaseSDKPayCallBack(11,LTBaseDataCollector.getInstance().getChargeInfo().getPropId(),LTBaseDataCollector.getInstance().getChargeInfo().getOrderId());
                }
            }else {
                String ErrorDesc = LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_game_errortip_qrcode_order_paysuccess");
                LTPayErrorTip(ErrorDesc);
            }
            // Analytics use the same order id that went to the listener. Charge info must still be
            // stored here, because sendPaymentSuccessLog reads it again.
            sendPaymentSuccessLog(LTBaseDataCollector.getInstance().getChargeInfo().getOrderId());
        } else {
            LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_rolepay_success","支付成功","支付","支付"," 支付成功 order:null");
            if (LTBaseDataCollector.getInstance().getUnionSDKListener() != null){
                LTBaseDataCollector.getInstance().getUnionSDKListener().LTBaseSDKPayCallBack(11, "","");
            }
            // With no charge info the order id is empty. sendPaymentSuccessLog catches any
            // exception raised while it reads charge info, so this call returns normally.
            sendPaymentSuccessLog("");
        }
    }

    /**
     * Passes an extension event id and its arguments through unchanged; the varargs arrive as one
     * array, which is empty when no arguments are given. Without an extend listener the event is
     * dropped after a log line.
     */
    public static void ExtendListener(String id,String... arg){
        Logs.i("LTBaseSDKLog", "LTBaseUnionCallBack >> ExtendListener  ");
        if (LTBaseDataCollector.getInstance().getLTBaseExtendListener() != null){
            LTBaseDataCollector.getInstance().getLTBaseExtendListener().extendListener(id,arg);
        } else {
            Logs.f("LTBaseSDKLog", " ExtendListener null ,游戏需要接入 LTBaseSDKSetExtendListener 接口。");
        }
    }

    /**
     * Exit runs in two steps. The account event "exit" starts at once, and the actual exit is
     * posted to the main looper 100 ms later, so it runs on the UI thread whatever thread called
     * this.
     */
    public static void exitGame(){
        new LTBaseAccountEventNet(LTBaseDataCollector.getInstance().getmActivity()).start("exit");
        new Handler(Looper.getMainLooper()).postDelayed(exit, 100);
    }

    /**
     * One shared static Runnable, so every exitGame call posts the same instance. It closes the
     * logo activity, then either hands the exit to the listener with status 14 or, with no
     * listener, finishes the stored activity and ends the process with System.exit(0). If there is
     * neither a listener nor an activity, nothing further happens.
     */
    private static Runnable exit = new Runnable() {
        @Override
        public void run() {
            LTBaseLogoScreenActivity.closeLogoActivity();
            if (LTBaseDataCollector.getInstance().getUnionSDKListener() != null){
                LTBaseDataCollector.getInstance().getUnionSDKListener().LTBaseSDKExitgameCallBack(14,"");
            } else {
                if (LTBaseDataCollector.getInstance().getmActivity() != null){
                    LTBaseDataCollector.getInstance().getmActivity().finish();
                    System.exit(0);
                }
            }
        }
    };

    /**
     * LT内部 通知 外部 用户协议点击情况或 关闭隐私协议
     * @param isOpen 是：打开隐私协议
     */
    public static void AgreementListener(boolean isOpen,boolean isAgree,JSONObject agreeDetails){
        // Both log points and both listener calls are skipped when no agreement listener is
        // registered. Opening sends "5012" and calls UserAgreementOpen. Closing sends "5013" and
        // passes the agree flag and details to UserAgreementResult, so isAgree and agreeDetails
        // matter only when isOpen is false.
        Logs.fi("LTBaseSDKLog", " AgreementListener isOpen:"+isOpen+" isAgree:"+isAgree);
        if (LTBaseDataCollector.getInstance().getmAgreementListener() != null){
            if (isOpen){
                //打开用户协议 调用埋点
                HashMap<String, Object> map = new HashMap<>();
                LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendGameInfoLog("5012", "sdkclient_PRIVACY_AGREEMENT_START", map);
                LTBaseDataCollector.getInstance().getmAgreementListener().UserAgreementOpen();
            } else {
                //关闭用户协议 调用埋点
                HashMap<String, Object> map = new HashMap<>();
                LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendGameInfoLog("5013", "sdkclient_PRIVACY_AGREEMENT_CLOSE", map);
                LTBaseDataCollector.getInstance().getmAgreementListener().UserAgreementResult(isAgree,agreeDetails);
            }
        }
    }


    /**
     * LT内部 通知外部 账号绑定 返回结果
     * @param isSuccess true 成功 false 失败
     * @param code 绑定返回的状态码
     * @param value 绑定返回的值
     */
    public static void AccountBindListener(boolean isSuccess,int code,String value){
        Logs.fi("LTBaseSDKLog", " AccountBindListener code:"+code+" value:"+value+" isSuccess:"+isSuccess);
        // With no bind listener the result is dropped after the log line. Otherwise code and value
        // are passed unchanged to the success or failure callback.
        if (LTBaseDataCollector.getInstance().getmLTBaseAccountBindListener() != null){
            if (isSuccess){
                //绑定账号成功
                LTBaseDataCollector.getInstance().getmLTBaseAccountBindListener().LTBaseBindSuccess(code,value);
            } else {
                //绑定账号失败
                LTBaseDataCollector.getInstance().getmLTBaseAccountBindListener().LTBaseBindFail(code,value);
            }
        }
    }

    /**
     * Sends purchase analytics for a completed payment. The price comes from getOtherPrice,
     * falling back to getCurrencyPrice when that is empty, and the currency is chosen in the same
     * order. For example, other price "" and currency price "6.99" give 6.99f. A payment count of
     * 0 adds "firstPurchase" and 1 adds "secondPurchase" before the "purchase" event, which
     * carries price, user id, order id, currency and prop id.
     */
    private static void sendPaymentSuccessLog(String orderID){
        Logs.fi("LTBaseSDKLog", " sendPaymentSuccessLog sendPayment_analyticslog: ");
        try {
            float currentprice = 0;
            String price = LTBaseDataCollector.getInstance().getChargeInfo().getOtherPrice();
            if (LTSDKUtils.isEmpty(price)){
                price = LTBaseDataCollector.getInstance().getChargeInfo().getCurrencyPrice();
            }
            Logs.fi("LTBaseSDKLog", " sendPaymentSuccessLog price  = "+price);
            // Float.parseFloat throws on a null, empty or non-numeric price. The catch at the end
            // then skips every event, including "purchase".
            currentprice = Float.parseFloat(price);
            String currency = LTBaseDataCollector.getInstance().getChargeInfo().getOthercCurrencyType();
            if (LTSDKUtils.isEmpty(currency)){
                currency = LTBaseDataCollector.getInstance().getChargeInfo().getCurrencyType();
            }
            // Only counts 0 and 1 get an extra milestone event; any other count sends "purchase"
            // alone.
            if (LTBaseDataCollector.getInstance().getChargeInfo().getPaymentNum() == 0) {
                HashMap<String, Object> logValue = new HashMap<String, Object>();
                logValue.put("userId",LTBaseDataCollector.getInstance().getUserInfo().getUserID());
                logValue.put("orderId",orderID);
                LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog( "firstPurchase", logValue);
            } else if (LTBaseDataCollector.getInstance().getChargeInfo().getPaymentNum() == 1) {
                HashMap<String, Object> logValue = new HashMap<String, Object>();
                logValue.put("userId",LTBaseDataCollector.getInstance().getUserInfo().getUserID());
                logValue.put("orderId",orderID);
                LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog( "secondPurchase", logValue);
            }

            HashMap<String, Object> logValue = new HashMap<String, Object>();
            logValue.put("price",currentprice);
            logValue.put("userId",LTBaseDataCollector.getInstance().getUserInfo().getUserID());
            logValue.put("orderId",orderID);
            logValue.put("currency",currency);
            logValue.put("contentId",LTBaseDataCollector.getInstance().getChargeInfo().getPropId());
            LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendAnalyticsInfoLog( "purchase", logValue);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a one-button LTTip with the confirm label and the given message. Both click handlers
     * are empty, so the dialog only informs the user and triggers nothing else. The payment
     * results use it for QR-code outcomes in place of the pay callback.
     */
    private static void LTPayErrorTip(String ErrorDesc){
        LTTip mLTTip = new LTTip(LTBaseDataCollector.getInstance().getmActivity(), true,
                LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_dialog_confirm"),
                null,ErrorDesc,
                new LTTip.OnTipClickListener() {
                    @Override
                    public void onClickConfirm() {
                    }
                    @Override
                    public void onClickCancel() {}
                });
        mLTTip.show();
    }




}
