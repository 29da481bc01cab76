/*
 * Binds each WaybillResultBean to a row showing truck plate, vehicle code, weight and volume,
 * driver, order number, route ends and a status image. It also wires three actions. A tap on the
 * row body goes to the ItemClickListener with the row position. The gaipai text opens
 * DriverChangeActivity for that waybill, and the tongzhi text hands the driver's phone number to
 * Utils.callPhone. The WaybillActivity given to the constructor is the context for both the screen
 * launch and the phone call.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.ItemClickListener;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.DriverChangeActivity;
import com.bj.zhidian.wuliu.activity.WaybillActivity;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.bean.WaybillResultBean;
import com.bj.zhidian.wuliu.util.Utils;

public class WaybillAdapter extends CommonAdapter<WaybillResultBean> {

    /**
     * Kept as WaybillActivity so it can start DriverChangeActivity and be passed to
     * Utils.callPhone.
     */
    private WaybillActivity context;
    /**
     * Row-tap receiver. It must be set through setOnItemClickListener before any row is tapped,
     * because the click handler calls it directly.
     */
    private ItemClickListener itemListener;

    public WaybillAdapter(WaybillActivity context, int layoutId) {
        super(context, null, layoutId);
        this.context = context;
    }

    public void setOnItemClickListener(ItemClickListener itemListener){
        this.itemListener=itemListener;
    }

    @Override
    public void convert(ViewHolder helper, final WaybillResultBean item, final int position) {
        LinearLayout ll_item_waybill = (LinearLayout) helper.getView(R.id.ll_item_waybill);
        RelativeLayout rl_item_waybill_button = (RelativeLayout) helper.getView(R.id.rl_item_waybill_button);
        TextView tv_item_waybill_chepai = (TextView) helper.getView(R.id.tv_item_waybill_chepai);
        TextView tv_item_waybill_weight = (TextView) helper.getView(R.id.tv_item_waybill_weight);
        TextView tv_item_waybill_siji_name = (TextView) helper.getView(R.id.tv_item_waybill_siji_name);
        TextView tv_item_waybill_order_num = (TextView) helper.getView(R.id.tv_item_waybill_order_num);
        TextView tv_item_waybill_send_city = (TextView) helper.getView(R.id.tv_item_waybill_send_city);
        TextView tv_item_waybill_send_area = (TextView) helper.getView(R.id.tv_item_waybill_send_area);
        TextView tv_item_waybill_receive_city = (TextView) helper.getView(R.id.tv_item_waybill_receive_city);
        TextView tv_item_waybill_receive_area = (TextView) helper.getView(R.id.tv_item_waybill_receive_area);
        TextView tv_item_waybill_gaipai = (TextView) helper.getView(R.id.tv_item_waybill_gaipai);
        TextView tv_item_waybill_tongzhi_siji = (TextView) helper.getView(R.id.tv_item_waybill_tongzhi_siji);
        ImageView iv_item_waybill_status = (ImageView) helper.getView(R.id.iv_item_waybill_status);
        TextView tv_item_waybill_driver_num = (TextView) helper.getView(R.id.tv_item_waybill_driver_num);

        // A null or empty vehicle code hides its view entirely instead of showing blank text.
        if (TextUtils.isEmpty(item.getVehicleCode())){
            tv_item_waybill_driver_num.setVisibility(View.GONE);
        }else{
            tv_item_waybill_driver_num.setVisibility(View.VISIBLE);
            tv_item_waybill_driver_num.setText(item.getVehicleCode());
        }
        tv_item_waybill_chepai.setText(item.getTruckNo());
        // Both values present gives "3/8", weight only gives "3", and volume only gives "8". With
        // neither, the text is set to empty so a reused row drops old values.
        if (!TextUtils.isEmpty(item.getWeight()) && !TextUtils.isEmpty(item.getVolume())){
            tv_item_waybill_weight.setText(item.getWeight()+"/"+item.getVolume());
        }else if (!TextUtils.isEmpty(item.getWeight())){
            tv_item_waybill_weight.setText(item.getWeight());
        }else if (!TextUtils.isEmpty(item.getVolume())){
            tv_item_waybill_weight.setText(item.getVolume());
        }else{
            tv_item_waybill_weight.setText("");
        }
        tv_item_waybill_siji_name.setText("司机："+item.getDriverName());
        tv_item_waybill_order_num.setText("运单号"+item.getMainOrderNum());
        tv_item_waybill_send_city.setText(item.getSendProvince());
        tv_item_waybill_send_area.setText(item.getSendCity()+item.getSendArea());
        tv_item_waybill_receive_city.setText(item.getReceiveProvince());
        tv_item_waybill_receive_area.setText(item.getReceiveCity()+item.getReceiveArea());
        // Each of the four known status names picks its own image. Any other name leaves the image
        // as it was.
        switch (item.getStatusName()) {
            case "待取件":
                iv_item_waybill_status.setImageResource(R.drawable.status_daiqujian);
                break;
            case "配送中":
                iv_item_waybill_status.setImageResource(R.drawable.status_peisongzhong);
                break;
            case "已送达":
                iv_item_waybill_status.setImageResource(R.drawable.status_yisongda);
                break;
            case "已完成":
                iv_item_waybill_status.setImageResource(R.drawable.status_yiwancheng);
                break;
        }
        // The gaipai action is visible only when flag equals 1. Its click listener is still
        // attached either way.
        if (item.getFlag()==1){
            tv_item_waybill_gaipai.setVisibility(View.VISIBLE);
        }else{
            tv_item_waybill_gaipai.setVisibility(View.GONE);
        }

        ll_item_waybill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position rather than the item, so the listener looks the item up
                // itself.
                itemListener.onItemClick(view,position);
            }
        });

        tv_item_waybill_gaipai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The driver change screen is keyed by the waybill's main order number under
                // "MainOrderNum".
                Intent intent = new Intent(context, DriverChangeActivity.class);
                intent.putExtra("MainOrderNum",item.getMainOrderNum());
                context.startActivity(intent);
            }
        });

        tv_item_waybill_tongzhi_siji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.callPhone(context,item.getDriverPhone());
            }
        });
    }
}
