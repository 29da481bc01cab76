/*
 * Links TmsShipperListActivity's eight view fields to the views with matching ids under a source
 * view, and sets them to null again on unbind. The one-argument constructor uses the window's
 * decor view as that source. The base binding is set up first in the constructor and released last
 * in unbind, so the base fields stay valid while this class's fields are being handled.
 * findRequiredViewAsType throws when an id is missing or has another view type.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.ui.ClearEditText;

public class TmsShipperListActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private TmsShipperListActivity target;

  public TmsShipperListActivity_ViewBinding(TmsShipperListActivity target) {
    // The decor view is the activity's whole window, so every id is looked up in the full layout.
    this(target, target.getWindow().getDecorView());
  }

  public TmsShipperListActivity_ViewBinding(TmsShipperListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_search_1 = Utils.findRequiredViewAsType(source, R.id.ll_search_1, "field 'll_search_1'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", ClearEditText.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.pull_to_refresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pull_to_refresh'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    TmsShipperListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content = null;
    target.ll_content = null;
    target.ll_search_1 = null;
    target.et_search = null;
    target.tv_cancel = null;
    target.ll_search = null;
    target.tv_search = null;
    target.pull_to_refresh = null;

    // Runs after this class's fields are cleared, mirroring the constructor order.
    super.unbind();
  }
}
