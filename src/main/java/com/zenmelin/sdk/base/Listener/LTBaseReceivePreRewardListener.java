/*
 * Both the success and the failure callbacks carry an int code and a message.
 */
package com.zenmelin.sdk.base.Listener;

public interface LTBaseReceivePreRewardListener {
    void LTBaseReceivePreRewardSuccess(int code, String message);
    void LTBaseReceivePreRewardFail(int code, String message);
}
