/*
 * Contract the reflectively loaded AIHelp implementation has to extend: LTBaseAIHelpManage creates
 * the class by name and casts it to this type, and LTBaseAIHelp forwards each call to it.
 * Subclasses implement every feature method, while the lifecycle calls LTBaseAIHelp forwards, such
 * as Init and onStart, are inherited from LTBaseInterfaceClass.
 */
package com.zenmelin.sdk.base.lthelp;

import com.zenmelin.sdk.base.channels.LTBaseInterfaceClass;

public abstract class LTBaseAIHelpInterface extends LTBaseInterfaceClass {
    public abstract void LTAIHelpInit(String language);

    public abstract void LTAIHelpShowConversation();

    public abstract void LTAIHelpShowConversation(LTBaseAIHelpConversationConfig config);

    public abstract void LTAIHelpShowAllFAQSections();

    public abstract void LTAIHelpShowAllFAQSections(int ShowMoment, LTBaseAIHelpConversationConfig config);

    public abstract void LTAIHelpShowFAQSection(String sectionId);

    public abstract void LTAIHelpShowFAQSection(String sectionId, int ShowMoment, LTBaseAIHelpConversationConfig config);

    public abstract void LTAIHelpShowSingleFAQ(String faqId);

    public abstract void LTAIHelpShowSingleFAQ(String faqId, int ShowMoment, LTBaseAIHelpConversationConfig config);

    public abstract void LTAIHelpShowOperation();

    public abstract void LTAIHelpShowOperation(int selectIndex, String title, LTBaseAIHelpConversationConfig config);

    public abstract void LTAIHelpResetUserInfo();

    public abstract void LTAIHelpUpdateUserInfo(String roleID, String roleName, String serverID, String userTages, String customData, boolean isSyncCrmInfo, String pushToken, int platform);

    public abstract void LTAIHelpUpdateSDKLanguage(String language);

    public abstract void LTAIHelpSetPushTokenAndPlatform(String pushToken, int platform);

    public abstract void LTAIHelpSetUploadLogPath(String path);

    public abstract boolean LTAIHelpisAIHelpShowing();

    public abstract void LTAIHelpstartUnreadMessageCountPolling(LTBaseAIHelpMessageCountCallBack callBack);

    /**
     * The only non-abstract method: without an override it ignores hostAddress and calls back with
     * null right away on the calling thread, and a null callback makes it a no-op.
     */
    public void LTAIHelpSetNetworkCheckHostAddress(String hostAddress, LTBaseAIHelpOnNetworkCallback callback)
    {
        if(callback != null)
        {
            callback.OnNetworkCheckResultCallback(null);
        }
    }

}
