/*
 * Builds a grid of name-and-icon entries from the lg_wode_gride resource arrays and shows each
 * entry as a cell. Only the first three cells are enabled and drawn with opaque text. The rest are
 * disabled and drawn with translucent text. A click on an enabled cell passes its position to the
 * IConfirmView given to the constructor, unless AppTools.isFastClick() returns true.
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
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.model.zhongbao_entity.PersonCenterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的列表适配器（GideList）
 */

public class RecyclerWodeGrideListAdapter extends RecyclerView.Adapter<RecyclerWodeGrideListAdapter.ViewHolder> {

    private List<PersonCenterBean> listBeen;
    private FragmentActivity context;
    /**
     * Must be non-null by the time a cell can be clicked, because the click handler calls it
     * directly.
     */
    private IConfirmView iConfirmView;


    /**
     * The listener is required here, unlike the user-guide adapter, where it is set later and may
     * be absent.
     */
    public RecyclerWodeGrideListAdapter(FragmentActivity context,IConfirmView iConfirmView) {
        this.context = context;
        this.iConfirmView = iConfirmView;
        listBeen = new ArrayList<>();

        // One entry is made per name in lg_wode_gride_list_name. Icon i is read from
        // lg_wode_gridelist_icon at the same index i.
        for (int i = 0; i < context.getResources().getStringArray(R.array.lg_wode_gride_list_name).length; i++) {
            PersonCenterBean bean = new PersonCenterBean();
            bean.setIcon(context.getResources().obtainTypedArray(R.array.lg_wode_gridelist_icon).getResourceId(i, 0));
            bean.setName(context.getResources().getStringArray(R.array.lg_wode_gride_list_name)[i]);
            listBeen.add(bean);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wode_gride, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Positions 0 to 2 are enabled with text colour #474747. From position 3 on, the cell is
        // disabled and uses the same grey with alpha 0x66, and a disabled view does not react to
        // touch clicks. Both branches set the state because a recycled holder keeps whatever its
        // previous binding left.
        if (position==0||position==1||position==2) {
            holder.lg_ll_wode_item.setEnabled(true);
            holder.lg_tv_name.setTextColor(Color.parseColor("#474747"));
        }else {
            holder.lg_ll_wode_item.setEnabled(false);
            holder.lg_tv_name.setTextColor(Color.parseColor("#66474747"));
        }
        holder.lg_tv_name.setText(listBeen.get(position).getName());
        holder.lg_iv_icon.setImageResource(listBeen.get(position).getIcon());
        holder.lg_ll_wode_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// Forwards only when isFastClick returns false, so a click it flags is dropped
				// without calling confirm.
				if (!AppTools.isFastClick()) {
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
     * Keeps the container, icon and name views of one list_item_wode_gride cell.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout lg_ll_wode_item;
        public ImageView lg_iv_icon;
        public TextView lg_tv_name;

        public ViewHolder(View itemView) {
            super(itemView);

            lg_ll_wode_item = (LinearLayout) itemView.findViewById(R.id.lg_ll_wode_item);
            lg_iv_icon = (ImageView) itemView.findViewById(R.id.lg_iv_icon);
            lg_tv_name = (TextView) itemView.findViewById(R.id.lg_tv_name);
        }
    }

}
