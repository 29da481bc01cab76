/*
 * Attaches a TextWatcher that rewrites an amount field in place whenever its text changes.
 */
package com.bj.zhidian.wuliu.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field in money form.
 */
public class MoneyEditUtils {

    /**
     * At most two digits after the decimal point: extra digits are dropped as they are typed or
     * set, and a leading "." becomes "0.". E.g. "12.345" is cut to "12.34".
     */
    public static void afterDotTwo(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String fixed = text;
                // A leading dot gets a zero in front before the digits are counted.
                if (fixed.startsWith(".")) {
                    fixed = "0" + fixed;
                }
                int dot = fixed.indexOf('.');
                // Counts the digits after the first dot. For ".456": "0.456" has its dot at 1, 5 −
                // 1 − 1 = 3 > 2, so it is cut to "0.45".
                if (dot >= 0 && fixed.length() - dot - 1 > 2) {
                    fixed = fixed.substring(0, dot + 3);
                }
                // Only a changed value is written back, so the second afterTextChanged call that
                // the write triggers ends here.
                if (!fixed.equals(text)) {
                    // The whole Editable is replaced, so the fixed text holds no matter where the
                    // user typed.
                    s.replace(0, s.length(), fixed);
                }
            }
        });
    }
}
