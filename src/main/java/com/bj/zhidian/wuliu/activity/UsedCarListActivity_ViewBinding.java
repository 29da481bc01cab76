/*
 * Links UsedCarListActivity's single pull-to-refresh list field to the view with that id and sets
 * it to null on unbind. The base binding is set up first in the constructor and released last in
 * unbind. The one-argument constructor looks the view up in the window's decor view.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class UsedCarListActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private UsedCarListActivity target;

  public UsedCarListActivity_ViewBinding(UsedCarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UsedCarListActivity_ViewBinding(UsedCarListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    UsedCarListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pull_to_refresh = null;

    super.unbind();
  }
}
