/*
 * Fills each row of a balance-change list from a SettledListResultBean. It signs and colours the
 * amount by its type, hides the order-number header when there is no order number, and shows the
 * remaining balance, time and title.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.bean.SettledListResultBean;

import java.util.List;

public class KjsListAdapter extends
        CommonAdapter<SettledListResultBean> {

    public KjsListAdapter(Context context, List<SettledListResultBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, SettledListResultBean bean, int position) {
        LinearLayout llTop = holder.getView(R.id.ll_top);
        TextView tvOrderNumber = holder.getView(R.id.tv_order_number);
        TextView tvYuMoney = holder.getView(R.id.tv_yu_money);
        TextView tvMoney = holder.getView(R.id.tv_money);
        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvTime = holder.getView(R.id.tv_time);

        // Type "INTO" gives "+ amount" in c_ff4757, and "OUT" gives "- amount" in c_333333. Any
        // other type shows the raw amount in c_333333. Comparing on the literal keeps a null type
        // out of the check.
        if ("INTO".equals(bean.getType())) {
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.c_ff4757));
            tvMoney.setText("+ "+bean.getAmount());
        } else if ("OUT".equals(bean.getType())) {
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.c_333333));
            tvMoney.setText("- "+bean.getAmount());
        } else {
            tvMoney.setTextColor(mContext.getResources().getColor(R.color.c_333333));
            tvMoney.setText(bean.getAmount());
        }


        // TextUtils.isEmpty treats null and "" alike, so either hides the ll_top header row.
        if (TextUtils.isEmpty(bean.getGlobalOrderNum())) {
            llTop.setVisibility(View.GONE);
        } else {
            llTop.setVisibility(View.VISIBLE);
        }
        tvOrderNumber.setText(bean.getGlobalOrderNum());

        // Prefixes the surplus with the label 余额：, which means balance.
        tvYuMoney.setText("余额：" + bean.getSurplus());
        tvTime.setText(bean.getCreateTime());
        tvType.setText(bean.getTitle());

    }


}
