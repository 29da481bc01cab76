/*
 * Lists the drivers that can be bound to one truck, given by the truckId and truckNo intent
 * extras, in a pull-to-refresh list with a search header. Net types 1 and 2 run refresh, and the
 * replies reach addFirstData and addMoreData, which replace or extend the adapter rows. Tapping a
 * row opens a confirmation dialog. Confirming sets net type 3 and driverPhone, so askNetData sends
 * the bind request, and a successful reply shows the server message and finishes. A result code of
 * 1 from DriverManagerSearchActivity also closes this screen.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bj.zhidian.wuliu.Module;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.DriverManagerListAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.DriverManagerBean;
import com.bj.zhidian.wuliu.bean.DriverManagerResultBean;
import com.bj.zhidian.wuliu.dialog.DialogCarBindDriverFragment;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class DriverManagerActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {


    FrameLayout fl_search;
    /**
     * Second search row in the same header; it stays hidden here, and DriverManagerSearchActivity
     * swaps it with fl_search.
     */
    LinearLayout fl_search_1;//首页不显示
    View inflate;
    private String truckId;
    private String truckNo;
    /**
     * Keyword sent as the filter to both list requests; this class never assigns it, so here it
     * stays null and only the search subclass sets it.
     */
    protected String param;
    /**
     * Not private because DriverManagerActivity_ViewBinding assigns it from R.id.pull_to_refresh.
     */
    PullToRefreshListView pull_to_refresh;

    private CommonAdapter commonAdapter;

    @Override
    protected int getResourceId() {
        return R.layout.activity_refresh_list_driver_manager;
    }

    @Override
    protected String setTitle() {
        return "司机列表";
    }

    @Override
    protected void init() {
        // Both extras are read on every init call, so onNewIntent picks up a new truck; truckId
        // filters the list and truckNo goes into the bind request.
        truckId = getIntent().getStringExtra("truckId");
        truckNo = getIntent().getStringExtra("truckNo");
        inflate = View.inflate(this, R.layout.search_title, null);
        inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        fl_search = inflate.findViewById(R.id.fl_search);
        fl_search_1 = inflate.findViewById(R.id.fl_search_1);
        fl_search.setVisibility(View.VISIBLE);
        fl_search_1.setVisibility(View.GONE);
        fl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 0 is not checked in onActivityResult; only the result code matters
                // there.
                startActivityForResult(new Intent(DriverManagerActivity.this, DriverManagerSearchActivity.class)
                        .putExtra("truckId", DriverManagerActivity.this.truckId)
                        .putExtra("truckNo", DriverManagerActivity.this.truckNo), 0);
            }
        });
        fl_container.addView(inflate);
        // The adapter starts with no data; rows arrive later through addFirstData and addMoreData.
        commonAdapter = new DriverManagerListAdapter(this, null, R.layout.list_item_driver_manager);
        pull_to_refresh.getRefreshableView().setOnItemClickListener(this);
        // reSetAdapter and setRefresh are overridable hooks, so a subclass's versions run from
        // this same init.
        reSetAdapter();
        setRefresh();
    }

    protected void setRefresh() {
        setRefreshListener(pull_to_refresh);
    }

    protected void reSetAdapter() {
        pull_to_refresh.getRefreshableView().setAdapter(commonAdapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before init so that getIntent inside init returns the new extras
        // instead of the launch ones.
        setIntent(intent);
        init();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.d("当前位置：" + position);
        DriverManagerResultBean driverManagerResultBean = (DriverManagerResultBean) commonAdapter.getItem(position);
        if (driverManagerResultBean != null) {
            DialogCarBindDriverFragment dialogCarBindDriverFragment = new DialogCarBindDriverFragment();
            Bundle bundle = new Bundle();
            // truckNo is copied onto the bean so the dialog gets it inside the serialized
            // argument.
            driverManagerResultBean.setTruckNo(truckNo);
            bundle.putSerializable("DriverManagerResultBean", driverManagerResultBean);
            dialogCarBindDriverFragment.setArguments(bundle);
            // The callback stores the phone in a field before calling askNetData, because
            // askNetData reads its inputs from netType and driverPhone, not from its arguments.
            dialogCarBindDriverFragment.setiConfirmView(os -> {
                netType = 3;
                driverPhone = driverManagerResultBean.getUserPhone();
                askNetData();
            });
            dialogCarBindDriverFragment.show(getSupportFragmentManager(), "DialogCarBindDriverFragment");
        }
    }

    private String driverPhone;

    @Override
    protected void askNetData(Object... objects) {
        super.askNetData(objects);
        // Net types 1 and 2 both reload through refresh, with paging carried by currentPage; 3 is
        // the bind request set by the dialog; any other value does nothing.
        switch (netType) {
            case 1:
            case 2:
                refresh();
                break;
            case 3:
                // 同城 is checked before 专线, so a user with both permissions always gets
                // vehicleOwerbindDriver; with neither, no request is sent.
                if (Module.同城.hasPermission()) {
                    //同城
                    subscribe = AskService.createService(DriverManagerActivity.this).vehicleOwerbindDriver(truckNo, driverPhone)
                            .subscribe(
                                    //请求成功的回调方法
                                    this::handlerSuccessDialog,
                                    //请求失败的回调方法
                                    this::handlerFailureDialog
                            );
                } else if (Module.专线.hasPermission()) {
                    //专线
                    subscribe = AskService.createService(DriverManagerActivity.this).vehicleOwerbindTruck(truckNo, driverPhone)
                            .subscribe(
                                    //请求成功的回调方法
                                    this::handlerSuccessDialog,
                                    //请求失败的回调方法
                                    this::handlerFailureDialog
                            );
                }
                break;
        }
    }

    /**
     * Page size is fixed at "20" and is sent as a string with currentPage and param; the endpoint
     * is picked in the same permission order as the bind request, and with neither permission
     * nothing is sent.
     */
    protected void refresh() {
        //如果有同城的权限，调用同城支持司机列表
        if (Module.同城.hasPermission()) {
            subscribe = AskService.createService(this).getFreeVehicleForShortDriverList(truckId, param, currentPage, "20")
                    .subscribe(
                            //请求成功的回调方法
                            this::handlerSuccessPage,
                            //请求失败的回调方法
                            this::handlerFailurePage
                    );
        } else if (Module.专线.hasPermission()) {
            //如果有专线的权限，调用专线支持司机列表
            subscribe = AskService.createService(this).getFreeVehicleForTruckDriverList(truckId, param, currentPage, "20")
                    .subscribe(
                            //请求成功的回调方法
                            this::handlerSuccessPage,
                            //请求失败的回调方法
                            this::handlerFailurePage
                    );
        }
    }

    @Override
    public void addFirstData(BaseBean<?> data) {
        super.addFirstData(data);
        if (data instanceof DriverManagerBean) {
            // reload replaces all rows with the first page; the raw List cast drops the generic
            // type of getResult.
            commonAdapter.reload((List) ((DriverManagerBean) data).getResult());
        }
    }

    @Override
    public void addMoreData(BaseBean<?> data) {
        super.addMoreData(data);
        if (data instanceof DriverManagerBean) {
            commonAdapter.addMore((List) ((DriverManagerBean) data).getResult());
        }
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // Clears the previous rows so an empty result does not leave the old list on screen.
        commonAdapter.reload(new ArrayList<>());
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> data) {
        super.handlerSuccessDialogData(data);
        ToastUtil.showToastShort(this, data.getMessage());
        // After a successful bind the screen closes and returns to the caller.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DriverManagerSearchActivity sets result code 1 after it binds a driver, so both screens
        // close together.
        if (resultCode == 1) {
            finish();
        }
    }
}
