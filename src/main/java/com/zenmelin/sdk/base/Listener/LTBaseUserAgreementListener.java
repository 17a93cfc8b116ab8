/*
 * User agreement callbacks: one when it opens, one carrying the decision and its JSON details.
 */
package com.zenmelin.sdk.base.Listener;

import org.json.JSONObject;

/**
 * 用户协议打开与结果回调
 */
public interface LTBaseUserAgreementListener {
    void UserAgreementOpen();
    void UserAgreementResult(boolean isAgree, JSONObject agreeDetails);
}
