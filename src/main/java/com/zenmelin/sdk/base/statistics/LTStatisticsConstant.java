/*
 * Holds the string constants that name statistics events, in two schemes. The first pairs an ID
 * made of digits with a key label (LT_STATISTICS_ID_* with LT_STATISTICS_KEY_*) for launch,
 * heartbeat, account, SDK flow, notice, tip and agreement events. The second, after the divider,
 * sorts UI flow points into categories: an ACTTYPE category label, then for each point an ACTID
 * identifier prefixed sdkclient_ and an ACTKEY description in Chinese. Every field is a static
 * final String with a literal value, so it is a compile-time constant that the compiler inlines
 * into each class reading it; changing a value means recompiling those readers.
 */
package com.zenmelin.sdk.base.statistics;

/** @统计 常量 */
public class LTStatisticsConstant 
{
	/**
	 * Shared tag string for this statistics area, kept apart from the event ID/key pairs below.
	 */
	public static final String LTLogTag = "LTStatisticsLog";
//----------------------启动---------------------------------------//
	/** @SDK启动  */
	public static final String LT_STATISTICS_ID_SDK_LAUCH = "0";
	/**
	 * Each ID here is digits held as a String, not an int, so it can be compared and concatenated
	 * as text together with its key.
	 */
	public static final String LT_STATISTICS_KEY_SDK_LAUCH = "lauch";
	
//------------------------心跳----------------------------------//
	/** @心跳 */
	public static final String LT_STATISTICS_ID_SDK_HEARTBAST = "1";
	public static final String LT_STATISTICS_KEY_SDK_HEARTBAST = "heartbeat";
	/**
	 * The debug pair is declared under the heartbeat divider but has its own ID and key,
	 * independent of the heartbeat pair above it.
	 */
	public static final String LT_STATISTICS_ID_SDK_DEBUG = "114";
	public static final String LT_STATISTICS_KEY_SDK_DEBUG = "sdk-debug";
	/**@页面崩溃*/
	public static final String LT_STATISTICS_ID_SDK_CRASH_PAGE = "11003";
	/**
	 * The crash-page event uses both schemes at once: an ID/key pair plus an ACTKEY description
	 * ("page display error") and an ACTTYPE category ("page").
	 */
	public static final String LT_STATISTICS_KEY_SDK_CRASH_PAGE = "sdk-crash-page";
	public static final String LT_STATISTICS_ACTKEY_SDK_CRASH_PAGE = "页面显示异常";
	/**
	 * This ACTTYPE value is used by the crash-page constants only; the other category labels come
	 * after the divider further down.
	 */
	public static final String LT_STATISTICS_ACTTYPE_SDK_PAGE = "页面";
	
	
//--------------------用户操作------------------------------------//
	//---------------------账号注册--------------------------------//
	/**@注册成功*/
	public static final String LT_STATISTICS_ID_SDK_ACCOUNTREGISTER = "2";
	public static final String LT_STATISTICS_KEY_SDK_ACCOUNTREGISTER = "account-register";
	//---------------------账号登录--------------------------------//
	/**@登录成功*/
	public static final String LT_STATISTICS_ID_SDK_ACCOUNTLOGIN = "3";
	public static final String LT_STATISTICS_KEY_SDK_ACCOUNTLOGIN = "account-login";
	//---------------------账号登出--------------------------------//
	/**@登出*/
	public static final String LT_STATISTICS_ID_SDK_ACCOUNTLOGOUT = "4";
	public static final String LT_STATISTICS_KEY_SDK_ACCOUNTLOGOUT = "account-logout";
	//---------------------账号角色注册--------------------------------//
	/**@角色注册*/
	public static final String LT_STATISTICS_ID_SDK_ROLE_REGISTER = "6";
	public static final String LT_STATISTICS_KEY_SDK_ROLE_REGISTER = "role-register";
	//---------------------账号角色登录--------------------------------//
	/**账号角色登录*/
	public static final String LT_STATISTICS_ID_SDK_ROLE_LOGIN = "7";
	public static final String LT_STATISTICS_KEY_SDK_ROLE_LOGIN = "role-login";
	//---------------------登录失败--------------------------------//
	public static final String LT_STATISTICS_ID_SDK_LOGINFAIL = "15";
	/**
	 * The key text reads "logon" while the constant name says LOGINFAIL; the text, not the name,
	 * is the value that gets used.
	 */
	public static final String LT_STATISTICS_KEY_SDK_LOGINFAIL = "account-logon-fail";
	//---------------------SDK 流程--------------------------------//
	/** @SDK初始化开始 */
	public static final String LT_STATISTICS_ID_SDK_INIT_START = "3001";
	public static final String LT_STATISTICS_KEY_SDK_INIT_START = "sdk-init-start";
	/** @SDK初始化成功*/
	public static final String LT_STATISTICS_ID_SDK_INIT_SUCCES = "3002";
	/**
	 * Key values are plain text, so editing one, including its spelling, changes the label that is
	 * recorded; keep them exactly as written.
	 */
	public static final String LT_STATISTICS_KEY_SDK_INIT_SUCCES = "sdk-init-succes";
	/** @SDK热更新开始*/
	public static final String LT_STATISTICS_ID_SDK_UPDATE_START = "3003";
	public static final String LT_STATISTICS_KEY_SDK_UPDATE_START = "sdk-update-start";
	/** @SDK开始登录*/
	public static final String LT_STATISTICS_ID_SDK_LOGIN_START = "3004";
	public static final String LT_STATISTICS_KEY_SDK_LOGIN_START = "sdk-login-start";
	/** @SDK开始支付*/
	public static final String LT_STATISTICS_ID_SDK_PAY_START = "3005";
	public static final String LT_STATISTICS_KEY_SDK_PAY_START = "sdk-pay-start";
	
