/*
 * Shows a deprecated summary of a TMS order with its list of short orders and an accept button.
 * bindData reads a ShortOrderListResultTMSBean from the intent, both on start and when a new
 * intent arrives. It then writes a fixed settlement label and a weight and distance line, and
 * attaches a WayListTMSAdapter over the order's short-order list. Pull refresh and load-more are
 * switched off, so the list shows only what the intent carried. Accept sends the batch number and
 * a reverse flag to the presenter's zcConfirm.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.WayListTMSAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.presenter.WayListTMSPresenter;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.model.zhongbao_entity.ShortOrderListResultTMSBean;

@Deprecated
public class WayListTMSActivity extends BasicActivity {
    Intent intent;
    TitleFragment fm_title;
    WayListTMSPresenter mPresenter;

    private PullToRefreshListView list_lg_good;
    private TextView tv_money;
    private TextView tv_des;
    private TextView tv_accept_order;
    private ShortOrderListResultTMSBean shortOrderListResultBean;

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

        // A zero divider height keeps the white divider drawable from taking up any space between
        // rows.
        list_lg_good.getRefreshableView().setDividerHeight(0);
        list_lg_good.getRefreshableView().setDivider(new ColorDrawable(Color.parseColor("#ffffff")));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // bindData reads getIntent(), so the new intent must be stored before it runs.
        setIntent(intent);
        bindData();
    }

    @Override
    public void bindData() {
        intent = getIntent();
        shortOrderListResultBean = (ShortOrderListResultTMSBean) intent.getSerializableExtra("shortOrderListResultBean");
        // With no order extra, the labels and list keep whatever they showed before.
        if (shortOrderListResultBean != null) {
            tv_money.setText("协议结算");
            tv_des.setText("总重量：" + shortOrderListResultBean.getTotalWeight() + "/总公里：" + shortOrderListResultBean.getTotalDist());
            // Each bind creates a new adapter, which replaces the previous list instead of adding
            // to it.
            list_lg_good.getRefreshableView().setAdapter(new WayListTMSAdapter(this, shortOrderListResultBean.getOrderShortList(), 0));
        }
    }

    @Override
    public void setListener() {
        // Both gestures are disabled because the list has no request behind it.
        list_lg_good.setPullRefreshEnabled(false);
        list_lg_good.setPullLoadEnabled(false);
        tv_accept_order.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        // Created on first call; the accept tap is ignored while the presenter is still null.
        if (mPresenter == null)
            mPresenter = new WayListTMSPresenter(this, this);
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_accept_order:
                if (mPresenter != null && shortOrderListResultBean != null) {
                    // True only when the trimmed reverse status is exactly "1"; a null status
                    // counts as false.
                    boolean reverseStatus = shortOrderListResultBean.getReverseStatus() != null ?
                            "1".equals(shortOrderListResultBean.getReverseStatus().trim()) : false;
                    mPresenter.zcConfirm(WayListTMSActivity.this, shortOrderListResultBean.getBatchNum(), reverseStatus);
                }
                break;
        }
    }
}
