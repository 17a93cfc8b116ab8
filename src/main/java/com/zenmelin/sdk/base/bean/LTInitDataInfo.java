/*
 * Turns the JSON reply of an SDK initialization request into the fields of one object, and derives
 * the SDK page addresses from a single base URL in that reply. praseToBaseInfo is the entry point:
 * it stores the raw reply, checks the status, and for a usable-account-limit value of "2" shows an
 * exit dialog on the UI thread and stops. Otherwise it fills the fields, copies some of them into
 * LTBaseDataCollector's local init data, and saves others through LTSDKSPUtil under fixed keys.
 * The saving setters and the dialog use the activity held by LTBaseDataCollector, so that activity
 * must be set before parsing.
 */
package com.zenmelin.sdk.base.bean;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseUnionCallBack;
import com.zenmelin.sdk.base.utils.LTSDKSPUtil;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.base.view.LTTip;
import com.zenmelin.sdk.utils.Log.Logs;
import com.zenmelin.sdk.utils.res.LTRhelperUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides plain accessors, the class holds the parse step, a fixed-address fallback that fills
 * only the statistics URL and page addresses, and the limit dialog, all sharing the same fields.
 */
public class LTInitDataInfo implements Serializable{
	private String billingUrl;
	private String statisticsUrl;
	private String userCentreUrl;
	private String userCoreUrl;
	private String heartbeatUrl;
	/**
	 * Kept as the raw text of "heartBeatInterval"; no unit or number conversion happens here.
	 */
	private String heartbeatTime;
	private String mobileSwitch;
	private String emailSwitch;
	/**
	 * Holds the top-level "gameInfo" string of the reply, or a fixed built-in string when the
	 * reply has none.
	 */
	private String analysisAppinfoRes;
	/**
	 * Stays "0" unless initInfo carries "sdkLogSwitch".
	 */
	private String logSwitch = "0";
	/**
	 * Parsing sets this to true for isLimit "1" or "2" and never sets it back to false.
	 */
	private boolean tipExitGame = false;
	private String tipExitGameText;
	/**
	 * Stays -1 when the reply has no "advertismentSwitch", so -1 marks a value that was not sent;
	 * a sent value is parsed with Integer.parseInt.
	 */
	private int adOpen = -1;
	private String sessionId;
	private String personalCenterUrl;
	private String gscFrontUrl;
	/**
	 * This and the other int switches below default to 0 when the reply omits them.
	 */
	private int noticeSwitch;
	private String noticeContent;
	private int activateCodeSwitch;
	private int openActivateWin;
	private String noticeUrl;
	private String activateTokenId;
	private String activateCode;
	private int protocolSwitch;
	private int identityAuth;
	private int payIdentityAuth;
	private String sdkPageUrl;
	/**
	 * Parsing sets this to the same "/ucenter/menu" path as accountMenuUrl, while setlocation_url
	 * uses "/ucenter/index".
	 */
	private String accountIndex;
	private String accountLoginUrl;
	private String accountSwittchLoginUrl;
	private String accountBindUrl;
	private String accountUpgradeUrl;
	private String accountMenuUrl;
	private String accountPromptUrl;
	private String accountQuestionUrl;
	private String pcenterIndexUrl;
	private String pushServerUrl;
	private String identityAuthUrl;
	private String payUpgradeUrl;
	private String cdkPromptUrl;
	private String experienceOverUrl;
    private String ucenterPrivacy;
	/**
	 * Filled from the reply key "forceBindUIShowSwitch", not from a key with this field's name.
	 */
	private String payUpgradeSwitch = "0";
	/**
	 * The whole parsed reply, stored before the status is checked, so it is kept even when parsing
	 * later returns false.
	 */
	private JSONObject initNetRes;
	private String sandBoxSwitch = "0";
	private String forceTouristBindSwitch = "0";
	/**
	 * The "cdn" object's JSON text, not a parsed list.
	 */
	private String cdnPathList;
	/**
	 * Parsing sets "2" when the reply has no "userVersion"; getUserVersionInteger uses the same
	 * default.
	 */
	private String userVersion;
	private String agreementSwitch = "0";
	private String agreementVersion = "0";
	/**
	 * Set from data "ip" first, then overwritten by data "ipInfo" "ip" when both are present.
	 */
	private String InitIP;
	private String locationCountry;
	private String locationProvince;
	/**
	 * Filled from initInfo "customerServiceSwitch".
	 */
	private String float_customer;
	private String scanCodeSwitch;
	/**
	 * Parsing acts on "1" (note the tip text and continue) and "2" (show the exit dialog and
	 * stop); any other value, including the default "0", changes nothing.
	 */
	private String isLimit = "0";
	/**
	 * Mirrored in shared preferences whenever it is set through setZenmelinIdSave.
	 */
	private String zenmelinId;
	private String personalInfolistUrl;
	private String thirdInfolist;

