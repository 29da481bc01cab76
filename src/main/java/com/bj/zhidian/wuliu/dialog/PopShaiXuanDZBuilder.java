/*
 * Shows a full-width drop-down whose text comes from AppTools.getTextStr3() and reports clicks to
 * a callback. createPop builds the window once, but it refreshes the text on every call and sets a
 * dismiss listener that calls back with (1, 1). A click on ll_content goes through confirm, which
 * dismisses the window and then passes on the view id. A click on ll only dismisses it, so the
 * callback hears only the (1, 1) from the dismiss listener.
 */
package com.bj.zhidian.wuliu.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.ui.MyPopupWindow;

public class PopShaiXuanDZBuilder extends PopBuilder implements IConfirmView, View.OnClickListener {
    private IConfirmView callBack;

    public PopShaiXuanDZBuilder(Context context, IConfirmView callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    private MyPopupWindow myPopupWindow;
    TextView tv = null;
    View ll_content;

    @Override
    public MyPopupWindow createPop(Object... args) {
        // Both fields are set together here, so in practice only the first call builds the view.
        if (myPopupWindow == null || tv == null) {
            View inflate = View.inflate(context, R.layout.pop_shaixuan_dz, null);
            tv = inflate.findViewById(R.id.tv);
            ll_content = inflate.findViewById(R.id.ll_content);
            ll_content.setOnClickListener(this);
            myPopupWindow = new MyPopupWindow(inflate, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
            myPopupWindow.setOutsideTouchable(true);
            myPopupWindow.setBackgroundDrawable(new BitmapDrawable());

            inflate.findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    myPopupWindow.dismiss();
                }
            });
        }

        // Text and dismiss listener are set on every call, so each showing gets fresh text and the
        // newest listener replaces the earlier one.
        tv.setText(AppTools.getTextStr3());
        myPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (callBack != null) {
                    callBack.confirm(1, 1);
                }
            }
        });
        if (myPopupWindow.isShowing()) {
            myPopupWindow.dismiss();
        }
        return myPopupWindow;
    }


    @Override
    public void confirm(Object... args) {
        // The dismiss listener from createPop makes its own (1, 1) call when the window is
        // dismissed, so a click can reach the callback twice.
        if (myPopupWindow != null) {
            myPopupWindow.dismiss();
        }
        if (callBack != null) {
            callBack.confirm(args);
        }
    }

    @Override
    public void onClick(View view) {
        confirm(view.getId());
    }
}
