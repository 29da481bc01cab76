/*
 * Shows a non-cancelable dialog with the logged-in user's name, a verification code field capped
 * at seven characters and a 60-second countdown on tv_get_yzm. Through the IConfirmView set by the
 * host, tapping tv_get_yzm calls confirm() to request a code, and tapping lg_tv_yes with a
 * non-empty code calls confirm(String). updateYzm posts the countdown runnable to the shared
 * handler. The runnable reposts itself each second until the label is restored, and onDestroy
 * removes any pending tick.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.ui.ClearEditText1;

public class DialogPhoneCodeWriteOffFragment extends DialogFragment {
    private IConfirmView iConfirmView;
    TextView tv_get_yzm;
    ClearEditText1 zb_et_yzm;
    /**
     * Milliseconds between countdown ticks.
     */
    int time = 1000;//1s
    /**
     * Remaining seconds; reset to 60 at zero so each countdown starts full.
     */
    int count = 60;//60s

    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: updateYzm's immediate run gives count 59 and label 59S, then one tick per
            // second down to 1S; the 60th run reaches 0 and puts the request text back, about 59
            // seconds after the start.
            count--;
            if (count <= 0) {
                count = 60;
                if (tv_get_yzm != null) {
                    tv_get_yzm.setText("获取验证码");
                }
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
            } else {
                if (tv_get_yzm != null) {
                    tv_get_yzm.setText(count + "S");
                }
                if (handler != null) {
                    handler.postDelayed(runnable, time);
                }
            }
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //无标题并设置对话框样式
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CitySelectDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The back key does not close the dialog; in this class only lg_tv_no dismisses it.
        if (dialog != null) {
            //点击返回键不会消失
            dialog.setCancelable(false);

            //宽度为屏幕的85%
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // 85% of the display width truncated to int, e.g. 720 px gives 612 px.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85d), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载布局
        View v = inflater.inflate(R.layout.fragment_dialog_phone_code_write_off, container);
        tv_get_yzm = (TextView) v.findViewById(R.id.tv_get_yzm);
        TextView tv_phone = (TextView) v.findViewById(R.id.zb_et_phone);
        zb_et_yzm = (ClearEditText1) v.findViewById(R.id.zb_et_yzm);
        // setFilters replaces the whole filter array, so the field's own filter from getFilter()
        // is passed in again beside a LengthFilter that caps input at seven characters; an eighth
        // typed character is not accepted.
        zb_et_yzm.setFilters(new InputFilter[]{zb_et_yzm.getFilter(),new InputFilter.LengthFilter(7)});

        tv_phone.setText(UserOpercation.getInstance().getLoginName());

        tv_get_yzm.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code is requested only while the label shows the request text, so taps during
                // a countdown such as 30S do nothing.
                if (iConfirmView != null && "获取验证码".equals(tv_get_yzm.getText().toString().trim())) {
                    iConfirmView.confirm();
                }
            }
        });
        v.findViewById(R.id.lg_tv_no).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogPhoneCodeWriteOffFragment.this.dismiss();
            }
        });
        v.findViewById(R.id.lg_tv_yes).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting a code does not dismiss the dialog; the host closes it when done.
                String yzm = zb_et_yzm.getText().toString().trim();
                if (TextUtils.isEmpty(yzm)) {
                    ToastUtil.showToastShort(getContext(), "请输入验证码");
                } else if (iConfirmView != null) {
                    iConfirmView.confirm(yzm);
                }
            }
        });
        return v;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();

    }

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    public void updateYzm() {
        // Runs the first tick at once, so the label becomes 59S right after this call.
        handler.post(runnable);
    }

}
