/*
 * Butter Knife binding that fills FenDuanActivity's four view fields from the layout, then nulls
 * them on unbind before delegating to the base binding.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class FenDuanActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private FenDuanActivity target;

  public FenDuanActivity_ViewBinding(FenDuanActivity target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public FenDuanActivity_ViewBinding(FenDuanActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // string names the field in that error.
    target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
    target.tv_final_price = Utils.findRequiredViewAsType(source, R.id.tv_final_price, "field 'tv_final_price'", TextView.class);
    target.tv_payment_count = Utils.findRequiredViewAsType(source, R.id.tv_payment_count, "field 'tv_payment_count'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FenDuanActivity target = this.target;
    // Clearing target first makes the binding single-use: a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pull_to_refresh = null;
    target.tv_final_price = null;
    target.tv_payment_count = null;
    target.ll_content = null;

    super.unbind();
  }
}
