/*
 * Handles password login. The presenter takes a login button through setTc_login, which must be
 * called before login, because login disables it at once. The request sends the login name, an MD5
 * hash of the password, and the Android ID. A successful UserBean is marked logged in, cached as
 * JSON through UserOpercation, and passed to IConfirmView.confirm. Replies come through EventBus,
 * which onCreate must register before the request is sent.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;
import android.widget.TextView;

import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.database.GsonUtils;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.model.PostLogin;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.EncryptUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.user_entity.UserBean;

/**
 * 登录
 */
public class LoginPresenter extends ZcUpdatePresenter {
    private static final String LOGIN_TAG = "login_tag";
    private Context context;
    private IBaseView mViewCallback;
    private IConfirmView iConfirmView;
    PostLogin postLogin = new PostLogin();
    /**
     * Disabled when a login starts and enabled again only on failure, which blocks repeated
     * submissions while a request is in flight.
     */
    private TextView tc_login;

    public LoginPresenter(Context context, IBaseView mViewCallback, IConfirmView mIconfirmViewCallback) {
        super(context, mViewCallback);
        this.context = context;
        this.mViewCallback = mViewCallback;
        this.iConfirmView = mIconfirmViewCallback;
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
     * 登录成功，结束loading ,保存本地, eventbus
     *
     * @param phone
     * @param password
     */
    public void login(String phone, String password) {
        tc_login.setEnabled(false);
        mViewCallback.showLoadingDialog();
        postLogin.phone = phone;//手机号/登录名
        // Only the hash from EncryptUtils.toMD5 is stored and sent; the raw password is not kept
        // in postLogin.
        postLogin.password = EncryptUtils.toMD5(password);//密码
        //登录信息
        RequestParams params = new RequestParams();
        params.put("loginName", postLogin.phone);
        params.put("password", postLogin.password);
        // The device's Android ID goes with every login under "deviceId".
        params.put("deviceId", AppTools.getAndroidID(context));
        Class<UserBean> tclass = UserBean.class;
        ZBRest.sendPostV2(context, "https://tms.example/wuliu-app/user/login.action", params, generateHandlerV2(tclass, LOGIN_TAG,context));
    }

    @Subscriber(tag = LOGIN_TAG)
    public void onlogin(UserBean userBean) {
        mViewCallback.hideLoadingDialog();
        if (userBean.isSuccess()) {
            // The login flag is set before serializing, so the cached JSON already records the
            // logged-in state. On success the button stays disabled, and the caller takes over
            // through confirm(userBean).
            userBean.setLogin(true);
            UserOpercation.getInstance().setCacheWithoutKey(GsonUtils.parseToString(userBean));
            iConfirmView.confirm(userBean);
        } else {
            // A rejected login re-enables the button and shows the server's own message.
            tc_login.setEnabled(true);
            mViewCallback.showToast(userBean.getServiceMsg());
        }

    }

    @Subscriber(tag = LOGIN_TAG)
    public void onlogin(ErrorEntity errorEntity) {
        // The button is re-enabled first, so a failed request, including a network failure, always
        // lets the user try again.
        tc_login.setEnabled(true);
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
    }

    public void setTc_login(TextView tc_login) {
        this.tc_login = tc_login;
    }
}
