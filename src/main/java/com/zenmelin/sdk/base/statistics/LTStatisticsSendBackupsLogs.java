/*
 * Sends statistics log entries to a collector host as HTTP GET query strings and keeps failed
 * entries in a local SQLite table for later resending. The constructor derives the scheme-and-host
 * part of the configured statistics URL. SendLog builds a JSON payload from user and role data on
 * a background thread and tags it with a CRC32 id. When no response comes back or its code is not
 * 200, SendLog stores the logid and payload through SaveLOG. ReSendLogs later reads every stored
 * row, sends it the same way, and deletes the rows the server accepts.
 */
package com.zenmelin.sdk.base.statistics;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.http.LTHttpGoHttp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.zip.CRC32;

import org.json.JSONException;
import org.json.JSONObject;

public class LTStatisticsSendBackupsLogs {
	private static final String path = "/logmonitor/sdk/stat/ac";;
	private Context mContext;
	private String mHost;
	
	/**
	 * Appended to the payload before the checksum in getId, so changing it changes every id sent.
	 */
	private static final String CRC32_TAG = "IT is a good day to play.";
	
	@SuppressLint("DefaultLocale") public LTStatisticsSendBackupsLogs(Context context) {
		mContext = context;
		
		String log_collector_url = LTBaseDataCollector.getInstance().getNetInitData().getStatisticsUrl();
		if (log_collector_url != null) {
            String tmp_sub = "";
            int tmp_tag = 0;
			if (log_collector_url.toLowerCase().startsWith("http://")) {
                tmp_sub = log_collector_url.substring("http://".length());
                tmp_tag = tmp_sub.indexOf("/");
                if (tmp_tag <= 0) {
                	tmp_tag = tmp_sub.length();
                }
                mHost = "http://" + tmp_sub.substring(0, tmp_tag);
			} else if (log_collector_url.toLowerCase().startsWith("https://")) {
                tmp_sub = log_collector_url.substring("https://".length());
                tmp_tag = tmp_sub.indexOf("/");
                if (tmp_tag <= 0) {
                	tmp_tag = tmp_sub.length();
                }
                mHost = "https://" + tmp_sub.substring(0, tmp_tag);
			}
		}
	}
	
