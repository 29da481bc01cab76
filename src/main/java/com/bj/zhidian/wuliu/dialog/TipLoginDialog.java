/*
 * Login prompt dialog whose left button, labelled "退出", dismisses the dialog and closes every
 * activity through ActivityManager. The sure and single buttons only dismiss it. createTipDialog
 * sets the message, title, label and all three listeners, so callers get a ready dialog.
 */
package com.bj.zhidian.wuliu.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.app_manager.ActivityManager;

public class TipLoginDialog extends BaseDialog {
    private TextView mMessageTxt;
    private String TAG = TipLoginDialog.class.getSimpleName();

    public TipLoginDialog(Context context) {
        super(context);
        initDialog();
    }

    private void initDialog() {
        View view = View.inflate(getContext(), R.layout.dialog_login, null);
        mMessageTxt =  view.findViewById(R.id.txt_dialog_content);
        setContent(view);

    }

    public TipLoginDialog setMessage(String message) {
        // A null or empty message hides the text view instead of showing empty text.
        if (!TextUtils.isEmpty(message)) {
            mMessageTxt.setText(message);
        } else {
            mMessageTxt.setVisibility(View.GONE);
        }
        return this;
    }

    public static TipLoginDialog createTipDialog(Context context, String title, String message) {
        final TipLoginDialog dialog = new TipLoginDialog(context);
        dialog.setMessage(message).setTitleText(title);
        // Relabels the left button, which is the one whose listener is set by setOnCancelListener
        // below.
        dialog.setLeftBtnText("退出");
        dialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before clearing activities closes the dialog while its host activity
                // still exists.
                dialog.dismiss();
                // Closes every activity tracked by ActivityManager, which ends the visible app
                // rather than just this dialog.
                ActivityManager.getInstance().clearAllActivity();
            }
        });
        // Sure and single-button taps both just close the dialog and leave the current screen
        // running.
        dialog.setOnSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnSingleBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
