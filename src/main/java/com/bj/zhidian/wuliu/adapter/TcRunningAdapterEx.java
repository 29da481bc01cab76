/*
 * Renders a list of running orders as an expandable list: each order is a group, its packages are
 * the children, and subclasses supply the role-specific display and click handling through
 * abstract hooks. There is one more group than there are orders. Each group view draws its own
 * order's content plus the action bar of the order before it, so order i's bar appears right after
 * order i's expanded children. The extra last group carries only the final order's bar.
 * getGroupView stores each group's expansion state on its bean so that later bar can read it, and
 * button taps are passed to the IConfirmView listener.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.model.zhongbao_entity.PackageDetailResultBean;
import com.torsanix.model.zhongbao_entity.RobRunningListResultBean;
import com.torsanix.ui.MaterialRippleLayout;

import java.util.List;

/**
 * Description: 主页分拨全部订单的适配器,
 */
public abstract class TcRunningAdapterEx extends BaseExpandableListAdapter {
    /**
     * Used to inflate row layouts; the subclass also uses it to read resources and start
     * activities.
     */
    public Context context;
    //标示当前类型0:待确认接单 1：待取货 2：已完成
    public int type;
    /**
     * Group index i maps to element i, and index size() is the extra bar-only group. getChildView
     * declares a local with the same name, so there the field is reached through
     * TcRunningAdapterEx.this.
     */
    private List<RobRunningListResultBean> orderList;
    /**
     * Receives the bar's button actions; the confirm taps in getGroupView check it for null, so
     * taps made before it is set are dropped.
     */
    public IConfirmView iConfirmView;
    double latitude, longitude;

