/*
 * Binds each truck order row to its views, choosing a layout from the list mode type (0, 1 or 2,
 * fixed at construction) and the isDZ flag set through setDZ. convert fills in addresses, times,
 * prices and badges, then wires click handlers. Type 0 rows accept an order through jiedan, type 1
 * rows confirm pickup through setRightBtn, and type 2 rows confirm delivery through setRightBtn2.
 * Each of these hands the row's item to the shared presenter with setItem before calling it. Types
 * 1 and 2 also offer navigation through loaction and a call dialog, with loading dialogs shown
 * through the IBaseView callback.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.LocalSendTruckActivity;
import com.bj.zhidian.wuliu.activity.WayListDZActivity;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.dialog.DialogCallPhoneFragment;
import com.bj.zhidian.wuliu.dialog.DialogConfirmDeliveryFragment;
import com.bj.zhidian.wuliu.dialog.DialogDZFragment1;
import com.bj.zhidian.wuliu.dialog.DialogPayFragment;
import com.bj.zhidian.wuliu.model.TruckListResultBean;
import com.bj.zhidian.wuliu.presenter.TruckListPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.DateUtils;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.util.NagiveMapUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torsanix.model.zhongbao_entity.ShortOrderListResultBean;
import com.torsanix.ui.MaterialRippleLayout;

import java.util.HashMap;
import java.util.List;

/**
 * One adapter serves three list screens; everything that differs between them is decided inside
 * convert from type and isDZ, so one row layout must contain the views for all modes.
 */
public class TruckListAdapter extends CommonAdapter<TruckListResultBean> {

    /**
     * List mode read by convert and loaction: 0 lists orders to accept, 1 lists orders awaiting
     * pickup, 2 lists orders awaiting delivery; any other value leaves the type-specific views as
     * the layout or a previous bind left them.
     */
    private int type;
    private FragmentActivity context;
    private TruckListPresenter mPresenter;
    private IBaseView viewCallback;
    /**
     * Read on every convert and jiedan call, so changing it through setDZ only affects rows bound
     * afterwards; it stays false unless setDZ is called.
     */
    private boolean isDZ;

    /**
     * viewCallback is used without a null check when loading starts in jiedan and loaction, so it
     * must be non-null for those buttons to work; presenter is checked for null in some handlers
     * but not in the non-DZ accept path of jiedan.
     */
    public TruckListAdapter(FragmentActivity context, List<TruckListResultBean> mDatas, int layoutId, int type, TruckListPresenter presenter, IBaseView viewCallback) {
        super(context, mDatas, layoutId);
        this.context = context;
        this.type = type;
        this.mPresenter = presenter;
        this.viewCallback = viewCallback;
    }


