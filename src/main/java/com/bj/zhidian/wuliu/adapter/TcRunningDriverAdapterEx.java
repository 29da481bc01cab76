/*
 * Fills in the hooks of TcRunningAdapterEx. Each order's children are its package details, and the
 * receiver line shows the first package's receiver. Tapping a package opens GoodsDetailActivity
 * for that package's global order number. The bottom bar shows the order's total amount and an
 * expand label. In the pickup tab it enables the pickup button once goods status is no longer 0
 * and sends action code 2 to IConfirmView.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.GoodsDetailActivity;
import com.torsanix.model.zhongbao_entity.PackageDetailResultBean;
import com.torsanix.model.zhongbao_entity.RobRunningListResultBean;

import java.util.List;

@Deprecated
public class TcRunningDriverAdapterEx extends TcRunningAdapterEx {
    public TcRunningDriverAdapterEx(Context context, List<RobRunningListResultBean> orderList, int type) {
        super(context, orderList, type);
    }

    @Override
    public void clickToGoodsDetail(RobRunningListResultBean robRunningListResultBean) {

    }

    @Override
    protected int getChildrenCount(int groupPosition, List<RobRunningListResultBean> orderList) {
        // The extra last group (index equal to size) and any order with no bean or no package list
        // have no children. With 3 orders, for example, group 3 returns 0, and a group whose order
        // has 4 packages returns 4.
        if (orderList == null || orderList.size() == groupPosition) {
            return 0;
        } else {
            if (orderList.get(groupPosition) == null)
                return 0;
            if (orderList.get(groupPosition).getPackageDetailBeen() == null)
                return 0;

            return orderList.get(groupPosition).getPackageDetailBeen().size();
        }
    }


    @Override
    protected void setDaiquhuoView(final int packageType, final RobRunningListResultBean robRunningListResultBean, final GroupHolder holder) {
        holder.tv_order_numbers.setVisibility(View.VISIBLE);
        // isOpen was stored when this order's own group was bound, so the label follows whether
        // that order is currently expanded.
        if (robRunningListResultBean.isOpen()) {
            holder.tv_order_numbers.setText("收起");
        } else {
            holder.tv_order_numbers.setText("查看全部" + robRunningListResultBean.getOrderSize() + "单");
        }
        holder.zb_mrl_rob_left.setEnabled(false);
        holder.zb_tv_left_1.setText(robRunningListResultBean.getTotalAmount() + "元");
        holder.zb_tv_left_1.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        // Status 0 disables the button and shows a grey stocking label. Any other status enables
        // it, while the click below only proceeds when the status is exactly 1.
        if (robRunningListResultBean.getGoodsStatus() == 0) {
            holder.zb_mrl_rob.setEnabled(false);
            holder.zb_tv_right_1.setText("备货中");
            holder.zb_tv_right_1.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.zb_mrl_rob.setEnabled(true);
            holder.zb_tv_right_1.setText("确认取件");
            holder.zb_tv_right_1.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        // The listener reads the bean's status again at tap time instead of relying on the enabled
        // flag alone.
        holder.zb_mrl_rob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iConfirmView != null && robRunningListResultBean.getGoodsStatus() == 1) {
                    iConfirmView.confirm(2, robRunningListResultBean);
                }
            }
        });

    }

    @Override
    protected void setDaiquerenView(final int packageType, final RobRunningListResultBean robRunningListResultBean, final GroupHolder holder) {
        // Only the expand label and amount are set here; the base class has already set the
        // confirm labels, enabled states and listeners.
        if (robRunningListResultBean.isOpen()) {
            holder.tv_order_numbers.setText("收起");
        } else {
            holder.tv_order_numbers.setText("查看全部" + robRunningListResultBean.getOrderSize() + "单");
        }
        holder.zb_tv_left_1.setText(robRunningListResultBean.getTotalAmount() + "元");
    }


    @Override
    protected void clickChildToGoodsDetail(RobRunningListResultBean listResultBean, PackageDetailResultBean packageDetailResultBean) {
        // Opens the detail screen for the tapped package, keyed by its global order number, with
        // fromType 0; the order bean is not read.
        context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra("orderNum", packageDetailResultBean.getGlobalOrderNum()).putExtra("fromType", 0));
    }


    @Override
    protected void clickLookAllOrder(RobRunningListResultBean robRunningListResultBean, int position) {
        // Sends only the order's index in orderList, which the base class computed as
        // groupPosition - 1.
        iConfirmView.confirm(position);
    }

    @Override
    protected void setReceiveView(GroupHolder holder, RobRunningListResultBean robRunningListResultBean) {
        // Receiver fields come from the first package only. A missing or empty package list blanks
        // them, so a recycled row shows no stale receiver.
        if (robRunningListResultBean.getPackageDetailBeen() != null && !robRunningListResultBean.getPackageDetailBeen().isEmpty()) {
            PackageDetailResultBean packageDetailResultBean = robRunningListResultBean.getPackageDetailBeen().get(0);
            holder.zb_tv_receive_digest.setText(packageDetailResultBean.getReceiveDigest());
            holder.zb_tv_receive_add.setText(packageDetailResultBean.getReceiveAdd());
            holder.zb_tv_receive_distance.setText(packageDetailResultBean.getReceiveDistance());
        } else {
            holder.zb_tv_receive_digest.setText("");
            holder.zb_tv_receive_add.setText("");
            holder.zb_tv_receive_distance.setText("");
        }
    }

    @Override
    protected void setChildView(int packageType, PackageDetailResultBean packageDetailResultBean, String orderNumList, ItemHolder holder) {
        // Shows the package's receive address in the order-number view and its freight with a yuan
        // suffix.
        holder.line.setVisibility(View.VISIBLE);
        holder.tv_money.setVisibility(View.VISIBLE);
        holder.tv_order_number.setText(packageDetailResultBean.getReceiveAdd());
        holder.tv_money.setText(packageDetailResultBean.getFreight() + "元");
    }
}
