/*
 * Gives dp conversion, status bar height and an ad image suffix, all read from resources.
 * resources() reads them through the application context.
 */
package com.bj.zhidian.wuliu.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.bj.zhidian.wuliu.ApplicationHelper;

/**
 * Screen helpers that work from the application context, for callers that hold no Context.
 */
public class UIHelper {

    private static Resources resources() {
        // Needs ApplicationHelper to be set up with a context before any method here is called.
        return ApplicationHelper.getInstance().getContext().getResources();
    }

    /**
     * dp to px, rounded; negative values (such as the -24dp margins) keep their sign.
     */
    public static int dip2px(float dpValue) {
        float scale = resources().getDisplayMetrics().density;
        // Rounding away from zero: -24dp at density 1.33 gives -31.92 − 0.5 = -32.42, which
        // truncates to -32.
        return (int) (dpValue * scale + (dpValue < 0 ? -0.5f : 0.5f));
    }

    /**
     * Height of the system status bar in px, or 0 when the platform does not report one.
     */
    public static int getStatusBarHeight() {
        Resources res = resources();
        // getIdentifier returns 0 when the platform has no such dimen, hence the fallback to 0.
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Suffix that picks the ad image variant for this screen: "@2x.png" up to xhdpi, "@3x.png"
     * for denser screens. It is appended to an ad image URL that has no extension of its own.
     */
    public static String getImageName1(Context context) {
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        // DENSITY_XHIGH is 320 dpi, so xxhdpi and above get the @3x variant.
        return dpi <= DisplayMetrics.DENSITY_XHIGH ? "@2x.png" : "@3x.png";
    }
}
