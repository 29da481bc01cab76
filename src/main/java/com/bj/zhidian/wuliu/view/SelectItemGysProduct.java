/*
 * A picker over a fixed four-name list built into the class; it works like SelectItemBYJProduct,
 * except that the list cannot be changed. initData builds the list bean, and selectData shows
 * DialogSelectLicenseFragment and forwards a non-null choice.
 */
package com.bj.zhidian.wuliu.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bj.zhidian.wuliu.bean.LicenseListBean;
import com.bj.zhidian.wuliu.bean.LicenseResultListBean;
import com.bj.zhidian.wuliu.dialog.DialogSelectLicenseFragment;

import java.util.ArrayList;
import java.util.List;

public class SelectItemGysProduct implements SelectProduct {


    /**
     * Names are shown as they are, and MyDateComponent returns the chosen name itself, not an
     * index, as the row's value.
     */
    String[] str = {"中石化", "中国石油", "中化石油", "其他"};

    @Override
    public void initData() {
        licenseListBean = new LicenseListBean();
        List<LicenseResultListBean> list = new ArrayList<>();
        for (int i = 0; i < str.length; i++) {
            LicenseResultListBean listBean = new LicenseResultListBean();
            listBean.setName(str[i]);
            list.add(listBean);
        }
        licenseListBean.setResult(list);
    }

    LicenseListBean licenseListBean;


    @Override
    public void selectData(AppCompatActivity compatActivity, IConfirmView iConfirmView) {
        DialogSelectLicenseFragment dialogFragment = new DialogSelectLicenseFragment();
        // A null choice is dropped, so confirm only receives an actual entry.
        dialogFragment.setiConfirmView(objs -> {
            LicenseResultListBean listBean = (LicenseResultListBean) objs[0];
            if (listBean != null) {
                iConfirmView.confirm(listBean);
            }
        });
        Bundle bundle = new Bundle();
        // If initData has not run, the field is still null when it is put in the bundle.
        bundle.putSerializable("LicenseListBean", licenseListBean);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(compatActivity.getSupportFragmentManager(), "DialogSelectLicenseFragment");
    }
}
