/*
 * Runs the operating-licence step of a driver and truck registration flow. The screen reads driver
 * and truck details and local image paths from the launching Intent, or from a TruckInfoResultBean
 * when a record is being corrected. It shows the licence number, date and photo along with any
 * server error messages. On commit it asks for a verification code, then uploads each locally held
 * image one at a time through UploadFileUtil. Each upload swaps the image's entry in remoteMap for
 * the server path, and the presenter's driver_submit is called last. The presenter answers through
 * confirm(), which either starts the code countdown or moves on to the next screen.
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
 * Acts as the view for OperationInfoPresenter, which calls back through IConfirmView.confirm. Each
 * of its own dialogs and uploads gets a separate anonymous IConfirmView, so the activity's confirm
 * only handles presenter results.
 */
public class OperationInfoActivity extends BasicActivity implements IConfirmView {
    TitleFragment fm_title;
    private ScrollView zb_sv;
    private LinearLayout ll_commit, ll_option, ll_image_error, ll_tuijian;
    private ClearEditText zb_et_operation_num, zb_et_cangku, zb_et_bianhao, zb_et_yzm;
    private TextView zb_et_operation_time, zb_tv_error_operation_num, zb_tv_error_operation_time, zb_et_phone, zb_tv_error_info,
            zb_tv_error_yzm, tv_commit;
    private TextView tv_get_yzm;
    private MaterialRippleLayout tv_commit_mrl;
    /**
     * These three fields hold the date preselected in the date picker. initView sets them to
     * today, and each confirmed pick overwrites them, so reopening the picker shows the last
     * chosen date.
     */
    int yearDef;
    int monthDef;
    int dayDef;
    private RelativeLayout zb_rl_select_zm_idcard;
    private ImageView iv_license_1, zb_iv_zm, zb_iv_zm_logo;
    /**
     * Request code for the image picker. onActivityResult only accepts picked paths that carry
     * this code.
     */
    private static final int DRIVERING_OPERATION_1 = 0x666;//营运信息证明
    /**
     * size is how many images the current commit must upload. current is the index in key of the
     * upload in flight. Both are shared with the asynchronous upload callbacks.
     */
    int size, current;
    private OperationInfoPresenter mPresenter;
    /**
     * Local image files waiting to be uploaded. They use the same keys as remoteMap, and an entry
     * here means that image must be sent to the server before submission.
     */
    private HashMap<String, File> localMapDriver = new HashMap<>();
    /**
     * The image value sent for each key at submit time. It is seeded with server paths from
     * result, so an image the user did not replace is re-sent unchanged. An uploaded image
     * overwrites its entry with the path the server returns.
     */
    private Map<String, String> remoteMap = new HashMap<>();
    private String agentNo, userCode;
    TruckInfoResultBean result;
    String operationNum, operationTime, cangku, bianhao, yzm, carNum, carType, carLength;//营运信息
    String name, driverNum, driverId, trunkId;
    String nameChezhu, idCardChezhu;
    /**
     * When true, the truck part is dropped. submitInfo sends no truck id and sends agentNo in
     * place of the typed number.
     */
    private boolean completeDriver;
    int fromType;
    DialogPerfectUserInfoFragment dialogPerfectUserInfoFragment;
    /**
     * list and key are rebuilt on every commit. key holds the upload order, because a HashMap has
     * none, and list maps each key to its file.
     */
    Map<String, File> list = new HashMap<>();
    List<String> key = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.c_2c90ee, false);
        setContent(R.layout.activity_operation_info);
    }

    @Override
    public void initView() {
        // Calendar.MONTH counts from zero, so the month is shifted to the 1-based value the picker
        // and the date format use. For example, January is 0 and is stored as 1.
        Calendar calendar = Calendar.getInstance();
        yearDef = calendar.get(Calendar.YEAR);
        monthDef = calendar.get(Calendar.MONTH) + 1;
        dayDef = calendar.get(Calendar.DAY_OF_MONTH);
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

        // setFilters replaces the whole filter array. The filter from getFilter() is therefore
        // passed again next to the length cap: 11 characters here and 10 for the code field.
        zb_et_cangku.setFilters(new InputFilter[]{zb_et_cangku.getFilter(), new InputFilter.LengthFilter(11)});
        zb_et_yzm.setFilters(new InputFilter[]{zb_et_yzm.getFilter(), new InputFilter.LengthFilter(10)});
        // The scroll view takes focus ahead of its children and grabs it on every touch, so
        // tapping outside a field pulls focus off the field. Returning false leaves the touch
        // unconsumed, so scrolling still works.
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

    @Override
    public void bindData() {
        Intent intent = getIntent();
        // All inputs come from the Intent extras. Missing extras fall back to false, null or 0,
        // and fromType 1 or completeDriver hides ll_tuijian.
        completeDriver = intent.getBooleanExtra("completeDriver", false);
        agentNo = intent.getStringExtra("agentNo");
        userCode = intent.getStringExtra("userCode");
        fromType = intent.getIntExtra("fromType", 0);
        if (fromType == 1 || completeDriver) ll_tuijian.setVisibility(View.GONE);
        result = (TruckInfoResultBean) intent.getSerializableExtra("result");

        // A result means a record that already exists is being corrected. Its stored image paths
        // go into remoteMap before any local file can replace them.
        if (result != null) {
            remoteMap.put("driverLicenseImageForPath", result.getDriverLicenseImg1());
            remoteMap.put("driverLicenseImageBakPath", result.getDriverLicenseImg2());
            remoteMap.put("DriveringLicenseImageFor", result.getVehicleLicenseImg1());
            remoteMap.put("DriveringLicenseImageBak", result.getVehicleLicenseImg2());
            remoteMap.put("DriveringLicenseImageBak_3", result.getVehicleLicenseImg3());
            remoteMap.put("DriveringLicenseImageBak_4", result.getTrailerVehicleLicenseImg1());
            remoteMap.put("BusinesslicenseImg", result.getBusinesslicenseImg());
            setOperationInfo(result);

            // The driver part is filled only when the record has a driver id. getDriverInfo still
            // prefers Intent values over the record.
            if (!TextUtils.isEmpty(result.getDriverId())) {
                driverId = result.getDriverId();
                getDriverInfo(intent);
            }

            // The option section is hidden when there is no truck id or completeDriver is set.
            // Otherwise getTrunkInfo decides whether it is visible.
            if (!TextUtils.isEmpty(result.getTruckId()) && !completeDriver) {
                trunkId = result.getTruckId();
                getTrunkInfo(intent);
            } else {
                ll_option.setVisibility(View.GONE);
            }
        } else {
            // With no record, both ids come straight from the Intent. An empty id skips that
            // part's setup.
            driverId = intent.getStringExtra("driverId");
            trunkId = intent.getStringExtra("trunkId");
            if (!TextUtils.isEmpty(driverId)) getDriverInfo(intent);

            if (!TextUtils.isEmpty(trunkId)) {
                getTrunkInfo(intent);
            } else {
                ll_option.setVisibility(View.GONE);
            }

            // A usable userCode is shown in grey and locked, so the user cannot change the number
            // that gets submitted.
            if (AppTools.isUserCodeEnable(userCode)) {
                zb_et_bianhao.setText(Html.fromHtml("<font color='#666666'>" + userCode + "</font>"));
                AppTools.setEditEnable(zb_et_bianhao, false);
            }
        }

        // Shows the login name as the phone number, which is the same value sendVerificationCode
        // gets in onClick.
        zb_et_phone.setText(UserOpercation.getInstance().getLoginName());
    }

    /**
     * Fills the fields from the record and shows a server error message only where one is present.
     * Empty values leave the field as it is, but the storage phone is always set. The recommend
     * row is hidden for every record.
     */
    private void setOperationInfo(TruckInfoResultBean result) {
        ll_tuijian.setVisibility(View.GONE);

        zb_et_cangku.setText(result.getStoragePhone());

        if (!TextUtils.isEmpty(result.getBusinesslicenseNo())) zb_et_operation_num.setText(result.getBusinesslicenseNo());
        if (!TextUtils.isEmpty(result.getBusinesslicenseDate())) zb_et_operation_time.setText(result.getBusinesslicenseDate());

        if (!TextUtils.isEmpty(result.getBusinesslicenseNoErrorMsg())) {
            zb_tv_error_operation_num.setVisibility(View.VISIBLE);
            zb_tv_error_operation_num.setText(result.getBusinesslicenseNoErrorMsg());
        }

        if (!TextUtils.isEmpty(result.getBusinesslicenseDateErrorMsg())) {
            zb_tv_error_operation_time.setVisibility(View.VISIBLE);
            zb_tv_error_operation_time.setText(result.getBusinesslicenseDateErrorMsg());
        }

        if (!TextUtils.isEmpty(result.getBusinesslicenseImgErrorMsg())) {
            ll_image_error.setVisibility(View.VISIBLE);
            zb_tv_error_info.setText(result.getBusinesslicenseImgErrorMsg());
        }

        // The stored image is a relative path, so a fixed base address is added in front of it.
        // The image view and badge only appear when such a path exists.
        if (!TextUtils.isEmpty(result.getBusinesslicenseImg())) {
            zb_iv_zm.setVisibility(View.VISIBLE);
            zb_iv_zm_logo.setVisibility(View.VISIBLE);
            Picasso.get().load("https://audit.logistics.example/" + result.getBusinesslicenseImg()).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).fit().centerInside().into(zb_iv_zm);
        }
    }

    /**
     * Each truck detail is taken from the Intent first and from result only when the Intent value
     * is empty.
     */
    private void getTrunkInfo(Intent intent) {
        String driveringLicenseImageFor = intent.getStringExtra("DriveringLicenseImageFor");
        String driveringLicenseImageBak = intent.getStringExtra("DriveringLicenseImageBak");
        String driveringLicenseImageBak3 = intent.getStringExtra("DriveringLicenseImageBak_3");
        String driveringLicenseImageBak4 = intent.getStringExtra("DriveringLicenseImageBak_4");
        nameChezhu = intent.getStringExtra("nameChezhu");
        idCardChezhu = intent.getStringExtra("idCardChezhu");
        carType = intent.getStringExtra("carType");
        carLength = intent.getStringExtra("carLength");
        carNum = intent.getStringExtra("carNum");

        // Example of the fallback: an Intent without nameChezhu and a record whose owner name is
        // "A" give nameChezhu "A". If there is no record either, the value stays null.
        if (TextUtils.isEmpty(nameChezhu)) {
            if (result != null) nameChezhu = result.getOwnerName();
        }

        if (TextUtils.isEmpty(idCardChezhu)) {
            if (result != null) idCardChezhu = result.getIdCard();
        }

        if (TextUtils.isEmpty(carType)) {
            if (result != null) carType = result.getVehicleType();
        }

        if (TextUtils.isEmpty(carLength)) {
            if (result != null) carLength = result.getVehicleLength();
        }

        if (TextUtils.isEmpty(carNum)) {
            if (result != null) carNum = result.getVehicleLicenseNo();
        }

        // Each non-empty path becomes a File in localMapDriver, which marks it for upload on
        // commit. The file is not checked for existence here.
        if (!TextUtils.isEmpty(driveringLicenseImageFor)) {
            File imgFile = new File(driveringLicenseImageFor);
            localMapDriver.put("DriveringLicenseImageFor", imgFile);
        }

        if (!TextUtils.isEmpty(driveringLicenseImageBak)) {
            File imgFile = new File(driveringLicenseImageBak);
            localMapDriver.put("DriveringLicenseImageBak", imgFile);
        }

        if (!TextUtils.isEmpty(driveringLicenseImageBak3)) {
            File imgFile = new File(driveringLicenseImageBak3);
            localMapDriver.put("DriveringLicenseImageBak_3", imgFile);
        }

        if (!TextUtils.isEmpty(driveringLicenseImageBak4)) {
            File imgFile = new File(driveringLicenseImageBak4);
            localMapDriver.put("DriveringLicenseImageBak_4", imgFile);
        }

        // AppTools.isShowOptionInfo decides from vehicle type and length whether the
        // operating-info section is shown. This can undo the hiding done in bindData.
        if (AppTools.isShowOptionInfo(carType, carLength)) {
            //显示营运信息
            ll_option.setVisibility(View.VISIBLE);
        } else {
            //不显示营运信息
            ll_option.setVisibility(View.GONE);
        }
    }

    /**
     * Same Intent-first, record-second rule as getTrunkInfo, applied to the driver name, licence
     * number and the two licence photos.
     */
    private void getDriverInfo(Intent intent) {
        String driverLicenseImageForPath = intent.getStringExtra("driverLicenseImageForPath");
        String driverLicenseImageBakPath = intent.getStringExtra("driverLicenseImageBakPath");
        name = intent.getStringExtra("name");
        driverNum = intent.getStringExtra("driverNum");

        if (TextUtils.isEmpty(name)) {
            if (result != null) name = result.getDriverName();
        }

        if (TextUtils.isEmpty(driverNum)) {
            if (result != null) driverNum = result.getDriverLicenseNo();
        }

        if (!TextUtils.isEmpty(driverLicenseImageForPath)) {
            File imgFile = new File(driverLicenseImageForPath);
            localMapDriver.put("driverLicenseImageForPath", imgFile);
        }

        if (!TextUtils.isEmpty(driverLicenseImageBakPath)) {
            File imgFile = new File(driverLicenseImageBakPath);
            localMapDriver.put("driverLicenseImageBakPath", imgFile);
        }
    }

    @Override
    public void setListener() {
        // All four taps go to onClick, which tells them apart by view id.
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
                // Only hides the error once text is entered. Clearing the field does not bring the
                // error back.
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
                // Unlike the watchers above, this one also shows the error when the code is
                // emptied, so the message follows the field both ways.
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
        // mPresenter is assigned only here. onClick, showDialogDls, submitInfo and upload read the
        // field directly, so they rely on this method having run first.
        if (mPresenter == null)
            mPresenter = new OperationInfoPresenter(this, this, this);
        return mPresenter;
    }

    private void selectDate() {
        DialogSelectDateFragment dateFragment = new DialogSelectDateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("year", yearDef);
        bundle.putInt("month", monthDef);
        bundle.putInt("day", dayDef);
        dateFragment.setArguments(bundle);
        // The dialog returns year, month and day as ints in args[0..2]. Month 3 and day 5 become
        // "03月05日", with the year padded to four digits.
        dateFragment.setOnDateSelectListener(new IConfirmView() {
            @Override
            public void confirm(Object... args) {
                yearDef = (int) args[0];
                monthDef = (int) args[1];
                dayDef = (int) args[2];

                String def2 = String.format("%04d年%02d月%02d日", yearDef, monthDef, dayDef);
                zb_et_operation_time.setText(def2);
            }
        });

        dateFragment.show(getSupportFragmentManager(), "DialogSelectDateFragment");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zb_rl_select_zm_idcard:
                Intent intent = new Intent(this, MultiImageSelectorActivity.class);
                // The picker is limited to one image, and onActivityResult only reads the first
                // path.
                intent.putExtra("max_select_count", 1);
                startActivityForResult(intent, DRIVERING_OPERATION_1);
                break;

            case R.id.zb_et_operation_time:
                selectDate();
                break;

            case R.id.tv_commit:
                next();
                break;

            case R.id.tv_get_yzm:
                String s = tv_get_yzm.getText().toString().trim();
                // The code is requested only while the label shows the idle text. During the
                // countdown the label reads like "42S", so repeated taps do nothing.
                if ("获取验证码".equals(s)) {
                    showLoadingDialog();
                    mPresenter.sendVerificationCode(UserOpercation.getInstance().getLoginName());
                }
                break;
        }
    }

    /**
     * Copies every field into the instance fields that submitInfo reads. Only the verification
     * code is checked before uploading, and the other fields go on as typed.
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
        } else {
            uploadImage();
        }
    }

    /**
     * Countdown for resending the code. Each run lowers count by one and reschedules itself after
     * time milliseconds. The first post from confirm() runs at once, so the label reads "59S"
     * straight away. After 59 more runs count reaches 0, resets to 60, and the idle label returns.
     */
    int time = 1000;
    int count = 60;
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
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
    protected void onDestroy() {
        // Removes any pending countdown step so the runnable does not touch the views after the
        // activity is gone.
        if (handler != null) handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data.hasExtra("select_result")) {
            List<String> pathList = data.getStringArrayListExtra("select_result");
            if (pathList != null && !pathList.isEmpty() && requestCode == DRIVERING_OPERATION_1) {
                // PictureUtils.scal turns the picked path into a File. A null or missing result
                // only shows a toast and keeps the previous image.
                File file = PictureUtils.scal(pathList.get(0));
                if (file != null && file.exists()) {
                    // Storing the file under BusinesslicenseImg queues it for upload, and the old
                    // server image error is hidden.
                    localMapDriver.put("BusinesslicenseImg", file);
                    Picasso.get().load(file).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).into(zb_iv_zm);
                    zb_iv_zm.setVisibility(View.VISIBLE);
                    zb_iv_zm_logo.setVisibility(View.VISIBLE);
                    ll_image_error.setVisibility(View.GONE);
                } else {
                    showToast("图片不存在或者已经损坏");
                }
            }
        }
    }

    @Override
    public void confirm(Object... params) {
        // Results are told apart by argument count. With no arguments, the code was sent and the
        // countdown starts. One argument is a flag telling where to go after submitting. Three
        // arguments mean the truck-only case.
        if (params.length == 0) {
            handler.post(runnable);
        } else if (params.length == 1) {
            int flag = (int) params[0];
            if (flag == 2) {
                // These events are posted under the two licence-finish tags so that subscribers on
                // those tags can close their screens before the status page opens.
                EventBus.getDefault().post("finish_driver_license_2", "DRIVER_LICENSE_2_FINISH");
                EventBus.getDefault().post("finish_drivering_license_2", "DRIVERING_LICENSE_2_FINISH");
                Intent intent = new Intent(this, DriverStatus2Activity.class);
                intent.putExtra("fromType", 1);
                intent.putExtra("completeDriver", completeDriver);
                startActivity(intent);
                finish();
            } else if (flag == 3) {
                EventBus.getDefault().post("finish_driver_license_2", "DRIVER_LICENSE_2_FINISH");
                EventBus.getDefault().post("finish_drivering_license_2", "DRIVERING_LICENSE_2_FINISH");
                // hideDriverView is true only when fromType is 2.
                startActivity(new Intent(this, DriverStatus2Activity.class).putExtra("hideDriverView", fromType == 2).putExtra("completeDriver", completeDriver));
                finish();
            } else if (flag == 4) {
                // Flag 4 closes the authorization dialog if one was shown. The driver-licence
                // event is sent only when completeDriver is set.
                if (dialogPerfectUserInfoFragment != null) dialogPerfectUserInfoFragment.dismiss();
                EventBus.getDefault().post("finish_drivering_license_2", "DRIVERING_LICENSE_2_FINISH");
                if (completeDriver) EventBus.getDefault().post("finish_driver_license_2", "DRIVER_LICENSE_2_FINISH");
                // Waits 1500 ms on the main thread before leaving. Then it either finishes or
                // opens MyCarActivity, depending on completeDriver.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (completeDriver) {
                            finish();
                        } else {
                            startActivity(new Intent(OperationInfoActivity.this, MyCarActivity.class));
                            finish();
                        }
                    }
                }, 1500);
            }
        } else if (params.length == 3) {
            int flag = (int) params[1];
            String truckId = (String) params[2];
            // Posts only the vehicle-licence event. After 1500 ms it opens the status page with
            // the driver view hidden and fromType 1.
            EventBus.getDefault().post("finish_drivering_license_2", "DRIVERING_LICENSE_2_FINISH");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(OperationInfoActivity.this, DriverStatus2Activity.class).putExtra("hideDriverView", true).putExtra("fromType", 1));
                    finish();
                }
            }, 1500);
        }
    }

    /**
     * One dialog instance is reused. Its callback is replaced on every call, so the code it
     * returns in params[0] is authorized against the latest truckId.
     */
    private void showDialogDls(final String truckId) {
        if (dialogPerfectUserInfoFragment == null)
            dialogPerfectUserInfoFragment = new DialogPerfectUserInfoFragment();
        dialogPerfectUserInfoFragment.setCallBack(new IConfirmView() {
            @Override
            public void confirm(Object... params) {
                String dlsCode = (String) params[0];
                mPresenter.authorization(truckId, dlsCode);
            }
        });
        dialogPerfectUserInfoFragment.show(getSupportFragmentManager(), "DialogPerfectUserInfoFragment");
    }

    private void uploadImage() {
        showLoadingDialog();
        // Resets the upload sequence so a commit after a failed one starts again from the first
        // image and re-uploads all of them.
        key.clear();
        list.clear();
        current = 0;
        // Images are queued in a fixed order: driver front and back, the vehicle licence images,
        // then the business licence. Each one's local path is written into remoteMap, to be
        // replaced by the server path once it uploads.
        if (localMapDriver.containsKey("driverLicenseImageForPath")) {
            list.put("driverLicenseImageForPath", localMapDriver.get("driverLicenseImageForPath"));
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
        if (localMapDriver.containsKey("DriveringLicenseImageBak_4")) {
            list.put("DriveringLicenseImageBak_4", localMapDriver.get("DriveringLicenseImageBak_4"));
            remoteMap.put("DriveringLicenseImageBak_4", localMapDriver.get("DriveringLicenseImageBak_4").getPath());
            key.add("DriveringLicenseImageBak_4");
        }
        if (localMapDriver.containsKey("BusinesslicenseImg")) {
            list.put("BusinesslicenseImg", localMapDriver.get("BusinesslicenseImg"));
            remoteMap.put("BusinesslicenseImg", localMapDriver.get("BusinesslicenseImg").getPath());
            key.add("BusinesslicenseImg");
        }
        // Example: with only DriveringLicenseImageFor and BusinesslicenseImg held locally, key is
        // [DriveringLicenseImageFor, BusinesslicenseImg] and size is 2, so
        // DriveringLicenseImageFor uploads first. With nothing held locally, the code submits at
        // once.
        size = list.size();
        if (size > 0 && size > current) {
            upload(list.get(key.get(current)), key.get(current));
        } else {
            submitInfo();
        }
    }

    private void submitInfo() {
        // With completeDriver, the record counts as a modification only if driverId is set and is
        // not the literal "driverIdLocal". Without it, any result counts.
        boolean isModifyInfo = false;
        if (completeDriver) {
            isModifyInfo = !TextUtils.isEmpty(driverId) && (!"driverIdLocal".equals(driverId));
            trunkId = null;
            bianhao = agentNo;
        } else {
            isModifyInfo = result != null;
            if (result != null) {
                // An id whose status is 1 is cleared before sending. These fields stay cleared for
                // any later submit from this activity.
                if (result.getTruckStatus() == 1) trunkId = null;
                if (result.getDriverStatus() == 1) driverId = null;
            }
        }

        // Every image is sent as its remoteMap value, which is the uploaded server path, the
        // record's stored path, or null when neither exists.
        mPresenter.driver_submit(fromType, isModifyInfo, name, driverNum,
                remoteMap.get("driverLicenseImageForPath"), remoteMap.get("driverLicenseImageBakPath"),
                remoteMap.get("DriveringLicenseImageFor"), remoteMap.get("DriveringLicenseImageBak"),
                remoteMap.get("DriveringLicenseImageBak_3"), remoteMap.get("DriveringLicenseImageBak_4"),
                carNum, carType, carLength, cangku, bianhao, yzm, nameChezhu, idCardChezhu, operationNum, operationTime, remoteMap.get("BusinesslicenseImg"), driverId, trunkId);

    }

    /**
     * Uploads one file. The next upload starts only from this one's success callback, so images go
     * strictly one after another, and key1 records which remoteMap entry the returned path belongs
     * to.
     */
    private void upload(File file, final String key1) {
        try {
            UploadFileUtil.uploadFile(OperationInfoActivity.this, file, "https://zb.logistics.example/wuliu-app/truck/upload.action", new IConfirmView() {
                @Override
                public void confirm(Object... params) {
                    // params[0] is the status and params[1] is the response text. On -1 the chain
                    // stops: the loading dialog closes and the text, or a generic message, is
                    // shown.
                    String json = (String) params[1];
                    switch ((int) params[0]) {
                        case -1:
                            hideLoadingDialog();
                            if (TextUtils.isEmpty(json)) {
                                showToast("上传图片失败");
                            } else {
                                showToast(json);
                            }
                            break;

                        case 1:
                            // On success the index moves on and the server path replaces the local
                            // one. Then either the next queued file uploads or, after the last
                            // one, submitInfo runs.
                            current++;
                            UploadImgBean uploadImgBean = GsonUtils.parseFromString(json, UploadImgBean.class);
                            remoteMap.put(key1, uploadImgBean.getResult().getPath());
                            if (size > current) {
                                upload(list.get(key.get(current)), key.get(current));
                            } else {
                                submitInfo();
                            }
                            break;
                    }
                }
            });
        } catch (Exception e) {
            // A synchronous exception from starting the upload only closes the loading dialog, so
            // nothing is submitted.
            hideLoadingDialog();
            e.printStackTrace();
        }
    }
}
