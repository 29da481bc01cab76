/*
 * Application class. It declares two daemon processes, each pairing a service with a receiver, and
 * sets up MultiDex and ACRA crash reporting. On create it runs base app setup, then calls
 * initJpush. initJpush enables location privacy flags, the rest of app setup and push
 * notifications only when a cached consent record shows the user agreed.
 */
package com.bj.zhidian.wuliu;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClient;
import com.bj.zhidian.wuliu.database.PermissionOperation;
import com.bj.zhidian.wuliu.report_senders.MIUISenderScheduler;
import com.bj.zhidian.wuliu.report_senders.MySenderfactory;
import com.marswin89.marsdaemon.DaemonApplication;
import com.marswin89.marsdaemon.DaemonConfigurations;
import com.torsanix.model.zhongbao_entity.PermissionBean;

import org.acra.ACRA;
import org.acra.annotation.AcraCore;

/**
 * Crash reports carry logcat's crash buffer: the last 20 entries in long format at error level for
 * all tags. They are sent through the senders MySenderfactory produces.
 */
@AcraCore(
        buildConfigClass = MIUISenderScheduler.Factory.class,
        logcatArguments = {"-b", "crash", "-t", "20", "-v", "long", "*:E"},
        reportSenderFactoryClasses = MySenderfactory.class
)
public class ZdApplication extends DaemonApplication {

    @Override
    protected DaemonConfigurations getDaemonConfigurations() {
        // Each configuration binds a named process to a service and receiver given by canonical
        // class name, so renaming those classes keeps these strings in step.
        final DaemonConfigurations.DaemonConfiguration configuration1 = new DaemonConfigurations.DaemonConfiguration(
                "com.bj.zhidian.wuliu:process1",
                Service1.class.getCanonicalName(),
                Receiver1.class.getCanonicalName());

        //守护进程2
        final DaemonConfigurations.DaemonConfiguration configuration2 = new DaemonConfigurations.DaemonConfiguration(
                "com.bj.zhidian.wuliu:process2",
                Service2.class.getCanonicalName(),
                Receiver2.class.getCanonicalName());
        return new DaemonConfigurations(configuration1, configuration2);
    }

    @Override
    public void attachBaseContextByDaemon(Context base) {
        super.attachBaseContextByDaemon(base);
        // MultiDex is installed before ACRA.init so that classes in secondary dex files can be
        // loaded when crash reporting starts.
        MultiDex.install(this);
        ACRA.DEV_LOGGING = true;
        ACRA.init(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // initApplication1 runs on every start, while initApplication inside initJpush runs only
        // after privacy consent.
        ApplicationHelper.getInstance().initApplication1(this);
        initJpush();

    }


    /**
     * 用户同意隐私政策后, 初始化高德定位隐私设置和极光推送等
     *
     */
    public void initJpush() {
        // Any exception is printed and swallowed so startup continues; steps after the failing one
        // are skipped.
        try {
            // A missing consent record or one without agreement skips every privacy-dependent step
            // below.
            PermissionBean bean = new PermissionOperation().getFromCacheWithoutKey();
            if (bean != null && bean.isAgree()) {
                // The location SDK expects the privacy show and agree flags before a location
                // client is used, so they are set first.
                AMapLocationClient.updatePrivacyShow(this, true, true);
                AMapLocationClient.updatePrivacyAgree(this, true);
                ApplicationHelper.getInstance().initApplication(this);
                /***jpush start**/
                JPushInterface.setDebugMode(false); 	// 关闭调试日志
                JPushInterface.init(this);     		// 初始化 JPush
                BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
                // API 21 and later get the dedicated push icon; older versions fall back to the
                // launcher icon.
                if (Build.VERSION.SDK_INT >= 21) {
                    builder.statusBarDrawable = R.drawable.jpush_notification_icon;
                }else {
                    builder.statusBarDrawable = R.drawable.ic_launcher;
                }
                //让通知栏在点击时自动消失, 并显示指示灯
                builder.notificationFlags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
                //设置声音、震动和指示灯
                builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
                // Makes this builder the default style for pushed notifications.
                JPushInterface.setDefaultPushNotificationBuilder(builder);
                /***jpush end**/
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
