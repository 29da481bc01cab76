// Stand-in for the com.marswin89.marsdaemon library (not served): the Application base class
// without the keep-alive daemon; it only hands the base context to attachBaseContextByDaemon.
package com.marswin89.marsdaemon;

import android.app.Application;
import android.content.Context;

public abstract class DaemonApplication extends Application {

    /**
     * The daemon processes the app would pair; this stand-in starts none of them.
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
}
