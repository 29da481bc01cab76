/*
 * Shows toasts through one shared Toast field: showToastShort moves the call to the main thread if
 * needed, and show cancels the previous toast before making the new one.
 */
package com.bj.zhidian.wuliu.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * One short toast at a time: a new message replaces the one still showing instead of queueing
 * behind it. Callable from any thread; the toast itself is always shown on the main thread.
 */
public class ToastUtil {

    /**
     * The toast on screen now, kept so the next message can cancel it; it is only written inside
     * the lock in show.
     */
    private static Toast toast;

    public static void showToastShort(Context context, final String msg) {
        // An empty message or a missing context shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context keeps the static toast from holding on to an Activity.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(appContext, msg);
        } else {
            // Toasts must be created on a thread with a Looper, so calls from other threads are
            // posted to the main thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(appContext, msg);
                }
            });
        }
    }

    private static void show(Context context, String msg) {
        // The lock keeps the cancel and replace steps together on the shared field.
        synchronized (ToastUtil.class) {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
