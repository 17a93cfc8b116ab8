/*
 * Success delivers a questionnaire URL string; failure delivers an int code plus a message.
 */
package com.zenmelin.sdk.base.Listener;

public interface LTBaseQuestionnaireUrlListener {
    void QuestionnaireUrlSuccess(String url);
    void QuestionnaireUrlFail(int code, String message);
}
