/*
 * Receives op-service results as reply JSON, which may be null on failure.
 */
package com.zenmelin.sdk.base.opservice;

import org.json.JSONObject;

public interface LTOpServiceCallBack {
	public void LTOpServiceSuccess(JSONObject pJson);
	public void LTOpServiceFail(JSONObject pJson);
}
