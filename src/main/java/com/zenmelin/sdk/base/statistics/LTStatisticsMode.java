/*
 * Records SDK and game analytics events. Each public method builds a JSON payload holding time,
 * timestamp and a log UUID. It then either writes the payload straight to the local statistics
 * database or passes it to sendStrategyLog, which uses the numeric log ID and the server-supplied
 * log type to decide whether to store the row, send it at once, or do both. Sending marks the
 * stored rows as in flight and posts Action_run to the main looper, which builds request packets
 * and gives each one to LTStatisticsHttp. The completion listeners then delete acknowledged rows
 * or set them back to pending, using the last key, value, ID and row flags kept in shared instance
 * fields.
 */
package com.zenmelin.sdk.base.statistics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据统计，保存日志，设置信息，发送数据，解析服务器消息
 *
 */
public class LTStatisticsMode {

	/**
	 * Log IDs that sendStrategyLog always sends at once, whatever the server strategy says; ID 1
	 * also selects the heartbeat send path in Action_run.
	 */
	private static int InitLogId = 0;
	private static int HeartBeatLogId = 1;
	private static int DeviceExceptionLogId = 11;
	private static int LogonFailLogId = 15;
	private static int SdkDebugLogId = 114;
	private static int AnalyticsLogId = 115;
	
	/**
	 * Init-phase event IDs, which are also on the immediate list; initStatisticsLog additionally
	 * stores 3001 directly.
	 */
	private static int SDK_INIT_START = 3001;
	private static int SDK_INIT_SUCCES = 3002;
	
	private static int SDK_UPDATE_START = 3003;
	/**
	 * Holds only the last request packet built by SendHttpData; the heartbeat path builds its
	 * packet in a local variable instead.
	 */
	private String mReq;
	/**
	 * Key, value and ID of the most recent sendStrategyLog call; sendStatisticsRequest and
	 * Action_run read them from here rather than taking them as arguments.
	 */
	private String mLogKey;
	private String mLogVal;
	/**
	 * Row flags returned by getStatisticsLogsInfo for the batch in flight. They are set to
	 * DATA_SENDING before the post and serve as the fallback set when a callback returns no
	 * dataFlag.
	 */
	private String[] mStatisticsDataFlag = null;
	private int mLogID;
	
	/**
	 * Row states in the database: DATA_ADD marks a row as pending and DATA_SENDING marks it as
	 * handed to a request; failure paths set rows back to DATA_ADD.
	 */
	private static final String DATA_ADD = "0";
	private static final String DATA_SENDING = "1";
	/**
	 * Set only by initStatisticsLog; Action_run passes it to the packet builders, so it is null
	 * until that method has run.
	 */
	private Context mContext;
	
	private LTStatisticsData mStatisticsData;
	
	public LTStatisticsMode(){
		mStatisticsData = new LTStatisticsData();
		// Bound to the main looper, so Action_run runs on the UI thread whichever thread calls a
		// send method.
		msendStatisticsHandler = new Handler(Looper.getMainLooper());
		
		//如果数据统计地址为空，去本地初始化数据读取
		if(LTSDKUtils.isEmpty(LTStatisticsData.getStatisticsUrl())){
			// When no statistics URL has been set yet, falls back to the one in the locally stored
			// init data; SendInitStatistics can replace it later.
			String mUrl = LTBaseDataCollector.getInstance().getLocalInitData().getStatisticsUrl();
			LTStatisticsData.setStatisticsUrl(mUrl);
		}
	
	}
	
