/*
 * Decides at launch whether privacy consent is already stored. If it is, the activity goes
 * straight to HomeActivity; if not, it shows PermissionConfirmFragment and waits for confirm. On
 * agreement the consent is cached through PermissionOperation and JPush is set up. toHome then
 * starts HomeActivity while the advertisement reply is cached in AdsOperation. Declining finishes
 * the splash without saving anything.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bj.zhidian.wuliu.ZdApplication;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.database.AdsOperation;
import com.bj.zhidian.wuliu.database.GsonUtils;
import com.bj.zhidian.wuliu.database.PermissionOperation;
import com.bj.zhidian.wuliu.dialog.PermissionConfirmFragment;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.model.zhongbao_entity.PermissionBean;

/**
 * 启动页: 未同意隐私政策时先显示权限确认对话框, 同意后保存并初始化, 然后进入首页
 */
public class SplashActivity extends FragmentActivity implements IConfirmView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing cache entry and a stored false are treated alike: the dialog is shown.
        PermissionBean bean = new PermissionOperation().getFromCacheWithoutKey();
        // With consent already stored, ZdApplication.onCreate has run the set-up for this process.
        if (bean != null && bean.isAgree()) {
            toHome();
            return;
        }
        // Only the first creation shows the dialog. After recreation the FragmentManager restores
        // it, and only the listener, which is a plain field on the new fragment, has to be set
        // again.
        if (savedInstanceState == null) {
            PermissionConfirmFragment fragment = new PermissionConfirmFragment();
            fragment.setiConfirmView(this);
            fragment.show(getSupportFragmentManager(), "PermissionConfirmFragment");
        } else {
            PermissionConfirmFragment fragment = (PermissionConfirmFragment) getSupportFragmentManager()
                    .findFragmentByTag("PermissionConfirmFragment");
            if (fragment != null) {
                fragment.setiConfirmView(this);
            }
        }
    }

    /**
     * 同意: no arguments; 不同意: a single 1.
     */
    @Override
    public void confirm(Object... objects) {
        if (objects.length > 0) {
            finish();
            return;
        }
        PermissionBean bean = new PermissionBean();
        bean.setAgree(true);
        // Saved before setup, so that a later launch takes the early path in onCreate.
        new PermissionOperation().setCacheWithoutKey(GsonUtils.parseToString(bean));
        ((ZdApplication) getApplication()).initJpush();
        toHome();
    }

    // 启动页广告缓存在AdsOperation, 个人中心读取
    private void toHome() {
        // The ad request may finish after this activity has closed. A failure is only printed and
        // does not hold up the move to HomeActivity.
        AskService.createService(this)
                .getAdvertisementInfo()
                .subscribe(ads -> {
                    if (ads.isSuccess()) {
                        new AdsOperation().setCacheWithoutKey(GsonUtils.parseToString(ads));
                    }
                }, throwable -> throwable.printStackTrace());
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
