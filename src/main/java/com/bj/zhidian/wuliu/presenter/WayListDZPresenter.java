/*
 * Accepts a batch of orders after taking a location reading. It posts the coordinates, the stored
 * item's order type and the batch number to one of two accept endpoints, chosen by module
 * permission and a saved flag. zcConfirm checks the coarse-location permission, location gets the
 * reading and sends the request, and the two tagged subscribers handle the reply. Call setItem
 * before zcConfirm, because the item is read when the reading arrives. Replies reach this object
 * only while it is registered between onCreate and onDestroy.
 */
package com.bj.zhidian.wuliu.presenter;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.bj.zhidian.wuliu.Module;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.util.RestUtils;
import com.bj.zhidian.wuliu.util.RoleControlUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.blankj.utilcode.util.SPStaticUtils;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.BaseLgEntity;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.ShortOrderListResultBean;

import java.util.HashMap;

import permissions.dispatcher.PermissionUtils;

public class WayListDZPresenter extends BasePresenter<IBaseView> {

    /**
     * Supplies orderOpeType for the request body.
     */
    private ShortOrderListResultBean item;
    private FragmentActivity activity;
    private final IConfirmView iConfirmView;
    /**
     * Set on each zcConfirm call and read when the reply arrives, to decide whether location
     * tracking restarts.
     */
    private boolean isReverse;

    public WayListDZPresenter(Context context, IBaseView viewCallBack, IConfirmView iConfirmView) {
        super(context, viewCallBack);
        this.iConfirmView = iConfirmView;
    }

    public void setItem(ShortOrderListResultBean item) {
        this.item = item;
    }

    /**
     * On API 23 and above without the permission, the dialog is hidden and the system request is
     * made with code 0. Nothing is sent, so the caller must run zcConfirm again after the grant.
     * Below API 23 the permission is not checked at runtime.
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
                if (location == null) {
                    mViewCallback.hideLoadingDialog();
                    mViewCallback.showToast("定位失败，请打开GPS后重试。");
                    return;
                }

                HashMap<String, Object> map = new HashMap<>();
                map.put("longitude", location.getLongitude());
                map.put("latitude", location.getLatitude());
                map.put("orderOpeType", item.getOrderOpeType());
                map.put("allotType", "2");
                // The Module.专线 branch is tried first and keys the batch as globalOrderNum, while
                // the Module.同城 branch keys it as batchNum. If neither permission is present
                // together with its saved flag, no request is sent. Both branches reply under one
                // tag, so the same subscribers handle either.
                if (Module.专线.hasPermission() && SPStaticUtils.getBoolean("IS_DAZONG_ZX")) {
                    map.put("globalOrderNum", batchNum);
                    ZBRest.sendPost(context, RoleControlUtils.getDZUrlByRoleZX("https://api.logistics.example/wuliu-app/truckOrder/accept.action"), map, generateHandlerV2(BaseLgEntity.class, "https://api.logistics.example/wuliu-app/shortOrder/accept.action1", context));
                } else if (Module.同城.hasPermission() && SPStaticUtils.getBoolean("IS_DAZONG_TC")) {
                    map.put("batchNum", batchNum);
                    ZBRest.sendPost(context, RoleControlUtils.getDZUrlByRole("https://api.logistics.example/wuliu-app/shortOrder/accept.action"), map, generateHandlerV2(BaseLgEntity.class, "https://api.logistics.example/wuliu-app/shortOrder/accept.action1", context));
                }

            }

            @Override
            public void onLocationError(String error) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(error);
            }
        });
    }

    /**
     * On success, location restarts only if isReverse was set, the list is told to update and the
     * screen closes. The server message is shown either way.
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
     * Any failure except the network error code restarts location, whatever isReverse holds.
     */
    @Subscriber(tag = "https://api.logistics.example/wuliu-app/shortOrder/accept.action1")
    public void zcConfirmErrorEvent(ErrorEntity entity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(entity.getDesc());
        if (!RestUtils.NETWORK_ERROR_CODE.equals(entity.getResult())) {
            EventBus.getDefault().post("startLocation", "tc_tag_start_location");
        }
    }

    /**
     * Only coarse location is checked and requested.
     */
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
