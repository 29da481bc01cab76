/*
 * Shows the date picker with its hour and minute wheels made visible, and reports five values on
 * confirm: year, month, day, hour and minute.
 */
package com.bj.zhidian.wuliu.dialog;

import android.view.View;

/**
 * 日期加时间选择: the year/month/day wheels of DialogSelectDateFragment plus hour and minute,
 * which start at the current time. 确定 reports confirm(year, month, day, hour, minute).
 */
public class DialogSelectDate1Fragment extends DialogSelectDateFragment {

    @Override
    void initDateView(View view) {
        super.initDateView(view);
        hour.setVisibility(View.VISIBLE);
        minute.setVisibility(View.VISIBLE);
    }

    @Override
    protected Object[] getSelectDate() {
        // The hour and minute adapters start at 0, so their item indexes are already the values;
        // index 14 is 14时.
        return new Object[]{getYear(), getMonth(), getDay(), hour.getCurrentItem(), minute.getCurrentItem()};
    }
}
