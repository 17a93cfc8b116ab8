/*
 * Maps between the user's chosen Locale and a string kept in a private SharedPreferences file, and
 * applies a Locale to a Context's resources. saveUserLocale writes Locale.toString() under one
 * key, and getUserLocale reads it back on every call and turns known strings into LTBaseParam
 * constants. baseUpdateLocale applies a locale and then saves it, updateEnterLocale applies the
 * saved value without saving, and onConfigurationChangedLocale reapplies the locale held by
 * LTBaseDataCollector; all three go through updateLocale. getCurrentLocale and needUpdateLocale
 * compare a locale against the one the resources use now.
 */
package com.zenmelin.sdk.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.zenmelin.sdk.base.LTBaseDataCollector;
import com.zenmelin.sdk.base.LTBaseParam;
import com.zenmelin.sdk.utils.Log.Logs;

import java.util.Locale;

/**
 * 语言
 *
 */
@SuppressLint("NewApi")
public class LTLocaleUtils {

    private static final String LOCALE_FILE = "LOCALE_FILE";
    private static final String LOCALE_KEY = "LOCALE_KEY";

    /**
     * 从sp获取locale
     *
     * @param pContext
     * @return Locale
     */
    public static Locale getUserLocale(Context pContext) {
        //每次都读取sp
        SharedPreferences _SpLocale = pContext.getSharedPreferences(LOCALE_FILE, Context.MODE_PRIVATE);
        // An empty default means nothing has been saved yet, which falls through to the system
        // default below.
        String _LocaleString = _SpLocale.getString(LOCALE_KEY, "");
        Logs.i("LTBaseSDKLog", "getUserLocale: " + _LocaleString);
        Locale mLocale = Locale.getDefault();
        // Only exact matches are mapped. Any other saved string, such as fr_FR or the text null,
        // keeps Locale.getDefault(). Both en_XX and en map to LOCALE_English.
        if (!TextUtils.isEmpty(_LocaleString)) {
            //新加坡
            if (_LocaleString.equals("en_SG")) {
                mLocale = LTBaseParam.LOCALE_SG;
            } else if (_LocaleString.equals("zh_CN")) {
                //简体
                mLocale = LTBaseParam.LOCALE_CHINESE;
            } else if (_LocaleString.equals("en_PH")) {
                //菲律宾
                mLocale = LTBaseParam.LOCALE_PH;
            } else if (_LocaleString.equals("th_TH")) {
                //泰国
                mLocale = LTBaseParam.LOCALE_TH;
            } else if (_LocaleString.equals("in_ID")) {
                //印度尼西亚
                mLocale = LTBaseParam.LOCALE_ID;
            } else if (_LocaleString.equals("en_XX")) {
                //默认英文
                mLocale = LTBaseParam.LOCALE_English;
            } else if (_LocaleString.equals("zh_MY")) {
                //马来西亚
                mLocale = LTBaseParam.LOCALE_MY;
            } else if (_LocaleString.equals("ru_RU")) {
                //俄罗斯
                mLocale = LTBaseParam.LOCALE_RU;
            } else if (_LocaleString.equals("en")) {
                //英文
                mLocale = LTBaseParam.LOCALE_English;
            }
        } else {
            mLocale = Locale.getDefault();
        }
        return mLocale;
    }

    /**
     * Returns the raw saved string, or an empty string if none was saved, without mapping it to a
     * Locale.
     */
    public static String getUserLocaleString(Context pContext) {
        SharedPreferences _SpLocale = pContext.getSharedPreferences(LOCALE_FILE, Context.MODE_PRIVATE);
        String _LocaleString = _SpLocale.getString(LOCALE_KEY, "");
        return _LocaleString;
    }

