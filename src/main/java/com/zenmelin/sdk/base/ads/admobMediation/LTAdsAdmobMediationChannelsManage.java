/*
 * Sends every mediation ads call to one channel implementation, which is chosen at run time by
 * reflection. The first getInstance call builds the singleton. Its constructor reads a package
 * name and a class name from a fixed channel-info class, then instantiates the named class into
 * the static field mAdsAdmob_Base. Each public method checks that field: when it is null the call
 * is logged and dropped, and otherwise the arguments are passed through unchanged. The lookup runs
 * only when the singleton is built, so if it fails, no later listener, init, load or show call has
 * any effect.
 */
package com.zenmelin.sdk.base.ads.admobMediation;

import android.app.Activity;

import com.zenmelin.sdk.base.ads.admobMediation.listener.LTAdsAdmobMediationBannerListener;
import com.zenmelin.sdk.base.ads.admobMediation.listener.LTAdsAdmobMediationInitListener;
import com.zenmelin.sdk.base.ads.admobMediation.listener.LTAdsAdmobMediationInterstitialListener;
import com.zenmelin.sdk.base.ads.admobMediation.listener.LTAdsAdmobMediationRewardedListener;
import com.zenmelin.sdk.base.utils.LTSDKUtils;
import com.zenmelin.sdk.utils.Log.Logs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

/*****************
 * 渠道分类功能 ---------> 主要用于将公共实现接口 分类到 列表各个渠道实现类
 *
 *
 **/
public class LTAdsAdmobMediationChannelsManage {
    /**
     * Prefix put before each message; the tag actually given to Logs.i is mostly the channel
     * interface's Log_Tag.
     */
    private static final String TAG = "LTAdsAdmobMediationChannelsManage -- ";
    /**
     * Implementation loaded by initBaseClass, or null if any step of the lookup failed; every
     * forwarding method tests it before use, and only the constructor path assigns it.
     */
    private static LTAdsAdmobMediationChannelsInterface mAdsAdmob_Base = null;

    private static LTAdsAdmobMediationChannelsManage instance = null;

    // 单例模式
    public static LTAdsAdmobMediationChannelsManage getInstance() {
        // The unlocked check avoids taking the lock once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each building an instance and
        // running the reflection lookup twice.
        if ( instance == null )
        {
            synchronized ( LTAdsAdmobMediationChannelsManage.class ){
                if ( instance == null)
                {
                    // Construction runs initBaseClass, so the channel lookup happens here, on the
                    // thread of the first caller.
                    instance = new LTAdsAdmobMediationChannelsManage();
                }
            }
        }
        return instance;
    }
    //私有化构造方法
    private LTAdsAdmobMediationChannelsManage()
    {
        // A missing info or implementation class is caught inside initBaseClass and does not make
        // construction fail; it leaves the manager forwarding nothing.
        initBaseClass();
    }

    // ==============================================================
    /**
     * 设置Admob插页式中介监听
     * @param mLTAdsAdmobMediationInterstitialListener 回调
     */
    public void setmLTAdsAdmobMediationInterstitialListener(LTAdsAdmobMediationInterstitialListener mLTAdsAdmobMediationInterstitialListener){
        // Guard repeated in each forwarding method: with no implementation, this class does not
        // keep the listener, so it will get no events from here.
        if (null == mAdsAdmob_Base)
        {
            Logs.i(LTAdsAdmobMediationChannelsInterface.Log_Tag, TAG + "--->setmLTAdsAdmobMediationInterstitialListener is NULL!!!");
            return;
        }
        // Passed through as given, null included; what a null listener means is up to the
        // implementation.
        mAdsAdmob_Base.setmLTAdsAdmobMediationInterstitialListener(mLTAdsAdmobMediationInterstitialListener);
    }

    /**
     * 设置Admob横幅中介监听
     * @param mLTAdsAdmobMediationBannerListener 回调
     */
    public void setmLTAdsAdmobMediationBannerListener(LTAdsAdmobMediationBannerListener mLTAdsAdmobMediationBannerListener){
        if (null == mAdsAdmob_Base)
        {
            Logs.i(LTAdsAdmobMediationChannelsInterface.Log_Tag, TAG + "--->setmLTAdsAdmobMediationBannerListener is NULL!!!");
            return;
        }
        mAdsAdmob_Base.setmLTAdsAdmobMediationBannerListener(mLTAdsAdmobMediationBannerListener);
    }