    public String getBillingUrl() {
        return billingUrl;
    }

    public void setBillingUrl(String billingUrl) {
        this.billingUrl = billingUrl;
    }

    public String getStatisticsUrl() {
        return statisticsUrl;
    }

    public void setStatisticsUrl(String statisticsUrl) {
        this.statisticsUrl = statisticsUrl;
    }

    public String getUserCentreUrl() {
        return userCentreUrl;
    }

    public void setUserCentreUrl(String userCentreUrl) {
        this.userCentreUrl = userCentreUrl;
    }

    public String getUserCoreUrl() {
        return userCoreUrl;
    }

    public void setUserCoreUrl(String userCoreUrl) {
        this.userCoreUrl = userCoreUrl;
    }

    public String getHeartbeatUrl() {
        return heartbeatUrl;
    }

    public void setHeartbeatUrl(String heartbeatUrl) {
        this.heartbeatUrl = heartbeatUrl;
    }

    public String getHeartbeatTime() {
        return heartbeatTime;
    }

    public void setHeartbeatTime(String heartbeatTime) {
        this.heartbeatTime = heartbeatTime;
    }

    public String getMobileSwitch() {
        return mobileSwitch;
    }

    public void setMobileSwitch(String mobileSwitch) {
        this.mobileSwitch = mobileSwitch;
    }

    public String getEmailSwitch() {
        return emailSwitch;
    }

    public void setEmailSwitch(String emailSwitch) {
        this.emailSwitch = emailSwitch;
    }

    public String getAnalysisAppinfoRes() {
        return analysisAppinfoRes;
    }
    
    public void setAnalysisAppinfoRes(String analysisAppinfoRes) {
        this.analysisAppinfoRes = analysisAppinfoRes;
    }
    
    public String getLogSwitch() {
        return logSwitch;
    }
    
    public void setLogSwitch(String logSwitch) {
        this.logSwitch = logSwitch;
    }

    public boolean isTipExitGame() {
        return tipExitGame;
    }

    public void setTipExitGame(boolean tipExitGame) {
        this.tipExitGame = tipExitGame;
    }

    public String getTipExitGameText() {
        return tipExitGameText;
    }

    public void setTipExitGameText(String tipExitGameText) {
        this.tipExitGameText = tipExitGameText;
    }

    public int getAdOpen() {
        return adOpen;
    }

    public void setAdOpen(int adOpen) {
        this.adOpen = adOpen;
    }

    public String getSessionId() {
        return sessionId;
    }
    
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
    
    public String getPersonalCenterUrl() {
        return personalCenterUrl;
    }
    
    public void setPersonalCenterUrl(String personalCenterUrl) {
        this.personalCenterUrl = personalCenterUrl;
    }
    
    public String getGscFrontUrl() {
        return gscFrontUrl;
    }
    
    public void setGscFrontUrl(String gscFrontUrl) {
        this.gscFrontUrl = gscFrontUrl;
    }

    public int getNoticeSwitch() {
        return noticeSwitch;
    }

