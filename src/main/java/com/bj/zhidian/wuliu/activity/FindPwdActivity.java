/*
 * Password reset screen: the user enters a phone number, a verification code and the new password
 * twice, and the presenter sends the code and performs the reset. Taps go through onClick, and the
 * presenter answers through confirm. An empty confirm starts the 60-second countdown on the code
 * button; any other confirm closes the page. The button text doubles as a guard, since a code is
 * requested only while it reads "获取验证码".
 */
package com.bj.zhidian.wuliu.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.presenter.FindPwdPresenter;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.ui.ClearEditText;

public class FindPwdActivity extends BasicActivity implements IConfirmView {

    TitleFragment fm_title;
    ClearEditText tc_et_phone, tc_et_yzm, et_pwd, et_pwd1;
    TextView tc_complete, tv_get_yzm;

    private FindPwdPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_find_pwd);
    }

    @Override
    public void initView() {
        fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
        fm_title.setTitle("重置密码");
        tc_et_phone = (ClearEditText) findViewById(R.id.tc_et_phone);
        tc_et_yzm = (ClearEditText) findViewById(R.id.tc_et_yzm);
        et_pwd = (ClearEditText) findViewById(R.id.tc_et_pwd);
        et_pwd1 = (ClearEditText) findViewById(R.id.tc_et_pwd1);
        tc_complete = (TextView) findViewById(R.id.tc_complete);
        tv_get_yzm = (TextView) findViewById(R.id.tv_get_yzm);
        // Length caps: code 10, phone 11, passwords 16; the filter from getFilter is kept next to
        // each cap.
        tc_et_yzm.setFilters(new InputFilter[]{tc_et_yzm.getFilter(), new InputFilter.LengthFilter(10)});
        tc_et_phone.setFilters(new InputFilter[]{tc_et_phone.getFilter(), new InputFilter.LengthFilter(11)});
        et_pwd.setFilters(new InputFilter[]{et_pwd.getFilter(), new InputFilter.LengthFilter(16)});
        et_pwd1.setFilters(new InputFilter[]{et_pwd1.getFilter(), new InputFilter.LengthFilter(16)});
    }

    @Override
    public void setListener() {
        tv_get_yzm.setOnClickListener(this);
        tc_complete.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new FindPwdPresenter(this, this, this);
        }
        return mPresenter;
    }

    int time = 1000;
    int count = 60;
    Handler handler = new Handler();
    /**
     * Each tick counts down from 60, showing "59S" to "1S", then resets count and restores the
     * label, which ends the chain and enables code requests again.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            count--;
            if (count <= 0) {
                count = 60;
                tv_get_yzm.setText("获取验证码");
                handler.removeCallbacks(runnable);
            } else {
                tv_get_yzm.setText(count + "S");
                handler.postDelayed(runnable, time);
            }
        }
    };


    @Override
    public void onClick(View v) {
        super.onClick(v);
        String phone, yzm, pwd, pwd1;
        switch (v.getId()) {
            case R.id.tv_get_yzm:
                // While the countdown runs the text is "nS", so taps on the button do nothing.
                if ("获取验证码".equals(tv_get_yzm.getText().toString().trim())) {
                    phone = tc_et_phone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        showToast("请输入手机号");
                        return;
                    }
                    mPresenter.sendVerificationCode(phone);
                }
                break;
            case R.id.tc_complete:
                // Unlike the code request, these values are not trimmed, so spaces count toward
                // the length checks and are passed on.
                phone = tc_et_phone.getText().toString();
                yzm = tc_et_yzm.getText().toString();
                pwd = et_pwd.getText().toString();
                pwd1 = et_pwd1.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号！");
                    return;
                }
                if (TextUtils.isEmpty(yzm)) {
                    showToast(getString(R.string.get_verification_code));
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    showToast(getString(R.string.input_new_pwd));
                    return;
                }
                if (TextUtils.isEmpty(pwd1)) {
                    showToast(getString(R.string.confirm_newpwd));
                    return;
                }
                // Both passwords must be 6 to 16 characters; for example, 5 or 17 characters shows
                // the length hint and stops here.
                if (pwd.length() > 16 || pwd.length() < 6 || pwd1.length() < 6 || pwd1.length() > 16) {
                    showToast(getString(R.string.pwd_len_hint));
                    return;
                }
                mPresenter.complete(phone,yzm,pwd,pwd1);
                break;
        }
    }

    @Override
    public void confirm(Object... data) {
        // A presenter call with no items starts the countdown; a call with any items closes the
        // screen.
        if (data.length == 0)
            handler.post(runnable);
        else finish();
    }

    @Override
    public void bindData() {

    }
}
