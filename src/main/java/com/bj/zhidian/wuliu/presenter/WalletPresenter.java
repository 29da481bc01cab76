/*
 * Loads the user's bank info and hands it to the confirm view. isWalletShow selects the display
 * style: a dialog with toasts, or a full-page loading view with inline error text.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;

import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.BankInfoBean;

public class WalletPresenter extends UserInfoPresenter {
	
	private static final String GET_BANK_INFO_TAG = "wallet_getbank_info_tag";
	private Context context;
	private IBaseView mViewCallback;
	private IConfirmView iConfirmView;
	/**
	 * Read when the request starts and again when the reply arrives. Call setWalletShow before
	 * getBankInfo and leave it unchanged while a request is pending.
	 */
	private boolean isWalletShow;
	
	public WalletPresenter(Context context, IBaseView mViewCallback, IConfirmView iConfirmView) {
		super(context, mViewCallback, iConfirmView);
		this.context = context;
		this.mViewCallback = mViewCallback;
		this.iConfirmView = iConfirmView;
	}
	
	/**
	 * Registers this object so the tagged bank-info replies reach its subscribers.
	 */
	@Override
	public void onCreate() {
		EventBus.getDefault().register(this);
		
	}
	
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
	}
	
	public void getBankInfo() {
		if (isWalletShow) {
			mViewCallback.showLoadingDialog();
		} else {
			mViewCallback.showPageLoadingView();
		}
		RequestParams params = new RequestParams();
		ZBRest.sendPostV2(context, "https://api.logistics.example/wuliu-app/account/getBankInfo.action", params, generateHandlerV2(BankInfoBean.class, GET_BANK_INFO_TAG, context));
		
	}
	
	/**
	 * Both loading views are hidden because getBankInfo may have shown either one. On failure the
	 * server message goes to a toast or to inline text, chosen by the same flag.
	 */
	@Subscriber(tag=GET_BANK_INFO_TAG)
	public void onBankInfo(BankInfoBean bean){
		mViewCallback.hidePageLoadingView();
		mViewCallback.hideLoadingDialog();
		if(bean.isSuccess()) {
			iConfirmView.confirm(bean);
		} else {
			if (isWalletShow) {
				mViewCallback.showToast(bean.getServiceMsg());
			} else {
				mViewCallback.showErrorTextOnly(bean.getServiceMsg());
			}
		}
	}
	
	/**
	 * Error replies follow the same display rule but show the error description.
	 */
	@Subscriber(tag=GET_BANK_INFO_TAG)
	public void onBankInfo(ErrorEntity entity){
		mViewCallback.hidePageLoadingView();
		mViewCallback.hideLoadingDialog();
		if (isWalletShow) {
			mViewCallback.showToast(entity.getDesc());
		} else {
			mViewCallback.showErrorTextOnly(entity.getDesc());
		}
	}

	public void setWalletShow(boolean isShow) {
		this.isWalletShow = isShow;
	}



}
