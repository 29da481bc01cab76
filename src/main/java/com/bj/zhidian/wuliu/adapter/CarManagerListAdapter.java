/*
 * Binds each CarManagerResultBean to a row showing the plate, the type joined to the length, and
 * the server's result message. The whole row opens CheZhuDetailActivity for that truck.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.CheZhuDetailActivity;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.bean.CarManagerResultBean;

import java.util.List;

/**
 * 车队管理: the owner's trucks with their binding state; a tap on a row opens the truck's drivers
 * (CheZhuDetailActivity).
 */
public class CarManagerListAdapter extends CommonAdapter<CarManagerResultBean> {

    public CarManagerListAdapter(Context context, List<CarManagerResultBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final CarManagerResultBean item, int position) {
        TextView tvTruckNo = holder.getView(R.id.tv_truck_no);
        TextView tvCarType = holder.getView(R.id.tv_car_type);
        TextView tvStatus = holder.getView(R.id.tv_status);

        tvTruckNo.setText(item.getTruckNo());
        // Type and length are never null, for example "厢式车 4.2米".
        tvCarType.setText(item.getVehicleType() + " " + item.getVehicleLength());
        tvStatus.setText(item.getResultMessage());

        holder.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the truck through the extras "truckId" and "truckNo",
                // so renaming either key here without changing the reader breaks the lookup. The
                // item is final so the listener captures this row's bean, and a new listener
                // replaces the old one each time the view is recycled.
                mContext.startActivity(new Intent(mContext, CheZhuDetailActivity.class)
                        .putExtra("truckId", item.getTruckId())
                        .putExtra("truckNo", item.getTruckNo()));
            }
        });
    }
}
