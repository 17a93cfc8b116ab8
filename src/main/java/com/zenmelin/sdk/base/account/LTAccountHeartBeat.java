/*
 * Periodically reports the current session, role and user details to a heartbeat endpoint supplied
 * by the init data in LTBaseDataCollector, and reacts to the server's reply. startHeartbeat reads
 * the endpoint and interval, then schedules run on a thread pool; stopHeartbeat shuts that pool
 * down. Each run builds a JSON payload, encrypts it, sends it with LTHttpGoHttp and decrypts the
 * answer. The reply's message flags switch the float view's feedback marker, and an optional limit
 * object goes to HeartbeatLimit, which posts dialogs to the main thread. mTime and mUrl are
 * written by startHeartbeat and read again on the scheduler thread.
 */
package com.zenmelin.sdk.base.account;

import android.os.Handler;
import android.os.Looper;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.account.ui.LTAccountLoginWebview;
import com.zenmelin.sdk.base.floatview.LTBaseFloatManager;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTTip;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.http.LTHttpGoHttp;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 心跳
 */
public class LTAccountHeartBeat implements Runnable{

    /**
     * Number of runs that got as far as sending a request without throwing; early returns leave it
     * unchanged, and it is only written to the log.
     */
    private int count = 0;

    /**
     * Heartbeat interval in minutes; startHeartbeat multiplies it by 60 to get the scheduling
     * delay in seconds, so 5 gives 300 seconds between runs, and zero or less schedules nothing.
     */
    private int mTime;

    /**
     * Endpoint for the request, taken from the init data in startHeartbeat and read again at the
     * start of every run.
     */
    private String mUrl;

    /**
     * Created lazily by startHeartbeat and set back to null by stopHeartbeat, so the next start
     * builds a fresh pool.
     */
    private ScheduledExecutorService service;
    /**
     * Handle to the current periodic task, kept so a repeated startHeartbeat can cancel it before
     * scheduling again.
     */
    private ScheduledFuture<?> mSchedule;

