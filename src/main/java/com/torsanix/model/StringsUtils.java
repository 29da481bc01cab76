/*
 * Static helpers that turn the current month plus an offset into day counts and period labels, and
 * that tidy strings for display: last four digits of an account number, two-decimal amounts, and
 * small numbers written as Chinese numerals. getDate and getDate1 both call getDaysByYearMonth
 * with the same offset so their ranges end on that month's last day.
 */
package com.torsanix.model;

import android.text.TextUtils;
import android.util.Log;

import java.text.DecimalFormat;
import java.util.Calendar;

public class StringsUtils {

    /**
     * Created lazily by getStr and then reused by every later call.
     */
    private static DecimalFormat df;

    /**
     * Returns the day count of the month picked by current month plus offset. Example in March:
     * Calendar.MONTH is 2, offset 1 gives 3, realMonth is 2, so March is set and 31 comes back.
     */
    public static int getDaysByYearMonth(int offsetMonth) {
        Calendar a = Calendar.getInstance();
        int year = a.get(Calendar.YEAR);
        int month = a.get(Calendar.MONTH) + offsetMonth;
        Log.e("zdy", "年份" + year);
        Log.e("zdy", "月份" + month);
        // Calendar.MONTH is zero-based; the value is shifted down one more here, and when the
        // result minus one is negative the year drops by one and twelve is added to the month,
        // so the same calendar month is kept.
        int realMonth = month - 1;
        if ((realMonth - 1) < 0) {
            year = year - 1;
            realMonth = realMonth + 12;
        }
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, realMonth);
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        // roll changes only the day field, so rolling back from the 1st wraps to the last day of
        // the same month instead of moving into the previous one.
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        Log.e("zdy", "天数" + maxDate);
        return maxDate;
    }

    /**
     * Builds a "MM/dd-MM/dd" range that starts on the given day and ends five days later. Example
     * with a 30-day month and day 28: 30 - 28 = 2 is below 5, so the end moves to the next month
     * number and its day becomes 5 - 2 = 3, giving "…/28-…/03".
     */
    public static String getDate(int offsetMonth, final int day) {
        Calendar a = Calendar.getInstance();
        int start = a.get(Calendar.MONTH) + offsetMonth;
        // Month numbers wrap as in getDate1: above 12 becomes 1, below 1 becomes 12.
        if (start > 12) {
            start = 1;
        }
        if (start < 1) {
            start = 12;
        }
        int end;
        int endTime;
        if (getDaysByYearMonth(offsetMonth) - day < 5) {
            end = a.get(Calendar.MONTH) + offsetMonth + 1;
            endTime = 5 - (getDaysByYearMonth(offsetMonth) - day);
        } else {
            end = a.get(Calendar.MONTH) + offsetMonth;
            endTime = day + 5;
        }
        if (end > 12) {
            end = 1;
        }
        if (end < 1) {
            end = 12;
        }
        String format = "00";
        // The "00" pattern pads to two digits, so 3 becomes "03".
        DecimalFormat df = new DecimalFormat(format);
        String startString = df.format(start);
        String endString = df.format(end);
        String dayStart = df.format(day);
        String dayEnd = df.format(endTime);
        return startString + "/" + dayStart + "-" + endString + "/" + dayEnd;
    }

    /**
     * Returns the month number, a fixed label, and a range from the 1st to the last day of that
     * month, with the month padded to two digits in the range.
     */
    public static String getDate1(int offsetMonth) {
        Calendar a = Calendar.getInstance();
        int month = a.get(Calendar.MONTH) + offsetMonth;
        if (month > 12) {
            month = 1;
        }
        if (month < 1) {
            month = 12;
        }
        String format = "00";
        DecimalFormat df = new DecimalFormat(format);
        String value = df.format(month);
        return month + "月份运费收益" + value + "/01-" + value + "/" + getDaysByYearMonth(offsetMonth);
    }

    /**
     * Keeps only the last four characters, e.g. "6222001234" becomes "1234"; null, empty or
     * shorter input comes back unchanged.
     */
    public static String getBankNum(String accountNumber) {
        if (TextUtils.isEmpty(accountNumber)) {
            return accountNumber;
        } else if (accountNumber.length() < 4) {
            return accountNumber;
        } else {
            return accountNumber.substring(accountNumber.length() - 4, accountNumber.length());
        }
    }

    /**
     * Blank input or the literal text "null" becomes "0.00"; otherwise the value is rounded to two
     * decimals, e.g. "3.456" becomes "3.46". Text that cannot be parsed is returned unchanged,
     * because the exception is caught before str is reassigned.
     */
    public static String getStr(String str) {
        try {
            if (TextUtils.isEmpty(str) || "null".equals(str)) {
                str = "0.00";
            }
            double a = Double.parseDouble(str);
            if (df == null) {
                df = new DecimalFormat("0.00");
            }
            str = df.format(a);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * Indices 1 to 10 map to Chinese numerals and 0 to an empty string; any other value throws
     * inside the try and falls back to its decimal digits, e.g. 12 gives "12".
     */
    public static String numConvert(int num) {
        String val = "";
        try {
            String[] values = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
            return values[num];
        } catch (Exception e) {
            e.printStackTrace();
            val = "" + num;
        }
        return val;
    }

    /**
     * Null and empty both become "", so callers never get null back.
     */
    public static String getEmptyStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }
}
