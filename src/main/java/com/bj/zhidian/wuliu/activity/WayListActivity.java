/*
 * Shows one same-city batch taken entirely from the launching Intent, with no load of its own.
 * bindData reads the bean, fills the price and the weight/volume summary, and binds a
 * WayListAdapter to the list. onNewIntent swaps the Intent and runs bindData again, so a reused
 * instance shows the new batch. The accept button hands the batch number and its reverse flag to
 * WayListPresenter.zcConfirm.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.WayListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.presenter.WayListPresenter;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.model.zhongbao_entity.ShortOrderListResultBean;

/**
 * 全部地址 of a same-city batch: the stops of the batch passed as the Serializable extra
 * "shortOrderListResultBean", with its freight, and "合并接单" to accept the whole batch.
 */
public class WayListActivity extends BasicActivity {
    TitleFragment fm_title;
    WayListPresenter mPresenter;

    private PullToRefreshListView list_lg_good;
    private TextView tv_money;
    private TextView tv_des;
    private TextView tv_accept_order;
    private ShortOrderListResultBean shortOrderListResultBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_way_list);
    }

    @Override
    public void initView() {
        fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
        fm_title.setTitle(getString(R.string.tongchengpeisong));

        list_lg_good = (PullToRefreshListView) findViewById(R.id.list_lg_good);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_des = (TextView) findViewById(R.id.tv_des);
        tv_accept_order = (TextView) findViewById(R.id.tv_accept_order);
        tv_accept_order.setText("合并接单");

        // A zero-height divider, so rows sit directly against each other with no visible line.
        list_lg_good.getRefreshableView().setDividerHeight(0);
        list_lg_good.getRefreshableView().setDivider(new ColorDrawable(Color.parseColor("#ffffff")));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Required because bindData reads getIntent(); without it the previous batch would be
        // shown again.
        setIntent(intent);
        bindData();
    }

    @Override
    public void bindData() {
        shortOrderListResultBean = (ShortOrderListResultBean) getIntent().getSerializableExtra("shortOrderListResultBean");
        // A missing extra leaves the views as laid out and the bean null, which also makes the
        // accept button do nothing.
        if (shortOrderListResultBean != null) {
            // As in the order list: an agreed price replaces the total amount.
            if (!TextUtils.isEmpty(shortOrderListResultBean.getAgreePrice())) {
                tv_money.setText(shortOrderListResultBean.getAgreePrice());
            } else {
                // Only the computed total gets the 元 suffix; an agreed price is shown exactly as
                // received.
                tv_money.setText(shortOrderListResultBean.getTotalAmount() + "元");
            }
            tv_des.setText("总重量：" + shortOrderListResultBean.getTotalWeight() + "/总体积：" + shortOrderListResultBean.getTotalVolume());
            WayListAdapter adapter = new WayListAdapter(this, shortOrderListResultBean.getOrderShortList(), 0);
            // The end row shows the batch's payment remark.
            adapter.setBeizhu(shortOrderListResultBean.getPaymentChoiceMsg());
            list_lg_good.getRefreshableView().setAdapter(adapter);
        }
    }

    @Override
    public void setListener() {
        // The list comes from the intent and is never fetched again.
        list_lg_good.setPullRefreshEnabled(false);
        list_lg_good.setPullLoadEnabled(false);
        tv_accept_order.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null)
            mPresenter = new WayListPresenter(this, this);
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_accept_order:
                // Nothing is sent without both a presenter and a batch.
                if (mPresenter != null && shortOrderListResultBean != null) {
                    // True only for the text "1" after trimming; null, blank or any other value
                    // gives false.
                    boolean reverseStatus = shortOrderListResultBean.getReverseStatus() != null ?
                            "1".equals(shortOrderListResultBean.getReverseStatus().trim()) : false;
                    mPresenter.zcConfirm(WayListActivity.this, shortOrderListResultBean.getBatchNum(), reverseStatus);
                }
                break;
        }
    }
}
