/*
 * Binds WaybillActivity's views and click handlers to its layout. The constructor finds six
 * required views and stores them in the activity's fields. It also attaches debouncing click
 * listeners to the title left, title right and search views, and all three call onMyClick. unbind
 * clears those fields and listeners, then lets the base binding clean up; calling it twice throws.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.ui.ClearEditText;

public class WaybillActivity_ViewBinding extends MyBaseActivity_ViewBinding {
    private WaybillActivity target;

    /**
     * These hold the clicked views so that unbind can remove their listeners.
     */
    private View view2131231288;
    private View view2131231290;
    private View view2131232044;

    public WaybillActivity_ViewBinding(WaybillActivity target) {
        // Uses the window's decor view as the root, so every lookup searches the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public WaybillActivity_ViewBinding(final WaybillActivity target, View source) {
        // The base binding runs first and binds the views owned by MyBaseActivity.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, naming the field in the message.
        target.my_status_bar = Utils.findRequiredView(source, R.id.my_status_bar, "field 'my_status_bar'");
        target.il_empty = Utils.findRequiredViewAsType(source, R.id.il_empty, "field 'il_empty'", LinearLayout.class);
        target.tvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.tv_waybill_empty_message, "field 'tvEmptyMsg'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_waybill_bitchNum, "field 'tvNum'", TextView.class);
        target.cetSearch = Utils.findRequiredViewAsType(source, R.id.cet_waybill_search, "field 'cetSearch'", ClearEditText.class);
        target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
        view = Utils.findRequiredView(source, R.id.my_title_left, "method 'onMyClick'");
        view2131231288 = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a double tap
        // runs onMyClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMyClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_title_right, "method 'onMyClick'");
        view2131231290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMyClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_waybill_search, "method 'onMyClick'");
        view2131232044 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMyClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        WaybillActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail at the check above.
        this.target = null;

        target.my_status_bar = null;
        target.il_empty = null;
        target.tvEmptyMsg = null;
        target.tvNum = null;
        target.cetSearch = null;
        target.pull_to_refresh = null;

        view2131231288.setOnClickListener(null);
        view2131231288 = null;
        view2131231290.setOnClickListener(null);
        view2131231290 = null;
        view2131232044.setOnClickListener(null);
        view2131232044 = null;

        // The base binding is released last, after this class's own references.
        super.unbind();
    }
}
