/*
 * Shows a paged list of spare vehicles and lets the user switch to one after confirming. The
 * endpoint depends on the Module permissions: 同城 is checked first, then 专线, and with neither the
 * activity finishes. Tapping a row's action stores that row and opens a confirm dialog. Confirming
 * sends the switch request, with netType 3 and the row's id as the first askNetData parameter. On
 * success, Constant.carNumber takes the row's truck number and the list reloads.
 */
package com.bj.zhidian.wuliu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.bj.zhidian.wuliu.Constant;
import com.bj.zhidian.wuliu.Module;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.UsedCarListAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.RequestTypeBean;
import com.bj.zhidian.wuliu.bean.UsedCarList;
import com.bj.zhidian.wuliu.bean.UsedCarListBean;
import com.bj.zhidian.wuliu.dialog.DialogConfirmFragment1;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.lee.pullrefresh.ui.PullToRefreshListView;

import java.util.ArrayList;

public class UsedCarListActivity extends MyBaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.pull_to_refresh)
    PullToRefreshListView pull_to_refresh;
    private CommonAdapter commonAdapter;
    /**
     * Row chosen last; read on success to update Constant.carNumber.
     */
    UsedCarList usedCarList;
    RequestTypeBean requestTypeBean;

    @Override
    protected int getResourceId() {
        return R.layout.refresh_list;
    }

    @Override
    protected String setTitle() {
        return "其他可用车辆";
    }

    @Override
    protected void init() {
        commonAdapter = new UsedCarListAdapter(this, null, R.layout.list_item_usedcar_item, new IConfirmView() {
            @Override
            public void confirm(Object... params) {
                // params[0] is taken as the tapped UsedCarList and saved before the dialog opens.
                usedCarList = (UsedCarList) params[0];
                showConfirmDialog(usedCarList);
            }
        });
        pull_to_refresh.getRefreshableView().setOnItemClickListener(this);
        setRefreshListener(pull_to_refresh, 0);
    }

    private void showConfirmDialog(UsedCarList usedCarList) {
        DialogConfirmFragment1 dialogConfirmFragment1 = new DialogConfirmFragment1();
        Bundle bundle = new Bundle();
        bundle.putString("title","是否确认更换车辆");
        bundle.putString("ok","确认");
        bundle.putString("no","取消");
        dialogConfirmFragment1.setArguments(bundle);
        dialogConfirmFragment1.setiConfirmView(new IConfirmView() {
            @Override
            public void confirm(Object... params) {
                // One argument only reloads the list and leaves the dialog to close itself; any
                // other count dismisses it and sends the switch request.
                if (params.length == 1){
                    autoRefresh(pull_to_refresh);
                }else {
                    dialogConfirmFragment1.dismiss();
                    netType = 3;
                    // The vehicle id travels through askNetData's params, and case 3 reads it back
                    // as params[0] cast to String.
                    askNetData(usedCarList.getId());
                }
            }
        });
        dialogConfirmFragment1.show(getSupportFragmentManager(),"DialogConfirmCommonFragment");
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // The adapter is attached and the list reloaded on every resume; any exception is
            // printed and ignored so the screen stays open.
            pull_to_refresh.getRefreshableView().setAdapter(commonAdapter);
            autoRefresh(pull_to_refresh);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void askNetData(Object... params) {
        super.askNetData(params);
        switch (netType) {
            case 1:
            case 2:
                // When both 同城 and 专线 permissions are present, 同城 wins because it is checked
                // first.
                if (Module.同城.hasPermission()) {
                    subscribe = AskService.createServiceByj(this).getShortDriverSpareVehicle(currentPage).subscribe(this::handlerSuccessPage, this::handlerFailurePage);
                }else if (Module.专线.hasPermission()) {
                    subscribe = AskService.createServiceByj(this).getTruckSpareVehicle(currentPage).subscribe(this::handlerSuccessPage, this::handlerFailurePage);
                }else {
                    // With neither permission there is no endpoint to call, so the screen closes.
                    finish();
                }
                break;
            case 3:
                if (Module.同城.hasPermission()) {
                    subscribe = AskService.createServiceByj(this).shortDriverupdateSpareVehicle((String) params[0]).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                } else if (Module.专线.hasPermission()) {
                    subscribe = AskService.createServiceByj(this).truckupdateSpareVehicle((String) params[0]).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                }else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> bean) {
        super.handlerSuccessDialogData(bean);
        if (usedCarList != null){
            // Stores the new truck number before the list reloads; a null row leaves
            // Constant.carNumber as it was.
            Constant.carNumber = usedCarList.getTruckNo();
        }
        autoRefresh(pull_to_refresh);
    }

    @Override
    public void addFirstData(BaseBean<?> bean) {
        super.addFirstData(bean);
        if (bean instanceof UsedCarListBean) {
            ((UsedCarListAdapter)commonAdapter).setReload(true);
            commonAdapter.reload(((UsedCarListBean) bean).getResult());
        }
    }

    @Override
    public void addMoreData(BaseBean<?> bean) {
        super.addMoreData(bean);
        if (bean instanceof UsedCarListBean) {
            commonAdapter.addMore(((UsedCarListBean) bean).getResult());
        }
    }

    @Override
    protected void setEmptyView() {
        // Does not call the base version; it shows its own message and clears the rows so no stale
        // vehicles remain.
        setEmptyView("暂时没有符合条件的数据");
        commonAdapter.reload(new ArrayList<>());
    }

    @Override
    protected void setLoadPageFail(String message) {
        super.setLoadPageFail(message);
        // After the base failure handling, a message containing "暂无数据" switches to the failure
        // view without a button.
        if (message != null && message.contains("暂无数据")){
            setFailViewNoBtn(message);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
