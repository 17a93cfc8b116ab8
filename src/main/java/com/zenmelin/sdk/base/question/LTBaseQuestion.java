/*
 * Fetches a questionnaire link from the server and either gives it to a caller's listener or opens
 * it on screen. openQuestion and getQuestion store the request parameters in fields, then
 * getQuestionUrl builds a JSON body from them and from the LTBaseDataCollector user and role data,
 * encrypts it, and sends it on an ActivityTask to a host taken from the GSC front URL.
 * ActivityTask.onPostExecute decrypts the reply, checks that status is "0" and that data.link is
 * present, then calls the listener or, when there is none, passes the link to openWebview. All
 * calls share the same fields, so a second call before the first reply arrives replaces the
 * listener that the first reply will use.
 */
package com.zenmelin.sdk.base.question;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.Listener.LTBaseQuestionnaireUrlListener;
import com.zenmelin.sdk.base.jswebview.LTSpecifyingWebView;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTLoading;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.http.LTHttpGoHttp;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the parameters of the latest request; ActivityTask reads mLTBaseQuestionnaireUrlListener
 * when the reply arrives, not when the request is sent.
 */
public class LTBaseQuestion {

    /**
     * 问卷id
     */
    private String questionID;

    /**
     * 角色等级
     */
    private String roleLv;
    /**
     * 角色vip等级
     */
    private String roleVipLv;

    /**
     * 自定义参数
     */
    private HashMap<String, String> map;

    /**
     * Null means the reply link is opened here through openWebview; non-null means the link goes
     * only to this listener and nothing is opened.
     */
    private LTBaseQuestionnaireUrlListener mLTBaseQuestionnaireUrlListener;

