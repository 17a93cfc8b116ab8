// Stand-in for a distributor channel's info class (no channel plug-in here): names the official package, so the
// build stays official, unless a test calls useStandInChannel(true), which names the stand-in channel StandIn.LTBase_Channel.
package com.zenmelin.android.channels.Info;

import com.zenmelin.sdk.base.LTBaseConstant;

public class LTBase_Channels_Info {
    private static boolean sStandIn;

    public static void useStandInChannel(boolean standIn) {
        sStandIn = standIn;
    }

    public String getPackageName() {
        return sStandIn ? "com.zenmelin.android.channels.StandIn" : "com.zenmelin.android.channels.GW";
    }

    public String getClassName() {
        return "LTBase_Channel";
    }

    public String getChannelsVer() {
        return LTBaseConstant.GWSDKVER;
    }
}
