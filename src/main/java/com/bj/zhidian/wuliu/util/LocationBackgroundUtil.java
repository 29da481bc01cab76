/*
 * Keeps one shared AMap location client that reports every 30 seconds by default, with GPS first
 * and mock and cache disabled. Callers run initLocation, then startLocation. updateLocationTime
 * retunes the interval of an existing client, and stopLocation tears it down so the next
 * initLocation builds a fresh one. Each successful fix goes either to a registered IConfirmView
 * or, without one, to the trace upload service, whose reply can reschedule the interval or stop
 * tracking.
 */
package com.bj.zhidian.wuliu.util;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bj.zhidian.wuliu.ApplicationHelper;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.view.IConfirmView;

public class LocationBackgroundUtil {
    /**
     * Static, so the client and listener outlive any single caller and are shared by every user of
     * the singleton.
     */
    public static AMapLocationClient mLocationClient = null;
    public static AMapLocationListener myListener = null;
    Context context;

    /**
     * Created lazily by getLocationBackgroundUtil on first access.
     */
    private static LocationBackgroundUtil locationBackgroundUtil;

    public static LocationBackgroundUtil getLocationBackgroundUtil() {
        if (locationBackgroundUtil == null) {
            locationBackgroundUtil = new LocationBackgroundUtil();
        }
        return locationBackgroundUtil;
    }

    /**
     * The context is replaced on every call. The confirm view is stored only while none is held.
     * The client is built only while none exists, so repeat calls keep the first configuration.
     */
    public void initLocation(Context context, IConfirmView iConfirmView1) {
        this.context = context;
        if(iConfirmView == null){
            iConfirmView = iConfirmView1;
        }
        if (mLocationClient == null) {
            if (myListener == null) {
                myListener = new MyLocationListener();
            }
            // Any exception here is only printed, and startLocation then does nothing while
            // mLocationClient is still null.
            try {
                //初始化client
                mLocationClient = new AMapLocationClient(context);
                mLocationClient.setLocationListener(myListener);
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //只定位一次。默认为false
                mLocationOption.setOnceLocation(false);
                // 30000 ms is the period until a server reply supplies another through
                // updateLocationTime.
                mLocationOption.setInterval(30000);
                // 使用GPS定位
                mLocationOption.setGpsFirst(true);
                mLocationOption.setMockEnable(false);
                mLocationOption.setLocationCacheEnable(false);
                mLocationClient.setLocationOption(mLocationOption);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing before initLocation or after stopLocation. Otherwise it replaces the whole
     * option object, so settings not written here fall back to the option defaults.
     */
    public void updateLocationTime(long time) {
        if (mLocationClient != null) {
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(false);
            mLocationOption.setMockEnable(false);
            mLocationOption.setLocationCacheEnable(false);
            mLocationOption.setInterval(time);
            mLocationClient.setLocationOption(mLocationOption);
            Log.e("zdy", "更新定位时间间隔" + time);
        }
    }

    public void stopLocation() {
        if (mLocationClient != null) {
           // Background mode is switched off only on API 26 and above, the same range where
           // startLocation turns it on.
           if (Build.VERSION.SDK_INT >= 26) {
                //disableBackgroundLocation 8.0之下不需要关闭服务
                mLocationClient.disableBackgroundLocation(true);
            }
            // The screen-lock location helper is stopped together with the client.
            ScreenLockLocation.getIstance().stop();
            //停止定位
            mLocationClient.stopLocation();
            //销毁
            mLocationClient.onDestroy();
        }
        // Clearing both statics, even when no client existed, lets the next initLocation create a
        // new client and listener.
        mLocationClient = null;
        myListener = null;
    }

    /**
     * 开启定位
     */
    public void startLocation() {
        Log.i("zdy", "startLocation---" + mLocationClient);
        // Without a client nothing starts, and a client that is already started is left untouched.
        if (mLocationClient != null) {
            if (!mLocationClient.isStarted()) {
                Log.i("zdy", "开始定位");
                // From API 26 the client runs in background mode with notification id 2001, whose
                // notification the application helper builds.
                if (Build.VERSION.SDK_INT >= 26) {
                    //android 8.0及以上开启后台定位
                    mLocationClient.enableBackgroundLocation(2001, ApplicationHelper.getInstance().buildNotification());
                }
                mLocationClient.startLocation();
            }
        }
    }

    /**
     * An inner class, so it reads context through the singleton instance that created it.
     */
    class MyLocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location == null) {
                return;
            }
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getErrorCode());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nerrorinfo : ");
            sb.append(location.getErrorInfo());
            Log.i("BaiduLocationApiDem", sb.toString());
            // Only fixes with error code 0 are forwarded; failed fixes are logged above and
            // dropped.
            if (location.getErrorCode() == 0) {
                try {
                    long realtime = SystemClock.elapsedRealtime();
                    Log.e("zdy", "开始发送位置");
                    // A registered confirm view takes the location, and the upload path is
                    // skipped.
                    if (iConfirmView != null) {
                        iConfirmView.confirm(location);
                    } else {
                        Log.e("zdy", "开始发送位置 context" + context);
                        if (context != null) {
                            AskService.createService(context)
                                    .addTrace(location.getLongitude() + "", location.getLatitude() + "")
                                    .subscribe(bean -> {
                                        if (bean != null) {
                                            // Status 1 with a result reschedules the interval to
                                            // nextTime times 1000, so 15 gives 15000. 800, 999 and
                                            // 998 stop tracking, other statuses change nothing,
                                            // and upload errors are ignored.
                                            if (bean.getStatus() == 1 && bean.getResult() != null) {
                                                getLocationBackgroundUtil().updateLocationTime(bean.getResult().getNextTime() * 1000L);
                                            } else if (bean.getStatus() == 800
                                                    || bean.getStatus() == 999
                                                    || bean.getStatus() == 998) {
                                                getLocationBackgroundUtil().stopLocation();
                                            }
                                        }
                                    }, error -> {
                                    });
                        }
                    }
                    Log.e("zdy", "开始发送位置realtime==" + realtime);
                    Log.e("zdy", "realtime==" + realtime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Static and filled only while null by initLocation, and never cleared here, so the listener
     * delegates to the first confirm view registered by any caller.
     */
    private static IConfirmView iConfirmView;
}
