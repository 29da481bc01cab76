/*
 * Checks either the truck status or the short-driver status with a plain GET each, showing the
 * page loader while waiting. Replies come back as QSStatusBean bus events. On success the bean
 * goes to IConfirmView with code 5 for the truck check or code 7 for the short-driver check, so
 * one view can handle both. A failed result or an ErrorEntity replaces the page with error text.
 * Subscribers only run between onCreate and onDestroy.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;

import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.QSStatusBean;

public class SetStatusPresenter<T>  extends LoginOutBasePresenter<IBaseView> {

    /**
     * Both URLs are fixed here, and each also serves as the base of its event tag.
     */
    private static final String TRUCK_STATUS = "https://api.logistics.example/wuliu-app/truck/getStatus.action";
    private static final String SHORT_DRIVER_STATUS = "https://api.logistics.example/wuliu-app/shortDriver/getStatus.action";

    protected IBaseView mViewCallback;
    protected Context context;
    protected IConfirmView iConfirmView;

    public SetStatusPresenter(Context context, IBaseView mViewCallback, IConfirmView iConfirmView) {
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

    /**
     * 判断用户是否是中宝司机及是否已认证
     */
    public void getTrukStatus() {
        mViewCallback.showPageLoadingView();
        // The tag is the URL plus "set" rather than the bare URL. Only subscribers declared with
        // that same suffixed tag receive this response.
        ZBRest.sendGet(context , TRUCK_STATUS, null, generateHandlerV2(QSStatusBean.class,TRUCK_STATUS+"set",context));
    }

    @Subscriber(tag = TRUCK_STATUS+"set")
    public void getTrukStatus(QSStatusBean baseBean){
        mViewCallback.hidePageLoadingView();
        // A reply that parses but reports failure shows the service message as error text instead
        // of confirming the view.
        if (baseBean.isSuccess()){
            iConfirmView.confirm(baseBean,5);
        }else{
            mViewCallback.showErrorTextOnly(baseBean.getServiceMsg());
        }
    }

    @Subscriber(tag = TRUCK_STATUS+"set")
    public void getTrukStatus(ErrorEntity baseBean){
        mViewCallback.hidePageLoadingView();
        mViewCallback.showErrorTextOnly(baseBean.getDesc());
    }

    public void getShortDriverStatus() {
        mViewCallback.showPageLoadingView();
        ZBRest.sendGet(context , SHORT_DRIVER_STATUS, null, generateHandlerV2(QSStatusBean.class,SHORT_DRIVER_STATUS+"set",context));
    }

    @Subscriber(tag = SHORT_DRIVER_STATUS+"set")
    public void getShortDriverStatus(QSStatusBean baseBean){
        mViewCallback.hidePageLoadingView();
        if (baseBean.isSuccess()){
            iConfirmView.confirm(baseBean,7);
        }else{
            mViewCallback.showErrorTextOnly(baseBean.getServiceMsg());
        }
    }

    @Subscriber(tag = SHORT_DRIVER_STATUS+"set")
    public void getShortDriverStatus(ErrorEntity baseBean){
        mViewCallback.hidePageLoadingView();
        mViewCallback.showErrorTextOnly(baseBean.getDesc());
    }
}
