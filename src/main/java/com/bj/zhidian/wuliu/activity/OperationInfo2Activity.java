/*
 * Collects a vehicle's operation licence (number, issue date, photo) and an SMS verification code,
 * merges them with driver and truck data passed in the launching Intent or in a server result
 * bean, and submits everything through the presenter. bindData fills the fields and uses the views
 * looked up in initView, so initView must run first. localMapDriver holds local image files, and
 * remoteMap holds the server path for each image slot. On submit, uploadImage queues the local
 * files in list/key and uploads them one at a time, each success storing its server path in
 * remoteMap, and then submitInfo sends the data. The presenter reports back through confirm, and
 * the number of arguments picks the outcome.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.database.GsonUtils;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogPerfectUserInfoFragment;
import com.bj.zhidian.wuliu.dialog.DialogSelectDateFragment;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.image_select.MultiImageSelectorActivity;
import com.bj.zhidian.wuliu.presenter.OperationInfoPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.PictureUtils;
import com.bj.zhidian.wuliu.util.UploadFileUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.squareup.picasso.Picasso;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.model.zhongbao_entity.TruckInfoResultBean;
import com.torsanix.model.zhongbao_entity.UploadImgBean;
import com.torsanix.ui.ClearEditText;
import com.torsanix.ui.MaterialRippleLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements IConfirmView so the presenter and the dialogs can call back into confirm with
 * arguments of varying count.
 */
public class OperationInfo2Activity extends BasicActivity implements IConfirmView {
    private OperationInfoPresenter mPresenter;
    /**
     * Read from the "fromType" extra, default 0; a value of 1 hides the referral section, and the
     * value is passed on to the presenter and shapes the status-screen extras in confirm.
     */
    int fromType;

    String userCode;
    /**
     * When true, truck data is not loaded from the result bean, and submitInfo replaces bianhao
     * with agentNo and clears trunkId.
     */
    private boolean completeDriver;
    private String agentNo;

    /**
     * Server bean from the "result" extra; when non-null it pre-fills the form, serves as the
     * fallback source for driver and truck fields, and marks the submission as existing.
     */
    TruckInfoResultBean result;
    /**
     * Index into key of the image currently uploading; uploadImage resets it to 0.
     */
    private int current;
    String driverId, trunkId;
    /**
     * Number of local files queued by uploadImage.
     */
    int size;
    TitleFragment fm_title;

    private ScrollView zb_sv;
    private LinearLayout ll_commit;
    private LinearLayout ll_option;
    private ClearEditText zb_et_operation_num;
    private TextView zb_et_operation_time;
    private TextView zb_tv_error_operation_num;
    private TextView zb_tv_error_operation_time;
    private RelativeLayout zb_rl_select_zm_idcard;
    private ImageView iv_license_1;

    /**
     * Local image files keyed by slot name, filled from Intent paths and from the image picker;
     * any slot present here is uploaded and overrides that slot's entry in remoteMap.
     */
    private HashMap<String, File> localMapDriver = new HashMap<>();
    /**
     * Slot name to image path, seeded from the result bean's image paths; a successful upload
     * overwrites the slot with the returned server path, and submitInfo reads every slot from
     * here.
     */
    private Map<String, String> remoteMap = new HashMap<>();

    String nameChezhu;//车主姓名
    String idCardChezhu;//车主身份证号
    String carType;//车辆类型
    String carLength;//长度
    String carNum;//车牌号
    String name;//司机姓名
    String driverNum;//司机驾驶证
    String bianhao;
    String yzm;//用户验证码
    String cangku;//用户仓库
    String operationNum;
    String operationTime;

    /**
     * Files to upload in the current round, keyed by slot name; key keeps the upload order,
     * because a HashMap has no defined iteration order.
     */
    Map<String, File> list = new HashMap<>();
    List<String> key = new ArrayList<>();

    /**
     * Default date for the picker; monthDef is 1-based because initView adds 1 to Calendar.MONTH,
     * so January is stored as 1.
     */
    int yearDef;
    int monthDef;
    int dayDef;

