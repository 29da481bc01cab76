/*
 * Reserve-cash request form. Only the title and the form differ, so the index handling, submit and
 * request routing all come from ByActivity.
 */
package com.bj.zhidian.wuliu.activity;

import com.bj.zhidian.wuliu.bean.DateTextBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 备用金申请: asks for reserve cash for the truck in "truckNo"; the same screen as ByActivity with
 * an amount and a remark only.
 */
public class ByjActivity extends ByActivity {

    @Override
    protected String getTitleText() {
        return "备用金申请";
    }

    @Override
    protected DateTextBean getForm() {
        List<DateTextBean.ListBean> rows = new ArrayList<>();
        // Uses the key "amount", so commit also sends the value as the top-level amount.
        rows.add(row("申请金额(元)", "amount", 1, 0, false, 10));
        rows.add(row("备注", "market", 0, 0, true, 100));
        DateTextBean bean = new DateTextBean();
        bean.setList(rows);
        return bean;
    }
}
