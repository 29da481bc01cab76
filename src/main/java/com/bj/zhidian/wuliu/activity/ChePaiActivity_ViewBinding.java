/*
 * Binds ChePaiActivity's fields to views in the given root and routes clicks on the area row to
 * the activity's onClick. unbind releases those references and throws if it runs a second time.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;
import com.torsanix.ui.ClearEditText;

public class ChePaiActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private ChePaiActivity target;

  private View llCarAreaView;

  public ChePaiActivity_ViewBinding(ChePaiActivity target) {
    // Uses the window's decor view as the root, so all bound ids must be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ChePaiActivity_ViewBinding(final ChePaiActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_car_area = Utils.findRequiredViewAsType(source, R.id.tv_car_area, "field 'tv_car_area'", TextView.class);
    target.iv_icon_area = Utils.findRequiredViewAsType(source, R.id.iv_icon_area, "field 'iv_icon_area'", ImageView.class);
    target.zb_et_car_num = Utils.findRequiredViewAsType(source, R.id.zb_et_car_num, "field 'zb_et_car_num'", ClearEditText.class);
    // The description string only appears in the exception message if the row is missing from the
    // layout.
    llCarAreaView = Utils.findRequiredView(source, R.id.ll_car_area, "method 'onClick'");
    // The debouncing listener drops clicks that arrive too close together, so the city dialog is
    // not opened twice by a double tap.
    llCarAreaView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChePaiActivity target = this.target;
    // A second unbind fails fast instead of clearing fields of a target that is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_car_area = null;
    target.iv_icon_area = null;
    target.zb_et_car_num = null;

    // Removing the listener stops the row view from keeping the activity reachable through the
    // anonymous listener.
    llCarAreaView.setOnClickListener(null);
    llCarAreaView = null;

    super.unbind();
  }
}
