/*
 * Loads the paged list of trucks bound to the user, fetches truck type and length options, binds a
 * truck by number and fetches the driver's truck detail. Each call sends an HTTP request whose
 * handler posts the parsed reply on the event bus, where a pair of @Subscriber methods share a
 * tag: one takes the success bean and one takes ErrorEntity. The list flow keeps currentPage and
 * isSuccess across calls and writes into the adapter and list view given to setmAdapterView, which
 * must be called before list replies arrive. Successful type replies are also stored in
 * CarTypeLengthPresenter's static fields.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.CarsListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.RoleControlUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.CarListBean;
import com.torsanix.model.zhongbao_entity.CarTypeBean;
import com.torsanix.model.zhongbao_entity.MyTruckResultBean;
import com.torsanix.model.zhongbao_entity.PageResultBean;
import com.torsanix.model.zhongbao_entity.TruckInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarListPresenter extends BasePresenter<IBaseView> {

    /**
     * Only the detail request uses this constant as its tag; the other requests use their endpoint
     * URL.
     */
    private static final String GET_TRUCK_STATUS = "CARLISTPRESENTER_GET_TRUCK_STATUS";
    /**
     * The next page to request: it starts at 1, is reset when the caller asks for page 1, and is
     * otherwise taken from the server's last reply.
     */
    private int currentPage = 1;
    /**
     * Becomes true once a first page with at least one truck has loaded; while true, later
     * failures leave the list on screen instead of replacing it with error text.
     */
    boolean isSuccess;
    private PullToRefreshListView list_lg_good;
    private CarsListAdapter mAdapter;

    /**
     * The list reply handler uses both the adapter and the list view, so this must run before
     * getMyTruck's reply is handled.
     */
    public void setmAdapterView(CarsListAdapter mAdapter, PullToRefreshListView list_lg_good) {
        this.mAdapter = mAdapter;
        this.list_lg_good = list_lg_good;
    }

    private IConfirmView iConfirmView;

    public CarListPresenter(Context context, IBaseView view, IConfirmView iConfirmView) {
        super(context, view);
        this.iConfirmView = iConfirmView;
    }

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    //车源列表
    public void getMyTruck(int page, String licenseNo, String vehicleType, String vehicleLength) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (page == 1) {
            currentPage = 1;
        }
        map.put("currentPage", currentPage);
        if (!TextUtils.isEmpty(vehicleType))
            map.put("vehicleType", vehicleType);
        // The length filter is sent only when the current auth user type is 6; other roles never
        // send it.
        if (UserOpercation.getInstance().getCurrentAuthUserType() == 6) {
            if (!TextUtils.isEmpty(vehicleLength))
                map.put("vehicleLength", vehicleLength);
        }
        if (!TextUtils.isEmpty(licenseNo))
            map.put("vehicleLicenseNo", licenseNo
            );
        // The address is adjusted by role, but the tag keeps the plain URL so it matches the
        // subscriber annotations for every role.
        ZBRest.sendGet(context, RoleControlUtils.getUrlByRole("https://api.freight.example/wuliu-app/truck/getBindList.action"), map, generateHandlerV2(CarListBean.class, "https://api.freight.example/wuliu-app/truck/getBindList.action", context));
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/getBindList.action")
    public void getMyTruck(CarListBean carListBean) {
        mViewCallback.hidePageLoadingView();
        mViewCallback.hideLoadErrorView();
        // confirm() with no arguments runs before the success check, so the screen is notified on
        // success and failure alike.
        iConfirmView.confirm();
        if (carListBean.isSuccess()) {
            if (list_lg_good != null)
                list_lg_good.setVisibility(View.VISIBLE);
            PageResultBean<MyTruckResultBean> result = carListBean.getResult();
            List<MyTruckResultBean> objs = result.getObjList();
            // With no next page, load-more is switched off on the list view before the rows are
            // applied.
            if (!result.isHasNextPage()) {//是否存在下一页
                list_lg_good.setHasMoreData(false, "");
            }
            // The first page replaces the adapter's contents and shows the empty view when it has
            // no rows; later pages are appended.
            if (currentPage == 1) {
                if (objs == null || objs.size() == 0) {
                    isSuccess = false;
                    mViewCallback.showEmpty(context.getString(R.string.no_car));
                } else {
                    isSuccess = true;
                }
                mAdapter.reload(objs);
            } else {
                mAdapter.addMore(objs);
            }
            // The next request asks for one past the page the server reports; a reply for page 2
            // makes the next call ask for 3.
            currentPage = result.getCurrentPage() + 1;
        } else {
            // A failure shows error text only when no list has loaded yet.
            if (!isSuccess) {
                mViewCallback.showErrorTextOnly(carListBean.getServiceMsg());
            }
        }
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/getBindList.action")
    public void getMyTruck(ErrorEntity entity) {
        // Like the success handler, this notifies confirm() before deciding whether to show error
        // text.
        iConfirmView.confirm();
        mViewCallback.hidePageLoadingView();
        if (!isSuccess)
            mViewCallback.showErrorTextOnly(entity.getDesc());
    }


    /** 获取车辆类型和车长 */
    public void getShortTruckType() {
        mViewCallback.showLoadingDialog();
        String url = "https://api.freight.example/wuliu-app/shortDriver/getTruckType.action";
        // The short-driver URL serves as both the address and the tag, with no role adjustment.
        ZBRest.sendGet(context, url, null, generateHandlerV2(CarTypeBean.class, url, context));
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/shortDriver/getTruckType.action")
    public void getShortTruckType(CarTypeBean vehicleInfoBean) {
        mViewCallback.hideLoadingDialog();
        if (vehicleInfoBean.isSuccess()) {
            // Stored in the same static that CarTypeLengthPresenter's own reply handlers write, so
            // it holds whichever reply succeeded last.
            CarTypeLengthPresenter.vehicleInfoBean = vehicleInfoBean;
            iConfirmView.confirm(vehicleInfoBean);
        } else {
            mViewCallback.showToast(vehicleInfoBean.getServiceMsg());
        }
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/shortDriver/getTruckType.action")
    public void getShortTruckType(ErrorEntity entity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getDesc());
    }

    /**
     * 获取车辆类型和车长
     */
    public void getTruckType() {
        mViewCallback.showLoadingDialog();
        // The address is adjusted by role, while the tag passed below stays the plain URL that the
        // subscribers name.
        String url = RoleControlUtils.getUrlByRole("https://api.freight.example/wuliu-app/truck/getTruckType.action");
        ZBRest.sendGet(context, url, null, generateHandlerV2(CarTypeBean.class, "https://api.freight.example/wuliu-app/truck/getTruckType.action", context));
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/getTruckType.action")
    public void getTruckType(CarTypeBean carTypeBean) {
        mViewCallback.hideLoadingDialog();
        if (carTypeBean.isSuccess()) {
            // Kept in CarTypeLengthPresenter's shared static as well as being passed on through
            // confirm.
            CarTypeLengthPresenter.carTypeBean = carTypeBean;
            iConfirmView.confirm(carTypeBean);
        } else {
            mViewCallback.showToast(carTypeBean.getServiceMsg());
        }
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/getTruckType.action")
    public void getTruckType(ErrorEntity entity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getDesc());
    }

    public void bind(String truckNo) {
        mViewCallback.showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("truckNo", truckNo);
        // As with the list request, the POST goes to the role-adjusted address but is tagged with
        // the plain URL.
        ZBRest.sendPostV2(context, RoleControlUtils.getUrlByRole("https://api.freight.example/wuliu-app/truck/bind.action"), params, generateHandlerV2(BaseLgEntity.class, "https://api.freight.example/wuliu-app/truck/bind.action", context));
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/bind.action")
    public void bind(BaseLgEntity entity) {
        mViewCallback.hideLoadingDialog();
        // The server message is toasted for both outcomes; confirm(0, 0, 0, 0) runs only when the
        // bind succeeded.
        mViewCallback.showToast(entity.getServiceMsg());
        if (entity.isSuccess()) {
            iConfirmView.confirm(0, 0, 0, 0);
        }
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/bind.action")
    public void bind(ErrorEntity entity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getDesc());
    }


    /**
     * 司机端车辆详情
     */
    public void driverDetail() {
        mViewCallback.showLoadingDialog();
        // The role-adjusted detail URL is sent, and the reply is routed by GET_TRUCK_STATUS rather
        // than by the URL.
        ZBRest.sendGet(context, RoleControlUtils.getUrlByRole("https://api.freight.example/wuliu-app/truck/detail.action"), null, generateHandlerV2(TruckInfoBean.class, GET_TRUCK_STATUS, context));
    }

    @Subscriber(tag = GET_TRUCK_STATUS)
    public void driverDetail(TruckInfoBean bean) {
        mViewCallback.hideLoadingDialog();
        if (bean.isSuccess()) {
            // Success passes the parsed detail to confirm; failure shows the service message as a
            // toast.
            iConfirmView.confirm(bean);
        } else {
            mViewCallback.showToast(bean.getServiceMsg());
        }
    }

    @Subscriber(tag = GET_TRUCK_STATUS)
    public void driverDetail(ErrorEntity entity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getDesc());
    }
}
