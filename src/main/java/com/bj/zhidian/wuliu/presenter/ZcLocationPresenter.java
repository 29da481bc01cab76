/*
 * Adds location work on top of the update checks. When a trace is reported, the reply reschedules
 * the screen-lock and background location timers; an error whose result is "800" stops both.
 * getNavigae(activity) checks the location permission, then location() stores the device fix in
 * the location field and requests a list of points. The reply overload of getNavigae reads that
 * field as the start of a navigation route. onCreate must run before any request so the tagged
 * subscribers receive replies.
 */
package com.bj.zhidian.wuliu.presenter;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.navi.model.NaviLatLng;
import com.bj.zhidian.wuliu.activity.ZhongBaoHomeActivity;
import com.bj.zhidian.wuliu.base.IBaseView;
import com.bj.zhidian.wuliu.rest.ZBRest;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.LocationBackgroundUtil;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.util.ScreenLockLocation;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.zhongbao_entity.NavigaeBean;
import com.torsanix.model.zhongbao_entity.NavigaeResultBean;
import com.torsanix.model.zhongbao_entity.NextTimeBean;
import com.torsanix.model.zhongbao_entity.UpdateBean;

import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.PermissionUtils;

/**
 * 忠保 位置信息
 */

public class ZcLocationPresenter extends ZcUpdatePresenter {

    /**
     * Fix saved by location() before the point request goes out, so the reply handler can use it
     * as the route start; while it is null the reply handler only hides the dialog.
     */
    AMapLocation location;

    public ZcLocationPresenter(Context mContext, IBaseView mViewCallback) {
        super(mContext, mViewCallback);
    }

    /**
     * The tag given to generateHandlerV2 matches the two subscribers below, which split the reply
     * by the type posted.
     */
    public void addTrace(String orderNo, String positionStr) {
        ZBRest.addTrace(context, orderNo, positionStr, generateHandlerV2(NextTimeBean.class, "qs_add_trace_tag", context));
    }

    /**
     * Nothing happens on a failed reply or a null result, so the timers keep their previous
     * interval.
     */
    @Subscriber(tag = "qs_add_trace_tag")
    public void addTraceEvent(NextTimeBean info) {
        if (info != null && info.isSuccess()) {
            if (info.getResult() != null) {
                // The long literal makes the product a long; for example, a next time of 30
                // becomes 30000L, which is passed to both timers.
                ScreenLockLocation.getIstance().init(context).start(info.getResult().getNextTime() * 1000L);
                LocationBackgroundUtil.getLocationBackgroundUtil().updateLocationTime(info.getResult().getNextTime() * 1000L);
            }
        }
    }

    @Subscriber(tag = "qs_add_trace_tag")
    public void addTraceErrorEvent(ErrorEntity info) {
        // Only the result "800" stops the timers; any other error leaves them running.
        if ("800".equals(info.getResult())) {
            ScreenLockLocation.getIstance().stop();
            LocationBackgroundUtil.getLocationBackgroundUtil().stopLocation();
        }
    }

    @Override
    public void onCreate() {
        // Registration lets the tagged methods receive replies, and onDestroy removes it so a
        // finished screen gets no more events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Unlike the inherited handler, this one prompts only when the context is ZhongBaoHomeActivity
     * and does not set isChecked.
     */
    @Override
    @Subscriber(tag = UPDATE_TAG)
    public void upDateEvent(UpdateBean info) {
        if (info.isSuccess() && info.getResult() != null && info.getResult().isNeedUpdate() &&
                context instanceof ZhongBaoHomeActivity) {
            path = AppTools.createFilePath("apk") + "zdwl.apk";
            showUpdateDialog(info.getResult().getUrl(), info.getResult().getUpdateMsg(), info.getResult().getMd5(), info.getResult().isForce());
        }
    }

    public void getNavigae(FragmentActivity activity) {
        // The loading dialog is hidden again either in the permission branch or later by the
        // location callbacks and reply handlers.
        mViewCallback.showLoadingDialog();
        // Runtime permission checks apply from API 23; on older systems the permission is granted
        // at install, so location starts directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!PermissionUtils.hasSelfPermissions(activity, WayListPresenter.PERMISSION_LOCATION)) {
                mViewCallback.hideLoadingDialog();
                // Nothing here resumes after the user grants the permission, so the user must call
                // getNavigae again.
                activity.requestPermissions(WayListPresenter.PERMISSION_LOCATION, 0);
            } else {
                location();
            }
        } else {
            location();
        }
    }

    public void location() {
        LocationUtils.getInstance().getLocation(new LocationUtils.LocationCallback1() {
            @Override
            public void onLocationCallback(AMapLocation info) {
                // A null fix ends the flow with the GPS hint instead of sending a request.
                if (info == null) {
                    mViewCallback.hideLoadingDialog();
                    mViewCallback.showToast("定位失败，请打开GPS后重试。");
                    return;
                }
                location = info;
                // The request has no parameters, and its reply tag is the same string as the
                // request address, which routes the reply to the getNavigae overloads below.
                ZBRest.sendGet(context, "https://api.logistics.example/wuliu-app/shortOrder/navigae.action", null, generateHandlerV2(NavigaeBean.class,
                        "https://api.logistics.example/wuliu-app/shortOrder/navigae.action", context));
            }

            @Override
            public void onLocationError(String errorInfo) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(errorInfo);
            }
        });
    }

    /**
     * The last point becomes the destination and every earlier point becomes a waypoint, kept in
     * order; for example, three points give two waypoints and one end. The route starts at the
     * saved fix.
     */
    @Subscriber(tag = "https://api.logistics.example/wuliu-app/shortOrder/navigae.action")
    public void getNavigae(NavigaeBean info) {
        mViewCallback.hideLoadingDialog();
        if (info.isSuccess()) {
            if (info != null && info.getResult() != null && info.getResult().size() > 0 && location != null) {
                NavigaeResultBean e = info.getResult().get(info.getResult().size() - 1);
                NaviLatLng naviLatLng = new NaviLatLng(e.getLatitude(), e.getLongitude());
                List<NaviLatLng> list = new ArrayList<>();
                if (info.getResult().size() > 1) {
                    for (int i = 0; i < info.getResult().size() - 1; i++) {
                        NaviLatLng naviLatLng2 = new NaviLatLng(info.getResult().get(i).getLatitude(), info.getResult().get(i).getLongitude());
                        list.add(naviLatLng2);
                    }
                }
                AppTools.startMapNavi(context, new NaviLatLng(location.getLatitude(), location.getLongitude()), list,
                        naviLatLng, "");
            }
        } else {
            mViewCallback.showToast(info.getServiceMsg());
        }
    }

    /**
     * A transport error hides the dialog and shows the error description, without starting
     * navigation.
     */
    @Subscriber(tag = "https://api.logistics.example/wuliu-app/shortOrder/navigae.action")
    public void getNavigae(ErrorEntity errorEntity) {
        mViewCallback.hideLoadingDialog();
        mViewCallback.showToast(errorEntity.getDesc());
    }
}
