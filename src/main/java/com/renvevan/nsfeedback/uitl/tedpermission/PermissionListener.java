/*
 * Callback that reports whether the needed permission was granted or denied.
 */
package com.renvevan.nsfeedback.uitl.tedpermission;

import java.util.List;

public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
