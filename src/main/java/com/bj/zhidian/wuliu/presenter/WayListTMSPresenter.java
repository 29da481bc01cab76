/*
 * Accepts a batch of orders after taking a location reading, posting the batch number and
 * coordinates to a fixed accept endpoint. zcConfirm checks the coarse-location permission and
 * stores the activity and isReverse. location then gets the reading and sends the request. Two
 * subscribers on the endpoint's tag handle the typed reply and the ErrorEntity reply. Replies
 * reach this object only while it is registered between onCreate and onDestroy.
 */
package com.bj.zhidian.wuliu.presenter;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.util.RestUtils;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;

import permissions.dispatcher.PermissionUtils;

public class WayListTMSPresenter extends BasePresenter<IBaseView> {
    /**
     * Set by zcConfirm. The success handler checks it for null before finishing it.
     */
    private FragmentActivity activity;
    private boolean isReverse;

    public WayListTMSPresenter(Context context, IBaseView viewCallBack) {
        super(context, viewCallBack);
    }

    /**
     * The permission request uses code 0 and does not resume the confirm, so the caller repeats
     * zcConfirm after the grant. Below API 23 the reading is requested directly.
     */
    public void zcConfirm(FragmentActivity activity, String batchNum, boolean isReverse) {
        this.activity = activity;
        this.isReverse = isReverse;
        mViewCallback.showLoadingDialog();
        if (Build.VERSION.SDK_INT >= 23) {
            if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_LOCATION)) {
                location(batchNum);
            } else {
                mViewCallback.hideLoadingDialog();
                activity.requestPermissions(PERMISSION_LOCATION, 0);
            }
        } else {
            location(batchNum);
        }
    }

    private void location(String batchNum) {
        LocationUtils.getInstance().getLocation(new LocationUtils.LocationCallback1() {
            @Override
            public void onLocationCallback(AMapLocation location) {
                // A null reading ends the attempt with the dialog hidden and a toast, and no
                // request is made.
                if (location == null) {
                    mViewCallback.hideLoadingDialog();
                    mViewCallback.showToast("定位失败，请打开GPS后重试。");
                    return;
                }

                RequestParams params = new RequestParams();
                params.put("batchNum", batchNum);
                params.put("longitude", location.getLongitude());
                params.put("latitude", location.getLatitude());
                // Unlike in WayListPresenter, this URL is fixed rather than chosen by role. Its
                // reply tag is the URL followed by 1, which is different from the shortOrder tag.
                ZBRest.sendPostV2(context, "https://api.logistics.example/wuliu-app/tms/orderShort/accept.action", params, generateHandlerV2(BaseLgEntity.class, "https://api.logistics.example/wuliu-app/tms/orderShort/accept.action1", context));
            }

            @Override
            public void onLocationError(String error) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(error);
            }
        });
    }

    /**
     * Success posts startLocation only if isReverse is set, always posts update, and closes the
     * activity. The server message is shown as a toast whatever the outcome.
     */
    @Subscriber(tag = "https://api.logistics.example/wuliu-app/tms/orderShort/accept.action1")
    public void zcConfirmEvent(BaseLgEntity entity) {
        mViewCallback.hideLoadingDialog();
        if (entity.isSuccess()) {
            if (isReverse) {
                EventBus.getDefault().post("startLocation", "tc_tag_start_location");
            }
            EventBus.getDefault().post("update", "tc_tag_update");
            if (activity != null) {
                activity.finish();
            }
        }
        mViewCallback.showToast(entity.getServiceMsg());
    }

    /**
     * A network error only shows its description. Any other error also restarts location.
     */
    @Subscriber(tag = "https://api.logistics.example/wuliu-app/tms/orderShort/accept.action1")
    public void zcConfirmErrorEvent(ErrorEntity entity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getDesc());
        if (!RestUtils.NETWORK_ERROR_CODE.equals(entity.getResult())) {
            EventBus.getDefault().post("startLocation", "tc_tag_start_location");
        }
    }

    public static final String[] PERMISSION_LOCATION = {
            Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    public void onCreate() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }
}
