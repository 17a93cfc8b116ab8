/*
 * Builder for runtime permission requests: with() binds an activity, permission() sets the list,
 * and request() runs it once. If everything is already granted, or the platform predates runtime
 * permissions, current states are read and dispatched at once. Otherwise a headless retained
 * fragment is added; it asks the system and dispatches the answer. dispatch splits the permissions
 * into granted and denied lists, so one request can trigger both onGranted and onDenied. An
 * optional static check mode rejects permissions that are not declared in the manifest before
 * anything is asked.
 */
package com.zenmelin.sdk.utils.LTPermission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 运行时权限检查与申请；申请通过一个不可见的 Fragment 进行，结果交给 OnPermissionCallback
 */
public class LTPermissions {

    // when on, request() first checks that every permission is declared in the manifest
    private static boolean sCheckMode;

    private final Activity mActivity;
    /**
     * Empty by default, so request() without permission() dispatches nothing and calls neither
     * callback.
     */
    private String[] mPermissions = new String[0];

    private LTPermissions(Activity activity) {
        mActivity = activity;
    }

    public static LTPermissions with(Activity activity) {
        return new LTPermissions(activity);
    }

    public static void setCheckMode(boolean checkMode) {
        sCheckMode = checkMode;
    }

    /**
     * True for an empty list; a single ungranted permission makes the whole check false.
     */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public LTPermissions permission(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        if (sCheckMode) {
            String[] declared;
            try {
                declared = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(),
                        PackageManager.GET_PERMISSIONS).requestedPermissions;
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
            // requestedPermissions is null when the manifest declares none, so every requested
            // permission then fails the check.
            List<String> list = declared == null ? new ArrayList<String>() : Arrays.asList(declared);
            for (String permission : mPermissions) {
                if (!list.contains(permission)) {
                    throw new IllegalArgumentException(permission + " is not declared in the manifest");
                }
            }
        }
        // Below M, permissions are granted at install time, so the current states are reported
        // without asking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || isGranted(mActivity, mPermissions)) {
            int[] results = new int[mPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = mActivity.checkPermission(mPermissions[i], Process.myPid(), Process.myUid());
            }
            dispatch(mActivity, mPermissions, results, callback);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = mPermissions;
        fragment.mCallback = callback;
        // commitAllowingStateLoss lets the request go ahead even after the activity has saved its
        // state; the fragment is added with no tag and no view.
        mActivity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    private static void dispatch(Activity activity, String[] permissions, int[] results, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        boolean never = false;
        for (int i = 0; i < permissions.length; i++) {
            // If the results array is shorter than the permission list, as with the empty arrays
            // of a cancelled request, the extra permissions count as denied.
            if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
                // never becomes true if any denied permission has no rationale to show, which
                // right after a request means the system will not ask again; below M every denial
                // counts as permanent.
                never |= Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || !activity.shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            // all is true only when nothing was denied.
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    /**
     * Asks the system when added and hands the result on; the game's Activity needs to forward
     * nothing.
     */
    @SuppressWarnings("deprecation")
    public static class PermissionFragment extends Fragment {
        String[] mPermissions;
        OnPermissionCallback mCallback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining keeps this instance, with its permissions and callback, across
            // configuration changes while the system dialog is showing.
            setRetainInstance(true);
            // null after the process was restored: there is no request to make
            if (mPermissions != null) {
                requestPermissions(mPermissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // The fragment removes itself as soon as the answer arrives, before the callback runs.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Uses the stored list rather than the permissions argument; the grant results follow
            // the order in which the permissions were requested.
            dispatch(getActivity(), mPermissions, grantResults, mCallback);
        }
    }
}
