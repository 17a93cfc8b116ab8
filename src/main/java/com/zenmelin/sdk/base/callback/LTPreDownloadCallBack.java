/*
 * Receives pre-download results: a success flag for the update-list query, then a file stream with
 * its Uri, either possibly null.
 */
package com.zenmelin.sdk.base.callback;

import android.net.Uri;

import java.io.InputStream;

public interface LTPreDownloadCallBack {
    void LTPreDownloadQueryList(boolean isSuccess, String msg);
    void LTPreDownloadInputStreamBegin(InputStream fileStream, Uri fsUriPath, String msg);
}
