/*
 * Binds the view fields of TmsMyShipperListActivity to views by id from its layout and clears them
 * again on unbind. The one-argument constructor searches from the window's decor view. The parent
 * binding runs first through super, so base-class views are bound before this class's fields. Each
 * findRequired call fails with an error naming the field when the id is missing or has the wrong
 * type, so the layout ids must match.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.ui.ClearEditText;

public class TmsMyShipperListActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  /**
   * Typed as this activity so unbind can clear this class's own fields.
   */
  private TmsMyShipperListActivity target;

  public TmsMyShipperListActivity_ViewBinding(TmsMyShipperListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TmsMyShipperListActivity_ViewBinding(TmsMyShipperListActivity target, View source) {
    super(target, source);

    this.target = target;

    // tv_add is not bound here; init looks it up inside this view.
    target.il_empty = Utils.findRequiredView(source, R.id.il_empty, "field 'il_empty'");
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_search_1 = Utils.findRequiredViewAsType(source, R.id.ll_search_1, "field 'll_search_1'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
  }

  @Override
  public void unbind() {
    TmsMyShipperListActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.il_empty = null;
    target.rl_content = null;
    target.ll_content = null;
    target.ll_search_1 = null;
    target.et_search = null;
    target.tv_cancel = null;
    target.ll_search = null;
    target.tv_search = null;
    target.pull_to_refresh = null;
    target.iv_add = null;

    // This class clears its own fields before calling super, so the parent binding releases the
    // base-class fields last.
    super.unbind();
  }
}