    /**
     * 设置Admob激励视频中介监听
     * @param mLTAdsAdmobMediationRewardedListener 回调
     */
    public void setmLTAdsAdmobMediationRewardedListener(LTAdsAdmobMediationRewardedListener mLTAdsAdmobMediationRewardedListener){
        if (null == mAdsAdmob_Base)
        {
            Logs.i(LTAdsAdmobMediationChannelsInterface.Log_Tag, TAG + "--->setmLTAdsAdmobMediationRewardedListener is NULL!!!");
            return;
        }
        mAdsAdmob_Base.setmLTAdsAdmobMediationRewardedListener(mLTAdsAdmobMediationRewardedListener);
    }

    /**
     * 广告初始化
     * @param ltAdsAdmobMediationInitListener 回调
     */
    public void initAdmobMediation(Activity context, LTAdsAdmobMediationInitListener ltAdsAdmobMediationInitListener){
        // With no implementation loaded, this class never invokes the init listener, so a caller
        // waiting on it gets neither a completion nor a failure signal.
        if (null == mAdsAdmob_Base)
        {
            Logs.i(LTAdsAdmobMediationChannelsInterface.Log_Tag, TAG + "--->initAdmobMediation is NULL!!!");
            return;
        }
        mAdsAdmob_Base.initAdmobMediation(context, ltAdsAdmobMediationInitListener);
    }

    /**
     * 设置AD请求附加信息
     * @param map 附加信息
     */
    public void setAdCustomData(HashMap<String, String> map){
        if (null == mAdsAdmob_Base)
        {
            Logs.i(LTAdsAdmobMediationChannelsInterface.Log_Tag, TAG + "--->setAdCustomData is NULL!!!");
            return;
        }
        // The same HashMap reference goes to the implementation; this layer makes no copy and does
        // not check for null or empty maps.
        mAdsAdmob_Base.setAdCustomData(map);
    }

    /**
     * 加载插页式中介广告
     * @param context 上下文
     * @param ad_unit_id 广告id
     */
    public void LTLoadInterstitialAd(Activity context, String ad_unit_id){
        if (null == mAdsAdmob_Base)
        {
            Logs.i(LTAdsAdmobMediationChannelsInterface.Log_Tag, TAG + "--->LTLoadInterstitialAd is NULL!!!");
            return;
        }
        mAdsAdmob_Base.LTLoadInterstitialAd(context, ad_unit_id);
    }

    /**
     * 展示插页式中介广告
     * @param context 上下文
     * @param PositionId s2s的PositionId
     * @param PositionName s2s的PositionName
     * @param Extention s2s的Extention
     */
    public void LTShowInterstitialAd(Activity context,String PositionId,String PositionName,String Extention){
        if (null == mAdsAdmob_Base){
            Logs.i(LTAdsAdmobMediationChannelsInterface.Log_Tag, TAG + "--->LTShowInterstitialAd is NULL!!!");
            return;
        }
        mAdsAdmob_Base.LTShowInterstitialAd(context,PositionId,PositionName,Extention);
    }

    /**
     * 加载并展示插页式中介广告
     * @param context 上下文
     * @param ad_unit_id 广告id
     * @param PositionId s2s的PositionId
     * @param PositionName s2s的PositionName
     * @param Extention s2s的Extention
     */
    public void LTLoadAndShowInterstitialAd(Activity context, String ad_unit_id, String PositionId, String PositionName, String Extention){
        // Load-and-show is one forwarded call; this layer does not itself chain
        // LTLoadInterstitialAd and LTShowInterstitialAd.
        if (null == mAdsAdmob_Base)
        {
            Logs.i("LTAdsAdmob", TAG + "--->LTLoadAndShowInterstitialAd is NULL!!!");
            return;
        }
        mAdsAdmob_Base.LTLoadAndShowInterstitialAd(context, ad_unit_id, PositionId, PositionName, Extention);
    }