	/** @SDK GDPR合规申请 */
	public static final String LT_STATISTICS_ID_SDK_GLOBAL_GDPR = "5001";
	/**
	 * From here on the keys use a sdkclient_ prefix with upper-case words, unlike the lower-case
	 * hyphenated keys above, so the two styles coexist and neither can be assumed.
	 */
	public static final String LT_STATISTICS_KEY_SDK_GLOBAL_GDPR = "sdkclient_global_GDPR";

	/** @SDK公告开始 */
	public static final String LT_STATISTICS_ID_SDK_GETLOGIN_NOTICE_START = "4010";
	public static final String LT_STATISTICS_KEY_SDK_GETLOGIN_NOTICE_START = "sdkclient_GETLOGIN_NOTICE_START";
	
	/** @SDK公告成功 */
	public static final String LT_STATISTICS_ID_SDK_GETLOGIN_NOTICE_SUCCES = "4008";
	/**
	 * IDs are not declared in numeric order (4010 comes before 4008), and the values vary in digit
	 * count, so scan the whole file for clashes before adding a new ID.
	 */
	public static final String LT_STATISTICS_KEY_SDK_GETLOGIN_NOTICE_SUCCES = "sdkclient_GETLOGIN_NOTICE_SUCCES";
	
	/** @SDK公告失败 */
	public static final String LT_STATISTICS_ID_SDK_GETLOGIN_NOTICE_FAIL = "40081";
	public static final String LT_STATISTICS_KEY_SDK_GETLOGIN_NOTICE_FAIL = "sdkclient_GETLOGIN_NOTICE_FAIL";
	
	/** @SDK公告关闭 */
	public static final String LT_STATISTICS_ID_SDK_LOGIN_NOTICE_CLOSE = "4012";
	public static final String LT_STATISTICS_KEY_SDK_LOGIN_NOTICE_CLOSE = "sdkclient_LOGIN_NOTICE_CLOSE";
	
	/** @SDK用户登录失败 */
	public static final String LT_STATISTICS_ID_SDK_USERLOGIN_FAIL = "31";
	/**
	 * User-login fail and complete use two-digit IDs 31 and 32, close to the account IDs, even
	 * though they are declared in the SDK-flow section.
	 */
	public static final String LT_STATISTICS_KEY_SDK_USERLOGIN_FAIL = "sdkclient_USERLOGIN_FAIL";
	
	/** @SDK用户登录完成 */
	public static final String LT_STATISTICS_ID_SDK_USERLOGIN_COMPLETE = "32";
	public static final String LT_STATISTICS_KEY_SDK_USERLOGIN_COMPLETE = "sdkclient_USERLOGIN_COMPLETE";
	
	/*** @SDK打开指定H5*/
	public static final String LT_STATISTICS_ID_SDK_CALLH5URL = "5002";
	public static final String LT_STATISTICS_KEY_SDK_CALLH5URL = "sdkclient_SDK_CALLH5URL";
	
	/**@SDK 兑换码 点击*/
	public static final String LT_STATISTICS_ID_SDK_CDK_START = "5003";
	public static final String LT_STATISTICS_KEY_SDK_CDK_START = "sdkclient_CDK_START";

