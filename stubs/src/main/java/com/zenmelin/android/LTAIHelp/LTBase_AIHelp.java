// Stand-in for the AIHelp customer-service plug-in (its SDK and backend are not here): each help page asked for opens as a
// dialog naming the page in the SDK's language, with the user the game gave; no agent is here to send messages.
package com.zenmelin.android.LTAIHelp;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.widget.TextView;

import com.zenmelin.sdk.base.lthelp.LTBaseAIHelpConversationConfig;
import com.zenmelin.sdk.base.lthelp.LTBaseAIHelpInterface;
import com.zenmelin.sdk.base.lthelp.LTBaseAIHelpMessageCountCallBack;

import java.util.Locale;

public class LTBase_AIHelp extends LTBaseAIHelpInterface {

    private Activity act;
    private Dialog page;
    private String language, user = "", push = "", logPath;

    private void show(String what, LTBaseAIHelpConversationConfig c) {
        if (page != null)
            page.dismiss();
        TextView v = new TextView(act);
        v.setText(language + " " + what + (c == null ? "" : " intent " + c.getConversationIntent() + (c.isShowHumanInBotPage() ? " human" : "")
                + (c.getWelcomeMessage() == null ? "" : " " + c.getWelcomeMessage())) + " user " + user);
        page = new Dialog(act);
        page.setContentView(v);
        page.show();
    }

    @Override
    public void Init(Activity act) {
        this.act = act;
    }

    @Override
    public void Destroyed() {
        if (page != null)
            page.dismiss();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /** No language: the device's. */
    @Override
    public void LTAIHelpInit(String language) {
        this.language = language != null ? language : Locale.getDefault().toString();
    }

    @Override
    public void LTAIHelpShowConversation() {
        show("conversation", null);
    }

    @Override
    public void LTAIHelpShowConversation(LTBaseAIHelpConversationConfig config) {
        show("conversation", config);
    }

    @Override
    public void LTAIHelpShowAllFAQSections() {
        show("faq", null);
    }

    @Override
    public void LTAIHelpShowAllFAQSections(int ShowMoment, LTBaseAIHelpConversationConfig config) {
        show("faq moment " + ShowMoment, config);
    }

    @Override
    public void LTAIHelpShowFAQSection(String sectionId) {
        show("faq section " + sectionId, null);
    }

    @Override
    public void LTAIHelpShowFAQSection(String sectionId, int ShowMoment, LTBaseAIHelpConversationConfig config) {
        show("faq section " + sectionId + " moment " + ShowMoment, config);
    }

    @Override
    public void LTAIHelpShowSingleFAQ(String faqId) {
        show("faq " + faqId, null);
    }

    @Override
    public void LTAIHelpShowSingleFAQ(String faqId, int ShowMoment, LTBaseAIHelpConversationConfig config) {
        show("faq " + faqId + " moment " + ShowMoment, config);
    }

    @Override
    public void LTAIHelpShowOperation() {
        show("operation", null);
    }

    @Override
    public void LTAIHelpShowOperation(int selectIndex, String title, LTBaseAIHelpConversationConfig config) {
        show("operation " + selectIndex + " " + title, config);
    }

    @Override
    public void LTAIHelpResetUserInfo() {
        user = "";
    }

    @Override
    public void LTAIHelpUpdateUserInfo(String roleID, String roleName, String serverID, String userTages, String customData, boolean isSyncCrmInfo, String pushToken, int platform) {
        user = roleName + " " + roleID + "@" + serverID + " " + userTages + " " + customData + (isSyncCrmInfo ? " crm" : "");
        LTAIHelpSetPushTokenAndPlatform(pushToken, platform);
    }

    @Override
    public void LTAIHelpUpdateSDKLanguage(String language) {
        this.language = language;
    }

    /** Where the service would send its replies. */
    @Override
    public void LTAIHelpSetPushTokenAndPlatform(String pushToken, int platform) {
        push = pushToken + "@" + platform;
    }

    /** The log a conversation would attach. */
    @Override
    public void LTAIHelpSetUploadLogPath(String path) {
        logPath = path;
    }

    @Override
    public boolean LTAIHelpisAIHelpShowing() {
        return page != null && page.isShowing();
    }

    @Override
    public void LTAIHelpstartUnreadMessageCountPolling(LTBaseAIHelpMessageCountCallBack callBack) {
        // This stub reports a count of 0 once and synchronously, whereas AIHelp's unread-message
        // polling keeps reporting the count as new replies arrive.
        callBack.onMessageCountArrived(0);
    }
}
