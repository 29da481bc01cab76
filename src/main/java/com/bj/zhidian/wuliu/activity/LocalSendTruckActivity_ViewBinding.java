/*
 * Assigns LocalSendTruckActivity's tv_upload_title and tc_lv_huidan fields from the given view
 * tree, failing if either view is absent or of the wrong type, and clears them again on unbind.
 */
package com.bj.zhidian.wuliu.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;

public class LocalSendTruckActivity_ViewBinding implements Unbinder {
  private LocalSendTruckActivity target;

  public LocalSendTruckActivity_ViewBinding(LocalSendTruckActivity target) {
    // Searches the activity's whole window decor view for the views.
    this(target, target.getWindow().getDecorView());
  }

  public LocalSendTruckActivity_ViewBinding(LocalSendTruckActivity target, View source) {
    this.target = target;

    target.tv_upload_title = Utils.findRequiredViewAsType(source, R.id.tv_upload_title, "field 'tv_upload_title'", TextView.class);
    target.tc_lv_huidan = Utils.findRequiredViewAsType(source, R.id.tc_lv_huidan, "field 'tc_lv_huidan'", RecyclerView.class);
  }

  /**
   * Can be called only once; a second call throws because the target has already been released.
   */
  @Override
  public void unbind() {
    LocalSendTruckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_upload_title = null;
    target.tc_lv_huidan = null;
  }
}