    /**
     * Bound to the main looper so the dialogs built in HeartbeatLimit are created on the UI thread
     * rather than on the scheduler thread that calls it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void run() {

            Logs.fi("LTBaseSDKLog", "   LTAccountHeartBeat run... count =  " + count + " time = " + mTime);
            // The whole body catches Exception because an exception escaping a task scheduled with
            // scheduleWithFixedDelay would suppress every later run.
            try {

                // A zero interval is treated as a stopped heartbeat, so the run returns without
                // sending anything.
                if (mTime == 0){
                    Logs.i("LTBaseSDKLog", "   LTAccountHeartBeat stopHeartbeat, time is 0");
                    return;
                }

                // With no session id there is no session to report, so this tick is skipped and
                // the schedule simply tries again next time.
                if (LTBaseDataCollector.getInstance().getNetInitData() == null ||
                        LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getNetInitData().getSessionId()) ){
                    return;
                }

                if (LTBaseDataCollector.getInstance().getNetInitData() == null ||
                        LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getNetInitData().getHeartbeatUrl()) ){
                    return;
                }else {
                    // Reading the URL on every run picks up init data that changed after
                    // startHeartbeat.
                    mUrl = LTBaseDataCollector.getInstance().getNetInitData().getHeartbeatUrl();
                }

                JSONObject j = new JSONObject();
                j.put("service", "palm.platform.ucenter.heartbeat_v2");
                j.put("sessionId", LTBaseDataCollector.getInstance().getNetInitData().getSessionId());
                j.put("roleId", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getRoleInfo().getPlayerid()));
                j.put("roleName", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getRoleInfo().getRoleName()));
                j.put("roleLevel", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getRoleInfo().getRoleLv()));
                j.put("roleVipLevel", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getRoleInfo().getRoleVipLv()));
                j.put("serverId", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getRoleInfo().getGameServerId()));
                j.put("userId", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getUserInfo().getUserID()));
                j.put("pCode", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getPcode()));
                // The heartbeat type and client version are fixed values and gameId is always sent
                // empty; only the session, role, user and time fields vary between runs.
                j.put("heartbeatType", "1");
                j.put("sdkClientVersion", "2.0");
                j.put("gameId", "");
                j.put("happenTime", LTSDKUtils.getTimeDate());
                // isTour comes from the user info only while logged in; otherwise an empty string
                // is sent, so the key is present in every payload.
                if (LTBaseDataCollector.getInstance().isLogin()){
                    j.put("isTour", LTBaseDataCollector.getInstance().getUserInfo().isTour());
                }else {
                    j.put("isTour", "");
                }
                // Age, adult flag and identity id travel in a nested channelInfo object rather
                // than at the top level.
                JSONObject channelInfoObject = new JSONObject();
                channelInfoObject.put("age", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getUserInfo().getUserAge()));
                channelInfoObject.put("isAdult", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getUserInfo().getUserisAdult()));
                channelInfoObject.put("identityId", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getUserInfo().getIdentityId()));
                j.put("channelInfo", channelInfoObject);

                String data = null;

                if (j.length() > 0){
                    data = j.toString();
                }else {
                    Logs.i("LTBaseSDKLog", "LTAccountHeartBeat run fail, json length = 0, maybe tokenId is null");
                    return;
                }

                if (LTSDKUtils.isEmpty(data)){
                    Logs.i("LTBaseSDKLog", "LTAccountHeartBeat run fail, maybe JSONObject tostring is error");
                    return;
                }

                // the plain data carries the session id, so only its length is logged
                Logs.i("LTBaseSDKLog", "LTAccountHeartBeat 心跳明文数据 length =  " + data.length());
                // The plain JSON is encrypted through LTSDKUtils before the request, and the reply
                // is decrypted with the matching call below.
                String key = LTSDKUtils.EncryptToDESFromKey(
                        data);

                LTHttpGoHttp go = new LTHttpGoHttp(LTBaseDataCollector.getInstance().getmActivity());
                String res_tem = go.Get_HttpString(
                        mUrl, key, false, true, LTBaseDataCollector.getInstance().getNetHeader(), 0);

                // A null response skips all reply handling, but the count is still incremented
                // afterwards.
                if (res_tem != null) {
                    res_tem = LTSDKUtils.DecryptByDESFromKey(res_tem);
                    Logs.i("LTBaseSDKLog", "LTAccountHeartBeat 心跳返回数据 res_tem =  "+res_tem);
                    // An empty decrypted reply is ignored, leaving the feedback flag and any limit
                    // state as they were.
                    if (LTSDKUtils.isEmpty(res_tem)) {

                    }else {
                        JSONObject returnJson = new JSONObject(res_tem);

                        // This inner try keeps a reply without data or messages from reaching the
                        // outer catch, so the reply is still logged and the count still advances.
                        try {
                            int show = 0;
                            JSONObject dataJSon = returnJson.getJSONObject("data");
                            JSONArray nameList = dataJSon.getJSONArray("messages");
                            // show ends up holding only the last message's value; for example
                            // messages [{show:1},{show:0}] give 0 and clear the flag, and an empty
                            // array leaves it at 0.
                            for (int i = 0; i < nameList.length(); i++) {
                                JSONObject oj = nameList.getJSONObject(i);
                               show = oj.getInt("show");
                            }

                            // The feedback flag is rewritten on every answered run and the float
                            // view refreshed so it matches the latest reply.
                            if (show > 0) {
                                LTBaseFloatManager.getInstance().mFeedBack = true;
                                LTBaseFloatManager.getInstance().refresh();
                            }else {
                                LTBaseFloatManager.getInstance().mFeedBack = false;
                                LTBaseFloatManager.getInstance().refresh();
                            }


                            // The limit object is optional; when present it drives the dialogs in
                            // HeartbeatLimit.
                            if (dataJSon.has("limit")) {
                                JSONObject limitJSONObject = dataJSon.getJSONObject("limit");
                                HeartbeatLimit(limitJSONObject);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Logs.i("LTBaseSDKLog", "LTAccountHeartBeat is error, e = " + e);
                        }catch (Exception e) {
                            e.printStackTrace();
                            Logs.i("LTBaseSDKLog", "LTAccountHeartBeat is error, e = " + e);
                        }
                        Logs.i("LTBaseSDKLog", "LTAccountHeartBeat returnJson="+returnJson);
                    }
                }
                Logs.i("LTBaseSDKLog", "LTAccountHeartBeat count = " + count);
                count++;
            } catch (Exception e) {
                Logs.i("LTBaseSDKLog", "LTAccountHeartBeat is error, e = " + e);
            }


    }

    /**
     * Takes the URL and interval from the init data, falling back to 5 minutes when no heartbeat
     * time is given; a heartbeat time that is not a whole number makes parseInt throw out of this
     * method before anything is scheduled.
     */
    public void startHeartbeat(){


        Logs.i("LTBaseSDKLog", " LTAccountHeartBeat startHeartbeat ");

        if (LTBaseDataCollector.getInstance().getNetInitData() != null &&
                !LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getNetInitData().getHeartbeatUrl())) {
            mUrl = LTBaseDataCollector.getInstance().getNetInitData().getHeartbeatUrl();
        }

