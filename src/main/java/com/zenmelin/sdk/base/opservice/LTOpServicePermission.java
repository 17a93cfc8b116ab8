/*
 * Reports whether the app holds a runtime permission, treating every device below Android M as
 * granted because permissions there are granted at install time.
 */
package com.zenmelin.sdk.base.opservice;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class LTOpServicePermission {


    /**
     * 检测权限
     * */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkPermission(Activity mActivity , String permission){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return  true;
        }
        // The package manager is asked about this app's own package, and any exception during the
        // check is reported as granted rather than denied.
        try{
            String packageName = mActivity.getPackageName() ;
            PackageManager pm = mActivity.getPackageManager() ;
            if(PackageManager.PERMISSION_GRANTED==pm.checkPermission(permission, packageName)){
                return true;
            }else{
                return  false;
            }
        }catch (Exception e){
            return  true;
        }
    }
}
