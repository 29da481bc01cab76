/*
 * Connects PermissionSetActivity to its layout with ButterKnife. The constructor looks up the
 * three status TextViews and the three clickable rows in a source view, keeps the rows, and routes
 * their clicks to onMyClick; unbind reverses this. The base class binds and clears
 * MyBaseActivity's own views through super.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;

public class PermissionSetActivity_ViewBinding extends MyBaseActivity_ViewBinding {
    private PermissionSetActivity target;

    private View view2131231252;
    private View view2131231253;
    private View view2131231254;

    public PermissionSetActivity_ViewBinding(PermissionSetActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PermissionSetActivity_ViewBinding(final PermissionSetActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
        // names the field in that error.
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
        target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_v_1, "method 'onMyClick'");
        view2131231252 = view;
        // The debouncing listener ignores a click that arrives right after another, then passes
        // the view to onMyClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_v_2, "method 'onMyClick'");
        view2131231253 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_v_3, "method 'onMyClick'");
        view2131231254 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PermissionSetActivity target = this.target;
        // A second unbind call throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_1 = null;
        target.tv_2 = null;
        target.tv_3 = null;

        // Clearing the listeners stops the rows from holding references into the activity.
        view2131231252.setOnClickListener(null);
        view2131231252 = null;
        view2131231253.setOnClickListener(null);
        view2131231253 = null;
        view2131231254.setOnClickListener(null);
        view2131231254 = null;

        super.unbind();
    }
}
