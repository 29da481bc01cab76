/*
 * Sends a driver's and truck's operation information to either the truck or the shortDriver
 * endpoints, and also handles truck authorization and phone verification codes. Each request
 * method shows a loading dialog and posts through ZBRest with a generateHandlerV2 handler under a
 * tag. Two @Subscriber overloads per tag take the parsed entity or an ErrorEntity, and they are
 * only reached while the presenter is registered between onCreate and onDestroy. The submit
 * methods store fromType and isUpdate in fields so that their response subscriber can choose the
 * confirm code.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;
import android.text.TextUtils;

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
import com.torsanix.model.zhongbao_entity.TruckStatusBean;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: OperationInfoPresenter
 * @Description: 运营信息填写
 */
public class OperationInfoPresenter extends BasePresenter {
    private final static String SEND_VERIFICATION_CODE = "send_verification_code_op";
    private static final String DRIVER_SUBMIT = "DRIVER_OP_SUBMIT";
    private static final String SHORT_DRIVER_SUBMIT = "SHORT_DRIVER_OP_SUBMIT";

    /**
     * Gets only success outcomes; ErrorEntity failures never reach it.
     */
    private final IConfirmView mConfirmView;
	private IBaseView mViewCallback;
    private final Context mContext;

    /**
     * Written by each submit call and read back by its response subscriber. A value of 1 selects
     * the apply endpoint and the confirm(0, status, id) callback, and leaves the driver fields
     * out.
     */
    int fromType;//1-申请车辆
    /**
     * Also written by each submit call. When true, tStatus/dStatus are left out, the ids are sent
     * and success confirms with 3; when false, success confirms with 2.
     */
    boolean isUpdate;//是否更新，true:更新，false:添加

    public OperationInfoPresenter(Context context, IBaseView viewCallback, IConfirmView confirmView) {
        super(context, viewCallback);
        mContext = context;
        mViewCallback = viewCallback;
        mConfirmView = confirmView;
    }

