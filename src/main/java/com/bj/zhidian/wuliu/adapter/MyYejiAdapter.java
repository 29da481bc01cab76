/*
 * Binds one performance summary record per list row. CommonAdapter supplies a ViewHolder for each
 * row and calls convert, which looks up six text views by id and copies the month distance,
 * driving time, weight and final price, plus the total distance and driving time, onto them. A
 * CallBack can be handed in through setCallBack and is kept in a field.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.CallBack;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.bean.YejiResultBean;

import java.util.List;

public class MyYejiAdapter extends CommonAdapter<YejiResultBean> {
    /**
     * Set only through setCallBack; stays null until that is called.
     */
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public MyYejiAdapter(Context context, List<YejiResultBean> mDatas, int itemLayoutId) {
        super(context, mDatas, itemLayoutId);

    }

    @Override
    public void convert(ViewHolder holder, final YejiResultBean orderListBean, int position) {
        LinearLayout llContent;
        TextView yue_licheng;
        TextView yue_shichang;
        TextView yue_fuzai;
        TextView yue_yunfei;
        TextView zong_licheng;
        TextView zong_shichang;

        llContent = holder.getView(R.id.ll_content);
        yue_licheng = holder.getView(R.id.tv_yue_licheng);
        yue_shichang = holder.getView(R.id.tv_yue_shichang);
        yue_fuzai = holder.getView(R.id.tv_yue_fuzai);
        yue_yunfei = holder.getView(R.id.tv_yue_yunfei);
        zong_licheng = holder.getView(R.id.tv_zong_licheng);
        zong_shichang = holder.getView(R.id.tv_zong_shichang);
        yue_licheng.setText(orderListBean.getMonthDistance());
        yue_shichang.setText(orderListBean.getMonthDrivingTime());
        yue_fuzai.setText(orderListBean.getMonthWeight());
        yue_yunfei.setText(orderListBean.getMonthFinalPrice());
        zong_licheng.setText(orderListBean.getTotalDistance());
        zong_shichang.setText(orderListBean.getTotalDrivingTime());
    }

}
