/*
 * Requests truck type and length options and the driver's own vehicle info, and submits a new
 * truck with its licence images. Each reply reaches a pair of tag-matched subscribers on the event
 * bus: one for the success bean and one for ErrorEntity. The class extends UserInfoPresenter but
 * keeps its own context, view and confirm callback, and its onCreate and onDestroy register and
 * unregister this object on the bus. The static carTypeBean and vehicleInfoBean hold the latest
 * successful type replies and are written here and by CarListPresenter, so every instance sees the
 * same values. A successful truck submission is reported through the optional AddTruckListener,
 * not through the confirm callback.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;

import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.RoleControlUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.CarTypeBean;

import java.util.HashMap;
import java.util.Map;

public class CarTypeLengthPresenter extends UserInfoPresenter {
    private IConfirmView iConfirmView;
    private IBaseView mViewCallback;
    /**
     * Null until a getTruckType reply succeeds here or in CarListPresenter; then it holds the
     * latest one.
     */
    public static CarTypeBean carTypeBean;
    private Context context;
    /**
     * Written by the short-truck-type and vehicle-info replies in this class and by
     * CarListPresenter's short-truck-type reply, so it holds whichever succeeded last.
     */
    public static CarTypeBean vehicleInfoBean;
    /**
     * Optional; while it is null, a successful submission shows only the toast.
     */
    private AddTruckListener addTruckListener;

    public void setAddTruckListener(AddTruckListener addTruckListener) {
        this.addTruckListener = addTruckListener;
    }

    public CarTypeLengthPresenter(Context context, IBaseView mViewCallback, IConfirmView iConfirmView) {
        // The parent receives the same three arguments; the fields below keep this class's own
        // references to them.
        super(context, mViewCallback,iConfirmView);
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
     * 获取车辆类型和车长
     */
    public void getShortTruckType() {
        mViewCallback.showLoadingDialog();
        String url = "https://api.freight.example/wuliu-app/shortDriver/getTruckType.action";
        // Unlike getTruckType, this address is not adjusted by role, and the same string serves as
        // the tag.
        ZBRest.sendGet(context, url, null, generateHandlerV2(CarTypeBean.class, url, context));
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/shortDriver/getTruckType.action")
    public void getShortTruckType(CarTypeBean vehicleInfoBean) {
        mViewCallback.hideLoadingDialog();
        if (vehicleInfoBean.isSuccess()) {
            CarTypeLengthPresenter.vehicleInfoBean = vehicleInfoBean;
            // The reply both updates the shared static and goes to confirm, so readers of the
            // static see it as soon as the screen does.
            iConfirmView.confirm(vehicleInfoBean);
        } else {
            mViewCallback.showToast(vehicleInfoBean.getServiceMsg());
        }
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/shortDriver/getTruckType.action")
    public void getShortTruckType(ErrorEntity entity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getDesc());
    }

    /**
     * 获取车辆类型和车长
     */
    public void getTruckType() {
        mViewCallback.showLoadingDialog();
        // The request goes to the role-adjusted address, but the handler is tagged with the plain
        // URL so the subscribers below match.
        String url = RoleControlUtils.getUrlByRole("https://api.freight.example/wuliu-app/truck/getTruckType.action");
        ZBRest.sendGet(context, url, null, generateHandlerV2(CarTypeBean.class, "https://api.freight.example/wuliu-app/truck/getTruckType.action", context));
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/getTruckType.action")
    public void getTruckType(CarTypeBean carTypeBean) {
        mViewCallback.hideLoadingDialog();
        if (carTypeBean.isSuccess()) {
            CarTypeLengthPresenter.carTypeBean = carTypeBean;
            iConfirmView.confirm(carTypeBean);
        } else {
            mViewCallback.showToast(carTypeBean.getServiceMsg());
        }
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/getTruckType.action")
    public void getTruckType(ErrorEntity entity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getDesc());
    }
    /**
     * 查询司机个人车辆信息
     */

    public void queryVehicleInfoInfo() {
        mViewCallback.showLoadingDialog();
        String url = "https://api.freight.example/wuliu-app/driver/queryVehicleInfoInfo.action";
        // The vehicle-info reply is parsed as a CarTypeBean too and lands in the same static as
        // the short-truck-type reply.
        ZBRest.sendGet(context, url, null, generateHandlerV2(CarTypeBean.class, url, context));
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/driver/queryVehicleInfoInfo.action")
    public void queryVehicleInfoInfo(CarTypeBean vehicleInfoBean) {
        mViewCallback.hideLoadingDialog();
        if (vehicleInfoBean.isSuccess()) {
            CarTypeLengthPresenter.vehicleInfoBean = vehicleInfoBean;
            iConfirmView.confirm(vehicleInfoBean);
        } else {
            mViewCallback.showToast(vehicleInfoBean.getServiceMsg());
        }
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/driver/queryVehicleInfoInfo.action")
    public void queryVehicleInfoInfo(ErrorEntity entity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getDesc());
    }

    public void driver_submit(String vehicleLicenseImg1, String vehicleLicenseImg2, String vehicleLicenseImg3, String trailerVehicleLicenseImg1, String vehicleLicenseNo, String vehicleType, String vehicleLength, String tStatus, String ownerName, String idCard) {
        // The dialog opened here is closed by whichever driver_submit subscriber receives the
        // reply.
        mViewCallback.showLoadingDialog();
        Map<String, String> map = new HashMap<String, String>();
        map.put("tStatus", "1");//车辆运营状态
        map.put("ownerName", ownerName);
        map.put("idCard", idCard);
        map.put("vehicleLicenseNo", vehicleLicenseNo);
        map.put("vehicleType", vehicleType);
        // As in the truck list filter, the length is sent only for auth user type 6.
        if (UserOpercation.getInstance().getCurrentAuthUserType() == 6) {
            map.put("vehicleLength", vehicleLength);
        }
        map.put("vehicleLicenseImg1", vehicleLicenseImg1);
        map.put("vehicleLicenseImg2", vehicleLicenseImg2);
        // The third licence image key is sent even when it is null, with an empty string, while
        // the trailer image key is left out entirely when null.
        if (vehicleLicenseImg3 != null) {
            map.put("vehicleLicenseImg3", vehicleLicenseImg3);
        } else {
            map.put("vehicleLicenseImg3", "");
        }
        if (trailerVehicleLicenseImg1 != null) {
            map.put("trailerVehicleLicenseImg1", trailerVehicleLicenseImg1);
        }
        // The POST goes to the role-adjusted address but is tagged with the plain URL that both
        // driver_submit subscribers name.
        ZBRest.sendPostV2(context, RoleControlUtils.getUrlByRole("https://api.freight.example/wuliu-app/truck/addTruck.action"), map, generateHandlerV2(BaseLgEntity.class, "https://api.freight.example/wuliu-app/truck/addTruck.action", context));
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/addTruck.action")
    public void driver_submit(BaseLgEntity entity) {
        mViewCallback.hideLoadingDialog();
        // The server message is toasted for both outcomes, before the listener is told of a
        // success.
        mViewCallback.showToast(entity.getServiceMsg());
        if (entity.isSuccess()) {
            if (addTruckListener != null) {
                addTruckListener.success();
            }
        }
    }

    @Subscriber(tag = "https://api.freight.example/wuliu-app/truck/addTruck.action")
    public void driver_submit(ErrorEntity entity) {
        // A failed submission closes the dialog and shows the error description, and the listener
        // is not called.
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getDesc());
    }

    /**
     * Carries no data; it is called once for each successful add-truck reply while a listener is
     * set.
     */
    public interface AddTruckListener {
        void success();
    }
}
