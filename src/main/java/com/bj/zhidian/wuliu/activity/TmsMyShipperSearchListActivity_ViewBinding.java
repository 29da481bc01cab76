/*
 * Binds the three extra views of the search screen by id after the parent binding has bound all
 * inherited fields through super, and clears them on unbind before passing control to the parent.
 * A missing or wrongly typed id in the layout fails at bind time with the field named.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.torsanix.ui.ClearEditText;

public class TmsMyShipperSearchListActivity_ViewBinding extends TmsMyShipperListActivity_ViewBinding {
  /**
   * Kept apart from the parent's target so this class can clear its own fields with the subclass
   * type.
   */
  private TmsMyShipperSearchListActivity target;

  public TmsMyShipperSearchListActivity_ViewBinding(TmsMyShipperSearchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TmsMyShipperSearchListActivity_ViewBinding(TmsMyShipperSearchListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.ll_search_2 = Utils.findRequiredViewAsType(source, R.id.ll_search_2, "field 'll_search_2'", LinearLayout.class);
    target.et_search_2 = Utils.findRequiredViewAsType(source, R.id.et_search_2, "field 'et_search_2'", ClearEditText.class);
    target.tv_cancel_2 = Utils.findRequiredViewAsType(source, R.id.tv_cancel_2, "field 'tv_cancel_2'", TextView.class);
  }

  @Override
  public void unbind() {
    TmsMyShipperSearchListActivity target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search_2 = null;
    target.et_search_2 = null;
    target.tv_cancel_2 = null;

    super.unbind();
  }
}
