/*
 * Supplies the vehicle-binding guide: a title and three steps that the base page numbers and
 * displays.
 */
package com.evnevo.boot;

/**
 * 用户指南: 绑定车辆.
 */
public class BootPageBindCarActivity extends BootPageActivity {

    @Override
    protected String getTitleText() {
        return "绑定车辆";
    }

    @Override
    protected String[] getSteps() {
        return new String[]{
                "车主在“车队管理”中进入要绑定的车辆。",
                "从司机列表中选择司机，确认后完成绑定。",
                "司机发来的绑定申请可在车辆详情中同意或拒绝。"
        };
    }
}
