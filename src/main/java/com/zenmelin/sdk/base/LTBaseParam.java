/*
 * Groups the integer codes and Locale constants shared across the SDK: notice types, game
 * lifecycle events, verification outcomes, voice and voice-room callback codes, voice-change
 * types, routing states, language locales and analytics channel ids. Every member is a public
 * static final value with no behaviour. Callers compare against these numbers, so changing a value
 * changes the meaning of every code that callers receive.
 */
package com.zenmelin.sdk.base;

import java.util.Locale;

public class LTBaseParam {
    // 公告参数
    public static final int GAME_NOTICE_TYPE_LOGIN = 0;
    public static final int GAME_NOTICE_TYPE_ACTIVITY = 1;
    public static final int LTBASESDK_LOGIN_NOTICE_TYPE_USER = 1;
    public static final int LTBASESDK_LOGIN_NOTICE_TYPE_SDK = 0;
    public static final int LTBASESDK_GAME_NOTICE_TYPE_SDK = 2;

    // 游戏生命周期状态
    public static final int GAME_PROCESS_EVENT_TYPE_LAUNCH = 0;
    public static final int GAME_PROCESS_EVENT_TYPE_UPDATE_START = 1;
    public static final int GAME_PROCESS_EVENT_TYPE_UPDATE_END = 2;
    public static final int GAME_PROCESS_EVENT_TYPE_IN_SELECT_SERVERLIST = 3;
    public static final int GAME_PROCESS_EVENT_TYPE_OUT_SELECT_SERVERLIST = 4;
    public static final int GAME_PROCESS_EVENT_TYPE_IN_ACTION = 5;
    public static final int GAME_PROCESS_EVENT_TYPE_OUT_ACTION = 6;

    // 极验证失败 1  、 点击关闭按钮  2 、核实失败 3 、未接入gt4
    public static final int GAME_VERIFICATION_FAIL = 1;
    public static final int GAME_VERIFICATION_CANCEL = 2;
    public static final int GAME_VERIFICATION_ERRORE = 3;
    public static final int GAME_VERIFICATION_NO_GEETEST = 4;

    // 语音
    public static final int CODE_PTT_RECORD_SUCCESS = 1;             //录音成功
    public static final int CODE_PTT_RECORD_FAIL    = 2;             //录音失败

    public static final int CODE_PTT_UPLOAD_SUCCESS = 3;             //上传成功
    public static final int CODE_PTT_UPLOAD_FAIL    = 4;             //上传失败

    public static final int CODE_PTT_DOWNLOAD_SUCCESS = 5;             //下载成功
    public static final int CODE_PTT_DOWNLOAD_FAIL    = 6;             //下载失败

    public static final int CODE_PTT_PLAY_SUCCESS = 7;             //播放成功
    public static final int CODE_PTT_PLAY_FAIL    = 8;             //播放失败

    public static final int CODE_PTT_STREAMINGRECOGNITION_SUCCESS = 11;
    public static final int CODE_PTT_STREAMINGRECOGNITION_FAIL    = 12;

    public static final int CODE_PTT_SPEECH2TEXT_SUCCESS = 13;
    public static final int CODE_PTT_SPEECH2TEXT_FAIL    = 14;

    // 语音房间
    public static final int CODE_ROOM_ENTERROOM_SUCCESS = 20;//进入房间成功
    public static final int CODE_ROOM_ENTERROOM_FAIL    = 21;//进入房间失败

    public static final int CODE_ROOM_EXITROOM_SUCCESS  = 22;//退出房间

    public static final int CODE_ROOM_CHANGEROOMTYPE_ENTERROOM = 23;//进入房间，由于进入房间前后房间类型为BL不一致，切换房间类型进行中
    public static final int CODE_ROOM_CHANGEROOMTYPE_START = 24;//切换房间类型开始
    public static final int CODE_ROOM_CHANGEROOMTYPE_COMPLETE = 25;//切换房间类型进行完成
    public static final int CODE_ROOM_CHANGEROOMTYPE_REQUEST  = 26;//切换房间类型，已经在切换中,再次请求

