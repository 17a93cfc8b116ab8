/*
 * Runs the user-center init network request and reports its outcome. startInit builds a JSON body
 * from LTBaseDataCollector's local init data and hands it, with the first init URL, to the
 * inherited startTask. Response is the base-class hook override that receives the reply. It parses
 * the reply into the collector's net init data, refreshes the float view, raises
 * isBaseNetInitSuccess and starts the heartbeat. isInitNeting blocks overlapping requests, and
 * mFlag carries the caller's flag (INIT_NET_INIT or INIT_NET_LOGIN) through to InitSuccess or
 * InitFail.
 */
package com.zenmelin.sdk.base.init;

import android.content.Context;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.callback.InitNetCallback;
import com.zenmelin.sdk.base.floatview.LTBaseFloatView;
import com.zenmelin.sdk.base.net.LTNetBase;
import com.zenmelin.sdk.utils.Log.Logs;

import org.json.JSONException;
import org.json.JSONObject;

public class LTInitNet extends LTNetBase {

    public static int INIT_NET_INIT = 0;
    public static int INIT_NET_LOGIN = 1;
    private InitNetCallback mCallback;//回调函数
    private int mFlag = INIT_NET_INIT;//标签
    private boolean isInitNeting = false;


    public LTInitNet(Context context, InitNetCallback callback) {
        super(context);
        this.mCallback = callback;

    }

    /**
     * 开始初始化网络
     */
    public void startInit(int flag) {
        // A call made while a request is in flight is dropped without any callback.
        if (isInitNeting) {
            return;
        }

        // With no URL list the call fails at once with the caller's flag. A start point and a fail
        // point are both sent so the analytics stay paired. isInitNeting is never set on this
        // path, so a later call can retry.
        if (LTBaseDataCollector.getInstance().getLocalInitData().getInitUrl() == null) {
            Logs.i("LTBaseSDKLog", " 联网失败 INITURL == NULL");
            LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_ucenterinit_start", "用户中心初始化开始", "初始化", "初始化", "url: null");
            LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_ucenterinit_fail", "用户中心初始化失败", "初始化", "初始化", "联网失败 INITURL == NULL");
            mCallback.InitFail(flag);
            return;
        }
        //设置SDK为不可以直接使用
        LTBaseDataCollector.getInstance().isBaseNetInitSuccess = false;
        // The request is marked in flight only after the URL check passes. Response clears the
        // mark in each of its branches.
        isInitNeting = true;
        // The flag is stored because Response receives no flag argument and must report this one
        // back.
        this.mFlag = flag;


        try {
            LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_ucenterinit_start", "用户中心初始化开始", "初始化", "初始化", "url: " + LTBaseDataCollector.getInstance().getLocalInitData().getInitUrl()[0]);

            //准备联网数据
            JSONObject jObject = new JSONObject();

            //对参数+ 拼装pCode内容
            jObject.put("service", "palm.platform.ucenter.init");
            // Four ids are joined with no separator. For example, service "10", channel "2",
            // device group "3" and locale "1" give pCode "10231".
            String pcode = LTBaseDataCollector.getInstance().getLocalInitData().getServiceId() + LTBaseDataCollector.getInstance().getLocalInitData().getChannelId() + LTBaseDataCollector.getInstance().getLocalInitData().getDeviceGroupId() + LTBaseDataCollector.getInstance().getLocalInitData().getLocaleId();
            jObject.put("pCode", pcode);
            jObject.put("netSourceInfo", LTBaseDataCollector.getInstance().getNetSourceInfo());
            jObject.put("netSource", "1");
            jObject.put("userType", "");
            jObject.put("signKey", LTBaseDataCollector.getInstance().getApkSignMD5());
            jObject.put("apkMd5", "");
            jObject.put("extra_csharp", "");

            //使用父类方法开始进行联网初始化
            startTask(LTBaseDataCollector.getInstance().getLocalInitData().getInitUrl()[0], jObject.toString());
        } catch (JSONException e) {
            // Only errors while building the JSON body land here. The callback gets the caller's
            // flag, not mFlag.
            Logs.i("LTBaseSDKLog", " 联网失败 数据出现异常");
            LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_ucenterinit_fail", "用户中心初始化失败", "初始化", "初始化", " 联网失败 数据出现异常");
            e.printStackTrace();
            mCallback.InitFail(flag);
        }
    }

    /**
     * This changes the flag the next Response reports, even while a request is already in flight.
     */
    public void setflag(int flag) {
        this.mFlag = flag;
    }

    public boolean isInitNeting() {
        return isInitNeting;
    }

    @Override
    protected boolean Response(String response) {
        Logs.i("LTBaseSDKLog", " Response response = " + response);
        // A null or empty reply counts as failure and frees the guard before InitFail runs.
        if (response == null || response.length() <= 0) {
            LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_ucenterinit_fail", "用户中心初始化失败", "初始化", "初始化", " 联网失败 返回的数据为null");
            isInitNeting = false;
            mCallback.InitFail(mFlag);
            return true;
        }
        // On a successful parse, the OAID fetch and the float-view agreement and customer-view
        // updates run first. isBaseNetInitSuccess is already true when InitSuccess runs, and the
        // heartbeat starts only after the callback returns.
        if (LTBaseDataCollector.getInstance().getNetInitData().praseToBaseInfo(response)) {
            LTBaseDataCollector.getInstance().getOaid();
            //更新悬浮窗的协议和客服视图
            LTBaseFloatView.getInstance(LTBaseDataCollector.getInstance().getmActivity()).updateViewAgreement();
            LTBaseFloatView.getInstance(LTBaseDataCollector.getInstance().getmActivity()).updateViewCustomerView();

            //设置初始化联网成功
            LTBaseDataCollector.getInstance().isBaseNetInitSuccess = true;
            mCallback.InitSuccess(mFlag);
            LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_ucenterinit_success", "用户中心初始化成功", "初始化", "初始化", " 联网成功数据为:" + response);
            LTBaseDataCollector.getInstance().getLTAccountHeartBeat().startHeartbeat();
        } else {
            Logs.i("LTBaseSDKLog", " Response praseToBaseInfo fail = ");
            LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_ucenterinit_fail", "用户中心初始化失败", "初始化", "初始化", " 联网失败 返回的数据解析失败数据为:" + response);
            isInitNeting = false;
            mCallback.InitFail(mFlag);
        }
        isInitNeting = false;
        // Returns true whether the reply succeeded or failed.
        return true;
    }
}
