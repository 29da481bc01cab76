/*
 * Sends a phone verification code, and submits or updates a driver's licence and vehicle
 * registration details. Each request shows the loading dialog and posts through ZBRest with a
 * handler tagged SEND_VERIFICATION_CODE or DRIVER_SUBMIT. The reply comes back over the event bus
 * to the subscriber pair with that tag, which hides the dialog, toasts the message and confirms
 * the view on success. onCreate must register the presenter before any request.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;

import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.EncryptUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.VehicleInfoResultBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于做验证码校验
 */
public class DriveringLicensePresenter extends BasePresenter {

    /**
     * Its value differs from the tag FindPwdPresenter uses for the same validatePhone endpoint, so
     * when both presenters are registered at once, each receives only its own verification reply.
     */
    private static final String SEND_VERIFICATION_CODE = "send_verification_code_dr";// 发送验证码
    private static final String DRIVER_SUBMIT = "DRIVER_SUBMIT";//保存司机信息
    /********************************************************************/
    private final Context mContext;
    private IBaseView mViewCallback;
    private final IConfirmView mConfirmView;

    public DriveringLicensePresenter(Context context, IBaseView viewCallback, IConfirmView confirmView) {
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
        // The sign is derived by EncryptUtils.getSign from the phone, so it must be computed from
        // the exact string sent as phone.
        params.put("sign", EncryptUtils.getSign(phone));//验证
        ZBRest.sendPostV2(mContext, "https://api.freight.example/wuliu-app/user/validatePhone.action", params,
                generateHandlerV2(BaseLgEntity.class, SEND_VERIFICATION_CODE, mContext));
    }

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

    /**************** 保存司机信息 ****************/
    public void driver_submit(boolean isUpdate, String selectDrivingName, String driverCode, String minziUrl,
                              String fumianUrl, String zhengmianUrl, String xingshizhengUrl, String fumian2Url,
                              String selectCarCode, String selectType, String selectLength, String telphone,
                              String empNo, String checkCode, VehicleInfoResultBean mVehicleInfoBean) {
        mViewCallback.showLoadingDialog();
        // Unlike the other requests, these parameters go in a plain Map, filled from the logged-in
        // account's name and the form values.
        Map<String, String> pParams = new HashMap<>();
        pParams.put("userPhone", UserOpercation.getInstance().getLoginName());//用户电话号码
        pParams.put("name", selectDrivingName);//司机姓名
        pParams.put("driverLicenseNum", driverCode);//驾驶证号码
        pParams.put("driverLicenseImg1", minziUrl);//驾驶证正面照片
        pParams.put("driverLicenseImg2", fumianUrl);//驾驶证副面照片
        pParams.put("vehicleLicenseImg1", zhengmianUrl);//行驶证正本
        pParams.put("vehicleLicenseImg2", xingshizhengUrl);//行驶证副本
        // Only the third registration image is null-checked; when it is missing it is sent as an
        // empty string.
        if(fumian2Url != null) {
            pParams.put("vehicleLicenseImg3", fumian2Url);//行驶证副本
        } else {
            pParams.put("vehicleLicenseImg3", "");//行驶证副本
        }
        pParams.put("vehicleLicenseNum", selectCarCode);//车牌号码
        // This put comes before the bean block on purpose. HashMap.put replaces, so a non-null
        // mVehicleInfoBean overwrites selectType with its own vehicle type. With a null bean,
        // selectType is sent and the size and weight fields are left out entirely.
        pParams.put("vehicleType", selectType);
        if(mVehicleInfoBean!=null) {
            pParams.put("vehicleType", mVehicleInfoBean.getVehicleType());//车辆类型
            pParams.put("newVehicleType", mVehicleInfoBean.getVehicleType());//车辆类型
            pParams.put("maxWeight", mVehicleInfoBean.getMaxWeight());//最大载重
            pParams.put("boxHeight", mVehicleInfoBean.getHeigth());//厢高
            pParams.put("boxWidth", mVehicleInfoBean.getWidth());//厢宽
            pParams.put("boxLength", mVehicleInfoBean.getLength());//厢长
        }
        pParams.put("vehicleLength", selectLength);//车辆长度 -- 车长
        pParams.put("checkCode", checkCode);//验证码
        pParams.put("storagePhone", telphone);//推荐人
        pParams.put("empNo", empNo);//工号
        // The URL starts as the submit endpoint and switches to update when isUpdate is true. Both
        // use DRIVER_SUBMIT, so one subscriber pair handles the outcome of either.
        String url = "https://api.freight.example/wuliu-app/driver/submit.action";
        if (isUpdate) {
            url = "https://api.freight.example/wuliu-app/driver/update.action";//更新司机信息
        }
        ZBRest.sendPostV2(mContext, url, pParams,
                generateHandlerV2(BaseLgEntity.class, DRIVER_SUBMIT, mContext));
    }

    @Subscriber(tag = DRIVER_SUBMIT)
    public void driver_submit(BaseLgEntity bean) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(bean.getServiceMsg());
        if (bean.isSuccess()) {
            mConfirmView.confirm(2);//司机信息保存成功
        }
    }

    @Subscriber(tag = DRIVER_SUBMIT)
    public void driver_submit(ErrorEntity entity) {
        // For the error result of either submit or update, only the description is toasted and the
        // view is not confirmed.
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getDesc());
    }

    /********************************************************************/

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // After this call, replies to requests still in flight are no longer delivered to this
        // presenter.
        EventBus.getDefault().unregister(this);
    }
}
