/*
 * Fetches one order's details and passes the whole reply to an IConfirmView, keeping no list of
 * its own. getOrderDetail shows the full-page loader and sends orderCode and type through ZBRest.
 * The reply returns on the event bus under TC_ORDER_DETAIL_TAG, and the presenter receives it only
 * while registered, between onCreate and onDestroy.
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
import com.torsanix.model.zhongbao_entity.TcOrderDetailBean;

/**
 * 订单详情
 *
 */
public class TcOrderDetailPresenter extends BasePresenter<IBaseView> {
    private static final String TC_ORDER_DETAIL_TAG = "tc_order_detail_tag";
    private IBaseView mViewCallback;
    private Context context;
    private IConfirmView iConfirmView;

    public TcOrderDetailPresenter(Context context, IBaseView view, IConfirmView iConfirmView) {
        super(context, view);

        this.context = context;
        this.mViewCallback = view;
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

    public void getOrderDetail(String orderCode, String type) {
        mViewCallback.showPageLoadingView();
        ZBRest.getTcOrderDetail(context, orderCode, type, generateHandlerV2(TcOrderDetailBean.class, TC_ORDER_DETAIL_TAG, context));
    }

    @Subscriber(tag = TC_ORDER_DETAIL_TAG)
    public void onOrderDetailEvent(TcOrderDetailBean tcOrderDetailBean) {
        mViewCallback.hidePageLoadingView();
        // The loader is hidden first, then the bean is handed over unchanged, and the IConfirmView
        // does all the rendering.
        iConfirmView.confirm(tcOrderDetailBean);
    }

    @Subscriber(tag = TC_ORDER_DETAIL_TAG)
    public void onOrderDetailErrorEvent(ErrorEntity errorEntity) {
        mViewCallback.hidePageLoadingView();
        // On failure only the error description is shown in place of the page.
        mViewCallback.showErrorTextOnly(errorEntity.getDesc());
    }
}
