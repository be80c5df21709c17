/*
 * Single callback, onGranted, for reporting that a permission was granted.
 */
package com.taltara.YKTCProject.interf;

public interface PermissionCallBack {
    void onGranted();
}
