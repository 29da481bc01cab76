/*
 * Binds parcel rows for the dedicated-line running list through CommonAdapter. Each row gets the
 * same base layout, with the sender storage name, receiver details and distances, and its
 * whole-row click is disabled. The type passed to the constructor then picks one of three button
 * setups, for grabbing, pickup or delivery. Button taps either report to an IConfirmView supplied
 * later through setiConfirmView, with a step code and an order identifier, or open another screen.
 * setLocation stores a position on the adapter.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.GoodsDetailActivity;
import com.bj.zhidian.wuliu.activity.ZcOrderListActivity;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.model.zhongbao_entity.RobRunningListResultBean;
import com.torsanix.ui.MaterialRippleLayout;

import java.util.List;

/**
 * 专线货运中专用adapter
 */
public class TcZdRunningAdapter extends CommonAdapter<RobRunningListResultBean> {
    /**
     * Keeps the same list reference that the constructor hands to the base adapter.
     */
    private List<RobRunningListResultBean> orderList;
    private IConfirmView iConfirmView;
    /**
     * A fixed mode for every row: 0 is awaiting grab, 1 is awaiting pickup confirmation and 2 is
     * awaiting delivery confirmation. Any other value leaves the buttons without listeners from
     * this adapter.
     */
    private int type;
    private Context context;
    double latitude;
    double longitude;

    public TcZdRunningAdapter(Context context, List<RobRunningListResultBean> datas, int layoutId, int type) {
        super(context, datas, layoutId);
        this.orderList = datas;
        this.context = context;
        this.type = type;
    }

