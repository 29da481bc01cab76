/*
 * Loads the driver and truck detail through DriverStatus2Presenter and gets every answer back
 * through confirm. A TruckInfoBean fills the screen, an empty call starts the 60-second resend
 * timer, and 4 clears the code and reloads. isShort picks between the two endpoint families at
 * every call, so a subclass only has to override it. Taps do nothing until a detail has been
 * stored in result, which supplies the driver and truck IDs for the code and authorization
 * requests.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.presenter.DriverStatus2Presenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.model.zhongbao_entity.TruckInfoBean;
import com.torsanix.model.zhongbao_entity.TruckInfoResultBean;
import com.torsanix.ui.ClearEditText;

/**
 * 司机认证状态 (line-haul): shows the review state of the driver and of the truck (truck/detail) and,
 * while the truck is not yet confirmed, lets the driver ask for the owner's authorization code
 * (truck/sendAuthorization) and confirm the truck with it (truck/authorizationTruckInfo).
 * ShortDriverStatusActivity is the same screen over the shortDriver endpoints.
 * <p>
 * Extras: "fromType" (int, 1 right after submitting), "hideDriverView" (boolean, only the truck is
 * shown), "completeDriver" (boolean, passed on to the edit screen) and "backHome" (boolean, back
 * returns to HomeActivity because the role was withdrawn).
 */
public class DriverStatus2Activity extends BasicActivity implements IConfirmView {

    /**
     * Created lazily by getPresenter; loadDetail and onClick use it with no null check, so
     * getPresenter must have run before bindData and before any click.
     */
    private DriverStatus2Presenter mPresenter;

    LinearLayout ll_driver;
    TextView tv_driver_name;
    TextView tv_driver_num;
    TextView tv_driver_status;
    LinearLayout ll_car;
    TextView tv_car_num;
    TextView tv_car_type;
    TextView tv_car_status;
    TextView tv_tips;
    LinearLayout ll_authorization;
    ClearEditText et_code;
    TextView tv_get_code;
    TextView tv_authorization;
    TextView tv_modify;

    boolean hideDriverView;
    boolean completeDriver;
    boolean backHome;
    int fromType;
    /**
     * Last loaded detail; it stays null until the first TruckInfoBean with a result arrives, and
     * onClick ignores every tap while it is null.
     */
    TruckInfoResultBean result;
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer countDownTimer;

    /**
     * True for the same-city (shortDriver) variant.
     */
    protected boolean isShort() {
        // Every endpoint choice and the title go through this method, so overriding it switches
        // all of them together.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_driver_status);
    }

    @Override
    public void initView() {
        setTitle(isShort() ? "同城司机认证" : "专线司机认证");
        ll_driver = (LinearLayout) findViewById(R.id.ll_driver);
        tv_driver_name = (TextView) findViewById(R.id.tv_driver_name);
        tv_driver_num = (TextView) findViewById(R.id.tv_driver_num);
        tv_driver_status = (TextView) findViewById(R.id.tv_driver_status);
        ll_car = (LinearLayout) findViewById(R.id.ll_car);
        tv_car_num = (TextView) findViewById(R.id.tv_car_num);
        tv_car_type = (TextView) findViewById(R.id.tv_car_type);
        tv_car_status = (TextView) findViewById(R.id.tv_car_status);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        ll_authorization = (LinearLayout) findViewById(R.id.ll_authorization);
        et_code = (ClearEditText) findViewById(R.id.et_code);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        tv_authorization = (TextView) findViewById(R.id.tv_authorization);
        tv_modify = (TextView) findViewById(R.id.tv_modify);
    }

    @Override
    public void getDataFromIntent(Intent intent) {
        fromType = intent.getIntExtra("fromType", 0);
        hideDriverView = intent.getBooleanExtra("hideDriverView", false);
        completeDriver = intent.getBooleanExtra("completeDriver", false);
        backHome = intent.getBooleanExtra("backHome", false);
    }

    @Override
    public void bindData() {
        // With hideDriverView the driver block is gone, and showDetail then also keeps the modify
        // button hidden.
        ll_driver.setVisibility(hideDriverView ? View.GONE : View.VISIBLE);
        if (fromType == 1) {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText("资料提交成功，请耐心等待审核");
        } else {
            tv_tips.setVisibility(View.GONE);
        }
        // Both start hidden and only showDetail turns them on, once the loaded detail says they
        // apply.
        ll_authorization.setVisibility(View.GONE);
        tv_modify.setVisibility(View.GONE);
        loadDetail();
    }

