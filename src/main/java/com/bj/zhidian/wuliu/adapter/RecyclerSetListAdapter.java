/*
 * Drives a settings list whose rows come from a string array, styling each row by its index and
 * sending taps either to activities or to the IConfirmView passed in. The last row is drawn as a
 * centered action in the primary color and always reports confirm(5). Other rows map to fixed
 * destinations in a switch keyed by index. Rows 1 and 2 are shown or collapsed according to
 * AppTools.isShowMyCar with the current QSStatusBean, and setQSStatus swaps that bean and rebinds
 * every row. Because styling, actions and visibility are all tied to hard-coded indexes,
 * reordering or resizing lg_set_list_name changes what each row does.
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
import com.bj.zhidian.wuliu.activity.MyCarActivity;
import com.bj.zhidian.wuliu.activity.ShowHtml5Activity;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.model.zhongbao_entity.PersonCenterBean;
import com.torsanix.model.zhongbao_entity.QSStatusBean;

import java.util.ArrayList;
import java.util.List;

public class RecyclerSetListAdapter extends RecyclerView.Adapter<RecyclerSetListAdapter.ViewHolder> {

    private List<PersonCenterBean> listBeen;
    private FragmentActivity context;
    private IConfirmView iConfirmView;
    private QSStatusBean statusBean;

    public RecyclerSetListAdapter(FragmentActivity context, IConfirmView iConfirmView, QSStatusBean statusBean) {
        this.context = context;
        this.iConfirmView = iConfirmView;
        this.statusBean = statusBean;
        listBeen = new ArrayList<>();
        // Only names are loaded, one bean per array entry. Icons are never set here; the arrow is
        // drawn as a compound drawable in onBindViewHolder instead.
        for (int i = 0; i < context.getResources().getStringArray(R.array.lg_set_list_name).length; i++) {
            PersonCenterBean personCenterBean = new PersonCenterBean();
            personCenterBean.setName(context.getResources().getStringArray(R.array.lg_set_list_name)[i]);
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

        // The last row has no arrow, centered text in the primary color at 17sp, and shows the
        // v_40 spacer and bottom line in place of the v_10 gap.
        if (position == listBeen.size() - 1) {
            Drawable rightArr2 = context.getResources().getDrawable(R.drawable.lg_me_right_arrow);
            rightArr2.setBounds(0, 0, rightArr2.getMinimumWidth(), rightArr2.getMinimumHeight());
            holder.lg_tv_name.setCompoundDrawables(null, null, null, null);
            holder.lg_tv_name.setGravity(Gravity.CENTER);
            holder.lg_tv_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            holder.lg_tv_name.setTextSize(17);
            holder.v_40.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.v_10.setVisibility(View.GONE);
            holder.line1.setVisibility(View.GONE);
            holder.line2.setVisibility(View.VISIBLE);
            holder.line_bottom.setVisibility(View.VISIBLE);
        } else {
            // Both branches set the same views because holders are recycled. A holder last used
            // for the final row would otherwise keep its centered style, v_40 spacer and bottom
            // line.
            holder.lg_tv_name.setTextSize(15);
            Drawable rightArr2 = context.getResources().getDrawable(R.drawable.lg_me_right_arrow);
            rightArr2.setBounds(0, 0, rightArr2.getMinimumWidth(), rightArr2.getMinimumHeight());
        /* 图片左上右下 四个参数 */
            holder.lg_tv_name.setCompoundDrawables(null, null, rightArr2, null);
            holder.lg_tv_name.setGravity(Gravity.CENTER_VERTICAL);
            holder.lg_tv_name.setTextColor(Color.parseColor("#333333"));
            holder.line_bottom.setVisibility(View.GONE);
            holder.v_40.setVisibility(View.GONE);
            // Indexes 0, 3 and 4 start a group, so they get the v_10 gap plus line and line2.
            // Indexes 1, 2, 5 and 6 continue a group and show only line1. Any other index that is
            // not the last keeps whatever these four views held from the holder's previous bind.
            if (position == 0 || position == 3 || position == 4) {
                holder.line.setVisibility(View.VISIBLE);
                holder.v_10.setVisibility(View.VISIBLE);
                holder.line1.setVisibility(View.GONE);
                holder.line2.setVisibility(View.VISIBLE);
            } else if (position == 1 || position == 2 || position == 5 || position == 6) {
                holder.line2.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                holder.v_10.setVisibility(View.GONE);
                holder.line1.setVisibility(View.VISIBLE);

            }
        }
        // Reapplies the right arrow to every row except the last one, after the styling above.
        if (position == 3) {
            Drawable rightArr2 = context.getResources().getDrawable(R.drawable.lg_me_right_arrow);
            rightArr2.setBounds(0, 0, rightArr2.getMinimumWidth(), rightArr2.getMinimumHeight());
        /* 图片左上右下 四个参数 */
            holder.lg_tv_name.setCompoundDrawables(null, null, rightArr2, null);
        } else if (position != listBeen.size() - 1) {
            Drawable rightArr2 = context.getResources().getDrawable(R.drawable.lg_me_right_arrow);
            rightArr2.setBounds(0, 0, rightArr2.getMinimumWidth(), rightArr2.getMinimumHeight());
        /* 图片左上右下 四个参数 */
            holder.lg_tv_name.setCompoundDrawables(null, null, rightArr2, null);
        }

        holder.lg_tv_name.setText(listBeen.get(position).getName());

        holder.lg_ll_wode_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens rather than captured at bind time, so
                // the action follows the row even if items moved since binding. NO_POSITION (-1)
                // matches neither the last-row test nor any case, so the tap does nothing.
                final int positP = holder.getAdapterPosition();
                // The last-row test runs before the switch. With seven names the last row is index
                // 6, so it takes this branch and reports confirm(5) instead of reaching case 6.
                if (positP == listBeen.size() - 1) {
                    iConfirmView.confirm(5);
                } else {

                    switch (positP) {

                        case 0:
                            if (context != null)
                                context.startActivity(new Intent(context, AccountSecurityActivity.class));
                            break;
                        case 1:
                            // Row 1 has no screen of its own here; the host decides what to do
                            // with confirm(1).
                            iConfirmView.confirm(1);
                            break;
                        case 2:
                            if (context != null)
                                context.startActivity(new Intent(context, MyCarActivity.class));
                            break;
                        case 3:
                            if (context != null) {

                                // Opens the system app-details screen for this app, targeted with
                                // a package: URI built from the running package name.
                                Intent localIntent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                                context.startActivity(localIntent);
                            }

                            break;
                        case 4:
                            if (context != null) {

                                // Opens the in-app web view, titled with the app name plus a fixed
                                // suffix, on a fixed document address.
                                ShowHtml5Activity.startMe(context, context.getString(R.string.app_name_2) + "APP使用手册", "http://docs.example/manual.html");

                            }

                            break;
                        case 5:
                            if (context != null) {

                                ShowHtml5Activity.startMe(context, context.getString(R.string.app_name_2) +
                                        "众包平台注册协议", "http://docs.example/driverLaw.html");
                            }

                            break;
                        case 6:
                            if (context != null)
                                context.startActivity(new Intent(context, AboutActivity.class));
                            break;
                    }
                }
            }
        });

        // When isShowMyCar returns false, rows 1 and 2 collapse: both the row and its line
        // container become GONE. Every other index is forced visible, so a recycled holder that
        // was hidden as row 1 or 2 does not stay hidden.
        if (position == 1 || position == 2) {
            if (AppTools.isShowMyCar(position, statusBean)) {
                holder.ll_line.setVisibility(View.VISIBLE);
                holder.lg_ll_wode_item.setVisibility(View.VISIBLE);
            } else {
                holder.lg_ll_wode_item.setVisibility(View.GONE);
                holder.ll_line.setVisibility(View.GONE);
            }
        } else {
            holder.ll_line.setVisibility(View.VISIBLE);
            holder.lg_ll_wode_item.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Rebinds every row, since the visibility of rows 1 and 2 depends on this bean.
     */
    public void setQSStatus(QSStatusBean bean) {
        this.statusBean = bean;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listBeen == null ? 0 : listBeen.size();
    }

    /**
     * Holds the row container, label, separator lines and spacer views that onBindViewHolder turns
     * on or off by index.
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
