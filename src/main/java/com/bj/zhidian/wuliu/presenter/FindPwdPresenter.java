/*
 * Handles password recovery. sendVerificationCode asks the server to send a code to the phone, and
 * complete sends that code with two new passwords to the reset endpoint. Replies come back over
 * the event bus under SEND_VERIFICATION_CODE or FIND_PWD_TAG to the matching subscriber pairs,
 * which toast the server message and confirm the view on success. onCreate must register the
 * presenter before either request.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;

import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.EncryptUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;

/**
 * 用于做验证码校验
 */
public class FindPwdPresenter extends BasePresenter {

    /**
     * Its value differs from DriveringLicensePresenter's tag for the same endpoint, which keeps
     * the two presenters' verification replies apart.
     */
    private static final String SEND_VERIFICATION_CODE = "send_verification_code";// 发送验证码
    private static final String FIND_PWD_TAG = "find_pwd_tag";// 找回密码
    /********************************************************************/
    private final Context mContext;
    private IBaseView mViewCallback;
    private final IConfirmView mConfirmView;

    public FindPwdPresenter(Context context, IBaseView viewCallback, IConfirmView confirmView) {
        super(context, viewCallback);
        mContext = context;
        mViewCallback = viewCallback;
        mConfirmView = confirmView;
    }

    /**************** 获取验证码 ****************/
    public void sendVerificationCode(String phone) {
        mViewCallback.showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("phone", phone);//发送验证码给哪里的手机
        params.put("sign", EncryptUtils.getSign(phone));//验证
        ZBRest.sendPostV2(mContext, "https://api.freight.example/wuliu-app/user/validatePhone.action", params,
                generateHandlerV2(BaseLgEntity.class, SEND_VERIFICATION_CODE, mContext));
    }

    /**
     * Each password entry is passed through EncryptUtils.toMD5 on its own and sent as password1
     * and password2; this method does not compare them.
     */
    public void complete(String mobileNum, String verificationCode, String pwd1, String pwd2) {
        RequestParams param = new RequestParams();
        param.put("loginName", mobileNum);//手机号
        param.put("authCode", verificationCode);//验证码
        param.put("password1", EncryptUtils.toMD5(pwd1));//新密码1
        param.put("password2", EncryptUtils.toMD5(pwd2));//新密码2
        ZBRest.sendPostV2(mContext, "https://api.freight.example/wuliu-app/user/resetPassword.action", param,
                generateHandlerV2(BaseLgEntity.class, FIND_PWD_TAG, mContext));
    }

    @Subscriber(tag = FIND_PWD_TAG)
    public void onComplete(BaseLgEntity bean) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(bean.getServiceMsg());
        if (bean.isSuccess()) {
            // On success the confirm view receives the server message string, which is a different
            // confirm overload from the no-argument one used after a code is sent.
            mConfirmView.confirm(bean.getServiceMsg());//修改密码成功
        }
    }

    @Subscriber(tag = FIND_PWD_TAG)
    public void onComplete(ErrorEntity entity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getDesc());
    }

    /**
     * This is the reply to sendVerificationCode: the message is always toasted, and the
     * no-argument confirm runs only when isSuccess is true.
     */
    @Subscriber(tag = SEND_VERIFICATION_CODE)
    public void onRetrieveVerificationCode(BaseLgEntity bean) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(bean.getServiceMsg());
        if (bean.isSuccess()) {
            mConfirmView.confirm();//验证码发送成功
        }
    }

    @Subscriber(tag = SEND_VERIFICATION_CODE)
    public void onRetrieveVerificationCode(ErrorEntity entity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getDesc());
    }
    /********************************************************************/

    @Override
    public void onCreate() {
        // Without this registration, none of the tagged subscribers in this class receive a reply.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
