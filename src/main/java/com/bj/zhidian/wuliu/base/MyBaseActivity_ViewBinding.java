/*
 * Copies views found under a root view into MyBaseActivity's fields, and routes clicks on the left
 * title and the reload button to its onBaseClick. unbind reverses this. It nulls every field,
 * detaches both click listeners and drops the activity, so the binding can be released only once.
 */
package com.bj.zhidian.wuliu.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;

public class MyBaseActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and unbind uses that null to detect a second call.
   */
  private MyBaseActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view later.
   */
  private View view2131231729;

  private View view2131230792;

  public MyBaseActivity_ViewBinding(MyBaseActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MyBaseActivity_ViewBinding(final MyBaseActivity target, View source) {
    this.target = target;

    // A required lookup fails with an error that quotes the description string when the id is
    // missing under the root or the view has another type.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.status_bar_base = Utils.findRequiredView(source, R.id.status_bar_base, "field 'status_bar_base'");
    View view;
    // One lookup serves both the field and the click handler, and the view is saved for unbind.
    view = Utils.findRequiredView(source, R.id.title_left, "field 'title_left' and method 'onBaseClick'");
    target.title_left = Utils.castView(view, R.id.title_left, "field 'title_left'", TextView.class);
    view2131231729 = view;
    // The debouncing listener drops clicks that arrive right after one it has already handled, so
    // onBaseClick is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBaseClick(clicked);
      }
    });
    target.title_middle = Utils.findRequiredViewAsType(source, R.id.title_middle, "field 'title_middle'", TextView.class);
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
    target.tv_fail_des = Utils.findRequiredViewAsType(source, R.id.tv_fail_des, "field 'tv_fail_des'", TextView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
    target.rl_fail_loading = Utils.findRequiredViewAsType(source, R.id.rl_fail_loading, "field 'rl_fail_loading'", RelativeLayout.class);
    target.ll_fail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'll_fail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_reload, "field 'bt_reload' and method 'onBaseClick'");
    target.bt_reload = Utils.castView(view, R.id.bt_reload, "field 'bt_reload'", TextView.class);
    view2131230792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBaseClick(clicked);
      }
    });
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyBaseActivity target = this.target;
    // Clearing the target first makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.iv_left = null;
    target.status_bar_base = null;
    target.title_left = null;
    target.title_middle = null;
    target.title_right = null;
    target.tv_fail_des = null;
    target.rl_title = null;
    target.rl_fail_loading = null;
    target.ll_fail = null;
    target.bt_reload = null;
    target.fl_content = null;
    target.fl_container = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous click handlers.
    view2131231729.setOnClickListener(null);
    view2131231729 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
  }
}
