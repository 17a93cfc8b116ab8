/*
 * Account entry points for the SDK: login, switching, binding, user center pages and logout. Login
 * decides between automatic re-login, tourist login and showing a login page, based on the first
 * stored user record and the collector's auto-login setting. Most other methods open a page
 * through the LTAccountLoginWebview instance, using a URL from the collector's init data chosen by
 * user type. The collector's login type is set to 0 on the automatic path and to 1 whenever a page
 * is shown or on logout. logout writes login flag 1 to the stored user, which later makes Login
 * and isAutomLogin treat that record as not logged in.
 */
package com.zenmelin.sdk.base.account;

import android.content.Context;
import android.widget.Toast;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.account.ui.LTAccountLogin;
import com.zenmelin.sdk.base.account.ui.LTAccountLoginWebview;
import com.zenmelin.sdk.base.bean.LTUserInfo;
import com.zenmelin.sdk.base.bean.LTUserInfoDatabase;
import com.zenmelin.sdk.base.floatview.LTBaseFloatManager;
import com.zenmelin.sdk.base.jswebview.LTJsWebviewBase;
import com.zenmelin.sdk.base.share.LTShareLoginChannelsManage;
import com.zenmelin.sdk.base.view.LTToast;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * account  相关方法
 *
 */

public class LTAccount {

    /**
     *  用户登录 有历史用户时尝试自动登录
     *  没有历史用户时 按配置游客登录或打开登录界面
     */
    public static void Login(Context context) {

        // Only the first entry of this list is examined below, both here and in isAutomLogin.
        List<LTUserInfo> mUserList = LTUserInfoDatabase.getUserInfoList(LTBaseDataCollector.getInstance().getmActivity(),false,false);
        Logs.i("LTBaseSDKLog", " mUserList.size = "+mUserList.size());
        if(mUserList.size() > 0){
            LTUserInfo mUserInfo = mUserList.get(0);
            Logs.i("LTBaseSDKLog", " mUserInfo.getUserLoginFlag = "+mUserInfo.getUserLoginFlag());

            // Flag 0 marks a user to log in again automatically. logout stores 1 here, which sends
            // the next Login to the switch-login page.
            if (mUserInfo.getUserLoginFlag() == 0) {//登录

                LTAccountLogin mAccount_Login = new LTAccountLogin(LTBaseDataCollector.getInstance().getmActivity());
                LTBaseDataCollector.getInstance().setCurrentUserLoginType(0);
                //try 自动登录
                Logs.i("LTBaseSDKLog", " mUserInfo.getUserType() = "+mUserInfo.getUserType());
                // Type 1 is a tourist, re-authenticated by user id alone.
                if (mUserInfo.getUserType() == 1) {  //游客
                    LTBaseDataCollector.getInstance().
                        SendSDKCustomPoint("sdkclient_autologin_start",
                            "自动登录开始",
                            "自动登录",
                            "自动登录",
                            "UserType 游客登录");
                    mAccount_Login.Login_TouristAuth(mUserInfo.getUserID());
                } else {
                    // The login type is matched by prefix. For example, a type starting with
                    // "QRLogin" takes the token re-login with the stored name, password and the
                    // whole record, while any other type falls to the name and password path
                    // below.
                    if(mUserInfo.getUserLoginType().startsWith("accessToken")
                            || mUserInfo.getUserLoginType().startsWith("thirdHidden")
                            || mUserInfo.getUserLoginType().startsWith("phoneVerifyCodeLogin")
                            || mUserInfo.getUserLoginType().startsWith("phoneVerifyCodeRegister")
                            || mUserInfo.getUserLoginType().startsWith("QRLogin")){
                        LTBaseDataCollector.getInstance().
                                SendSDKCustomPoint("sdkclient_autologin_start",
                                        "自动登录开始",
                                        "自动登录",
                                        "自动登录",
                                        "UserLoginType TokenLogin:" + mUserInfo.getUserLoginType() + " name:" + mUserInfo.getUserName());
                        mAccount_Login.Login_AutoLogin_accessToken(mUserInfo.getUserName(),mUserInfo.getUserPwd(),mUserInfo);
                    }else {

                        // The account name depends on the current user type: "phone" uses the
                        // stored phone, "email" uses the stored email, and anything else uses the
                        // user name.
                        String accountName = mUserInfo.getUserName();
                        if(mUserInfo.getCurrentUserType().equals("phone")){
                            accountName = mUserInfo.getUserPhone();
                        }else if(mUserInfo.getCurrentUserType().equals("email")){
                            accountName = mUserInfo.getUserEmail();
                        }else{
                            accountName = mUserInfo.getUserName();
                        }

                        LTBaseDataCollector.getInstance().
                                SendSDKCustomPoint("sdkclient_autologin_start",
                                        "自动登录开始",
                                        "自动登录",
                                        "自动登录",
                                        "CurrentUserType accountNameLogin:" + mUserInfo.getCurrentUserType() + " name:" + accountName);
                        mAccount_Login.Login_AutoLogin(accountName,mUserInfo.getUserPwd(),mUserInfo);

                    }

                }

            } else {//未登录 需要弹出登录界面
                LTBaseDataCollector.getInstance().setCurrentUserLoginType(1);
                // This stored user opted out of auto-login, so the switch-login URL is shown. The
                // no-history case at 437 uses the plain login URL instead.
                LTAccountLoginWebview.getInstance(context).show_webview_login(LTBaseDataCollector.getInstance().getNetInitData().getAccountSwittchLoginUrl(), null);
            }


        }else{  //新的用户 数据库里没有数据, 这个时候判断是否需要自动登录 如果需要自动登录 则偷偷登录  如果不需要则 打开界面提示用户登录
            if(LTBaseDataCollector.getInstance().isAutoLogin()){//自动登录
                // With no stored user and auto-login enabled, the auto-login UI is turned off and
                // the static Wait_time is zeroed before a tourist login. Wait_time is shared by
                // every LTAccountLogin instance.
                LTBaseDataCollector.getInstance().setShowAutoLoginUi(false);
                LTAccountLogin.Wait_time = 0;
                LTAccountLogin mLTAccountLogin = new LTAccountLogin(LTBaseDataCollector.getInstance().getmActivity());
                mLTAccountLogin.Login_Tourist();
            }else{//提示用户登录
                LTBaseDataCollector.getInstance().setCurrentUserLoginType(1);
                LTAccountLoginWebview.getInstance(context).show_webview_login(LTBaseDataCollector.getInstance().getNetInitData().getAccountLoginUrl(), null);
            }
        }

    }

