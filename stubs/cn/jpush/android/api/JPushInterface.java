// Stand-in for the JPush push SDK (not served; a push service that needs a key): nothing is
// registered and no push arrives, so every call is a no-op.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /**
     * The builder is dropped here, whereas JPush uses it to lay out each push it shows.
     */
    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
    }

    /**
     * @param sequence caller's id for the request, echoed in the SDK's reply
     */
    public static void setAlias(Context context, int sequence, String alias) {
    }
}
