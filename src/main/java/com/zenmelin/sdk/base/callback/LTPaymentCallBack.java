/*
 * Receives payment outcomes through three callbacks, each carrying a result code, an order id and
 * a message.
 */
package com.zenmelin.sdk.base.callback;

public interface LTPaymentCallBack {
    void LTPaymentSuccess(int code, String orderId, String msg);
    void LTPaymentFail(int code, String orderId, String msg);
    void LTOrderSuccess(int code, String orderId, String msg);
}