    /**
     * 检测当前用户是否需要自动登录
     * 需要优先查询历史
     */
    public static boolean isAutomLogin() {
        // Mirrors the first check in Login. The result is true only when a stored user exists and
        // the first one has login flag 0.
        List<LTUserInfo> mUserList = LTUserInfoDatabase.getUserInfoList(LTBaseDataCollector.getInstance().getmActivity(),false,false);
        Logs.i("LTBaseSDKLog", " mUserList.size = " + mUserList.size());
        if(mUserList.size() > 0){
            LTUserInfo mUserInfo = mUserList.get(0);
            Logs.i("LTBaseSDKLog", " mUserList.getUserLoginFlag = "+mUserInfo.getUserLoginFlag());
            if (mUserInfo.getUserLoginFlag() == 0) { //登录
                return true;
            } else {//未登录
                return false;
            }
        }else{//没有历史用户
            return false;
        }
    }


    /**
     * 用户切换登陆
     * @param context
     */
    public static void Login_autom(Context context,JSONObject jsonObject) {

        LTBaseDataCollector.getInstance().setCurrentUserLoginType(1);
        // The caller's JSON object is passed unchanged to the switch-login page.
        LTAccountLoginWebview.getInstance(context).show_webview_login(LTBaseDataCollector.getInstance().getNetInitData().getAccountSwittchLoginUrl(), jsonObject);
    }


