/*
 * Decides how the player signs in, and opens the SDK's account web pages, all through static
 * methods. Login reads the saved user list and takes its first entry. When that entry's login flag
 * is 0, it logs in silently through LTAccountLogin by a tourist, token or password route;
 * otherwise it opens a login web page. The other methods pick a URL from the network init data,
 * based on the current user's type or identity state, and show it in the shared
 * LTAccountLoginWebview instance. logout saves flag 1 for the current user, so the next Login and
 * isAutomLogin no longer choose silent login.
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
 * Keeps no fields; the current user, the activity and every URL are read from the
 * LTBaseDataCollector singleton on each call.
 */
public class LTAccount {

    /**
     * Chooses one of four routes: tourist auth, token login, password login, or a web page.
     * Example: a first saved user with flag 0, type 2 and login type "QRLogin" goes to
     * Login_AutoLogin_accessToken. The same user with flag 1 gets the switch-login page instead.
     */
    public static void Login(final Context context) {
        // The list is read with the collector's activity, not the context argument. Only its first
        // element is used below, so the order the database returns decides which account is tried.
        List<LTUserInfo> mUserList = LTUserInfoDatabase
                .getUserInfoList(LTBaseDataCollector.getInstance()
                                .getmActivity(),
                        false,
                        false);
        Logs.i("LTBaseSDKLog",
                " mUserList.size = "
                        + mUserList.size());
        // An empty list means no account is saved, and the final else opens the first-login page.
        if (mUserList.size() > 0) {
            LTUserInfo mUserInfo = mUserList.get(0);
            Logs.i("LTBaseSDKLog",
                    " mUserInfo.getUserLoginFlag = "
                            + mUserInfo.getUserLoginFlag());
            // Flag 0 marks an account that may log in silently; logout writes 1 here.
            if (mUserInfo.getUserLoginFlag() == 0) {
                // The login helper is built with the collector's activity. Login type 0 is
                // recorded before any request is sent, while every page-based path below records
                // 1.
                LTAccountLogin mAccount_Login = new LTAccountLogin(
                        LTBaseDataCollector.getInstance().getmActivity());
                // 自动登录
                LTBaseDataCollector.getInstance()
                        .setCurrentUserLoginType(0);
                Logs.i("LTBaseSDKLog",
                        " mUserInfo.getUserType() = " + mUserInfo.getUserType());
                // User type is tested before login type, so a tourist (type 1) always goes through
                // Login_TouristAuth with only the user ID, whatever login type is stored. The
                // return skips the rest of the method.
                if (mUserInfo.getUserType() == 1) {
                    LTBaseDataCollector.getInstance()
                            .SendSDKCustomPoint(
                                    "sdkclient_autologin_start",
                                    "自动登录开始",
                                    "自动登录", "自动登录", "UserType 游客登录");
                    mAccount_Login.Login_TouristAuth(mUserInfo
                            .getUserID());
                    return;
                } else {
                    // These are prefix tests, not equality, so any stored login type beginning
                    // with one of these five strings takes the token route. The user name, the
                    // stored password field and the whole record are passed on.
                    if (mUserInfo.getUserLoginType()
                            .startsWith("accessToken")
                            ||
                            mUserInfo.getUserLoginType()
                                    .startsWith(
                                            "thirdHidden")
                            ||
                            mUserInfo.getUserLoginType()
                                    .startsWith(
                                            "phoneVerifyCodeLogin")
                            ||
                            mUserInfo.getUserLoginType()
                                    .startsWith(
                                            "phoneVerifyCodeRegister")
                            ||
                            mUserInfo.getUserLoginType()
                                    .startsWith(
                                            "QRLogin")) {
                        // 内部隐藏方式选择登录 ，无密码
                        LTBaseDataCollector
                                .getInstance()
                                .SendSDKCustomPoint(
                                        "sdkclient_autologin_start",
                                        "自动登录开始",
                                        "自动登录",
                                        "自动登录",
                                        "UserLoginType TokenLogin:"
                                                + mUserInfo.getUserLoginType()
                                                + " name:"
                                                + mUserInfo.getUserName());
                        mAccount_Login
                                .Login_AutoLogin_accessToken(
                                        mUserInfo.getUserName(),
                                        mUserInfo.getUserPwd(),
                                        mUserInfo);
                    } else {
                        // 按当前账号类型选择登录名
                        String accountNameLogin = mUserInfo.getUserName();
                        // The name sent with the password follows the current user type: "phone"
                        // sends the phone number, "email" sends the email, and anything else sends
                        // the user name.
                        if (mUserInfo.getCurrentUserType().equals(
                                "phone")) {
                            accountNameLogin = mUserInfo
                                    .getUserPhone();
                        } else if (mUserInfo
                                .getCurrentUserType().equals(
                                        "email")) {
                            accountNameLogin = mUserInfo
                                    .getUserEmail();
                        } else {
                            accountNameLogin = mUserInfo.getUserName();
                        }

                        // The tracking point records both the current user type and the name
                        // actually chosen.
                        LTBaseDataCollector
                                .getInstance()
                                .SendSDKCustomPoint(
                                        "sdkclient_autologin_start",
                                        "自动登录开始",
                                        "自动登录",
                                        "自动登录",
                                        "CurrentUserType accountNameLogin:"
                                                + mUserInfo
                                                .getCurrentUserType()
                                                + " name:"
                                                + accountNameLogin);
                        mAccount_Login
                                .Login_AutoLogin(
                                        accountNameLogin,
                                        mUserInfo.getUserPwd(),
                                        mUserInfo);
                    }

                }

            } else {
                // A saved account whose flag is not 0, such as one written by logout, is treated
                // as a manual login and gets the switch-login URL. This differs from the
                // first-login URL used when the list is empty.
                LTBaseDataCollector.getInstance()
                        .setCurrentUserLoginType(1);// 用户主动点击的
                LTAccountLoginWebview.getInstance(context)
                        .show_webview_login(
                                LTBaseDataCollector
                                        .getInstance()
                                        .getNetInitData()
                                        .getAccountSwittchLoginUrl(),
                                null);
            }

        } else {
            // 显示登录webview界面
            LTBaseDataCollector.getInstance()
                    .setCurrentUserLoginType(1);// 用户主动点击的
            // With no saved account, the first-login URL is shown with no result data.
            LTAccountLoginWebview.getInstance(context)
                    .show_webview_login(
                            LTBaseDataCollector
                                    .getInstance()
                                    .getNetInitData()
                                    .getAccountLoginUrl(),
                            null);
        }

    }

