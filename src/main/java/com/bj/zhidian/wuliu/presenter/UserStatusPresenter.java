/*
 * Fetches status for truck, short driver, driver and QS, each request sent through ZBRest and
 * answered over EventBus. Truck and short-driver status each have two request paths to the same
 * URL. One shows a loading dialog and toast errors. The other is silent and uses a tag ending in
 * 1, so its reply goes to separate handlers that update the current auth user type. Shown results
 * go to IConfirmView.confirm with a second argument of 5 for truck, 7 for short driver, 4 for
 * driver and 0 for QS.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;

import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.QSStatusBean;

public class UserStatusPresenter<T> extends LoginOutBasePresenter<IBaseView> {
    protected Context context;
    protected IBaseView mViewCallback;
    protected IConfirmView iConfirmView;
    private static final String GETDRIVERSTATUS = "GETDRIVERSTATUS";
    private static final String QS_STATUS_TAG = "qs_status_tag";


    public UserStatusPresenter(Context context, IBaseView mViewCallback, IConfirmView iConfirmView) {
        super(context, mViewCallback, iConfirmView);
        this.context = context;
        this.mViewCallback = mViewCallback;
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

    public void getTrukStatus() {
        mViewCallback.showLoadingDialog();
        ZBRest.sendGet(context, "https://api.example/wuliu-app/truck/getStatus.action", null,
                generateHandlerV2(QSStatusBean.class, "https://api.example/wuliu-app/truck/getStatus.action", context));
    }

    /**
     * Receives the reply to the shown truck request. The silent request uses another tag and never
     * arrives here.
     */
    @Subscriber(tag = "https://api.example/wuliu-app/truck/getStatus.action")
    public void getTrukStatus(QSStatusBean bean) {
        mViewCallback.hideLoadingDialog();
        if (bean.isSuccess()) {
            iConfirmView.confirm(bean, 5);
        } else {
            mViewCallback.showToast(bean.getServiceMsg());
        }
    }

    /**
     * Errors only clear the dialog and toast the description. IConfirmView is not called.
     */
    @Subscriber(tag = "https://api.example/wuliu-app/truck/getStatus.action")
    public void getTrukStatus(ErrorEntity bean) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(bean.getDesc());
    }

    /**
     * Shows no loading dialog and no error message. Callers learn the outcome only through
     * confirm.
     */
    public void getTrukStatus1() {
        ZBRest.sendGet(context, "https://api.example/wuliu-app/truck/getStatus.action", null,
                generateHandlerV2(QSStatusBean.class, "https://api.example/wuliu-app/truck/getStatus.action1", context));
    }

    @Subscriber(tag = "https://api.example/wuliu-app/truck/getStatus.action1")
    public void getTrukStatus1(QSStatusBean bean) {
        // A reply with isSuccess false does nothing, so the caller gets no confirm in that case.
        if (bean.isSuccess()) {
            // Only truck status 2 together with agent type 5 sets type 5. For example, status 2
            // with agent type 3, or status 1 with agent type 5, resets it to 0.
            if (bean.getResult().getTruckStatus() == 2 &&
                    bean.getResult().getTruckAgentTypeId() == 5) {
                UserOpercation.getInstance().setCurrentAuthUserType1(5);
            } else {
                UserOpercation.getInstance().setCurrentAuthUserType1(0);
            }
            iConfirmView.confirm(bean, 0, 0);
        }
    }

    @Subscriber(tag = "https://api.example/wuliu-app/truck/getStatus.action1")
    public void getTrukStatus1(ErrorEntity bean) {
        // Failure reports through a three-int confirm ending in 1, unlike the success call, which
        // passes the bean with 0 and 0.
        iConfirmView.confirm(0, 0, 1);
    }

    public void getShortDriverStatus() {
        mViewCallback.showLoadingDialog();
        ZBRest.sendGet(context, "https://api.example/wuliu-app/shortDriver/getStatus.action", null,
                generateHandlerV2(QSStatusBean.class, "https://api.example/wuliu-app/shortDriver/getStatus.action", context));
    }

    @Subscriber(tag = "https://api.example/wuliu-app/shortDriver/getStatus.action")
    public void getShortDriverStatus(QSStatusBean bean) {
        mViewCallback.hideLoadingDialog();
        if (bean.isSuccess()) {
            iConfirmView.confirm(bean, 7);
        } else {
            mViewCallback.showToast(bean.getServiceMsg());
        }
    }

    @Subscriber(tag = "https://api.example/wuliu-app/shortDriver/getStatus.action")
    public void getShortDriverStatus(ErrorEntity bean) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(bean.getDesc());
    }

    public void getShortDriverStatus1() {
        ZBRest.sendGet(context, "https://api.example/wuliu-app/shortDriver/getStatus.action", null,
                generateHandlerV2(QSStatusBean.class, "https://api.example/wuliu-app/shortDriver/getStatus.action1", context));
    }

    @Subscriber(tag = "https://api.example/wuliu-app/shortDriver/getStatus.action1")
    public void getShortDriverStatus1(QSStatusBean bean) {
        if (bean.isSuccess()) {
            // Same test as the truck path, but the value stored on a match is 7.
            if (bean.getResult().getTruckStatus() == 2 &&
                    bean.getResult().getTruckAgentTypeId() == 5) {
                UserOpercation.getInstance().setCurrentAuthUserType1(7);
            } else {
                UserOpercation.getInstance().setCurrentAuthUserType1(0);
            }
            iConfirmView.confirm(bean, 0, 0);
        }
    }

    @Subscriber(tag = "https://api.example/wuliu-app/shortDriver/getStatus.action1")
    public void getShortDriverStatus1(ErrorEntity bean) {
        iConfirmView.confirm(0, 0, 1);
    }

    /**
     * Unlike truck and short driver, the tag here is a constant string rather than the URL.
     */
    public void getDriverStatus() {
        mViewCallback.showLoadingDialog();
        ZBRest.sendGet(context, "https://api.example/wuliu-app/driver/getStatus.action", null,
                generateHandlerV2(QSStatusBean.class, GETDRIVERSTATUS, context));
    }

    @Subscriber(tag = GETDRIVERSTATUS)
    public void getDriverStatus(QSStatusBean bean) {
        mViewCallback.hideLoadingDialog();
        if (bean.isSuccess()) {
            iConfirmView.confirm(bean, 4);
        } else {
            mViewCallback.showToast(bean.getServiceMsg());
        }
    }

    @Subscriber(tag = GETDRIVERSTATUS)
    public void getDriverStatus(ErrorEntity bean) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(bean.getDesc());
    }

    public void getQSStatus() {
        mViewCallback.showLoadingDialog();
        // ZBRest.getQSStatus builds the request itself, and the reply comes back under
        // QS_STATUS_TAG.
        ZBRest.getQSStatus(context, generateHandlerV2(QSStatusBean.class, QS_STATUS_TAG, context));
    }

    @Subscriber(tag = QS_STATUS_TAG)
    public void onCityEvent(QSStatusBean bean) {
        mViewCallback.hideLoadingDialog();
        if (bean.isSuccess()) {
            iConfirmView.confirm(bean, 0);
        } else {
            mViewCallback.showToast(bean.getServiceMsg());
        }
    }

    @Subscriber(tag = QS_STATUS_TAG)
    public void onCityErrorEvent(ErrorEntity entity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getDesc());
    }
}
