/*
 * Permission outcome keyed by request code: a full grant, or otherwise the raw results.
 */
package com.evrator.android.ui.base;

public interface PermissionCallback {
    void onPermissionsGranted(int requestCode);

    void onPermissionsResult(int requestCode, int[] grantResults);
}
