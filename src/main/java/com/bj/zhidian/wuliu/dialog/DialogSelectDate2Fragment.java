/*
 * Reuses the date picker with the day wheel hidden, and reports only the year and month.
 */
package com.bj.zhidian.wuliu.dialog;

import android.view.View;

/**
 * 年月选择: DialogSelectDateFragment without the day wheel. Callers pass only "year" and "month";
 * 确定 reports confirm(year, month).
 */
public class DialogSelectDate2Fragment extends DialogSelectDateFragment {

    @Override
    void initDateView(View view) {
        super.initDateView(view);
        // The parent still fills the day wheel and refreshes it on every year or month change; it
        // is only hidden, and getSelectDate leaves it out.
        day.setVisibility(View.GONE);
    }

    @Override
    protected Object[] getSelectDate() {
        return new Object[]{getYear(), getMonth()};
    }
}
