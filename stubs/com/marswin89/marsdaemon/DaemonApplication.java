// Stand-in for the com.marswin89.marsdaemon library (not served): the Application base class. It
// hands the base context to attachBaseContextByDaemon and, in the main process, starts the
// services that getDaemonConfigurations names; it keeps nothing alive and forks no process.
package com.marswin89.marsdaemon;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

public abstract class DaemonApplication extends Application {

    /**
     * The daemon processes the app pairs: their services are started by name.
     */
    protected abstract DaemonConfigurations getDaemonConfigurations();

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        attachBaseContextByDaemon(base);
    }

    /**
     * Called once, right after the base context is attached; subclasses install what must come
     * before onCreate here.
     */
    public void attachBaseContextByDaemon(Context base) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        DaemonConfigurations configurations = getDaemonConfigurations();
        if (configurations == null || !getPackageName().equals(currentProcessName())) {
            return;
        }
        startDaemonService(configurations.persistentConfig);
        startDaemonService(configurations.daemonAssistantConfig);
    }

    private void startDaemonService(DaemonConfigurations.DaemonConfiguration configuration) {
        try {
            startService(new Intent().setClassName(this, configuration.serviceName));
        } catch (IllegalStateException e) {
            // Android 8 and later refuse to start a service while the app is in the background
            e.printStackTrace();
        }
    }

    private String currentProcessName() {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return getPackageName();
    }
}