    /**
     * 加载横幅广告
     * @param context 上下文
     * @param ad_unit_id 广告id
     * @param width 广告宽度
     * @param height 广告高度
     */
    public void LTLoadBannerAd(Activity context, String ad_unit_id, int width, int height){
        if (null == mAdsAdmob_Base){
            Logs.i(LTAdsAdmobMediationChannelsInterface.Log_Tag, TAG + "--->LTLoadBannerAd is NULL!!!");
            return;
        }
        // Width and height go on unchanged, with no range check here, so zero or negative values
        // reach the implementation as they are.
        mAdsAdmob_Base.LTLoadBannerAd(context, ad_unit_id,width,height);
    }

    /**
     * 展示横幅广告
     * @param context 上下文
     * @param PositionId s2s的PositionId
     * @param PositionName s2s的PositionName
     */
    public void LTShowBannerAd(Activity context,String PositionId,String PositionName){
        // Show carries no ad unit id or size, so this layer cannot tie a show to a particular
        // earlier load.
        if (null == mAdsAdmob_Base){
            Logs.i(LTAdsAdmobMediationChannelsInterface.Log_Tag, TAG + "--->LTShowBannerAd is NULL!!!");
            return;
        }
        mAdsAdmob_Base.LTShowBannerAd(context,PositionId,PositionName);
    }

    /**
     * 加载并展示横幅广告
     * @param context 上下文
     * @param ad_unit_id 广告id
     * @param width 广告宽度
     * @param height 广告高度
     * @param PositionId s2s的PositionId
     * @param PositionName s2s的PositionName
     */
    public void LTLoadAndShowBannerAd(Activity context, String ad_unit_id, int width, int height, String PositionId,String PositionName){
        if (null == mAdsAdmob_Base)
        {
            Logs.i(LTAdsAdmobMediationChannelsInterface.Log_Tag, TAG + "--->LTLoadAndShowBannerAd is NULL!!!");
            return;
        }
        mAdsAdmob_Base.LTLoadAndShowBannerAd(context, ad_unit_id,width,height,PositionId,PositionName);
    }

    /**
     * 加载激励视频广告
     * @param context 上下文
     * @param ad_unit_id 广告id
     */
    public void LTLoadRewardedAd(Activity context, String ad_unit_id){
        if (null == mAdsAdmob_Base)
        {
            Logs.i(LTAdsAdmobMediationChannelsInterface.Log_Tag, TAG + "--->LTLoadRewardedAd is NULL!!!");
            return;
        }
        mAdsAdmob_Base.LTLoadRewardedAd(context, ad_unit_id);
    }

    /**
     * 展示激励视频广告
     * @param context 上下文
     * @param PositionId s2s的PositionId
     * @param PositionName s2s的PositionName
     * @param Extention s2s的Extention
     */
    public void LTShowRewardedAd(Activity context,String PositionId,String PositionName,String Extention){
        if (null == mAdsAdmob_Base)
        {
            Logs.i(LTAdsAdmobMediationChannelsInterface.Log_Tag, TAG + "--->LTShowRewardedAd is NULL!!!");
            return;
        }
        mAdsAdmob_Base.LTShowRewardedAd(context,PositionId,PositionName,Extention);
    }

    /**
     * 加载, 激励视频广告并展示
     * @param context 上下文
     * @param ad_unit_id 广告id
     * @param PositionId s2s的PositionId
     * @param PositionName s2s的PositionName
     * @param Extention s2s的Extention
     */
    public void LTLoadAndShowRewardedAd(Activity context, String ad_unit_id,String PositionId,String PositionName,String Extention){
        if (null == mAdsAdmob_Base)
        {
            Logs.i(LTAdsAdmobMediationChannelsInterface.Log_Tag, TAG + "--->LTLoadAndShowRewardedAd is NULL!!!");
            return;
        }
        // Same pass-through as the other rewarded calls; the three string fields are not checked
        // here.
        mAdsAdmob_Base.LTLoadAndShowRewardedAd(context, ad_unit_id,PositionId,PositionName,Extention);
    }



