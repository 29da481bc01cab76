/*
 * Verifies the logged-in phone number with an SMS code: the user asks for a code, types it in, and
 * after a successful check moves to CompleteChangePhoneActivity. onMyClick sets netType before
 * calling askNetData, and handlerSuccessDialogData reads the same netType to decide what a
 * successful reply means: 3 is the code check and 4 the code request. A successful code request
 * starts a one-second countdown on the send label, and the label's text itself decides whether a
 * new request is allowed.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.util.EncryptUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.torsanix.ui.ClearEditText;

public class PhoneNumberActivity extends MyBaseActivity {

    @Override
    protected int getResourceId() {
        return R.layout.activity_phone_number;
    }

    @Override
    protected String setTitle() {
        return "手机号验证";
    }

    TextView tv_phone;
    ClearEditText tc_et_yzm;
    TextView tv_get_yzm;

    @Override
    protected void init() {
        tv_phone.setText(UserOpercation.getInstance().getLoginName());
    }


    public void onMyClick(View view) {
        switch (view.getId()) {
            case R.id.tc_btn:
                yzm = tc_et_yzm.getText().toString().trim();
                if (TextUtils.isEmpty(yzm)) {
                    ToastUtil.showToastShort(this, "请输入验证码");
                } else {
                    netType = 3;
                    askNetData();
                }
                break;
            case R.id.tv_get_yzm:
                // Only the idle label starts a request; during the countdown the label reads like
                // "42S", so taps on it are ignored.
                if ("获取验证码".equals(tv_get_yzm.getText().toString().trim())) {
                    netType = 4;
                    askNetData();
                }
                break;
        }
    }

    String yzm;

    @Override
    protected void askNetData(Object... args) {
        super.askNetData(args);
        String loginName = UserOpercation.getInstance().getLoginName();
        // Trimmed only when present; a null login name is passed on as null.
        if (loginName != null) loginName = loginName.trim();
        switch (netType) {
            case 3:
                subscribe = AskService.createService(this).checkPhone(loginName, yzm).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;
            case 4:
                subscribe = AskService.createService(this).validatePhone(loginName, EncryptUtils.getSign(loginName)).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;
        }
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
        super.handlerSuccessDialogData(baseBean);
        switch (netType) {
            case 3:
                startActivity(new Intent(this, CompleteChangePhoneActivity.class));
                break;
            case 4:
                ToastUtil.showToastShort(this, baseBean.getMessage());
                // post runs the first tick at once, so the label shows "59S" right after the
                // reply.
                if (handler != null) handler.post(runnable);
                break;
        }
    }

    int time = 1000;
    int count = 60;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace from count 60: the ticks show 59S down to 1S one second apart. The tick that
            // reaches 0 resets count to 60 and restores "获取验证码", about 59 seconds in all.
            count--;
            if (count <= 0) {
                count = 60;
                if (tv_get_yzm != null) tv_get_yzm.setText("获取验证码");
                if (handler != null) handler.removeCallbacks(runnable);
            } else {
                if (tv_get_yzm != null) tv_get_yzm.setText(count + "S");
                if (handler != null) handler.postDelayed(runnable, time);
            }
        }
    };

    @Override
    public void onDestroy() {
        // Stops pending ticks, so the runnable does not touch the label after the activity is
        // gone.
        if (handler != null) handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
