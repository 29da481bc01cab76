/*
 * Binds running order items into rows through CommonAdapter, with the constructor's type choosing
 * which stage a row shows. Type 1 shows the send address and the order-taking time, type 2 the
 * receive address and the goods pickup time. Tapping a row opens TcQiangdanActivity with the order
 * number, the stage type, the item's type and package type, and the location last given to
 * setLocation.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.TcQiangdanActivity;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.util.AppTools;
import com.torsanix.model.zhongbao_entity.RobRunningListResultBean;
import com.torsanix.ui.MaterialRippleLayout;

import java.util.List;

public class TcRunningAdapter extends CommonAdapter<RobRunningListResultBean> {
    private Context context;
    /**
     * Stage selector: 1 or 2 picks the switch branch in convert, and the value is passed on to the
     * next screen as fromType.
     */
    private int type;
    public TcRunningAdapter(Context context, List<RobRunningListResultBean> mList, int layout,int type) {
        super(context, mList, layout);
        this.context = context;
        this.type = type;
    }
    /**
     * Read inside the click listener, so a row tapped after setLocation sends the newest
     * coordinates; both are 0.0 until then.
     */
    double longitude,latitude;
    @Override
    public void convert(ViewHolder v, final RobRunningListResultBean item, int position) {
        TextView tc_run_tv_beizhu = (TextView) v.getView(R.id.tv_beizhu);
        TextView zb_tv_payment_status = (TextView) v.getView(R.id.zb_tv_payment_status);
        TextView tvSendDigest = (TextView) v.getView(R.id.zb_tv_send_digest);
        TextView tc_run_tv_send_add = (TextView) v.getView(R.id.zb_tv_send_add);
        TextView tvSendDistance = (TextView) v.getView(R.id.zb_tv_send_distance);
        TextView tvReceiveDigest = (TextView) v.getView(R.id.zb_tv_receive_digest);
        TextView tc_run_tv_receive_add = (TextView) v.getView(R.id.zb_tv_receive_add);
        TextView tvReceiveDistance = (TextView) v.getView(R.id.zb_tv_receive_distance);
        TextView tc_run_tv_qdsj = (TextView) v.getView(R.id.zb_tv_left);
        TextView tc_run_tv_sysj = (TextView) v.getView(R.id.zb_tv_right);
        TextView tv_rob_time = (TextView) v.getView(R.id.zb_tv_rob_time);
        TextView tv_rest_time = (TextView) v.getView(R.id.zb_tv_rest_time);
        MaterialRippleLayout zb_mrl_item = (MaterialRippleLayout) v.getView(R.id.tc_mrl_item);
        LinearLayout tc_ll_bottom = (LinearLayout) v.getView(R.id.tc_ll_bottom);
        // The payment status text comes from AppTools, keyed on payment mode, package number, item
        // type and payment message.
        zb_tv_payment_status.setText(AppTools.getPaymentMsgZBTMS(item.getPaymentMode(),zb_tv_payment_status,item.getPackageNum(),item.getType(),item.getPaymentMsg()));
        AppTools.setBeiZhu(tc_run_tv_beizhu,item.getPaymentChoiceMsg());
        // Any type other than 1 or 2 matches no case, leaving address visibility and the left time
        // text unchanged.
        switch (type){
            case 1:
                tc_run_tv_qdsj.setText(item.getTakeOrderTime());
                tc_run_tv_send_add.setText(item.getSendAdd());
                tc_run_tv_send_add.setVisibility(View.VISIBLE);
                tc_run_tv_receive_add.setVisibility(View.GONE);

                tv_rob_time.setText("抢单时间");
                // Both stages label the remaining time as having no time limit, while the right
                // field still receives the item's ageing time.
                tv_rest_time.setText("无时效");
                break;
            case 2:
                tc_run_tv_send_add.setVisibility(View.GONE);
                tc_run_tv_receive_add.setVisibility(View.VISIBLE);
                tv_rob_time.setText("取货时间");
                tv_rest_time.setText("无时效");
                tc_run_tv_qdsj.setText(item.getTakeGoodsTime());
                tc_run_tv_receive_add.setText(item.getReceiveAdd());
        }
        tc_run_tv_sysj.setText(item.getAgeingTime());
        tvSendDigest.setText(item.getSendDigest());
        tvReceiveDigest.setText(item.getReceiveDigest());
        // Enabled on every bind and given a fresh listener that captures this row's item.
        zb_mrl_item.setEnabled(true);
        zb_mrl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the current auth user type is 4 the order is identified by its global order
                // number; for every other type the package number is used.
                context.startActivity(
                        new Intent(context,TcQiangdanActivity.class)
                                .putExtra("orderNum",UserOpercation.getInstance().getCurrentAuthUserType() == 4?item.getGlobalOrderNum():item.getPackageNum())
                                .putExtra("fromType",type)
                                .putExtra("longitude",longitude)
                                .putExtra("latitude",latitude)
                                .putExtra("type",item.getType())
                                .putExtra("packageType",item.getPackageType())
                );
            }
        });
    }

    public void setLocation(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

}
