/*
 * Registration screen that collects a phone number, verification code and password and passes them
 * to RegistPresenter. The register button stays disabled until the agreement box is checked, and
 * the two agreement links open web pages in ShowHtml5Activity. confirm is the result callback:
 * with no arguments it starts a 60-second resend countdown driven by handler and runnable, and
 * with a UserBean it finishes registration and moves to HomeActivity.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.presenter.RegistPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.model.user_entity.UserBean;
import com.torsanix.ui.ClearEditText;
import com.torsanix.ui.MaterialRippleLayout;

public class RegistActivity extends BasicActivity implements IConfirmView {

    TitleFragment fm_title;
    MaterialRippleLayout qs_commit_mrl;
    CheckBox id_agree;
    ClearEditText tc_et_phone, tc_et_yzm, et_pwd;
    TextView tc_regist, tv_get_yzm, tv_xieyi, tv_xieyi2;
    RegistPresenter presenter;
    /**
     * Delay in milliseconds between countdown ticks.
     */
    int time = 1000;
    /**
     * Seconds left on the code countdown; reset to 60 when the countdown ends.
     */
    int count = 60;

    @Override
    public void bindData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_regist);
    }

    @Override
    public void initView() {
        fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
        fm_title.setTitle("注册");
        qs_commit_mrl = (MaterialRippleLayout) findViewById(R.id.qs_commit_mrl);
        id_agree = (CheckBox) findViewById(R.id.id_agree);
        tc_et_phone = (ClearEditText) findViewById(R.id.tc_et_phone);
        tc_et_yzm = (ClearEditText) findViewById(R.id.tc_et_yzm);
        et_pwd = (ClearEditText) findViewById(R.id.tc_et_pwd);
        tc_regist = (TextView) findViewById(R.id.tc_regist);
        tv_get_yzm = (TextView) findViewById(R.id.tv_get_yzm);
        tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);
        tv_xieyi2 = (TextView) findViewById(R.id.tv_xieyi2);
        // Each array keeps the field's own filter from getFilter(), because setFilters replaces
        // every filter; the length caps are 10 for the code, 11 for the phone and 16 for the
        // password.
        tc_et_yzm.setFilters(new InputFilter[]{tc_et_yzm.getFilter(), new InputFilter.LengthFilter(10)});
        tc_et_phone.setFilters(new InputFilter[]{tc_et_phone.getFilter(), new InputFilter.LengthFilter(11)});
        et_pwd.setFilters(new InputFilter[]{et_pwd.getFilter(), new InputFilter.LengthFilter(16)});
        // The register button and its ripple wrapper are enabled only while the agreement is
        // checked, each state with a matching background.
        id_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    qs_commit_mrl.setEnabled(false);
                    tc_regist.setEnabled(false);
                    tc_regist.setBackgroundResource(R.drawable.cricle_button_ce6b69);
                } else {
                    qs_commit_mrl.setEnabled(true);
                    tc_regist.setEnabled(true);
                    tc_regist.setBackgroundResource(R.drawable.cricle_button_ff5252);
                }
            }
        });
        // The listener fires only on changes, so the initial disabled state has to be set here by
        // hand.
        qs_commit_mrl.setEnabled(false);
        tc_regist.setEnabled(false);
        tc_regist.setBackgroundResource(R.drawable.cricle_button_ce6b69);
    }

    @Override
    public void setListener() {
        tv_get_yzm.setOnClickListener(this);
        tc_regist.setOnClickListener(this);
        tv_xieyi.setOnClickListener(this);
        tv_xieyi2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_get_yzm:
                // The label holds its default text only while no countdown runs, since the
                // countdown shows "NS", so taps during the countdown are ignored.
                if ("获取验证码".equals(tv_get_yzm.getText().toString().trim())) {
                    String phone = tc_et_phone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        showToast("请输入手机号");
                        return;
                    }
                    presenter.sendVerificationCode(phone);
                }
                break;
            case R.id.tc_regist:
                // Checks run in the order phone, code, password, then length, and stop at the
                // first failure with a toast.
                String phone = tc_et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号");
                    return;
                }
                String code = tc_et_yzm.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast(getString(R.string.get_verification_code));
                    return;
                }
                String pwd = et_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    showToast(getString(R.string.input_pwd));
                    return;
                }
                // The length must be 6 to 16; the input filter already caps it at 16, so in
                // practice this catches short passwords, e.g. 5 characters.
                if (pwd.length() < 6 || pwd.length() > 16) {
                    showToast(getString(R.string.pwd_len_hint));
                    return;
                }
                // Skipped when AppTools.isFastClick() reports a rapid repeat, so a double tap
                // sends only one registration.
                if (!AppTools.isFastClick())
                    presenter.regist(phone, pwd, code);
                break;
            case R.id.tv_xieyi:
                ShowHtml5Activity.startMe(this, getString(R.string.app_name_2)+"注册协议", "http://terms.example/register.html");
                break;
            case R.id.tv_xieyi2:
                ShowHtml5Activity.startMe(this, getString(R.string.app_name_2)+"司机端隐私政策", "http://terms.example/driver/privacy.html");
                break;


        }
    }

    @Override
    public BasePresenter getPresenter() {
        // The presenter is created once; onClick uses the field directly, so it needs getPresenter
        // to have run first.
        if (presenter == null)
            presenter = new RegistPresenter(this, this, this);

        return presenter;
    }

    @Override
    public void confirm(Object... datas) {
        // No data starts the countdown at once; a single UserBean means registration succeeded, so
        // it opens HomeActivity, tells LoginActivity to finish over the bus and closes this
        // screen. Any other argument shape does nothing.
        if (datas.length == 0) {
            handler.post(runnable);
        } else if (datas.length == 1 && datas[0] instanceof UserBean) {
            startActivity(new Intent(RegistActivity.this, HomeActivity.class));
            EventBus.getDefault().post("finish_login", "LoginActivity");
            finish();
        }
    }

    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The first tick runs immediately from confirm, so the label shows 59S at once and
            // then drops by one each second; when count reaches 0 the label and count are reset
            // and no further tick is posted.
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
    protected void onDestroy() {
        // Removes any pending tick so the countdown does not update views after destroy.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }
}
