/*
 * Detects display notches on Android in two ways: brand-specific probes chosen from Build.BRAND
 * for Huawei/Honor, Oppo, Vivo and Xiaomi, and, from Android P on, the platform DisplayCutout read
 * from an activity's window. The brand probes use reflection on vendor classes, a package-manager
 * feature, system properties and settings values, and fall back to false or 0 when a probe fails.
 * A single lazily created instance holds the safe insets and the cutout count. getNotchParams
 * fills them later on the UI thread, so getNotchPixelSize and getHasNotchSize return their initial
 * zeros until its posted task has run.
 */
package com.zenmelin.sdk.utils.notch;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.zenmelin.sdk.utils.Log.Logs;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("DefaultLocale")
public class LTHasNotchInScreen {

    private final String LOG_TAG = "hasNotch_info";
    /**
     * Settings key read from Settings.Secure on Huawei/Honor; a value of 1 means the notch is
     * switched off in system settings.
     */
    private final String DISPLAY_NOTCH_STATUS = "display_notch_status";
    /**
     * Settings key read from Settings.Global on Xiaomi; 1 is treated the same way as the Huawei
     * switch.
     */
    private final String FORCE_BLACK = "force_black";

    private final String BRAND_HUAWEI = "HUAWEI";
    private final String BRAND_OPPO = "OPPO";

    private final String BRAND_VIVO = "VIVO";
    private final String BRAND_MI = "XIAOMI";
    private final String BRAND_HONOR = "HONOR";

    /**
     * Safe-inset distances in pixels, written only by the task that getNotchParams posts, and
     * reset to 0 when the window has no cutout.
     */
    private int SafeInsetLeft = 0;
    private int SafeInsetRight = 0;
    private int SafeInsetTop = 0;
    private int SafeInsetBottom = 0;
    private boolean hasNotchInScreen = false;

    /**
     * Number of cutout rectangles reported by DisplayCutout.getBoundingRects.
     */
    private int hasNotchSize = 0;


    private static LTHasNotchInScreen mLTHasNotchInScreen;

    /**
     * Creates the one shared instance on first use, checking again under the class lock so that
     * two threads racing past the first null check do not both construct it.
     */
    public static LTHasNotchInScreen getInstance() {
        if (mLTHasNotchInScreen == null) {
            synchronized (LTHasNotchInScreen.class) {
                if (mLTHasNotchInScreen == null) {
                    mLTHasNotchInScreen = new LTHasNotchInScreen();
                }
            }
        }
        return mLTHasNotchInScreen;
    }

    public boolean hasNotchInScreen(Context context) {
        // Brand matching tests whether each constant contains the device brand, not the other way
        // round. A brand of "MI" or "XIAOMI" reaches the Xiaomi branch, but "REDMI" does not,
        // because "XIAOMI" does not contain it. Huawei/Honor is tested first, so it wins any brand
        // that two constants both contain. Unmatched brands return false.
        String BRAND = Build.BRAND.toUpperCase();
        Logs.fi(LOG_TAG, " hasNotchInScreen BRAND = " + BRAND);
        if (BRAND_HUAWEI.contains(BRAND) || BRAND_HONOR.contains(BRAND)) {
            return hasNotchInScreen_huawei(context);
        } else if (BRAND_OPPO.contains(BRAND)) {
            return hasNotchInScreen_oppo(context);
        } else if (BRAND_VIVO.contains(BRAND)) {
            return hasNotchInScreen_vivo(context);
        } else if (BRAND_MI.contains(BRAND)) {
            return hasNotchInScreen_mi(context);
        } else {
            return false;
        }
    }

