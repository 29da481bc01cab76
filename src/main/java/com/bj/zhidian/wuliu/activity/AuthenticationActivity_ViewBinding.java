/*
 * Binds AuthenticationActivity's view fields to views looked up by id and clears them again. The
 * one-argument constructor searches the window's decor view. Each lookup throws with the field's
 * name if its id is missing or has the wrong type. unbind nulls every field it set, then lets the
 * parent binding clear its own; a second unbind throws.
 */
package com.bj.zhidian.wuliu.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.torsanix.ui.NoScrollViewPager;

public class AuthenticationActivity_ViewBinding extends MyBaseActivity_ViewBinding {

  private AuthenticationActivity target;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Searching the decor view means the activity's content view must already be set when this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    // The parent binding runs first with the same source view.
    super(target, source);

    // Kept for unbind; null later marks the bindings as cleared.
    this.target = target;

    target.fl_1 = Utils.findRequiredViewAsType(source, R.id.fl_1, "field 'fl_1'", FrameLayout.class);
    target.ll_top_content = Utils.findRequiredViewAsType(source, R.id.ll_top_content, "field 'll_top_content'", LinearLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.zb_vp = Utils.findRequiredViewAsType(source, R.id.zb_vp, "field 'zb_vp'", NoScrollViewPager.class);

    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_geren = Utils.findRequiredViewAsType(source, R.id.tv_geren, "field 'tv_geren'", TextView.class);
    target.tv_cheliang = Utils.findRequiredViewAsType(source, R.id.tv_cheliang, "field 'tv_cheliang'", TextView.class);
    target.tv_zhengjian = Utils.findRequiredViewAsType(source, R.id.tv_zhengjian, "field 'tv_zhengjian'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A null target means unbind already ran, so a repeat call is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to these views.
    target.fl_1 = null;
    target.ll_top_content = null;
    target.ll_top = null;
    target.ll_content = null;
    target.zb_vp = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_3 = null;
    target.tv_geren = null;
    target.tv_cheliang = null;
    target.tv_zhengjian = null;

    // The parent binding is cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
