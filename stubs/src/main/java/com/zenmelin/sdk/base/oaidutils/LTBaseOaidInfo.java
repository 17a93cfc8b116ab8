// Stand-in for the OAID plug-in (the device vendor's OAID service is not here): reports an id derived from the
// device's ANDROID_ID.
package com.zenmelin.sdk.base.oaidutils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

import com.zenmelin.sdk.base.channels.LTBaseInterfaceClass;
import com.zenmelin.sdk.base.utils.LTSDKGetOaidInfo;

import java.util.UUID;

/**
 * The id is set at once in attachBaseContext with no vendor query, and a null ANDROID_ID is hashed
 * as the text "null", giving one fixed id.
 */
public class LTBaseOaidInfo extends LTBaseInterfaceClass {

    @Override
    public void attachBaseContext(Context newBase) {
        String androidId = Settings.Secure.getString(newBase.getContentResolver(), Settings.Secure.ANDROID_ID);
        LTSDKGetOaidInfo.getInstance().setoaidInfo(0, UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString());
    }

    @Override
    public void Init(Activity mAct) {
    }

    @Override
    public void Destroyed() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }
}
