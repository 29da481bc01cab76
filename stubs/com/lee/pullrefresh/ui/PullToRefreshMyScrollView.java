// Stand-in for the com.lee.pullrefresh library (not served): the ScrollView variant used by the
// wallet page; it behaves as PullToRefreshScrollView.
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshMyScrollView extends PullToRefreshScrollView {

    public PullToRefreshMyScrollView(Context context) {
        super(context);
    }

    public PullToRefreshMyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
