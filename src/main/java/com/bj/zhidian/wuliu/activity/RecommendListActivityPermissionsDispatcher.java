/*
 * Checks and requests coarse location for RecommendListActivity and routes the permission result
 * to its location, denial or never-ask callback.
 */
package com.bj.zhidian.wuliu.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class RecommendListActivityPermissionsDispatcher {
  /**
   * Ties requestPermissions to the matching branch in onRequestPermissionsResult; other request
   * codes are ignored.
   */
  private static final int REQUEST_LOCATION = 13;

  private static final String[] PERMISSION_LOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private RecommendListActivityPermissionsDispatcher() {
  }

  static void locationWithCheck(RecommendListActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
      target.location();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_LOCATION, REQUEST_LOCATION);
    }
  }

  static void onRequestPermissionsResult(RecommendListActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOCATION:
      // With a target SDK below 23 the held permission is checked directly, and if it is missing
      // only the denial toast is shown.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
        target.showDeniedForLocation();
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.location();
        } else {
          // A denial with no rationale to show means the user chose not to be asked again, so the
          // settings dialog is offered instead of a toast.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOCATION)) {
            target.locationNeverAsk();
        } else {
          target.showDeniedForLocation();
        }
      }
      break;
      default:
      break;
    }
  }
}
