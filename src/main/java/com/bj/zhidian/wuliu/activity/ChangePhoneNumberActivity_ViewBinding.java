/*
 * Binds ChangePhoneNumberActivity's views. It looks up ll_idcard and v_line into the activity's
 * fields and routes clicks on ll_idcard and ll_phone to onMyClick through debouncing listeners.
 * unbind undoes all of this and may run only once.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;

public class ChangePhoneNumberActivity_ViewBinding extends MyBaseActivity_ViewBinding {

	private ChangePhoneNumberActivity target;
	private View llIdcardView;
	private View llPhoneView;

	public ChangePhoneNumberActivity_ViewBinding(ChangePhoneNumberActivity target) {
		// Uses the window's decor view as the root for every lookup.
		this(target, target.getWindow().getDecorView());
	}

	public ChangePhoneNumberActivity_ViewBinding(ChangePhoneNumberActivity target, View source) {
		super(target, source);
		this.target = target;

		View view;
		// findRequiredView throws with this description if the id is absent from the layout.
		view = Utils.findRequiredView(source, R.id.ll_idcard, "field 'll_idcard' and method 'onMyClick'");
		target.ll_idcard = view;
		llIdcardView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onMyClick(p0);
			}
		});
		target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
		view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onMyClick'");
		llPhoneView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onMyClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		ChangePhoneNumberActivity target = this.target;
		// target is cleared on the first call, so a second unbind throws instead of clearing
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ll_idcard = null;
		target.v_line = null;

		// Removing the listeners drops the views' references to the activity before the base
		// bindings are released.
		llIdcardView.setOnClickListener(null);
		llIdcardView = null;
		llPhoneView.setOnClickListener(null);
		llPhoneView = null;

		super.unbind();
	}
}
