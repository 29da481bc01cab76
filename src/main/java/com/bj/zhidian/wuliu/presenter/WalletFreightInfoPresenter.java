/*
 * Requests a settle-day result and up to three freight account summaries, and passes each result
 * to the confirm view. Each request carries a tag, and its reply comes back to the @Subscriber
 * methods with that tag: one overload takes the typed bean and one takes ErrorEntity. Replies
 * arrive only while the presenter is registered, between onCreate and onDestroy. For the freight
 * summaries, getFreightInfo and the six freight subscribers share the three isComplete flags, so
 * the no-argument confirm() fires when the last outstanding reply arrives.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;

import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.FreightInfoBean;
import com.torsanix.model.zhongbao_entity.SettleDayResultBean;

public class WalletFreightInfoPresenter extends BasePresenter<IBaseView> {
	private static final String GETSETTLEDAY = "getSettleDay";
	/**
	 * Each freight request has its own tag, so its reply reaches the handler for its own index (0,
	 * 1 or 2) and clears only that index's flag.
	 */
	private static final String GET_FREIGHT_INFO_TAG = "wallet_freight_info_tag";
	private static final String GET_FREIGHT_INFO_TAG1 = "wallet_freight_info_tag1";
	private static final String GET_FREIGHT_INFO_TAG2 = "wallet_freight_info_tag2";
	private Context context;
	private IBaseView mViewCallback;
	private IConfirmView iConfirmView;
	
	public WalletFreightInfoPresenter(Context context, IBaseView mViewCallback, IConfirmView iConfirmView) {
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
	 * Posts an empty body, and the reply arrives at one of the two getSettleDay overloads below.
	 */
	public void getSettleDay() {
		RequestParams params = new RequestParams();
		ZBRest.sendPostV2(context, "https://api.logistics.example/wuliu-app/account/getSettleDay.action", params, generateHandlerV2(SettleDayResultBean.class, GETSETTLEDAY, context));
	}
	
	/**
	 * Every reply calls confirm() first. A successful reply then calls confirm(bean), and any
	 * other reply shows a toast with the server message.
	 */
	@Subscriber(tag=GETSETTLEDAY)
	public void getSettleDay(SettleDayResultBean bean){
		iConfirmView.confirm();
		if(bean.isSuccess()) {
			iConfirmView.confirm(bean);
		} else {
			mViewCallback.showToast(bean.getServiceMsg());
		}
	}
	
	/**
	 * An ErrorEntity reply only calls confirm() and shows no message.
	 */
	@Subscriber(tag=GETSETTLEDAY)
	public void getSettleDay(ErrorEntity entity){
		iConfirmView.confirm();
	}
	/**
	 * True when the reply for index 0 is not pending. isComplete1 and isComplete2 do the same for
	 * indexes 1 and 2.
	 */
	boolean isComplete;
	boolean isComplete1;
	boolean isComplete2;
	/**
	 * All flags start true, so an index that is not requested never holds back completion. Each
	 * request that is sent sets its own flag to false. If no role is held, nothing is sent and
	 * confirm() is not called.
	 */
	public void getFreightInfo() {
		isComplete2 = true;
		isComplete1 = true;
		isComplete = true;
		RequestParams params = new RequestParams();
		String tmsUrl = "https://api.logistics.example/wuliu-app/account/qishi/getAccountInfo.action";
		// The other two URLs swap one path segment, so .../account/qishi/getAccountInfo.action
		// becomes .../account/short/... and .../account/truck/....
		String zxUrl = "https://api.logistics.example/wuliu-app/account/qishi/getAccountInfo.action".replace("qishi", "short");
		String dzUrl = "https://api.logistics.example/wuliu-app/account/qishi/getAccountInfo.action".replace("qishi", "truck");
		if (AppTools.hasRole(0)) {
			isComplete = false;
			ZBRest.sendPostV2(context, tmsUrl, params, generateHandlerV2(FreightInfoBean.class, GET_FREIGHT_INFO_TAG, context));
		}
		if (AppTools.hasRole(1)) {
			isComplete1 = false;
			ZBRest.sendPostV2(context, zxUrl, params, generateHandlerV2(FreightInfoBean.class, GET_FREIGHT_INFO_TAG1, context));
		}
		if (AppTools.hasRole(2)) {
			isComplete2 = false;
			ZBRest.sendPostV2(context, dzUrl, params, generateHandlerV2(FreightInfoBean.class, GET_FREIGHT_INFO_TAG2, context));
		}
		
	}
	
	/**
	 * Example: roles 0 and 2 are requested, so isComplete1 is already true. If this reply arrives
	 * first, isComplete2 is still false and confirm() waits. The later index-2 reply finds both
	 * other flags true and calls confirm().
	 */
	@Subscriber(tag=GET_FREIGHT_INFO_TAG)
	public void onFreightInfo(FreightInfoBean bean){
		isComplete = true;
		if (isComplete1 && isComplete2) {
			iConfirmView.confirm();
		}
		if(bean.isSuccess()) {
			iConfirmView.confirm(bean, 0);
		} else {
			mViewCallback.showToast(bean.getServiceMsg());
		}
		
	}
	
	@Subscriber(tag=GET_FREIGHT_INFO_TAG1)
	public void onFreightInfo1(FreightInfoBean bean) {
		isComplete1 = true;
		if (isComplete && isComplete2) {
			iConfirmView.confirm();
		}
		if(bean.isSuccess()) {
			iConfirmView.confirm(bean, 1);
		} else {
			mViewCallback.showToast(bean.getServiceMsg());
		}
	}
	
	@Subscriber(tag=GET_FREIGHT_INFO_TAG2)
	public void onFreightInfo2(FreightInfoBean bean) {
		isComplete2 = true;
		if (isComplete && isComplete1) {
			iConfirmView.confirm();
		}
		if(bean.isSuccess()) {
			iConfirmView.confirm(bean, 2);
		} else {
			mViewCallback.showToast(bean.getServiceMsg());
		}
	}
	
	/**
	 * An error clears the same flag as a success, so a failed request still lets the round finish.
	 * No toast is shown.
	 */
	@Subscriber(tag=GET_FREIGHT_INFO_TAG)
	public void onFreightInfo(ErrorEntity entity){
		isComplete = true;
		if (isComplete1 && isComplete2) {
			iConfirmView.confirm();
		}
		
	}
	
	@Subscriber(tag=GET_FREIGHT_INFO_TAG1)
	public void onFreightInfo1(ErrorEntity entity) {
		isComplete1 = true;
		if (isComplete && isComplete2) {
			iConfirmView.confirm();
		}
	}
	
	@Subscriber(tag=GET_FREIGHT_INFO_TAG2)
	public void onFreightInfo2(ErrorEntity entity) {
		isComplete2 = true;
		if (isComplete && isComplete1) {
			iConfirmView.confirm();
		}
	}
	
}
