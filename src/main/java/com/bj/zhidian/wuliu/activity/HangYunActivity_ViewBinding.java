/*
 * Connects HangYunActivity to its views and click handling, then undoes it. The constructor looks
 * up five views and stores them in the activity's fields. It then attaches click listeners to four
 * more views, all routed to the activity's onClick, and keeps those four views in this object's
 * own fields. unbind clears the activity's fields, detaches the listeners and then calls the
 * parent unbind. The parent binding runs first in the constructor and last in unbind.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;

public class HangYunActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private HangYunActivity target;

  private View view2131231288;

  private View view2131231416;

  private View view2131231415;

  private View view2131231290;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public HangYunActivity_ViewBinding(HangYunActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public HangYunActivity_ViewBinding(final HangYunActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the tree; the quoted string only names the
    // field in that error.
    target.my_status_bar = Utils.findRequiredView(source, R.id.my_status_bar, "field 'my_status_bar'");
    target.tvYuyue = Utils.findRequiredViewAsType(source, R.id.tv_hangyun_yuyue, "field 'tvYuyue'", TextView.class);
    target.tvYundan = Utils.findRequiredViewAsType(source, R.id.tv_hangyun_yundan, "field 'tvYundan'", TextView.class);
    target.lineYuyue = Utils.findRequiredView(source, R.id.line_hangyun_yuyue, "field 'lineYuyue'");
    target.lineYundan = Utils.findRequiredView(source, R.id.line_hangyun_yundan, "field 'lineYundan'");
    view = Utils.findRequiredView(source, R.id.my_title_left, "method 'onClick'");
    // Keeps this view so unbind can later remove the listener set on the next line.
    view2131231288 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same target.onClick with the clicked view, so onClick must
        // tell them apart itself.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hangyun_yuyue, "method 'onClick'");
    view2131231416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hangyun_yundan, "method 'onClick'");
    view2131231415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_title_right, "method 'onClick'");
    view2131231290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HangYunActivity target = this.target;
    // A second unbind fails here because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_status_bar = null;
    target.tvYuyue = null;
    target.tvYundan = null;
    target.lineYuyue = null;
    target.lineYundan = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    view2131231288.setOnClickListener(null);
    view2131231288 = null;
    view2131231416.setOnClickListener(null);
    view2131231416 = null;
    view2131231415.setOnClickListener(null);
    view2131231415 = null;
    view2131231290.setOnClickListener(null);
    view2131231290 = null;

    // The parent bindings are released after this class's own bindings.
    super.unbind();
  }
}
