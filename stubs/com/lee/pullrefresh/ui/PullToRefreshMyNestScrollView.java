// Stand-in for the com.lee.pullrefresh library (not served): pull-to-refresh around a
// NestedScrollView (the caller adds the one content view to getRefreshableView()).
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class PullToRefreshMyNestScrollView extends PullToRefreshBase<NestedScrollView> {

    public PullToRefreshMyNestScrollView(Context context) {
        this(context, null);
    }

    public PullToRefreshMyNestScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected NestedScrollView createRefreshableView(Context context) {
        return new NestedScrollView(context);
    }
}
