/*
 * Starts background location when the service is created, if a user is logged in. Stops both the
 * screen-lock and background location sources when it is destroyed. It offers no binding.
 */
package com.bj.zhidian.wuliu;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.util.LocationBackgroundUtil;
import com.bj.zhidian.wuliu.util.ScreenLockLocation;

/**
 * Second daemon service (process2), the twin of Service1: each keeps the other alive, and whichever
 * runs keeps background location going for a logged-in user.
 */
public class Service2 extends Service {
    public Service2() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("zhang", "Service2 onCreate");
        // When no one is logged in, nothing starts here, and this service's own code does not
        // start location later.
        if (UserOpercation.getInstance().isLogin()) {
            LocationBackgroundUtil.getLocationBackgroundUtil().initLocation(getApplicationContext(), null);
            LocationBackgroundUtil.getLocationBackgroundUtil().startLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both location sources are stopped even if onCreate started neither of them.
        ScreenLockLocation.getIstance().stop();
        LocationBackgroundUtil.getLocationBackgroundUtil().stopLocation();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding.
        return null;
    }
}
