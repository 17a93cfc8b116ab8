// Stand-in for the analytics plug-in's info class (plug-in not in the tree): names the analytics implementation.
package com.zenmelin.android.channels.analyticsInfo;

public class Zenmelin_Channels_Info {

    public String getPackageName() {
        return "com.zenmelin.android.channels.analyticsInfo";
    }

    public String getClassName() {
        return "Zenmelin_Analytics";
    }
}
