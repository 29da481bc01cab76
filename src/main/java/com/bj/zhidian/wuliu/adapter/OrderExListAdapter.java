/*
 * Shows a list of plain strings, one per row, by writing each string into the row's single text
 * view; the constructor also keeps the context and list it was given.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;

import java.util.List;

public class OrderExListAdapter extends CommonAdapter<String> {
    private Context context;
    private List<String> orderList;

    public OrderExListAdapter(Context context, List<String> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);
        this.orderList = mDatas;
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, String orderListBean, int position) {
        TextView tvOrderEx;

        tvOrderEx = holder.getView(R.id.tv_order_ex);

        tvOrderEx.setText(orderListBean);
    }

}
