/*
 * Input dialog for an authorization code. onCreateView sets the title, the hint and the two
 * buttons. 确定 trims the text and either toasts for an empty value or passes it to the callback set
 * with setCallBack. The dialog stays open after confirming and onDismiss clears the field, so the
 * same instance can be shown again. show commits with state loss allowed.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;

/**
 * 完善信息: asks for the authorization code (授权码) the agent gave the user. 确定 hands the typed
 * code to the callback as confirm(code) and leaves the dialog open; the caller dismisses it once
 * the server has accepted the code.
 */
public class DialogPerfectUserInfoFragment extends DialogFragment {
    /**
     * Optional: with none set, a non-empty code is ignored and the dialog stays open.
     */
    private IConfirmView callBack;
    /**
     * Held as a field so onDismiss can clear it; null until the view is created.
     */
    private EditText et_input;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Set before super builds the dialog, so the no-title style applies.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CitySelectDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Only the cancel button or the caller closes it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Width is 90% of the screen.
            dialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callers reuse the instance, so a new show starts with an empty field.
        if (et_input != null) {
            et_input.setText("");
        }
        super.onDismiss(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_perfect_user_info, container);
        TextView tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        TextView tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) rootView.findViewById(R.id.tv_confirm);
        et_input = (EditText) rootView.findViewById(R.id.et_input);
        // The texts are set in code rather than from arguments, so the dialog always asks for the
        // same code.
        tv_title.setText("请输入代理商提供的授权码");
        et_input.setHint("授权码");

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means a code of only spaces counts as empty; for example "  " shows the
                // toast.
                String code = et_input.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToastShort(getContext(), "请输入授权码");
                } else if (callBack != null) {
                    // Each tap with a non-empty code calls confirm again.
                    callBack.confirm(code);
                }
            }
        });
        return rootView;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Commits with state loss allowed, so a show after the host saved its state does not
        // throw.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Not kept across re-creation; it must be set again on a restored fragment.
     */
    public void setCallBack(IConfirmView callBack) {
        this.callBack = callBack;
    }
}
