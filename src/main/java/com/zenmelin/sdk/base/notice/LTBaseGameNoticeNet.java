/*
 * Requests the notice list from a server taken from the init data's GSC front URL. The constructor
 * computes the URL once. sendGetNotice wraps the notice type in JSON and hands it to startTask
 * from LTNetBase, whose overrides here are call for the HTTP exchange and Response for parsing the
 * reply. call encrypts the query and decrypts the reply, so Response parses plaintext and ends in
 * a single Success or Fail on the callback.
 */
package com.zenmelin.sdk.base.notice;

import android.content.Context;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.net.LTNetBase;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.http.LTHttpGoHttp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LTBaseGameNoticeNet extends LTNetBase {
    private GameNoticeNet_Net_callback mCallback;
    private Context mContext;
    private String NoticeUrl;
    
    public interface GameNoticeNet_Net_callback {
        public void Success(JSONArray pRes_GameNotice);
        public void Fail(int i);
    }

    /**
     * NoticeUrl is fixed at construction, so init data that changes later is not seen by this
     * instance.
     */
    protected LTBaseGameNoticeNet(Context pContext, GameNoticeNet_Net_callback pcallback) {
        super(pContext);
        mContext = pContext;
        mCallback = pcallback;
        NoticeUrl = getNoticetUrl();
    }

	/**
	 * An empty URL fails with -1 at once and sends nothing; otherwise the body looks like
	 * {"noticeType":"login"}.
	 */
	public void sendGetNotice(String pNoticeType) {
		if(LTSDKUtils.isEmpty(NoticeUrl)) {
			mCallback.Fail(-1);
			return;
  	      }
          JSONObject jsonstr = new JSONObject();
          try {
			jsonstr.put("noticeType", pNoticeType);
		  } catch (JSONException e) {
			e.printStackTrace();
		  }
          startTask(NoticeUrl, jsonstr.toString());
    } 
	
	/**
	 * Null or empty data, unparsable JSON, a missing key or a status other than "0" all give
	 * Fail(-1). Only status "0" with a "data" array gives Success. The method returns false on
	 * every path.
	 */
	@Override
    protected boolean Response(String pData) {
        JSONObject res = null;
        if (pData == null || pData.length() <= 0) {
            if (null != mCallback) {
                mCallback.Fail(-1);
            }
            return false;
        }
        String status = null;
        String errorCode = null;
        String message = null;
        try {
            res = new JSONObject(pData);
            // getString throws when a key is absent, so a reply lacking desc, status or reset
            // lands in the catch and fails even when status is "0".
            message = res.getString("desc");
            status = res.getString("status");
            errorCode = res.getString("reset");	
            if (LTSDKUtils.isEmpty(status) || !"0".equals(status)) {
                mCallback.Fail(-1);
                return false;
            }
            mCallback.Success(res.getJSONArray("data"));
        } catch (Exception e) {
            e.printStackTrace();
            mCallback.Fail(-1);
            return false;
        }
        return false;
    }

	 @Override
	 protected String call(String pData) {
	        String res = null;
	        LTHttpGoHttp go_http = null;
	        try {
	            go_http = new LTHttpGoHttp(mContext); 
	            Logs.i("LTBaseSDKLog", "GetData DecryptByDESFromStringKey  data = " + pData);
	            String dataEn = LTSDKUtils.EncryptToDESFromKey(pData);
	            Logs.i("LTBaseSDKLog", "GetData DecryptByDESFromStringKey  dataEn = " + dataEn);
	            String res_tem = go_http.Get_HttpString(Url, "secretStr=" + dataEn,
	                    false, true, LTBaseDataCollector.getInstance().getNetHeader(), 0);
	            if (res_tem != null) {
					res = LTSDKUtils.DecryptByDESFromKey(res_tem);
	            }
	            Logs.i("LTBaseSDKLog", "GetData DecryptByDESFromStringKey  res = " + res);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return res;
     }
	 
	 private String getNoticetUrl() {
		    String gscUrl =  LTBaseDataCollector.getInstance().getNetInitData().getGscFrontUrl();
		    if(LTSDKUtils.isEmpty(gscUrl)) {
		    	return "";
		    }
			String subGscUrl = "";
			String tempInitUrl="";
		    if (gscUrl.startsWith("http://")) {
					subGscUrl = gscUrl.substring("http://".length());
					tempInitUrl = "http://" + subGscUrl.substring(0, subGscUrl.indexOf("/"));
			} else if (gscUrl.startsWith("https://")) {
					subGscUrl = gscUrl.substring("https://".length());
					tempInitUrl = "https://" + subGscUrl.substring(0, subGscUrl.indexOf("/"));
			}
		    Logs.i("LTBaseSDKLog", "service tempInitUrl ="+tempInitUrl);
		    return tempInitUrl + "/api/sdk/notice/list.htm";
		}
}
