/*
 * Shows a fixed two-entry list in a bottom dialog ("小型客车" small passenger vehicle, "大型客车" large
 * passenger vehicle). A tap on a row hands that entry's text to IConfirmView.confirm. The context
 * passed to the constructor is stored, while row views are inflated from the parent's context.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.view.IConfirmView;

public class RecyclerDialogListAdapter extends RecyclerView.Adapter<RecyclerDialogListAdapter.ViewHolder> {
    /**
     * Public and static, so this array is shared by every instance and readable from outside; the
     * item count is its length, 2.
     */
    public static final String[] listBeen = {
            "小型客车",
            "大型客车"
    };


    private Context context;
    private IConfirmView iConfirmView;
    public RecyclerDialogListAdapter(Context activty,IConfirmView iConfirmView) {
        this.context = activty;
        this.iConfirmView = iConfirmView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_dialog_bottom, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listener reads the array at the bound position, so the string passed to confirm is
        // always the same text the row displays.
        holder.lg_tv_name.setText(listBeen[position]);
        holder.lg_tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iConfirmView.confirm(listBeen[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeen == null ? 0 : listBeen.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView lg_tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            lg_tv_name = (TextView) itemView.findViewById(R.id.lg_tv_name);
        }
    }
}
