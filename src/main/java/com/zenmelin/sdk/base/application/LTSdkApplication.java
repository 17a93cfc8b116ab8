/*
 * Acts as the process Application that fans its lifecycle out to optional SDK modules found by
 * class name at run time. attachBaseContext hands the stored application to LTBaseDataCollector,
 * then builds the push, ads and help module objects by reflection and passes each one the stored
 * application through a single-argument method. onCreate later starts analytics by reflection and
 * forwards onCreate to each module object that was built. Two static flags make both steps run
 * once per process, and setApplication must run before attachBaseContext for the modules to
 * receive a non-null application.
 */
package com.zenmelin.sdk.base.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.utils.Log.Logs;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 1.提供 application 上下文  以便其他控件的使用
 * 2.attachBaseContext 通过反射创建其他模块的application并设置application，onCreate 再调用它们的 onCreate
 * **/
public class LTSdkApplication extends Application {
    private final String LOG_TAG = "LTSdkApplication >> ";
    /**
     * Set only by setApplication; every module call below passes this value, not this instance.
     */
    public Application mApplication;
    /**
     * Module objects built in attachBaseContext; each stays null when its class is absent or
     * cannot be instantiated, which onCreate checks before forwarding.
     */
    public Application mPushApplication;
    public Application mAdsApplication;
    public Application mAihelpApplication;

    /**
     * Class names and public method names looked up by reflection; a missing class is only logged,
     * so the matching feature simply does not start.
     */
    private static final String LTBase_AnaltticsInfo_Application_Name = "com.zenmelin.android.channels.analyticsInfo.Zenmelin_Analytics_Application";
    private static final String LTBase_AnaltticsInfo_Application_InitMethod = "init_Analytics";

    private static final String LTBase_PUSHInfo_Application_Name = "com.zenmelin.android.channels.Push.Info.LTBase_Push_Application";
    private static final String LTBase_PUSHInfo_Application_InitMethod = "setApplication";// Application 赋值

    private static final String LTBase_AdsInfo_Application_Name = "com.zenmelin.android.channels.LTAds.Info.LTBase_Ads_Application";
    private static final String LTBase_AdsInfo_Application_InitMethod = "setApplication";// Application 赋值

    private static final String LTBase_AIHelpInfo_Application_Name = "com.zenmelin.android.LTAIHelp.LTBase_AIHelp_Application";
    private static final String LTBase_AIHelpInfo_Application_InitMethod = "initApplication";// Application 赋值

    public void setApplication(Application application) {
        Logs.i("LTBaseSDKLog" , LOG_TAG+"setApplication  application = "+application);
        this.mApplication = application;
    }

