/*
 * Holds one account's login state as a Serializable bean: IDs, credentials, tokens, third-party
 * type, login limit, real-name data, device and view info. Two parsers fill it from a login
 * response. The server form nests bindPhone, limit and identityAuth objects, and the web form
 * keeps those keys flat. Each parser unwraps a "data" object if present. For many fields, when the
 * response omits a value, leaves it empty or sends the text "null", the parser falls back to the
 * same account's stored record, looked up through LTUserInfoDatabase by userId. deepclone copies
 * the object through Java serialization, and setUserOtherLoginType derives the third-party type
 * from the platform ID.
 */
package com.zenmelin.sdk.base.bean;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseSnidMapping;
import com.zenmelin.sdk.base.utils.LTSDKUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户对象 账号基类，所有账号类型都有的字段
 */
public class LTUserInfo implements Serializable {

    // ///---用户存储类型
    public static final int USER_Flag_IS_LTUser = 0;        //本地账号
    /**
     * Together with the constant above, these are the values of userIsLTUser; that field starts at
     * the local value, so an object nobody changes counts as a local account.
     */
    public static final int USER_Flag_IS_OTHERUSER = 1;        //第三方账号

    // ///---用户登陆模式类型
    public static final int USER_LOGIN_AUTOM = 0;        //自动登录
    public static final int USER_LOGIN_MANUAL = 1;    // 手动登陆

    // ///---用户登录的时候是否有被限制
    public static final int USER_LOGIN_LIMIT_UNLIMITED = 0; //无限制
    /**
     * Both parsers store 0, the unlimited value, when the response's isLimit text is empty, and
     * parse any other text as an int.
     */
    public static final int USER_LOGIN_LIMIT_LIMITED = 1;  //受限制


    // ///---用户类型
    public static final int USER_TYPE_Member = 0;        //普通用户
    public static final int USER_TYPE_Tourist = 1;        //游客用户
    public static final int USER_TYPE_OtherUser = 2;    //所有第三方用户

    // ///---第三方用户类型
    public static final int USER_OTHERLOGIN_TYPE_LT = 0; //本平台
    /**
     * These codes go into userLoginOtherType. setUserOtherLoginType can assign each of them except
     * the LT code, which also equals the int default of 0 when nothing assigns the field.
     */
    public static final int USER_OTHERLOGIN_TYPE_QQ = 1; // QQ
    public static final int USER_OTHERLOGIN_TYPE_WECHAT = 2; // 微信
    public static final int USER_OTHERLOGIN_TYPE_GOOGLE = 3; // Google
    public static final int USER_OTHERLOGIN_TYPE_FACEBOOK = 4; // facebook
    public static final int USER_OTHERLOGIN_TYPE_AppleSign = 5; // apple signin登陆
    public static final int USER_OTHERLOGIN_TYPE_TwitterSign = 6; // Twitter登陆
    public static final int USER_OTHERLOGIN_TYPE_WEIBO = 7; //Weibo
    public static final int USER_OTHERLOGIN_TYPE_HUAWEI = 8; //Huawei
    //三方登录借口的返回标志
    public static final String ImplicitLogin_RandomDeviceId = "RandomDeviceId";

    /**
     * Besides being copied from "userId", this value is the key both parsers use to load the
     * stored record that supplies missing fields.
     */
    private String userID; // 用户标识ID
    private String userID_V1; // V1 账号标识ID
    private String userID_V2; // V2 账号标识ID
    private String userName; // 用户登陆名
    /**
     * Only the web parser sets this: from "password" when present, otherwise from the stored
     * record; the server parser leaves it as it was.
     */
    private String userPwd; // 用户登陆密码
    /**
     * The server parser reads this from bindPhone.bindTokenId, and the web parser from a top-level
     * bindTokenId key.
     */
    private String userToken; // 用户登陆token
    private String userNick; // 用户登陆昵称
    private String userEmail; // 用户登陆邮箱
    private String userPhone; // 用户登陆手机号码
    private String userHeadUrl; // 用户头像地址URL
    /**
     * Neither parser sets this; it keeps whatever a setter last put here.
     */
    private int userType; // 用户类型
    /**
     * Holds one of the USER_OTHERLOGIN_TYPE_ codes. The parsers copy it from the stored record,
     * and the web parser derives it from the platform ID when no record exists.
     */
    private int userLoginOtherType; // 第三方账号类型
    /**
     * Text counterpart of userLoginOtherType, such as "GoogleLogin" for a Google platform ID in
     * setUserOtherLoginType.
     */
    private String userThirdType;//第三方账号的字符串类型
    /**
     * The parsers replace this only with an accessToken that is non-empty and not the text "null";
     * otherwise they keep the stored record's token.
     */
    private String userLoginToken; // 应用登录token，用户业务功能需要
    private String userLoginType; // 用户登陆方式
    private int userLoginFlag; // 用户登陆的标识。
    /**
     * Filled with Integer.parseInt on response text, so non-numeric text throws
     * NumberFormatException out of the parser.
     */
    private int userBindPhoneisNeed; // 是否需要绑定手机号码
    /**
     * Either the server's loginTime string unchanged, or the local clock formatted as "yyyy-MM-dd
     * HH:mm:ss" when the key is absent.
     */
    private String userLoginTime; //登录的时间
    private int userLoginIsLimit;        //是否收到限制，网关登录下发的，默认是否
    private String userLoginLimitDesc;    //默認为null，网关登录下发的限制（Notice）
    /**
     * Only the web parser sets this, from the response's "deviceId" key.
     */
    private String userRandomDeviceId;    //临时DeviceId

