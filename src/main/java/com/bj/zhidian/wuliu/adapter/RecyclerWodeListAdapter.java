/*
 * Builds the "my" list from the lg_wode_list resource arrays. Row workItemIndex (5) is seeded with
 * the stored receive status. For the 众包骑士个人 role, row 6 is seeded with the stored receive type.
 * When binding, each position gets either a checkbox with its own drawable or a right arrow, and
 * rows are collapsed according to Module and Role permissions. Row clicks start an activity or
 * pass a code to IConfirmView. Checkbox clicks pass 60 or 70 for row 5 and 80 or 90 for row 6. The
 * host can then call updateCheckBox to store the new state and rebind every row.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.Module;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.Role;
import com.bj.zhidian.wuliu.activity.SetNewActivity;
import com.bj.zhidian.wuliu.activity.ZhiDianXueYuanActivity;
import com.bj.zhidian.wuliu.database.OrderReceiveStatusOperation;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.model.zhongbao_entity.PersonCenterBean;
import com.torsanix.ui.MyCheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的列表适配器
 */

public class RecyclerWodeListAdapter extends RecyclerView.Adapter<RecyclerWodeListAdapter.ViewHolder> {
	//接单状态对数据库中接单状态的操作
	private OrderReceiveStatusOperation orderReceiveStatusOperation;
    //订单状态在布局中item索引
    public static final int workItemIndex = 5;
    /**
     * Entry i pairs name i with icon i. The check flag is set here only for rows 5 and 6, and the
     * other rows keep the bean's default.
     */
    private List<PersonCenterBean> listBeen;
    private FragmentActivity context;
    /**
     * Called directly from both click handlers, so it must be non-null.
     */
    private IConfirmView iConfirmView;
	public RecyclerWodeListAdapter(FragmentActivity context,IConfirmView iConfirmView) {
        this.context = context;
        this.iConfirmView = iConfirmView;
        listBeen = new ArrayList<>();
		//创建了处理接单状态的对象
		orderReceiveStatusOperation = new OrderReceiveStatusOperation();
		for (int i = 0; i < context.getResources().getStringArray(R.array.lg_wode_list_name).length; i++) {
            PersonCenterBean bean = new PersonCenterBean();
            bean.setIcon(context.getResources().obtainTypedArray(R.array.lg_wode_list_icon).getResourceId(i, 0));
            bean.setName(context.getResources().getStringArray(R.array.lg_wode_list_name)[i]);
			// Row 5 is checked only when the stored receive status equals 1; any other value
			// leaves it unchecked. Row 6 takes the receive type the same way, but only when the
			// rider role has permission; otherwise its flag stays at the default.
			if (i == workItemIndex){
				boolean orderReceivedStatus = orderReceiveStatusOperation.getOrderReceiveStatus() == 1 ? true : false;
				bean.setCheck(orderReceivedStatus);
			}
			// 众包骑手
			else if(Role.众包骑士个人.hasPermission() && i == 6){
				boolean orderRecieveType =  orderReceiveStatusOperation.getOrderReceiveType() == 1 ? true : false;
				bean.setCheck(orderRecieveType);
			}
            listBeen.add(bean);
        }
    }
    

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wode1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

		// Row 5 shows the checkbox with the check_status drawable on its left and clears the
		// name's drawables. Row 6 does the same with check_paidan, but only with the rider role
		// and only when its name is exactly "接受派单". Every other row hides the checkbox and puts a
		// right arrow after the name. setBounds from the minimum size is needed because
		// setCompoundDrawables, unlike its WithIntrinsicBounds form, does not size the drawable
		// itself.
		if (position == workItemIndex){
			holder.tc_cb_status.setVisibility(View.VISIBLE);
			Drawable drawable = context.getResources().getDrawable(R.drawable.check_status);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.tc_cb_status.setCompoundDrawables(drawable,null,null,null);
			holder.lg_tv_name.setCompoundDrawables(null,null,null,null);
		}
		//众包骑士
		else if(position == 6 && Role.众包骑士个人.hasPermission() && "接受派单".equals(listBeen.get(position).getName())) {
			holder.tc_cb_status.setVisibility(View.VISIBLE);
			Drawable drawable = context.getResources().getDrawable(R.drawable.check_paidan);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.tc_cb_status.setCompoundDrawables(drawable,null,null,null);
			holder.lg_tv_name.setCompoundDrawables(null,null,null,null);

		}
		else{
			holder.tc_cb_status.setVisibility(View.GONE);
			Drawable drawable = context.getResources().getDrawable(R.drawable.lg_me_right_arrow);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			holder.lg_tv_name.setCompoundDrawables(null,null,drawable,null);
		}
        // Rows 0, 1, 2 and 4 are collapsed in every case. Row 5 shows only with the 众包 module, and
        // row 6 only with the 众包骑士个人 role. All other rows are shown. Each branch sets the holder
        // and both inner layouts, because recycled holders keep their earlier state.
        if (position == 0 || position == 1 ||  position == 2 || position == 4) {
			holder.setVisibility(false);
			holder.lg_ll_wode_item1.setVisibility(View.GONE);
			holder.lg_ll_wode_item.setVisibility(View.GONE);
        }else if (position == workItemIndex){
			// 接受或者暂停配送单，仅众包模块可见
			if(Module.众包.hasPermission()){
				holder.setVisibility(true);
				holder.lg_ll_wode_item1.setVisibility(View.VISIBLE);
				holder.lg_ll_wode_item.setVisibility(View.VISIBLE);
			}else{
				holder.setVisibility(false);
				holder.lg_ll_wode_item1.setVisibility(View.GONE);
				holder.lg_ll_wode_item.setVisibility(View.GONE);
			}
		}
		else if(position == 6){
			if(Role.众包骑士个人.hasPermission()){
				holder.setVisibility(true);
				holder.lg_ll_wode_item1.setVisibility(View.VISIBLE);
				holder.lg_ll_wode_item.setVisibility(View.VISIBLE);
			}else{
				holder.setVisibility(false);
				holder.lg_ll_wode_item1.setVisibility(View.GONE);
				holder.lg_ll_wode_item.setVisibility(View.GONE);
			}
		}

