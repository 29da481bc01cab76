/*
 * A bottom-sheet date picker built from WheelView rows. initDateView fills each wheel with a
 * NumberAdapter and positions it. The year and month wheels call onChanged, so the day wheel
 * always matches the month. 确定 reads the wheels back through getYear, getMonth and getDay.
 * Subclasses override initDateView to show or hide wheels after the parent has set them all up,
 * and getSelectDate to choose which values reach the IConfirmView. Without a listener set through
 * setOnDateSelectListener, the choice is dropped.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.ui.wheel.AbstractWheelTextAdapter;
import com.torsanix.ui.wheel.wheelView.OnWheelChangedListener;
import com.torsanix.ui.wheel.wheelView.WheelView;

import java.util.Calendar;

/**
 * 底部日期选择: year/month/day wheels, started from the int arguments "year", "month" and "day".
 * The month is the real month (1 to 12) both in the arguments and in the result; a value outside
 * the wheel range is clamped. 确定 reports confirm(year, month, day) as Integers.
 * DialogSelectDate1Fragment adds hour and minute, DialogSelectDate2Fragment drops the day.
 */
public class DialogSelectDateFragment extends DialogFragment implements
        View.OnClickListener, OnWheelChangedListener {
    /** 年份滚轮的范围 */
    private static final int START_YEAR = 1950;
    /**
     * With START_YEAR the year wheel holds 2100 - 1950 + 1 = 151 entries, and index 0 is 1950.
     */
    private static final int END_YEAR = 2100;

    /**
     * Filled anew in each onStart from the activity's display, so the width follows the current
     * screen.
     */
    private DisplayMetrics dm;
    private TextView lg_tv_close, lg_tv_queren;
    /**
     * Protected so the subclasses can change visibility and read hour and minute; all five are
     * looked up even when they are hidden.
     */
    protected WheelView year, month, day, hour, minute;
    private IConfirmView onDateSelectListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle has to run before super.onCreateDialog builds the dialog, or the bottom style
        // and the missing title would not apply.
        setStyle(STYLE_NO_TITLE, R.style.CitySelectBottomDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        dm = new DisplayMetrics();
        View view = inflater.inflate(R.layout.fragment_dialog_select_date_bottom, container);
        lg_tv_close = (TextView) view.findViewById(R.id.lg_tv_close);
        lg_tv_queren = (TextView) view.findViewById(R.id.lg_tv_queren);
        lg_tv_close.setOnClickListener(this);
        lg_tv_queren.setOnClickListener(this);
        // Runs after the close and confirm buttons are wired, and in a subclass it goes through
        // that subclass's override.
        initDateView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full screen width, own height, like the other bottom pickers.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is the display width in pixels; the height keeps whatever the window
        // attributes already hold.
        window.setLayout(dm.widthPixels, params.height);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lg_tv_close:
                dismiss();
                break;
            case R.id.lg_tv_queren:
                // The dialog is dismissed first and the wheels are read afterwards; with no
                // listener the choice is simply discarded.
                dismiss();
                if (onDateSelectListener != null) {
                    onDateSelectListener.confirm(getSelectDate());
                }
                break;
            default:
                break;
        }
    }

    void initDateView(View view) {
        year = (WheelView) view.findViewById(R.id.wheel_year);
        month = (WheelView) view.findViewById(R.id.wheel_month);
        day = (WheelView) view.findViewById(R.id.wheel_day);
        hour = (WheelView) view.findViewById(R.id.wheel_hour);
        minute = (WheelView) view.findViewById(R.id.wheel_minute);

        Calendar calendar = Calendar.getInstance();
        Bundle arguments = getArguments();
        int curYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to match the 1-to-12 month that the
        // arguments and result use.
        int curMonth = calendar.get(Calendar.MONTH) + 1;
        int curDay = calendar.get(Calendar.DAY_OF_MONTH);
        if (arguments != null) {
            curYear = arguments.getInt("year", curYear);
            curMonth = arguments.getInt("month", curMonth);
            curDay = arguments.getInt("day", curDay);
        }

        year.setViewAdapter(new NumberAdapter(getContext(), START_YEAR, END_YEAR, "%04d年"));
        // The wheel stores an index: year 2024 becomes item 74, and month 3 below becomes item 2.
        year.setCurrentItem(curYear - START_YEAR);
        month.setViewAdapter(new NumberAdapter(getContext(), 1, 12, "%02d月"));
        month.setCurrentItem(curMonth - 1);
        // The day adapter must exist, sized for the chosen year and month, before
        // day.setCurrentItem positions it; day 15 becomes item 14.
        updateDays();
        // All wheels are positioned before the change listeners below are attached, so these setup
        // calls never reach onChanged.
        day.setCurrentItem(curDay - 1);
        // The number of days follows the year and month shown.
        year.addChangingListener(this);
        month.addChangingListener(this);

        hour.setViewAdapter(new NumberAdapter(getContext(), 0, 23, "%02d时"));
        // Hour and minute always start at the current time; the arguments have no say in them.
        hour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        minute.setViewAdapter(new NumberAdapter(getContext(), 0, 59, "%02d分"));
        minute.setCurrentItem(calendar.get(Calendar.MINUTE));

        // Only year, month and day here; the subclasses change which wheels show.
        hour.setVisibility(View.GONE);
        minute.setVisibility(View.GONE);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // It does not matter which wheel moved or by how much: the day count is recomputed from
        // the current year and month positions.
        updateDays();
    }

    /**
     * Refills the day wheel with the days of the selected month; the wheel keeps the selected day
     * or moves to the last one (e.g. 31 becomes 28 in February 2023).
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops today's fields, so the day of month is 1 when the month is set. Otherwise,
        // on the 31st, a February selection would roll the lenient calendar into March and give 31
        // days. Example: 2024 and month 2 yield 29.
        calendar.clear();
        calendar.set(Calendar.YEAR, getYear());
        calendar.set(Calendar.MONTH, getMonth() - 1);
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setViewAdapter(new NumberAdapter(getContext(), 1, maxDays, "%02d日"));
    }

    protected int getYear() {
        // Reverses the index mapping, so item 74 gives 2024.
        return START_YEAR + year.getCurrentItem();
    }

    protected int getMonth() {
        return month.getCurrentItem() + 1;
    }

    protected int getDay() {
        return day.getCurrentItem() + 1;
    }

    /**
     * What 确定 hands to the listener: year, month, day.
     */
    protected Object[] getSelectDate() {
        // The ints are boxed to Integer inside the Object array.
        return new Object[]{getYear(), getMonth(), getDay()};
    }

    public void setOnDateSelectListener(IConfirmView onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }

    /**
     * The numbers from min to max, each shown with the given format (e.g. "%02d月").
     */
    private static class NumberAdapter extends AbstractWheelTextAdapter {

        private final int min;
        private final int max;
        private final String format;

        NumberAdapter(Context context, int min, int max, String format) {
            super(context);
            this.min = min;
            this.max = max;
            this.format = format;
            setTextSize(17);
            setTextColor(0xff333333);
        }

        @Override
        public CharSequence getItemText(int index) {
            // Example: with min 1 and format "%02d月", index 2 gives "03月".
            return String.format(format, min + index);
        }

        @Override
        public int getItemsCount() {
            // The range is inclusive: 1 to 12 gives 12 items, and 0 to 59 gives 60.
            return max - min + 1;
        }
    }
}
