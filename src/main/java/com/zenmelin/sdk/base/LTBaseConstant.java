/*
 * Holds the SDK's shared constants: version strings, relative server paths, key names for stored
 * preferences and manifest metadata, third-party login and platform identifiers, and property keys
 * for device data. Nearly every member is a static final value that other classes read directly.
 * SDKVER, GWSDKVER and AccountLogin_Auth_Wait_time are not final, so they can be reassigned at
 * runtime. Two static methods build pipe-separated hardware descriptions from LTPhoneState. The
 * CPU string is computed once and cached in a private field, while the GPU string is rebuilt on
 * every call.
 */
package com.zenmelin.sdk.base;

import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.phonestate.LTPhoneState;

public class LTBaseConstant {
    public static final String SDKVERSIN = "2.3.6";
    /**
     * Starts equal to SDKVERSIN but is not final, so a reassignment changes what later readers see
     * while SDKVERSIN keeps the built-in value.
     */
    public static String SDKVER = SDKVERSIN;
    public static String GWSDKVER = "10050.003";

    public static final String LTLogTag = "LTBaseSDKLog";

    /**
     * Milliseconds, matching the three-second default noted beside it; not final, so it can be
     * reassigned at runtime.
     */
    public static int AccountLogin_Auth_Wait_time = 3000;//登录验证等待时间 默认3秒

    /**
     * Role event types; LOGIN_USER_LIMIT_CDK below also equals 3, so it must not be mixed into the
     * same comparisons as GAME_ROLE_TYPE_LOGOUT.
     */
    public static  final  int GAME_ROLE_TYPE_LOGOUT = 3;
    public static  final  int GAME_ROLE_TYPE_REGISTER = 2; //注册
    public static  final int GAME_ROLE_TYPE_LOGIN  = 1;//登录
    public static final int  LOGIN_USER_LIMIT_CDK  = 3; //弹框

    public static final int  LOGINLOADING_STYLE_DEFAULT = 0;
    public static final int  LOGINLOADING_STYLE_GLOBAl = 1;

    //SDK Data
    public static final String SDKCFGNAME = "ltgame.cfg";
    public static final String SDKPROPCFG = "prop.cfg";
    public static final String SDKFLOATVIEWNAME = "floatingbar.cfg";

    public static final String SD_Path = "/DCIM/data/ltsd/";

    public static final String File_ImplicitLogon_newver = "RandomDeviceId";

    // 网络参数
    public static final String bUrl = "/gameClient/main.do";
    /**
     * Paths start with a slash and carry no host, so they must be joined to a base address before
     * a request is made.
     */
    public static final String bSearchOrders = "/search/searchOrders.do";


    // 服务器返回的跳转UL
    public static  final  String  AccountLoginUrl = "/login/login_first";
    /**
     * Page paths for navigation; AccountIndex and UcenterMennu below both hold /ucenter/menu, so
     * either one matches the same page.
     */
    public static  final String AccountSwittchLoginUrl = "/login/login_switch";
    public static  final String AccountUpgradeUrl = "/login/upgrade_tip";
    public static  final String AccountBindUrl = "/login/login_bindphone";
    public static  final String AccountPromptUrl = "/login/login_prompt";


    public static  final String PcenterIndexUrl= "/pcenter/index";
    public static  final String AccountIndex = "/ucenter/menu";

    public static final String  UcenterMennu = "/ucenter/menu";
    public static  final String AccountQuestionUrl = "/question/question_index";



    //实名制URL
    public static  final String  IdentityAuthUrl = "/login/identity_authentication";
    public static  final String  PayUpgradeUrl = "/pcenter/upgrade";
    // CDkey解绑
    public static  final String cdkPromptUrl = "/login/prompt_cdkey";
    // 体验结束的提示窗
    public static final String  experienceOverUrl = "/ucenter/experience_over";
    // 我的信息保护
    public static  final String  UCENTER_PRIVACY_Url = "/ucenter/privacy";
    public static final String  PRIVACY_PERSONAL_INFOLIST= "/ucenter/personal_infolist";
    public static  final String  PRIVACY_THIRD_INFOLIST= "/ucenter/third_infolist";


    // for SP
    public static final String SP_KEY_CDNPATHLIST = "sp_cdnPathlList_Key";

