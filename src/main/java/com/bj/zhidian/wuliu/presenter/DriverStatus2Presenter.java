/*
 * Drives the vehicle-inspection authorization screen for two kinds of driver: the shortDriver
 * endpoints serve the 零担 driver and the truck endpoints serve the regular driver. Each public
 * request method shows a loading indicator and sends through ZBRest with a handler from
 * generateHandlerV2 that names a tag. The result comes back over the event bus to the @Subscriber
 * overloads with that same tag, which hide the indicator and report to IBaseView or IConfirmView.
 * onCreate must run before any request so the subscribers are registered.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.TruckInfoBean;

public class DriverStatus2Presenter extends BasePresenter<IBaseView> {

    /**
     * These three fields hold the same context and view that super receives, so the request
     * methods and subscribers can reach them directly.
     */
    private Context context;
    private IBaseView iBaseView;
    private IConfirmView iConfirmView;

    public DriverStatus2Presenter(Context context, IBaseView iBaseView, IConfirmView iConfirmView) {
        super(context, iBaseView);
        this.context = context;
        this.iBaseView = iBaseView;
        this.iConfirmView = iConfirmView;
    }

    @Override
    public void onCreate() {
        // Registering here is what lets the tagged subscribers below receive responses. For a
        // request sent before onCreate or after onDestroy, no subscriber in this object runs, so
        // its hide call is never made here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // This pairs with onCreate: after this call, responses posted under the tags below are no
        // longer delivered to this object.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 零担司机点击检测车辆信息 授权检车
     *
     * @param isDetect 是否检车 true检车
     */
    public void shortAuthorization(String driverId, String truckId, String code, boolean isDetect) {
        iBaseView.showLoadingDialog();
        RequestParams params = new RequestParams();
        // A null or empty id becomes the empty string, so the key is always sent; the
        // authorization code is passed as given.
        params.put("driverId", TextUtils.isEmpty(driverId) ? "" : driverId);
        params.put("truckId", TextUtils.isEmpty(truckId) ? "" : truckId);
        params.put("authorizationCode", code);
        // Both branches register the handler under the short-driver authorization tag. Whether the
        // authorizationTruckInfo endpoint or the plain authorization endpoint is called, the reply
        // is handled by the same shortAuthorization subscriber pair below.
        if (isDetect) {
            ZBRest.sendPostV2(context, "https://api.freight.example/wuliu-app/shortDriver/authorizationTruckInfo.action", params,
                    generateHandlerV2(BaseLgEntity.class, "https://api.freight.example/wuliu-app/shortDriver/authorization.action", context));
        } else {
            ZBRest.sendPostV2(context, "https://api.freight.example/wuliu-app/shortDriver/authorization.action", params,
                    generateHandlerV2(BaseLgEntity.class, "https://api.freight.example/wuliu-app/shortDriver/authorization.action", context));
        }
    }

    /**
     * The overload is chosen by the type of the posted object: a parsed BaseLgEntity lands here
     * and an ErrorEntity lands in the next method. The server message is always toasted, but
     * confirm(4) fires only when isSuccess is true.
     */
    @Subscriber(tag = "https://api.freight.example/wuliu-app/shortDriver/authorization.action")
    public void shortAuthorization(BaseLgEntity bean) {
        iBaseView.hideLoadingDialog();
        iBaseView.showToast(bean.getServiceMsg());
        if (bean.isSuccess()) {
            iConfirmView.confirm(4);
        }
    }

    /**
     * On the failure path for the same tag, this hides the dialog and toasts the error description
     * without calling IConfirmView.
     */
    @Subscriber(tag = "https://api.freight.example/wuliu-app/shortDriver/authorization.action")
    public void shortAuthorization(ErrorEntity entity) {
        iBaseView.hideLoadingDialog();
        iBaseView.showToast(entity.getDesc());
    }


    /**
     * 司机点击检测车辆信息 授权检车
     *
     * @param isDetect 是否检车 true检车
     */
    public void authorization(String driverId, String truckId, String code, boolean isDetect) {
        iBaseView.showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("driverId", TextUtils.isEmpty(driverId) ? "" : driverId);
        params.put("truckId", TextUtils.isEmpty(truckId) ? "" : truckId);
        params.put("authorizationCode", code);
        // This is the same split as shortAuthorization, but against the truck endpoints; the
        // detect request also reports under the truck authorization tag.
        if (isDetect) {
            ZBRest.sendPostV2(context, "https://api.freight.example/wuliu-app/truck/authorizationTruckInfo.action", params,
                    generateHandlerV2(BaseLgEntity.class, "https://api.freight.example/wuliu-app/truck/authorization.action", context));
        } else {
            ZBRest.sendPostV2(context, "https://api.freight.example/wuliu-app/truck/authorization.action", params,
                    generateHandlerV2(BaseLgEntity.class, "https://api.freight.example/wuliu-app/truck/authorization.action", context));
        }
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/authorization.action")
    public void authorization(BaseLgEntity bean) {
        iBaseView.hideLoadingDialog();
        iBaseView.showToast(bean.getServiceMsg());
        if (bean.isSuccess()) {
            // This passes the same value as the short-driver path, so the confirm view receives 4
            // from either driver type.
            iConfirmView.confirm(4);
        }
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/authorization.action")
    public void authorization(ErrorEntity entity) {
        iBaseView.hideLoadingDialog();
        iBaseView.showToast(entity.getDesc());
    }


    /**************** 零担司机点击获取检车验证码 ****************/
    public void shortSendVerificationCode(String driverId, String truckId) {
        iBaseView.showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("driverId", TextUtils.isEmpty(driverId) ? "" : driverId);
        params.put("truckId", TextUtils.isEmpty(truckId) ? "" : truckId);
        // Only the two ids are sent. A successful reply calls the no-argument confirm, which is a
        // separate overload from the confirm(4) that authorization uses on the shared
        // IConfirmView.
        ZBRest.sendPostV2(context, "https://api.freight.example/wuliu-app/shortDriver/sendAuthorization.action", params,
                generateHandlerV2(BaseLgEntity.class, "https://api.freight.example/wuliu-app/shortDriver/sendAuthorization.action", context));
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/shortDriver/sendAuthorization.action")
    public void shortOnRetrieveVerificationCode(BaseLgEntity bean) {
        iBaseView.hideLoadingDialog();
        iBaseView.showToast(bean.getServiceMsg());
        if (bean.isSuccess()) {
            iConfirmView.confirm();
        }
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/shortDriver/sendAuthorization.action")
    public void shortOnRetrieveVerificationCode(ErrorEntity entity) {
        iBaseView.hideLoadingDialog();
        iBaseView.showToast(entity.getDesc());
    }


    /**************** 司机点击获取检车验证码 ****************/
    public void sendVerificationCode(String driverId, String truckId) {
        iBaseView.showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("driverId", TextUtils.isEmpty(driverId) ? "" : driverId);
        params.put("truckId", TextUtils.isEmpty(truckId) ? "" : truckId);
        // This is the regular-driver twin of shortSendVerificationCode and differs only in
        // endpoint and tag.
        ZBRest.sendPostV2(context, "https://api.freight.example/wuliu-app/truck/sendAuthorization.action", params,
                generateHandlerV2(BaseLgEntity.class, "https://api.freight.example/wuliu-app/truck/sendAuthorization.action", context));
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/sendAuthorization.action")
    public void onRetrieveVerificationCode(BaseLgEntity bean) {
        iBaseView.hideLoadingDialog();
        iBaseView.showToast(bean.getServiceMsg());
        if (bean.isSuccess()) {
            iConfirmView.confirm();
        }
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/sendAuthorization.action")
    public void onRetrieveVerificationCode(ErrorEntity entity) {
        iBaseView.hideLoadingDialog();
        iBaseView.showToast(entity.getDesc());
    }

    /**
     * 零担司机获取确认检车车辆详情
     */
    public void shortDriverDetail() {
        // This uses the full-page loading view rather than the dialog and sends no query
        // parameters, so the matching subscribers call hidePageLoadingView, not hideLoadingDialog.
        iBaseView.showPageLoadingView();
        ZBRest.sendGet(context, "https://api.freight.example/wuliu-app/shortDriver/detail.action", null,
                generateHandlerV2(TruckInfoBean.class, "https://api.freight.example/wuliu-app/shortDriver/detail.action", context));
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/shortDriver/detail.action")
    public void shortDriverDetail(TruckInfoBean bean) {
        iBaseView.hidePageLoadingView();
        // A reply that parses but reports failure shows its server message as page error text
        // instead of a toast, and the view is not confirmed.
        if (bean.isSuccess()) {
            iConfirmView.confirm(bean);
        } else {
            iBaseView.showErrorTextOnly(bean.getServiceMsg());
        }
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/shortDriver/detail.action")
    public void shortDriverDetail(ErrorEntity entity) {
        iBaseView.hidePageLoadingView();
        iBaseView.showErrorTextOnly(entity.getDesc());
    }

    /**
     * 司机获取确认检车车辆详情
     */
    public void driverDetail() {
        // This follows the same flow as shortDriverDetail against the truck detail endpoint and
        // tag.
        iBaseView.showPageLoadingView();
        ZBRest.sendGet(context, "https://api.freight.example/wuliu-app/truck/detail.action", null,
                generateHandlerV2(TruckInfoBean.class, "https://api.freight.example/wuliu-app/truck/detail.action", context));
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/detail.action")
    public void driverDetail(TruckInfoBean bean) {
        iBaseView.hidePageLoadingView();
        if (bean.isSuccess()) {
            iConfirmView.confirm(bean);
        } else {
            iBaseView.showErrorTextOnly(bean.getServiceMsg());
        }
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/detail.action")
    public void driverDetail(ErrorEntity entity) {
        iBaseView.hidePageLoadingView();
        iBaseView.showErrorTextOnly(entity.getDesc());
    }
}
