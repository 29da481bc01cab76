/*
 * Binds CheZhuDetailActivity's list, header container and four header text views to views in the
 * given root. unbind clears them again and throws if called twice, and there are no click
 * listeners to detach.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class CheZhuDetailActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private CheZhuDetailActivity target;

  public CheZhuDetailActivity_ViewBinding(CheZhuDetailActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public CheZhuDetailActivity_ViewBinding(CheZhuDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
    target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
    target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    target.tv_car_time = Utils.findRequiredViewAsType(source, R.id.tv_car_time, "field 'tv_car_time'", TextView.class);
    target.tv_car_owner = Utils.findRequiredViewAsType(source, R.id.tv_car_owner, "field 'tv_car_owner'", TextView.class);
    // il_top is bound as a plain View because the activity only toggles its visibility and
    // searches inside it.
    target.il_top = Utils.findRequiredView(source, R.id.il_top, "field 'il_top'");
  }

  @Override
  public void unbind() {
    CheZhuDetailActivity target = this.target;
    // A second unbind fails instead of nulling fields of an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pull_to_refresh = null;
    target.tv_car_number = null;
    target.tv_car_type = null;
    target.tv_car_time = null;
    target.tv_car_owner = null;
    target.il_top = null;

    super.unbind();
  }
}