    //hume 协议 内存版本存储数据
    public static final String LT_SP_KEY_AGREEMWNT_VERSION = "sp_agreement_version_Key";
    public static final  String  LT_SP_KEY_AGREEMWNT_Status =  "sp_agreement_status_Key";
    public static final  String  LT_SP_KEY_AGREEMWNT_Data= "sp_agreement_data_Key";
    public static final  String  LT_SP_KEY_LOGINNOTICE_VERSION = "sp_loginNotice_version_Key";



    //匿名登陆
    public static final String LT_SP_KEY_ImplicitLogon = "ltbase_sp_ImplicitLogon";

    // 个性化的广告商品推送
    public static final String LT_SP_KEY_PersonalizedDiscounts = "ltbase_sp_personalizedDiscounts_Key";
    //个性化活动推荐(营销活动通知)
    public static final String LT_SP_KEY_MarketingPurposes = "ltbase_sp_marketingPurposes_Key";


    // 存储辅助变量 用于applog统计
    public static  final  String  LT_SP_KEY_APPSFLYERID= "ltbase_sp_appsflyer_id_Key";
    public static final  String  LT_SP_KEY_OAID= "ltbase_sp_oaid_Key";
    public static final  String  LT_SP_KEY_AJUSTADID= "ltbase_sp_adjustadid_id_Key";
    public static final  String  LT_SP_KEY_ZenmeLinID= "ltbase_sp_ZenmeLinID";
    public static final  String  LT_SP_KEY_INITURL= "ltbase_sp_initUrl";
    public static final String LT_SP_KEY_STATISURL="ltbase_sp_statisUrl";

    // sdk 记录的渠道信息
    public  static final  String  LT_Channel_Extend_PrivacyData= "LT_Extend_PrivacyData";

    // 港澳台 连续登陆活跃
    public static final String  LTBASE_HK_SP_STARTAPP_TIME_KEY = "ltbase_hk_startAppKey";
    public static final String  LTBASE_HK_SP_CONTINUITYSTARTAPP_DAY_KEY = "ltbase_hk_continuity_startAppDay_Key";
    //连续登陆打点日志
    public static final String  LTBASE_HK_SP_CONTINUITYSTARTAPP_LOG_DAY_KEY = "ltbase_hk_continuitystartApp_LogDay_Key";
    /**
     * Log event names for the 2nd, 3rd, 7th and 15th consecutive start days, each ending in its
     * day count.
     */
    public static final String  LTBASE_CONTINUITY_STARTAPP_LOG_2_LOGKEY = "login_day_2";
    public static final String  LTBASE_CONTINUITY_STARTAPP_LOG_3_LOGKEY = "login_day_3";
    public static final String  LTBASE_CONTINUITY_STARTAPP_LOG_7_LOGKEY = "login_day_7";
    public static final String  LTBASE_CONTINUITY_STARTAPP_LOG_15_LOGKEY = "login_day_15";
    /**
     * The send codes are 0, 1, 2 and 4 rather than 0 to 3, so code that maps a day to its code has
     * to use these constants instead of counting up.
     */
    public static final int  SEND_CONTINUITY_STARTAPP_LOG_2 = 0;
    public static final int  SEND_CONTINUITY_STARTAPP_LOG_3 = 1;
    public static final int  SEND_CONTINUITY_STARTAPP_LOG_7 = 2;
    public static final  int SEND_CONTINUITY_STARTAPP_LOG_15 = 4;


    /**
     * Fixed set of 29 characters: 13 lower-case letters, the ten digits and six symbols; code that
     * indexes into it depends on this exact order.
     */
    public static final char[] KeyItem = new char[]{'a', 'c', 'e', 'g', 'i', 'k', 'm', 'o', 'q', 's', 'u', 'w', 'y', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '*', '#', '^', '&', '$','@'};


    /**
     * Cache for GetHeaderCpuInfo; empty means it has not been computed yet, or that the last
     * attempt threw.
     */
    private static String HeaderCpuInfo = "";