    /**
     * 全面屏下，判断刘海屏状态
     */
    @SuppressLint("NewApi")
    public boolean hasNotchInScreen_CurrentState(Context context) {
        boolean ret = false;

        String BRAND = Build.BRAND.toUpperCase();
        Logs.fi(LOG_TAG, " hasNotchInScreen_CurrentState BRAND = " + BRAND);
        if (BRAND_HUAWEI.contains(BRAND) || BRAND_HONOR.contains(BRAND)) {
            int IsNotchSwitchOpen = Settings.Secure.getInt(context.getContentResolver(), DISPLAY_NOTCH_STATUS , 0); //设置中的开启关闭
            Logs.fi(LOG_TAG, " hasNotchInScreen BRAND_HUAWEI IsNotchSwitchOpen = " + IsNotchSwitchOpen);
            if(IsNotchSwitchOpen == 1){//已经关闭刘海屏
                ret = false;
            }else{
                ret = hasNotchInScreen_huawei(context);
            }

        } else if (BRAND_OPPO.contains(BRAND)) {
            ret = hasNotchInScreen_oppo(context);
        } else if (BRAND_VIVO.contains(BRAND)) {
            ret = hasNotchInScreen_vivo(context);
        } else if (BRAND_MI.contains(BRAND)) {
            int IsNotchSwitchOpen = Settings.Global.getInt(context.getContentResolver(), FORCE_BLACK , 0);
            Logs.fi(LOG_TAG, " hasNotchInScreen BRAND_MI IsNotchSwitchOpen = " + IsNotchSwitchOpen);
            if(IsNotchSwitchOpen == 1){//已经关闭刘海屏
                ret = false;
            }else{
                ret = hasNotchInScreen_mi(context);
            }
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * 获取设置中的开启关闭
     */
    @SuppressLint("NewApi")
    public boolean IsNotchSwitchOpen(Context context){
        boolean ret = false;
        String BRAND = Build.BRAND.toUpperCase();
        Logs.fi(LOG_TAG, " IsNotchSwitchOpen BRAND = " + BRAND);
        if (BRAND_HUAWEI.contains(BRAND) || BRAND_HONOR.contains(BRAND)) {
            int IsNotchSwitchOpen = Settings.Secure.getInt(context.getContentResolver(), DISPLAY_NOTCH_STATUS , 0); //设置中的开启关闭
            Logs.fi(LOG_TAG, "IsNotchSwitchOpen BRAND_HUAWEI = " + IsNotchSwitchOpen);
            if(IsNotchSwitchOpen == 1){//已经关闭刘海屏
                ret = true;
            }else{
                ret = false;
            }

        } else if (BRAND_OPPO.contains(BRAND)) {
            ret = false;
        } else if (BRAND_VIVO.contains(BRAND)) {
            ret = false;
        } else if (BRAND_MI.contains(BRAND)) {
            int IsNotchSwitchOpen = Settings.Global.getInt(context.getContentResolver(), FORCE_BLACK , 0);
            Logs.fi(LOG_TAG, " IsNotchSwitchOpen BRAND_MI = " + IsNotchSwitchOpen);
            if(IsNotchSwitchOpen == 1){//已经关闭刘海屏
                ret = true;
            }else{
                ret = false;
            }
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * 获得 凹槽区域 高度
     * @return  凹槽区域高度
     */
    public int getNotchPixelSize_height(Context context) {
        int size = 0;
        String BRAND = Build.BRAND.toUpperCase();
        if (BRAND_HUAWEI.contains(BRAND) || BRAND_HONOR.contains(BRAND)) {
            size = getNotchSize_huawei(context)[1];
        } else if (BRAND_OPPO.contains(BRAND)) {
            int statuBarHeight = 80;
            size = statuBarHeight;
        } else if (BRAND_VIVO.contains(BRAND)) {
            size = dp2px(context, 27);
        } else if (BRAND_MI.contains(BRAND)) {
            int resourceId = context.getResources().getIdentifier("notch_height", "dimen", "android");
            // getIdentifier returns 0 when the dimension does not exist, so the size stays 0 on
            // Xiaomi builds without it.
            if (resourceId > 0) {
                size = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return size;

    }

    /**
     *
     * @return 刘海屏个数
     */
    public int getHasNotchSize(){
        return hasNotchSize;
    }
    /**
     * 获取刘海屏在不同位置的距离
     */
    public Map<String, Integer> getNotchPixelSize() {
        Map<String, Integer> SafeInset = new HashMap<>();
        SafeInset.put("SafeInsetLeft", SafeInsetLeft);
        SafeInset.put("SafeInsetRight", SafeInsetRight);
        SafeInset.put("SafeInsetTop", SafeInsetTop);
        SafeInset.put("SafeInsetBottom", SafeInsetBottom);

        return SafeInset;
    }

	/**
	 * 取最大值
	 */
	public static int getMax(int[] intArray) {
		// A null or empty array returns Integer.MIN_VALUE; for example {3, 9, 2} returns 9.
		int maxValue = Integer.MIN_VALUE;
		if (null != intArray && intArray.length > 0) {
			maxValue = intArray[0];
			for (int i = 0; i < intArray.length; i++) {
				if (maxValue < intArray[i]) {
					maxValue = intArray[i];
				}
			}
		}
		return maxValue;
	}

    /**
     * 获得 凹槽区域 宽度
     * @return 凹槽区域宽度
     */
    public int getNotchPixelSize_width(Context context) {
        int size = 0;
        String BRAND = Build.BRAND.toUpperCase();
        if (BRAND_HUAWEI.contains(BRAND) || BRAND_HONOR.contains(BRAND)) {
            size = getNotchSize_huawei(context)[0];
        } else if (BRAND_OPPO.contains(BRAND)) {

        } else if (BRAND_VIVO.contains(BRAND)) {

        } else if (BRAND_MI.contains(BRAND)) {
            int resourceId = context.getResources().getIdentifier("notch_width", "dimen", "android");
            if (resourceId > 0) {
                size = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return size;

    }
    public static final int NOTCH_IN_SCREEN_VOIO = 0x00000020;//是否有凹槽
    public static final int ROUNDED_IN_SCREEN_VOIO = 0x00000008;//是否有圆角
    /**
     * Calls the vendor's static hasNotchInScreen by reflection. The class object passed to invoke
     * is ignored for a static method. Because the finally block returns, any exception or error
     * leaves the result false.
     */
    private boolean hasNotchInScreen_huawei(Context context) {
        Logs.fi(LOG_TAG, " hasNotchInScreen_huawei ");
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean)get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Logs.fi(LOG_TAG, " huawei ClassNotFoundException e = " + e.getMessage());
        } catch (NoSuchMethodException e) {
            Logs.fi(LOG_TAG, " huawei NoSuchMethodException e = " + e.getMessage());
        } catch (Exception e) {
            Logs.fi(LOG_TAG, " huawei Exception  e = " + e.getMessage());
        } finally {
            Logs.fi(LOG_TAG, " huawei ret = " + ret);
            return ret;
        }
    }

    private boolean hasNotchInScreen_oppo(Context context) {
        boolean ret = false;
        try {
            PackageManager pm= context.getPackageManager();
            // Oppo reports a notch as a declared system feature rather than through an API, so a
            // missing feature simply yields false.
            ret = pm.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
        } finally {
            return ret;
        }
    }

    private boolean hasNotchInScreen_vivo(Context context) {
        boolean ret = false;
        Logs.fi(LOG_TAG, " hasNotchInScreen_vivo ");
        try {
            ClassLoader cl = context.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Passes the notch flag bit to the vendor's static isFeatureSupport. If the class or
            // method is absent, the stack trace is printed and false is returned from the finally
            // block.
            ret = (boolean) get.invoke(FtFeature,NOTCH_IN_SCREEN_VOIO);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return ret;
        }
    }

    private boolean hasNotchInScreen_mi(Context context) {
        // The property is read as an int with default 0, so only an explicit 1 counts as a notch.
        int property = getInt(context, "ro.miui.notch", 0);
        if(property == 1){
            return  true;
        }
        return  false;
    }

    @SuppressLint("UseValueOf")
    public Integer getInt(Context context, String key, int def){
        Integer ret = def;
        try {
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass("android.os.SystemProperties");

            Class[] paramTypes= new Class[2];
            paramTypes[0]= String.class;
            paramTypes[1]= int.class;


            Logs.fi(LOG_TAG, " getInt1 key = " + key + " def = " + def);
            Method getInt = SystemProperties.getMethod("getInt", paramTypes);
            Object[] params= new Object[2];
            params[0] = new String(key);
            params[1] = new Integer(def);
            Logs.fi(LOG_TAG, " getInt2 key = " + key + " def = " + def);
            ret = (Integer)getInt.invoke(SystemProperties,params);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Logs.fi(LOG_TAG, " IllegalArgumentException e " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            ret = def;
            Logs.fi(LOG_TAG, " Exception e " + e.getMessage());
        }
        return ret;
    }

    /**
     * Falls back to {0, 0} when the vendor class or method is missing. The callers read index 0 as
     * width and index 1 as height.
     */
    private int[] getNotchSize_huawei(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[])get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (Exception e) {
        } finally {
            return ret;
        }
    }

    /**
     * 转换单位
     */
    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 27 dp at density 2.75 gives
        // 74.25 + 0.5 = 74.75, which truncates to 74.
        return (int) (dpValue * scale + 0.5f);
    }


    @TargetApi(Build.VERSION_CODES.P)
    public void getNotchParams(Activity activity) {
        // DisplayCutout exists only from Android P, so earlier versions leave every field
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        final View decorView = activity.getWindow().getDecorView();
        // Posting delays the read until the decor view has been laid out, when root insets are
        // normally available. Callers must wait for this task before reading the inset and count
        // getters.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
                // Insets are null while the view is not attached; the task then returns without
                // touching the stored values.
                if (rootWindowInsets == null) {
                    Logs.fi(LOG_TAG, "rootWindowInsets为空了");
                    return;
                }
                DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
                if(displayCutout != null){
                    Logs.fi(LOG_TAG ,"安全区域距离屏幕左边的距离 SafeInsetLeft:" + displayCutout.getSafeInsetLeft());
                    Logs.fi(LOG_TAG ,"安全区域距离屏幕右部的距离 SafeInsetRight:" + displayCutout.getSafeInsetRight());
                    Logs.fi(LOG_TAG ,"安全区域距离屏幕顶部的距离 SafeInsetTop:" + displayCutout.getSafeInsetTop());
                    Logs.fi(LOG_TAG ,"安全区域距离屏幕底部的距离 SafeInsetBottom:" + displayCutout.getSafeInsetBottom());
                    SafeInsetLeft = displayCutout.getSafeInsetLeft();
                    SafeInsetRight = displayCutout.getSafeInsetRight();
                    SafeInsetTop = displayCutout.getSafeInsetTop();
                    SafeInsetBottom = displayCutout.getSafeInsetBottom();
                //        getBoundingRects返回的是一个List<Rect>，每个Rect是一块刘海区域
                    List<Rect> rects = displayCutout.getBoundingRects();
                    // When the cutout has no bounding rects, hasNotchSize keeps whatever value it
                    // already had; only the null-cutout branch below sets it back to 0.
                    if (rects == null || rects.size() == 0) {
                        Logs.fi(LOG_TAG ,"不是刘海屏");
                        hasNotchInScreen = false;
                    } else {
                        hasNotchInScreen = true;
                        hasNotchSize = rects.size();
                        Logs.fi(LOG_TAG ,"刘海屏数量:" + rects.size());
                        for (Rect rect : rects) {
                            Logs.fi(LOG_TAG ,"刘海屏区域：" + rect);
                        }
                    }
                }else{
                    // A null cutout means the window has no notch area, so every stored value
                    // returns to its initial state.
                    Logs.fi(LOG_TAG ,"displayCutout 为空了, 重置数据 ");
                    SafeInsetLeft = 0;
                    SafeInsetRight = 0;
                    SafeInsetTop = 0;
                    SafeInsetBottom = 0;
                    hasNotchInScreen = false;
                    hasNotchSize = 0;
                }

            }
        });

    }

}
