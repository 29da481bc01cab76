/*
 * Shows a paged list of recommended drivers or orders near the device and handles taps on them.
 * init binds the list, registers on the event bus and asks the permission dispatcher for coarse
 * location; once it is granted, location() hands the list to the inherited refresh handling.
 * askNetData switches on the inherited netType: cases 1 and 2 fetch recommendations 20 per page
 * for the current currentPage, and cases 3 to 5 fetch a role status chosen by
 * getCurrentRoleStatusToHome. handlerSuccessDialogData fills or extends the adapter from
 * recommendation results and turns status results into a status detail call.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.amap.api.location.AMapLocation;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.RecommendListAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.RecommendDriverListBean;
import com.bj.zhidian.wuliu.bean.RecommendInfoBean;
import com.bj.zhidian.wuliu.bean.RecommendInfoResultBean;
import com.bj.zhidian.wuliu.bean.RecommendOrderListBean;
import com.bj.zhidian.wuliu.bean.UserStatusBean;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.orhanobut.logger.Logger;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.zhongbao_entity.QSStatusBean;

import java.util.List;

public class RecommendListActivity extends MyBaseActivity implements AdapterView.OnItemClickListener{
    /**
     * Set by RecommendListActivity_ViewBinding and cleared again by its unbind.
     */
    PullToRefreshListView pull_to_refresh;

    private CommonAdapter commonAdapter;
    /**
     * Built lazily by locationNeverAsk and then reused, so repeated denials show one dialog
     * instead of stacking new ones.
     */
    android.support.v7.app.AlertDialog alertDialog;

    /**
     * Coordinates of the last fix taken in askNetData case 1; case 2 pages with these, so until
     * case 1 has run they are still 0.0.
     */
    private double latitude;
    private double longitude;
    @Override
    protected int getResourceId() {
        return R.layout.refresh_list;
    }

    @Override
    protected String setTitle() {
        return "为您推荐";
    }

    @Override
    protected void init() {
        //注册数据总线
        EventBus.getDefault().register(this);

        // The adapter starts with no data; handlerSuccessDialogData later reloads or appends
        // either RecommendDriverListBean or RecommendOrderListBean items, so a row may be of
        // either type.
        commonAdapter = new RecommendListAdapter(this, null, 0);
        pull_to_refresh.getRefreshableView().setDividerHeight(0);
        pull_to_refresh.getRefreshableView().setAdapter(commonAdapter);
        pull_to_refresh.getRefreshableView().setOnItemClickListener(this);
        pull_to_refresh.getRefreshableView().setVerticalScrollBarEnabled(false);
        // If coarse location is already held this calls location() directly; otherwise it requests
        // it, and the answer comes back through onRequestPermissionsResult.
        RecommendListActivityPermissionsDispatcher.locationWithCheck(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering is wrapped so that an exception from the bus still lets super.onDestroy
        // run in finally.
        try {
            //解绑数据总线
            EventBus.getDefault().unregister(this);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            super.onDestroy();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Rows are told apart by class: order rows query the user's role status, and driver
            // rows open the follow list after a login check.
            Object object = commonAdapter.getItem(position);
            if(object instanceof RecommendOrderListBean){
                // Posted sticky, so a subscriber on that tag that registers later still receives
                // the string.
                EventBus.getDefault().postSticky("update_0" , "tc_tag_update_sticky");
                getCurrentRoleStatusToHome(((RecommendOrderListBean) object).getUserAuthType());
            }else if(object instanceof RecommendDriverListBean){
                if(checkLogin()){
                    String userCode = "";
                    // Type 1 drivers are identified by userCode; any other type passes agentNo
                    // under the same "userCode" extra.
                    if(((RecommendDriverListBean) object).getType() == 1)
                        userCode =((RecommendDriverListBean) object).getUserCode();
                    else
                        userCode =((RecommendDriverListBean) object).getAgentNo();
                    startActivity(new Intent(this, FollowAgentListActivity.class).putExtra("userCode" , userCode));
                }
            }
        }catch (Exception e){
            // Any exception from the row or its fields is only printed, so a bad row leaves the
            // screen as it was.
            e.printStackTrace();
        }
    }


    /**
     * Returns false and opens LoginActivity when no user is logged in, so callers simply stop; it
     * does not wait for the login result.
     */
    boolean checkLogin(){
        boolean isLogin = UserOpercation.getInstance().isLogin();
        if(!isLogin){
            startActivity(new Intent(this, LoginActivity.class));
        }
        return isLogin;
    }

    /**
     * Maps the auth type to a status request: "1" gives netType 3, "2" or "5" gives 4, "3" or "4"
     * gives 5, each followed by askNetData; any other value, null included, sends nothing.
     */
    private void getCurrentRoleStatusToHome(String userAuthType) {
        if("1".equals(userAuthType)){
            netType = 3;
            askNetData();
        }else if("2".equals(userAuthType) || "5".equals(userAuthType)){
            netType = 4;
            askNetData();
        }else if("3".equals(userAuthType) || "4".equals(userAuthType)){
            netType = 5;
            askNetData();
        }
    }

    @Override
    protected void askNetData(Object... datas) {
        // The base call runs before the switch; netType must already be set, because it alone
        // chooses the request.
        super.askNetData(datas);
        switch (netType){
            case 1:
                // Case 1 takes a fresh fix, saves it for case 2 and sends the coordinates as
                // strings, e.g. 116.4 becomes "116.4", with a page size of "20".
                LocationUtils.getInstance().getLocation(new LocationUtils.LocationCallback1() {
                    @Override
                    public void onLocationCallback(AMapLocation amapLocation) {
                        longitude = amapLocation.getLongitude();
                        latitude = amapLocation.getLatitude();
                        subscribe = AskService.createService(RecommendListActivity.this).queryRecommendInfo(amapLocation.getLongitude() + "" , amapLocation.getLatitude() + "" , currentPage, "20")
                                .subscribe(RecommendListActivity.this::handlerSuccessPageNoTips, e -> {
                                    // On failure the loading and refresh states are ended; the
                                    // fail view replaces the list only when nothing is shown yet,
                                    // so a failed later page keeps the rows already loaded.
                                    hideLoadingPage();
                                    refreshComplete();
                                    if(commonAdapter.getCount() == 0)
                                        setFailView("当前网络环境较差，请稍后重试。");
                                }, () -> Logger.d("complete"));
                    }

                    @Override
                    public void onLocationError(String error) {
                        // A location error ends loading the same way and shows the error text only
                        // for an empty list.
                        hideLoadingPage();
                        refreshComplete();
                        if(commonAdapter.getCount() == 0)
                            setFailView(error);
                    }
                });
                break;
            case 2:
                // Reuses the saved coordinates instead of locating again, so later pages use the
                // same position as the last case 1 request.
                subscribe = AskService.createService(this).queryRecommendInfo(longitude + "" , latitude + "" , currentPage, "20")
                        .subscribe(this::handlerSuccessPageNoTips, e -> {
                            hideLoadingPage();
                            refreshComplete();
                            if(commonAdapter.getCount() == 0)
                                setFailView("当前网络环境较差，请稍后重试。");
                        }, () -> Logger.d("complete"));
                break;
            case 3:
                // Cases 3 to 5 differ only in the status endpoint; a UserStatusBean success ends
                // up in the UserStatusBean branch of handlerSuccessDialogData.
                subscribe = AskService.createService(this).getQsStatus()
                        .subscribe(this::handlerSuccessDialog,
                                this::handlerFailureDialog);
                break;
            case 4:
                subscribe = AskService.createService(this).getShortDriverStatus()
                        .subscribe(this::handlerSuccessDialog,
                                this::handlerFailureDialog);
                break;
            case 5:
                subscribe = AskService.createService(this).getTruckStatus()
                        .subscribe(this::handlerSuccessDialog,
                                this::handlerFailureDialog);
                break;
            default:
                // Any other netType sends nothing but still ends the loading and refresh states so
                // they are not left open.
                hideLoadingPage();
                refreshComplete();
                break;
        }
    }

    @Override
    public void handlerSuccessDialogDataWithErrorMsg(BaseBean<?> baseBean) {
        super.handlerSuccessDialogDataWithErrorMsg(baseBean);
        // Applies only to recommendation replies: the server message becomes the fail view when
        // the list is empty, and other bean types get only the base handling.
        if(baseBean instanceof RecommendInfoBean){
            if(commonAdapter.getCount() == 0)
                setFailView(baseBean.getMessage());
        }
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
        super.handlerSuccessDialogData(baseBean);
        if(baseBean instanceof RecommendInfoBean){
            if(baseBean != null && baseBean.getResult() != null){
                RecommendInfoResultBean resultBean = (RecommendInfoResultBean) baseBean.getResult();
                List<RecommendDriverListBean> driverLists =  resultBean.getDriverList();
                List<RecommendOrderListBean> orderLists = resultBean.getOrderList();
                // Page 1 replaces the adapter contents and moves the counter to 2; result type 1
                // shows drivers, type 2 shows orders, and anything else clears the list.
                if (currentPage == 1) {
                    currentPage = 2;
                    if(resultBean.getType() == 1)
                        commonAdapter.reload(driverLists);
                    else if(resultBean.getType() == 2)
                        commonAdapter.reload(orderLists);
                    else
                        commonAdapter.reload(null);
                    // Fewer than 20 rows on the first page means there is no further page, e.g. 12
                    // drivers turns loading more off while exactly 20 keeps it on.
                    if (commonAdapter.getCount() < 20)
                        pull_to_refresh.setHasMoreData(false, "");
                    else pull_to_refresh.setHasMoreData(true);
                } else {
                    // Later pages append and judge "more" from this page's own size, since the
                    // adapter count now includes earlier pages: 20 rows keeps paging open, while 7
                    // rows or null closes it.
                    currentPage++;
                    if(resultBean.getType() == 1){
                        commonAdapter.addMore(driverLists);
                        if (driverLists != null && driverLists.size() >= 20) pull_to_refresh.setHasMoreData(true);
                        else pull_to_refresh.setHasMoreData(false, "");
                    }else if(resultBean.getType() == 2){
                        commonAdapter.addMore(orderLists);
                        if (orderLists != null && orderLists.size() >= 20) pull_to_refresh.setHasMoreData(true);
                        else pull_to_refresh.setHasMoreData(false, "");
                    }
                }
            }
            // Runs even when the result is null, so an empty reply on a fresh list shows the empty
            // view.
            if(commonAdapter.getCount() == 0){
                setEmptyView();
            }
        }else if(baseBean instanceof UserStatusBean){
            // netType tells which status request produced this bean: 3 passes type 0, 4 passes 7,
            // and 5 passes 5 to driverStatusDetail.
            QSStatusBean qsStatusBean = AppTools.userStatusBean2QSStatusBean((UserStatusBean) baseBean);
            int type = 0;
            if(netType == 3)
                type = 0;
            else if(netType == 4)
                type = 7;
            else if(netType == 5)
                type = 5;
            AppTools.driverStatusDetail(RecommendListActivity.this , type , qsStatusBean , false);
        }
    }


    /**
     * 定位权限已获取，设置刷新监听开始加载
     */
    void location() {
        // Called by the dispatcher on a grant, either straight from init or after the system
        // permission request.
        setRefreshListener(pull_to_refresh);
    }

    void showDeniedForLocation() {
        // Called on an ordinary denial and only shows the location permission text briefly.
        ToastUtil.showToastShort(RecommendListActivity.this , getResources().getString(R.string.permission_location));
    }

    /**
     * 默认拒绝并勾选以后不在询问
     */
    void locationNeverAsk() {
        if (alertDialog == null) {
            // Not cancelable, so back or outside taps do not close it; only the two buttons do.
            alertDialog = new android.support.v7.app.AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(R.string.permission_location)//这里是描述,会在dialog界面提示用户
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            //引导用户至设置页手动授权
                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The package URI makes Settings open this app's own details page,
                            // where the permission can be switched on.
                            i.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(i);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ToastUtil.showToastShort(getApplicationContext(), getResources().getString(R.string.permission_location));
                        }
                    }).create();
        }
        // Avoids showing the reused dialog a second time when a denial is reported again while it
        // is still open.
        if (!alertDialog.isShowing())
            alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated function
        RecommendListActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Subscriber(tag = "HomeActivity_finish")
    public void onUpdateEvent(String user) {
        // The string payload is ignored; any event with this tag closes the screen.
        finish();
    }
}