    public void setNoticeSwitch(int noticeSwitch) {
        this.noticeSwitch = noticeSwitch;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public int getActivateCodeSwitch() {
        return activateCodeSwitch;
    }

    public void setActivateCodeSwitch(int activateCodeSwitch) {
        this.activateCodeSwitch = activateCodeSwitch;
    }
    
    public int getOpenActivateWin() {
        return openActivateWin;
    }

    public void setOpenActivateWin(int openActivateWin) {
        this.openActivateWin = openActivateWin;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public String getActivateTokenId() {
        return activateTokenId;
    }

    public void setActivateTokenId(String activateTokenId) {
        this.activateTokenId = activateTokenId;
    }

    public String getActivateCode() {
        return activateCode;
    }

    public void setActivateCode(String activateCode) {
        this.activateCode = activateCode;
    }

    public int getProtocolSwitch() {
        return protocolSwitch;
    }

    public void setProtocolSwitch(int protocolSwitch) {
        this.protocolSwitch = protocolSwitch;
    }

	public int getIdentityAuth() {
		return identityAuth;
	}

	public void setIdentityAuth(int identityAuth) {
		this.identityAuth = identityAuth;
	}

	public int getPayIdentityAuth() {
		return payIdentityAuth;
	}

	public void setPayIdentityAuth(int payIdentityAuth) {
		this.payIdentityAuth = payIdentityAuth;
	}

    public String getAccountIndex() {
        return accountIndex;
    }

    public void setAccountIndex(String accountIndex) {
        this.accountIndex = accountIndex;
    }

    public String getSdkPageUrl() {
        return sdkPageUrl;
    }

    public void setSdkPageUrl(String url) {
        this.sdkPageUrl = url;
    }

    public String getAccountLoginUrl() {
        return accountLoginUrl;
    }

    public void setAccountLoginUrl(String accountLoginUrl) {
        this.accountLoginUrl = accountLoginUrl;
    }

    public String getAccountSwittchLoginUrl() {
        return accountSwittchLoginUrl;
    }

    public void setAccountSwittchLoginUrl(String accountSwittchLoginUrl) {
        this.accountSwittchLoginUrl = accountSwittchLoginUrl;
    }

    public String getAccountBindUrl() {
        return accountBindUrl;
    }

    public void setAccountBindUrl(String accountBindUrl) {
        this.accountBindUrl = accountBindUrl;
    }

    public String getAccountUpgradeUrl() {
        return accountUpgradeUrl;
    }

    public void setAccountUpgradeUrl(String accountUpgradeUrl) {
        this.accountUpgradeUrl = accountUpgradeUrl;
    }

    public String getAccountMenuUrl() {
        return accountMenuUrl;
    }

    public void setAccountMenuUrl(String accountMenuUrl) {
        this.accountMenuUrl = accountMenuUrl;
    }

    public String getAccountPromptUrl() {
        return accountPromptUrl;
    }

    public void setAccountPromptUrl(String accountPromptUrl) {
        this.accountPromptUrl = accountPromptUrl;
    }

    public String getAccountQuestionUrl() {
        return accountQuestionUrl;
    }

    public void setAccountQuestionUrl(String accountQuestionUrl) {
        this.accountQuestionUrl = accountQuestionUrl;
    }

    public String getPcenterIndexUrl() {
        return pcenterIndexUrl;
    }

    public void setPcenterIndexUrl(String pcenterIndexUrl) {
        this.pcenterIndexUrl = pcenterIndexUrl;
    }

    public String getPushServerUrl() {
        return pushServerUrl;
    }

    public void setPushServerUrl(String pushServerUrl) {
        this.pushServerUrl = pushServerUrl;
    }

    public String getIdentityAuthUrl() {
        return identityAuthUrl;
    }

    public void setIdentityAuthUrl(String identityAuthUrl) {
        this.identityAuthUrl = identityAuthUrl;
    }

    public String getPayUpgradeUrl() {
        return payUpgradeUrl;
    }

    public void setPayUpgradeUrl(String payUpgradeUrl) {
        this.payUpgradeUrl = payUpgradeUrl;
    }

	public String getPayUpgradeSwitch() {
		return payUpgradeSwitch;
	}

	public void setPayUpgradeSwitch(String payUpgradeSwitch) {
		this.payUpgradeSwitch = payUpgradeSwitch;
	}

    public String getCdkPromptUrl() {
        return cdkPromptUrl;
    }

    public void setCdkPromptUrl(String url) {
        this.cdkPromptUrl = url;
    }
	public JSONObject getInitNetRes() {
		return initNetRes;
	}

	public void setInitNetRes(JSONObject initNetRes) {
		this.initNetRes = initNetRes;
	}
	public String getSandBoxSwitch() {
		return sandBoxSwitch;
	}

	public void setSandBoxSwitch(String sandBoxSwitch) {
		this.sandBoxSwitch = sandBoxSwitch;
	}

	public String getForceTouristBindSwitch() {
		return forceTouristBindSwitch;
	}

	public void setForceTouristBindSwitch(String forceTouristBindSwitch) {
		this.forceTouristBindSwitch = forceTouristBindSwitch;
	}

	public void setUserVersion(String version){
		userVersion = version;
	}

	public String getUserVersion(){
		return userVersion;
	}

	/**
	 * Returns 2 when LTSDKUtils.isEmpty reports userVersion empty; otherwise Integer.parseInt
	 * converts it, so "3" gives 3 and a non-numeric string throws NumberFormatException to the
	 * caller.
	 */
	public int getUserVersionInteger(){
		if(LTSDKUtils.isEmpty(userVersion)){
			return 2;
		}

		return Integer.parseInt(userVersion);
	}


	/**
	 * Returns true only when the reply has status "1", is not limited with isLimit "2", and every
	 * step runs without a JSONException; null or empty input, another status, isLimit "2" or a
	 * JSONException all give false. Integer.parseInt on the switch values can throw
	 * NumberFormatException, which the catch below does not handle, so it reaches the caller.
	 * Fields set before a failure keep their new values.
	 */
	public boolean praseToBaseInfo(String response) {
		if(response != null && response.length() > 0){
			JSONObject jObject,DatajObject,InitInfojObject;

			try {
				// The raw reply is stored before anything is checked, so callers can read it even
				// after a false result.
				jObject = new JSONObject(response);
				setInitNetRes(jObject);
				// getString throws JSONException when "errorCode" or "status" is missing, so a
				// reply without either ends in the catch and returns false.
				String errorCode = jObject.getString("errorCode");
				String status = jObject.getString("status");
				// Status is compared as the string "1"; a reply with any other status only logs it
				// together with errorCode and returns false.
				if("1".equals(status)){
					DatajObject = jObject.getJSONObject("data");

					// The "limit" object is optional; without it isLimit keeps its previous value,
					// "0" on a fresh object.
					if(DatajObject.has("limit")){
						JSONObject LimitData = DatajObject.getJSONObject("limit");
						setIsLimit(LTSDKUtils.getJsonString(LimitData,"isLimit"));
						// For "1" the limit description is kept for later display, but parsing
						// continues and can still return true.
						if("1".equals(getIsLimit())){
							setTipExitGame(true);
							setTipExitGameText(LTSDKUtils.getJsonString(LimitData,"limitDesc"));
						}else if("2".equals(getIsLimit())){
							setTipExitGame(true);
							setTipExitGameText(LTSDKUtils.getJsonString(LimitData,"limitDesc"));
							LTBaseDataCollector.getInstance().getmActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									showLimtTip();
								}
							});
							return false;
						}
					}
					setSessionId(LTSDKUtils.getJsonString(DatajObject,"sessionId"));
					// getJSONObject throws when "initInfo" is missing, which sends the whole parse
					// to the catch after sessionId has already been set.
					InitInfojObject = DatajObject.getJSONObject("initInfo");

					setUserCentreUrl(LTSDKUtils.getJsonString(InitInfojObject,"ucenterEntryUrl"));
					// String.split takes a regular expression, so the bar is escaped; "a|b"
					// becomes {"a", "b"}, while an unescaped "|" would split between every
					// character.
					LTBaseDataCollector.getInstance().getLocalInitData().setInitUrl(LTSDKUtils.getJsonString(InitInfojObject,"ucenterEntryUrl").split("\\|"));
					// The entry address is saved under "ltbase_sp_initUrl" as the unsplit string,
					// bars included.
					setInitUrlSave("ltbase_sp_initUrl", getUserCentreUrl());

					setUserCoreUrl(LTSDKUtils.getJsonString(InitInfojObject,"ucenterCoreUrl"));
					setHeartbeatUrl(LTSDKUtils.getJsonString(InitInfojObject,"ucenterHeartbeatUrl"));
					setBillingUrl(LTSDKUtils.getJsonString(InitInfojObject,"bcenterUrl"));
					setStatisticsUrl(LTSDKUtils.getJsonString(InitInfojObject,"statisUrl"));
					// The statistics address goes to three places: this field, the collector's
					// local init data, and shared preferences under "ltbase_sp_statisUrl".
					LTBaseDataCollector.getInstance().getLocalInitData().setStatisticsUrl(LTSDKUtils.getJsonString(InitInfojObject,"statisUrl"));
					//保存统计地址
					setInitUrlSave("ltbase_sp_statisUrl", getStatisticsUrl());
					setHeartbeatTime(LTSDKUtils.getJsonString(InitInfojObject,"heartBeatInterval"));
                    if (InitInfojObject.has("sdkLogSwitch")) {
                        setLogSwitch(InitInfojObject.getString("sdkLogSwitch"));
                    }
                    if(InitInfojObject.has("protocolSwitch")){
                        // A present but non-numeric "protocolSwitch" throws NumberFormatException
                        // here; the same holds for the other Integer.parseInt calls below.
                        setProtocolSwitch(Integer.parseInt(InitInfojObject.getString("protocolSwitch")));
                    }
                    if(InitInfojObject.has("advertismentSwitch")){
                        setAdOpen(Integer.parseInt(InitInfojObject.getString("advertismentSwitch")));
                    }
                    setPushServerUrl(LTSDKUtils.getJsonString(InitInfojObject,"pushServerUrl"));
                    // This value is replaced further down by the address built from sdkPageUrl, so
                    // the reply's "identityAuthUrl" does not survive a successful parse.
                    setIdentityAuthUrl(LTSDKUtils.getJsonString(InitInfojObject,"identityAuthUrl"));
                    // "notice" is optional; without "switch" the notice switch keeps its previous
                    // value, while the content is still read.
                    if(DatajObject.has("notice")){
                        JSONObject notice = DatajObject.getJSONObject("notice");
                        if(notice.has("switch")){
                            setNoticeSwitch(Integer.parseInt(notice.getString("switch")));
                        }
                        setNoticeContent(LTSDKUtils.getJsonString(notice,"content"));
                    }
                    if(DatajObject.has("activateCode")){
                        JSONObject activateCode = DatajObject.getJSONObject("activateCode");
                        if(activateCode.has("switch")){
                            setActivateCodeSwitch(Integer.parseInt(activateCode.getString("switch")));
                        }
                        if(activateCode.has("openActivateWin")){
							// Only a fixed marker is logged here; the value itself is not printed.
							Logs.i("LTBaseSDKLog", " praseToBaseInfo openActivateWin = ");
                            setOpenActivateWin(Integer.parseInt(activateCode.getString("openActivateWin")));
                        }
                    }
					// Both security flags are read only when present and are otherwise left at
					// their previous values (0 on a fresh object).
					if(DatajObject.has("security")){
						JSONObject SecurityJson = DatajObject.getJSONObject("security");
						if(SecurityJson.has("identityAuth")){
							setIdentityAuth(Integer.parseInt(SecurityJson.getString("identityAuth")));
						}
						if(SecurityJson.has("payIdentityAuth")){
							setPayIdentityAuth(Integer.parseInt(SecurityJson.getString("payIdentityAuth")));
						}
					}
					if(InitInfojObject.has("gscFrontUrl")){
                        setGscFrontUrl(InitInfojObject.getString("gscFrontUrl"));
                    }
					// The "forceBindUIShowSwitch" value is stored in payUpgradeSwitch.
					if(InitInfojObject.has("forceBindUIShowSwitch")){
						setPayUpgradeSwitch(InitInfojObject.getString("forceBindUIShowSwitch"));
					}
					if(InitInfojObject.has("sandBoxSwitch")){
						setSandBoxSwitch(InitInfojObject.getString("sandBoxSwitch"));
					}

					if(InitInfojObject.has("forceTouristBindSwitch")){
						setForceTouristBindSwitch(InitInfojObject.getString("forceTouristBindSwitch"));
					}

					// With no "sdkPageUrl" in initInfo the base is "", so every page address below
					// becomes a bare path such as "/login/login_first".
					String BaseUrl = "";
					if(InitInfojObject.has("sdkPageUrl")){
						BaseUrl = InitInfojObject.getString("sdkPageUrl");
					}
					setSdkPageUrl(BaseUrl);
					// Each page address is the base plus a fixed path; with base "B" the login
					// page is "B/login/login_first" and the question page is
					// "B/question/question_index".
					setAccountLoginUrl(BaseUrl+"/login/login_first");
					setAccountSwittchLoginUrl(BaseUrl+"/login/login_switch");
					setAccountUpgradeUrl(BaseUrl+"/login/upgrade_tip");
					setAccountBindUrl(BaseUrl+"/login/login_bindphone");
					setAccountPromptUrl(BaseUrl+"/login/login_prompt");
					setPcenterIndexUrl(BaseUrl+"/pcenter/index");
					setAccountMenuUrl(BaseUrl+"/ucenter/menu");
					// accountIndex gets the same path as accountMenuUrl here.
					setAccountIndex(BaseUrl+"/ucenter/menu");
					setAccountQuestionUrl(BaseUrl+"/question/question_index");
					// This overwrites the identityAuthUrl read from the reply a few lines above.
					setIdentityAuthUrl(BaseUrl+"/login/identity_authentication");
					setPayUpgradeUrl(BaseUrl+"/pcenter/upgrade");
					setCdkPromptUrl(BaseUrl+"/login/prompt_cdkey");
                    setExperienceOverUrl(BaseUrl+"/ucenter/experience_over");
                    setUcenterPrivacy(BaseUrl+"/ucenter/privacy");
					setPersonalInfolistUrl(BaseUrl+"/ucenter/personal_infolist");
					setThirdInfolist(BaseUrl+"/ucenter/third_infolist");
					// A missing "userVersion" is stored as "2", matching the default in
					// getUserVersionInteger.
					if(InitInfojObject.has("userVersion")){
						setUserVersion(InitInfojObject.getString("userVersion"));
					}else{
						setUserVersion("2");
					}
					// "gameInfo" is read from the top level of the reply, not from "data" or
					// "initInfo".
					if(jObject.has("gameInfo")){
						setAnalysisAppinfoRes(jObject.getString("gameInfo"));
					}else{
						setAnalysisAppinfoRes("C77F3080820ED95B136FCE2DFE7EF088CCD80ECC2730B0A4F84FFA720E36184914F76CBD64338BA38AC5BF60840888CE8E19CAF00F132D43");
					}

					// The "cdn" object is kept as JSON text and saved under "sp_cdnPathlList_Key";
					// when it is absent both the field and the saved value keep whatever they held
					// before.
					if(DatajObject.has("cdn")){
						JSONObject cdnJson = DatajObject.getJSONObject("cdn");
						setCdnPathList(cdnJson.toString());
						LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(),"sp_cdnPathlList_Key",getCdnPathList());
					}
					// Agreement switch and version keep their "0" defaults unless the "agreement"
					// object carries them.
					if(DatajObject.has("agreement")){
						JSONObject agreementJson = DatajObject.getJSONObject("agreement");
						if(agreementJson.has("switch")){
							setAgreementSwitch(agreementJson.getString("switch"));
						}
						if(agreementJson.has("version")){
							setAgreementVersion(agreementJson.getString("version"));
						}
					}
					if(DatajObject.has("ip")){
						setInitIP(DatajObject.getString("ip"));
					}
					// Running after the top-level "ip" read means an "ipInfo" "ip" takes
					// precedence when both are sent.
					if(DatajObject.has("ipInfo")){
						JSONObject ipinfoJson = DatajObject.getJSONObject("ipInfo");
						if(ipinfoJson.has("ip")){
							setInitIP(ipinfoJson.getString("ip"));
						}
						if(ipinfoJson.has("locationCountry")){
							setLocationCountry(ipinfoJson.getString("locationCountry"));
						}
						if(ipinfoJson.has("locationProvince")){
							setLocationProvince(ipinfoJson.getString("locationProvince"));
						}
					}
					if(InitInfojObject.has("customerServiceSwitch")){
						setFloat_customer(InitInfojObject.getString("customerServiceSwitch"));
					}

					if(InitInfojObject.has("scanCodeSwitch")){
						setScanCodeSwitch(InitInfojObject.getString("scanCodeSwitch"));
					}

					// When the response has no zenmelinId, the id saved by an earlier run is read
					// back and saved again, so a stored id survives responses that omit it; with
					// nothing stored it becomes "".
					if(DatajObject.has("zenmelinId")){
						setZenmelinIdSave(DatajObject.getString("zenmelinId"));
					}else{
						setZenmelinIdSave((String) LTSDKSPUtil.get(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_sp_ZenmeLinID",""));
					}

					// Reaching here means every field this reply provides is set and the shared
					// preferences writes above have been made.
					return true;
				}else{
					// errorCode is read only for this log line.
					Logs.i("LTBaseSDKLog", "praseToBaseInfo is status = " + status + " errorCode = " + errorCode);
					return false;
				}
			} catch (JSONException e) {
				// The JSONException is printed and logged, then control falls through to the final
				// false.
				e.printStackTrace();
				Logs.i("LTBaseSDKLog", "praseToBaseInfo is error, e == "+e);
			}
		}

		// Reached for null or empty input and after a caught JSONException.
		return false;
	}

