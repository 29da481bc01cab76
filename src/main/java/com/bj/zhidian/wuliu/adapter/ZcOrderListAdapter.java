/*
 * Shows each string in the list as one row labelled as an order number; no other data or listener
 * is attached.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;

import java.util.List;

/**
 * The order numbers of one package, one per row; the item itself is the order number, which the
 * screens read back with getItemAtPosition.
 */
public class ZcOrderListAdapter extends CommonAdapter<String> {

    public ZcOrderListAdapter(Context context, List<String> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
    }

    @Override
    public void convert(ViewHolder holder, String orderNum, int position) {
        // Only the label is added for display, so the item stays the bare number. For example,
        // "123" shows as 订单号：123.
        holder.setText(R.id.tv_order_num, "订单号：" + orderNum);
    }
}
