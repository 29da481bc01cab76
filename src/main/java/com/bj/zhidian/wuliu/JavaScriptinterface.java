/*
 * Exposes one JavaScript-callable method to the H5 pages. It closes every open H5 screen with a
 * single EventBus post, and the activity passed in is used only to reach the UI thread.
 */
package com.bj.zhidian.wuliu;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.bj.zhidian.wuliu.activity.ShowHtml5Activity;
import com.torsanix.androideventbus.EventBus;

/**
 * Bridge added to the H5 pages as window.android.
 */
public class JavaScriptinterface {

    /**
     * Used only for runOnUiThread. It is held for as long as the bridge object lives.
     */
    private Activity activity;

    public JavaScriptinterface(Activity activity) {
        this.activity = activity;
    }

    /**
     * 关闭H5页面: every open H5 screen (ShowHtml5Activity, ShowHtml5YunCangActivity) listens on
     * FINISH_TAG for "finishH5", so a flow that went through several pages closes at once. JS calls
     * arrive on a background thread, so the post goes through the UI thread.
     */
    @JavascriptInterface
    public void finishH5() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post("finishH5", ShowHtml5Activity.FINISH_TAG);
            }
        });
    }
}
