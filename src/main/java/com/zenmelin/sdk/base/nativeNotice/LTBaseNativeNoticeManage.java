/*
 * Fetches notice status from the server and decides whether to show a login or activity notice web
 * page, or to tell the game there is none. Every public entry point records a display type (0 SDK
 * auto popup, 1 game-requested login notice, 2 activity notice) in ShowCurrentType and starts a
 * request through LTBaseNativeNoticeNet. Both the success and fail callbacks then run
 * executeOnSuccess, which calls openNotice with that type. openNotice reads the status and URL
 * fields that the success callback last stored. Closing a notice comes back through
 * mSDKNoticeListener, which either notifies the game listener or continues into login or account
 * switching.
 */
package com.zenmelin.sdk.base.nativeNotice;

import com.bh.sdk.Interface.LTBaseSDK;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.account.LTAccountEntry;
import com.zenmelin.sdk.base.utils.LTSDKSPUtil;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LTBaseNativeNoticeManage {
    public static final int Notice_Status_Unknown = 0;// 未知
    public static final int Notice_Status_Exist = 1;  // 存在
    public static final int Notice_Status_Non_Exist = 2;// 不存在

    public static boolean ISPromptstart = false; // 是否是重启时的公告展示
    public static final int PromptPostFlow_Login = 1; // 重启公告点击登录
    public static final int PromptPostFlow_SwitchLogin = 2; // 重启公告切换账号
    /**
     * Read only when a type 0 notice closes: 1 continues to LTAccountLogin, 2 to
     * LTAccountSwitchAccount, and any other value just closes, so callers must set it before the
     * SDK pops the notice.
     */
    public static int ISPromptPostFlow; // 关闭SDK弹出的登录公告后的流程
    private LTBaseNativeNoticeView mLTBaseNativeNoticeView;
    private LTBaseNativeNoticeNet mLTBaseNativeNoticeNet;

    private static LTBaseNativeNoticeManage instance;    // 单例对象
    /**
     * Starts as Exist rather than Unknown so the first showNotice always goes to the network
     * instead of reporting that there is no notice.
     */
    private int loginNoticeStatus = Notice_Status_Exist; // 登录公告状态
    private int activityNoticeStatus = Notice_Status_Exist; // 活动公告状态

    /**
     * With value 1, isOpenLoginNotice suppresses the type 0 popup when the stored version equals
     * loginNoticePopupVersion. The success callback overwrites this field only when the response
     * carries a non-empty value.
     */
    private int loginNoticePopupType = 0;//公告弹窗控制类型0:弹窗，1一次，一次就不弹了，为1时下次弹登录公告时以loginNoticePopupVersion做判断
    private String loginNoticePopupVersion;//公告弹窗版本

    private String loginNoticePageUrl;    // 登录公告链接
    private String activityNoticePageUrl; // 活动公告链接
    /**
     * Created once and shared by all request types; it calls openNotice for whatever
     * ShowCurrentType holds when the response arrives, not when the request was made.
     */
    private Runnable executeOnSuccess;    // 数据同步完成后需要执行的方法
    private int ShowCurrentType;          //需要展示的公告类型
    /**
     * Kept after showNotice(String) sets it, so later requests, activity ones included, still send
     * this server id until it is replaced.
     */
    private String roleServerId;

    /* 单例 , 入口 */
    public static LTBaseNativeNoticeManage getInstance() {
        // Created lazily on first use. The constructor reads the current activity and init data,
        // so the first call must come after those are available.
        if (instance == null) {
            synchronized (LTBaseNativeNoticeManage.class) {
                if (instance == null) {
                    instance = new LTBaseNativeNoticeManage();
                }
            }
        }
        return instance;
    }

    /**
     * 构造函数
     */
    public LTBaseNativeNoticeManage() {
        // Field initializers run before the constructor body, so the network callback field is
        // already non-null here. The notice URL is fixed inside LTBaseNativeNoticeNet at this
        // point.
        this.mLTBaseNativeNoticeNet = new LTBaseNativeNoticeNet(LTBaseDataCollector.getInstance().getmActivity(), this.mLTBaseNativeNoticeNet_Net_callback);
    }

    /**
     * 自动弹出登录公告
     *
     */
    public void showAutomaticNotice() {
        this.ISPromptstart = true;
        // Type 0 always refetches, unlike showNotice, so the SDK popup uses fresh status and
        // version data.
        this.startServiceConnection(0);
    }

    public int getloginNoticePopupType() {
        return loginNoticePopupType;
    }

    public void setLoginNoticePopupType(int loginNoticePopupType){
        this.loginNoticePopupType = loginNoticePopupType;
    }

    public String getLoginNoticePopupVersion() {
        return loginNoticePopupVersion;
    }

    public void setLoginNoticePopupVersion(String loginNoticePopupVersion) {
        this.loginNoticePopupVersion = loginNoticePopupVersion;
    }
    /**
     * 显示公告(app)
     */
    public void showNotice(String roleServerId) {
        this.roleServerId = roleServerId;
        this.showNotice();
    }

    /**
     * 显示公告
     */
    public void showNotice() {
        Logs.i("LTBaseSDKLog", "showNotice loginNoticeStatus = " + loginNoticeStatus);
        // Uses the status from the previous fetch. Once a response has set Non_Exist, this method
        // answers "no login notice" without a new request until a type 0 or type 2 fetch updates
        // the field again.
        if (loginNoticeStatus != Notice_Status_Exist) {
            if (LTBaseDataCollector.getInstance().getLTBaseSDKNoticeListener() != null)
                LTBaseDataCollector.getInstance().getLTBaseSDKNoticeListener().LTBaseSDKNoLoginNotice();
            return;
        } else {
            this.startServiceConnection(1);
        }
    }

    /**
     * 显示游戏内公告
     */
    public void showGameNotice() {
        if (activityNoticeStatus != Notice_Status_Exist) {
            if (LTBaseDataCollector.getInstance().getLTBaseSDKNoticeListener()!=null)
                LTBaseDataCollector.getInstance().getLTBaseSDKNoticeListener().LTBaseSDKNoActivityNotice();
            return;
        } else {
            // Cleared before fetching so a failed request, which leaves these fields untouched,
            // makes openNotice report no activity notice instead of reopening an old URL.
            activityNoticeStatus = Notice_Status_Unknown;
            activityNoticePageUrl = "";
            this.startServiceConnection(2);
        }
    }


    /**
     * 获取公告信息
     */
    private void startServiceConnection(int type) {
        Logs.i("LTBaseSDKLog", "startServiceConnection type = " + type);
        ShowCurrentType = type;
        // Reading the field inside run means that if a second request is dropped while one is in
        // flight, the in-flight response still opens the newer type.
        if (executeOnSuccess == null) {
            executeOnSuccess = new Runnable() {
                public void run() {
                    Logs.i("LTBaseSDKLog", "startServiceConnection executeOnSuccess run type = " + ShowCurrentType);
                    openNotice(ShowCurrentType);
                }
            };
        }
        Logs.i("LTBaseSDKLog", "startServiceConnection type = " + type + " loginNoticePageUrl = " + loginNoticePageUrl);
        // Types 0 and 1 both request "login"; everything else requests "activity".
        if(type == 1 || type == 0){
            getNoticeNetData("login");
        }else{
            getNoticeNetData("activity");
        }

    }

    /**
     * 打开公告
     */
    private void openNotice(int type) {
        Logs.i("LTBaseSDKLog", " LTBaseNativeNoticeManage openNotice type = " + type
        +" activityNoticeStatus = " + activityNoticeStatus+" loginNoticeStatus = " + loginNoticeStatus
        );
        // Early exit when the wanted notice is absent. Types 1 and 2 notify the game listener, but
        // type 0 goes through NoticeClose so the login or switch-account flow still continues.
        if (((type == 1) && (loginNoticeStatus != Notice_Status_Exist)) || ((type == 2) && (activityNoticeStatus != Notice_Status_Exist))
                ||(type ==0 && loginNoticeStatus != Notice_Status_Exist)) {
            if (type == 1){
                if (LTBaseDataCollector.getInstance().getLTBaseSDKNoticeListener()!=null)
                    LTBaseDataCollector.getInstance().getLTBaseSDKNoticeListener().LTBaseSDKNoLoginNotice();
                return;
            }else  if(type==0){
                mSDKNoticeListener.NoticeClose(type, "");
                return;
            }else{
                if (LTBaseDataCollector.getInstance().getLTBaseSDKNoticeListener()!=null)
                    LTBaseDataCollector.getInstance().getLTBaseSDKNoticeListener().LTBaseSDKNoActivityNotice();
                return;
            }



        }
        if(type == 0){
            // Once-only popups end here the same way as an absent notice, by continuing the
            // post-close flow without showing anything.
            if(!isOpenLoginNotice()){
                mSDKNoticeListener.NoticeClose(type, "");
                return;
            }
        }
        // A new view is built on every open, and the reference to the previous one is replaced.
        mLTBaseNativeNoticeView = new LTBaseNativeNoticeView(LTBaseDataCollector.getInstance().getmActivity());
        Logs.i("LTBaseSDKLog", "openNotice type = " + type);

        if (type == 1) {
            Logs.i("LTBaseSDKLog", "openNotice loginNoticePageUrl = " + loginNoticePageUrl);
            // Given the exit above, this branch fires only when the status is still Exist but the
            // URL is empty. That can happen after a failed request, because Fail changes neither
            // field.
            if(loginNoticeStatus != Notice_Status_Exist || LTSDKUtils.isEmpty(loginNoticePageUrl)){
                LTBaseDataCollector.getInstance().SendSDKCustomDBUG("sdkclient_loginnotice_fail","登录公告异常", "公告","公告","登录公告异常");
                LTAccountEntry.getInstance().LTAccountLogin();
            }else {
                if (LTBaseDataCollector.getInstance().getLTBaseSDKNoticeListener()!=null)
                    LTBaseDataCollector.getInstance().getLTBaseSDKNoticeListener().LTBaseSDKLoginNoticeStart();
                mLTBaseNativeNoticeView.show(type, loginNoticePageUrl, mSDKNoticeListener);
            }
        }else if(type == 0){//登录公告SDK弹出类型
            Logs.i("LTBaseSDKLog", "openNotice loginNoticePageUrl = " + loginNoticePageUrl);
            LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_loginnotice_open","打开登录公告","公告","公告","");
            if(loginNoticeStatus != Notice_Status_Exist || LTSDKUtils.isEmpty(loginNoticePageUrl)){
                LTBaseDataCollector.getInstance().SendSDKCustomDBUG("sdkclient_loginnotice_fail","登录公告异常", "公告","公告","登录公告异常");
                LTAccountEntry.getInstance().LTAccountLogin();
            }else {
                mLTBaseNativeNoticeView.show(type, loginNoticePageUrl, mSDKNoticeListener);
                // Saving the version after showing lets isOpenLoginNotice skip the next type 0
                // popup while the server keeps the same version and popup type 1.
                LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "sp_loginNotice_version_Key", loginNoticePopupVersion);
            }
        }else {
            Logs.i("LTBaseSDKLog", "openNotice activityNoticePageUrl = " + activityNoticePageUrl);
            if(activityNoticeStatus != Notice_Status_Exist || LTSDKUtils.isEmpty(activityNoticePageUrl)){
                LTBaseDataCollector.getInstance().SendSDKCustomDBUG("sdkclient_activitynotice_fail","活动公告异常", "公告","公告","活动公告异常");
                LTAccountEntry.getInstance().LTAccountLogin();
            }else {
                if (LTBaseDataCollector.getInstance().getLTBaseSDKNoticeListener()!=null)
                    LTBaseDataCollector.getInstance().getLTBaseSDKNoticeListener().LTBaseSDKActivityNoticeStart();
                mLTBaseNativeNoticeView.show(type, activityNoticePageUrl, mSDKNoticeListener);
            }
        }


    }

    /**
     * 公告结果回调
     */
    private LTBaseNativeNoticeView.SDKNoticeListener mSDKNoticeListener = new LTBaseNativeNoticeView.SDKNoticeListener() {
        @Override
        public void NoticeClose(int type, String data) {
            // 关闭
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Logged for every close, whatever the type.
            LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendGameInfoLog("4012", "sdkclient_LOGIN_NOTICE_CLOSE", map);//游戏登录公告弹窗关闭接口
            if (type == 1) {
                Logs.i("LTBaseSDKLog", "游戏登录公告展示类型 用户主动触发 关闭");
                if (LTBaseDataCollector.getInstance().getLTBaseSDKNoticeListener()!=null)
                    LTBaseDataCollector.getInstance().getLTBaseSDKNoticeListener().LTBaseSDKLoginNoticeClose();
            }else if (type==0){
                Logs.fi("LTBaseSDKLog", "游戏登录公告展示类型 SDK弹出 关闭 ActivateCodeSwitch = " + LTBaseDataCollector.getInstance().getNetInitData().getActivateCodeSwitch());
                // Only closes of the SDK-popped notice drive account flow; a type 1 close only
                // tells the game listener.
                if ( ISPromptPostFlow == PromptPostFlow_Login){
                    LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_loginnotice_close","关闭登录公告", "公告","公告","登录login");
                    LTAccountEntry.getInstance().LTAccountLogin();
                }else if ( ISPromptPostFlow == PromptPostFlow_SwitchLogin){
                    LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_loginnotice_close","关闭登录公告","公告","公告","切换账号SwitchAccount");
                    LTAccountEntry.getInstance().LTAccountSwitchAccount();
                }
            }else if (type == 2) {//活动公告
                Logs.i("LTBaseSDKLog", "游戏公告展示类型. data = " + data);
                if (LTBaseDataCollector.getInstance().getLTBaseSDKNoticeListener()!=null)
                    LTBaseDataCollector.getInstance().getLTBaseSDKNoticeListener().LTBaseSDKActivityNoticeClose(data);
            }
        }
    };

    /**
     * 获取公告网络数据
     *
     * @param type 公告类型 login / activity
     */
    public void getNoticeNetData(String type) {
        // The start event and loading dialog are issued even when sendGetNotice drops the call
        // because a request is already running. The running request's callback then stops the
        // dialog.
        HashMap<String, Object> map = new HashMap<String, Object>();
        LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendGameInfoLog("4010", "sdkclient_GETLOGIN_NOTICE_START", map);//获取游戏登录公告开始接口
        LTLoading.show_Loading(LTBaseDataCollector.getInstance().getmActivity(), LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_tip_loading"), false);
        // roleServerId may be null, in which case the network class falls back to the server id in
        // the role info.
        this.mLTBaseNativeNoticeNet.sendGetNotice(type, roleServerId);
    }

    /**
     * 获取登录公告状态
     */
    public int getLoginNoticeStatus() {
        return loginNoticeStatus;
    }

    /**
     * 获取活动公告状态
     */
    public int getctivityNoticeStatus() {
        return activityNoticeStatus;
    }

    /**
     * 网络回调
     */
    private LTBaseNativeNoticeNet.LTBaseNativeNoticeNet_Net_callback mLTBaseNativeNoticeNet_Net_callback = new LTBaseNativeNoticeNet.LTBaseNativeNoticeNet_Net_callback() {

        @Override
        public void Fail(int code, String desc) {
            LTLoading.stop_Loading();
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("detail", "code:" + code + " Response:" + desc);
            LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendGameInfoLog("40081", "sdkclient_GETLOGIN_NOTICE_FAIL", map);//获取游戏登录公告失败接口
            Logs.i("LTBaseSDKLog", "GetData mLTBaseNativeNoticeNet_Net_callback  Fail code = " + code);
            // Failure still opens the notice using whatever status and URL were stored before, so
            // the game gets a close, no-notice or fallback login callback instead of waiting.
            if (executeOnSuccess != null) {
                executeOnSuccess.run();
            }
        }

        @Override
        public void Success(JSONObject data) {
            Logs.i("LTBaseSDKLog", "GetData mLTBaseNativeNoticeNet_Net_callback  Success data = " + data.toString());
            LTLoading.stop_Loading();
            HashMap<String, Object> map = new HashMap<String, Object>();
            LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendGameInfoLog("4008", "sdkclient_GETLOGIN_NOTICE_SUCCES", map);//获取游戏登录公告成功接口
            // The locals shadow the fields and default to false. If parsing throws partway, each
            // status whose boolean was not read becomes Non_Exist, while URL fields not yet
            // reached keep their old values.
            boolean loginNoticeStatus = false;
            boolean activityNoticeStatus = false;
            try {
                loginNoticeStatus = data.getBoolean("loginNoticeStatus");
                activityNoticeStatus = data.getBoolean("activityNoticeStatus");
                loginNoticePageUrl = data.getString("loginNoticePageUrl");
                activityNoticePageUrl = data.getString("activityNoticePageUrl");
                if(data.has("loginNoticePopupType")){
                    String type = data.getString("loginNoticePopupType");
                    if(!LTSDKUtils.isEmpty(type)){
                        // Replaced only when the key is present and non-empty, so an omitted value
                        // keeps the previous popup type.
                        loginNoticePopupType = Integer.parseInt(data.getString("loginNoticePopupType"));
                    }

                }
                if(data.has("loginNoticePopupVersion")){
                    loginNoticePopupVersion = data.getString("loginNoticePopupVersion");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Maps the server booleans onto the status constants. Unknown is never produced here;
            // it appears only in the reset done by showGameNotice.
            if (loginNoticeStatus) {
                LTBaseNativeNoticeManage.this.loginNoticeStatus = Notice_Status_Exist;
            } else {
                LTBaseNativeNoticeManage.this.loginNoticeStatus = Notice_Status_Non_Exist;
            }
            if (activityNoticeStatus) {
                LTBaseNativeNoticeManage.this.activityNoticeStatus = Notice_Status_Exist;
            } else {
                LTBaseNativeNoticeManage.this.activityNoticeStatus = Notice_Status_Non_Exist;
            }
            // An empty URL overrides the server flag. For example, loginNoticeStatus true with an
            // empty loginNoticePageUrl yields Non_Exist, so openNotice takes its no-notice path.
            if(LTSDKUtils.isEmpty(loginNoticePageUrl)){
                LTBaseNativeNoticeManage.this.loginNoticeStatus = Notice_Status_Non_Exist;
            }

            if(LTSDKUtils.isEmpty(activityNoticePageUrl)){
                LTBaseNativeNoticeManage.this.activityNoticeStatus = Notice_Status_Non_Exist;
            }
            // Runs only after both statuses are final, because openNotice decides from these
            // fields.
            if (executeOnSuccess != null) {
                executeOnSuccess.run();
            }
            Logs.i("LTBaseSDKLog", "GetData mLTBaseNativeNoticeNet_Net_callback  Success loginNoticeStatus = " + LTBaseNativeNoticeManage.this.loginNoticeStatus + " activityNoticeStatus =" + LTBaseNativeNoticeManage.this.activityNoticeStatus
                + " loginNoticePageUrl = "+loginNoticePageUrl + " activityNoticePageUrl = " + activityNoticePageUrl
                    +" loginNoticePopupType="+ loginNoticePopupType+" loginNoticePopupVersion="+ loginNoticePopupVersion);
        }
    };

    /**
     * Returns false only for popup type 1 with a matching stored version. For example, a stored
     * "3" against server version "3" skips the popup, while the default "0" (never shown) or a
     * null server version returns true.
     */
    public boolean isOpenLoginNotice(){
        if(loginNoticePopupType ==1){
            String LoginNotice_ver = (String) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(), "sp_loginNotice_version_Key", "0");
            if (LoginNotice_ver.equals(loginNoticePopupVersion)){
                return false;
            }
        }
        return true;
    }
}
