/*
 * Gates ChengYunActivity.location() behind the coarse-location permission. locationWithCheck runs
 * it at once if the permission is held, or else requests it under code 1.
 * onRequestPermissionsResult routes the answer back to the activity.
 */
package com.bj.zhidian.wuliu.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ChengYunActivityPermissionsDispatcher {
  private static final int REQUEST_LOCATION = 1;

  private static final String[] PERMISSION_LOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private ChengYunActivityPermissionsDispatcher() {
  }

  static void locationWithCheck(ChengYunActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
      target.location();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_LOCATION, REQUEST_LOCATION);
    }
  }

  static void onRequestPermissionsResult(ChengYunActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOCATION:
        // For a target SDK below 23, the permission actually held is checked directly rather than
        // relying on grantResults.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
          target.showDeniedForLocation();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.location();
        } else {
          // With no rationale allowed, the user chose not to be asked again, so the never-ask path
          // runs; otherwise it is a plain denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_LOCATION)) {
            target.locationNeverAsk();
          } else {
            target.showDeniedForLocation();
          }
        }
        break;
    }
  }
}
