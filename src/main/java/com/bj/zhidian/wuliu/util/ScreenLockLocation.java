/*
 * Singleton that, after init has stored the application context, schedules a repeating RTC_WAKEUP
 * alarm. The alarm broadcasts a private action to a receiver that the singleton registers at
 * runtime. On each broadcast the receiver acquires a partial wake lock and starts a location
 * request through LocationBackgroundUtil. init must run before start, and stop removes both the
 * alarm and the receiver.
 */
package com.bj.zhidian.wuliu.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

/**
 * 息屏后获取当前位置信息
 */
public class ScreenLockLocation {
    private AlarmManager mAlarmManger = null;
    private TimerReceiver mLister = null;
    private PendingIntent pi = null;
    private Context mContext = null;
    private String actionStr = "com.bj.zhidian.wuliu.timer1";
    private PowerManager.WakeLock wl = null;

    private static volatile ScreenLockLocation instance;

    private ScreenLockLocation() {

    }

    /**
     * Double-checked creation on the volatile field; the lock object is ToastUtil.class.
     */
    public static ScreenLockLocation getIstance() {
        if (instance == null) {
            synchronized (ToastUtil.class) {
                if (instance == null) {
                    instance = new ScreenLockLocation();
                }
            }
        }
        return instance;
    }


    /**
     * Only the first call takes effect, and later contexts are ignored. Storing the application
     * context keeps the singleton from holding an Activity.
     */
    public ScreenLockLocation init(Context context) {
        if (mContext == null) {
            mContext = context.getApplicationContext();
            mAlarmManger = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wuliu:ScreenLockLocation");
        }
        return this;
    }

    /**
     * 每隔time毫秒由闹钟唤醒一次定位; 再次调用时先撤掉上一次的闹钟和广播接收者
     */
    public void start(long time) {
        // Calling stop first means that calling start again leaves one receiver and one alarm, not
        // two.
        if (mLister != null) stop();
        mLister = new TimerReceiver();
        // From API 33 the export flag can be passed; RECEIVER_NOT_EXPORTED keeps other apps from
        // delivering this action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mLister, new IntentFilter(actionStr), Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mLister, new IntentFilter(actionStr));
        }
        // setPackage restricts the broadcast to this app, so the unexported receiver still gets
        // it.
        Intent intent = new Intent(actionStr).setPackage(mContext.getPackageName());
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent identity on each
        // start, which lets cancel(pi) in stop match it.
        pi = PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // First fires time milliseconds from now and then every time milliseconds; with time 60000
        // it fires after one minute and then about once a minute.
        mAlarmManger.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, time, pi);
    }

    /**
     * Exceptions are swallowed, for example when stop runs twice and unregistering a receiver that
     * is no longer registered throws.
     */
    public void stop() {
        try {
            if (mContext != null) this.mContext.unregisterReceiver(mLister);
            if (mAlarmManger != null) mAlarmManger.cancel(pi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseWackLock() {
        if (wl != null && wl.isHeld()) wl.release();
    }


    public class TimerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("zhang", "TimerReceiver == mContext==" + String.valueOf(mContext));
            Log.e("zhang", "TimerReceiver == wl==" + String.valueOf(wl));
            // The lock is acquired on every alarm and stays held until releaseWackLock.
            if (wl != null) wl.acquire();
            if (mContext != null) {
                LocationBackgroundUtil.getLocationBackgroundUtil().initLocation(mContext, null);
                LocationBackgroundUtil.getLocationBackgroundUtil().startLocation();
            }
        }
    }
}
