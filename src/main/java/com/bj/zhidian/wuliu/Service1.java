/*
 * Service run in the first daemon process. At creation it starts background location, but only if
 * a user is logged in. On destruction it stops both screen-lock location and background location.
 */
package com.bj.zhidian.wuliu;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.util.LocationBackgroundUtil;
import com.bj.zhidian.wuliu.util.ScreenLockLocation;

public class Service1 extends Service {
    public Service1() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("zhang", "Service1 onCreate");
        // If nobody is logged in when the service is created, no location is started, and later
        // logins don't restart it from here.
        if (UserOpercation.getInstance().isLogin()) {
            LocationBackgroundUtil.getLocationBackgroundUtil().initLocation(getApplicationContext(), null);
            LocationBackgroundUtil.getLocationBackgroundUtil().startLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ScreenLockLocation.getIstance().stop();
        LocationBackgroundUtil.getLocationBackgroundUtil().stopLocation();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so this service works only as a started service.
        return null;
    }
}
