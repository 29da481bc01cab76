/*
 * Fetches the current user's info and passes a successful result to IConfirmView.confirm. The
 * isShow flag, set through setShow before getUserInfo, chooses between two modes: a loading dialog
 * with toast errors, or a page loading view with inline error text. Replies arrive over EventBus
 * while the presenter is registered between onCreate and onDestroy.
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

public class UserInfoPresenter extends BasePresenter<IBaseView> {
    private Context context;
    private static final String GET_USER_INFO_TAG = "user_info_tag";
    private IBaseView mViewCallback;
    private IConfirmView iConfirmView;
    /**
     * Read both when the request starts and when the reply arrives, so changing it in between
     * changes how errors appear.
     */
    private boolean isShow;

    public UserInfoPresenter(Context context, IBaseView mViewCallback, IConfirmView iConfirmView) {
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

    public void getUserInfo() {
        if (isShow) {
            mViewCallback.showLoadingDialog();
        } else {
            mViewCallback.showPageLoadingView();
        }
        ZBRest.sendGet(context, "https://api.example/wuliu-app/user/getInfo.action",
                null, generateHandlerV2(UserInfoBean.class, GET_USER_INFO_TAG, context));
    }

    @Subscriber(tag = GET_USER_INFO_TAG)
    public void onUserInfo(UserInfoBean bean) {
        // Both loading indicators are hidden because either one may have been shown, depending on
        // isShow.
        mViewCallback.hidePageLoadingView();
        mViewCallback.hideLoadingDialog();
        if (bean.isSuccess()) {
            iConfirmView.confirm(bean);
        } else {
            if (isShow) {
                mViewCallback.showToast(bean.getServiceMsg());
            } else {
                mViewCallback.showErrorTextOnly(bean.getServiceMsg());
            }
        }
    }

    @Subscriber(tag = GET_USER_INFO_TAG)
    public void onUserInfo(ErrorEntity entity) {
        mViewCallback.hidePageLoadingView();
        mViewCallback.hideLoadingDialog();
        if (isShow) {
            mViewCallback.showToast(entity.getDesc());
        } else {
            mViewCallback.showErrorTextOnly(entity.getDesc());
        }
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }
}
