/*
 * Gates LocalSendTMSActivity's location step behind coarse location permission. locationWithCheck
 * calls location() at once when the permission is held, and otherwise requests it with code 8. The
 * activity forwards the result to onRequestPermissionsResult, which calls location() on a grant,
 * locationNeverAsk() when no rationale may be shown, and showDeniedForLocation() otherwise.
 */
package com.bj.zhidian.wuliu.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/** Permission dispatcher helper for LocalSendTMSActivity. */
final class LocalSendTMSActivityPermissionsDispatcher {
  private static final int REQUEST_LOCATION = 8;

  private static final String[] PERMISSION_LOCATION = new String[] {Manifest.permission.ACCESS_COARSE_LOCATION};

  private LocalSendTMSActivityPermissionsDispatcher() {
  }

  static void locationWithCheck(LocalSendTMSActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
      target.location();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_LOCATION, REQUEST_LOCATION);
    }
  }

  static void onRequestPermissionsResult(LocalSendTMSActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOCATION:
        // Below target SDK 23 the grant array is not relied on; the actual permission state
        // decides, and a missing permission counts as denied.
        if (PermissionUtils.getTargetSdkVersion(target) < 23 && !PermissionUtils.hasSelfPermissions(target, PERMISSION_LOCATION)) {
          target.showDeniedForLocation();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.location();
        } else {
          // A false rationale flag after a denial is taken to mean the user blocked further
          // prompts, so settings is offered instead.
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