    /**
     * 从系统获取locale
     *
     * @param pContext
     * @return Locale
     */
    @SuppressLint("NewApi")
    public static Locale getCurrentLocale(Context pContext) {
        Locale _Locale;
        // From API 24 the configuration holds a locale list whose first entry is the primary
        // locale; older versions expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            _Locale = pContext.getResources().getConfiguration().getLocales().get(0);
        } else {
            _Locale = pContext.getResources().getConfiguration().locale;
        }
        return _Locale;
    }

    /**
     * Locale保存到sp
     *
     * @param pContext
     * @param pUserLocale
     */
    public static void saveUserLocale(Context pContext, Locale pUserLocale) {
        SharedPreferences _SpLocal = pContext.getSharedPreferences(LOCALE_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor _Edit = _SpLocal.edit();
        // Concatenation stores Locale.toString(), so a Locale with language en and country SG
        // becomes en_SG, the form getUserLocale matches. A null Locale is stored as the text null,
        // which maps back to the default.
        _Edit.putString(LOCALE_KEY, pUserLocale + "");
        _Edit.apply();
    }

    /**
     * 切换更新语言
     *
     * @param pContext
     * @param pNewUserLocale
     */
    public static void baseUpdateLocale(Context pContext, Locale pNewUserLocale) {
        Logs.i("LTBaseSDKLog", "baseUpdateLocale: " + pNewUserLocale.toString());
        // With a null context nothing is applied or saved. pNewUserLocale is dereferenced in the
        // log above, so it must not be null.
        if (pContext != null) {
            updateLocale(pContext, pNewUserLocale);
            //保存到sp
            saveUserLocale(pContext, pNewUserLocale);
        } else {
            Logs.i("LTBaseSDKLog", "111 baseUpdateLocale mContext : null ");
        }
    }

    /**
     * 进入回调更新语言
     * 进入时候的不需要做保存处理  从sp获取的  直接更新就好了
     */
    public static void updateEnterLocale(Context pContext) {
        Locale _UserLocale = getUserLocale(pContext);
        Logs.i("LTBaseSDKLog", "updateEnterLocale:" + _UserLocale.toString());
        updateLocale(pContext, _UserLocale);
    }


    /**
     * 配置变化时重新设置Locale
     *
     * @param pContext
     */
    public static void onConfigurationChangedLocale(Configuration newConfig, Context pContext) {
        // Uses the locale kept in LTBaseDataCollector rather than the saved string; newConfig does
        // not affect the result.
        Locale mLocale  = LTBaseDataCollector.getInstance().getmUserLocale();
        if (pContext != null && mLocale != null) {
            // Also sets the JVM default, so Locale.getDefault() returns the same locale the
            // resources use.
            Locale.setDefault(mLocale);
            updateLocale(pContext, mLocale);
        } else {
            Logs.i("LTBaseSDKLog", " onConfigurationChangedLocale mContext : null ");
        }
    }
    
    /**
     * 以上均是调用该方法来更新
     *
     * @param pContext
     * @param pNewUserLocale
     */
    public static void updateLocale(Context pContext, Locale pNewUserLocale) {
        Logs.i("LTBaseSDKLog", "updateLocale:" + pNewUserLocale.toString());
        // Changes the Configuration object returned by the resources, then pushes it back with
        // updateConfiguration so this Context resolves strings in the new locale.
        Configuration _Configuration = pContext.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            _Configuration.setLocale(pNewUserLocale);
        } else {
            _Configuration.locale = pNewUserLocale;
        }
        DisplayMetrics _DisplayMetrics = pContext.getResources().getDisplayMetrics();
        pContext.createConfigurationContext(_Configuration);
        pContext.getResources().updateConfiguration(_Configuration, _DisplayMetrics);
        DisplayMetrics _DisplayMetrics1 = pContext.getResources().getDisplayMetrics();
        pContext.createConfigurationContext(_Configuration);
        pContext.getResources().updateConfiguration(_Configuration, _DisplayMetrics1);
    }

    /**
     * 是否需要更新Locale
     *
     * @param pContext
     * @param pNewUserLocale
     * @return boolean
     */
    public static boolean needUpdateLocale(Context pContext, Locale pNewUserLocale) {
        // False for a null locale or for one equal to the current primary locale, so callers can
        // skip a redundant update.
        return pNewUserLocale != null && !getCurrentLocale(pContext).equals(pNewUserLocale);
    }
}