    /**
     * Builds and sends the request; every failure before sending is reported as
     * QuestionnaireUrlFail(-1, "") to the listener, if one is set.
     */
    private void getQuestionUrl() {
        //服务器地址
        String callbackUrl = getGSCQuestionUrl();
        JSONObject jStr = null;
        try {
            jStr = new JSONObject();

            jStr.put("questionId", questionID);

            jStr.put("pcode", LTBaseDataCollector.getInstance().getPcode());
            // 请求userID
            if (LTBaseDataCollector.getInstance().getUserInfo() != null) {
                jStr.put("userId", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getUserInfo().getUserID()));
            }

            // 角色信息
            if (LTBaseDataCollector.getInstance().getRoleInfo() != null) {
                jStr.put("serverId",
                        LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getRoleInfo().getServerid()));
                jStr.put("roleId", LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getRoleInfo().getRoleId()));
                jStr.put("roleName",
                        LTSDKUtils.getNotNull(LTBaseDataCollector.getInstance().getRoleInfo().getRoleName()));
                jStr.put("level", LTSDKUtils.getNotNull(roleLv));
                jStr.put("vipLevel", LTSDKUtils.getNotNull(roleVipLv));
            }
            // 自定义
            if (map != null) {
                JSONArray mapArray = new JSONArray();
                Iterator iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Object> entry = (Map.Entry) iterator.next();
                    JSONObject keyvalueJson = new JSONObject();
                    keyvalueJson.put("key", entry.getKey());
                    keyvalueJson.put("value", entry.getValue());
                    mapArray.put(keyvalueJson);
                }
                jStr.put("customParams", mapArray);
            }
            Logs.i("LTBaseSDKLog", "  callbackUrl:" + callbackUrl);
            Logs.i("LTBaseSDKLog", "  jStr:" + jStr);
            // The JSON text is passed through LTSDKUtils.EncryptToDESFromKey and sent as the
            // single form field secretStr; ActivityTask receives the URL as arg[0] and this body
            // as arg[1].
            String data = LTSDKUtils.EncryptToDESFromKey(jStr.toString());
            ActivityTask rTask = new ActivityTask();

            // The network call runs on the AsyncTask background thread, and its result reaches
            // onPostExecute on the UI thread.
            rTask.execute(callbackUrl, "secretStr=" + data);

            rTask = null;

        } catch (JSONException e) {
            e.printStackTrace();
            LTLoading.stop_Loading();
            if (mLTBaseQuestionnaireUrlListener != null) {
                mLTBaseQuestionnaireUrlListener.QuestionnaireUrlFail(-1, "");
            }
        }
    }

    /**
     * Shows a loading dialog on the collector's activity, then requests the link with no listener,
     * so a successful reply is opened by openWebview.
     */
    public void openQuestion(String QuestionId, String roleLv, String roleVipLv, HashMap<String, String> value){
        LTLoading.show_Loading(LTBaseDataCollector.getInstance().getmActivity(),
                LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_tip_loading"), false);
        this.questionID = QuestionId;
        this.roleLv = roleLv;
        this.roleVipLv = roleVipLv;
        this.map = value;
        // Clears any listener left by an earlier getQuestion call on this instance; otherwise the
        // reply would go to that stale listener and nothing would open.
        mLTBaseQuestionnaireUrlListener = null;
        getQuestionUrl();
    }

    /**
     * Shows no loading dialog and hands the link to the listener; onPostExecute still calls
     * stop_Loading on every path.
     */
    public void getQuestion(String QuestionId, String roleLv, String roleVipLv, HashMap<String, String> value, LTBaseQuestionnaireUrlListener listener) {
        this.questionID = QuestionId;
        this.roleLv = roleLv;
        this.roleVipLv = roleVipLv;
        this.map = value;
        this.mLTBaseQuestionnaireUrlListener = listener;
        getQuestionUrl();
    }

    /**
     * An empty link is only logged; opentype empty or "0" opens LTSpecifyingWebView, and any other
     * value sends an ACTION_VIEW intent for the URI to the system.
     */
    private void openWebview(String linkUrl, String opentype) {
        if (LTSDKUtils.isEmpty(linkUrl)) {
            Logs.fi("LTBaseSDKLog", " 获取到的问卷调查地址为null ");
            return;
        }

        if (LTSDKUtils.isEmpty(opentype) || "0".equals(opentype)) {
            // 打开webview
            LTSpecifyingWebView mSpecifyWebView = new LTSpecifyingWebView(LTBaseDataCollector.getInstance()
                    .getmActivity(), true);
            mSpecifyWebView.show_webview(linkUrl);
        } else {
            Uri uri = Uri.parse(linkUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            LTBaseDataCollector.getInstance().getmActivity().startActivity(intent);
        }
    }

    /**
     * Returns null on any exception during the request, which onPostExecute reports as a failure.
     */
    private class ActivityTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... arg) {
            try {
                LTHttpGoHttp http = new LTHttpGoHttp(LTBaseDataCollector.getInstance().getmActivity());
                return http.Get_HttpString(arg[0], arg[1], false, true,
                        LTBaseDataCollector.getInstance().getNetHeader(), 0);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // Stopping the dialog first dismisses it on every path, including later parse
                // errors.
                LTLoading.stop_Loading();
                Logs.i("LTBaseSDKLog", " onPostExecute result:" + result);
                if (null != result) {
                    String res = LTSDKUtils.DecryptByDESFromKey(result);
                    Logs.i("LTBaseSDKLog", "res=" + res);
                    JSONObject jStr = new JSONObject(res);
                    // status must be the string "0"; a numeric 0 in the JSON is an Integer, does
                    // not equal "0", and goes to the failure branch, while a missing status throws
                    // and is caught below.
                    if (null != jStr.get("status") && jStr.get("status").equals("0")) {
                        String linkUrl = null;
                        /**
                         * opentype为打开方式：0，sdk自定义打开，1，系统浏览器打开.
                         */
                        String opentype = "0";
                        // getJSONObject throws when data is missing or not an object, which lands
                        // in the catch and reports a failure.
                        JSONObject linkData = jStr.getJSONObject("data");
                        if (linkData != null && linkData.has("link")) {
                            linkUrl = linkData.getString("link");
                            if (linkData.has("opentype")) {
                                opentype = linkData.getString("opentype");
                            }
                            // With a listener, only the URL is delivered and the opentype read
                            // above is not used.
                            if (mLTBaseQuestionnaireUrlListener != null) {
                                mLTBaseQuestionnaireUrlListener.QuestionnaireUrlSuccess(linkUrl);
                            } else {
                                openWebview(linkUrl, opentype);
                            }
                        } else {
                            if (mLTBaseQuestionnaireUrlListener != null) {
                                mLTBaseQuestionnaireUrlListener.QuestionnaireUrlFail(-1, "");
                            }
                        }
                    } else {
                        Logs.fi("LTBaseSDKLog", " 获取问卷调查地址失败 ");
                        if (mLTBaseQuestionnaireUrlListener != null) {
                            mLTBaseQuestionnaireUrlListener.QuestionnaireUrlFail(-1, "");
                        }
                    }
                } else {
                    if (mLTBaseQuestionnaireUrlListener != null) {
                        mLTBaseQuestionnaireUrlListener.QuestionnaireUrlFail(-1, "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mLTBaseQuestionnaireUrlListener != null) {
                    mLTBaseQuestionnaireUrlListener.QuestionnaireUrlFail(-1, "");
                }
            }
        }
    }

    private String getGSCQuestionUrl() {
        String gscUrl = LTBaseDataCollector.getInstance().getNetInitData().getGscFrontUrl();
        // An empty front URL returns "" without the path appended.
        if (LTSDKUtils.isEmpty(gscUrl)) {
            return "";
        }
        String subGscUrl = "";
        String tempInitUrl = "";
        // 只保留协议和主机部分
        if (gscUrl.startsWith("http://")) {
            subGscUrl = gscUrl.substring("http://".length());
            int slashIndex = subGscUrl.indexOf("/");
            tempInitUrl = "http://" + (slashIndex < 0 ? subGscUrl : subGscUrl.substring(0, slashIndex));
        } else if (gscUrl.startsWith("https://")) {
            subGscUrl = gscUrl.substring("https://".length());
            int slashIndex = subGscUrl.indexOf("/");
            tempInitUrl = "https://" + (slashIndex < 0 ? subGscUrl : subGscUrl.substring(0, slashIndex));
        }
        Logs.i("LTBaseSDKLog", "service tempInitUrl =" + tempInitUrl);

        return tempInitUrl + "/api/sdk/question/link.htm";
    }

}
