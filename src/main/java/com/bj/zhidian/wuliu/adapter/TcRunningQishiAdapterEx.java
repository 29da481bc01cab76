/*
 * Supplies the rider-side variant of TcRunningAdapterEx by overriding the hooks it calls for group
 * rows, child rows and clicks, with each decision driven by the group's packageType. Types 2 and 3
 * expand into the entries of getOrderList(), while types 4 and 7 expand into
 * PackageDetailResultBean entries from getPackageDetailBeen(). All other types have no children
 * and hide the order-count label. The hooks use the context, iConfirmView and type members
 * inherited from the parent. Button taps go to iConfirmView, and taps on rows open
 * GoodsDetailActivity.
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

public class TcRunningQishiAdapterEx extends TcRunningAdapterEx {
    public TcRunningQishiAdapterEx(Context context, List<RobRunningListResultBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected int getChildrenCount(int groupPosition, List<RobRunningListResultBean> datas) {
        // A groupPosition equal to the list size counts as no group, so with 3 groups a request
        // for position 3 returns 0 instead of reading past the end.
        if (datas != null && datas.size() != groupPosition) {
            if (datas.get(groupPosition) == null) {
                return 0;
            } else if (datas.get(groupPosition).getPackageType() == 3 ||
                    datas.get(groupPosition).getPackageType() == 2) {
                // Types 2 and 3 count order numbers, and a null order list counts as zero
                // children.
                return datas.get(groupPosition).getOrderList() == null ? 0 : datas.get(groupPosition).getOrderList().size();
            } else if (datas.get(groupPosition).getPackageType() == 4 ||
                    datas.get(groupPosition).getPackageType() == 7) {
                // Types 4 and 7 count the detail beans instead, which may still be null when they
                // have not been loaded and then give 0 children.
                return datas.get(groupPosition).getPackageDetailBeen() == null ? 0 : datas.get(groupPosition).getPackageDetailBeen().size();
            }
        }
        return 0;
    }

    @Override
    @Deprecated
    protected void setDaiquhuoView(int packageType, RobRunningListResultBean bean, GroupHolder holder) {
        // Only the 2/3 types show the count label, which toggles between the collapse text and the
        // "view all N orders" text built from getOrderSize(), depending on isOpen().
        if (packageType == 3 || packageType == 2) {
            holder.tv_order_numbers.setVisibility(View.VISIBLE);
            if (bean.isOpen()) {
                holder.tv_order_numbers.setText("收起");
            } else {
                holder.tv_order_numbers.setText("查看全部" + bean.getOrderSize() + "单");
            }
        } else if (packageType == 4 || packageType == 7) {
            holder.tv_order_numbers.setVisibility(View.GONE);
        } else if (packageType == 5 || packageType == 6) {
            holder.tv_order_numbers.setVisibility(View.GONE);
        } else {
            holder.tv_order_numbers.setVisibility(View.GONE);
        }
        // Goods status 0 disables both buttons and shows the stocking text. Any other status
        // enables only the left confirm-pickup button.
        if (bean.getGoodsStatus() == 0) {
            holder.zb_mrl_rob.setEnabled(false);
            holder.zb_mrl_rob_left.setEnabled(false);
            holder.zb_tv_left_1.setText("备货中");
            holder.zb_tv_left_1.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.zb_mrl_rob.setEnabled(false);
            holder.zb_mrl_rob_left.setEnabled(true);
            holder.zb_tv_left_1.setText("确认取件");
            holder.zb_tv_left_1.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        holder.zb_tv_right_1.setText("取件异常");
        holder.zb_tv_right_1.setTextColor(Color.parseColor("#999999"));
        holder.zb_mrl_rob_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is checked again at tap time, so only status 1 triggers confirm(2,
                // bean). An enabled button with some other non-zero status does nothing.
                if (iConfirmView != null) {
                    if (bean.getGoodsStatus() == 1) {
                        iConfirmView.confirm(2, bean);
                    }
                }
            }
        });
        holder.zb_mrl_rob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void setDaiquerenView(int packageType, RobRunningListResultBean bean, GroupHolder holder) {
        // The first bottom bar is hidden and the second right-hand block is shown before the
        // type-specific labels are applied.
        holder.tc_ll_bottom_1.setVisibility(View.GONE);
        holder.zb_ll_right_2.setVisibility(View.VISIBLE);
        if (packageType == 3 || packageType == 2) {
            holder.tv_order_numbers.setVisibility(View.VISIBLE);
            if (bean.isOpen()) {
                holder.tv_order_numbers.setText("收起");
            } else {
                holder.tv_order_numbers.setText("查看全部" + bean.getOrderSize() + "单");
            }
        } else if (packageType == 4 || packageType == 7) {
            // Types 4 and 7 relabel both right-hand buttons with the merge-accept text, and they
            // also get the expandable count label.
            holder.zb_tv_right_1.setText("合并接单");
            holder.zb_tv_right_2.setText("合并接单");
            holder.tv_order_numbers.setVisibility(View.VISIBLE);
            if (bean.isOpen()) {
                holder.tv_order_numbers.setText("收起");
            } else {
                holder.tv_order_numbers.setText("查看全部" + bean.getOrderSize() + "单");
            }
        } else if (packageType == 5 || packageType == 6) {
            holder.tv_order_numbers.setVisibility(View.GONE);
        } else {
            holder.tv_order_numbers.setVisibility(View.GONE);
        }
    }

    @Override
    protected void clickLookAllOrder(RobRunningListResultBean bean, int groupPosition) {
        // For types 4/7 whose detail list has not been fetched yet, the three-argument confirm is
        // called with the current type so the details can be requested. Every other case only
        // passes the group position.
        if (bean.getPackageDetailBeen() == null && (bean.getPackageType() == 4 || bean.getPackageType() == 7)) {
            //合并接单
            iConfirmView.confirm(groupPosition, bean, type);
        } else {
            iConfirmView.confirm(groupPosition);
        }
    }

    @Override
    protected void setReceiveView(GroupHolder holder, RobRunningListResultBean bean) {
        holder.zb_tv_receive_digest.setText(bean.getReceiveDigest());
        holder.zb_tv_receive_add.setText(bean.getReceiveAdd());
        holder.zb_tv_receive_distance.setText(bean.getReceiveDistance());
    }

    @Override
    public void clickToGoodsDetail(RobRunningListResultBean bean) {
        // Type 2/3 headers do not navigate. For other types, navigation happens only when the
        // order list holds exactly one entry, so null, empty and multi-order groups are ignored.
        if (bean.getPackageType() == 2 || bean.getPackageType() == 3) {
        } else {
            //查看仅有一笔订单时的货运详情
            if (bean.getOrderList() == null || bean.getOrderList().size() != 1) {

            } else {
                // On the type-0 list, tapping the header of a type 4/7 group does nothing.
                if (type == 0 && (bean.getPackageType() == 4 || bean.getPackageType() == 7)) {
                    return;
                }
                // Opens the detail screen for the single order, with fromType 0 and showTag set.
                context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra("type", bean.getType())
                        .putExtra("orderNum", bean.getOrderList().get(0))
                        .putExtra("fromType", 0)
                        .putExtra("showTag", true));
            }
        }
    }

    @Override
    protected void setChildView(int packageType, PackageDetailResultBean bean, String orderNum, ItemHolder holder) {
        // Type 4/7 children show the delivery address where the order number normally goes, plus a
        // price such as freight 12.5 shown as "12.5元". Both branches set visibility so a row
        // reused for another type shows correctly.
        if (packageType == 4 || packageType == 7) {
            holder.line.setVisibility(View.VISIBLE);
            holder.tv_money.setVisibility(View.VISIBLE);
            holder.tv_order_number.setText(bean.getReceiveAdd());
            holder.tv_money.setText(bean.getFreight() + "元");
        } else {
            holder.line.setVisibility(View.GONE);
            holder.tv_money.setVisibility(View.GONE);
            holder.tv_order_number.setText(orderNum);
        }
    }

    @Override
    protected void clickChildToGoodsDetail(RobRunningListResultBean bean, PackageDetailResultBean listBean) {
        // Only children of type 4/7 groups navigate, and they use the detail bean's global order
        // number rather than a group order.
        if (bean.getPackageType() != 4 && bean.getPackageType() != 7) {
            return;
        }

        context.startActivity(new Intent(context, GoodsDetailActivity.class).putExtra("type", bean.getType())
                .putExtra("orderNum", listBean.getGlobalOrderNum())
                .putExtra("fromType", 0)
                .putExtra("showTag", true));
    }
}
