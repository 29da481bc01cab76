/*
 * Binds each truck to a row that shows owner, plate, vehicle type and length, and wires the row's
 * action buttons. Most buttons start an activity and pass an "index" extra plus the plate as
 * "truckNo". tv_4 instead hands the item to a CallBack supplied through setCallBack. A stored
 * boolean preference, "GUA_KAO", decides for every row whether the ll_content block is shown.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.CallBack;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.ByActivity;
import com.bj.zhidian.wuliu.activity.ByHistoryListActivity;
import com.bj.zhidian.wuliu.activity.ByjActivity;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.bean.RequestTypeBean;
import com.bj.zhidian.wuliu.util.AppTools;
import com.blankj.utilcode.util.SPStaticUtils;
import com.torsanix.model.zhongbao_entity.MyTruckResultBean;

import java.util.List;

public class MyCarInfoListAdapter extends CommonAdapter<MyTruckResultBean> {
    /**
     * Receives taps on tv_4. It stays null until setCallBack is called, and while null those taps
     * do nothing.
     */
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public MyCarInfoListAdapter(Context context, List<MyTruckResultBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    /**
     * Each visibility check sets a value in both branches. The result therefore depends only on
     * this item and the preference, not on what the view showed when it was last bound.
     */
    @Override
    public void convert(ViewHolder holder, MyTruckResultBean item, int position) {
        LinearLayout llContent = holder.getView(R.id.ll_content);
        TextView tv1 = holder.getView(R.id.tv_1);
        TextView tv2 = holder.getView(R.id.tv_2);
        TextView tv3 = holder.getView(R.id.tv_3);
        TextView tv4 = holder.getView(R.id.tv_4);
        TextView tv5 = holder.getView(R.id.tv_5);
        TextView tv6 = holder.getView(R.id.tv_6);
        TextView tv7 = holder.getView(R.id.tv_7);
        TextView tv8 = holder.getView(R.id.tv_8);
        TextView tv9 = holder.getView(R.id.tv_9);
        TextView tvChezhu = holder.getView(R.id.tv_chezhu);
        TextView tvChepaihao = holder.getView(R.id.tv_chepaihao);
        TextView tvCarType = holder.getView(R.id.tv_car_type);
        TextView tvCarLength = holder.getView(R.id.tv_car_length);

        tvChezhu.setText("车主：" + AppTools.isEmptyStr(item.getUserName()));
        tvChepaihao.setText("车牌号：" + AppTools.isEmptyStr(item.getVehicleLicenseNo()));
        tvCarType.setText(AppTools.isEmptyStr(item.getVehicleType()));
        tvCarLength.setText(AppTools.isEmptyStr(item.getVehicleLength()));

        // The preference is read on every bind and defaults to false, so a missing key shows the
        // content block. Every row gets the same outcome.
        if (SPStaticUtils.getBoolean("GUA_KAO", false)) {
            llContent.setVisibility(View.GONE);
        } else {
            llContent.setVisibility(View.VISIBLE);
        }

        // A type or length for which AppTools.isEmptyStr returns an empty string hides its tag, so
        // no blank label is left in the row.
        if (TextUtils.isEmpty(AppTools.isEmptyStr(item.getVehicleType()))) {
            tvCarType.setVisibility(View.GONE);
        } else {
            tvCarType.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(AppTools.isEmptyStr(item.getVehicleLength()))) {
            tvCarLength.setVisibility(View.GONE);
        } else {
            tvCarLength.setVisibility(View.VISIBLE);
        }

        // Listeners are re-attached on every bind and capture the current item, so truckNo always
        // matches the row bound last.
        tv1.setOnClickListener(v -> {
            mContext.startActivity(new Intent(mContext, ByjActivity.class)
                    .putExtra("index", 1)
                    .putExtra("truckNo", item.getVehicleLicenseNo())
            );
        });
        // tv2, tv3, tv6, tv7 and tv8 all open ByActivity and differ only in the index extra: 1, 5,
        // 2, 3 and 4 respectively. tv1 opens ByjActivity with index 1.
        tv2.setOnClickListener(v -> {

            mContext.startActivity(new Intent(mContext, ByActivity.class)
                    .putExtra("index", 1)
                    .putExtra("truckNo", item.getVehicleLicenseNo())
            );
        });
        tv3.setOnClickListener(v -> {

            mContext.startActivity(new Intent(mContext, ByActivity.class)
                    .putExtra("index", 5)
                    .putExtra("truckNo", item.getVehicleLicenseNo())
            );
        });
        // Unlike the other buttons, tv4 starts nothing itself and passes the whole item to the
        // callback.
        tv4.setOnClickListener(v -> {
            if (callBack != null) {
                callBack.callBack(item);
            }
        });
        tv6.setOnClickListener(v -> {

            mContext.startActivity(new Intent(mContext, ByActivity.class)
                    .putExtra("index", 2)
                    .putExtra("truckNo", item.getVehicleLicenseNo())
            );
        });
        tv7.setOnClickListener(v -> {

            mContext.startActivity(new Intent(mContext, ByActivity.class)
                    .putExtra("index", 3)
                    .putExtra("truckNo", item.getVehicleLicenseNo())
            );
        });
        tv8.setOnClickListener(v -> {

            mContext.startActivity(new Intent(mContext, ByActivity.class)
                    .putExtra("index", 4)
                    .putExtra("truckNo", item.getVehicleLicenseNo())
            );
        });
        // 核销
        tv9.setOnClickListener(v -> {
            // The request type is sent twice: as index 7, and as a serialized RequestTypeBean(7)
            // under "requestTypeBean". isHexiao is set to true, and putExtras merges the bundle
            // into the same intent.
            Bundle bundle = new Bundle();
            bundle.putSerializable("requestTypeBean", new RequestTypeBean(7));

            mContext.startActivity(new Intent(mContext, ByHistoryListActivity.class)
                    .putExtra("index", 7)
                    .putExtra("isHexiao", true)
                    .putExtra("truckNo", item.getVehicleLicenseNo())
                    .putExtras(bundle)
            );
        });
    }
}
