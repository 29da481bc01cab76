/*
 * Drives a second settings list built from lg_set_list_name_new. It uses the same row layout and
 * index-based styling as the other settings adapter, but with different destinations and
 * visibility driven by login state. The last row is centered at 18sp and reports confirm(5). The
 * other rows open account security, the system app-details screen, permission settings, help, two
 * web documents, or the about screen. While nobody is logged in, row 0 and the last row collapse.
 * Login is read from UserOpercation on every bind, so a change in login state shows only after the
 * rows are bound again.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.AboutActivity;
import com.bj.zhidian.wuliu.activity.AccountSecurityActivity;
import com.bj.zhidian.wuliu.activity.PermissionSetActivity;
import com.bj.zhidian.wuliu.activity.ShowHtml5Activity;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.evnevo.boot.HelpActivity;
import com.torsanix.model.zhongbao_entity.PersonCenterBean;

import java.util.ArrayList;
import java.util.List;

public class RecyclerSetNewListAdapter extends RecyclerView.Adapter<RecyclerSetNewListAdapter.ViewHolder> {

    private List<PersonCenterBean> listBeen;
    private FragmentActivity context;
    private IConfirmView iConfirmView;

    public RecyclerSetNewListAdapter(FragmentActivity context, IConfirmView iConfirmView) {
        this.context = context;
        this.iConfirmView = iConfirmView;
        listBeen = new ArrayList<>();
        // Builds one bean per name, all marked checked. The row count and every index used below
        // come from this array's length and order.
        for (int i = 0; i < context.getResources().getStringArray(R.array.lg_set_list_name_new).length; i++) {
            PersonCenterBean personCenterBean = new PersonCenterBean();
            personCenterBean.setName(context.getResources().getStringArray(R.array.lg_set_list_name_new)[i]);
            personCenterBean.setCheck(true);
            listBeen.add(personCenterBean);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_set, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The last row has no arrow and centered primary-color text, and shows the v_40 spacer and
        // bottom line in place of the v_10 gap.
        if (position == listBeen.size() - 1) {
            Drawable rightArr2 = context.getResources().getDrawable(R.drawable.lg_me_right_arrow);
            rightArr2.setBounds(0, 0, rightArr2.getMinimumWidth(), rightArr2.getMinimumHeight());
            holder.lg_tv_name.setCompoundDrawables(null, null, null, null);
            holder.lg_tv_name.setGravity(Gravity.CENTER);
            holder.lg_tv_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.lg_tv_name.setTextSize(18);
            holder.v_40.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.v_10.setVisibility(View.GONE);
            holder.line1.setVisibility(View.GONE);
            holder.line2.setVisibility(View.VISIBLE);
            holder.line_bottom.setVisibility(View.VISIBLE);
        } else {
            // Unlike the other settings adapter, both branches use 18sp, so only color, gravity,
            // arrow and separators differ between normal rows and the last row.
            holder.lg_tv_name.setTextSize(18);
            Drawable rightArr2 = context.getResources().getDrawable(R.drawable.lg_me_right_arrow);
            rightArr2.setBounds(0, 0, rightArr2.getMinimumWidth(), rightArr2.getMinimumHeight());
        /* 图片左上右下 四个参数 */
            holder.lg_tv_name.setCompoundDrawables(null, null, rightArr2, null);
            holder.lg_tv_name.setGravity(Gravity.CENTER_VERTICAL);
            holder.lg_tv_name.setTextColor(Color.parseColor("#333333"));
            holder.line_bottom.setVisibility(View.GONE);
            holder.v_40.setVisibility(View.GONE);
            // Indexes 0, 1 and 3 start a group, with the v_10 gap, line and line2. Indexes 2, 4, 5
            // and 6 show only the inset line1. All of these are reset on each bind because holders
            // are recycled.
            if (position == 0 || position == 1 || position == 3) {
                holder.line.setVisibility(View.VISIBLE);
                holder.v_10.setVisibility(View.VISIBLE);
                holder.line1.setVisibility(View.GONE);
                holder.line2.setVisibility(View.VISIBLE);
            } else if (position == 2 || position == 6 || position == 4 || position == 5) {
                holder.line2.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                holder.v_10.setVisibility(View.GONE);
                holder.line1.setVisibility(View.VISIBLE);

            }
        }

        // The arrow depends only on whether the row is last. The else branch clears drawables
        // again, so the last row ends up with no arrow whichever branch ran above.
        if (position != listBeen.size() - 1) {
            Drawable rightArr2 = context.getResources().getDrawable(R.drawable.lg_me_right_arrow);
            rightArr2.setBounds(0, 0, rightArr2.getMinimumWidth(), rightArr2.getMinimumHeight());
        /* 图片左上右下 四个参数 */
            holder.lg_tv_name.setCompoundDrawables(null, null, rightArr2, null);
        } else {
            holder.lg_tv_name.setCompoundDrawables(null, null, null, null);
        }

        holder.lg_tv_name.setText(listBeen.get(position).getName());

        holder.lg_ll_wode_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resolves the row when the tap happens. NO_POSITION (-1) falls through the switch
                // without acting.
                final int positP = holder.getAdapterPosition();
                if (positP == listBeen.size() - 1) {
                    // Checked before the switch, so with seven names index 6 reports confirm(5)
                    // and never opens the about screen.
                    iConfirmView.confirm(5);
                } else {

                    switch (positP) {

                        case 0:
                            if (context != null)
                                context.startActivity(new Intent(context, AccountSecurityActivity.class));
                            break;
                        case 1:

                            if (context != null) {

                                // Sends the user to the system app-details screen for this
                                // package.
                                Intent localIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                context.startActivity(localIntent);
                            }

                            break;
                        case 2:
                            if (context != null)
                                context.startActivity(new Intent(context, PermissionSetActivity.class));

                            break;
                        case 3:
                            if (context != null) {

                                context.startActivity(new Intent(context, HelpActivity.class));

                            }

                            break;
                        case 4:
                            if (context != null) {

                                // Opens the in-app web view, titled with the app name plus a fixed
                                // suffix.
                                ShowHtml5Activity.startMe(context, context.getString(R.string.app_name_2) +
                                        "众包平台注册协议", "http://docs.example/driverLaw.html");
                            }

                            break;
                        case 5:
                            // The if has no braces, so it guards only the startMe call that
                            // follows, which spans the next lines.
                            if (context != null)

                                ShowHtml5Activity.startMe(context, context.getString(R.string.app_name_2) +
                                        "司机端隐私政策", "http://docs.example/driver/Driverprivacy_protocol.html");

                            break;
                        case 6:
                            if (context != null)
                                context.startActivity(new Intent(context, AboutActivity.class));
                            break;
                    }
                }
            }
        });

        // While logged out, row 0 and the last row are collapsed, and the last row also drops its
        // v_40 spacer and bottom line. With seven names, rows 1 to 5 stay visible. While logged
        // in, every row is forced visible so recycled holders do not stay hidden.
        if (!UserOpercation.getInstance().isLogin()) {
            if (position == 0) {
                holder.lg_ll_wode_item.setVisibility(View.GONE);
                holder.ll_line.setVisibility(View.GONE);
            } else if (position == listBeen.size() - 1) {
                holder.line_bottom.setVisibility(View.GONE);
                holder.v_40.setVisibility(View.GONE);
                holder.lg_ll_wode_item.setVisibility(View.GONE);
                holder.ll_line.setVisibility(View.GONE);
            } else {
                holder.lg_ll_wode_item.setVisibility(View.VISIBLE);
                holder.ll_line.setVisibility(View.VISIBLE);
            }
        } else {
            holder.ll_line.setVisibility(View.VISIBLE);
            holder.lg_ll_wode_item.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return listBeen == null ? 0 : listBeen.size();
    }

    /**
     * Holds the row container, label, separator lines and spacer views that onBindViewHolder
     * toggles by index and login state.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout lg_ll_wode_item;

        public TextView lg_tv_name;

        public View line;

        public View line1;
        public View line2;
        public View v_10;
        public View v_40;

        public View line_bottom;
        public LinearLayout ll_line;

        public ViewHolder(View itemView) {
            super(itemView);

            lg_ll_wode_item = (LinearLayout) itemView.findViewById(R.id.lg_ll_wode_item);
            ll_line = (LinearLayout) itemView.findViewById(R.id.ll_line);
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
