/*
 * Runs LocalSendActivity.location() only when coarse-location permission is held.
 * locationWithCheck either calls it at once or asks the system for the permission.
 * onRequestPermissionsResult then sends the answer to location(), to showDeniedForLocation, or to
 * locationNeverAsk when the system will no longer show the prompt.
 */
package com.bj.zhidian.wuliu.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LocalSendActivityPermissionsDispatcher {
  /**
   * Request code that matches the answer in onRequestPermissionsResult; any other code is ignored.
   */
  private static final int REQUEST_LOCATION = 7;

  private static final String[] PERMISSION_LOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private LocalSendActivityPermissionsDispatcher() {
  }

  static void locationWithCheck(LocalSendActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
      target.location();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_LOCATION, REQUEST_LOCATION);
    }
  }

  static void onRequestPermissionsResult(LocalSendActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOCATION:
      // For apps targeting below API 23, the actual permission state is checked instead of the
      // grant results.
      if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
        target.showDeniedForLocation();
        return;
      }
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.location();
      } else {
        // When the system won't show a rationale after a denial, the prompt is treated as
        // disabled, so the user is sent to settings.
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
