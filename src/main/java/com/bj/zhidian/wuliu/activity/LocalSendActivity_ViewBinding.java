/*
 * Assigns the two bound fields of LocalSendActivity, tv_upload_title and tc_lv_huidan, from the
 * given view tree, failing if either view is missing or of the wrong type. unbind clears them
 * again.
 */
package com.bj.zhidian.wuliu.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;

public class LocalSendActivity_ViewBinding implements Unbinder {
  private LocalSendActivity target;

  @UiThread
  public LocalSendActivity_ViewBinding(LocalSendActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalSendActivity_ViewBinding(LocalSendActivity target, View source) {
    this.target = target;

    target.tv_upload_title = Utils.findRequiredViewAsType(source, R.id.tv_upload_title, "field 'tv_upload_title'", TextView.class);
    target.tc_lv_huidan = Utils.findRequiredViewAsType(source, R.id.tc_lv_huidan, "field 'tc_lv_huidan'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalSendActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_upload_title = null;
    target.tc_lv_huidan = null;
  }
}
