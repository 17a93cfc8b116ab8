/*
 * Looks up resource ids by name and type through Resources.getIdentifier in the context's own
 * package, with one thin wrapper per resource type. getString and getDrawable build on those ids
 * and turn a missing resource into "" or null instead of an exception.
 */
package com.zenmelin.sdk.utils.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 按名字查找资源，资源合并在游戏包里，用游戏的包名查找；找不到时 id 为 0
 */
public class LTRhelperUtil {

    private static int getResID(Context context, String name, String type) {
        // Because the lookup uses the context's package name, the resources must be part of that
        // package; a name with type "drawable" resolves to its drawable id, or 0 when absent.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutResIDByName(Context context, String name) {
        return getResID(context, name, "layout");
    }

    public static int getIdResIDByName(Context context, String name) {
        return getResID(context, name, "id");
    }

    public static int getDrawableResIDByName(Context context, String name) {
        return getResID(context, name, "drawable");
    }

    public static int getStringResIDByName(Context context, String name) {
        return getResID(context, name, "string");
    }

    public static int getStyleResIDByName(Context context, String name) {
        return getResID(context, name, "style");
    }

    public static int getAnimResIDByName(Context context, String name) {
        return getResID(context, name, "anim");
    }

    public static int getRawResIDByName(Context context, String name) {
        return getResID(context, name, "raw");
    }

    /**
     * "" when the string is absent.
     */
    public static String getString(Context context, String name) {
        int id = getStringResIDByName(context, name);
        // Checking for 0 first avoids the Resources.NotFoundException that getString(0) would
        // throw.
        return id == 0 ? "" : context.getString(id);
    }

    /**
     * null when the drawable is absent.
     */
    @SuppressWarnings("deprecation")
    public static Drawable getDrawable(Context context, String name) {
        int id = getDrawableResIDByName(context, name);
        // The deprecated one-argument getDrawable loads the drawable without a theme.
        return id == 0 ? null : context.getResources().getDrawable(id);
    }
}
