/*
 * Binds FollowAgentListActivity's annotated fields to views from its layout, and sends clicks on
 * the follow button, back button, agent link and phone icon to onMyClick through debounced
 * listeners. The views that carry listeners are kept in fields so unbind can detach them. unbind
 * clears every bound field and listener, then lets the base binding clear its own.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.lee.pullrefresh.ui.PullToRefreshListView;

public class FollowAgentListActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private FollowAgentListActivity target;

  private View tvGuanzhuBtnView;

  private View myTitleLeftView;

  private View tvGuanzhuView;

  private View ivPhoneView;

  public FollowAgentListActivity_ViewBinding(FollowAgentListActivity target) {
    // With no source view given, views are looked up from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FollowAgentListActivity_ViewBinding(final FollowAgentListActivity target, View source) {
    // The base binding runs first, so its fields are bound before this activity's own.
    super(target, source);

    this.target = target;

    View view;
    target.il_empty = Utils.findRequiredView(source, R.id.il_empty, "field 'il_empty'");
    target.my_status_bar = Utils.findRequiredView(source, R.id.my_status_bar, "field 'my_status_bar'");
    target.tv_title_address = Utils.findRequiredViewAsType(source, R.id.tv_title_address, "field 'tv_title_address'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    // Each required lookup throws if the id is missing, naming the field or method in the message.
    view = Utils.findRequiredView(source, R.id.tv_guanzhu_btn, "field 'tv_guanzhu_btn' and method 'onMyClick'");
    target.tv_guanzhu_btn = Utils.castView(view, R.id.tv_guanzhu_btn, "field 'tv_guanzhu_btn'", TextView.class);
    // Kept so unbind can remove the listener later.
    tvGuanzhuBtnView = view;
    // Debouncing drops a quick second tap, so one tap does not open the follow dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
    // Bound only for its click; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.my_title_left, "method 'onMyClick'");
    myTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guanzhu, "method 'onMyClick'");
    tvGuanzhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'onMyClick'");
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FollowAgentListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.il_empty = null;
    target.my_status_bar = null;
    target.tv_title_address = null;
    target.tv_name = null;
    target.tv_area = null;
    target.tv_guanzhu_btn = null;
    target.pull_to_refresh = null;

    // Listeners are removed so the views no longer refer to the activity after unbinding.
    tvGuanzhuBtnView.setOnClickListener(null);
    tvGuanzhuBtnView = null;
    myTitleLeftView.setOnClickListener(null);
    myTitleLeftView = null;
    tvGuanzhuView.setOnClickListener(null);
    tvGuanzhuView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;

    // Base fields are cleared last, after this class's own.
    super.unbind();
  }
}
