/*
 * Fills a truck row from MyTruckResultBean: a fixed truck-head picture, the owner name, the plate,
 * and type and length tags. Every view is set on each bind, so recycled rows carry nothing over.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.torsanix.model.zhongbao_entity.MyTruckResultBean;

import java.util.List;

/**
 * 车辆列表: trucks the driver can bind to. Rows only show the truck; a tap on a row is handled by
 * the screen's OnItemClickListener.
 */
public class CarsListAdapter extends CommonAdapter<MyTruckResultBean> {

    public CarsListAdapter(Context context, List<MyTruckResultBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, MyTruckResultBean item, int position) {
        ImageView ivCarImg = holder.getView(R.id.iv_car_img);
        TextView tvCarType = holder.getView(R.id.tv_car_type);
        TextView tvCarLength = holder.getView(R.id.tv_car_length);
        TextView tvChezhu = holder.getView(R.id.tv_chezhu);
        TextView tvChepaihao = holder.getView(R.id.tv_chepaihao);

        // The picture is the same drawable for every truck; nothing in the bean chooses it.
        ivCarImg.setImageResource(R.drawable.chetouzhao);
        tvChezhu.setText("车主：" + item.getUserName());
        tvChepaihao.setText("车牌号：" + item.getVehicleLicenseNo());
        // Type and length go into separate tags. Either may be empty, and the background logic
        // below handles that case.
        tvCarType.setText(item.getVehicleType());
        tvCarLength.setText(item.getVehicleLength());

        // An empty tag gets no grey pill; padding is set again because a background drawable can
        // replace it.
        tvCarType.setBackgroundResource(TextUtils.isEmpty(item.getVehicleType()) ? 0 : R.drawable.radius_tag_gray);
        tvCarLength.setBackgroundResource(TextUtils.isEmpty(item.getVehicleLength()) ? 0 : R.drawable.radius_tag_gray);
        // getDimension returns pixels for d8, truncated to int. The same value pads both tags left
        // and right, with no vertical padding.
        int padding = (int) mContext.getResources().getDimension(R.dimen.d8);
        tvCarType.setPadding(padding, 0, padding, 0);
        tvCarLength.setPadding(padding, 0, padding, 0);
    }
}