        else {
            holder.setVisibility(true);
            holder.lg_ll_wode_item1.setVisibility(View.VISIBLE);
            holder.lg_ll_wode_item.setVisibility(View.VISIBLE);
        }
		if(Module.众包.hasPermission()){
			// With the module, the checkbox reflects the entry's flag. This is the value that
			// updateCheckBox changes.
			holder.tc_cb_status.setChecked(listBeen.get(position).isCheck());
		}else{
			// 如果不是众包的，接受派单项默认为选中
			holder.tc_cb_status.setChecked(true);
		}
        holder.lg_tv_name.setText(listBeen.get(position).getName());
        holder.lg_iv_icon.setImageResource(listBeen.get(position).getIcon());
        // Position is the index captured at bind time, not re-read when the click happens.
        holder.lg_ll_wode_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last row opens SetNewActivity before the switch is consulted. If the list
                // were short enough for its last index to fall between 0 and 4, that index's case
                // would never run.
                if (position == listBeen.size() - 1) {
                    if (context != null) {
                        context.startActivity(new Intent(context, SetNewActivity.class));
                    }
                } else {
                    switch (position) {
                        case 0:
                            iConfirmView.confirm(position);
                            break;
                        case 1:
							// Row 1 forwards 1 only with the 众包 module or one of the two driver
							// roles; otherwise the click does nothing. Rows 5 and above, other
							// than the last, reach the default case and react only through the
							// checkbox.
							if(Module.众包.hasPermission() || Role.专线长途司机.hasPermission() || Role.同城短途司机.hasPermission()){
								iConfirmView.confirm(1);
							}
                            break;
                        case 2:
                            break;
                        case 3:
                            iConfirmView.confirm(3);
                            break;
                        case 4:
                            if (context != null) {
                                context.startActivity(new Intent(context, ZhiDianXueYuanActivity.class));
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // 切换接单状态或派单接收状态
		holder.tc_cb_status.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The code depends on isChecked() as read when this listener runs. On row 6 with
				// the rider role, unchecked sends 80 and checked sends 90. On row 5, unchecked
				// sends 60 and checked sends 70. Without the 众包 module no code is sent.
				if(Module.众包.hasPermission()){
					//众包骑士，为接受或者暂停配送单点击
					if(position == 6 && Role.众包骑士个人.hasPermission()){
						if(!holder.tc_cb_status.isChecked()){
							iConfirmView.confirm(80);
						}else{
							iConfirmView.confirm(90);
						}
					}
					else if(position == workItemIndex){
						if(!holder.tc_cb_status.isChecked()){
							iConfirmView.confirm(60);
						}else{
							iConfirmView.confirm(70);
						}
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
	 * Stores the flag for position and rebinds every row, since onBindViewHolder reads the
	 * checkbox state from listBeen. The position must lie inside the list, or get throws
	 * IndexOutOfBoundsException.
	 */
	public void updateCheckBox(int position,boolean isChecked){
		listBeen.get(position).setCheck(isChecked);
		notifyDataSetChanged();
	}

    /**
     * Keeps the two layouts, icon, name and checkbox of one list_item_wode1 row, and collapses or
     * restores the whole row.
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
        // 隐藏或者显示item
        public void setVisibility(boolean isVisible) {
        	// A hidden row gets GONE plus 0 by 0 layout params, so it takes up no space in the
        	// list. A shown row gets back WRAP_CONTENT height and MATCH_PARENT width. The params
        	// are applied again through setLayoutParams so that the size change takes effect.
        	RecyclerView.LayoutParams	param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isVisible) {
            	param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            	param.width = ViewGroup.LayoutParams.MATCH_PARENT;
            	itemView.setVisibility(View.VISIBLE);
            } else {
            	itemView.setVisibility(View.GONE);
            	param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }

}
