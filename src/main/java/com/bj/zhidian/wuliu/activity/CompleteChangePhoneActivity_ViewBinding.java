/*
 * Binds CompleteChangePhoneActivity's two input fields and code button, and sends debounced clicks
 * on the code button and on tc_btn to onMyClick. unbind nulls the fields and removes both
 * listeners.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.torsanix.ui.ClearEditText;

public class CompleteChangePhoneActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private CompleteChangePhoneActivity target;

  private View tvGetYzmView;

  private View tcBtnView;

  public CompleteChangePhoneActivity_ViewBinding(CompleteChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompleteChangePhoneActivity_ViewBinding(CompleteChangePhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tc_et_phone = Utils.findRequiredViewAsType(source, R.id.tc_et_phone, "field 'tc_et_phone'", ClearEditText.class);
    target.tc_et_yzm = Utils.findRequiredViewAsType(source, R.id.tc_et_yzm, "field 'tc_et_yzm'", ClearEditText.class);
    View view;
    // tv_get_yzm is both a field and a click source, so it is found once and then cast, which
    // keeps the view stored and the view bound the same.
    view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tv_get_yzm' and method 'onMyClick'");
    target.tv_get_yzm = Utils.castView(view, R.id.tv_get_yzm, "field 'tv_get_yzm'", TextView.class);
    tvGetYzmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    // tc_btn has no field; only its listener is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.tc_btn, "method 'onMyClick'");
    tcBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });

  }

  @Override
  public void unbind() {
    CompleteChangePhoneActivity target = this.target;
    // unbind works only once; clearing target first makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tc_et_phone = null;
    target.tc_et_yzm = null;
    target.tv_get_yzm = null;

    // Removing listeners keeps stray clicks from reaching the unbound activity.
    tvGetYzmView.setOnClickListener(null);
    tvGetYzmView = null;
    tcBtnView.setOnClickListener(null);
    tcBtnView = null;

    super.unbind();
  }
}
