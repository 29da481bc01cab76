/*
 * Chooses which row component to build for a form entry; the form asks this one shared factory for
 * each entry in turn.
 */
package com.bj.zhidian.wuliu.view;

import android.support.v7.app.AppCompatActivity;

import com.bj.zhidian.wuliu.bean.DateTextBean;

/**
 * Lazily created singleton that turns a form entry into its row component.
 */
public class MyComponentFactory {
    /**
     * volatile, so the double-checked lock in getSingleton never hands another thread a partly
     * built instance.
     */
    private static volatile MyComponentFactory singleton;

    public static MyComponentFactory getSingleton() {
        if (singleton == null) {
            synchronized (MyComponentFactory.class) {
                if (singleton == null) {
                    singleton = new MyComponentFactory();
                }
            }
        }
        return singleton;
    }

    /**
     * An entry with a select type (> 0) is picked from a list or calendar; any other entry is
     * typed in.
     */
    public MyComponent getComponent(DateTextBean.ListBean listBean, AppCompatActivity compatActivity) {
        // Example: select type 2 gives a MyDateComponent, while 0 or a negative value gives an
        // input row.
        if (listBean.getSelectType() > 0) {
            return new MyDateComponent(compatActivity, listBean);
        }
        return new MyInputTextComponent(compatActivity, listBean);
    }
}
