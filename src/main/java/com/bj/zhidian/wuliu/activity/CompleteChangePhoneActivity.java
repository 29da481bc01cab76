/*
 * Changes the account phone number in two requests chosen by netType: 4 fetches a verification
 * code with a signature over the phone, and 3 submits the phone with the code. A code request that
 * succeeds starts a 60-second countdown shown on tv_get_yzm, during which further code requests
 * are ignored. A successful change clears the cached login, stops background location and shows a
 * dialog asking the user to log in again.
 */
package com.bj.zhidian.wuliu.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogReLoginFragment;
import com.bj.zhidian.wuliu.util.EncryptUtils;
import com.bj.zhidian.wuliu.util.LocationBackgroundUtil;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.torsanix.ui.ClearEditText;

public class CompleteChangePhoneActivity extends MyBaseActivity {
  ClearEditText tc_et_phone;
  ClearEditText tc_et_yzm;
  TextView      tv_get_yzm;
  String        phone;
  String        yzm;
  /**
   * The countdown ticks every 1000 ms from 60 seconds; count goes back to 60 when it ends, ready
   * for the next request.
   */
  int           time      = 1000;
  int           count     = 60;
  Handler       handler   = new Handler();
  /**
   * Posted once at count 60, the first run shows "59S" and reposts itself. At count 0 it restores
   * the label and stops, so about 59 more ticks follow the first.
   */
  Runnable      runnable  = new Runnable() {
    public void run() {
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

  @Override protected void init() {
  }

  @Override protected int getResourceId() {
    return R.layout.activity_complete_phone;
  }

  @Override protected String setTitle() {
    return "更换手机号";
  }

  /**
   * The code button only proceeds when its label reads exactly "获取验证码". That label text is what
   * tells idle apart from counting down, so it must match the runnable's reset text.
   */
  public void onMyClick(View view) {
    switch (view.getId()) {
      case R.id.tc_btn:
        yzm = tc_et_yzm.getText().toString().trim();
        phone = tc_et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
          ToastUtil.showToastShort(this, "请输入手机号");
        } else if (TextUtils.isEmpty(yzm)) {
          ToastUtil.showToastShort(this, "请输入验证码");
        } else {
          // netType is set before askNetData, which uses it to pick the request; the success
          // handler later reads it again.
          netType = 3;
          askNetData();
        }
        break;
      case R.id.tv_get_yzm:
        phone = tc_et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
          ToastUtil.showToastShort(this, "请输入手机号");
        } else if ("获取验证码".equals(tv_get_yzm.getText().toString().trim())) {
          netType = 4;
          askNetData();
        }
        break;
    }
  }

  /**
   * Both requests send their results to the same success and failure handlers, and they are told
   * apart only by netType at the time of response.
   */
  @Override protected void askNetData(Object... objects) {
    super.askNetData(objects);
    switch (netType) {
      case 3:
        subscribe =
            AskService.createService(this).changePhone(phone, yzm).subscribe(this::handlerSuccessDialog,
                this::handlerFailureDialog);
        break;
      case 4:
        subscribe = AskService.createService(this)
            .getAuthCode(phone, EncryptUtils.getSign(phone))
            .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
        break;
    }
  }

  /**
   * Runs for a successful response; netType picks between starting the countdown and logging out
   * after a change.
   */
  @Override public void handlerSuccessDialogData(BaseBean<?> _data) {
    super.handlerSuccessDialogData(_data);
    if (netType == 4) {
      ToastUtil.showToastShort(this, _data.getMessage());
      if (handler != null) {
        handler.post(runnable);
      }
    } else if (netType == 3) {
      //退出登录
      UserOpercation.getInstance().setCacheWithoutKey("");
      LocationBackgroundUtil.getLocationBackgroundUtil().stopLocation();
      //提示用户切换账号，跳转到登录页面
      DialogReLoginFragment dialogReLoginFragment = new DialogReLoginFragment();
      dialogReLoginFragment.show(getSupportFragmentManager(), "DialogReLoginFragment");
    }
  }

  @Override public void onDestroy() {
    // Removing pending ticks stops the runnable from updating a destroyed activity.
    if (handler != null) {
      handler.removeCallbacks(runnable);
    }
    super.onDestroy();
  }
}
