/*
 * Sends the truck bind, unbind, driver agree/reject and truck lookup requests, and turns each
 * response into view updates. Each request method posts through ZBRest with a handler from
 * generateHandlerV2 built on a tag string. Two @Subscriber overloads under that same tag take
 * either the parsed entity or an ErrorEntity. Those methods are only reached while the presenter
 * is registered with EventBus, between onCreate and onDestroy. IBaseView gets dialogs, toasts and
 * error text; IConfirmView gets the outcome callbacks.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;

import com.bj.zhidian.wuliu.Module;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.RestUtils;
import com.bj.zhidian.wuliu.util.RoleControlUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.MyTruckBean;

/**
 * @ClassName: MyCarPresenter
 * @Description: 我的车辆
 */
public class MyCarPresenter extends BasePresenter<IBaseView> {

    /**
     * Receives the outcomes: confirm(0) after a successful bind change, agree or reject; confirm()
     * whenever a truck lookup finishes; and confirm(myTruckBean) with the loaded data.
     */
    private IConfirmView iConfirmView;

    public MyCarPresenter(Context context, IBaseView mViewCallback, IConfirmView iConfirmView) {
        super(context, mViewCallback);
        this.iConfirmView = iConfirmView;
    }

    @Override
    public void onCreate() {
        // Registration has to happen before any request is sent, or the tagged responses below are
        // not delivered to this presenter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with onCreate; after this the @Subscriber methods here stop receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 解绑车辆
     */
    public void cancelBind() {
        mViewCallback.showLoadingDialog();
        // The sent URL goes through RoleControlUtils.getUrlByRole, but the handler tag is the raw
        // URL. That raw URL must equal the @Subscriber tag of the two cancelBind overloads. The
        // POST carries empty RequestParams.
        ZBRest.sendPostV2(context,RoleControlUtils.getUrlByRole("https://api.freight.example/wuliu-app/truck/cancelBind.action"),
                new RequestParams(), generateHandlerV2(BaseLgEntity.class, "https://api.freight.example/wuliu-app/truck/cancelBind.action", context));
    }

    /**
     * The dialog is always hidden and the server message toasted, but confirm(0) fires only when
     * isSuccess() holds, so a business-level failure just shows the message.
     */
    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/cancelBind.action")
    public void cancelBind(BaseLgEntity baseLgEntity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(baseLgEntity.getMessage());
        if (baseLgEntity.isSuccess()) {
            iConfirmView.confirm(0);
        }
    }

    /**
     * Transport or parse failure for the same tag: clears the dialog and shows the description,
     * and the confirm view is not told.
     */
    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/cancelBind.action")
    public void cancelBind(ErrorEntity errorEntity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
    }

    /**
     * 解除绑定
     */
    public void relieveBind() {
        mViewCallback.showLoadingDialog();
        // Same shape as cancelBind: the role-adjusted URL is used for sending, and the raw URL is
        // the tag matched by the relieveBind subscribers.
        ZBRest.sendPostV2(context,RoleControlUtils.getUrlByRole("https://api.freight.example/wuliu-app/truck/relieveBind.action"),
                new RequestParams(), generateHandlerV2(BaseLgEntity.class, "https://api.freight.example/wuliu-app/truck/relieveBind.action", context));
    }

    /**
     * Same rule as cancelBind's success callback: confirm(0) only when the server reports success.
     */
    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/relieveBind.action")
    public void relieveBind(BaseLgEntity baseLgEntity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(baseLgEntity.getMessage());
        if (baseLgEntity.isSuccess()) {
            iConfirmView.confirm(0);
        }
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/relieveBind.action")
    public void relieveBind(ErrorEntity errorEntity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
    }

    /**
     * 同意接口
     */
    public void agree(RequestParams params){
        // The caller's params are posted as given; nothing is added here.
        mViewCallback.showLoadingDialog();
        String url = "https://api.freight.example/wuliu-app/truckInfo/ownerTruckDriverAgree.action";
        // When Module.同城.hasPermission() is true the request goes to the shortInfo endpoint
        // instead. The tag stays the truckInfo URL either way, so responses from both endpoints
        // land in the agree subscribers below.
        if(Module.同城.hasPermission()){
            url = "https://api.freight.example/wuliu-app/shortInfo/ownerShortDriverAgree.action";
        }
        ZBRest.sendPostV2(context,url,
                params, generateHandlerV2(BaseLgEntity.class, "https://api.freight.example/wuliu-app/truckInfo/ownerTruckDriverAgree.action", context));
    }

    /**
     * Handles the agree response from either endpoint; confirm(0) only on success.
     */
    @Subscriber(tag = "https://api.freight.example/wuliu-app/truckInfo/ownerTruckDriverAgree.action")
    public void agree(BaseLgEntity baseLgEntity){
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(baseLgEntity.getMessage());
        if(baseLgEntity.isSuccess()){
            iConfirmView.confirm(0);
        }
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truckInfo/ownerTruckDriverAgree.action")
    public void agree(ErrorEntity errorEntity){
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
    }

    /**
     * 拒绝接口
     * @param params
     */
    public void reject(RequestParams params){
        mViewCallback.showLoadingDialog();
        String url ="https://api.freight.example/wuliu-app/truckInfo/ownerTruckDriverReject.action";
        // Same endpoint switch as agree: the shortInfo reject URL under Module.同城 permission, with
        // the truckInfo URL kept as the tag for both.
        if(Module.同城.hasPermission()){
            url = "https://api.freight.example/wuliu-app/shortInfo/ownerShortDriverReject.action";
        }
        ZBRest.sendPostV2(context,url,
                params, generateHandlerV2(BaseLgEntity.class, "https://api.freight.example/wuliu-app/truckInfo/ownerTruckDriverReject.action", context));
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truckInfo/ownerTruckDriverReject.action")
    public void reject(BaseLgEntity baseLgEntity){
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(baseLgEntity.getMessage());
        if(baseLgEntity.isSuccess()){
            iConfirmView.confirm(0);
        }
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truckInfo/ownerTruckDriverReject.action")
    public void reject(ErrorEntity errorEntity){
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
    }

    /**
     * 获取车辆信息
     */
    public void getMyTruck() {
        // Unlike the other requests this is a GET with null params and shows no loading dialog.
        // Its response handlers hide the page loading view instead.
        ZBRest.sendGet(context, RoleControlUtils.getUrlByRole("https://api.freight.example/wuliu-app/truck/getMyTruck.action"),null,
                generateHandlerV2(MyTruckBean.class, "https://api.freight.example/wuliu-app/truck/getMyTruck.action", context));
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/getMyTruck.action")
    public void getMyTruck(MyTruckBean myTruckBean) {
        // Loading and error views are cleared first, then confirm() is called unconditionally to
        // mark the lookup as finished. Only after that is the data passed on or the server message
        // shown.
        mViewCallback.hidePageLoadingView();
        mViewCallback.hideLoadErrorView();
        iConfirmView.confirm();
        if (myTruckBean.isSuccess()) {

            iConfirmView.confirm(myTruckBean);
        } else {
            mViewCallback.showErrorTextOnly(myTruckBean.getServiceMsg());

        }
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/getMyTruck.action")
    public void getMyTruck(ErrorEntity errorEntity) {
        // For any error result other than RestUtils.NETWORK_ERROR_CODE the page shows the
        // no_car_info string instead of the description. Only a result equal to the network code
        // shows errorEntity.getDesc().
        iConfirmView.confirm();
        mViewCallback.hidePageLoadingView();
        String result = errorEntity.getResult();
        if (!RestUtils.NETWORK_ERROR_CODE.equals(result)) {
            mViewCallback.showErrorTextOnly(context.getString(R.string.no_car_info));
        } else {
            mViewCallback.showErrorTextOnly(errorEntity.getDesc());
        }
    }

}
