/*
 * Binds the activity's pull-to-refresh list from a root view, building on the base activity
 * binding, and clears it on unbind.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class MyWBHistoryListActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private MyWBHistoryListActivity target;

  public MyWBHistoryListActivity_ViewBinding(MyWBHistoryListActivity target) {
    // Searches the whole window's decor view for the list.
    this(target, target.getWindow().getDecorView());
  }

  public MyWBHistoryListActivity_ViewBinding(MyWBHistoryListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    MyWBHistoryListActivity target = this.target;
    // Nulling the target below makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pull_to_refresh = null;

    // The base class's bindings are cleared after this class's own.
    super.unbind();
  }
}
