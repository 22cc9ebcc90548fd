/*
 * Bridges Dexter's single-permission listener to the package's own PermissionListener, and reports
 * a denial as a one-element list holding the denied permission's name.
 */
package com.renvevan.nsfeedback.uitl.tedpermission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;

import java.util.Collections;

/**
 * Asks for storage writing where the system still needs it (before Android 10); from Android 10
 * on, or once granted, the listener hears at once that it may go on.
 */
public class TedPermissionBase {

    public static void checkPermisionWrite(Context context, PermissionListener listener) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // On Android 10 or later, or when the permission is already granted, the listener is
        // called synchronously and Dexter is never asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted();
            return;
        }
        Dexter.withContext(context)
                .withPermission(permission)
                .withListener(new com.karumi.dexter.listener.single.PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        listener.onPermissionGranted();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // A denial reaches the listener the same way whether or not it is
                        // permanent.
                        listener.onPermissionDenied(Collections.singletonList(response.getPermissionName()));
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                        // Dexter waits until the token is continued or cancelled; this continues
                        // straight to the system request without showing an explanation first.
                        token.continuePermissionRequest();
                    }
                })
                .check();
    }
}
