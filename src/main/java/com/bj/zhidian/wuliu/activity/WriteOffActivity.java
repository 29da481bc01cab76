/*
 * Cancels the logged-in account after SMS verification. The button opens a code dialog whose
 * callback either asks for a code or submits one. Both requests go through askNetData and end in
 * handlerSuccessDialogData, which reads netType again to tell which one finished. netType must
 * therefore stay unchanged while a request is pending. A successful cancellation clears the login
 * cache, stops background location and restarts at LoginActivity in a fresh task.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogPhoneCodeWriteOffFragment;
import com.bj.zhidian.wuliu.util.LocationBackgroundUtil;
import com.bj.zhidian.wuliu.util.ToastUtil;

/**
 * 注销账号: the button opens the SMS code dialog for the logged-in phone. netType 4 sends the code
 * and netType 3 submits the cancellation, and the success handler branches on the same value.
 */
public class WriteOffActivity extends MyBaseActivity {

    TextView tv_content;
    TextView tc_btn;
    DialogPhoneCodeWriteOffFragment dialogPhoneCode;
    /**
     * Set just before the netType 3 request that sends it.
     */
    String yzm;

    @Override
    protected int getResourceId() {
        return R.layout.activity_write_off;
    }

    @Override
    protected String setTitle() {
        return "注销账号";
    }

    @Override
    protected void init() {
        tv_content = (TextView) findViewById(R.id.tv_content);
        tc_btn = (TextView) findViewById(R.id.tc_btn);
        tv_content.setText("注销后，该账号（" + UserOpercation.getInstance().getLoginName() + "）将无法登录，账号信息将被清除且无法恢复。");
        tc_btn.setText("申请注销");
        tc_btn.setOnClickListener(v -> showPhoneCodeDialog());
    }

    /**
     * confirm() asks for a code, confirm(yzm) submits the cancellation with it.
     */
    private void showPhoneCodeDialog() {
        // A new dialog is created on every tap, so this field always refers to the one on screen;
        // both success branches act on it.
        dialogPhoneCode = new DialogPhoneCodeWriteOffFragment();
        dialogPhoneCode.setiConfirmView(args -> {
            if (args.length == 0) {
                netType = 4;
                askNetData();
            } else {
                yzm = (String) args[0];
                netType = 3;
                askNetData();
            }
        });
        dialogPhoneCode.show(getSupportFragmentManager(), "DialogPhoneCodeWriteOffFragment");
    }

    @Override
    protected void askNetData(Object... objects) {
        super.askNetData(objects);
        String loginName = UserOpercation.getInstance().getLoginName();
        // Surrounding whitespace is removed before sending; a null login name is sent as null.
        if (loginName != null) loginName = loginName.trim();
        // Any netType other than 3 or 4 sends nothing.
        switch (netType) {
            case 3:
                subscribe = AskService.createService(this).cancellation(loginName, yzm).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;
            case 4:
                subscribe = AskService.createService(this).getCancellationCode(loginName).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;
        }
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
        super.handlerSuccessDialogData(baseBean);
        switch (netType) {
            case 3:
                ToastUtil.showToastShort(this, baseBean.getMessage());
                if (dialogPhoneCode != null) dialogPhoneCode.dismissAllowingStateLoss();
                //账号已注销，退出登录
                UserOpercation.getInstance().setCacheWithoutKey("");
                LocationBackgroundUtil.getLocationBackgroundUtil().stopLocation();
                Intent intent = new Intent(this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes the app's existing activities, so Back
                // cannot return to screens of the cancelled account.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case 4:
                ToastUtil.showToastShort(this, baseBean.getMessage());
                // The countdown starts only once the server confirms the code was sent.
                if (dialogPhoneCode != null) dialogPhoneCode.updateYzm();
                break;
        }
    }
}
