/*
 * Callback interface through which the unread help-message count is delivered.
 */
package com.zenmelin.sdk.base.lthelp;

/**
 * 未读消息数回调
 */
public interface LTBaseAIHelpMessageCountCallBack {
    void onMessageCountArrived(int unreadCount);
}
