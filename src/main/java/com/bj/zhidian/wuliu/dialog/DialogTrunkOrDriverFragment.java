/*
 * A centred two-choice dialog. onCreateView sets the title and both option texts in code and
 * routes their taps to onClick, and onStart sizes the window once the dialog exists. The owner
 * choice only notifies the IConfirmView given through setiConfirmView, while the driver choice
 * shows a toast and closes the dialog itself.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;

/**
 * 添加车辆: asks whether the user adds the truck as its owner or is a driver. 我是车主 calls confirm()
 * and leaves the dialog open while the caller looks up the owner's status (the caller dismisses it
 * then); 我是司机 closes it with a hint to pick a truck from the list.
 */
public class DialogTrunkOrDriverFragment extends DialogFragment implements View.OnClickListener {
    private IConfirmView iConfirmView;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // setStyle runs before super.onCreateDialog so the untitled style is used for the dialog
        // being created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CitySelectDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() can be null, for example when the fragment is not shown as a dialog; sizing
        // is then skipped.
        if (dialog != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Example: a 1080-pixel-wide display gives an 810-pixel dialog after the cast to int,
            // and the height wraps the content.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Width is 75% of the screen.
            dialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_trunk_or_driver, container);
        TextView lg_tv_title = (TextView) rootView.findViewById(R.id.lg_tv_title);
        TextView tv_trunk = (TextView) rootView.findViewById(R.id.tv_trunk);
        TextView tv_driver = (TextView) rootView.findViewById(R.id.tv_driver);
        // These texts override whatever the layout itself holds.
        lg_tv_title.setText("请选择您的身份");
        tv_trunk.setText("我是车主");
        tv_driver.setText("我是司机");
        tv_trunk.setOnClickListener(this);
        tv_driver.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_trunk://我是车主
                // Without a listener this tap does nothing; with one, the dialog still stays open.
                if (iConfirmView != null)
                    iConfirmView.confirm();
                break;
            case R.id.tv_driver://我是司机
                // Other ids fall through the switch without effect.
                ToastUtil.showToastShort(getContext(), "司机请在列表中选择要驾驶的车辆");
                dismiss();
                break;
        }
    }

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }
}
