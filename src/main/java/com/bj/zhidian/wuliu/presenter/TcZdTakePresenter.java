/*
 * Sends a take request for an order to the server and reports the outcome to the IConfirmView it
 * was given. Code 1 carries the server message and code 2 carries the error description. onCreate
 * must register the presenter before take is called, so that the replies on TC_TAKE_TAG reach it.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;

import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;

public class TcZdTakePresenter extends BasePresenter<IBaseView> {
    private static final String TC_TAKE_TAG = "tc_take_tag";
    private Context context;
    private IBaseView mViewCallback;
    private IConfirmView iConfirmView;

    public TcZdTakePresenter(Context mViewContext, IBaseView mViewCallback, IConfirmView iConfirmView) {
        super(mViewContext, mViewCallback);
        this.context = mViewContext;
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
     * Shows the loading dialog, which whichever reply arrives hides again.
     */
    public void take(String orderNum) {
        mViewCallback.showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("globalOrderNum", orderNum);
        ZBRest.sendPostV2(context, "https://tms.example/wuliu-app/zbOrder/zdTake.action", params, generateHandlerV2(BaseLgEntity.class, TC_TAKE_TAG, context));
    }

    /**
     * Both onTake overloads use the same tag; the reply type, BaseLgEntity or ErrorEntity, decides
     * which one runs.
     */
    @Subscriber(tag = TC_TAKE_TAG)
    public void onTake(BaseLgEntity entity) {
        mViewCallback.hideLoadingDialog();
        // Code 1 marks success and carries the server message.
        iConfirmView.confirm(1, entity.getServiceMsg());
    }

    @Subscriber(tag = TC_TAKE_TAG)
    public void onTake(ErrorEntity entity) {
        mViewCallback.hideLoadingDialog();
        // Code 2 marks failure and carries the error description.
        iConfirmView.confirm(2, entity.getDesc());
    }
}
