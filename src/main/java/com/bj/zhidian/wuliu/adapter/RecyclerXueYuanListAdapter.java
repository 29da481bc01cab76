/*
 * Builds a RecyclerView list whose rows come from the lg_list_xueyuan string array, and sends each
 * tap to a target chosen by row position. The constructor turns each array entry into a
 * PersonCenterBean. onCreateViewHolder inflates list_item_xueyuan. onBindViewHolder writes the
 * name, sets the top and bottom decoration views by position, and attaches a click listener. Taps
 * on positions 1 and 2 open ZhiDianXueYuanActivity1 with a matching "type" extra, and the other
 * positions open ShowHtml5Activity. The list is fixed once the adapter is built.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.ShowHtml5Activity;
import com.bj.zhidian.wuliu.activity.ZhiDianXueYuanActivity1;
import com.torsanix.model.zhongbao_entity.PersonCenterBean;

import java.util.ArrayList;
import java.util.List;

public class RecyclerXueYuanListAdapter extends RecyclerView.Adapter<RecyclerXueYuanListAdapter.ViewHolder> {

    /**
     * Filled once in the constructor and never replaced, so it is not null afterwards. Its order
     * decides which row gets which click target.
     */
    private List<PersonCenterBean> listBeen ;
    /**
     * Used to start activities from row clicks, and its resources supply the row names.
     */
    private FragmentActivity context ;
    public RecyclerXueYuanListAdapter(FragmentActivity context) {
        this.context = context ;


        this.listBeen = new ArrayList<>();
        // The array length bounds the loop, so an empty array gives an empty list. Each entry
        // becomes a bean whose check flag is always true.
        for (int i = 0; i < context.getResources().getStringArray(R.array.lg_list_xueyuan).length ; i++) {
            PersonCenterBean personCenterBean = new PersonCenterBean();
            personCenterBean.setName(context.getResources().getStringArray(R.array.lg_list_xueyuan)[i]);
            personCenterBean.setCheck(true);
            listBeen.add(personCenterBean);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_xueyuan, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // v_10 shows only on the first row, and line_bottom is hidden only on the last. Both
        // branches set visibility because recycled holders keep the previous row's state. With
        // five names, position 0 shows v_10 and position 4 hides line_bottom.
        if(position == 0){
            holder.v_10.setVisibility(View.VISIBLE);
        }else{
            holder.v_10.setVisibility(View.GONE);
        }

        if(position == listBeen.size() - 1 ){
            holder.line_bottom.setVisibility(View.GONE);
        }else{
            holder.line_bottom.setVisibility(View.VISIBLE);
        }


        holder.lg_tv_name.setText(listBeen.get(position).getName());

        // The listener keeps the position it was bound with. Positions 1 and 2 pass that value as
        // the "type" extra and the row name as "title".
        holder.lg_ll_wode_item.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               int p = position;
                if (p == 1) {
                    context.startActivity(new Intent(context, ZhiDianXueYuanActivity1.class)
                            .putExtra("type",1).putExtra("title",listBeen.get(position).getName()));
                } else if (p == 2) {
                    context.startActivity(new Intent(context, ZhiDianXueYuanActivity1.class)
                            .putExtra("type",2).putExtra("title",listBeen.get(position).getName()));

                }  else {

                    // Only positions 0, 3 and any index of 4 or more reach this branch. Position 0
                    // and position 3 each get their own page, and 4 or more keep this default. For
                    // example, position 5 opens the default page.
                    String url = "http://help.example/driver/App_problem7.html";
                    if(position  == 0 ){
                        url = "http://help.example/driver/Group_profile1.html";
                    }else if(position == 3 ){
                        url = "http://help.example/driver/App_Driver_order6.html";
                    }

                    if (null != context) {
                        // The row name becomes the page title passed to ShowHtml5Activity.startMe.
                        ShowHtml5Activity.startMe(context, listBeen.get(position).getName(),
                                url);
                    }
                }

            }
        } );

    }

    @Override
    public int getItemCount() {
        return listBeen == null ? 0 : listBeen.size();
    }

    /**
     * Looks up the four row views once per inflated item, so binding never searches the hierarchy
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout lg_ll_wode_item ;
        public TextView lg_tv_name ;
        public View line_bottom ;
        public View v_10 ;

        public ViewHolder(View itemView) {
            super(itemView);

            lg_ll_wode_item = (LinearLayout) itemView.findViewById(R.id.lg_ll_wode_item);
            lg_tv_name = (TextView) itemView.findViewById(R.id.lg_tv_name);
            line_bottom = itemView.findViewById(R.id.line_bottom);
            v_10 = itemView.findViewById(R.id.v_10);
        }
    }
}
