/*
 * Binds finished shipping rows for HangyunHistoryActivity with the same fields as the live list
 * except the loading time, using the history layout's own view ids. convert only sets text and
 * attaches no click handler.
 */
package com.bj.zhidian.wuliu.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.ItemClickListener;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.HangyunHistoryActivity;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.bean.HangyunBean;

public class HangyunHistoryAdapter extends CommonAdapter<HangyunBean> {

    private HangyunHistoryActivity context;
    private ItemClickListener itemListener;

    public HangyunHistoryAdapter(HangyunHistoryActivity context, int layoutId) {
        // The base adapter starts with a null data list.
        super(context, null, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, final HangyunBean item, final int position) {
        LinearLayout itemLayout = (LinearLayout) viewHolder.getView(R.id.ll_item_hangyun_history);
        TextView send = (TextView) viewHolder.getView(R.id.tv_item_hangyun_history_send);
        TextView receive = (TextView) viewHolder.getView(R.id.tv_item_hangyun_history_receive);
        TextView count = (TextView) viewHolder.getView(R.id.tv_item_hangyun_history_weight);
        TextView type = (TextView) viewHolder.getView(R.id.tv_item_hangyun_history_goods);
        TextView money = (TextView) viewHolder.getView(R.id.tv_item_hangyun_history_money);

        send.setText(item.getSendCity());
        receive.setText(item.getReceiveCity());
        // For example, a weight of 25 shows as "25吨".
        count.setText(item.getTotalWeight() + "吨");
        type.setText(item.getProjectName());
        // The price is shown as the bean returns it, with no unit added.
        money.setText(item.getFinalPrice());
    }

}
