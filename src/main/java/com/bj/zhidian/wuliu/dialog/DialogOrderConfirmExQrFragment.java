/*
 * Shows a notice that the user cannot dismiss by cancelling, with an optional order number, a
 * message and a single confirm button, sized to three quarters of the screen width. The "orderNum"
 * argument decides whether the order line is shown, and whether confirming also fires the
 * OnDismissListener. The fragment also implements SobotApi.OnChatStarted, whose callback closes
 * the dialog and notifies the same listener. The overridden show commits with state loss allowed,
 * so it can run after the host has saved its state.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.sobot.chat.SobotApi;

public class DialogOrderConfirmExQrFragment extends DialogFragment implements View.OnClickListener,
        SobotApi.OnChatStarted {

    private TextView lg_tv_title;
    private TextView lg_tv_yes;
    private TextView lg_tv_title_1;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreateDialog builds the Dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CitySelectDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back and outside taps are ignored, so the confirm button or the host are the ways to
            // close the dialog.
            dialog.setCancelable(false);
            DisplayMetrics outMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(
                    outMetrics);
            // The width is (int)(0.75 × width in pixels), so a 720 px display gives 540 px. The
            // height follows the content.
            dialog.getWindow().
                    setLayout((int) (0.75 * outMetrics.widthPixels),
                            ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private String orderNum;
    private String msg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are required, because a null Bundle throws. orderNum is stored for the check
        // in onClick.
        orderNum = getArguments().getString("orderNum");
        msg = getArguments().getString("msg");
        View view = inflater.inflate(R.layout.fragment_dialog_order_confirm_ex_qr, container);
        lg_tv_title = (TextView) view.findViewById(R.id.lg_tv_title);
        lg_tv_yes = (TextView) view.findViewById(R.id.lg_tv_yes);
        lg_tv_title_1 = (TextView) view.findViewById(R.id.lg_tv_title_1);

        // Both null and "" count as empty, so leaving out "orderNum" hides the order line.
        if (TextUtils.isEmpty(orderNum)) {
            lg_tv_title.setVisibility(View.GONE);
        } else {
            lg_tv_title.setVisibility(View.VISIBLE);
            lg_tv_title.setText(orderNum);
        }
        lg_tv_title_1.setText(msg);

        lg_tv_yes.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lg_tv_yes:
                // this.view means the IConfirmView field, not the View argument of this method.
                // The dialog is dismissed before the callbacks.
                dismiss();
                if (this.view != null) {
                    this.view.confirm();
                }
                if (onDismissListener != null) {
                    // The dismiss listener fires on confirm only when there is no order number.
                    // With one, only the IConfirmView is told.
                    if (TextUtils.isEmpty(orderNum)) {
                        onDismissListener.onDismiss();
                    }
                }
                break;
        }
    }

    /**
     * Receives confirm() on the confirm button. It is optional.
     */
    private IConfirmView view;

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public void setView(IConfirmView view) {
        this.view = view;
    }

    /**
     * Optional, and checked for null before each call.
     */
    private OnDismissListener onDismissListener;

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    @Override
    public void onChatStarted() {
        dismiss();
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }
}
