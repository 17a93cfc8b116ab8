/*
 * Drives the SDK's login flows: delayed auto-login for tourists, saved password accounts and saved
 * access tokens; direct password login; and the handling of what the server returns. Each entry
 * method records the account in mAccount/mPwd, shows a loading UI and calls one of three network
 * helpers; the helper answers through one of the three callback fields at the bottom. Auto-login
 * entries wait Wait_time milliseconds behind a dialog and skip the request if the dialog's switch
 * button cleared ClickSwittch first. On success the callbacks update and persist the shared user
 * info held by LTBaseDataCollector, then either open a web page or report success and show the
 * floating views. On failure they report through LTAccount.Login_autom.
 */
package com.zenmelin.sdk.base.account.ui;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.bh.sdk.Interface.LTBaseSDK;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.account.LTAccount;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNet;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNetLogin;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNetLoginQuick;
import com.zenmelin.sdk.base.account.net.LTBaseLoginByAccessToken;
import com.zenmelin.sdk.base.bean.LTUserInfo;
import com.zenmelin.sdk.base.bean.LTUserInfoDatabase;
import com.zenmelin.sdk.base.floatview.LTBaseFloatManager;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.base.view.LTToast;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LTAccountLogin {
    private Context mContext;
    private LTBaseAccountNetLogin mAccount_Net_Login;
    private LTBaseAccountNetLoginQuick mAccount_Net_Quick;
    private LTBaseLoginByAccessToken mAccount_Net_ByAccessToken;
    private String mAccount;
    private String mPwd;
    /**
     * Delay in milliseconds before an auto-login request is sent, during which the loading dialog
     * stays up (3000 = 3 s); it is public, static and mutable, so a change affects every instance.
     */
    public static int Wait_time = 3000; //自动登陆显示loading的时间 3s
    /**
     * One dialog shared by all three auto-login flows; only one countdown can be shown at a time.
     */
    private LTAccountAutoLoginLoadDIalog mAutoLogin_LoadDIalog;
    /**
     * Set to true when a countdown starts and to false by the dialog's switch button; each delayed
     * runnable checks it, so a press within Wait_time cancels the pending request.
     */
    private boolean ClickSwittch = true;
    private String Returninfo;

    public interface Login_callback {
        void Login_Success(int code, String userid, JSONObject userinfo, boolean isAuth, String msg);
    }

    /**
     * Java runs field initializers before the constructor body, so the three callback fields
     * declared below are already set when they are passed to the network helpers here.
     */
    public LTAccountLogin(Context applatactivity) {
        mContext = applatactivity;
        mAccount_Net_Login = new LTBaseAccountNetLogin(mContext, mLogin_Net_callback_login);
        mAccount_Net_Login.setLoginNetCallback(null);
        mAccount_Net_Quick = new LTBaseAccountNetLoginQuick(mContext, mLogin_Net_callback_Quick);
        mAccount_Net_Quick.setLoginNetCallback(null);
        mAccount_Net_ByAccessToken = new LTBaseLoginByAccessToken(mContext, mByAccessTokenCallback);
        mAccount_Net_ByAccessToken.setLoginByAccessCallback(null);
        mAutoLogin_LoadDIalog = new LTAccountAutoLoginLoadDIalog(mContext, new LTAccountAutoLoginLoadDIalog.onClickSwittchBtn_callback() {
            @Override
            public void onClick() {
                // Cleared before stopping the dialog, so the runnable still queued by
                // Handler.postDelayed finds it false and sends no request; control then goes to
                // LTAccount.Login_autom with null result data.
                ClickSwittch = false;
                mAutoLogin_LoadDIalog.stop_Loading();
                LTAccount.Login_autom(LTBaseDataCollector.getInstance().getmActivity(), null);
            }
        });
    }

    /**
     * The tourist flow with the countdown. It applies only when a random device id is stored.
     * Without one, the saved record for userid is dropped and a quick login starts at once, with
     * no dialog.
     */
    public void Login_TouristAuth(final String userid) {
        final String DeviceId = LTBaseAccountNetLoginQuick.GetUserRandomDeviceId(mContext);
        if (!LTSDKUtils.isEmpty(DeviceId)) {
            TouristAuth(DeviceId);
        }else {
            // Deletes the saved record for this user id before the quick login runs, so a later
            // success saves a new tourist record in its place.
            LTUserInfoDatabase.deleteforid(mContext,userid);
            // DeviceId is empty here; it is passed to Login_Quick unchanged.
            mAccount_Net_Quick.Login_Quick(DeviceId);
        }
    }

    /**
     * Starts a quick login at once with the stored random device id, with no countdown, no dialog
     * and no empty check.
     */
    public void Login_Tourist(){
        final String DeviceId = LTBaseAccountNetLoginQuick.GetUserRandomDeviceId(mContext);
        mAccount_Net_Quick.Login_Quick(DeviceId);
    }

    /**
     * Stores the id in mAccount and starts the countdown. The runnable reads mAccount only when it
     * fires, so a second entry call within Wait_time changes the id that is sent.
     */
    private void TouristAuth(final String RandomDeviceId) {
        mAccount = RandomDeviceId;
        ClickSwittch = true;
        mAutoLogin_LoadDIalog.show(LTRhelperUtil.getString(mContext, "ltbase_dialog_loading_tip_tourist"));
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Logs.i("LTBaseSDKLog", "  RandomDeviceId = " + mAccount);
                if(ClickSwittch) {
                    mAutoLogin_LoadDIalog.stop_Loading();
                    mAccount_Net_Quick.Login_Quick(mAccount);
                }
            }
        }, Wait_time);
    }

    /**
     * Countdown auto-login for a saved account. showName is chosen from the saved record and the
     * dialog shows it. After Wait_time the runnable sends username and pwd, taken from the final
     * parameters and not from the fields, unless the switch button was pressed.
     */
    public void Login_AutoLogin(final String username, final String pwd, LTUserInfo userinfo) {
        ClickSwittch = true;
        mAccount = username;
        mPwd = pwd;
        // A non-empty view name wins. Otherwise type 0 picks phone, email or user name by the
        // current type string, and type 2 uses the nickName of the stored return JSON. Any other
        // type leaves the label empty.
        String showName = "";
        if(!LTSDKUtils.isEmpty(userinfo.getViewName())){
            showName = userinfo.getViewName();
        }else if(userinfo.getUserType() == 0) {
            if (userinfo.getCurrentUserType().equals("phone"))
                showName =  userinfo.getUserPhone();
            else if (userinfo.getCurrentUserType().equals("email"))
                showName =  userinfo.getUserEmail();
            else
                showName = userinfo.getUserName();
        }else if(userinfo.getUserType() ==2){
            JSONObject returnjson = userinfo.getUserReturnJson();
            if(returnjson != null) {
                try {
                    // A missing nickName key throws JSONException; it is printed and showName
                    // stays empty.
                    showName = returnjson.getString("nickName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception r){}
            }
        }

        // The dialog must be showing before the countdown starts, because the runnable and the
        // switch button both stop it.
        mAutoLogin_LoadDIalog.show(showName);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Logs.i("LTBaseSDKLog", "  username = " + username);
                if(ClickSwittch) {
                    mAutoLogin_LoadDIalog.stop_Loading();
                    // The third argument is false on every call to Login in this class.
                    mAccount_Net_Login.Login(username, pwd, false);
                }
            }
        }, Wait_time);

    }


    /**
     * Same countdown as Login_AutoLogin, but the request sends the saved login token from
     * userinfo. The reply goes to mByAccessTokenCallback and not to the password callback.
     */
    public void Login_AutoLogin_accessToken(final String username, final String pwd, final LTUserInfo userinfo) {
        ClickSwittch = true;
        mAccount = username;
        mPwd = pwd;
        String showName = "";
        if(!LTSDKUtils.isEmpty(userinfo.getViewName())){
            showName = userinfo.getViewName();
        }else if(userinfo.getUserType() == 0) {
            if (userinfo.getCurrentUserType().equals("phone"))
                showName =  userinfo.getUserPhone();
            else if (userinfo.getCurrentUserType().equals("email"))
                showName =  userinfo.getUserEmail();
            else
                showName = userinfo.getUserName();
        }else if(userinfo.getUserType() ==2){
            // For type 2 accounts the label is a string resource chosen by getUserLoginOtherType
            // (4, 3, 5 or 6) and formatted with the nickname. Any other value shows the raw
            // nickname.
            if(userinfo.getUserLoginOtherType() == 4) {
                showName = mContext.getString(LTRhelperUtil.getStringResIDByName(mContext, "ltbase_dialog_loading_tip_otherUser_FB"), userinfo.getUserNick());
            }else if(userinfo.getUserLoginOtherType() == 3) {
                showName = mContext.getString(LTRhelperUtil.getStringResIDByName(mContext, "ltbase_dialog_loading_tip_otherUser_GOOGLE"), userinfo.getUserNick());
            }else if(userinfo.getUserLoginOtherType() == 5) {
                showName = mContext.getString(LTRhelperUtil.getStringResIDByName(mContext, "ltbase_dialog_loading_tip_otherUser_AppleSign"), userinfo.getUserNick());
            }else if(userinfo.getUserLoginOtherType() == 6) {
                showName = mContext.getString(LTRhelperUtil.getStringResIDByName(mContext, "ltbase_dialog_loading_tip_otherUser_Twitter"), userinfo.getUserNick());
            }else
                showName = userinfo.getUserNick();
        }

        mAutoLogin_LoadDIalog.show(showName);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Logs.i("LTBaseSDKLog", "  username = " + username);
                if(ClickSwittch) {
                    mAutoLogin_LoadDIalog.stop_Loading();
                    // userinfo is final and captured, so the token is read when the runnable
                    // fires, after Wait_time.
                    mAccount_Net_ByAccessToken.LoginByAccessToken(userinfo.getUserLoginToken());
                }
            }
        }, Wait_time);

    }

    /**
     * Password login with no input checks and no countdown. It shows the global loading view and
     * sends the request at once.
     */
    public void LTBase_Login_SupportPreApi(final String username, final String pwd) {
        mAccount = username;
        mPwd = pwd;
        showLoading();
        mAccount_Net_Login.Login(username, pwd,false);
    }

    /**
     * Password login from user input. It checks first and returns after a toast if the name is
     * empty, the password is empty, or either contains a character that needs more than one byte.
     */
    public void Login_auth(final String username, final String pwd) {
        if (LTSDKUtils.isEmpty(username)) {
            LTToast.makeText(mContext, LTRhelperUtil.getString(mContext, "ltbase_tip_regist_account_error"), Toast.LENGTH_SHORT);
            return;
        }
        if (LTSDKUtils.isEmpty(pwd)) {
            LTToast.makeText(mContext, LTRhelperUtil.getString(mContext, "ltbase_tip_regist_pwd_error"), Toast.LENGTH_SHORT);
            return;
        }
        // String.getBytes() uses the platform default charset, UTF-8 on Android, where each
        // non-ASCII char takes 2 or more bytes. For example, a name of one ideograph plus "3" has
        // length 2 but 4 bytes, so it is rejected; pure ASCII gives equal counts and passes.
        if( (pwd.length() != pwd.getBytes().length)||(username.length() != username.getBytes().length)){
            LTToast.makeText(mContext, LTRhelperUtil.getString(mContext, "ltbase_tip_account_notchinese_error"), Toast.LENGTH_SHORT);
            return;
        }
        showLoading();
        mAccount_Net_Login.Login(username, pwd, false);
    }


    /**
     * Static, so it draws on the activity held by LTBaseDataCollector and not on mContext.
     */
    private static void showLoading() {
        LTLoading.show_Loading(LTBaseDataCollector.getInstance().getmActivity(), LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_net_login_loading"), false);
    }

    /**
     * Stops both the countdown dialog and the global loading view, since a reply can come from
     * either the countdown path or the direct path.
     */
    private void CloseLoading() {
        if (mAutoLogin_LoadDIalog != null)
            mAutoLogin_LoadDIalog.stop_Loading();
        LTLoading.stop_Loading();
    }

    /**
     * Handles quick (tourist) login replies. On success the server's "data" object becomes the
     * result, the shared user info is parsed and saved as type 1, and the flow goes to a web page
     * or to the success callback.
     */
    private LTBaseAccountNet.Account_Net_callback mLogin_Net_callback_Quick = new LTBaseAccountNet.Account_Net_callback() {
        @Override
        public void Success(String token, JSONObject userinfo) {
            CloseLoading();
            Logs.i("LTBaseSDKLog", "mLogin_Net_callback_Quick Success");
            JSONObject info = null;
            // When userinfo is null, parsing and saving are skipped and info stays null.
            if (userinfo != null) {
                try {
                    info = userinfo.getJSONObject("data");
                    // Parsing fills the shared user info object in place; the fields set below
                    // overwrite what it parsed.
                    LTBaseDataCollector.getInstance().getUserInfo().praseToBaseInfo_Server(userinfo);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_autologin_fail", "自动登录失败", "自动登录", "自动登录", " 数据解析失败 data: " + userinfo);
                    // A reply without a parsable "data" object is reported as login failure code
                    // -6 and stops here, before anything is saved.
                    LTBaseUnionCallBack.LoginFail(-6, LTRhelperUtil.getString(mContext, "ltbase_LoginFail_Login_Error"));
                    return;
                }
                // mPwd holds whatever the last entry method stored; the tourist entry methods
                // never assign it.
                LTBaseDataCollector.getInstance().getUserInfo().setUserPwd(mPwd);
                LTBaseDataCollector.getInstance().getUserInfo().setUserLoginFlag(0);
                LTBaseDataCollector.getInstance().getUserInfo().setUserType(1);
                LTUserInfoDatabase.save(mContext, LTBaseDataCollector.getInstance().getUserInfo());
                Returninfo = info.toString();
            }
            LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_autologin_success", "自动登录成功", "自动登录", "自动登录", " 用户登录-游客成功登录 ");
            // A limit value of 3 opens the CDK prompt page, and a guest upgrade opens the account
            // upgrade page. In both cases LoginSuccess is not called from here.
            if (LTBaseDataCollector.getInstance().getUserInfo().getUserLoginIsLimit() == 3){
                LTAccountLoginWebview.getInstance(mContext).show_webview_login(LTBaseDataCollector.getInstance().getNetInitData().getCdkPromptUrl());
            }else if(LTBaseDataCollector.getInstance().isGuestUpgrade()){
                LTAccountLoginWebview.getInstance(LTBaseDataCollector.getInstance().getmActivity()).show_webview_login(LTBaseDataCollector.getInstance().getNetInitData().getAccountUpgradeUrl());
            } else {
                //自动登录悬浮窗
                LTBaseUnionCallBack.LoginSuccess(LTBaseDataCollector.getInstance().getNetInitData().getSessionId(), info.toString());
                // The auto-login float frame is optional, but the float manager is always
                // initialised and then shown on this branch, in that order.
                if (LTBaseDataCollector.getInstance().isShowAutoLoginUi()) {
                    LTAccountAutoLoginFloatFrame.getInstance().Show();
                }
                LTBaseFloatManager.getInstance().init();
                LTBaseFloatManager.getInstance().show();
            }
        }

        // Every failure goes to LTAccount.Login_autom. It logs the code and message as event "31"
        // and builds a result object first.
        @Override
        public void Fail(int code, String msg) {
            Logs.i("LTBaseSDKLog", "mLogin_Net_callback_Quick code = " + code+"  msg =  "+msg);
            CloseLoading();
            HashMap<String, Object> map =new HashMap<>();
            map.put("detail", " code: "+code+" msg:"+msg);
            LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendGameInfoLog("31", "sdkclient_USERLOGIN_FAIL", map);

            // Code and status are stored as strings; for example code 1001 with msg "err" gives
            // {"errorCode":"1001","errorDesc":"err","status":"0"}.
            JSONObject loginResultData = null;
            try {
                loginResultData = new JSONObject();
                loginResultData.put("errorCode", String.valueOf(code));
                loginResultData.put("errorDesc", msg);
                loginResultData.put("status", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LTAccount.Login_autom(mContext, loginResultData);
        }
    };
    /**
     * Handles password login replies, both the countdown path and the direct one. It unwraps
     * "data", parses the shared user info, maps the current type string to a numeric user type,
     * restores a stored returnJson when needed, saves, and then chooses the next screen.
     */
    private LTBaseAccountNet.Account_Net_callback mLogin_Net_callback_login = new LTBaseAccountNet.Account_Net_callback() {
        @Override
        public void Success(String token, JSONObject userinfo) {
            Logs.i("LTBaseSDKLog", "mLogin_Net_callback_login Success");
            CloseLoading();
            JSONObject info = null;
            try {
                // A null userinfo is not handled here, unlike in the quick callback.
                info = userinfo.getJSONObject("data");
                LTBaseDataCollector.getInstance().getUserInfo().praseToBaseInfo_Server(userinfo);
            } catch (JSONException e) {
                e.printStackTrace();
                LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_autologin_fail", "自动登录失败", "自动登录", "自动登录", " 账密登录 数据解析失败 data: " + userinfo);
                LTBaseUnionCallBack.LoginFail(-6, LTRhelperUtil.getString(mContext, "ltbase_LoginFail_Login_Error"));
                return;
            }
            LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_autologin_success", "自动登录成功", "自动登录", "自动登录", " 用户登录-账密成功登录 ");
            LTBaseDataCollector.getInstance().getUserInfo().setUserPwd(mPwd);
            LTBaseDataCollector.getInstance().getUserInfo().setUserLoginFlag(0);
            // Mapping: "speedy" becomes 1; "common", "phone" and "email" become 0; any other
            // string becomes 2.
            if (LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("speedy"))
                LTBaseDataCollector.getInstance().getUserInfo().setUserType(1);
            else if(LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("common"))
                LTBaseDataCollector.getInstance().getUserInfo().setUserType(0);
            else if(LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("phone"))
                LTBaseDataCollector.getInstance().getUserInfo().setUserType(0);
            else if(LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("email"))
                LTBaseDataCollector.getInstance().getUserInfo().setUserType(0);
            else
                LTBaseDataCollector.getInstance().getUserInfo().setUserType(2);
            // When the server omits returnJson, the copy saved earlier for the same user id is
            // copied into the shared info, so the save below does not lose it.
            if(!info.has("returnJson")) {
                LTUserInfo mUserInfo = LTUserInfoDatabase.getUserInfo_id(LTBaseDataCollector.getInstance().getmActivity(), LTBaseDataCollector.getInstance().getUserInfo().getUserID());
                Logs.i("LTBaseSDKLog", "mLogin_Net_callback_login  uid = " + LTBaseDataCollector.getInstance().getUserInfo().getUserID());
                if (mUserInfo != null && !LTSDKUtils.isEmpty(mUserInfo.getUserReturnJson().toString())) {
                    Logs.i("LTBaseSDKLog", "mLogin_Net_callback_login  returnJson = " + mUserInfo.getUserReturnJson() + "  ,uid = " + mUserInfo.getUserID());
                    LTBaseDataCollector.getInstance().getUserInfo().setUserReturnJson(mUserInfo.getUserReturnJson());
                }
            }
            // Saved before any branch, so the record is stored even when a web page opens instead
            // of LoginSuccess.
            LTUserInfoDatabase.save(mContext, LTBaseDataCollector.getInstance().getUserInfo());
            Returninfo = info.toString();
            // Type 2 accounts always go to the upgrade page and return before the limit,
            // phone-binding and identity checks.
            if(LTBaseDataCollector.getInstance().getUserInfo().getUserType() == 2){
                LTAccountLoginWebview.getInstance(LTBaseDataCollector.getInstance().getmActivity()).show_webview_login(LTBaseDataCollector.getInstance().getNetInitData().getAccountUpgradeUrl());
                return;
            }
            // Checks run in order and the first match wins: limit 3 opens the CDK page, a
            // bind-phone flag of 1 opens the bind page, and identity "0" or "-1" with identity
            // auth on opens the identity page. Only when none match is LoginSuccess called.
            if (LTBaseDataCollector.getInstance().getUserInfo().getUserLoginIsLimit() == 3) {  //禁止登录
                LTAccountLoginWebview.getInstance(mContext).show_webview_login(LTBaseDataCollector.getInstance().getNetInitData().getCdkPromptUrl());
            }else if (LTBaseDataCollector.getInstance().getUserInfo().getUserBindPhoneisNeed() == 1) {//弹出绑手机页面
                LTAccountLoginWebview.getInstance(mContext).show_webview_login(LTBaseDataCollector.getInstance().getNetInitData().getAccountBindUrl());
            }else if((LTBaseDataCollector.getInstance().getUserInfo().getUserIdentity().equals("0")||LTBaseDataCollector.getInstance().getUserInfo().getUserIdentity().equals("-1"))&& LTBaseDataCollector.getInstance().getNetInitData().getIdentityAuth()!=0)//弹出实名制界面
            {
                LTAccountLoginWebview.getInstance(mContext).show_webview_login(LTBaseDataCollector.getInstance().getNetInitData().getIdentityAuthUrl(),null);
            }else { //自动登录悬浮窗
                LTBaseUnionCallBack.LoginSuccess(LTBaseDataCollector.getInstance().getNetInitData().getSessionId(), info.toString());
                if (LTBaseDataCollector.getInstance().isShowAutoLoginUi()) {
                    LTAccountAutoLoginFloatFrame.getInstance().Show();
                }
                LTBaseFloatManager.getInstance().init();
                LTBaseFloatManager.getInstance().show();
            }
        }

        // Same failure handling as the quick callback: event "31", an error JSON with string
        // fields, then LTAccount.Login_autom.
        @Override
        public void Fail(int code, String msg) {
            Logs.i("LTBaseSDKLog", "mLogin_Net_callback_login Fail  code = " + code +" msg:"+msg);
            CloseLoading();
            HashMap<String, Object> map =new HashMap<>();
            map.put("detail", " code: "+code+" msg:"+msg);
            LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendGameInfoLog("31", "sdkclient_USERLOGIN_FAIL", map);
            JSONObject loginResultData = null;
            try {
                loginResultData = new JSONObject();
                loginResultData.put("errorCode", String.valueOf(code));
                loginResultData.put("errorDesc", msg);
                loginResultData.put("status", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LTAccount.Login_autom(mContext, loginResultData);
        }
    };

    /**
     * Handles access-token login replies. Failure mirrors the other callbacks. Success uses the
     * whole reply as the result, with no "data" unwrap, and sets the login flag from the
     * other-login auth setting.
     */
    private LTBaseAccountNet.Account_Net_callback mByAccessTokenCallback = new LTBaseAccountNet.Account_Net_callback() {
        @Override
        public void Fail(int code, String msg) {
            Logs.i("LTBaseSDKLog", "mByAccessTokenCallback Fail  code = " + code);
            CloseLoading();
            HashMap<String, Object> map =new HashMap<>();
            map.put("detail", " code: "+code+" msg:"+msg);
            LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendGameInfoLog("31", "sdkclient_USERLOGIN_FAIL", map);
            JSONObject loginResultData = null;
            try {
                loginResultData = new JSONObject();
                loginResultData.put("errorCode", String.valueOf(code));
                loginResultData.put("errorDesc", msg);
                loginResultData.put("status", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LTAccount.Login_autom(mContext, loginResultData);
        }

        @Override
        public void Success(String token, JSONObject userinfo) {
            Logs.i("LTBaseSDKLog", "mLogin_Net_callback_login Success  userinfo =  "+userinfo.toString());
            CloseLoading();
            JSONObject info = null;
            try {
                // The full reply is used as info, so returnJson is looked for at the top level and
                // the success callback receives the whole object.
                info = userinfo;
                LTBaseDataCollector.getInstance().getUserInfo().praseToBaseInfo_Server(userinfo);
            } catch (JSONException e) {
                e.printStackTrace();
                LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_autologin_fail", "自动登录失败", "自动登录", "自动登录", " token登录 数据解析失败 data: " + userinfo);
                LTBaseUnionCallBack.LoginFail(-6, LTRhelperUtil.getString(mContext, "ltbase_LoginFail_Login_Error"));
                return;
            }
            LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_autologin_success", "自动登录成功", "自动登录", "自动登录", " 用户登录-token成功登录 ");
            LTBaseDataCollector.getInstance().getUserInfo().setUserPwd(mPwd);
            // getOtherLoginisAuth() true sets the login flag to 0, and false sets it to 1; the
            // password and quick flows always set 0.
            if(LTBaseDataCollector.getInstance().getOtherLoginisAuth()){
                LTBaseDataCollector.getInstance().getUserInfo().setUserLoginFlag(0);
            }else {
                LTBaseDataCollector.getInstance().getUserInfo().setUserLoginFlag(1);
            }

            // Same type mapping as the password callback. Here type 2 has no early return, so
            // token accounts go through the limit, bind and identity checks.
            if (LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("speedy"))
                LTBaseDataCollector.getInstance().getUserInfo().setUserType(1);
            else if(LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("common"))
                LTBaseDataCollector.getInstance().getUserInfo().setUserType(0);
            else if(LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("phone"))
                LTBaseDataCollector.getInstance().getUserInfo().setUserType(0);
            else if(LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("email"))
                LTBaseDataCollector.getInstance().getUserInfo().setUserType(0);
            else
                LTBaseDataCollector.getInstance().getUserInfo().setUserType(2);
            if(!info.has("returnJson")) {
                LTUserInfo mUserInfo = LTUserInfoDatabase.getUserInfo_id(LTBaseDataCollector.getInstance().getmActivity(), LTBaseDataCollector.getInstance().getUserInfo().getUserID());
                Logs.i("LTBaseSDKLog", "mLogin_Net_callback_login  uid = " + LTBaseDataCollector.getInstance().getUserInfo().getUserID());
                if (mUserInfo != null && !LTSDKUtils.isEmpty(mUserInfo.getUserReturnJson().toString())) {
                    Logs.i("LTBaseSDKLog", "mLogin_Net_callback_login  returnJson = " + mUserInfo.getUserReturnJson() + "  ,uid = " + mUserInfo.getUserID());
                    LTBaseDataCollector.getInstance().getUserInfo().setUserReturnJson(mUserInfo.getUserReturnJson());
                }
            }
            LTUserInfoDatabase.save(mContext, LTBaseDataCollector.getInstance().getUserInfo());
            Returninfo = info.toString();
            // Same order of checks as the password flow; the CDK page and the identity page are
            // opened through different show_webview_login overloads from those used there.
            if (LTBaseDataCollector.getInstance().getUserInfo().getUserLoginIsLimit() == 3){  //禁止登录
                LTAccountLoginWebview.getInstance(mContext).show_webview_login(LTBaseDataCollector.getInstance().getNetInitData().getCdkPromptUrl(),null);
            }else if (LTBaseDataCollector.getInstance().getUserInfo().getUserBindPhoneisNeed() == 1){
                //弹出绑手机页面
                LTAccountLoginWebview.getInstance(mContext).show_webview_login(LTBaseDataCollector.getInstance().getNetInitData().getAccountBindUrl());
            }else if((LTBaseDataCollector.getInstance().getUserInfo().getUserIdentity().equals("0")||LTBaseDataCollector.getInstance().getUserInfo().getUserIdentity().equals("-1"))&& LTBaseDataCollector.getInstance().getNetInitData().getIdentityAuth()!=0)//弹出实名制界面
            {
                LTAccountLoginWebview.getInstance(mContext).show_webview_login(LTBaseDataCollector.getInstance().getNetInitData().getIdentityAuthUrl());
            }else {
                //自动登录悬浮窗
                LTBaseUnionCallBack.LoginSuccess(LTBaseDataCollector.getInstance().getNetInitData().getSessionId(), info.toString());
                if (LTBaseDataCollector.getInstance().isShowAutoLoginUi()) {
                    LTAccountAutoLoginFloatFrame.getInstance().Show();
                }
                LTBaseFloatManager.getInstance().init();
                LTBaseFloatManager.getInstance().show();
            }
        }
    };

}
