/*
 * Sends pickup and delivery confirmations for a local order and turns the replies into toasts,
 * dialogs, event-bus broadcasts and closing the screen. A stored boolean preference picks one of
 * two request forms. When it is set, a map carries the batch number of the item from setItem;
 * otherwise form parameters carry the package or order numbers. Replies arrive on the event bus
 * under per-request tags, so onCreate must register the presenter before any request is sent, and
 * onDestroy unregisters it.
 */
package com.bj.zhidian.wuliu.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.dialog.DialogOrderConfirmExFragment;
import com.bj.zhidian.wuliu.dialog.DialogOrderConfirmExQrFragment;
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
import com.torsanix.model.zhongbao_entity.ShortOrderListResultBean;

import java.util.HashMap;

public class LocalSendPresenter extends BasePresenter<IBaseView> {
    /**
     * Order numbers from the last zcConfirm3 call, used when an error reply leads to the QR scan.
     */
    String globalOrderNums;
    private ShortOrderListResultBean shortOrderListResultBean;
    Activity activity;

    public LocalSendPresenter(Context context, IBaseView baseViewCallback) {
        super(context, baseViewCallback);
        // The context must be an Activity or this cast throws; the error dialogs also cast it to
        // FragmentActivity.
        activity = (Activity) context;
    }

    /**
     * 配送确认
     */
    public void zcConfirm3(String globalOrdersId, String longitude, String latitude) {
        // Both branches post to the same path but through different role URL mappers and under
        // different tags, so their replies reach different handlers.
        if (SPStaticUtils.getBoolean("IS_DAZONG_TC")) {
            this.globalOrderNums = globalOrdersId;
            HashMap params = new HashMap<>();
            // Without an item from setItem, the batch number is left out of the request.
            if (shortOrderListResultBean != null)
                params.put("batchNum", shortOrderListResultBean.getBatchNum());
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            ZBRest.sendPost(context, RoleControlUtils.getDZUrlByRole("https://api.example/wuliu-app/shortOrder/delivery.action"),
                    params, generateHandlerV2(BaseLgEntity.class, "https://api.example/wuliu-app/shortOrder/delivery.actionLocalSendPresenter_DZ", context));
        } else {
            RequestParams params = new RequestParams();
            this.globalOrderNums = globalOrdersId;
            params.put("globalOrderNums", globalOrdersId);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            ZBRest.sendPostV2(context, RoleControlUtils.getTmsUrlByRole("https://api.example/wuliu-app/shortOrder/delivery.action"),
                    params, generateHandlerV2(QrCodeBean.class, "https://api.example/wuliu-app/shortOrder/delivery.actionLocalSendPresenter", context));
        }
    }

    /**
     * Every reply is toasted; only a success closes the screen.
     */
    @Subscriber(tag = "https://api.example/wuliu-app/shortOrder/delivery.actionLocalSendPresenter_DZ")
    public void zcConfirm3Event1(BaseLgEntity entity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getServiceMsg());
        if (entity.isSuccess()) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Subscriber(tag = "https://api.example/wuliu-app/shortOrder/delivery.actionLocalSendPresenter_DZ")
    public void zcConfirm3ErrorEvent1(ErrorEntity entity) {
        zcConfirm3Error(entity);
    }

    @Subscriber(tag = "https://api.example/wuliu-app/shortOrder/delivery.actionLocalSendPresenter")
    public void zcConfirm3Event(QrCodeBean entity) {
        zcConfirm3(entity);
    }

    @Subscriber(tag = "https://api.example/wuliu-app/shortOrder/delivery.actionLocalSendPresenter")
    public void zcConfirm3ErrorEvent(ErrorEntity entity) {
        zcConfirm3Error(entity);
    }

