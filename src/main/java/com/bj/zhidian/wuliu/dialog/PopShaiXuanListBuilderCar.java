/*
 * Shows a drop-down with six choices, tv_1 to tv_6, and reports the tapped one by its view id.
 * createPop builds and wires the window on first use and returns it hidden. Each click goes
 * through onClick to confirm, which dismisses the window before calling the callback.
 */
package com.bj.zhidian.wuliu.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.ui.MyPopupWindow;

public class PopShaiXuanListBuilderCar extends PopBuilder implements IConfirmView, View.OnClickListener {
    private IConfirmView callBack;

    public PopShaiXuanListBuilderCar(Context context, IConfirmView callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    private MyPopupWindow myPopupWindow;

    @Override
    public MyPopupWindow createPop(Object... args) {
        // Listeners are attached only on the first build, so all six views share this one handler
        // for the life of the window.
        if (myPopupWindow == null) {
            View inflate = View.inflate(context, R.layout.pop_shaixuan_list_car, null);
            inflate.findViewById(R.id.tv_1).setOnClickListener(this);
            inflate.findViewById(R.id.tv_2).setOnClickListener(this);
            inflate.findViewById(R.id.tv_3).setOnClickListener(this);
            inflate.findViewById(R.id.tv_4).setOnClickListener(this);
            inflate.findViewById(R.id.tv_5).setOnClickListener(this);
            inflate.findViewById(R.id.tv_6).setOnClickListener(this);

            myPopupWindow = new MyPopupWindow(inflate, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
            myPopupWindow.setOutsideTouchable(true);
            myPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        }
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
        if (callBack != null) {
            // Receives a single view id; when there is no callback, a click only closes the
            // window.
            callBack.confirm(args);
        }
    }

    @Override
    public void onClick(View view) {
        confirm(view.getId());
    }
}
