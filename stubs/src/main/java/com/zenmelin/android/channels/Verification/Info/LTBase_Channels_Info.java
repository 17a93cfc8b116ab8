// Stand-in for the real-name verification plug-in's info class (plug-in not in the tree): names its implementation.
package com.zenmelin.android.channels.Verification.Info;

public class LTBase_Channels_Info {

    public String getPackageName() {
        return "com.zenmelin.android.channels.Verification";
    }

    public String getClassName() {
        return "LTBase_Verification";
    }
}
