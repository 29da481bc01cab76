/*
 * Assigns three views of IdCardActivity to its fields and wires tc_btn to onMyClick through a
 * debouncing listener, after the base class binding has run; unbind clears the same fields and
 * listener before undoing the base binding.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.torsanix.ui.ClearEditText;

/**
 * Binds the form, name and ID-number views of IdCardActivity and routes the button to onMyClick.
 */
public class IdCardActivity_ViewBinding extends MyBaseActivity_ViewBinding {
    private IdCardActivity target;

    private View tcBtnView;

    public IdCardActivity_ViewBinding(IdCardActivity target) {
        // Looks the views up in the window's decor view, so the activity's layout must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public IdCardActivity_ViewBinding(final IdCardActivity target, View source) {
        super(target, source);
        this.target = target;

        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tc_et_idcard = Utils.findRequiredViewAsType(source, R.id.tc_et_idcard, "field 'tc_et_idcard'", ClearEditText.class);
        View view = Utils.findRequiredView(source, R.id.tc_btn, "method 'onMyClick'");
        tcBtnView = view;
        // DebouncingOnClickListener drops clicks that follow right after a handled one, so a
        // double tap reaches onMyClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IdCardActivity target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_content = null;
        target.tv_name = null;
        target.tc_et_idcard = null;

        // The listener is removed so the button no longer holds a reference to the activity.
        tcBtnView.setOnClickListener(null);
        tcBtnView = null;

        super.unbind();
    }
}
