/*
 * Runs sign-up in two steps: first it requests a verification code for a phone number, then it
 * registers with the phone, password and that code. Each step shows a loading dialog, posts form
 * parameters through ZBRest and receives the reply as a bus event under its own tag. There, a
 * BaseLgEntity or UserBean overload handles the answer and an ErrorEntity overload handles
 * failure. A successful registration is cached as the current logged-in user before the view is
 * told.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;

import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.database.GsonUtils;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.EncryptUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.user_entity.UserBean;

public class RegistPresenter extends BasePresenter<IBaseView> {

    private static final String REGIST_GET_CODE_TAG = "regist_get_code_tag";
    private static final String REGIST_TAG = "regist_tag";
    private static final String REGIST_GET_VERIFICATION_CODE = "https://api.logistics.example/wuliu-app/user/getAuthCode.action";
    private static final String REGIST = "https://api.logistics.example/wuliu-app/user/register.action";

    private Context context;
    private IBaseView mViewCallback;
    private IConfirmView iConfirmView;

    public RegistPresenter(Context context, IBaseView mViewCallback , IConfirmView iConfirmView) {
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
     * 获取到时验证码
     * @param phone
     */
    public void sendVerificationCode(String phone) {
        mViewCallback.showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("phone",phone);
        // The sign is computed from the phone number alone, so it must come from the same value
        // that is sent as phone.
        params.put("sign", EncryptUtils.getSign(phone));
        ZBRest.sendPostV2(context, REGIST_GET_VERIFICATION_CODE, params, generateHandlerV2(BaseLgEntity.class, REGIST_GET_CODE_TAG, context));
    }

    @Subscriber(tag = REGIST_GET_CODE_TAG)
    public void onsendVerificationCode(BaseLgEntity baseBean){
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(baseBean.getServiceMsg());
        if (baseBean.isSuccess()){
            // Here the view is confirmed with no argument, while registration success passes the
            // user, so the two outcomes reach different confirm overloads.
            iConfirmView.confirm();
        }
    }

    @Subscriber(tag = REGIST_GET_CODE_TAG)
    public void onsendVerificationCode(ErrorEntity baseBean){
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(baseBean.getDesc());
    }

    /**
     * 注册
     *
     * @param phone
     */
    public void regist(final String phone, final String password, final String verificationCode) {
        mViewCallback.showLoadingDialog();
        RequestParams params = new RequestParams();
        // The phone number is sent as loginName, and the password is sent only as its MD5 digest
        // from EncryptUtils, not as plain text.
        params.put("loginName",phone);
        params.put("authCode",verificationCode);
        params.put("password", EncryptUtils.toMD5(password));
        ZBRest.sendPostV2(context, REGIST, params, generateHandlerV2(UserBean.class, REGIST_TAG, context));
    }

    @Subscriber(tag = REGIST_TAG)
    public void onregist(UserBean baseBean){
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(baseBean.getServiceMsg());
        if (baseBean.isSuccess()){
            // The flag is set before serialization so that the cached JSON records the user as
            // logged in. Setting it afterwards would leave the stored copy without it.
            baseBean.setLogin(true);
            UserOpercation.getInstance().setCacheWithoutKey(GsonUtils.parseToString(baseBean));
            iConfirmView.confirm(baseBean);
        }
    }

    @Subscriber(tag = REGIST_TAG)
    public void onregist(ErrorEntity baseBean){
        // A failure only hides the dialog and toasts the description. Nothing is cached and the
        // view is not confirmed.
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(baseBean.getDesc());
    }
}
