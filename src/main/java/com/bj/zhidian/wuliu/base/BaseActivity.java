/*
 * A subclass implements passPermission and calls requestNeedPermissions. When the system answers,
 * onRequestPermissionsResult matches the request code. It then either calls passPermission or
 * passes the permission's text from PermissionManager to showToast. Only the first entry of a
 * result is read, since requests here carry exactly one permission.
 */
package com.bj.zhidian.wuliu.base;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.bj.zhidian.wuliu.app_manager.PermissionManager;

/**
 * BasicActivity plus a one-permission-at-a-time runtime request: requestNeedPermissions asks for
 * the permission when needed and calls passPermission once it is held.
 */
public abstract class BaseActivity extends BasicActivity {

    /**
     * Request code that ties a system result back to requestNeedPermissions; results with any
     * other code are left to super and ignored here.
     */
    private static final int REQUEST_NEED_PERMISSION = 200;

    /**
     * Calls passPermission at once when the permission is already granted; otherwise the system
     * dialog is shown and passPermission runs only if the user grants it.
     */
    public void requestNeedPermissions(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            passPermission(permission);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_NEED_PERMISSION);
        }
    }

    /**
     * 已获得权限, called for the permission given to requestNeedPermissions.
     */
    public abstract void passPermission(String permission);

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The system returns empty arrays when a request is cancelled, and then neither
        // passPermission nor the toast runs.
        if (requestCode != REQUEST_NEED_PERMISSION || permissions.length == 0) {
            return;
        }
        // Any refusal, including "don't ask again", ends here; for example, a refused CAMERA shows
        // the camera text.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            passPermission(permissions[0]);
        } else {
            showToast(PermissionManager.getInstance().toDescription(permissions[0]));
        }
    }
}
