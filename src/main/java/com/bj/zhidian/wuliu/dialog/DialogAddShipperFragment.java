/*
 * Modal code-entry dialog. onCreateView reads name, code and showImage from the arguments, builds
 * the title, seeds the input's fixed first character from code, and wires three clicks. Confirm
 * checks the entry and passes it to the IConfirmView given through setCallBack. The info icon
 * either calls that callback with the prefix or opens an in-app web page. onStart sets the window
 * width and blocks cancelling, and onDismiss clears the input so a reshown instance starts empty.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.ShowHtml5Activity;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.ui.PasswordInputEdt;

public class DialogAddShipperFragment extends DialogFragment {
    private IConfirmView callBack;
    private String name;
    private String code;
    /**
     * Kept as a field so onDismiss and the confirm listener can reach the view built in
     * onCreateView.
     */
    PasswordInputEdt et_input;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // setStyle must run before super.onCreateDialog, which builds the Dialog with the theme
        // that setStyle stores.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CitySelectDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back press and outside touches do nothing, so the cancel button or the caller must
            // dismiss the dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Width is 90% of the screen width, truncated to an int: 1080 * 0.9 gives 972 pixels.
            // Height wraps the content.
            dialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (et_input != null) {
            et_input.setText("");
        }
        super.onDismiss(dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments with the keys name, code and showImage must be set before the fragment is
        // shown.
        name = getArguments().getString("name");
        code = getArguments().getString("code");
        final boolean showImage = getArguments().getBoolean("showImage", false);//true 显示货主信息 false 显示代理商信息
        View rootView = inflater.inflate(R.layout.fragment_dialog_add_shipper, container);
        TextView tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        TextView tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) rootView.findViewById(R.id.tv_confirm);
        ImageView iv_info = (ImageView) rootView.findViewById(R.id.iv_info);
        et_input = (PasswordInputEdt) rootView.findViewById(R.id.et_input);
        // Only the first character of code becomes the fixed prefix, so code "D123" gives "D". A
        // null or empty code gives an empty prefix.
        final String finalFirstText = !TextUtils.isEmpty(code) ? code.substring(0, 1) : "";
        et_input.setFirstText(finalFirstText);
        // The same label feeds the title and both error toasts, so they always name the same kind
        // of code.
        final String finalMsg = showImage ? "货主编码" : "代理商编码";
        tv_title.setText("请输入" + name + "的" + finalMsg);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputMsg = et_input.getText1().toString().trim();
                if (TextUtils.isEmpty(inputMsg)) {
                    ToastUtil.showToastShort(getContext(), "请输入" + finalMsg);
                } else if (inputMsg.length() != 7) {
                    ToastUtil.showToastShort(getContext(), "请输入完整的" + finalMsg);
                } else {
                    // A valid entry leaves the dialog open; closing it is left to the callback.
                    if (callBack != null) {
                        callBack.confirm(inputMsg);
                    }
                }
            }
        });

        iv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showImage) {
                    // Like the confirm button, this path does nothing when no callback is set.
                    if (callBack != null) {
                        // Calls the two-argument confirm overload with the prefix and 0.
                        callBack.confirm(finalFirstText, 0);
                    }
                } else {
                    // The other branch opens an in-app web page instead of using the callback.
                    ShowHtml5Activity.startMe(getActivity(), "", "http://portal.example/owner2/agent.html");
                }
            }
        });

        return rootView;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // commitAllowingStateLoss lets show run after the host has saved its state without
        // throwing. In that case the added fragment can be lost when the state is restored.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public void setCallBack(IConfirmView callBack) {
        this.callBack = callBack;
    }
}
