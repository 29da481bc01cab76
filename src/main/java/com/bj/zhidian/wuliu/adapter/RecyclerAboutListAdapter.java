/*
 * Builds the "about" settings list from the string array lg_set_list_about, one PersonCenterBean
 * per entry, and binds each entry to a row with a name and a version label. Row 0 shows the
 * version text and a spacer with no arrow, and a tap on it calls IConfirmView.confirm. Row 1 shows
 * a right arrow and a bottom line, and a tap opens a Sobot customer-service chat filled with the
 * logged-in user's details. Only rows 0 and 1 have click actions.
 */
package com.bj.zhidian.wuliu.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.torsanix.model.zhongbao_entity.PersonCenterBean;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAboutListAdapter extends RecyclerView.Adapter<RecyclerAboutListAdapter.ViewHolder> {

    /**
     * Filled once in the constructor and never changed afterwards, so the item count always equals
     * the length of the string array.
     */
    private List<PersonCenterBean> listBeen;
    private FragmentActivity context;
    private IConfirmView iConfirmView;

    public RecyclerAboutListAdapter(FragmentActivity context, IConfirmView iConfirmView) {
        this.context = context;
        this.iConfirmView = iConfirmView;
        listBeen = new ArrayList<>();
        // Every array entry becomes a bean carrying its name, with check set to true.
        for (int i = 0; i < context.getResources().getStringArray(R.array.lg_set_list_about).length; i++) {
            PersonCenterBean personCenterBean = new PersonCenterBean();
            personCenterBean.setName(context.getResources().getStringArray(R.array.lg_set_list_about)[i]);
            personCenterBean.setCheck(true);
            listBeen.add(personCenterBean);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_about, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (position == 0) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.lg_me_right_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.lg_tv_name.setCompoundDrawables(null, null, null, null);
            holder.v_10.setVisibility(View.VISIBLE);
            holder.tv_version.setVisibility(View.VISIBLE);
            holder.line_bottom.setVisibility(View.GONE);

        } else if (position == 1) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.lg_me_right_arrow);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.lg_tv_name.setCompoundDrawables(null, null, drawable, null);
            holder.v_10.setVisibility(View.GONE);
            holder.tv_version.setVisibility(View.GONE);
            holder.line_bottom.setVisibility(View.VISIBLE);
        }

        // The version label is set on every row but is visible only on row 0, where the branch
        // above shows it.
        holder.tv_version.setText("v5.5");

        holder.lg_tv_name.setText(listBeen.get(position).getName());
        // The listener captures the position from bind time, and the switch acts on that value.
        holder.lg_ll_wode_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (position) {
                    case 0:
                        iConfirmView.confirm();
                        break;
                    // In the chat parameters below, the login name serves as both the user id and
                    // the phone number, and the nickname as both the display name and the real
                    // name.
                    case 1:
//                        创建Information对象，用来配置参数的初始化
                        final Information information = new Information();
//                        从智齿客服系统申请的appkey
                        information.setAppkey("YOUR_SOBOT_APPKEY");
//                        技能组编号，设置了可为用户分配指定技能组
                        information.setSkillSetId("YOUR_SOBOT_SKILL_SET_ID");
//                        用户id
                        information.setUid(UserOpercation.getInstance().getLoginName());
//                        用户显示名
                        information.setUname(UserOpercation.getInstance().getNickName());
//                        真实名称
                        information.setRealname(UserOpercation.getInstance().getNickName());
//                        真实电话
                        information.setTel(UserOpercation.getInstance().getLoginName());
//                        聊天界面标题颜色
                        information.setColor(context.getString(R.string.colorPrimary));
//                        开启应用
                        SobotApi.startSobotChat(context, information);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 rather than throwing if the list is null.
        return listBeen == null ? 0 : listBeen.size();
    }

    /**
     * Looks up the five views of list_item_about once when the holder is created, so binding does
     * no view searches.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View v_10;

        public LinearLayout lg_ll_wode_item;
        public TextView lg_tv_name;
        public TextView tv_version;
        public View line_bottom;

        public ViewHolder(View itemView) {
            super(itemView);
            lg_ll_wode_item = (LinearLayout) itemView.findViewById(R.id.lg_ll_wode_item);
            lg_tv_name = (TextView) itemView.findViewById(R.id.lg_tv_name);
            tv_version = (TextView) itemView.findViewById(R.id.tv_version);

            v_10 = itemView.findViewById(R.id.v_10);
            line_bottom = itemView.findViewById(R.id.line_bottom);
        }
    }
}
