/*
 * Shows a small drop-down with two choices, tv_car_type_select and tv_car_num_select, and reports
 * which one was tapped. createPop builds the window once and returns it hidden. A click runs
 * onClick, which passes the view id to confirm; confirm dismisses the window and forwards the id
 * to the callback.
 */
package com.bj.zhidian.wuliu.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.ui.MyPopupWindow;

public class PopShaiXuanListBuilder extends PopBuilder implements IConfirmView, View.OnClickListener {
    private IConfirmView callBack;

    public PopShaiXuanListBuilder(Context context, IConfirmView callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    private MyPopupWindow myPopupWindow;

    @Override
    public MyPopupWindow createPop(Object... args) {
        // Inflated only once; later calls reuse the same window and listeners.
        if (myPopupWindow == null) {
            View inflate = View.inflate(context, R.layout.pop_shaixuan_list, null);
            inflate.findViewById(R.id.tv_car_type_select).setOnClickListener(this);
            inflate.findViewById(R.id.tv_car_num_select).setOnClickListener(this);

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
            callBack.confirm(args);
        }
    }

    @Override
    public void onClick(View view) {
        // The argument is the resource id of the tapped view, so the receiver tells the two
        // choices apart by comparing it with R.id values.
        confirm(view.getId());
    }
}
