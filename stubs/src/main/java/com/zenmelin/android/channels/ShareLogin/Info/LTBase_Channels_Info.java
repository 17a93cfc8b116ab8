// Stand-in for the share and third-party login plug-in's info class (plug-in not in the tree): names its implementation.
package com.zenmelin.android.channels.ShareLogin.Info;

public class LTBase_Channels_Info {

    public String getPackageName() {
        return "com.zenmelin.android.channels.ShareLogin";
    }

    public String getClassName() {
        return "LTBase_ShareLogin";
    }
}
