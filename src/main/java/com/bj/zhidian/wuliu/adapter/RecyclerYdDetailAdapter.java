/*
 * Shows one row per halfway delivery node of a waybill, with a numbered stop label, the joined
 * receiving address, the receiver and three status texts. The caller supplies the list, either in
 * the constructor or later through setListBeen, which also makes the RecyclerView rebind.
 * onBindViewHolder reads the node at each position and only writes text, so rows have no click
 * handling.
 */
package com.bj.zhidian.wuliu.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.bean.YdDetailResultBean;
import com.torsanix.ui.CircleBgTextView;

import java.util.List;

public class RecyclerYdDetailAdapter extends RecyclerView.Adapter<RecyclerYdDetailAdapter.ViewHolder> {

    /**
     * May be null. getItemCount then reports zero rows, so onBindViewHolder never runs against a
     * null list.
     */
    private List<YdDetailResultBean.HalfwayNodeInfoBean> listBeen ;
    private FragmentActivity context ;

    public RecyclerYdDetailAdapter(FragmentActivity context, List<YdDetailResultBean.HalfwayNodeInfoBean> listBeen ) {
        this.context = context ;
        this.listBeen = listBeen ;
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later edits to that same list
     * show on the next rebind. notifyDataSetChanged refreshes every visible row.
     */
    public void setListBeen(List<YdDetailResultBean.HalfwayNodeInfoBean> listBeen) {
        this.listBeen = listBeen;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_yd_item_song, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        YdDetailResultBean.HalfwayNodeInfoBean halfwayNodeInfoBean  = listBeen.get(position) ;

        // A single node gets the bare label. Otherwise the label carries a 1-based stop number, so
        // the third of four nodes reads "送3".
        if(listBeen.size() == 1 ){
            holder.tv_yd_song.setText("送");
        }else{
            holder.tv_yd_song.setText("送" + (position + 1) );

        }
        // Province, city, area, address and digest are joined with no separators. Because this is
        // string concatenation, a null part appears as the text "null".
        holder.tv_yd_song_address.setText(halfwayNodeInfoBean.getReceiveProvince() + halfwayNodeInfoBean.getReceiveCity() +
                halfwayNodeInfoBean.getReceiveArea() + halfwayNodeInfoBean.getReceiveAdd()
                 + halfwayNodeInfoBean.getReceiveDigest()
        );
        holder.tv_yd_song_receiver.setText("收货人：" +halfwayNodeInfoBean.getReceiver() );
        // Each tag puts a fixed prefix before the raw getter value, with no formatting.
        holder.tv_yd_song_tag_1.setText("送达：" +halfwayNodeInfoBean.getEffThird() );
        holder.tv_yd_song_tag_2.setText("轨迹点：" + halfwayNodeInfoBean.getEffTrace());
        holder.tv_yd_song_tag_3.setText("订单状态：" + halfwayNodeInfoBean.getStatus());


    }

    @Override
    public int getItemCount() {
        return listBeen == null ? 0 : listBeen.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public CircleBgTextView tv_yd_song ;
        public TextView tv_yd_song_address ;
        public TextView tv_yd_song_receiver ;
        public TextView tv_yd_song_tag_1 ;
        public TextView tv_yd_song_tag_2 ;
        public TextView tv_yd_song_tag_3 ;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_yd_song =  itemView.findViewById(R.id.tv_yd_song);
            tv_yd_song_address =  itemView.findViewById(R.id.tv_yd_song_address);
            tv_yd_song_receiver =  itemView.findViewById(R.id.tv_yd_song_receiver);
            tv_yd_song_tag_1 =  itemView.findViewById(R.id.tv_yd_song_tag_1);
            tv_yd_song_tag_2 =  itemView.findViewById(R.id.tv_yd_song_tag_2);
            tv_yd_song_tag_3 =  itemView.findViewById(R.id.tv_yd_song_tag_3);

        }
    }
}
