/*
 * Builds a fixed grid of icon-and-label cells from two parallel resource arrays and reports taps
 * to a listener. The constructor pairs the i-th name with the i-th icon resource id, so the cell
 * count comes from the name array. onBindViewHolder fills each cell from that prebuilt list and
 * forwards the tapped position to whatever IConfirmView was set through setiConfirmView, which may
 * be set after construction or never.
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

public class RecyclerLegalTermsGrideListAdapter extends RecyclerView.Adapter<RecyclerLegalTermsGrideListAdapter.ViewHolder> {

    private List<PersonCenterBean> listBeen;
    private FragmentActivity context;
    private IConfirmView iConfirmView;

    public RecyclerLegalTermsGrideListAdapter(FragmentActivity context) {
        this.context = context;
        listBeen = new ArrayList<>();
        // The loop runs once per name and reads the icon array at the same index, so both arrays
        // must line up entry for entry.
        for (int i = 0; i < context.getResources().getStringArray(R.array.lg_legal_gride_list_name).length; i++) {
            PersonCenterBean personCenterBean = new PersonCenterBean();
            personCenterBean.setIcon(context.getResources().obtainTypedArray(R.array.lg_legal_gridelist_icon).getResourceId(i, 0));
            personCenterBean.setName(context.getResources().getStringArray(R.array.lg_legal_gride_list_name)[i]);
            listBeen.add(personCenterBean);
        }
    }

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_legalterms_gride, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Name and icon are both rebound on every bind because holders are recycled between cells.
        holder.lg_tv_name.setText(listBeen.get(position).getName());
        holder.lg_iv_icon.setImageResource(listBeen.get(position).getIcon());


        // The lambda captures the position given at bind time, so the index reported is the one
        // from the most recent bind of this holder. Taps do nothing while no IConfirmView is set.
        holder.lg_ll_wode_item.setOnClickListener(v -> {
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
     * Looks up the cell's child views once per inflated layout, so later binds reuse the
     * references instead of searching the view tree again.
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
