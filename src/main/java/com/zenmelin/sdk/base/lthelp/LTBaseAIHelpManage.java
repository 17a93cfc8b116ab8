/*
 * Holds the single AIHelp implementation, loaded by reflection from the class named in ClassName.
 * init clears the previous instance, creates the named class through its no-argument constructor,
 * casts it to LTBaseAIHelpInterface and calls its Init with the given activity; LTBaseAIHelp reads
 * the result once through getAIHelp_Base. When the class cannot be found, accessed or
 * instantiated, the failure is logged and getAIHelp_Base returns null.
 */
package com.zenmelin.sdk.base.lthelp;

import android.app.Activity;

import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

public class LTBaseAIHelpManage
{
    private static final String TAG = "LTBaseAIHelpManage -- ";
    private static LTBaseAIHelpManage instance = null;
    private LTBaseAIHelpInterface mAIHelp_Base = null;

    public static LTBaseAIHelpManage getInstance() {
        if (instance == null) {
            synchronized (LTBaseAIHelpManage.class) {
                if (instance == null) {
                    instance = new LTBaseAIHelpManage();
                }
            }
        }
        return instance;
    }

    public LTBaseAIHelpInterface getAIHelp_Base() {
        return mAIHelp_Base;
    }

    public void init(Activity activity)
    {
        // Cleared first so a failed reload leaves null rather than an earlier instance.
        mAIHelp_Base = null;

        try
        {
            Logs.i("LTBaseAIHelp", TAG + " init_BaseClass  init+++++++++++++++++++++++++++++");
            if (!LTSDKUtils.isEmpty(ClassName))
            {
                // A class that exists but does not extend LTBaseAIHelpInterface throws
                // ClassCastException here, which none of the catch blocks below handle, so it
                // propagates to the caller, as do unchecked exceptions thrown by Init.
                mAIHelp_Base = (LTBaseAIHelpInterface) (Class.forName(ClassName).newInstance());
            }

            if(mAIHelp_Base!= null)
            {
                mAIHelp_Base.Init(activity);
            }
        }
        catch (ClassNotFoundException e)
        {
            Logs.i("LTBaseAIHelp", TAG + " init_BaseClass  ClassNotFoundException, e = " + e);
        }
        catch (IllegalAccessException e)
        {
            Logs.i("LTBaseAIHelp", TAG + " init_BaseClass  IllegalAccessException, e = " + e);
        }
        catch (InstantiationException e)
        {
            Logs.i("LTBaseAIHelp", TAG + " init_BaseClass  InstantiationException, e = " + e);
        }
    }

    private int init_BaseClass() throws IllegalAccessException, InstantiationException, ClassNotFoundException
    {
        return 0;
    }


    /**
     * Fully qualified name resolved with Class.forName in init; the class needs an accessible
     * no-argument constructor.
     */
    static final String ClassName = "com.zenmelin.android.LTAIHelp.LTBase_AIHelp";
}
