/*
 * Binds each TruckListResultBean to one list row and wires two buttons that open other screens for
 * that row's order. The row shows the plan number, booked times, weight, volume and the send and
 * receive addresses. The FragmentActivity given to the constructor serves as the adapter's context
 * and as the launcher for both screens. The superclass receives null as its initial list.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.DriverArrangeActivity;
import com.bj.zhidian.wuliu.activity.WaybillActivity;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.model.TruckListResultBean;
import com.torsanix.ui.MaterialRippleLayout;

public class TruckListAdapter1 extends CommonAdapter<TruckListResultBean> {

    /**
     * Typed as FragmentActivity so the click listeners can call startActivity on it directly.
     */
    private FragmentActivity context;

    public TruckListAdapter1(FragmentActivity context, int layoutId) {
        super(context, null, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder helper, final TruckListResultBean item, int position) {

        LinearLayout ll_content = (LinearLayout) helper.getView(R.id.ll_content);

        TextView tv_jihuadan = (TextView) helper.getView(R.id.tv_jihuadan);
        TextView tv1 = (TextView) helper.getView(R.id.tv1);
        TextView tv2 = (TextView) helper.getView(R.id.tv2);

        TextView zb_zhongliang = (TextView) helper.getView(R.id.zb_zhongliang);
        TextView zb_tiji = (TextView) helper.getView(R.id.zb_tiji);

        TextView tv_tag = (TextView) helper.getView(R.id.tv_tag);

        TextView zb_tv_send_digest = (TextView) helper.getView(R.id.zb_tv_send_digest);
        TextView zb_tv_send_add = (TextView) helper.getView(R.id.zb_tv_send_add);

        TextView zb_tv_receive_digest = (TextView) helper.getView(R.id.zb_tv_receive_digest);
        TextView zb_tv_receive_add = (TextView) helper.getView(R.id.zb_tv_receive_add);

        MaterialRippleLayout zb_mrl_rob_left = (MaterialRippleLayout) helper.getView(R.id.zb_mrl_rob_left);
        MaterialRippleLayout zb_mrl_rob = (MaterialRippleLayout) helper.getView(R.id.zb_mrl_rob);

        tv_jihuadan.setText("计划单：" + item.getGlobalOrderNum());
        tv1.setText("预约出库时间：" + item.getPlanDeliveryTime());
        tv2.setText("预约交付时间：" + item.getPlanReceiveTime());

        // A "t" suffix is appended to the weight, so a total weight of 12.5 shows as "12.5t".
        // Volume is shown as it comes.
        zb_zhongliang.setText(item.getTotalWeight() + "t");
        zb_tiji.setText(item.getRecommendVolume());
        // The tag is hidden, but its text is still filled with length, type and weight joined
        // without separators. Making the view visible is enough to show it.
        tv_tag.setVisibility(View.GONE);
        tv_tag.setText("推荐：" + item.getVehicleLength() +item.getVehicleType()+  item.getVehicleWeight());

        // The short line joins province, city and area. The long line below repeats them and adds
        // the street address and the digest, all without separators.
        zb_tv_send_digest.setText(item.getSendProvince()+item.getSendCity()+item.getSendArea());
        zb_tv_send_add.setText(item.getSendProvince() + item.getSendCity() + item.getSendArea() + item.getSendAdd()+item.getSendDigest());

        zb_tv_receive_digest.setText(item.getReceiveProvince()+item.getReceiveCity()+item.getReceiveArea());
        zb_tv_receive_add.setText(item.getReceiveProvince() + item.getReceiveCity() + item.getReceiveArea() + item.getReceiveAdd()+item.getReceiveDigest());

        // Listeners are set again on every bind rather than once per view. A recycled row
        // therefore always captures, through the final item parameter, the item it currently
        // shows.
        zb_mrl_rob_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The waybill screen is keyed only by the global order number under
                // "GlobalOrderNum".
                Intent intent = new Intent(context, WaybillActivity.class);
                intent.putExtra("GlobalOrderNum", item.getGlobalOrderNum());
                context.startActivity(intent);
            }
        });

        zb_mrl_rob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrange screen gets the order number and the total weight under
                // "GlobalOrderNum" and "TotalWeight". The receiving activity must read the same
                // keys.
                Intent intent = new Intent(context, DriverArrangeActivity.class);
                intent.putExtra("GlobalOrderNum", item.getGlobalOrderNum());
                intent.putExtra("TotalWeight", item.getTotalWeight());
                context.startActivity(intent);
            }
        });
    }
}
