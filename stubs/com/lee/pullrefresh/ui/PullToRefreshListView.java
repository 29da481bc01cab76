// Stand-in for the com.lee.pullrefresh library (not served): pull-to-refresh around a ListView,
// with scroll-load at the end of the list.
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadMoreAtEnd(getRefreshableView());
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        return new ListView(context);
    }
}
