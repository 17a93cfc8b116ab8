/*
 * Two no-argument callbacks, one for opening the forum and one for closing it.
 */
package com.zenmelin.sdk.base.Listener;

/**
 * Description:  论坛
 */

public interface LTBaseForumListener {
    void onOpenForumListener();
    void onCloseForumListener();
}
