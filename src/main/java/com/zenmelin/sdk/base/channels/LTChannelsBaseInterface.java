package com.zenmelin.sdk.base.channels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.Listener.LTBaseAccountBindListener;
import com.zenmelin.sdk.base.Listener.LTBaseExtendListener;
import com.zenmelin.sdk.base.Listener.LTBaseForumPageListener;
import com.zenmelin.sdk.base.callback.LTDispatcherCallBack;
import com.zenmelin.sdk.utils.Log.Logs;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 渠道的基类，管理渠道必须重载的方法。
 * 扩展时如不需要修改Activity 默认的生命周期方法，可以继承自{@link LTBaseInterfaceClass}
 */
public abstract class LTChannelsBaseInterface {
    //初始化方法
    public abstract void Init();
    //登录方法
    public abstract boolean Login();
    //登录验证成功后调用
    public void LoginVerifySuccess(){
        Logs.i("LTBaseSDKLog", " LoginVerifySuccess");
    }
    //支付方法
    public abstract boolean Pay();
    //解析渠道支付数据，返回 true 时调用 Pay()
    public abstract boolean Analysis_ChargrInfo(JSONObject data);
    //退出回调
    public boolean Exit() {
        // Returns false unless a channel overrides it to handle exit itself.
        return false;
    }


    //销毁方法
    public abstract void Destroyed();
    //切换账号
    public abstract void SwitchAccount();

    //账号绑定
    public void bindAccount(LTBaseAccountBindListener listener){
        Logs.i("LTBaseSDKLog", " bindAccount");
    }

    //获取当前用户是否是游客 true:游客 flase:正常帐号
    public boolean checkUserisgGuest(){
        Logs.i("LTBaseSDKLog", " LoginVerifySuccess");
        return false;
    }
    //进入用户中心
    public abstract void Goto_UserCenter();
    //进行注销/登出
    public abstract void logout();

    /**
     * Type codes passed to callBackGame, from 0 to 4; keep each value distinct.
     */
    public static final int CALLBACK_GAME_TYPE_INIT = 0;
    public static final int CALLBACK_GAME_TYPE_LOGIN = 1;
    public static final int CALLBACK_GAME_TYPE_PAY = 2;
    public static final int CALLBACK_GAME_TYPE_LOGOUT = 3;
    public static final int CALLBACK_GAME_TYPE_SWITTCH_ACCOUNT = 4;

    /**
     *  提供对接使用，主要给渠道提供初始化，登录，支付回调的接口；
     * @param type 回调状态 CALLBACK_GAME_TYPE_INIT CALLBACK_GAME_TYPE_LOGIN CALLBACK_GAME_TYPE_PAY
     * @param issuc 当前状态是否成功
     */
    public void callBackGame(int type,boolean issuc){
        Logs.i("LTBaseSDKLog", " callBackGame type = " + type + " isSuccess = " + issuc);
    }

    /**
     *  打开用户协议
     * @return true 打开用户协议 flase 没有用户协议
     */
    public boolean openUserAgreement(){
        // False means there is no user agreement to open.
        return false;
    }

    /**
     * 获取push开关 true:打开 false:关闭
     * @return true 是打开push状态，flase是关了push状态
     */
    public boolean getPushStatus(){
        // Push is reported as off until a channel overrides both the getter and the setter.
        return false;
    }

    /**
     * 设置push 开,关
     * @param open true 打开push flase关闭push
     */
    public void setPushStatus(boolean open){
        Logs.i("LTBaseSDKLog", " setPushStatus status = " + open);
    }

    /**
     *  返回是否支持进入用户中心
     * @return true 进入支持进入用户中心 flase 不支持进入用户中心
     */
    public abstract boolean isUserCenterEnable();


    /**
     * 返回是否支持逻辑切换账号
     * @return true 游戏可以触发逻辑切换账号 flase 游戏不可以触发逻辑切换账号
     */
    public abstract boolean isSwitchAccountEnable();

    /**
     * 是否支持游戏注销登出
     * @return true 支持注销登出 flase 不支持注销登出
     */
    public abstract boolean isLogoutEnable();

