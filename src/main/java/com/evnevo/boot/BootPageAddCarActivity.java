/*
 * Supplies the add-vehicle guide: a title and three steps that BootPageActivity numbers and shows.
 */
package com.evnevo.boot;

/**
 * 用户指南: 添加车辆.
 */
public class BootPageAddCarActivity extends BootPageActivity {

    @Override
    protected String getTitleText() {
        return "添加车辆";
    }

    @Override
    protected String[] getSteps() {
        return new String[]{
                "在认证页面选择“我是车主”。",
                "填写车牌号、车型、车长，并上传行驶证和车辆照片。",
                "提交后等待审核，审核通过后车辆显示在“我的车辆”中。"
        };
    }
}
