/*
 * Binds each order exception result to a row of the given layout through CommonAdapter, writing
 * only the item's name into one text view.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.torsanix.model.zhongbao_entity.OrderExceptionBean;

import java.util.List;

/**
 * 显示订单异常名称的适配器
 */
public class TcOrderExceptionAdapter extends CommonAdapter<OrderExceptionBean.ResultBean> {

    public TcOrderExceptionAdapter(Context context, List<OrderExceptionBean.ResultBean> mList, int layout) {
        super(context, mList, layout);
    }

    @Override
    public void convert(ViewHolder v, OrderExceptionBean.ResultBean item, int position) {
        // The layout passed to the constructor must contain tc_tv_order_exception.
        TextView mTv = (TextView) v.getView(R.id.tc_tv_order_exception);
        mTv.setText(item.getName());
    }
}
