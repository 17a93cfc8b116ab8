// Stand-in for the voice chat plug-in's info class (plug-in not in the tree): names its implementation.
package com.zenmelin.android.channels.multimedia.Info;

public class LTBase_Channels_Info {

    public String getPackageName() {
        return "com.zenmelin.android.channels.multimedia";
    }

    public String getClassName() {
        return "LTBase_MultiMedia";
    }
}