    /**
     * Runs the same check as Login but logs in nothing. It is true only when a saved user exists
     * and the first one has flag 0, which is exactly when Login takes a silent route.
     */
    public static boolean isAutomLogin() {
        List<LTUserInfo> mUserList = LTUserInfoDatabase
                .getUserInfoList(LTBaseDataCollector.getInstance()
                                .getmActivity(),
                        false,
                        false);
        Logs.i("LTBaseSDKLog",
                " mUserList.size = "
                        + mUserList.size());
        if (mUserList.size() > 0) {
            LTUserInfo mUserInfo = mUserList.get(0);
            Logs.i("LTBaseSDKLog",
                    " mUserList.getUserLoginFlag = "
                            + mUserInfo.getUserLoginFlag());
            if (mUserInfo.getUserLoginFlag() == 0) {
                return true;
            }

        }

        return false;
    }

    /**
     * Opens the switch-login page directly and hands loginResultData to the web view. Unlike
     * SwitchAccount, it does not set the switch flag. Login type 1 is set first, as in the other
     * manual paths.
     */
    public static void Login_autom(final Context context,
            JSONObject loginResultData) {

        LTBaseDataCollector.getInstance().setCurrentUserLoginType(1);
        LTAccountLoginWebview.getInstance(context)
                .show_webview_login(
                        LTBaseDataCollector
                                .getInstance()
                                .getNetInitData()
                                .getAccountSwittchLoginUrl(),
                        loginResultData);

    }

    // 提供给外部调用的登录方法，不显示登录界面
    public static void Login(Context context, String username, String password) {
        // Logs in with the given credentials through LTAccountLogin and shows no page. The current
        // login type is not changed here, so it keeps whatever an earlier call set.
        LTAccountLogin mAccount_Login = new LTAccountLogin(context);
        mAccount_Login.LTBase_Login_SupportPreApi(username,
                password);
    }

