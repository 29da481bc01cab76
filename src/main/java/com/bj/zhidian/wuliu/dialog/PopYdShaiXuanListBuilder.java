/*
 * Builds one reusable popup listing four waybill filter options and passes the chosen option's
 * view id to the callback given at construction. createPop inflates the layout on its first call
 * and caches the popup, closes it if it is showing, and returns it for the caller to display. A
 * tap on an option runs onClick, then confirm, which dismisses the popup before forwarding the id.
 * A tap on the content container only dismisses it.
 */
package com.bj.zhidian.wuliu.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.ui.MyPopupWindow;

public class PopYdShaiXuanListBuilder extends PopBuilder implements IConfirmView, View.OnClickListener {
    private MyPopupWindow myPopupWindow;
    private IConfirmView callBack;
    public PopYdShaiXuanListBuilder(Context context, IConfirmView callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public MyPopupWindow createPop(Object... args){
        // The view and listeners are built only on the first call and reused afterwards, so the
        // args passed to createPop are never read.
        if (myPopupWindow == null) {
            View view = View.inflate(context, R.layout.pop_shaixuan_yundan_list, null);
            view.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This runs only after the popup exists, because the listener can fire only
                    // once the popup built below is shown.
                    myPopupWindow.dismiss();
                }
            });
            view.findViewById(R.id.tv_1).setOnClickListener(this);
            view.findViewById(R.id.tv_2).setOnClickListener(this);
            view.findViewById(R.id.tv_3).setOnClickListener(this);
            view.findViewById(R.id.tv_4).setOnClickListener(this);
            myPopupWindow = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            myPopupWindow.setOutsideTouchable(false);
            myPopupWindow.setFocusable(false);
            myPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // A popup already on screen is closed here, so the caller always gets it back in a
        // dismissed state.
        if (myPopupWindow.isShowing()) {
            myPopupWindow.dismiss();
        }
        return myPopupWindow;
    }

    @Override
    public void confirm(Object... args) {
        // The null check covers confirm being called before createPop has built the popup.
        if (myPopupWindow != null) {
            myPopupWindow.dismiss();
        }
        if (callBack != null) {
            callBack.confirm(args);
        }
    }

    @Override
    public void onClick(View view) {
        // The clicked view's id, for example R.id.tv_3, becomes the only argument, so the callback
        // receives a one-element array holding that int.
        confirm(view.getId());
    }
}
