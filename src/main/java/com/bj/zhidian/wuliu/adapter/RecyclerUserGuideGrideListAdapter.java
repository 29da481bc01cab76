/*
 * Turns two parallel Android resource arrays, one of names and one of icons, into a fixed list of
 * entries and shows each entry as a grid cell in a RecyclerView. The constructor's check flag
 * decides which of two array pairs is read. The list is filled once in the constructor and not
 * changed afterwards. Clicking a cell passes its position to the IConfirmView set through
 * setiConfirmView; until one is set, clicks do nothing.
 */
package com.bj.zhidian.wuliu.adapter;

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

/**
 * 用户指南网格列表适配器
 */

public class RecyclerUserGuideGrideListAdapter extends RecyclerView.Adapter<RecyclerUserGuideGrideListAdapter.ViewHolder> {

    /**
     * Entry i pairs name i with icon i from the resource arrays chosen in the constructor.
     */
    private List<PersonCenterBean> listBeen;
    private FragmentActivity context;
    /**
     * May stay null; the click handler checks it before forwarding.
     */
    private IConfirmView iConfirmView;

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }


    /**
     * A check of 1 reads the lg_user_guide_gride1 names with the lg_user_guide1 icons; any other
     * value, such as 0 or 2, reads the lg_user_guide_gride pair. The loop runs once per name, so
     * the icon array needs an entry at each of those indexes. An icon slot with no resource gives
     * the default id 0.
     */
    public RecyclerUserGuideGrideListAdapter(FragmentActivity context, int check) {
        this.context = context;
        listBeen = new ArrayList<>();
        if(check == 1){
            for (int i = 0; i < context.getResources().getStringArray(R.array.lg_user_guide_gride1_list_name).length; i++) {
                PersonCenterBean bean = new PersonCenterBean();
                bean.setIcon(context.getResources().obtainTypedArray(R.array.lg_user_guide1_gridelist_icon).getResourceId(i, 0));
                bean.setName(context.getResources().getStringArray(R.array.lg_user_guide_gride1_list_name)[i]);
                listBeen.add(bean);
            }
        }else{
            for (int i = 0; i < context.getResources().getStringArray(R.array.lg_user_guide_gride_list_name).length; i++) {
                PersonCenterBean bean = new PersonCenterBean();
                bean.setIcon(context.getResources().obtainTypedArray(R.array.lg_user_guide_gridelist_icon).getResourceId(i, 0));
                bean.setName(context.getResources().getStringArray(R.array.lg_user_guide_gride_list_name)[i]);
                listBeen.add(bean);
            }
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_guide_gride, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Name and icon are read from the entry at the bound position, so cell n shows the n-th
        // names and icons together.
        holder.lg_tv_name.setText(listBeen.get(position).getName());
        holder.lg_iv_icon.setImageResource(listBeen.get(position).getIcon());
        // The lambda keeps the position given at bind time and passes that index unchanged to
        // confirm.
        holder.lg_ll_wode_item.setOnClickListener(view -> {
            if (iConfirmView != null) {
                iConfirmView.confirm(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeen == null ? 0 : listBeen.size();
    }


    /**
     * Keeps the child views of one list_item_user_guide_gride cell, so binding does not have to
     * search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public MaterialRippleLayout zd_bj_mrl;
        public LinearLayout lg_ll_wode_item;
        public ImageView lg_iv_icon;
        public TextView lg_tv_name;
        public TextView lg_tv_des;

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
