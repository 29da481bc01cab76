/*
 * Routes ZhongBaoHomeActivity's camera and storage actions through a runtime-permission check.
 * Each WithCheck method either runs the action at once, when the permission is already held, or
 * asks the system for it. The activity must forward its onRequestPermissionsResult here so the
 * answer reaches camera, createFileDir or one of the denial callbacks. The request code is the
 * only state carried from the request to the answer; the class keeps no instance state and cannot
 * be instantiated.
 */
package com.bj.zhidian.wuliu.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ZhongBaoHomeActivityPermissionsDispatcher {
  /**
   * The request codes 15 and 16 tell the camera and storage requests apart in
   * onRequestPermissionsResult and must not clash with other requests from ZhongBaoHomeActivity.
   */
  private static final int REQUEST_CAMERA = 15;

  private static final int REQUEST_CREATEFILEDIR = 16;

  private static final String[] PERMISSION_CAMERA = new String[] {"android.permission.CAMERA"};

  private static final String[] PERMISSION_CREATEFILEDIR = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private ZhongBaoHomeActivityPermissionsDispatcher() {
  }

  /**
   * Calls camera synchronously when CAMERA is already granted. Otherwise the action waits until
   * the result comes back with code 15, so callers must not assume the camera has started when
   * this returns.
   */
  static void cameraWithCheck(ZhongBaoHomeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERA)) {
      target.camera();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CAMERA, REQUEST_CAMERA);
    }
  }

  /**
   * Works the same way as cameraWithCheck, but for WRITE_EXTERNAL_STORAGE and request code 16.
   */
  static void createFileDirWithCheck(ZhongBaoHomeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CREATEFILEDIR)) {
      target.createFileDir();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CREATEFILEDIR, REQUEST_CREATEFILEDIR);
    }
  }

  /**
   * Codes other than 15 and 16 fall to default and are ignored, so results of the activity's other
   * requests pass through untouched.
   */
  static void onRequestPermissionsResult(ZhongBaoHomeActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CAMERA:
      // Below target SDK 23 the grant array is not reliable, so the current permission state is
      // checked directly.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CAMERA)) {
        target.cameraDenied();
        return;
      }
      // The camera has no "never ask again" handler, so every refusal goes to cameraDenied.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.camera();
      } else {
        target.cameraDenied();
      }
      break;
      case REQUEST_CREATEFILEDIR:
      // This is the same pre-23 check as the camera case, but a refusal goes to
      // createFileDirDenied.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CREATEFILEDIR)) {
        target.createFileDirDenied();
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.createFileDir();
      } else {
        // A denial with no rationale to show means "don't ask again", so a separate callback is
        // used for it.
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
