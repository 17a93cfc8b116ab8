// Stand-in for the push plug-in's info class (plug-in not in the tree): names the push implementation.
package com.zenmelin.android.channels.Push.Info;

public class LTBase_Channels_Info {

    public String getPackageName() {
        return "com.zenmelin.android.channels.Push";
    }

    public String getClassName() {
        return "LTBase_Push";
    }
}
