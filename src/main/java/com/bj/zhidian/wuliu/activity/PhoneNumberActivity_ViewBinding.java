/*
 * Connects PhoneNumberActivity to its layout with ButterKnife. The phone label and the code input
 * become fields, while the send label and the submit button forward their clicks to onMyClick.
 * unbind clears both, then lets the base class clear its own bindings.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.torsanix.ui.ClearEditText;

public class PhoneNumberActivity_ViewBinding extends MyBaseActivity_ViewBinding {
    private PhoneNumberActivity target;

    private View view2131231863;
    private View view2131231645;

    public PhoneNumberActivity_ViewBinding(PhoneNumberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhoneNumberActivity_ViewBinding(final PhoneNumberActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tc_et_yzm = Utils.findRequiredViewAsType(source, R.id.tc_et_yzm, "field 'tc_et_yzm'", ClearEditText.class);
        // tv_get_yzm is both a field and a click target, so the view is found once, cast into the
        // field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tv_get_yzm' and method 'onMyClick'");
        target.tv_get_yzm = Utils.castView(view, R.id.tv_get_yzm, "field 'tv_get_yzm'", TextView.class);
        view2131231863 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyClick(p0);
            }
        });
        // tc_btn is only a click target; no field of the activity holds it.
        view = Utils.findRequiredView(source, R.id.tc_btn, "method 'onMyClick'");
        view2131231645 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMyClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PhoneNumberActivity target = this.target;
        // Unbinding twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_phone = null;
        target.tc_et_yzm = null;
        target.tv_get_yzm = null;

        // Removing the listeners stops later clicks from calling onMyClick on an activity whose
        // fields are cleared.
        view2131231863.setOnClickListener(null);
        view2131231863 = null;
        view2131231645.setOnClickListener(null);
        view2131231645 = null;

        super.unbind();
    }
}
