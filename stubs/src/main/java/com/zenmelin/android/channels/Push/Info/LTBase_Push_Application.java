// Stand-in for the push plug-in's Application-level class (plug-in not in the tree): keeps the game's Application
// that LTSdkApplication hands it, and whether its onCreate ran.
package com.zenmelin.android.channels.Push.Info;

import android.app.Application;

public class LTBase_Push_Application extends Application {
    public static Application application;
    public static boolean created;

    public void setApplication(Application app) {
        application = app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        created = true;
    }
}
