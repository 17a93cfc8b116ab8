// Stand-in for the AdMob plug-in's info class (plug-in not in the tree): names the AdMob implementation.
package com.zenmelin.android.channels.LTAdsAdmob.Info;

public class LTBase_Channels_Info {

    public String getPackageName() {
        return "com.zenmelin.android.channels.LTAdsAdmob";
    }

    public String getClassName() {
        return "LTBase_AdsAdmob";
    }
}
