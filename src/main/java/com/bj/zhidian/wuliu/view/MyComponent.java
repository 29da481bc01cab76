/*
 * Base of one form row. A subclass builds the row's view, validates and returns its value, and
 * fills it back from a map in one of three modes. The activity and the entry are stored here for
 * subclasses. Which fill mode runs depends on the review state of the data being shown.
 */
package com.bj.zhidian.wuliu.view;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bj.zhidian.wuliu.bean.CheckedBean;
import com.bj.zhidian.wuliu.bean.DateTextBean;

import java.util.Map;

/**
 * One row of a MyDateAndTextComponetView form, described by a DateTextBean entry; its value is
 * read and filled under listBean.getKey().
 */
public abstract class MyComponent {

    protected AppCompatActivity compatActivity;
    protected DateTextBean.ListBean listBean;

    public MyComponent(AppCompatActivity compatActivity, DateTextBean.ListBean listBean) {
        this.compatActivity = compatActivity;
        this.listBean = listBean;
    }

    /**
     * Builds the row's view; runs once, before any other method.
     */
    public abstract View initView();

    /**
     * Validates the row (showing its own toast on failure) and returns its value.
     */
    public abstract CheckedBean checkValue();

    //审核不通过的数据回显, 不可修改
    public abstract void setDataShenheBTY(Map<String, String> detailBeans);

    //审核中/通过的数据回显, 不可修改
    public abstract void setDataShenheZ(Map<String, String> detailBeans);

    //修改时的数据回显, 可修改
    public abstract void setDataShenheUpdate(Map<String, String> detailBeans);
}
