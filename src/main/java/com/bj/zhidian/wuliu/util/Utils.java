/*
 * Stateless static helpers for activities and adapters, with no shared state between calls. They
 * read the status bar height from the platform's dimension resource, open the dialer, format a
 * timestamp, and decide whether a touch outside a focused text field should close the keyboard.
 */
package com.bj.zhidian.wuliu.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers for the screens that draw under a transparent status bar and for list rows.
 */
public class Utils {

    /**
     * Height of the system status bar in px, or 0 when the platform does not report one.
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's own dimen by name. getIdentifier returns 0 when no such
        // resource exists, and the next line turns that into a height of 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Opens the dialer with the number filled in; the user still has to press call, so no phone
     * permission is needed. An empty number only shows a hint.
     */
    public static void callPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToastShort(context, "电话号码为空");
            return;
        }
        // trim drops surrounding spaces so the dial screen shows only the number.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Formats epoch milliseconds with the pattern, e.g. ("yyyy-MM-dd", 0L) gives "1970-01-01" in
     * UTC.
     */
    public static String formatYearMonthDate(String pattern, Long millis) {
        // Builds a new formatter on each call, because SimpleDateFormat is not thread safe. millis
        // must be non-null, since new Date takes a primitive long.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * True when the focused view is an EditText and the touch falls outside it, i.e. the soft
     * keyboard should close.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            // The bounds are strict, so a touch exactly on an edge counts as outside. Example: for
            // a field with left 100 and width 200, x 150 keeps the keyboard and x 300 hides it.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // Any other focused view never asks for the keyboard to close.
        return false;
    }
}
