/*
 * Shows a yes/no dialog with fixed title and button labels that the user cannot dismiss by
 * cancelling, sized to three quarters of the screen width. onCreateDialog applies the no-title
 * style, onStart sizes the window once it exists, and onCreateView fills in the labels and routes
 * both buttons to onClick. A host registers an IConfirmView through setiConfirmView, and only the
 * confirm button reaches it, and only when one is set.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.view.IConfirmView;

public class DialogConfirmDeliveryFragment extends DialogFragment implements View.OnClickListener {

    private TextView lg_tv_title;
    private TextView lg_tv_yes;
    private TextView lg_tv_no;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // setStyle has to run before super.onCreateDialog, because that call builds the Dialog
        // from the theme chosen here.
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.CitySelectDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not being shown as a dialog, and in that case
        // sizing is skipped.
        if (dialog != null) {
            // The back key and outside taps no longer close the dialog, so only the two buttons
            // do.
            dialog.setCancelable(false);
            DisplayMetrics outMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(
                    outMetrics);
            // The width is the display width times 0.75, truncated, so a 1080 px display gives 810
            // px. The height follows the content.
            dialog.getWindow().
                    setLayout((int) (0.75 * outMetrics.widthPixels),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_callphone, container);
        lg_tv_title = (TextView) view.findViewById(R.id.lg_tv_title);
        lg_tv_yes = (TextView) view.findViewById(R.id.lg_tv_yes);
        lg_tv_no = (TextView) view.findViewById(R.id.lg_tv_no);

        lg_tv_no.setOnClickListener(this);
        lg_tv_yes.setOnClickListener(this);
        lg_tv_title.setText("是否确认送达？");
        lg_tv_yes.setText("确认");
        lg_tv_no.setText("取消");
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lg_tv_no:
                dismiss();
                break;
            // The dialog is dismissed before the callback runs. With no IConfirmView set, this
            // button only closes the dialog, just like cancel.
            case R.id.lg_tv_yes:
                dismiss();
                if (iConfirmView != null) {
                    iConfirmView.confirm();
                }
                break;
        }
    }

    private IConfirmView iConfirmView;

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }
}
