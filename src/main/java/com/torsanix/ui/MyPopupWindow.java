/*
 * Passes all four arguments straight to PopupWindow; focusable true lets the popup take focus and
 * key input.
 */
package com.torsanix.ui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow used by the filter pop-ups (PopBuilder and its builders).
 */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
