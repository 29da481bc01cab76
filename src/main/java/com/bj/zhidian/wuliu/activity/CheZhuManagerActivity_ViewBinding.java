/*
 * Binds the layout's pull_to_refresh view into CheZhuManagerActivity's field on top of the base
 * activity binding, and nulls it again on unbind. The one-argument constructor searches the
 * window's decor view.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class CheZhuManagerActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private CheZhuManagerActivity target;

  public CheZhuManagerActivity_ViewBinding(CheZhuManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CheZhuManagerActivity_ViewBinding(CheZhuManagerActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    CheZhuManagerActivity target = this.target;
    // unbind may run only once: target is cleared first, so a second call throws instead of
    // touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pull_to_refresh = null;

    super.unbind();
  }
}
