/*
 * Turns an Android permission name into a Chinese message that says why the permission is needed
 * and asks the user to enable it in system settings. One lazily created instance serves every
 * caller and holds no state.
 */
package com.bj.zhidian.wuliu.app_manager;

import android.Manifest;

/**
 * Words for runtime permissions, shown when the user has refused one.
 */
public class PermissionManager {

    private static volatile PermissionManager instance;

    private PermissionManager() {
    }

    public static PermissionManager getInstance() {
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Tells what the refused permission is needed for and where to grant it; permissions of one
     * group share a text, and unknown ones get a general text.
     */
    public String toDescription(String permission) {
        // Checked before the switch because switching on a null String throws
        // NullPointerException.
        if (permission == null) {
            return "缺少必要权限，请在系统设置中开启";
        }
        // Each case matches a Manifest.permission constant string, and paired cases fall through
        // to a shared text. For example, ACCESS_COARSE_LOCATION gets the location text, and an
        // unlisted permission such as RECORD_AUDIO gets the default.
        switch (permission) {
            case Manifest.permission.CALL_PHONE:
                return "拨打电话需要电话权限，请在系统设置中开启";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "获取位置需要定位权限，请在系统设置中开启";
            case Manifest.permission.CAMERA:
                return "拍照需要相机权限，请在系统设置中开启";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "读写图片和文件需要存储权限，请在系统设置中开启";
            default:
                return "缺少必要权限，请在系统设置中开启";
        }
    }
}