    /**
     * 用户 不需要进入webview的登录操作
     * @param diect_name  用户名
     * @param diect_password  密码
     */
    public static void Login(Context context,String diect_name,String diect_password) {
        // Logs in directly with the given name and password, without opening any page.
        LTAccountLogin mAccount_Login = new LTAccountLogin(context);
        mAccount_Login.LTBase_Login_SupportPreApi(diect_name,diect_password);
    }



    /**
     *用户游客绑定账号操作
     *@param callback 绑定成功或者取消的回调
     */
    public static void BindAccount(final Context context,LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback callback) {

        // Types 1 and 2 both open the upgrade URL, and every other type opens the bind URL. The
        // last branch gets the web view with the collector's activity instead of the passed
        // context.
        if(LTBaseDataCollector.getInstance().getUserInfo().getUserType() == 1){//游客
            LTAccountLoginWebview.getInstance(context).setWebview_Base_Close_callback(callback);
            LTAccountLoginWebview.getInstance(context).show_webview(LTBaseDataCollector.getInstance().getNetInitData().getAccountUpgradeUrl(),null);
        }else if(LTBaseDataCollector.getInstance().getUserInfo().getUserType() == 2){//未激活账号操作
            LTAccountLoginWebview.getInstance(context).setWebview_Base_Close_callback(callback);
            LTAccountLoginWebview.getInstance(context).show_webview(LTBaseDataCollector.getInstance().getNetInitData().getAccountUpgradeUrl(),null);
        }else {// 其他账号 打开绑定界面
            LTAccountLoginWebview.getInstance(LTBaseDataCollector.getInstance().getmActivity()).setWebview_Base_Close_callback(callback);
            LTAccountLoginWebview.getInstance(LTBaseDataCollector.getInstance().getmActivity()).show_webview(LTBaseDataCollector.getInstance().getNetInitData().getAccountBindUrl(),null);
        }
    }

    /**
     * 支付处进入的绑定
     * @param context
     */
    public static void BindAccount_PAY(final Context context,LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback callback) {

        // The close callback is set once before branching, so every payment path reports through
        // it.
        LTAccountLoginWebview.getInstance(context).setWebview_Base_Close_callback(callback);

        if(LTBaseDataCollector.getInstance().getUserInfo().getUserType() == 1){//游客
            LTAccountLoginWebview.getInstance(context).show_webview(LTBaseDataCollector.getInstance().getNetInitData().getPayUpgradeUrl(),null);
        }else if(LTBaseDataCollector.getInstance().getUserInfo().getUserType() == 2){//未激活
            LTAccountLoginWebview.getInstance(context).show_webview(LTBaseDataCollector.getInstance().getNetInitData().getPayUpgradeUrl(),null);
        }else {// 实名认证
            // Only with pay identity auth set to 1 does the identity value matter. Then "0" or
            // "-1" opens the upgrade URL, and any other value, including null (since
            // "0".equals(null) is false), opens the bind URL.
            if(LTBaseDataCollector.getInstance().getNetInitData().getPayIdentityAuth() == 1){//实名认证开启
                if("0".equals(LTBaseDataCollector.getInstance().getUserInfo().getUserIdentity())
                        || "-1".equals(LTBaseDataCollector.getInstance().getUserInfo().getUserIdentity())){
                    LTAccountLoginWebview.getInstance(context).show_webview(LTBaseDataCollector.getInstance().getNetInitData().getPayUpgradeUrl(),null);
                }else{
                    LTAccountLoginWebview.getInstance(context).show_webview(LTBaseDataCollector.getInstance().getNetInitData().getAccountBindUrl(),null);
                }
            }else{
                LTAccountLoginWebview.getInstance(context).show_webview(LTBaseDataCollector.getInstance().getNetInitData().getAccountBindUrl(),null);
            }
        }
    }



