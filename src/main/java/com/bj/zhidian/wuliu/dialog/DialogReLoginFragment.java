/*
 * Blocking notice with one button. onCreateView sets the message and the 重新登录 label, and the
 * button starts the login screen in a fresh task and then dismisses. The dialog has no listener
 * and takes no arguments.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.LoginActivity;

/**
 * Shown after the bound phone changed and the cached user was cleared: the only way on is to log
 * in again with the new number.
 */
public class DialogReLoginFragment extends DialogFragment implements View.OnClickListener {

    private TextView lg_tv_title;
    private TextView lg_tv_yes;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before super builds the dialog, so the no-title style applies.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CitySelectDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The user is already logged out, so back must not close it.
            dialog.setCancelable(false);
            DisplayMetrics outMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            // 75% of screen width, with height wrapping the content.
            dialog.getWindow().setLayout((int) (0.75 * outMetrics.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_re_login, container);
        lg_tv_title = (TextView) view.findViewById(R.id.lg_tv_title);
        lg_tv_yes = (TextView) view.findViewById(R.id.lg_tv_yes);
        lg_tv_title.setText("手机号已更换，请使用新手机号重新登录");
        lg_tv_yes.setText("重新登录");
        lg_tv_yes.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Only the yes button is wired, so other ids do nothing.
        if (view.getId() == R.id.lg_tv_yes) {
            // A new task without the account screens behind the login screen.
            startActivity(new Intent(getActivity(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            dismiss();
        }
    }
}
