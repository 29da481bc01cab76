/*
 * Each bind fills a driver row from its bean and wires three taps. The phone icon dials the
 * driver, while the check box and the row body both update hasCheck and then report the position
 * to the ItemClickListener. setItemCheckBox rewrites every item's flag and redraws, which is how
 * select-all works. Because the state lives in the beans, not the views, it survives scrolling and
 * recycling.
 */
package com.bj.zhidian.wuliu.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.ItemClickListener;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.DriverArrangeActivity;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.bean.DriverArrangeResultBean;
import com.bj.zhidian.wuliu.util.Utils;

/**
 * 安排司机: one driver row per item with a check box. The checked state lives in each item's
 * hasCheck flag; a tap on the box or the row flips it before the listener is told, so the listener
 * reads the new state.
 */
public class DriverArrangeAdapter extends CommonAdapter<DriverArrangeResultBean> {

    /**
     * Optional. When it is unset, taps still change hasCheck but no one is told.
     */
    private ItemClickListener itemListener;

    public DriverArrangeAdapter(DriverArrangeActivity context, int layoutId) {
        super(context, null, layoutId);
    }

    /**
     * 设置item点击事件
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemListener = listener;
    }

    /**
     * 全选/全不选
     */
    public void setItemCheckBox(boolean check) {
        // Changes only the beans. notifyDataSetChanged then rebinds the visible rows, so their
        // boxes show the new value through convert.
        for (int i = 0; i < mDatas.size(); i++) {
            mDatas.get(i).setHasCheck(check);
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder viewHolder, final DriverArrangeResultBean item, final int position) {
        LinearLayout driverTitle = viewHolder.getView(R.id.ll_item_driver_title);
        RelativeLayout itemLayout = viewHolder.getView(R.id.rl_item_driver);
        final CheckBox cbox = viewHolder.getView(R.id.cbox_item_driver);
        TextView name = viewHolder.getView(R.id.tv_item_driver_name);
        TextView tag = viewHolder.getView(R.id.tv_item_driver_tag);
        TextView cheCode = viewHolder.getView(R.id.tv_item_driver_chepai);
        TextView count = viewHolder.getView(R.id.tv_item_driver_weight);
        ImageView phone = viewHolder.getView(R.id.iv_item_driver_phone);
        ImageView kong = viewHolder.getView(R.id.iv_item_driver_kong);
        TextView driverNum = viewHolder.getView(R.id.tv_item_driver_num);

        // Only the first row shows the section title.
        driverTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        // Set from the bean on every bind so a recycled row does not show the previous driver's
        // check mark. setChecked does not trigger the OnClickListener below, so restoring the
        // state here never reports a tap.
        cbox.setChecked(item.isHasCheck());

        name.setText(item.getDriverName());

        // The tag and the vehicle code below each hide when empty and are made visible again
        // explicitly, because a recycled row may have hidden them.
        if (TextUtils.isEmpty(item.getAuthTypeName())) {
            tag.setVisibility(View.GONE);
        } else {
            tag.setVisibility(View.VISIBLE);
            tag.setText(item.getAuthTypeName());
        }

        cheCode.setText(item.getTruckNo());
        // Example: weight 10 and volume 30 give "推荐承运：10t/30m³". The numbers are printed as the
        // bean returns them.
        count.setText("推荐承运：" + item.getWeight() + "t/" + item.getVolume() + "m³");

        if (TextUtils.isEmpty(item.getVehicleCode())) {
            driverNum.setVisibility(View.GONE);
        } else {
            driverNum.setVisibility(View.VISIBLE);
            driverNum.setText(item.getVehicleCode());
        }

        // INVISIBLE keeps the icon's space, so rows line up.
        kong.setVisibility("空".equals(item.getUnderWayName()) ? View.VISIBLE : View.INVISIBLE);

        // 拨打电话
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callPhone(mContext, item.getDriverPhone());
            }
        });

        //复选框选择: the box has already toggled itself
        cbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the box's new state into the bean before reporting. Reading isChecked
                // works because a CheckBox toggles before its click listener runs.
                item.setHasCheck(cbox.isChecked());
                onItemClick(v, position);
            }
        });
        //整个item点击
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row tap flips the bean first and then pushes that value to the box, keeping
                // bean and view in step.
                item.setHasCheck(!item.isHasCheck());
                cbox.setChecked(item.isHasCheck());
                onItemClick(v, position);
            }
        });
    }

    /**
     * Both tap paths go through here, so the null check on the listener is done in one place.
     */
    private void onItemClick(View v, int position) {
        if (itemListener != null) {
            itemListener.onItemClick(v, position);
        }
    }
}
