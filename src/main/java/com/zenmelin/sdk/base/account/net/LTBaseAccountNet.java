/*
 * Base for user-centre account requests: it holds the result callback and URLs, checks that a
 * user-centre URL is known, and interprets the shared reply envelope before subclasses read their
 * own fields. A subclass sets Url, calls IsUrl, then startTask; its Response override calls
 * super.Response and continues only when that returns true. Status "1" counts as success unless
 * the data carries a login limit. Every other outcome is reported once through Fail and recorded
 * as an auto-login failure point.
 */
package com.zenmelin.sdk.base.account.net;

import android.content.Context;
import android.widget.Toast;

import com.bh.sdk.Interface.LTBaseSDK;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.net.LTNetBase;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTTip;
import com.zenmelin.sdk.base.view.LTToast;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LTBaseAccountNet extends LTNetBase {

    /**
     * Receives each failure and the success result; it may be null, and every use in this class
     * checks for that.
     */
    protected Account_Net_callback mCallback;

    protected boolean Net_stop = false;

    /**
     * Overwritten with the server's errorDesc whenever a reply parses, so a default message a
     * subclass set before the request is replaced by that text.
     */
    protected String message;

    protected Context mContext;

    protected String Url;

    /**
     * User-centre URL captured at construction; IsUrl checks this field, not Url.
     */
    protected String DefineUrl;

    protected String QuickUserName;

    protected String QuickUserPwb;

    public void setNetStop(boolean Net_stop) {
        this.Net_stop = Net_stop;
    }

    public interface Account_Net_callback {
        /**
         * jsonObject may be null, since some subclasses pass only the string result.
         */
        public void Success(String data, JSONObject jsonObject);

        /**
         * @param code <pre>返回码</pre>
         * @param msg  <pre>错误信息</pre>
         */
        public void Fail(int code, String msg);
    }

    protected LTTip mLTBaseTip;

    public LTBaseAccountNet(Context context, Account_Net_callback callback) {
        super(context);
        mCallback = callback;
        mContext = context;
        if (LTBaseDataCollector.getInstance().getNetInitData() != null)
            DefineUrl = LTBaseDataCollector.getInstance().getNetInitData().getUserCentreUrl();
    }

    /**
     * Returns false and reports Fail(-2) when DefineUrl is empty. It also re-reads the URL from
     * the net init data so that a later call can pass, but the current call still fails.
     */
    protected boolean IsUrl() {
        /****    Url 检验   ****/
         if (LTSDKUtils.isEmpty(DefineUrl)) {
            if (LTBaseDataCollector.getInstance().getNetInitData() != null)
                DefineUrl = LTBaseDataCollector.getInstance().getNetInitData().getUserCentreUrl();
            if (mCallback != null)
                mCallback.Fail(-2, LTRhelperUtil.getString(mContext, "ltbase_net_usercenterurl_error"));
            return false;
        }
        return true;
    }

    protected String RandomDeviceId;

    /**
     * Selects LimitLoginWeb instead of the dialog-based LimitLogin for the next reply; Response
     * clears it after one use.
     */
    protected boolean isWebStart = false;

    @Override
    protected void startTask(String url, String data) {
        super.startTask(url, data);
    }

    @Override
    protected boolean Response(String data) {
        Logs.i("LTBaseSDKLog", "Response 1");
        /*****    Data 检测    *****/
        JSONObject res = null;
        String status = null;
        String errorCode = null;
        // A null or empty reply gives Fail(-3) before any parsing.
        if (data == null || data.length() <= 0) {
            LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_autologin_fail", "自动登录失败", "自动登录", "自动登录", " 数据解析失败 返回数据为null ");
            if (mCallback != null)
                mCallback.Fail(-3, LTRhelperUtil.getString(mContext, "ltbase_http_error_nodata"));
            return false;
        }
         try {
            res = new JSONObject(data);
            // All three fields are required; if one is missing, JSONException is thrown and the
            // result is Fail(-6), even when the status would have been a success.
            message = res.getString("errorDesc");
            status = res.getString("status");
            errorCode = res.getString("errorCode");
            if ("1".equals(status)) {
                JSONObject jsondata = res.getJSONObject("data");
                // A success without a limit object lets the subclass continue.
                if (!jsondata.has("limit"))
                    return true;
                JSONObject Limitdata = jsondata.getJSONObject("limit");
                String islimit = Limitdata.getString("isLimit");
                String LimitDes = Limitdata.getString("limitDesc");
                // Web mode: only isLimit "1" blocks, and it is reported at once as Fail(10) with
                // no dialog.
                if (isWebStart) {
                    isWebStart = false;
                    if (LimitLoginWeb(islimit, LimitDes)) {
                        LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_autologin_fail", "自动登录失败", "自动登录", "自动登录", " 登录限制了data： " + data);
                        return false;
                    }
                    return true;
                }
                // Dialog mode: for isLimit "1", LimitLogin returns true and Fail arrives only
                // later, when the user confirms. For "2", a notice is shown but the reply still
                // counts as a success, so a reply of
                // {"status":"1","data":{"limit":{"isLimit":"2",...}}} returns true here.
                if (LimitLogin(islimit, LimitDes)) {
                    LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_autologin_fail", "自动登录失败", "自动登录", "自动登录", " 登录限制了data： " + data);
                    return false;
                }
                return true;
            } else if ("0".equals(status)) {
                LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_autologin_fail", "自动登录失败", "自动登录", "自动登录", " 服务端返回失败： " + data);
                // Compared as text before parsing. An errorCode of "01020013" shows the toast and
                // then reaches Fail as 1020013 through Integer.parseInt.
                if ("01020013".equals(errorCode)) {
                    LTToast.makeText(mContext, message, Toast.LENGTH_SHORT);
                }
                if (mCallback != null)
                    mCallback.Fail(Integer.parseInt(errorCode), message);
            } else {
                // Any status other than "0" or "1" fails the same way, without the toast.
                LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_autologin_fail", "自动登录失败", "自动登录", "自动登录", " 服务端返回失败： " + data);
                if (mCallback != null)
                    mCallback.Fail(Integer.parseInt(errorCode), message);
            }
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
            LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_autologin_fail", "自动登录失败", "自动登录", "自动登录", " 服务端返回数据解析失败data： " + data);
            if (mCallback != null)
                mCallback.Fail(-6, LTRhelperUtil.getString(mContext, "ltbase_http_error_nodata"));
            return false;
        } catch (Exception e) {
            // Catches, among others, a NumberFormatException from a non-numeric errorCode; that
            // happens before Fail is called, so such a reply is reported once as Fail(-6).
            e.printStackTrace();
            LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_autologin_fail", "自动登录失败", "自动登录", "自动登录", " 服务端返回数据解析失败data： " + data);
            if (mCallback != null)
                mCallback.Fail(-6, LTRhelperUtil.getString(mContext, "ltbase_http_error_nodata"));
            return false;
        }
    }

    /**
     * Returns true only for isLimit "1", where the login must stop. For "2" it shows an
     * informational tip and returns false so the login continues; any other value, or an exception
     * while building the dialog, also returns false.
     */
    private boolean LimitLogin(String islimit, final String LimitDes) {
        Logs.i("LTBaseSDKLog", "LimitLogin islimit: " + islimit + " LimitDes:" + LimitDes);
         try {
            if ("1".equals(islimit)) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendGameInfoLog("5010", "sdkclient_LOGINLIMIT_TIP_START", map);
                mLTBaseTip = new LTTip(LTBaseDataCollector.getInstance().getmActivity(), true,
                        LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_dialog_confirm"),
                        null, LimitDes, new LTTip.OnTipClickListener() {

                    @Override
                    public void onClickConfirm() {
                        mLTBaseTip.cancel();
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendGameInfoLog("5011", "sdkclient_JUVENILE_TIP_CLOSE", map);
                        // The failure is reported only after the user confirms, so the caller gets
                        // no result until the tip is closed.
                        if (mCallback != null)
                            mCallback.Fail(10, LimitDes);
                    }

                    @Override
                    public void onClickCancel() {
                    }

                });

                mLTBaseTip.show();
                return true;
            } else if ("2".equals(islimit)) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendGameInfoLog("5006", "sdkclient_JUVENILE_TIP", map);
                mLTBaseTip = new LTTip(LTBaseDataCollector.getInstance().getmActivity(), true,
                        LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_dialog_confirm"),
                        null, LimitDes, new LTTip.OnTipClickListener() {
                    @Override
                    public void onClickConfirm() {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        LTBaseSDK.getInstance(LTBaseDataCollector.getInstance().getmActivity()).LTBaseSDKSendGameInfoLog("5007", "sdkclient_JUVENILE_TIP_CLOSE", map);
                        mLTBaseTip.cancel();
                    }

                    @Override
                    public void onClickCancel() {
                    }

                });
                mLTBaseTip.show();
                // The tip stays on screen while the login goes on.
                return false;
            }
            return false;
        } catch (Exception e) {
             e.printStackTrace();
            return false;
        }
    }

    /**
     * Uses the same rule as LimitLogin with no UI: isLimit "1" fails at once with code 10, and
     * anything else passes.
     */
    private boolean LimitLoginWeb(String islimit, String LimitDes) {
        if ("1".equals(islimit)) {
            if (mCallback != null)
                mCallback.Fail(10, LimitDes);
            return true;
        } else {
            return false;
        }
    }
}
