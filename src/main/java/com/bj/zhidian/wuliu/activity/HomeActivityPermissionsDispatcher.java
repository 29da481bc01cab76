/*
 * Runs HomeActivity's location and storage work only after the matching runtime permission is
 * granted. Each WithCheck method either calls the activity action at once or requests the
 * permission. onRequestPermissionsResult then maps the request code back to the action, to a
 * denied handler, or to a never-ask handler. The activity must forward its permission result to
 * this class for the callbacks to happen.
 */
package com.bj.zhidian.wuliu.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class HomeActivityPermissionsDispatcher {
  /**
   * The two request codes let onRequestPermissionsResult tell the location request apart from the
   * storage request.
   */
  private static final int REQUEST_LOCATION = 4;

  private static final int REQUEST_CREATEFILEDIR = 5;

  private static final String[] PERMISSION_LOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private static final String[] PERMISSION_CREATEFILEDIR = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private HomeActivityPermissionsDispatcher() {
  }

  /**
   * If the permission is already held, location runs at once; otherwise the answer arrives later
   * through onRequestPermissionsResult.
   */
  static void locationWithCheck(HomeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
      target.location();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_LOCATION, REQUEST_LOCATION);
    }
  }

  static void createFileDirWithCheck(HomeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CREATEFILEDIR)) {
      target.createFileDir();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_CREATEFILEDIR, REQUEST_CREATEFILEDIR);
    }
  }

  static void onRequestPermissionsResult(HomeActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOCATION:
      // For apps targeting an SDK below 23, the permission is rechecked directly instead of
      // trusting grantResults.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
        target.showDeniedForLocation();
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.location();
      } else {
        // After a denial, a false rationale flag means the user chose not to be asked again, so
        // the never-ask handler runs instead of the denied one.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOCATION)) {
          target.locationNeverAsk();
        } else {
          target.showDeniedForLocation();
        }
      }
      break;
      case REQUEST_CREATEFILEDIR:
      // Uses the same pre-23 recheck for storage, leading to createFileDirDenied.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_CREATEFILEDIR)) {
        target.createFileDirDenied();
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.createFileDir();
      } else {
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
