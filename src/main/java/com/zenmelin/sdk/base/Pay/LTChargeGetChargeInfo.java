/*
 * Builds and sends billing-server requests (placing an order, listing props, exchanging a gift
 * code, claiming a pre-reward, or a caller-built payload) and passes the parsed reply to a
 * listener. Each public start method stores the listener, calls its start(), checks the billing
 * URL, then hands a JSON string with a "common" header and an "options" body to startTask from
 * LTNetBase. call encrypts that string with a fresh DES key, sends it, and decrypts the reply with
 * the same key. Response splits the reply into status, reset, desc and options. mListener and
 * currentFlag carry the latest request's context into Response, so a second start call made before
 * a reply arrives replaces them.
 */
package com.zenmelin.sdk.base.Pay;

import android.content.Context;
import android.widget.Toast;

import com.zenmelin.sdk.base.LTBaseConstant;
import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.bean.LTPropInfo;
import com.zenmelin.sdk.base.bean.LTRoleInfo;
import com.zenmelin.sdk.base.bean.LTUserInfo;
import com.zenmelin.sdk.base.channels.LTChannelsManage;
import com.zenmelin.sdk.base.net.LTNetBase;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTTip;
import com.zenmelin.sdk.base.view.LTToast;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.http.LTHttpGoHttp;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LTChargeGetChargeInfo extends LTNetBase{

	private Context mContext;	
	private String GetBilling_Url;	
	private static final int net_flag_getcharge = 0;
	private static final int net_flag_getproplist = 1;
	private static final int net_flag_GiftExchange = 2;
	private static final int net_flag_ReceivePreReward = 3;
	/**
	 * Set by ReqData_head to the flag of the last request it built; Response reads it only in the
	 * blocked-order branch to choose between the union callback and the listener.
	 */
	private int currentFlag;
	
	private String Gameurl;
	private String ExtendParams;
	
	/**
	 * Looked up by prop id in start_getChargeInfo and start_getChargeInfo_new;
	 * ReqData_getChargeInfo reads its packId and propId.
	 */
	private LTPropInfo mPropInfo;
	/**
	 * User and role info are fetched once, in the constructor, not each time a request is built.
	 */
	private LTUserInfo mUserInfo;
	private LTRoleInfo mRoleInfo;
	
	public LTChargeGetChargeInfo(Context context) {
		super(context);
		this.mContext = context;
		// Every request type built here goes to this one URL and is told apart only by interfaceId
		// in the common header.
		GetBilling_Url = LTBaseDataCollector.getInstance().getNetInitData().getBillingUrl() + "/gameClient/main.do";	
		mUserInfo = LTBaseDataCollector.getInstance().getUserInfo();
		mRoleInfo = LTBaseDataCollector.getInstance().getRoleInfo();
	}

	@Override
	protected String call(String data) {
		String res = null;
		LTHttpGoHttp go_http = null;
		try{
			go_http = new LTHttpGoHttp(mContext);
			Logs.i("LTBaseSDKLog", "GetData DecryptByDESFromStringKey  data = " + data);
			String key = LTSDKUtils.CreateSecretKey();
			String dataEn = LTSDKUtils.EncryptByDESFromStringKey(data, key);
			String keyEn = LTSDKUtils.EncryptByDESFromdefKey(key);
			Logs.i("LTBaseSDKLog", "GetData DecryptByDESFromStringKey  dataEn = " + dataEn);
			String res_tem = go_http.Get_HttpString(Url, "jsonStr=" + dataEn + "&dk=" + keyEn, false,true,LTBaseDataCollector.getInstance().getNetHeader(),0);
			if(res_tem != null)
				res = LTSDKUtils.DecryptByDESFromStringKey(res_tem,key);
			Logs.i("LTBaseSDKLog", "GetData DecryptByDESFromStringKey  res = " + res );
		}catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	@Override
	protected boolean Response(String res) {
		String desc = "";
		if(res != null && !"".equals(res))
		{
			JSONObject result = null;
			JSONObject common = null;
			JSONObject options = null;
			
			int reset = -1;
			int status = -1;
			try{
				result = new JSONObject(res);
				common = result.getJSONObject("common");
				options = result.getJSONObject("options");
				
				status = common.getInt("status");
				reset = common.getInt("reset");
				desc = common.getString("desc");
				
				// Only this status/reset pair leaves the normal path. The result is held back
				// until the player confirms the tip, and the early return keeps the listener call
				// below from also firing.
				if(status == 1 && reset == 26000) //禁止下单
				{	
					LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_placeorder_fail", "SDK下单失败", "支付", "支付", " 服务端返回限制 res:" + res );
					
					new LTTip(mContext,true, LTRhelperUtil.getString(mContext, "ltbase_tip_backgame"),"",desc, new LTTip.OnTipClickListener() {//提示退出
						
						@Override
						public void onClickConfirm() {
							// A place-order request (flag 0) reports code -4 through
							// LTBaseUnionCallBack; every other request type gets (-1, -1, "",
							// null) on its listener instead.
							if(currentFlag == net_flag_getcharge)
								LTBaseUnionCallBack.PaymentFail(-4);
							else
							{
								if (mListener != null)
									mListener.GetChargeInfo_Res( -1, -1, "", null);
							}
						}
						
						@Override
						public void onClickCancel() {
						}
					}).show();
					return true;
				}	
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			if(mListener != null)
				mListener.GetChargeInfo_Res(status, reset, desc, options);
			return true;
		}
		else
		{
			// Reached for a null reply (network failure or exception in call) as well as an empty
			// one; both are logged as an order failure before the listener is told.
			LTBaseDataCollector.getInstance().SendSDKCustomPoint("sdkclient_placeorder_fail", "SDK下单失败", "支付", "支付", " 服务端返回数据为null");
			
			mListener.GetChargeInfo_Res( -1, -1, "", null);
		}
		return false;
	}
	
	/**
	 * The prop is resolved from the collected prop list by id, and the caller's extend params and
	 * delivery URL are kept in fields for ReqData_getChargeInfo to read.
	 */
	public void start_getChargeInfo(String propid,String Params,String gameurl,GetChargeInfo_Listener listener)
	{
		mPropInfo = LTBaseDataCollector.getInstance().getLTPropInfo(propid);
		this.ExtendParams = Params;
		this.Gameurl = gameurl;
		mListener = listener;
		
		if(mListener != null)
			mListener.start( );
		
		// start() has already fired by this point, so a missing billing URL still gives the
		// listener start() and then a result with reset -2. This separates it from the -1 codes
		// used for server failures.
		if(LTSDKUtils.isEmpty(GetBilling_Url))
		{
			LTToast.makeText(mContext, LTRhelperUtil.getString(mContext, "ltbase_tip_payurlerror"), Toast.LENGTH_SHORT);
			mListener.GetChargeInfo_Res( -1, -2, "", null);
			return;
		}
		
		// Building the request string also sets currentFlag to net_flag_getcharge through
		// ReqData_head, before the task runs.
		startTask(GetBilling_Url, ReqData_getChargeInfo(net_flag_getcharge));
	}
	
	/**
	 * payData is sent verbatim with no header added, so it must already hold the fields the server
	 * expects. currentFlag is not updated here, so a blocked-order reply is routed by the flag of
	 * the previous request built on this instance.
	 */
	public void start_getChargeInfo_qrcode(JSONObject payData,GetChargeInfo_Listener listener)
	{
		mListener = listener;
		if(mListener != null)
			mListener.start( );

		if(LTSDKUtils.isEmpty(GetBilling_Url))
		{
			LTToast.makeText(mContext, LTRhelperUtil.getString(mContext, "ltbase_tip_payurlerror"), Toast.LENGTH_SHORT);
			return;
		}
		String ReqData_getChargeInfo = payData.toString();
		Logs.i("LTBaseSDKLog", "ReqData_getChargeInfo  = " + ReqData_getChargeInfo);

		startTask(GetBilling_Url, ReqData_getChargeInfo);
	}

	/**
	 * Unlike start_getChargeInfo, the order fields come from the caller's arguments rather than
	 * from the looked-up prop info.
	 */
	public void start_getChargeInfo_new(String propid,String propname, String propcount,String propDes,String chargeCash,String currencyType,String Params,String gameurl,String virtualCoinUnit,String virtualCoin,GetChargeInfo_Listener listener,String rolelv,String roleviplv)
	{
		mPropInfo = LTBaseDataCollector.getInstance().getLTPropInfo(propid);
		this.ExtendParams = Params;
		this.Gameurl = gameurl;
		mListener = listener;

		if(mListener != null)
			mListener.start();

		if(LTSDKUtils.isEmpty(GetBilling_Url))
		{
			LTToast.makeText(mContext, LTRhelperUtil.getString(mContext, "ltbase_tip_payurlerror"), Toast.LENGTH_SHORT);
			mListener.GetChargeInfo_Res( -1, -2, "", null);
			return;
		}

		startTask(GetBilling_Url, ReqData_getChargeInfo_new(net_flag_getcharge,propid,propname,propcount,propDes,chargeCash,currencyType,virtualCoinUnit,virtualCoin,rolelv,roleviplv));
	}
	
	/**
	 * Fields that may be missing are normalised: virtualCoinUnit and virtualCoin fall back to
	 * "-1", and the other wrapped strings fall back to "". chargeCash and currencyType are put as
	 * given, and org.json drops a key whose value is null.
	 */
	private String ReqData_getChargeInfo_new(int flag,String propid,String propname, String propcount,String propDes,String chargeCash,String currencyType,String virtualCoinUnit,String virtualCoin,String rolelv,String roleviplv)
	{
		JSONObject jObject = new JSONObject();
		JSONObject optionsObject = new JSONObject();
		try {
			optionsObject.put("chargeCash", chargeCash);
			optionsObject.put("currencyType", currencyType);
			optionsObject.put("propId", isStringNull(propid));
			optionsObject.put("virtualCoinUnit", isStringNull_2(virtualCoinUnit));
			optionsObject.put("virtualCoin", isStringNull_2(virtualCoin));

			// The count prefixes the name unless it is exactly "1": count "10" with name "Gem"
			// gives "10Gem", while count "1" gives "Gem".
			String name = "";
			if ("1".equals(propcount)){
				name = propname;
			}else {
				name = propcount + propname;
			}
			optionsObject.put("propName", isStringNull(name));
			optionsObject.put("propCount", isStringNull(propcount));
			optionsObject.put("propDes",isStringNull(propDes));
			optionsObject.put("sdkVersion",isStringNull(LTBaseConstant.SDKVER) );
			optionsObject.put("userId", isStringNull(mUserInfo.getUserID()));
			optionsObject.put("userIdV1",isStringNull(mUserInfo.getUserID_V1()));
			optionsObject.put("userIdV2",isStringNull(mUserInfo.getUserID_V2()));
			optionsObject.put("userVersion",isStringNull(LTBaseDataCollector.getInstance().getNetInitData().getUserVersion()));
			optionsObject.put("roleId", isStringNull(mRoleInfo.getPlayerid()));
			optionsObject.put("roleName", isStringNull(mRoleInfo.getRoleName()));
			optionsObject.put("gameType", isStringNull("1"));
			optionsObject.put("gameServerId", isStringNull(mRoleInfo.getServerid()));
			optionsObject.put("gameClientVersion", isStringNull(LTBaseDataCollector.getInstance().getGameInfo().getGameVersion()));
			optionsObject.put("extendParams", isStringNull(ExtendParams));
			optionsObject.put("deliverUrl",isStringNull(Gameurl));
			
			// The channel's pay data, or an empty object when there is none, is the base that the
			// user's age, adult flag and identity id are added to.
			JSONObject channelInfoObject = LTChannelsManage.getInstance().getPayChannelsData();
			if(channelInfoObject == null)
			{
				channelInfoObject = new JSONObject();
			}
			channelInfoObject.put("age", isStringNull(mUserInfo.getUserAge()));
			channelInfoObject.put("isAdult", isStringNull(mUserInfo.getUserisAdult()));
			channelInfoObject.put("identityId", isStringNull(mUserInfo.getIdentityId()));
			optionsObject.put("channelInfo", channelInfoObject);
			//角色等级|VIP等级
			optionsObject.put("netGameExtendInfo", LTSDKUtils.StringTransformation(rolelv)+"|"+LTSDKUtils.StringTransformation(roleviplv));

			jObject.put("common", ReqData_head(flag));
			jObject.put("options", optionsObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logs.i("LTBaseSDKLog", "ReqData_getChargeInfo()  = " + jObject.toString());
		return jObject.toString();
	}
	
	public void start_getPropList(GetChargeInfo_Listener listener)
	{
		mListener = listener;
		if(mListener != null)
			mListener.start( );

		if(LTSDKUtils.isEmpty(GetBilling_Url))
		{
			LTToast.makeText(mContext, LTRhelperUtil.getString(mContext, "ltbase_tip_payurlerror"), Toast.LENGTH_SHORT);
			mListener.GetChargeInfo_Res( -1, -2, "", null);
			return;
		}
		
		startTask(GetBilling_Url, ReqData_getPropList(net_flag_getproplist));
	}
	
	/**
	 * Besides building the header, this records flag in currentFlag. Every ReqData_* builder calls
	 * it, so the flag always matches the request being built. An unknown flag leaves interfaceId
	 * out of the header.
	 */
	private JSONObject ReqData_head(int flag)
	{
		currentFlag = flag;
		JSONObject commonObject = new JSONObject();
		try {
			JSONObject deviceObject = new JSONObject();
			
			switch(flag){
			case net_flag_getcharge:
				commonObject.put("interfaceId", "0002");
				break;
			case net_flag_getproplist:
				commonObject.put("interfaceId", "0001");
				break;
			case net_flag_GiftExchange:
				commonObject.put("interfaceId", "0008");
				break;
			case net_flag_ReceivePreReward:
				commonObject.put("interfaceId", "0013");
				break;
			}
			commonObject.put("tokenId", isStringNull(mUserInfo.getUserToken()));
			commonObject.put("sessionId", isStringNull(LTBaseDataCollector.getInstance().getNetInitData().getSessionId()));
			commonObject.put("serviceId", isStringNull(LTBaseDataCollector.getInstance().getLocalInitData().getServiceId()));
			commonObject.put("channelId", isStringNull(LTBaseDataCollector.getInstance().getLocalInitData().getChannelId()));
			commonObject.put("deviceGroupId",isStringNull(LTBaseDataCollector.getInstance().getLocalInitData().getDeviceGroupId()) );
			commonObject.put("localeId",isStringNull(LTBaseDataCollector.getInstance().getLocalInitData().getLocaleId()));
			
			// Phone info entries are read from the collector's map and cast to String; a null
			// entry becomes "". idfa and deviceUniqueId are always sent empty.
			deviceObject.put("mac", isStringNull((String) LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_mac")));
			deviceObject.put("idfa", "");
			deviceObject.put("deviceUniqueId",  "");
			deviceObject.put("phoneNum", isStringNull((String) LTBaseDataCollector.getInstance().getMapPhoneInfo().get("p_info_phonenum")));
			commonObject.put("device", deviceObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return commonObject;
	}
	/**
	 * start() is called once per request before any network work. GetChargeInfo_Res gets the
	 * server's common status/reset/desc and the options object, or -1 fallbacks with null options;
	 * reset -2 means the billing URL was empty.
	 */
	public static interface GetChargeInfo_Listener{
		public void start( );
		public void GetChargeInfo_Res(int status,int reset,String desc,JSONObject options);
	}
	
	private GetChargeInfo_Listener mListener;
	/**
	 * Only null is replaced; an empty string is kept as it is.
	 */
	private String isStringNull(String arg)
	{
		if(arg == null)
			return "";
		else
			return arg;
	}
	/**
	 * Anything LTSDKUtils.isEmpty reports as empty becomes "-1", so these fields are never sent
	 * blank.
	 */
	private String isStringNull_2(String arg)
	{
		if(!LTSDKUtils.isEmpty(arg))
			return arg;
		else
			return "-1";
	}
	/**
	 * Returns null, without building a header or touching currentFlag, when the prop id matched no
	 * prop info.
	 */
	private String ReqData_getChargeInfo(int flag)
	{
		if(mPropInfo == null)
			return null;
		JSONObject jObject = new JSONObject();
		JSONObject optionsObject = new JSONObject();
		try {
			optionsObject.put("packId", isStringNull(mPropInfo.getPackId()));
			optionsObject.put("propId", isStringNull(mPropInfo.getPropId()));
			optionsObject.put("sdkVersion",isStringNull(LTBaseConstant.SDKVER) );
			optionsObject.put("userId", isStringNull(mUserInfo.getUserID()));
			optionsObject.put("roleId", isStringNull(mRoleInfo.getPlayerid()));
			optionsObject.put("roleName", isStringNull(mRoleInfo.getRoleName()));
			optionsObject.put("gameType", isStringNull("1"));
			optionsObject.put("gameServerName", isStringNull(mRoleInfo.getServername()));
			optionsObject.put("gameServerId", isStringNull(mRoleInfo.getServerid()));
			optionsObject.put("gameClientVersion", isStringNull(LTBaseDataCollector.getInstance().getGameInfo().getGameVersion()));
			optionsObject.put("extendParams", isStringNull(ExtendParams));
			optionsObject.put("deliverUrl",isStringNull(Gameurl));
			
			jObject.put("common", ReqData_head(flag));
			jObject.put("options", optionsObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logs.i("LTBaseSDKLog", "ReqData_getChargeInfo()  = " + jObject.toString());
		return jObject.toString();
	}
	
	
	/**
	 * The options body stays empty; the header's interfaceId alone identifies a prop-list request.
	 */
	private String ReqData_getPropList(int flag)
	{
		JSONObject jObject = new JSONObject();
		JSONObject optionsObject = new JSONObject();
		try {
			jObject.put("common", ReqData_head(flag));
			jObject.put("options", optionsObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logs.i("LTBaseSDKLog", "ReqData_getPropList()  = " + jObject.toString());
		return jObject.toString();
	}
	
	/**
	 * The delivery URL and extend params are passed straight to the builder instead of being
	 * stored in Gameurl and ExtendParams, so an earlier charge request's values are not changed.
	 */
	public void start_GiftExchange(GetChargeInfo_Listener listener,String GiftCode,String url,String extendParams)
	{
		mListener = listener;
		if(mListener != null)
			mListener.start( );

		if(LTSDKUtils.isEmpty(GetBilling_Url))
		{
			LTToast.makeText(mContext, LTRhelperUtil.getString(mContext, "ltbase_tip_payurlerror"), Toast.LENGTH_SHORT);
			mListener.GetChargeInfo_Res( -1, -2, "", null);
			return;
		}
		
		startTask(GetBilling_Url, ReqData_GiftExchange(net_flag_GiftExchange,GiftCode,url,extendParams));
	}
	
	private String ReqData_GiftExchange(int flag, String GiftCode,String URL,String extendParams)
	{
		JSONObject jObject = new JSONObject();
		JSONObject optionsObject = new JSONObject();
		try {
			// The gift code is put as given, so a null code drops the "gamecode" key instead of
			// sending "".
			optionsObject.put("gamecode", GiftCode);
			optionsObject.put("userId", isStringNull(mUserInfo.getUserID()));
			optionsObject.put("roleId", isStringNull(mRoleInfo.getPlayerid()));
			optionsObject.put("roleName", isStringNull(mRoleInfo.getRoleName()));
			optionsObject.put("roleLevel", isStringNull(mRoleInfo.getRolelevel()));
			optionsObject.put("roleVipLevel", isStringNull(mRoleInfo.getViplevel()));
			optionsObject.put("gameServerName", isStringNull(mRoleInfo.getServername()));
			optionsObject.put("gameServerId", isStringNull(mRoleInfo.getServerid()));
			optionsObject.put("deliverUrl",isStringNull(URL));
			optionsObject.put("extendParams", isStringNull(extendParams));
			
			jObject.put("common", ReqData_head(flag));
			jObject.put("options", optionsObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logs.i("LTBaseSDKLog", "ReqData_GiftExchange()  = " + jObject.toString());
		return jObject.toString();
	}
	
	/**
	 * No toast is shown here when the billing URL is empty; the listener only gets the reset -2
	 * result.
	 */
	public void startReceivePreReward(String preType,String url,String extendParams,GetChargeInfo_Listener listener)
	{
		mListener = listener;
		if(mListener != null)
			mListener.start( );
		
		if(LTSDKUtils.isEmpty(GetBilling_Url))
		{
			mListener.GetChargeInfo_Res( -1, -2, "", null);
			return;
		}
				
		startTask(GetBilling_Url, ReqData_ReceivePreReward(net_flag_ReceivePreReward,preType,url,extendParams));
	}
	
	/**
	 * Role level and VIP level come from the stored role info rather than the caller. pCode is put
	 * without null wrapping, so a null value leaves that key out.
	 */
	private String ReqData_ReceivePreReward(int flag, String preType,String URL,String extendParams)
	{
		JSONObject jObject = new JSONObject();
		JSONObject optionsObject = new JSONObject();
		try {
			optionsObject.put("type", preType);
			optionsObject.put("userId", isStringNull(mUserInfo.getUserID()));
			optionsObject.put("userIdV1", isStringNull(mUserInfo.getUserID_V1()));
			optionsObject.put("userIdV2", isStringNull(mUserInfo.getUserID_V2()));
			optionsObject.put("userVersion", isStringNull(LTBaseDataCollector.getInstance().getNetInitData().getUserVersion()));
			optionsObject.put("roleId", isStringNull(mRoleInfo.getPlayerid()));
			optionsObject.put("roleName", isStringNull(mRoleInfo.getRoleName()));
			optionsObject.put("roleLevel", isStringNull(mRoleInfo.getRolelevel()));
			optionsObject.put("roleVipLevel", isStringNull(mRoleInfo.getViplevel()));
			optionsObject.put("gameServerName", isStringNull(mRoleInfo.getServername()));
			optionsObject.put("gameServerId", isStringNull(mRoleInfo.getServerid()));
			optionsObject.put("deliverUrl",isStringNull(URL));
			optionsObject.put("extendParams", isStringNull(extendParams));
			optionsObject.put("pCode", LTBaseDataCollector.getInstance().getPcode());
			
			jObject.put("common", ReqData_head(flag));
			jObject.put("options", optionsObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Logs.i("LTBaseSDKLog", "ReqData_GiftExchange()  = " + jObject.toString());
		return jObject.toString();
	}

}