    /**
     * 暂停行为，默认不处理
     * @return true 已处理 flase 未处理
     */
    public boolean Action_Pause() {
        // False reports the pause as not handled.
        return false;
    }
    /**
     * 渠道SDK 自定义显示/隐藏浮窗的方法
     */
    public abstract void ShowFloatFrame();

    public abstract void CloseFloatFrame();
    /**
     * 分享功能
     * @param type 分享类型
     * @param shareSubject 分享的标题
     * @param shareText 分享的内容
     * @param imgPath 分享的本地图片路径
     * @param filePath 分享的网络地址
     */
    public void GoSnsShare(int type, String shareSubject, String shareText, String imgPath, String filePath) {
        Logs.i("LTBaseSDKLog", "GoSnsShare, thirdType == " + type +", shareTitle == " +
                shareSubject + ", shareContent == " + shareText + ", shareLocalImgPath == " +
                imgPath + ", shareNetUrl == " + filePath );
    }
    /**
     * 替换订单数据中的渠道参数
     */
    public void Channel_ReplaceOrder() {
        Logs.i("LTBaseSDKLog", " do Channel_ReplaceOrder ");
    }
    /**
     *  发送角色信息，为渠道提供上报角色信息接口，渠道可以根据功能扩展
     * @param type 状态
     * @param serverId 角色的服务器id
     * @param roleName 角色名字
     * @param roleId 发送角色的id
     */
    public void sendRoleInfo(int type,String serverId,String roleName,String roleId){
        Logs.i("LTBaseSDKLog", "sendRoleInfo, type == " + type +", serverid == " +
                serverId + ", rolename == " + roleName + ", roleid == " + roleId);

    }

    /**
     * 渠道扩展请求
     * @param data data数据
     * @return String 请求结果
     */
    public String Channel_Extend(String... data) {
        Logs.i("LTBaseSDKLog", " Channel_Extend data =" + data );
        // All Channel_Extend overloads return null by default, so callers must treat null as no
        // result.
        return null;
    }

    public String Channel_Extend(HashMap<String,Object> contextRef, Object... data) {
        Logs.i("LTBaseSDKLog", " Channel_Extend data =" + data );
        return null;
    }

    /**
     * The default returns false and never invokes callBack, so nothing should wait on it.
     */
    public boolean ChannelsDispatcher(Activity act, HashMap<String,Object> data, LTDispatcherCallBack callBack) {
        Logs.i("LTBaseSDKLog", " do ChannelsDispatcher ");
        return false;
    }

    /**
     * 渠道扩展接口
     * @param action action名字
     * @param params 对应action进行参数组装，object型值注意转型
     * @param listener 异步扩展，通过这个接口回调数据,当本地执行时接口返回字符串结果
     * @return 接口是本地直接执行行为时，返回执行结果
     */
    public String Channel_Extend(String action, HashMap<String, Object> params, LTBaseExtendListener listener) {
        // The default neither calls the listener nor returns a value.
        Logs.i("LTBaseSDKLog", " Channel_Extend funName =" + action );
        return null;
    }
    /**
     * 向渠道提供当前的状态，渠道可以根据自己的需求区分声音播放
     * @return true 游戏中有声音 flase 游戏处于暂停状态，无声音
     */
    public boolean Channel_EnableMusic() {
        // Defaults to true, meaning the game is treated as having sound.
        return true;
    }

    /**
     *  渠道生命周期，当游戏Activity 的 onCreate 被系统调用的时候调用
     * @param savedInstanceState 参数
     */
    public void onCreate(Bundle savedInstanceState) {
        Logs.i("LTBaseSDKLog", "onCreate ");
    }

    /**
     * 权限请求结果回调
     * @param requestCode 请求code
     * @param permissions 权限组
     * @param grantResults 显示结果组
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logs.i("LTBaseSDKLog", " do onRequestPermissionsResult ");
    }

    /**
     * KeyEvent 事件提供接口给渠道，键盘码
     * @param event 键盘码
     * @return true 已处理 ， false 未处理
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logs.i("LTBaseSDKLog", " do dispatchKeyEvent ");
        return false;
    }


    /**
     * touch事件提供接口给渠道，物理点击事件
     * @param ev click参数
     * @return true 已处理 ， false 未处理
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logs.i("LTBaseSDKLog", " do dispatchTouchEvent ");
        return false;
    }

    /**
     * 物理回退事件接口
     */
    public void onBackPressed() {
        Logs.i("LTBaseSDKLog", " do onBackPressed ");
    }


