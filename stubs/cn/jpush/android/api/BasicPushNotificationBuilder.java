// Stand-in for the JPush push SDK (not served; a push service that needs a key): how a pushed
// notification would look; no push arrives, so it is only filled in.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
