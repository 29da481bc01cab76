/*
 * Connects the maintenance form's views to the fields of MyWBShenQingActivity with Butter Knife.
 * The constructor looks up each required view under source and casts it into place. unbind nulls
 * those fields, removes the three click listeners and then unbinds the base class. It may run only
 * once.
 */
package com.bj.zhidian.wuliu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.torsanix.ui.ClearEditText1;

/**
 * Binds the maintenance form; tv_confirm, tv_time and tv_wxcs also route their clicks to onClick.
 */
public class MyWBShenQingActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MyWBShenQingActivity target;
  /**
   * The three clickable views are kept apart from the activity's fields so that unbind can still
   * reach them to remove their listeners.
   */
  private View tvConfirmView;
  private View tvTimeView;
  private View tvWxcsView;

  public MyWBShenQingActivity_ViewBinding(MyWBShenQingActivity target) {
    // The window's decor view is searched, so ids anywhere in the activity layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public MyWBShenQingActivity_ViewBinding(final MyWBShenQingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tc_lv_fapiao = Utils.findRequiredViewAsType(source, R.id.tc_lv_fapiao, "field 'tc_lv_fapiao'", RecyclerView.class);
    // This field is looked up under swipe_container; a layout without that id makes the
    // constructor throw.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.tv_0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv_0'", TextView.class);
    target.et_2 = Utils.findRequiredViewAsType(source, R.id.et_2, "field 'et_2'", ClearEditText1.class);
    target.et_3 = Utils.findRequiredViewAsType(source, R.id.et_3, "field 'et_3'", ClearEditText1.class);
    target.et_4 = Utils.findRequiredViewAsType(source, R.id.et_4, "field 'et_4'", ClearEditText1.class);
    target.et_7 = Utils.findRequiredViewAsType(source, R.id.et_7, "field 'et_7'", ClearEditText1.class);
    // For each clickable view the raw view is saved for unbind, cast into its typed field and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onClick'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    // Debouncing drops a tap that follows another too closely, so a double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wxcs, "field 'tv_wxcs' and method 'onClick'");
    target.tv_wxcs = Utils.castView(view, R.id.tv_wxcs, "field 'tv_wxcs'", TextView.class);
    tvWxcsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup stands alone, so binding this field after the click targets does not matter.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyWBShenQingActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tc_lv_fapiao = null;
    target.mSwipeLayout = null;
    target.tv_0 = null;
    target.et_2 = null;
    target.et_3 = null;
    target.et_4 = null;
    target.et_7 = null;
    target.tv_time = null;
    target.tv_wxcs = null;
    target.tv_confirm = null;
    target.ll_content = null;

    // Listeners are detached through the saved views, because the activity's fields were nulled
    // above.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvWxcsView.setOnClickListener(null);
    tvWxcsView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;

    // The base bindings are released last.
    super.unbind();
  }
}