    /**
     * 短途车辆授权
     */
    public void shortAuthorization(String truckId, String authorizationCode) {
        mViewCallback.showLoadingDialog();
        RequestParams params = new RequestParams();
        // A null or empty truckId is sent as an empty string; authorizationCode is sent as given.
        params.put("truckId", TextUtils.isEmpty(truckId) ? "" : truckId);
        params.put("authorizationCode", authorizationCode);
        // Here the URL doubles as the tag and must equal the @Subscriber tag of both
        // shortAuthorization overloads.
        ZBRest.sendPostV2(context, "https://api.freight.example/wuliu-app/shortDriver/authorizationTruckInfo.action", params,
                generateHandlerV2(BaseLgEntity.class, "https://api.freight.example/wuliu-app/shortDriver/authorizationTruckInfo.action", context));
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/shortDriver/authorizationTruckInfo.action")
    public void shortAuthorization(BaseLgEntity baseLgEntity) {
        mViewCallback.hideLoadingDialog();
        // The server message is toasted whether or not the call succeeded; confirm(4) follows only
        // a success.
        mViewCallback.showToast(baseLgEntity.getServiceMsg());
        if (baseLgEntity.isSuccess()) {
            mConfirmView.confirm(4);
        }
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/shortDriver/authorizationTruckInfo.action")
    public void shortAuthorization(ErrorEntity errorEntity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
    }


    /**
     * 车辆授权
     */
    public void authorization(String truckId, String authorizationCode) {
        mViewCallback.showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("truckId", TextUtils.isEmpty(truckId) ? "" : truckId);
        params.put("authorizationCode", authorizationCode);
        // Same request as shortAuthorization but on the truck path, answered by the authorization
        // subscribers with the same confirm(4) on success.
        ZBRest.sendPostV2(context, "https://api.freight.example/wuliu-app/truck/authorizationTruckInfo.action", params,
                generateHandlerV2(BaseLgEntity.class, "https://api.freight.example/wuliu-app/truck/authorizationTruckInfo.action", context));
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/authorizationTruckInfo.action")
    public void authorization(BaseLgEntity baseLgEntity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(baseLgEntity.getServiceMsg());
        if (baseLgEntity.isSuccess()) {
            mConfirmView.confirm(4);
        }
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/authorizationTruckInfo.action")
    public void authorization(ErrorEntity errorEntity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
    }

    //发送验证码
    public void sendVerificationCode(String loginName) {
        mViewCallback.showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("phone", loginName);
        // The sign is computed by EncryptUtils.getSign from the same loginName that is sent as
        // phone, so both come from one value.
        params.put("sign", EncryptUtils.getSign(loginName));
        // The tag is SEND_VERIFICATION_CODE, not the URL, so only the onRetrieveVerificationCode
        // pair receives this response.
        ZBRest.sendPostV2(mContext, "https://api.freight.example/wuliu-app/user/validatePhone.action", params,
                generateHandlerV2(BaseLgEntity.class, SEND_VERIFICATION_CODE, mContext));
    }

    @Subscriber(tag = SEND_VERIFICATION_CODE)
    public void onRetrieveVerificationCode(BaseLgEntity vMessage) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(vMessage.getServiceMsg());
        if (vMessage.isSuccess()) {
            // The no-argument confirm marks a successfully sent code.
            mConfirmView.confirm();
        }
    }

    @Subscriber(tag = SEND_VERIFICATION_CODE)
    public void onRetrieveVerificationCode(ErrorEntity errorEntity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
    }

    //运力信息提交
    public void short_driver_submit(int fromType, boolean isUpdate, String driverName, String driverLicenseNo,
                              String driverLicenseImg1, String driverLicenseImg2,
                              String vehicleLicenseImg1, String vehicleLicenseImg2, String vehicleLicenseImg3,
                              String vehicleLicenseNo, String vehicleType, String vehicleLength,
                              String storagePhone, String empNo,
                              String checkCode,
                              String ownerName, String idCard,
                              String businesslicenseNo, String businesslicenseDate, String businesslicenseImg,
                              String driverId, String truckId) {
        // Stored before the request so short_driver_submit(TruckStatusBean) can read them. A
        // second call before the first response arrives overwrites them.
        this.fromType = fromType;
        this.isUpdate = isUpdate;
        mViewCallback.showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        // A non-null truckId decides whether vehicle fields are sent. Example: isUpdate false with
        // truckId null puts only tStatus=0 from this block; isUpdate true with truckId null puts
        // nothing.
        if (truckId != null) {//车辆信息不为空
            if (!isUpdate) {
                params.put("tStatus", "1");//提交信息
            }
            params.put("ownerName", ownerName);
            params.put("idCard", idCard);
            params.put("vehicleLicenseNo", vehicleLicenseNo);
            params.put("vehicleType", vehicleType);
            params.put("vehicleLicenseImg1", vehicleLicenseImg1);
            params.put("vehicleLicenseImg2", vehicleLicenseImg2);
            // A null third image is sent as an empty string, so the key is present whenever
            // vehicle fields are sent.
            if (vehicleLicenseImg3 != null) {
                params.put("vehicleLicenseImg3", vehicleLicenseImg3);
            } else {
                params.put("vehicleLicenseImg3", "");
            }
        } else {
            if (!isUpdate) {
                params.put("tStatus", "0");//未提交信息
            }
        }

        // With fromType 1 neither dStatus nor any driver field is put, whatever driverId holds.
        if (fromType != 1) {//申请车辆时不提交司机信息
            if (driverId != null) {//司机信息不为空
                if (!isUpdate) {
                    params.put("dStatus", "1");
                }
                params.put("driverName", driverName);
                params.put("driverLicenseNo", driverLicenseNo);
                params.put("driverLicenseImg1", driverLicenseImg1);
                params.put("driverLicenseImg2", driverLicenseImg2);
            } else {
                if (!isUpdate) {
                    params.put("dStatus", "0");//未提交信息
                }
            }
        }

        params.put("businesslicenseNo", businesslicenseNo);
        params.put("businesslicenseDate", businesslicenseDate);
        // Only businesslicenseImg is turned into an empty string when null or empty;
        // businesslicenseNo and businesslicenseDate go as given.
        params.put("businesslicenseImg", TextUtils.isEmpty(businesslicenseImg) ? "" : businesslicenseImg);
        // userPhone comes from the logged-in user through UserOpercation, not from a parameter.
        params.put("userPhone", UserOpercation.getInstance().getLoginName());
        params.put("checkCode", checkCode);

        // Optional fields: left out entirely when null or empty rather than sent blank.
        if (!TextUtils.isEmpty(storagePhone)) {
            params.put("storagePhone", storagePhone);//仓储客服电话
        }
        if (!TextUtils.isEmpty(empNo)) {
            params.put("empNo", empNo);//仓储客服工号
        }
        String url;
        // fromType 1 wins over isUpdate, so an apply call with isUpdate true still posts to
        // applyTruck and sends no ids. Only the update branch adds driverId and truckId, each
        // turned into an empty string if null.
        if (fromType == 1) {//申请车辆
            url = "https://api.freight.example/wuliu-app/shortDriver/applyTruck.action";
        } else if (isUpdate) {//修改
            params.put("driverId", driverId == null ? "" : driverId);
            params.put("truckId", truckId == null ? "" : truckId);
            url = "https://api.freight.example/wuliu-app/shortDriver/update.action";
        } else {//提交
            url = "https://api.freight.example/wuliu-app/shortDriver/submit.action";
        }

        // All three branches share SHORT_DRIVER_SUBMIT as the tag, so one subscriber pair handles
        // apply, update and submit responses.
        ZBRest.sendPostV2(mContext, url, params,
                generateHandlerV2(TruckStatusBean.class, SHORT_DRIVER_SUBMIT, mContext));
    }

    @Subscriber(tag = SHORT_DRIVER_SUBMIT)
    public void short_driver_submit(TruckStatusBean truckStatusBean) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(truckStatusBean.getServiceMsg());
        // Trace: fromType 2 with isUpdate true gives confirm(3); fromType 2 with isUpdate false
        // gives confirm(2); fromType 1 passes 0 plus the truck status and truck id from
        // getResult().
        if (truckStatusBean.isSuccess()) {
            if (fromType == 1) {
                mConfirmView.confirm(0, truckStatusBean.getResult().getTruckStatus(), truckStatusBean.getResult().getTruckId());
            } else {
                mConfirmView.confirm(isUpdate ? 3 : 2);
            }
        }
    }

    @Subscriber(tag = SHORT_DRIVER_SUBMIT)
    public void short_driver_submit(ErrorEntity errorEntity) {
        mViewCallback.hideLoadingDialog();
        // A failure only clears the dialog and shows the description; fromType and isUpdate keep
        // the values set by the call.
        mViewCallback.showToast(errorEntity.getDesc());
    }

    //运力信息提交
    public void driver_submit(int fromType, boolean isUpdate, String driverName, String driverLicenseNo,
                              String driverLicenseImg1, String driverLicenseImg2,
                              String vehicleLicenseImg1, String vehicleLicenseImg2, String vehicleLicenseImg3,
                              String trailerVehicleLicenseImg1, String vehicleLicenseNo, String vehicleType,
                              String vehicleLength, String storagePhone, String empNo, String checkCode,
                              String ownerName, String idCard,
                              String businesslicenseNo, String businesslicenseDate, String businesslicenseImg,
                              String driverId, String truckId) {
        // Same flow as short_driver_submit, using the truck endpoints and the DRIVER_SUBMIT tag,
        // and adding vehicleLength and trailerVehicleLicenseImg1 to the vehicle fields.
        this.fromType = fromType;
        this.isUpdate = isUpdate;
        mViewCallback.showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        if (truckId != null) {//车辆信息不为空
            if (!isUpdate) {
                params.put("tStatus", "1");//提交信息
            }
            params.put("ownerName", ownerName);
            params.put("idCard", idCard);
            params.put("vehicleLicenseNo", vehicleLicenseNo);
            params.put("vehicleType", vehicleType);
            // Sent only inside the vehicle block, so it is left out when truckId is null.
            params.put("vehicleLength", vehicleLength);
            params.put("vehicleLicenseImg1", vehicleLicenseImg1);
            params.put("vehicleLicenseImg2", vehicleLicenseImg2);
            if (vehicleLicenseImg3 != null) {
                params.put("vehicleLicenseImg3", vehicleLicenseImg3);
            } else {
                params.put("vehicleLicenseImg3", "");
            }
            // A null trailer image becomes an empty string, the same rule as vehicleLicenseImg3.
            if (trailerVehicleLicenseImg1 != null) {
                params.put("trailerVehicleLicenseImg1", trailerVehicleLicenseImg1);
            } else {
                params.put("trailerVehicleLicenseImg1", "");
            }
        } else {
            if (!isUpdate) {
                params.put("tStatus", "0");//未提交信息
            }
        }

        if (fromType != 1) {//申请车辆时不提交司机信息
            if (driverId != null) {//司机信息不为空
                if (!isUpdate) {
                    params.put("dStatus", "1");
                }
                params.put("driverName", driverName);
                params.put("driverLicenseNo", driverLicenseNo);
                params.put("driverLicenseImg1", driverLicenseImg1);
                params.put("driverLicenseImg2", driverLicenseImg2);
            } else {
                if (!isUpdate) {
                    params.put("dStatus", "0");//未提交信息
                }
            }
        }

        params.put("businesslicenseNo", businesslicenseNo);
        params.put("businesslicenseDate", businesslicenseDate);
        params.put("businesslicenseImg", TextUtils.isEmpty(businesslicenseImg) ? "" : businesslicenseImg);
        params.put("userPhone", UserOpercation.getInstance().getLoginName());
        params.put("checkCode", checkCode);

        if (!TextUtils.isEmpty(storagePhone)) {
            params.put("storagePhone", storagePhone);//仓储客服电话
        }
        if (!TextUtils.isEmpty(empNo)) {
            params.put("empNo", empNo);//仓储客服工号
        }
        String url;
        // Same order of choice as the short variant on the truck path: apply first, then update
        // with ids, then submit.
        if (fromType == 1) {//申请车辆
            url = "https://api.freight.example/wuliu-app/truck/applyTruck.action";
        } else if (isUpdate) {//修改
            params.put("driverId", driverId == null ? "" : driverId);
            params.put("truckId", truckId == null ? "" : truckId);
            url = "https://api.freight.example/wuliu-app/truck/update.action";
        } else {//提交
            url = "https://api.freight.example/wuliu-app/truck/submit.action";
        }

        ZBRest.sendPostV2(mContext, url, params,
                generateHandlerV2(TruckStatusBean.class, DRIVER_SUBMIT, mContext));
    }

    @Subscriber(tag = DRIVER_SUBMIT)
    public void driver_submit(TruckStatusBean truckStatusBean) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(truckStatusBean.getServiceMsg());
        // Same confirm codes as the short variant, driven by the fields set in driver_submit.
        if (truckStatusBean.isSuccess()) {
            if (fromType == 1) {
                mConfirmView.confirm(0, truckStatusBean.getResult().getTruckStatus(), truckStatusBean.getResult().getTruckId());
            } else {
                mConfirmView.confirm(isUpdate ? 3 : 2);
            }
        }
    }

    @Subscriber(tag = DRIVER_SUBMIT)
    public void driver_submit(ErrorEntity errorEntity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
    }

    @Override
    public void onCreate() {
        // Must run before any request is sent, so the tagged responses reach this presenter.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with onCreate; after it the @Subscriber methods here stop receiving events.
        EventBus.getDefault().unregister(this);
    }
}