    public static final int CODE_ROOM_USERROOM_ENTER = 27;//上麦
    public static final int CODE_ROOM_USERROOM_EXIT = 28;//下麦
    public static final int CODE_ROOM_USERROOM_HAS_AUDIO = 29;//成员有声音
    public static final int CODE_ROOM_USERROOM_NO_AUDIO  = 30;//成员无声音
    public static final int CODE_ROOM_QUALITY = 31;//房间通信质量

    public static final int CODE_ROOM_DISCONNECT = 32;//链接掉线

    /**
     * These values overlap numerically with the route and voice codes, so they only have meaning
     * where a room type is expected.
     */
    public static final int CODE_ROOM_TYPE_FLUENCY   = 1; //流畅房间
    public static final int CODE_ROOM_TYPE_STANDARD = 2; //标准房间
    public static final int CODE_ROOM_TYPE_HIGHQUALITY = 3; //高品质房间


    //变声类型
    public static final int LTGame_VOICE_TYPE_ORIGINAL_SOUND     = 0;      //原声
    public static final int LTGame_VOICE_TYPE_LOLITA             = 1;      //萝莉
    public static final int LTGame_VOICE_TYPE_UNCLE              = 2;      //大叔
    public static final int LTGame_VOICE_TYPE_INTANGIBLE         = 3;      //空灵
    public static final int LTGame_VOICE_TYPE_DEAD_FATBOY        = 4;      //宅男
    public static final int LTGame_VOICE_TYPE_HEAVY_MENTAL       = 5;      //重金属
    public static final int LTGame_VOICE_TYPE_DIALECT            = 6;      //方言
    public static final int LTGame_VOICE_TYPE_INFLUENZA          = 7;      //感冒
    public static final int LTGame_VOICE_TYPE_CAGED_ANIMAL       = 8;      //困兽
    public static final int LTGame_VOICE_TYPE_HEAVY_MACHINE      = 9;      //重机械
    public static final int LTGame_VOICE_TYPE_STRONG_CURRENT     = 10;      //强电流
    public static final int LTGame_VOICE_TYPE_KINDER_GARTEN      = 11;      //幼儿园
    public static final int LTGame_VOICE_TYPE_HUANG              = 12;


    //路由状态
    public static final int CODE_ROOM_TYPE_ROUTE_SEND = 1;
    public static final int CODE_ROOM_TYPE_ROUTE_RECV = 2;

    public static final int CODE_ROOM_ROUTE_NOT_SEND_TO_ANYONE = 1;
    public static final int CODE_ROOM_ROUTE_SEND_TO_ALL = 2;
    public static final int CODE_ROOM_ROUTE_SEND_BLACK_LIST = 3;
    public static final int CODE_ROOM_ROUTE_SEND_WHITE_LIST = 4;
    public static final int CODE_ROOM_ROUTE_SEND_INQUIRE_ERROR = 0;

    public static final int CODE_ROOM_ROUTE_NOT_RECV_FROM_ANYONE = 1;
    public static final int CODE_ROOM_ROUTE_RECV_FROM_ALL = 2;
    public static final int CODE_ROOM_ROUTE_RECV_BLACK_LIST = 3;
    public static final int CODE_ROOM_ROUTE_RECV_WHITE_LIST = 4;
    public static final int CODE_ROOM_ROUTE_RECV_INQUIRE_ERROR = 0;

    //房间管理员操作回调
    public static final int CODE_ROOM_MANAGEMENT_OPERATOR = 33;

