/*
 * Supplies the crowdsourced rider sign-up guide: a title and three steps that BootPageActivity
 * numbers and shows.
 */
package com.evnevo.boot;

/**
 * 用户指南: 众包骑士入驻.
 */
public class BootPageQS0Activity extends BootPageActivity {

    @Override
    protected String getTitleText() {
        return "众包骑士入驻";
    }

    @Override
    protected String[] getSteps() {
        return new String[]{
                "在首页点击“众包”，按提示填写身份信息并上传证件照片。",
                "提交后等待审核，审核结果会在资质页面显示。",
                "审核通过后进入接单页面，在“待接单”中抢单，取件后在“待送达”中完成送达。"
        };
    }
}
