/*
 * Shows one truck's header info and a paged list of drivers linked to it, and lets the owner
 * reject, approve, cancel or release those links. The truck comes from the truckId and truckNo
 * extras, which are re-read on every resume. askNetData dispatches on netType: 1 and 2 load a
 * page, 3 rejects, 4 approves and 5 cancels or unbinds. Each call picks the 专线 endpoint when that
 * module is permitted, otherwise the 同城 one. Row actions come back through callBack, which sets
 * netType before calling askNetData, and a successful action shows the server message and resets
 * the list.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.CallBack;
import com.bj.zhidian.wuliu.Module;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.CarManagerDetailListAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.CarBindInfoBean;
import com.bj.zhidian.wuliu.bean.CarBindInfoResultBean;
import com.bj.zhidian.wuliu.bean.DriverInfoBean;
import com.bj.zhidian.wuliu.dialog.DialogConfirmFragment;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;

public class CheZhuDetailActivity extends MyBaseActivity implements AdapterView.OnItemClickListener, CallBack {

    @Override
    protected int getResourceId() {
        return R.layout.refresh_list_car_detail;
    }

    @Override
    protected String setTitle() {
        return "车队管理";
    }

    @Override
    protected void init() {
        // mrl_next is found inside the il_top header, not the whole layout.
        mrl_next = il_top.findViewById(R.id.mrl_next);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes the following onResume read the new truck's extras
        // instead of the old ones.
        setIntent(intent);
        initIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume rebuilds the adapter and reattaches the refresh listener, so the list starts
        // over from empty.
        initIntent(getIntent());
    }

    View il_top;

    void initIntent(Intent intent) {
        // The header stays hidden until addfirst gets a non-null result with status 1.
        il_top.setVisibility(View.GONE);
        truckId = intent.getStringExtra("truckId");
        truckNo = intent.getStringExtra("truckNo");
        mrl_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CheZhuDetailActivity.this, DriverManagerActivity.class)
                        .putExtra("truckId", truckId)
                        .putExtra("truckNo", truckNo)
                );
            }
        });

        // The activity is passed to the adapter as its CallBack, which is how row buttons reach
        // callBack.
        commonAdapter = new CarManagerDetailListAdapter(this, null, R.layout.list_item_car_manager_driver_detail, this);
        pull_to_refresh.getRefreshableView().setAdapter(commonAdapter);
        pull_to_refresh.getRefreshableView().setOnItemClickListener(this);
        setRefreshListener(pull_to_refresh);
    }


    PullToRefreshListView pull_to_refresh;
    private CommonAdapter commonAdapter;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }


    @Override
    protected void askNetData(Object... params) {
        super.askNetData(params);
        // An empty bean is the default, so cases 3 to 5 call its getters on a non-null object even
        // when no bean is passed.
        DriverInfoBean driverInfoBean = new DriverInfoBean();
        if (params.length == 1) {
            if (params[0] instanceof DriverInfoBean) {
                driverInfoBean = (DriverInfoBean) params[0];
            }
        }
        switch (netType) {
            case 1:
            case 2:
                // 专线 is checked first, so with both permissions the 专线 endpoint is used. With
                // neither, no request is sent and subscribe keeps its old value.
                if (Module.专线.hasPermission()) {
                    // Pages are requested 20 rows at a time.
                    subscribe = AskService.createService(this).bindInfoTruck(truckId, currentPage, "20").subscribe(this::handlerSuccessPage, this::handlerFailurePage);
                } else if (Module.同城.hasPermission()) {
                    subscribe = AskService.createService(this).bindInfoShort(truckId, currentPage, "20").subscribe(this::handlerSuccessPage, this::handlerFailurePage);
                }
                break;
            case 3:
                //驳回绑定请求
                if (Module.专线.hasPermission()) {
                    subscribe = AskService.createService(this).ownerTruckDriverReject(driverInfoBean.getDriverId(), truckId, truckNo).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                } else if (Module.同城.hasPermission()) {
                    subscribe = AskService.createService(this).ownerShortDriverReject(driverInfoBean.getDriverId(), truckId, truckNo).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                }
                break;
            case 4:
                //通过绑定请求
                if (Module.专线.hasPermission()) {
                    subscribe = AskService.createService(this).ownerTruckDriverAgree(driverInfoBean.getDriverId(), truckId, truckNo).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                } else if (Module.同城.hasPermission()) {
                    subscribe = AskService.createService(this).ownerShortDriverAgree(driverInfoBean.getDriverId(), truckId, truckNo).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                }
                break;
            case 5:
                // A type 5 row with bindStatus "1" is unbound, and any other type 5 row goes
                // through chexiao1. A row of any other type goes through chexiao.
                if (driverInfoBean.getType() == 5) {
                    //已绑定则解除绑定，否则撤销
                    if ("1".equals(driverInfoBean.getBindStatus())) {
                        unBind(driverInfoBean);
                    } else {
                        chexiao1(driverInfoBean);
                    }
                } else {
                    //撤销绑定请求
                    chexiao(driverInfoBean);
                }
                break;
        }
    }

    /**
     * Cancels a pending bind request, sending both truckId and truckNo.
     */
    private void chexiao(DriverInfoBean driverInfoBean) {
        if (Module.专线.hasPermission()) {
            subscribe = AskService.createService(this).ownerTruckDriverCancel(driverInfoBean.getDriverId(), truckId, truckNo).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
        } else if (Module.同城.hasPermission()) {
            subscribe = AskService.createService(this).ownerShortDriverCancel(driverInfoBean.getDriverId(), truckId, truckNo).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
        }
    }

    /**
     * Cancels by driver and truckId only; truckNo is not sent.
     */
    private void chexiao1(DriverInfoBean driverInfoBean) {
        if (Module.专线.hasPermission()) {
            subscribe = AskService.createService(this).truckCancel(driverInfoBean.getDriverId(), truckId).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
        } else if (Module.同城.hasPermission()) {
            subscribe = AskService.createService(this).truckCancelShort(driverInfoBean.getDriverId(), truckId).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
        }
    }

    /**
     * Releases an existing driver–truck binding by driver and truckId.
     */
    private void unBind(DriverInfoBean driverInfoBean) {
        if (Module.专线.hasPermission()) {
            subscribe = AskService.createService(this).relieveBindDriverTruck(driverInfoBean.getDriverId(), truckId).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
        } else if (Module.同城.hasPermission()) {
            subscribe = AskService.createService(this).relieveBindDriverShort(driverInfoBean.getDriverId(), truckId).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
        }
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
        super.handlerSuccessDialogData(baseBean);
        ToastUtil.showToastShort(this, baseBean.getMessage());
        // After a successful action the refresh listener is set again, reusing the same path that
        // loads the list.
        setRefreshListener(pull_to_refresh);
    }

    TextView tv_car_number;
    TextView tv_car_type;
    TextView tv_car_time;
    TextView tv_car_owner;
    private String truckId;
    private String truckNo;

    @Override
    public void addfirst(BaseBean<?> baseBean) {
        try {
            refreshComplete();
            if (baseBean instanceof CarBindInfoBean) {
                CarBindInfoResultBean resultBean = ((CarBindInfoBean) baseBean).getResult();
                // A null result, a null list and an empty list are all treated as no data.
                if (resultBean == null || resultBean.getList() == null || resultBean.getList().size() == 0) {
                    setEmptyView();
                    pull_to_refresh.setHasMoreData(false, "");
                    // With no rows, the list is hidden only when the result exists and isButton is
                    // true; with a null result or isButton false it stays visible.
                    if (resultBean == null) {
                        pull_to_refresh.setVisibility(View.VISIBLE);
                    } else if (resultBean.isButton()) {
                        pull_to_refresh.setVisibility(View.GONE);
                    } else {
                        pull_to_refresh.setVisibility(View.VISIBLE);
                    }
                } else {
                    pull_to_refresh.setVisibility(View.VISIBLE);
                    // The "more" threshold is 10 while pages hold 20, so 15 rows still allow
                    // loading more and 8 rows stop it.
                    if (resultBean.getList().size() < 10) {
                        pull_to_refresh.setHasMoreData(false, "");
                    } else {
                        pull_to_refresh.setHasMoreData(true);
                    }
                    commonAdapter.reload(resultBean.getList());
                }
                // The header is shown and filled only when the result is present and the status is
                // 1.
                if (resultBean == null || baseBean.getStatus() != 1) {
                    il_top.setVisibility(View.GONE);
                } else {
                    il_top.setVisibility(View.VISIBLE);
                    setCarInfo(resultBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    void setCarInfo(CarBindInfoResultBean resultBean) {
        tv_car_number.setText(resultBean.getVehicleLicenseNo());
        tv_car_type.setText(resultBean.getVehicleType());
        tv_car_time.setText(resultBean.getTruckTime());
        tv_car_owner.setText(resultBean.getTruckAgent());
        // The next-step button follows isButton, which shows or hides the DriverManagerActivity
        // entry.
        mrl_next.setVisibility(resultBean.isButton() ? View.VISIBLE : View.GONE);
    }

    View mrl_next;

    @Override
    public void addmore(BaseBean<?> baseBean) {
        try {
            refreshComplete();
            if (baseBean instanceof CarBindInfoBean) {
                CarBindInfoResultBean resultBean = ((CarBindInfoBean) baseBean).getResult();
                // An empty or null follow-up page just stops paging and leaves the rows already
                // shown.
                if (resultBean == null || resultBean.getList() == null || resultBean.getList().size() == 0) {
                    pull_to_refresh.setHasMoreData(false, "");
                } else {
                    if (resultBean.getList().size() < 10) {
                        pull_to_refresh.setHasMoreData(false, "");
                    } else {
                        pull_to_refresh.setHasMoreData(true);
                    }
                    commonAdapter.addMore(resultBean.getList());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // Clearing the adapter keeps rows from an earlier truck or page from staying behind the
        // empty view.
        commonAdapter.reload(new ArrayList<>());
    }

    @Override
    public void callBack(Object... objects) {
        // Expects [DriverInfoBean, int action]. Action 0 rejects and action 1 approves, each after
        // a confirm dialog. Action 2 cancels or unbinds right away, and any other action is
        // ignored.
        if (objects.length == 2) {
            DriverInfoBean driverInfoBean = (DriverInfoBean) objects[0];
            switch ((int) objects[1]) {
                case 0:
                    //确认后驳回申请
                    DialogConfirmFragment fragment = new DialogConfirmFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "是否驳回申请");
                    bundle.putString("ok", "确认");
                    bundle.putString("no", "取消");
                    fragment.setArguments(bundle);
                    fragment.setiConfirmView(new IConfirmView() {
                        @Override
                        public void confirm(Object... objs) {
                            // netType is set only inside confirm, so dismissing the dialog leaves
                            // the current mode alone.
                            netType = 3;
                            askNetData(driverInfoBean);
                        }
                    });
                    fragment.show(getSupportFragmentManager(),"DialogConfirmCommonFragment");
                    break;
                case 1:
                    //确认后通过申请
                    DialogConfirmFragment fragment1 = new DialogConfirmFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("title", "是否通过申请");
                    bundle1.putString("ok", "确认");
                    bundle1.putString("no", "取消");
                    fragment1.setArguments(bundle1);
                    fragment1.setiConfirmView(new IConfirmView() {
                        @Override
                        public void confirm(Object... objs) {
                            netType = 4;
                            askNetData(driverInfoBean);
                        }
                    });
                    fragment1.show(getSupportFragmentManager(),"DialogConfirmCommonFragment1");
                    break;
                case 2:
                    //撤销或解除绑定
                    netType = 5;
                    askNetData(driverInfoBean);
                    break;
            }
        }
    }

}
