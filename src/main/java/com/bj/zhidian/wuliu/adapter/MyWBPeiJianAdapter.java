/*
 * Shows spare-part details in a RecyclerView, one row per part, with up to four labeled lines.
 * Each line is hidden when its value is empty. No data is passed in. Callers fill the list
 * returned by getmData, and RecyclerView rebinds only after it is notified of changes.
 */
package com.bj.zhidian.wuliu.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.bean.ServiceDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class MyWBPeiJianAdapter extends RecyclerView.Adapter<MyWBPeiJianAdapter.MyViewHolder> {
    /**
     * Starts empty and is never replaced here, so getmData always returns this same mutable list.
     */
    private List<ServiceDetailsBean> mData = new ArrayList<>();

    public List<ServiceDetailsBean> getmData() {
        return mData;
    }

    @Override
    public MyWBPeiJianAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView add the view itself while the parent's
        // layout params still apply.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wb_pj, parent, false));
    }

    @Override
    public void onBindViewHolder(MyWBPeiJianAdapter.MyViewHolder holder, int position) {

        ServiceDetailsBean bean = mData.get(position);
        // Both branches set visibility, so a reused holder does not keep an earlier state. For
        // example, a part with only a name and a price shows tv and tv3.
        if (TextUtils.isEmpty(bean.getPartName())) {
            holder.tv.setVisibility(View.GONE);
        } else {
            holder.tv.setText("配件名称：" + bean.getPartName());
            holder.tv.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bean.getPartNo())) {
            holder.tv1.setVisibility(View.GONE);
        } else {
            holder.tv1.setText("配件编码：" + bean.getPartNo());
            holder.tv1.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bean.getNum())) {
            holder.tv2.setVisibility(View.GONE);
        } else {
            holder.tv2.setText("配件数量：" + bean.getNum());
            holder.tv2.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bean.getPrice())) {
            holder.tv3.setVisibility(View.GONE);
        } else {
            holder.tv3.setText("配件金额：" + bean.getPrice());
            holder.tv3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the list size; a null list gives 0.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Looks up the four text views once per holder, so binds do not repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv, tv1, tv2, tv3;

        private MyViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
            tv3 = itemView.findViewById(R.id.tv3);
        }
    }
}
