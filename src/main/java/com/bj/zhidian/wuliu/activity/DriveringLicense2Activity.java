/*
 * Collects a vehicle owner's name, ID number, plate, vehicle type and length, and up to four
 * licence photos, then forwards them as extras to OperationInfoActivity. Start-up reads the intent
 * extras, prefills and locks the name and ID fields, hides the form and asks the presenter for
 * user info. That reply, like every dialog selection, comes back through confirm(), which shows
 * the form and, when a saved TruckInfoResultBean was passed in, fills it through setDriverInfo.
 * Photos are picked through MultiImageSelectorActivity, with one request code per slot, and are
 * kept as scaled files in localMap. next() checks the fields in a fixed order and stops at the
 * first failure. The static car-type cache in CarTypeLengthPresenter is cleared when the screen is
 * destroyed, and an EventBus tag lets other code close the screen.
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
import com.torsanix.ui.ClearEditText;
import com.torsanix.ui.MaterialRippleLayout;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行驶证
 */
public class DriveringLicense2Activity extends BasicActivity implements IConfirmView {

    /**
     * 选择区域箭头图标
     */
    private ImageView iv_icon_area;
    /**
     * 选择车型箭头图标
     */
    private ImageView iv_icon;
    /**
     * Created lazily by getPresenter(). bindData, reloadDataIfNetworkError and onClick call it
     * directly, so getPresenter must have run before them or they throw a NullPointerException.
     */
    private CarTypeLengthPresenter mPresenter;
    private LinearLayout ll_car_area;
    /**
     * 正面错误提示
     */
    private LinearLayout ll_image_error;
    /**
     * 选择城市的dialog
     */
    private DialogSelectCityFragment dialogSelectDateFragment;
    private LinearLayout ll_car_type;
    /**
     * Holds the arguments for whichever dialog is opening. A new Bundle is assigned each time a
     * dialog opens, so arguments never carry over from one dialog to the next.
     */
    private Bundle bundle;
    TitleFragment fm_title;
    /**
     * Photo slots pair with request codes: zb_iv_zm with 273, zb_iv_fm with 546, zb_iv_fm_3 with
     * 819 and zb_iv_fm_4 with 1092. next() checks the GONE visibility of the first two to decide
     * whether those required photos exist.
     */
    private ImageView zb_iv_fm;
    private ImageView zb_iv_fm_3;
    private ImageView zb_iv_zm;
    private ImageView zb_iv_fm_4;
    /**
     * 正面 反光小图显示
     */
    private ImageView zb_iv_zm_logo;
    /**
     * 副页 反光小图显示
     */
    private ImageView zb_iv_fm_logo;
    /**
     * Small marker images for slots 3 and 4. Each is made visible together with its photo, both
     * after a pick and after a saved record loads.
     */
    private ImageView zb_iv_fm3_logo;
    private ImageView zb_iv_fm4_logo;
    /**
     * Tappable areas that open the single-image picker, one per photo slot, wired in setListener.
     */
    private RelativeLayout zb_rl_select_zm_idcard;
    private RelativeLayout zb_rl_select_fm_idcard;
    private RelativeLayout zb_rl_select_fm_idcard_3;
    private RelativeLayout zb_rl_select_fm_idcard_4;
    /**
     * 司机姓名
     */
    private ClearEditText zb_et_driver_name;
    /**
     * 司机身份证号
     */
    private ClearEditText zb_et_driver_num;
    /**
     * Shows the empty-name message from the watcher or from next(), or the server's owner-name
     * error from setDriverInfo.
     */
    private TextView zb_tv_error_name;
    /**
     * 司机身份证错误提示
     */
    private TextView zb_tv_error_driver_num;
    /**
     * 车牌号码
     */
    private ClearEditText zb_et_car_num;
    /**
     * 选择车牌区域
     */
    private TextView tv_car_area;
    /**
     * 车牌号错误提示
     */
    private TextView zb_tv_error_car_num;
    /**
     * 选择车型和车长
     */
    private TextView tv_car_type;
    /**
     * 车型和车长的错误提示
     */
    private TextView zb_tv_error_car_type;
    private TextView zb_et_phone;
    /**
     * Per-slot error rows. Each is shown when the saved record carries an image error message for
     * that slot, and hidden once a new photo is picked for it.
     */
    private LinearLayout ll_image_error_fm;
    private LinearLayout ll_image_error_fm_3;
    private LinearLayout ll_image_error_fm_4;
    /**
     * Message text inside ll_image_error for the front-page slot; the _fm, _fm_3 and _fm_4 views
     * belong to the matching rows.
     */
    private TextView zb_tv_error_info;
    private TextView zb_tv_error_info_fm;
    private TextView zb_tv_error_info_fm_3;
    private TextView zb_tv_error_info_fm_4;
    /**
     * Maps slot keys ("DriveringLicenseImageFor", "DriveringLicenseImageBak",
     * "DriveringLicenseImageBak_3", "DriveringLicenseImageBak_4") to scaled local files. A new
     * pick for the same slot replaces its entry, and next() copies each present file path into an
     * extra with the same key.
     */
    private Map<String, File> localMap = new HashMap<>();
    /**
     * When non-empty, bindData shows the skip button tv_jump. When empty, the button stays hidden.
     */
    String driverId;
    private ScrollView zb_sv;
    private MaterialRippleLayout tv_commit_mrl;
    private TextView tv_jump;
    /**
     * Read from the intent with a default of 0 and forwarded unchanged by next().
     */
    private int fromType;
    private TextView tv_commit;
    /**
     * True when no name was known when setNameAndIdcard last ran, so setDriverInfo may overwrite
     * the field with the record's owner name. False means the field was locked with a known value.
     * canChangeIdcard follows the same rule for the ID number.
     */
    private boolean canChangeName;
    private boolean canChangeIdcard;
    /**
     * Saved truck record from the intent. When it is present, confirm applies it after the
     * user-info reply, and setDriverInfo replaces it with whatever it is given.
     */
    private TruckInfoResultBean result;
    /**
     * Filled by a three-argument confirm() from the type dialog or by setDriverInfo, and sent as
     * the "carType" and "carLength" extras. next() validates only the text of tv_car_type, not
     * these fields.
     */
    String carName;
    String carLength;
    /**
     * The complete incoming extras bundle, appended to both outgoing intents, the skip intent and
     * the next() intent.
     */
    Bundle intentExtras;
    String userCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.c_2c90ee, false);
        setContent(R.layout.activity_drivering_license_2);
        //注册eventbus
        EventBus.getDefault().register(this);
    }


    @Override
    public void initView() {
        fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);

        // Sets the fixed page title "车辆信息" on the title fragment declared in the layout.
        fm_title.setTitle("车辆信息");
        fm_title.setStatusBar(View.GONE);

        tv_commit_mrl = (MaterialRippleLayout) findViewById(R.id.tv_commit_mrl);

        zb_sv = (ScrollView) findViewById(R.id.zb_sv);
        //车型和车身的错误提示
        zb_tv_error_car_type = (TextView) findViewById(R.id.zb_tv_error_car_type);
        tv_jump = (TextView) findViewById(R.id.tv_jump);

        tv_commit = (TextView) findViewById(R.id.tv_commit);

        zb_et_driver_name = (ClearEditText) findViewById(R.id.zb_et_driver_name);
        zb_et_driver_num = (ClearEditText) findViewById(R.id.zb_et_driver_num);
        zb_et_car_num = (ClearEditText) findViewById(R.id.zb_et_car_num);
        zb_tv_error_driver_num = (TextView) findViewById(R.id.zb_tv_error_driver_num);
        tv_car_type = (TextView) findViewById(R.id.tv_car_type);
        zb_tv_error_car_num = (TextView) findViewById(R.id.zb_tv_error_car_num);
        zb_tv_error_name = (TextView) findViewById(R.id.zb_tv_error_name);
        tv_car_area = (TextView) findViewById(R.id.tv_car_area);
        //选择区域
        iv_icon_area = (ImageView) findViewById(R.id.iv_icon_area);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);

        ll_car_area = (LinearLayout) findViewById(R.id.ll_car_area);
        ll_car_type = (LinearLayout) findViewById(R.id.ll_car_type);
        //显示大图
        zb_iv_zm = (ImageView) findViewById(R.id.zb_iv_zm);
        zb_iv_fm = (ImageView) findViewById(R.id.zb_iv_fm);
        zb_iv_fm_3 = (ImageView) findViewById(R.id.zb_iv_fm_3);

        zb_iv_zm_logo = (ImageView) findViewById(R.id.zb_iv_zm_logo);
        zb_iv_fm_logo = (ImageView) findViewById(R.id.zb_iv_fm_logo);
        zb_iv_fm3_logo = (ImageView) findViewById(R.id.zb_iv_fm3_logo);
        //错误提示
        zb_tv_error_info_fm = (TextView) findViewById(R.id.zb_tv_error_info_fm);
        zb_tv_error_info_fm_3 = (TextView) findViewById(R.id.zb_tv_error_info_fm_3);

        zb_tv_error_info = (TextView) findViewById(R.id.zb_tv_error_info);
        ll_image_error = (LinearLayout) findViewById(R.id.ll_image_error);
        ll_image_error_fm = (LinearLayout) findViewById(R.id.ll_image_error_fm);
        ll_image_error_fm_3 = (LinearLayout) findViewById(R.id.ll_image_error_fm_3);

        zb_rl_select_zm_idcard = (RelativeLayout) findViewById(R.id.zb_rl_select_zm_idcard);
        zb_rl_select_fm_idcard = (RelativeLayout) findViewById(R.id.zb_rl_select_fm_idcard);
        zb_rl_select_fm_idcard_3 = (RelativeLayout) findViewById(R.id.zb_rl_select_fm_idcard_3);

        zb_iv_fm_4 = (ImageView) findViewById(R.id.zb_iv_fm_4);
        zb_iv_fm4_logo = (ImageView) findViewById(R.id.zb_iv_fm4_logo);
        zb_tv_error_info_fm_4 = (TextView) findViewById(R.id.zb_tv_error_info_fm_4);
        ll_image_error_fm_4 = (LinearLayout) findViewById(R.id.ll_image_error_fm_4);
        zb_rl_select_fm_idcard_4 = (RelativeLayout) findViewById(R.id.zb_rl_select_fm_idcard_4);
    }


    @Override
    public void bindData() {
        Intent intent = getIntent();
        userCode = intent.getStringExtra("userCode");
        fromType = intent.getIntExtra("fromType", 0);
        result = (TruckInfoResultBean) intent.getSerializableExtra("result");
        driverId = intent.getStringExtra("driverId");
        // The name and ID passed in are prefilled and locked at once. setNameAndIdcard runs again
        // later with the server's user info.
        String name = intent.getStringExtra("name");
        String driverNum = intent.getStringExtra("driverNum");
        UserInfoResultBean userInfoResultBean = new UserInfoResultBean();
        userInfoResultBean.setName(name);
        userInfoResultBean.setIdCard(driverNum);
        setNameAndIdcard(userInfoResultBean);
        intentExtras = intent.getExtras();
        // The skip button is tied to the presence of driverId, but setDriverInfo hides it again
        // whenever a saved record is shown.
        if (TextUtils.isEmpty(driverId)) {
            tv_jump.setVisibility(View.GONE);
        } else {
            tv_jump.setVisibility(View.VISIBLE);
        }
        // The form stays hidden until confirm() receives a UserInfoBean, so it never appears
        // before the user info has been applied.
        zb_sv.setVisibility(View.GONE);
        // The reply reaches confirm() as a single UserInfoBean argument.
        mPresenter.getUserInfo();
    }

    @Override
    public void setListener() {
        tv_jump.setOnClickListener(this);
        tv_commit.setOnClickListener(this);
        zb_rl_select_zm_idcard.setOnClickListener(this);
        zb_rl_select_fm_idcard.setOnClickListener(this);
        zb_rl_select_fm_idcard_3.setOnClickListener(this);
        zb_rl_select_fm_idcard_4.setOnClickListener(this);
        ll_car_type.setOnClickListener(this);
        ll_car_area.setOnClickListener(this);

        // setFilters replaces the whole filter array, so the field's own getFilter() result is
        // kept and a 7-character cap is added. The area character is chosen separately, so a full
        // plate such as "AB12345" is at most 8 characters.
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
                // The watchers also fire on programmatic setText. Non-empty text hides the message
                // and empty text shows the "cannot be empty" message.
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
                // Same rule as the plate watcher: clearing the name shows the required-field
                // message, and typing hides it.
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
                // Same rule for the ID number. The format check happens only in next(), not while
                // typing.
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
        // Created once and reused. Later calls return the same instance.
        if (mPresenter == null) {
            mPresenter = new CarTypeLengthPresenter(this, this, this);
        }
        return mPresenter;
    }

    @Override
    public void reloadDataIfNetworkError() {
        super.reloadDataIfNetworkError();
        // Hides the form again before re-requesting, as bindData does. The UserInfoBean reply in
        // confirm() shows it again.
        zb_sv.setVisibility(View.GONE);
        mPresenter.getUserInfo();
    }

    @Override
    public void confirm(Object... params) {
        // Results are told apart by the number of arguments. One argument is a request reply or an
        // arrow reset, two arguments are an area choice, and three arguments are a type and length
        // choice.
        if (params.length == 1) {
            //用户信息 请求
            if (params[0] instanceof UserInfoBean) {
                // The form becomes visible even when the bean has no result, in which case the
                // fields keep whatever bindData put in them.
                zb_sv.setVisibility(View.VISIBLE);
                UserInfoBean bean = (UserInfoBean) params[0];
                if (bean != null && bean.getResult() != null) {
                    setNameAndIdcard(bean.getResult());
                    // The record is applied after the name and ID, so the canChange flags set from
                    // the server's info decide whether its owner name and ID may overwrite the
                    // fields.
                    if (result != null) {
                        setDriverInfo(result);
                    }
                }
            } else if (params[0] instanceof CarTypeBean) {
                // Reached after getTruckType(). showCarType reads the static cache and opens
                // nothing if it is still null.
                showCarType();
            } else if (params[0] instanceof Integer) {
                // Integer replies turn an arrow back up: 1 for the area arrow and 2 for the type
                // arrow. Any other value is ignored.
                switch ((int) params[0]) {
                    case 1:
                        iv_icon_area.setImageResource(R.drawable.icon_up);
                        break;
                    case 2:
                        iv_icon.setImageResource(R.drawable.icon_up);
                        break;
                }
            }
        } else if (params.length == 2) {
            // Only flag 1 is handled. Choosing an area hides the plate error even if the number
            // field is still empty, and next() checks that separately.
            if ((int) params[0] == 1) {
                zb_tv_error_car_num.setVisibility(View.GONE);
                tv_car_area.setText((String) params[1]);
            }
        } else if (params.length == 3) {
            // params[0] is not read. The name and length are shown with four spaces between them,
            // e.g. name "X" and length "4.2" show as "X    4.2".
            carName = (String) params[1];
            carLength = (String) params[2];
            tv_car_type.setText(carName + "    " + carLength);
            zb_tv_error_car_type.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_jump:
                // Skipping forwards only the original extras and none of the form data.
                Intent intent = new Intent(this, OperationInfoActivity.class);
                if (intentExtras != null) {
                    intent.putExtras(intentExtras);
                }
                startActivity(intent);
                break;
            case R.id.tv_commit:
                next();
                break;
            case R.id.zb_rl_select_zm_idcard:
                // Each slot limits the picker to one image and uses its own request code, which
                // onActivityResult matches.
                intent = new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra("max_select_count", 1);
                startActivityForResult(intent, 273);
                break;
            //选择副页图片
            case R.id.zb_rl_select_fm_idcard:
                intent = new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra("max_select_count", 1);
                startActivityForResult(intent, 546);
                break;
            case R.id.zb_rl_select_fm_idcard_3:
                intent = new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra("max_select_count", 1);
                startActivityForResult(intent, 819);
                break;
            case R.id.zb_rl_select_fm_idcard_4:
                intent = new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra("max_select_count", 1);
                startActivityForResult(intent, 1092);
                break;
            case R.id.ll_car_type:
                // A list cached by an earlier fetch is reused. Otherwise the fetch reply arrives
                // in confirm() and opens the dialog from there.
                if (CarTypeLengthPresenter.carTypeBean != null) {
                    showCarType();
                } else {
                    mPresenter.getTruckType();
                }
                break;
            case R.id.ll_car_area:
                // The arrow points down while the city dialog is open. confirm() with Integer 1
                // turns it up again.
                iv_icon_area.setImageResource(R.drawable.icon_down);
                dialogSelectDateFragment = new DialogSelectCityFragment();
                // The dialog receives this activity, and the area it returns is handled by the
                // two-argument branch of confirm().
                dialogSelectDateFragment.setiConfirmView(this);
                bundle = new Bundle();
                bundle.putInt("countryFlag", 1);
                dialogSelectDateFragment.setArguments(bundle);
                dialogSelectDateFragment.show(getSupportFragmentManager(), "DialogSelectCityFragment1");
                break;
        }
    }

    private void next() {
        String nameChezhu = zb_et_driver_name.getText().toString().trim();
        String idCardChezhu = zb_et_driver_num.getText().toString().trim();
        String carArea = tv_car_area.getText().toString().trim();//车牌
        String carNum = zb_et_car_num.getText().toString().trim();//汉字后的号码
        String carType = tv_car_type.getText().toString().trim();//车型和车长
        // Checks run in a fixed order and only the first failure is reported. Field errors also
        // scroll to the top, where those fields sit.
        if (TextUtils.isEmpty(nameChezhu)) {
            zb_sv.smoothScrollTo(0, 0);
            zb_tv_error_name.setVisibility(View.VISIBLE);
            zb_tv_error_name.setText("*车主姓名不能为空！");
        } else if (TextUtils.isEmpty(idCardChezhu)) {
            zb_sv.smoothScrollTo(0, 0);
            zb_tv_error_driver_num.setVisibility(View.VISIBLE);
            zb_tv_error_driver_num.setText("*身份证号码不能为空！");
        } else if (!IdCardUtil.verify(idCardChezhu) && !IdCardUtil.verify15(idCardChezhu)) {
            zb_sv.smoothScrollTo(0, 0);
            zb_tv_error_driver_num.setVisibility(View.VISIBLE);
            zb_tv_error_driver_num.setText("*请填写正确的身份证号！");
        } else if (TextUtils.isEmpty(carArea) || "所属区域".equals(carArea)) {
            zb_sv.smoothScrollTo(0, 0);
            zb_tv_error_car_num.setVisibility(View.VISIBLE);
            zb_tv_error_car_num.setText("*请选择车辆所属区域！");
        } else if (TextUtils.isEmpty(carNum)) {
            zb_sv.smoothScrollTo(0, 0);
            zb_tv_error_car_num.setVisibility(View.VISIBLE);
            zb_tv_error_car_num.setText("*请输入车牌号码！");
        } else if (TextUtils.isEmpty(carType)) {
            zb_sv.smoothScrollTo(0, 0);
            showToast("请选择车型和车长");
        } else if (zb_iv_zm.getVisibility() == View.GONE) {
            ToastUtil.showToastShort(this, "请选择行驶证首页");
        } else if (zb_iv_fm.getVisibility() == View.GONE) {
            ToastUtil.showToastShort(this, "请选择行驶证副页");
        } else {
            Intent intent = new Intent(this, OperationInfoActivity.class);
            intent.putExtra("fromType", fromType);

            intent.putExtra("nameChezhu", nameChezhu);
            // The trunk id is always the fixed literal "trunkIdLocal".
            intent.putExtra("trunkId", "trunkIdLocal");
            intent.putExtra("idCardChezhu", idCardChezhu);


            intent.putExtra("carType", carName);
            intent.putExtra("carLength", carLength);
            // Joins the area character and the number, e.g. "A" + "B12345" gives "AB12345", the
            // reverse of the split in setDriverInfo.
            intent.putExtra("carNum", carArea + carNum);
            // Only slots picked in this session produce a path extra. Images shown from the server
            // add nothing.
            if (localMap.containsKey("DriveringLicenseImageFor") && localMap.get("DriveringLicenseImageFor") != null) {
                intent.putExtra("DriveringLicenseImageFor", localMap.get("DriveringLicenseImageFor").getPath());
            }
            if (localMap.containsKey("DriveringLicenseImageBak") && localMap.get("DriveringLicenseImageBak") != null) {
                intent.putExtra("DriveringLicenseImageBak", localMap.get("DriveringLicenseImageBak").getPath());
            }
            if (localMap.containsKey("DriveringLicenseImageBak_3") && localMap.get("DriveringLicenseImageBak_3") != null) {
                intent.putExtra("DriveringLicenseImageBak_3", localMap.get("DriveringLicenseImageBak_3").getPath());
            }
            if (localMap.containsKey("DriveringLicenseImageBak_4") && localMap.get("DriveringLicenseImageBak_4") != null) {
                intent.putExtra("DriveringLicenseImageBak_4", localMap.get("DriveringLicenseImageBak_4").getPath());
            }
            // putExtras runs after the explicit extras, so any incoming key with the same name,
            // such as "fromType", overwrites the value set above.
            if (intentExtras != null) {
                intent.putExtras(intentExtras);
            }
            startActivity(intent);
        }
    }

    private void showCarType() {
        // The guard makes a call with an empty cache do nothing. The arrow is turned down only
        // when the dialog actually opens.
        if (CarTypeLengthPresenter.carTypeBean != null) {
            iv_icon.setImageResource(R.drawable.icon_down);
            DialogSelectCarTypeFragment dialogSelectCarTypeFragment = new DialogSelectCarTypeFragment();
            dialogSelectCarTypeFragment.setiConfirmView(this);
            bundle = new Bundle();
            // The cached list goes to the dialog through its arguments as a Serializable.
            bundle.putSerializable("CarTypeBean", CarTypeLengthPresenter.carTypeBean);
            dialogSelectCarTypeFragment.setArguments(bundle);
            dialogSelectCarTypeFragment.show(getSupportFragmentManager(), "dialogSelectCarTypeFragment");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick is ignored and every slot keeps its current photo.
        if (resultCode == RESULT_OK) {
            if (data.hasExtra("select_result")) {
                List<String> select = data.getStringArrayListExtra("select_result");
                // An empty or missing selection list leaves all slots unchanged.
                if (select == null || select.isEmpty()) {
                    return;
                }
                if (requestCode == 273) {
                    // Only the first path is used, which is consistent with max_select_count 1.
                    // The slot stores the scaled file from PictureUtils.scal, not the picked path.
                    File imageFrontFile = PictureUtils.scal(select.get(0));
                    // A null or missing scaled file shows a toast and returns before the map or
                    // the views change, so the slot keeps its previous photo.
                    if (imageFrontFile == null || !imageFrontFile.exists()) {
                        showToast("图片不存在或者已经损坏");
                        return;
                    }
                    this.localMap.put("DriveringLicenseImageFor", imageFrontFile);
                    // Local files are loaded without fit(), unlike the server images in
                    // setDriverInfo.
                    Picasso.get().load(imageFrontFile)
                            .placeholder(R.drawable.user_placeholder)
                            .error(R.drawable.user_placeholder_error)
                            .into(zb_iv_zm);
                    zb_iv_zm.setVisibility(View.VISIBLE);
                    zb_iv_zm_logo.setVisibility(View.VISIBLE);
                    // Picking a new photo hides any server error shown earlier for this slot.
                    ll_image_error.setVisibility(View.GONE);

                } if (requestCode == 546) {
                    // The back-page slot follows the same steps as the front page: scale, check,
                    // store under its own key, display, and hide the error row.
                    File imageBackFile = PictureUtils.scal(select.get(0));
                    if (imageBackFile == null || !imageBackFile.exists()) {
                        showToast("图片不存在或者已经损坏");
                        return;
                    }
                    this.localMap.put("DriveringLicenseImageBak", imageBackFile);
                    Picasso.get().load(imageBackFile)
                            .placeholder(R.drawable.user_placeholder)
                            .error(R.drawable.user_placeholder_error)
                            .into(zb_iv_fm);
                    zb_iv_fm.setVisibility(View.VISIBLE);
                    zb_iv_fm_logo.setVisibility(View.VISIBLE);
                    ll_image_error_fm.setVisibility(View.GONE);
                }
                if (requestCode == 819) {
                    // Slot 3 follows the same steps with key "DriveringLicenseImageBak_3".
                    File imageBackFile = PictureUtils.scal(select.get(0));
                    if (imageBackFile == null || !imageBackFile.exists()) {
                        showToast("图片不存在或者已经损坏");
                        return;
                    }
                    this.localMap.put("DriveringLicenseImageBak_3", imageBackFile);
                    Picasso.get().load(imageBackFile)
                            .placeholder(R.drawable.user_placeholder)
                            .error(R.drawable.user_placeholder_error)
                            .into(zb_iv_fm_3);
                    zb_iv_fm_3.setVisibility(View.VISIBLE);
                    zb_iv_fm3_logo.setVisibility(View.VISIBLE);
                    ll_image_error_fm_3.setVisibility(View.GONE);
                }
                if (requestCode == 1092) {
                    // Slot 4 follows the same steps with key "DriveringLicenseImageBak_4".
                    File imageBackFile = PictureUtils.scal(select.get(0));
                    if (imageBackFile == null || !imageBackFile.exists()) {
                        showToast("图片不存在或者已经损坏");
                        return;
                    }
                    this.localMap.put("DriveringLicenseImageBak_4", imageBackFile);
                    Picasso.get().load(imageBackFile)
                            .placeholder(R.drawable.user_placeholder)
                            .error(R.drawable.user_placeholder_error)
                            .into(zb_iv_fm_4);
                    zb_iv_fm_4.setVisibility(View.VISIBLE);
                    zb_iv_fm4_logo.setVisibility(View.VISIBLE);
                    ll_image_error_fm_4.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Runs first from bindData with the intent values and then from confirm() with the server's
     * info. A non-empty value fills and locks its field. An empty value only sets the flag to true
     * and does not re-enable a field locked by an earlier call.
     */
    public void setNameAndIdcard(UserInfoResultBean result) {
        if (!TextUtils.isEmpty(result.getName())) {
            // setText fires the name watcher, which hides any empty-name message.
            zb_et_driver_name.setText(result.getName());
            setEditEnable(zb_et_driver_name, false);
            canChangeName = false;
        } else {
            canChangeName = true;
        }
        if (!TextUtils.isEmpty(result.getIdCard())) {
            zb_et_driver_num.setText(result.getIdCard());
            setEditEnable(zb_et_driver_num, false);
            canChangeIdcard = false;
        } else {
            canChangeIdcard = true;
        }
    }

    public void setDriverInfo(TruckInfoResultBean driverInfoBean) {
        // The field is replaced before the null check, so passing null clears the stored record as
        // well as returning early.
        result = driverInfoBean;
        if (result == null) {
            return;
        }
        // Once a saved record is shown, the skip button is hidden whatever driverId was.
        tv_jump.setVisibility(View.GONE);
        //车主姓名
        if (canChangeName) {
            // The record's owner name is written only when no locked name exists. The ID number
            // below follows the same rule.
            zb_et_driver_name.setText(result.getOwnerName());
        }
        //身份证号
        if (canChangeIdcard) {
            zb_et_driver_num.setText(result.getIdCard());
        }
        // Server messages are set after the setText calls above, because those calls fire the
        // watchers, which would otherwise hide or replace these messages.
        if (!TextUtils.isEmpty(result.getOwnerNameErrorMsg())) {
            zb_tv_error_name.setVisibility(View.VISIBLE);
            zb_tv_error_name.setText(result.getOwnerNameErrorMsg());
        }
        if (!TextUtils.isEmpty(result.getIdCardErrorMsg())) {
            zb_tv_error_driver_num.setVisibility(View.VISIBLE);
            zb_tv_error_driver_num.setText(result.getIdCardErrorMsg());
        }
        // The plate is split for editing. For "AB12345", the area view gets "A" and the number
        // field gets "B12345".
        String carNum = result.getVehicleLicenseNo();
        if (!TextUtils.isEmpty(carNum)) {
            tv_car_area.setText(carNum.substring(0, 1));
            // A one-character plate fills only the area view and leaves the number field as it
            // was.
            if (carNum.length() > 1) {
                zb_et_car_num.setText(carNum.substring(1, carNum.length()));
            }
        }
        //错误提示
        if (!TextUtils.isEmpty(result.getVehicleLicenseNoErrorMsg())) {
            zb_tv_error_car_num.setVisibility(View.VISIBLE);
            zb_tv_error_car_num.setText(result.getVehicleLicenseNoErrorMsg());
        }
        //车型和车长
        carName = result.getVehicleType();
        carLength = result.getVehicleLength();
        // When the record has no type or length, the text is left empty so next() asks for a
        // choice.
        if (!TextUtils.isEmpty(carName) && !TextUtils.isEmpty(carLength)) {
            tv_car_type.setText(carName + "    " + carLength);
        } else {
            tv_car_type.setText("");
        }
        //错误提示
        if (!TextUtils.isEmpty(result.getVehicleTypeErrorMsg())) {
            // The type and length messages are combined only when a type message exists. A length
            // message on its own is not shown, and without a type message the row is hidden.
            zb_tv_error_car_type.setVisibility(View.VISIBLE);
            String errorMsg = TextUtils.isEmpty(result.getVehicleTypeErrorMsg()) ? "" : result.getVehicleTypeErrorMsg();
            String errorLengthMsg = TextUtils.isEmpty(result.getVehicleLengthErrorMsg()) ? "" : result.getVehicleLengthErrorMsg();
            zb_tv_error_car_type.setText(errorMsg + " " + errorLengthMsg);
        } else {
            zb_tv_error_car_type.setVisibility(View.GONE);
        }
        // Image error rows are only shown here, never hidden. They stay visible until a new photo
        // is picked for that slot.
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
        //挂车信息
        if (!TextUtils.isEmpty(result.getTrailerVehicleLicenseImg1ErrorMsg())) {
            ll_image_error_fm_4.setVisibility(View.VISIBLE);
            zb_tv_error_info_fm_4.setText(result.getTrailerVehicleLicenseImg1ErrorMsg());
        }
        //行驶证照片
        zb_iv_zm.setVisibility(View.VISIBLE);
        // The first two photo views become visible even if the record's image names are empty,
        // which is enough to pass the photo checks in next().
        zb_iv_fm.setVisibility(View.VISIBLE);
        zb_iv_zm_logo.setVisibility(View.VISIBLE);
        zb_iv_fm_logo.setVisibility(View.VISIBLE);

        // The stored image name is appended to a fixed server prefix. fit() with centerInside()
        // scales the image to lie within the view's bounds.
        Picasso.get().load("https://files.example/" + result.getVehicleLicenseImg1())
                .placeholder(R.drawable.user_placeholder)
                .error(R.drawable.user_placeholder_error)
                .fit()
                .centerInside()
                .into(zb_iv_zm);
        Picasso.get().load("https://files.example/" + result.getVehicleLicenseImg2())
                .placeholder(R.drawable.user_placeholder)
                .error(R.drawable.user_placeholder_error)
                .fit()
                .centerInside()
                .into(zb_iv_fm);
        //行驶证第三张照片
        if (!TextUtils.isEmpty(result.getVehicleLicenseImg3())) {
            // The optional third photo and the trailer photo appear only when the record names an
            // image for them.
            zb_iv_fm_3.setVisibility(View.VISIBLE);
            zb_iv_fm3_logo.setVisibility(View.VISIBLE);
            Picasso.get().load("https://files.example/" + result.getVehicleLicenseImg3())
                    .placeholder(R.drawable.user_placeholder)
                    .error(R.drawable.user_placeholder_error)
                    .fit()
                    .centerInside()
                    .into(zb_iv_fm_3);
        }
        //挂车行驶证
        if (!TextUtils.isEmpty(result.getTrailerVehicleLicenseImg1())) {
            zb_iv_fm_4.setVisibility(View.VISIBLE);
            zb_iv_fm4_logo.setVisibility(View.VISIBLE);
            Picasso.get().load("https://files.example/" + result.getTrailerVehicleLicenseImg1())
                    .placeholder(R.drawable.user_placeholder)
                    .error(R.drawable.user_placeholder_error)
                    .fit()
                    .centerInside()
                    .into(zb_iv_fm_4);
        }
    }

    /**
     * Turns off editing, focus and the clear icon together. It is only called with false here, so
     * locked fields are never unlocked.
     */
    private void setEditEnable(ClearEditText et, boolean enable) {
        et.setEnabled(enable);
        et.setClearIconVisible(false);
        et.setFocusable(enable);
    }

    @Override
    protected void onDestroy() {
        // The cache is a static shared field, so it is cleared when this screen is destroyed and
        // the next visit fetches the car types again.
        CarTypeLengthPresenter.carTypeBean = null;
        // Balances the register in onCreate, so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any EventBus post with this tag and a String payload closes the screen. The payload itself
     * is not read.
     */
    @Subscriber(tag = "DRIVERING_LICENSE_2_FINISH")
    public void onEventFinish(String event) {
        finish();
    }
}
