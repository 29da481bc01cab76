/*
 * Binds each driver candidate row for DriverChangeActivity from a DriverArrangeResultBean: name,
 * optional auth tag, plate, optional vehicle code, recommended capacity and an empty-truck marker,
 * with a header shown above the first row only. Selection lives in the bean's hasCheck flag, not
 * in the recycled view. Checkbox clicks and whole-row clicks both go, with the row position, to
 * the one ItemClickListener given through setOnItemClickListener, so it has to be set before rows
 * are tapped. The phone icon dials the driver through Utils.callPhone with the activity as
 * context.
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
import com.bj.zhidian.wuliu.activity.DriverChangeActivity;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.bean.DriverArrangeResultBean;
import com.bj.zhidian.wuliu.util.Utils;

import java.util.List;

public class DriverChangeAdapter extends CommonAdapter<DriverArrangeResultBean> {

    private List<DriverArrangeResultBean> objList;
    /**
     * Kept as the concrete activity because it is the context passed to Utils.callPhone when the
     * phone icon is tapped.
     */
    private DriverChangeActivity context;
    private ItemClickListener itemListener;

    public DriverChangeAdapter(DriverChangeActivity context, int layoutId) {
        // The base adapter starts with a null data list; layoutId is the row layout that convert
        // fills.
        super(context, null, layoutId);
        this.context = context;
    }

    /**
     * 设置item点击事件
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public void convert(ViewHolder viewHolder, final DriverArrangeResultBean item, final int position) {
        LinearLayout driverTitle = (LinearLayout) viewHolder.getView(R.id.ll_item_driver_title);
        RelativeLayout itemLayout = (RelativeLayout) viewHolder.getView(R.id.rl_item_driver);
        CheckBox cbox = (CheckBox) viewHolder.getView(R.id.cbox_item_driver);
        TextView name = (TextView) viewHolder.getView(R.id.tv_item_driver_name);
        TextView tag = (TextView) viewHolder.getView(R.id.tv_item_driver_tag);
        TextView cheCode = (TextView) viewHolder.getView(R.id.tv_item_driver_chepai);
        TextView count = (TextView) viewHolder.getView(R.id.tv_item_driver_weight);
        ImageView phone = (ImageView) viewHolder.getView(R.id.iv_item_driver_phone);
        ImageView kong = (ImageView) viewHolder.getView(R.id.iv_item_driver_kong);

        TextView driverNum = (TextView) viewHolder.getView(R.id.tv_item_driver_num);

        // The header view is in every row but visible only at position 0, so it reads as one list
        // title; the GONE branch matters because a recycled first-row view may be reused further
        // down.
        if (position == 0) {
            driverTitle.setVisibility(View.VISIBLE);
        } else {
            driverTitle.setVisibility(View.GONE);
        }

        // Set in both branches because a recycled CheckBox keeps the previous row's state; the
        // bean flag decides.
        if (item.isHasCheck()) {
            cbox.setChecked(true);
        } else {
            cbox.setChecked(false);
        }

        name.setText(item.getDriverName());

        // TextUtils.isEmpty treats null and "" alike, so either hides the tag.
        if (TextUtils.isEmpty(item.getAuthTypeName())) {
            tag.setVisibility(View.GONE);
        } else {
            tag.setVisibility(View.VISIBLE);
            tag.setText(item.getAuthTypeName());
        }

        cheCode.setText(item.getTruckNo());
        // For example, weight 10 and volume 30 give "推荐承运：10t/30m³"; string concatenation prints a
        // null value as "null".
        count.setText("推荐承运：" + item.getWeight() + "t/" + item.getVolume() + "m³");

        if (TextUtils.isEmpty(item.getVehicleCode())) {
            driverNum.setVisibility(View.GONE);
        } else {
            driverNum.setVisibility(View.VISIBLE);
            driverNum.setText(item.getVehicleCode());
        }

        // Shown only when underWayName is exactly "空"; the constant-first equals makes a null name
        // just hide it. INVISIBLE keeps the icon's space, so the row layout does not shift.
        if ("空".equals(item.getUnderWayName())) {
            kong.setVisibility(View.VISIBLE);
        } else {
            kong.setVisibility(View.INVISIBLE);
        }

        // 拨打电话
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.callPhone(context, item.getDriverPhone());
            }
        });

        //复选框选择
        cbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the CheckBox as the view, which lets it tell this click from a
                // whole-row click.
                itemListener.onItemClick(v, position);
            }
        });
        //整个item点击
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same position is forwarded, but with the row layout as the view.
                itemListener.onItemClick(v, position);
            }
        });
    }


}