	public void SendLog(final String mlogid, final String logValue){
		// A switch value of "0" drops the entry entirely, so nothing is saved for a later resend
		// either.
		if ("0".equals(LTBaseDataCollector.getInstance().getNetInitData().getLogSwitch())) {
			Logs.i("LTStatisticsLog", "sendlog return");
			return;
		}
		// Each call starts its own thread, so concurrent sends run in no set order.
		new Thread(new Runnable() {

			@Override
			public void run() {
				String url = mHost + path;
				Logs.i("LTStatisticsLog", "url = " + url);
				String depart = "androidDebug";
				String logid = mlogid;
				String serviceId = LTBaseDataCollector.getInstance().getLocalInitData().getServiceId();

				JSONObject j = new JSONObject();
				try {

					String appname = "";
					// If the app name cannot be read, the entry is still sent with an empty
					// appName.
					try {
						appname = LTSDKUtils.getAppName(mContext);
					} catch (Exception e) {
						e.printStackTrace();
					}

					j.put("logtime", LTSDKUtils.getTimeDate());
					j.put("appName", appname);
					// isStringNull turns nulls into "", so every key is written; org.json's put
					// drops a key whose value is null.
					j.put("PhoneMac", isStringNull((String) LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_mac")));
					j.put("userId", isStringNull(LTBaseDataCollector.getInstance().getUserInfo().getUserID()));
					j.put("useridV1", isStringNull(LTBaseDataCollector.getInstance().getUserInfo().getUserID_V1()));
					j.put("useridV2", isStringNull(LTBaseDataCollector.getInstance().getUserInfo().getUserID_V2()));
					j.put("roleId", isStringNull(LTBaseDataCollector.getInstance().getRoleInfo().getRoleId()));
					j.put("roleName", isStringNull(LTBaseDataCollector.getInstance().getRoleInfo().getRoleName()));
					j.put("logValue", isStringNull(logValue));
				} catch (JSONException e) {
					e.printStackTrace();
				}

				String logStr = j.toString();
				Logs.i("LTStatisticsLog", "logStr = <" + logStr + ">");
				// The id must be computed from the exact logStr text that is sent.
				String id = getId(logStr);

				String req = null;
				try {
					// Only logStr is URL-encoded; the other values are inserted as they are.
					req = "depart=" + depart +
							"&logid=" + logid +
							"&serviceId=" + serviceId +
							"&id=" + id +
							"&logStr=" + URLEncoder.encode(logStr, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				Logs.i("LTStatisticsLog", "req = <" + req + ">");
				LTHttpGoHttp httpGo = new LTHttpGoHttp(mContext);
				
				String response = httpGo.Get_HttpString(url, req, false, true, 
						LTBaseDataCollector.getInstance().getNetHeader(), 0);

				Logs.i("LTStatisticsLog", "response = <" + response + ">");

				//保存失败的数据
				boolean issendok = false;
				// Success needs a JSON body with an integer code of 200. A null, unparsable or
				// code-less response keeps issendok false.
				if (response != null) {
					try {
						JSONObject json = new JSONObject(response);
						int code = json.getInt("code");
						if (code == 200)
							issendok = true;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (!issendok) {
					ContentValues values = new ContentValues();
					// DK_ID is not set here; the table's autoincrement key fills it.
					values.put(LOGS_DB_Field[1], logid);
					values.put(LOGS_DB_Field[2], logStr);
					SaveLOG(LTBaseDataCollector.getInstance().getmActivity(), values);
				}
			}
		}).start();
	}
	
	public void ReSendLogs(){
		new Thread(new Runnable() {

			@Override
			public void run() {
				Cursor c = null;
				HashMap<String, String> map = null;
				LTStatisticsSqlLite sqllite = new LTStatisticsSqlLite(mContext);
				try{
					sqllite.OpenWriteDB(LOGS_DB_Name, LOGS_DB_Version, LOGS_DB_Info);
					// Reads all rows with no filter, in the order the database returns them.
					c = sqllite.QueryDB(LOGS_DB_Table_Name, null, null, null, null, null, null, null);
					if (c != null) {
						int num = c.getCount();
						c.moveToFirst();
						for (int i = 0; i < num; i++){
							map = new HashMap<String, String>();
							for (int j = 0; j < LOGS_DB_Field.length; j++){
								// Copies each row into a map keyed by the column names, so
								// map.get("logvalue") below reads LOGS_DB_Field[2].
								String value = c.getString(c.getColumnIndex(LOGS_DB_Field[j]));
								map.put(LOGS_DB_Field[j], value);
							}
							
							String url = mHost + path;
							Logs.i("LTStatisticsLog", "url = " + url);
							String depart = "androidDebug";
							String logid = map.get("logid");
							String serviceId = LTBaseDataCollector.getInstance().getLocalInitData().getServiceId();
							
							String logStr = map.get("logvalue");
							Logs.i("LTStatisticsLog", "logStr = <" + logStr + ">");
							String id = getId(logStr);
							
							String req = "depart=" + depart +
									"&logid=" + logid +
									"&serviceId=" + serviceId +
									"&id=" + id +
									"&logStr=" + URLEncoder.encode(logStr, "UTF-8");
							Logs.i("LTStatisticsLog", "req = <" + req + ">");
							LTHttpGoHttp httpGo = new LTHttpGoHttp(mContext);
							
							String response = httpGo.Get_HttpString(url, req, false, true,
									LTBaseDataCollector.getInstance().getNetHeader(), 0);

							Logs.i("LTStatisticsLog", "response = <" + response + ">");

							if (response != null) {
								try {
									JSONObject json = new JSONObject(response);
									int code = json.getInt("code");
									if (code == 200) {
										//成功发送后，删除本条记录
										boolean isok = sqllite.DeleteDataFromDB(LOGS_DB_Table_Name, LOGS_DB_Field[0], map.get(LOGS_DB_Field[0]));
										Logs.i("LTStatisticsLog", "ReSendLogs, delete data, isok = " + isok );
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							// With n stored rows, a pass takes at least n seconds. An interrupt
							// lands in the outer catch and stops the pass.
							Thread.sleep(1000); //暂停一秒钟
							c.moveToNext();
						}
						c.close();
						c = null;
					}
					sqllite.CloseDB();
				} catch(Exception e) {
					e.printStackTrace();
					sqllite.CloseDB();
				}
			}
		}).start();
	}

	/**
	 * Appends CRC32_TAG and encodes the text with the platform default charset. The id is the
	 * unsigned 32-bit checksum as a decimal string, from 0 to 4294967295.
	 */
	private String getId(String logStr) {
		String fullTag = logStr + CRC32_TAG;
		
		CRC32 crc32 = new CRC32();
		byte[] data = fullTag.getBytes();
		crc32.update(data);
		return String.valueOf(crc32.getValue());
	}
	
	/**
	 * Returns "" for null and the input unchanged otherwise.
	 */
	private String isStringNull(String str) {
		if (str == null) {
			return "";
		} else {
			return str;
		}

	}
	
	//------------------------------------用来存储发送失败的日志记录
	private static final String[] LOGS_DB_Field = {"DK_ID", "logid", "logvalue"};
	/**
	 * Database file and schema version passed to OpenWriteDB by both SaveLOG and ReSendLogs.
	 */
	private static final String LOGS_DB_Name = "LOGS_Info_v1.db";
	/**
	 * Each entry pairs a table name with its column SQL; DK_ID is the autoincrement primary key
	 * used for deletes.
	 */
	private static final String[][] LOGS_DB_Info = {
		{"LOGS_Info_Table", "DK_ID integer primary key autoincrement,logid text,logvalue text"},
	};
	private static final String LOGS_DB_Table_Name = "LOGS_Info_Table";
	private static final int LOGS_DB_Version = 1;
		
	/**
	 * Opens, inserts one row and closes. If any step throws, the database is closed and the entry
	 * is lost.
	 */
	private void SaveLOG(Context context, ContentValues values){
		LTStatisticsSqlLite sqllite = new LTStatisticsSqlLite(context);
		try{
			sqllite.OpenWriteDB(LOGS_DB_Name, LOGS_DB_Version, LOGS_DB_Info);
			sqllite.AddDatatoDB(values, LOGS_DB_Table_Name);
			sqllite.CloseDB();
		} catch (Exception e) {
			e.printStackTrace();
			sqllite.CloseDB();
		}
	}
}
