/*
 * Drives one of three short-haul order lists, chosen by queryType 0, 1 or 2, together with the
 * order actions for each list. getMyTruck(int) picks the list endpoint and event tag from
 * queryType and pages through the results; the matching subscribers pass each result to success,
 * success1 or success2, or pass an error to failture. zcConfirm, zcConfirm2 and zcConfirm3 check
 * the coarse-location permission and then call location, which posts the order number with
 * coordinates to an action endpoint. Every subscriber returns early unless queryType matches, and
 * successful actions post refresh events on the bus.
 */
package com.bj.zhidian.wuliu.presenter;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.dialog.DialogOrderConfirmExFragment;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.util.RestUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.ShortOrderListResultTMSBean;
import com.torsanix.model.zhongbao_entity.ShortOrderListTMSBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.PermissionUtils;

public class ShortDriverTMSListPresenter extends BasePresenter<IBaseView> {


    /**
     * Event tags for the three list queries. Each is passed to generateHandlerV2 and matched by
     * the subscriber pair for its queryType.
     */
    private static final String TAG_ZB_TC_1 = "tag_short_order_listpresenter_a_tms";
    private static final String TAG_ZB_TC_2 = "tag_short_order_listpresenter_b_tms";//在站订单
    private static final String TAG_ZB_TC_3 = "tag_short_order_listpresenter_c_tms";//配送订单