    /**
     * In every branch, cc is registered as the close callback on the shared web view before
     * show_webview runs. Type 1 and type 2 users get the upgrade URL; every other type gets the
     * bind URL.
     */
    public static void BindAccount(Context context,
            LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback cc) {

        if (LTBaseDataCollector.getInstance().getUserInfo()
                .getUserType() == 1) {
            LTAccountLoginWebview.getInstance(context)
                    .setWebview_Base_Close_callback(cc);
            LTAccountLoginWebview.getInstance(context)
                    .show_webview(
                            LTBaseDataCollector
                                    .getInstance()
                                    .getNetInitData()
                                    .getAccountUpgradeUrl(),
                            null);// 游客是升级接口，两个有区别
        } else if (LTBaseDataCollector.getInstance().getUserInfo()
                .getUserType() == 2) {
            LTAccountLoginWebview.getInstance(context)
                    .setWebview_Base_Close_callback(cc);
            LTAccountLoginWebview.getInstance(context)
                    .show_webview(
                            LTBaseDataCollector
                                    .getInstance()
                                    .getNetInitData()
                                    .getAccountUpgradeUrl(),
                            null);
        } else {
            // 正常注册用户需要 绑定手机
            LTAccountLoginWebview
                    .getInstance(
                            LTBaseDataCollector.getInstance()
                                    .getmActivity())
                    .setWebview_Base_Close_callback(cc);
            // This branch passes the collector's activity, not the context argument, to
            // getInstance, both here and in the callback call above.
            LTAccountLoginWebview
                    .getInstance(LTBaseDataCollector
                            .getInstance().getmActivity())
                    .show_webview(
                            LTBaseDataCollector
                                    .getInstance()
                                    .getNetInitData()
                                    .getAccountBindUrl(),
                            null);
        }

    }

    /**
     * This is the payment variant, and it sets the callback once up front for every branch. Types
     * 1 and 2 get the pay-upgrade URL. Other users also get it when getPayIdentityAuth() is 1 and
     * their identity is "0" or "-1"; everyone else gets the bind URL. Example: a type 0 user with
     * identity "1" sees the bind page, while the same user with identity "-1" and the setting at 1
     * sees the pay-upgrade page.
     */
    public static void BindAccount_PAY(Context context,
            LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback cc) {
        LTAccountLoginWebview.getInstance(context)
                .setWebview_Base_Close_callback(cc);

        if (LTBaseDataCollector.getInstance().getUserInfo()
                .getUserType() == 1) {// 游客
            LTAccountLoginWebview.getInstance(context)
                    .show_webview(
                            LTBaseDataCollector
                                    .getInstance()
                                    .getNetInitData()
                                    .getPayUpgradeUrl(),
                            null);
        } else if (LTBaseDataCollector.getInstance().getUserInfo()
                .getUserType() == 2) {// 半游
            LTAccountLoginWebview.getInstance(context)
                    .show_webview(
                            LTBaseDataCollector
                                    .getInstance()
                                    .getNetInitData()
                                    .getPayUpgradeUrl(),
                            null);
        } else if (LTBaseDataCollector.getInstance().getNetInitData()
                .getPayIdentityAuth() == 1
                &&
                ("0".equals(LTBaseDataCollector.getInstance()
                        .getUserInfo().getUserIdentity()) || "-1"
                        .equals(LTBaseDataCollector.getInstance()
                                .getUserInfo()
                                .getUserIdentity()))) { // 未实名
            LTAccountLoginWebview.getInstance(context)
                    .show_webview(
                            LTBaseDataCollector
                                    .getInstance()
                                    .getNetInitData()
                                    .getPayUpgradeUrl(),
                            null);
        } else {
            // 正常注册用户需要 绑定手机
            LTAccountLoginWebview
                    .getInstance(context)
                    .show_webview(
                            LTBaseDataCollector
                                    .getInstance()
                                    .getNetInitData()
                                    .getAccountBindUrl(),
                            null);
        }

    }

    /**
     * The login type and the web view's switch flag are both set before show_webview_login runs.
     * The flag stays on the shared instance, and nothing here clears it.
     */
    public static void SwitchAccount(final Context context) {
        LTBaseDataCollector.getInstance()
                .setCurrentUserLoginType(1);// 用户主动点击的

        LTAccountLoginWebview.getInstance(context)
                .SetisSwittch(true);// 设置切换账号

        LTAccountLoginWebview
                .getInstance(context)
                .show_webview_login(
                        LTBaseDataCollector
                                .getInstance()
                                .getNetInitData()
                                .getAccountSwittchLoginUrl(),
                        null);
    }

