package com.bj.zhidian.wuliu.view;

import android.support.v7.app.AppCompatActivity;

/**
 * One kind of picker behind a form row; built by MySelectItemFactory from the row's select type.
 */
public interface SelectProduct {

    /**
     * Prepares the choices; runs once, before the first selectData.
     */
    void initData();

    /**
     * Shows the picker; the pick reaches iConfirmView as its single argument.
     */
    void selectData(AppCompatActivity compatActivity, IConfirmView iConfirmView);
}