    /*
    *使用固定地址生成各种地址
    * */
	private void setlocation_url() {
		String pcode = LTBaseDataCollector.getInstance().getLocalInitData().getServiceId()
				+ LTBaseDataCollector.getInstance().getLocalInitData().getChannelId()
				+ LTBaseDataCollector.getInstance().getLocalInitData().getDeviceGroupId()
				+ LTBaseDataCollector.getInstance().getLocalInitData().getLocaleId();

		// Sets the statistics address and the same page addresses as the parse path, but from
		// fixed bases rather than the reply; session, switches, user-centre and billing addresses
		// are left as they were.
		setStatisticsUrl("https://bilog.sdk.example/logreceiver/receiver");
        String BaseUrl = "http://sdkcn.sdk.example/sdk3.0/build/index.html#";
        setSdkPageUrl(BaseUrl);
        setAccountLoginUrl(BaseUrl+"/login/login_first");
        setAccountSwittchLoginUrl(BaseUrl+"/login/login_switch");
        setAccountUpgradeUrl(BaseUrl+"/login/upgrade_tip");
        setAccountBindUrl(BaseUrl+"/login/login_bindphone");
        setAccountPromptUrl(BaseUrl+"/login/login_prompt");
        setPcenterIndexUrl(BaseUrl+"/pcenter/index");
        setAccountMenuUrl(BaseUrl+"/ucenter/menu");
        // Here accountIndex ends in "/ucenter/index", unlike the "/ucenter/menu" the parse path
        // assigns.
        setAccountIndex(BaseUrl+"/ucenter/index");
        setAccountQuestionUrl(BaseUrl+"/question/question_index");
        setIdentityAuthUrl(BaseUrl+"/login/identity_authentication");
        setPayUpgradeUrl(BaseUrl+"/pcenter/upgrade");
        setCdkPromptUrl(BaseUrl+"/login/prompt_cdkey");
        // experienceOverUrl is not assigned in this method, so it keeps its earlier value.
        setUcenterPrivacy(BaseUrl+"/ucenter/privacy");
		setPersonalInfolistUrl(BaseUrl+"/ucenter/personal_infolist");
		setThirdInfolist(BaseUrl+"/ucenter/third_infolist");

	}


