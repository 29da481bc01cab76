/*
 * Binds the pull_to_refresh view of YunDanListActivity on construction, after the superclass
 * binding, and clears it on unbind before the superclass clears its own bindings.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class YunDanListActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private YunDanListActivity target;

  public YunDanListActivity_ViewBinding(YunDanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YunDanListActivity_ViewBinding(YunDanListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    YunDanListActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pull_to_refresh = null;

    super.unbind();
  }
}
