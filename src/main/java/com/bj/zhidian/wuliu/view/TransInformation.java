/*
 * Maps each ASCII lower-case letter to the capital at the same index, so both arrays must keep the
 * same length and order.
 */
package com.bj.zhidian.wuliu.view;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows lower-case letters as capitals, for licence plate input. Only the display changes; the
 * text read from the field keeps what was typed.
 */
public class TransInformation extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