    public String getExperienceOverUrl() {
        return experienceOverUrl;
    }

    public void setExperienceOverUrl(String experienceOverUrl) {
        this.experienceOverUrl = experienceOverUrl;
    }

    public String getCdnPathList() {
		return cdnPathList;
	}

	public void setCdnPathList(String cdnPathList) {
		this.cdnPathList = cdnPathList;
	}

    public String getUcenterPrivacy() {
        return ucenterPrivacy;
    }

    public void setUcenterPrivacy(String ucenterPrivacy) {
        this.ucenterPrivacy = ucenterPrivacy;
    }

    public String getAgreementSwitch() {
		return agreementSwitch;
	}

	public void setAgreementSwitch(String agreementSwitch) {
		this.agreementSwitch = agreementSwitch;
	}

	public String getAgreementVersion() {
		return agreementVersion;
	}

	public void setAgreementVersion(String agreementVersion) {
		this.agreementVersion = agreementVersion;
	}

    @Override
    public String toString() {
        // Includes the raw initNetRes reply, so its output can be long; the string is built from
        // the current field values with no checks.
        return "LTInitDataInfo{" +
                "billingUrl='" + billingUrl + '\'' +
                ", statisticsUrl='" + statisticsUrl + '\'' +
                ", userCentreUrl='" + userCentreUrl + '\'' +
                ", userCoreUrl='" + userCoreUrl + '\'' +
                ", heartbeatUrl='" + heartbeatUrl + '\'' +
                ", heartbeatTime='" + heartbeatTime + '\'' +
                ", mobileSwitch='" + mobileSwitch + '\'' +
                ", emailSwitch='" + emailSwitch + '\'' +
                ", analysisAppinfoRes='" + analysisAppinfoRes + '\'' +
                ", logSwitch='" + logSwitch + '\'' +
                ", tipExitGame=" + tipExitGame +
                ", tipExitGameText='" + tipExitGameText + '\'' +
                ", adOpen=" + adOpen +
                ", sessionId='" + sessionId + '\'' +
                ", personalCenterUrl='" + personalCenterUrl + '\'' +
                ", gscFrontUrl='" + gscFrontUrl + '\'' +
                ", noticeSwitch=" + noticeSwitch +
                ", noticeContent='" + noticeContent + '\'' +
                ", activateCodeSwitch=" + activateCodeSwitch +
                ", openActivateWin=" + openActivateWin +
                ", noticeUrl='" + noticeUrl + '\'' +
                ", activateTokenId='" + activateTokenId + '\'' +
                ", activateCode='" + activateCode + '\'' +
                ", protocolSwitch=" + protocolSwitch +
                ", identityAuth=" + identityAuth +
                ", payIdentityAuth=" + payIdentityAuth +
                ", accountIndex='" + accountIndex + '\'' +
                ", accountLoginUrl='" + accountLoginUrl + '\'' +
                ", accountSwittchLoginUrl='" + accountSwittchLoginUrl + '\'' +
                ", accountBindUrl='" + accountBindUrl + '\'' +
                ", accountUpgradeUrl='" + accountUpgradeUrl + '\'' +
                ", accountMenuUrl='" + accountMenuUrl + '\'' +
                ", accountPromptUrl='" + accountPromptUrl + '\'' +
                ", accountQuestionUrl='" + accountQuestionUrl + '\'' +
                ", pcenterIndexUrl='" + pcenterIndexUrl + '\'' +
                ", pushServerUrl='" + pushServerUrl + '\'' +
                ", identityAuthUrl='" + identityAuthUrl + '\'' +
                ", payUpgradeUrl='" + payUpgradeUrl + '\'' +
                ", cdkPromptUrl='" + cdkPromptUrl + '\'' +
                ", experienceOverUrl='" + experienceOverUrl + '\'' +
                ", ucenterPrivacy='" + ucenterPrivacy + '\'' +
                ", payUpgradeSwitch='" + payUpgradeSwitch + '\'' +
                ", initNetRes=" + initNetRes +
                ", sandBoxSwitch='" + sandBoxSwitch + '\'' +
                ", forceTouristBindSwitch='" + forceTouristBindSwitch + '\'' +
                ", cdnPathList='" + cdnPathList + '\'' +
                ", userVersion='" + userVersion + '\'' +
                ", agreementSwitch='" + agreementSwitch + '\'' +
                ", agreementVersion='" + agreementVersion + '\'' +
                ", InitIP = '" + InitIP + '\'' +
                ", float_customer='" + float_customer + '\'' +
                ", locationCountry='" + locationCountry + '\'' +
                ", locationProvince='" + locationProvince + '\'' +
                ", isLimit='" + isLimit + '\'' +
                ", scanCodeSwitch='" + scanCodeSwitch + '\'' +
                ", zenmelinId'" + zenmelinId + '\'' +
                '}';
    }

