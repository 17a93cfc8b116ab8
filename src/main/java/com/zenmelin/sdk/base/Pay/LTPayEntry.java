/*
 * Runs the SDK's purchase, scan-to-pay, gift-code and pre-registration-reward requests through a
 * single process-wide instance. Each flow checks its inputs and the shared LTBaseDataCollector
 * state, shows a loading view, and sends one request through a new LTChargeGetChargeInfo. A
 * listener then gets the reply, and only code 21000 with status 0 counts as success. For the two
 * payment flows, the parsed order is stored in LTBaseDataCollector and then sent either to the
 * channel layer (LTChannelsManage) or to the official web payment (LTOfficialPay). Both payment
 * callbacks clear LTBaseDataCollector.isIsExecutePay when they finish, whatever the outcome.
 */
package com.zenmelin.sdk.base.Pay;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.Toast;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.Listener.LTBaseGiftCodeListener;
import com.zenmelin.sdk.base.Listener.LTBaseGiftExchangeListener;
import com.zenmelin.sdk.base.Listener.LTBaseReceivePreRewardListener;
import com.zenmelin.sdk.base.Pay.Official.LTOfficialPay;
import com.zenmelin.sdk.base.account.LTAccount;
import com.zenmelin.sdk.base.bean.LTChargeInfo;
import com.zenmelin.sdk.base.channels.LTChannelsManage;
import com.zenmelin.sdk.base.jswebview.LTJsWebviewBase;
import com.zenmelin.sdk.base.utils.LTSDKSPUtil;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.base.view.LTTip;
import com.zenmelin.sdk.base.view.LTToast;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.phonestate.LTPhoneState;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LTPayEntry {
    /**
     * Lazily created singleton; it holds the Context from the first getInstance call.
     */
    private  static  LTPayEntry instance;
    /**
     * Used for toasts, dialogs, resource strings and the loading view in the QR, gift and reward
     * flows. The purchase flow's callbacks use the collector's activity instead.
     */
    private Context mContext;
    private String mRoleId;
    private String mRoleName;
    /**
     * The server and role defaults apply until SetRoleInfo overwrites them. The payment request
     * itself reads role data from LTBaseDataCollector, not from these fields.
     */
    private String mServerId = "1";
    private String mServerName = "zone one";
    private String mRoleLv = "1";
    private String mRoleVipLv = "1";
    /**
     * Product id of the current QR order. The QR callback reads it after the request returns, so a
     * second QR call made before the reply would overwrite it.
     */
    private String mPropId ="";
    //应用宝模拟器IOS支付
    public static boolean isYYBMNQIOSPay = false;
    /**
     * Double-checked locking, so that only one instance is built even when several threads call
     * this at once. Any Context passed after the first call is ignored.
     */
    public static LTPayEntry getInstance(Context mContext) {
        if (instance == null) {
            synchronized (LTPayEntry.class) {
                if (instance == null) {
                    instance = new LTPayEntry(mContext);
                }
            }
        }
        return instance;
    }

    private LTPayEntry(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 设置游戏内角色信息
     * @param roleid  角色id
     * @param rolename  角色名
     * @param rolelv  角色等级
     * @param roleviplv  角色vip等级
     * @param serverid  区服id
     * @param servername  区服名
     */
    public void SetRoleInfo(String roleid, String rolename, String rolelv, String roleviplv, String serverid, String servername ) {
        this.mRoleId    = roleid;
        this.mRoleName  = rolename;
        this.mRoleLv    = rolelv;
        this.mRoleVipLv = roleviplv;
        this.mServerId   = serverid;
        this.mServerName = servername;
    }

    /**
     * Entry point for a purchase. The guards run in a fixed order and each stops the flow: product
     * fields, network, login, role info, role-login type, then account binding. Only after all of
     * them does the order request go out. Empty rolelv or roleviplv values are filled from the
     * stored role info. paymentType is passed to LTChargeInfo.praseToChargeInfo when the reply is
     * parsed.
     */
    public void LTPayFormSdk(final String propId,final String chargeCash,final String currencyType, final String propName, final String propCount, final String propDes,final String Gameurl
    ,final String virtualCoinUnit,final String virtualCoin
    ,final String ExtendParams,String rolelv,String roleviplv, final boolean paymentType) {
        String TAG = "LTBaseSDKLog";
        Logs.i(TAG, "LTPayFormSdk propName == " + propName + ", propCount == " + propCount );
        // Clears any previous order, so a failure below never leaves the last purchase's charge
        // info in place.
        LTBaseDataCollector.getInstance().setChargeInfo(null);
        //参数为空判断
        if (LTSDKUtils.isEmpty(propId) || LTSDKUtils.isEmpty(propName)) {
            // 请设置pbid(商品ID)以及pbname(商品名)
            LTToast.makeText(mContext, LTRhelperUtil.getString(mContext,"ltbase_tip_pbiderror"), Toast.LENGTH_SHORT);
            // The product id is left empty here, because propId itself may be the missing field.
            LTBaseUnionCallBack.PaymentFail(100, "", "");
            return;
        }

        //判断网络是否可达
        if (!LTPhoneState.getInstance().NetworkIsAvailable(mContext)) {
            // The failure is reported from the dialog's buttons rather than here. The flag is
            // cleared at once because no request callback will run to clear it.
            OpennetworkTip(propId);
            LTBaseDataCollector.isIsExecutePay = false;
            return;
        }

        if (!LTBaseDataCollector.getInstance().isLogin()) {
            LTToast.makeText(mContext, LTRhelperUtil.getString(mContext,"ltbase_tip_useriderror"), Toast.LENGTH_SHORT);
            LTBaseUnionCallBack.PaymentFail(100, "", propId);
            return;
        }

        // Player id, role name and server id must all be set in the collector's role info before
        // an order can be placed.
        if (LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getRoleInfo().getPlayerid()) || LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getRoleInfo().getRoleName()) || LTSDKUtils.isEmpty(LTBaseDataCollector.getInstance().getRoleInfo().getServerid())) {
            LTToast.makeText(mContext, LTRhelperUtil.getString(mContext,"ltbase_tip_setgameinfoerror"), Toast.LENGTH_SHORT);
            LTBaseUnionCallBack.PaymentFail(100, "", propId);
            return;
        }

        // Any role-login type other than 1 is refused with a toast and failure code 100.
        if(LTBaseDataCollector.getInstance().getGameRoleLoginType() != 1) {
            LTToast.makeText(mContext, LTRhelperUtil.getString(mContext,"ltbase_tip_gameinfologin_noset"), Toast.LENGTH_SHORT);
            LTBaseUnionCallBack.PaymentFail(100, "", propId);
            return;
        }

        //游客强制绑定支付校验
        if(((!LTAccount.checkUserType())&&LTBaseDataCollector.getInstance().getNetInitData().getForceTouristBindSwitch().equals("1") && LTBaseDataCollector.getInstance().getNetInitData().getSandBoxSwitch().equals("0")) || (LTAccount.checkUserType()&& LTBaseDataCollector.getInstance().getNetInitData().getPayIdentityAuth()==1 && ("0".equals(LTBaseDataCollector.getInstance().getUserInfo().getUserIdentity()) || "-1".equals(LTBaseDataCollector.getInstance().getUserInfo().getUserIdentity())))){
            // The binding check blocks payment in two cases. The first is when
            // LTAccount.checkUserType() is false, the forced tourist-bind switch is "1" and the
            // sandbox switch is "0". The second is when checkUserType() is true, payIdentityAuth
            // is 1 and the user identity is "0" or "-1". Closing the binding web view reports a
            // failure, so the game must start the purchase again afterwards.
            LTAccount.BindAccount_PAY(mContext, new LTJsWebviewBase.ZenmeLin_Webview_Base_Close_callback() {
                @Override
                public void Close_Webview() {
                    LTBaseUnionCallBack.PaymentFail(100, "", propId);
                }
            });
            return;
        }
        // 游戏未传等级时使用角色信息中的等级
        if (LTSDKUtils.isEmpty(rolelv)) {
            rolelv = LTBaseDataCollector.getInstance().getRoleInfo().getRoleLv();
        }

        if (LTSDKUtils.isEmpty(roleviplv)) {
            roleviplv = LTBaseDataCollector.getInstance().getRoleInfo().getRoleVipLv();
        }
        // Final copies, because the anonymous listener and the call below need effectively final
        // values after the reassignment above.
        final String payRolelv = rolelv;
        final String payRoleVIPlv = roleviplv;
        //获取下单数据 信息
        LTChargeGetChargeInfo mGetChargeInfo = new LTChargeGetChargeInfo(mContext);
        // start() shows a non-cancellable loading view, and GetChargeInfo_Res stops it first thing
        // on every reply.
        mGetChargeInfo.start_getChargeInfo_new(propId, propName,propCount,propDes,chargeCash,currencyType,ExtendParams,Gameurl,virtualCoinUnit,virtualCoin, new LTChargeGetChargeInfo.GetChargeInfo_Listener() {
            public void start() {
                LTLoading.show_Loading(LTBaseDataCollector.getInstance().getmActivity(),LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_tip_pay_prepareing"), false);
            }

            @Override
            public void GetChargeInfo_Res(int status,int code, String des, JSONObject res) {
                String TAG = "LTBaseSDKLog";
                LTLoading.stop_Loading();
                // Success needs both values: code 21000 and status 0. Code 21000 with any other
                // status takes the failure branch.
                if( code == 21000 && status == 0){
                    //解析下单协议
                    LTBaseDataCollector.getInstance().setChargeInfo(LTChargeInfo.praseToChargeInfo(propId,currencyType,paymentType,res));
                    // A null parse result means the reply could not be turned into an order. It is
                    // logged, recorded as a placeorder_fail point and reported with code 100.
                    if (LTBaseDataCollector.getInstance().getChargeInfo() == null) {
                        Logs.i(TAG," 解析支付协议失败");
                        LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_placeorder_fail","SDK下单失败","支付","支付"," 解析支付协议失败 res:" +res);
                        LTToast.makeText(LTBaseDataCollector.getInstance().getmActivity(), LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_tip_prasecharginfoerror"), Toast.LENGTH_SHORT);
                        LTBaseUnionCallBack.PaymentFail(100, "",propId);
                    } else {
                        LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_placeorder_success","SDK下单成功","支付","支付"," 下单成功 orderid:" +LTBaseDataCollector.getInstance().getChargeInfo().getOrderId());
                        // The parsed order is filled in with the game-supplied product fields, so
                        // later payment steps can read them from the collector.
                        LTBaseDataCollector.getInstance().getChargeInfo().setPropName(propName);
                        LTBaseDataCollector.getInstance().getChargeInfo().setPropCount(propCount);
                        LTBaseDataCollector.getInstance().getChargeInfo().setPropDes(propDes);
                        LTBaseDataCollector.getInstance().getChargeInfo().setVirtualCoinUnit(virtualCoinUnit);
                        LTBaseDataCollector.getInstance().getChargeInfo().setVirtualCoin(virtualCoin);
                        //chargeType 为 "1" 或应用宝模拟器IOS支付时走渠道支付，否则走官方支付
                        if (LTBaseDataCollector.getInstance().getChargeInfo().getChargeType().equals("1") ||  LTPayEntry.this.LTYYBMNQForIOSPay()) {
                            //解析支付内容
                            if (LTChannelsManage.getInstance().Analysis_ChargrInfo(LTBaseDataCollector.getInstance().getChargeInfo().getChannelData())) {
                                // Pay runs only after Analysis_ChargrInfo has accepted the order's
                                // channel data. Because of the || above, the emulator check only
                                // runs when chargeType is not "1".
                                LTChannelsManage.getInstance().Pay();
                            } else {
                                Logs.i(TAG," 解析支付协议失败");
                                LTToast.makeText(LTBaseDataCollector.getInstance().getmActivity(), LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_tip_prasecharginfoerror"), Toast.LENGTH_SHORT);
                                LTBaseUnionCallBack.PaymentFail(100, "", propId);
                            }
                        } else {
                            // In the official path, channel data must hold a "driver_url" string,
                            // and that URL is opened by LTOfficialPay. A missing key throws a
                            // JSONException, which is reported as failure code 100.
                            JSONObject json =LTBaseDataCollector.getInstance().getChargeInfo().getChannelData();
                            try {
                                String  gw_payurl = json.getString("driver_url");
                                LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_placeorder_success","SDK下单成功","支付","支付"," 下单成功 orderid:" +LTBaseDataCollector.getInstance().getChargeInfo().getOrderId());
                                //start pay!
                                LTOfficialPay.getInstance().startPay(LTBaseDataCollector.getInstance().getmActivity(),gw_payurl);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Logs.i(TAG," 解析支付协议失败");
                                LTToast.makeText(LTBaseDataCollector.getInstance().getmActivity(), LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_tip_prasecharginfoerror"), Toast.LENGTH_SHORT);
                                LTBaseUnionCallBack.PaymentFail(100, "", propId);
                            }

                        }
                    }
                }else{
                    Logs.i(TAG," 解析支付协议失败");
                    // Status -1 skips the analytics point but still shows the toast and reports
                    // the failure.
                    if (status != -1) {
                        LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_placeorder_fail","SDK下单失败","支付","支付"," 解析支付协议失败 res:" +res);
                    }
                    LTToast.makeText(LTBaseDataCollector.getInstance().getmActivity(), LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_tip_prasecharginfoerror")+ code +" "+ des, Toast.LENGTH_SHORT);
                    // In this branch the server's own code goes back to the game, not 100. The
                    // toast adds the code and description to the message, for example the message
                    // text followed by "21001 desc".
                    LTBaseUnionCallBack.PaymentFail(code, "", propId);
                }
                //结束
                LTBaseDataCollector.isIsExecutePay = false;
            }}, payRolelv, payRoleVIPlv);
    }

    /**
     * Must be able to run from any thread: it moves to the UI thread, stops any loading view, and
     * shows a one-button tip with the message. Both click handlers are empty.
     */
    private  void LTPayErrorTip(final String ErrorDesc) {
        LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
            public void run() {
                LTLoading.stop_Loading();
                //弹出提示
                LTTip mLTTip = new LTTip(LTBaseDataCollector.getInstance().getmActivity(), true, LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_dialog_confirm"), null, ErrorDesc, new LTTip.OnTipClickListener() {
                    @Override
                    public void onClickConfirm() {
                    }

                    @Override
                    public void onClickCancel() {

                    }
                });
                mLTTip.show();
            }});



    }

    /**
     * 扫码支付：游戏调用SDK接口，传入支付码
     * @param jsonData 支付码
     * @param QRCodeTokenId 二维码tockenID
     */
    public void LTPayFormSdkQrcode(final JSONObject jsonData,final String QRCodeTokenId) {
        // Moves the QR flow onto the UI thread, because it shows dialogs and loading views
        // directly.
        LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
            public void run() {
                LTPayFormSdkQrcode_Main(jsonData, QRCodeTokenId);
            }
        });
    }

    /**
     * Checks a scanned order against this device and account, adds local fields to it, and sends
     * it as a QR order request. Every check failure is shown with LTPayErrorTip and does not call
     * PaymentFail.
     */
    private void LTPayFormSdkQrcode_Main(final JSONObject jsonData,final String QRCodeTokenId) {
        String TAG = "LTBaseSDKLog";
        Logs.i(TAG, "LTPayFormSdkQrcode jsonData == " + jsonData + " QRCodeTokenId:" +QRCodeTokenId);
        // 校验是否登录
        if (!LTBaseDataCollector.getInstance().isLogin()) {
            String ErrorDesc = LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_game_errortip_qrcode_order_nologin");
            LTPayErrorTip(ErrorDesc);
            return;
        }
        // Cleared only after the login check passes, so a refused scan leaves any existing order
        // untouched.
        LTBaseDataCollector.getInstance().setChargeInfo(null);
        //校验参数 对比是否与本地请求参数一致
        JSONObject payData = new JSONObject();
        try {

            // The "options" and "common" objects are the ones inside jsonData, so the put calls
            // below also change the caller's JSON.
            JSONObject optionsJson= jsonData.getJSONObject("options");
            JSONObject commonJson= jsonData.getJSONObject("common");

            // Marks the request with interface id "0014" and the local channel id, then adds the
            // scan token and device code to options.
            commonJson.put("interfaceId", "0014");
            commonJson.put("channelId", LTBaseDataCollector.getInstance().getLocalInitData().getChannelId());
            optionsJson.put("QRCodeTokenId", QRCodeTokenId);
            optionsJson.put("devicepCode", LTBaseDataCollector.getInstance().getPcode());
            // serviceId 取前8位比较，deviceType 须为 0000
            String QRserviceId = commonJson.getString("serviceId");
            // Compares at most the first 8 characters. For example, a serviceId of "ABCDEFGHIJ"
            // becomes "ABCDEFGH", and a shorter value is kept whole.
            QRserviceId = QRserviceId.substring(0, Math.min(8, QRserviceId.length()));
            String QRlocaleId = commonJson.getString("localeId");
            String QRuserId = optionsJson.getString("userId");
            String QRdeviceType = optionsJson.getString("deviceType");
            mPropId = optionsJson.getString("propId");
            //参数获取
            String serviceId = LTBaseDataCollector.getInstance().getLocalInitData().getServiceId().substring(0,8);
            Logs.i(TAG, " QRserviceId:"+QRserviceId + " serviceId:"+serviceId );

            // Any deviceType other than "0000" is refused before the service and user checks run.
            if(!"0000".equals(QRdeviceType)) {
                String ErrorDesc =LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_game_errortip_qrcode_order_deviceType");
                LTPayErrorTip(ErrorDesc);
                return;
            }

            // Both must match: the 8-character service prefix and the exact localeId from local
            // init data.
            if (!(serviceId.equals(QRserviceId) && QRlocaleId.equals(LTBaseDataCollector.getInstance().getLocalInitData().getLocaleId()))) {
                String ErrorDesc =LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_game_errortip_qrcode_order_serviceId");
                LTPayErrorTip(ErrorDesc);
                return;
            }

             // The scan must belong to the account now logged in on this device.
             if(!QRuserId.equals(LTBaseDataCollector.getInstance().getUserInfo().getUserID())) {
                 String ErrorDesc =LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_game_errortip_qrcode_order_userId");
                 LTPayErrorTip(ErrorDesc);
                 return;
             }
            //组装参数请求下单信息
             payData.put("common", commonJson);
             payData.put("options", optionsJson);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        //存储下单信息  propId 打点是否是二维码支付
        LTChargeInfo mLTChargeInfo = new LTChargeInfo();
        // A placeholder order is stored before the request, so the QR flag and product id are
        // already set while the request is in flight. The parsed reply replaces it on success.
        mLTChargeInfo.setQRCodePayment(true);
        mLTChargeInfo.setPropId(mPropId);
        LTBaseDataCollector.getInstance().setChargeInfo(mLTChargeInfo);

        //获取下单数据 信息
        LTChargeGetChargeInfo mGetChargeInfo = new LTChargeGetChargeInfo(mContext);
        // Uses the same success rule as a purchase: code 21000 with status 0. Parsing passes an
        // empty currency type and true as the payment-type flag.
        mGetChargeInfo.start_getChargeInfo_qrcode(payData, new LTChargeGetChargeInfo.GetChargeInfo_Listener() {
            public void start() {
                LTLoading.show_Loading(mContext,LTRhelperUtil.getString(mContext,"ltbase_tip_loading"), false);
            }

            @Override
            public void GetChargeInfo_Res(int status, int code, String des, JSONObject res) {
                String TAG = "LTBaseSDKLog";
                LTLoading.stop_Loading();
                if( code == 21000 && status == 0){
                    //解析下单协议
                    // 二维码支付 没有人民币价格和支付币种
                    LTBaseDataCollector.getInstance().setChargeInfo(LTChargeInfo.praseToChargeInfo(mPropId,"",true,res));
                    // If parsing gives null, the collector's order becomes null and the
                    // placeholder from before the request is lost.
                    if (LTBaseDataCollector.getInstance().getChargeInfo() == null) {
                        Logs.i(TAG," 解析支付协议失败");
                        LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_placeorder_fail","SDK下单失败","支付","支付"," 扫码支付 解析支付协议失败 res:" +res);
                        LTBaseUnionCallBack.PaymentFail(100, "",mPropId);
                    } else {
                        LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_placeorder_success","SDK下单成功","支付","支付"," 下单成功 orderid:" +LTBaseDataCollector.getInstance().getChargeInfo().getOrderId());
                        Logs.i(TAG," LTPayFormSdkQrcode GetChargeInfo_Res ChargeInfo："+ LTBaseDataCollector.getInstance().getChargeInfo().toString());
                        // QR orders have no description or virtual-coin data, so these are set to
                        // empty strings rather than left unset.
                        LTBaseDataCollector.getInstance().getChargeInfo().setPropDes("");
                        LTBaseDataCollector.getInstance().getChargeInfo().setVirtualCoinUnit("");
                        LTBaseDataCollector.getInstance().getChargeInfo().setVirtualCoin("");
                        //chargeType 为 "1" 或应用宝模拟器IOS支付时走渠道支付，否则走官方支付
                        if (LTBaseDataCollector.getInstance().getChargeInfo().getChargeType().equals("1") || LTPayEntry.this.LTYYBMNQForIOSPay()) {
                            //解析支付内容
                            if (LTChannelsManage.getInstance().Analysis_ChargrInfo(LTBaseDataCollector.getInstance().getChargeInfo().getChannelData())) {
                                // Routing is the same as in LTPayFormSdk. Unlike that flow, parse
                                // failures here are only logged and reported through PaymentFail,
                                // with no toast.
                                LTChannelsManage.getInstance().Pay();
                            } else {
                                Logs.i(TAG," 解析支付协议失败");
                                LTBaseUnionCallBack.PaymentFail(100, "", mPropId);
                            }
                        } else {
                            // Official path: the order's "driver_url" is opened through
                            // LTOfficialPay. A missing key is reported as failure code 100 with
                            // the scanned product id.
                            JSONObject json =LTBaseDataCollector.getInstance().getChargeInfo().getChannelData();
                            try {
                                String  gw_payurl = json.getString("driver_url");
                                //start pay!
                                LTOfficialPay.getInstance().startPay(LTBaseDataCollector.getInstance().getmActivity(),gw_payurl);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Logs.i(TAG," 解析支付协议失败");
                                LTBaseUnionCallBack.PaymentFail(100, "", mPropId);
                            }

                        }
                    }
                }else{
                    // A rejected QR order shows the server's description in a tip. PaymentFail is
                    // not called here.
                    Logs.i(TAG," 解析支付协议失败 错误信息:"+ des);
                    if (status != -1) {
                        LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_placeorder_fail","SDK下单失败","支付","支付"," 扫码 解析支付协议失败 res:" +res);
                    }
                    LTPayErrorTip(des);
                }
                //结束
                LTBaseDataCollector.isIsExecutePay = false;
            }});
    }

    /**
     * 应用宝模拟器平台IOS支付判断
     */
    private boolean LTYYBMNQForIOSPay() {
        // Decides whether an order goes to channel payment through the emulator platform. A cached
        // true returns at once. A stored channel id of "2001" returns false. Otherwise the result
        // comes from the application's manifest meta-data.
        String TAG = "LTBaseSDKLog";
        Logs.i(TAG, " 应用宝模拟器渠道单独处理");
        //已判定为IOS支付，直接返回
        if(isYYBMNQIOSPay) {
            return true;
        }

        String yybmnqchannelid = (String) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(), "lt_yybmnq_channelid",
                "");

        // The SharedPreferences value defaults to an empty string, which does not match "2001", so
        // the manifest check still runs.
        if("2001".equals(yybmnqchannelid) ) {
            return false;
        }

        ApplicationInfo Info = null;
        String isIOSPay = "";
        try {
            PackageManager packageManager = LTBaseDataCollector.getInstance().getmActivity().getPackageManager();
            // A NameNotFoundException leaves Info null, which the next check turns into false.
            Info = packageManager.getApplicationInfo(LTBaseDataCollector.getInstance().getmActivity().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (Info == null || Info.metaData == null) {
            return false;
        }

        // Meta-data values can be Integers or Strings. toString turns both android:value="0" and
        // "0" into "0".
        Object object = Info.metaData.get("yybmnq_ios_pay_switch");

        if(object == null) {
            return false;
        } else {
            isIOSPay = object.toString();
        }

        if(LTSDKUtils.isEmpty(isIOSPay)) {
            return false;
        } else {
            // Only "0" turns the switch on, and only a true result is cached. False results read
            // the manifest again on every call.
            if ("0".equals(isIOSPay)) {
                Logs.i(TAG, " 应用宝模拟器渠道IOS支付");
                isYYBMNQIOSPay = true;
                return true;
            }
            return false;
        }
    }

    /**
     * 兑换礼包码
     * @param giftCode  礼包兑换码
     * @param listener  监听事件
     */

    public void LTPayExchangeGiftCode(final String giftCode, String url, final String extendParams, final LTBaseGiftExchangeListener listener) {
        // Overload for LTBaseGiftExchangeListener. Failures are reported as bare int codes: 111
        // for an empty code, 113 for a reply without packageId, and the server's code for anything
        // else.
        String TAG = "LTBaseSDKLog";
        //参数合法性判断
        if (LTSDKUtils.isEmpty(giftCode)) {
            Logs.f(TAG," giftCode is null, 请输入正确的兑换码");
            listener.Fail(111);
            return;
        }
        //获取下单数据 信息
        LTChargeGetChargeInfo mGetChargeInfo = new LTChargeGetChargeInfo(mContext);
        mGetChargeInfo.start_GiftExchange( new LTChargeGetChargeInfo.GetChargeInfo_Listener() {
            public void start() {
                LTLoading.show_Loading(mContext,LTRhelperUtil.getString(mContext,"ltbase_tip_loading"), false);
            }

            @Override
            public void GetChargeInfo_Res(int status,int code, String des, JSONObject res) {
                LTLoading.stop_Loading();
                Logs.fi(TAG,"GetChargeInfo_Res  status:"+status+" code:"+code + " des:"+des);

                // On success the reply must contain "packageId", which is passed to the listener
                // together with the caller's extendParams.
                if( code == 21000 && status == 0){
                    // 礼包兑换成功
                    try {
                        String packageId =  res.getString("packageId");
                        listener.Success(packageId, extendParams);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        listener.Fail(113);
                    }
                } else {
                    Logs.f(TAG," giftCode is null,code = " +code);
                    listener.Fail(code);
                }
            }}, giftCode, url, extendParams);

    }

    /**
     * Overload for LTBaseGiftCodeListener. The overload is chosen by the listener's static type,
     * so a bare null listener would not compile. Failures carry a code and text. Local errors use
     * 21197 or 21205 with the matching localized string, and server errors pass code and des
     * through unchanged.
     */
    public void LTPayExchangeGiftCode(final String giftCode, String url, final String extendParams, final LTBaseGiftCodeListener listener) {
        String TAG = "LTBaseSDKLog";
        //参数合法性判断
        if (LTSDKUtils.isEmpty(giftCode)) {
            Logs.f(TAG," giftCode is null, 请输入正确的兑换码");
            String s_error = "ltbase_libao_21197";
            // An empty code is reported as 21197 with its resource string, and no request is sent.
            listener.GiftCodeFail(21197,LTRhelperUtil.getString(mContext,s_error));
            return;
        }
        //获取下单数据 信息
        LTChargeGetChargeInfo mGetChargeInfo = new LTChargeGetChargeInfo(mContext);
        mGetChargeInfo.start_GiftExchange( new LTChargeGetChargeInfo.GetChargeInfo_Listener() {
            public void start() {
                LTLoading.show_Loading(mContext,LTRhelperUtil.getString(mContext,"ltbase_tip_loading"), false);
            }

            @Override
            public void GetChargeInfo_Res(int status,int code, String des, JSONObject res) {
                LTLoading.stop_Loading();


                // Same success rule as the other requests: code 21000 with status 0.
                if( code == 21000 && status == 0){
                    // 礼包兑换成功
                    try {
                        String packageId =  res.getString("packageId");
                        listener.GiftCodeSuccess(packageId, extendParams);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        String s_error = "ltbase_libao_21205";
                        listener.GiftCodeFail(21205,LTRhelperUtil.getString(mContext,s_error));
                    }
                } else {
                    Logs.f(TAG," giftCode is null,code = " +code +" des: " + des);
                    // The server's code and description go straight to the game.
                    listener.GiftCodeFail(code,des);
                }
            }}, giftCode, url, extendParams);

    }

    /**
     * Requests a pre-registration reward for preType. Unlike the gift methods, the listener is
     * passed to the request last, and success always reports code 0 with an empty description.
     */
    public void LTPayReceivePreReward(final String preType, String url, final String extendParams, final LTBaseReceivePreRewardListener listener) {
        String TAG = "LTBaseSDKLog";
        // Sends a debug record before validation, so even rejected calls are logged with their
        // arguments.
        LTBaseDataCollector.getInstance().SendSDKCustomDBUG("ReceivePreReward","领取预约奖励","debug","调试日志","start LTPayReceivePreReward preType : "+ preType + " url : " +url+ " extendParams : "+extendParams);
        //参数合法性判断
        if (LTSDKUtils.isEmpty(preType)) {
            Logs.f(TAG," preType is null, 请输入正确的预约类型");
            // An empty preType fails with -1 and an empty description, without sending a request.
            listener.LTBaseReceivePreRewardFail(-1,"");
            return;
        }
        //获取下单数据 信息
        LTChargeGetChargeInfo mGetChargeInfo = new LTChargeGetChargeInfo(mContext);
        mGetChargeInfo.startReceivePreReward( preType, url, extendParams,
                new LTChargeGetChargeInfo.GetChargeInfo_Listener() {

                    @Override
                    public void start() {
                        LTLoading.show_Loading(mContext,LTRhelperUtil.getString(mContext,"ltbase_tip_loading"), false);
                    }

                    @Override
                    public void GetChargeInfo_Res(int status, int code, String des, JSONObject res) {
                        LTLoading.stop_Loading();
                        // A second debug record holds the full reply, so the server's answer can
                        // be traced whichever way it went.
                        LTBaseDataCollector.getInstance().SendSDKCustomDBUG("ReceivePreReward","领取预约奖励","debug","调试日志","start LTPayReceivePreReward status : "+ status + " code : " +code+ " des : "+des +" res : "+res);
                        if (code == 21000 && status == 0) {
                            // 领取预约奖励成功
                            Logs.fi(TAG, " LTBaseReceivePreRewardSuccess ,code = 0 ");
                            listener.LTBaseReceivePreRewardSuccess(0, "");
                        } else {
                            Logs.fi(TAG, " LTBaseReceivePreRewardFail ,code = " + code + " des: " + des);
                            listener.LTBaseReceivePreRewardFail(code, des);
                        }
                    }
            });
    }

    /**
     * Modal dialog shown when the network is unavailable. Both buttons report a failure with code
     * 100 and the product id. The open button also launches the wireless settings screen in a new
     * task.
     */
    private void OpennetworkTip(final String pbid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("");
        builder.setMessage(LTRhelperUtil.getString(mContext,"ltbase_tip_opennetwork"));
        builder.setPositiveButton(LTRhelperUtil.getString(mContext,"ltbase_dialog_open"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                LTBaseUnionCallBack.PaymentFail(100, "", pbid);
                Intent intent_ = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                intent_.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                LTBaseDataCollector.getInstance().getmActivity().startActivityForResult(intent_, 0);
            }
        });
        builder.setNegativeButton(LTRhelperUtil.getString(mContext,"ltbase_dialog_cancel"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                LTBaseUnionCallBack.PaymentFail(100, "", pbid);
            }
        });
        // Consuming back, search and menu, together with setCancelable(false), means only the two
        // buttons can close the dialog. Each close therefore reports exactly one failure.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {

                    case KeyEvent.KEYCODE_BACK:
                    case KeyEvent.KEYCODE_SEARCH:
                    case KeyEvent.KEYCODE_MENU:
                        return true;
                    default:
                        return false;
                }
            }
        });
        builder.setCancelable(false);
        builder.show();
    }
}