	/**
	 * 初始化日志配置，并把启动和初始化开始日志保存到数据库
	 * @param sContext
	 */
	public void initStatisticsLog(Context sContext){
		
		Logs.i("LTStatisticsLog", " initStatisticsLog LT_STATISTICS_ID_SDK_LAUCH  LT_STATISTICS_ID_SDK_INIT_START start");
		
		mContext = sContext;
		//初始化数据统计LOG 配置文件
		mStatisticsData.initValidLogsInfo();
		
		JSONObject jVal = new JSONObject();
		try {
			jVal.put("time", LTSDKUtils.getTimeDate());// 获取当前时间
			jVal.put("timestamp", LTSDKUtils.getTimeInMillis());
			jVal.put("loguuid", LTStatisticsData.getUUID());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		//保存数据到数据库
		LTStatisticsDBOption.addStatisticsInfo("0", "lauch", jVal.toString(), DATA_ADD, sContext);
		// Both rows share the same payload and are only stored as pending; no request is made
		// here.
		LTStatisticsDBOption.addStatisticsInfo("3001", "sdk-init-start", jVal.toString(), DATA_ADD, sContext);
		
		Logs.i("LTStatisticsLog", " initStatisticsLog LT_STATISTICS_ID_SDK_LAUCH  LT_STATISTICS_ID_SDK_INIT_START end");
		
	}
	
	/**
	 * 设置统计地址并发送启动日志
	 */
	public void SendInitStatistics(String sUrl){
		
		if(mStatisticsData==null){
			mStatisticsData = new LTStatisticsData();
		}
		
		// A null or empty URL leaves the current URL in place and sends nothing.
		if (sUrl != null && sUrl.length() > 0) {
			
			LTStatisticsData.setStatisticsUrl(sUrl);
			
			// ID 0 is on the immediate list but is not one of the IDs sendStrategyLog stores, so
			// this sends without adding a row; the row comes from initStatisticsLog or
			// sendSDK_LAUCH.
			sendStrategyLog("0", "lauch", "");
		}
		
	}
	
	/**
	 * 记录SDK_LAUCH事件：保存到数据库
	 * @param cContext
	 */
	public void sendSDK_LAUCH(Context cContext){
		
		// Stores a pending launch row without sending it; SendInitStatistics is the method that
		// sends ID 0.
		JSONObject jVal = new JSONObject();
		try {
			jVal.put("time", LTSDKUtils.getTimeDate());// 获取当前时间
			jVal.put("timestamp", LTSDKUtils.getTimeInMillis());
			jVal.put("loguuid", LTStatisticsData.getUUID());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		//保存数据到数据库
		LTStatisticsDBOption.addStatisticsInfo("0", "lauch", jVal.toString(), DATA_ADD, cContext);
		
	}
	
	/**
	 * 记录心跳事件
	 */
	public void sendHeartBeatLog(){
		
		Logs.d("LTBaseSDKLog", "sendHeartBeatLog start");
		
		if(mStatisticsData==null){
			mStatisticsData = new LTStatisticsData();
		}
		
		String logKey = "heartbeat";
		String HeartBeatData = "";
		// ID 1 is sent at once without a stored row, and Action_run routes it to
		// sendHeartBeatHttpData with the heartbeat listener.
		sendStrategyLog("1", logKey, HeartBeatData);
		
	}

	/**
	 * 收集账号注册信息
	 */
	public void sendAccountRegister(){
		
		// Only JSONException is caught here, so user info must already be set in
		// LTBaseDataCollector; the keys match those of sendAccountLogin.
		JSONObject jregisterVal = new JSONObject();
		
		try {
			jregisterVal.put("state", "2");
			jregisterVal.put("time", LTSDKUtils.getTimeDate());// 获取当前时间
			jregisterVal.put("timestamp", LTSDKUtils.getTimeInMillis());
			jregisterVal.put("loguuid", LTStatisticsData.getUUID());
			jregisterVal.put("uid",LTBaseDataCollector.getInstance().getUserInfo().getUserID() );
			jregisterVal.put("useridV1",LTBaseDataCollector.getInstance().getUserInfo().getUserID_V1() );
			jregisterVal.put("useridV2",LTBaseDataCollector.getInstance().getUserInfo().getUserID_V2() );
			jregisterVal.put("loginType",LTBaseDataCollector.getInstance().getUserInfo().getUserLoginType() );
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	
		if (mStatisticsData == null) {
			mStatisticsData = new LTStatisticsData();
		}
		
		// ID 2 is on the immediate store-and-send list, so the row is saved and sent without
		// consulting the server strategy.
		sendStrategyLog("2", "account-register", jregisterVal.toString());
		
	}
	
	/**
	 * 记录用户登录事件
	 */
	public void  sendAccountLogin(){
		
		JSONObject jloginVal = new JSONObject();
		
		try {
			jloginVal.put("state", "2");
			jloginVal.put("time", LTSDKUtils.getTimeDate());// 获取当前时间
			jloginVal.put("timestamp", LTSDKUtils.getTimeInMillis());
			jloginVal.put("loguuid", LTStatisticsData.getUUID());
			jloginVal.put("uid",LTBaseDataCollector.getInstance().getUserInfo().getUserID() );
			jloginVal.put("useridV1",LTBaseDataCollector.getInstance().getUserInfo().getUserID_V1() );
			jloginVal.put("useridV2",LTBaseDataCollector.getInstance().getUserInfo().getUserID_V2() );
			jloginVal.put("loginType",LTBaseDataCollector.getInstance().getUserInfo().getUserLoginType() );
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		if (mStatisticsData == null) {
			mStatisticsData = new LTStatisticsData();
		}
		
		// ID 3 is likewise stored and sent at once.
		sendStrategyLog("3", "account-login", jloginVal.toString());
		
	}

	/**
	 * 记录退出账号事件
	 */
	public void sendAccountLogout(){
		
		JSONObject jlogoutVal = new JSONObject();
		
		try {
			jlogoutVal.put("time", LTSDKUtils.getTimeDate());// 获取当前时间
			jlogoutVal.put("timestamp", LTSDKUtils.getTimeInMillis());
			jlogoutVal.put("loguuid", LTStatisticsData.getUUID());
			jlogoutVal.put("uid",LTBaseDataCollector.getInstance().getUserInfo().getUserID() );
			jlogoutVal.put("useridV1",LTBaseDataCollector.getInstance().getUserInfo().getUserID_V1() );
			jlogoutVal.put("useridV2",LTBaseDataCollector.getInstance().getUserInfo().getUserID_V2() );
			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		
		if (mStatisticsData == null) {
			mStatisticsData = new LTStatisticsData();
		}
		
		// ID 4 is not on the immediate list, so the server strategy decides whether the row is
		// stored, sent or dropped.
		sendStrategyLog("4", "account-logout", jlogoutVal.toString());
		
	}
	
	
	/**
	 * 记录登录失败事件
	 * @param code 错误码
	 * @param message 错误信息
	 * @param detail 错误详情
	 */
	public void sendAccountLogonFail(String code, String message , String detail){
		
		JSONObject jloginfailVal = new JSONObject();
		
		try {
			jloginfailVal.put("time", LTSDKUtils.getTimeDate());// 获取当前时间
			jloginfailVal.put("timestamp", LTSDKUtils.getTimeInMillis());
			jloginfailVal.put("loguuid", LTStatisticsData.getUUID());
			
			String UID= LTBaseDataCollector.getInstance().getUserInfo().getUserID();
			// Empty values are written as "" so the uid and loginType keys are present in every
			// payload.
			if (LTSDKUtils.isEmpty(UID)) {
				jloginfailVal.put("uid","");
			} else {
				jloginfailVal.put("uid",UID);
			}
			String userType = LTBaseDataCollector.getInstance().getUserInfo().getUserLoginType();
			if(LTSDKUtils.isEmpty(userType)){
				jloginfailVal.put("loginType","");
			}else{
				jloginfailVal.put("loginType",userType);
			}
	
			jloginfailVal.put("code",code);
			jloginfailVal.put("message", message);
			jloginfailVal.put("detail", detail);

			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		
		
		if (mStatisticsData == null) {
			mStatisticsData = new LTStatisticsData();
		}
		
		// Stored here because ID 15 is on sendStrategyLog's immediate list but not among the IDs
		// it stores; the following call only sends, so the row is written once.
		LTStatisticsDBOption.addStatisticsInfo("15",
				"account-logon-fail",jloginfailVal.toString(),DATA_ADD,LTBaseDataCollector.getInstance().getmActivity());
		
		sendStrategyLog("15", "account-logon-fail", jloginfailVal.toString());
		
	}

	
	
	/**
	 * 保存游戏信息日志到数据库
	 * @param logID 日志ID
	 * @param LogKey 日志名
	 * @param LogValue 记录值
	 */
	public void saveGameInfoLog(String logID, String LogKey, HashMap<String, Object> LogValue){
		
		
		String logVal = "";
		
		try{
			// An empty map stores nothing at all, and a null map throws inside the try, where the
			// outer catch drops it without a log.
			if (LogValue.isEmpty()) {
				
			} else {
				JSONObject jLogValue = new JSONObject();
				
				for(Iterator iter = LogValue.keySet().iterator(); iter.hasNext();) {
					String key = (String) iter.next();
					Object val = (Object) LogValue.get(key);
					
					try {
						jLogValue.put(key, val);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				// These are added after the caller's entries, so caller keys named time, timestamp
				// or loguuid are overwritten.
				jLogValue.put("time", LTSDKUtils.getTimeDate());// 获取当前时间
				jLogValue.put("timestamp", LTSDKUtils.getTimeInMillis());
				jLogValue.put("loguuid", LTStatisticsData.getUUID());
				// Goes straight to the database as pending and skips sendStrategyLog, so nothing
				// is sent and the server strategy is not checked.
				logVal = jLogValue.toString();
				
				//保存到数据库
				LTStatisticsDBOption.addStatisticsInfo(logID, LogKey, logVal, DATA_ADD,LTBaseDataCollector.getInstance().getmActivity());
			}
		}catch (Exception e) {

		}
	} 
	
	public void savePushLog(String logID, String LogKey, HashMap<String, Object> LogValue, Context context){
	} 

	/**
	 * 记录sdk内部信息
	 * @param logID 日志ID
	 * @param LogKey 日志名
	 * @param LogValue 记录值
	 */
	public void sendSdkEventLog(String logID, String LogKey, HashMap<String, Object> LogValue){
		Logs.i("LTStatisticsLog", "sendSdkEventLog logID = "+ logID + " logKey = "+LogKey);
		
		String logVal = "";
		
		try{
			JSONObject jLogValue = new JSONObject();
			
			// Unlike saveGameInfoLog, a null or empty map still produces a log, holding only time,
			// timestamp and loguuid.
			if (LogValue == null || LogValue.isEmpty()) {
				
			} else {
				
				for(Iterator iter = LogValue.keySet().iterator(); iter.hasNext();) {
					String key = (String) iter.next();
					Object val =  LogValue.get(key);
					
					try {
						jLogValue.put(key, val);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			
			jLogValue.put("time", LTSDKUtils.getTimeDate());// 获取当前时间
			jLogValue.put("timestamp", LTSDKUtils.getTimeInMillis());//取当前时间戳
			jLogValue.put("loguuid", LTStatisticsData.getUUID());

		
			logVal = jLogValue.toString();
			
			if (mStatisticsData == null) {
				mStatisticsData = new LTStatisticsData();
			}
			
			// A non-numeric logID makes Integer.valueOf throw inside sendStrategyLog; the catch
			// below only logs it.
			sendStrategyLog(logID, LogKey, logVal);
			
		
		}catch (Exception e) {
			Logs.f("LTStatisticsLog", "sendSdkEventLog e = " + e.getMessage());
		}
	} 
	

	/**
	 * 记游戏信息
	 * @param logID 日志ID
	 * @param LogKey 日志名
	 * @param LogValue 记录值
	 */
	public void sendGameInfoLog(String logID, String LogKey, HashMap<String, Object> LogValue){
		Logs.i("LTStatisticsLog", " sendGameInfoLog logID:" + logID + " logKey : " + LogKey);
		
		String logVal = "";
		try{
			
			// A null map is replaced by an empty one, so the event still carries the time, user
			// and role fields.
			if (LogValue == null) {
				LogValue = new HashMap<String, Object>();
			}
			
			Logs.i("LTStatisticsLog", " !LogValue.isEmpty() sendGameInfoLog logID:" + logID + " logKey : " + LogKey);
			JSONObject jLogValue = new JSONObject();
			
			for(Iterator iter = LogValue.keySet().iterator(); iter.hasNext();) {
				String key = (String) iter.next();
				Object val =  LogValue.get(key);
				
				try {
					jLogValue.put(key, val);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
			
			jLogValue.put("time", LTSDKUtils.getTimeDate());// 获取当前时间
			jLogValue.put("timestamp", LTSDKUtils.getTimeInMillis());
			jLogValue.put("loguuid", LTStatisticsData.getUUID());
			
			// Without user info the three user keys are written as empty strings instead of
			// throwing.
			if (LTBaseDataCollector.getInstance().getUserInfo() == null) {
				jLogValue.put("uid", "");// 获取 userid
				jLogValue.put("useridV1", "");
				jLogValue.put("useridV2", "");
				
			} else {
				jLogValue.put("uid",LTBaseDataCollector.getInstance().getUserInfo().getUserID() );// 获取 userid
				jLogValue.put("useridV1",LTBaseDataCollector.getInstance().getUserInfo().getUserID_V1() );
				jLogValue.put("useridV2",LTBaseDataCollector.getInstance().getUserInfo().getUserID_V2() );
			}
			
			// Role fields follow the same rule: missing role info or empty values become "", and
			// the game server ID is written under logicDeployNodeCode.
			if (LTBaseDataCollector.getInstance().getRoleInfo() == null) {
				jLogValue.put("roleId", "");
				jLogValue.put("roleName", "");
				jLogValue.put("logicDeployNodeCode", "");
			} else {

				String roleId = LTBaseDataCollector.getInstance().getRoleInfo().getRoleId();
				if (!LTSDKUtils.isEmpty(roleId)) {
					jLogValue.put("roleId", roleId);
				} else {
					jLogValue.put("roleId", "");
				}
				
				String roleName = LTBaseDataCollector.getInstance().getRoleInfo().getRoleName();
				if (!LTSDKUtils.isEmpty(roleName)) {
					jLogValue.put("roleName", roleName);
				} else {
					jLogValue.put("roleName", "");
				}
				
				String serverId = LTBaseDataCollector.getInstance().getRoleInfo().getGameServerId();
				if (!LTSDKUtils.isEmpty(serverId)) {
					jLogValue.put("logicDeployNodeCode", serverId);
				} else {
					jLogValue.put("logicDeployNodeCode", "");
				}
			}
			
			logVal = jLogValue.toString();
			
			if (mStatisticsData == null) {
				mStatisticsData = new LTStatisticsData();
			}
			Logs.i("LTStatisticsLog", " end sendGameInfoLog logID:" + logID + " logKey : " + LogKey);
			sendStrategyLog(logID, LogKey, logVal);
			
		
		}catch (Exception e) {
			Logs.f("LTStatisticsLog", "sendGameInfoLog e = " + e.getMessage());
		}
	} 
	
	/*
	 * 设置特殊属性
	 * @param  HashMap<String, String> specialAttr
	 */
	
	public void setSpecialAttributes(HashMap<String, String> specialAttr) {
		 // An empty map stores "" as the special attributes; a null map throws
		 // NullPointerException at isEmpty.
		 String resString = "";
		
		if (! specialAttr.isEmpty()) {
			JSONObject jSpecAttr = new JSONObject();
			for (Iterator iter = specialAttr.keySet().iterator(); iter.hasNext();) {
				String key = (String) iter.next();
				String val = (String) specialAttr.get(key);
				try {
					jSpecAttr.put(key, val);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			resString = jSpecAttr.toString();
			
		}
		
		LTStatisticsData.setSpecialAttr(resString);
		
	}
	
	/**
	 * 清除特殊属性
	 */
	public void  cleanSpecialAttributes(){
		LTStatisticsData.cleanSpecialAttr();
	}
	
	/**
	 * 停止心跳定时器
	 * 
	 */
	public void stopHeartBeatLog() {
		// Does nothing when no heartbeat exists yet; analysisStaticLogs is where one gets created.
		if (LTBaseDataCollector.getInstance().getLTStatisticsHeartBeat() != null) {
			LTBaseDataCollector.getInstance().getLTStatisticsHeartBeat().DestroyStatisticsHeartBeat();
		}
	}
	/**
	 * 保存合法且符合上报策略的日志
	 * @param logID 日志ID
	 * @param LogKey 日志名
	 * @param LogVal 日志内容
	 */
	private void sendStrategyLog(String logID, String LogKey, String LogVal){
		// The server-supplied log type: 9 stops the heartbeat, and 0 lets periodicity-2 logs be
		// sent right away as well.
		int type = LTStatisticsData.getLogType();
		
		// Integer.valueOf throws NumberFormatException for a non-numeric ID before any field is
		// changed.
		int logId = Integer.valueOf(logID);
		// Kept in fields because sendStatisticsRequest and Action_run read the current event from
		// them, not from arguments.
		mLogKey = LogKey;
		mLogVal = LogVal;
		mLogID = logId;
		
		Logs.i("LTStatisticsLog", " mLogKey = " + mLogKey + " mLogVal = " + mLogVal + " mLogID = " + mLogID + " type = " + type);
	
		// Fourteen IDs skip the legality and periodicity checks and are always sent. Of these, 0,
		// 1, 15 and 114 are sent without a row being stored here, while the other ten are stored
		// first.
		if (logId == InitLogId || logId == HeartBeatLogId || logId == DeviceExceptionLogId ||
				logId == LogonFailLogId || logId == SdkDebugLogId || logId == AnalyticsLogId||
				logId == SDK_INIT_START ||  logId == SDK_INIT_SUCCES ||  logId == SDK_UPDATE_START||
				logId == 5001||
				logId == 2||logId == 3||
				logId == 7||
				logId == 6
				) {
			// 这些日志立即发送
			if (logId == DeviceExceptionLogId || logId == AnalyticsLogId ||
					logId == SDK_INIT_START ||  logId == SDK_INIT_SUCCES ||  logId == SDK_UPDATE_START||logId ==5001 ||
					logId == 2 ||logId == 3 ||
					logId == 7 ||
					logId == 6) {
				LTStatisticsDBOption.addStatisticsInfo(logID, mLogKey, mLogVal, DATA_ADD,LTBaseDataCollector.getInstance().getmActivity());
			}
			sendStatisticsRequest(logId);
		} else {
			// 其他日志按上报策略处理
			if (type == 9){ //9-停止心跳
				// Type 9 stops the heartbeat and drops this log, so nothing is stored or sent.
				stopHeartBeatLog();
			}else {
				// IDs that the loaded configuration does not allow are dropped without being
				// stored.
				if(!mStatisticsData.DetermineLegalLog(logID)){
					Logs.i("LTStatisticsLog", " logid "+logID+ " 不允许发送 ");
					return;
				}
				Logs.i("LTStatisticsLog", " DetermineLegalLog = true");
				
				int periodicity = mStatisticsData.DetermineSpecialLogs(logID);
				Logs.i("LTStatisticsLog", " DetermineSpecialLogs logID:" + logID + " periodicity:" + periodicity);

				//periodicity:0-立即、1-本地、2-本地+立即
				switch (periodicity) {
				// Stored as pending only; no request is made now.
				case 1:
					
					LTStatisticsDBOption.addStatisticsInfo(logID, mLogKey, mLogVal,DATA_ADD,LTBaseDataCollector.getInstance().getmActivity());
					break;
				// Example: logID "4" with periodicity 2 is stored, and is sent only when type is
				// 0; with type 3 it stays pending in the database.
				case 2:
					LTStatisticsDBOption.addStatisticsInfo(logID, mLogKey, mLogVal, DATA_ADD,LTBaseDataCollector.getInstance().getmActivity());
					if (type == 0) {
						sendStatisticsRequest(logId);
					}
					break;
				case 0:
					LTStatisticsDBOption.addStatisticsInfo(logID, mLogKey, mLogVal, DATA_ADD,LTBaseDataCollector.getInstance().getmActivity());
					sendStatisticsRequest(logId);
					break;
				// Any periodicity other than 0, 1 or 2 drops the log without storing it.
				default:
					break;
				}		
			}
		}	
	}
	
	// 在主线程上执行发送
	private  Handler msendStatisticsHandler;
	
	/**
	 * Reads mLogID and mContext as they are when the main looper runs it, not as they were when it
	 * was posted, and picks the heartbeat sender for ID 1.
	 */
	private Runnable Action_run = new Runnable() {
		
		@Override
		public void run() {
			//心跳
			if(mLogID == HeartBeatLogId){
				sendHeartBeatHttpData(mContext,mLogID);
			}else{
				SendHttpData(mContext,mLogID);
			}
			
		}
	};
	
	//发送请求
	private void sendStatisticsRequest(int logsid) {
		
		// Without phone info nothing is marked or posted, and rows already stored stay pending.
		if (LTBaseDataCollector.getInstance().getMapPhoneInfo() == null) {
			return;
		}
		
		Logs.fi("LTStatisticsLog", " sendStatisticsRequest logsid = " + logsid);
		
		// Uses the mLogID field rather than logsid, which is only logged; the returned flags
		// identify the rows to mark.
		mStatisticsDataFlag = mStatisticsData.getStatisticsLogsInfo(mLogID, mLogKey, mLogVal, DATA_ADD, null);
		
		if (mStatisticsDataFlag != null) {
			// Marking the rows DATA_SENDING before the post takes them out of the pending state
			// while the request is in flight; the failure callbacks restore DATA_ADD.
			LTStatisticsDBOption.updataStatisticsInfoMore(LTBaseDataCollector.getInstance().getmActivity(), mStatisticsDataFlag, DATA_SENDING);
		}
		
		msendStatisticsHandler.post(Action_run);
	}
	
	private void SendHttpData(Context context,int logsid) {
		
		int count = 0;
		Logs.i("LTStatisticsLog", "statistics SendHttpData logid =" + logsid + ",lognum=" + mStatisticsData.getSendingLogNumber() + " mStatisticsDataFlag = " + mStatisticsDataFlag);
		// Each pass builds packet number count and sends it. Nothing in the loop except the packet
		// build and the send can change getSendingLogNumber, so the loop ends only if one of them
		// lowers it.
		while (mStatisticsData.getSendingLogNumber() > 0) {
			mReq = mStatisticsData.createStatisticsRequestPacket(count, context);
			sendHttpRequest(mReq);
			count++;
		}
	}
	
	private void sendHeartBeatHttpData(Context context,int logsid) {
		
		Logs.i("LTStatisticsLog", "statistics sendHeartBeatHttpData logid =" + logsid + ",lognum=" + mStatisticsData.getSendingLogNumber() + " mStatisticsDataFlag = " + mStatisticsDataFlag);
		int count = 0;
		// Same loop as SendHttpData, but the packets go out with the heartbeat listener and are
		// not kept in mReq.
		while (mStatisticsData.getSendingLogNumber() > 0) {
			String reqString = mStatisticsData.createStatisticsRequestPacket(count, context);
			sendHeartRequest(reqString);
			count++;
		}
	}
	
	private void sendHeartRequest(String sendRes) {
		Logs.i("LTStatisticsLog", " sendHeartRequest start ");
		
		// Creates a new LTStatisticsHttp for each packet, and every packet carries the same
		// mStatisticsDataFlag as its row set.
		LTStatisticsHttp mLTStatisticsHttp = new LTStatisticsHttp(LTBaseDataCollector.getInstance().getmActivity(), mOnCompleteListenerHeader);
		mLTStatisticsHttp.sendLogs(sendRes, mStatisticsDataFlag);
	}
	
	private void sendHttpRequest(String sendRes) {
		Logs.i("LTStatisticsLog", " sendHttpRequest start ");
		
		LTStatisticsHttp mLTStatisticsHttp = new LTStatisticsHttp(LTBaseDataCollector.getInstance().getmActivity(), mOnCompleteListener);
		mLTStatisticsHttp.sendLogs(sendRes, mStatisticsDataFlag);
	}
	
	/**
	 * Listener for non-heartbeat sends; on success it passes the response and the returned row
	 * flags to analysisStaticLogs.
	 */
	private LTStatisticsHttp.OnCompleteListener mOnCompleteListener = new LTStatisticsHttp.OnCompleteListener() {
		
			@Override
			public void onComplete_Success(String res, String[] dataFlag) {
				analysisStaticLogs(res, dataFlag);
			}

			@Override
			public void onComplete_Fail(int code, String message) {

				Logs.i("LTStatisticsLog", " onComplete_Fail code=" + code + "  message:" + message);
				// Sets the in-flight rows back to pending so they count as unsent again.
				if (mStatisticsDataFlag != null) {
					LTStatisticsDBOption.updataStatisticsInfoMore(LTBaseDataCollector.getInstance().getmActivity(), mStatisticsDataFlag, DATA_ADD);
				}
			}


	};
	
	
	//解析数据通信平台回来的数据 
	private void analysisStaticLogs(String res, String[] dataFlag) {
		
		//如果返回值不为空，创建心跳
		if(!LTSDKUtils.isEmpty(res)) {
			// The first non-empty response starts the heartbeat; later responses find it already
			// set and leave it as it is.
			if (LTBaseDataCollector.getInstance().getLTStatisticsHeartBeat() == null) {
				LTBaseDataCollector.getInstance().setLTStatisticsHeartBeat(new LTStatisticsHeartBeat());
				LTBaseDataCollector.getInstance().getLTStatisticsHeartBeat().CreateStatisticsHeartBeat();
			}
		}
		
		if (res != null) {
			// An empty but non-null response skips the heartbeat yet still reaches
			// saveServerLogInfo. If saving fails, the rows go back to pending, with dataFlag
			// preferred over the shared field.
			boolean saveFlag = mStatisticsData.saveServerLogInfo(res);
			Logs.i("LTStatisticsLog", "analysisStaticLogs saveFlag:" + saveFlag + " dataFlag:" + dataFlag);
			if (!saveFlag) {
				if (dataFlag != null) {
					LTStatisticsDBOption.updataStatisticsInfoMore(LTBaseDataCollector.getInstance().getmActivity(), dataFlag, DATA_ADD);
				} else {
					if (mStatisticsDataFlag != null) {
						LTStatisticsDBOption.updataStatisticsInfoMore(LTBaseDataCollector.getInstance().getmActivity(), mStatisticsDataFlag, DATA_ADD);
					}
				}
				return;
			}
			
			// After a successful save, the acknowledged rows are removed from the database.
			String[] ackFlag = dataFlag != null ? dataFlag : mStatisticsDataFlag;
			if (ackFlag != null) {
				// Deletes the rows from the dataFlag passed in, or from mStatisticsDataFlag when it is null.
				LTStatisticsDBOption.deleteStatisticsInfoMore(LTBaseDataCollector.getInstance().getmActivity(), ackFlag);
			}
		} else {
			//服务器没有响应数据
			if (dataFlag != null) {
				// With no response, only dataFlag is restored to pending and mStatisticsDataFlag
				// is left unchanged.
				LTStatisticsDBOption.updataStatisticsInfoMore(LTBaseDataCollector.getInstance().getmActivity(), dataFlag, DATA_ADD);
			}
		}
	}
	
	private LTStatisticsHttp.OnCompleteListener mOnCompleteListenerHeader = new LTStatisticsHttp.OnCompleteListener() {
		
		@Override
		public void onComplete_Success(String res, String[] dataFlag) {
			analysisStaticLogsHeader(res, dataFlag);
		}

		@Override
		public void onComplete_Fail(int code, String message) {
			Logs.i("LTStatisticsLog", " mOnCompleteListenerHeader onComplete_Fail code=" + code + "  message:" + message);
			// Listener for heartbeat sends; on failure it restores the in-flight rows to pending,
			// as mOnCompleteListener does.
			if (mStatisticsDataFlag != null) {
				LTStatisticsDBOption.updataStatisticsInfoMore(LTBaseDataCollector.getInstance().getmActivity(), mStatisticsDataFlag, DATA_ADD);
			}	
		}


	};
	
	/**
	 * Handles responses the same way as analysisStaticLogs, except that it never starts the
	 * heartbeat.
	 */
	private void analysisStaticLogsHeader(String res, String[] dataFlag) {
	
		if (res != null) {
			boolean saveFlag = mStatisticsData.saveServerLogInfo(res);
			if (!saveFlag) {
				if (dataFlag != null) {
					LTStatisticsDBOption.updataStatisticsInfoMore(LTBaseDataCollector.getInstance().getmActivity(), dataFlag, DATA_ADD);
				} else {
					if (mStatisticsDataFlag != null) {
						// When saving fails and no dataFlag came back, the fallback rows are
						// deleted here, whereas analysisStaticLogs sets them back to pending.
						LTStatisticsDBOption.deleteStatisticsInfoMore(LTBaseDataCollector.getInstance().getmActivity(), mStatisticsDataFlag);
					}
				}
				return;
			}
			
			String[] ackFlag = dataFlag != null ? dataFlag : mStatisticsDataFlag;
			if (ackFlag != null) {
				LTStatisticsDBOption.deleteStatisticsInfoMore(LTBaseDataCollector.getInstance().getmActivity(), ackFlag);
			}

		} else {
			//服务器没有数据返回
			if ( dataFlag != null) {
				LTStatisticsDBOption.updataStatisticsInfoMore(LTBaseDataCollector.getInstance().getmActivity(), dataFlag, DATA_ADD);
			}
		}	
	}


}
