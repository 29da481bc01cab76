/*
 * Guards HangYunActivity's location request behind the coarse location permission.
 * locationWithCheck calls location() directly when the permission is already held and otherwise
 * asks for it. onRequestPermissionsResult routes the answer to the matching activity handler.
 */
package com.bj.zhidian.wuliu.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class HangYunActivityPermissionsDispatcher {
  /**
   * Request code matched in onRequestPermissionsResult; results with other codes are ignored.
   */
  private static final int REQUEST_LOCATION = 3;

  private static final String[] PERMISSION_LOCATION = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

  private HangYunActivityPermissionsDispatcher() {
  }

  static void locationWithCheck(HangYunActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
      target.location();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_LOCATION, REQUEST_LOCATION);
    }
  }

  static void onRequestPermissionsResult(HangYunActivity target, int requestCode,
                                         int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOCATION:
        // For apps targeting below API 23, the actual permission state is checked instead of
        // grantResults. A denial whose rationale can no longer be shown counts as never ask again.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
          target.showDeniedForLocation();
          return;
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
          target.location();
        } else {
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