	 /**@SDK 未成年提示开关*/
	public static final String LT_STATISTICS_ID_JUVENILE_TIP = "5006";
	/**
	 * The tip switch is tracked as two events with consecutive IDs, one for showing (5006) and one
	 * for closing (5007).
	 */
	public static final String LT_STATISTICS_KEY_JUVENILE_TIP = "sdkclient_JUVENILE_TIP";
	public static final String LT_STATISTICS_ID_JUVENILE_TIP_CLOSE= "5007";
	public static final String LT_STATISTICS_KEY_JUVENILE_TIP_CLOSE = "sdkclient_JUVENILE_TIP_CLOSE";

	 /**@SDK 登录限制提示开关*/
	public static final String LT_STATISTICS_ID_LOGINLIMIT_TIP_START= "5010";
	/**
	 * The login-limit tip follows the same open/close pairing, with IDs 5010 and 5011.
	 */
	public static final String LT_STATISTICS_KEY_LOGINLIMIT_TIP_START= "sdkclient_LOGINLIMIT_TIP_START";
	public static final String LT_STATISTICS_ID_LOGINLIMIT_TIP_CLOSE= "5011";
	public static final String LT_STATISTICS_KEY_LOGINLIMIT_TIP_CLOSE = "sdkclient_JUVENILE_TIP_CLOSE";
	
	 /**@SDK 隐私协议开关*/
	public static final String LT_STATISTICS_ID_PRIVACY_AGREEMENT_START = "5012";
	/**
	 * Privacy agreement start and close get IDs 5012 and 5013; the accept and refuse actions are
	 * separate constants in the agreement category below.
	 */
	public static final String LT_STATISTICS_KEY_PRIVACY_AGREEMENT_START = "sdkclient_PRIVACY_AGREEMENT_START";
	public static final String LT_STATISTICS_ID_PRIVACY_AGREEMENT_CLOSE = "5013";
	public static final String LT_STATISTICS_KEY_PRIVACY_AGREEMENT_CLOSE= "sdkclient_PRIVACY_AGREEMENT_CLOSE";
	
	/**@SDK 个性化统计调试统计*/
	public static final String LT_STATISTICS_ID_SDK_CUSTOM_DEBUG = "2990";
	/**
	 * The custom debug and custom point events take IDs 2990 and 2991, just below the 3001-3005
	 * SDK-flow range.
	 */
	public static final String LT_STATISTICS_KEY_SDK_CUSTOM_DEBUG = "sdk-custom-debug";
	/**@SDK 个性化统计打点统计*/
	public static final String LT_STATISTICS_ID_SDK_CUSTOM_POINT = "2991";
	public static final String LT_STATISTICS_KEY_SDK_CUSTOM_POINT = "sdk-custom-point";
//-----------------------------------------------------------//
//界面点击流程要点动作分类及标识
//--------------------初始化------------------------------------
	public static final String LT_STATISTICS_ACTTYPE_SDK_ucenterinit = "初始化";
	//初始化 开始
	public static final String LT_STATISTICS_ACTID_SDK_ucenterinit_start = "sdkclient_ucenterinit_start";
	/**
	 * Each point in the second scheme is a triple: the ACTTYPE declared above names the category,
	 * ACTID is the identifier, and ACTKEY is the readable description (here "user center
	 * initialization started").
	 */
	public static final String LT_STATISTICS_ACTKEY_SDK_ucenterinit_start = "用户中心初始化开始";
	//初始化 成功
	public static final String LT_STATISTICS_ACTID_SDK_ucenterinit_success = "sdkclient_ucenterinit_success";
	public static final String LT_STATISTICS_ACTKEY_SDK_ucenterinit_success = "用户中心初始化成功";
	//初始化 失败
	public static final String LT_STATISTICS_ACTID_SDK_ucenterinit_fail = "sdkclient_ucenterinit_fail";
	public static final String LT_STATISTICS_ACTKEY_SDK_ucenterinit_fail = "用户中心初始化失败";
	//SDK初始化 失败
	public static final String LT_STATISTICS_ACTID_SDK_init_fail = "sdkclient_init_fail";
	/**
	 * SDK initialization failure belongs to the same category as the user-center init points but
	 * has its own identifier and description ("initialization failed").
	 */
	public static final String LT_STATISTICS_ACTKEY_SDK_init_fail = "初始化失败";

