/*
 * Lists vehicles with a single-choice marker: the row at position checked shows the car_xuankuang
 * image and every other row shows car_xuankuang1. Tapping an unmarked row moves the marker there,
 * redraws the list and passes that vehicle to the IConfirmView. While reload is on, binding a row
 * whose flag is 1 can also set the selection.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.bean.UsedCarList;
import com.bj.zhidian.wuliu.view.IConfirmView;

import java.util.List;

public class UsedCarListAdapter extends CommonAdapter<UsedCarList> {

    /**
     * Selected row position, where -1 means no row is marked.
     */
    private int checked = -1;
    /**
     * While true, convert makes any row with flag 1 the selection as it binds it. This lets the
     * data itself pick the initial marker.
     */
    private boolean reload = false;
    private IConfirmView iConfirmView;

    public UsedCarListAdapter(Context context, List<UsedCarList> mDatas, int layoutId, IConfirmView iConfirmView) {
        super(context, mDatas, layoutId);
        this.iConfirmView = iConfirmView;
    }

    public void setReload(boolean reload) {
        this.reload = reload;
    }

    /**
     * Clears reload first, so later binds cannot move the marker back to a flagged row. Then it
     * redraws every row so the old and new markers both update.
     */
    public void setChecked(int checked) {
        reload = false;
        this.checked = checked;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder helper, final UsedCarList item, final int position) {
        TextView tv_car_number = helper.getView(R.id.tv_car_number);
        TextView tv_car_owner = helper.getView(R.id.tv_car_owner);
        TextView tv_car_type = helper.getView(R.id.tv_car_type);
        TextView tv_car_status = helper.getView(R.id.tv_car_status);
        ImageView iv_xuankuang = helper.getView(R.id.iv_xuankuang);

        if (item.getFlag()==1 && reload){
            checked = position;
        }
        if (checked == position) {
            iv_xuankuang.setImageResource(R.drawable.car_xuankuang);
        } else {
            iv_xuankuang.setImageResource(R.drawable.car_xuankuang1);
        }

        tv_car_number.setText(item.getTruckNo());
        tv_car_owner.setText(item.getCompanyName());
        tv_car_type.setText(item.getVehicleType());
        String vehicleStatus = item.getVehicleStatus();
        tv_car_status.setText(vehicleStatus);
        // Two status values get their own colours. Every other value, including null, falls back
        // to c_999999.
        if ("在途".equals(vehicleStatus)) {
            tv_car_status.setTextColor(mContext.getResources().getColor(R.color.c_32b16c));
        } else if ("有派单".equals(vehicleStatus)) {
            tv_car_status.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            tv_car_status.setTextColor(mContext.getResources().getColor(R.color.c_999999));
        }

        iv_xuankuang.setOnClickListener(v -> {
            // Tapping the already-marked row returns early, so confirm fires only when the
            // selection actually changes.
            if (checked==position)return ;
            setChecked(position);
            iConfirmView.confirm(item);
        });
    }
}
