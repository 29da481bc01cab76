/*
 * Finds the pull_to_refresh list view in a view tree, stores it on a DriverManagerActivity, and
 * clears it again on unbind.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class DriverManagerActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private DriverManagerActivity target;

  public DriverManagerActivity_ViewBinding(DriverManagerActivity target) {
    // Searches the window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public DriverManagerActivity_ViewBinding(DriverManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if no view of that type has this id, and names the field in the message.
    target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    DriverManagerActivity target = this.target;
    // A second unbind fails, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pull_to_refresh = null;

    super.unbind();
  }
}
