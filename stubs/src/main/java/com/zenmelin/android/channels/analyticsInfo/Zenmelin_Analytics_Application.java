// Stand-in for the analytics plug-in's Application-level class (plug-in not in the tree): keeps the context that
// LTSdkApplication initialises it with.
package com.zenmelin.android.channels.analyticsInfo;

import android.content.Context;

public class Zenmelin_Analytics_Application {
    public static Context context;

    public void init_Analytics(Context ctx) {
        context = ctx;
    }
}
