/*
 * Fuel-type picker behind a form row. initData wraps each fixed name in a LicenseResultListBean.
 * selectData passes that list to a DialogSelectLicenseFragment and forwards the chosen entry to
 * the caller. The list is built once and reused for every dialog shown afterwards.
 */
package com.bj.zhidian.wuliu.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bj.zhidian.wuliu.bean.LicenseListBean;
import com.bj.zhidian.wuliu.bean.LicenseResultListBean;
import com.bj.zhidian.wuliu.dialog.DialogSelectLicenseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 燃油种类: picker over a fixed list of fuel types.
 */
public class SelectItemRYZLProduct implements SelectProduct {

    /**
     * The dialog shows the names in the order given here.
     */
    String[] str = {"汽油", "柴油", "天然气", "其他"};

    LicenseListBean licenseListBean;

    /**
     * Builds one entry per name, in array order. It must run before selectData, or the dialog gets
     * a null list.
     */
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

    @Override
    public void selectData(AppCompatActivity compatActivity, IConfirmView iConfirmView) {
        // A new dialog on each call, so no listener from an earlier pick stays attached.
        DialogSelectLicenseFragment dialogFragment = new DialogSelectLicenseFragment();
        // A null pick is dropped, so the caller only ever receives a real entry.
        dialogFragment.setiConfirmView(objs -> {
            LicenseResultListBean listBean = (LicenseResultListBean) objs[0];
            if (listBean != null) {
                iConfirmView.confirm(listBean);
            }
        });
        Bundle bundle = new Bundle();
        // The dialog reads the list under this key, and the bean travels as a Serializable.
        bundle.putSerializable("LicenseListBean", licenseListBean);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(compatActivity.getSupportFragmentManager(), "DialogSelectLicenseFragment");
    }
}
