/*
 * Wraps findViewById so adapters and fragments can write a shorter lookup on any view tree.
 */
package com.bj.zhidian.wuliu.util;

import android.view.View;

/**
 * Short form of findViewById on a view tree.
 */
public class ViewUtils {

    /**
     * The view with this id inside parent, or null; callers cast to the type they expect.
     */
    public static View f(View parent, int id) {
        return parent.findViewById(id);
    }
}
