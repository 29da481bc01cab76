/*
 * Changes only the height measurement of ListView, so the list reports the full height of all its
 * rows.
 */
package com.bj.zhidian.wuliu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView for the pickup/delivery stops of a detail screen: it is as tall as all its rows and does
 * not scroll, so the screen's own scroll view scrolls it with the rest of the page.
 */
public class SiteListView extends ListView {

    public SiteListView(Context context) {
        super(context);
    }

    public SiteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SiteListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size a MeasureSpec can carry, as AT_MOST, makes ListView measure every row.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged. Example: three rows of 200 px measure 600 px
        // plus dividers and padding, not the space the parent offers.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
