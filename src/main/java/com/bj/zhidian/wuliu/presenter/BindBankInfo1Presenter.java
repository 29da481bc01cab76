/*
 * Posts a bank name and card number to the second bank-binding endpoint and reports the outcome
 * through the event bus. bindBankInfo opens a loading dialog and sends the POST. The request's
 * handler posts either a BindBankInfoBean or an ErrorEntity under BIND_BANK_INFO_TAG, and the
 * matching onBankInfo overload closes the dialog. onCreate has to register the presenter before
 * the reply arrives.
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
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.BindBankInfoBean;

/**
 * 绑定银行卡信息
 */
public class BindBankInfo1Presenter extends BasePresenter<IBaseView> {

    /**
     * The tag differs from BindBankInfoPresenter's, so if both presenters are registered, neither
     * receives the other's replies.
     */
    private static final String BIND_BANK_INFO_TAG = "bind_bank_info_tag_1";
    private IConfirmView iConfirmView;
    private IBaseView mViewCallback;
    private Context context;

    public BindBankInfo1Presenter(Context context, IBaseView mViewCallback, IConfirmView iConfirmView) {
        super(context, mViewCallback);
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
     * Neither argument is checked here; both go into the form as given.
     */
    public void bindBankInfo(String bankName, String cardNum) {
        mViewCallback.showLoadingDialog();
        String url = "https://api.freight.example/wuliu-app/account/bindingSecondBankInfo.action";
        RequestParams params = new RequestParams();
        params.put("bankName", bankName);
        params.put("cardNum", cardNum);//银行卡号
        ZBRest.sendPostV2(context, url, params, generateHandlerV2(BindBankInfoBean.class, BIND_BANK_INFO_TAG, context));
    }

    @Subscriber(tag = BIND_BANK_INFO_TAG)
    public void onBankInfo(BindBankInfoBean bindBankInfoBean) {
        mViewCallback.hideLoadingDialog();
        if (bindBankInfoBean.isSuccess()) {
            iConfirmView.confirm(bindBankInfoBean);
        }
        // The service message is toasted on success as well as on failure; on success it follows
        // the confirm call.
        mViewCallback.showToast(bindBankInfoBean.getServiceMsg());
    }

    @Subscriber(tag = BIND_BANK_INFO_TAG)
    public void onBankInfo(ErrorEntity entity) {
        // Any dialog opened by bindBankInfo is closed before the error description is toasted.
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getDesc());
    }


}
