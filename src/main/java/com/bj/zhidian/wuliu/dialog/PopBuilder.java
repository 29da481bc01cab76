/*
 * Abstract builder whose subclasses create a MyPopupWindow from any arguments.
 */
package com.bj.zhidian.wuliu.dialog;

import android.content.Context;

import com.torsanix.ui.MyPopupWindow;

public abstract class PopBuilder {
    public Context context;
    public abstract MyPopupWindow createPop(Object... objects);
}
