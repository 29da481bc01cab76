/*
 * Loads the current driver's profile for a status screen. driverDetail sends a GET with no
 * parameters, and the DriverInfoBean or ErrorEntity result comes back over the event bus under
 * DRIVER_DETAIL_INFO_TAG. onCreate must register the presenter before the request for either
 * subscriber to run.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;

import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.DriverInfoBean;

public class DriverStatusPresenter extends BasePresenter<IBaseView> {

    /**
     * A fixed tag, rather than the request URL, links the handler to the two subscribers, so all
     * three places must use this same constant.
     */
    private static final String DRIVER_DETAIL_INFO_TAG = "driver_detail_info_tag";
    /**********************************************************************************************/
    //司机
    private Context context;
    private IBaseView iBaseView;
    private IConfirmView iConfirmView;

    public DriverStatusPresenter(Context context, IBaseView iBaseView, IConfirmView iConfirmView) {
        super(context, iBaseView);
        this.context = context;
        this.iBaseView = iBaseView;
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

    /**
     * 司机获取司机详情信息
     */
    public void driverDetail() {
        iBaseView.showPageLoadingView();
        ZBRest.sendGet(context, "https://api.freight.example/wuliu-app/driver/detail.action", null,
                generateHandlerV2(DriverInfoBean.class, DRIVER_DETAIL_INFO_TAG, context));
    }

    @Subscriber(tag = DRIVER_DETAIL_INFO_TAG)
    public void driverDetail(DriverInfoBean bean) {
        iBaseView.hidePageLoadingView();
        // On success the whole bean goes to IConfirmView; a failed reply shows its server message
        // as page error text.
        if (bean.isSuccess()) {
            iConfirmView.confirm(bean);
        } else {
            iBaseView.showErrorTextOnly(bean.getServiceMsg());
        }
    }

    @Subscriber(tag = DRIVER_DETAIL_INFO_TAG)
    public void driverDetail(ErrorEntity entity) {
        iBaseView.hidePageLoadingView();
        iBaseView.showErrorTextOnly(entity.getDesc());
    }
}
