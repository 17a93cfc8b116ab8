/*
 * Runs a login without user interaction by one of three routes: quick login with a device id,
 * username and password, or a stored access token. Each entry method shows a loading dialog and
 * starts a request on its own network helper. That helper replies through one of the three
 * anonymous callbacks held in fields. The callback closes the dialog, parses the reply into the
 * shared user object from LTBaseDataCollector, sets password, login flag and account type, saves
 * it with LTUserInfoDatabase and then tells the caller's Login_callback. The password and token
 * routes then also init and show LTBaseFloatManager.
 */
package com.zenmelin.sdk.base.account.ui;

import android.content.Context;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNet;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNetLogin;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNetLoginQuick;
import com.zenmelin.sdk.base.account.net.LTBaseLoginByAccessToken;
import com.zenmelin.sdk.base.bean.LTUserInfo;
import com.zenmelin.sdk.base.bean.LTUserInfoDatabase;
import com.zenmelin.sdk.base.floatview.LTBaseFloatManager;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance can run several logins in turn, because the helpers are built once in the
 * constructor and reused.
 */
public class LTAccountLoginSilence {

    private Context mContext;

    //登录接口
    private LTBaseAccountNetLogin mAccount_Net_Login;

    //极速游戏接口
    private LTBaseAccountNetLoginQuick mAccount_Net_Quick;

    //用AccessToken进行登陆
    private LTBaseLoginByAccessToken mAccount_Net_ByAccessToken;


    private String mAccount;
    /**
     * Written to the user object on success by all three callbacks. The quick route never assigns
     * it, so there it holds the value of an earlier call on this instance, or null if there was
     * none.
     */
    private String mPwd;
    /**
     * May be null, and every callback checks it before use.
     */
    private Login_callback mLogin_callback;

    /**
     * The three callback fields are field initializers, which Java runs before this constructor
     * body, so the helpers get non-null listeners even though those fields are declared further
     * down.
     */
    public LTAccountLoginSilence(final Context context , Login_callback callback){

        mContext = context;

        mAccount_Net_Login = new LTBaseAccountNetLogin(mContext , mLogin_Net_callback_login);
        mAccount_Net_Login.setLoginNetCallback(null);

        mAccount_Net_Quick = new LTBaseAccountNetLoginQuick(mContext , mLogin_Net_callback_Quick);
        mAccount_Net_Quick.setLoginNetCallback(null);

        mAccount_Net_ByAccessToken = new LTBaseLoginByAccessToken(mContext , mByAccessTokenCallback);
        mAccount_Net_ByAccessToken.setLoginByAccessCallback(null);

        mLogin_callback = callback;
    }

    /**
     * The device id is sent as the account for quick login, and the reply goes to
     * mLogin_Net_callback_Quick.
     */
    public void TouristAuth_SupportPreApi(String RandomDeviceId){
        mAccount = RandomDeviceId;
        showLoading();
        mAccount_Net_Quick.Login_Quick(mAccount);
    }

    /**
     * Only the token inside userinfo is sent, so userinfo must not be null. Username and pwd are
     * just kept, and pwd is written to the user object once the reply succeeds.
     */
    public void Login_AutoLogin_accessToken_SupportPreApi(String username , String pwd , LTUserInfo userinfo){
        mAccount = username;
        mPwd = pwd;
        showLoading();
        mAccount_Net_ByAccessToken.LoginByAccessToken(userinfo.getUserLoginToken());
    }

    /**
     * The reply is handled by mLogin_Net_callback_login, which is also the only route that reads
     * the data child before checking returnJson on it.
     */
    public void LTBase_Login_SupportPreApi(String username , String pwd){
        mAccount = username;
        mPwd = pwd;
        showLoading();
        mAccount_Net_Login.Login(username,pwd,false);
    }

