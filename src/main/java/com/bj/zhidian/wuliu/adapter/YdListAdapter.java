/*
 * Binds AuditOrderListResultBean rows showing order number, freight, module type and meet-order
 * time. A mode fixed at construction decides whether the flag text and the payment-status image
 * are used.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.bean.AuditOrderListResultBean;

import java.util.List;

public class YdListAdapter extends CommonAdapter<AuditOrderListResultBean> {

    /**
     * Display mode from the constructor. 0 enables the flag text and payment image, and any other
     * value hides the image.
     */
    private int type;

    public YdListAdapter(Context context, List<AuditOrderListResultBean> mDatas, int layoutId, int type) {
        super(context, mDatas, layoutId);
        this.type = type;
    }

    @Override
    public void convert(ViewHolder helper, final AuditOrderListResultBean item, int position) {
        ImageView iv_pay_status = helper.getView(R.id.iv_pay_status);
        TextView tv_flag = helper.getView(R.id.tv_flag);
        TextView tv_order_number = helper.getView(R.id.tv_order_number);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_time = helper.getView(R.id.tv_time);

        tv_order_number.setText(item.getMainOrderNum());
        tv_money.setText(item.getFreight());
        tv_type.setText(item.getModuleType());
        tv_time.setText(item.getMeetOrderTime());

        // In mode 0 the image is visible only while isFlag() is false. In other modes tv_flag is
        // left untouched and the image stays hidden.
        if (type == 0) {
            tv_flag.setText(item.getFlag());
            iv_pay_status.setVisibility(item.isFlag() ? View.GONE : View.VISIBLE);
        }else{
            iv_pay_status.setVisibility(View.GONE);
        }

    }
}
