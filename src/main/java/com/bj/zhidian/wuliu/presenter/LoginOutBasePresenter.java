/*
 * Logs the user out by posting an empty form to the logout action, then hands control back to the
 * caller through IConfirmView. The caller must call onCreate first, so the two @Subscriber methods
 * registered on EventBus can catch the reply. Both of them, for a parsed body or an ErrorEntity,
 * hide the loading dialog and call confirm() with no arguments.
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

public class LoginOutBasePresenter<T> extends BasePresenter<IBaseView> {
    private static final String LOGIN_OUT_TAG = "login_out_base_tag";
    protected Context context;
    protected IBaseView mViewCallback;
    protected IConfirmView iConfirmView;

    /**
     * The callbacks are kept in this class's own protected fields, which the subclass-visible
     * subscriber methods use.
     */
    public LoginOutBasePresenter(Context context, IBaseView mViewCallback, IConfirmView iConfirmView) {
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
     * 退出登录，结束后不论成功失败都回调 iConfirmView
     */
    public void loginOut() {
        mViewCallback.showLoadingDialog();
        RequestParams params = new RequestParams();
        Class<BaseLgEntity> tclass = BaseLgEntity.class;
        // The constant tag ties this request to both onlogin overloads. Any other request tagged
        // "login_out_base_tag" would also trigger the confirm callback.
        ZBRest.sendPostV2(context, "https://tms.example/wuliu-app/user/logOut.action", params, generateHandlerV2(tclass, LOGIN_OUT_TAG,context));
    }

    @Subscriber(tag = LOGIN_OUT_TAG)
    public void onlogin(BaseLgEntity userBean) {
        mViewCallback.hideLoadingDialog();
        // The body is never checked for success, so a server-side rejection still runs the same
        // confirm path as a success.
        iConfirmView.confirm();

    }

    @Subscriber(tag = LOGIN_OUT_TAG)
    public void onlogin(ErrorEntity errorEntity) {
        mViewCallback.hideLoadingDialog();
        iConfirmView.confirm();
    }
}
