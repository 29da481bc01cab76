/*
 * Connects DriverArrangeActivity to its layout: each annotated field is looked up as a required
 * view in source and cast to its type, and six views get debouncing click listeners that call
 * onMyClick. The constructor fills the base class's bindings first, then this class's. unbind()
 * reverses everything, so it may run once only.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.ui.ClearEditText;

public class DriverArrangeActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  /**
   * Set to null by unbind(), which is how a second unbind is detected.
   */
  private DriverArrangeActivity target;

  /**
   * The view fields below keep the clickable views so unbind() can remove their listeners.
   */
  private View view2131230822;

  private View view2131231833;

  private View view2131231143;

  private View view2131231832;

  private View view2131231288;

  private View view2131231290;

  public DriverArrangeActivity_ViewBinding(DriverArrangeActivity target) {
    // Uses the window's decor view as the root to search, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DriverArrangeActivity_ViewBinding(final DriverArrangeActivity target, View source) {
    // The base binding fills the parent activity's fields before this class's own.
    super(target, source);

    this.target = target;

    View view;
    target.il_empty = Utils.findRequiredView(source, R.id.il_empty, "field 'il_empty'");
    target.tvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.tv_empty_message, "field 'tvEmptyMsg'", TextView.class);
    target.my_status_bar = Utils.findRequiredView(source, R.id.my_status_bar, "field 'my_status_bar'");
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_driver_arrange_num, "field 'tvNum'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_driver_arrange_weight, "field 'tvWeight'", TextView.class);
    target.cetSearch = Utils.findRequiredViewAsType(source, R.id.cet_driver_arrange_search, "field 'cetSearch'", ClearEditText.class);
    // One view serves both as the cboxAllCheck field and as a click source. The quoted text is
    // used in the error raised if the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.cbox_driver_arrange, "field 'cboxAllCheck' and method 'onMyClick'");
    target.cboxAllCheck = Utils.castView(view, R.id.cbox_driver_arrange, "field 'cboxAllCheck'", CheckBox.class);
    view2131230822 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards to onMyClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
    target.llPaidan = Utils.findRequiredViewAsType(source, R.id.ll_driver_arrange_paidan, "field 'llPaidan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.my_title_left, "method 'onMyClick'");
    view2131231288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_title_right, "method 'onMyClick'");
    view2131231290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_driver_arrange_search, "method 'onMyClick'");
    view2131231833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cbox_all, "method 'onMyClick'");
    view2131231143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_driver_arrange_paidan, "method 'onMyClick'");
    view2131231832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverArrangeActivity target = this.target;
    // Calling unbind() twice fails fast instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.il_empty = null;
    target.tvEmptyMsg = null;
    target.my_status_bar = null;
    target.tvNum = null;
    target.tvWeight = null;
    target.cetSearch = null;
    target.cboxAllCheck = null;
    target.pull_to_refresh = null;
    target.llPaidan = null;

    // Removing the listeners stops the views from keeping the activity referenced through the
    // anonymous classes.
    view2131230822.setOnClickListener(null);
    view2131230822 = null;
    view2131231288.setOnClickListener(null);
    view2131231288 = null;
    view2131231290.setOnClickListener(null);
    view2131231290 = null;
    view2131231833.setOnClickListener(null);
    view2131231833 = null;
    view2131231143.setOnClickListener(null);
    view2131231143 = null;
    view2131231832.setOnClickListener(null);
    view2131231832 = null;

    // The base bindings are cleared last, reversing the order used in the constructor.
    super.unbind();
  }
}
