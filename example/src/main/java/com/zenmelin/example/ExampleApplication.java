/*
 * Example Application whose only behaviour is the ordering in attachBaseContext: setApplication
 * runs before the inherited attachBaseContext call.
 */
package com.zenmelin.example;

import android.content.Context;

import com.zenmelin.sdk.base.application.LTSdkApplication;

/**
 * The example game's Application: it hands itself to the SDK before the SDK's attachBaseContext runs.
 */
public class ExampleApplication extends LTSdkApplication {

    @Override
    public void attachBaseContext(Context base) {
        setApplication(this);
        super.attachBaseContext(base);
    }
}
