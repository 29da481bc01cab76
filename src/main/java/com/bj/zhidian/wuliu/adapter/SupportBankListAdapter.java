/*
 * Shows one bank name per row for the list of supported banks, taking the name from each
 * SupportBankResultBean.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.torsanix.model.zhongbao_entity.SupportBankResultBean;

import java.util.List;

/**
 * 支持的银行列表  适配器
 */
public class SupportBankListAdapter extends CommonAdapter<SupportBankResultBean> {
    private Context context;
    private List<SupportBankResultBean> orderList;

    /**
     * The list and layout go to CommonAdapter, which builds the rows; the list is also kept here.
     */
    public SupportBankListAdapter(Context context, List<SupportBankResultBean> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
        this.orderList = list;
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, SupportBankResultBean supportBankResultBean, int position) {
        TextView tvSupportBankName = (TextView) viewHolder.getView(R.id.tv_support_bank_name);//银行名称
        tvSupportBankName.setText(supportBankResultBean.getBankName());
    }


}
