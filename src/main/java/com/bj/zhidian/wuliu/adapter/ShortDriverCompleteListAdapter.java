/*
 * Binds completed waybill rows in a CommonAdapter list, showing payment status, price totals,
 * completion time, waybill number, and the send and receive addresses. Tapping a row's content
 * opens YdDetailActivity with the batch number and module type. The isDZ flag, set through setDZ,
 * hides the payment status and the il_line divider on every row. setDZ does not notify the
 * adapter, so it must be called before rows bind or be followed by a refresh. AppTools.isXieYi
 * decides, for each amount, whether its companion view is shown.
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
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.DateUtils;
import com.torsanix.model.zhongbao_entity.FinishBatchObjBean;

import java.util.List;

//已完成
public class ShortDriverCompleteListAdapter extends CommonAdapter<FinishBatchObjBean> {
    /**
     * Kept as a FragmentActivity so the click listener can start activities directly.
     */
    private FragmentActivity context;

    /**
     * Defaults to false, so until setDZ(true) every row shows the payment status and il_line.
     */
    private boolean isDZ;

    public ShortDriverCompleteListAdapter(FragmentActivity mContext, List<FinishBatchObjBean> mData, int mItemLayoutId) {
        super(mContext, mData, mItemLayoutId);
        this.context = mContext;
    }

    @Override
    public void convert(ViewHolder helper, final FinishBatchObjBean item, int position) {
        // The listener keeps this row's bean, so the extras match whichever item was last bound to
        // this view.
        helper.setOnClickListener(R.id.ll_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, YdDetailActivity.class)
                        .putExtra("BatchNum", item.getBatchNum())
                        .putExtra("ModuleType", item.getModuleType()));
            }
        });

        ImageView iv_status = helper.getView(R.id.iv_status);
        TextView tv_beizhu = helper.getView(R.id.tv_beizhu);
        TextView zb_tv_payment_status = helper.getView(R.id.zb_tv_payment_status);
        View il_line = helper.getView(R.id.il_line);

        TextView zb_tv_left_1_title = helper.getView(R.id.zb_tv_left_1_title);
        TextView zb_tv_left_2_title = helper.getView(R.id.zb_tv_left_2_title);

        TextView zb_tv_send_digest = helper.getView(R.id.zb_tv_send_digest);
        TextView zb_tv_send_add = helper.getView(R.id.zb_tv_send_add);

        TextView zb_tv_receive_digest = helper.getView(R.id.zb_tv_receive_digest);
        TextView zb_tv_receive_add = helper.getView(R.id.zb_tv_receive_add);

        TextView tv_time = helper.getView(R.id.tv_time);

        TextView tv_status_des = helper.getView(R.id.tv_status_des);

        TextView zb_tv_left_1 = helper.getView(R.id.zb_tv_left_1);
        TextView zb_tv_left_2 = helper.getView(R.id.zb_tv_left_2);
        TextView zb_tv_right_1 = helper.getView(R.id.zb_tv_right_1);
        TextView tv_all_shouyi = helper.getView(R.id.tv_all_shouyi);
        TextView zb_tv_fuhao1 = helper.getView(R.id.zb_tv_fuhao1);
        TextView zb_tv_fuhao2 = helper.getView(R.id.zb_tv_fuhao2);
        TextView zb_tv_fuhao3 = helper.getView(R.id.zb_tv_fuhao3);
        TextView zb_tv_fuhao4 = helper.getView(R.id.zb_tv_fuhao4);

        // The returned text becomes the label, and the view and batch number are passed in too.
        // setBeiZhu then writes the payment choice note into tv_beizhu.
        zb_tv_payment_status.setText(AppTools.getPaymentMsg(item.getPaymentMode(), zb_tv_payment_status, item.getBatchNum()));
        AppTools.setBeiZhu(tv_beizhu, item.getPaymentChoiceMsg());

        // The two titles are the same on every completed row. Their values come from the bean's
        // total basics and node prices.
        zb_tv_left_1_title.setText("本单总运费");
        zb_tv_left_2_title.setText("红包");

        zb_tv_left_1.setText(item.getTotalBasicsPrice());
        zb_tv_left_2.setText(item.getTotalNodePrice());


        // When isXieYi holds for an amount, its companion view becomes INVISIBLE rather than GONE,
        // so the row keeps its layout space. Otherwise the view is shown. Each branch sets
        // visibility because rows are reused.
        if (AppTools.isXieYi(item.getTotalBasicsPrice())) {
            zb_tv_fuhao1.setVisibility(View.INVISIBLE);
        } else {
            zb_tv_fuhao1.setVisibility(View.VISIBLE);
        }

        if (AppTools.isXieYi(item.getTotalNodePrice())) {
            zb_tv_fuhao2.setVisibility(View.INVISIBLE);
        } else {
            zb_tv_fuhao2.setVisibility(View.VISIBLE);
        }

        if(AppTools.isXieYi(item.getActualPrice())){
            tv_all_shouyi.setVisibility(View.INVISIBLE);
        }else{
            tv_all_shouyi.setVisibility(View.VISIBLE);
        }


        zb_tv_right_1.setText(item.getActualPrice());

        // The completion time goes through DateUtils.formatYearMonthDate1, and the batch number is
        // shown as the waybill number.
        tv_time.setText("完成时间：" + DateUtils.formatYearMonthDate1(item.getOverTime()));
        tv_status_des.setText("运单号：" + item.getBatchNum());

        // The short lines join address and digest. The full lines put province, city and area in
        // front, all with no separators, so a null part prints as "null".
        zb_tv_send_digest.setText(item.getSendAdd() + item.getSendDigest());
        zb_tv_send_add.setText(item.getSendProvince() + item.getSendCity() + item.getSendArea() + item.getSendAdd() + item.getSendDigest());

        zb_tv_receive_digest.setText(item.getReceiveAdd() + item.getReceiveDigest());
        zb_tv_receive_add.setText(item.getReceiveProvince() + item.getReceiveCity() +
                item.getReceiveArea() + item.getReceiveAdd() + item.getReceiveDigest());

        // Forced visible on every bind so reused rows always show both full addresses.
        zb_tv_send_add.setVisibility(View.VISIBLE);
        zb_tv_receive_add.setVisibility(View.VISIBLE);

        // The status icon is always hidden in this list. The payment status and divider follow
        // isDZ.
        iv_status.setVisibility(View.GONE);
        zb_tv_payment_status.setVisibility(isDZ ? View.GONE : View.VISIBLE);
        il_line.setVisibility(isDZ ? View.GONE : View.VISIBLE);
    }

    /**
     * Changes only the field. Rows already on screen keep their old visibility until they are
     * rebound.
     */
    public void setDZ(boolean DZ) {
        isDZ = DZ;
    }
}
