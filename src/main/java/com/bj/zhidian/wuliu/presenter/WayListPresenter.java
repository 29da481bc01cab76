/*
 * Accepts a batch of orders after taking a location reading. It sends the batch number and
 * coordinates to an accept URL that RoleControlUtils picks by role. zcConfirm checks the
 * coarse-location permission, location gets the reading and posts the request, and the subscriber
 * pair for the accept tag handles success and error replies. Replies reach this object only while
 * it is registered between onCreate and onDestroy.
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
import com.bj.zhidian.wuliu.util.RoleControlUtils;
import com.loopj.android.http.RequestParams;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;

import permissions.dispatcher.PermissionUtils;

public class WayListPresenter extends BasePresenter<IBaseView> {
    private FragmentActivity activity;
    /**
     * Kept from the last zcConfirm call and read by the success handler.
     */
    private boolean isReverse;

    public WayListPresenter(Context context, IBaseView viewCallBack) {
        super(context, viewCallBack);
    }

    /**
     * Shows the loading dialog first. If the permission is missing on API 23 and above, it hides
     * the dialog, requests the permission with code 0 and sends nothing, so zcConfirm must be
     * called again once the permission is granted.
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
                // A null reading or a location error hides the dialog, shows a toast and makes no
                // request.
                if (location == null) {
                    mViewCallback.hideLoadingDialog();
                    mViewCallback.showToast("定位失败，请打开GPS后重试。");
                    return;
                }

                RequestParams params = new RequestParams();
                params.put("batchNum", batchNum);
                params.put("longitude", location.getLongitude());
                params.put("latitude", location.getLatitude());
                // The reply tag is the accept URL with 1 appended. WayListDZPresenter subscribes
                // to the same string, so any registered instance of either class receives the
                // reply.
                ZBRest.sendPostV2(context, RoleControlUtils.getTmsUrlByRole("https://api.logistics.example/wuliu-app/shortOrder/accept.action"), params, generateHandlerV2(BaseLgEntity.class, "https://api.logistics.example/wuliu-app/shortOrder/accept.action1", context));
            }

            @Override
            public void onLocationError(String error) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(error);
            }
        });
    }

    /**
     * Posts startLocation only when isReverse is set, then posts update, and finishes the activity
     * if one was given. The server message is shown as a toast on success and failure alike.
     */
    @Subscriber(tag = "https://api.logistics.example/wuliu-app/shortOrder/accept.action1")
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
     * Restarts location after any failure except the network error code.
     */
    @Subscriber(tag = "https://api.logistics.example/wuliu-app/shortOrder/accept.action1")
    public void zcConfirmErrorEvent(ErrorEntity entity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getDesc());
        if (!RestUtils.NETWORK_ERROR_CODE.equals(entity.getResult())){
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
