/*
 * Password-change screen with old, new and repeated password fields and a confirm button. The
 * fields are found after the layout is set, and their input filters are reset in bindData. It uses
 * no presenter.
 */
package com.bj.zhidian.wuliu.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.torsanix.ui.ClearEditText;

public class ChangePwdActivity extends BasicActivity {
	TitleFragment fm_title;
	ClearEditText et_pwd;
	ClearEditText et_pwd1;
	ClearEditText tc_et_pwd_old;
	TextView tc_confirm_change;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarColor(R.color.transparent, true);
		setContent(R.layout.activity_change_pwd);
	}

	@Override
	public void initView() {
		fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
		fm_title.setTitle("修改密码");
		et_pwd = (ClearEditText) findViewById(R.id.tc_et_pwd);
		et_pwd1 = (ClearEditText) findViewById(R.id.tc_et_pwd1);
		tc_et_pwd_old = (ClearEditText) findViewById(R.id.tc_et_pwd_old);
		tc_confirm_change = (TextView) findViewById(R.id.tc_confirm_change);
	}

	@Override
	public void bindData() {
		// An empty filter array replaces any filters given to these fields, such as a maximum
		// length from the layout, so input length is not limited.
		et_pwd.setFilters(new InputFilter[]{});
		et_pwd1.setFilters(new InputFilter[]{});
		tc_et_pwd_old.setFilters(new InputFilter[]{});
	}

	@Override
	public void setListener() {
		// Clicks reach onClick, which passes them to the base handler before checking the id.
		tc_confirm_change.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.tc_confirm_change:

				break;
		}
	}

	@Override
	public BasePresenter getPresenter() {
		return null;
	}
}