    public String getInitIP() {
		return InitIP;
	}

    public void setInitIP(String initIP) {
        InitIP = initIP;
    }

    public String getLocationCountry() {
        return locationCountry;
    }

    public void setLocationCountry(String country) {
        this.locationCountry = country;
    }

    public String getLocationProvince() {
        return locationProvince;
    }

    public void setLocationProvince(String province) {
        this.locationProvince = province;
    }

	public String getFloat_customer() { return float_customer; }

	public void setFloat_customer(String float_customer) { this.float_customer = float_customer; }

	public String getScanCodeSwitch() {
		return scanCodeSwitch;
	}

	public void setScanCodeSwitch(String sandBoxSwitch) {
		this.scanCodeSwitch = sandBoxSwitch;
	}

	/**
	 * Parsing compares this value to "1" and "2" as strings, so values such as " 2" or 2.0 fall
	 * into the no-limit case.
	 */
	public void setIsLimit(String limit){
		isLimit = limit;
	}

	public String getIsLimit(){
		return isLimit;
	}

	/**
	 * Builds the dialog from the collector's activity, the "ltbase_dialog_confirm" string resource
	 * and the stored limit description, so it must run on the UI thread, which is why the parse
	 * path posts it with runOnUiThread.
	 */
	private void showLimtTip(){
	    //限制提示
		final LTTip mLTBaseTip = new LTTip(LTBaseDataCollector.getInstance().getmActivity(),true, LTRhelperUtil.getString(LTBaseDataCollector.getInstance().getmActivity(),"ltbase_dialog_confirm"),null,getTipExitGameText(), new LTTip.OnTipClickListener() {
			@Override
			public void onClickConfirm() {
				// Confirming is the only way out of the dialog that acts; it exits the game
				// through LTBaseUnionCallBack.
				LTBaseUnionCallBack.exitGame();
			}

			@Override
			public void onClickCancel() {

			}
		});
		// The dialog is shown without keeping a reference beyond this method; cancel does nothing.
		mLTBaseTip.show();
    }

