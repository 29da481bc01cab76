/*
 * Shows a shipping order passed in the intent, collects the fields chuanName, huhao, receiveTime
 * and weight, and submits them with the device's coordinates. Location arrives through the
 * permissions dispatcher on each resume while locationPermission holds. Once the permission is
 * granted, location() either asks for location services to be switched on or requests a fix from
 * LocationUtils, whose callback stores it. The confirm click refuses to submit until a fix has
 * arrived. A successful submit posts an event on the bus and closes the screen.
 */
package com.bj.zhidian.wuliu.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.HangyunBean;
import com.bj.zhidian.wuliu.bean.LicenseResultListBean;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.SelectItemDateProduct;
import com.blankj.utilcode.util.ToastUtils;
import com.torsanix.androideventbus.EventBus;

public class ChengYunActivity extends MyBaseActivity implements LocationUtils.LocationCallback1 {


  TextView                 tvSend;
  TextView                 tvReceive;
  TextView                 tvWeight;
  TextView                 tvGoods;
  TextView                 tvSendTime;
  TextView                 tvMoney;
  EditText                 etChuanName;
  EditText                 etHuhao;
  TextView                 tvReceiveTime;
  EditText                 etWeight;
  /**
   * Read from the "YUYUE" extra in init; when it is absent, setData leaves the summary views as
   * laid out.
   */
  private HangyunBean      hangyunBean;
  /**
   * Starts true; either denial callback sets it false, so later resumes stop asking for location
   * for the rest of this activity's life.
   */
  boolean locationPermission = true;
  /**
   * Built lazily once and reused, so repeated resumes reuse one dialog rather than creating a new
   * one each time.
   */
  AlertDialog locationDialog;
  /**
   * Last fix delivered to onLocationCallback; null until one arrives, which blocks the confirm
   * step.
   */
  private AMapLocation location;


  @Override protected int getResourceId() {
    return R.layout.activity_chengyun;
  }

  @Override protected void init() {
    // Must be ready before onClick, because the arrival-time row opens its picker.
    selectItemDateProduct = new SelectItemDateProduct();
    selectItemDateProduct.initData();

    hangyunBean = (HangyunBean) getIntent().getSerializableExtra("YUYUE");

    setData();
  }

  @Override protected String setTitle() {
    return "承运信息";
  }

  private void setData() {
    if (hangyunBean != null) {
      tvSend.setText(hangyunBean.getSendCity());
      tvReceive.setText(hangyunBean.getReceiveCity());
      // String concatenation appends the tonne unit, so a weight of 30 shows as "30吨".
      tvWeight.setText(hangyunBean.getTotalWeight() + "吨");
      tvGoods.setText(hangyunBean.getProjectName());
      tvSendTime.setText("预计最早装船时间：" + hangyunBean.getPlanDeliveryTime());
      tvMoney.setText(hangyunBean.getFinalPrice());
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Both branches call locationWithCheck, which checks the permission again itself and then
    // either locates or requests the permission.
    if (locationPermission) {
      if (ActivityCompat.checkSelfPermission(this,
          Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        ChengYunActivityPermissionsDispatcher.locationWithCheck(this);
      } else {
        ChengYunActivityPermissionsDispatcher.locationWithCheck(this);
      }
    }
  }

  SelectItemDateProduct selectItemDateProduct;
  AlertDialog alertDialog;

  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rl_chengyun_time:
        // The picker hands back a LicenseResultListBean as its first argument; its name becomes
        // the arrival-time text that the confirm branch reads.
        selectItemDateProduct.selectData(this, new IConfirmView() {
          @Override
          public void confirm(Object... strings) {
            LicenseResultListBean itemListBean = (LicenseResultListBean) strings[0];
            tvReceiveTime.setText(itemListBean.getName());
          }
        });
        break;

      case R.id.tv_chengyun_confirm:
        String chuanName = etChuanName.getText().toString().trim();
        String huhao = etHuhao.getText().toString().trim();
        String receiveTime = tvReceiveTime.getText().toString();
        String weight = etWeight.getText().toString().trim();

        // Checks run in order and only the first empty field is reported; the location check comes
        // last, so an unfilled form never mentions location.
        if (TextUtils.isEmpty(chuanName)) {
          ToastUtil.showToastShort(this, "请输入船名");
        } else if (TextUtils.isEmpty(huhao)) {
          ToastUtil.showToastShort(this, "请输入呼号");
        } else if (TextUtils.isEmpty(receiveTime)) {
          ToastUtil.showToastShort(this, "请选择预计到达时间");
        } else if (TextUtils.isEmpty(weight)) {
          ToastUtil.showToastShort(this, "请输入计划吨位");
        } else if(location==null) {
          ToastUtil.showToastShort(this, "没有获取到经纬度");
        }else {
          chengyunCommit(chuanName, huhao, receiveTime, weight);
        }
        break;
    }
  }