    /**
     * Sets visibility explicitly in almost every branch, because a reused holder's views can still
     * carry the state of the item bound to it before.
     */
    @Override
    public void convert(ViewHolder holder, final TruckListResultBean item, int i) {
        final LinearLayout llContent = holder.getView(R.id.ll_content);
        LinearLayout llBottom1 = holder.getView(R.id.tc_ll_bottom_1);
        LinearLayout llBottom2 = holder.getView(R.id.tc_ll_bottom_2);
        LinearLayout llBottom3 = holder.getView(R.id.tc_ll_bottom_3);
        ImageView ivCall1 = holder.getView(R.id.iv_call_1);
        ImageView ivCall2 = holder.getView(R.id.iv_call_2);
        TextView tvBatchNum = holder.getView(R.id.tv_batch_num);
        TextView tvTag = holder.getView(R.id.tv_tag);
        TextView tvDz31 = holder.getView(R.id.tv_dz_3_1);
        TextView tvDz32 = holder.getView(R.id.tv_dz_3_2);
        TextView tvDz33 = holder.getView(R.id.tv_dz_3_3);
        TextView tvDanwei = holder.getView(R.id.tv_danwei);
        TextView tvDanweiM = holder.getView(R.id.tv_danwei_m);
        TextView tvDanweiM1 = holder.getView(R.id.tv_danwei_m_1);
        TextView tvDanwei1 = holder.getView(R.id.tv_danwei_1);
        TextView tvSendDigest = holder.getView(R.id.zb_tv_send_digest);
        TextView tvSendAdd = holder.getView(R.id.zb_tv_send_add);
        TextView tvReceiveDigest = holder.getView(R.id.zb_tv_receive_digest);
        TextView tvReceiveAdd = holder.getView(R.id.zb_tv_receive_add);
        LinearLayout llOrderStatus = holder.getView(R.id.ll_order_status);
        LinearLayout llMoney = holder.getView(R.id.ll_money);
        LinearLayout llReceive = holder.getView(R.id.ll_receive);
        LinearLayout llSong = holder.getView(R.id.ll_song);
        TextView tvBeizhu = holder.getView(R.id.tv_beizhu);
        TextView tvPaymentStatus = holder.getView(R.id.zb_tv_payment_status);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvTime1 = holder.getView(R.id.tv_time1);
        TextView tvTime2 = holder.getView(R.id.tv_time2);
        TextView tvTime2_2 = holder.getView(R.id.tv_time2_2);
        TextView tvTime2_3 = holder.getView(R.id.tv_time2_3);
        View viewSpace = holder.getView(R.id.view_space);
        TextView tvMoney = holder.getView(R.id.zb_tv_money);
        TextView tvMoney1 = holder.getView(R.id.zb_tv_money1);
        TextView tvStatusDes = holder.getView(R.id.tv_status_des);
        TextView tvStatusDes1 = holder.getView(R.id.tv_status_des_1);
        TextView tvStatusDes2 = holder.getView(R.id.tv_status_des_2);
        TextView tvLeft1 = holder.getView(R.id.zb_tv_left_1);
        TextView tvRight1 = holder.getView(R.id.zb_tv_right_1);
        TextView tvLeft2 = holder.getView(R.id.zb_tv_left_2);
        TextView tvRight2 = holder.getView(R.id.zb_tv_right_2);
        TextView tvRight3 = holder.getView(R.id.zb_tv_right_3);
        MaterialRippleLayout mrlRobLeft = holder.getView(R.id.zb_mrl_rob_left);
        MaterialRippleLayout mrlRob = holder.getView(R.id.zb_mrl_rob);

        // Both time views get the same pickup time text; which one stays visible is chosen per
        // type below, and in type 1 with isDZ tvTime1 is later overwritten with the settlement
        // label.
        tvTime.setText("装车时间：" + item.getTakeGoodsTime());
        tvTime1.setText("装车时间：" + item.getTakeGoodsTime());
        {
            // Unit views start hidden on every bind; only the isDZ paths of types 1 and 2 turn
            // their own pair back on, so other modes never show stale weights.
            tvStatusDes1.setVisibility(View.VISIBLE);
            tvDanwei.setVisibility(View.GONE);
            tvDanwei1.setVisibility(View.GONE);
            tvDanweiM.setVisibility(View.GONE);
            tvDanweiM1.setVisibility(View.GONE);
            tvStatusDes1.setText("直达");
            // orderType 2 labels the row as grabbed and 1 as dispatched; any other value hides the
            // badge, which may be hidden again further down for isDZ or type 2.
            switch (item.getOrderType()) {
                case 2:
                    tvStatusDes.setVisibility(View.VISIBLE);
                    tvStatusDes.setText("抢单");
                    break;
                case 1:
                    tvStatusDes.setVisibility(View.VISIBLE);
                    tvStatusDes.setText("派单");
                    break;
                default:
                    tvStatusDes.setVisibility(View.GONE);
                    break;
            }
            llOrderStatus.setVisibility(View.VISIBLE);


            AppTools.setBeiZhu(tvBeizhu, item.getPaymentChoiceMsg());

            // getPaymentMsg receives the view as well as the mode and order number, so it may
            // style the view itself; its returned text is what gets shown.
            tvPaymentStatus.setText(AppTools.getPaymentMsg(item.getPaymentMode(), tvPaymentStatus, item.getGlobalOrderNum()));

            {
                tvTag.setVisibility(View.GONE);
                // The payment text is still computed for isDZ rows, only hidden, and the two order
                // badges are hidden too so those rows show no order-kind labels.
                tvPaymentStatus.setVisibility(isDZ ? View.GONE : View.VISIBLE);

                if (isDZ) {
                    tvStatusDes.setVisibility(View.GONE);
                    tvStatusDes1.setVisibility(View.GONE);
                }

                // Fields are joined with no separators, so a province, city and area of "P", "C"
                // and "A" show as "PCA"; a null field shows as the text "null" under Java string
                // concatenation.
                tvSendDigest.setText(item.getSendProvince() + item.getSendCity() + item.getSendArea());
                // The full address repeats the region and then appends the street address and the
                // digest field.
                tvSendAdd.setText(item.getSendProvince() + item.getSendCity() + item.getSendArea() + item.getSendAdd() + item.getSendDigest());

                tvReceiveDigest.setText(item.getReceiveProvince() + item.getReceiveCity() + item.getReceiveArea());
                tvReceiveAdd.setText(item.getReceiveProvince() + item.getReceiveCity() + item.getReceiveArea() + item.getReceiveAdd() + item.getReceiveDigest());

                tvBatchNum.setVisibility(View.GONE);

                // Every case ends by replacing llContent's click listener, so a reused row never
                // keeps a handler from another mode.
                switch (type) {
                    case 0:
                        // "1".equals tolerates a null getLingDan; the badge needs both that value
                        // and the stored IS_LD preference, and an unset preference reads as false.
                        if ("1".equals(item.getLingDan()) && SPStaticUtils.getBoolean("IS_LD")) {
                            tvStatusDes2.setVisibility(View.VISIBLE);
                        } else {
                            tvStatusDes2.setVisibility(View.GONE);
                        }
                        tvTag.setVisibility(View.VISIBLE);
                        tvTag.setText("推荐：" + item.getVehicleLength() + item.getVehicleType() + item.getVehicleWeight());

                        tvTime.setVisibility(View.VISIBLE);
                        tvMoney.setVisibility(View.VISIBLE);
                        tvLeft1.setVisibility(View.GONE);
                        tvTime1.setVisibility(View.GONE);
                        tvTime2.setVisibility(View.GONE);
                        tvTime2_2.setVisibility(View.GONE);
                        tvTime2_3.setVisibility(View.GONE);
                        viewSpace.setVisibility(View.GONE);

                        // needPay decides both whether the final price is shown here and, in
                        // jiedan, whether accepting first opens the pay dialog.
                        if (item.needPay) {
                            llMoney.setVisibility(View.VISIBLE);
                            tvMoney.setText(item.getFinalPrice());
                        } else {
                            llMoney.setVisibility(View.GONE);
                        }
                        // Size 25 and the red colour are reapplied each time because the isDZ path
                        // below shrinks the text to 16 and turns it grey.
                        tvMoney.setTextSize(25);
                        tvMoney.setTextColor(Color.parseColor("#F75B47"));

                        // isDZ rows swap the price layout for llBottom3, with unit price, weight
                        // and volume lines plus planned outbound and delivery times and the
                        // formatted creation date.
                        if (isDZ) {
                            llBottom1.setVisibility(View.GONE);
                            llBottom3.setVisibility(View.VISIBLE);

                            tvDanwei.setVisibility(View.GONE);
                            tvDanweiM.setVisibility(View.GONE);

                            llMoney.setVisibility(View.GONE);
                            tvMoney1.setVisibility(View.GONE);
                            tvTime.setVisibility(View.GONE);

                            tvTime2.setVisibility(View.VISIBLE);
                            tvTime2_2.setVisibility(View.VISIBLE);
                            tvTime2_3.setVisibility(View.VISIBLE);

                            viewSpace.setVisibility(View.VISIBLE);


                            tvDanwei.setText(item.getTotalWeight());
                            tvDanweiM.setText(item.getVolume());

                            tvDz31.setText("现单价：" + item.getUnitPrice());
                            tvDz32.setText("重量：" + item.getTotalWeight());
                            tvDz33.setText("体积：" + item.getVolume());

                            tvMoney.setText("现单价：" + item.getUnitPrice());
                            tvMoney.setTextSize(16);
                            tvMoney.setTextColor(Color.parseColor("#333333"));
                            tvMoney.setVisibility(View.GONE);

                            tvTime2.setText("预约出库时间：" + item.getPlanDeliveryTime());
                            tvTime2_2.setText("预约送达时间：" + item.getPlanReceiveTime());
                            tvTime2_3.setText(DateUtils.formatYearMonthDate(item.getCreateTime()));
                        }

                        // In the non-DZ layout the accept action is the right button of llBottom1;
                        // type 0 never sets llBottom1 visible itself, so it relies on the layout
                        // or an earlier bind.
                        tvRight1.setText("确认接单");
                        tvSendAdd.setVisibility(View.VISIBLE);
                        tvReceiveAdd.setVisibility(View.VISIBLE);

                        // tvRight3 in the isDZ layout and tvRight1 both run the same accept flow,
                        // so either layout accepts the order the same way.
                        tvRight3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                jiedan(item);
                            }
                        });

                        tvRight1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                jiedan(item);
                            }
                        });

                        // In type 0 a tap on the row body does nothing unless isDZ; the listener
                        // reads isDZ when tapped, not when bound.
                        llContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (isDZ) {
                                    // isFastClick guards against a double tap opening the detail
                                    // screen twice.
                                    if (AppTools.isFastClick())
                                        return;

                                    // A new ShortOrderListResultBean carries only the global order
                                    // number, as batch number, and the operation type to
                                    // WayListDZActivity under the key "shortOrderListResultBean".
                                    ShortOrderListResultBean shortOrderListResultBean = new ShortOrderListResultBean();

                                    Bundle bundle = new Bundle();
                                    shortOrderListResultBean.setBatchNum(item.getGlobalOrderNum());
                                    shortOrderListResultBean.setOrderOpeType(item.getOrderOpeType());
                                    bundle.putSerializable("shortOrderListResultBean", shortOrderListResultBean);

                                    context.startActivity(new Intent(context, WayListDZActivity.class).putExtras(bundle));

                                }
                            }
                        });
                        break;
                    case 1:
                        // Same badge rule as type 0: lingDan "1" and the IS_LD preference both
                        // required.
                        if ("1".equals(item.getLingDan()) && SPStaticUtils.getBoolean("IS_LD")) {
                            tvStatusDes2.setVisibility(View.VISIBLE);
                        } else {
                            tvStatusDes2.setVisibility(View.GONE);
                        }
                        // llBottom1 is turned on and then off again further down, so after this
                        // branch only llBottom2 is visible.
                        llBottom1.setVisibility(View.VISIBLE);
                        llBottom2.setVisibility(View.GONE);

                        ivCall1.setVisibility(View.VISIBLE);

                        tvTime.setVisibility(View.GONE);
                        llMoney.setVisibility(View.GONE);
                        tvTime1.setVisibility(View.VISIBLE);
                        // tvLeft1's visibility is not set in this branch; the view is passed to
                        // NagiveMapUtils.getVisibleFlag and the return value is ignored.
                        NagiveMapUtils.getVisibleFlag(tvLeft1);
                        llSong.setVisibility(View.VISIBLE);
                        llReceive.setVisibility(View.VISIBLE);
                        tvLeft1.setText("导航");

                        tvSendAdd.setVisibility(View.VISIBLE);
                        tvReceiveAdd.setVisibility(View.VISIBLE);

                        tvBatchNum.setText("物流单号：" + item.getGlobalOrderNum());

                        // For isDZ rows weight and volume are shown, the receiver block and the
                        // sender call icon are hidden, and the time line reads the
                        // agreed-settlement label instead of the pickup time.
                        if (isDZ) {
                            tvDanwei.setText(item.getTotalWeight());
                            tvDanweiM.setText(item.getVolume());

                            tvBatchNum.setVisibility(View.VISIBLE);
                            tvDanwei.setVisibility(View.VISIBLE);
                            tvDanweiM.setVisibility(View.VISIBLE);

                            llReceive.setVisibility(View.GONE);
                            tvTime1.setText("协议结算");
                            ivCall1.setVisibility(View.GONE);
                        }

                        llBottom1.setVisibility(View.GONE);
                        llBottom2.setVisibility(View.VISIBLE);

                        // Re-enabled on every bind so a ripple button that was disabled for an
                        // earlier item becomes tappable again.
                        mrlRobLeft.setEnabled(true);
                        tvLeft2.setText("导航");

                        NagiveMapUtils.getVisibleFlag(mrlRobLeft);

                        // Navigation runs through loaction, which in type 1 labels the destination
                        // with the sender's address.
                        mrlRobLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loaction(item);
                            }
                        });

                        // tvRight2 sits in the visible llBottom2; the same pickup logic is also
                        // attached to tvRight1 further down.
                        setRightBtn(item, tvRight2);

                        // The whole item goes to LocalSendTruckActivity as a Serializable under
                        // "ResultBean", with no fromType extra, unlike type 2.
                        llContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("ResultBean", item);
                                context.startActivity(new Intent(context, LocalSendTruckActivity.class).putExtras(bundle));
                            }
                        });


                        ivCall1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (AppTools.isFastClick())
                                    return;
                                // An empty or null sender phone makes the tap a silent no-op; no
                                // dialog and no message.
                                if (TextUtils.isEmpty(item.getSenderPhone()))
                                    return;
                                DialogCallPhoneFragment dialog = new DialogCallPhoneFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("tel", item.getSenderPhone());
                                dialog.setArguments(bundle);
                                dialog.show(context.getSupportFragmentManager(), "DialogCallPhoneFragment");
                            }
                        });
                        tvLeft1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loaction(item);
                            }
                        });
                        // Also wires tvRight1 so the pickup button works if llBottom1 is the one
                        // shown.
                        setRightBtn(item, tvRight1);
                        break;
                    case 2:
                        // Type 2 follows type 1's structure but for delivery: receiver phone, no
                        // pickup time, no order-kind badges, and setRightBtn2 instead of
                        // setRightBtn.
                        llSong.setVisibility(View.VISIBLE);
                        llReceive.setVisibility(View.VISIBLE);

                        llBottom1.setVisibility(View.VISIBLE);
                        llBottom2.setVisibility(View.GONE);

                        ivCall2.setVisibility(View.VISIBLE);
                        tvTime.setVisibility(View.GONE);
                        llMoney.setVisibility(View.GONE);
                        tvTime1.setVisibility(View.GONE);
                        NagiveMapUtils.getVisibleFlag(tvLeft1);
                        tvStatusDes1.setVisibility(View.GONE);
                        tvStatusDes.setVisibility(View.GONE);
                        tvLeft1.setText("导航");
                        tvSendAdd.setVisibility(View.VISIBLE);
                        tvReceiveAdd.setVisibility(View.VISIBLE);
                        tvBatchNum.setText("物流单号：" + item.getGlobalOrderNum());

                        // For isDZ rows the second unit pair is used, the sender block is hidden
                        // and tvTime1 is made visible only to show the settlement label.
                        if (isDZ) {
                            tvDanwei1.setText(item.getTotalWeight());
                            tvDanweiM1.setText(item.getVolume());

                            llSong.setVisibility(View.GONE);

                            tvBatchNum.setVisibility(View.VISIBLE);
                            tvDanwei1.setVisibility(View.VISIBLE);
                            tvDanweiM1.setVisibility(View.VISIBLE);
                            tvTime1.setVisibility(View.VISIBLE);
                            tvTime1.setText("协议结算");
                            ivCall2.setVisibility(View.GONE);
                        }

                        // As in type 1, llBottom1 was switched on above and is hidden here,
                        // leaving llBottom2 as the visible bar.
                        llBottom1.setVisibility(View.GONE);
                        llBottom2.setVisibility(View.VISIBLE);
                        mrlRobLeft.setEnabled(true);
                        tvLeft2.setText("导航");
                        NagiveMapUtils.getVisibleFlag(mrlRobLeft);
                        mrlRobLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                loaction(item);
                            }
                        });

                        // The colour comes from a string resource and goes to Color.parseColor, so
                        // that resource must hold a value such as "#RRGGBB"; an unparseable value
                        // throws IllegalArgumentException when the row binds.
                        setRightBtn2(item, tvRight2, context.getString(R.string.colorPrimary));

                        llContent.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("ResultBean", item);
                                // fromType 1 is the only extra that separates this detail launch
                                // from type 1's.
                                bundle.putInt("fromType", 1);
                                context.startActivity(new Intent(context, LocalSendTruckActivity.class).putExtras(bundle));
                            }
                        });

                        // Calls the receiver rather than the sender, with the same fast-click and
                        // empty-number guards as type 1.
                        ivCall2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (AppTools.isFastClick())
                                    return;
                                if (TextUtils.isEmpty(item.getReceiverPhone()))
                                    return;
                                DialogCallPhoneFragment dialog = new DialogCallPhoneFragment();
                                Bundle bundle = new Bundle();
                                bundle.putString("tel", item.getReceiverPhone());
                                dialog.setArguments(bundle);
                                dialog.show(context.getSupportFragmentManager(), "DialogCallPhoneFragment");
                            }
                        });
                        tvLeft1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loaction(item);
                            }
                        });
                        // tvRight1 gets the same delivery action but white text, suited to a
                        // different button background.
                        setRightBtn2(item, tvRight1, "#ffffff");
                        break;
                }
            }
        }

    }

    /**
     * Accepting an order follows one of three paths. isDZ fetches a price quote and asks for
     * confirmation first. Non-DZ items with needPay open the pay dialog, which receives the
     * presenter. All others call getSign at once. Every path that reaches getSign first calls
     * setItem.
     */
    private void jiedan(TruckListResultBean item) {
        if (isDZ) {
            viewCallback.showLoadingDialog();
            // weight is sent as an empty string; the map is serialized to JSON with GsonUtils as
            // the request body.
            HashMap map = new HashMap();
            map.put("globalOrderNum", item.getGlobalOrderNum());
            map.put("orderOpeType", item.getOrderOpeType());
            map.put("weight", "");
            // subscribe is given no scheduler here, so callback threading depends on how
            // AskService builds the observable; both callbacks hide the loading dialog before
            // doing anything else.
            AskService.createService(context).truckOrderCommodityPrice(GsonUtils.toJson(map)).subscribe(testBaseBean -> {
                if (viewCallback != null) {
                    viewCallback.hideLoadingDialog();
                }
                if (testBaseBean.isSuccess()) {
                    DialogDZFragment1 dialog = new DialogDZFragment1();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", testBaseBean.getResult());
                    dialog.setArguments(bundle);
                    // getSign runs only after the user confirms the quote dialog, and only if a
                    // presenter was supplied.
                    dialog.setiConfirmView(objects -> {
                        if (mPresenter != null) {
                            mPresenter.setItem(item);
                            mPresenter.getSign(item.getType(), item.getGlobalOrderNum(), 0);
                        }
                    });
                    dialog.show(context.getSupportFragmentManager(), "DialogDZFragment");
                } else {
                    // A response that is not successful goes to dealErrorByServer, and no dialog
                    // opens.
                    AppTools.dealErrorByServer(testBaseBean);
                }
            }, throwable -> {
                // Network or parsing failures end with a short retry-later toast; the list state
                // is not changed.
                throwable.printStackTrace();
                ToastUtils.showShort("当前网络环境较差，请稍后重试。");
                if (viewCallback != null) {
                    viewCallback.hideLoadingDialog();
                }
            });
        } else {
            // For a payable item the deposit is passed as moneyDes, and the order type and number
            // are passed so the dialog can go on to the presenter.
            if (item.needPay) {
                DialogPayFragment dialog = new DialogPayFragment();
                dialog.setPresenter(mPresenter);
                Bundle bundle1 = new Bundle();
                bundle1.putString("myType", item.getType());
                bundle1.putString("moneyDes", item.getDeposit());
                bundle1.putString("globalOrderNum", item.getGlobalOrderNum());
                dialog.setArguments(bundle1);
                dialog.show(context.getSupportFragmentManager(), "DialogPayFragment");
            } else {
                // mPresenter is used here without a null check, unlike the other handlers, so a
                // non-DZ accept needs a presenter.
                mPresenter.setItem(item);
                mPresenter.getSign(item.getType(), item.getGlobalOrderNum(), 0);

            }
        }
    }


    /**
     * Labels the button as confirm delivered; the action runs only after
     * DialogConfirmDeliveryFragment's confirm callback fires, and then zcConfirm2 is called with
     * the item recorded in the presenter.
     */
    private void setRightBtn2(final TruckListResultBean item, TextView tvRight, final String color) {
        tvRight.setText("确认送达");
        tvRight.setTextColor(Color.parseColor(color));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fast-click guard stops a second confirmation dialog from stacking on the
                // first.
                if (AppTools.isFastClick()) {
                    return;
                }
                DialogConfirmDeliveryFragment dialog = new DialogConfirmDeliveryFragment();
                dialog.setiConfirmView(new IConfirmView() {
                    @Override
                    public void confirm(Object... objects) {
                        if (mPresenter != null) {
                            mPresenter.setItem(item);
                            mPresenter.zcConfirm2(context, item.getType(), item.getGlobalOrderNum());
                        }
                    }
                });
                dialog.show(context.getSupportFragmentManager(), "DialogConfirmDeliveryFragment");
            }
        });
    }

    // only goods status 1 allows confirming the pickup
    private void setRightBtn(final TruckListResultBean item, TextView tvRight) {
        // Status 1 gets the primary colour and the confirm label; 0 and every other value show the
        // stocking label in grey.
        if (item.getGoodsStatus() == 1) {
            tvRight.setText("确认取件");
            tvRight.setTextColor(context.getResources().getColor(R.color.colorPrimary));

        } else if (item.getGoodsStatus() == 0) {
            tvRight.setText("备货中");
            tvRight.setTextColor(Color.parseColor("#333333"));
        } else {
            tvRight.setText("备货中");
            tvRight.setTextColor(Color.parseColor("#333333"));
        }
        // The background is cleared on each bind so only the text styling marks the state.
        tvRight.setBackgroundResource(0);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status is read again when tapped, so the button does nothing for items that were
                // not status 1 when bound, and the presenter must be present.
                if (item.getGoodsStatus() == 1) {
                    if (mPresenter == null) {
                        return;
                    }
                    mPresenter.setItem(item);
                    mPresenter.zcConfirm(item.getType(), item.getGlobalOrderNum(), context);
                }
            }
        });
    }

    /**
     * Shows the loading dialog, asks LocationUtils for one fix, and on success starts map
     * navigation from the current coordinates to the item's latitude and longitude.
     */
    void loaction(TruckListResultBean item) {
        viewCallback.showLoadingDialog();
        LocationUtils.getInstance().getLocation(new LocationUtils.LocationCallback1() {
            @Override
            public void onLocationCallback(AMapLocation location) {
                if (viewCallback != null) {
                    viewCallback.hideLoadingDialog();
                }

                // A null location is treated as a failure and the user is asked to turn on GPS;
                // both success and error paths hide the loading dialog first.
                if (location == null) {
                    ToastUtil.showToastShort(context, "定位失败，请打开GPS后重试。");
                } else {
                    // type 1 navigates to the sender, otherwise to the receiver
                    AppTools.startMapNavi(context, new NaviLatLng(location.getLatitude(), location.getLongitude()), null, new NaviLatLng(item.getLatitude(), item.getLongitude()), type == 1 ? (item.getSendAdd() + item.getSendDigest()) : (item.getReceiveAdd() + item.getReceiveDigest()));
                }
            }

            @Override
            public void onLocationError(String message) {
                if (viewCallback != null) {
                    viewCallback.hideLoadingDialog();
                }

                // The error message from LocationUtils is shown as it is.
                ToastUtil.showToastShort(context, message);
            }
        });
    }

    /**
     * Rows already on screen keep their old layout until they are bound again, for example after
     * notifyDataSetChanged.
     */
    public void setDZ(boolean DZ) {
        isDZ = DZ;
    }
}
