/*
 * Checks the phone and password and hands them to LoginPresenter, which reports success through
 * confirm with a UserBean; home then opens and this screen closes. Two EventBus tags let other
 * code reach it: RegistActivity's finish, and ZcUpdatePresenter's storage request, which leads
 * through the permission flow to createFileDir. It is registered from onCreate to onDestroy. The
 * forced-logout message from the intent is shown in bindData, and the update check runs there only
 * when this screen is the task root.
 */
package com.bj.zhidian.wuliu.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.dialog.TipLoginDialog;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.presenter.LoginPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.user_entity.UserBean;
import com.torsanix.ui.ClearEditText;

/**
 * 登录: phone (login name) and password. Opens registration and password reset, runs the update
 * check of LoginPresenter, and shows the server's message ("DialogMsg") after a forced logout.
 */
public class LoginActivity extends BasicActivity implements IConfirmView {

    /**
     * RegistActivity posts "finish_login" on this tag after it logged the new user in.
     */
    public static final String TAG_LOGINACTIVITY = "LoginActivity";
    /**
     * ZcUpdatePresenter posts on this tag when the update download needs storage permission.
     */
    public static final String TAG_LOGINACTIVITY_PERMISSION = "LoginActivity_permission";
    /**
     * Matched in onRequestPermissionsResult; it is the only permission request this screen makes.
     */
    private static final int REQUEST_CREATEFILEDIR = 0;

    TitleFragment fm_title;
    /**
     * et_pwd is bound to the view with ID tc_et_pwd.
     */
    ClearEditText tc_et_phone, et_pwd;
    TextView tc_login, tv_regist, tv_forget_pwd;
    private LoginPresenter mPresenter;
    /**
     * Server message of a forced logout (status 998), null on a normal start.
     */
    private String dialogMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_login);
        EventBus.getDefault().register(this);
    }

    @Override
    public void getDataFromIntent(Intent intent) {
        dialogMsg = intent.getStringExtra("DialogMsg");
    }

    @Override
    public void initView() {
        fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
        fm_title.setTitle("登录");
        tc_et_phone = (ClearEditText) findViewById(R.id.tc_et_phone);
        et_pwd = (ClearEditText) findViewById(R.id.tc_et_pwd);
        // mPresenter is used just below with no null check, so getPresenter must have run before
        // initView.
        tc_login = (TextView) findViewById(R.id.tc_login);
        tv_regist = (TextView) findViewById(R.id.tv_regist);
        tv_forget_pwd = (TextView) findViewById(R.id.tv_forget_pwd);
        // The presenter disables the button while a login is in flight.
        mPresenter.setTc_login(tc_login);
    }

    @Override
    public void bindData() {
        // "退出" closes the app, the right button leaves the user here to log in again.
        if (!TextUtils.isEmpty(dialogMsg)) {
            TipLoginDialog.createTipDialog(this, "提示", dialogMsg).setRightBtnText("重新登录").show();
        }
        // Only when nothing is below (logout, forced logout): otherwise the home screen below has
        // run the check already and would answer the same update_tag reply with a second dialog.
        if (isTaskRoot())
            mPresenter.updateCheck();
    }

    @Override
    public void setListener() {
        tc_login.setOnClickListener(this);
        tv_regist.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null)
            mPresenter = new LoginPresenter(this, this, this);
        return mPresenter;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tc_login:
                // The phone is checked first, so with both fields empty only the phone toast
                // appears; both fields are trimmed, so input made only of spaces counts as empty.
                String phone = tc_et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                String pwd = et_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    showToast(getString(R.string.input_pwd));
                    return;
                }
                // isFastClick drops rapid repeats so that a second login request is not sent,
                // while the validation toasts above still appear on each tap.
                if (!AppTools.isFastClick())
                    mPresenter.login(phone, pwd);
                break;
            case R.id.tv_regist:
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.tv_forget_pwd:
                startActivity(new Intent(this, FindPwdActivity.class));
                break;
        }
    }

    /**
     * LoginPresenter calls back with the UserBean it cached after a successful login.
     */
    @Override
    public void confirm(Object... datas) {
        // Any other callback shape is ignored and the screen stays open.
        if (datas.length == 1 && datas[0] instanceof UserBean) {
            // After a forced logout the task holds only this screen; otherwise CLEAR_TOP brings
            // the home screen below back (recreated for the logged-in user) instead of a second one.
            startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            // Finished explicitly as well, so this screen closes even when CLEAR_TOP has nothing
            // above a home screen to clear.
            finish();
        }
    }

    @Subscriber(tag = TAG_LOGINACTIVITY)
    public void onFinishEvent(String event) {
        // Other payloads on the same tag are ignored.
        if ("finish_login".equals(event)) {
            finish();
        }
    }

    /**
     * The payload ("request_permisson") is not used; the user taps "更新" again after granting.
     */
    @Subscriber(tag = TAG_LOGINACTIVITY_PERMISSION)
    public void onRequestPermissionEvent(String event) {
        // If the permission is already granted, the folder is created at once; otherwise the
        // system dialog is shown and its answer arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            createFileDir();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CREATEFILEDIR);
        }
    }

    /**
     * Creates the "apk" folder the update is downloaded into.
     */
    void createFileDir() {
        AppTools.createFilePath("apk");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CREATEFILEDIR) {
            // An empty grantResults, as when the request is interrupted, is treated like a denial
            // and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                createFileDir();
            } else {
                showToast(getString(R.string.permission_write));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base teardown, matching the registration in onCreate, so no
        // event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
