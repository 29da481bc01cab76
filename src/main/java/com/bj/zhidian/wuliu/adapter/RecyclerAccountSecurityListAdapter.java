/*
 * Shows the account-security settings list. Names come from lg_set_list_account, except row 0,
 * which shows the logged-in account name in grey HTML. Row 1 carries a status icon chosen by the
 * type set through setType. Divider and spacer views are toggled by position to group the rows,
 * and the last row (index 4) ends with a bottom line. Tapping row 2, 3 or 4 starts the
 * find-password, change-phone or write-off activity; rows 0 and 1 do nothing when tapped.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.ChangePhoneNumberActivity;
import com.bj.zhidian.wuliu.activity.FindPwdActivity;
import com.bj.zhidian.wuliu.activity.WriteOffActivity;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.model.zhongbao_entity.PersonCenterBean;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAccountSecurityListAdapter extends RecyclerView.Adapter<RecyclerAccountSecurityListAdapter.ViewHolder> {

    private List<PersonCenterBean> listBeen;
    private FragmentActivity context;
    private IConfirmView iConfirmView;
    /**
     * Type 1 and type 2 each select a different status drawable for row 1. Any other value,
     * including the default 0, shows no icon there.
     */
    int type;

    public RecyclerAccountSecurityListAdapter(FragmentActivity context, IConfirmView iConfirmView) {
        this.context = context;
        this.iConfirmView = iConfirmView;
        listBeen = new ArrayList<>();
        // Every array entry becomes a bean carrying its name, with check set to true. The list is
        // not changed after construction.
        for (int i = 0; i < context.getResources().getStringArray(R.array.lg_set_list_account).length; i++) {
            PersonCenterBean personCenterBean = new PersonCenterBean();
            personCenterBean.setName(context.getResources().getStringArray(R.array.lg_set_list_account)[i]);
            personCenterBean.setCheck(true);
            listBeen.add(personCenterBean);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_set, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    /**
     * notifyDataSetChanged rebinds all visible rows, so row 1 shows the icon for the new type at
     * once.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Both views are hidden first. v_40 is not shown again anywhere in this method, and
        // line_bottom is turned back on only by the position-4 branch, so recycled rows cannot
        // carry either view over.
        holder.line_bottom.setVisibility(View.GONE);
        holder.v_40.setVisibility(View.GONE);

        // Rows 0 and 2 each open a group and show the top line, the spacer and line2. Row 4 closes
        // the list with line and line_bottom. Rows 1 and 3 show only the inner divider line1.
        if (position == 0 || position == 2) {
            holder.line.setVisibility(View.VISIBLE);
            holder.v_10.setVisibility(View.VISIBLE);
            holder.line1.setVisibility(View.GONE);
            holder.line2.setVisibility(View.VISIBLE);
        } else if (position == 4) {//最后一条分割线
            holder.line2.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
            holder.v_10.setVisibility(View.GONE);
            holder.line1.setVisibility(View.GONE);
            holder.line_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.line2.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            holder.v_10.setVisibility(View.GONE);
            holder.line1.setVisibility(View.VISIBLE);
        }


        if (position == 0) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.lg_me_right_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.lg_tv_name.setCompoundDrawables(null, null, null, null);
        } else if (position == 1) {
            // Type 2 attaches status_weirenzheng and type 1 attaches status_tongguo, both with
            // their bounds set to the drawable's minimum size. Otherwise the icon is cleared.
            if (type == 2) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.status_weirenzheng);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.lg_tv_name.setCompoundDrawables(null, null, drawable, null);
            } else if (type == 1) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.status_tongguo);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.lg_tv_name.setCompoundDrawables(null, null, drawable, null);
            } else {
                holder.lg_tv_name.setCompoundDrawables(null, null, null, null);
            }
        } else {
            Drawable drawable = context.getResources().getDrawable(R.drawable.lg_me_right_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.lg_tv_name.setCompoundDrawables(null, null, drawable, null);
        }

        if (position == 0) {
            // Only the login name sits inside the font tag with color #999999, so the "账号：" prefix
            // keeps the default text colour. The array's own entry for row 0 is not displayed.
            holder.lg_tv_name.setText(Html.fromHtml("账号：<font color='#999999'>" + UserOpercation.getInstance().getLoginName() + "</font>"));
        } else {
            holder.lg_tv_name.setText(listBeen.get(position).getName());

        }
        holder.lg_ll_wode_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time through getAdapterPosition rather than taken
                // from bind time. That method returns NO_POSITION (-1) for a holder no longer
                // bound, and -1 matches no case.
                switch (holder.getAdapterPosition()) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2://忘记密码
                        // Each activity start is skipped if context is null.
                        if (context != null) context.startActivity(new Intent(context, FindPwdActivity.class));
                        break;
                    case 3://更换绑定手机
                        if (context != null) context.startActivity(new Intent(context, ChangePhoneNumberActivity.class));
                        break;
                    case 4:
                        if (context != null) context.startActivity(new Intent(context, WriteOffActivity.class));
                        break;
                }
            }
        });





    }

    @Override
    public int getItemCount() {
        return listBeen == null ? 0 : listBeen.size();
    }

    /**
     * Caches the eight views of list_item_set so that binding can toggle them without searching
     * the view tree.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View v_10;
        public View v_40;
        public LinearLayout lg_ll_wode_item;
        public TextView lg_tv_name;
        public View line_bottom;
        public View line;
        public View line1;
        public View line2;
        public ViewHolder(View itemView) {
            super(itemView);
            lg_ll_wode_item = (LinearLayout) itemView.findViewById(R.id.lg_ll_wode_item);
            lg_tv_name = (TextView) itemView.findViewById(R.id.lg_tv_name);

            line_bottom = itemView.findViewById(R.id.line_bottom);
            line = itemView.findViewById(R.id.line);
            line1 = itemView.findViewById(R.id.line1);
            line2 = itemView.findViewById(R.id.line2);
            v_10 = itemView.findViewById(R.id.v_10);
            v_40 = itemView.findViewById(R.id.v_40);
        }
    }
}
