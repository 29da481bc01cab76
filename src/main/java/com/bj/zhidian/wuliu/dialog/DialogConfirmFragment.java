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

public class DialogConfirmFragment extends DialogFragment implements View.OnClickListener {

    private TextView lg_tv_title;
    private TextView lg_tv_yes;
    private TextView lg_tv_no;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style must be set before super.onCreateDialog builds the Dialog from it.
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.CitySelectDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // With cancelling off, the back key and outside taps do nothing, so the buttons are
            // the only way out.
            dialog.setCancelable(false);
            DisplayMetrics outMetrics = new DisplayMetrics();
            // A 720 px wide display gives (int)(0.75 × 720) = 540 px of width. The height wraps
            // the content.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(
                    outMetrics);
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
        // Arguments must be set before the dialog is shown, because a null Bundle here throws. A
        // missing key yields null, which TextView shows as empty text.
        Bundle arguments = getArguments();
        lg_tv_title.setText(arguments.getString("title"));
        lg_tv_yes.setText(arguments.getString("ok"));
        lg_tv_no.setText(arguments.getString("no"));
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lg_tv_no:
                dismiss();
                break;
            case R.id.lg_tv_yes:
                // The dialog is dismissed first and the listener is called afterwards. Without a
                // listener, confirm acts like cancel.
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