        if (LTBaseDataCollector.getInstance().getNetInitData() != null &&
                !LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getNetInitData().getHeartbeatTime())) {
            mTime = Integer.parseInt(LTBaseDataCollector.getInstance().getNetInitData().getHeartbeatTime());
        }else {
            //默认5分钟
            mTime = 5;
        }

        // On the first call a pool of ten threads is created and run is scheduled one second
        // later, then with mTime * 60 seconds between the end of one run and the start of the
        // next; mTime = 5 gives a first send after 1 s, then one every 300 s.
        if (service == null){
            service = Executors
                    .newScheduledThreadPool(10);
            long initialDelay = 1;
            if (mTime > 0) {
                mSchedule = service.scheduleWithFixedDelay(this, initialDelay,
                        mTime * 60, TimeUnit.SECONDS);
            }
        }else {
            if (service.isShutdown() || service.isTerminated()) {
            long initialDelay = 1;
            if (mTime > 0) {
                mSchedule = service.scheduleWithFixedDelay(this, initialDelay,
                        mTime * 60, TimeUnit.SECONDS);
            }
            }else {
                // When a schedule already exists it is cancelled, interrupting a run in progress,
                // and a new one is created, so calling startHeartbeat twice leaves one periodic
                // task and sends again one second later.
                if (mSchedule != null) {
                    mSchedule.cancel(true);
                }
                Logs.i("LTBaseSDKLog", " LTAccountHeartBeat startHeartbeat 重新开始发送一次 ");
                long initialDelay = 1;
                if (mTime > 0) {
                    mSchedule = service.scheduleWithFixedDelay(this, initialDelay,
                            mTime * 60, TimeUnit.SECONDS);
                }
            }
        }
    }

    /**
     * shutdown stops further periodic runs, and clearing the field makes the next startHeartbeat
     * take the branch that builds a new pool.
     */
    public void stopHeartbeat(){
        Logs.i("LTBaseSDKLog", "LTAccountHeartBeat stopHeartbeat...");
        if (service != null) {
            service.shutdown();
            service = null;
        }


    }

    /**
     * Acts on the status string of the server's limit object: "2" opens the login web view, "4"
     * shows a notice whose buttons do nothing, "3" shows a notice whose confirm reports logout,
     * "5" one whose confirm exits the game, and "6" an update dialog shaped by limitWay. Any other
     * status, or a status that could not be read, does nothing.
     */
    public void HeartbeatLimit(final JSONObject limitJSONObject) {

        String status = null;
        String desc = null;

        try {
            status = LTSDKUtils.getJsonString(limitJSONObject, "status");
            desc = LTSDKUtils.getJsonString(limitJSONObject, "desc");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Copied into a final local so the posted runnables can capture the description text.
        final String finalDesc = desc;
        Logs.fi("LTBaseSDKLog", " LTAccountHeartBeat HeartbeatLimit status = " + status +
                " desc = " + desc +
                " activty = " + LTBaseDataCollector.getInstance().getmActivity());

        if (status != null && status.equals("2")) {
            //显示登录网页弹窗
            if (LTBaseDataCollector.getInstance().getmActivity() != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The web view opens only when an account upgrade URL is present, and it
                        // loads the experience-over URL from the same init data.
                        if (LTBaseDataCollector.getInstance().getNetInitData() != null &&
                                !LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getNetInitData().getAccountUpgradeUrl())) {
                            LTAccountLoginWebview.getInstance(LTBaseDataCollector.getInstance().getmActivity()).show_webview(
                                    LTBaseDataCollector.getInstance().getNetInitData().getExperienceOverUrl()
                            );
                        }
                    }
                });
            }
        } else if (status != null && status.equals("4")) {
            //只弹出弹窗
            if (LTBaseDataCollector.getInstance().getmActivity() != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A confirm-only notice showing the server's description, with no action
                        // attached to either button.
                        LTTip mLTTip = new LTTip(LTBaseDataCollector.getInstance().getmActivity(), true, LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_dialog_confirm"), "", finalDesc, new LTTip.OnTipClickListener() {
                            @Override
                            public void onClickConfirm() {

                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });
                        mLTTip.show();
                    }
                });
            }
        } else if (status != null && status.equals("3")) {
            if (LTBaseDataCollector.getInstance().getmActivity() != null) {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Confirming this notice reports logout through LTBaseUnionCallBack, and
                        // it is shown with the two-argument show overload instead of plain show.
                        LTTip mLTTip = new LTTip(LTBaseDataCollector.getInstance().getmActivity(), true, LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_dialog_confirm"), "", finalDesc, new LTTip.OnTipClickListener() {
                            @Override
                            public void onClickConfirm() {
                                LTBaseUnionCallBack.LogoutSuccess();
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });

                        mLTTip.show(10000, 1000);
                    }
                });
            }
        } else if (status != null && status.equals("5")) {
            //弹出游戏退出的弹窗
            if (LTBaseDataCollector.getInstance().getmActivity() != null) {

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LTTip mLTTip = new LTTip(LTBaseDataCollector.getInstance().getmActivity(), true, LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_dialog_confirm"), "", finalDesc, new LTTip.OnTipClickListener() {
                            @Override
                            public void onClickConfirm() {
                                // Confirming here exits through LTBaseUnionCallBack, unlike status
                                // 6, which exits through LTBaseDataCollector.
                                LTBaseUnionCallBack.exitGame();
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        });

                        mLTTip.show(10000, 1000);
                    }
                });
            }
        } else if (status != null && status.equals("6")) {

            //弹出更新弹窗
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // limitWay defaults to "0" when the key is absent or cannot be read; "0" gives
                    // a dialog with exit and cancel buttons, "1" gives an exit-only dialog, and
                    // any other value shows nothing.
                    String limitWay = "0";
                    try {
                        if (limitJSONObject.has("limitWay")) {
                            limitWay = LTSDKUtils.getJsonString(limitJSONObject, "limitWay");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // For status 6 the activity is checked inside the posted runnable, so it is
                    // the activity held when the main thread runs this that counts.
                    if (LTBaseDataCollector.getInstance().getmActivity() != null) {
                        if ("0".equals(limitWay)) {
                            LTTip mLTTip = new LTTip(LTBaseDataCollector.getInstance().getmActivity(), false, LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_update_exit"), LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_dialog_cancel"), finalDesc, new LTTip.OnTipClickListener() {
                                @Override
                                public void onClickConfirm() {
                                    LTBaseDataCollector.getInstance().exitGame();
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            });
                            mLTTip.show();
                        } else if ("1".equals(limitWay)) {
                            LTTip mLTTip = new LTTip(LTBaseDataCollector.getInstance().getmActivity(), true, LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_update_exit"), "", finalDesc, new LTTip.OnTipClickListener() {
                                @Override
                                public void onClickConfirm() {
                                    LTBaseDataCollector.getInstance().exitGame();
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            });
                            mLTTip.show();
                        }
                    }
                }
            });
        }
    }

}