	/******************协议**********************************/
	public static final String LT_STATISTICS_ACTTYPE_SDK_agreement = "协议";
	/**
	 * First point of the agreement category: fetching the agreement address succeeded.
	 */
	public static final String LT_STATISTICS_ACTID_SDK_getagreement_success = "sdkclient_getagreement_success";
	public static final String LT_STATISTICS_ACTKEY_SDK_getagreement_success = "获取协议地址成功";
	//获取协议地址 失败
	public static final String LT_STATISTICS_ACTID_SDK_getagreement_fail = "sdkclient_getagreement_fail";
	public static final String LT_STATISTICS_ACTKEY_SDK_getagreement_fail = "获取协议地址失败";
	//协议页面 加载成功
	public static final String LT_STATISTICS_ACTID_SDK_agreementpage_load_success= "sdkclient_agreementpage_load_success";
	/**
	 * The page-load point is separate from the address fetch, so a successful fetch followed by a
	 * page that never loads shows up as two different records.
	 */
	public static final String LT_STATISTICS_ACTKEY_SDK_agreementpage_load_success = "协议页面加载成功";

	/**
	 * Accepting and refusing the privacy agreement are two distinct points in this category, with
	 * no shared "result" constant.
	 */
	public static final String LT_STATISTICS_ACTID_SDK_agreement_accept= "sdkclient_agreement_accept";
	public static final String LT_STATISTICS_ACTKEY_SDK_agreement_accept= "同意隐私协议";
	public static final String LT_STATISTICS_ACTID_SDK_agreement_refuse = "sdkclient_agreement_refuse";
	public static final String LT_STATISTICS_ACTKEY_SDK_agreement_refuse = "拒绝隐私协议";



	/******************公告**********************************/
	//公告 打开
	public static final String LT_STATISTICS_ACTTYPE_SDK_notice = "公告";
	/**
	 * Opening any notice and opening the login notice are separate points, so one login-notice
	 * display can produce either ID depending on which one the caller passes.
	 */
	public static final String LT_STATISTICS_ACTID_SDK_notice_open = "sdkclient_notice_open";
	public static final String LT_STATISTICS_ACTKEY_SDK_notice_open = "打开公告";
	//登录公告 打开
	public static final String LT_STATISTICS_ACTID_SDK_loginnotice_open = "sdkclient_loginnotice_open";
	public static final String LT_STATISTICS_ACTKEY_SDK_loginnotice_open = "打开登录公告";
	//登录公告 关闭
	public static final String LT_STATISTICS_ACTID_SDK_loginnotice_close = "sdkclient_loginnotice_close";
	public static final String LT_STATISTICS_ACTKEY_SDK_loginnotice_close = "关闭登录公告";
	//登录公告 异常
	public static final String LT_STATISTICS_ACTID_SDK_loginnotice_fail= "sdkclient_loginnotice_fail";
	/**
	 * The login-notice failure covers an error in the notice itself; a failure to fetch
	 * activity-notice data has the separate point below.
	 */
	public static final String LT_STATISTICS_ACTKEY_SDK_loginnotice_fail = "登录公告异常";
	//公告 活动公告 获取数据异常
	public static final String LT_STATISTICS_ACTID_SDK_activitynotice_fail= "sdkclient_activitynotice_fail";
	public static final String LT_STATISTICS_ACTKEY_SDK_activitynotice_fail = "活动公告异常";

	/******************其他**********************************/
	public static final String LT_STATISTICS_ACTTYPE_SDK_other= "其他";
	//H5页面打开
	public static final String LT_STATISTICS_ACTID_SDK_loadh5url = "sdkclient_loadh5url";
	/**
	 * The "other" category has only this one point, for opening an H5 page; the CALLH5URL pair in
	 * the first scheme is a separate constant.
	 */
	public static final String LT_STATISTICS_ACTKEY_SDK_loadh5url = "打开H5页面";

	/******************注册登录**********************************/
	public static final String LT_STATISTICS_ACTTYPE_SDK_login = "注册登录";
	public static final String LT_STATISTICS_ACTID_SDK_firstloginpage_load = "sdkclient_firstloginpage_load";
	/**
	 * The first-login page and the switch-login page are separate load points, so the two login
	 * screens are counted apart.
	 */
	public static final String LT_STATISTICS_ACTKEY_SDK_firstloginpage_load = "打开首登页面";
	//切换登录页面打开
	public static final String LT_STATISTICS_ACTID_SDK_switchloginpage_load = "sdkclient_switchloginpage_load";
	public static final String LT_STATISTICS_ACTKEY_SDK_switchloginpage_load = "打开切换登录页面";
	//游戏调用登录
	public static final String LT_STATISTICS_ACTID_SDK_login_call = "sdkclient_login_call";
	/**
	 * "Game calls login" is recorded before "login started", giving two points for a single login
	 * attempt.
	 */
	public static final String LT_STATISTICS_ACTKEY_SDK_login_call = "游戏调用登录";
	//登录开始
	public static final String LT_STATISTICS_ACTID_SDK_userlogin_start= "sdkclient_userlogin_start";
	public static final String LT_STATISTICS_ACTKEY_SDK_userlogin_start = "登录开始";

