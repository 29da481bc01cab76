/*
 * Binds each finished batch row with its payment mode, remark, finish time, batch number and the
 * send and receive digests. The full address lines, the status icon and the bottom bar are hidden
 * on every bind. No listeners are attached, so the rows are display only.
 */
package com.bj.zhidian.wuliu.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.DateUtils;
import com.torsanix.model.zhongbao_entity.FinishBatchObjTMSBean;

import java.util.List;

public class ShortDriverTMSCompleteListAdapter extends CommonAdapter<FinishBatchObjTMSBean> {
    private FragmentActivity context;

    public ShortDriverTMSCompleteListAdapter(FragmentActivity context, List<FinishBatchObjTMSBean> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, FinishBatchObjTMSBean item, int position) {
        ImageView ivStatus = (ImageView) holder.getView(R.id.iv_status);

        TextView zbTvPaymentStatus = (TextView) holder.getView(R.id.zb_tv_payment_status);
        TextView tvBeizhu = (TextView) holder.getView(R.id.tv_beizhu);
        LinearLayout tcLlBottom = (LinearLayout) holder.getView(R.id.tc_ll_bottom);

        TextView zbTvSendDigest = (TextView) holder.getView(R.id.zb_tv_send_digest);
        TextView zbTvSendAdd = (TextView) holder.getView(R.id.zb_tv_send_add);
        TextView zbTvReceiveDigest = (TextView) holder.getView(R.id.zb_tv_receive_digest);
        TextView zbTvReceiveAdd = (TextView) holder.getView(R.id.zb_tv_receive_add);
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        TextView tv_status_des = (TextView) holder.getView(R.id.tv_status_des);

        // The payment text comes from AppTools.getPaymentMsg, which is also given the view itself.
        zbTvPaymentStatus.setText(AppTools.getPaymentMsg(item.getPaymentMode(), zbTvPaymentStatus, item.getBatchNum()));//付款方式
        AppTools.setBeiZhu(tvBeizhu, item.getPaymentChoiceMsg());

        // Shows the finish time rather than the creation time.
        tv_time.setText(DateUtils.formatYearMonthDate(item.getOverTime()));
        tv_status_des.setText("运单号：" + item.getBatchNum());

        zbTvSendDigest.setText(item.getSendDigest());
        zbTvReceiveDigest.setText(item.getReceiveDigest());
        // The full address lines get text but are hidden just below, so only the digests appear.
        zbTvSendAdd.setText(item.getSendAdd());
        zbTvReceiveAdd.setText(item.getReceiveAdd());


        zbTvSendAdd.setVisibility(View.GONE);
        zbTvReceiveAdd.setVisibility(View.GONE);

        // Hidden on every bind, so a reused row never shows the icon or the bottom bar.
        ivStatus.setVisibility(View.GONE);
        tcLlBottom.setVisibility(View.GONE);


    }
}
