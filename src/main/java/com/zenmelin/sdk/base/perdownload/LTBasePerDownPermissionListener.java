package com.zenmelin.sdk.base.perdownload;

/**
 * 预下载权限回调
 */
public interface LTBasePerDownPermissionListener {
}
