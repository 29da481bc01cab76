/*
 * Binds each short-haul order row in one of three modes, chosen by the type given at construction:
 * 0 is an order offered for acceptance, 1 is a pickup stop and 2 is a delivery stop. convert fills
 * the shared row views from a ShortOrderListResultBean. Then, per type, it shows or hides parts of
 * the row and attaches click listeners that open detail screens, start map navigation or hand the
 * order to ShortDriverListPresenter. The isDZ flag, the position from setLocation and the
 * IConfirmView from setiConfirmView are read when rows bind or when a user taps, so they must be
 * set before then. Each listener captures the item that was bound to its row.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.navi.model.NaviLatLng;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.LocalSendActivity;
import com.bj.zhidian.wuliu.activity.WayListActivity;
import com.bj.zhidian.wuliu.activity.WayListDZActivity;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.dialog.DialogConfirmDeliveryFragment;
import com.bj.zhidian.wuliu.dialog.DialogDZFragment;
import com.bj.zhidian.wuliu.presenter.ShortDriverListPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.DateUtils;
import com.bj.zhidian.wuliu.util.NagiveMapUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torsanix.model.zhongbao_entity.ShortOrderDetailBean;
import com.torsanix.model.zhongbao_entity.ShortOrderListResultBean;
import com.torsanix.ui.CircleBgTextView;
import com.torsanix.ui.MaterialRippleLayout;

import java.util.HashMap;
import java.util.List;

public class ShortDriverListAdapter extends CommonAdapter<ShortOrderListResultBean> {
    /**
     * Selects the branch in convert: 0, 1 or 2. Any other value binds only the shared fields above
     * the switch.
     */
    private int type;
    private FragmentActivity context;
    private ShortDriverListPresenter mPresenter;
    private IBaseView iBaseView;
    private IConfirmView iConfirmView;

    /**
     * Switches rows to the DZ variant: weight only, unit price, a price lookup before accepting,
     * and no sequence number on stops. convert reads it on every bind, so rows must bind again
     * before a change shows.
     */
    private boolean isDZ;

    /**
     * Driver position used as the start point of navigation. Both values stay 0.0 until
     * setLocation is called, and the navigation listeners read them at tap time, not at bind time.
     */
    double longitude;
    double latitude;

    public void setDZ(boolean DZ) {
        isDZ = DZ;
    }

    /**
     * The activity is kept as a FragmentActivity because the dialogs shown from convert need its
     * support fragment manager. iConfirmView is not set here and stays null until setiConfirmView
     * is called.
     */
    public ShortDriverListAdapter(FragmentActivity context, List<ShortOrderListResultBean> datas,
                                  int layoutId, int type, ShortDriverListPresenter mPresenter, IBaseView iBaseView) {
        super(context, datas, layoutId);
        this.context = context;
        this.type = type;
        this.mPresenter = mPresenter;
        this.iBaseView = iBaseView;
    }

    /**
     * Runs once per row bind. Rows reuse views, so each branch sets its own visibilities, texts
     * and listeners on every call. setOnClickListener replaces the previous listener, so a reused
     * row never acts on an older item.
     */
    @Override
    public void convert(ViewHolder holder, ShortOrderListResultBean item, int position) {
        CircleBgTextView tv_qu = (CircleBgTextView) holder.getView(R.id.tv_qu);
        TextView tv_tag = (TextView) holder.getView(R.id.tv_tag);
        TextView tvAllAddress = (TextView) holder.getView(R.id.tv_all_address);
        TextView tv_danwei = (TextView) holder.getView(R.id.tv_danwei);
        TextView tv_batch_num = (TextView) holder.getView(R.id.tv_batch_num);
        LinearLayout llSong = (LinearLayout) holder.getView(R.id.ll_song);
        LinearLayout llDivider = (LinearLayout) holder.getView(R.id.ll_divider);
        TextView zbTvSendDigest = (TextView) holder.getView(R.id.zb_tv_send_digest);
        TextView zbTvSendAdd = (TextView) holder.getView(R.id.zb_tv_send_add);
        TextView zbTvReceiveDigest = (TextView) holder.getView(R.id.zb_tv_receive_digest);
        TextView zbTvReceiveAdd = (TextView) holder.getView(R.id.zb_tv_receive_add);
        LinearLayout llOrderStatus = (LinearLayout) holder.getView(R.id.ll_order_status);//运单状态容器
        LinearLayout llContent = (LinearLayout) holder.getView(R.id.ll_content);

        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_status_des = (TextView) holder.getView(R.id.tv_status_des);
        TextView tvStatusDes2 = (TextView) holder.getView(R.id.tv_status_des1);
        TextView zbTvLeft1 = (TextView) holder.getView(R.id.zb_tv_left_1);
        MaterialRippleLayout mrlLeft = (MaterialRippleLayout) holder.getView(R.id.zb_mrl_rob_left);
        MaterialRippleLayout zbMrlRob = (MaterialRippleLayout) holder.getView(R.id.zb_mrl_rob);
        TextView zbTvRight1 = (TextView) holder.getView(R.id.zb_tv_right_1);
        TextView zbTvRight2 = (TextView) holder.getView(R.id.zb_tv_right_2);
        TextView zbTvPaymentStatus = (TextView) holder.getView(R.id.zb_tv_payment_status);
        TextView zbTvPrice = (TextView) holder.getView(R.id.zb_tv_money);
        TextView tvYUan = (TextView) holder.getView(R.id.tv_yuan);
        TextView tvBeizhu = (TextView) holder.getView(R.id.tv_beizhu);
        TextView zbTvPaymentStatus2 = (TextView) holder.getView(R.id.zb_tv_payment_status_2);
        TextView zbTvPrice2 = (TextView) holder.getView(R.id.zb_tv_price_2);
        LinearLayout zbLlRight2 = (LinearLayout) holder.getView(R.id.zb_ll_right_2);
        LinearLayout tcLlBottom1 = (LinearLayout) holder.getView(R.id.tc_ll_bottom_1);

        // Shows the creation time in date form via DateUtils.formatYearMonthDate.
        tv_time.setText(DateUtils.formatYearMonthDate(item.getCreateTime()));

        // The short lines join street and digest, and the full lines below add province, city and
        // area in front. Types 1 and 2 overwrite the send lines again.
        zbTvSendDigest.setText(item.getSendAdd() + item.getSendDigest());
        zbTvReceiveDigest.setText(item.getReceiveAdd() + item.getReceiveDigest());

        zbTvSendAdd.setText(item.getSendProvince() + item.getSendCity() + item.getSendArea() + item.getSendAdd() + item.getSendDigest());

        zbTvReceiveAdd.setText(item.getReceiveProvince() + item.getReceiveCity() + item.getReceiveArea() + item.getReceiveAdd() + item.getReceiveDigest());
        // Weight and volume are joined with a slash, e.g. "12" and "3" give "12/3". The DZ variant
        // shows the weight alone.
        tv_danwei.setText(item.getTotalWeight() + "/" + item.getTotalVolume());
        if (isDZ) {
            tv_danwei.setText(item.getTotalWeight());
        }
        AppTools.setBeiZhu(tvBeizhu, item.getPaymentChoiceMsg());

        // Hidden by default, so only type 0 shows the recommended vehicle tag.
        tv_tag.setVisibility(View.GONE);
        switch (type) {
            case 0:
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText("推荐：" + item.getVehicleType());


                // Type 0 is an order waiting to be accepted. The bottom bar with per-stop actions
                // is hidden, and the right-hand accept button is used instead.
                zbLlRight2.setVisibility(View.VISIBLE);
                tcLlBottom1.setVisibility(View.GONE);
                zbTvPaymentStatus2.setVisibility(View.GONE);
                zbTvPrice2.setVisibility(View.GONE);
                zbTvPaymentStatus.setText(AppTools.getPaymentMsg(item.getPaymentMode(), zbTvPaymentStatus, item.getBatchNum()));
                // A null reverse status counts as empty. Only a trimmed "1" shows the reverse
                // label, e.g. " 1 " shows it and "0" hides it.
                switch (item.getReverseStatus() != null ? item.getReverseStatus().trim() : "") {
                    case "1":
                        tvStatusDes2.setVisibility(View.VISIBLE);
                        tvStatusDes2.setText("逆向");
                        break;
                    default:
                        tvStatusDes2.setText("");
                        tvStatusDes2.setVisibility(View.GONE);
                        break;
                }
                // Order types "1" and "2" each show their own label. Any other value, including
                // null, hides the label.
                switch (item.getOrderType() != null ? item.getOrderType().trim() : "") {
                    case "1":
                        tv_status_des.setVisibility(View.VISIBLE);
                        tv_status_des.setText("派单");
                        break;
                    case "2":
                        tv_status_des.setVisibility(View.VISIBLE);
                        tv_status_des.setText("抢单");
                        break;
                    default:
                        tv_status_des.setVisibility(View.GONE);
                        break;
                }
                zbTvReceiveAdd.setVisibility(View.VISIBLE);
                tv_batch_num.setVisibility(View.GONE);
                // The left and rob buttons are disabled in this mode, because acceptance goes
                // through zbTvRight2.
                mrlLeft.setEnabled(false);
                zbMrlRob.setEnabled(false);


                // The price is set in layers and the last rule that applies wins. The total amount
                // shows large in red, the agreed price replaces it at a smaller size when present,
                // and in DZ the unit price replaces both in dark text. E.g. an agreed price of
                // "800" without DZ shows "800" at size 16.
                zbTvPrice.setTextSize(25);
                zbTvPrice.setText(item.getTotalAmount());
                zbTvPrice.setTextColor(Color.parseColor("#F75B47"));
                if (!TextUtils.isEmpty(item.getAgreePrice())) {
                    zbTvPrice.setTextSize(16);
                    zbTvPrice.setText(item.getAgreePrice());
                }
                if (isDZ) {
                    zbTvPrice.setTextColor(Color.parseColor("#333333"));
                    zbTvPrice.setTextSize(16);
                    zbTvPrice.setText("现单价: " + item.getUnitPrice());
                    tv_status_des.setVisibility(View.GONE);


                }
                zbTvPaymentStatus.setVisibility(isDZ ? View.GONE : View.VISIBLE);
                // The currency unit shows only next to the plain total amount. It is hidden when
                // an agreed price is present or in DZ.
                tvYUan.setVisibility(TextUtils.isEmpty(item.getAgreePrice()) ? (isDZ ? View.GONE : View.VISIBLE) : View.GONE);
                zbTvRight2.setText(isDZ ? "确认接单" : "合并接单");
                tvAllAddress.setVisibility(isDZ ? View.GONE : View.VISIBLE);


                // Repeated taps are dropped via AppTools.isFastClick(). Without DZ, the tap
                // confirms straight through the presenter. In DZ, it first asks the server for the
                // batch's commodity price, with an empty weight, and confirms only from the
                // dialog's callback.
                zbTvRight2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppTools.isFastClick()) return;
                        if (isDZ) {
                            iBaseView.showLoadingDialog();
                            HashMap<String, Object> newMap = new HashMap<>();
                            newMap.put("batchNum", item.getBatchNum());
                            newMap.put("orderOpeType", item.getOrderOpeType());
                            newMap.put("weight", "");
                            AskService.createService(context).commodityPrice(GsonUtils.toJson(newMap))
                                    .subscribe(response -> {
                                        // The loading dialog is hidden on both the success and the
                                        // error path, so it does not stay on screen after the
                                        // request ends.
                                        if (iBaseView != null) iBaseView.hideLoadingDialog();
                                        if (response.isSuccess()) {
                                            // The server result goes to DialogDZFragment as its
                                            // "data" argument. Confirming in the dialog runs the
                                            // same presenter calls as the non-DZ path.
                                            DialogDZFragment dialog = new DialogDZFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("data", response.getResult());
                                            dialog.setArguments(bundle);
                                            dialog.setiConfirmView(args -> {
                                                if (mPresenter != null) {
                                                    boolean isReverse = item.getReverseStatus() != null ?
                                                            "1".equals(item.getReverseStatus().trim()) : false;
                                                    // setItem comes before zcConfirm so the presenter
                                                    // holds this row's item when the confirmation runs.
                                                    mPresenter.setItem(item);
                                                    mPresenter.zcConfirm(context, item.getBatchNum(), isReverse);
                                                }
                                            });
                                            dialog.show(context.getSupportFragmentManager(), "DialogDZFragment");
                                        } else {
                                            AppTools.dealErrorByServer(response);
                                        }
                                    }, e -> {
                                        e.printStackTrace();
                                        ToastUtils.showShort("当前网络环境较差，请稍后重试。");
                                        if (iBaseView != null) iBaseView.hideLoadingDialog();
                                    });
                            // Returns so that the DZ path does not also run the direct
                            // confirmation below.
                            return;
                        }
                        if (mPresenter != null) {
                            // The reverse flag is true only when the trimmed reverse status is
                            // "1"; null gives false.
                            boolean isReverse = item.getReverseStatus() != null ? "1".equals(item.getReverseStatus().trim()) : false;
                            mPresenter.setItem(item);
                            mPresenter.zcConfirm(context, item.getBatchNum(), isReverse);
                        }
                    }
                });

                // A row tap opens the DZ waybill screen only in DZ and does nothing otherwise.
                // Outside DZ, the all-address link below opens WayListActivity with the same item.
                llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isDZ) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("shortOrderListResultBean", item);
                            context.startActivity(new Intent(context, WayListDZActivity.class).putExtras(bundle));
                        }
                    }
                });
                tvAllAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("shortOrderListResultBean", item);
                        context.startActivity(new Intent(context, WayListActivity.class).putExtras(bundle));
                    }
                });
                break;
            case 1:
                // Type 1 is a pickup stop. The accept area is swapped for the bottom bar, and in
                // DZ the payment line is replaced by a fixed settlement label.
                zbLlRight2.setVisibility(View.GONE);
                tcLlBottom1.setVisibility(View.VISIBLE);
                zbTvPaymentStatus2.setVisibility(isDZ ? View.GONE : View.VISIBLE);
                zbTvPrice2.setVisibility(isDZ ? View.VISIBLE : View.GONE);
                zbTvPrice2.setText("协议结算");
                zbTvPaymentStatus2.setText(AppTools.getPaymentMsg(item.getPaymentMode(), zbTvPaymentStatus2, item.getBatchNum()));//付款方式
                tv_qu.setText("取");
                // The stop label gets a 1-based sequence number when the list has more than one
                // row and DZ is off. E.g. index 0 in a 3-row list gives "取1", while a single row
                // or DZ shows the bare label.
                if (mDatas.size() > 1) {
                    tv_qu.setText("取" + (isDZ ? "" : (item.getIndex() + 1)));
                }
                // The item's flag decides whether the divider on this row shows.
                if (item.isFlag()) {
                    llDivider.setVisibility(View.VISIBLE);
                } else {
                    llDivider.setVisibility(View.GONE);
                }

                tv_qu.setmPaintNormalColor(Color.parseColor("#32b16c"));
                mrlLeft.setEnabled(true);
                zbTvLeft1.setText("导航");
                tv_batch_num.setText("物流单号：" + item.getBatchNum());
                // Sets the send lines again; for a pickup, the sender's address is the stop.
                zbTvSendDigest.setText(item.getSendAdd() + item.getSendDigest());
                zbTvSendAdd.setText(item.getSendProvince() + item.getSendCity() + item.getSendArea() + item.getSendAdd()
                        + item.getSendDigest());

                llSong.setVisibility(View.GONE);
                llOrderStatus.setVisibility(View.GONE);
                tvAllAddress.setVisibility(View.GONE);

                // Confirm pickup is enabled only when goods status is "1". "0", null or any other
                // value shows the stock-preparation text with the button disabled.
                if ("1".equals(item.getGoodsStatus())) {
                    zbMrlRob.setEnabled(true);
                    zbTvRight1.setText("确认取件");
                    zbTvRight1.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                } else if ("0".equals(item.getGoodsStatus())) {
                    zbMrlRob.setEnabled(false);
                    zbTvRight1.setText("备货中");
                    zbTvRight1.setTextColor(Color.parseColor("#333333"));
                } else {
                    zbMrlRob.setEnabled(false);
                    zbTvRight1.setText("备货中");
                    zbTvRight1.setTextColor(Color.parseColor("#333333"));
                }

                NagiveMapUtils.getVisibleFlag(mrlLeft);

                mrlLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigates from the setLocation position to the item's coordinates,
                        // labelled with the sender's street and digest.
                        AppTools.startMapNavi(context, new NaviLatLng(latitude, longitude), null, new NaviLatLng(item.getLatitude(), item.getLongitude()), item.getSendAdd() + item.getSendDigest());
                    }
                });
                // The tap is ignored unless goods status is "1" at tap time. If it is, the
                // presenter confirms the pickup by package number.
                zbMrlRob.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppTools.isFastClick()) return;
                        if ("1".equals(item.getGoodsStatus())) {
                            if (mPresenter != null) {
                                mPresenter.setItem(item);
                                mPresenter.zcConfirm2(item.getPackageNum(), context);
                            }
                        }
                    }
                });
                // A row tap opens LocalSendActivity with the item and no fromType.
                llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("shortOrderListResultBean", item);
                        context.startActivity(new Intent(context, LocalSendActivity.class).putExtras(bundle));
                    }
                });
                break;
            case 2:
                // Type 2 is a delivery stop. It mirrors type 1, but labels, colours and addresses
                // come from the receiver side.
                zbLlRight2.setVisibility(View.GONE);
                tcLlBottom1.setVisibility(View.VISIBLE);
                zbTvPaymentStatus2.setVisibility(isDZ ? View.GONE : View.VISIBLE);
                zbTvPrice2.setVisibility(isDZ ? View.VISIBLE : View.GONE);
                zbTvPrice2.setText("协议结算");
                zbTvPaymentStatus2.setText(AppTools.getPaymentMsg(item.getPaymentMode(), zbTvPaymentStatus2, item.getBatchNum()));//付款方式
                tv_qu.setText("送");
                if (mDatas.size() > 1) {
                    tv_qu.setText("送" + (isDZ ? "" : (item.getIndex() + 1)));
                }
                if (item.isFlag()) {
                    llDivider.setVisibility(View.VISIBLE);
                } else {
                    llDivider.setVisibility(View.GONE);
                }

                tv_qu.setmPaintNormalColor(Color.parseColor("#ff5252"));
                mrlLeft.setEnabled(true);
                NagiveMapUtils.getVisibleFlag(mrlLeft);

                zbTvLeft1.setText("导航");
                tv_batch_num.setText("物流单号：" + item.getBatchNum());
                // The send-side views are reused to show the receiver's address, since this row
                // shows a single stop.
                zbTvSendDigest.setText(item.getReceiveAdd() + item.getReceiveDigest());
                zbTvSendAdd.setText(item.getReceiveProvince() + item.getReceiveCity() + item.getReceiveArea() + item.getReceiveAdd()
                        + item.getReceiveDigest());

                llSong.setVisibility(View.GONE);
                llOrderStatus.setVisibility(View.GONE);
                tvAllAddress.setVisibility(View.GONE);
                mrlLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppTools.startMapNavi(context, new NaviLatLng(latitude, longitude), null, new NaviLatLng(item.getLatitude(), item.getLongitude()), item.getReceiveAdd() + item.getReceiveDigest());

                    }
                });
                // Delivery confirm is enabled on every bind, unlike pickup, which depends on goods
                // status.
                zbMrlRob.setEnabled(true);
                zbTvRight1.setText("确认送达");
                zbMrlRob.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping opens a confirmation dialog, and only its confirm callback runs
                        // the delivery step.
                        DialogConfirmDeliveryFragment dialog = new DialogConfirmDeliveryFragment();
                        dialog.setiConfirmView(new IConfirmView() {
                            @Override
                            public void confirm(Object... args) {
                                if (AppTools.isFastClick()) return;

                                // Joins the global order numbers of the item's orders with commas,
                                // e.g. "A" and "B" give "A,B". Null numbers are skipped, and a
                                // null list gives an empty string.
                                List<ShortOrderDetailBean> orderShortList = item.getOrderShortList();
                                String globalOrderNum = "";
                                if (orderShortList != null) {
                                    for (int i = 0; i < orderShortList.size(); i++) {
                                        String orderId = orderShortList.get(i).getGlobalOrderNum();
                                        if (orderId != null) {
                                            if (i == orderShortList.size() - 1) {
                                                globalOrderNum += orderId;
                                            } else {
                                                globalOrderNum += orderId + ",";
                                            }
                                        }

                                    }

                                }
                                // The presenter receives the item before the listener from
                                // setiConfirmView gets the joined order numbers. If that listener
                                // is null, nothing further happens.
                                mPresenter.setItem(item);
                                if (iConfirmView != null) {
                                    iConfirmView.confirm(globalOrderNum);
                                }
                            }
                        });
                        dialog.show(context.getSupportFragmentManager(), "DialogConfirmDeliveryFragment");

                    }
                });

                llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // fromType 1 sets this delivery-row launch apart from the pickup-row
                        // launch, which sends none.
                        bundle.putInt("fromType", 1);
                        bundle.putSerializable("shortOrderListResultBean", item);
                        context.startActivity(new Intent(context, LocalSendActivity.class).putExtras(bundle));
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Parameters come as longitude then latitude, while NaviLatLng takes latitude first. The
     * navigation listeners pass them in that swapped order.
     */
    public void setLocation(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }


    /**
     * This listener receives the joined order numbers when a delivery is confirmed in a type 2
     * row.
     */
    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }
}
