/*
 * Abstract base for a real-name verification plugin; startVerification takes an extend string and
 * reports through the supplied callback.
 */
package com.zenmelin.sdk.base.Verification;

import com.zenmelin.sdk.base.channels.LTBaseInterfaceClass;

/**
 * 实名认证插件的基类
 */
public abstract class LTVerificationChannelsInterface extends LTBaseInterfaceClass {

    public abstract void startVerification(String extend, LTVerificationCallback callback);
}
