/*
 * Fetches the current user's profile over HTTP and hands the reply, through the event bus, either
 * to the confirm callback or to the view's error display. getUserInfo shows a loading indicator
 * and sends a GET whose handler posts the parsed result under GET_USER_INFO_TAG. One of the two
 * onUserInfo subscribers receives it, chosen by whether a UserInfoBean or an ErrorEntity arrives.
 * The isShow flag, set through setShow before the request, picks between a dialog-and-toast style
 * and a full-page loading-and-error-text style. onCreate must have registered the presenter before
 * the reply arrives, or no subscriber receives it.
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
import com.torsanix.model.user_entity.UserInfoBean;

public class AccountSecurityPresenter extends BasePresenter<IBaseView> {

    /**
     * Both onUserInfo overloads carry this tag, and the bus tells them apart by the argument type.
     */
    private static final String GET_USER_INFO_TAG = "AccountSecurityPresenter_user_info_tag";
    private IConfirmView iConfirmView;
    private IBaseView mViewCallback;
    private Context context;
    /**
     * Defaults to false, so the page loading view and error text are used unless setShow(true) was
     * called first.
     */
    private boolean isShow;

    public AccountSecurityPresenter(Context context, IBaseView mViewCallback, IConfirmView iConfirmView) {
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
     * 获取用户信息
     */
    public void getUserInfo() {
        // The same flag is read again in both reply handlers, so changing it while a request is in
        // flight mixes the two styles.
        if (isShow)
            mViewCallback.showLoadingDialog();
        else
            mViewCallback.showPageLoadingView();
        String url = "https://api.freight.example/wuliu-app/user/getInfo.action";
        ZBRest.sendGet(context, url, null, generateHandlerV2(UserInfoBean.class, GET_USER_INFO_TAG, context));
    }

    @Subscriber(tag = GET_USER_INFO_TAG)
    public void onUserInfo(UserInfoBean bean) {
        // Both indicators are hidden whichever one getUserInfo opened, so the handler need not
        // know which was shown.
        mViewCallback.hidePageLoadingView();
        mViewCallback.hideLoadingDialog();
        if (bean.isSuccess()) {
            iConfirmView.confirm(bean);
        } else {
            // With isShow true the service message goes to a toast; otherwise it replaces the page
            // content as error text.
            if (isShow)
                mViewCallback.showToast(bean.getServiceMsg());
            else
                mViewCallback.showErrorTextOnly(bean.getServiceMsg());
        }
    }

    @Subscriber(tag = GET_USER_INFO_TAG)
    public void onUserInfo(ErrorEntity entity) {
        mViewCallback.hidePageLoadingView();
        mViewCallback.hideLoadingDialog();
        if (isShow)
            mViewCallback.showToast(entity.getDesc());
        else
            mViewCallback.showErrorTextOnly(entity.getDesc());
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
