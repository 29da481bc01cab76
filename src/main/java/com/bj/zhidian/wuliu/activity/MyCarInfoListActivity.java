/*
 * Loads the driver's single truck into a pull-to-refresh list through MyBaseActivity's paging
 * flow. askNetData picks the endpoint by the 同城 permission and hands both outcomes to the base
 * class's page handlers. addFirstData wraps the one result in a one-element list, and setEmptyView
 * shows 暂无车辆 and empties the adapter.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;

import com.bj.zhidian.wuliu.Module;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.MyCarInfoListAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.MyCarInfoBean;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.model.zhongbao_entity.MyTruckResultBean;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 我的车辆 (driver side): the driver's truck with its shortcuts (备用金, expense forms, 维修保养,
 * 核销). The truck comes from shortDriver/getMyTruck in the 同城 module and truck/getMyTruck
 * otherwise.
 */
public class MyCarInfoListActivity extends MyBaseActivity {

    PullToRefreshListView pull_to_refresh;

    private MyCarInfoListAdapter adapter;

    @Override
    protected int getResourceId() {
        return R.layout.refresh_list;
    }

    @Override
    protected String setTitle() {
        return "我的车辆";
    }

    @Override
    protected void init() {
        pull_to_refresh = (PullToRefreshListView) findViewById(R.id.pull_to_refresh);
        // Rows start empty and are filled only in addFirstData.
        adapter = new MyCarInfoListAdapter(this, null, R.layout.list_item_my_car_info);
        // tv4 is 维修保养: the maintenance application of that truck.
        adapter.setCallBack(objects -> {
            // The adapter passes the row's truck as the first argument, and the maintenance form
            // receives only its plate number.
            MyTruckResultBean item = (MyTruckResultBean) objects[0];
            startActivity(new Intent(this, MyWBShenQingActivity.class).putExtra("truckNo", item.getVehicleLicenseNo()));
        });
        pull_to_refresh.getRefreshableView().setAdapter(adapter);
        // Registers the list with the base class, which handles its refresh gestures.
        setRefreshListener(pull_to_refresh);
    }

    @Override
    protected void askNetData(Object... objects) {
        super.askNetData(objects);
        // The driver has one truck, so a load-more request only closes the indicator.
        if (netType == 2) {
            refreshComplete();
            pull_to_refresh.setHasMoreData(false, "");
            return;
        }
        // The subscription is kept in subscribe, and success and failure both go to the base
        // class's page handlers.
        subscribe = (Module.同城.hasPermission()
                ? AskService.createService(this).getShortDriverMyTruck()
                : AskService.createService(this).getMyTruck())
                .subscribe(this::handlerSuccessPage, this::handlerFailurePage);
    }

    @Override
    public void addFirstData(BaseBean<?> baseBean) {
        super.addFirstData(baseBean);
        if (baseBean instanceof MyCarInfoBean) {
            // Only a MyCarInfoBean response fills the row. It is copied into an ArrayList, so the
            // adapter gets a modifiable list rather than the fixed-size singleton.
            adapter.reload(new ArrayList<>(Collections.singletonList(((MyCarInfoBean) baseBean).getResult())));
        }
    }

    @Override
    protected void setEmptyView() {
        setEmptyView("暂无车辆");
        // Clearing the adapter drops any row left from an earlier load.
        adapter.reload(new ArrayList<>());
    }
}