    @Override
    public void setListener() {
        tv_get_code.setOnClickListener(this);
        tv_authorization.setOnClickListener(this);
        tv_modify.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new DriverStatus2Presenter(this, this, this);
        }
        return mPresenter;
    }

    private void loadDetail() {
        if (isShort()) {
            mPresenter.shortDriverDetail();
        } else {
            mPresenter.driverDetail();
        }
    }

    @Override
    public void reloadDataIfNetworkError() {
        loadDetail();
    }

    @Override
    public void onClick(View view) {
        // The base handling runs first, before the null check below.
        super.onClick(view);
        // Without a loaded detail there are no driver or truck IDs to send, so every button is
        // ignored.
        if (result == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_get_code:
                if (isShort()) {
                    mPresenter.shortSendVerificationCode(result.getDriverId(), result.getTruckId());
                } else {
                    mPresenter.sendVerificationCode(result.getDriverId(), result.getTruckId());
                }
                break;
            case R.id.tv_authorization:
                // Trimmed, so a code made only of spaces counts as empty and only the toast is
                // shown.
                String code = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入授权码");
                } else if (isShort()) {
                    mPresenter.shortAuthorization(result.getDriverId(), result.getTruckId(), code, true);
                } else {
                    mPresenter.authorization(result.getDriverId(), result.getTruckId(), code, true);
                }
                break;
            case R.id.tv_modify:
                // The old-flow edit screens: driving licence form (line-haul) or ID form (same city).
                startActivity(new Intent(this, isShort() ? IdentityInfoActivity.class : DriverLicense2Activity.class)
                        .putExtra("completeDriver", completeDriver));
                // This status screen is finished, so the edit screen replaces it instead of
                // stacking on top of it.
                finish();
                break;
        }
    }

    /**
     * From DriverStatus2Presenter: a TruckInfoBean is the detail, no argument means the code was
     * sent, and 4 means the truck was authorized, so the detail is loaded again.
     */
    @Override
    public void confirm(Object... obj) {
        // An empty call is the presenter's signal that the code was sent.
        if (obj.length == 0) {
            startCountDown();
        } else if (obj[0] instanceof TruckInfoBean) {
            result = ((TruckInfoBean) obj[0]).getResult();
            if (result != null) {
                showDetail(result);
            }
        } else if (obj[0] instanceof Integer && (int) obj[0] == 4) {
            et_code.setText("");
            loadDetail();
        }
    }

    void showDetail(TruckInfoResultBean result) {
        tv_driver_name.setText("司机姓名：" + result.getDriverName());
        tv_driver_num.setText("驾驶证号：" + result.getDriverLicenseNo());
        tv_driver_status.setText(statusText(result.getDriverStatus()));
        // An empty truckId means no truck is bound, so the whole car block is hidden; its texts
        // are still set but cannot be seen.
        boolean hasTruck = !TextUtils.isEmpty(result.getTruckId());
        ll_car.setVisibility(hasTruck ? View.VISIBLE : View.GONE);
        tv_car_num.setText("车牌号：" + AppTools.isEmptyStr(result.getVehicleLicenseNo()));
        tv_car_type.setText("车型：" + AppTools.isEmptyStr(result.getVehicleType()) + " " + AppTools.isEmptyStr(result.getVehicleLength()));
        tv_car_status.setText(statusText(result.getTruckStatus()));
        // The owner's code is only needed while the truck is not confirmed yet.
        ll_authorization.setVisibility(hasTruck && result.getTruckStatus() != 2 ? View.VISIBLE : View.GONE);
        // Editing is offered only after a failed driver review (3), and only while the driver part
        // is shown.
        tv_modify.setVisibility(!hideDriverView && result.getDriverStatus() == 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Review states: 0/1 未提交, 2 审核通过, 3 审核失败, 4 审核中.
     */
    static String statusText(int status) {
        // 0, 1 and any value not listed fall to the default text.
        switch (status) {
            case 2:
                return "审核通过";
            case 3:
                return "审核失败";
            case 4:
                return "审核中";
            default:
                return "未提交";
        }
    }

    private void startCountDown() {
        // The button stays disabled until onFinish, and a disabled view gets no clicks, so taps
        // cannot start a second timer while one is running.
        tv_get_code.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, for example 59999 ms gives "59s".
                tv_get_code.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tv_get_code.setEnabled(true);
                tv_get_code.setText("获取授权码");
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onBackPressed() {
        // CLEAR_TOP brings back a HomeActivity that is already below this screen in the task and
        // clears what lies above it; super.onBackPressed then finishes this screen as usual.
        if (backHome) {
            startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelled so that onTick and onFinish do not touch the views of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
