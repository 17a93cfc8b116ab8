/*
 * Single generic callback for extension events: a name plus any number of strings, possibly none.
 */
package com.zenmelin.sdk.base.Listener;

/**
 * 扩展接口回调，name 为事件名，data 为透传数据
 */
public interface LTBaseExtendListener {
    void extendListener(String name, String... data);
}
