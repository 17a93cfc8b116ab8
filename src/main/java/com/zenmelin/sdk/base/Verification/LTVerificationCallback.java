package com.zenmelin.sdk.base.Verification;

/**
 * 实名认证后向sdk回掉结果
 */
public interface LTVerificationCallback {

    /**
     * 实名认证成功回调
     */
    void LTBaseVerificationSuccess(String extend);

    /**
     * 实名认证失败回调
     */
    void LTBaseVerificationFail(int errorCode, String errorMesg);

}
