/*
 * The constructor reads the window's translucency flags and the platform's bar heights, decides
 * once for each bar whether a tint is possible, and adds a hidden overlay view for each bar that
 * can have one. Afterwards the setters only change the visibility or colour of those views. For a
 * bar judged unavailable, the setters do nothing.
 */
package com.bj.zhidian.wuliu.app_manager;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Colours the system bars on Android 4.4, which can only make them translucent: a plain view of
 * the bar's height is laid over the window's decor at the top (status bar) and bottom
 * (navigation bar) and given the wanted colour. The activity must set FLAG_TRANSLUCENT_STATUS /
 * FLAG_TRANSLUCENT_NAVIGATION before creating this; a bar that is not translucent gets no tint.
 */
public class SystemBarTintManager {

    /**
     * Colour of a tint until setStatusBarTintColor is called: 60% black.
     */
    private static final int DEFAULT_TINT_COLOR = 0x99000000;

    /**
     * Set once in the constructor. If the activity turns on translucency later, this bar still
     * gets no tint.
     */
    private final boolean statusBarAvailable;
    private final boolean navBarAvailable;
    /**
     * Stays null when statusBarAvailable is false; every setter checks that flag before touching
     * the view.
     */
    private View statusBarTintView;
    private View navBarTintView;

    public SystemBarTintManager(Activity activity) {
        Window win = activity.getWindow();
        ViewGroup decorView = (ViewGroup) win.getDecorView();
        int flags = win.getAttributes().flags;
        Resources res = activity.getResources();
        int statusBarHeight = dimen(res, "status_bar_height");
        int navBarHeight = dimen(res, "navigation_bar_height");
        // Both parts must hold: a bar whose flag is set but whose height resource is missing gets
        // height 0 and therefore no tint view.
        statusBarAvailable = (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0 && statusBarHeight > 0;
        navBarAvailable = (flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0 && navBarHeight > 0;
        if (statusBarAvailable) {
            statusBarTintView = addTintView(activity, decorView, statusBarHeight, Gravity.TOP);
        }
        if (navBarAvailable) {
            navBarTintView = addTintView(activity, decorView, navBarHeight, Gravity.BOTTOM);
        }
    }

    private static View addTintView(Activity activity, ViewGroup decorView, int height, int gravity) {
        View view = new View(activity);
        // Full width and as tall as the bar; FrameLayout params let the gravity below place the
        // view at the top or bottom of the decor.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = gravity;
        view.setLayoutParams(params);
        view.setBackgroundColor(DEFAULT_TINT_COLOR);
        // Hidden until the tint is enabled.
        view.setVisibility(View.GONE);
        // Added as the decor's last child, so it is drawn over the window's content.
        decorView.addView(view);
        return view;
    }

    private static int dimen(Resources res, String name) {
        // Looks up the system's own dimen by name in the "android" package; when there is no such
        // resource, the 0 returned disables that bar's tint.
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        if (statusBarAvailable) {
            statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        if (navBarAvailable) {
            navBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * There is no colour setter for the navigation bar, so its tint always keeps
     * DEFAULT_TINT_COLOR.
     */
    public void setStatusBarTintColor(int color) {
        if (statusBarAvailable) {
            statusBarTintView.setBackgroundColor(color);
        }
    }
}
