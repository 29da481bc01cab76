/*
 * Turns raw server time values into display text. format() maps blank input or the literal text
 * "null" to "", and has parse() try epoch milliseconds first and then each text pattern. It
 * renders whatever parse() returns through getDateString(), and hands back input that nothing
 * parses unchanged.
 */
package com.bj.zhidian.wuliu.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting for list rows and request headers. Server times come either as epoch
 * milliseconds in a string or as "yyyy-MM-dd HH:mm:ss" text.
 */
public class DateUtils {

    /**
     * Patterns tried, in order, when a server time is text rather than milliseconds.
     */
    private static final String[] SERVER_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * A new formatter is built on every call, so no SimpleDateFormat instance is ever shared
     * between threads; it formats in the device's default time zone.
     */
    public static String getDateString(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatYearMonthDate(String pattern, Date date) {
        return getDateString(pattern, date);
    }

    /**
     * A server time shown as "yyyy-MM-dd HH:mm". Empty input gives ""; text that is neither
     * milliseconds nor a known date format is returned unchanged.
     */
    public static String formatYearMonthDate(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * The short form of a server time, "MM-dd HH:mm", with the same fallbacks as
     * formatYearMonthDate(String).
     */
    public static String formatYearMonthDate1(String time) {
        return format(time, "MM-dd HH:mm");
    }

    private static String format(String time, String pattern) {
        // The literal text "null" counts as missing, just as null or "" does.
        if (TextUtils.isEmpty(time) || "null".equals(time)) {
            return "";
        }
        // Trimmed first, because surrounding spaces would stop both the digits check and the date
        // patterns from matching.
        Date date = parse(time.trim());
        return date == null ? time : getDateString(pattern, date);
    }

    private static Date parse(String time) {
        // Only plain digits count as milliseconds, so a sign, a decimal point or separators send
        // the value on to the date patterns.
        if (time.matches("\\d+")) {
            try {
                // A run of digits too long for a long, such as 20 digits, throws here and leads to
                // null, so the caller shows the raw text.
                return new Date(Long.parseLong(time));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        for (String p : SERVER_PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(p, Locale.CHINA);
                // Non-lenient, so impossible field values such as month 13 fail instead of rolling
                // over into the next year.
                format.setLenient(false);
                // parse(String) need not consume the whole text, so anything after a match is
                // ignored. Trying the longest pattern first keeps the seconds and minutes whenever
                // they are there.
                return format.parse(time);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        return null;
    }
}
