/*
 * Success passes the paths as a JSONObject; failure passes only an int code.
 */
package com.zenmelin.sdk.base.Listener;

import org.json.JSONObject;

public interface LTBaseUpdatePCDNPathListener {
    void getPathSuccess(JSONObject pathMap);
    void getPathFail(int code);
}
