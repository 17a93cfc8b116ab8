/*
 * Gives game code one fixed entry point to the AIHelp customer-service features, while the work is
 * done by an LTBaseAIHelpInterface implementation that LTBaseAIHelpManage loads by reflection. The
 * lazily created singleton runs LTBaseAIHelpManage.init with the activity held by
 * LTBaseDataCollector and keeps the implementation that init produced. Every public method logs
 * its call and forwards its arguments unchanged; when no implementation was loaded each call does
 * nothing and the one query, LTAIHelpisAIHelpShowing, answers false. The MOMENT and PUSH_PLATFORM
 * codes are the int values the ShowMoment and platform parameters take.
 */
package com.zenmelin.sdk.base.lthelp;

import android.app.Activity;
import android.content.res.Configuration;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseParam;
import com.zenmelin.sdk.utils.Log.Logs;

import java.util.Locale;

/*
AIHelp接口封装，调用转发给LTBaseAIHelpManage通过反射加载的实现类
*/

public class LTBaseAIHelp
{

    /**
     * Tag for every log line written by this class.
     */
    public static final String Log_Tag = "LTBaseAIHelp";

    /**
     * Values for LTBaseAIHelpConversationConfig.setConversationIntent; a config left at its
     * default 0 carries neither.
     */
    public static final int INTENT_BOT_SUPPORT = 1;             //	进入机器人客服页面
    public static final int INTENT_HUMAN_SUPPORT = 2;           //	进入人工客服页面
    //	Those variables are used to determine the moment to show the FAQ to user when contacting the customer service:
    public static final int MOMENT_NEVER = 1001;                        //	Never
    /**
     * Passed unchanged as the ShowMoment argument of the FAQ overloads; this class does no range
     * check.
     */
    public static final int MOMENT_ALWAYS = 1002;                        //	Always
    public static final int MOMENT_ONLY_IN_ANSWER_PAGE = 1003;                    //	Only in the answer pages of FAQ cards
    public static final int MOMENT_AFTER_MARKING_UNHELPFUL = 1004;               //	After marking “unhelpful”

    //	Those variables are used to set up orientation options when showing the floating window in game during initialization of AIHelp.
    public static final int ORIENTATION_LANDSCAPE = 1;      //	Lock the orientation of the game to be landscape
    public static final int ORIENTATION_PORTRAIT = 2;       //	Lock the orientation of the game to be portrait
    public static final int ORIENTATION_SENSOR = 3;         //	Set the orientation of the game as sensor

    //	Those is the identity that represents a platform that provides the necessary push service:
    public static final int PUSH_PLATFORM_APNS = 1;             //	apns platform
    /**
     * Passed unchanged as the platform argument of LTAIHelpUpdateUserInfo and
     * LTAIHelpSetPushTokenAndPlatform; the value is not checked here.
     */
    public static final int PUSH_PLATFORM_FIREBASE = 2;         //	firebase platform
    public static final int PUSH_PLATFORM_JPUSH = 3;            //	jpush platform
    public static final int PUSH_PLATFORM_GETUI = 4;            //	getui platform
    public static final int PUSH_PLATFORM_HUAWEI = 6;           //	huawei platform


    /**
     * Created by the first getInstance call, whose constructor runs the reflective load with
     * whatever activity LTBaseDataCollector holds at that moment.
     */
    private static LTBaseAIHelp instance;
    /**
     * Captured once in the constructor, so a later LTBaseAIHelpManage.init that replaces its
     * implementation does not change this reference; null when loading failed, which turns every
     * forwarding method into a no-op.
     */
    private LTBaseAIHelpInterface mAIHelp_Base = null;

    /**
     * Checks, locks on the class and checks again, so concurrent first callers construct only one
     * instance.
     */
    public static LTBaseAIHelp getInstance() {
        if (instance == null) {
            synchronized (LTBaseAIHelp.class) {
                if (instance == null) {
                    instance = new LTBaseAIHelp();
                }
            }
        }
        return instance;
    }

    public LTBaseAIHelp()
    {
        LTBaseAIHelpManage.getInstance();
        // Loads the implementation and already calls its Init with this activity, so a later
        // Init(activity) on this class reaches the implementation a second time.
        LTBaseAIHelpManage.getInstance().init(LTBaseDataCollector.getInstance().getmActivity());
        mAIHelp_Base = LTBaseAIHelpManage.getInstance().getAIHelp_Base();
    }

