/*
 * Decides whether a navigation entry should be shown. getVisibleFlag relies on hasMapApp, which is
 * true when the AMap package is installed or any app handles a "geo:" view intent.
 */
package com.bj.zhidian.wuliu.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

/**
 * Navigation runs in an installed map app (see AppTools.startMapNavi); these helpers tell whether
 * there is one.
 */
public class NagiveMapUtils {

    /**
     * Package of the AMap app, whose route URI also takes waypoints and a travel mode.
     */
    static final String AMAP_PACKAGE = "com.autonavi.minimap";

    /**
     * Shows a navigate entry only when a map app can take the route: with none it becomes GONE;
     * with one, a GONE entry becomes VISIBLE and an INVISIBLE one (hidden by its caller for the
     * current order state) stays as it is.
     */
    public static void getVisibleFlag(View view) {
        if (view == null) {
            return;
        }
        // Checked on every call, so an entry updates when a map app is installed or removed
        // between screens.
        if (!hasMapApp(view.getContext())) {
            view.setVisibility(View.GONE);
        } else if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    static boolean hasMapApp(Context context) {
        // AMap is checked first; the geo check covers any other map app.
        return isAmapInstalled(context) || canOpenGeo(context);
    }

    static boolean isAmapInstalled(Context context) {
        try {
            // Throws NameNotFoundException when the package is absent; the flags value 0 asks for
            // no extra package details.
            context.getPackageManager().getPackageInfo(AMAP_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when some installed app opens "geo:" locations.
     */
    static boolean canOpenGeo(Context context) {
        // The coordinates are arbitrary; the Uri is only used to ask which activities handle the
        // geo scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=0,0"));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
