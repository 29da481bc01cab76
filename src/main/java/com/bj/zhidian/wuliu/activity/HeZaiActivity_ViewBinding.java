/*
 * Assigns HeZaiActivity's input field from the view tree and clears it again on unbind, before
 * releasing the parent bindings.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.torsanix.ui.ClearEditText;

public class HeZaiActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private HeZaiActivity target;

  public HeZaiActivity_ViewBinding(HeZaiActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public HeZaiActivity_ViewBinding(HeZaiActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not a ClearEditText.
    target.zb_et_text = Utils.findRequiredViewAsType(source, R.id.zb_et_text, "field 'zb_et_text'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    HeZaiActivity target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zb_et_text = null;

    super.unbind();
  }
}
