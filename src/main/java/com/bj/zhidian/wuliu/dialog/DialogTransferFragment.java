/*
 * Asks for a phone number to transfer an order to, in a dialog with cancel and confirm buttons.
 * Confirm trims the input; an empty result shows a toast, and otherwise the number is passed to
 * the listener set through setiConfirmView. Both buttons close the dialog first.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.ui.ClearEditText;

public class DialogTransferFragment extends DialogFragment implements View.OnClickListener {
    private IConfirmView iConfirmView;
    /**
     * Kept as a field because onClick reads its text after onCreateView has returned.
     */
    private ClearEditText tc_et_phone;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int dialogStyle = R.style.CitySelectDialogStyle;
        setStyle(DialogFragment.STYLE_NO_TITLE, dialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dialog_order_transfer, container);
        tc_et_phone = (ClearEditText) view.findViewById(R.id.tc_et_phone);
        TextView lg_tv_no = (TextView) view.findViewById(R.id.lg_tv_no);
        TextView lg_tv_yes = (TextView) view.findViewById(R.id.lg_tv_yes);
        lg_tv_no.setOnClickListener(this);
        lg_tv_yes.setOnClickListener(this);
        return view;
    }

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lg_tv_no:
                dismiss();
                break;
            case R.id.lg_tv_yes:
                // The dialog is closed before validation, so empty input also closes it and the
                // user has to reopen it.
                dismiss();
                String phoneNumber = tc_et_phone.getText().toString().trim();
                // Trimming happens first, so input made only of spaces counts as empty and is not
                // passed on.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.showToastShort(getContext(), "请输入手机号");
                    return;
                }
                if (iConfirmView != null)
                    iConfirmView.confirm(phoneNumber);
                break;
        }
    }
}
