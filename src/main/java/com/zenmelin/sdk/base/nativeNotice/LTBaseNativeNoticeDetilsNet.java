/*
 * Fetches one activity's notice data for LTBaseNativeNoticeDetiles. The constructor derives the
 * endpoint from the front url held by LTBaseDataCollector. sendGetNotice packs the ids into JSON
 * and passes it to startTask. The overridden call sends that JSON DES-encrypted in a GET and
 * decrypts the reply, and the overridden Response parses the reply and reports through the
 * callback. isConnectioning stops a second request from starting while one is pending.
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

public class LTBaseNativeNoticeDetilsNet  extends LTNetBase {

    private Context mContext;
    private LTBaseNativeNoticeNet_Net_callback mCallback;
    /**
     * Set just before startTask and cleared at the start of Response; while it is true,
     * sendGetNotice returns without any callback, so an overlapping request is dropped.
     */
    private boolean isConnectioning =  false;
    private String NoticeUrl;
    protected LTBaseNativeNoticeDetilsNet(Context context,LTBaseNativeNoticeNet_Net_callback callback) {
        super(context);
        this.mContext = context;
        this.mCallback = callback;
        // Computed once at construction, so a front url that changes afterwards is not picked up
        // by this instance.
        NoticeUrl = getNoticetUrl();
    }

    public void sendGetNotice(String activityId,String serverId,String roleId,String roleLevel,String roleVipLevel){
        if(isConnectioning){
            return;
        }
        // With no endpoint, no request is made and failure is reported at once with -1.
        if(LTSDKUtils.isEmpty(NoticeUrl)){
            mCallback.Fail(-1);
            return;
        }
        JSONObject jsonstr = new JSONObject();
        try {
            jsonstr.put("activityId", activityId);
            jsonstr.put("serverId", serverId);
            jsonstr.put("roleId", roleId);
            jsonstr.put("roleLevel", roleLevel);
            jsonstr.put("roleVipLevel", roleVipLevel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set only after the early returns, so a failed url check does not block later requests.
        isConnectioning = true;
        startTask (NoticeUrl,jsonstr.toString());
    }
    @Override
    protected String call(String data) {
        String res = null;
        LTHttpGoHttp go_http = null;
        try {
            go_http = new LTHttpGoHttp(mContext);
            Logs.i("LTBaseSDKLog", "GetData DecryptByDESFromStringKey  data = "+data);
            String dataEn = LTSDKUtils.EncryptToDESFromKey(data);
            Logs.i("LTBaseSDKLog", "GetData DecryptByDESFromStringKey  dataEn = "+dataEn);
            // The encrypted JSON travels as the secretStr query value; a null reply leaves res
            // null, which Response reports as Fail(-1).
            String res_tem  = go_http.Get_HttpString(Url,"secretStr="+dataEn,false,true,LTBaseDataCollector.getInstance().getNetHeader(), 0);
            if(res_tem != null){
                res = LTSDKUtils.DecryptByDESFromKey(res_tem);
            }
            Logs.i("LTBaseSDKLog", "GetData DecryptByDESFromStringKey  res = "+res);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    protected boolean Response(String sdata) {
        isConnectioning = false;
        JSONObject res = null;
        if(sdata != null && sdata.length() > 0){
            String status = null;
            String errorCode = null;
            String message = null;
            try {
                res =  new JSONObject(sdata);
                message = res.getString("desc");
                status = res.getString("status");
                errorCode =  res.getString("reset");
                // Only the string "0" counts as success; an empty or any other status falls
                // through to Fail(-1), as does a missing desc, status or reset key, because
                // getString throws.
                if(LTSDKUtils.isEmpty(status)){
                }else if("0".equals(status)){
                    mCallback.Success(res.getJSONObject("data"));
                    // Returns right after Success, so Fail is not also called for the same reply.
                    return false;
                }
                mCallback.Fail(-1);
            } catch (Exception e) {
                e.printStackTrace();
                mCallback.Fail(-1);
            }
        }else{
            if(mCallback != null){
                mCallback.Fail(-1);
            }
        }
        return false;
    }
    private  String getNoticetUrl(){
        String gscUrl = LTBaseDataCollector.getInstance().getNetInitData().getGscFrontUrl();
        if (LTSDKUtils.isEmpty(gscUrl)) {
            return "";
        }

        String subGscUrl = "";
        String tempInitUrl = "";
        if (gscUrl.startsWith("http://")) {
            subGscUrl = gscUrl.substring("http://".length());
            tempInitUrl = "http://"
                    + subGscUrl
                    .substring(0, hostEnd(subGscUrl));
        } else if (gscUrl.startsWith("https://")) {
            subGscUrl = gscUrl.substring("https://".length());
            tempInitUrl = "https://"
                    + subGscUrl
                    .substring(0, hostEnd(subGscUrl));
        }
        Logs.i("LTBaseSDKLog", "service tempInitUrl ="+tempInitUrl);
        return tempInitUrl+"/api/sdk/inner/activity/get.htm";
    }
    // End of the host part; the whole string when the url has no path
    private int hostEnd(String subGscUrl){
        int slash = subGscUrl.indexOf("/");
        return slash < 0 ? subGscUrl.length() : slash;
    }
    /**
     * Success receives the reply's data object, while every Fail call made by this class passes
     * -1.
     */
    public interface  LTBaseNativeNoticeNet_Net_callback{
        public void Fail(int code);
        public void Success(JSONObject jStr);
    }
}