    private ImageView zb_iv_zm;
    private ImageView zb_iv_zm_logo;
    private LinearLayout ll_image_error;
    private TextView zb_tv_error_info;
    private LinearLayout ll_tuijian;
    private ClearEditText zb_et_cangku;
    private ClearEditText zb_et_bianhao;
    private TextView zb_et_phone;
    private ClearEditText zb_et_yzm;
    private TextView tv_get_yzm;
    private TextView zb_tv_error_yzm;
    private MaterialRippleLayout tv_commit_mrl;
    private TextView tv_commit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.c_2c90ee, false);
        setContent(R.layout.activity_operation_info);
    }

    @Override
    public void initView() {
        Calendar calendar = Calendar.getInstance();
        yearDef = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get the month number the date dialog
        // receives and the formatted text shows.
        monthDef = calendar.get(Calendar.MONTH) + 1;
        dayDef = calendar.get(Calendar.DAY_OF_MONTH);

        // The title fragment must be declared in the layout under fm_title, or the calls below
        // fail on null.
        fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
        fm_title.setTitle("营运信息");
        fm_title.setStatusBar(View.GONE);

        zb_sv = (ScrollView) findViewById(R.id.zb_sv);
        ll_commit = (LinearLayout) findViewById(R.id.ll_commit);
        ll_option = (LinearLayout) findViewById(R.id.ll_option);

        zb_et_operation_num = (ClearEditText) findViewById(R.id.zb_et_operation_num);
        zb_et_operation_time = (TextView) findViewById(R.id.zb_et_operation_time);
        zb_tv_error_operation_num = (TextView) findViewById(R.id.zb_tv_error_operation_num);
        zb_tv_error_operation_time = (TextView) findViewById(R.id.zb_tv_error_operation_time);
        zb_rl_select_zm_idcard = (RelativeLayout) findViewById(R.id.zb_rl_select_zm_idcard);
        iv_license_1 = (ImageView) findViewById(R.id.iv_license_1);
        zb_iv_zm = (ImageView) findViewById(R.id.zb_iv_zm);
        zb_iv_zm_logo = (ImageView) findViewById(R.id.zb_iv_zm_logo);
        ll_image_error = (LinearLayout) findViewById(R.id.ll_image_error);
        zb_tv_error_info = (TextView) findViewById(R.id.zb_tv_error_info);
        ll_tuijian = (LinearLayout) findViewById(R.id.ll_tuijian);
        zb_et_cangku = (ClearEditText) findViewById(R.id.zb_et_cangku);
        zb_et_bianhao = (ClearEditText) findViewById(R.id.zb_et_bianhao);
        zb_et_phone = (TextView) findViewById(R.id.zb_et_phone);
        zb_et_yzm = (ClearEditText) findViewById(R.id.zb_et_yzm);
        tv_get_yzm = (TextView) findViewById(R.id.tv_get_yzm);
        zb_tv_error_yzm = (TextView) findViewById(R.id.zb_tv_error_yzm);
        tv_commit_mrl = (MaterialRippleLayout) findViewById(R.id.tv_commit_mrl);
        tv_commit = (TextView) findViewById(R.id.tv_commit);

        // setFilters replaces the whole filter array, so the view's own filter is passed again
        // next to the length cap; without getFilter() it would be dropped. The cap is 11
        // characters for the storage phone and 10 for the code below.
        zb_et_cangku.setFilters(new InputFilter[]{zb_et_cangku.getFilter(), new InputFilter.LengthFilter(11)});
        zb_et_yzm.setFilters(new InputFilter[]{zb_et_yzm.getFilter(), new InputFilter.LengthFilter(10)});


        // The ScrollView takes focus before its children, and on every touch the listener moves
        // focus to it, so a text field loses focus when the user touches elsewhere; returning
        // false lets the scroll still handle the touch.
        zb_sv.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        zb_sv.setFocusable(true);
        zb_sv.setFocusableInTouchMode(true);
        zb_sv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
    }

    /**
     * Request code for the image picker; onActivityResult only handles results carrying this code.
     */
    private static final int DRIVERING_OPERATION_1 = 0x666;


    /**
     * Reads the launch extras and takes one of two paths: with a result bean it pre-fills from the
     * server data, without one it uses the IDs passed directly in the Intent.
     */
    @Override
    public void bindData() {
        Intent intent = getIntent();
        userCode = intent.getStringExtra("userCode");
        agentNo = intent.getStringExtra("agentNo");
        completeDriver = intent.getBooleanExtra("completeDriver", false);
        fromType = intent.getIntExtra("fromType", 0);

        // The referral section is hidden when coming from fromType 1 or when completing a driver.
        if (fromType == 1 || completeDriver) {
            ll_tuijian.setVisibility(View.GONE);
        }

        result = (TruckInfoResultBean) intent.getSerializableExtra("result");

        if (result != null) {

            // Seeds remoteMap with the server's current image paths, so any slot the user does not
            // replace keeps its existing image when submitted.
            remoteMap.put("driverLicenseImageForPath", result.getDriverLicenseImg1());
            remoteMap.put("driverLicenseImageBakPath", result.getDriverLicenseImg2());
            remoteMap.put("DriveringLicenseImageFor", result.getVehicleLicenseImg1());
            remoteMap.put("DriveringLicenseImageBak", result.getVehicleLicenseImg2());
            remoteMap.put("DriveringLicenseImageBak_3", result.getVehicleLicenseImg3());
            remoteMap.put("BusinesslicenseImg", result.getBusinesslicenseImg());

            setOperationInfo(result);

            // Driver fields load only when the bean has a driver ID; getDriverInfo prefers Intent
            // extras and falls back to the bean.
            if (!TextUtils.isEmpty(result.getDriverId())) {
                driverId = result.getDriverId();
                getDriverInfo(intent);
            }

            // Truck fields are skipped when completeDriver is true, so carType, carNum and the
            // others stay null on that path.
            if (!TextUtils.isEmpty(result.getTruckId()) && !completeDriver) {
                trunkId = result.getTruckId();
                getTrunkInfo(intent);
            }

        } else {
            // Without a result bean, the driver and truck IDs come straight from the Intent, and
            // each block loads only when its ID is non-empty.
            driverId = intent.getStringExtra("driverId");
            trunkId = intent.getStringExtra("trunkId");

            if (!TextUtils.isEmpty(driverId))
                getDriverInfo(intent);
            if (!TextUtils.isEmpty(trunkId))
                getTrunkInfo(intent);


            // A valid userCode is shown in grey and the field is locked, so the user cannot change
            // it.
            if (AppTools.isUserCodeEnable(userCode)) {
                zb_et_bianhao.setText(Html.fromHtml("<font color='#666666'>" + userCode + "</font>"));
                AppTools.setEditEnable(zb_et_bianhao, false);
            }
        }

        // Runs after getTrunkInfo because it depends on the carType that method sets; when no
        // truck data was loaded, carType is null here.
        if (AppTools.isShowOptionInfoShort(this, carType)) {
            ll_option.setVisibility(View.VISIBLE);
        } else {
            ll_option.setVisibility(View.GONE);
        }

        // Shows the login name as the phone number; the same value is sent when a verification
        // code is requested.
        zb_et_phone.setText(UserOpercation.getInstance().getLoginName());
    }

    /**
     * Pre-fills the licence fields from the bean; each error message is shown only when the bean
     * carries one, and the referral section is always hidden.
     */
    private void setOperationInfo(TruckInfoResultBean resultBean) {
        ll_tuijian.setVisibility(View.GONE);

        zb_et_cangku.setText(resultBean.getStoragePhone());
        if (!TextUtils.isEmpty(resultBean.getBusinesslicenseNo())) {
            zb_et_operation_num.setText(resultBean.getBusinesslicenseNo());
        }
        if (!TextUtils.isEmpty(resultBean.getBusinesslicenseDate())) {
            zb_et_operation_time.setText(resultBean.getBusinesslicenseDate());
        }
        if (!TextUtils.isEmpty(resultBean.getBusinesslicenseNoErrorMsg())) {
            zb_tv_error_operation_num.setVisibility(View.VISIBLE);
            zb_tv_error_operation_num.setText(resultBean.getBusinesslicenseNoErrorMsg());
        }
        if (!TextUtils.isEmpty(resultBean.getBusinesslicenseDateErrorMsg())) {
            zb_tv_error_operation_time.setVisibility(View.VISIBLE);
            zb_tv_error_operation_time.setText(resultBean.getBusinesslicenseDateErrorMsg());
        }
        if (!TextUtils.isEmpty(resultBean.getBusinesslicenseImgErrorMsg())) {
            ll_image_error.setVisibility(View.VISIBLE);
            zb_tv_error_info.setText(resultBean.getBusinesslicenseImgErrorMsg());
        }
        if (!TextUtils.isEmpty(resultBean.getBusinesslicenseImg())) {
            zb_iv_zm.setVisibility(View.VISIBLE);
            zb_iv_zm_logo.setVisibility(View.VISIBLE);
            // The relative image path is appended to a fixed base address; fit() with
            // centerInside() scales the image to fit inside the view without cropping.
            Picasso.get().load("https://audit.logistics.example/" + resultBean.getBusinesslicenseImg())
                    .placeholder(R.drawable.user_placeholder)
                    .error(R.drawable.user_placeholder_error)
                    .fit()
                    .centerInside()
                    .into(zb_iv_zm);
        }
    }

    /**
     * Intent extras take priority for every truck field; the bean's value is used only when the
     * extra is empty. Example: with no "carNum" extra and a bean, carNum becomes
     * result.getVehicleLicenseNo(). Image paths from the Intent are wrapped as File objects in
     * localMapDriver, so they are uploaded on submit.
     */
    private void getTrunkInfo(Intent intent) {
        String DriveringLicenseImageFor = intent.getStringExtra("DriveringLicenseImageFor");
        String DriveringLicenseImageBak = intent.getStringExtra("DriveringLicenseImageBak");
        String DriveringLicenseImageBak_3 = intent.getStringExtra("DriveringLicenseImageBak_3");

        nameChezhu = intent.getStringExtra("nameChezhu");
        idCardChezhu = intent.getStringExtra("idCardChezhu");

        carType = intent.getStringExtra("carType");
        carLength = intent.getStringExtra("carLength");
        carNum = intent.getStringExtra("carNum");

        // The result null checks cover the Intent-only path, where getTrunkInfo runs without a
        // bean.
        if (TextUtils.isEmpty(nameChezhu)) {
            if (result != null) {
                nameChezhu = result.getOwnerName();
            }
        }
        if (TextUtils.isEmpty(idCardChezhu)) {
            if (result != null) {
                idCardChezhu = result.getIdCard();
            }
        }
        if (TextUtils.isEmpty(carType)) {
            if (result != null) {
                carType = result.getVehicleType();
            }
        }
        if (TextUtils.isEmpty(carLength)) {
            if (result != null) {
                carLength = result.getVehicleLength();
            }
        }
        if (TextUtils.isEmpty(carNum)) {
            if (result != null) {
                carNum = result.getVehicleLicenseNo();
            }
        }

        if (!TextUtils.isEmpty(DriveringLicenseImageFor)) {
            localMapDriver.put("DriveringLicenseImageFor", new File(DriveringLicenseImageFor));
        }

        if (!TextUtils.isEmpty(DriveringLicenseImageBak)) {
            localMapDriver.put("DriveringLicenseImageBak", new File(DriveringLicenseImageBak));
        }


        if (!TextUtils.isEmpty(DriveringLicenseImageBak_3)) {
            localMapDriver.put("DriveringLicenseImageBak_3", new File(DriveringLicenseImageBak_3));
        }
    }

    /**
     * Same rule as getTrunkInfo, for the driver's name, licence number and the two driver-licence
     * photos.
     */
    private void getDriverInfo(Intent intent) {
        String driverLicenseImageForPath = intent.getStringExtra("driverLicenseImageForPath");
        String driverLicenseImageBakPath = intent.getStringExtra("driverLicenseImageBakPath");

        name = intent.getStringExtra("name");
        driverNum = intent.getStringExtra("driverNum");

        if (TextUtils.isEmpty(name)) {
            if (result != null) {
                name = result.getDriverName();
            }
        }
        if (TextUtils.isEmpty(driverNum)) {
            if (result != null) {
                driverNum = result.getDriverLicenseNo();
            }
        }

        if (!TextUtils.isEmpty(driverLicenseImageForPath)) {
            localMapDriver.put("driverLicenseImageForPath", new File(driverLicenseImageForPath));
        }
        if (!TextUtils.isEmpty(driverLicenseImageBakPath)) {
            localMapDriver.put("driverLicenseImageBakPath", new File(driverLicenseImageBakPath));
        }
    }


    /**
     * Wires clicks to onClick and adds watchers that hide each field's error label once the field
     * has text.
     */
    @Override
    public void setListener() {
        zb_et_operation_time.setOnClickListener(this);
        tv_get_yzm.setOnClickListener(this);
        zb_rl_select_zm_idcard.setOnClickListener(this);
        tv_commit.setOnClickListener(this);

        zb_et_operation_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The error is cleared only when text is present; emptying the field again does
                // not bring the message back.
                if (!TextUtils.isEmpty(s)) {
                    zb_tv_error_operation_num.setVisibility(View.GONE);
                    zb_tv_error_operation_num.setText("");
                }
            }
        });

        zb_et_operation_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    zb_tv_error_operation_time.setVisibility(View.GONE);
                    zb_tv_error_operation_time.setText("");
                }
            }
        });

        zb_et_yzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the other fields, the code field shows its error again whenever it
                // becomes empty.
                if (TextUtils.isEmpty(s)) {
                    zb_tv_error_yzm.setVisibility(View.VISIBLE);
                    zb_tv_error_yzm.setText("*验证码不能为空！");
                } else {
                    zb_tv_error_yzm.setVisibility(View.GONE);
                    zb_tv_error_yzm.setText("");
                }
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null)
            mPresenter = new OperationInfoPresenter(this, this, this);
        return mPresenter;
    }

    /**
     * Opens the date dialog at the last chosen date; the callback stores the pick back into the
     * default fields, so reopening starts there.
     */
    private void selectDate() {
        DialogSelectDateFragment dialogSelectDateFragment = new DialogSelectDateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("year", yearDef);
        bundle.putInt("month", monthDef);
        bundle.putInt("day", dayDef);
        dialogSelectDateFragment.setArguments(bundle);
        dialogSelectDateFragment.setOnDateSelectListener(new IConfirmView() {
            @Override
            public void confirm(Object... args) {
                // The dialog is expected to return year, month and day as three ints in that
                // order.
                yearDef = (int) args[0];
                monthDef = (int) args[1];
                dayDef = (int) args[2];
                // Pads the year to four digits and the month and day to two, so a month of 3 is
                // written as 03.
                String text = String.format("%04d年%02d月%02d日", yearDef, monthDef, dayDef);
                zb_et_operation_time.setText(text);
            }
        });
        dialogSelectDateFragment.show(getSupportFragmentManager(), "DialogSelectDateFragment");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_commit:
                next();
                break;
            case R.id.tv_get_yzm:
                // Only acts while the button shows its idle label; during the countdown the label
                // shows seconds, so taps are ignored.
                if ("获取验证码".equals(tv_get_yzm.getText().toString().trim())) {
                    showLoadingDialog();
                    mPresenter.sendVerificationCode(UserOpercation.getInstance().getLoginName());
                }
                break;
            case R.id.zb_et_operation_time:
                selectDate();
                break;
            case R.id.zb_rl_select_zm_idcard:
                Intent i = new Intent(this, MultiImageSelectorActivity.class);
                // Limits the picker to a single image; onActivityResult uses only the first path.
                i.putExtra("max_select_count", 1);
                startActivityForResult(i, DRIVERING_OPERATION_1);
                break;
        }
    }

    /**
     * Reads every field, but only the verification code is checked for emptiness here; the other
     * values go to the presenter as entered.
     */
    private void next() {
        operationNum = zb_et_operation_num.getText().toString().trim();
        operationTime = zb_et_operation_time.getText().toString().trim();
        cangku = zb_et_cangku.getText().toString().trim();
        bianhao = zb_et_bianhao.getText().toString().trim();
        yzm = zb_et_yzm.getText().toString().trim();

        if (TextUtils.isEmpty(yzm)) {
            zb_tv_error_yzm.setVisibility(View.VISIBLE);
            zb_tv_error_yzm.setText("*验证码不能为空！");
            return;
        }

        uploadImage();
    }


    //停止验证码倒计时
    @Override
    protected void onDestroy() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (data.hasExtra("select_result")) {
                List<String> mSelectPath = data.getStringArrayListExtra("select_result");
                if (mSelectPath != null && !mSelectPath.isEmpty()) {
                    if (requestCode == DRIVERING_OPERATION_1) {
                        //缩放图片
                        File file = PictureUtils.scal(mSelectPath.get(0));
                        if (file != null && file.exists()) {
                            localMapDriver.put("BusinesslicenseImg", file);

                            Picasso.get()
                                    .load(file)
                                    .placeholder(R.drawable.user_placeholder)
                                    .error(R.drawable.user_placeholder_error)
                                    .into(zb_iv_zm);
                            zb_iv_zm.setVisibility(View.VISIBLE);
                            zb_iv_zm_logo.setVisibility(View.VISIBLE);
                            ll_image_error.setVisibility(View.GONE);
                        } else {
                            showToast("图片不存在或者已经损坏");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void confirm(Object... args) {
        if (args.length == 0) {
            // post runs the first tick at once, so the label shows 59 right after the code is
            // sent.
            handler.post(runnable);
        } else if (args.length == 1) {
            int mode = (int) args[0];
            // Mode 2 posts finish events so the earlier driver and vehicle licence screens close,
            // then opens the status screen with fromType 1.
            if (mode == 2) {
                EventBus.getDefault().post("finish_driver_license_2", "DRIVER_LICENSE_2_FINISH");
                EventBus.getDefault().post("finish_drivering_license_2", "DRIVERING_LICENSE_2_FINISH");

                startActivity(new Intent(this, ShortDriverStatusActivity.class)
                        .putExtra("fromType", 1)
                        .putExtra("completeDriver", completeDriver));
                finish();
            } else if (mode == 3) {
                EventBus.getDefault().post("finish_driver_license_2", "DRIVER_LICENSE_2_FINISH");
                EventBus.getDefault().post("finish_drivering_license_2", "DRIVERING_LICENSE_2_FINISH");

                startActivity(new Intent(this, ShortDriverStatusActivity.class)
                        .putExtra("hideDriverView", (fromType == 2) ? true : false)
                        .putExtra("completeDriver", completeDriver));
                finish();
            } else if (mode == 4) {
                // Mode 4 dismisses the authorization dialog, closes the vehicle licence screen,
                // and also the driver licence screen when completing a driver.
                if (dialogPerfectUserInfoFragment != null)
                    dialogPerfectUserInfoFragment.dismiss();

                EventBus.getDefault().post("finish_drivering_license_2", "DRIVERING_LICENSE_2_FINISH");
                if (completeDriver) {
                    EventBus.getDefault().post("finish_driver_license_2", "DRIVER_LICENSE_2_FINISH");
                }

                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (completeDriver) {
                            finish();

                        } else {
                            startActivity(new Intent(OperationInfo2Activity.this, MyCarActivity.class));
                            finish();

                        }
                    }
                }, 1500);
            }
        } else if (args.length == 3) {
            // With three arguments only the vehicle licence screen is closed, and after 1500 ms
            // the status screen opens with the driver view hidden and fromType 1.
            int code = (int) args[1];
            String msg = (String) args[2];
            EventBus.getDefault().post("finish_drivering_license_2", "DRIVERING_LICENSE_2_FINISH");

            (new Handler()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(OperationInfo2Activity.this, ShortDriverStatusActivity.class)
                            .putExtra("hideDriverView", true)
                            .putExtra("fromType", 1)
                    );
                    finish();
                }
            }, 1500);

        }
    }

    /**
     * Kept across calls so that showDialogDls reuses one instance and mode 4 in confirm can
     * dismiss it.
     */
    DialogPerfectUserInfoFragment dialogPerfectUserInfoFragment;

    /**
     * The dialog returns the entered code in args[0], which is sent with the captured truckId as
     * an authorization request.
     */
    private void showDialogDls(final String truckId) {
        if (dialogPerfectUserInfoFragment == null) {
            dialogPerfectUserInfoFragment = new DialogPerfectUserInfoFragment();
        }
        dialogPerfectUserInfoFragment.setCallBack(new IConfirmView() {
            @Override
            public void confirm(Object... args) {
                String dlsCode = (String) args[0];
                mPresenter.shortAuthorization(truckId, dlsCode);
            }
        });
        dialogPerfectUserInfoFragment.show(getSupportFragmentManager(), "DialogPerfectUserInfoFragment");
    }

    /**
     * Seconds left in the countdown; it is restored to 60 when the countdown ends.
     */
    int count = 60;
    Handler handler = new Handler();
    /**
     * Each tick decrements count, then either shows it with an S suffix and reschedules itself
     * after time ms, or, at 0, resets count, restores the idle label and stops. Starting from 60,
     * the label shows 59 down to 1, and the idle label returns about 59 seconds after the first
     * tick.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            //倒计时过程
            count--;
            if (count <= 0) {
                count = 60;
                if (tv_get_yzm != null)
                    tv_get_yzm.setText("获取验证码");

                if (handler != null)
                    handler.removeCallbacks(runnable);
            } else {
                if (tv_get_yzm != null)
                    tv_get_yzm.setText(count + "S");

                if (handler != null)
                    handler.postDelayed(this, time);
            }
        }
    };
    /**
     * Delay between ticks in ms; it is declared after runnable but read only when a tick runs, so
     * 1000 is already set.
     */
    int time = 1000;//倒计时毫秒数

    /**
     * Rebuilds the upload queue on each submit; the slots are checked in a fixed order, which
     * becomes the upload order.
     */
    private void uploadImage() {
        showLoadingDialog();

        key.clear();
        list.clear();
        current = 0;

        if (localMapDriver.containsKey("driverLicenseImageForPath")) {
            list.put("driverLicenseImageForPath", localMapDriver.get("driverLicenseImageForPath"));
            // Puts the local path into remoteMap for now; a successful upload replaces it with the
            // server path.
            remoteMap.put("driverLicenseImageForPath", localMapDriver.get("driverLicenseImageForPath").getPath());
            key.add("driverLicenseImageForPath");
        }

        if (localMapDriver.containsKey("driverLicenseImageBakPath")) {
            list.put("driverLicenseImageBakPath", localMapDriver.get("driverLicenseImageBakPath"));
            remoteMap.put("driverLicenseImageBakPath", localMapDriver.get("driverLicenseImageBakPath").getPath());
            key.add("driverLicenseImageBakPath");
        }


        if (localMapDriver.containsKey("DriveringLicenseImageFor")) {
            list.put("DriveringLicenseImageFor", localMapDriver.get("DriveringLicenseImageFor"));
            remoteMap.put("DriveringLicenseImageFor", localMapDriver.get("DriveringLicenseImageFor").getPath());
            key.add("DriveringLicenseImageFor");
        }

        if (localMapDriver.containsKey("DriveringLicenseImageBak")) {
            list.put("DriveringLicenseImageBak", localMapDriver.get("DriveringLicenseImageBak"));
            remoteMap.put("DriveringLicenseImageBak", localMapDriver.get("DriveringLicenseImageBak").getPath());
            key.add("DriveringLicenseImageBak");
        }

        if (localMapDriver.containsKey("DriveringLicenseImageBak_3")) {
            list.put("DriveringLicenseImageBak_3", localMapDriver.get("DriveringLicenseImageBak_3"));
            remoteMap.put("DriveringLicenseImageBak_3", localMapDriver.get("DriveringLicenseImageBak_3").getPath());
            key.add("DriveringLicenseImageBak_3");
        }

        if (localMapDriver.containsKey("BusinesslicenseImg")) {
            list.put("BusinesslicenseImg", localMapDriver.get("BusinesslicenseImg"));
            remoteMap.put("BusinesslicenseImg", localMapDriver.get("BusinesslicenseImg").getPath());
            key.add("BusinesslicenseImg");
        }

        size = list.size();
        // current was just reset to 0, so this is true whenever any file is queued; with none the
        // data is submitted at once.
        if (size > 0 && size > current) {
            upload(list.get(key.get(current)), key.get(current));
        } else {
            submitInfo();
        }
    }

    private void submitInfo() {
        boolean hasExisting;
        // When completing a driver the submission counts as existing only if driverId is set and
        // is not the literal "driverIdLocal".
        if (completeDriver) {
            bianhao = agentNo;
            trunkId = null;
            hasExisting = !TextUtils.isEmpty(driverId) && !"driverIdLocal".equals(driverId);
        } else {
            // Otherwise it counts as existing whenever a bean was passed; a truck or driver status
            // of 1 clears that ID, so it is not sent.
            hasExisting = (result != null);
            if (result != null) {
                if (result.getTruckStatus() == 1) {
                    trunkId = null;
                }
                if (result.getDriverStatus() == 1) {
                    driverId = null;
                }
            }
        }

        // The arguments are positional and must match the presenter method's order; any slot never
        // set in remoteMap is passed as null.
        mPresenter.short_driver_submit(fromType, hasExisting, name, driverNum, remoteMap.get("driverLicenseImageForPath"),
                remoteMap.get("driverLicenseImageBakPath"), remoteMap.get("DriveringLicenseImageFor"), remoteMap.get("DriveringLicenseImageBak"),
                remoteMap.get("DriveringLicenseImageBak_3"), carNum, carType, carLength, cangku, bianhao, yzm, nameChezhu, idCardChezhu, operationNum, operationTime, remoteMap.get("BusinesslicenseImg"),
                driverId, trunkId);
    }

    /**
     * 逐个上传本地图片，全部完成后提交信息
     */
    private void upload(File file, final String key) {
        // The callback gets a status in args[0] and a response string in args[1]. A status of -1
        // stops the chain and shows the server text or a generic toast; a status of 1 records the
        // returned path and moves on. Other statuses do nothing, and the loading dialog stays
        // open.
        try {
            UploadFileUtil.uploadFile(this, file, "https://upload.logistics.example/wuliu-app/shortDriver/upload.action", new IConfirmView() {
                @Override
                public void confirm(Object... args) {
                    String response = (String) args[1];
                    int stauts = (int) args[0];
                    if (stauts == -1) {
                        hideLoadingDialog();
                        if (TextUtils.isEmpty(response)) {
                            showToast("上传图片失败");
                        } else {
                            showToast(response);
                        }
                    } else if (stauts == 1) {
                        // current is incremented before the check: with 2 files, the first success
                        // makes it 1 and uploads key[1], and the second makes it 2 and calls
                        // submitInfo.
                        current++;
                        UploadImgBean responseInfo = GsonUtils.parseFromString(response, UploadImgBean.class);
                        remoteMap.put(key, responseInfo.getResult().getPath());
                        if (size > current) {
                            // Uses OperationInfo2Activity.this.key because the parameter named key
                            // hides the field that holds the queue order.
                            upload(list.get(OperationInfo2Activity.this.key.get(current)), OperationInfo2Activity.this.key.get(current));
                        } else {
                            submitInfo();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // An exception from starting the upload only hides the loading dialog; nothing is
            // submitted.
            hideLoadingDialog();
            e.printStackTrace();
        }
    }
}
