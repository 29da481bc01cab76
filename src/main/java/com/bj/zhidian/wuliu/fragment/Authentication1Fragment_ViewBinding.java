/*
 * Connects Authentication1Fragment to its inflated layout: it finds each required view, assigns it
 * to the fragment's fields and attaches click listeners that forward to the fragment's onClick.
 * unbind undoes this in reverse, nulling the fragment's view fields and detaching the listeners.
 * It may run only once per binding. The constructor must run after the layout is inflated, and
 * unbind before the views are dropped.
 */
package com.bj.zhidian.wuliu.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;

/**
 * Holds the fragment and each clickable view so unbind can later detach exactly the listeners it
 * attached.
 */
public class Authentication1Fragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private Authentication1Fragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment reaches the same view through its
   * own field.
   */
  private View zbSelect0ClickView;

  private View zbSelect1ClickView;

  private View zbSelect2ClickView;

  private View zbSelect3ClickView;

  private View zbSelect4ClickView;

  private View zbSelect5ClickView;

  private View zbSelect6ClickView;

  private View zbSelect7ClickView;

  private View tvNextClickView;

  /**
   * Each lookup throws with its description string if the layout lacks the id, so a missing view
   * fails here rather than later as a null field.
   */
  public Authentication1Fragment_ViewBinding(final Authentication1Fragment target, View source) {
    this.target = target;

    View view;
    // The same view serves both as the zb_select_0 field and as a click source, so it is stored
    // twice: on the fragment and locally.
    view = Utils.findRequiredView(source, R.id.zb_select_0, "field 'zb_select_0' and method 'onClick'");
    target.zb_select_0 = Utils.castView(view, R.id.zb_select_0, "field 'zb_select_0'", TextView.class);
    zbSelect0ClickView = view;
    // DebouncingOnClickListener ignores a click arriving right after another, so a rapid double
    // tap does not start the same activity or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zb_select_1, "field 'zb_select_1' and method 'onClick'");
    target.zb_select_1 = Utils.castView(view, R.id.zb_select_1, "field 'zb_select_1'", TextView.class);
    zbSelect1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zb_select_2, "field 'zb_select_2' and method 'onClick'");
    target.zb_select_2 = Utils.castView(view, R.id.zb_select_2, "field 'zb_select_2'", TextView.class);
    zbSelect2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zb_select_3, "field 'zb_select_3' and method 'onClick'");
    target.zb_select_3 = Utils.castView(view, R.id.zb_select_3, "field 'zb_select_3'", TextView.class);
    zbSelect3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zb_select_4, "field 'zb_select_4' and method 'onClick'");
    target.zb_select_4 = Utils.castView(view, R.id.zb_select_4, "field 'zb_select_4'", TextView.class);
    zbSelect4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zb_select_5, "field 'zb_select_5' and method 'onClick'");
    target.zb_select_5 = Utils.castView(view, R.id.zb_select_5, "field 'zb_select_5'", TextView.class);
    zbSelect5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zb_select_6, "field 'zb_select_6' and method 'onClick'");
    target.zb_select_6 = Utils.castView(view, R.id.zb_select_6, "field 'zb_select_6'", TextView.class);
    zbSelect6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zb_select_7, "field 'zb_select_7' and method 'onClick'");
    target.zb_select_7 = Utils.castView(view, R.id.zb_select_7, "field 'zb_select_7'", TextView.class);
    zbSelect7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Error labels and layout rows are only assigned, with no listener, so they need no local
    // reference for unbind.
    target.zb_tv_select_err_0 = Utils.findRequiredViewAsType(source, R.id.zb_tv_select_err_0, "field 'zb_tv_select_err_0'", TextView.class);
    target.zb_tv_select_err_1 = Utils.findRequiredViewAsType(source, R.id.zb_tv_select_err_1, "field 'zb_tv_select_err_1'", TextView.class);
    target.zb_tv_select_err_2 = Utils.findRequiredViewAsType(source, R.id.zb_tv_select_err_2, "field 'zb_tv_select_err_2'", TextView.class);
    target.zb_tv_select_err_3 = Utils.findRequiredViewAsType(source, R.id.zb_tv_select_err_3, "field 'zb_tv_select_err_3'", TextView.class);
    target.zb_tv_select_err_4 = Utils.findRequiredViewAsType(source, R.id.zb_tv_select_err_4, "field 'zb_tv_select_err_4'", TextView.class);
    target.zb_tv_select_err_5 = Utils.findRequiredViewAsType(source, R.id.zb_tv_select_err_5, "field 'zb_tv_select_err_5'", TextView.class);
    target.zb_tv_select_err_6 = Utils.findRequiredViewAsType(source, R.id.zb_tv_select_err_6, "field 'zb_tv_select_err_6'", TextView.class);
    target.zb_tv_select_err_7 = Utils.findRequiredViewAsType(source, R.id.zb_tv_select_err_7, "field 'zb_tv_select_err_7'", TextView.class);
    target.ll_yy_info = Utils.findRequiredViewAsType(source, R.id.ll_yy_info, "field 'll_yy_info'", LinearLayout.class);
    target.ll_bangua = Utils.findRequiredViewAsType(source, R.id.ll_bangua, "field 'll_bangua'", LinearLayout.class);
    target.ll_mingcheng = Utils.findRequiredViewAsType(source, R.id.ll_mingcheng, "field 'll_mingcheng'", LinearLayout.class);
    // tv_next has no field on the fragment; it is looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The target is cleared first, so a second call finds null and throws instead of running twice.
   */
  @Override
  public void unbind() {
    Authentication1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views after they are destroyed.
    // Calls such as updateInfo after this point would meet null fields.
    target.zb_select_0 = null;
    target.zb_select_1 = null;
    target.zb_select_2 = null;
    target.zb_select_3 = null;
    target.zb_select_4 = null;
    target.zb_select_5 = null;
    target.zb_select_6 = null;
    target.zb_select_7 = null;
    target.zb_tv_select_err_0 = null;
    target.zb_tv_select_err_1 = null;
    target.zb_tv_select_err_2 = null;
    target.zb_tv_select_err_3 = null;
    target.zb_tv_select_err_4 = null;
    target.zb_tv_select_err_5 = null;
    target.zb_tv_select_err_6 = null;
    target.zb_tv_select_err_7 = null;
    target.ll_yy_info = null;
    target.ll_bangua = null;
    target.ll_mingcheng = null;

    // Removing each listener breaks the link from the view back to the fragment, and the local
    // reference is then dropped too.
    zbSelect0ClickView.setOnClickListener(null);
    zbSelect0ClickView = null;
    zbSelect1ClickView.setOnClickListener(null);
    zbSelect1ClickView = null;
    zbSelect2ClickView.setOnClickListener(null);
    zbSelect2ClickView = null;
    zbSelect3ClickView.setOnClickListener(null);
    zbSelect3ClickView = null;
    zbSelect4ClickView.setOnClickListener(null);
    zbSelect4ClickView = null;
    zbSelect5ClickView.setOnClickListener(null);
    zbSelect5ClickView = null;
    zbSelect6ClickView.setOnClickListener(null);
    zbSelect6ClickView = null;
    zbSelect7ClickView.setOnClickListener(null);
    zbSelect7ClickView = null;
    tvNextClickView.setOnClickListener(null);
    tvNextClickView = null;
  }
}