    /**
     * Operation sub-codes 0 to 8, listed under the management operator callback code 33.
     */
    public static final int CODE_ROOM_MANAGEMENT_CAPTURE_OP       = 0;//采集操作
    public static final int CODE_ROOM_MANAGEMENT_PLAY_OP          = 1;//播放操作
    public static final int CODE_ROOM_MANAGEMENT_AUDIO_SEND_OP    = 2;//发送声音操作
    public static final int CODE_ROOM_MANAGEMENT_AUDIO_REC_OP     = 3;//接收声音操作
    public static final int CODE_ROOM_MANAGEMENT_MIC_OP           = 4;//自身麦克风操作
    public static final int CODE_ROOM_MANAGEMENT_SPEAKER_OP       = 5;//自身扬声器操作
    public static final int CODE_ROOM_MANAGEMENT_GET_MIC_STATE    = 6;//自身麦克风获取
    public static final int CODE_ROOM_MANAGEMENT_GET_SPEAKER_STATE = 7;//自身扬声器获取
    public static final int CODE_ROOM_MANAGERMENT_FOBIN_OP = 8;//禁止语音通话
    //切换房间成功
    public static final int CODE_ROOM_SWITCHROOM_SUCCESS = 34;



    // 多语言
    public static final Locale LOCALE_CHINESE = new Locale("zh", "CN"); //中文
    /**
     * Equal to LOCALE_English, because both are built from "en" with no country, so Locale.equals
     * cannot tell them apart.
     */
    public static final Locale LOCALE_PH = new Locale("en"); //菲律宾，放在英文后面
    public static final Locale LOCALE_IND = new Locale("id", "ID"); //印尼
    /**
     * Same language and country as LOCALE_IND, so the two compare equal.
     */
    public static final Locale LOCALE_ID = new Locale("id", "ID"); //印尼
    /**
     * Locale upper-cases the country argument, so "Th" becomes "TH" and this equals new
     * Locale("th", "TH").
     */
    public static final Locale LOCALE_TH = new Locale("th", "Th"); //泰国
    public static final Locale LOCALE_SG = new Locale("en", "SG"); //新加坡

    public static final Locale LOCALE_TRADITIONAL_CHINESE = new Locale("zh", "TW");

    public static final Locale LOCALE_DE = new Locale("de");
    public static final Locale LOCALE_RU = new Locale("ru");
    public static final Locale LOCALE_FR = new Locale("fr");
    public static final Locale LOCALE_ES = new Locale("es");
    public static final Locale LOCALE_IT = new Locale("it");
    public static final Locale LOCALE_PT = new Locale("pt");
    public static final Locale LOCALE_English = new Locale("en");

    /**
     * Chinese language paired with the MY country code, which keeps it distinct from
     * LOCALE_CHINESE and its CN code.
     */
    public static final Locale LOCALE_MY = new Locale("zh", "MY");
    public static final Locale LOCALE_RS = new Locale("ru", "RU");
    public static final Locale LOCALE_KO = new Locale("ko");
    public static final Locale LOCALE_JA = new Locale("ja");
    public static final Locale LOCALE_TR = new Locale("tr");
    public static final Locale LOCALE_VI = new Locale("vi", "VN");

    /**
     * Analytics channel ids numbered 0 to 11 with no gaps.
     */
    public static final int LT_Analytics_Channel_ADJUST = 0;
    public static final int LT_Analytics_Channel_APPSFLYER = 1;
    public static final int LT_Analytics_Channel_RANGERSAPPLOG = 2;
    public static final int LT_Analytics_Channel_TAPDB = 3;
    public static final int LT_Analytics_Channel_TAPJOY = 4;
    public static final int LT_Analytics_Channel_TRACKIO = 5;
    public static final int LT_Analytics_Channel_UCGISM = 6;
    public static final int LT_Analytics_Channel_GUANGDIANTONG = 7;
    public static final int LT_Analytics_Channel_FACEBOOK = 8;
    public static final int LT_Analytics_Channel_FIREBASE = 9;
    public static final int LT_Analytics_Channel_BAIDU = 10;
    public static final int LT_Analytics_Channel_HUAWEI = 11;
}
