/*
 * Success carries a gift code and a message; failure carries an int code and a message.
 */
package com.zenmelin.sdk.base.Listener;

public interface LTBaseGiftCodeListener {
    void GiftCodeSuccess(String giftCode, String message);
    void GiftCodeFail(int code, String message);
}