    /**
     * Returns true for user types 0 and 2 and false for every other type, tourists (type 1)
     * included.
     */
    public static boolean checkUserType() {

        if (LTBaseDataCollector.getInstance().getUserInfo()
                .getUserType() == 0
                || LTBaseDataCollector.getInstance().getUserInfo()
                        .getUserType() == 2) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * When no user is logged in, this builds a toast from the string resource
     * ltbase_tip_useriderror and returns before any tracking point or page. Otherwise it records
     * the account index URL as a tracking point and then shows that URL.
     */
    public static void UserCenter(final Context context) {

        if (!LTBaseDataCollector.getInstance().isLogin()) {

            // 错误提示
            LTToast.makeText(LTBaseDataCollector.getInstance()
                    .getmActivity(), LTRhelperUtil
                    .getString(LTBaseDataCollector.getInstance()
                            .getmActivity(),
                            "ltbase_tip_useriderror"), Toast.LENGTH_SHORT);
            return;
        }
        LTBaseDataCollector.getInstance().SendSDKCustomPoint(
                "sdkclient_userinfopage_load",
                "打开用户中心页面",
                "用户中心",
                "用户中心",
                "url:"
                        + LTBaseDataCollector.getInstance()
                                .getNetInitData()
                                .getAccountIndex());
        LTAccountLoginWebview
                .getInstance(context)
                .show_webview(

                        LTBaseDataCollector.getInstance()
                                .getNetInitData()
                                .getAccountIndex(),
                        null);
    }

    /**
     * Uses the same login guard as UserCenter, then opens the bind URL with no tracking point. It
     * sets no close callback, so any callback the shared web view already holds stays in place.
     */
    public static void UserBing(final Context context) {

        if (!LTBaseDataCollector.getInstance().isLogin()) {

            // 错误提示
            LTToast.makeText(LTBaseDataCollector.getInstance()
                    .getmActivity(), LTRhelperUtil
                    .getString(LTBaseDataCollector.getInstance()
                            .getmActivity(),
                            "ltbase_tip_useriderror"), Toast.LENGTH_SHORT);
            return;
        }
        LTAccountLoginWebview
                .getInstance(context)
                .show_webview(
                        LTBaseDataCollector.getInstance()
                                .getNetInitData()
                                .getAccountBindUrl(),
                        null);
    }

    /**
     * Uses the same login guard, then opens the account menu URL.
     */
    public static void UserCenter_Menu(final Context context) {

        if (!LTBaseDataCollector.getInstance().isLogin()) {

            // 错误提示
            LTToast.makeText(LTBaseDataCollector.getInstance()
                    .getmActivity(), LTRhelperUtil
                    .getString(LTBaseDataCollector.getInstance()
                            .getmActivity(),
                            "ltbase_tip_useriderror"), Toast.LENGTH_SHORT);
            return;
        }
        LTAccountLoginWebview
                .getInstance(context)
                .show_webview(
                        LTBaseDataCollector.getInstance()
                                .getNetInitData()
                                .getAccountMenuUrl(),
                        null);
    }

    // 提供给游戏调用的退出函数
    public static void logout() {
        // The float view is hidden first, whether or not anyone is logged in.
        LTBaseFloatManager.getInstance().gone();
        Logs.i("LTBaseSDKLog", " logout start ");
        // Only a logged-in user has a record to update. Setting flag 1 on the in-memory user and
        // saving it makes isAutomLogin return false, and sends the next Login to the switch-login
        // page. Third-party share channels are logged out as well.
        if (LTBaseDataCollector.getInstance().isLogin()) {
            Logs.i("LTBaseSDKLog",
                    " logout 当前为登录状态。重置当前用户为不自动登录 ");
            // 游戏退出，使数据库中为 不自动登录
            LTBaseDataCollector.getInstance().getUserInfo()
                    .setUserLoginFlag(1);
            LTUserInfoDatabase.save(LTBaseDataCollector
                    .getInstance().getmActivity(),
                    LTBaseDataCollector.getInstance().getUserInfo());
            LTShareLoginChannelsManage.getInstance().Logout();
        }

        // Login type 1 is set and LogoutSuccess is fired even when no user was logged in, so the
        // caller always receives the callback.
        LTBaseDataCollector.getInstance().setCurrentUserLoginType(1);
        Logs.i("LTBaseSDKLog", " logout end  LogoutSuccess ");
        LTBaseUnionCallBack.LogoutSuccess();

    }

}