    private void zcConfirm3(QrCodeBean entity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getServiceMsg());
        if (entity.isSuccess()) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    private void zcConfirm3Error(ErrorEntity entity) {
        mViewCallback.hideLoadingDialog();
        // The result code picks the path: "102" shows a message dialog whose dismissal broadcasts
        // an update and closes the screen. "1008" leads to a QR scan, and any other code is
        // toasted.
        if ("102".equals(entity.getResult().trim())) {
            final DialogOrderConfirmExFragment dialogOrderConfirmExFragment = new DialogOrderConfirmExFragment();
            Bundle bundle = new Bundle();
            bundle.putString("msg", entity.getDesc());
            dialogOrderConfirmExFragment.setArguments(bundle);
            dialogOrderConfirmExFragment.setOnDismissListener(new DialogOrderConfirmExFragment.OnDismissListener() {
                @Override
                public void onDismiss() {
                    EventBus.getDefault().post("update_1", "tc_tag_update");
                    if (activity != null)
                        activity.finish();
                }
            });
            dialogOrderConfirmExFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "DialogOrderConfirmExFragment");
        } else if ("1008".equals(entity.getResult().trim())) {
            // Status 102 first shows a dialog whose confirm starts the scan for globalOrderNums;
            // any other status starts the scan at once. Exceptions while building or showing the
            // dialog are caught and only printed.
            if (entity.getStatus() == 102) {
                try {
                    DialogOrderConfirmExQrFragment dialogOrderConfirmExQrFragment = new DialogOrderConfirmExQrFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", entity.getMessage());
                    dialogOrderConfirmExQrFragment.setArguments(bundle);
                    dialogOrderConfirmExQrFragment.setView(new IConfirmView() {
                        @Override
                        public void confirm(Object... objects) {
                            AppTools.startQrCode(context, globalOrderNums, "LocalSendPresenter", entity.getDesc());
                        }
                    });
                    dialogOrderConfirmExQrFragment.show(((FragmentActivity) context).getSupportFragmentManager(), "DialogOrderConfirmExQrFragment");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                AppTools.startQrCode(context, globalOrderNums, "LocalSendPresenter", entity.getDesc());
            }
        } else {
            // A network error leaves the screen open. Any other code broadcasts an update and
            // closes the screen, and both cases show the description.
            if (!RestUtils.NETWORK_ERROR_CODE.equals(entity.getResult())) {
                EventBus.getDefault().post("update_1", "tc_tag_update");
                if (activity != null) {
                    activity.finish();
                }
            }
            mViewCallback.showToast(entity.getDesc());
        }
    }

    public void zcConfirm2(String packageNum, String longitude, String latitude) {
        // Either take-action handler hides this dialog when the reply arrives.
        mViewCallback.showLoadingDialog();
        if (SPStaticUtils.getBoolean("IS_DAZONG_TC")) {
            HashMap params = new HashMap<>();
            if (shortOrderListResultBean != null)
                params.put("batchNum", shortOrderListResultBean.getBatchNum());
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            // Both request forms share one reply tag, so the same two handlers below serve either
            // branch.
            ZBRest.sendPost(context, RoleControlUtils.getDZUrlByRole("https://api.example/wuliu-app/shortOrder/take.action"),
                    params, generateHandlerV2(BaseLgEntity.class, "https://api.example/wuliu-app/shortOrder/take.action1", context));
        } else {
            RequestParams params = new RequestParams();
            params.put("packageNum", packageNum);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            ZBRest.sendPostV2(context, RoleControlUtils.getTmsUrlByRole("https://api.example/wuliu-app/shortOrder/take.action"),
                    params, generateHandlerV2(BaseLgEntity.class, "https://api.example/wuliu-app/shortOrder/take.action1", context));
        }
    }

    @Subscriber(tag = "https://api.example/wuliu-app/shortOrder/take.action1")
    public void zcConfirm2Event(BaseLgEntity entity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getServiceMsg());
        // The start-location event is posted for every reply, before the success check; the update
        // broadcast and closing happen only on success.
        EventBus.getDefault().post("startLocation", "tc_tag_start_location");
        if (entity.isSuccess()) {
            EventBus.getDefault().post("update_1", "tc_tag_update");
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Subscriber(tag = "https://api.example/wuliu-app/shortOrder/take.action1")
    public void zcConfirm2ErrorEvent(ErrorEntity entity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getDesc());
        // A network error leaves the screen open and skips the start-location event. Other errors
        // restart location and close the screen, without an update broadcast.
        if (!RestUtils.NETWORK_ERROR_CODE.equals(entity.getResult())) {
            EventBus.getDefault().post("startLocation", "tc_tag_start_location");
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onCreate() {
        // The @Subscriber handlers receive replies only while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The item supplies the batch number for the preference-driven request form; if it is never
     * set, that field is omitted.
     */
    public void setItem(ShortOrderListResultBean item) {
        this.shortOrderListResultBean = item;
    }
}