    /**
     * Static, so the guards hold across every instance in the process: an Application object
     * created later skips both setup steps.
     */
    private static boolean isInitattachBase = false;
    private static boolean isInitonCreate = false;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Returns after super, so the framework attach still happens on repeated calls while
        // module creation runs only once.
        if(isInitattachBase)
            return;
        isInitattachBase = true;
        /** 游戏的application只赋值（setApplication） 不做init操作 **/
        LTBaseDataCollector.getInstance().setApplication(mApplication);
        // The parameter type array {Application.class} must match the module's public method
        // signature exactly, or getMethod fails and only a log line is written; the object is
        // still returned in that case.
        mPushApplication = (Application)init_ApplicationEx(mApplication, LTBase_PUSHInfo_Application_Name,LTBase_PUSHInfo_Application_InitMethod,
                new Class<?>[] { Application.class },mApplication); // mApplication 是需方法上下文
        mAdsApplication = (Application)init_ApplicationEx(mApplication, LTBase_AdsInfo_Application_Name,LTBase_AdsInfo_Application_InitMethod,
                new Class<?>[] { Application.class },mApplication); // mApplication 是需方法上下文
        mAihelpApplication = (Application)init_ApplicationEx(mApplication, LTBase_AIHelpInfo_Application_Name,LTBase_AIHelpInfo_Application_InitMethod,
                new Class<?>[] { Application.class },mApplication); // mApplication 是需方法上下文

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Same once-per-process guard as attachBaseContext, placed after super.onCreate for the
        // same reason.
        if(isInitonCreate)
            return;
        isInitonCreate = true;
        LTBaseDataCollector.getInstance().setApplication(mApplication);
        // Analytics starts before any module onCreate runs; the modules then get onCreate in the
        // fixed order push, ads, help.
        init_Analytics(mApplication);
        // These objects never got a base context from this code; their onCreate is called
        // directly, and the null checks cover modules whose creation failed.
        if(mPushApplication!= null)mPushApplication.onCreate();
        if(mAdsApplication!= null)mAdsApplication.onCreate();
        if(mAihelpApplication!= null)mAihelpApplication.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Logs.i("LTBaseSDKLog" , LOG_TAG+"onTerminate ");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logs.i("LTBaseSDKLog" , LOG_TAG+"onLowMemory onLowMemory ");
    }

    @Override
    public void onTrimMemory(int level) {
        Logs.i("LTBaseSDKLog" , LOG_TAG+"onTrimMemory level = "+level);
        super.onTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**Analytics初始化**/
    public void init_Analytics(Context mContext){
        // Analytics is instantiated fresh on each call and its init method receives mContext;
        // unlike the other modules it is not kept in a field.
        init_Application(mContext ,LTBase_AnaltticsInfo_Application_Name,LTBase_AnaltticsInfo_Application_InitMethod,new Object[]{Context.class});
    }

    /**
     * Returns the new instance whenever the class loads and instantiates, even if the later method
     * call fails, because Application_invoke handles its own errors; returns null only when
     * loading or instantiation throws.
     */
    private Object init_ApplicationEx(Context mContext, String classname, String MethodName , Class<?>[] parameterTypes, Object...args){
        Class<?> ClassObj = null;
        Object base_Application = null;
        try {
            ClassObj = Class.forName(classname);
            if (ClassObj != null) {
                // newInstance needs an accessible no-argument constructor; otherwise it throws and
                // the method returns null.
                base_Application = ClassObj.newInstance();
                Application_invoke(base_Application ,classname,MethodName,parameterTypes,args);
            }
        } catch (InstantiationException e) {
            Logs.i("LTBaseSDKLog" , " LTBase_Channels_Application base InstantiationException e = " + e.getMessage());
        } catch (IllegalAccessException e) {
            Logs.i("LTBaseSDKLog" , " LTBase_Channels_Application base IllegalAccessException e = " + e.getMessage());
        } catch (ClassNotFoundException e) {
            Logs.i("LTBaseSDKLog" , " LTBase_Channels_Application base ClassNotFoundException e = " + e.getMessage());
        } catch (Exception e ){
            Logs.i("LTBaseSDKLog" , " LTBase_Channels_Application base Exception e = " + e.getMessage());
        }
        return base_Application;
    }

    /**
     * Creates a throwaway instance of the named class and calls its public method that takes one
     * Context, passing mContext; every failure, including an exception thrown inside that method,
     * is logged and swallowed.
     */
    private void init_Application(Context mContext, String classname, String MethodName , Object[] args){
        Logs.i("LTBaseSDKLog" , LOG_TAG+"  base init_Application ");
        Class<?> ClassObj = null;
        try {
            ClassObj = Class.forName(classname);
            if (ClassObj != null) {
                Object init_Application = ClassObj.newInstance();
                Method m1 = ClassObj.getMethod(MethodName, Context.class);
                Logs.i("LTBaseSDKLog" , LOG_TAG+"  base init_Application = "+init_Application);
                if (init_Application != null) {
                    m1.invoke(init_Application,mContext);
                } // 只传递一个Context
            }
        } catch (InstantiationException e) {
            Logs.i("LTBaseSDKLog" , LOG_TAG+"  base InstantiationException e = " + e.getMessage());
        } catch (IllegalAccessException e) {
            Logs.i("LTBaseSDKLog" , LOG_TAG+"  base IllegalAccessException e = " + e.getMessage());
        } catch (ClassNotFoundException e) {
            Logs.i("LTBaseSDKLog" , LOG_TAG+" base ClassNotFoundException e = " + e.getMessage());
        }catch (Exception e ){
            Logs.i("LTBaseSDKLog" , LOG_TAG+"  base Exception e = " + e.getMessage());
        }
    }

    /**
     * Resolves the class by name again rather than from the instance, then finds the public method
     * matching parameterTypes and invokes it with args; a null instance skips the call but the
     * lookup still runs.
     */
    private void Application_invoke(Object base_Application,String classname, String MethodName , Class<?>[] parameterTypes,Object...args){
        Class<?> ClassObj = null;
        try {
            ClassObj = Class.forName(classname);
            if (ClassObj != null) {
                Method m1 = ClassObj.getMethod(MethodName, parameterTypes);
                Logs.i("LTBaseSDKLog" , " LTBase_Channels_Application Application_invoke init_Application = " + base_Application);
                if (base_Application != null) {
                    m1.invoke(base_Application, args);
                }
            }
        }catch (IllegalAccessException e) {
            Logs.i("LTBaseSDKLog" , " LTBase_Channels_Application Application_invoke IllegalAccessException e = " + e.getMessage());
        } catch (ClassNotFoundException e) {
            Logs.i("LTBaseSDKLog" , " LTBase_Channels_Application Application_invoke ClassNotFoundException e = " + e.getMessage());
        }catch (Exception e ){
            Logs.i("LTBaseSDKLog" , " LTBase_Channels_Application Application_invoke Exception e = " + e.getMessage());
        }
    }

    /**
     * Scans the running processes for the given pid and returns its processName; returns an empty
     * string when the context is null or no entry matches, and null when the system returns no
     * list. Example: if pid 1234 is in the list its name comes back, otherwise the loop ends and
     * "" is returned.
     */
    public static String getProcessName(Context cxt, int pid) {
        if (cxt == null) {
            return "";
        }
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return "";
    }



}
