/*
 * Wires an activity's layout views into fields on that activity, hooks the commit view's clicks to
 * the activity's onClick, and later clears all of it. The second constructor does all the binding
 * in one pass. The superclass binding runs first, each view is then found by resource id under the
 * given root view, and the result is assigned to the matching target field. unbind reverses this.
 * It nulls every field, detaches the click listener and then lets the superclass clear its own
 * part. Call unbind exactly once per binding; a second call throws because the stored target is
 * already null.
 */
package com.bj.zhidian.wuliu.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;

/**
 * The superclass is given the same target and source before any field here is bound, and its
 * unbind runs only after every field of this class is cleared. Work in the superclass therefore
 * always brackets the work done here.
 */
public class AuthenticationDetailActivity_ViewBinding extends MyBaseActivity_ViewBinding {
    /**
     * Non-null from the end of construction until unbind, which uses null as the marker that
     * bindings were already cleared.
     */
    private AuthenticationDetailActivity target;

    /**
     * Holds the only view here that gets a click listener, so unbind can detach that listener. It
     * is assigned once in the constructor and set back to null in unbind.
     */
    private View view2131231811;

    /**
     * Uses the window's decor view as the search root. The layout holding every id below must
     * already be inflated into the activity's window, normally by setContentView, or the first
     * required lookup throws.
     */
    public AuthenticationDetailActivity_ViewBinding(AuthenticationDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds every field in one pass. target is final so the anonymous click listener below can
     * capture it. source is the root under which each id is looked up, so passing a sub-view
     * limits the search to that subtree.
     */
    public AuthenticationDetailActivity_ViewBinding(final AuthenticationDetailActivity target, View source) {
        // Java requires the superclass constructor first. It also means the superclass binding has
        // finished before any field below is touched.
        super(target, source);

        // Stored only so unbind can reach the same activity later. The lookups below write
        // straight into the parameter.
        this.target = target;

        // ButterKnife's findRequiredViewAsType finds the view by id and casts it to the given
        // class. It throws IllegalStateException if the view is absent or of another type, and the
        // quoted text only feeds that message. A failure here stops the constructor, leaving
        // earlier fields set and later ones untouched.
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
        target.zb_sv = Utils.findRequiredViewAsType(source, R.id.zb_sv, "field 'zb_sv'", NestedScrollView.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        // Reused only for the commit view. It is needed both as a field value and as the object
        // that receives the listener.
        View view;
        // Fetched untyped first so the same instance can be cast for the field and then kept for
        // the listener. The message names both the field and the method because a missing view
        // breaks both.
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'onClick'");
        // castView does the type check that findRequiredViewAsType does for the other fields. It
        // throws IllegalStateException, naming the field, if the view is not a TextView.
        target.tv_commit= Utils.castView(view,R.id.tv_commit,"field 'tv_commit'",TextView.class);
        // Keeping this reference lets unbind reach the view even after target.tv_commit has been
        // nulled.
        view2131231811 = view;
        // ButterKnife's DebouncingOnClickListener calls doClick for a click and ignores further
        // clicks that arrive before it re-enables itself on the main thread. A rapid double tap on
        // the commit view then reaches onClick once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through unchanged, so the activity's onClick receives
                // the same View instance that was clicked.
                target.onClick(p0);
            }
        });
        // The remaining lookups share one pattern: id, field name in the message, expected class.
        // Their order does not affect the result unless one fails, in which case every field after
        // it stays unassigned.
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.tv_10 = Utils.findRequiredViewAsType(source, R.id.tv_10, "field 'tv_10'", TextView.class);
        target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
        target.tv_2_1 = Utils.findRequiredViewAsType(source, R.id.tv_2_1, "field 'tv_2_1'", TextView.class);
        target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
        target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
        target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
        target.tv_6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv_6'", TextView.class);
        target.tv_7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv_7'", TextView.class);
        target.tv_8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv_8'", TextView.class);
        target.tv_9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv_9'", TextView.class);
        target.tv_12 = Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'tv_12'", TextView.class);
        target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
        target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
        target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
        target.ll_4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll_4'", LinearLayout.class);
        target.ll_5 = Utils.findRequiredViewAsType(source, R.id.ll_5, "field 'll_5'", LinearLayout.class);
        target.ll_6 = Utils.findRequiredViewAsType(source, R.id.ll_6, "field 'll_6'", LinearLayout.class);
        target.ll_7 = Utils.findRequiredViewAsType(source, R.id.ll_7, "field 'll_7'", LinearLayout.class);
        target.ll_8 = Utils.findRequiredViewAsType(source, R.id.ll_8, "field 'll_8'", LinearLayout.class);
        target.ll_9 = Utils.findRequiredViewAsType(source, R.id.ll_9, "field 'll_9'", LinearLayout.class);
        target.ll_10 = Utils.findRequiredViewAsType(source, R.id.ll_10, "field 'll_10'", LinearLayout.class);
        target.ll_12 = Utils.findRequiredViewAsType(source, R.id.ll_12, "field 'll_12'", LinearLayout.class);
        // Error TextViews bound by numeric suffix. Only the suffixes listed here are bound, so
        // adding a new one needs a matching line here and in unbind.
        target.zb_tv_error_1 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_1, "field 'zb_tv_error_1'", TextView.class);
        target.zb_tv_error_2 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_2, "field 'zb_tv_error_2'", TextView.class);
        target.zb_tv_error_3 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_3, "field 'zb_tv_error_3'", TextView.class);
        target.zb_tv_error_4 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_4, "field 'zb_tv_error_4'", TextView.class);
        target.zb_tv_error_5 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_5, "field 'zb_tv_error_5'", TextView.class);
        target.zb_tv_error_6 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_6, "field 'zb_tv_error_6'", TextView.class);
        target.zb_tv_error_7 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_7, "field 'zb_tv_error_7'", TextView.class);
        target.zb_tv_error_9 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_9, "field 'zb_tv_error_9'", TextView.class);
        target.zb_tv_error_10 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_10, "field 'zb_tv_error_10'", TextView.class);
        target.zb_tv_error_12 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_12, "field 'zb_tv_error_12'", TextView.class);
        target.zb_tv_error_info_driver = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_info_driver, "field 'zb_tv_error_info_driver'", TextView.class);
        target.zb_tv_error_info_fm_driver = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_info_fm_driver, "field 'zb_tv_error_info_fm_driver'", TextView.class);
        target.zb_tv_error_info_1 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_info_1, "field 'zb_tv_error_info_1'", TextView.class);
        target.zb_tv_error_info_2 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_info_2, "field 'zb_tv_error_info_2'", TextView.class);
        target.zb_tv_error_info_3 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_info_3, "field 'zb_tv_error_info_3'", TextView.class);
        target.zb_tv_error_info_4 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_info_4, "field 'zb_tv_error_info_4'", TextView.class);
        target.zb_tv_error_info_5 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_info_5, "field 'zb_tv_error_info_5'", TextView.class);
        // Two separate TextViews with distinct ids; each is bound to its own field and neither
        // depends on the other.
        target.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", TextView.class);
        target.tv_idcard1 = Utils.findRequiredViewAsType(source, R.id.tv_idcard1, "field 'tv_idcard1'", TextView.class);
        target.ll_image_error_driver = Utils.findRequiredViewAsType(source, R.id.ll_image_error_driver, "field 'll_image_error_driver'", LinearLayout.class);
        target.ll_image_error_fm_driver = Utils.findRequiredViewAsType(source, R.id.ll_image_error_fm_driver, "field 'll_image_error_fm_driver'", LinearLayout.class);
        target.ll_image_error_1 = Utils.findRequiredViewAsType(source, R.id.ll_image_error_1, "field 'll_image_error_1'", LinearLayout.class);
        target.ll_image_error_2 = Utils.findRequiredViewAsType(source, R.id.ll_image_error_2, "field 'll_image_error_2'", LinearLayout.class);
        target.ll_image_error_3 = Utils.findRequiredViewAsType(source, R.id.ll_image_error_3, "field 'll_image_error_3'", LinearLayout.class);
        target.ll_image_error_4 = Utils.findRequiredViewAsType(source, R.id.ll_image_error_4, "field 'll_image_error_4'", LinearLayout.class);
        target.ll_image_error_5 = Utils.findRequiredViewAsType(source, R.id.ll_image_error_5, "field 'll_image_error_5'", LinearLayout.class);
        target.ll_image_1 = Utils.findRequiredViewAsType(source, R.id.ll_image_1, "field 'll_image_1'", LinearLayout.class);
        target.ll_image_2 = Utils.findRequiredViewAsType(source, R.id.ll_image_2, "field 'll_image_2'", LinearLayout.class);
        target.ll_image_3 = Utils.findRequiredViewAsType(source, R.id.ll_image_3, "field 'll_image_3'", LinearLayout.class);
        target.ll_image_4 = Utils.findRequiredViewAsType(source, R.id.ll_image_4, "field 'll_image_4'", LinearLayout.class);
        // Each LinearLayout and TextView pair below with the same suffix is bound independently.
        // Both must exist in the layout, or construction fails at the first absent one.
        target.ll_card_id = Utils.findRequiredViewAsType(source, R.id.ll_card_id, "field 'll_card_id'", LinearLayout.class);
        target.ll_8_xsz = Utils.findRequiredViewAsType(source, R.id.ll_8_xsz, "field 'll_8_xsz'", LinearLayout.class);
        target.tv_8_xsz = Utils.findRequiredViewAsType(source, R.id.tv_8_xsz, "field 'tv_8_xsz'", TextView.class);
        target.ll_jg_8_xsz = Utils.findRequiredViewAsType(source, R.id.ll_jg_8_xsz, "field 'll_jg_8_xsz'", LinearLayout.class);
        target.tv_jg_8_xsz = Utils.findRequiredViewAsType(source, R.id.tv_jg_8_xsz, "field 'tv_jg_8_xsz'", TextView.class);
        target.tv_8_xsz_error = Utils.findRequiredViewAsType(source, R.id.tv_8_xsz_error, "field 'tv_8_xsz_error'", TextView.class);
        target.tv_jg_8_xsz_error = Utils.findRequiredViewAsType(source, R.id.tv_jg_8_xsz_error, "field 'tv_jg_8_xsz_error'", TextView.class);
        target.ll_jg_8 = Utils.findRequiredViewAsType(source, R.id.ll_jg_8, "field 'll_jg_8'", LinearLayout.class);
        target.tv_jg_8 = Utils.findRequiredViewAsType(source, R.id.tv_jg_8, "field 'tv_jg_8'", TextView.class);
        target.tv_jg_8_error = Utils.findRequiredViewAsType(source, R.id.tv_jg_8_error, "field 'tv_jg_8_error'", TextView.class);
        target.tv_8_error = Utils.findRequiredViewAsType(source, R.id.tv_8_error, "field 'tv_8_error'", TextView.class);
        // Formatted without spaces but otherwise identical in behaviour to the surrounding
        // lookups.
        target.ll_cy_info=Utils.findRequiredViewAsType(source,R.id.ll_cy_info,"field 'll_cy_info'",LinearLayout.class);
        target.ll_8_cy = Utils.findRequiredViewAsType(source, R.id.ll_8_cy, "field 'll_8_cy'", LinearLayout.class);
        target.ll_jg_8_cy = Utils.findRequiredViewAsType(source, R.id.ll_jg_8_cy, "field 'll_jg_8_cy'", LinearLayout.class);
        target.tv_8_cy = Utils.findRequiredViewAsType(source, R.id.tv_8_cy, "field 'tv_8_cy'", TextView.class);
        target.tv_jg_8_cy = Utils.findRequiredViewAsType(source, R.id.tv_jg_8_cy, "field 'tv_jg_8_cy'", TextView.class);
        target.tv_8_cy_error = Utils.findRequiredViewAsType(source, R.id.tv_8_cy_error, "field 'tv_8_cy_error'", TextView.class);
        target.tv_jg_8_cy_error = Utils.findRequiredViewAsType(source, R.id.tv_jg_8_cy_error, "field 'tv_jg_8_cy_error'", TextView.class);
        target.ll_jsz = Utils.findRequiredViewAsType(source, R.id.ll_jsz, "field 'll_jsz'", LinearLayout.class);
        target.ll_8_jsz = Utils.findRequiredViewAsType(source, R.id.ll_8_jsz, "field 'll_8_jsz'", LinearLayout.class);
        target.ll_jg_8_jsz = Utils.findRequiredViewAsType(source, R.id.ll_jg_8_jsz, "field 'll_jg_8_jsz'", LinearLayout.class);
        target.tv_8_jsz = Utils.findRequiredViewAsType(source, R.id.tv_8_jsz, "field 'tv_8_jsz'", TextView.class);
        target.tv_jg_8_jsz = Utils.findRequiredViewAsType(source, R.id.tv_jg_8_jsz, "field 'tv_jg_8_jsz'", TextView.class);
        target.tv_8_jsz_error = Utils.findRequiredViewAsType(source, R.id.tv_8_jsz_error, "field 'tv_8_jsz_error'", TextView.class);
        target.tv_jg_8_jsz_error = Utils.findRequiredViewAsType(source, R.id.tv_jg_8_jsz_error, "field 'tv_jg_8_jsz_error'", TextView.class);
        // Container LinearLayouts. Binding only stores references; nothing here changes their
        // visibility or contents.
        target.ll_driver = Utils.findRequiredViewAsType(source, R.id.ll_driver, "field 'll_driver'", LinearLayout.class);
        target.ll_yy_info = Utils.findRequiredViewAsType(source, R.id.ll_yy_info, "field 'll_yy_info'", LinearLayout.class);
        target.ll_xingshizheng_all = Utils.findRequiredViewAsType(source, R.id.ll_xingshizheng_all, "field 'll_xingshizheng_all'", LinearLayout.class);
        target.ll_xingshizheng=Utils.findRequiredViewAsType(source,R.id.ll_xingshizheng,"field 'll_xingshizheng'",LinearLayout.class);
        target.ll_xingshi_xuantian=Utils.findRequiredViewAsType(source,R.id.ll_xingshi_xuantian,"field 'll_xingshi_xuantian'",LinearLayout.class);
        target.ll_cc_1=Utils.findRequiredViewAsType(source,R.id.ll_cc_1,"field 'll_cc_1'",LinearLayout.class);
        target.ll_cc_2=Utils.findRequiredViewAsType(source,R.id.ll_cc_2,"field 'll_cc_2'",LinearLayout.class);
        target.ll_cc_3=Utils.findRequiredViewAsType(source,R.id.ll_cc_3,"field 'll_cc_3'",LinearLayout.class);
        target.ll_cc_4=Utils.findRequiredViewAsType(source,R.id.ll_cc_4,"field 'll_cc_4'",LinearLayout.class);
        target.ll_cc_yy_1=Utils.findRequiredViewAsType(source,R.id.ll_cc_yy_1,"field 'll_cc_yy_1'",LinearLayout.class);
        target.ll_cc_yy_2=Utils.findRequiredViewAsType(source,R.id.ll_cc_yy_2,"field 'll_cc_yy_2'",LinearLayout.class);
        target.ll_cc_yy_3=Utils.findRequiredViewAsType(source,R.id.ll_cc_yy_3,"field 'll_cc_yy_3'",LinearLayout.class);
        // ImageViews bound by id. Each is a required lookup like the rest, so an ImageView id
        // missing from the layout aborts construction.
        target.zb_iv_zm_driver = Utils.findRequiredViewAsType(source, R.id.zb_iv_zm_driver, "field 'zb_iv_zm_driver'", ImageView.class);
        target.zb_iv_fm_driver = Utils.findRequiredViewAsType(source, R.id.zb_iv_fm_driver, "field 'zb_iv_fm_driver'", ImageView.class);
        target.zb_iv_select_1 = Utils.findRequiredViewAsType(source, R.id.zb_iv_select_1, "field 'zb_iv_select_1'", ImageView.class);
        target.zb_iv_select_2 = Utils.findRequiredViewAsType(source, R.id.zb_iv_select_2, "field 'zb_iv_select_2'", ImageView.class);
        target.zb_iv_select_3 = Utils.findRequiredViewAsType(source, R.id.zb_iv_select_3, "field 'zb_iv_select_3'", ImageView.class);
        target.zb_iv_select_4 = Utils.findRequiredViewAsType(source, R.id.zb_iv_select_4, "field 'zb_iv_select_4'", ImageView.class);
        target.zb_iv_select_5 = Utils.findRequiredViewAsType(source, R.id.zb_iv_select_5, "field 'zb_iv_select_5'", ImageView.class);
        // The lines below come in groups of three sharing a suffix: an ImageView, an error
        // LinearLayout and an error TextView. Each member is a separate required lookup.
        target.zb_iv_select_5_yy1 = Utils.findRequiredViewAsType(source, R.id.zb_iv_select_5_yy1, "field 'zb_iv_select_5_yy1'", ImageView.class);
        target.ll_image_error_5_yy1 = Utils.findRequiredViewAsType(source, R.id.ll_image_error_5_yy1, "field 'll_image_error_5_yy1'", LinearLayout.class);
        target.zb_tv_error_info_5_yy1 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_info_5_yy1, "field 'zb_tv_error_info_5_yy1'", TextView.class);
        target.zb_iv_select_5_yy2 = Utils.findRequiredViewAsType(source, R.id.zb_iv_select_5_yy2, "field 'zb_iv_select_5_yy2'", ImageView.class);
        target.ll_image_error_5_yy2 = Utils.findRequiredViewAsType(source, R.id.ll_image_error_5_yy2, "field 'll_image_error_5_yy2'", LinearLayout.class);
        target.zb_tv_error_info_5_yy2 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_info_5_yy2, "field 'zb_tv_error_info_5_yy2'", TextView.class);
        // Same three-part grouping as above for the two suffixes that follow. The ImageView, error
        // TextView and error LinearLayout of each are bound in that order.
        target.zb_iv_zm_driver_new = Utils.findRequiredViewAsType(source, R.id.zb_iv_zm_driver_new, "field 'zb_iv_zm_driver_new'", ImageView.class);
        target.zb_tv_error_info_driver_new = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_info_driver_new, "field 'zb_tv_error_info_driver_new'", TextView.class);
        target.ll_image_error_driver_new = Utils.findRequiredViewAsType(source, R.id.ll_image_error_driver_new, "field 'll_image_error_driver_new'", LinearLayout.class);
        target.zb_iv_fm_driver_new1 = Utils.findRequiredViewAsType(source, R.id.zb_iv_fm_driver_new1, "field 'zb_iv_fm_driver_new1'", ImageView.class);
        target.zb_tv_error_info_fm_driver_new1 = Utils.findRequiredViewAsType(source, R.id.zb_tv_error_info_fm_driver_new1, "field 'zb_tv_error_info_fm_driver_new1'", TextView.class);
        target.ll_image_error_fm_driver_new1 = Utils.findRequiredViewAsType(source, R.id.ll_image_error_fm_driver_new1, "field 'll_image_error_fm_driver_new1'", LinearLayout.class);
    }

    /**
     * Releases every view reference the constructor set on the activity, then removes the click
     * listener and finally calls the superclass. The activity holds no views from this binding
     * afterwards.
     */
    @Override
    public void unbind() {
        // Read into a local before the field is cleared, so the nulling below still has the
        // activity to write to.
        AuthenticationDetailActivity target = this.target;
        // Guards against a second unbind. Without it the nulling below would throw a
        // NullPointerException from target instead of a clear message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding itself stops referencing the activity, and any
        // later unbind call hits the guard above.
        this.target = null;

        // Every field assigned in the constructor is nulled here in the same order. A field added
        // to the constructor without a line here keeps its view alive after unbind.
        target.mSwipeLayout = null;
        target.zb_sv = null;
        target.ll_content = null;
        target.tv_commit = null;
        target.tv_1 = null;
        target.tv_10 = null;
        target.tv_2 = null;
        target.tv_2_1 = null;
        target.tv_3 = null;
        target.tv_4 = null;
        target.tv_5 = null;
        target.tv_6 = null;
        target.tv_7 = null;
        target.tv_8 = null;
        target.tv_9 = null;
        target.tv_12 = null;
        target.ll_1 = null;
        target.ll_2 = null;
        target.ll_3 = null;
        target.ll_4 = null;
        target.ll_5 = null;
        target.ll_6 = null;
        target.ll_7 = null;
        target.ll_8 = null;
        target.ll_9 = null;
        target.ll_10 = null;
        target.ll_12 = null;
        target.zb_tv_error_1 = null;
        target.zb_tv_error_2 = null;
        target.zb_tv_error_3 = null;
        target.zb_tv_error_4 = null;
        target.zb_tv_error_5 = null;
        target.zb_tv_error_6 = null;
        target.zb_tv_error_7 = null;
        target.zb_tv_error_9 = null;
        target.zb_tv_error_10 = null;
        target.zb_tv_error_12 = null;
        target.zb_tv_error_info_driver = null;
        target.zb_tv_error_info_fm_driver = null;
        target.zb_tv_error_info_1 = null;
        target.zb_tv_error_info_2 = null;
        target.zb_tv_error_info_3 = null;
        target.zb_tv_error_info_4 = null;
        target.zb_tv_error_info_5 = null;
        target.tv_idcard = null;
        target.tv_idcard1 = null;
        target.ll_image_error_driver = null;
        target.ll_image_error_fm_driver = null;
        target.ll_image_error_1 = null;
        target.ll_image_error_2 = null;
        target.ll_image_error_3 = null;
        target.ll_image_error_4 = null;
        target.ll_image_error_5 = null;
        target.ll_image_1 = null;
        target.ll_image_2 = null;
        target.ll_image_3 = null;
        target.ll_image_4 = null;
        target.ll_card_id = null;
        target.ll_8_xsz = null;
        target.tv_8_xsz = null;
        target.ll_jg_8_xsz = null;
        target.tv_jg_8_xsz = null;
        target.tv_8_xsz_error = null;
        target.tv_jg_8_xsz_error = null;
        target.ll_jg_8 = null;
        target.tv_jg_8 = null;
        target.tv_jg_8_error = null;
        target.tv_8_error = null;
        target.ll_cy_info=null;
        target.ll_8_cy = null;
        target.ll_jg_8_cy = null;
        target.tv_8_cy = null;
        target.tv_jg_8_cy = null;
        target.tv_8_cy_error = null;
        target.tv_jg_8_cy_error = null;
        target.ll_jsz = null;
        target.ll_8_jsz = null;
        target.ll_jg_8_jsz = null;
        target.tv_8_jsz = null;
        target.tv_jg_8_jsz = null;
        target.tv_8_jsz_error = null;
        target.tv_jg_8_jsz_error = null;
        target.ll_driver = null;
        target.ll_yy_info = null;
        target.ll_xingshizheng_all = null;
        target.ll_xingshizheng=null;
        target.ll_xingshi_xuantian=null;
        target.ll_cc_1=null;
        target.ll_cc_2=null;
        target.ll_cc_3=null;
        target.ll_cc_4=null;
        target.ll_cc_yy_1=null;
        target.ll_cc_yy_2=null;
        target.ll_cc_yy_3=null;
        target.zb_iv_zm_driver = null;
        target.zb_iv_fm_driver = null;
        target.zb_iv_select_1 = null;
        target.zb_iv_select_2 = null;
        target.zb_iv_select_3 = null;
        target.zb_iv_select_4 = null;
        target.zb_iv_select_5 = null;
        target.zb_iv_select_5_yy1 = null;
        target.ll_image_error_5_yy1 = null;
        target.zb_tv_error_info_5_yy1 = null;
        target.zb_iv_select_5_yy2 = null;
        target.ll_image_error_5_yy2 = null;
        target.zb_tv_error_info_5_yy2 = null;
        target.zb_iv_zm_driver_new = null;
        target.zb_tv_error_info_driver_new = null;
        target.ll_image_error_driver_new = null;
        target.zb_iv_fm_driver_new1 = null;
        target.zb_tv_error_info_fm_driver_new1 = null;
        target.ll_image_error_fm_driver_new1 = null;

        // Detaching the listener drops the view's reference to the anonymous listener, which
        // captures target. Without it the view would keep the activity reachable after unbind.
        view2131231811.setOnClickListener(null);
        // Also nulls the saved view so the binding object itself no longer references it.
        view2131231811 = null;

        // Runs last so the superclass unbinds after this class, mirroring construction, where the
        // superclass bound first.
        super.unbind();
    }
}