    private static final String[] PERMISSION_LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION};

    private IConfirmView iConfirmView;
    /**
     * Fixed at construction. It picks the list request and filters every subscriber below: 0 for
     * accept, 1 for take, 2 for delivery.
     */
    int queryType;

    /**
     * Set on the first successful list response. Once set, later unsuccessful or network-failed
     * loads leave the list in place instead of showing error text.
     */
    public boolean isSuccess;
    /**
     * Typed as FragmentActivity so the result-102 dialog can use getSupportFragmentManager.
     */
    FragmentActivity context;
    private CommonAdapter mAdapter;
    private PullToRefreshListView list_lg_good;
    private int currentPage = 1;

    /**
     * Must be called before the first list response, because the success paths call the adapter
     * and setHasMoreData on these without a null check.
     */
    public void setmAdapterView(CommonAdapter mAdapter, PullToRefreshListView list_lg_good) {
        this.mAdapter = mAdapter;
        this.list_lg_good = list_lg_good;
    }

    public ShortDriverTMSListPresenter(FragmentActivity context, IBaseView baseView, IConfirmView iConfirmView, int queryType) {
        super(context, baseView);
        this.context = context;
        this.iConfirmView = iConfirmView;
        this.queryType = queryType;
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivery action. Flag 0 in location sends packageNum to the delivery endpoint, and only a
     * queryType 2 instance handles the response.
     */
    public void zcConfirm3(String packageNum, FragmentActivity activity) {
        mViewCallback.showLoadingDialog();
        // From API 23, location is a runtime permission. Without it, the dialog is hidden and the
        // activity requests the permission with code 0, and no order request is sent, so the
        // action must be started again after the grant. Older versions go straight to location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_LOCATION)) {
                location(packageNum, 0);
            } else {
                mViewCallback.hideLoadingDialog();
                activity.requestPermissions(PERMISSION_LOCATION, 0);
            }
        } else {
            location(packageNum, 0);
        }
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/tms/orderShort/delivery.action")
    public void zcConfirm3Event(BaseLgEntity baseLgEntity) {
        // Every registered instance receives delivery responses, and only the queryType 2 list
        // reacts.
        if (this.queryType != 2) {
            return;
        }
        mViewCallback.hideLoadingDialog();
        if (baseLgEntity.isSuccess()) {
            // The refresh event is posted only on success, and the server message is toasted
            // either way.
            EventBus.getDefault().post("update_1", "tc_tag_update");
        }
        mViewCallback.showToast(baseLgEntity.getServiceMsg());
    }


    @Subscriber(tag = "https://api.freight.example/wuliu-app/tms/orderShort/delivery.action")
    public void zcConfirm3ErrorEvent(ErrorEntity errorEntity) {
        if (this.queryType != 2) {
            return;
        }
        // Any error other than the network code, including a null result, posts the list refresh
        // before the dialog or toast is shown.
        if (!RestUtils.NETWORK_ERROR_CODE.equals(errorEntity.getResult())) {
            EventBus.getDefault().post("update_1", "tc_tag_update");
        }
        mViewCallback.hideLoadingDialog();
        // Result "102" opens a confirmation dialog with the server message, and confirming it
        // refreshes the list. A null result falls through to the toast.
        if (errorEntity.getResult() != null && "102".equals(errorEntity.getResult().trim())) {//弹窗

            DialogOrderConfirmExFragment dialog = new DialogOrderConfirmExFragment();
            Bundle bundle = new Bundle();
            bundle.putString("msg", errorEntity.getDesc());
            dialog.setArguments(bundle);
            dialog.setView(new IConfirmView() {
                @Override
                public void confirm(Object... params) {
                    EventBus.getDefault().post("update_1", "tc_tag_update");
                }
            });
            dialog.show(context.getSupportFragmentManager(), "DialogOrderConfirmExFragment");
        } else {
            mViewCallback.showToast(errorEntity.getDesc());
        }
    }

    /**
     * Pickup action. Flag 2 sends globalOrderNum to the take endpoint, and only queryType 1
     * handles the responses.
     */
    public void zcConfirm2(String packageNum, FragmentActivity activity) {
        mViewCallback.showLoadingDialog();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_LOCATION)) {
                location(packageNum, 2);
            } else {
                mViewCallback.hideLoadingDialog();
                activity.requestPermissions(PERMISSION_LOCATION, 0);
            }
        } else {
            location(packageNum, 2);
        }
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/tms/orderShort/take.action")
    public void zcConfirm2Event(BaseLgEntity baseLgEntity) {
        if (this.queryType != 1) {
            return;
        }
        mViewCallback.hideLoadingDialog();
        // startLocation is posted whether or not the take succeeded, while the refresh is posted
        // only on success.
        EventBus.getDefault().post("startLocation", "tc_tag_start_location");
        if (baseLgEntity.isSuccess()) {
            EventBus.getDefault().post("update_1", "tc_tag_update");
        }
        mViewCallback.showToast(baseLgEntity.getServiceMsg());
    }


    @Subscriber(tag = "https://api.freight.example/wuliu-app/tms/orderShort/take.action")
    public void zcConfirm2ErrorEvent(ErrorEntity errorEntity) {
        if (this.queryType != 1) {
            return;
        }
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
        // A network failure only shows the toast. Any other error posts startLocation and an
        // update event, and here the event carries update rather than update_1.
        if (!RestUtils.NETWORK_ERROR_CODE.equals(errorEntity.getResult())) {
            EventBus.getDefault().post("startLocation", "tc_tag_start_location");
            EventBus.getDefault().post("update", "tc_tag_update");
        }
    }

    /**
     * Set by zcConfirm and read when the accept response arrives, so it holds the value from the
     * most recent zcConfirm call.
     */
    private boolean isReverse;

    /**
     * Accept action. Flag 1 sends batchNum to the accept endpoint, only queryType 0 handles the
     * responses, and isReverse decides whether a success also posts startLocation.
     */
    public void zcConfirm(FragmentActivity activity, String packageNum, boolean isReverse) {
        this.isReverse = isReverse;
        mViewCallback.showLoadingDialog();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_LOCATION)) {
                location(packageNum, 1);
            } else {
                mViewCallback.hideLoadingDialog();
                activity.requestPermissions(PERMISSION_LOCATION, 0);
            }
        } else {
            location(packageNum, 1);
        }
    }

    /**
     * The flag selects the action: 1 means accept with batchNum, 2 means take with globalOrderNum,
     * and any other value means delivery with packageNum. The request is sent only from the
     * callback, after a location fix arrives.
     */
    private void location(final String packageNum, final int flag) {
        LocationUtils.getInstance().getLocation(new LocationUtils.LocationCallback1() {
            @Override
            public void onLocationCallback(AMapLocation location) {
                // Without a fix, the dialog is closed, the user is asked to enable GPS, and no
                // request is sent.
                if (location == null) {
                    mViewCallback.hideLoadingDialog();
                    mViewCallback.showToast("定位失败，请打开GPS后重试。");
                    return;
                }
                if (flag == 1) {
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("batchNum", packageNum);
                    requestParams.put("longitude", location.getLongitude());
                    requestParams.put("latitude", location.getLatitude());
                    ZBRest.sendPostV2(context, "https://api.freight.example/wuliu-app/tms/orderShort/accept.action", requestParams, generateHandlerV2(BaseLgEntity.class, "https://api.freight.example/wuliu-app/tms/orderShort/accept.action", context));

                } else if (flag == 2) {
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("globalOrderNum", packageNum);
                    requestParams.put("longitude", location.getLongitude());
                    requestParams.put("latitude", location.getLatitude());
                    ZBRest.sendPostV2(context, "https://api.freight.example/wuliu-app/tms/orderShort/take.action", requestParams, generateHandlerV2(BaseLgEntity.class, "https://api.freight.example/wuliu-app/tms/orderShort/take.action", context));

                } else {
                    RequestParams requestParams = new RequestParams();
                    requestParams.put("packageNum", packageNum);
                    requestParams.put("longitude", location.getLongitude());
                    requestParams.put("latitude", location.getLatitude());
                    ZBRest.sendPostV2(context, "https://api.freight.example/wuliu-app/tms/orderShort/delivery.action", requestParams, generateHandlerV2(BaseLgEntity.class, "https://api.freight.example/wuliu-app/tms/orderShort/delivery.action", context));

                }
            }

            @Override
            public void onLocationError(String s) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(s);
            }
        });
    }


    @Subscriber(tag = "https://api.freight.example/wuliu-app/tms/orderShort/accept.action")
    public void zcConfirmEvent(BaseLgEntity baseLgEntity) {
        if (this.queryType != 0) {
            return;
        }
        mViewCallback.hideLoadingDialog();
        if (baseLgEntity.isSuccess()) {
            if (isReverse)
                EventBus.getDefault().post("startLocation", "tc_tag_start_location");
            // On success the refresh event carries update; a failure instead posts update_0 below.
            EventBus.getDefault().post("update", "tc_tag_update");
        }
        mViewCallback.showToast(baseLgEntity.getServiceMsg());
    }


    @Subscriber(tag = "https://api.freight.example/wuliu-app/tms/orderShort/accept.action")
    public void zcConfirmErrorEvent(ErrorEntity errorEntity) {
        if (this.queryType != 0) {
            return;
        }
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
        // A network error only toasts. Any other failure also posts startLocation and an update_0
        // refresh.
        if (!RestUtils.NETWORK_ERROR_CODE.equals(errorEntity.getResult())) {
            EventBus.getDefault().post("startLocation", "tc_tag_start_location");
            EventBus.getDefault().post("update_0", "tc_tag_update");
        }
    }


    /***
     * 按查询类型获取订单列表
     */

    public void getMyTruck(int isRefresh) {
        Map<String, Object> map = new HashMap<>();
        if (isRefresh == 1) {
            currentPage = 1;
        }

        // These coordinates come from the last setLocation call and stay null until that call is
        // made.
        map.put("longitude", mLon1);
        map.put("latitude", mLat1);
        map.put("currentPage", currentPage);

        String getMyTruckBaseURL = "";
        String tag = "";
        // queryType maps to an endpoint and a tag: 0 gives the main list with TAG_ZB_TC_1, 1 gives
        // the stay list with TAG_ZB_TC_2, and 2 gives the distribution list with TAG_ZB_TC_3.
        switch (queryType) {

            case 0:
                getMyTruckBaseURL = "https://api.freight.example/wuliu-app/tms/orderShort/list.action";
                tag = TAG_ZB_TC_1;
                break;
            case 1:
                getMyTruckBaseURL = "https://api.freight.example/wuliu-app/tms/orderShort/staylist.action";
                tag = TAG_ZB_TC_2;
                break;

            case 2:
                getMyTruckBaseURL = "https://api.freight.example/wuliu-app/tms/orderShort/distrlist.action";
                tag = TAG_ZB_TC_3;
                break;
        }
        ZBRest.sendGet(context, getMyTruckBaseURL, map, generateHandlerV2(ShortOrderListTMSBean.class, tag, context));
    }


    /***
     * 获取实时接单列表
     */
    @Subscriber(tag = TAG_ZB_TC_1)
    public void getMyTruck(ShortOrderListTMSBean bean) {
        // The tag already belongs to queryType 0. The check also stops any other instance from
        // handling the event.
        if (this.queryType != 0) {
            return;
        }
        success(bean);
    }

    @Subscriber(tag = TAG_ZB_TC_1)
    public void getMyTruck(ErrorEntity errorEntity) {
        if (this.queryType != 0) {
            return;
        }
        failture(errorEntity);
    }

    /***
     * 获取在站货单列表
     */
    @Subscriber(tag = TAG_ZB_TC_2)
    public void getMyTruck1(ShortOrderListTMSBean bean) {
        if (this.queryType != 1) {
            return;
        }
        // The stay-list response is grouped, so success1 flattens it.
        success1(bean);
    }

    @Subscriber(tag = TAG_ZB_TC_2)
    public void getMyTruck1(ErrorEntity errorEntity) {
        if (this.queryType != 1) {
            return;
        }
        failture(errorEntity);
    }

    /***
     * 获取配送货单列表
     */
    @Subscriber(tag = TAG_ZB_TC_3)
    public void getMyTruck2(ShortOrderListTMSBean bean) {
        if (this.queryType != 2) {
            return;
        }
        // The distribution-list response is grouped by pickup, so success2 flattens it.
        success2(bean);
    }

    @Subscriber(tag = TAG_ZB_TC_3)
    public void getMyTruck2(ErrorEntity errorEntity) {
        if (this.queryType != 2) {
            return;
        }
        failture(errorEntity);
    }

    /**
     * The result is a flat list and is used as it is. A page of fewer than 20 items ends
     * load-more, and a full page advances currentPage.
     */
    private void success(ShortOrderListTMSBean bean) {
        mViewCallback.hidePageLoadingView();
        mViewCallback.hideLoadErrorView();
        iConfirmView.confirm();
        if (bean.isSuccess()) {
            isSuccess = true;
            if (list_lg_good != null)
                list_lg_good.setVisibility(View.VISIBLE);
            List<ShortOrderListResultTMSBean> result = bean.getResult();
            if (currentPage == 1) {
                if (result == null || result.size() == 0) {
                    mViewCallback.showEmpty(context.getString(R.string.lg_no_data));
                }
                mAdapter.reload(result);
            } else {
                mAdapter.addMore(result);
            }

            if (result == null || result.size() < 20) {
                list_lg_good.setHasMoreData(false, "");
            } else {
                currentPage++;
            }
        } else {
            if (!isSuccess)
                mViewCallback.showErrorTextOnly(bean.getServiceMsg());
        }
    }

    private void success1(ShortOrderListTMSBean bean) {
        mViewCallback.hidePageLoadingView();
        mViewCallback.hideLoadErrorView();
        iConfirmView.confirm();
        if (bean.isSuccess()) {
            isSuccess = true;
            if (list_lg_good != null)
                list_lg_good.setVisibility(View.VISIBLE);
            // Flattens each group's orderShortList into one list. Within a group, index is the
            // item's position and flag marks the last item, so groups of 2 and 3 give indexes
            // 0,1,0,1,2 with flag set on the second and fifth items.
            List<ShortOrderListResultTMSBean> finalList = new ArrayList<>();
            if (bean.getResult() != null && bean.getResult().size() > 0) {
                for (int i = 0; i < bean.getResult().size(); i++) {
                    List<ShortOrderListResultTMSBean> orderShortList = bean.getResult().get(i).getOrderShortList();
                    if (orderShortList != null && orderShortList.size() > 0) {
                        for (int j = 0; j < orderShortList.size(); j++) {
                            ShortOrderListResultTMSBean orderListResultTMSBean = orderShortList.get(j);
                            // Null entries are skipped for marking but are still added by addAll.
                            if (orderListResultTMSBean != null) {
                                orderListResultTMSBean.setIndex(j);
                                if (j == orderShortList.size() - 1) {
                                    orderListResultTMSBean.setFlag(true);
                                }
                            }
                        }
                        finalList.addAll(orderShortList);
                    }
                }
            }
            if (currentPage == 1) {
                if (finalList.size() == 0) {
                    mViewCallback.showEmpty(context.getString(R.string.lg_no_data));
                }
                mAdapter.reload(finalList);
            } else {
                mAdapter.addMore(finalList);
            }

            // The page-size check counts flattened orders, not groups. The five items above end
            // load-more, while 20 or more advance currentPage.
            if (finalList.size() < 20) {
                list_lg_good.setHasMoreData(false, "");
            } else {
                currentPage++;
            }
        } else {
            if (!isSuccess)
                mViewCallback.showErrorTextOnly(bean.getServiceMsg());
        }
    }

    /**
     * Works like success1 but flattens each group's getPickupObject list, with the same index and
     * last-item flag marking.
     */
    private void success2(ShortOrderListTMSBean bean) {
        mViewCallback.hidePageLoadingView();
        mViewCallback.hideLoadErrorView();
        iConfirmView.confirm();
        if (bean.isSuccess()) {
            isSuccess = true;
            if (list_lg_good != null)
                list_lg_good.setVisibility(View.VISIBLE);
            List<ShortOrderListResultTMSBean> finalList = new ArrayList<>();
            if (bean.getResult() != null && bean.getResult().size() > 0) {
                for (int i = 0; i < bean.getResult().size(); i++) {
                    List<ShortOrderListResultTMSBean> pickupObjectList = bean.getResult().get(i).getPickupObject();
                    if (pickupObjectList != null && pickupObjectList.size() > 0) {
                        for (int j = 0; j < pickupObjectList.size(); j++) {
                            ShortOrderListResultTMSBean orderListResultTMSBean = pickupObjectList.get(j);
                            if (orderListResultTMSBean != null) {
                                orderListResultTMSBean.setIndex(j);
                                if (j == pickupObjectList.size() - 1) {
                                    orderListResultTMSBean.setFlag(true);
                                }
                            }
                        }
                        finalList.addAll(pickupObjectList);
                    }
                }
            }
            if (currentPage == 1) {
                if (finalList.size() == 0) {
                    mViewCallback.showEmpty(context.getString(R.string.lg_no_data));
                }
                mAdapter.reload(finalList);
            } else {
                mAdapter.addMore(finalList);
            }

            if (finalList.size() < 20) {
                list_lg_good.setHasMoreData(false, "");
            } else {
                currentPage++;
            }
        } else {
            if (!isSuccess)
                mViewCallback.showErrorTextOnly(bean.getServiceMsg());
        }
    }


    private void failture(ErrorEntity errorEntity) {
        // confirm runs first on every failure, as in the success paths.
        iConfirmView.confirm();
        mViewCallback.hidePageLoadingView();
        // A non-null code other than the network code shows the error and clears the adapter even
        // after earlier successes. A network error or a null code shows text only when no load has
        // succeeded.
        if (errorEntity.getResult() != null && !RestUtils.NETWORK_ERROR_CODE.equals(errorEntity.getResult())) {
            mViewCallback.showErrorTextOnly(errorEntity.getDesc());
            mViewCallback.showErrorTextNoButton(context, errorEntity);
            mAdapter.reload(new ArrayList<>());
        } else {
            if (!isSuccess)
                mViewCallback.showErrorTextOnly(errorEntity.getDesc());
        }
    }

    String mLat1;
    String mLon1;

    public String getmLat1() {
        return mLat1;
    }

    /**
     * Stores the coordinates that the next getMyTruck sends. The parameter order is longitude
     * first, then latitude.
     */
    public void setLocation(String mLon1, String mLat1) {
        this.mLat1 = mLat1;
        this.mLon1 = mLon1;
    }
}
