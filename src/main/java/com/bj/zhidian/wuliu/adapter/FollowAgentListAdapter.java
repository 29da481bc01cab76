/*
 * Binds each FollowAgentResultListBean to a row of the fixed list_item_follow layout: owner name
 * behind a label, phone run through AppTools.phone2Encryption before display, address and order
 * count.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.bean.FollowAgentResultListBean;
import com.bj.zhidian.wuliu.util.AppTools;

import java.util.List;

public class FollowAgentListAdapter extends CommonAdapter<FollowAgentResultListBean> {

    public FollowAgentListAdapter(Context context, List<FollowAgentResultListBean> mDatas) {
        // Callers pick no layout; it is always list_item_follow.
        super(context, mDatas, R.layout.list_item_follow);
    }

    @Override
    public void convert(ViewHolder holder, FollowAgentResultListBean
            bean, int position) {
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);//货主姓名
        TextView tv_phone = (TextView) holder.getView(R.id.tv_phone);//货主号码
        TextView tv_address = (TextView) holder.getView(R.id.tv_address);//货主城市
        TextView tv_num = (TextView) holder.getView(R.id.tv_num);//运单数量

        tv_name.setText("货主："+bean.getName());
        // The raw number is not put on screen; the text is whatever phone2Encryption returns.
        tv_phone.setText(AppTools.phone2Encryption(bean.getUserPhone()));
        tv_address.setText(bean.getAddress());
        // Shown bare, with no label or unit.
        tv_num.setText(bean.getOrderCount());


    }


}