    /**
     * 提供给渠道的attachBaseContext
     */
    public void attachBaseContext(Context newBase) {
        Logs.i("LTBaseSDKLog", " do attachBaseContext ");
    }

    public void onSaveInstanceState(Bundle outState) {
        Logs.i("LTBaseSDKLog", " do onSaveInstanceState ");
    }

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onRestart();

    public abstract void onConfigurationChanged(Configuration newConfig);


    public void onNewIntent(Intent intent) {
        Logs.i("LTBaseSDKLog", "onNewIntent()");
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logs.i("LTBaseSDKLog", " onActivityResult requestCode =" + requestCode +
                ",resultCode = " + resultCode + ",data = "+data);
    }
    /****************************** 预下载 begin ***************************************/

    /**
     * 获取是否支持预下载，true支持预下载 flase 不支持预下载
     * @return true 支持预下载 false 不支持预下载
     */
    public boolean getPreDownloadIsSupport(){
        // A channel that supports pre-download must also override the query and stream methods
        // below, which otherwise report failure.
        Logs.i("LTBaseSDKLog", " getPreDownloadIsSupport  return flase ");
        return false;
    }
    /**
     * 获取更新的信息列表，默认回调失败
     * @param game String
     * @param pga String
     */
    public void getPreDownloadQueryList(String game,String pga){
        // The default reports failure with a null message, and sends nothing when no pre-download
        // callback is registered.
        if(LTBaseDataCollector.getInstance().getPreDownloadCallBack() != null) {
            LTBaseDataCollector.getInstance().getPreDownloadCallBack().LTPreDownloadQueryList(
                    false,null);
        }
    }
    /**
     * 开始读取预载文件，回调提供inputstream，默认回调空值
     * @param fsUriPath 文件预下载地址
     */
    public void openPreDownloadInputStream_begin(Uri fsUriPath){
        // The default passes a null stream, URI and message, so receivers must check for null
        // before reading.
        if(LTBaseDataCollector.getInstance().getPreDownloadCallBack() != null) {
            LTBaseDataCollector.getInstance().getPreDownloadCallBack().LTPreDownloadInputStreamBegin(
                    null,null,null);
        }
    }
    /**
     * 结束文件预下载流程，告知渠道读取结束
     */
    public void openPreDownloadInputStream_end(){
        //预留，暂无用处
    }
    public void submitPreDownloadUpdateResult(int resultStatus, String version){
        //预留，提供上传更新状态结果接口
    }
    /**
     * 返回渠道支付数据
     * @return 渠道支付数据，默认为null
     */
    public JSONObject getPayChannelsData(){
        // Null means the channel supplies no payment data.
        return null;
    }



    /**
     * 是否支持论坛入口判断
     * @return true 进入支持论坛入口 flase 不支持论坛入口
     */
    public boolean isForumPageEnable(){
        Logs.i("LTBaseSDKLog", " isForumPageEnable ");
        return false;
    }

    public void initForumPage(int orientation, LTBaseForumPageListener listener) {
        Logs.i("LTBaseSDKLog", " initForumPage orientation:" + orientation);
        if (listener != null) {
            // Without a forum, a non-null listener is told that init failed, with code -1 and an
            // empty message.
            listener.onForumPageInit(false, -1, "");
        }
    }
    /**
     * 打开论坛页面
     */
    public void openForumPage(){
        Logs.fi("LTBaseSDKLog", " openForumPage ");
    }
    /**
     * 查询场景
     * @param sceneid 场景id
     */
    public void checkScene(String sceneid){
        Logs.fi("LTBaseSDKLog", " checkScene sceneId:" + sceneid);
    }
    /**
     * 打开场景页面
     * @param sceneid 场景id
     */
    public void openScene(String sceneid){
        Logs.fi("LTBaseSDKLog", " openScene sceneId:" + sceneid);
    }
    /****************************** 预下载 end ***************************************/


}
