/*
 * Lays adapter views out in one horizontal LinearLayout inside the scroll view, building every
 * item at once with no recycling. setAdapter clears the row, scrolls back to the start and asks
 * the adapter for each view in order.
 */
package com.bj.zhidian.wuliu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of adapter views that scrolls sideways, such as the photos of one stop.
 * <p>
 * setAdapter takes the adapter's items as they are at that moment and does not listen for later
 * changes: the site adapters share one image adapter between all their rows and refill it before
 * each setAdapter, so a row must keep the images it was given.
 */
public class HorizontalListView extends HorizontalScrollView {

    /**
     * The single child a HorizontalScrollView allows; every item view goes into it.
     */
    private LinearLayout container;

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // Removing the old views and resetting the scroll means a reused row never shows the
        // previous items or offset.
        container.removeAllViews();
        scrollTo(0, 0);
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter create a fresh view for each position.
            container.addView(adapter.getView(i, null, container));
        }
    }
}
