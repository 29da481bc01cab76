/*
 * Base for text-only WheelView adapters: subclasses give the item count and each item's text, and
 * may change the default size and colour through the protected setters.
 */
package com.torsanix.ui.wheel;

import android.content.Context;

/**
 * Items of a WheelView as text: subclasses give the count and the text of each item, and may set
 * the text size (sp) and colour in their constructor.
 */
public abstract class AbstractWheelTextAdapter {

    /**
     * WheelView converts this from sp on every draw, so a change shows at the next redraw.
     */
    private int textSize = 18;
    private int textColor = 0xff333333;

    protected AbstractWheelTextAdapter(Context context) {
        // 文字大小按 sp 由 WheelView 换算，这里不需要 context
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public int getTextSize() {
        return textSize;
    }

    protected void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    protected void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
