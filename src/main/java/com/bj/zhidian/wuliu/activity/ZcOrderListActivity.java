/*
 * Shows the route summary of one RobRunningListResultBean, passed in the intent, in a list header
 * and its order numbers as list rows. Tapping a row opens GoodsDetailActivity for that order.
 * initView creates the header views that bindData fills, so initView must run before bindData. The
 * list is static because pulling to refresh and pulling to load are both turned off.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.ZcOrderListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.model.zhongbao_entity.RobRunningListResultBean;

/**
 * 订单列表
 */
public class ZcOrderListActivity extends BasicActivity implements AdapterView.OnItemClickListener {

    private PullToRefreshListView list_lg_good;
    private RobRunningListResultBean robRunningListBean;
    private TextView zb_tv_receive_digest, zb_tv_receive_add, zb_tv_send_digest, zb_tv_send_distance, zb_tv_receive_distance;
    /**
     * Read from the intent and forwarded unchanged to the detail screen.
     */
    private int fromType;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_tc_goods_detail);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView() {
        TitleFragment fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
        fm_title.setTitle("订单列表");
        list_lg_good = (PullToRefreshListView) findViewById(R.id.list_lg_good);
        // The header is inflated with no parent and added to the ListView, so it scrolls with the
        // rows. It is added here, before bindData sets the adapter.
        View header = View.inflate(ZcOrderListActivity.this, R.layout.order_list_header, null);
        zb_tv_receive_digest = (TextView) header.findViewById(R.id.zb_tv_receive_digest);
        zb_tv_receive_add = (TextView) header.findViewById(R.id.zb_tv_receive_add);
        zb_tv_send_digest = (TextView) header.findViewById(R.id.zb_tv_send_digest);
        zb_tv_send_distance = (TextView) header.findViewById(R.id.zb_tv_send_distance);
        zb_tv_receive_distance = (TextView) header.findViewById(R.id.zb_tv_receive_distance);
        list_lg_good.getRefreshableView().addHeaderView(header);
        list_lg_good.getRefreshableView().setDivider(new ColorDrawable(Color.parseColor("#ffffff")));
    }

    @Override
    public void bindData() {
        intent = getIntent();
        // The extra must be present: if it is missing, the bean is null and the first setText
        // below throws.
        robRunningListBean = (RobRunningListResultBean) intent.getSerializableExtra("RobRunningListResultBean");
        fromType = intent.getIntExtra("fromType", 0);//传给详情页面
        // 设置数据
        list_lg_good.setVisibility(View.VISIBLE);
        // 发货地
        zb_tv_send_digest.setText(robRunningListBean.getStorageName());
        // 收货地
        zb_tv_receive_digest.setText(robRunningListBean.getReceiveDigest());
        // 收货详细地址
        zb_tv_receive_add.setText(robRunningListBean.getReceiveAdd());
        // 收货距离
        zb_tv_receive_distance.setText(robRunningListBean.getReceiveDistance());
        // 提货距离
        zb_tv_send_distance.setText(robRunningListBean.getSendDistance());
        // The rows come from the bean's order list, so this screen never fetches data itself.
        ZcOrderListAdapter mOrderListAdapter = new ZcOrderListAdapter(this, robRunningListBean.getOrderList(), R.layout.order_item);
        list_lg_good.getRefreshableView().setAdapter(mOrderListAdapter);
    }

    @Override
    public void setListener() {
        // Both pulling gestures are disabled because the rows are fixed by the intent.
        list_lg_good.setPullRefreshEnabled(false);
        list_lg_good.setPullLoadEnabled(false);
        // 设置ListView条目的监听
        list_lg_good.getRefreshableView().setOnItemClickListener(this);
    }


    /**
     * ListView条目点击
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header counts as position 0, and a header added without data gives null here, so the
        // null check ignores taps on it. Row items are cast to String and used as the order
        // number.
        String mOrderNum = (String) list_lg_good.getRefreshableView().getItemAtPosition(position);// 订单号
        if (mOrderNum != null) {
            startActivity(
                    new Intent(ZcOrderListActivity.this, GoodsDetailActivity.class)
                            .putExtra("orderNum", mOrderNum)
                            .putExtra("fromType", fromType)
            );
        }
    }

}
