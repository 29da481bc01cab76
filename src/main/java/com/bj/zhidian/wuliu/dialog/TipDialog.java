/*
 * Message dialog that also carries a NumberProgressBar, for showing progress next to a text.
 * createTipDialog sets the title and message and makes cancel dismiss the dialog. Callers drive
 * the bar through getNumber_progress_bar after creating the dialog.
 */
package com.bj.zhidian.wuliu.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.daimajia.numberprogressbar.NumberProgressBar;

public class TipDialog extends BaseDialog {
    private TextView mMessageTxt;
    private NumberProgressBar number_progress_bar;
    private String TAG = TipDialog.class.getSimpleName();

    public TipDialog(Context context) {
        super(context);
        initDialog();
    }

    /**
     * Returns the bar found in initDialog. Callers set its progress directly, because this class
     * never changes it.
     */
    public NumberProgressBar getNumber_progress_bar() {
        return number_progress_bar;
    }

    private void initDialog() {
        View view = View.inflate(getContext(), R.layout.dialog_single_message, null);
        mMessageTxt =  view.findViewById(R.id.txt_dialog_content);
        // The bar is looked up in dialog_single_message, so that layout must contain
        // number_progress_bar.
        number_progress_bar = view.findViewById(R.id.number_progress_bar);
        setContent(view);

    }

    public TipDialog setMessage(String message) {
        // An empty message removes the text view from the layout (GONE), so the progress bar and
        // title remain alone.
        if (!TextUtils.isEmpty(message)) {
            mMessageTxt.setText(message);
        } else {
            mMessageTxt.setVisibility(View.GONE);
        }
        return this;
    }

    public static TipDialog createTipDialog(Context context, String title, String message) {
        final TipDialog dialog = new TipDialog(context);
        dialog.setMessage(message).setTitleText(title);
        // Cancel only dismisses. Progress updates already made remain on the bar object held by
        // the caller.
        dialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
