/*
 * A date picker that remembers the last choice. initData seeds year, month (1-based) and day from
 * today. Each selectData variant opens a dialog preset from those fields, stores what comes back
 * and formats it. selectData gives year-month-day, selectData1 adds two more time fields, and
 * selectData2 picks only year and month.
 */
package com.bj.zhidian.wuliu.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.bj.zhidian.wuliu.bean.DateBean;
import com.bj.zhidian.wuliu.bean.LicenseResultListBean;
import com.bj.zhidian.wuliu.dialog.DialogSelectDate1Fragment;
import com.bj.zhidian.wuliu.dialog.DialogSelectDate2Fragment;
import com.bj.zhidian.wuliu.dialog.DialogSelectDateFragment;

import java.util.Calendar;

public class SelectItemDateProduct implements SelectProduct {


    @Override
    public void initData() {

        Calendar calendar = Calendar.getInstance();
        yearDef = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so March gives 2; the dialogs take and give the real month.
        monthDef = calendar.get(Calendar.MONTH) + 1;//注意：月份要 + 1
        dayDef = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Reports the stored year and month; both are 0 if initData has not run and no dialog has
     * returned.
     */
    public DateBean getData() {
        DateBean dateBean = new DateBean();
        dateBean.setYear(yearDef);
        dateBean.setMonth(monthDef);
        return dateBean;

    }

    /**
     * Shared by all three dialogs, so a choice made in one presets the next one opened.
     */
    int yearDef;
    int monthDef;
    int dayDef;

    @Override
    public void selectData(AppCompatActivity compatActivity, IConfirmView iConfirmView) {
        DialogSelectDateFragment dialogFragment = new DialogSelectDateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("year", yearDef);
        bundle.putInt("month", monthDef);
        bundle.putInt("day", dayDef);
        dialogFragment.setArguments(bundle);
        dialogFragment.setOnDateSelectListener(objs -> {
            yearDef = (int) objs[0];
            monthDef = (int) objs[1];
            dayDef = (int) objs[2];
            // The year is zero-padded to four digits and the month and day to two, so month 3
            // prints as "03".
            String ss = String.format("%04d-%02d-%02d", yearDef, monthDef, dayDef);
            LicenseResultListBean listBean = new LicenseResultListBean();
            listBean.setName(ss);
            iConfirmView.confirm(listBean);
        });
        dialogFragment.show(compatActivity.getSupportFragmentManager(), "DialogSelectDateFragment");

    }

    public void selectData1(AppCompatActivity compatActivity, IConfirmView iConfirmView) {
        DialogSelectDate1Fragment dialogFragment = new DialogSelectDate1Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("year", yearDef);
        bundle.putInt("month", monthDef);
        bundle.putInt("day", dayDef);
        dialogFragment.setArguments(bundle);
        dialogFragment.setOnDateSelectListener(objs -> {
            yearDef = (int) objs[0];
            monthDef = (int) objs[1];
            dayDef = (int) objs[2];
            // The two extra values are printed as two-digit pairs joined by a colon. They are not
            // stored, so the next dialog is not preset with them.
            String ss = String.format("%04d-%02d-%02d %02d:%02d", yearDef, monthDef, dayDef, (int) objs[3], (int) objs[4]);
            LicenseResultListBean listBean = new LicenseResultListBean();
            listBean.setName(ss);
            iConfirmView.confirm(listBean);
        });
        // Uses the same fragment tag as the other two variants.
        dialogFragment.show(compatActivity.getSupportFragmentManager(), "DialogSelectDateFragment");

    }

    public void selectData2(AppCompatActivity compatActivity, IConfirmView iConfirmView) {
        DialogSelectDate2Fragment dialogFragment = new DialogSelectDate2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("year", yearDef);
        bundle.putInt("month", monthDef);
        // No day is passed or updated here, so dayDef keeps its earlier value for later dialogs.
        dialogFragment.setArguments(bundle);
        dialogFragment.setOnDateSelectListener(objs -> {
            yearDef = (int) objs[0];
            monthDef = (int) objs[1];
            String ss = String.format("%04d-%02d", yearDef, monthDef);
            LicenseResultListBean listBean = new LicenseResultListBean();
            DateBean dateBean = new DateBean();
            dateBean.setYear(yearDef);
            dateBean.setMonth(monthDef);
            listBean.setName(ss);
            // This variant gives the caller a DateBean holding year and month, not a
            // LicenseResultListBean. A listener that casts objs[0] to LicenseResultListBean, like
            // MyDateComponent's, cannot take it.
            iConfirmView.confirm(dateBean);
        });
        dialogFragment.show(compatActivity.getSupportFragmentManager(), "DialogSelectDateFragment");

    }

}