    public void LTAIHelpInit(String language)
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp start language:" + language);
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.LTAIHelpInit(language);
        }
    }

    //	进入客服会话页面
    public void LTAIHelpShowConversation()
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp LTAIHelpShowConversation start ");
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.LTAIHelpShowConversation();
        }
    }

    /*
    进入客服会话页面
    config：会话配置（conversationIntent、ShowHumanInBotPage、welcomeMessage、storyNode）
    */
    public void LTAIHelpShowConversation(LTBaseAIHelpConversationConfig config)
    {
        // A null config is logged as an empty string and still forwarded as null.
        Logs.fi(Log_Tag, " LTBaseAIHelp LTAIHelpShowConversation config " + (config == null ? "" : config.toString()));
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.LTAIHelpShowConversation(config);
        }
    }

    //	打开FAQ页面
    public void LTAIHelpShowAllFAQSections()
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp LTAIHelpShowAllFAQSections  ");
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.LTAIHelpShowAllFAQSections();
        }
    }

    /*
    打开FAQ页面, showMoment可以设置：
    MOMENT_NEVER
    MOMENT_ALWAYS
    MOMENT_ONLY_IN_ANSWER_PAGE
    MOMENT_AFTER_MARKING_UNHELPFUL
    config：会话配置（conversationIntent、ShowHumanInBotPage、welcomeMessage、storyNode）
    */
    public void LTAIHelpShowAllFAQSections(int ShowMoment, LTBaseAIHelpConversationConfig config)
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp LTAIHelpShowAllFAQSections  ShowMoment:" + ShowMoment);
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.LTAIHelpShowAllFAQSections(ShowMoment, config);
        }
    }

    //	打开特定section的FAQ页面
    public void LTAIHelpShowFAQSection(String sectionId)
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp LTAIHelpShowFAQSection  sectionId:" + sectionId);
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.LTAIHelpShowFAQSection(sectionId);
        }
    }

    /*
    打开特定section的FAQ页面, showMoment可以设置：
    MOMENT_NEVER
    MOMENT_ALWAYS
    MOMENT_ONLY_IN_ANSWER_PAGE
    MOMENT_AFTER_MARKING_UNHELPFUL
    config：会话配置（conversationIntent、ShowHumanInBotPage、welcomeMessage、storyNode）
    */
    public void LTAIHelpShowFAQSection(String sectionId, int ShowMoment, LTBaseAIHelpConversationConfig config)
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp LTAIHelpShowFAQSection  sectionId:" + sectionId + " ShowMoment:" + ShowMoment);
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.LTAIHelpShowFAQSection(sectionId, ShowMoment, config);
        }
    }

    //	打开特定FAQ的详情页
    public void LTAIHelpShowSingleFAQ(String faqId)
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp LTAIHelpShowSingleFAQ  faqId:" + faqId);
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.LTAIHelpShowSingleFAQ(faqId);
        }
    }

    /*
    打开特定FAQ的详情页, showMoment可以设置：
    MOMENT_NEVER
    MOMENT_ALWAYS
    MOMENT_ONLY_IN_ANSWER_PAGE
    MOMENT_AFTER_MARKING_UNHELPFUL
    config：会话配置（conversationIntent、ShowHumanInBotPage、welcomeMessage、storyNode）
    */
    public void LTAIHelpShowSingleFAQ(String faqId, int ShowMoment, LTBaseAIHelpConversationConfig config)
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp LTAIHelpShowSingleFAQ  faqId:" + faqId + " ShowMoment: " + ShowMoment);
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.LTAIHelpShowSingleFAQ(faqId, ShowMoment, config);
        }
    }

    //	打开运营信息界面
    public void LTAIHelpShowOperation()
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp LTAIHelpShowOperation ");
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.LTAIHelpShowOperation();
        }
    }

    /*
    打开运营信息界面  selectIndex：当前tab页索引。title：标题。
    config：会话配置（conversationIntent、ShowHumanInBotPage、welcomeMessage、storyNode）
    */
    public void LTAIHelpShowOperation(int selectIndex, String title, LTBaseAIHelpConversationConfig config)
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp LTAIHelpShowOperation  selectIndex:" + selectIndex + " title:" + title );
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.LTAIHelpShowOperation(selectIndex, title, config);
        }
    }

    //重置角色信息
    public void LTAIHelpResetUserInfo()
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp LTAIHelpResetUserInfo ");
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.LTAIHelpResetUserInfo();
        }
    }

    /*
    发角色信息
    roleID：角色ID。
    roleName：角色名字。
    serverID：服务器ID。
    userTages：用户标签。
    customData：自定义参数（其他拓展）。
    isSyncCrmInfo：是否同步CRM信息。
    pushToken：各种push平台的设备token。
    platform：不同推送平台。
    */
    public void LTAIHelpUpdateUserInfo(String roleID, String roleName, String serverID, String userTages, String customData, boolean isSyncCrmInfo, String pushToken, int platform)
    {
        // Only the role fields go to the log; tags, custom data and the push token are forwarded
        // without being logged.
        Logs.fi(Log_Tag, " LTBaseAIHelp LTAIHelpUpdateUserInfo roleID:" + roleID + " roleName:" + roleName + " serverID:" + serverID);
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.LTAIHelpUpdateUserInfo(roleID, roleName, serverID, userTages, customData, isSyncCrmInfo, pushToken, platform);
        }
    }

    //更新SDK里边内容语言
    public void LTAIHelpUpdateSDKLanguage(String language)
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp LTAIHelpUpdateSDKLanguage language:" + language);
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.LTAIHelpUpdateSDKLanguage(language);
        }
    }

    //网络通畅与否的检测接口
    public void LTAIHelpSetNetworkCheckHostAddress(String hostAddress, LTBaseAIHelpOnNetworkCallback callback)
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp LTAIHelpSetNetworkCheckHostAddress hostAddress:" + hostAddress);
        if (mAIHelp_Base != null)
        {
            // With an implementation that does not override this method, the default in
            // LTBaseAIHelpInterface answers the callback with null at once; with no implementation
            // the callback is never called.
            mAIHelp_Base.LTAIHelpSetNetworkCheckHostAddress(hostAddress, callback);
        }
    }

    //根据Locale更新SDK语言，未匹配的Locale不做处理
    public void LTAIHelpUpdateLocale(Locale pNewUserLocale)
    {

        // Compares by value, so an equal Locale built elsewhere matches too; an unmatched one
        // sends nothing. Logging is left to LTAIHelpUpdateSDKLanguage.
        if (LTBaseParam.LOCALE_English.equals(pNewUserLocale)) {
            // Branches are tested in order and the first equal constant wins; for example a Locale
            // equal to LOCALE_TRADITIONAL_CHINESE sends "zh_TW".
            LTAIHelpUpdateSDKLanguage("en");
        }
        else if (LTBaseParam.LOCALE_CHINESE.equals(pNewUserLocale)) {
            LTAIHelpUpdateSDKLanguage("zh_CN");
        }
        else if (LTBaseParam.LOCALE_TRADITIONAL_CHINESE.equals(pNewUserLocale)) {
            LTAIHelpUpdateSDKLanguage("zh_TW");
        }
        else if (LTBaseParam.LOCALE_ID.equals(pNewUserLocale)) {
            LTAIHelpUpdateSDKLanguage("id");
        }
        else if (LTBaseParam.LOCALE_TH.equals(pNewUserLocale)) {
            LTAIHelpUpdateSDKLanguage("th");
        }
        else if (LTBaseParam.LOCALE_DE.equals(pNewUserLocale)) {
            LTAIHelpUpdateSDKLanguage("de");
        }
        else if (LTBaseParam.LOCALE_RU.equals(pNewUserLocale)) {
            LTAIHelpUpdateSDKLanguage("ru");
        }
        else if (LTBaseParam.LOCALE_FR.equals(pNewUserLocale)) {
            LTAIHelpUpdateSDKLanguage("fr");
        }
        else if (LTBaseParam.LOCALE_ES.equals(pNewUserLocale)) {
            LTAIHelpUpdateSDKLanguage("es");
        }
        else if (LTBaseParam.LOCALE_IT.equals(pNewUserLocale)) {
            LTAIHelpUpdateSDKLanguage("it");
        }
        else if (LTBaseParam.LOCALE_PT.equals(pNewUserLocale)) {
            LTAIHelpUpdateSDKLanguage("pt");
        }
    }

    //各种push平台的设备token
    public void LTAIHelpSetPushTokenAndPlatform(String pushToken, int platform)
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp LTAIHelpSetPushTokenAndPlatform pushToken:" + pushToken + "  platform:" + platform);
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.LTAIHelpSetPushTokenAndPlatform(pushToken, platform);
        }
    }

    //设置log路径
    public void LTAIHelpSetUploadLogPath(String path)
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp LTAIHelpSetUploadLogPath path:" + path);
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.LTAIHelpSetUploadLogPath(path);
        }
    }

    public boolean LTAIHelpisAIHelpShowing()
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp LTAIHelpisAIHelpShowing ");
        if (mAIHelp_Base != null)
        {
            // Returns the implementation's answer; false stands both for not showing and for no
            // implementation loaded.
            return mAIHelp_Base.LTAIHelpisAIHelpShowing();
        }
        return false;
    }

    //Lifecycle
    public void Init(Activity activity)
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp Init ");
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.Init(activity);
        }
    }

    public void Destroyed()
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp Destroyed ");
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.Destroyed();
        }
    }

    /**
     * Like the other lifecycle forwards, this keeps no state of its own; the host decides when to
     * call it.
     */
    public void onStart()
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp onStart ");
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.onStart();
        }
    }

    public void onResume()
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp onResume ");
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.onResume();
        }
    }

    public void onPause()
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp onPause ");
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.onPause();
        }
    }

    public void onStop()
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp onStop ");
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.onStop();
        }
    }

    public void onRestart()
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp onRestart ");
        if (mAIHelp_Base != null)
        {
            mAIHelp_Base.onRestart();
        }
    }

    /*
    开始轮询未读消息数 Starting the interval polling for unread AIHelp messages
    */
    public void LTAIHelpstartUnreadMessageCountPolling(LTBaseAIHelpMessageCountCallBack callBack)
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp LTAIHelpstartUnreadMessageCountPolling ");
        if (mAIHelp_Base != null)
        {
            // The callback is handed over as is; with no implementation polling never starts and
            // the callback is never called.
            mAIHelp_Base.LTAIHelpstartUnreadMessageCountPolling(callBack);
        }
    }

    public void onConfigurationChanged(Configuration newConfig)
    {
        Logs.fi(Log_Tag, " LTBaseAIHelp onConfigurationChanged ");
        if (mAIHelp_Base != null)
        {
            // Forwards the new configuration, such as an orientation change, unchanged.
            mAIHelp_Base.onConfigurationChanged(newConfig);
        }
    }



}
