/*
 * Runs the camera permission check for TakePicFragment. takePicWithCheck either proceeds straight
 * to takePic or requests CAMERA and WRITE_EXTERNAL_STORAGE under request code 20.
 * onRequestPermissionsResult maps the outcome of that request to takePic, showDeniedForCamera or
 * cameraNeverAsk.
 */
package com.bj.zhidian.wuliu.fragment;

import android.os.Build;

import permissions.dispatcher.PermissionUtils;

final class TakePicFragmentPermissionsDispatcher {

  private static final int REQUEST_TAKEPIC = 20;

  private static final String[] PERMISSION_TAKEPIC = new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private TakePicFragmentPermissionsDispatcher() {
  }

  static void takePicWithCheck(TakePicFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC)) {
      target.takePic();
    } else {
      target.requestPermissions(PERMISSION_TAKEPIC, REQUEST_TAKEPIC);
    }
  }

  static void onRequestPermissionsResult(TakePicFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_TAKEPIC:
        // Apps targeting below M cannot rely on grant results, so the actual permission state is
        // checked again.
        if ((PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_TAKEPIC))) {
          target.showDeniedForCamera();
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
          target.takePic();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target.getActivity(), PERMISSION_TAKEPIC)) {
          target.cameraNeverAsk();
        } else {
          target.showDeniedForCamera();
        }
        break;
      default:
        break;
    }
  }
}