	public String getZenmelinId() {
		return zenmelinId;
	}

	public void setZenmelinId(String zenmelinId) {
		this.zenmelinId = zenmelinId;
	}

	/**
	 * Unlike setZenmelinId, this also persists the id under "ltbase_sp_ZenmeLinID", the key
	 * praseToBaseInfo reads back when the response has no id.
	 */
	public void setZenmelinIdSave(String zenmelinId) {
		this.zenmelinId = zenmelinId;
		//保存ID
		LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), "ltbase_sp_ZenmeLinID", getZenmelinId());
	}

	/**
	 * Writes msg to shared preferences under the key given as urlType and leaves every field
	 * unchanged; parsing uses it with "ltbase_sp_initUrl" and "ltbase_sp_statisUrl".
	 */
	public void setInitUrlSave(String urlType,String msg) {
		//保存初始化地址
		LTSDKSPUtil.put(LTBaseDataCollector.getInstance().getmActivity(), urlType, msg);
	}

	public String getPersonalInfolistUrl() {
		return personalInfolistUrl;
	}

	/**
	 * Parsing and setlocation_url both set this to the base page address plus
	 * "/ucenter/personal_infolist".
	 */
	public void setPersonalInfolistUrl(String personalInfolistUrl) {
		this.personalInfolistUrl = personalInfolistUrl;
	}

	public String getThirdInfolist() {
		return thirdInfolist;
	}

	/**
	 * Parsing and setlocation_url both set this to the base page address plus
	 * "/ucenter/third_infolist".
	 */
	public void setThirdInfolist(String thirdInfolist) {
		this.thirdInfolist = thirdInfolist;
	}

}
