/*
 * Runs LocalSendTruckActivity's location step only once coarse location permission is held,
 * requesting the permission otherwise and sending the outcome to the activity's denial handlers.
 */
package com.bj.zhidian.wuliu.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LocalSendTruckActivityPermissionsDispatcher {
  private LocalSendTruckActivityPermissionsDispatcher() {
  }

  private static final int REQUEST_LOCATION = 9;

  private static final String[] PERMISSION_LOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  static void locationWithCheck(LocalSendTruckActivity target) {
    // If the permission is already held, location() runs at once; otherwise the result arrives in
    // onRequestPermissionsResult.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
      target.location();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_LOCATION, REQUEST_LOCATION);
    }
  }

  static void onRequestPermissionsResult(LocalSendTruckActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOCATION:
        // For a target SDK below 23 the grant array is not used, and only the current permission
        // state is checked.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
          target.showDeniedForLocation();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.location();
        } else {
          // If no rationale should be shown, the user picked "don't ask again", so the settings
          // dialog appears instead of the plain error.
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
