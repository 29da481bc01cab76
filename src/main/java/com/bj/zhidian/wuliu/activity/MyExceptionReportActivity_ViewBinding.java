/*
 * Butter Knife view binding for MyExceptionReportActivity. The constructor finds every required
 * view under source and writes it into the activity's fields, then attaches debouncing click
 * listeners that forward to target.onClick. unbind reverses this: it nulls the fields, detaches
 * the four listeners and finally lets MyBaseActivity_ViewBinding release its own bindings. It may
 * run only once, because a second call throws.
 */
package com.bj.zhidian.wuliu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.torsanix.ui.ClearEditText1;

/**
 * Binds the exception report form into the activity's fields and wires its four click targets
 * (tv_confirm, tv_time, tv_exception_type, tv_location) to target.onClick.
 */
public class MyExceptionReportActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private MyExceptionReportActivity target;

  /**
   * Kept only so that unbind can remove the listener from this exact view; the same holds for the
   * three fields below.
   */
  private View viewTvConfirm;

  private View viewTvTime;

  private View viewTvExceptionType;

  private View viewTvLocation;

  public MyExceptionReportActivity_ViewBinding(MyExceptionReportActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public MyExceptionReportActivity_ViewBinding(final MyExceptionReportActivity target, View source) {
    // The base class binds the fields it declares before this class fills the rest.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // string names the field in that error.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", RelativeLayout.class);
    target.tv_0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv_0'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.tc_lv_fapiao = Utils.findRequiredViewAsType(source, R.id.tc_lv_fapiao, "field 'tc_lv_fapiao'", RecyclerView.class);
    target.et_1 = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et_1'", ClearEditText1.class);
    target.et_7 = Utils.findRequiredViewAsType(source, R.id.et_7, "field 'et_7'", ClearEditText1.class);
    // view is reused for each click target: the raw view is saved for unbind, cast into its field
    // and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    viewTvConfirm = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exception_type, "field 'tv_exception_type' and method 'onClick'");
    target.tv_exception_type = Utils.castView(view, R.id.tv_exception_type, "field 'tv_exception_type'", TextView.class);
    viewTvExceptionType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tv_location' and method 'onClick'");
    target.tv_location = Utils.castView(view, R.id.tv_location, "field 'tv_location'", TextView.class);
    viewTvLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyExceptionReportActivity target = this.target;
    // A second unbind fails at once instead of clearing an already released activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call is caught by the check above.
    this.target = null;

    target.mSwipeLayout = null;
    target.ll_content = null;
    target.tv_0 = null;
    target.tv_1 = null;
    target.tv_result = null;
    target.ll_result = null;
    target.tc_lv_fapiao = null;
    target.et_1 = null;
    target.et_7 = null;
    target.tv_confirm = null;
    target.tv_time = null;
    target.tv_exception_type = null;
    target.tv_location = null;

    // Listeners are removed through the saved views, because the activity's fields are already
    // null at this point.
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewTvExceptionType.setOnClickListener(null);
    viewTvExceptionType = null;
    viewTvLocation.setOnClickListener(null);
    viewTvLocation = null;

    // The base class is released last, after this class's own fields.
    super.unbind();
  }
}
