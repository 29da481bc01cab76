/*
 * Converts a dp size to whole pixels using the display density of whichever Context the caller
 * passes.
 */
package com.bj.zhidian.wuliu.util;

import android.content.Context;

/**
 * dp to px with the density of the given context's display.
 */
public class DensityUtil {

    /**
     * Rounded to the nearest pixel; e.g. 43.5dp at density 2.0 gives 87px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
