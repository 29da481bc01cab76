/*
 * Supplies the dedicated-line sign-up guide: a title and three steps that BootPageActivity numbers
 * and shows.
 */
package com.evnevo.boot;

/**
 * 用户指南: 专线运输入驻.
 */
public class BootPageZX0Activity extends BootPageActivity {

    @Override
    protected String getTitleText() {
        return "专线运输入驻";
    }

    @Override
    protected String[] getSteps() {
        return new String[]{
                "在首页点击“专线”，按提示提交司机和车辆认证资料。",
                "审核通过后进入接单页面，在“新任务”中查看并承接运单。",
                "按运单完成装货和送达，完成的运单在“已完成”中查看。"
        };
    }
}
