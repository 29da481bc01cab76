/*
 * Shows an order list passed in through the launching Intent under the title "订单详情", in a
 * pull-to-refresh list whose pull gestures are switched off. initView must run first to find the
 * title and the list. bindData and onNewIntent both rebuild the adapter from the current Intent's
 * "list" extra, so relaunching an existing instance replaces the shown rows.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.ZcOrderListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.List;

/**
 * 订单详情
 */

public class OrderListActivity extends BasicActivity implements AdapterView.OnItemClickListener {

    /**
     * Assigned in initView; bindData, initIntent and setListener all dereference it.
     */
    private PullToRefreshListView list_lg_good;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);//沉浸式状态栏
        setContent(R.layout.activity_tc_goods_detail);
    }


    @Override
    public void initView() {
        TitleFragment fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
        fm_title.setTitle("订单详情");
        list_lg_good = findViewById(R.id.list_lg_good);
        list_lg_good.getRefreshableView().setDivider(new ColorDrawable(Color.parseColor("#ffffff")));
    }

    @Override
    public void bindData() {
        list_lg_good.setVisibility(View.VISIBLE);
        initIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first Intent, and initIntent would
        // show the old list again.
        setIntent(intent);
        initIntent();
    }

    private void initIntent() {
        // Raw List cast: the element type is whatever the sender serialized. A new adapter is
        // built on every call rather than the old one being updated.
        List list = (List) getIntent().getSerializableExtra("list");
        ZcOrderListAdapter adapter = new ZcOrderListAdapter(this, list, R.layout.order_item);
        list_lg_good.getRefreshableView().setAdapter(adapter);
    }


    @Override
    public void setListener() {
        // With both pull gestures disabled, the widget behaves as a plain list.
        list_lg_good.setPullRefreshEnabled(false);
        list_lg_good.setPullLoadEnabled(false);
        list_lg_good.getRefreshableView().setOnItemClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
