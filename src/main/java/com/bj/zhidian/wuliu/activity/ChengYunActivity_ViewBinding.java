/*
 * Connects ChengYunActivity's layout to it: it fills the ten summary and input fields from
 * required views, and sends clicks on the arrival-time row and the confirm button to onClick. Both
 * listeners are debounced. unbind nulls the fields and detaches the listeners, in reverse of the
 * constructor.
 */
package com.bj.zhidian.wuliu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.MyBaseActivity_ViewBinding;

public class ChengYunActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private ChengYunActivity target;

  /**
   * The two clickable views are kept here only so that unbind can remove their listeners.
   */
  private View rlChengyunTime;

  private View tvChengyunConfirm;

  /**
   * Uses the window's decor view as the root, so every id must be inside the activity's content.
   */
  public ChengYunActivity_ViewBinding(ChengYunActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChengYunActivity_ViewBinding(ChengYunActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or wrong type fails here with a message naming the field, not later as a null
    // view.
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_chengyun_send, "field 'tvSend'", TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_chengyun_receive, "field 'tvReceive'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_chengyun_weight, "field 'tvWeight'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_chengyun_goods, "field 'tvGoods'", TextView.class);
    target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_chengyun_send_time, "field 'tvSendTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_chengyun_money, "field 'tvMoney'", TextView.class);
    target.etChuanName = Utils.findRequiredViewAsType(source, R.id.et_chengyun_chuan_name, "field 'etChuanName'", EditText.class);
    target.etHuhao = Utils.findRequiredViewAsType(source, R.id.et_chengyun_huhao, "field 'etHuhao'", EditText.class);
    target.tvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_chengyun_receive_time, "field 'tvReceiveTime'", TextView.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_chengyun_weight, "field 'etWeight'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_chengyun_time, "method 'onClick'");
    rlChengyunTime = view;
    // Debouncing drops rapid repeat taps, so a double tap on confirm does not fire two submits
    // through the same onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chengyun_confirm, "method 'onClick'");
    tvChengyunConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChengYunActivity target = this.target;
    // A second unbind throws, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSend = null;
    target.tvReceive = null;
    target.tvWeight = null;
    target.tvGoods = null;
    target.tvSendTime = null;
    target.tvMoney = null;
    target.etChuanName = null;
    target.etHuhao = null;
    target.tvReceiveTime = null;
    target.etWeight = null;

    // Detaching the listeners stops clicks from reaching an activity that is gone.
    rlChengyunTime.setOnClickListener(null);
    rlChengyunTime = null;
    tvChengyunConfirm.setOnClickListener(null);
    tvChengyunConfirm = null;

    super.unbind();
  }
}