	/******************自动登录**********************************/
	public static final String LT_STATISTICS_ACTTYPE_SDK_autologin = "自动登录";
	public static final String LT_STATISTICS_ACTID_SDK_autologin_start= "sdkclient_autologin_start";
	/**
	 * Auto-login has its own category, with a start point and then exactly one of the success or
	 * fail points below.
	 */
	public static final String LT_STATISTICS_ACTKEY_SDK_autologin_start = "自动登录开始";
	//自动登录 成功
	public static final String LT_STATISTICS_ACTID_SDK_autologin_success = "sdkclient_autologin_success";
	public static final String LT_STATISTICS_ACTKEY_SDK_autologin_success = "自动登录成功";
	//自动登录 失败
	public static final String LT_STATISTICS_ACTID_SDK_autologin_fail = "sdkclient_autologin_fail";
	public static final String LT_STATISTICS_ACTKEY_SDK_autologin_fail = "自动登录失败";

	/***********************用户中心************************************/
	public static final String LT_STATISTICS_ACTTYPE_SDK_userinfopage = "用户中心";
	public static final String LT_STATISTICS_ACTID_SDK_userinfopage_load = "sdkclient_userinfopage_load";
	/**
	 * The user-center category holds only the page-load point.
	 */
	public static final String LT_STATISTICS_ACTKEY_SDK_userinfopage_load = "打开用户中心页面";

	/***********************支付************************************/
	public static final String LT_STATISTICS_ACTTYPE_SDK_payment = "支付";
	public static final String LT_STATISTICS_ACTID_SDK_placeorder_success = "sdkclient_placeorder_success";
	/**
	 * Placing an order in the SDK (success or fail) is recorded apart from the channel payment
	 * that follows it.
	 */
	public static final String LT_STATISTICS_ACTKEY_SDK_placeorder_success = "SDK下单成功";
	//SDK下单 失败
	public static final String LT_STATISTICS_ACTID_SDK_placeorder_fail = "sdkclient_placeorder_fail";
	public static final String LT_STATISTICS_ACTKEY_SDK_placeorder_fail = "SDK下单失败";

	//渠道支付 开始
	public static final String LT_STATISTICS_ACTID_SDK_chanelpay_start = "sdkclient_chanelpay_start";
	/**
	 * Channel payment has four outcomes in all: start, success, fail and cancel; the "chanel"
	 * spelling is the same in the names and the values.
	 */
	public static final String LT_STATISTICS_ACTKEY_SDK_chanelpay_start = "渠道支付开始";

	//渠道支付 成功
	public static final String LT_STATISTICS_ACTID_SDK_chanelpay_success = "sdkclient_chanelpay_success";
	public static final String LT_STATISTICS_ACTKEY_SDK_chanelpay_success = "渠道支付成功";
	//渠道支付 失败

	public static final String LT_STATISTICS_ACTID_SDK_chanelpay_fail = "sdkclient_chanelpay_fail";
	public static final String LT_STATISTICS_ACTKEY_SDK_chanelpay_fail = "渠道支付失败";

	//渠道支付取消
	public static final String LT_STATISTICS_ACTID_SDK_chanelpay_cancel = "sdkclient_chanelpay_cancel";
	public static final String LT_STATISTICS_ACTKEY_SDK_chanelpay_cancel = "渠道支付取消";

	public static final String LT_STATISTICS_ACTID_SDK_rolepay_success = "sdkclient_rolepay_success";
	/**
	 * Role payment results form a separate trio: success, fail and the unknown outcome below.
	 */
	public static final String LT_STATISTICS_ACTKEY_SDK_rolepay_success = "支付成功";

	public static final String LT_STATISTICS_ACTID_SDK_rolepay_fail = "sdkclient_rolepay_fail";
	public static final String LT_STATISTICS_ACTKEY_SDK_rolepay_fail = "支付失败";

	public static final String LT_STATISTICS_ACTID_SDK_rolepay_unknown = "sdkclient_rolepay_unknown";
	/**
	 * "Payment result unknown" is a third outcome besides success and failure, so code that
	 * reports role payments has to handle all three.
	 */
	public static final String LT_STATISTICS_ACTKEY_SDK_rolepay_unknown = "支付结果未知";
}
