/*
 * Posts an ID and a card number to the bank-binding endpoint and reports the outcome through the
 * event bus. bindBankInfo opens a loading dialog and sends the POST. The request's handler posts a
 * BindBankInfoBean or an ErrorEntity under BIND_BANK_INFO_TAG, and the matching onBankInfo
 * overload closes the dialog. A successful bind goes only to the confirm callback, with no toast.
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
public class BindBankInfoPresenter extends BasePresenter<IBaseView> {

    /**
     * Distinct from the tag in BindBankInfo1Presenter, so the two presenters' replies stay apart
     * on the shared bus.
     */
    private static final String BIND_BANK_INFO_TAG = "bind_bank_info_tag";
    private IConfirmView iConfirmView;
    private IBaseView mViewCallback;
    private Context context;

    public BindBankInfoPresenter(Context context, IBaseView mViewCallback, IConfirmView iConfirmView) {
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
     * The inputs are not checked here; whatever is passed is put into the form.
     */
    public void bindBankInfo(String ID, String cardNum) {
        mViewCallback.showLoadingDialog();
        String url = "https://api.freight.example/wuliu-app/account/bindingBankInfo.action";
        RequestParams params = new RequestParams();
        params.put("ID", ID);
        params.put("cardNum", cardNum);//银行卡号
        ZBRest.sendPostV2(context, url, params, generateHandlerV2(BindBankInfoBean.class, BIND_BANK_INFO_TAG, context));
    }

    @Subscriber(tag = BIND_BANK_INFO_TAG)
    public void onBankInfo(BindBankInfoBean bindBankInfoBean) {
        mViewCallback.hideLoadingDialog();
        // Success passes the whole bean to confirm; failure shows the server's message as a toast
        // instead.
        if (bindBankInfoBean.isSuccess()) {
            iConfirmView.confirm(bindBankInfoBean);
        } else {
            mViewCallback.showToast(bindBankInfoBean.getServiceMsg());
        }
    }

    @Subscriber(tag = BIND_BANK_INFO_TAG)
    public void onBankInfo(ErrorEntity entity) {
        // The dialog is closed first, so the error toast is not left behind a spinner.
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getDesc());
    }


}
