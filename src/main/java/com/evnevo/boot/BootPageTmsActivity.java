/*
 * Supplies the TMS waybill guide: a title and three steps that BootPageActivity numbers and
 * displays.
 */
package com.evnevo.boot;

/**
 * 用户指南: TMS运单.
 */
public class BootPageTmsActivity extends BootPageActivity {

    @Override
    protected String getTitleText() {
        return "TMS运单";
    }

    @Override
    protected String[] getSteps() {
        return new String[]{
                "在首页点击“TMS”进入我的货主列表。",
                "在货主列表中选择货主，输入货主提供的编码完成关注。",
                "关注后即可承接该货主发布的TMS运单。"
        };
    }
}
