/*
 * Yes/no prompt whose title comes from the title argument. One button dismisses and calls the
 * no-argument confirm on the IConfirmView given through setiConfirmView; the other only dismisses.
 * It keeps the default window size and cancel behavior, since no onStart sizing is done here.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.view.IConfirmView;

/**
 * 通用式的dialog
 */
public class DialogConfirmCommonFragment extends DialogFragment implements View.OnClickListener {
    private TextView lg_tv_title;
    private TextView lg_tv_yes;
    private TextView lg_tv_no;
    private String tel;
    private IConfirmView iConfirmView;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CitySelectDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_callphone, container);
        lg_tv_title = (TextView) rootView.findViewById(R.id.lg_tv_title);
        lg_tv_yes = (TextView) rootView.findViewById(R.id.lg_tv_yes);
        lg_tv_no = (TextView) rootView.findViewById(R.id.lg_tv_no);
        lg_tv_no.setOnClickListener(this);
        lg_tv_yes.setOnClickListener(this);
        lg_tv_title.setText(getArguments().getString("title"));
        // The view with id lg_tv_no is labelled 是 and triggers confirm in onClick. lg_tv_yes is
        // labelled 否 and only dismisses.
        lg_tv_yes.setText("否");
        lg_tv_no.setText("是");
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lg_tv_no://是
                dismiss();
                // The callback is optional; without it this button only closes the dialog.
                if (iConfirmView != null) iConfirmView.confirm();
                break;
            case R.id.lg_tv_yes://否
                dismiss();
                break;
        }
    }

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }
}
