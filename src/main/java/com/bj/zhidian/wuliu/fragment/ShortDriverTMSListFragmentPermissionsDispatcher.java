/*
 * Routes ShortDriverTMSListFragment's coarse-location permission check, and the system's answer,
 * to the fragment's location(), showDeniedForLocation() or locationNeverAsk(). Request code 19
 * marks its own result, and any other code is ignored.
 */
package com.bj.zhidian.wuliu.fragment;

import android.os.Build;

import permissions.dispatcher.PermissionUtils;

final class ShortDriverTMSListFragmentPermissionsDispatcher {
    private static final int REQUEST_LOCATION = 19;

    private static final String[] PERMISSION_LOCATION = new String[] {"android.permission.ACCESS_COARSE_LOCATION"};

    private ShortDriverTMSListFragmentPermissionsDispatcher() {
    }

    /**
     * If the permission is already held, location starts immediately; otherwise the answer comes
     * back through onRequestPermissionsResult.
     */
    static void locationWithCheck(ShortDriverTMSListFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_LOCATION)) {
            target.location();
        } else {
            target.requestPermissions(PERMISSION_LOCATION, REQUEST_LOCATION);
        }
    }

    static void onRequestPermissionsResult(ShortDriverTMSListFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_LOCATION:
                // For apps targeting below Android M, the real permission state is checked instead
                // of trusting the grant array.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_LOCATION)) {
                    target.showDeniedForLocation();
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.location();
                } else {
                    // When no rationale should be shown after a denial, the system will not ask
                    // again, so the settings dialog is used.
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
