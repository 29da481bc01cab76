/*
 * Binds one driver row per DriverInfoBean. Name and phone are always filled; showActions then
 * picks the status label and which of the reject, approve and cancel buttons show, from bindStatus
 * and type. Every button reports through the single CallBack given to the constructor and passes
 * the row's own item, so the screen decides what each action does.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.CallBack;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.bean.DriverInfoBean;

import java.util.List;

/**
 * The drivers bound, or asking to be bound, to one of the owner's trucks. The row buttons report
 * callBack(driver, action) with action 0 驳回, 1 通过 and 2 撤销/解绑 (CheZhuDetailActivity.callBack).
 * <p>
 * bindStatus "1" is bound, "3" waiting and "4" rejected; type 5 marks a request the owner sent, so
 * a waiting type-5 row can only be withdrawn, while a waiting request from a driver is approved or
 * rejected.
 */
public class CarManagerDetailListAdapter extends CommonAdapter<DriverInfoBean> {

    /**
     * Shared by every row and set only in the constructor.
     */
    private CallBack callBack;

    public CarManagerDetailListAdapter(Context context, List<DriverInfoBean> datas, int layoutId, CallBack callBack) {
        super(context, datas, layoutId);
        this.callBack = callBack;
    }

    @Override
    public void convert(ViewHolder holder, final DriverInfoBean item, int position) {
        TextView tvName = holder.getView(R.id.tv_driver_name);
        TextView tvPhone = holder.getView(R.id.tv_driver_phone);
        TextView tvStatus = holder.getView(R.id.tv_status);
        TextView tvReject = holder.getView(R.id.tv_reject);
        TextView tvAgree = holder.getView(R.id.tv_agree);
        TextView tvCancel = holder.getView(R.id.tv_cancel);

        tvName.setText("司机姓名：" + item.getDriverName());
        tvPhone.setText("手机号：" + item.getDriverPhone());

        // Every branch sets all four views, because a recycled row keeps the previous row's state.
        boolean fromOwner = item.getType() == 5;
        if ("1".equals(item.getBindStatus())) {
            showActions(tvStatus, "已绑定", tvReject, tvAgree, tvCancel, false, true);
            tvCancel.setText("解绑");
        } else if ("3".equals(item.getBindStatus())) {
            // Example: bindStatus "3" with type 5 shows 等待司机同意 and only 撤销. With any other type it
            // shows 申请绑定 with 驳回 and 通过, and the cancel button is hidden even though its text is
            // set.
            showActions(tvStatus, fromOwner ? "等待司机同意" : "申请绑定", tvReject, tvAgree, tvCancel, !fromOwner, fromOwner);
            tvCancel.setText("撤销");
        } else if ("4".equals(item.getBindStatus())) {
            // Rejected rows and unknown statuses show no buttons, and the cancel text keeps
            // whatever a recycled row last set while it stays hidden.
            showActions(tvStatus, "申请被驳回", tvReject, tvAgree, tvCancel, false, false);
        } else {
            showActions(tvStatus, "", tvReject, tvAgree, tvCancel, false, false);
        }

        // Listeners are attached on every bind, hidden buttons included, so each one captures the
        // current item rather than a recycled row's.
        tvReject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.callBack(item, 0);
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.callBack(item, 1);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.callBack(item, 2);
            }
        });
    }

    /**
     * canAnswer drives the reject and approve buttons together, and canCancel drives the cancel
     * button alone. GONE rather than INVISIBLE means hidden buttons take no room.
     */
    private void showActions(TextView tvStatus, String status, TextView tvReject, TextView tvAgree, TextView tvCancel,
                             boolean canAnswer, boolean canCancel) {
        tvStatus.setText(status);
        tvReject.setVisibility(canAnswer ? View.VISIBLE : View.GONE);
        tvAgree.setVisibility(canAnswer ? View.VISIBLE : View.GONE);
        tvCancel.setVisibility(canCancel ? View.VISIBLE : View.GONE);
    }
}
