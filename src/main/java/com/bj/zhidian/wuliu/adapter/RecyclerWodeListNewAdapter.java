/*
 * Builds the "my" list from the lg_wode_list_name_new resource arrays. Row 1 shows only for a
 * logged-in user whose auth types in HomeActivity.authBrightBean include "3" or "5". Row 4 is
 * hidden, every other row is visible, and the checkbox is hidden on every row. A click reads the
 * holder's current adapter position. The last row opens settings, and the other rows start an
 * activity or call confirm with a fixed code.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.HomeActivity;
import com.bj.zhidian.wuliu.activity.MyYejiActivity;
import com.bj.zhidian.wuliu.activity.SetNewActivity;
import com.bj.zhidian.wuliu.activity.ZhiDianXueYuanActivity;
import com.bj.zhidian.wuliu.bean.AuthBrightBean;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.model.zhongbao_entity.PersonCenterBean;
import com.torsanix.ui.MyCheckBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的列表适配器
 */

public class RecyclerWodeListNewAdapter extends RecyclerView.Adapter<RecyclerWodeListNewAdapter.ViewHolder> {

    private List<PersonCenterBean> listBeen;
    private FragmentActivity context;
    private IConfirmView iConfirmView;

    /**
     * One entry is made per name in lg_wode_list_name_new, with icon i read from
     * lg_wode_list_icon_new.
     */
    public RecyclerWodeListNewAdapter(FragmentActivity context,IConfirmView iConfirmView) {
        this.context = context;
        this.iConfirmView = iConfirmView;
        listBeen = new ArrayList<>();
        for (int i = 0; i < context.getResources().getStringArray(R.array.lg_wode_list_name_new).length; i++) {
            PersonCenterBean bean = new PersonCenterBean();
            bean.setIcon(context.getResources().obtainTypedArray(R.array.lg_wode_list_icon_new).getResourceId(i, 0));
            bean.setName(context.getResources().getStringArray(R.array.lg_wode_list_name_new)[i]);
            listBeen.add(bean);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wode, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The static field is read on every bind, so a change to it only shows up in the rows
        // after their next rebind.
        AuthBrightBean authBrightBean = HomeActivity.authBrightBean;
        //我的列表中-业绩显示控制
        if (position==1){
            // A user who is not logged in never sees row 1, whatever auth data is present.
            boolean islogin = UserOpercation.getInstance().isLogin();
            if (islogin){
                // Each step of the chain is null-checked and the array must be non-empty; any
                // missing piece hides row 1. For example, auth types {"1","5"} show the row and
                // {"1","2"} hide it.
                if (authBrightBean != null && authBrightBean.getResult() != null && authBrightBean.getResult().getUserAuthType() != null && authBrightBean.getResult().getUserAuthType().length > 0) {
                    String[] userAuthType = authBrightBean.getResult().getUserAuthType();
                    boolean userOneLogin = Arrays.asList(userAuthType).contains("3");
                    boolean userOx = Arrays.asList(userAuthType).contains("5");
                    if (userOneLogin||userOx){
                        holder.lg_ll_wode_item.setVisibility(View.VISIBLE);
                    }else {
                        holder.lg_ll_wode_item.setVisibility(View.GONE);
                    }
                }else {
                    holder.lg_ll_wode_item.setVisibility(View.GONE);
                }
            }else {
                holder.lg_ll_wode_item.setVisibility(View.GONE);
            }
        }else {
            // Every row other than 1 is made visible here, so a recycled holder that was hidden as
            // row 1 does not stay hidden.
            holder.lg_ll_wode_item.setVisibility(View.VISIBLE);
        }

        // This runs after the block above and sets visibility again for every row except row
        // 1.
        if (position == 4) {
            holder.lg_ll_wode_item.setVisibility(View.GONE);
        } else if (position != 1) {
            holder.lg_ll_wode_item.setVisibility(View.VISIBLE);
        }

        // The checkbox from list_item_wode is hidden on each bind and has no click handler in this
        // adapter.
        holder.tc_cb_status.setVisibility(View.GONE);
        holder.lg_tv_name.setText(listBeen.get(position).getName());
        holder.lg_iv_icon.setImageResource(listBeen.get(position).getIcon());
        holder.lg_ll_wode_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is re-read at click time rather than captured at bind time.
                // getAdapterPosition returns NO_POSITION (-1) for a holder that is no longer
                // bound, and in that case the click falls to the default case.
                if (holder.getAdapterPosition() == listBeen.size() - 1) {
                    if (context != null) {
                        context.startActivity(new Intent(context, SetNewActivity.class));
                    }
                } else {
                    // The codes sent do not always match the row index: row 0 sends 0, row 2 sends
                    // 3 and row 4 sends 4. Rows 1 and 3 start MyYejiActivity and
                    // ZhiDianXueYuanActivity instead.
                    switch (holder.getAdapterPosition()) {
                        case 0:
                            iConfirmView.confirm(0);
                            break;
                        case 1:
                            // 业绩
                            if (context != null) {
                                context.startActivity(new Intent(context, MyYejiActivity.class));
                            }
                            break;
                        case 2:
                            iConfirmView.confirm(3);
                            break;
                        case 3:
                            if (context != null) {
                                context.startActivity(new Intent(context, ZhiDianXueYuanActivity.class));
                            }
                            break;
                        case 4:
                            iConfirmView.confirm(4);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listBeen == null ? 0 : listBeen.size();
    }

    /**
     * Keeps the views of one list_item_wode row, found once when the holder is created.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout lg_ll_wode_item1;
        public LinearLayout lg_ll_wode_item;
        public ImageView lg_iv_icon;
        public TextView lg_tv_name;
        public MyCheckBox tc_cb_status;

        public ViewHolder(View itemView) {
            super(itemView);
            lg_ll_wode_item1 = (LinearLayout) itemView.findViewById(R.id.lg_ll_wode_item1);
            lg_ll_wode_item = (LinearLayout) itemView.findViewById(R.id.lg_ll_wode_item);
            lg_iv_icon = (ImageView) itemView.findViewById(R.id.lg_iv_icon);
            lg_tv_name = (TextView) itemView.findViewById(R.id.lg_tv_name);
            tc_cb_status = (MyCheckBox) itemView.findViewById(R.id.tc_cb_status);
        }
    }

}
