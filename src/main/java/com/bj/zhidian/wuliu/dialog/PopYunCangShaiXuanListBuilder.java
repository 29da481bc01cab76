/*
 * Same pattern as the four-option waybill filter, but for cloud-warehouse filters with three
 * options (tv_1 to tv_3). createPop builds and caches the popup once, closes it if it is showing,
 * and hands it back. Picking an option dismisses the popup and forwards that option's view id to
 * the callback, and a tap on the content container just closes it.
 */
package com.bj.zhidian.wuliu.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.ui.MyPopupWindow;

public class PopYunCangShaiXuanListBuilder extends PopBuilder implements IConfirmView, View.OnClickListener {
    private MyPopupWindow myPopupWindow;
    private IConfirmView callBack;

    public PopYunCangShaiXuanListBuilder(Context context, IConfirmView callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    public MyPopupWindow createPop(Object... args) {
        // Later calls skip inflation and return the cached popup, whatever arguments they pass.
        if (myPopupWindow == null) {
            View view = View.inflate(context, R.layout.pop_shaixuan_yuncang_list, null);
            view.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the popup without calling the callback, so this tap counts as no
                    // selection.
                    myPopupWindow.dismiss();
                }
            });
            view.findViewById(R.id.tv_1).setOnClickListener(this);
            view.findViewById(R.id.tv_2).setOnClickListener(this);
            view.findViewById(R.id.tv_3).setOnClickListener(this);
            myPopupWindow = new MyPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            myPopupWindow.setOutsideTouchable(false);
            myPopupWindow.setFocusable(false);
            myPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // Dismissing here means a second call while the popup is visible returns it hidden rather
        // than leaving it open.
        if (myPopupWindow.isShowing()) {
            myPopupWindow.dismiss();
        }
        return myPopupWindow;
    }

    @Override
    public void confirm(Object... args) {
        if (myPopupWindow != null) {
            myPopupWindow.dismiss();
        }
        // If no callback was given, a selection still closes the popup but reports nothing.
        if (callBack != null) {
            callBack.confirm(args);
        }
    }

    @Override
    public void onClick(View view) {
        // The id, such as R.id.tv_2, reaches the callback as args[0], and the callback must
        // compare it against the layout ids.
        confirm(view.getId());
    }
}
