/*
 * Checks and requests coarse-location permission for GoodsDetailTMSActivity, then routes the
 * outcome to its location(), showDeniedForLocation() or locationNeverAsk().
 */
package com.bj.zhidian.wuliu.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class GoodsDetailTMSActivityPermissionsDispatcher {
  private static final int REQUEST_LOCATION = 2;

  private static final String[] PERMISSION_LOCATION = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

  private GoodsDetailTMSActivityPermissionsDispatcher() {
  }

  static void locationWithCheck(GoodsDetailTMSActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
      target.location();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_LOCATION, REQUEST_LOCATION);
    }
  }

  static void onRequestPermissionsResult(GoodsDetailTMSActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOCATION:
        // For targets below SDK 23 the current permission state decides, not grantResults, and a
        // missing permission counts as a denial.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
          target.showDeniedForLocation();
          break;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.location();
        } else {
          // A denial with no rationale to show is treated as never-ask, so the settings dialog is
          // offered; otherwise it is reported as a plain denial.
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
