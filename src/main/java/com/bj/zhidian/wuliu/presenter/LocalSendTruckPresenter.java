/*
 * Sends truck-order delivery and pickup confirmations and drives the screen from the replies. A
 * stored preference flag "IS_DAZONG_ZX" picks one of two request styles: a Map body posted with
 * sendPost to a URL from getDZUrlByRoleZX, or RequestParams posted with sendPostV2 to a URL from
 * getTruckTmsUrlByRole. Replies come back over EventBus to @Subscriber methods whose tag equals
 * the handler tag. Success usually opens the OCR flow through AppTools.startOcrCode, with a
 * different integer per path. Failures share the error method, which picks a confirmation dialog,
 * a QR flow, or a toast from the result code. The order number saved by each request method is
 * read later by these reply handlers.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogOrderConfirmExFragment;
import com.bj.zhidian.wuliu.dialog.DialogOrderConfirmExQrFragment;
import com.bj.zhidian.wuliu.model.TruckListResultBean;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.RestUtils;
import com.bj.zhidian.wuliu.util.RoleControlUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.blankj.utilcode.util.SPStaticUtils;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.QrCodeBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：用该类管理发货事件的处理
 */
public class LocalSendTruckPresenter extends BasePresenter<IBaseView> {
    private static final String LocalSendTruckPresenterTag = "LocalSendTruckPresenter";
    /**
     * The constructor casts the context to FragmentActivity, so it must be one; this reference is
     * used to finish the screen and to show dialogs.
     */
    FragmentActivity activity;
    /**
     * Written by zcConfirm3 and zcConfirm2 and read by the reply handlers when they start OCR or
     * QR flows. If two requests overlap, both replies use the number from the later call.
     */
    String globalOrderNums;
    public LocalSendTruckPresenter(Context context, IBaseView mViewCallback) {
        super(context, mViewCallback);
        this.activity = (FragmentActivity) context;
    }

    /**
     * 发货
     *
     * @param globalOrderNums
     * @param longitude
     * @param latitude
     * @param code
     */
    public void zcConfirm3(String globalOrderNums, String longitude, String latitude,String code) {
        // The flag read from preferences decides the request style for the whole call; changing it
        // between request and reply does not change which subscriber gets the reply, because the
        // tag is fixed when the request is sent.
        if (SPStaticUtils.getBoolean("IS_DAZONG_ZX")) {
            this.globalOrderNums = globalOrderNums;
            Map<String, String> params = new HashMap<>();
            // In this branch the order number comes from the item passed to setItem, not from the
            // globalOrderNums argument. Without an earlier setItem call, the request carries no
            // globalOrderNum at all.
            if (shortOrderListResultBean!=null){
                params.put("globalOrderNum",shortOrderListResultBean.getGlobalOrderNum());
            }
            params.put("longitude", longitude);
            params.put("latitude", latitude);

            Class<BaseLgEntity> tclass = BaseLgEntity.class;
            // The "_DZ" tag suffix routes this reply to zcConfirm3EventDZ and
            // zcConfirm3ErrorEventDZ.
            ZBRest.sendPost(context, RoleControlUtils.getDZUrlByRoleZX("https://tms.example/wuliu-app/truckOrder/delivery.action"), params, generateHandlerV2(tclass, "https://tms.example/wuliu-app/truckOrder/delivery.action" + "LocalSendPresenter_DZ",context));
        } else {
            RequestParams params = new RequestParams();
            this.globalOrderNums = globalOrderNums;
            params.put("globalOrderNum", globalOrderNums);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            // "type" is sent only when the current auth user type equals 10; for every other type
            // the code argument is ignored.
            if (UserOpercation.getInstance().getCurrentAuthUserType()==10){
                params.put("type",code);
            }
            // This branch parses the delivery reply as QrCodeBean, so its success subscriber takes
            // QrCodeBean, not BaseLgEntity.
            Class<QrCodeBean> tclass = QrCodeBean.class;
            ZBRest.sendPostV2(context, RoleControlUtils.getTruckTmsUrlByRole("https://tms.example/wuliu-app/truckOrder/delivery.action"), params, generateHandlerV2(tclass, "https://tms.example/wuliu-app/truckOrder/delivery.action" + "LocalSendTruckPresenter",context));
        }
    }

