/*
 * Shows the driver's bound truck as a single row in a pull-to-refresh list and turns the row's
 * buttons into confirmed presenter calls. MyCarPresenter answers through confirm: a MyTruckBean
 * fills the row and stores it in truck, an Integer clears the row and loads again, and an empty
 * call only ends the pull-down indicator. onClick reads truck to choose between the driver's
 * actions and the owner's accept or reject, so it does nothing until a load has stored a truck.
 * bindData, reloadDataIfNetworkError and the refresh callback use mPresenter directly, so they
 * rely on getPresenter having run first.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.MyCarListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.dialog.DialogConfirmFragment1;
import com.bj.zhidian.wuliu.presenter.MyCarPresenter;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.torsanix.model.zhongbao_entity.MyTruckBean;
import com.torsanix.model.zhongbao_entity.MyTruckResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的车辆: the truck bound to the driver (truck/getMyTruck). From the row the driver can unbind it,
 * withdraw a pending bind request or apply for another truck; on a line-haul owner's truck (type 5)
 * with a driver's request pending the owner can accept or reject it. The optional boolean extra
 * "showCarInfoBtn" shows these actions (default true).
 */
public class MyCarActivity extends BasicActivity implements IConfirmView, PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Created lazily by getPresenter, which passes this activity as all three constructor
     * arguments.
     */
    private MyCarPresenter mPresenter;
    PullToRefreshListView pull_to_refresh;
    private MyCarListAdapter adapter;
    /**
     * The truck from the last load. It is null before the first result, after a result with no
     * truck and after any binding change, and onClick ignores clicks while it is null.
     */
    private MyTruckResultBean truck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.refresh_list);
    }

    @Override
    public void initView() {
        setTitle("我的车辆");
        findViewById(R.id.title).setVisibility(View.VISIBLE);
        pull_to_refresh = (PullToRefreshListView) findViewById(R.id.pull_to_refresh);
        pull_to_refresh.setPullRefreshEnabled(true);
        // Only pull-down refresh is on. The screen holds at most one truck, so load-more and
        // scroll-load stay off and onPullUpToRefresh is left empty.
        pull_to_refresh.setPullLoadEnabled(false);
        pull_to_refresh.setScrollLoadEnabled(false);
        pull_to_refresh.getRefreshableView().setDivider(null);
    }

    @Override
    public void bindData() {
        // A missing extra counts as true, so a caller must pass false to hide the row's action
        // buttons.
        boolean showCarInfoBtn = getIntent().getBooleanExtra("showCarInfoBtn", true);
        // The list starts with no data and this activity is given as the listener, so the row's
        // buttons arrive in onClick below.
        adapter = new MyCarListAdapter(this, null, R.layout.list_item_my_car, this, showCarInfoBtn);
        pull_to_refresh.getRefreshableView().setAdapter(adapter);
        // The loading view is shown before the first request; reloadDataIfNetworkError repeats the
        // same request after a network failure.
        showPageLoadingView();
        mPresenter.getMyTruck();
    }

    @Override
    public void setListener() {
        pull_to_refresh.setOnRefreshListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        // Created once, so repeated calls return the same presenter.
        if (mPresenter == null) {
            mPresenter = new MyCarPresenter(this, this, this);
        }
        return mPresenter;
    }

    @Override
    public void reloadDataIfNetworkError() {
        mPresenter.getMyTruck();
    }

    /**
     * The adapter sends every button of the row here; the screen shows one truck only.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (truck == null) {
            return;
        }
        // Example: type 5 with bindStatus 3 means a driver asked to bind this owner's truck, so
        // tv_unbind becomes reject and tv_change_bind becomes agree. Any other type or status
        // keeps the driver's meanings, unbind and apply for another truck.
        boolean ownerRequest = truck.getType() == 5 && truck.getBindStatus() == 3;
        switch (view.getId()) {
            case R.id.tv_unbind:
                if (ownerRequest) {
                    // reject and agree need the driver, the truck and the plate from params();
                    // relieveBind and cancelBind take no arguments.
                    confirmDialog("是否驳回该司机的绑定申请", () -> mPresenter.reject(params()));
                } else {
                    confirmDialog("是否解除与该车辆的绑定", () -> mPresenter.relieveBind());
                }
                break;
            case R.id.tv_change_bind:
                if (ownerRequest) {
                    confirmDialog("是否同意该司机的绑定申请", () -> mPresenter.agree(params()));
                } else {
                    applyOtherCar();
                }
                break;
            case R.id.tv_status:
                // "撤销": the bind request is still waiting for the owner.
                confirmDialog("是否撤销绑定申请", () -> mPresenter.cancelBind());
                break;
            case R.id.mrl_next:
                // The request was rejected: apply for a truck again.
                applyOtherCar();
                break;
        }
    }

    /**
     * Identifies the request for agree and reject by the requesting driver, the truck id and its
     * licence plate number, all read from the stored truck.
     */
    private RequestParams params() {
        RequestParams params = new RequestParams();
        params.put("driverId", truck.getDriverId());
        params.put("truckId", truck.getTruckId());
        params.put("truckNo", truck.getVehicleLicenseNo());
        return params;
    }

    private void applyOtherCar() {
        // This activity is not finished, so it stays on the back stack below CarsListActivity.
        startActivity(new Intent(this, CarsListActivity.class).putExtra("fromType", 1));
    }

    /**
     * Every binding change goes through this dialog, and action runs only after the user taps 确认.
     */
    private void confirmDialog(String title, Runnable action) {
        DialogConfirmFragment1 dialog = new DialogConfirmFragment1();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("ok", "确认");
        bundle.putString("no", "取消");
        dialog.setArguments(bundle);
        dialog.setiConfirmView(new IConfirmView() {
            @Override
            public void confirm(Object... params) {
                // One argument is the cancel button, which has already closed the dialog.
                if (params.length == 0) {
                    // The dialog is dismissed before the action, so it does not stay open while
                    // the request runs.
                    dialog.dismiss();
                    action.run();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "DialogConfirmFragment1");
    }

    /**
     * From MyCarPresenter: no argument ends the loading, a MyTruckBean is the bound truck, and 0
     * means an unbind/withdraw/agree/reject succeeded, so the truck is loaded again.
     */
    @Override
    public void confirm(Object... obj) {
        // Example: after a pull-down the presenter calls confirm() with no arguments, and only the
        // indicator closes while the row stays as it was.
        if (obj.length == 0) {
            pull_to_refresh.onPullDownRefreshComplete();
        } else if (obj[0] instanceof MyTruckBean) {
            truck = ((MyTruckBean) obj[0]).getResult();
            // A new list is built each time, so reload replaces the row. With a null result the
            // list stays empty and the no-car message is shown instead.
            List<MyTruckResultBean> list = new ArrayList<>();
            if (truck != null) {
                list.add(truck);
            } else {
                showErrorTextOnly(getString(R.string.no_car_info));
            }
            adapter.reload(list);
        } else if (obj[0] instanceof Integer) {
            // The binding changed; the old row is dropped until the new state arrives.
            truck = null;
            adapter.reload(null);
            mPresenter.getMyTruck();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Clears any earlier error view so that the result of the reload can be seen.
        hideLoadErrorView();
        mPresenter.getMyTruck();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
