/*
 * Stores and reads typed values in one private preferences file. put picks the editor method from
 * the runtime type of the value, and get picks the getter from the type of the default. A value
 * must therefore be read back with a default of the type it was written as, or the preferences
 * getter throws ClassCastException. Writes go through apply, so they reach disk asynchronously.
 */
package com.zenmelin.sdk.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 的 SharedPreferences 存取，类型由存入的值或默认值决定
 */
public class LTSDKSPUtil {

    private static final String FILE_NAME = "ltbase_sdk_sp";

    /**
     * Integer, Long and Boolean keep their type; anything else is stored as a String (null removes
     * the key).
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else {
            // Float, Double and other types become their toString text; for example 1.5f is stored
            // as "1.5" and must be read back with a String default.
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.apply();
    }

    /**
     * Returns a value of the default's type; a String (or null) default reads a String.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // Any other default type, such as a Float, reaches this cast and throws
        // ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }
}
