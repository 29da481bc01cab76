/*
 * Fixed-text notice with one button. onCreateView sets the title, the explanation and the 我知道了
 * label, and the button only dismisses. No data or listener is passed in, so every caller gets the
 * same dialog.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;

/**
 * 支付结果: shown after the payment app returns, whatever it answered. The real outcome is the
 * order's status on the server, so the dialog says so.
 */
public class DialogPayResultFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Style is set before super builds the dialog, so the title bar is dropped.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CitySelectDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Neither back nor an outside tap closes it; the button is the only way out.
            dialog.setCancelable(false);
            DisplayMetrics outMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            // 75% of screen width; height wraps the content.
            dialog.getWindow().setLayout((int) (0.75 * outMetrics.widthPixels), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_pay_result, container);
        TextView lg_tv_title = (TextView) view.findViewById(R.id.lg_tv_title);
        TextView lg_tv_title_1 = (TextView) view.findViewById(R.id.lg_tv_title_1);
        TextView lg_tv_yes = (TextView) view.findViewById(R.id.lg_tv_yes);
        lg_tv_title.setText("支付结果");
        // The text sends the user to the order list, where the order's status is the answer.
        lg_tv_title_1.setText("支付结果以订单状态为准，请在订单列表中查看该订单是否已支付");
        lg_tv_yes.setText("我知道了");
        lg_tv_yes.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the yes button has a listener, so no other id reaches this switch.
            case R.id.lg_tv_yes:
                dismiss();
                break;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Shown from a payment callback, possibly after the screen saved its state.
        FragmentTransaction ft = manager.beginTransaction();
        // add does not replace a fragment already shown under the same tag, so showing a second
        // instance stacks two dialogs.
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
