/*
 * Shows a non-cancelable dialog with the logged-in user's name, a field for a verification code
 * and a 60-second resend countdown. The host supplies an IConfirmView. Tapping tv_get_yzm calls
 * confirm() to request a code, and tapping lg_tv_yes with a non-empty code calls confirm(String).
 * updateYzm starts the countdown on the shared handler, and the runnable relabels tv_get_yzm each
 * second until it restores the request text, which re-enables the request tap. onDestroy removes
 * any pending tick so it does not run after the fragment is destroyed.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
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
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.ui.ClearEditText;

public class DialogPhoneCodeFragment extends DialogFragment {
    private IConfirmView iConfirmView;
    TextView tv_get_yzm;
    ClearEditText zb_et_yzm;
    /**
     * Delay in milliseconds between countdown ticks.
     */
    int time = 1000;//1s
    /**
     * Seconds left; each tick decrements it, and it is reset to 60 at zero so the next countdown
     * starts full.
     */
    int count = 60;//60s

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace from updateYzm: the first run makes count 59 and shows 59S, later runs show
            // 58S down to 1S, and the 60th run, about 59 seconds later, drops count to 0 and
            // restores the label.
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
        // The back key does not close the dialog; within this class only lg_tv_no calls dismiss.
        if (dialog != null) {
            //点击返回键不会消失
            dialog.setCancelable(false);

            //宽度为屏幕的85%
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // 85% of the display width, e.g. 1080 px gives 918 px.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85d), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载布局
        View v = inflater.inflate(R.layout.fragment_dialog_phone_code, container);
        tv_get_yzm = (TextView) v.findViewById(R.id.tv_get_yzm);
        TextView tv_phone = (TextView) v.findViewById(R.id.zb_et_phone);
        zb_et_yzm = (ClearEditText) v.findViewById(R.id.zb_et_yzm);

        tv_phone.setText(UserOpercation.getInstance().getLoginName());

        tv_get_yzm.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exact-text check blocks new requests while the label shows a countdown such
                // as 42S.
                if (iConfirmView != null && "获取验证码".equals(tv_get_yzm.getText().toString().trim())) {
                    iConfirmView.confirm();
                }
            }
        });
        v.findViewById(R.id.lg_tv_no).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogPhoneCodeFragment.this.dismiss();
            }
        });
        v.findViewById(R.id.lg_tv_yes).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting a code does not dismiss the dialog; the host decides when to close
                // it.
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
        // Runs the first tick at once rather than after a second, so the label changes to 59S as
        // soon as this is called.
        handler.post(runnable);
    }

}
