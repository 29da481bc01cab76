/*
 * Assigns HomeActivity's list and swipe-refresh layout from the view tree and clears both on
 * unbind. The parent bindings are set up first and released last.
 */
package com.bj.zhidian.wuliu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;

public class HomeActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    // The field named pull_to_refresh is looked up as a plain ListView, and the lookup throws if
    // the view has a different type.
    target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", ListView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pull_to_refresh = null;
    target.mSwipeLayout = null;

    super.unbind();
  }
}
