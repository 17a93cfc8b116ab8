/*
 * Receives multimedia results: a code with an Intent on success, or a status and message on
 * failure.
 */
package com.zenmelin.sdk.base.multiMedia;

import android.content.Intent;

public interface LTMultiMediaCallback {
    public void LTBaseMultiMediaSuccess(int transCode, Intent data);

    public void LTBaseMultiMediaFail(int status, String errorMsg);
}
