/*
 * Bottom-anchored share dialog with a cancel text and two share entries (WeChat and Moments). The
 * constructor wires only cancel, which dismisses. The caller attaches share behaviour afterwards
 * through getDialogShare. A tap outside the dialog or the back key also closes it.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;

public class ShareDialog extends Dialog {
    private Context context;
    private TextView tvCancel;
    private LinearLayout llWeixin;
    private LinearLayout llCircle;

    public ShareDialog(Context context) {
        // Uses the ProgressDialogStyle theme when the caller gives none.
        this(context, R.style.ProgressDialogStyle);
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        setContentView(R.layout.dialog_share);
        Window window = getWindow();
        window.getAttributes();
        // Gravity BOTTOM places the content at the bottom edge of the window.
        window.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        tvCancel = findViewById(R.id.tv_dialog_share_cancel);
        llWeixin = findViewById(R.id.ll_dialog_share_weixin);
        llCircle = findViewById(R.id.ll_dialog_share_circle);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * One listener serves both entries, so it must tell them apart by view id. Until this is
     * called, taps on the entries do nothing.
     */
    public void getDialogShare(View.OnClickListener onClickListener) {
        llWeixin.setOnClickListener(onClickListener);
        llCircle.setOnClickListener(onClickListener);
    }
}
