/*
 * Collects and checks a vehicle owner's name and ID card, a plate number (a region character plus
 * the rest), a vehicle type and length, and up to three licence photos, then hands them all on to
 * OperationInfo2Activity. bindData reads the intent, pre-fills and locks the name and ID card when
 * values are given, hides the form and asks the presenter for user info. The presenter and both
 * picker dialogs answer through confirm, which shows the form and applies any saved truck record.
 * Picked photos arrive in onActivityResult and go into localMap, and next() validates the fields
 * and builds the outgoing intent. canChangeName and canChangeIdcard are set by setNameAndIdcard
 * and read by setDriverInfo, and the presenter's static vehicle-type cache is cleared in
 * onDestroy.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.dialog.DialogSelectCarTypeFragment;
import com.bj.zhidian.wuliu.dialog.DialogSelectCityFragment;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.image_select.MultiImageSelectorActivity;
import com.bj.zhidian.wuliu.presenter.CarTypeLengthPresenter;
import com.bj.zhidian.wuliu.util.IdCardUtil;
import com.bj.zhidian.wuliu.util.PictureUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.squareup.picasso.Picasso;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.user_entity.UserInfoBean;
import com.torsanix.model.user_entity.UserInfoResultBean;
import com.torsanix.model.zhongbao_entity.CarTypeBean;
import com.torsanix.model.zhongbao_entity.TruckInfoResultBean;
import com.torsanix.model.zhongbao_entity.VehicleInfoResultBean;
import com.torsanix.ui.ClearEditText;
import com.torsanix.ui.MaterialRippleLayout;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//车辆信息
public class CarInfoActivity extends BasicActivity implements IConfirmView {

    TitleFragment fm_title;
    /**
     * A non-empty driverId makes the skip link tv_jump visible in bindData.
     */
    String driverId;
    String userCode;

    /**
     * Read from the "fromType" extra, with 0 as the default, and passed on unchanged by next().
     */
    private int fromType;
    /**
     * True only when setNameAndIdcard found no name, and setDriverInfo writes the stored owner
     * name only then, so a name that came locked from the account is never replaced.
     */
    private boolean canChangeName;
    /**
     * Same rule as canChangeName, applied to the ID card field.
     */
    private boolean canChangeIdcard;
    private LinearLayout ll_car_type, ll_car_area, ll_image_error, ll_image_error_fm, ll_image_error_fm_3, ll_tuijian;
    private RelativeLayout zb_rl_select_zm_idcard, zb_rl_select_fm_idcard, zb_rl_select_fm_idcard_3;
    /**
     * Holds the arguments for whichever dialog was opened last. Each opening builds a new Bundle,
     * so the region and type dialogs never share one.
     */
    private Bundle bundle;
    private DialogSelectCityFragment dialogSelectDateFragment;
    private ClearEditText zb_et_driver_name, zb_et_driver_num, zb_et_car_num;
    private ImageView iv_icon, iv_icon_area, zb_iv_zm, zb_iv_fm, zb_iv_fm_3, zb_iv_zm_logo,
            zb_iv_fm_logo, zb_iv_fm3_logo;
    private TextView tv_car_type, tv_car_area, zb_et_phone, zb_tv_error_info, zb_tv_error_info_fm, zb_tv_error_info_fm_3,
            zb_tv_error_car_type, zb_tv_error_car_num, zb_tv_error_driver_num, zb_tv_error_name, tv_jump, tv_commit;
    /**
     * Maps the keys "DriveringLicenseImageFor", "DriveringLicenseImageBak" and
     * "DriveringLicenseImageBak_3" to the scaled files from onActivityResult. A new pick for the
     * same slot replaces its entry, and next() sends the file paths.
     */
    private Map<String, File> localMap = new HashMap<>();
    private CarTypeLengthPresenter mPresenter;
    private MaterialRippleLayout tv_commit_mrl;
    /**
     * A saved truck record taken from the "result" extra. It is applied to the form only after
     * user info arrives in confirm.
     */
    private TruckInfoResultBean result;
    /**
     * Hidden while user info loads and shown again when a UserInfoBean reaches confirm.
     */
    private ScrollView zb_sv;
    /**
     * All incoming extras. They are copied onto the intents that tv_jump and next() start.
     */
    Bundle intentExtras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.c_2c90ee, false);
        setContent(R.layout.activity_car_info);
        // The registration lets onEventFinish receive the finish event. onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // The title bar is a fragment declared in the layout, so it is found through the fragment
        // manager rather than findViewById.
        fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
        fm_title.setTitle("车辆信息");
        fm_title.setStatusBar(View.GONE);
        tv_commit_mrl = (MaterialRippleLayout) findViewById(R.id.tv_commit_mrl);
        zb_sv = (ScrollView) findViewById(R.id.zb_sv);
        tv_jump = (TextView) findViewById(R.id.tv_jump);
        tv_commit = (TextView) findViewById(R.id.tv_commit);

        zb_et_driver_name = (ClearEditText) findViewById(R.id.zb_et_driver_name);
        zb_et_driver_num = (ClearEditText) findViewById(R.id.zb_et_driver_num);
        zb_et_car_num = (ClearEditText) findViewById(R.id.zb_et_car_num);
        zb_tv_error_driver_num = (TextView) findViewById(R.id.zb_tv_error_driver_num);
        tv_car_type = (TextView) findViewById(R.id.tv_car_type);
        zb_tv_error_car_type = (TextView) findViewById(R.id.zb_tv_error_car_type);
        zb_tv_error_car_num = (TextView) findViewById(R.id.zb_tv_error_car_num);
        zb_tv_error_name = (TextView) findViewById(R.id.zb_tv_error_name);
        tv_car_area = (TextView) findViewById(R.id.tv_car_area);
        iv_icon_area = (ImageView) findViewById(R.id.iv_icon_area);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        ll_car_area = (LinearLayout) findViewById(R.id.ll_car_area);
        ll_car_type = (LinearLayout) findViewById(R.id.ll_car_type);
        zb_iv_zm = (ImageView) findViewById(R.id.zb_iv_zm);
        zb_iv_fm = (ImageView) findViewById(R.id.zb_iv_fm);
        zb_iv_fm_3 = (ImageView) findViewById(R.id.zb_iv_fm_3);
        zb_iv_zm_logo = (ImageView) findViewById(R.id.zb_iv_zm_logo);
        zb_iv_fm_logo = (ImageView) findViewById(R.id.zb_iv_fm_logo);
        zb_iv_fm3_logo = (ImageView) findViewById(R.id.zb_iv_fm3_logo);
        zb_tv_error_info_fm = (TextView) findViewById(R.id.zb_tv_error_info_fm);
        zb_tv_error_info_fm_3 = (TextView) findViewById(R.id.zb_tv_error_info_fm_3);
        zb_tv_error_info = (TextView) findViewById(R.id.zb_tv_error_info);
        ll_image_error = (LinearLayout) findViewById(R.id.ll_image_error);
        ll_image_error_fm = (LinearLayout) findViewById(R.id.ll_image_error_fm);
        ll_image_error_fm_3 = (LinearLayout) findViewById(R.id.ll_image_error_fm_3);
        zb_rl_select_zm_idcard = (RelativeLayout) findViewById(R.id.zb_rl_select_zm_idcard);
        zb_rl_select_fm_idcard = (RelativeLayout) findViewById(R.id.zb_rl_select_fm_idcard);
        zb_rl_select_fm_idcard_3 = (RelativeLayout) findViewById(R.id.zb_rl_select_fm_idcard_3);

    }

    /**
     * Fills the form from a saved truck record and shows the server's error message for each
     * field. A null record is stored and the method returns, leaving the form as it was.
     */
    public void setDriverInfo(TruckInfoResultBean result) {
        this.result = result;
        if (result == null) {
            return;
        }
        // A saved record exists, so the skip link is hidden even if bindData showed it.
        tv_jump.setVisibility(View.GONE);
        // Only fields that setNameAndIdcard left unlocked take the stored value.
        if (canChangeName) {
            zb_et_driver_name.setText(result.getOwnerName());
        }
        if (canChangeIdcard) {
            zb_et_driver_num.setText(result.getIdCard());
        }
        // Error labels are only shown here, never hidden, so a label made visible earlier stays
        // visible.
        if (!TextUtils.isEmpty(result.getOwnerNameErrorMsg())) {
            zb_tv_error_name.setVisibility(View.VISIBLE);
            zb_tv_error_name.setText(result.getOwnerNameErrorMsg());
        }
        if (!TextUtils.isEmpty(result.getIdCardErrorMsg())) {
            zb_tv_error_driver_num.setVisibility(View.VISIBLE);
            zb_tv_error_driver_num.setText(result.getIdCardErrorMsg());
        }

        // Splits the plate into the region label and the number field. For a 7-character plate,
        // the first character goes to tv_car_area and the remaining 6 go to zb_et_car_num. A
        // 1-character plate leaves the number field untouched.
        String vehicleLicenseNo = result.getVehicleLicenseNo();
        if (!TextUtils.isEmpty(vehicleLicenseNo)) {
            tv_car_area.setText(vehicleLicenseNo.substring(0, 1));
            if (vehicleLicenseNo.length() > 1) {
                zb_et_car_num.setText(vehicleLicenseNo.substring(1, vehicleLicenseNo.length()));
            }
        }
        if (!TextUtils.isEmpty(result.getVehicleLicenseNoErrorMsg())) {
            zb_tv_error_car_num.setVisibility(View.VISIBLE);
            zb_tv_error_car_num.setText(result.getVehicleLicenseNoErrorMsg());
        }

        // These fields, not the labels, are what next() sends. A user who never reopens the type
        // dialog keeps the saved type and length, even though the label shows only the type.
        carName = result.getVehicleType();
        carLength = result.getVehicleLength();
        tv_car_type.setText(carName);
        // Unlike the other error labels, this one is hidden again when no message is given.
        if (!TextUtils.isEmpty(result.getVehicleTypeErrorMsg())) {
            zb_tv_error_car_type.setVisibility(View.VISIBLE);
            zb_tv_error_car_type.setText(result.getVehicleTypeErrorMsg());
        } else {
            zb_tv_error_car_type.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(result.getVehicleLicenseImg1ErrorMsg())) {
            ll_image_error.setVisibility(View.VISIBLE);
            zb_tv_error_info.setText(result.getVehicleLicenseImg1ErrorMsg());
        }
        if (!TextUtils.isEmpty(result.getVehicleLicenseImg2ErrorMsg())) {
            ll_image_error_fm.setVisibility(View.VISIBLE);
            zb_tv_error_info_fm.setText(result.getVehicleLicenseImg2ErrorMsg());
        }
        if (!TextUtils.isEmpty(result.getVehicleLicenseImg3ErrorMsg())) {
            ll_image_error_fm_3.setVisibility(View.VISIBLE);
            zb_tv_error_info_fm_3.setText(result.getVehicleLicenseImg3ErrorMsg());
        }

        // The first two photo views are made visible without a local file. next() checks
        // visibility, so these server images satisfy its photo check, but localMap has no entry
        // for them and no path is forwarded.
        zb_iv_zm.setVisibility(View.VISIBLE);
        zb_iv_fm.setVisibility(View.VISIBLE);
        zb_iv_zm_logo.setVisibility(View.VISIBLE);
        zb_iv_fm_logo.setVisibility(View.VISIBLE);
        Picasso.get().load("https://audit.logistics.example/" + result.getVehicleLicenseImg1()).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).fit().centerInside().into(zb_iv_zm);
        Picasso.get().load("https://audit.logistics.example/" + result.getVehicleLicenseImg2()).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).fit().centerInside().into(zb_iv_fm);
        // The third photo is optional and is shown only when the record names one.
        if (!TextUtils.isEmpty(result.getVehicleLicenseImg3())) {
            zb_iv_fm_3.setVisibility(View.VISIBLE);
            zb_iv_fm3_logo.setVisibility(View.VISIBLE);
            Picasso.get().load("https://audit.logistics.example/" + result.getVehicleLicenseImg3()).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).fit().centerInside().into(zb_iv_fm_3);
        }

    }


    @Override
    public void bindData() {
        Intent intent = getIntent();
        fromType = intent.getIntExtra("fromType", 0);
        // The record is only stored here. confirm applies it once user info has arrived.
        result = (TruckInfoResultBean) intent.getSerializableExtra("result");

        driverId = intent.getStringExtra("driverId");
        String nameChezhu = intent.getStringExtra("name");
        String idCardChezhu = intent.getStringExtra("driverNum");
        userCode = intent.getStringExtra("userCode");

        // Wraps the names passed in the intent in a temporary bean, so the same locking rules
        // apply before the server replies.
        UserInfoResultBean resultBean = new UserInfoResultBean();
        resultBean.setName(nameChezhu);
        resultBean.setIdCard(idCardChezhu);
        setNameAndIdcard(resultBean);

        intentExtras = intent.getExtras();
        if (TextUtils.isEmpty(driverId)) {
            tv_jump.setVisibility(View.GONE);
        } else {
            tv_jump.setVisibility(View.VISIBLE);
        }

        // The form stays hidden until confirm gets a UserInfoBean. mPresenter is only assigned in
        // getPresenter, so that must have run before this point.
        zb_sv.setVisibility(View.GONE);
        mPresenter.getUserInfo();
    }

    @Override
    public void setListener() {
        // The activity itself handles every click, and onClick dispatches on the view id.
        tv_jump.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        zb_rl_select_zm_idcard.setOnClickListener(this);
        zb_rl_select_fm_idcard.setOnClickListener(this);
        zb_rl_select_fm_idcard_3.setOnClickListener(this);
        ll_car_type.setOnClickListener(this);
        ll_car_area.setOnClickListener(this);

        // setFilters replaces the whole filter array, so the filter returned by getFilter is put
        // back alongside a 7-character length cap.
        zb_et_car_num.setFilters(new InputFilter[]{zb_et_car_num.getFilter(), new InputFilter.LengthFilter(7)});
        zb_et_car_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Live check: empty text shows the required message, and any text hides and clears
                // it.
                if (TextUtils.isEmpty(s)) {
                    zb_tv_error_car_num.setVisibility(View.VISIBLE);
                    zb_tv_error_car_num.setText("*车牌号码不能为空！");
                } else {
                    zb_tv_error_car_num.setVisibility(View.GONE);
                    zb_tv_error_car_num.setText("");
                }
            }
        });
        zb_et_driver_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same live empty check as the plate number, for the owner name.
                if (TextUtils.isEmpty(s)) {
                    zb_tv_error_name.setVisibility(View.VISIBLE);
                    zb_tv_error_name.setText("*车主姓名不能为空！");
                } else {
                    zb_tv_error_name.setVisibility(View.GONE);
                    zb_tv_error_name.setText("");
                }
            }
        });
        zb_et_driver_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same live empty check for the ID card. next() alone checks the number's format.
                if (TextUtils.isEmpty(s)) {
                    zb_tv_error_driver_num.setVisibility(View.VISIBLE);
                    zb_tv_error_driver_num.setText("*车主身份证不能为空！");
                } else {
                    zb_tv_error_driver_num.setVisibility(View.GONE);
                    zb_tv_error_driver_num.setText("");
                }
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        // Created once and reused. bindData and reloadDataIfNetworkError call mPresenter directly
        // and depend on this having run.
        if (mPresenter == null) {
            mPresenter = new CarTypeLengthPresenter(this, this, this);
        }
        return mPresenter;
    }

    @Override
    public void reloadDataIfNetworkError() {
        super.reloadDataIfNetworkError();
        // A network-error retry repeats bindData's load: hide the form, then request user info
        // again.
        zb_sv.setVisibility(View.GONE);
        mPresenter.getUserInfo();
    }

    @Override
    public void confirm(Object... args) {
        if (args.length == 1) {
            if (args[0] instanceof UserInfoBean) {
                // The form is shown before the null checks, so it appears even when the reply has
                // no result.
                zb_sv.setVisibility(View.VISIBLE);
                UserInfoBean userInfoBean = (UserInfoBean) args[0];
                if (userInfoBean != null && userInfoBean.getResult() != null) {
                    setNameAndIdcard(userInfoBean.getResult());
                    // The saved record is applied after setNameAndIdcard, so the canChange flags
                    // already reflect the server's data when setDriverInfo reads them.
                    if (result != null) {
                        setDriverInfo(result);
                    }
                }
            } else if (args[0] instanceof CarTypeBean) {
                // showCarType reads the static CarTypeLengthPresenter.vehicleInfoBean, not
                // args[0], and does nothing while that is null.
                showCarType();
            } else if (args[0] instanceof CarTypeBean.ResultBean.TypeListBean) {
                carName = ((CarTypeBean.ResultBean.TypeListBean) args[0]).getVehicleType();
            } else if (args[0] instanceof Integer) {
                // Tag 1 restores the region arrow and tag 2 restores the type arrow, undoing the
                // icon_down set when each dialog opened. Other values are ignored.
                int tag = (int) args[0];
                switch (tag) {
                    case 1:
                        iv_icon_area.setImageResource(R.drawable.icon_up);
                        break;
                    case 2:
                        iv_icon.setImageResource(R.drawable.icon_up);
                        break;
                }
            }
        } else if (args.length == 2) {
            // Tag 1 is a region choice and also hides the plate error, which next() uses for a
            // missing region. Tag 2 sets only the type label, not carName.
            int tag = (int) args[0];
            switch (tag) {
                case 1:
                    zb_tv_error_car_num.setVisibility(View.GONE);
                    tv_car_area.setText((String) args[1]);
                    break;
                case 2:
                    tv_car_type.setText((String) args[1]);
                    break;
            }
        } else if (args.length == 3) {
            // For example, arguments (x, "Flatbed", "4.2m") set carLength to "4.2m" and the label
            // to "Flatbed    4.2m". carName comes from the separate type-entry callback.
            carLength = (String) args[2];
            tv_car_type.setText((String) args[1] + "    " + carLength);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jump:
                // Skipping forwards only the incoming extras, with none of the form data.
                Intent intentJump = new Intent(this, OperationInfo2Activity.class);
                if (intentExtras != null) {
                    intentJump.putExtras(intentExtras);
                }
                startActivity(intentJump);
                break;
            case R.id.ll_car_area:
                // The arrow points down while the region dialog is open. confirm with tag 1 turns
                // it back.
                iv_icon_area.setImageResource(R.drawable.icon_down);
                dialogSelectDateFragment = new DialogSelectCityFragment();
                dialogSelectDateFragment.setiConfirmView(this);
                bundle = new Bundle();
                bundle.putInt("countryFlag", 1);
                dialogSelectDateFragment.setArguments(bundle);
                dialogSelectDateFragment.show(getSupportFragmentManager(), "DialogSelectCityFragment1");
                break;
            case R.id.ll_car_type:
                // Uses the cached type list when there is one. Otherwise the presenter fetches it,
                // and the dialog opens when a CarTypeBean reaches confirm.
                if (CarTypeLengthPresenter.vehicleInfoBean != null) {
                    showCarType();
                } else {
                    mPresenter.getShortTruckType();
                }
                break;
            case R.id.tv_commit:
                next();
                break;
            case R.id.zb_rl_select_zm_idcard:
                // Each photo slot opens a single-selection picker under its own request code.
                // onActivityResult uses that code to pick the slot.
                Intent intent = new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra("max_select_count", 1);
                startActivityForResult(intent, 0x111);
                break;
            case R.id.zb_rl_select_fm_idcard:
                Intent intent2 = new Intent(this, MultiImageSelectorActivity.class);
                intent2.putExtra("max_select_count", 1);
                startActivityForResult(intent2, 0x222);
                break;
            case R.id.zb_rl_select_fm_idcard_3:
                Intent intent3 = new Intent(this, MultiImageSelectorActivity.class);
                intent3.putExtra("max_select_count", 1);
                startActivityForResult(intent3, 0x333);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure. Text-field failures
     * scroll to the top and show an inline error, and photo failures show a toast.
     */
    private void next() {
        String nameChezhu = zb_et_driver_name.getText().toString().trim();
        String idCardChezhu = zb_et_driver_num.getText().toString().trim();
        String area = tv_car_area.getText().toString().trim();
        String carNumber = zb_et_car_num.getText().toString().trim();

        // The type comes from carName, not from the tv_car_type label.
        String carType = carName;
        if (TextUtils.isEmpty(nameChezhu)) {
            zb_sv.smoothScrollTo(0, 0);
            zb_tv_error_name.setVisibility(View.VISIBLE);
            zb_tv_error_name.setText("*车主姓名不能为空！");
        } else if (TextUtils.isEmpty(idCardChezhu)) {
            zb_sv.smoothScrollTo(0, 0);
            zb_tv_error_driver_num.setVisibility(View.VISIBLE);
            zb_tv_error_driver_num.setText("*身份证号码不能为空！");
        } else if (!(IdCardUtil.verify(idCardChezhu) || IdCardUtil.verify15(idCardChezhu))) {
            zb_sv.smoothScrollTo(0, 0);
            zb_tv_error_driver_num.setVisibility(View.VISIBLE);
            zb_tv_error_driver_num.setText("*请填写正确的身份证号！");
        } else if (TextUtils.isEmpty(area) || "所属区域".equals(area)) {
            zb_sv.smoothScrollTo(0, 0);
            zb_tv_error_car_num.setVisibility(View.VISIBLE);
            zb_tv_error_car_num.setText("*请选择车辆所属区域！");
        } else if (TextUtils.isEmpty(carNumber)) {
            zb_sv.smoothScrollTo(0, 0);
            zb_tv_error_car_num.setVisibility(View.VISIBLE);
            zb_tv_error_car_num.setText("*请输入车牌号码！");
        } else if (TextUtils.isEmpty(carType)) {
            zb_sv.smoothScrollTo(0, 0);
            zb_tv_error_car_type.setVisibility(View.VISIBLE);
            zb_tv_error_car_type.setText("*请选择车辆类型！");
        } else if (zb_iv_zm.getVisibility() == View.GONE) {
            ToastUtil.showToastShort(this, "请选择行驶证首页");
        } else if (zb_iv_fm.getVisibility() == View.GONE) {
            ToastUtil.showToastShort(this, "请选择行驶证副页");
        } else {
            Intent intent = new Intent(this, OperationInfo2Activity.class);
            intent.putExtra("fromType", fromType);
            intent.putExtra("nameChezhu", nameChezhu);
            intent.putExtra("trunkId", "trunkIdLocal");
            intent.putExtra("idCardChezhu", idCardChezhu);
            intent.putExtra("carType", carName);
            intent.putExtra("carLength", carLength);

            // Joins the region and number back together, the reverse of the split in
            // setDriverInfo.
            intent.putExtra("carNum", area + carNumber);
            // Only photos picked on this screen have a localMap entry, so only their paths are
            // sent.
            if (localMap.containsKey("DriveringLicenseImageFor") && localMap.get("DriveringLicenseImageFor") != null) {
                File file = localMap.get("DriveringLicenseImageFor");
                intent.putExtra("DriveringLicenseImageFor", file.getPath());
            }
            if (localMap.containsKey("DriveringLicenseImageBak") && localMap.get("DriveringLicenseImageBak") != null) {
                File fileBak = localMap.get("DriveringLicenseImageBak");
                intent.putExtra("DriveringLicenseImageBak", fileBak.getPath());
            }
            if (localMap.containsKey("DriveringLicenseImageBak_3") && localMap.get("DriveringLicenseImageBak_3") != null) {
                File fileBak = localMap.get("DriveringLicenseImageBak_3");
                intent.putExtra("DriveringLicenseImageBak_3", fileBak.getPath());
            }
            // The incoming extras are added last, so any with the same key replace the values put
            // above.
            if (intentExtras != null) {
                intent.putExtras(intentExtras);
            }
            startActivity(intent);
        }
    }

    /**
     * Opens the type dialog only when the presenter's static cache holds a type list, and passes
     * that list as a serializable argument.
     */
    private void showCarType() {
        if (CarTypeLengthPresenter.vehicleInfoBean != null) {
            iv_icon.setImageResource(R.drawable.icon_down);
            DialogSelectCarTypeFragment dialogSelectCarTypeFragment = new DialogSelectCarTypeFragment();
            dialogSelectCarTypeFragment.setiConfirmView(this);
            bundle = new Bundle();
            bundle.putSerializable("CarTypeBean", CarTypeLengthPresenter.vehicleInfoBean);
            dialogSelectCarTypeFragment.setArguments(bundle);
            dialogSelectCarTypeFragment.show(getSupportFragmentManager(), "dialogSelectCarTypeFragment");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only on RESULT_OK with a "select_result" list. An empty or null list returns, and
        // only the first path is used, since the picker allows one selection.
        if (resultCode == RESULT_OK && data.hasExtra("select_result")) {
            List<String> list = data.getStringArrayListExtra("select_result");
            if (list == null || list.isEmpty()) {
                return;
            }
            if (requestCode == 0x111) {
                // PictureUtils.scal's file must exist. Otherwise a toast is shown and the slot is
                // left unchanged.
                File file = PictureUtils.scal(list.get(0));
                if (file != null && file.exists()) {
                    localMap.put("DriveringLicenseImageFor", file);
                    Picasso.get().load(file).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).into(zb_iv_zm);
                    zb_iv_zm.setVisibility(View.VISIBLE);
                    zb_iv_zm_logo.setVisibility(View.VISIBLE);
                    // A newly picked photo hides that slot's server error.
                    ll_image_error.setVisibility(View.GONE);
                } else {
                    showToast("图片不存在或者已经损坏");
                }
            }
            if (requestCode == 0x222) {
                File file = PictureUtils.scal(list.get(0));
                if (file != null && file.exists()) {
                    localMap.put("DriveringLicenseImageBak", file);
                    Picasso.get().load(file).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).into(zb_iv_fm);
                    zb_iv_fm.setVisibility(View.VISIBLE);
                    zb_iv_fm_logo.setVisibility(View.VISIBLE);
                    ll_image_error_fm.setVisibility(View.GONE);
                } else {
                    showToast("图片不存在或者已经损坏");
                }
            }
            if (requestCode == 0x333) {
                File file = PictureUtils.scal(list.get(0));
                if (file != null && file.exists()) {
                    localMap.put("DriveringLicenseImageBak_3", file);
                    Picasso.get().load(file).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).into(zb_iv_fm_3);
                    zb_iv_fm_3.setVisibility(View.VISIBLE);
                    zb_iv_fm3_logo.setVisibility(View.VISIBLE);
                    ll_image_error_fm_3.setVisibility(View.GONE);
                } else {
                    showToast("图片不存在或者已经损坏");
                }
            }
        }
    }

    /**
     * A non-empty value is written into the field, which is then disabled, made unfocusable and
     * loses its clear icon, and its flag turns false. An empty value leaves the field as it is and
     * sets the flag to true, so a field locked earlier stays locked.
     */
    public void setNameAndIdcard(UserInfoResultBean userInfoBean) {
        if (!TextUtils.isEmpty(userInfoBean.getName())) {
            zb_et_driver_name.setText(userInfoBean.getName());
            setEditEnable(zb_et_driver_name, false);
            canChangeName = false;
        } else {
            canChangeName = true;
        }

        if (!TextUtils.isEmpty(userInfoBean.getIdCard())) {
            zb_et_driver_num.setText(userInfoBean.getIdCard());
            setEditEnable(zb_et_driver_num, false);
            canChangeIdcard = false;
        } else {
            canChangeIdcard = true;
        }
    }

    /**
     * b sets both enabled and focusable, but the clear icon is hidden either way.
     */
    private void setEditEnable(ClearEditText zbEtChezhuName, boolean b) {
        zbEtChezhuName.setEnabled(b);
        zbEtChezhuName.setClearIconVisible(false);
        zbEtChezhuName.setFocusable(b);
    }


    /**
     * Set by setDriverInfo and by the type-entry callback in confirm. next() reads it as the
     * vehicle type.
     */
    String carName;
    /**
     * Set by setDriverInfo and by the three-argument confirm.
     */
    String carLength;

    @Override
    protected void onDestroy() {
        // Clears the static type cache, so the next screen that needs it fetches it again.
        CarTypeLengthPresenter.vehicleInfoBean = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Closes this screen when an event with this tag is posted. The string payload is ignored.
     */
    @Subscriber(tag = "DRIVERING_LICENSE_2_FINISH")
    public void onEventFinish(String s) {
        finish();
    }



    VehicleInfoResultBean vehicleInfoResultBean;
}
