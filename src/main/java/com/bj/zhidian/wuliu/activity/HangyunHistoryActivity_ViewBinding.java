/*
 * Looks up the three views that HangyunHistoryActivity uses and assigns them to its fields; unbind
 * sets them back to null and then releases the parent bindings.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class HangyunHistoryActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private HangyunHistoryActivity target;

  public HangyunHistoryActivity_ViewBinding(HangyunHistoryActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public HangyunHistoryActivity_ViewBinding(HangyunHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected class.
    target.il_empty = Utils.findRequiredViewAsType(source, R.id.il_empty, "field 'il_empty'", LinearLayout.class);
    target.tvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.tv_hangyun_history_empty_message, "field 'tvEmptyMsg'", TextView.class);
    target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    HangyunHistoryActivity target = this.target;
    // Fails fast on a second unbind, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.il_empty = null;
    target.tvEmptyMsg = null;
    target.pull_to_refresh = null;

    super.unbind();
  }
}
