/*
 * Assigns HistoryReportActivity's pull-to-refresh list from the view tree and sets it back to null
 * on unbind. The parent bindings are set up first and released last.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class HistoryReportActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private HistoryReportActivity target;

  public HistoryReportActivity_ViewBinding(HistoryReportActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public HistoryReportActivity_ViewBinding(HistoryReportActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not a PullToRefreshListView.
    target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    HistoryReportActivity target = this.target;
    // Throws on a repeated unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pull_to_refresh = null;

    super.unbind();
  }
}
