/*
 * Keeps one lazily created helper per process that holds the Application and sets up app-wide
 * services around it. initApplication registers the Android log adapter, sets up the file
 * downloader, installs a Picasso singleton that loads through the AskService client with an
 * in-memory LRU cache, and creates the cameraCahce folder. getContext, getCameraCacheDir and
 * buildNotification all dereference mApplication, so one of the init methods must run first.
 * buildNotification makes the ongoing notification and registers its channel once on API 26 and
 * above.
 */
package com.bj.zhidian.wuliu;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

import com.bj.zhidian.wuliu.api.AskService;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ApplicationHelper {

    private static final String TAG = ApplicationHelper.class.getSimpleName();
    private Application mApplication;
    private static ApplicationHelper instance;
    private File cacheDir;

    private ApplicationHelper() {}

    /**
     * Takes the class lock on every call, so concurrent first calls still create only one
     * instance.
     */
    public static ApplicationHelper getInstance() {
        synchronized (ApplicationHelper.class) {
            if (instance == null)
                instance = new ApplicationHelper();
        }
        return instance;
    }

    /**
     * Only stores the application; logging, downloading and Picasso are left unconfigured.
     */
    public void initApplication1(Application application) {
        mApplication = application;
    }

    public void initApplication(Application application) {
        mApplication = application;
        Logger.addLogAdapter(new AndroidLogAdapter());
        FileDownloader.setupOnApplicationOnCreate(application); // 可以在application内进行初始化


        LruCache lruCache = new LruCache(application);
        Picasso picasso = new Picasso.Builder(application)
                .downloader(new OkHttp3Downloader(AskService.getClient(application)))
                .memoryCache(lruCache)
                .loggingEnabled(true)//程序员调试代码时使用
                //图片加载失败到监听
                .listener((picasso1, uri, exception) -> {
                    // Runs for each failed image load and logs the stack trace and the failing
                    // uri.
                    exception.printStackTrace();
                    Logger.d("uri==" + uri.toString());
                }).build();
        // Picasso allows its singleton to be set only once, so a second initApplication call
        // throws here.
        Picasso.setSingletonInstance(picasso);
        initCameraCacheDir(application);
    }

    public Context getContext() {
        return mApplication.getApplicationContext();

    }

    /**
     * Makes sure the cameraCahce folder exists under the app cache directory; mkdirs also creates
     * missing parents.
     */
    private void initCameraCacheDir(Context context) {
        cacheDir = context.getCacheDir();
        String path = cacheDir.getPath() + "/cameraCahce";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
    }


    /**
     * Checks the folder again on each call and returns it with a trailing slash, e.g. cache dir
     * "/x/cache" gives "/x/cache/cameraCahce/".
     */
    public String getCameraCacheDir() {
        cacheDir = mApplication.getCacheDir();
        String path = cacheDir.getPath() + "/cameraCahce";
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        return cacheDir.getPath() + "/cameraCahce/";
    }

    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundLocation";
    private NotificationManager notificationManager = null;
    /**
     * Ensures the channel is created only once per helper instance; later calls reuse the existing
     * channel id.
     */
    boolean isCreateChannel = false;
    public Notification buildNotification() {

        Notification.Builder builder = null;
        Notification notification = null;
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            //Android O上对Notification进行了修改，如果设置的targetSDKVersion>=26建议使用此种方式创建通知
            if (null == notificationManager) {
                notificationManager = (NotificationManager) mApplication.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // The package name serves as the channel id, so this channel id is fixed for the app.
            String channelId = mApplication.getPackageName();
            if (!isCreateChannel) {
                NotificationChannel notificationChannel = new NotificationChannel(channelId,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(true); //是否在久按桌面图标时显示此渠道的通知
                notificationChannel.enableVibration(false);
                // Together with disabled vibration and a null sound, this keeps the low-importance
                // channel silent.
                notificationChannel.setVibrationPattern(new long[]{0});
                notificationChannel.setSound(null,null);
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }
            builder = new Notification.Builder(mApplication.getApplicationContext(), channelId);
        } else {
            // Below API 26 there are no channels, so the builder is made without one.
            builder = new Notification.Builder(mApplication.getApplicationContext());
        }
        // The large icon comes from the launcher drawable's bitmap; the title adds a fixed suffix
        // to the app name string.
        Bitmap bitmap = ((BitmapDrawable) mApplication.getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
        builder.setSmallIcon(R.drawable.jpush_notification_icon)
                .setContentTitle(mApplication.getString(R.string.app_name_2) + "(司机端)")
                .setColor(mApplication.getResources().getColor(R.color.colorPrimary))
                .setContentText("正在后台运行")
                .setLargeIcon(bitmap)
                .setWhen(System.currentTimeMillis());
        notification = builder.build();
        return notification;
    }
}