    /**
     * 用户切换账号登陆  切换需要传入标识  用户切换账号
     * @param context
     */
    public static void SwitchAccount(Context context) {
        LTBaseDataCollector.getInstance().setCurrentUserLoginType(1);
        // Switch mode is set on the web view before the page opens.
        LTAccountLoginWebview.getInstance(context).SetisSwittch(true);
        LTAccountLoginWebview.getInstance(context).show_webview_login(LTBaseDataCollector.getInstance().getNetInitData().getAccountSwittchLoginUrl(), null);
    }

    /**
     *  用户点击用户中心按钮
     */
    public static void UserCenter(Context context) {
        // The user center, bind and menu pages all require a logged-in user. Otherwise a toast is
        // shown and nothing opens.
        if(!LTBaseDataCollector.getInstance().isLogin()){
            LTToast.makeText(LTBaseDataCollector.getInstance().getmActivity(), LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_tip_useriderror"),Toast.LENGTH_SHORT);
            return;
        }

        // The analytics point records the URL before the page is loaded.
        LTBaseDataCollector.getInstance()
                .SendSDKCustomPoint("sdkclient_userinfopage_load",
                        "打开用户中心页面",
                        "用户中心",
                        "用户中心",
                        "url:"+LTBaseDataCollector.getInstance().getNetInitData().getAccountIndex());

        LTAccountLoginWebview.getInstance(context).show_webview(LTBaseDataCollector.getInstance().getNetInitData().getAccountIndex(),null);
    }


    /**
     * 绑定用户
     * @param context
     */
    public static void UserBing(Context context) {
        if(!LTBaseDataCollector.getInstance().isLogin()){
            LTToast.makeText(LTBaseDataCollector.getInstance().getmActivity(), LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_tip_useriderror"),Toast.LENGTH_SHORT);
            return;
        }
        LTAccountLoginWebview.getInstance(context).show_webview(LTBaseDataCollector.getInstance().getNetInitData().getAccountBindUrl(),null);
    }


    /**
     *  账号悬浮球跳转目录界面
     */
    public static void UserCenter_Menu(final Context context) {

        if(!LTBaseDataCollector.getInstance().isLogin()){
            LTToast.makeText(LTBaseDataCollector.getInstance().getmActivity(), LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_tip_useriderror"),Toast.LENGTH_SHORT);
            return;
        }
        LTAccountLoginWebview.getInstance(context).show_webview(LTBaseDataCollector.getInstance().getNetInitData().getAccountMenuUrl(),null);
    }

    /**
     * 登出操作
     */
    public static void logout() {

        // The float view is hidden before any other step, whether or not a user is logged in.
        LTBaseFloatManager.getInstance().gone();

        Logs.i("LTBaseSDKLog", " logout start ");

        // Only a logged-in user gets login flag 1 saved, so the next Login will not re-login them
        // automatically, and the third-party share logout runs.
        if(LTBaseDataCollector.getInstance().isLogin())
        {
            Logs.i("LTBaseSDKLog", " logout 当前为登录状态。重置当前用户为不自动登录 ");
            LTBaseDataCollector.getInstance().getUserInfo().setUserLoginFlag(1);
            LTUserInfoDatabase.save(LTBaseDataCollector.getInstance().getmActivity(),LTBaseDataCollector.getInstance().getUserInfo());
            LTShareLoginChannelsManage.getInstance().Logout();
        }

        // These last steps run on every call, so LogoutSuccess fires even when no user was logged
        // in.
        LTBaseDataCollector.getInstance().setCurrentUserLoginType(1);

        Logs.i("LTBaseSDKLog", " logout end  LogoutSuccess ");

        LTBaseUnionCallBack.LogoutSuccess();
    }


    /**
     * 判定当前用户类型是否为0或2
     */
    public static boolean checkUserType() {
        // True for user types 0 and 2. For example, a tourist (type 1) gives false.
        return LTBaseDataCollector.getInstance().getUserInfo().getUserType() == 0 || LTBaseDataCollector.getInstance().getUserInfo().getUserType() == 2;
    }

}
