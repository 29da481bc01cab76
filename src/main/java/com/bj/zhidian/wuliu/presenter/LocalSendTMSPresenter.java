/*
 * Sends local short-order delivery and pickup confirmations to the TMS server and reacts to the
 * replies on the UI. Each request method builds form parameters and posts them through ZBRest,
 * with a handler from generateHandlerV2 that carries a tag string. The @Subscriber methods with
 * that same tag receive the parsed reply, either a BaseLgEntity or an ErrorEntity, through the
 * default EventBus. Those deliveries only arrive between onCreate, which registers the presenter,
 * and onDestroy, which unregisters it.
 */
package com.bj.zhidian.wuliu.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.dialog.DialogOrderConfirmExFragment;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.RestUtils;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;

/**
 * 类描述：用该类管理发货事件的处理
 */
public class LocalSendTMSPresenter extends BasePresenter<IBaseView> {
    /**
     * Holds the same object as context, cast once, so the handlers can close the screen after a
     * successful or confirmed operation.
     */
    Activity activity;
    public LocalSendTMSPresenter(Context context, IBaseView mViewCallback) {
        super(context, mViewCallback);
        // The constructor requires an Activity as the context; any other Context makes this cast
        // throw ClassCastException.
        this.activity = (Activity) context;
    }

    /**
     * 发货
     *
     * @param packageNums
     * @param longitude
     * @param latitude
     */
    public void zcConfirm3(String packageNums, String longitude, String latitude) {
        // Delivery sends the package numbers under "packageNum", while pickup in zcConfirm2 sends
        // order numbers under "globalOrderNum".
        RequestParams params = new RequestParams();
        params.put("packageNum", packageNums);
        params.put("longitude", longitude);
        params.put("latitude", latitude);

        Class<BaseLgEntity> tclass = BaseLgEntity.class;
        // The handler tag is the request URL plus "LocalSendPresenter", which is exactly the tag
        // on zcConfirm3Event and zcConfirm3ErrorEvent, so the reply is routed only to those two
        // methods.
        ZBRest.sendPostV2(context, "https://tms.example/wuliu-app/tms/orderShort/delivery.action", params, generateHandlerV2(tclass,
                "https://tms.example/wuliu-app/tms/orderShort/delivery.action" + "LocalSendPresenter",context));
    }

    /**
     * Both delivery subscribers share one tag and are told apart by parameter type, so a parsed
     * body arrives here and a failure arrives at zcConfirm3ErrorEvent.
     */
    @Subscriber(tag = "https://tms.example/wuliu-app/tms/orderShort/delivery.action" + "LocalSendPresenter")
    public void zcConfirm3Event(BaseLgEntity entity) {
        mViewCallback.hideLoadingDialog();
        if (entity.isSuccess()){
            if (activity!=null){
                activity.finish();
            }
        }
        // The server message is toasted whether the delivery succeeded or not, and on success it
        // follows the finish request.
        mViewCallback.showToast(entity.getServiceMsg());
    }

    @Subscriber(tag = "https://tms.example/wuliu-app/tms/orderShort/delivery.action" + "LocalSendPresenter")
    public void zcConfirm3ErrorEvent(ErrorEntity errorEntity) {
        mViewCallback.hideLoadingDialog();
        // Result code "102" is compared after trimming, so " 102 " also matches; it shows a
        // confirmation dialog with the error description instead of a toast.
        if ("102".equals(errorEntity.getResult().trim())) {
            DialogOrderConfirmExFragment dialog = new DialogOrderConfirmExFragment();
            Bundle bundle = new Bundle();
            bundle.putString("msg", errorEntity.getDesc());
            dialog.setArguments(bundle);
            // The screen is closed only once the user dismisses the dialog, not when it opens.
            dialog.setOnDismissListener(new DialogOrderConfirmExFragment.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (activity!=null){
                        activity.finish();
                    }
                }
            });
            // This path needs the context to be a FragmentActivity to reach the support
            // FragmentManager; a plain Activity passes the constructor but fails this cast.
            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "DialogOrderConfirmExFragment");
        } else {
            mViewCallback.showToast(errorEntity.getDesc());
        }
    }

    /**
     * 只提货
     *
     * @param globalOrderNums
     * @param longitude
     * @param latitude
     */
    public void zcConfirm2(String globalOrderNums, String longitude, String latitude) {
        mViewCallback.showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("globalOrderNum", globalOrderNums);
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        Class<BaseLgEntity> tclass = BaseLgEntity.class;
        // Pickup uses the tag suffix "1", which keeps its replies apart from delivery replies even
        // on the same EventBus.
        ZBRest.sendPostV2(context, "https://tms.example/wuliu-app/tms/orderShort/take.action", params, generateHandlerV2(tclass, "https://tms.example/wuliu-app/tms/orderShort/take.action" + "1",context));
    }

    @Subscriber(tag = "https://tms.example/wuliu-app/tms/orderShort/take.action" + "1")
    public void zcConfirm2Event(BaseLgEntity entity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getServiceMsg());
        // The "startLocation" event is posted for every parsed reply, before the success check, so
        // location restarts even when the server rejects the pickup.
        EventBus.getDefault().post("startLocation", "tc_tag_start_location");
        if (entity.isSuccess()) {
            // The "update_1" event on "tc_tag_update" is sent before finishing, so other
            // registered subscribers can refresh while this screen closes.
            EventBus.getDefault().post("update_1", "tc_tag_update");
            if (activity!=null){
                activity.finish();
            }
        }
    }

    @Subscriber(tag = "https://tms.example/wuliu-app/tms/orderShort/take.action" + "1")
    public void zcConfirm2ErrorEvent(ErrorEntity errorEntity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
        // When the failure equals RestUtils.NETWORK_ERROR_CODE, location is not restarted; any
        // other error code still restarts it.
        if (!RestUtils.NETWORK_ERROR_CODE.equals(errorEntity.getResult())) {
            EventBus.getDefault().post("startLocation", "tc_tag_start_location");
        }
    }
    @Override
    public void onCreate() {
        // Registering here is what lets the @Subscriber methods receive replies, so requests
        // should be sent only after onCreate.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // After unregistering, replies that arrive late are not delivered to this presenter.
        EventBus.getDefault().unregister(this);
    }
}