    /**
     * Uses the activity held by LTBaseDataCollector, not mContext, both for the dialog and for
     * looking up its message string.
     */
    private static void showLoading(){
        LTLoading.show_Loading(LTBaseDataCollector.getInstance().getmActivity(),LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_net_login_loading"),false);
    }
    private void CloseLoading(){
        LTLoading.stop_Loading();
    }

    /**
     * Handles the quick-login reply and always marks the account as type 1, whatever account type
     * the server reports.
     */
    private LTBaseAccountNet.Account_Net_callback  mLogin_Net_callback_Quick = new LTBaseAccountNet.Account_Net_callback(){
        @Override
        public void Success(String token, JSONObject userinfo) {

            // Closed first so that every exit path below, including the early returns, dismisses
            // the dialog.
            CloseLoading();

            Logs.i("LTBaseSDKLog" , "mLogin_Net_callback_Quick Success");
            //拿到返回的账号json  原始的账号json
            if(userinfo!=null){
                JSONObject info = null;
                try {
                    // Reading data before parsing means a reply without a data object fails with
                    // -6 before the shared user object is touched.
                    info = userinfo.getJSONObject("data");

                    //账户内容解析

                    LTBaseDataCollector.getInstance().getUserInfo().praseToBaseInfo_Server(userinfo);

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (mLogin_callback!=null){
                        mLogin_callback.LoginFail(-6 , LTRhelperUtil.getString(mContext ,"ltbase_LoginFail_Login_Error"));
                    }
                    return;
                }

                //登陆成功
                LTBaseDataCollector.getInstance().getUserInfo().setUserPwd(mPwd);

                //登陆默认游客自动登录  记得传0
                LTBaseDataCollector.getInstance().getUserInfo().setUserLoginFlag(0);

                //设置账户属性 当前属性为游客  type = 1
                LTBaseDataCollector.getInstance().getUserInfo().setUserType(1);

                //数据库保存
                LTUserInfoDatabase.save(mContext , LTBaseDataCollector.getInstance().getUserInfo() );
                if (mLogin_callback!=null){
                    // The session id comes from the init data, not from the token argument. The
                    // second argument is just the data object turned into a string.
                    mLogin_callback.LoginSuccess(LTBaseDataCollector.getInstance().getNetInitData().getSessionId() , info.toString());
                }
            }else{
                if (mLogin_callback!=null){
                    mLogin_callback.LoginFail(-6 , LTRhelperUtil.getString(mContext ,"ltbase_LoginFail_Login_Error"));
                }
            }
        }

        @Override
        public void Fail(int code, String msg) {
            // The server code and msg are only logged; the caller always gets -6 and the generic
            // error string.
            Logs.i("LTBaseSDKLog" , "mLogin_Net_callback_Quick code = "+code+"  msg =  "+msg);
            CloseLoading();
            if (mLogin_callback!=null){
                mLogin_callback.LoginFail(-6 , LTRhelperUtil.getString(mContext ,"ltbase_LoginFail_Login_Error"));
            }
        }
    };

    //登录接口
    private LTBaseAccountNet.Account_Net_callback  mLogin_Net_callback_login= new LTBaseAccountNet.Account_Net_callback(){

        @Override
        public void Success(String token, JSONObject userinfo) {
            Logs.i("LTBaseSDKLog" , "mLogin_Net_callback_login Success");
            // Closed before parsing, so a parse failure still leaves no dialog on screen.
            CloseLoading();

            JSONObject info = null;
            try {
                info = userinfo.getJSONObject("data");
                LTBaseDataCollector.getInstance().getUserInfo().praseToBaseInfo_Server(userinfo);

            } catch (JSONException e) {
                e.printStackTrace();
                if (mLogin_callback!=null){
                    mLogin_callback.LoginFail(-6 , LTRhelperUtil.getString(mContext ,"ltbase_LoginFail_Login_Error"));
                }
                return;
            }

            //登陆成功
            LTBaseDataCollector.getInstance().getUserInfo().setUserPwd(mPwd);

            //登陆默认游客自动登录  记得传0
            LTBaseDataCollector.getInstance().getUserInfo().setUserLoginFlag(0);

            //0 为普通账户，1为游客，其他为2
            if (LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("speedy")){
                LTBaseDataCollector.getInstance().getUserInfo().setUserType(1);
            }else if(LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("common")){
                LTBaseDataCollector.getInstance().getUserInfo().setUserType(0);
            }else if(LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("phone")){
                LTBaseDataCollector.getInstance().getUserInfo().setUserType(0);
            }else if(LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("email")){
                LTBaseDataCollector.getInstance().getUserInfo().setUserType(0);
            }else{
                LTBaseDataCollector.getInstance().getUserInfo().setUserType(2);
            }

            // When the reply's data has no returnJson, the value saved earlier for the same user
            // id is copied in, so the save below keeps it. If no record is stored, or its value is
            // empty, the field stays as parsed.
            if (!info.has("returnJson")){
                LTUserInfo mUserInfo = LTUserInfoDatabase.getUserInfo_id(LTBaseDataCollector.getInstance().getmActivity() , LTBaseDataCollector.getInstance().getUserInfo().getUserID());
                //如果本地有数据
                Logs.i("LTBaseSDKLog" , "mLogin_Net_callback_login  uid = "+LTBaseDataCollector.getInstance().getUserInfo().getUserID());
                if (mUserInfo!=null&&!LTSDKUtils.isEmpty(mUserInfo.getUserReturnJson().toString())){
                    Logs.i("LTBaseSDKLog" , "mLogin_Net_callback_login  returnJson = "+mUserInfo.getUserReturnJson()+"  ,uid = "+mUserInfo.getUserID());
                    //更新本地userinfo的基础参数
                    LTBaseDataCollector.getInstance().getUserInfo().setUserReturnJson(mUserInfo.getUserReturnJson());
                }
            }

            //数据库保存
            LTUserInfoDatabase.save(mContext , LTBaseDataCollector.getInstance().getUserInfo() );
            if (mLogin_callback!=null){
                mLogin_callback.LoginSuccess(LTBaseDataCollector.getInstance().getNetInitData().getSessionId() , info.toString() );
            }

            //初始化浮点启动界面进行中
            LTBaseFloatManager.getInstance().init();
            LTBaseFloatManager.getInstance().show();

        }

        @Override
        public void Fail(int code, String msg) {
            // As in the other routes, msg is dropped and the caller gets -6.
            Logs.i("LTBaseSDKLog" , "mLogin_Net_callback_login Fail  code = "+code);
            CloseLoading();
            if (mLogin_callback!=null){
                mLogin_callback.LoginFail(-6 , LTRhelperUtil.getString(mContext ,"ltbase_LoginFail_Login_Error"));
            }
        }
    };

    /**
     * Handles the access-token reply. It differs from the password route in two ways: it treats
     * the whole reply as the data, and its login flag depends on a collector setting.
     */
    private LTBaseAccountNet.Account_Net_callback mByAccessTokenCallback = new LTBaseAccountNet.Account_Net_callback() {

        @Override
        public void Fail(int code, String msg) {
            Logs.i("LTBaseSDKLog" , "mByAccessTokenCallback Fail  code = "+code);
            CloseLoading();
            if (mLogin_callback!=null){
                mLogin_callback.LoginFail(-6 , LTRhelperUtil.getString(mContext ,"ltbase_LoginFail_Login_Error"));
            }
        }

        @Override
        public void Success(String token, JSONObject userinfo) {
            Logs.i("LTBaseSDKLog" , "mLogin_Net_callback_login Success");
            CloseLoading();

            JSONObject info = null;
            try {
                // The whole reply is taken, not its data child, so returnJson is checked at the
                // top level and the caller gets the full reply as a string.
                info = userinfo;
                LTBaseDataCollector.getInstance().getUserInfo().praseToBaseInfo_Server(userinfo);
            } catch (JSONException e) {
                e.printStackTrace();
                if (mLogin_callback!=null){
                    mLogin_callback.LoginFail(-6 , LTRhelperUtil.getString(mContext ,"ltbase_LoginFail_Login_Error"));
                }
                return;
            }

            //登陆成功
            LTBaseDataCollector.getInstance().getUserInfo().setUserPwd(mPwd);

            // If getOtherLoginisAuth is true the flag is 0, as in the other routes; if it is false
            // the flag is 1.
            if (LTBaseDataCollector.getInstance().getOtherLoginisAuth()){
                LTBaseDataCollector.getInstance().getUserInfo().setUserLoginFlag(0);
            }else{
                LTBaseDataCollector.getInstance().getUserInfo().setUserLoginFlag(1);
            }

            // Same mapping as the password route: speedy gives 1, common, phone and email give 0,
            // and anything else gives 2.
            if (LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("speedy")){
                LTBaseDataCollector.getInstance().getUserInfo().setUserType(1);
            }else if(LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("common")){
                LTBaseDataCollector.getInstance().getUserInfo().setUserType(0);
            }else if(LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("phone")){
                LTBaseDataCollector.getInstance().getUserInfo().setUserType(0);
            }else if(LTBaseDataCollector.getInstance().getUserInfo().getCurrentUserType().equals("email")){
                LTBaseDataCollector.getInstance().getUserInfo().setUserType(0);
            }else{
                LTBaseDataCollector.getInstance().getUserInfo().setUserType(2);
            }

            // Same fallback to the stored returnJson as the password route, but tested on the
            // top-level reply.
            if (!info.has("returnJson")){
                LTUserInfo mUserInfo = LTUserInfoDatabase.getUserInfo_id(LTBaseDataCollector.getInstance().getmActivity() , LTBaseDataCollector.getInstance().getUserInfo().getUserID());
                //如果本地有数据
                Logs.i("LTBaseSDKLog" , "mLogin_Net_callback_login  uid = "+LTBaseDataCollector.getInstance().getUserInfo().getUserID());
                if (mUserInfo!=null&&!LTSDKUtils.isEmpty(mUserInfo.getUserReturnJson().toString())){
                    Logs.i("LTBaseSDKLog" , "mLogin_Net_callback_login  returnJson = "+mUserInfo.getUserReturnJson()+"  ,uid = "+mUserInfo.getUserID());
                    //更新本地userinfo的基础参数
                    LTBaseDataCollector.getInstance().getUserInfo().setUserReturnJson(mUserInfo.getUserReturnJson());
                }
            }

            //数据库保存
            LTUserInfoDatabase.save(mContext , LTBaseDataCollector.getInstance().getUserInfo() );
            if (mLogin_callback!=null){
                mLogin_callback.LoginSuccess(LTBaseDataCollector.getInstance().getNetInitData().getSessionId() , info.toString() );
            }
            //初始化浮点启动界面进行中
            LTBaseFloatManager.getInstance().init();
            // Shown only after init, the same order as in the password route.
            LTBaseFloatManager.getInstance().show();
        }
    };

    /**
     * Implemented by the caller of this class. LoginFail always receives -6 here, and LoginSuccess
     * gets the session id plus the reply JSON as a string.
     */
    public interface Login_callback{
        void LoginSuccess(String sessionId , String userInfo);
        void LoginFail(int code , String msg);
    }
}
