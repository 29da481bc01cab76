/*
 * Validates identity numbers by format. verify checks 18-character numbers (digit pattern, birth
 * date, weighted check character) and verify15 checks old 15-digit numbers (digit pattern, birth
 * date only). Both rely on isBirthday for a strict, non-future date.
 */
package com.bj.zhidian.wuliu.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks of mainland resident ID numbers (also used for driving licence numbers, which are the
 * holder's ID number).
 */
public class IdCardUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 18-character number: 17 digits, a real birth date (yyyyMMdd at 7-14) that is not in the
     * future, and the ISO 7064 MOD 11-2 check character at the end ("x" is accepted for "X").
     */
    public static boolean verify(String idCard) {
        if (idCard == null) {
            return false;
        }
        // Upper-casing lets a trailing "x" match the "X" in CHECK_CODES and in the regex.
        String id = idCard.trim().toUpperCase(Locale.ROOT);
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        // Zero-based 6 to 14 are the eight birth-date characters.
        if (!isBirthday(id.substring(6, 14), "yyyyMMdd")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Digit value times its weight; the largest possible sum is 9 × the sum of the
            // weights, so int cannot overflow.
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // sum % 11 is 0 to 10 and indexes CHECK_CODES directly; a remainder of 2, for example,
        // requires the last character to be "X".
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }

    /**
     * Old 15-digit number: all digits with a real birth date yyMMdd (19yy) at positions 7-12.
     * These numbers carry no check digit.
     */
    public static boolean verify15(String idCard) {
        if (idCard == null) {
            return false;
        }
        String id = idCard.trim();
        if (!id.matches("\\d{15}")) {
            return false;
        }
        // Old numbers have a two-digit year, and it is always read as 19yy.
        return isBirthday("19" + id.substring(6, 12), "yyyyMMdd");
    }

    private static boolean isBirthday(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(text);
            // Dates after the device clock's current time are rejected. The text must also format
            // back exactly, so only fully written dates of the expected length pass.
            return !date.after(new Date()) && text.equals(format.format(date));
        } catch (ParseException e) {
            return false;
        }
    }
}
