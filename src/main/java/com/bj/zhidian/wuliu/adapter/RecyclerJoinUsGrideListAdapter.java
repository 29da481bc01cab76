/*
 * Builds a grid that pairs names from lg_wode_gride_list_name with icon resource ids from
 * lg_join_us_gridelist_icon at the same index. Rows 0 to 2 are shown enabled in dark text. Later
 * rows have their ripple layout disabled and their text drawn in the same grey at lower alpha. A
 * tap passes the row position to the IConfirmView set through setiConfirmView, if one has been
 * set.
 */
package com.bj.zhidian.wuliu.adapter;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.model.zhongbao_entity.PersonCenterBean;
import com.torsanix.ui.MaterialRippleLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerJoinUsGrideListAdapter extends RecyclerView.Adapter<RecyclerJoinUsGrideListAdapter.ViewHolder> {

    private List<PersonCenterBean> listBeen;
    private FragmentActivity context;

    private IConfirmView iConfirmView;

    public RecyclerJoinUsGrideListAdapter(FragmentActivity context) {
        this.context = context;

        listBeen = new ArrayList<>();
        // The name array sets the item count. If the icon array is shorter, getResourceId returns
        // its default of 0 for the missing index.
        for (int i = 0; i < context.getResources().getStringArray(R.array.lg_wode_gride_list_name).length; i++) {
            PersonCenterBean personCenterBean = new PersonCenterBean();
            personCenterBean.setIcon(context.getResources().obtainTypedArray(R.array.lg_join_us_gridelist_icon).getResourceId(i, 0));
            personCenterBean.setName(context.getResources().getStringArray(R.array.lg_wode_gride_list_name)[i]);
            listBeen.add(personCenterBean);
        }

    }

    /**
     * Optional; taps made before a view is set are ignored because of the null check in the
     * listener.
     */
    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_join_us_gride, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.lg_tv_name.setText(listBeen.get(position).getName());
        holder.lg_iv_icon.setImageResource(listBeen.get(position).getIcon());
        // "#66333333" is ARGB: alpha 0x66 = 102, which is 102/255 = 40% opacity, over the same
        // 333333 grey used for the enabled rows.
        if (position == 0 || position == 1 || position == 2) {
            holder.zd_bj_mrl.setEnabled(true);
            holder.lg_tv_name.setTextColor(Color.parseColor("#333333"));

        } else {
            holder.zd_bj_mrl.setEnabled(false);
            holder.lg_tv_name.setTextColor(Color.parseColor("#66333333"));
        }
        // The listener captures the position from bind time. It is attached for every row,
        // including the disabled ones past index 2.
        holder.lg_ll_wode_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iConfirmView != null) {
                    iConfirmView.confirm(position);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeen == null ? 0 : listBeen.size();
    }

    /**
     * Looks up the ripple layout, container, icon, name and description views of
     * list_item_join_us_gride once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout lg_ll_wode_item;
        public ImageView lg_iv_icon;
        public TextView lg_tv_name;
        public TextView lg_tv_des;

        public MaterialRippleLayout zd_bj_mrl;

        public ViewHolder(View itemView) {
            super(itemView);
            zd_bj_mrl = (MaterialRippleLayout) itemView.findViewById(R.id.zd_bj_mrl);
            lg_ll_wode_item = (LinearLayout) itemView.findViewById(R.id.lg_ll_wode_item);
            lg_iv_icon = (ImageView) itemView.findViewById(R.id.lg_iv_icon);
            lg_tv_name = (TextView) itemView.findViewById(R.id.lg_tv_name);
            lg_tv_des = (TextView) itemView.findViewById(R.id.lg_tv_des);
        }
    }
}
