/*
 * Routes ShortDriverListFragment's coarse-location permission check, and the system's answer, to
 * the fragment's location(), showDeniedForLocation() or locationNeverAsk(). Request code 18 marks
 * its own result, and any other code is ignored.
 */
package com.bj.zhidian.wuliu.fragment;

import android.os.Build;

import permissions.dispatcher.PermissionUtils;

final class ShortDriverListFragmentPermissionsDispatcher {
    private static final int REQUEST_LOCATION = 18;

    private static final String[] PERMISSION_LOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

    private ShortDriverListFragmentPermissionsDispatcher() {
    }

    /**
     * With the permission already held, location starts at once; otherwise the answer returns
     * later through onRequestPermissionsResult.
     */
    static void locationWithCheck(ShortDriverListFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_LOCATION)) {
            target.location();
        } else {
            target.requestPermissions(PERMISSION_LOCATION, REQUEST_LOCATION);
        }
    }

    static void onRequestPermissionsResult(ShortDriverListFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION:
                // For apps targeting below Android M, the grant array is not relied on; the actual
                // permission state decides.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_LOCATION)) {
                    target.showDeniedForLocation();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.location();
                } else {
                    // A denial with no rationale to show means the system will not prompt again,
                    // so the settings dialog is used.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_LOCATION)) {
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