    /**
     * Argument order matters: the first value is stored as longitude and the second as latitude.
     */
    public void setLocation(double ogititue, double atitue) {
        this.longitude = ogititue;
        this.latitude = atitue;
    }

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }

    public TcRunningAdapterEx(Context context, List<RobRunningListResultBean> orderList, int type) {
        this.orderList = orderList;
        this.context = context;
        this.type = type;

    }

    // 多出的最后一组只用来显示上一订单的底部操作栏
    @Override
    public int getGroupCount() {
        // A null list gives no groups at all, so getGroupView is never asked to compare positions
        // against a null list. With 3 orders there are 4 groups, indices 0 to 3.
        return orderList == null ? 0 : orderList.size() + 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Hands the full list to the subclass because the extra last group has no order behind it,
        // and that index must be handled there.
        return getChildrenCount(groupPosition, orderList);
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Group and child objects are not used; the views read orderList directly by position.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        // Every id is 0 and ids are declared unstable, so the list cannot track rows by id across
        // data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable; taps on a child go through the ll_item listener set in
        // getChildView instead.
        return false;
    }


    /**
     * For groupPosition == orderList.size() there is no order to read, and getChildView indexes
     * orderList by groupPosition for every child, so that group is expected to report 0 children.
     */
    protected abstract int getChildrenCount(int groupPosition, List<RobRunningListResultBean> orderList);

    /**
     * Caches the views of one group row so a recycled convertView skips repeated findViewById
     * lookups.
     */
    class GroupHolder {
        public LinearLayout ll_payment;
        public TextView zb_tv_payment_status, tv_beizhu;
        public TextView zb_tv_money, zb_tv_right_1, zb_tv_left_1, zb_tv_right_2;
        public TextView tv_order_numbers;
        //发货人/收货人地址
        public TextView zb_tv_send_digest, zb_tv_send_add, zb_tv_send_distance, zb_tv_receive_digest, zb_tv_receive_add, zb_tv_receive_distance, tv_time, tv_status_des;
        public LinearLayout zb_ll_left, tc_ll_bottom, tc_ll_bottom_1, zb_ll_right, zb_ll_right_2;
        public MaterialRippleLayout zb_mrl_rob_left, zb_mrl_rob;
        //订单状态
        public LinearLayout ll_order_status,
                ll_content;

    }

    /**
     * Caches the views of one package child row.
     */
    class ItemHolder {

        public View line;
        public TextView tv_order_number, tv_money;
        public LinearLayout ll_item;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder holder;
        // Views are inflated and looked up only for a new row; a recycled row reuses the holder
        // from its tag. Visibilities below are therefore set both ways on each bind, so state from
        // another position does not carry over.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_zb_tc_running_ex, null);
            holder = new GroupHolder();
            holder.zb_tv_right_2 = (TextView) convertView.findViewById(R.id.zb_tv_right_2);
            holder.ll_payment = (LinearLayout) convertView.findViewById(R.id.ll_payment);
            holder.zb_tv_money = (TextView) convertView.findViewById(R.id.zb_tv_money);
            holder.zb_tv_payment_status = (TextView) convertView.findViewById(R.id.zb_tv_payment_status);
            holder.tv_beizhu = (TextView) convertView.findViewById(R.id.tv_beizhu);
            holder.tv_order_numbers = (TextView) convertView.findViewById(R.id.tv_order_numbers);
            holder.zb_tv_left_1 = (TextView) convertView.findViewById(R.id.zb_tv_left_1);
            holder.zb_tv_right_1 = (TextView) convertView.findViewById(R.id.zb_tv_right_1);
            holder.zb_tv_send_digest = (TextView) convertView.findViewById(R.id.zb_tv_send_digest);
            holder.zb_tv_send_add = (TextView) convertView.findViewById(R.id.zb_tv_send_add);
            holder.zb_tv_send_distance = (TextView) convertView.findViewById(R.id.zb_tv_send_distance);
            holder.zb_tv_receive_digest = (TextView) convertView.findViewById(R.id.zb_tv_receive_digest);
            holder.zb_tv_receive_add = (TextView) convertView.findViewById(R.id.zb_tv_receive_add);
            holder.zb_tv_receive_distance = (TextView) convertView.findViewById(R.id.zb_tv_receive_distance);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_status_des = (TextView) convertView.findViewById(R.id.tv_status_des);
            holder.zb_ll_left = (LinearLayout) convertView.findViewById(R.id.zb_ll_left);
            holder.zb_ll_right = (LinearLayout) convertView.findViewById(R.id.zb_ll_right);
            holder.tc_ll_bottom = (LinearLayout) convertView.findViewById(R.id.tc_ll_bottom);
            holder.tc_ll_bottom_1 = (LinearLayout) convertView.findViewById(R.id.tc_ll_bottom_1);
            holder.zb_ll_right_2 = (LinearLayout) convertView.findViewById(R.id.zb_ll_right_2);
            holder.ll_order_status = (LinearLayout) convertView.findViewById(R.id.ll_order_status);
            holder.ll_content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            holder.zb_mrl_rob_left = (MaterialRippleLayout) convertView.findViewById(R.id.zb_mrl_rob_left);
            holder.zb_mrl_rob = (MaterialRippleLayout) convertView.findViewById(R.id.zb_mrl_rob);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // The extra last group hides the order content and keeps only the bottom bar for the
        // previous order.
        if (groupPosition == orderList.size()) {
            holder.ll_content.setVisibility(View.GONE);
        }
        else {
            holder.ll_content.setVisibility(View.VISIBLE);
            final RobRunningListResultBean item = orderList.get(groupPosition);

            // Records the expansion state on the bean. This order's bar is drawn by the next
            // group, and the subclass hooks read isOpen there to choose between the collapse label
            // and the "view all N orders" label.
            item.setOpen(isExpanded);
            setReceiveView(holder, item);
            holder.zb_tv_send_add.setText(item.getSendAdd());
            holder.zb_tv_send_digest.setText(item.getSendDigest());
            // Hidden here first; the groupPosition check below sets the bar's final visibility for
            // this row.
            holder.tc_ll_bottom.setVisibility(View.GONE);
            holder.zb_tv_send_distance.setText(item.getSendDistance());
            
            holder.ll_payment.setVisibility(View.VISIBLE);
            AppTools.setBeiZhu(holder.tv_beizhu, item.getPaymentChoiceMsg());
            holder.zb_tv_payment_status.setText(AppTools.getPaymentMsgZBTMS(item.getPaymentMode(), holder.zb_tv_payment_status, item.getPackageNum(), item.getType(), item.getPaymentMsg()));
            holder.zb_tv_money.setText(item.getFreight());

            // The pending-confirm and pending-pickup tabs show the send address; the completed tab
            // shows the receive address instead.
            switch (type) {
                case 0:
                case 1:
                    // The source and time row appears only when both strings are non-empty and the
                    // current auth user type is 4. Otherwise it is hidden, so a recycled row does
                    // not keep it.
                    if (!TextUtils.isEmpty(item.getCreateTime()) && !TextUtils.isEmpty(item.getOrderSourceType()) && UserOpercation.getInstance().getCurrentAuthUserType() ==4) {
                        holder.ll_order_status.setVisibility(View.VISIBLE);
                        holder.tv_status_des.setText(item.getOrderSourceType());
                        holder.tv_time.setText(item.getCreateTime());
                    } else {
                        holder.ll_order_status.setVisibility(View.GONE);
                    }
                    holder.zb_tv_send_add.setVisibility(View.VISIBLE);
                    holder.zb_tv_receive_add.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.zb_tv_send_add.setVisibility(View.GONE);
                    holder.zb_tv_receive_add.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            // item is final, so the listener stays bound to the order this row was bound to.
            holder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickToGoodsDetail(item);
                }
            });
        }

        // 每组底部显示的是上一个订单的操作栏
        if (groupPosition == 0) {
            holder.tc_ll_bottom.setVisibility(View.GONE);
        } else {
            // For group 2, for example, this is order 1, whose expanded children come just before
            // this row in the list.
            final RobRunningListResultBean robRunningListResultBean = orderList.get(groupPosition - 1);
            holder.tc_ll_bottom.setVisibility(View.VISIBLE);
            final int packageType = robRunningListResultBean.getPackageType();
            // The index passed on is groupPosition - 1, the order's own position in orderList, not
            // this group's position.
            holder.tv_order_numbers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickLookAllOrder(robRunningListResultBean, groupPosition - 1);
                }
            });
            switch (type) {
                case 0://待确认接单
                    // Both right-side labels get the same text; setDaiquerenView runs afterwards
                    // and can change them.
                    holder.zb_tv_right_2.setText("确认接单");
                    holder.zb_tv_right_1.setText("确认接单");
                    setDaiquerenView(packageType, robRunningListResultBean, holder);
                    // In the pending-confirm tab only the right button is enabled. Both
                    // zb_tv_right_2 and zb_mrl_rob send action code 1 with the previous order.
                    holder.zb_mrl_rob.setEnabled(true);
                    holder.zb_mrl_rob_left.setEnabled(false);
                    holder.zb_tv_right_2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (iConfirmView != null)
                                iConfirmView.confirm(1, robRunningListResultBean);
                        }
                    });
                    holder.zb_mrl_rob.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (iConfirmView != null)
                                iConfirmView.confirm(1, robRunningListResultBean);
                        }
                    });
                    break;
                case 1:// 待取货

                    // In the pickup tab the subclass sets the bar's labels, enabled state and
                    // click handling.
                    setDaiquhuoView(packageType, robRunningListResultBean, holder);
                    break;
                // Nothing on the bar is set here for completed orders.
                case 2:// 已完成
                    break;
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_item_no_line, null);
            holder = new ItemHolder();
            holder.line = convertView.findViewById(R.id.line);
            holder.tv_order_number = (TextView) convertView.findViewById(R.id.tv_order_number);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // Children belong to this group's own order, unlike the bar, which uses the previous
        // order.
        final List<PackageDetailResultBean> packageDetailBeen = orderList.get(groupPosition).getPackageDetailBeen();
        // This local hides the field and holds the order-number strings of the same order.
        final List<String> orderList = this.orderList.get(groupPosition).getOrderList();
        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Bounds are checked again at tap time because the data may have changed between
                // binding this row and the tap.
                if (packageDetailBeen == null || packageDetailBeen.size() <= childPosition || TcRunningAdapterEx.this.orderList == null || TcRunningAdapterEx.this.orderList.size() <= groupPosition)
                    return;
                clickChildToGoodsDetail(TcRunningAdapterEx.this.orderList.get(groupPosition), packageDetailBeen.get(childPosition));
            }
        });

        // When a list is null, a null argument is passed in place of the lookup at childPosition.
        setChildView(this.orderList.get(groupPosition).getPackageType(), packageDetailBeen == null ? null : packageDetailBeen.get(childPosition), orderList == null ? null : orderList.get(childPosition), holder);
        return convertView;
    }

    /**
     * 点击子项ITEM要处理的逻辑
     *
     * @param packageDetailResultBean
     */
    abstract protected void clickChildToGoodsDetail(RobRunningListResultBean listResultBean, PackageDetailResultBean packageDetailResultBean);

    /**
     * 设置包裹号子项的数据和显示逻辑
     *
     * @param packageType             订单类型
     * @param packageDetailResultBean 当前包裹实体
     * @param orderNumList            当前子项对应的订单号
     * @param holder
     */
    abstract protected void setChildView(final int packageType, PackageDetailResultBean packageDetailResultBean, String orderNumList, ItemHolder holder);

    /**
     * define method which control the group beason click
     *
     * @param robRunningListResultBean 当前订单实体
     */
    protected abstract void clickLookAllOrder(RobRunningListResultBean robRunningListResultBean, int position);

    /**
     * 设置收货人信息的显示
     *
     * @param robRunningListResultBean 当前订单实体
     */
    protected abstract void setReceiveView(GroupHolder holder, RobRunningListResultBean robRunningListResultBean);

    /**
     * 设置待确认接单状态下底部操作栏的显示
     *
     * @param robRunningListResultBean 当前订单实体
     * @param packageType              当前订单的包裹类型
     */
    protected abstract void setDaiquerenView(final int packageType, RobRunningListResultBean robRunningListResultBean, final GroupHolder holder);

    /**
     * 设置待取货状态下底部操作栏的显示
     *
     * @param robRunningListResultBean 当前订单实体
     * @param packageType              当前订单的包裹类型
     */
    protected abstract void setDaiquhuoView(final int packageType, final RobRunningListResultBean robRunningListResultBean, final GroupHolder holder);

    /**
     * 点击订单内容时要处理的逻辑
     *
     * @param robRunningListResultBean
     */
    public abstract void clickToGoodsDetail(RobRunningListResultBean robRunningListResultBean);

    /**
     * 更新包裹 此处通过下标更新
     *
     * @param groupPosition        当前父项下标
     * @param packageDetailResList 保存的子项数据
     */
    public void updateData(int groupPosition, List<PackageDetailResultBean> packageDetailResList) {
        // An out-of-range index leaves the data unchanged, but the refresh below still runs.
        if (orderList != null && orderList.size() > groupPosition) {
            RobRunningListResultBean listResultBean = orderList.get(groupPosition);
            // Replaces the bean's package list in place; child counts are read from this list, so
            // the refresh below picks up the new count.
            listResultBean.setPackageDetailBeen(packageDetailResList);
        }
        notifyDataSetChanged();
    }
}
