/*
 * Success passes a role id and a gift code; failure passes only an int code.
 */
package com.zenmelin.sdk.base.Listener;

public interface LTBaseGiftExchangeListener {
    void Success(String roleId, String giftCode);
    void Fail(int code);
}
