/*
 * Adds nothing: its constructor passes straight through, so every behaviour, the emoji filter
 * included, comes from ClearEditText.
 */
package com.torsanix.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ClearEditText under the second name that some layouts and screens use (forms with free text
 * and money fields); it behaves the same.
 */
public class ClearEditText1 extends ClearEditText {

    public ClearEditText1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
