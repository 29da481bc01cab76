/*
 * Supplies the settlement guide: a title and three steps that BootPageActivity numbers and shows.
 */
package com.evnevo.boot;

/**
 * 用户指南: 结算中心.
 */
public class BootPageJieSuan0Activity extends BootPageActivity {

    @Override
    protected String getTitleText() {
        return "结算中心";
    }

    @Override
    protected String[] getSteps() {
        return new String[]{
                "在“我的”中点击“钱包”，查看各账户的已结算金额和可结算金额。",
                "首次结算前请先绑定本人的银行卡。",
                "点击“结算”确认本期结算，点击“查运单”查看已结算的运单。"
        };
    }
}
