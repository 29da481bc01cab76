/*
 * Shows whether the location, camera and storage permissions are granted, and any of the three
 * rows opens the app's system settings page. The status is read in onResume, so it refreshes when
 * the user returns from settings. The TextViews are filled in by
 * PermissionSetActivity_ViewBinding.
 */
package com.bj.zhidian.wuliu.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.blankj.utilcode.util.PermissionUtils;

public class PermissionSetActivity extends MyBaseActivity {

    @Override
    protected int getResourceId() {
        return R.layout.activity_permission_set;
    }

    @Override
    protected String setTitle() {
        return "隐私设置";
    }

    TextView tv_1, tv_2, tv_3;

    @Override
    protected void init() {

    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Before Android 6.0 permissions are granted at install time, so all three rows show
            // strs[0] without checking.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                tv_1.setText(strs[0]);
                tv_2.setText(strs[0]);
                tv_3.setText(strs[0]);
                return;
            }
            PackageManager pm = getPackageManager();
            boolean permission1 = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, getPackageName()));
            boolean permission2 = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(Manifest.permission.CAMERA, getPackageName()));
            boolean permission3 = (PackageManager.PERMISSION_GRANTED == pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()));
            // A granted permission shows strs[0]; otherwise strs[1] invites the user to open
            // settings.
            tv_1.setText(permission1 ? strs[0] : strs[1]);
            tv_2.setText(permission2 ? strs[0] : strs[1]);
            tv_3.setText(permission3 ? strs[0] : strs[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index 0 is the granted label and index 1 the not-granted label; onResume picks one per row.
     */
    String strs[] = new String[]{"已开启", "去设置"};

    /**
     * All three rows lead to the same settings page, because permissions are changed there rather
     * than in the app.
     */
    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.ll_v_1:
            case R.id.ll_v_2:
            case R.id.ll_v_3:
                PermissionUtils.launchAppDetailsSettings();
                break;
        }
    }
}