    private String originalUserType;// 缓存，用于登陆记录时上传服务器
    /**
     * isTour reads this field, so it must be non-null before isTour is called.
     */
    private String currentUserType;// 缓存，用于登陆记录时上传服务器
    private String userIdentity;// 用户实名认证信息
    /**
     * The server parser reads this and the two neighbours from an identityAuth object, and the web
     * parser from flat identityAuth* keys.
     */
    private String userIdentityIdNum;// 用户实名认证信息，身份证号码
    private String userIdentityRealName;// 用户实名认证信息，真实姓名
    private String userAge;
    private String userisAdult;
    private String identityId;

    // ///---第三方登陆的账号类型---
    private int userIsLTUser = USER_Flag_IS_LTUser; // 用户的存储类型
    private String userOtherID; // 用户第三方标识Id,此id是第三方平台的id。
    private String userOtherToken; // 第三方账号的token

    private String userPlatformID;//用户平台号id
    /**
     * Kept as JSON text rather than a JSONObject so that Java serialization and deepclone carry
     * it; the getter builds a fresh object from it on every call.
     */
    private String userReturnJson;//用来存储用户在CP登陆的时候所需额外需要返回的信息。

    /**
     * Both parsers store "0" when the response lacks loginForceBindUIShowSwitch.
     */
    private String speedyLoginforceBindUIShowSwitch;//游客登陆后是否弹框绑定账号的开关状态

    /**
     * Both parsers store 0 when the response has no isPayedUser key.
     */
    private int userIsPayedUser;//是否是付费用户：（0：否或空； 1：是）

    /**
     * Transient, so serialization skips it; a deserialized copy has null here unless the field is
     * assigned again, as deepclone does.
     */
    private transient JSONArray userBindPlatformId;//用户账号绑定的平台号

    /**
     * When the response has no usable value, the parsers take the stored record's value, or "0000"
     * if that is empty. With no stored record the field keeps its current value.
     */
    private String userDeviceType;//用戶设备的Type
    /**
     * Fallback order is response, then stored record, then the snid that LTBaseSnidMapping gives
     * for the local init data's service ID.
     */
    private String userSnid;//用戶设备的SNID
    /**
     * JSON text; getSdkExtParamInfo parses it to read one key.
     */
    private String sdkExtParam;//用戶特殊需要的参数
    private String viewName;//用戶当前的界面标识
    private String viewType;//用戶当前的界面类型

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserID_V1() {
        return userID_V1;
    }

    public void setUserID_V1(String userID) { this.userID_V1 = userID; }

    public String getUserID_V2() {
        return userID_V2;
    }

    public void setUserID_V2(String userID) { this.userID_V2 = userID; }


    public int getUserIsPayedUser() {
        return userIsPayedUser;
    }

