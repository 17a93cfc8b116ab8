/*
 * Sends the notice status request and hands the result to a callback. It builds a JSON body with
 * the notice type and a server id, encrypts it with LTSDKUtils, sends it as the secretStr
 * parameter and decrypts the reply. Response turns the reply into Success with its data object or
 * Fail with code -1. A flag blocks overlapping requests until Response runs.
 */
package com.zenmelin.sdk.base.nativeNotice;

import android.content.Context;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.net.LTNetBase;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.http.LTHttpGoHttp;

import org.json.JSONException;
import org.json.JSONObject;

public class LTBaseNativeNoticeNet extends LTNetBase {
    private Context mContext;
    private LTBaseNativeNoticeNet_Net_callback mCallback;
    private String NoticeUrl;
    /**
     * Set just before startTask and cleared only in Response. Calls made in between return
     * silently without any callback.
     */
    private boolean isConnectioning = false;// 是否正在连接

 /**
     * 公告请求回调接口
     */
    public interface LTBaseNativeNoticeNet_Net_callback {
        public void Fail(int code, String desc);

        public void Success(JSONObject data);
    }


    /**
     *  构造函数
     * @param context
     * @param callback
     */
    protected LTBaseNativeNoticeNet(Context context, LTBaseNativeNoticeNet_Net_callback callback) {
        super(context);
        mContext = context;
        mCallback = callback;
        NoticeUrl = getNoticetUrl();
    }

    /**
     * 发送获取公告请求
     */
    public void sendGetNotice(String noticeType , String serverId) {
        if(isConnectioning){//正在链接中
            return;
        }
        // Fails at once without setting the busy flag, so every later call fails the same way,
        // because the URL is computed only once, in the constructor.
        if(LTSDKUtils.isEmpty(NoticeUrl)){
            mCallback.Fail(-1, "");
            return;
        }
        JSONObject jsonstr = new JSONObject();
        try {
            jsonstr.put("noticeType",noticeType);
            // Server id precedence: an explicit argument, then the role info server id, otherwise
            // the key is omitted.
            if(!LTSDKUtils.isEmpty(serverId)){
                jsonstr.put("serverId",serverId);
            }else {
                if(LTBaseDataCollector.getInstance().getRoleInfo()!=null){//角色信息不为空
                    String roleServerId = LTBaseDataCollector.getInstance().getRoleInfo().getServerid();
                    if(!LTSDKUtils.isEmpty(roleServerId)){
                        jsonstr.put("serverId",roleServerId);
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON error is only printed; the request is still sent with whatever keys were
            // added.
            e.printStackTrace();
        }
        isConnectioning = true;
        startTask(NoticeUrl, jsonstr.toString());
    }

    @Override
    protected String call(String data) {
        String res = null;
        LTHttpGoHttp go_http = null;
        try {
            go_http = new LTHttpGoHttp(mContext);
            Logs.i("LTBaseSDKLog", "GetData DecryptByDESFromStringKey  data = " + data);
            String dataEn = LTSDKUtils.EncryptToDESFromKey(data);
            Logs.i("LTBaseSDKLog", "GetData DecryptByDESFromStringKey  dataEn = " + dataEn);
            // Any exception, or a null reply, leaves res null, which Response treats as a failure.
            String res_tem = go_http.Get_HttpString(Url, "secretStr=" + dataEn, false, true, LTBaseDataCollector.getInstance().getNetHeader(), 0);
            if (res_tem != null) {
                res = LTSDKUtils.DecryptByDESFromKey(res_tem);
            }
            Logs.i("LTBaseSDKLog", "GetData DecryptByDESFromStringKey  res = " + res);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    protected boolean Response(String data) {

        // Cleared before parsing so the next request can start even if this reply turns out to be
        // invalid.
        isConnectioning = false;
        JSONObject res = null;
        if (data != null && data.length() > 0) {

            String status = null;
            String errorCode = null;
            String message = null;
            try {
                res = new JSONObject(data);
                // getString throws when "desc" or "reset" is missing, so such a reply ends in
                // Fail(-1, "") even with status "0".
                message = res.getString("desc");
                status = res.getString("status");
                errorCode = res.getString("reset");
                // Only status "0" is success; any other status passes the whole reply text to
                // Fail.
                if (!LTSDKUtils.isEmpty(status) && "0".equals(status)) {
                    mCallback.Success(res.getJSONObject("data"));
                } else {
                    mCallback.Fail(-1, res.toString());
                }

            } catch (Exception e) {
                e.printStackTrace();
                mCallback.Fail(-1, "");
            }

        } else {
            if (mCallback != null) {
                mCallback.Fail(-1, "");
            }
        }
        return false;
    }

    private String getNoticetUrl() {
        String gscUrl = LTBaseDataCollector.getInstance().getNetInitData().getGscFrontUrl();
        if (LTSDKUtils.isEmpty(gscUrl)) {
            return "";
        }
        String subGscUrl = "";
        String tempInitUrl = "";
        if(gscUrl.startsWith("http://")){
            subGscUrl = gscUrl.substring("http://".length());
            int slash = subGscUrl.indexOf("/");// 无路径时整段即为主机
            tempInitUrl = "http://" + (slash >= 0 ? subGscUrl.substring(0, slash) : subGscUrl);
        }else if (gscUrl.startsWith("https://")){
            subGscUrl = gscUrl.substring("https://".length());
            int slash = subGscUrl.indexOf("/");// 无路径时整段即为主机
            tempInitUrl = "https://" + (slash >= 0 ? subGscUrl.substring(0, slash) : subGscUrl);
        }
        Logs.i("LTBaseSDKLog", "service tempInitUrl =" + tempInitUrl);
        // The result is never empty, even when tempInitUrl is, so the empty-URL check in
        // sendGetNotice catches only a missing GscFrontUrl.
        return tempInitUrl+"/api/sdk/notice/status.htm";
    }
}
