/*
 * Keeps the checked state under the caller's control by making toggle() do nothing.
 */
package com.torsanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * CheckBox that does not change its own state when clicked: the click listener asks for the
 * change (for example to the server) and the state is set afterwards with setChecked.
 */
public class MyCheckBox extends CheckBox {

    public MyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * CompoundButton.performClick calls toggle() before notifying the click listener, so the
     * listener still fires while the state stays put.
     */
    @Override
    public void toggle() {
        // 点击不切换，由调用方 setChecked
    }
}
