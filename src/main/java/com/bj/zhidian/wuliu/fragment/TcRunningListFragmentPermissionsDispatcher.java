/*
 * Wraps TcRunningListFragment's location() call in a coarse-location permission check.
 * locationWithCheck calls location() directly when the permission is held, and otherwise asks the
 * fragment to request it under code 21, which differs from the 22 and 23 of the other dispatchers.
 * onRequestPermissionsResult then calls location() on a grant and showDeniedForLocation() on a
 * denial.
 */
package com.bj.zhidian.wuliu.fragment;

import permissions.dispatcher.PermissionUtils;

final class TcRunningListFragmentPermissionsDispatcher {
  private static final int REQUEST_LOCATION = 21;

  private static final String[] PERMISSION_LOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

  private TcRunningListFragmentPermissionsDispatcher() {
  }

  static void locationWithCheck(TcRunningListFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_LOCATION)) {
      target.location();
    } else {
      target.requestPermissions(PERMISSION_LOCATION, REQUEST_LOCATION);
    }
  }

  static void onRequestPermissionsResult(TcRunningListFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_LOCATION:
        // For apps targeting below API 23 the live permission state is rechecked, and a missing
        // grant counts as a denial whatever the result array holds.
        if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < 23 && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_LOCATION)) {
          target.showDeniedForLocation();
          return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.location();
        } else {
          target.showDeniedForLocation();
        }
        break;
      // Results for other request codes are ignored.
      default:
        break;
    }
  }
}