    // =========================================================================================
    // 初始化分平台SDK
    // =========================================================================================
    private void initBaseClass()
    {
        // Cleared first so that a failure at any later step leaves the field null.
        mAdsAdmob_Base = null;
        // Only ClassNotFoundException, IllegalAccessException and InstantiationException are
        // caught here. These come from a missing info or implementation class, or from failed
        // no-argument construction of either.
        try {
            Logs.i(LTAdsAdmobMediationChannelsInterface.Log_Tag,TAG+" initBaseClass"+"  initBaseClass+++++++++++++++++++++++++++++");
            init_BaseClass();
        } catch (ClassNotFoundException e) {
            Logs.i(LTAdsAdmobMediationChannelsInterface.Log_Tag, TAG+" init_BaseClass"+"  ClassNotFoundException, e = " + e);
        } catch (IllegalAccessException e) {
            Logs.i(LTAdsAdmobMediationChannelsInterface.Log_Tag, TAG+" init_BaseClass"+"  IllegalAccessException, e = " + e);
        } catch (InstantiationException e) {
            Logs.i(LTAdsAdmobMediationChannelsInterface.Log_Tag, TAG+" init_BaseClass"+"  InstantiationException, e = " + e);
        }
    }

    /**
     * Two-stage lookup: load the info class by its fixed name and call its getPackageName and
     * getClassName. Then instantiate packageName + "." + className and cast it to the channel
     * interface. ret stays 0 on every path that returns normally.
     */
    private int init_BaseClass() throws IllegalAccessException, InstantiationException, ClassNotFoundException {
        int ret = 0;
        String packageName = null;
        String className = null;

        // 加载渠道信息类, 读取实现类的包名与类名
        Class yourClass = null;
        // If this class is not on the classpath, ClassNotFoundException leaves the method here,
        // and initBaseClass logs it.
        yourClass = Class.forName("com.zenmelin.android.channels.LTAdsAdmobMediation.Info.LTBase_Channels_Info");

        try {

            // getDeclaredMethod finds methods declared on the info class itself, whatever their
            // access, but not inherited ones; with no parameter types given, both must take no
            // arguments.
            Method method_package = yourClass.getDeclaredMethod("getPackageName");
            Method method_Class = yourClass.getDeclaredMethod("getClassName");

            // Each invoke gets its own new info instance, so the class is constructed twice.
            // IllegalAccessException or InstantiationException from newInstance is not caught by
            // this try; it goes up to initBaseClass and skips the rest of the method.
            packageName = (String)method_package.invoke(yourClass.newInstance());
            className = (String)method_Class.invoke(yourClass.newInstance());
            Logs.i(LTAdsAdmobMediationChannelsInterface.Log_Tag, TAG+" init_BaseClass"+"  channels packageName = " + packageName+" ,className = "+className);

        }catch (SecurityException e) {
            // These four are handled locally: the names may stay null, and control falls through
            // to the emptiness check below.
            Logs.i(LTAdsAdmobMediationChannelsInterface.Log_Tag, TAG+" init_BaseClass"+"  SecurityException e = " + e);
        } catch (NoSuchMethodException e) {
            Logs.i(LTAdsAdmobMediationChannelsInterface.Log_Tag, TAG+" init_BaseClass"+"  NoSuchMethodException e = " + e);
        } catch (IllegalArgumentException e) {
            Logs.i(LTAdsAdmobMediationChannelsInterface.Log_Tag, TAG+" init_BaseClass"+"  IllegalArgumentException e = " + e);
        } catch (InvocationTargetException e) {
            Logs.i(LTAdsAdmobMediationChannelsInterface.Log_Tag, TAG+" init_BaseClass"+"  InvocationTargetException e = " + e);
        }

        // Example: packageName "a.b" and className "Impl" give the class name "a.b.Impl". Unless
        // both pass the LTSDKUtils.isEmpty test as non-empty, nothing is instantiated and the
        // field stays null.
        if (!LTSDKUtils.isEmpty(packageName) && !LTSDKUtils.isEmpty(className))
        {
            // The named class needs an accessible no-argument constructor. It must also extend
            // LTAdsAdmobMediationChannelsInterface, or the cast throws ClassCastException, which
            // is not one of the exceptions initBaseClass catches.
            mAdsAdmob_Base = (LTAdsAdmobMediationChannelsInterface)Class.forName(packageName+"."+className).newInstance();
        }

        return ret;
    }
}