    /**
     * Looks up every view through the holder, writes the fields shared by all modes, and then lets
     * the switch on type set the button texts, enabled states and listeners.
     */
    @Override
    public void convert(final ViewHolder holder, final RobRunningListResultBean item, int position) {
        TextView zb_tv_send_digest;//发货地摘要
        TextView zb_tv_send_add;//发货地地址
        TextView zb_tv_send_distance;//发货地距离
        TextView zb_tv_receive_digest;//收货地摘要
        TextView zb_tv_receive_add;//收货详细地址
        TextView zb_tv_receive_distance;//收货地距离
        TextView zb_tv_left;
        TextView zb_tv_rigth;
        TextView zb_tv_left_1;
        TextView zb_tv_right_1;
        TextView zb_tv_rob_time;
        TextView zb_tv_rest_time;
        TextView tv_order_numbers;
        LinearLayout zb_ll_right;//右下角按钮背景色
        LinearLayout zb_ll_left;
        MaterialRippleLayout zb_mrl_rob_left;
        MaterialRippleLayout zb_mrl_rob;
        MaterialRippleLayout tc_mrl_item;
        LinearLayout tc_ll_bottom_1;
        LinearLayout tc_ll_bottom;
        zb_tv_send_digest = (TextView) holder.getView(R.id.zb_tv_send_digest);
        zb_tv_send_add = (TextView) holder.getView(R.id.zb_tv_send_add);
        zb_tv_send_distance = (TextView) holder.getView(R.id.zb_tv_send_distance);
        zb_tv_receive_digest = (TextView) holder.getView(R.id.zb_tv_receive_digest);
        zb_tv_receive_add = (TextView) holder.getView(R.id.zb_tv_receive_add);
        zb_tv_receive_distance = (TextView) holder.getView(R.id.zb_tv_receive_distance);
        zb_tv_left = (TextView) holder.getView(R.id.zb_tv_left);
        zb_tv_rigth = (TextView) holder.getView(R.id.zb_tv_right);
        zb_tv_left_1 = (TextView) holder.getView(R.id.zb_tv_left_1);
        zb_tv_right_1 = (TextView) holder.getView(R.id.zb_tv_right_1);
        zb_tv_rob_time = (TextView) holder.getView(R.id.zb_tv_rob_time);
        zb_tv_rest_time = (TextView) holder.getView(R.id.zb_tv_rest_time);
        tv_order_numbers = (TextView) holder.getView(R.id.tv_order_numbers);
        zb_ll_right = (LinearLayout) holder.getView(R.id.zb_ll_right);
        zb_ll_left = (LinearLayout) holder.getView(R.id.zb_ll_left);
        zb_mrl_rob_left = (MaterialRippleLayout) holder.getView(R.id.zb_mrl_rob_left);
        zb_mrl_rob = (MaterialRippleLayout) holder.getView(R.id.zb_mrl_rob);
        tc_mrl_item = (MaterialRippleLayout) holder.getView(R.id.tc_mrl_item);
        tc_ll_bottom_1 = (LinearLayout) holder.getView(R.id.tc_ll_bottom_1);
        tc_ll_bottom = (LinearLayout) holder.getView(R.id.tc_ll_bottom);
        zb_tv_send_digest.setText(item.getStorageName());
        zb_tv_receive_digest.setText(item.getReceiveDigest());
        zb_tv_receive_add.setText(item.getReceiveAdd());
        // Layout choices made on every bind: the sender address line, the first bottom bar and the
        // order-count label are hidden, and only the second bottom bar is shown.
        zb_tv_send_add.setVisibility(View.GONE);
        tc_mrl_item.setEnabled(false);//禁止整项点击跳转
        tc_ll_bottom.setVisibility(View.GONE);
        tc_ll_bottom_1.setVisibility(View.VISIBLE);
        zb_tv_send_distance.setText(item.getSendDistance());
        zb_tv_receive_distance.setText(item.getReceiveDistance());
        tv_order_numbers.setVisibility(View.GONE);
        switch (type) {
            case 0://待抢单
                // The left text shows the freight with a yuan suffix, so a freight of 30 reads
                // "30元". Only the right button is enabled.
                zb_tv_left_1.setText(item.getFreight() + "元");
                zb_tv_right_1.setText("确认接单");
                zb_mrl_rob.setEnabled(true);
                zb_mrl_rob_left.setEnabled(false);
                zb_mrl_rob.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iConfirmView != null) {
                            // Step code 1 reports the package number, and nothing happens until a
                            // confirm view has been set.
                            iConfirmView.confirm(1, item.getPackageNum());
                        }
                    }
                });
                break;
            case 1://待确认
                zb_tv_right_1.setText("取件异常");
                // Status 0 greys out both button backgrounds and disables them. Any other status
                // restores white backgrounds and enables both. Each branch sets every color, so
                // the result does not depend on the earlier state of the row.
                if (item.getGoodsStatus() == 0) {
                    zb_mrl_rob.setEnabled(false);
                    zb_mrl_rob_left.setEnabled(false);
                    zb_tv_left_1.setText("备货中");
                    zb_ll_left.setBackgroundColor(context.getResources().getColor(R.color.c_959595));
                    zb_ll_right.setBackgroundColor(context.getResources().getColor(R.color.c_959595));
                } else {
                    zb_mrl_rob.setEnabled(true);
                    zb_mrl_rob_left.setEnabled(true);
                    zb_ll_left.setBackgroundColor(context.getResources().getColor(R.color.white));
                    zb_ll_right.setBackgroundColor(context.getResources().getColor(R.color.white));
                    zb_tv_left_1.setText("确认取件");
                }
                zb_mrl_rob_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iConfirmView != null) {
                            // The status is checked again at tap time, and only status 1 reports
                            // step code 2 with the package number.
                            if (item.getGoodsStatus() == 1) {
                                iConfirmView.confirm(2, item.getPackageNum());
                            }
                        }
                    }
                });
                zb_mrl_rob.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The pickup-exception button opens the order list screen, in mode 1, only
                        // for status 1.
                        if (item.getGoodsStatus() == 1) {
                            startZcOrderListActivity(item, 1);
                        }
                    }
                });
                break;
            case 2://待确认送达
                zb_tv_left_1.setText("确认送达");
                zb_tv_right_1.setText("送达异常");
                zb_mrl_rob.setEnabled(true);
                zb_mrl_rob_left.setEnabled(true);
                zb_mrl_rob_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (iConfirmView != null) {
                            // The delivery step reports the global order number rather than the
                            // package number used by steps 1 and 2.
                            iConfirmView.confirm(3, item.getGlobalOrderNum());
                        }
                    }
                });
                zb_mrl_rob.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen with fromType 2. Unlike the other adapters, it
                        // passes no "type" extra.
                        context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra("orderNum", item.getGlobalOrderNum())
                                .putExtra("fromType", 2));
                    }
                });
                break;
        }
    }

    /**
     * Passes the whole bean as a Serializable under its class-name key, together with the fromType
     * mode for the list screen.
     */
    private void startZcOrderListActivity(RobRunningListResultBean bean, int fromtype) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("RobRunningListResultBean", bean);
        context.startActivity(new Intent(context, ZcOrderListActivity.class).putExtras(bundle)
                .putExtra("fromType", fromtype));
    }

    /**
     * The parameters run longitude first and then latitude.
     */
    public void setLocation(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Until this is called, the taps that report to the confirm view have no effect. The
     * pickup-exception and detail navigation buttons do not depend on it.
     */
    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }
}
