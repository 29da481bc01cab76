/*
 * Builds a RecyclerView list of names from one of two string arrays, chosen by a type number, and
 * opens a help page in ShowHtml5Activity when a row is tapped. The constructor stores the type and
 * calls two() to fill the bean list. onBindViewHolder writes the name and sets the first-row and
 * last-row decoration views. It then picks the page address from the stored type and the row
 * position. The item layout and view ids match those used by RecyclerXueYuanListAdapter.
 */
package com.bj.zhidian.wuliu.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.ShowHtml5Activity;
import com.torsanix.model.zhongbao_entity.PersonCenterBean;

import java.util.ArrayList;
import java.util.List;

public class RecyclerXueYuanListAdapter1 extends RecyclerView.Adapter<RecyclerXueYuanListAdapter1.ViewHolder> {

    private List<PersonCenterBean> listBeen ;
    private FragmentActivity context ;
    /**
     * Read by every click listener, so it holds the same value that chose the array in two().
     */
    private int type ;
    public RecyclerXueYuanListAdapter1(FragmentActivity context,int t) {
        this.type = t ;
        this.context = context ;


        this.listBeen = new ArrayList<>();
        // Must run after listBeen is created, because two() appends to it.
        two(context,t);
    }

    /**
     * Starts from lg_list_xueyuan_1_1, so any type other than 1 or 2 falls back to that array, and
     * type 2 switches to lg_list_xueyuan_1_2. Each entry becomes a PersonCenterBean with check set
     * to true, appended in array order.
     */
    private void two(FragmentActivity context,  int type){
        String[] array = context.getResources().getStringArray(R.array.lg_list_xueyuan_1_1);
        if(type == 1){
            array = context.getResources().getStringArray(R.array.lg_list_xueyuan_1_1);
        }else if (type == 2){
            array = context.getResources().getStringArray(R.array.lg_list_xueyuan_1_2);
        }


        for (int i = 0; i <array.length ; i++) {
            PersonCenterBean personCenterBean = new PersonCenterBean();
            personCenterBean.setName(array[i]);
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


        // Both branches set visibility because holders are recycled. v_10 shows only at position
        // 0, and line_bottom is hidden only at the last index.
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

        holder.lg_ll_wode_item.setOnClickListener( new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Type 1 uses a special page for position 0 and this default for the other rows.
                // Any other type, not only 2, switches to a second pair where position 0 again
                // differs from the rest. For example, type 2 at position 3 gets the second pair's
                // general page.
                String url = "http://help.example/driver/Lndustry_cognition3.html";
                if(type == 1){
                    if(position == 0){
                        url = "http://help.example/driver/Overall_business2.html";
                    }
                }else {
                    url = "http://help.example/driver/Check_in4.html";
                    if(position == 0){
                        url = "http://help.example/driver/Check_in_two5.html";
                    }
                }

                // The row name is passed as the page title.
                if (null != context) {
                    ShowHtml5Activity.startMe(context, listBeen.get(position).getName(),
                            url);
                }
            }
        } );

    }

    @Override
    public int getItemCount() {
        return listBeen == null ? 0 : listBeen.size();
    }

    /**
     * Holds the same four views as the other learning list, looked up once per inflated row.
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
