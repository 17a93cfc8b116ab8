/*
 * Abstract contract a push plugin fulfils on top of LTBaseInterfaceClass: add or remove local
 * notifications and local pushes, clear them all, request a token, and accept the listener that
 * receives tokens and messages. LTPushChannelsManage creates a subclass by reflection and forwards
 * its calls to it.
 */
package com.zenmelin.sdk.base.push;

import com.zenmelin.sdk.base.Listener.LTBaseSDKPushListener;
import com.zenmelin.sdk.base.bean.LTPushLocalData;
import com.zenmelin.sdk.base.channels.LTBaseInterfaceClass;

/**
 * 推送插件的基类
 */
public abstract class LTPushChannelsInterface extends LTBaseInterfaceClass {
    public static final String Log_Tag = "LTPush";

    public abstract void addLocalNotification(LTPushLocalData pushData);

    public abstract void RemoveLocalNotification(String pushID);

    public abstract void ClearAllNotification();

    public abstract void removeLocalPush(String pushID);

    public abstract void removeAllLocalPush();

    public abstract void getPushToken();

    public abstract void setPushListener(LTBaseSDKPushListener pushListener);
}
