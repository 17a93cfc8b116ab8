/*
 * Holds the update decision sent by the server and builds it from a JSON reply. praseToUpdateInfo
 * copies the fields, then compares the new version name with the one stored by
 * UpdateManager.getNotToastVersion and downgrades a non-forced update for that same version to no
 * update, so it is prompted only once. Callers read the result through the getters.
 */
package com.zenmelin.sdk.base.bean;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.update.UpdateManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LTGameUpdateInfo {

    public final static int LT_UpdateInfo_TYPE_Force  = 1;   //强制更新
    public final static int LT_UpdateInfo_TYPE_NotMandatory  = 2; //不强制更新  提示
    public final static int LT_UpdateInfo_TYPE_Not  = 3; //不更新
    /**
     * Defaults to no update, so a parse that fails before code is read leaves an object that asks
     * for nothing.
     */
    private int updateType = LT_UpdateInfo_TYPE_Not;             //更新类型
    private String updateUrl;                         //下载地址
    private String htmlData;                          //更新文本的数据
    private String newVersionName;                    //最新版本名
    /**
     * Kept as a string and may be empty, since it is read with optString.
     */
    private String newVersionCode;                    //最新版本号
    private String fileSize;                          //apk文件的大小

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getHtmlData() {
        return htmlData;
    }

    public void setHtmlData(String htmlData) {
        this.htmlData = htmlData;
    }

    public String getNewVersionName() {
        return newVersionName;
    }

    public void setNewVersionName(String newVersionName) {
        this.newVersionName = newVersionName;
    }

    public String getNewVersionCode() {
        return newVersionCode;
    }

    public void setNewVersionCode(String newVersionCode) {
        this.newVersionCode = newVersionCode;
    }

    public String getFileSize() { return fileSize; }

    public void setFileSize(String fileSize) { this.fileSize = fileSize; }

    /**
     * Fields are set in order, and a JSONException or NumberFormatException stops the rest while
     * keeping earlier values; the object is returned either way and is never null.
     */
    public static LTGameUpdateInfo praseToUpdateInfo(JSONObject jObject){
        LTGameUpdateInfo updateInfo = new LTGameUpdateInfo();
        try {
            // getString throws when code is missing and Integer.parseInt throws on text such as
            // "1.0"; in both cases updateType stays 3.
            updateInfo.setUpdateType( Integer.parseInt(jObject.getString("code")));
            updateInfo.setUpdateUrl( jObject.getString("url"));
            updateInfo.setFileSize(jObject.getString("fileSize"));
            updateInfo.setHtmlData( jObject.getString("description"));
            updateInfo.setNewVersionName( jObject.getString("version"));
            // optString yields an empty string instead of throwing when versionCode is absent.
            updateInfo.setNewVersionCode(jObject.optString("versionCode"));
            String lastNotToastVersion = UpdateManager.getNotToastVersion(LTBaseDataCollector.getInstance().getmActivity());
            // Example: code "2", version "1.2" and stored "1.2" reach the else branch and become
            // 3; stored "1.1" or null keeps 2; code "1" keeps 1 whatever is stored.
            if ((lastNotToastVersion == null || !lastNotToastVersion.equals(updateInfo.getNewVersionName())) || updateInfo.getUpdateType() == LTGameUpdateInfo.LT_UpdateInfo_TYPE_Force) {

            } else {  //非强制更新的版本 只提示一次
                updateInfo.setUpdateType(LTGameUpdateInfo.LT_UpdateInfo_TYPE_Not);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return updateInfo;
    }
}