  private void chengyunCommit(String chuanName, String huhao, String receiveTime, String weight) {
    // The subscription is kept in subscribe. A status of 1 counts as success; any other status
    // goes through the server error handler and then shows the server's message.
    subscribe = AskService.createService(this)
        .postChengyunCommit(hangyunBean.getId(), chuanName, huhao, receiveTime, weight,location.getLongitude(),location.getLatitude())
        .subscribe(baseBean -> {
          if (baseBean.getStatus() == 1) {
            ToastUtils.showShort("承运成功");
            // Posted before finish so that subscribers to this tag on the bus learn of the change.
            EventBus.getDefault().post("changeHangyunDan", "change_hangyun_dan");
            finish();
          } else {
            AppTools.dealErrorByServerPage(baseBean);
            ToastUtil.showToastShort(this, baseBean.getMessage());
          }
        }, throwable -> {
          // Any thrown error, not only a network one, gets the same poor-network toast, and the
          // screen stays open.
          throwable.printStackTrace();
          ToastUtils.showShort("当前网络环境较差，请稍后重试。");
        });
  }

  /**
   * Reached only through the dispatcher once the permission is held; if AppTools reports location
   * services off, the settings dialog is shown instead of requesting a fix.
   */
  void location() {
    if (!AppTools.isOPen(this)) {
      openLocationServiceDialog();
    } else {
      LocationUtils.getInstance().getLocation(this);
    }
  }

  void openLocationServiceDialog() {// 转到手机设置界面，用户设置GPS
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    if (locationDialog == null) {
      // The positive button opens the system location settings; the negative button only dismisses
      // the dialog and repeats the message as a toast.
      locationDialog = builder.
          setCancelable(false).
          setMessage(R.string.permission_location_service).
          setPositiveButton("开启定位", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
              startActivity(intent);
            }
          }).
          setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              ToastUtil.showToastShort(getApplicationContext(),
                  getResources().getString(R.string.permission_location_service));
            }
          }).create();
    }
    // Guards against showing the same dialog twice when onResume runs again while it is up.
    if (!locationDialog.isShowing()) locationDialog.show();
  }


  /**
   * Called when the permission is refused but may be asked again; clearing locationPermission
   * still stops the automatic re-request in onResume.
   */
  void showDeniedForLocation() {
    locationPermission = false;
    ToastUtil.showToastShort(this, getResources().getString(R.string.permission_location));
  }

  /**
   * Called when the system will no longer prompt; it has the same effect as a plain denial.
   */
  void locationNeverAsk() {
    locationPermission = false;
    ToastUtil.showToastShort(this, getResources().getString(R.string.permission_location));
  }


  @Override public void onLocationCallback(AMapLocation location) {
    // A null fix leaves any earlier location in place, so an older fix can still be submitted.
    if (location == null) {
      hideLoadingDialog();
      ToastUtil.showToastShort(this, "定位失败，请打开GPS后重试。");
      return;
    }
    this.location = location;
  }

  @Override public void onLocationError(String error) {
    hideLoadingDialog();
    ToastUtil.showToastShort(this, error);
  }

  /**
   * Forwards the result to the dispatcher, which routes it to location(), showDeniedForLocation or
   * locationNeverAsk.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    ChengYunActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode,
        grantResults);
  }
}
