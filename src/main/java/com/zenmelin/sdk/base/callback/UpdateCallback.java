/*
 * Reports a finished update check; only success exists, carrying the update type.
 */
package com.zenmelin.sdk.base.callback;

/**
 * 更新检测结束，UpdateFlag 为 LTGameUpdateInfo 的更新类型
 */
public interface UpdateCallback {
    void Success(int UpdateFlag);
}
