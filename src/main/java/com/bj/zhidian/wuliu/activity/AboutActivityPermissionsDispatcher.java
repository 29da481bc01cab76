/*
 * Runs the write-external-storage permission flow for AboutActivity. createFileDirWithCheck calls
 * createFileDir at once or requests the permission under request code 0.
 * onRequestPermissionsResult maps the outcome to createFileDir, createFileDirDenied or
 * createFileDirNeverAsk.
 */
package com.bj.zhidian.wuliu.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AboutActivityPermissionsDispatcher {
  private static final int REQUEST_CREATEFILEDIR = 0;

  private static final String[] PERMISSION_CREATEFILEDIR = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private AboutActivityPermissionsDispatcher() {
  }

  static void createFileDirWithCheck(AboutActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CREATEFILEDIR)) {
      target.createFileDir();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CREATEFILEDIR, REQUEST_CREATEFILEDIR);
    }
  }

  static void onRequestPermissionsResult(AboutActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CREATEFILEDIR:
        // For a target SDK below 23, the current permission state decides instead of grantResults;
        // a missing permission counts as denied.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CREATEFILEDIR)) {
          target.createFileDirDenied();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.createFileDir();
        } else {
          // No rationale after a denial means the user chose not to be asked again, so the
          // settings dialog is offered instead of a toast.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CREATEFILEDIR)) {
            target.createFileDirNeverAsk();
          } else {
            target.createFileDirDenied();
          }
        }
        break;
      default:
        break;
    }
  }
}
