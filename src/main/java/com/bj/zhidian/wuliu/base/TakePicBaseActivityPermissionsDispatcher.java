/*
 * Gates the camera action of TakePicBaseActivity behind camera and storage permissions.
 * takePicWithCheck either runs takePic at once or asks the system for both permissions.
 * onRequestPermissionsResult then turns the answer into takePic or one of two denial callbacks.
 */
package com.bj.zhidian.wuliu.base;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class TakePicBaseActivityPermissionsDispatcher {

    /**
     * Request code that links the permission request to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_TAKEPIC = 17;

    private static final String[] PERMISSION_TAKEPIC = new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};



    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private TakePicBaseActivityPermissionsDispatcher() {
    }

    static void takePicWithCheck(TakePicBaseActivity target) {
        // Both permissions must already be held to skip the system dialog.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPIC)) {
            target.takePic();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
        }
    }


    static void onRequestPermissionsResult(TakePicBaseActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_TAKEPIC:
                // When the target SDK is below 23, the current permission state is checked instead
                // of grantResults, and a missing permission ends in showDeniedForCamera.
                if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_TAKEPIC)) {
                    target.showDeniedForCamera();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePic();
                } else {
                    // If no rationale is allowed after a denial, the denial is treated as
                    // never-ask-again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKEPIC)) {
                        target.cameraNeverAsk();
                    } else {
                        target.showDeniedForCamera();
                    }
                }
                break;
            default:
                break;
        }
    }

}