    public void setUserIsPayedUser(int userIsPayedUser) {
        this.userIsPayedUser = userIsPayedUser;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String name) {
        this.userName = name;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getUserLoginType() {
        return userLoginType;
    }

    public void setUserLoginType(String userLoginType) {
        this.userLoginType = userLoginType;
    }

    public int getUserLoginFlag() {
        return userLoginFlag;
    }

    public void setUserLoginFlag(int userLoginFlag) {
        this.userLoginFlag = userLoginFlag;
    }

    public int getUserBindPhoneisNeed() {
        return userBindPhoneisNeed;
    }

    public void setUserBindPhoneisNeed(int userBindPhoneisNeed) {
        this.userBindPhoneisNeed = userBindPhoneisNeed;
    }

    public String getUserLoginTime() {
        return userLoginTime;
    }

    public void setUserLoginTime(String userLoginTime) {
        this.userLoginTime = userLoginTime;
    }

    public int getUserLoginIsLimit() {
        return userLoginIsLimit;
    }

    public void setUserLoginIsLimit(int userLoginIsLimit) {
        this.userLoginIsLimit = userLoginIsLimit;
    }

    public String getUserLoginLimitDesc() {
        return userLoginLimitDesc;
    }

    public void setUserLoginLimitDesc(String userLoginLimitDesc) {
        this.userLoginLimitDesc = userLoginLimitDesc;
    }

    public String getUserRandomDeviceId() {
        return userRandomDeviceId;
    }

    public void setUserRandomDeviceId(String userRandomDeviceId) {
        this.userRandomDeviceId = userRandomDeviceId;
    }

    public String getOriginalUserType() {
        return originalUserType;
    }

    public void setOriginalUserType(String originalUserType) {
        this.originalUserType = originalUserType;
    }

    public String getCurrentUserType() {
        return currentUserType;
    }

    public void setCurrentUserType(String currentUserType) {
        this.currentUserType = currentUserType;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getUserIdentityIdNum() {
        return userIdentityIdNum;
    }

    public void setUserIdentityIdNum(String userIdentityIdNum) {
        this.userIdentityIdNum = userIdentityIdNum;
    }

    public String getUserIdentityRealName() {
        return userIdentityRealName;
    }

    public void setUserIdentityRealName(String userIdentityRealName) {
        this.userIdentityRealName = userIdentityRealName;
    }

    public int getUserIsLTUser() {
        return userIsLTUser;
    }

    public void setUserIsLTUser(int userIsLTUser) {
        this.userIsLTUser = userIsLTUser;
    }

    public String getUserOtherID() {
        return userOtherID;
    }

    public void setUserOtherID(String userOtherID) {
        this.userOtherID = userOtherID;
    }

    public String getUserOtherToken() {
        return userOtherToken;
    }

    public void setUserOtherToken(String userOtherToken) {
        this.userOtherToken = userOtherToken;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserisAdult() {
        return userisAdult;
    }

    public void setUserisAdult(String userisAdult) {
        this.userisAdult = userisAdult;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getSdkExtParam() {
        return sdkExtParam;
    }

    public void setSdkExtParam(String sdkExtParam) {
        this.sdkExtParam = sdkExtParam;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    /**
     * Returns an empty object when the stored text is empty and a newly parsed object otherwise.
     * It returns null when the text does not parse, since the JSONException is only printed.
     * Changes to the returned object are not kept until it is passed back to a setter.
     */
    public JSONObject getUserReturnJson() {
        JSONObject returnJson = null;
        if (LTSDKUtils.isEmpty(userReturnJson)) {
            returnJson = new JSONObject();
        } else {
            try {
                returnJson = new JSONObject(userReturnJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return returnJson;
    }

    public void setUserReturnJson(JSONObject userReturnJson) {
        // A null argument is stored as the empty object's text "{}", so the getter never sees
        // empty text after this setter.
        if (userReturnJson != null) {
            this.userReturnJson = userReturnJson.toString();
        } else {
            this.userReturnJson = new JSONObject().toString();
        }
    }

    /**
     * Empty input becomes "{}". Any other text is stored without parsing, so invalid JSON only
     * shows up later as a null from getUserReturnJson.
     */
    @Deprecated
    public void setUserReturnJson(String userReturnJson) {
        if (LTSDKUtils.isEmpty(userReturnJson)) {
            this.userReturnJson = new JSONObject().toString();
        } else {
            this.userReturnJson = userReturnJson;
        }
    }

    public String getUserDeviceType() {
        return userDeviceType;
    }
    public String getUserSnid() {
        return userSnid;
    }
    public void setUserDeviceType(String userDeviceType) {
        this.userDeviceType = userDeviceType;
    }
    public void setUserSnid(String userSnid) {
        this.userSnid = userSnid;
    }

    // 将服务器给的Json串解析到账号数据模型中，缺失的字段从本地数据库中的同一账号取值.
    public void praseToBaseInfo_Server(JSONObject response)
            throws JSONException {
        JSONObject userinfo;
        // A response such as {"data":{"userId":"7"}} is read from its inner object, and a response
        // without "data" is treated as the user object itself.
        if (response.has("data")) {
            userinfo = response.getJSONObject("data");
        } else {
            userinfo = response;
        }
        // These plain fields are overwritten on every parse, before and regardless of any stored
        // record.
        this.setUserID(LTSDKUtils.getJsonString(userinfo, "userId"));

        setUserID_V1(LTSDKUtils.getJsonString(userinfo, "userIdV1"));
        setUserID_V2(LTSDKUtils.getJsonString(userinfo, "userIdV2"));

        // A missing isPayedUser means not paid (0), so a previous value never carries over.
        if(userinfo.has("isPayedUser"))
            this.setUserIsPayedUser(userinfo.getInt("isPayedUser"));
        else
            this.setUserIsPayedUser(0);

        this.setUserPlatformID(LTSDKUtils.getJsonString(userinfo, "userPlatformId"));
        this.setUserName(LTSDKUtils.getJsonString(userinfo, "userName"));
        this.setUserNick(LTSDKUtils.getJsonString(userinfo, "nickName"));
        this.setUserPhone(LTSDKUtils.getJsonString(userinfo, "phone"));
        this.setUserEmail(LTSDKUtils.getJsonString(userinfo, "email"));
        this.setUserLoginType(LTSDKUtils.getJsonString(userinfo, "loginType"));
        this.setOriginalUserType(LTSDKUtils.getJsonString(userinfo, "originalUserType"));
        this.setCurrentUserType(LTSDKUtils.getJsonString(userinfo, "currentUserType"));

        // getString throws JSONException when userId is absent, so such a response ends the parse
        // here with the fields above already overwritten. The record found, possibly null, drives
        // every fallback below.
        LTUserInfo SQLUserInfo = LTUserInfoDatabase.getUserInfo_id(LTBaseDataCollector.getInstance().getmActivity(), userinfo.getString("userId"));
        // bindPhone is first read as text only to test for emptiness. A non-empty value must then
        // be an object holding isNeed, an integer string, and optionally bindTokenId.
        if (userinfo.has("bindPhone")) {
            String bindPhoneStr = userinfo.getString("bindPhone");
            if (!LTSDKUtils.isEmpty(bindPhoneStr)) {
                JSONObject bindPhone =  userinfo.getJSONObject("bindPhone");
                this.setUserBindPhoneisNeed(Integer.parseInt(bindPhone.getString("isNeed")));
                this.setUserToken(LTSDKUtils.getJsonString(bindPhone, "bindTokenId"));
            }
        }

        //登陆限制逻辑
        if (userinfo.has("limit")) {
            // Inside limit both isLimit and limitDesc are required, since getString throws when a
            // key is missing; for example, isLimit "1" yields USER_LOGIN_LIMIT_LIMITED.
            JSONObject LoginLimit = userinfo.getJSONObject("limit");//限制信息
            String limit = LoginLimit.getString("isLimit");
            if (LTSDKUtils.isEmpty(limit)){
                this.setUserLoginIsLimit(0);
            }else{
                this.setUserLoginIsLimit(Integer.parseInt(limit));
            }
            this.setUserLoginLimitDesc(LoginLimit.getString("limitDesc"));
        }

        if (userinfo.has("identityAuth")) {
            // All three keys status, idNum and realName must be present once identityAuth exists,
            // or getString throws.
            JSONObject identityAuth = userinfo.getJSONObject("identityAuth");
            this.setUserIdentity(identityAuth.getString("status"));
            this.setUserIdentityIdNum(identityAuth.getString("idNum"));
            this.setUserIdentityRealName(identityAuth.getString("realName"));
        }
        //登录时间，没有下发时取当前时间
        if (userinfo.has("loginTime")) {
            this.setUserLoginTime(userinfo.getString("loginTime"));
        } else {
            // The date format is built per call here; the result is the device's local time, not
            // server time.
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = sDateFormat.format(new Date());
            this.setUserLoginTime(date);
        }
        // 登录返回的额外回调参数
        if (userinfo.has("returnJson")) {
            // Non-empty returnJson must be a JSON object, because getJSONObject throws otherwise.
            // Empty text falls back to the stored record's value. An absent key leaves the current
            // value untouched.
            String returnJson = userinfo.getString("returnJson");
            if (!LTSDKUtils.isEmpty(returnJson)) {
                this.setUserReturnJson(userinfo.getJSONObject("returnJson"));
            }else {
                if(SQLUserInfo != null && SQLUserInfo.getUserReturnJson() != null)
                    this.setUserReturnJson(SQLUserInfo.getUserReturnJson());
            }
        }

        //游客登录成功后提示用户绑定账号的开关
        if(userinfo.has("loginForceBindUIShowSwitch")) {
            this.setSpeedyLoginforceBindUIShowSwitch(userinfo.getString("loginForceBindUIShowSwitch"));
        }
        else
            this.setSpeedyLoginforceBindUIShowSwitch("0");

        // Example: accessToken "abc" replaces the token, while "", the text "null" or an absent
        // key all restore the stored record's token when one exists.
        if (userinfo.has("accessToken")) {//没有此字段就在历史库中取对应id的token。
            String token=userinfo.getString("accessToken");
            if (!LTSDKUtils.isEmpty(token)&&!"null".equals(token)) {
                this.setUserLoginToken(userinfo.getString("accessToken"));//自动登陆更换token值
            }else {
                if (SQLUserInfo != null) {
                    this.setUserLoginToken(SQLUserInfo.getUserLoginToken());
                }
            }
        }else {//如果不存在这个字段就从数据库中拿出上一次的值
            if(SQLUserInfo != null)
                this.setUserLoginToken(SQLUserInfo.getUserLoginToken());
        }

        // The server path never derives the third-party type from the platform ID. It copies both
        // fields from the stored record, and without one it leaves them as they are.
        if(SQLUserInfo != null){
            //第三方账号类型取出数据库中的数据赋值
            this.setUserLoginOtherType(SQLUserInfo.getUserLoginOtherType());
            this.setUserThirdType(SQLUserInfo.getUserThirdType());
        }

        //userBindPlatformId
        if(userinfo.has("bindChannelIds"))
        {
            // A JSON null or a missing bindChannelIds both become an empty array, so the getter
            // returns non-null after any successful parse.
            if(!userinfo.isNull("bindChannelIds")) {
                JSONArray ChannelIds = userinfo.getJSONArray("bindChannelIds");
                this.setUserBindPlatformId(ChannelIds);
            }else
                this.setUserBindPlatformId(new JSONArray());
        }else
            this.setUserBindPlatformId(new JSONArray());

        //deviceType
        if(userinfo.has("deviceType"))
        {
            // The same three-way rule as accessToken: a usable response value wins, then the
            // stored value, then "0000" if the record has none.
            String devicesType = userinfo.getString("deviceType");
            if (!LTSDKUtils.isEmpty(devicesType)&&!"null".equals(devicesType)) {
                this.setUserDeviceType(userinfo.getString("deviceType"));//更换deviceType值
            }else {
                if(SQLUserInfo != null) {
                    if(!LTSDKUtils.isEmpty(SQLUserInfo.getUserDeviceType()))
                        this.setUserDeviceType(SQLUserInfo.getUserDeviceType());
                    else
                        this.setUserDeviceType("0000");
                }
            }
        }
        else {
            if(SQLUserInfo != null) {
                if(!LTSDKUtils.isEmpty(SQLUserInfo.getUserDeviceType()))
                    this.setUserDeviceType(SQLUserInfo.getUserDeviceType());
                else
                    this.setUserDeviceType("0000");
            }
        }
        //snid
        if(userinfo.has("snid"))
        {
            // The mapping fallback runs only when a stored record exists but holds an empty snid.
            // With no record the current value stays.
            String snid = userinfo.getString("snid");
            if (!LTSDKUtils.isEmpty(snid)&&!"null".equals(snid)) {
                this.setUserSnid(userinfo.getString("snid"));//更换snid值
            }else {
                if(SQLUserInfo != null) {
                    if(!LTSDKUtils.isEmpty(SQLUserInfo.getUserSnid()))
                        this.setUserSnid(SQLUserInfo.getUserSnid());
                    else
                        this.setUserSnid(LTBaseSnidMapping.getInstance().getSnidForServiceId(LTBaseDataCollector.getInstance().getLocalInitData().getServiceId()));
                }
            }
        }
        else {
            if(SQLUserInfo != null) {
                if(!LTSDKUtils.isEmpty(SQLUserInfo.getUserSnid()))
                    this.setUserSnid(SQLUserInfo.getUserSnid());
                else
                    this.setUserSnid(LTBaseSnidMapping.getInstance().getSnidForServiceId(LTBaseDataCollector.getInstance().getLocalInitData().getServiceId()));
            }
        }
        //viewName
        if(userinfo.has("viewName"))
        {
            String viewName = userinfo.getString("viewName");
            if (!LTSDKUtils.isEmpty(viewName)&&!"null".equals(viewName)) {
                // Unlike deviceType and snid, viewName, sdkExtParam and viewType have no default:
                // the stored value is copied even when it is null.
                this.setViewName(userinfo.getString("viewName"));//更换viewName值
            }else {
                if(SQLUserInfo != null)
                    this.setViewName(SQLUserInfo.getViewName());
            }
        }
        else {
            if(SQLUserInfo != null)
                this.setViewName(SQLUserInfo.getViewName());
        }
        //从返回的json里面读取sdkExtParam
        if(userinfo.has("sdkExtParam"))
        {
            String sdkExtParam = userinfo.getString("sdkExtParam");
            if (!LTSDKUtils.isEmpty(sdkExtParam)&&!"null".equals(sdkExtParam)) {
                this.setSdkExtParam(userinfo.getString("sdkExtParam"));//更换sdkExtParam值
            }else {
                if(SQLUserInfo != null)
                    this.setSdkExtParam(SQLUserInfo.getSdkExtParam());
            }
        }
        else {
            if(SQLUserInfo != null)
                this.setSdkExtParam(SQLUserInfo.getSdkExtParam());
        }

        //viewType
        if(userinfo.has("viewType"))
        {
            String viewType = userinfo.getString("viewType");
            if (!LTSDKUtils.isEmpty(viewType)&&!"null".equals(viewType)) {
                this.setViewType(userinfo.getString("viewType"));//更换viewType值
            }else {
                if(SQLUserInfo != null)
                    this.setViewType(SQLUserInfo.getViewType());
            }
        }
        else {
            if(SQLUserInfo != null)
                this.setViewType(SQLUserInfo.getViewType());
        }
    }

    // 将Web返回的Json串解析到账号数据模型中，缺失的字段从本地数据库中的同一账号取值.
    public void praseToBaseInfo_Web(JSONObject response)
            throws JSONException {
        JSONObject userinfo;
        if (response.has("data")) {
            // The same "data" unwrapping as the server parser; the web response keeps its fields
            // flat on this object.
            userinfo = response.getJSONObject("data");
        } else {
            userinfo = response;
        }
        this.setUserID(LTSDKUtils.getJsonString(userinfo, "userId"));
        setUserID_V1(LTSDKUtils.getJsonString(userinfo, "userIdV1"));
        setUserID_V2(LTSDKUtils.getJsonString(userinfo, "userIdV2"));

        if(userinfo.has("isPayedUser"))
            this.setUserIsPayedUser(userinfo.getInt("isPayedUser"));
        else
            this.setUserIsPayedUser(0);
        this.setUserPlatformID(LTSDKUtils.getJsonString(userinfo, "userPlatformId"));
        this.setUserName(LTSDKUtils.getJsonString(userinfo, "userName"));
        this.setUserNick(LTSDKUtils.getJsonString(userinfo, "nickName"));
        this.setUserLoginType(LTSDKUtils.getJsonString(userinfo, "loginType"));
        this.setOriginalUserType(LTSDKUtils.getJsonString(userinfo, "originalUserType"));
        this.setCurrentUserType(LTSDKUtils.getJsonString(userinfo, "currentUserType"));
        // Here bindPhone is the phone number itself, not the nested object the server parser
        // expects.
        if (userinfo.has("bindPhone")) {
            this.setUserPhone(LTSDKUtils.getJsonString(userinfo, "bindPhone"));
        }
        // Set unconditionally, so a response without bindTokenId overwrites any earlier token with
        // what getJsonString returns for a missing key.
        this.setUserToken(LTSDKUtils.getJsonString(userinfo, "bindTokenId"));

        if (userinfo.has("bindEmail")) {
            this.setUserEmail(LTSDKUtils.getJsonString(userinfo, "bindEmail"));
        }
        // Read after bindEmail, so "email" wins when a response carries both keys.
        if (userinfo.has("email")) {
            this.setUserEmail(LTSDKUtils.getJsonString(userinfo, "email"));
        }
        // As in the server parser, a missing userId throws here, and the record found feeds the
        // fallbacks below.
        LTUserInfo SQLUserInfo = LTUserInfoDatabase.getUserInfo_id(LTBaseDataCollector.getInstance().getmActivity(), userinfo.getString("userId"));
        if (userinfo.has("needBindPhone")) {
            // The needBindPhone text must be an integer string, or parseInt throws.
            this.setUserBindPhoneisNeed(Integer.parseInt(userinfo.getString("needBindPhone")));
        }
        if (userinfo.has("isLimit")) {
            String limit = userinfo.getString("isLimit");
            if (LTSDKUtils.isEmpty(limit)){
                this.setUserLoginIsLimit(0);
            }else{
                this.setUserLoginIsLimit(Integer.parseInt(userinfo.getString("isLimit")));
            }
        }
        // These five setters run whether or not their keys are present, so each parse replaces
        // earlier values with what getJsonString returns.
        this.setUserLoginLimitDesc(LTSDKUtils.getJsonString(userinfo, "limitDesc"));
        this.setUserRandomDeviceId(LTSDKUtils.getJsonString(userinfo,"deviceId"));
        this.setUserIdentity(LTSDKUtils.getJsonString(userinfo,"identityAuthStatus"));
        this.setUserIdentityIdNum(LTSDKUtils.getJsonString(userinfo,"identityAuthIdNum"));
        this.setUserIdentityRealName(LTSDKUtils.getJsonString(userinfo,"identityAuthRealName"));

        //登录时间，没有下发时取当前时间
        if (userinfo.has("loginTime")) {
            this.setUserLoginTime(userinfo.getString("loginTime"));
        } else {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = sDateFormat.format(new Date());
            this.setUserLoginTime(date);
        }
        // 没有password字段时，沿用本地数据库中该账号的密码
        if (userinfo.has("password")) {
            this.setUserPwd(userinfo.getString("password"));
        } else {
            if(SQLUserInfo != null) {
                setUserPwd(SQLUserInfo.getUserPwd());
            }
        }

        //游客登录成功后提示用户绑定账号的开关
        if(userinfo.has("loginForceBindUIShowSwitch")) {
            this.setSpeedyLoginforceBindUIShowSwitch(userinfo.getString("loginForceBindUIShowSwitch"));
        }
        else
            this.setSpeedyLoginforceBindUIShowSwitch("0");

        //第三方账号类型：优先取下发值，其次取数据库中的值，否则按平台号推算
        if (userinfo.has("thirdType")) {
            this.setUserThirdType(userinfo.getString("thirdType"));
        } else if(SQLUserInfo != null){
            this.setUserThirdType(SQLUserInfo.getUserThirdType());
        } else {
            setUserOtherLoginType();
        }

        if (userinfo.has("accessToken")) {//没有此字段就在历史库中取对应id的token。
            String token=userinfo.getString("accessToken");
            if (!LTSDKUtils.isEmpty(token)&&!"null".equals(token)) {
                this.setUserLoginToken(userinfo.getString("accessToken"));//自动登陆更换token值
            }else {
                if (SQLUserInfo != null) {
                    this.setUserLoginToken(SQLUserInfo.getUserLoginToken());
                }
            }
        }else {//如果不存在这个字段就从数据库中拿出上一次的值
            if(SQLUserInfo != null)
                this.setUserLoginToken(SQLUserInfo.getUserLoginToken());
        }

        // The numeric type always comes from the stored record when one exists, even if thirdType
        // above came from the response. Without a record it is derived from the platform ID.
        if(SQLUserInfo != null)
            this.setUserLoginOtherType(SQLUserInfo.getUserLoginOtherType());
        else
            setUserOtherLoginType();

        //userBindPlatformId
        if(userinfo.has("bindChannelIds"))
        {
            // Same rule as the server parser: a null or missing list becomes an empty array.
            if(!userinfo.isNull("bindChannelIds")) {
                JSONArray ChannelIds= userinfo.getJSONArray("bindChannelIds");
                this.setUserBindPlatformId(ChannelIds);
            }else
                this.setUserBindPlatformId(new JSONArray());
        }else
            this.setUserBindPlatformId(new JSONArray());

        //deviceType
        if(userinfo.has("deviceType"))
        {
            // Same fallback chain as the server parser: response value, then stored value, then
            // "0000".
            String devicesType = userinfo.getString("deviceType");
            if (!LTSDKUtils.isEmpty(devicesType)&&!"null".equals(devicesType)) {
                this.setUserDeviceType(userinfo.getString("deviceType"));//更换deviceType值
            }else {
                if(SQLUserInfo != null) {
                    if(!LTSDKUtils.isEmpty(SQLUserInfo.getUserDeviceType()))
                        this.setUserDeviceType(SQLUserInfo.getUserDeviceType());
                    else
                        this.setUserDeviceType("0000");
                }
            }
        }
        else {
            if(SQLUserInfo != null) {
                if(!LTSDKUtils.isEmpty(SQLUserInfo.getUserDeviceType()))
                    this.setUserDeviceType(SQLUserInfo.getUserDeviceType());
                else
                    this.setUserDeviceType("0000");
            }
        }

        //snid
        if(userinfo.has("snid"))
        {
            // Same chain as the server parser, ending with the snid mapped from the local service
            // ID.
            String snid= userinfo.getString("snid");
            if (!LTSDKUtils.isEmpty(snid)&&!"null".equals(snid)) {
                this.setUserSnid(userinfo.getString("snid"));//更换snid值
            }else {
                if(SQLUserInfo != null) {
                    if(!LTSDKUtils.isEmpty(SQLUserInfo.getUserSnid()))
                        this.setUserSnid(SQLUserInfo.getUserSnid());
                    else
                        this.setUserSnid(LTBaseSnidMapping.getInstance().getSnidForServiceId(LTBaseDataCollector.getInstance().getLocalInitData().getServiceId()));
                }
            }
        }
        else {
            if(SQLUserInfo != null) {
                if(!LTSDKUtils.isEmpty(SQLUserInfo.getUserSnid()))
                    this.setUserSnid(SQLUserInfo.getUserSnid());
                else
                    this.setUserSnid(LTBaseSnidMapping.getInstance().getSnidForServiceId(LTBaseDataCollector.getInstance().getLocalInitData().getServiceId()));
            }
        }
        //viewName
        if(userinfo.has("viewName"))
        {
            // The stored record's value is copied even when null; with no record the field stays
            // unchanged.
            String viewName = userinfo.getString("viewName");
            if (!LTSDKUtils.isEmpty(viewName)&&!"null".equals(viewName)) {
                this.setViewName(userinfo.getString("viewName"));//更换viewName值
            }else {
                if(SQLUserInfo != null)
                    this.setViewName(SQLUserInfo.getViewName());
            }
        }
        else {
            if(SQLUserInfo != null)
                this.setViewName(SQLUserInfo.getViewName());
        }
        //从返回的json里面读取sdkExtParam
        if(userinfo.has("sdkExtParam"))
        {
            String sdkExtParam = userinfo.getString("sdkExtParam");
            if (!LTSDKUtils.isEmpty(sdkExtParam)&&!"null".equals(sdkExtParam)) {
                this.setSdkExtParam(userinfo.getString("sdkExtParam"));//更换sdkExtParam值
            }else {
                if(SQLUserInfo != null)
                    this.setSdkExtParam(SQLUserInfo.getSdkExtParam());
            }
        }
        else {
            if(SQLUserInfo != null)
                this.setSdkExtParam(SQLUserInfo.getSdkExtParam());
        }

        //viewType
        if(userinfo.has("viewType"))
        {
            String viewType = userinfo.getString("viewType");
            if (!LTSDKUtils.isEmpty(viewType)&&!"null".equals(viewType)) {
                this.setViewType(userinfo.getString("viewType"));//更换viewType值
            }else {
                if(SQLUserInfo != null)
                    this.setViewType(SQLUserInfo.getViewType());
            }
        }
        else {
            if(SQLUserInfo != null)
                this.setViewType(SQLUserInfo.getViewType());
        }
    }

    /**
     * Returns 1 when currentUserType starts with "speedy" and 0 otherwise; for example
     * "speedyUser" gives 1 and "member" gives 0. currentUserType must be non-null here.
     */
    public int isTour() { // 判断游客
        if (getCurrentUserType().startsWith("speedy")) {
            return 1;
        }
        return 0;
    }

    @Override
    public java.lang.String toString() {
        return "LTUserInfo = " + super.toString() + "  {  userID : " + this.userID + " userIDV1 : " + this.userID_V1 + " userIDV2 : " + this.userID_V2 + " isPayedUser : " + this.userIsPayedUser + " userName : " + this.userName
                + " userPwd : " + this.userPwd + " userToken : " + this.userToken + " userNick : " + this.userNick
                + " userEmail : " + this.userEmail + " userPhone : " + this.userPhone + " userHeadUrl : "
                + this.userHeadUrl + " userType : " + this.userType + " userLoginType : " + this.userLoginType +" userThirdType : "+this.userThirdType+ " userLoginFlag : " + this.userLoginFlag + " userBindPhoneisNeed : " + this.userBindPhoneisNeed + " userLoginTime : " + this.userLoginTime +" userLoginIsLimit : "+this.userLoginIsLimit+" userLoginLimitDesc : "+this.userLoginLimitDesc
                +" userRandomDeviceId : "+this.userRandomDeviceId + " originalUserType : " + this.originalUserType + " currentUserType : " + this.currentUserType +" userIdentity : "+this.userIdentity+" userIdentityIdNum : "+this.userIdentityIdNum+" userIdentityRealName : "+this.userIdentityRealName+" UserIsLTUser : " + this.userIsLTUser + " UserOtherID : "+ this.userOtherID
                + " userOtherToken : " + this.userOtherToken + " userLoginOtherType : " + this.userLoginOtherType +" userLoginToken : "+ this.userLoginToken +" userPlatformID : "+ this.userPlatformID +" userAge : "+ this.userAge +" userisAdult : "+ this.userisAdult +" identityId : "+ this.identityId
                +" userDeviceType : "+ this.userDeviceType +" userSnid : "+ this.userSnid +" sdkExtParam : "+ this.sdkExtParam +" viewName : "+ this.viewName +" viewType : "+ this.viewType
                + "}";
    }

    public String getSpeedyLoginforceBindUIShowSwitch() {
        return speedyLoginforceBindUIShowSwitch;
    }

    public void setSpeedyLoginforceBindUIShowSwitch(String forceBindUIShowSwitch) {
        this.speedyLoginforceBindUIShowSwitch = forceBindUIShowSwitch;
    }

    public int getUserLoginOtherType() {
        return userLoginOtherType;
    }

    public void setUserLoginOtherType(int userLoginOtherType) {
        this.userLoginOtherType = userLoginOtherType;
    }

    public String getUserThirdType() {
        return userThirdType;
    }

    public void setUserThirdType(String userThirdType) {
        this.userThirdType = userThirdType;
    }

    public String getUserLoginToken() {
        return userLoginToken;
    }

    public void setUserLoginToken(String userLoginToken) {
        this.userLoginToken = userLoginToken;
    }

    public String getUserPlatformID() {
        return userPlatformID;
    }

    public void setUserPlatformID(String userPlatformID) {
        this.userPlatformID = userPlatformID;
    }

    // 账号对象的深度clone
    public LTUserInfo deepclone() {
        // Serializes this object to a byte array and reads it back, so every non-transient field
        // is copied into a separate object. On any IOException or ClassNotFoundException the error
        // is printed and null is returned.
        LTUserInfo object = null;
        try {
            // 写入字节流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();//字节数组输出流
            ObjectOutputStream oos;
            oos = new ObjectOutputStream(baos);
            oos.writeObject(this);

            // 读出对象
            ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());//字节数组输入流
            ObjectInputStream ois = new ObjectInputStream(bais);
            object=(LTUserInfo)ois.readObject();
            // JSONArray is not serializable: the clone shares this one
            object.userBindPlatformId = userBindPlatformId;
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return object;
    }

    public JSONArray getUserBindPlatformId() {
        return userBindPlatformId;
    }

    public void setUserBindPlatformId(JSONArray userBindPlatformId) {
        this.userBindPlatformId = userBindPlatformId;
    }

    // 按平台号推算三方账号类型
    public void setUserOtherLoginType() {
        // The first matching platform ID wins. For example "0231" sets type 4
        // (USER_OTHERLOGIN_TYPE_FACEBOOK) and "FBLogin". An empty or unlisted ID leaves both
        // fields unchanged.
        if(!LTSDKUtils.isEmpty(this.getUserPlatformID()) && this.getUserPlatformID().equals("0494"))
        {
            this.setUserLoginOtherType(LTUserInfo.USER_OTHERLOGIN_TYPE_GOOGLE);
            this.setUserThirdType("GoogleLogin");
        }else if(!LTSDKUtils.isEmpty(this.getUserPlatformID()) && this.getUserPlatformID().equals("0231"))
        {
            this.setUserLoginOtherType(LTUserInfo.USER_OTHERLOGIN_TYPE_FACEBOOK);
            this.setUserThirdType("FBLogin");
        }else if(!LTSDKUtils.isEmpty(this.getUserPlatformID()) && this.getUserPlatformID().equals("0493"))
        {
            this.setUserLoginOtherType(LTUserInfo.USER_OTHERLOGIN_TYPE_AppleSign);
            this.setUserThirdType("appleLogin");
        }else if(!LTSDKUtils.isEmpty(this.getUserPlatformID()) && this.getUserPlatformID().equals("0507"))
        {
            this.setUserLoginOtherType(LTUserInfo.USER_OTHERLOGIN_TYPE_TwitterSign);
            this.setUserThirdType("TwitterLogin");
        }else if(!LTSDKUtils.isEmpty(this.getUserPlatformID()) && this.getUserPlatformID().equals("0244"))
        {
            this.setUserLoginOtherType(LTUserInfo.USER_OTHERLOGIN_TYPE_HUAWEI);
            this.setUserThirdType("HuaweiLogin");
        }else if(!LTSDKUtils.isEmpty(this.getUserPlatformID()) && this.getUserPlatformID().equals("0331"))
        {
            this.setUserLoginOtherType(LTUserInfo.USER_OTHERLOGIN_TYPE_QQ);
            this.setUserThirdType("QQ");
        }else if(!LTSDKUtils.isEmpty(this.getUserPlatformID()) && this.getUserPlatformID().equals("0332"))
        {
            this.setUserLoginOtherType(LTUserInfo.USER_OTHERLOGIN_TYPE_WEIBO);
            this.setUserThirdType("Weibo");
        }else if(!LTSDKUtils.isEmpty(this.getUserPlatformID()) && this.getUserPlatformID().equals("0509"))
        {
            this.setUserLoginOtherType(LTUserInfo.USER_OTHERLOGIN_TYPE_WECHAT);
            this.setUserThirdType("Wechat");
        }
    }

    //获取用户当前的sdkExtParam_json里面指定字段的内容
    public String getSdkExtParamInfo(String info){
        JSONObject extparaminfo;
        try {
            // Returns "" when sdkExtParam is empty. It also returns "" when the text is not valid
            // JSON or lacks the key, because getString then throws and the exception is only
            // printed. For example, {"a":"x"} with info "a" gives "x" and with "b" gives "".
            if (LTSDKUtils.isEmpty(this.getSdkExtParam())) {
                return "";
            }
            extparaminfo = new JSONObject(this.getSdkExtParam());
            return extparaminfo.getString(info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

}
