/*
 * Binds completed-waybill rows for a FragmentActivity. Each row shows the route, the completion
 * time, the waybill number, amounts and payment details. Tapping a row's content opens
 * YdDetailActivity with the waybill number and the price fields. Two settings shape every row: the
 * isDZ flag set through setDZ, and the "IS_LD" boolean read from SPStaticUtils on each bind. Next
 * to each amount, a currency symbol view is hidden whenever AppTools.isXieYi returns true for that
 * value.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.YdDetailActivity;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.model.TruckListResultBean;
import com.bj.zhidian.wuliu.util.AppTools;
import com.blankj.utilcode.util.SPStaticUtils;
import com.torsanix.model.StringsUtils;

import java.util.List;

public class TruckCompleteListAdapter extends CommonAdapter<TruckListResultBean> {
    private FragmentActivity context;
    /**
     * Defaults to false, so the payment status and divider are shown until setDZ(true) is called.
     */
    private boolean isDZ;

    public TruckCompleteListAdapter(FragmentActivity context, List<TruckListResultBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, final TruckListResultBean item, int position) {
        // The listener captures this row's item. Final price and damage amount go through
        // StringsUtils.getStr, while the take and give totals are passed as returned.
        holder.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, YdDetailActivity.class)
                        .putExtra("BatchNum", item.getGlobalOrderNum())
                        .putExtra("ModuleType", item.getModuleType())
                        .putExtra("totalTakePrice", item.getTotalTakePrice())
                        .putExtra("totalGivePrive", item.getTotalGivePrive())
                        .putExtra("finalPrice",StringsUtils.getStr(item.getFinalPrice()))
                        .putExtra("damagedAmount", StringsUtils.getStr(item.getDamagedAmount())));
            }
        });
        View zb_ll_bottom_2;//底部布局
        TextView tv_beizhu;//备注
        TextView zb_tv_payment_status;//付款状态
        View il_line;
        ImageView iv_status;//状态角标
        TextView zb_tv_send_digest;//发货地摘要
        TextView zb_tv_send_add;//发货地地址
        TextView zb_tv_receive_digest;//收货地摘要
        TextView zb_tv_receive_add;//收货详细地址
        TextView tv_time;//完成时间
        TextView tv_status_des;//运单号
        TextView zb_tv_fuhao1;
        TextView zb_tv_fuhao2;
        TextView zb_tv_fuhao3;
        TextView zb_tv_fuhao4;
        TextView zb_tv_left_1;
        TextView zb_tv_left_2;
        TextView zb_tv_left_3;//商家代收
        TextView zb_tv_left_4;//商家代付
        TextView zb_tv_right_1;//所有盈利
        TextView tv_all_shouyi;

        // The field named for the bottom block is bound to the tc_ll_bottom_2 id.
        zb_ll_bottom_2 = holder.getView(R.id.tc_ll_bottom_2);
        tv_beizhu = (TextView) holder.getView(R.id.tv_beizhu);
        zb_tv_payment_status = (TextView) holder.getView(R.id.zb_tv_payment_status);
        il_line = holder.getView(R.id.il_line);
        iv_status = (ImageView) holder.getView(R.id.iv_status);
        zb_tv_send_digest = (TextView) holder.getView(R.id.zb_tv_send_digest);
        zb_tv_send_add = (TextView) holder.getView(R.id.zb_tv_send_add);
        zb_tv_receive_digest = (TextView) holder.getView(R.id.zb_tv_receive_digest);
        zb_tv_receive_add = (TextView) holder.getView(R.id.zb_tv_receive_add);
        tv_time = (TextView) holder.getView(R.id.tv_time);
        tv_status_des = (TextView) holder.getView(R.id.tv_status_des);
        zb_tv_fuhao1 = (TextView) holder.getView(R.id.zb_tv_fuhao1);
        zb_tv_fuhao2 = (TextView) holder.getView(R.id.zb_tv_fuhao2);
        zb_tv_fuhao3 = (TextView) holder.getView(R.id.zb_tv_fuhao3);
        zb_tv_fuhao4 = (TextView) holder.getView(R.id.zb_tv_fuhao4);
        zb_tv_left_1 = (TextView) holder.getView(R.id.zb_tv_left_1);
        zb_tv_left_2 = (TextView) holder.getView(R.id.zb_tv_left_2);
        zb_tv_left_3 = (TextView) holder.getView(R.id.zb_tv_left_3);
        zb_tv_left_4 = (TextView) holder.getView(R.id.zb_tv_left_4);
        zb_tv_right_1 = (TextView) holder.getView(R.id.zb_tv_right_1);
        tv_all_shouyi = (TextView) holder.getView(R.id.tv_all_shouyi);

        AppTools.setBeiZhu(tv_beizhu, item.getPaymentChoiceMsg());//留言备注
        // AppTools.getPaymentMsg receives the label and the order number as well as the payment
        // mode, and its return value becomes the label text.
        zb_tv_payment_status.setText(AppTools.getPaymentMsg(item.getPaymentMode(), zb_tv_payment_status, item.getGlobalOrderNum()));//付款状态
        zb_tv_left_1.setText(item.getFinalPrice());//用户支付
        zb_tv_left_2.setText(item.getDamagedAmount());//损毁赔偿金
        zb_tv_right_1.setText(item.getIncome());//所有盈利
        // INVISIBLE rather than GONE keeps the symbol's space, so the amount columns stay aligned
        // whether the symbol shows or not.
        if(AppTools.isXieYi(item.getFinalPrice())){
            zb_tv_fuhao1.setVisibility(View.INVISIBLE);
        }else {
            zb_tv_fuhao1.setVisibility(View.VISIBLE);
        }
        if(AppTools.isXieYi(item.getDamagedAmount())){
            zb_tv_fuhao2.setVisibility(View.INVISIBLE);
        }else {
            zb_tv_fuhao2.setVisibility(View.VISIBLE);
        }
        if(AppTools.isXieYi(item.getIncome())){
            tv_all_shouyi.setVisibility(View.INVISIBLE);
        }else {
            tv_all_shouyi.setVisibility(View.VISIBLE);
        }
        tv_time.setText("完成时间：" + item.getOverTime());//完成时间
        tv_status_des.setText("运单号：" + item.getGlobalOrderNum());  //运单号
        // The summary joins province, city and area. The full address appends the street address
        // and the digest, so "A", "B", "C", "D", "E" give "ABC" and "ABCDE".
        zb_tv_send_digest.setText(item.getSendProvince() + item.getSendCity() + item.getSendArea());//发货地摘要
        zb_tv_send_add.setText(item.getSendProvince() + item.getSendCity() + item.getSendArea() + item.getSendAdd() + item.getSendDigest());//发货地地址
        zb_tv_receive_digest.setText(item.getReceiveProvince() + item.getReceiveCity() + item.getReceiveArea());//收货地摘要
        zb_tv_receive_add.setText(item.getReceiveProvince() + item.getReceiveCity() + item.getReceiveArea() + item.getReceiveAdd() + item.getReceiveDigest());//收货详细地址
        zb_tv_send_add.setVisibility(View.VISIBLE);
        zb_tv_receive_add.setVisibility(View.VISIBLE);

        //支付状态图标
        if (item.getDepositStatus() == 4) {
            iv_status.setVisibility(View.VISIBLE);
        } else {
            iv_status.setVisibility(View.GONE);
        }
        //如果是老板不显示底部的那一栏
        zb_ll_bottom_2.setVisibility(SPStaticUtils.getBoolean("IS_LD")?View.GONE:View.VISIBLE);//老板不显示付款状态和备注
        // isDZ applies to all rows alike and hides both the payment status and its divider line.
        zb_tv_payment_status.setVisibility(isDZ ? View.GONE : View.VISIBLE);//如果已支付那么隐藏付款状态
        il_line.setVisibility(isDZ? View.GONE : View.VISIBLE);//如果已支付那么隐藏分割线

        // In "IS_LD" mode the two extra amount blocks are shown, with their own symbol checks.
        if (SPStaticUtils.getBoolean("IS_LD")) {//如果是老板那么显示代收代付
            holder.setVisible(R.id.ll_3, View.VISIBLE);
            holder.setVisible(R.id.ll_4, View.VISIBLE);
            zb_tv_left_3.setText(item.getTotalTakePrice());//商家代收，整批订单取件价
            zb_tv_left_4.setText(item.getTotalGivePrive());//商家代付，整批订单送货价
            if(AppTools.isXieYi(item.getTotalTakePrice())){
                zb_tv_fuhao3.setVisibility(View.INVISIBLE);
            }else {
                zb_tv_fuhao3.setVisibility(View.VISIBLE);
            }
            if(AppTools.isXieYi(item.getTotalGivePrive())){
                zb_tv_fuhao4.setVisibility(View.INVISIBLE);
            }else {
                zb_tv_fuhao4.setVisibility(View.VISIBLE);
            }
            // This overrides the income text set earlier. "元" is appended only when the symbol
            // view stays visible, so an income of "100" reads "100元", while a value accepted by
            // isXieYi is shown bare.
            if(AppTools.isXieYi(item.getIncome())){
                tv_all_shouyi.setVisibility(View.INVISIBLE);
                zb_tv_right_1.setText(StringsUtils.getStr(item.getIncome()));
            }else{
                tv_all_shouyi.setVisibility(View.VISIBLE);
                zb_tv_right_1.setText(StringsUtils.getStr(item.getIncome())+"元");
            }
        }
    }

    /**
     * 是否已支付, 如果已支付, 就隐藏付款状态和分割线
     *
     * @param DZ
     */
    public void setDZ(boolean DZ) {
        // Read in convert, so it affects only rows bound after the call.
        isDZ = DZ;
    }
}
