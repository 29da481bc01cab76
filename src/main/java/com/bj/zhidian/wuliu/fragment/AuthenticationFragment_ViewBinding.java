/*
 * Binds an AuthenticationFragment to its layout through ButterKnife. The constructor finds each
 * required view by resource id, stores 31 of them in fragment fields and attaches debounced click
 * listeners to seven, all forwarding to the fragment's one onClick method. References to the seven
 * clickable views stay in the binder so unbind can detach their listeners. Unbind reverses the
 * constructor by nulling the fragment's fields, clearing the listeners and dropping the target,
 * and it may run only once.
 */
package com.bj.zhidian.wuliu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.torsanix.ui.ClearEditText1;

/**
 * Same contract as the binder for Authentication2Fragment: usable from construction until a single
 * unbind call, after which it holds no references.
 */
public class AuthenticationFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the only state marking the bindings as cleared.
   */
  private AuthenticationFragment target;

  /**
   * tv_zhengjian, tv_wuchetijiao and tv_next are both fragment fields and click sources, so their
   * views are held here too, letting unbind detach the listeners even after the fragment fields
   * are nulled.
   */
  private View tvZhengjianView;
  private View tvWuchetijiaView;
  private View tvNextView;
  /**
   * The four select areas have no fragment field; these binder fields are the only references used
   * to detach their listeners.
   */
  private View zbRlSelectZmIdcardView;
  private View zbRlSelectFmIdcardView;
  private View zbRlSelectZmIdcardIdcardView;
  private View zbRlSelectFmIdcardIdcardView;

  /**
   * All lookups are required: a missing id or incompatible view type throws IllegalStateException
   * naming the field or method from the description string, and fields assigned earlier stay set.
   */
  public AuthenticationFragment_ViewBinding(final AuthenticationFragment target, View source) {
    this.target = target;

    View view;
    // The cast succeeds for ClearEditText1 or any subclass, so the layout must declare a
    // compatible widget at these ids or construction fails here.
    target.zb_et_name = Utils.findRequiredViewAsType(source, R.id.zb_et_name, "field 'zb_et_name'", ClearEditText1.class);
    target.zb_et_num = Utils.findRequiredViewAsType(source, R.id.zb_et_num, "field 'zb_et_num'", ClearEditText1.class);
    target.zb_tv_error_num = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_num, "field 'zb_tv_error_num'", TextView.class);
    target.zb_tv_error_name = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_name, "field 'zb_tv_error_name'", TextView.class);
    // Found once untyped, then cast into the field and given a listener, so the field and the
    // click source are the same view instance.
    view = Utils.findRequiredView(source, R.id.tv_zhengjian, "field 'tv_zhengjian' and method 'onClick'");
    target.tv_zhengjian = Utils.castView(view, R.id.tv_zhengjian, "field 'tv_zhengjian'", TextView.class);
    tvZhengjianView = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself on the main
    // thread, so a rapid repeat reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Shared handler for all seven sources; the passed view is what identifies which control
        // was tapped.
        target.onClick(p0);
      }
    });
    target.tv_upload_1 = Utils.findRequiredViewAsType(source, R.id.tv_upload_1, "field 'tv_upload_1'", TextView.class);
    target.tv_upload_2 = Utils.findRequiredViewAsType(source, R.id.tv_upload_2, "field 'tv_upload_2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wuchetijiao, "field 'tv_wuchetijiao' and method 'onClick'");
    target.tv_wuchetijiao = Utils.castView(view, R.id.tv_wuchetijiao, "field 'tv_wuchetijiao'", TextView.class);
    tvWuchetijiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike in the Authentication2Fragment binder, tv_next here is also a fragment field, so the
    // fragment holds its own reference to the button.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_image_error = Utils.findRequiredViewAsType(source, R.id.ll_image_error, "field 'll_image_error'", LinearLayout.class);
    target.zb_tv_error_info = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_info, "field 'zb_tv_error_info'", TextView.class);
    target.zb_iv_zm = Utils.findRequiredViewAsType(source, R.id.zb_iv_zm, "field 'zb_iv_zm'", ImageView.class);
    target.zb_iv_zm_logo = Utils.findRequiredViewAsType(source, R.id.zb_iv_zm_logo, "field 'zb_iv_zm_logo'", ImageView.class);
    target.ll_image_error_idcard = Utils.findRequiredViewAsType(source, R.id.ll_image_error_idcard, "field 'll_image_error_idcard'", LinearLayout.class);
    target.zb_tv_error_info_idcard = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_info_idcard, "field 'zb_tv_error_info_idcard'", TextView.class);
    target.zb_iv_zm_idcard = Utils.findRequiredViewAsType(source, R.id.zb_iv_zm_idcard, "field 'zb_iv_zm_idcard'", ImageView.class);
    target.zb_iv_zm_logo_idcard = Utils.findRequiredViewAsType(source, R.id.zb_iv_zm_logo_idcard, "field 'zb_iv_zm_logo_idcard'", ImageView.class);
    target.ll_jsz = Utils.findRequiredViewAsType(source, R.id.ll_jsz, "field 'll_jsz'", LinearLayout.class);
    target.ll_license = Utils.findRequiredViewAsType(source, R.id.ll_license, "field 'll_license'", LinearLayout.class);
    target.zb_select_2 = Utils.findRequiredViewAsType(source, R.id.zb_select_2, "field 'zb_select_2'", ClearEditText1.class);
    target.zb_select_2_1 = Utils.findRequiredViewAsType(source, R.id.zb_select_2_1, "field 'zb_select_2_1'", ClearEditText1.class);
    target.zb_tv_select_err_2 = Utils.findRequiredViewAsType(source, R.id.zb_tv_select_err_2, "field 'zb_tv_select_err_2'", TextView.class);
    target.zb_tv_select_err_2_1 = Utils.findRequiredViewAsType(source, R.id.zb_tv_select_err_2_1, "field 'zb_tv_select_err_2_1'", TextView.class);
    target.ll_image_error_1 = Utils.findRequiredViewAsType(source, R.id.ll_image_error_1, "field 'll_image_error_1'", LinearLayout.class);
    target.zb_tv_error_info_1 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_info_1, "field 'zb_tv_error_info_1'", TextView.class);
    target.zb_iv_fm = Utils.findRequiredViewAsType(source, R.id.zb_iv_fm, "field 'zb_iv_fm'", ImageView.class);
    target.zb_iv_fm_logo = Utils.findRequiredViewAsType(source, R.id.zb_iv_fm_logo, "field 'zb_iv_fm_logo'", ImageView.class);
    target.ll_image_error_1_idcard = Utils.findRequiredViewAsType(source, R.id.ll_image_error_1_idcard, "field 'll_image_error_1_idcard'", LinearLayout.class);
    target.zb_tv_error_info_1_idcard = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_info_1_idcard, "field 'zb_tv_error_info_1_idcard'", TextView.class);
    target.zb_iv_fm_idcard = Utils.findRequiredViewAsType(source, R.id.zb_iv_fm_idcard, "field 'zb_iv_fm_idcard'", ImageView.class);
    target.zb_iv_fm_logo_idcard = Utils.findRequiredViewAsType(source, R.id.zb_iv_fm_logo_idcard, "field 'zb_iv_fm_logo_idcard'", ImageView.class);
    // Click-only binding: the description names just onClick, and there is no cast because nothing
    // on the fragment receives this view.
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
    view = Utils.findRequiredView(source, R.id.zb_rl_select_zm_idcard_idcard, "method 'onClick'");
    zbRlSelectZmIdcardIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zb_rl_select_fm_idcard_idcard, "method 'onClick'");
    zbRlSelectFmIdcardIdcardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the bindings so the fragment no longer points at views that are being discarded.
   */
  @Override
  public void unbind() {
    AuthenticationFragment target = this.target;
    // Rejects a second call, which would otherwise fail on the already-nulled listener views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a call that throws partway through still counts as unbound.
    this.target = null;

    // Nulls the 31 fields the constructor set; each new binding needs a matching reset here.
    target.zb_et_name = null;
    target.zb_et_num = null;
    target.zb_tv_error_num = null;
    target.zb_tv_error_name = null;
    target.tv_zhengjian = null;
    target.tv_upload_1 = null;
    target.tv_upload_2 = null;
    target.tv_wuchetijiao = null;
    target.tv_next = null;
    target.ll_image_error = null;
    target.zb_tv_error_info = null;
    target.zb_iv_zm = null;
    target.zb_iv_zm_logo = null;
    target.ll_image_error_idcard = null;
    target.zb_tv_error_info_idcard = null;
    target.zb_iv_zm_idcard = null;
    target.zb_iv_zm_logo_idcard = null;
    target.ll_jsz = null;
    target.ll_license = null;
    target.zb_select_2 = null;
    target.zb_select_2_1 = null;
    target.zb_tv_select_err_2 = null;
    target.zb_tv_select_err_2_1 = null;
    target.ll_image_error_1 = null;
    target.zb_tv_error_info_1 = null;
    target.zb_iv_fm = null;
    target.zb_iv_fm_logo = null;
    target.ll_image_error_1_idcard = null;
    target.zb_tv_error_info_1_idcard = null;
    target.zb_iv_fm_idcard = null;
    target.zb_iv_fm_logo_idcard = null;

    // The listeners capture the fragment, so clearing them cuts the view-to-fragment link before
    // the seven view references are dropped.
    tvZhengjianView.setOnClickListener(null);
    tvZhengjianView = null;
    tvWuchetijiaView.setOnClickListener(null);
    tvWuchetijiaView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    zbRlSelectZmIdcardView.setOnClickListener(null);
    zbRlSelectZmIdcardView = null;
    zbRlSelectFmIdcardView.setOnClickListener(null);
    zbRlSelectFmIdcardView = null;
    zbRlSelectZmIdcardIdcardView.setOnClickListener(null);
    zbRlSelectZmIdcardIdcardView = null;
    zbRlSelectFmIdcardIdcardView.setOnClickListener(null);
    zbRlSelectFmIdcardIdcardView = null;
  }
}
