/*
 * Links the three extra views of TmsShipperSearchListActivity, the second search bar, its text
 * field and its cancel button, and sets them to null again on unbind. The parent binding first
 * links all of the shipper list's fields from the same source view, and it is released after these
 * three are cleared.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.torsanix.ui.ClearEditText;

public class TmsShipperSearchListActivity_ViewBinding extends TmsShipperListActivity_ViewBinding {
  private TmsShipperSearchListActivity target;

  public TmsShipperSearchListActivity_ViewBinding(TmsShipperSearchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TmsShipperSearchListActivity_ViewBinding(TmsShipperSearchListActivity target,
      View source) {
    // The parent binding sets up the inherited fields first, from the same source view.
    super(target, source);

    this.target = target;

    target.ll_search_2 = Utils.findRequiredViewAsType(source, R.id.ll_search_2, "field 'll_search_2'", LinearLayout.class);
    target.et_search_2 = Utils.findRequiredViewAsType(source, R.id.et_search_2, "field 'et_search_2'", ClearEditText.class);
    target.tv_cancel_2 = Utils.findRequiredViewAsType(source, R.id.tv_cancel_2, "field 'tv_cancel_2'", TextView.class);
  }

  @Override
  public void unbind() {
    TmsShipperSearchListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_search_2 = null;
    target.et_search_2 = null;
    target.tv_cancel_2 = null;

    super.unbind();
  }
}
