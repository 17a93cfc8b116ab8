/*
 * Mutable holder for the conversation options LTBaseAIHelp passes through to the AIHelp
 * implementation; a new instance has intent 0, ShowHumanInBotPage false and a null welcome message
 * and story node.
 */
package com.zenmelin.sdk.base.lthelp;

public class LTBaseAIHelpConversationConfig
{
    /**
     * LTBaseAIHelp defines INTENT_BOT_SUPPORT (1) and INTENT_HUMAN_SUPPORT (2) for this field; the
     * setter accepts any int.
     */
    private int conversationIntent = 0;
    private boolean ShowHumanInBotPage = false;
    private String welcomeMessage;
    private String storyNode;

    public LTBaseAIHelpConversationConfig()
    {

    }

    public int getConversationIntent()
    {
        return conversationIntent;
    }

    public void setConversationIntent(int conversationIntent)
    {
        this.conversationIntent = conversationIntent;
    }

    public boolean isShowHumanInBotPage()
    {
        return ShowHumanInBotPage;
    }

    public void setShowHumanInBotPage(boolean showHumanInBotPage)
    {
        ShowHumanInBotPage = showHumanInBotPage;
    }

    public String getWelcomeMessage()
    {
        return welcomeMessage;
    }

    public void setWelcomeMessage(String welcomeMessage)
    {
        this.welcomeMessage = welcomeMessage;
    }

    public String getStoryNode()
    {
        return storyNode;
    }

    public void setStoryNode(String storyNode)
    {
        this.storyNode = storyNode;
    }

    @Override
    public String toString() {
        // Used when LTBaseAIHelp logs a config; unset strings print as null.
        return "LTBaseAIHelpConversationConfig{" +
                "conversationIntent='" + conversationIntent + '\'' +
                ", ShowHumanInBotPage=" + ShowHumanInBotPage +
                ", welcomeMessage='" + welcomeMessage + '\'' +
                ", storyNode='" + storyNode + '\'' +
                '}';
    }
}
