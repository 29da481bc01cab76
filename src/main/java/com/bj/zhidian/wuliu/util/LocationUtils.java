/*
 * Gets a single position fix for callers through getLocation. Each request builds its own AMap
 * client with single-fix options, reports through a LocationCallback1, and then tears the client
 * down. The singleton holds no per-request state, so concurrent requests do not interfere.
 * checkWifiSetting is a separate hint that suggests enabling Wi-Fi to improve accuracy.
 */
package com.bj.zhidian.wuliu.util;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bj.zhidian.wuliu.ApplicationHelper;

/**
 * One-shot positioning for screens that need the current place once (order lists, navigation,
 * pickup and delivery). Continuous tracking is LocationBackgroundUtil's job.
 */
public class LocationUtils {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile LocationUtils instance;

    private LocationUtils() {
    }

    public static LocationUtils getInstance() {
        if (instance == null) {
            synchronized (LocationUtils.class) {
                if (instance == null) {
                    instance = new LocationUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Result of one getLocation call: exactly one of the two methods runs, once.
     */
    public interface LocationCallback1 {
        /**
         * A usable fix (error code 0).
         */
        void onLocationCallback(AMapLocation location);

        /**
         * No fix; the text can be shown to the user as it is.
         */
        void onLocationError(String errorMsg);
    }

    /**
     * Starts a fresh single-fix client for this request, so concurrent callers each get their own
     * answer; the client is stopped and destroyed as soon as it has reported.
     */
    public void getLocation(final LocationCallback1 callback) {
        // The application context keeps the client from holding on to an Activity.
        Context context = ApplicationHelper.getInstance().getContext();
        final AMapLocationClient client;
        try {
            client = new AMapLocationClient(context);
        } catch (Exception e) {
            // A client that cannot be built is reported as a failure straight away, and no
            // listener is ever set.
            e.printStackTrace();
            if (callback != null) {
                callback.onLocationError("定位失败，请检查定位服务是否开启");
            }
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        // High accuracy uses GPS together with network positioning.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        // Together these ask for one fresh fix and skip cached positions, so a stale place is not
        // reported as current.
        option.setLocationCacheEnable(false);
        client.setLocationOption(option);
        client.setLocationListener(new AMapLocationListener() {
            // Guards against a second delivery, so the callback runs at most once even if the
            // listener fires again.
            private boolean reported;

            @Override
            public void onLocationChanged(AMapLocation location) {
                if (reported) {
                    return;
                }
                reported = true;
                // The client is released before the callback runs, so it is freed even when the
                // callback throws or the callback is null.
                client.stopLocation();
                client.onDestroy();
                if (callback == null) {
                    return;
                }
                if (location != null && location.getErrorCode() == 0) {
                    callback.onLocationCallback(location);
                } else {
                    String info = location == null ? null : location.getErrorInfo();
                    // The SDK's error text is appended when there is one; otherwise a generic hint
                    // about location services is shown.
                    callback.onLocationError(TextUtils.isEmpty(info) ? "定位失败，请检查定位服务是否开启" : "定位失败，" + info);
                }
            }
        });
        // Started only after the option and listener are set, so the first fix is not missed.
        client.startLocation();
    }

    /**
     * Positioning is far less precise without Wi-Fi: when Wi-Fi is off (and the system does not
     * scan for networks anyway) the user is told to turn it on.
     */
    public void checkWifiSetting(Activity activity) {
        // The application context is used because the Wi-Fi service obtained through an Activity
        // context can hold on to that Activity.
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return;
        }
        // When the system scans for Wi-Fi even with Wi-Fi off, positioning still gets Wi-Fi data,
        // so no hint is shown.
        if (!wifiManager.isWifiEnabled() && !wifiManager.isScanAlwaysAvailable()) {
            ToastUtil.showToastShort(activity, "开启WLAN可以提高定位精度");
        }
    }
}
