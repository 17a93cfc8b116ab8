/*
 * From M on, asks the system for the whole list when any of it is ungranted, then returns at once;
 * the answer arrives in the activity's own onRequestPermissionsResult.
 */
package com.zenmelin.sdk.utils.permission;

import android.app.Activity;
import android.os.Build;

import com.zenmelin.sdk.utils.LTPermission.LTPermissions;

/**
 * 申请尚未授予的权限，不等待结果
 */
public class LTPermission {

    public static void checkPermission(Activity activity, String[] permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !LTPermissions.isGranted(activity, permissions)) {
            activity.requestPermissions(permissions, 1);
        }
    }
}
