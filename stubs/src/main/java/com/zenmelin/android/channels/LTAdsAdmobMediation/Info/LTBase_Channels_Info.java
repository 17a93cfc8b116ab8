// Stand-in for the AdMob mediation plug-in's info class (plug-in not in the tree): names the mediation implementation.
package com.zenmelin.android.channels.LTAdsAdmobMediation.Info;

public class LTBase_Channels_Info {

    public String getPackageName() {
        return "com.zenmelin.android.channels.LTAdsAdmobMediation";
    }

    public String getClassName() {
        return "LTBase_AdsAdmobMediation";
    }
}
