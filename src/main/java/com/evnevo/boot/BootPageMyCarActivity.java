/*
 * Supplies the my-vehicles guide: a title and three steps that the base page numbers.
 */
package com.evnevo.boot;

/**
 * 用户指南: 我的车辆.
 */
public class BootPageMyCarActivity extends BootPageActivity {

    @Override
    protected String getTitleText() {
        return "我的车辆";
    }

    @Override
    protected String[] getSteps() {
        return new String[]{
                "在“我的”中点击“我的车辆”。",
                "查看车辆信息和绑定状态。",
                "需要时可取消或解除与车辆的绑定。"
        };
    }
}
