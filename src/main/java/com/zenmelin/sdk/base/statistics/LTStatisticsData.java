/*
 * Builds the JSON packets that upload buffered statistics logs together with device, account and
 * role details, and holds the logging configuration supplied by the server. saveServerLogInfo or
 * initValidLogsInfo fill the static settings and the allowed-ID list that DetermineLegalLog and
 * DetermineSpecialLogs consult; these statics are shared by every instance. getStatisticsLogsInfo
 * loads stored records into the instance's send buffer and sets how many remain to be sent. Each
 * later createStatisticsRequestPacket call then takes one page of that buffer through getLogsInfo.
 * The buffer must therefore be loaded before packets are built, and the page index passed in must
 * follow the pages already taken.
 */
package com.zenmelin.sdk.base.statistics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Log;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.account.net.LTBaseAccountNetLoginQuick;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LTStatisticsData
{
    /**
     * Server version string sent as "version"; each successful server reply replaces it with its
     * "version" field.
     */
    private static String mVersion = "1.0";
    /**
     * Period sent as a string in each packet; stays at 300 until a server reply carries "period".
     */
    private static int mPeriod = 300;
    private static int mType = 0;
    /**
     * Number of logs per packet; getLogsInfo slices the buffer into pages of this size, so 20
     * buffered logs fit in one packet and 21 need two.
     */
    private static int mPageSize = 20;
    /**
     * Statistics server address, null until setStatisticsUrl receives a non-empty value; also sent
     * as the device's lauchServer url.
     */
    private static String mStatisticsUrl;
    /**
     * Extra attribute text sent as specAttr in every packet until cleanSpecialAttr resets it to
     * empty.
     */
    private static String mSpecialAttr = "";

    /**
     * Allowed log IDs shared by all instances: while null, DetermineLegalLog rejects every ID; an
     * empty list makes it accept every ID.
     */
    private static ArrayList<String> validLogsInfo;
    /**
     * Per-log settings from the server's logConfigs array, shared by all instances; null until a
     * reply contains that array.
     */
    private static LogConfigsInfo[] logConfigsInfo;

    /**
     * Refilled from the data collector by setAccountInfo and setRoleInfo at the start of every
     * packet build.
     */
    private LogAccountInfo mAccountInfo = new LogAccountInfo();
    private LogRoleInfo mRoleInfo = new LogRoleInfo();
    /**
     * Send buffer filled by getStatisticsLogsInfo; getLogsInfo reads pages from it by index.
     */
    private LogDataInfo[] mDataInfo = null;

    /**
     * Entries of mDataInfo not yet put into a packet; each getLogsInfo call lowers it by one page.
     */
    private int mSendingLogNumber;

    /**
     * One buffered log entry; logVal holds JSON object text, and an empty value is sent as {}.
     */
    class LogDataInfo
    {
        String logId = "";
        String logKey = "";
        String logVal = "";
    }

    class LogAccountInfo
    {
        String accountName = "";
        String userPhone = "";
        String userEmail = "";
        String ucenter = "";
        String uid = "";
        String uidv1 = "";
        String uidv2 = "";
    }

    class LogRoleInfo
    {
        String logicDeployNodeCode = "";
        String roleId = "";
        String roleName = "";
    }

    /* Default log data ID */
    private static final String [ ] DefaultValidLogID = {
        "0",
        "1",
        "2", "3", "4", "5", "6",
        "7", "8", "9", "10", "11",
        "12", "13", "14", "15", "16",

        "71", "91", "92",

        "110", "114", "115", "116", "117",

        "11001", "11002", "11003", "11004", "1001",
        "1002", "1003", "3001", "3002", "3003",

        "3004", "3005", "2001", "70001", "70002",
        "21000", "4001", "4002", "4003", "4004",

        "4005", "4006", "5001", "4010", "4008",
        "40081", "4012", "31", "32", "2002",

        "2003", "2004", "2005", "21", "2006",
        "2007", "2008", "5002", "5003", "5004",

        "5005", "5006", "5007", "5008", "5009",
        "5010", "5011", "5012", "5013", "2990",

        "2991", "6001" };

    /**
     * One logConfigs entry from the server; periodicity must be integer text for
     * DetermineSpecialLogs to parse it.
     */
    class LogConfigsInfo
    {
        String logId = "";
        String logKey = "";
        String periodicity = "";
    }

    public static String getServerVersion()
    {
        return mVersion;
    }

    public static void setServerVersion(String serverVersionId)
    {
        mVersion = serverVersionId;
    }

    public static int getLogPeriod()
    {
        return mPeriod;
    }

    public static void setLogPeriod(int logPeriod)
    {
        mPeriod = logPeriod;
    }

    public static int getLogType()
    {
        return mType;
    }

    public static void setLogType(int logType)
    {
        mType = logType;
    }

    public static Integer getPageSize()
    {
        return mPageSize;
    }

    public static void setPageSize(int pageSize)
    {
        mPageSize = pageSize;
    }

    public static String getStatisticsUrl()
    {
        return mStatisticsUrl;
    }

    /**
     * Null or empty addresses are ignored, so a reply with a blank url keeps the previous address.
     */
    public static void setStatisticsUrl(String statisticsUrl)
    {
        if(!LTSDKUtils.isEmpty(statisticsUrl))
        {
            mStatisticsUrl = statisticsUrl;
        }
    }

    public static String getSpecialAttr()
    {
        return mSpecialAttr;
    }

    public static void setSpecialAttr(String specialAttr)
    {
        mSpecialAttr = specialAttr;
    }

    public static void cleanSpecialAttr()
    {
        mSpecialAttr = "";
    }

    /**
     * Each field has its own try, so a getter that throws blanks only its own field; with no user
     * info all seven fields are blanked.
     */
    public void setAccountInfo()
    {
        if(LTBaseDataCollector.getInstance().getUserInfo() != null)
        {
            try
            {
                mAccountInfo.accountName = getPublicValue(LTBaseDataCollector.getInstance().getUserInfo().getUserName());
            }
            catch(Exception e)
            {
                mAccountInfo.accountName = "";
            }

            try
            {
                mAccountInfo.userPhone = getPublicValue(LTBaseDataCollector.getInstance().getUserInfo().getUserPhone());
            }
            catch(Exception e)
            {
                mAccountInfo.userPhone = "";
            }

            try
            {
                mAccountInfo.userEmail = getPublicValue(LTBaseDataCollector.getInstance().getUserInfo().getUserEmail());
            }
            catch(Exception e)
            {
                mAccountInfo.userEmail = "";
            }

            try
            {
                // ucenter comes from the network init data rather than the user info, so it is
                // blanked whenever that data is missing or throws.
                mAccountInfo.ucenter = getPublicValue(LTBaseDataCollector.getInstance().getNetInitData().getUserCentreUrl());
            }
            catch(Exception e)
            {
                mAccountInfo.ucenter = "";
            }

            try
            {
                mAccountInfo.uid = getPublicValue(LTBaseDataCollector.getInstance().getUserInfo().getUserID());
            }
            catch(Exception e)
            {
                mAccountInfo.uid = "";
            }

            try
            {
                mAccountInfo.uidv1 = getPublicValue(LTBaseDataCollector.getInstance().getUserInfo().getUserID_V1());
            }
            catch(Exception e)
            {
                mAccountInfo.uidv1 = "";
            }

            try
            {
                mAccountInfo.uidv2 = getPublicValue(LTBaseDataCollector.getInstance().getUserInfo().getUserID_V2());
            }
            catch(Exception e)
            {
                mAccountInfo.uidv2 = "";
            }
        }
        else
        {
            mAccountInfo.accountName = "";
            mAccountInfo.userPhone = "";
            mAccountInfo.userEmail = "";
            mAccountInfo.ucenter = "";
            mAccountInfo.uid = "";
            mAccountInfo.uidv1 = "";
            mAccountInfo.uidv2 = "";
        }
    }

    /**
     * Copies game server ID, role ID and role name with the same per-field fallback to an empty
     * string; with no role info all three are blanked.
     */
    public void setRoleInfo()
    {
        if(LTBaseDataCollector.getInstance().getRoleInfo() != null)
        {
            try
            {
                mRoleInfo.logicDeployNodeCode = getPublicValue(LTBaseDataCollector.getInstance().getRoleInfo().getGameServerId());
            }
            catch(Exception e)
            {
                mRoleInfo.logicDeployNodeCode = "";
            }

            try
            {
                mRoleInfo.roleId = getPublicValue(LTBaseDataCollector.getInstance().getRoleInfo().getRoleId());
            }
            catch(Exception e)
            {
                mRoleInfo.roleId = "";
            }

            try
            {
                mRoleInfo.roleName = getPublicValue(LTBaseDataCollector.getInstance().getRoleInfo().getRoleName());
            }
            catch(Exception e)
            {
                mRoleInfo.roleName = "";
            }
        }
        else
        {
            mRoleInfo.logicDeployNodeCode = "";
            mRoleInfo.roleId = "";
            mRoleInfo.roleName = "";
        }
    }

    public int getSendingLogNumber()
    {
        return mSendingLogNumber;
    }

    /**
     * Resets the allowed list to the built-in default IDs, discarding any list an earlier server
     * reply stored.
     */
    public void initValidLogsInfo()
    {
        Logs.i("LTStatisticsLog", " initValidLogsInfo");
        int validLogLen = DefaultValidLogID.length;

        validLogsInfo = null;
        validLogsInfo = new ArrayList<String>();
        for(int i = 0 ; i < validLogLen ; i ++)
        {
            validLogsInfo.add(DefaultValidLogID[i]);
        }
    }

    /**
     * Returns false without changing anything for a reply that has errorCode and no validLogs.
     * pagesize, url and version are required: a missing one throws, is caught and yields false,
     * but settings applied before the throw stay in effect. period and type are optional, and
     * validLogs and logConfigs replace their stored lists only when present, so an empty validLogs
     * array lets every log ID pass.
     */
    public boolean saveServerLogInfo(String resInfo)
    {
        boolean res = true;
        try
        {
            Logs.i("LTStatisticsLog", " resInfo = " + resInfo);
            JSONObject jObject = new JSONObject(resInfo);
            if(!jObject.has("validLogs") && jObject.has("errorCode"))
            {
                return false;
            }
            setPageSize(jObject.getInt("pagesize"));

            if(jObject.has("period"))
            {
                setLogPeriod(jObject.getInt("period"));
            }

            if(jObject.has("type"))
            {
                setLogType(jObject.getInt("type"));
            }

            setStatisticsUrl(jObject.getString("url"));
            setServerVersion(jObject.getString("version"));
            JSONArray jValidLogs = jObject.optJSONArray("validLogs");
            if(jValidLogs != null)
            {
                int validLogLen = jValidLogs.length();

                validLogsInfo = null;
                validLogsInfo = new ArrayList<String>();
                for(int i = 0 ; i < validLogLen ; i ++)
                {
                    validLogsInfo.add(jValidLogs.getString(i));
                }
            }

            JSONArray jLogConfigs = jObject.optJSONArray("logConfigs");
            if(jLogConfigs != null)
            {
                int logConfigsLen = jLogConfigs.length();
                // The new array replaces the old one before it is filled; a malformed entry
                // throws, the method returns false and the remaining slots stay null.
                logConfigsInfo = new LogConfigsInfo[logConfigsLen];
                for(int i = 0 ; i < logConfigsLen ; i ++)
                {
                    JSONObject jLogConfigsObject = jLogConfigs.optJSONObject(i);
                    logConfigsInfo[i] = new LogConfigsInfo();
                    logConfigsInfo[i].logId = jLogConfigsObject.getString("logId");
                    logConfigsInfo[i].logKey = jLogConfigsObject.getString("logKey");
                    logConfigsInfo[i].periodicity = jLogConfigsObject.getString("periodicity");
                }
            }
        }
        catch(Exception e)
        {
            Logs.e("LTStatisticsLog", "Exception e = " + e);
            res = false;
        }

        return res;
    }

    /*
     * The statistics of the package specific data to a JSON format, and then converted to a String type, the final result is returned to the statistical data packet */
    public String createStatisticsRequestPacket(int count, Context context)
    {
        // Account and role data are re-read on every call. Each call takes the next page of the
        // buffer, so count must equal the number of pages already built from the current buffer.
        // If a JSONException occurs, the fields put before it are still returned.
        String resPacket = null;

        setAccountInfo();
        setRoleInfo();
        JSONObject jStatisticsData = new JSONObject();
        JSONObject jAccountObject = null;
        JSONObject jRoleObject = null;

        try
        {
            jAccountObject = new JSONObject();
            jRoleObject = new JSONObject();

            jStatisticsData.put("device", getDeviceObject(context));

            jAccountObject.put("accountName", mAccountInfo.accountName);
            jAccountObject.put("userPhone", mAccountInfo.userPhone);
            jAccountObject.put("userEmail", mAccountInfo.userEmail);
            JSONObject jUcenter = new JSONObject();
            jUcenter.put("url", mAccountInfo.ucenter);
            jAccountObject.put("ucenter", jUcenter);
            jAccountObject.put("uid", mAccountInfo.uid);
            jAccountObject.put("useridV1", mAccountInfo.uidv1);
            jAccountObject.put("useridV2", mAccountInfo.uidv2);
            jStatisticsData.put("account", jAccountObject);

            jRoleObject.put("logicDeployNodeCode", mRoleInfo.logicDeployNodeCode);
            jRoleObject.put("roleId", mRoleInfo.roleId);
            jRoleObject.put("roleName", mRoleInfo.roleName);
            jStatisticsData.put("role", jRoleObject);

            jStatisticsData.put("specAttr", getSpecialAttr());
            // Consumes one page: with 45 buffered entries and pagesize 20, counts 0, 1 and 2 put
            // 20, 20 and 5 logs and leave the sending count at 25, 5 and 0.
            jStatisticsData.put("logs", getLogsInfo(count));
            jStatisticsData.put("pagesize", getPageSize());
            // period and type go out as strings, while pagesize goes out as a number.
            jStatisticsData.put("period", String.valueOf(getLogPeriod()));
            jStatisticsData.put("time", LTSDKUtils.getTimeDate());
            jStatisticsData.put("timestamp", LTSDKUtils.getTimeInMillis());
            jStatisticsData.put("type", String.valueOf(getLogType()));
            jStatisticsData.put("version", getServerVersion());

            // With collected phone info, the stored APK sign key and the APK file MD5 are sent
            // base64-encoded; without it, the sign key is computed from the installed package
            // signature and apkMd5 is sent empty.
            if(LTBaseDataCollector.getInstance().getMapPhoneInfo() != null)
            {
                jStatisticsData.put("signKey", LTSDKUtils.base64encode((String) LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_apksignkey")));
                jStatisticsData.put("apkMd5", LTSDKUtils.base64encode(LTBaseDataCollector.getInstance().getApkFileMd5()));
            }
            else
            {
                jStatisticsData.put("signKey", LTSDKUtils.base64encode(getSign(context)));
                jStatisticsData.put("apkMd5", "");
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            Log.e("LTBaseSDKLog", "JSONException e = " + e);
        }
        resPacket = jStatisticsData.toString();

        return resPacket;
    }

    /**
     * Loads the stored logs matching infoFlag into the sending buffer and returns their record IDs.
     * For log IDs 1 and 114 the given entry is put first in the buffer.
     * @param logID log ID
     * @param logKey log key
     * @param logVal log value
     * @param infoFlag flag of the stored logs to query
     * @param context context used for the database query
     * @return the record IDs of the stored logs, or null if there are none
     */
    public String[] getStatisticsLogsInfo(int logID, String logKey, String logVal, String infoFlag, Context context)
    {
        // Each stored row holds the record ID, log ID, key and value in columns 0 to 3. Only
        // column 0 goes into the returned array, while columns 1 to 3 fill mDataInfo.
        String[] retInfo = null;
        String[][] statisticsInfo = null;
        int logId = logID;

        // Without a context, the collector's activity is used for the database query.
        if(context != null)
        {
            statisticsInfo = LTStatisticsDBOption.queryStatisticsInfo(context, infoFlag);
        }
        else
        {
            statisticsInfo = LTStatisticsDBOption.queryStatisticsInfo(LTBaseDataCollector.getInstance().getmActivity(), infoFlag);
        }

        Logs.i("LTStatisticsLog", "getStatisticsLogsInfo logId = " + logId);
        // When no rows are stored and the log ID is neither 1 nor 114, mDataInfo and
        // mSendingLogNumber keep their earlier values.
        if((statisticsInfo != null) || (logId == 1) || (logId == 114))
        {
            int dataNum = 0;
            if(statisticsInfo != null)
            {
                dataNum = statisticsInfo.length;
                if(dataNum > 0)
                {
                    retInfo = new String[dataNum];
                    for(int i = 0 ; i < dataNum ; i ++)
                    {
                        retInfo[i] = statisticsInfo[i][0];
                    }
                }
            }

            // Log IDs 1 and 114 add the given entry to the stored rows, so 3 stored rows give a
            // buffer of 4 with the given entry first.
            if((logId == 1) || (logId == 114))
            {
                dataNum = dataNum + 1;
            }

            mDataInfo = new LogDataInfo[dataNum];

            // Log ID 0 moves the last stored row to the front, so rows r0, r1, r2 become r2, r0,
            // r1. For IDs 1 and 114 the loop copies every stored row after the given entry,
            // because dataNum already counts that entry.
            if((logId == 0) || (logId == 1) || (logId == 114))
            {
                int i = 0;
                mDataInfo[i] = new LogDataInfo();

                if(logId == 0)
                {
                    mDataInfo[i].logId = statisticsInfo[dataNum-1][1];
                    mDataInfo[i].logKey = statisticsInfo[dataNum-1][2];
                    mDataInfo[i].logVal = statisticsInfo[dataNum-1][3];
                }
                else if((logId == 1) || (logId == 114))
                {
                    mDataInfo[i].logId = ""+logID;
                    mDataInfo[i].logKey = logKey;
                    mDataInfo[i].logVal = logVal;
                }
                i++;

                for(int j=0; j<dataNum-1; j++)
                {
                    mDataInfo[i] = new LogDataInfo();

                    mDataInfo[i].logId = statisticsInfo[j][1];
                    mDataInfo[i].logKey = statisticsInfo[j][2];
                    mDataInfo[i].logVal = statisticsInfo[j][3];
                    i++;
                }
            }
            else
            {
                // Any other log ID copies the stored rows in query order.
                for(int i=0; i<dataNum; i++)
                {
                    mDataInfo[i] = new LogDataInfo();

                    mDataInfo[i].logId = statisticsInfo[i][1];
                    mDataInfo[i].logKey = statisticsInfo[i][2];
                    mDataInfo[i].logVal = statisticsInfo[i][3];
                }
            }

            // The whole buffer is marked as still to send, and getLogsInfo counts it down page by
            // page.
            mSendingLogNumber = dataNum;
        }

        return retInfo;
    }

    /**
     * Compares by exact string match: with no list every ID is rejected, with an empty list every
     * ID is accepted, and otherwise only listed IDs pass.
     */
    public boolean DetermineLegalLog(String logId)
    {
        boolean logFlag = false;
        if(validLogsInfo != null)
        {
            int logLen = validLogsInfo.size();
            Logs.i("LTStatisticsLog", " validLogsInfo : " + validLogsInfo);
            if(logLen == 0)
            {
                logFlag = true;
                return logFlag;
            }
            for(int i = 0 ; i < logLen ; i ++)
            {
                if(logId.equals(validLogsInfo.get(i)))
                {
                    logFlag = true;
                    break;
                }
            }
        }
        return logFlag;
    }

    /**
     * Returns the periodicity of the first logConfigs entry whose logId matches, or 0 when nothing
     * matches or no config is stored; a periodicity that is not integer text throws
     * NumberFormatException to the caller.
     */
    public int DetermineSpecialLogs(String logId)
    {
        int logType = 0;
        if(logConfigsInfo != null)
        {
            int logLen = logConfigsInfo.length;
            for(int i = 0 ; i < logLen ; i ++)
            {
                if(logId.equals(logConfigsInfo[i].logId))
                {
                    logType = Integer.valueOf(logConfigsInfo[i].periodicity);
                    break;
                }
            }
        }
        return logType;
    }

    /**
     * Information about the device collection, the implementation of a device information
     * @param context
     * @return
     */
    private JSONObject getDeviceObject(Context context)
    {
        // A failing device ID lookup leaves the ID empty instead of aborting the block; idfa,
        // imei, mac and openuuid are sent as empty strings.
        JSONObject jDeviceObject = new JSONObject();
        try
        {
            JSONObject jSdkInfo = new JSONObject();
            String deviceId = "";
            try
            {
                deviceId = LTBaseAccountNetLoginQuick.GetUserRandomDeviceId(context);
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            jDeviceObject.put("deviceUniqueId", LTSDKUtils.getHeaderValue(deviceId));
            jDeviceObject.put("logDeviceId", LTSDKUtils.getLogDeviceId(context));
            jDeviceObject.put("idfa", "");
            jDeviceObject.put("imei", "");
            JSONObject jlauchserver = new JSONObject();
            jlauchserver.put("url" ,mStatisticsUrl);
            jDeviceObject.put("lauchServer", jlauchserver);
            jDeviceObject.put("mac", "");
            jDeviceObject.put("openuuid", "");
            // Needs the collector's local init data; platform and locale are its device group ID
            // and locale ID.
            jSdkInfo.put("platform" ,LTBaseDataCollector.getInstance().getLocalInitData().getDeviceGroupId());
            jSdkInfo.put("locale" ,LTBaseDataCollector.getInstance().getLocalInitData().getLocaleId());

            jDeviceObject.put("sdkInfo", jSdkInfo);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            Logs.e("LTStatisticsLog", "JSONException e = " + e);
        }
        return jDeviceObject;
    }

    /**
     * Builds one page of the buffered logs and reduces the count of logs still to send.
     * @param count page index
     * @return the logs of the page
     */
    private JSONArray getLogsInfo(int count)
    {
        // The page covers indices count*pageSize up to count*pageSize plus the page length, so
        // count selects which slice of mDataInfo is sent.
        JSONArray jLogsArray = new JSONArray();
        if(null != mDataInfo)
        {
            int dataNum = mDataInfo.length;
            if(dataNum > 0)
            {
                // The page length is the remaining count capped at pageSize, not the buffer
                // length. A remaining count exactly equal to pageSize takes the else branch and
                // also ends at 0.
                dataNum = mSendingLogNumber;
                int pageSize = getPageSize();
                if(dataNum < pageSize)
                {
                    mSendingLogNumber = 0;
                }
                else
                {
                    dataNum = pageSize;
                    mSendingLogNumber = (mSendingLogNumber) - (pageSize);
                }

                Logs.i("LTStatisticsLog", "getLogsInfo count=" + count + " pageSize=" + pageSize + "  dataNum = "+dataNum);

                for(int i = count*pageSize ; i < (dataNum+count*pageSize) ; i ++)
                {
                    JSONObject newDataJson = createSubUpdateData(mDataInfo[i].logId, mDataInfo[i].logKey, mDataInfo[i].logVal);
                    jLogsArray.put(newDataJson);
                }
            }
        }

        return jLogsArray;
    }

    /**
     * Wraps one entry as id, key and val, with val parsed as a JSON object and an empty value sent
     * as {}. A value that is not JSON object text is caught, leaving only id and key in the entry.
     */
    private JSONObject createSubUpdateData(String infoID, String infoKey, String infoVal)
    {
        JSONObject newDataJson = new JSONObject();
        try
        {
            newDataJson.put("id", infoID);
            newDataJson.put("key", infoKey);
            if(!LTSDKUtils.isEmpty(infoVal))
            {
                JSONObject infoValJson = new JSONObject(infoVal);
                newDataJson.put("val", infoValJson);
            }
            else
            {
                JSONObject infoValJson = new JSONObject();
                newDataJson.put("val", infoValJson);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            Logs.e("LTStatisticsLog", "JSONException e = " + e);
        }

        return newDataJson;
    }

    /**
     * Maps null and empty strings to an empty string, so the account and role fields are always
     * strings.
     */
    private String getPublicValue(String value)
    {
        if(value != null && !TextUtils.isEmpty(value))
        {
            return value;
        }
        else
        {
            return "";
        }
    }

    /**
     * Returns the lowercase hex MD5 of the first signing certificate, 32 characters long, or an
     * empty string if any step throws.
     */
    private String getSign(Context context)
    {
        String sign = "";
        try
        {
            PackageInfo packageInfo = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

            Signature[] signatures = packageInfo.signatures;

            Signature signature = signatures[0];

            MessageDigest md5 = MessageDigest.getInstance("MD5");

            md5.update(signature.toByteArray());

            byte[] digest = md5.digest();

            sign = toHex(digest);

        }
        catch (Exception e)
        {
        }
        return sign;
    }

    /**
     * Formats each byte as two hex digits; %02x treats a negative byte as unsigned, so -1 becomes
     * ff and 10 becomes 0a.
     */
    private String toHex(byte[] resultByte)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < resultByte.length; i++)
        {
            sb.append(String.format("%02x", resultByte[i]));
        }
        return sb.toString();
    }

    /**
     * Returns a new random UUID in its 36-character hyphenated text form, grouped 8-4-4-4-12.
     */
    public static String getUUID()
    {
        String uuid = UUID.randomUUID().toString();
        return uuid;
    }
}
