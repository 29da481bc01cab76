/*
 * Plain message dialog built on BaseDialog: it inflates a layout with one text view, and
 * createTipDialog fills in title and message. The factory wires the cancel button to dismiss the
 * dialog, so callers only need to add any further button handlers.
 */
package com.bj.zhidian.wuliu.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;

public class TipCommonDialog extends BaseDialog {
    private TextView mMessageTxt;
    private String TAG = TipCommonDialog.class.getSimpleName();

    public TipCommonDialog(Context context) {
        super(context);
        initDialog();
    }
    private void initDialog() {
        View view = View.inflate(getContext(), R.layout.dialog_common, null);
        mMessageTxt =  view.findViewById(R.id.txt_dialog_content);
        setContent(view);

    }

    public TipCommonDialog setMessage(String message) {
        // A null or empty message hides the text view entirely, so no blank line is left in the
        // layout.
        if (!TextUtils.isEmpty(message)) {
            mMessageTxt.setText(message);
        } else {
            mMessageTxt.setVisibility(View.GONE);
        }
        return this;
    }

    public static TipCommonDialog createTipDialog(Context context, String title, String message) {
        final TipCommonDialog dialog = new TipCommonDialog(context);
        // setMessage returns this, which allows the title to be set in the same chained call.
        dialog.setMessage(message).setTitleText(title);
        // The cancel button only closes the dialog and takes no other action.
        dialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }
}