    // 内存|CPU核数|CPU最大频率|CPU名称，首次计算后缓存
    public static String GetHeaderCpuInfo() {
        // Recomputes only while the cache is empty, so after one success the device is not queried
        // again.
        if (LTSDKUtils.isEmpty(HeaderCpuInfo)) {
            String CPUName = LTPhoneState.getInstance().getCPUName();
            // An empty CPU name is replaced by "0" so the last field of the result is never blank.
            if (LTSDKUtils.isEmpty(CPUName)) {
                CPUName = "0";
            }
            try {
                // Builds memory|cores|max frequency|name, so memory M, 8 cores, frequency F and an
                // empty name give "M|8|F|0". If any getter throws, the assignment is skipped, the
                // cache stays empty and the next call tries again.
                HeaderCpuInfo = LTPhoneState.getInstance().getTotalMemorySize() + "|" +
                        LTPhoneState.getInstance().getCPUNumber() + "|" +
                        LTPhoneState.getInstance().getMaxCPUFreq() + "|" +
                        CPUName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return HeaderCpuInfo;
    }

    /**
     * Returns vendor|renderer|version, for example "V|R|X". Nothing is cached: getGpuInfo() is
     * queried on every call, and an empty string comes back when it is null or when building the
     * string throws.
     */
    public static String GetHeaderpuInfo() {

        String gpuinfo = "";
        if (LTPhoneState.getInstance().getGpuInfo() != null) {
            try {
                gpuinfo = LTPhoneState.getInstance().getGpuInfo().getGl_vendor() + "|" +
                        LTPhoneState.getInstance().getGpuInfo().getGl_renderer() + "|" +
                        LTPhoneState.getInstance().getGpuInfo().getGl_version();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return gpuinfo;
    }





    /**
     * String forms of the notice types; LTBaseParam holds the matching numbers, 0 for login and 1
     * for activity.
     */
    public static final String GAME_NOTICE_TYPE_LOGIN_KEY = "login";
    public static final String GAME_NOTICE_TYPE_ACTIVITY_KEY = "activity";

    public static final String LT_STATISTICS_SDK_LOGDEVICEID = "lt_sdk_logdeviceid";// 打点状态id，控制开关log

    //游戏公告
    public static final String LTGAME_GSC_NOTICE_URL = "/api/sdk/notice/list.htm";
    //log公告
    public static final String LTBASESDK_GSC_NOTICE_URL = "/api/sdk/notice/status.htm";
    public static final String LTBASESDK_GSC_NOTICE_GETACTIVITY_URL = "/api/sdk/inner/activity/get.htm";
    //gsc问卷
    public static final String LTGAME_GSC_QUESTION_URL = "/api/sdk/question/link.htm";

    // ltbase 读取MetaData key
    public static final String LTBASESDK_META_DATA_OPENGLVERSION = "ltbase_OpenGlVER";
    public static final String LTBASESDK_META_DATA_ShowAutoLoginLoading = "ltbase_showloginloading";
    public static final String LTBASESDK_META_DATA_ISAutoLoginUpgrade = "ltbase_isguestupgrade";
    public static final String LTBASESDK_META_DATA_ShowAutoLoginStyle = "ltbase_showloginloadingstyle";

    public static final String LTBASESDK_META_DATA_localInit_agreement = "ltbase_localInit_agreement";
    public static final String LTBASESDK_SP_localInit_agreement_isagree = "ltbase_sp_localInitagreement_agreen";
    public static final String LTBASESDK_SP_localInit_bytes_HumeChannelID = "ltbase_sp_bytes_HumeChannelID";

    public static final String LTBASESDK_SP_saveOaid = "LTBASESAVEOAID";
    public static final  String LTBASESDK_META_DATA_Default_Locals_language = "ltbase_Default_Locals_language";
    public static final  String LTBASESDK_META_DATA_Default_Locals_country = "ltbase_Default_Locals_country";
    public static  final  String LTBASESDK_META_DATA_SEND_ANALYTICS_CUSTOMAOS ="ltbase_send_analytics";

    // 重复隐私协议回调
    public static  final  String  LTBASESDK_META_DATA_IS_RepeatAgreementCallBack = "ltbase_isRepeatAgreementCallBack";






    // 第三方登录渠道id
    public static final String LTBASESDK_THIRD_LOGIN_QQ = "QQ";
    /**
     * Each platform below has separate Login and Bind names, so the login flow and the bind flow
     * stay distinguishable by name alone.
     */
    public static final String LTBASESDK_THIRD_LOGIN_WECHAT = "Wechat";
    public static final String LTBASESDK_THIRD_LOGIN_WEIBO = "Weibo";

    public static final String LTBASESDK_OVERSEA_OTHER_LOGIN_GOOGLE = "GoogleLogin";
    public static final String LTBASESDK_OVERSEA_OTHER_LOGIN_FACEBOOK ="FBLogin";
    public static final String LTBASESDK_OVERSEA_OTHER_LOGIN_AppleSign = "appleLogin";
    public static final String LTBASESDK_OVERSEA_OTHER_LOGIN_TwitterSign = "TwitterLogin";
    public static final String LTBASESDK_OVERSEA_OTHER_LOGIN_HUAWEI = "HuaweiLogin";
    public static final String LTBASESDK_OVERSEA_OTHER_BIND_HUAWEI =  "HuaweiBind";
    public static final String LTBASESDK_OVERSEA_OTHER_BIND_GOOGLE =  "GoogleBind";
    public static final String LTBASESDK_OVERSEA_OTHER_BIND_FACEBOOK = "FBBind";
    public static final String LTBASESDK_OVERSEA_OTHER_BIND_AppleSign = "appleBind";
    public static final String LTBASESDK_OVERSEA_OTHER_BIND_TwitterSign = "TwitterBind";
    public static final String LTBASESDK_OVERSEA_SHOW_TapJoyAd_FunName = "LTBaseToTapJoyAd";
    public static final String LTBASESDK_OVERSEA_OPEN_NaverCafeHome_FunName = "LTBaseOpenNaverCafeHome";
    public static final String LTBASESDK_OVERSEA_OTHER_AUTHORIZE_APPLE =  "appleAuthorize";
    public static final String LTBASESDK_OVERSEA_METADATA = "LTBaseIsOversea";
    public static final String LTBASESDK_CLEARSPDATA_METADATA = "LTBaseClearData";


    // WebView 请求
    public static final String urlOpenUrlAnchor = "event=openurl";
    public static final String  urlCloseAnchor = "event=close";
    public static final String urlOpenBrowserAnchor = "event_open_browser=";
    public static final String  urlagreementAnchor= "event=agreement";

    /**
     * Request code for a file chooser result; it must not clash with any other request code
     * handled by the same activity.
     */
    public static final int REQUEST_CODE_FILE_CHOOSER = 100000111;


    // 第三方平台id
    public static final String userPlatformIdGoogle = "0494";
    public static final String userPlatformIdFacebook = "0231";
    public static final String userPlatformIdAppleSign = "0493";
    public static final String userPlatformIdTwitter = "0507";
    public static final String userPlatformIdHuawei = "0244";
    public static final String userPlatformIdQQ = "0331";
    public static final String userPlatformIdWEIBO = "0332";
    public static final String userPlatformIdWECHAT = "0509";


    // LoadChannels
    public static  final String  LTBase_SPKEY_Phone_MAC = "ltbase_phone_mac";
    public static  final  String LTBase_LoadChannelsSdkid = "LTBaseSDK_loadchannels_sdkid";



    // 打点属性
    public static final String PHONE_INFO_BASESIGN= "p_info_";
    public static final String PHONE_INFO_IMEI= "p_info_imei";
    public static final String PHONE_INFO_MAC= "p_info_mac";
    public static final String PHONE_INFO_UA= "p_info_ua";
    public static final  String  PHONE_INFO_BRAND ="p_info_brand" ;
    public static final String   PHONE_INFO_MODEL ="p_info_model";
    public static final String   PHONE_INFO_ANDROID_VER ="p_info_androidversion";
    public static final String  PHONE_INFO_SCREENSIZE= "p_info_screensize";
    public static final String  PHONE_INFO_SERIAL= "p_info_serial";
    public static final String   PHONE_INFO_ANDROIDID ="p_info_androidid";
    public static final String   PHONE_INFO_FIRMWAREOS ="p_info_firmwareos";
    public static final String   PHONE_INFO_UDID ="p_info_udid";
    public static final String   PHONE_INFO_GOOGLEADID= "p_info_adid";
    public static final String  PHONE_INFO_CPUINFO= "p_info_cpuinfo";
    public static final String   PHONE_INFO_SIMTYPE= "p_info_simtype";
    public static final String   PHONE_INFO_PHONENUM= "p_info_phonenum";
    public static final String   PHONE_INFO_DEVICETYPE= "p_info_devicetype";
    public static final String   PHONE_INFO_APKMD5= "p_info_apkmd5";
    public static final String   PHONE_INFO_APKSIGNKEY= "p_info_apksignkey";
    public static final String   PHONE_INFO_ISEMULATOR= "p_info_isemulator";
    public static final String   PHONE_INFO_PHONEINFOJSON= "p_info_phoneinfojson";
    public static final String PHONE_INFO_OAID= "p_info_oaid";
    public static final String   PHONE_INFO_CPUABI= "p_info_cpuabi";
    public static final String   PHONE_INFO_CPUABILIST= "p_info_cpuabilist";


    public static final String  PHONE_INFO_HEADER_EXCODE = "p_info_excode";


}
