/*
 * The same dialog flow as the other list pickers, but the list comes from the caller. It must be
 * set through initData(LicenseListBean) before selectData, because the interface's no-argument
 * initData does nothing.
 */
package com.bj.zhidian.wuliu.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bj.zhidian.wuliu.bean.LicenseListBean;
import com.bj.zhidian.wuliu.bean.LicenseResultListBean;
import com.bj.zhidian.wuliu.dialog.DialogSelectLicenseFragment;

public class SelectItemCommonProduct implements SelectProduct {

    /**
     * Keeps the caller's bean by reference, so changes the caller makes to it later show in the
     * next dialog.
     */
    public void initData(LicenseListBean licenseListBean1) {
        licenseListBean = licenseListBean1;
    }

    LicenseListBean licenseListBean;


    /**
     * Left empty, so an object set up only through this method puts a null list in the dialog
     * bundle.
     */
    @Override
    public void initData() {

    }

    @Override
    public void selectData(AppCompatActivity compatActivity, IConfirmView iConfirmView) {
        DialogSelectLicenseFragment dialogFragment = new DialogSelectLicenseFragment();
        // A null choice is dropped before the caller's confirm runs.
        dialogFragment.setiConfirmView(objs -> {
            LicenseResultListBean listBean = (LicenseResultListBean) objs[0];
            if (listBean != null) {
                iConfirmView.confirm(listBean);
            }
        });
        Bundle bundle = new Bundle();
        bundle.putSerializable("LicenseListBean", licenseListBean);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(compatActivity.getSupportFragmentManager(), "DialogSelectLicenseFragment");
    }
}
