/*
 * Wires an Authentication2Fragment to the views of its layout through ButterKnife. The constructor
 * looks up each required view by resource id in the source view and stores it in a field of the
 * fragment. It also attaches debounced click listeners to nine views, and all of them forward to
 * the fragment's single onClick method. The binder keeps its own references to those nine
 * clickable views so that unbind can detach their listeners later. Construction and unbind pair up
 * one to one: unbind nulls every view field on the fragment, clears the listeners and drops the
 * target, and a second unbind throws.
 */
package com.bj.zhidian.wuliu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.torsanix.ui.ClearEditText;
import com.torsanix.ui.ClearEditText1;

/**
 * Holds the fragment being bound plus the clickable views; after unbind it has no live references
 * left, so an instance cannot be reused for another bind.
 */
public class Authentication2Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets this to null, and that null is the only state
   * marking the bindings as cleared.
   */
  private Authentication2Fragment target;

  /**
   * Kept only so unbind can remove the listener from this view; the listeners capture the
   * fragment, so a view that outlived it would otherwise keep the fragment reachable.
   */
  private View tvGetYzmView;
  /**
   * Unlike tv_get_yzm, the next button and the select areas below have no field on the fragment,
   * so these references are the binder's only handle on them.
   */
  private View tvNextView;
  private View zbRlSelectZmIdcardView;
  private View zbRlSelectFmIdcardView;
  private View zbRlSelect3View;
  private View zbRlSelectFmIdcard4View;
  private View zbRlSelectZmIdcard5View;
  private View zbRlSelectZmIdcard5Yy2View;
  private View zbRlSelectZmIdcard5Yy1View;

  /**
   * Runs once per inflated layout. Every lookup is required, so if the layout lacks a listed id,
   * or the view there has an incompatible type, Utils throws an IllegalStateException naming the
   * field or method from the description string. Any fields assigned before that point stay set on
   * the fragment.
   */
  public Authentication2Fragment_ViewBinding(final Authentication2Fragment target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field and a listener, so the same found
    // instance is cast into the field, kept by the binder and given the listener.
    View view;
    // Each findRequiredViewAsType call both finds and casts; the quoted text only feeds the error
    // message, so a field renamed without updating it makes failures point at the old name.
    target.ll_bangua = Utils.findRequiredViewAsType(source, R.id.ll_bangua, "field 'll_bangua'", LinearLayout.class);
    target.ll_yy_info = Utils.findRequiredViewAsType(source, R.id.ll_yy_info, "field 'll_yy_info'", LinearLayout.class);
    target.ll_image_error = Utils.findRequiredViewAsType(source, R.id.ll_image_error, "field 'll_image_error'", LinearLayout.class);
    target.zb_tv_error_info = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_info, "field 'zb_tv_error_info'", TextView.class);
    target.zb_iv_zm = Utils.findRequiredViewAsType(source, R.id.zb_iv_zm, "field 'zb_iv_zm'", ImageView.class);
    target.zb_iv_zm_logo = Utils.findRequiredViewAsType(source, R.id.zb_iv_zm_logo, "field 'zb_iv_zm_logo'", ImageView.class);
    target.ll_image_error_1 = Utils.findRequiredViewAsType(source, R.id.ll_image_error_1, "field 'll_image_error_1'", LinearLayout.class);
    target.zb_tv_error_info_1 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_info_1, "field 'zb_tv_error_info_1'", TextView.class);
    target.zb_iv_fm = Utils.findRequiredViewAsType(source, R.id.zb_iv_fm, "field 'zb_iv_fm'", ImageView.class);
    target.zb_iv_fm_logo = Utils.findRequiredViewAsType(source, R.id.zb_iv_fm_logo, "field 'zb_iv_fm_logo'", ImageView.class);
    target.ll_image_error_3 = Utils.findRequiredViewAsType(source, R.id.ll_image_error_3, "field 'll_image_error_3'", LinearLayout.class);
    target.zb_tv_error_info_3 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_info_3, "field 'zb_tv_error_info_3'", TextView.class);
    target.zb_iv_zm_3 = Utils.findRequiredViewAsType(source, R.id.zb_iv_zm_3, "field 'zb_iv_zm_3'", ImageView.class);
    target.zb_iv_zm_logo_3 = Utils.findRequiredViewAsType(source, R.id.zb_iv_zm_logo_3, "field 'zb_iv_zm_logo_3'", ImageView.class);
    target.ll_image_error_4 = Utils.findRequiredViewAsType(source, R.id.ll_image_error_4, "field 'll_image_error_4'", LinearLayout.class);
    target.zb_tv_error_info_4 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_info_4, "field 'zb_tv_error_info_4'", TextView.class);
    target.zb_iv_fm_4 = Utils.findRequiredViewAsType(source, R.id.zb_iv_fm_4, "field 'zb_iv_fm_4'", ImageView.class);
    target.zb_iv_fm_logo_4 = Utils.findRequiredViewAsType(source, R.id.zb_iv_fm_logo_4, "field 'zb_iv_fm_logo_4'", ImageView.class);
    target.ll_image_error_5 = Utils.findRequiredViewAsType(source, R.id.ll_image_error_5, "field 'll_image_error_5'", LinearLayout.class);
    target.zb_tv_error_info_5 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_info_5, "field 'zb_tv_error_info_5'", TextView.class);
    target.zb_iv_zm_5 = Utils.findRequiredViewAsType(source, R.id.zb_iv_zm_5, "field 'zb_iv_zm_5'", ImageView.class);
    target.zb_iv_zm_logo_5 = Utils.findRequiredViewAsType(source, R.id.zb_iv_zm_logo_5, "field 'zb_iv_zm_logo_5'", ImageView.class);
    target.ll_image_error_5_yy1 = Utils.findRequiredViewAsType(source, R.id.ll_image_error_5_yy1, "field 'll_image_error_5_yy1'", LinearLayout.class);
    target.zb_tv_error_info_5_yy1 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_info_5_yy1, "field 'zb_tv_error_info_5_yy1'", TextView.class);
    target.zb_iv_zm_5_yy1 = Utils.findRequiredViewAsType(source, R.id.zb_iv_zm_5_yy1, "field 'zb_iv_zm_5_yy1'", ImageView.class);
    target.zb_iv_zm_logo_5_yy1 = Utils.findRequiredViewAsType(source, R.id.zb_iv_zm_logo_5_yy1, "field 'zb_iv_zm_logo_5_yy1'", ImageView.class);
    target.ll_image_error_5_yy2 = Utils.findRequiredViewAsType(source, R.id.ll_image_error_5_yy2, "field 'll_image_error_5_yy2'", LinearLayout.class);
    target.zb_tv_error_info_5_yy2 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_info_5_yy2, "field 'zb_tv_error_info_5_yy2'", TextView.class);
    target.zb_iv_zm_5_yy2 = Utils.findRequiredViewAsType(source, R.id.zb_iv_zm_5_yy2, "field 'zb_iv_zm_5_yy2'", ImageView.class);
    target.zb_iv_zm_logo_5_yy2 = Utils.findRequiredViewAsType(source, R.id.zb_iv_zm_logo_5_yy2, "field 'zb_iv_zm_logo_5_yy2'", ImageView.class);
    // Binding as TextView succeeds for any TextView subclass at this id, since the type check only
    // requires the view to be assignable to the given class.
    target.zb_et_phone = Utils.findRequiredViewAsType(source, R.id.zb_et_phone, "field 'zb_et_phone'", TextView.class);
    target.zb_et_yzm = Utils.findRequiredViewAsType(source, R.id.zb_et_yzm, "field 'zb_et_yzm'", ClearEditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // tv_get_yzm is needed both as a field and as a click source, so it is found once untyped and
    // then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_get_yzm, "field 'tv_get_yzm' and method 'onClick'");
    target.tv_get_yzm = Utils.castView(view, R.id.tv_get_yzm, "field 'tv_get_yzm'", TextView.class);
    tvGetYzmView = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself on the main
    // thread, so a rapid repeat does not reach the fragment twice; doClick then forwards the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same target.onClick, so the View argument is the only
        // thing that tells the fragment which control was pressed.
        target.onClick(p0);
      }
    });
    target.tv_n_1_error = Utils.findRequiredViewAsType(source, R.id.tv_n_1_error, "field 'tv_n_1_error'", TextView.class);
    target.tv_n_2_error = Utils.findRequiredViewAsType(source, R.id.tv_n_2_error, "field 'tv_n_2_error'", TextView.class);
    target.tv_n_3_error = Utils.findRequiredViewAsType(source, R.id.tv_n_3_error, "field 'tv_n_3_error'", TextView.class);
    target.tv_n_4_error = Utils.findRequiredViewAsType(source, R.id.tv_n_4_error, "field 'tv_n_4_error'", TextView.class);
    target.tv_n_5_error = Utils.findRequiredViewAsType(source, R.id.tv_n_5_error, "field 'tv_n_5_error'", TextView.class);
    target.tv_n_6_error = Utils.findRequiredViewAsType(source, R.id.tv_n_6_error, "field 'tv_n_6_error'", TextView.class);
    target.zb_et_n_1 = Utils.findRequiredViewAsType(source, R.id.zb_et_n_1, "field 'zb_et_n_1'", ClearEditText1.class);
    target.zb_et_n_2 = Utils.findRequiredViewAsType(source, R.id.zb_et_n_2, "field 'zb_et_n_2'", ClearEditText1.class);
    target.zb_et_n_3 = Utils.findRequiredViewAsType(source, R.id.zb_et_n_3, "field 'zb_et_n_3'", ClearEditText1.class);
    target.zb_et_n_4 = Utils.findRequiredViewAsType(source, R.id.zb_et_n_4, "field 'zb_et_n_4'", ClearEditText1.class);
    target.zb_et_n_5 = Utils.findRequiredViewAsType(source, R.id.zb_et_n_5, "field 'zb_et_n_5'", ClearEditText1.class);
    target.zb_et_n_6 = Utils.findRequiredViewAsType(source, R.id.zb_et_n_6, "field 'zb_et_n_6'", ClearEditText1.class);
    // The next button is bound for clicks only; the description names just the method, and the
    // view is kept in tvNextView so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seven select areas from here on follow the same pattern: click-only bindings with no
    // fragment field, each stored in its own binder field for unbind.
    view = Utils.findRequiredView(source, R.id.zb_rl_select_zm_idcard, "method 'onClick'");
    zbRlSelectZmIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zb_rl_select_fm_idcard, "method 'onClick'");
    zbRlSelectFmIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zb_rl_select_3, "method 'onClick'");
    zbRlSelect3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zb_rl_select_fm_idcard_4, "method 'onClick'");
    zbRlSelectFmIdcard4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zb_rl_select_zm_idcard_5, "method 'onClick'");
    zbRlSelectZmIdcard5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // yy2 is bound before yy1; the order only decides which id is reported first if both are
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.zb_rl_select_zm_idcard_5_yy2, "method 'onClick'");
    zbRlSelectZmIdcard5Yy2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zb_rl_select_zm_idcard_5_yy1, "method 'onClick'");
    zbRlSelectZmIdcard5Yy1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up, so the fragment no longer points at views that are
   * being discarded.
   */
  @Override
  public void unbind() {
    // Copied to a local first because the field itself is cleared before any of the fragment's
    // fields are reset.
    Authentication2Fragment target = this.target;
    // A null target means unbind already ran; without this check a second call would fail with a
    // NullPointerException on the already-nulled listener views below instead of a clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets, so if a later step throws, a retry hits the already-cleared error
    // rather than running half of the work again.
    this.target = null;

    // Resets all 46 view fields set in the constructor, in the same order; a field added to the
    // constructor needs a matching line here, or the fragment keeps holding that view.
    target.ll_bangua = null;
    target.ll_yy_info = null;
    target.ll_image_error = null;
    target.zb_tv_error_info = null;
    target.zb_iv_zm = null;
    target.zb_iv_zm_logo = null;
    target.ll_image_error_1 = null;
    target.zb_tv_error_info_1 = null;
    target.zb_iv_fm = null;
    target.zb_iv_fm_logo = null;
    target.ll_image_error_3 = null;
    target.zb_tv_error_info_3 = null;
    target.zb_iv_zm_3 = null;
    target.zb_iv_zm_logo_3 = null;
    target.ll_image_error_4 = null;
    target.zb_tv_error_info_4 = null;
    target.zb_iv_fm_4 = null;
    target.zb_iv_fm_logo_4 = null;
    target.ll_image_error_5 = null;
    target.zb_tv_error_info_5 = null;
    target.zb_iv_zm_5 = null;
    target.zb_iv_zm_logo_5 = null;
    target.ll_image_error_5_yy1 = null;
    target.zb_tv_error_info_5_yy1 = null;
    target.zb_iv_zm_5_yy1 = null;
    target.zb_iv_zm_logo_5_yy1 = null;
    target.ll_image_error_5_yy2 = null;
    target.zb_tv_error_info_5_yy2 = null;
    target.zb_iv_zm_5_yy2 = null;
    target.zb_iv_zm_logo_5_yy2 = null;
    target.zb_et_phone = null;
    target.zb_et_yzm = null;
    target.scrollView = null;
    target.tv_get_yzm = null;
    target.tv_n_1_error = null;
    target.tv_n_2_error = null;
    target.tv_n_3_error = null;
    target.tv_n_4_error = null;
    target.tv_n_5_error = null;
    target.tv_n_6_error = null;
    target.zb_et_n_1 = null;
    target.zb_et_n_2 = null;
    target.zb_et_n_3 = null;
    target.zb_et_n_4 = null;
    target.zb_et_n_5 = null;
    target.zb_et_n_6 = null;

    // Each listener is an anonymous class holding the final target parameter, so removing it
    // breaks the view-to-fragment link before the nine view references are dropped.
    tvGetYzmView.setOnClickListener(null);
    tvGetYzmView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    zbRlSelectZmIdcardView.setOnClickListener(null);
    zbRlSelectZmIdcardView = null;
    zbRlSelectFmIdcardView.setOnClickListener(null);
    zbRlSelectFmIdcardView = null;
    zbRlSelect3View.setOnClickListener(null);
    zbRlSelect3View = null;
    zbRlSelectFmIdcard4View.setOnClickListener(null);
    zbRlSelectFmIdcard4View = null;
    zbRlSelectZmIdcard5View.setOnClickListener(null);
    zbRlSelectZmIdcard5View = null;
    zbRlSelectZmIdcard5Yy2View.setOnClickListener(null);
    zbRlSelectZmIdcard5Yy2View = null;
    zbRlSelectZmIdcard5Yy1View.setOnClickListener(null);
    zbRlSelectZmIdcard5Yy1View = null;
  }
}
