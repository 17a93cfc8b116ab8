// Stand-in for the ad plug-in's info class (plug-in not in the tree): names the ad implementation.
package com.zenmelin.android.channels.LTAds.Info;

public class LTBase_Channels_Info {

    public String getPackageName() {
        return "com.zenmelin.android.channels.LTAds";
    }

    public String getClassName() {
        return "LTBase_Ads";
    }
}