    @Subscriber(tag = "https://tms.example/wuliu-app/truckOrder/delivery.action" + "LocalSendPresenter_DZ")
    public void zcConfirm3EventDZ(BaseLgEntity entity) {
        mViewCallback.hideLoadingDialog();
        // On success this path starts OCR with mode 4 and leaves the screen open; a rejected body
        // only shows the server message.
        if (entity.isSuccess()) {
            AppTools.startOcrCode(context, globalOrderNums, 4);
        } else {
            mViewCallback.showToast(entity.getServiceMsg());
        }
    }

    @Subscriber(tag = "https://tms.example/wuliu-app/truckOrder/delivery.action" + "LocalSendPresenter_DZ")
    public void zcConfirm3ErrorEventDZ(ErrorEntity errorEntity) {
        error(errorEntity);
    }

    @Subscriber(tag = "https://tms.example/wuliu-app/truckOrder/delivery.action" + "LocalSendTruckPresenter")
    public void zcConfirm3Event(QrCodeBean entity) {
        mViewCallback.hideLoadingDialog();
        if (entity.isSuccess()) {
            AppTools.startOcrCode(context, globalOrderNums, 2);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Subscriber(tag = "https://tms.example/wuliu-app/truckOrder/delivery.action" + "LocalSendTruckPresenter")
    public void zcConfirm3ErrorEvent(ErrorEntity errorEntity) {
        error(errorEntity);
    }

    /**
     * Shared failure handling for both delivery paths. It branches on the trimmed result code:
     * "102" shows a confirm dialog, "1008" goes to the QR flow, and anything else refreshes and
     * closes unless the failure is a network error.
     */
    private void error(ErrorEntity errorEntity) {
        mViewCallback.hideLoadingDialog();
        if ("102".equals(errorEntity.getResult().trim())) {
            DialogOrderConfirmExFragment dialog = new DialogOrderConfirmExFragment();
            Bundle bundle = new Bundle();
            bundle.putString("msg", errorEntity.getDesc());
            dialog.setArguments(bundle);
            // Confirming the dialog sends the "update_1" refresh event and then closes the screen;
            // only dismissing it does neither.
            dialog.setView(new IConfirmView() {
                @Override
                public void confirm(Object... objects) {
                    EventBus.getDefault().post("update_1", "tc_tag_update");
                    if (activity!=null){
                        activity.finish();
                    }
                }
            });
            dialog.show(activity.getSupportFragmentManager(), "DialogOrderConfirmExFragment");
        }else if ("1008".equals(errorEntity.getResult().trim())){
            if (errorEntity.getStatus()==102){
                try {
                    DialogOrderConfirmExQrFragment dialog = new DialogOrderConfirmExQrFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", errorEntity.getMessage());
                    dialog.setArguments(bundle);
                    dialog.setView(new IConfirmView() {
                        @Override
                        public void confirm(Object... objects) {
                            // The QR flow gets the same saved order number and the description
                            // from the error, reached through the effectively final errorEntity.
                            AppTools.startQrCode(context,globalOrderNums,"TruckListPresenter",errorEntity.getDesc());
                        }
                    });
                    dialog.show(((FragmentActivity)context).getSupportFragmentManager(), "DialogOrderConfirmExQrFragment");
                }catch (Exception e){
                    e.printStackTrace();
                }

            }else {
                AppTools.startQrCode(context,globalOrderNums,"TruckListPresenter",errorEntity.getDesc());
            }
        } else {
            // A network error keeps the screen open so the user can retry. Other codes refresh
            // listeners and close the screen, and the description is toasted in every case.
            if (!RestUtils.NETWORK_ERROR_CODE.equals(errorEntity.getResult())) {
                EventBus.getDefault().post("update_1", "tc_tag_update");
                if (activity!=null){
                    activity.finish();
                }
            }
            mViewCallback.showToast(errorEntity.getDesc());
        }
    }

    /**
     * 只提货
     *
     * @param globalOrderNums
     * @param longitude
     * @param latitude
     * @param code
     */
    public void zcConfirm2(String globalOrderNums, String longitude, String latitude,String code) {
        // Unlike zcConfirm3, pickup shows the loading dialog itself, and stores the order number
        // before the branch, so both styles set it.
        mViewCallback.showLoadingDialog();
        this.globalOrderNums = globalOrderNums;
        if (SPStaticUtils.getBoolean("IS_DAZONG_ZX")) {
            Map<String, String> params = new HashMap<>();
            if (shortOrderListResultBean!=null){
                params.put("globalOrderNum",shortOrderListResultBean.getGlobalOrderNum());
            }
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            Class<BaseLgEntity> tclass = BaseLgEntity.class;
            // Both pickup branches use the same tag, so zcConfirm2Event and zcConfirm2ErrorEvent
            // handle replies from either style. The DZ branch still depends on setItem for its
            // order number.
            ZBRest.sendPost(context, RoleControlUtils.getDZUrlByRoleZX("https://tms.example/wuliu-app/truckOrder/take.action"), params, generateHandlerV2(tclass, "https://tms.example/wuliu-app/truckOrder/take.action" + "LocalSendTruckPresenter",context));
        } else {
            RequestParams params = new RequestParams();
            params.put("globalOrderNum", globalOrderNums);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            // As in delivery, "type" is included only for auth user type 10.
            if (UserOpercation.getInstance().getCurrentAuthUserType()==10){
                params.put("type",code);
            }
            Class<BaseLgEntity> tclass = BaseLgEntity.class;
            ZBRest.sendPostV2(context, RoleControlUtils.getTruckTmsUrlByRole("https://tms.example/wuliu-app/truckOrder/take.action"), params, generateHandlerV2(tclass, "https://tms.example/wuliu-app/truckOrder/take.action" + "LocalSendTruckPresenter",context));
        }
    }

    /**
     * Any "finishTruckDetail" event, whatever its message, sends the refresh event and closes this
     * screen.
     */
    @Subscriber(tag = "finishTruckDetail")
    public void finishEvent(String msg) {
        EventBus.getDefault().post("update_1", "tc_tag_update");
        if (activity != null) {
            activity.finish();
        }
    }

    @Subscriber(tag = "https://tms.example/wuliu-app/truckOrder/take.action" + "LocalSendTruckPresenter")
    public void zcConfirm2Event(BaseLgEntity entity) {
        mViewCallback.hideLoadingDialog();
        // Location restart is posted for every parsed pickup reply, whether it succeeded or not.
        EventBus.getDefault().post("startLocation", "tc_tag_start_location");
        if (entity.isSuccess()) {
            // A successful pickup opens OCR with mode 3 and, unlike non-DZ delivery, does not
            // finish the activity here.
            AppTools.startOcrCode(context, globalOrderNums, 3);
        } else {
            mViewCallback.showToast(entity.getServiceMsg());
        }
    }

    @Subscriber(tag = "https://tms.example/wuliu-app/truckOrder/take.action" + "LocalSendTruckPresenter")
    public void zcConfirm2ErrorEvent(ErrorEntity errorEntity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
        // For any error other than RestUtils.NETWORK_ERROR_CODE, location restarts and the screen
        // closes after the toast; a network error leaves everything as it was.
        if (!RestUtils.NETWORK_ERROR_CODE.equals(errorEntity.getResult())) {
            EventBus.getDefault().post("startLocation", "tc_tag_start_location");
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onCreate() {
        // Registration is required before any request, or its reply and "finishTruckDetail" events
        // are never delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Read only by the DZ branches of both request methods to supply globalOrderNum, and set
     * through setItem.
     */
    private TruckListResultBean shortOrderListResultBean;
    public void setItem(TruckListResultBean orderListResultBean) {
        this.shortOrderListResultBean = orderListResultBean;
    }
}
