/*
 * Supplies the same-city delivery sign-up guide: a title and three steps that BootPageActivity
 * numbers and shows.
 */
package com.evnevo.boot;

/**
 * 用户指南: 同城配送入驻.
 */
public class BootPageTC0Activity extends BootPageActivity {

    @Override
    protected String getTitleText() {
        return "同城配送入驻";
    }

    @Override
    protected String[] getSteps() {
        return new String[]{
                "在首页点击“同城”，按提示提交司机和车辆认证资料。",
                "审核通过后进入接单页面，在“待接单”中查看可接的订单并接单。",
                "按“待取货”“待送达”的顺序完成取件和送达，完成的运单在“已完成”中查看。"
        };
    }
}
