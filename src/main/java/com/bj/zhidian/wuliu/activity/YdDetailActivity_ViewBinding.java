/*
 * Binds the views of the YdDetailActivity layout to that activity's fields and wires five
 * clickable views to its single onClick method, then undoes all of it in unbind. The constructor
 * runs the superclass binding first and this class's lookups after it. unbind clears the fields
 * and listeners before it calls the superclass, so teardown runs in the reverse order. Each lookup
 * goes through ButterKnife's Utils, which throws IllegalStateException when an id is missing or
 * the view has the wrong class. The activity therefore cannot start with a layout that lacks any
 * of these ids.
 */
package com.bj.zhidian.wuliu.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.torsanix.ui.ClearEditText1;

public class YdDetailActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  /**
   * Set by the constructor and set back to null by unbind, so a null value here means the bindings
   * have already been cleared.
   */
  private YdDetailActivity target;

  /**
   * These five fields keep the clickable views so unbind can detach their listeners: tv_fenduan
   * here, then tv_upload, iv_photo, tv_confirm_huidan (the field assigned from tv_confirm_huidan)
   * and tv_confirm_fapiao (the field assigned from tv_confirm_fapiao).
   */
  private View view2131231850;

  private View view2131232024;

  private View view2131231040;

  private View view2131231816;

  private View view2131231815;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window.
   */
  public YdDetailActivity_ViewBinding(YdDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YdDetailActivity_ViewBinding(final YdDetailActivity target, View source) {
    // The superclass binds the views it declares before this class binds its own fields.
    super(target, source);

    this.target = target;

    // The quoted description appears only in the exception message when the id is absent or the
    // view cannot be cast to the given class.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", RelativeLayout.class);
    View view;
    // Clickable views are found as a plain View first, because the same view is needed both for
    // the typed field and for setting the listener. Its description names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_fenduan, "field 'tv_fenduan' and method 'onClick'");
    target.tv_fenduan = Utils.castView(view, R.id.tv_fenduan, "field 'tv_fenduan'", TextView.class);
    view2131231850 = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread post, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners forward to the same target.onClick, so that method must branch on the
        // id of the view it receives.
        target.onClick(p0);
      }
    });
    // Bound as a plain View with no cast, so the layout may use any view type for this id. tv_h,
    // tc_ll_bottom_2, ll_fapiao and ll_huidan are bound the same way.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.tv_order_number = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tv_order_number'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_yd_qu_address = Utils.findRequiredViewAsType(source, R.id.tv_yd_qu_address, "field 'tv_yd_qu_address'", TextView.class);
    target.tv_yd_qu_sender = Utils.findRequiredViewAsType(source, R.id.tv_yd_qu_sender, "field 'tv_yd_qu_sender'", TextView.class);
    target.tv_yd_qu_status = Utils.findRequiredViewAsType(source, R.id.tv_yd_qu_status, "field 'tv_yd_qu_status'", TextView.class);
    target.tv_fuhao = Utils.findRequiredViewAsType(source, R.id.tv_fuhao, "field 'tv_fuhao'", TextView.class);
    target.tv_fright = Utils.findRequiredViewAsType(source, R.id.tv_fright, "field 'tv_fright'", TextView.class);
    target.tv_payment_mode = Utils.findRequiredViewAsType(source, R.id.tv_payment_mode, "field 'tv_payment_mode'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tv_upload' and method 'onClick'");
    target.tv_upload = Utils.castView(view, R.id.tv_upload, "field 'tv_upload'", TextView.class);
    view2131232024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_h = Utils.findRequiredView(source, R.id.tv_h, "field 'tv_h'");
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'onClick'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    view2131231040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tc_lv = Utils.findRequiredViewAsType(source, R.id.tc_lv, "field 'tc_lv'", RecyclerView.class);
    target.tc_ll_bottom_2 = Utils.findRequiredView(source, R.id.tc_ll_bottom_2, "field 'tc_ll_bottom_2'");
    target.tv_fuhao1 = Utils.findRequiredViewAsType(source, R.id.tv_fuhao1, "field 'tv_fuhao1'", TextView.class);
    target.tv_fuhao2 = Utils.findRequiredViewAsType(source, R.id.tv_fuhao2, "field 'tv_fuhao2'", TextView.class);
    target.tv_fuhao3 = Utils.findRequiredViewAsType(source, R.id.tv_fuhao3, "field 'tv_fuhao3'", TextView.class);
    target.tv_fuhao4 = Utils.findRequiredViewAsType(source, R.id.tv_fuhao4, "field 'tv_fuhao4'", TextView.class);
    target.zb_tv_left_1 = Utils.findRequiredViewAsType(source, R.id.zb_tv_left_1, "field 'zb_tv_left_1'", TextView.class);
    target.zb_tv_left_2 = Utils.findRequiredViewAsType(source, R.id.zb_tv_left_2, "field 'zb_tv_left_2'", TextView.class);
    target.zb_tv_left_3 = Utils.findRequiredViewAsType(source, R.id.zb_tv_left_3, "field 'zb_tv_left_3'", TextView.class);
    target.zb_tv_left_4 = Utils.findRequiredViewAsType(source, R.id.zb_tv_left_4, "field 'zb_tv_left_4'", TextView.class);
    target.ll_fapiao = Utils.findRequiredView(source, R.id.ll_fapiao, "field 'll_fapiao'");
    view = Utils.findRequiredView(source, R.id.tv_confirm_fapiao, "field 'tv_confirm_fapiao' and method 'onClick'");
    target.tv_confirm_fapiao = Utils.castView(view, R.id.tv_confirm_fapiao, "field 'tv_confirm_fapiao'", TextView.class);
    view2131231815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_fapiao_title = Utils.findRequiredViewAsType(source, R.id.tv_fapiao_title, "field 'tv_fapiao_title'", TextView.class);
    target.tv_huidan_title = Utils.findRequiredViewAsType(source, R.id.tv_huidan_title, "field 'tv_huidan_title'", TextView.class);
    target.tc_lv_fapiao = Utils.findRequiredViewAsType(source, R.id.tc_lv_fapiao, "field 'tc_lv_fapiao'", RecyclerView.class);
    target.ll_huidan = Utils.findRequiredView(source, R.id.ll_huidan, "field 'll_huidan'");
    view = Utils.findRequiredView(source, R.id.tv_confirm_huidan, "field 'tv_confirm_huidan' and method 'onClick'");
    target.tv_confirm_huidan = Utils.castView(view, R.id.tv_confirm_huidan, "field 'tv_confirm_huidan'", TextView.class);
    view2131231816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
    target.tc_lv_huidan = Utils.findRequiredViewAsType(source, R.id.tc_lv_huidan, "field 'tc_lv_huidan'", RecyclerView.class);
    target.et_odd = Utils.findRequiredViewAsType(source, R.id.et_odd, "field 'et_odd'", ClearEditText1.class);
    target.ll_odd = Utils.findRequiredViewAsType(source, R.id.ll_odd, "field 'll_odd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    YdDetailActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity holds no view references, so any later read of these fields
    // returns null.
    target.mSwipeLayout = null;
    target.ll_content = null;
    target.tv_fenduan = null;
    target.view_line = null;
    target.tv_order_number = null;
    target.tv_time = null;
    target.tv_yd_qu_address = null;
    target.tv_yd_qu_sender = null;
    target.tv_yd_qu_status = null;
    target.tv_fuhao = null;
    target.tv_fright = null;
    target.tv_payment_mode = null;
    target.tv_tips = null;
    target.tv_upload = null;
    target.tv_h = null;
    target.iv_photo = null;
    target.tc_lv = null;
    target.tc_ll_bottom_2 = null;
    target.tv_fuhao1 = null;
    target.tv_fuhao2 = null;
    target.tv_fuhao3 = null;
    target.tv_fuhao4 = null;
    target.zb_tv_left_1 = null;
    target.zb_tv_left_2 = null;
    target.zb_tv_left_3 = null;
    target.zb_tv_left_4 = null;
    target.ll_fapiao = null;
    target.tv_confirm_fapiao = null;
    target.tv_fapiao_title = null;
    target.tv_huidan_title = null;
    target.tc_lv_fapiao = null;
    target.ll_huidan = null;
    target.tv_confirm_huidan = null;
    target.tv_bottom = null;
    target.tc_lv_huidan = null;
    target.et_odd = null;
    target.ll_odd = null;

    // Each anonymous listener captures target, so removing the listeners also drops those
    // references along with the stored views.
    view2131231850.setOnClickListener(null);
    view2131231850 = null;
    view2131232024.setOnClickListener(null);
    view2131232024 = null;
    view2131231040.setOnClickListener(null);
    view2131231040 = null;
    view2131231815.setOnClickListener(null);
    view2131231815 = null;
    view2131231816.setOnClickListener(null);
    view2131231816 = null;

    // The superclass is unbound last, mirroring the constructor, which bound it first.
    super.unbind();
  }
}
