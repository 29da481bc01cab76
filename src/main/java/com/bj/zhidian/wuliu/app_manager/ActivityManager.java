/*
 * Keeps one process-wide list of live Activity objects behind a lazily created singleton.
 * addActivity and removeActivity lock on the instance. clearAllActivity copies and empties the
 * list under that lock, then finishes the screens outside it.
 */
package com.bj.zhidian.wuliu.app_manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The app's live screens, in the order they were created. BasicActivity adds itself in onCreate
 * and removes itself in onDestroy; clearAllActivity closes them all (logout, role change, leaving
 * the order hall).
 */
public class ActivityManager {

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ActivityManager instance;
    private final List<Activity> activities = new LinkedList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Skips null and an activity already in the list, so each screen appears at most once in
        // the order of its first add.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every registered screen, newest first. A screen started just before this call is
     * not registered yet (it has not run onCreate), so it survives: that is how "open home, then
     * clear" works.
     */
    public void clearAllActivity() {
        // After the list is copied and cleared under the lock, finish() runs without holding it,
        // and the later removeActivity calls from these screens find nothing and do nothing.
        List<Activity> copy;
        synchronized (this) {
            copy = new ArrayList<>(activities);
            activities.clear();
        }
        for (int i = copy.size() - 1; i >= 0; i--) {
            Activity activity = copy.get(i);
            // A screen that is already finishing is left alone, so finish is not asked of it
            // twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
