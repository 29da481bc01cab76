/*
 * Screen for adding a vehicle. It collects the owner name, a region picked from a city dialog, a
 * plate number of up to 7 characters, a vehicle type (and length for some user types) and up to
 * four licence photos, validates them, uploads the photos one at a time, and then submits
 * everything through CarTypeLengthPresenter. getPresenter must create mPresenter before bindData
 * or reloadDataIfNetworkError call it, and the presenter and both dialogs report back through
 * confirm, which branches on how many arguments arrive and of what type. The type-picker data is
 * cached in static fields on CarTypeLengthPresenter, which onDestroy clears. Photo state moves
 * from onActivityResult (localMap) through uploadImage/upload (the list, key and current queue)
 * into remoteMap, which submitInfo reads.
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
import com.bj.zhidian.wuliu.database.GsonUtils;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogSelectCarTypeFragment;
import com.bj.zhidian.wuliu.dialog.DialogSelectCityFragment;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.image_select.MultiImageSelectorActivity;
import com.bj.zhidian.wuliu.image_select.utils.FileUtils;
import com.bj.zhidian.wuliu.presenter.CarTypeLengthPresenter;
import com.bj.zhidian.wuliu.util.PictureUtils;
import com.bj.zhidian.wuliu.util.RoleControlUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.util.UploadFileUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.squareup.picasso.Picasso;
import com.torsanix.model.user_entity.UserInfoBean;
import com.torsanix.model.user_entity.UserInfoResultBean;
import com.torsanix.model.zhongbao_entity.CarTypeBean;
import com.torsanix.model.zhongbao_entity.UploadImgBean;
import com.torsanix.model.zhongbao_entity.VehicleInfoResultBean;
import com.torsanix.ui.ClearEditText;
import com.torsanix.ui.MaterialRippleLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddCarActivity extends BasicActivity implements IConfirmView {


    TitleFragment fm_title;
    Bundle intentExtras;
    VehicleInfoResultBean vehicleInfoResultBean;
    private MaterialRippleLayout tv_commit_mrl;
    private ScrollView zb_sv;
    private TextView tv_commit;
    private ClearEditText zb_et_driver_name;
    private ClearEditText zb_et_driver_num;
    private ClearEditText zb_et_car_num;
    private TextView zb_tv_error_driver_num;
    private TextView tv_car_type;
    private TextView zb_tv_error_car_num;
    private TextView zb_tv_error_name;
    private TextView tv_car_area;
    private ImageView iv_icon;
    private ImageView iv_icon_area;
    private LinearLayout ll_car_area;
    private LinearLayout ll_car_type;
    private ImageView zb_iv_zm;
    private ImageView zb_iv_fm;
    private ImageView zb_iv_fm_3;
    private ImageView zb_iv_zm_logo;
    private ImageView zb_iv_fm_logo;
    private ImageView zb_iv_fm3_logo;
    private TextView zb_tv_error_info_fm;
    private TextView zb_tv_error_info_fm_3;
    private TextView zb_tv_error_info;
    private LinearLayout ll_image_error;
    private LinearLayout ll_image_error_fm;
    private LinearLayout ll_image_error_fm_3;

    private CarTypeLengthPresenter mPresenter;
    private DialogSelectCityFragment dialogSelectDateFragment;
    private TextView tvCarTypeHint;
    private RelativeLayout zb_rl_select_zm_idcard;
    private RelativeLayout zb_rl_select_fm_idcard;
    private RelativeLayout zb_rl_select_fm_idcard_3;
    private LinearLayout ll_trailer_vehicleLicense;
    private ImageView zb_iv_fm_4;
    private ImageView zb_iv_fm4_logo;
    private TextView zb_tv_error_info_fm_4;
    private LinearLayout ll_image_error_fm_4;
    private RelativeLayout zb_rl_select_fm_idcard_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // Colours the status bar before the layout is set; setContent is what inflates
        // activity_add_car, so the view lookups in initView depend on it.
        setStatusBarColor(R.color.c_2c90ee, false);
        setContent(R.layout.activity_add_car);
    }

    @Override
    public void initView() {

        // The title fragment is declared in the layout, so it is looked up by id rather than added
        // here; a layout without fm_title would throw on the next line.
        fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
        fm_title.setTitle("添加车辆");
        fm_title.setStatusBar(View.GONE);
        tv_commit_mrl = (MaterialRippleLayout) findViewById(R.id.tv_commit_mrl);
        zb_sv = (ScrollView) findViewById(R.id.zb_sv);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        zb_et_driver_name = (ClearEditText) findViewById(R.id.zb_et_driver_name);
        zb_et_driver_num = (ClearEditText) findViewById(R.id.zb_et_driver_num);
        zb_et_car_num = (ClearEditText) findViewById(R.id.zb_et_car_num);
        zb_tv_error_driver_num = (TextView) findViewById(R.id.zb_tv_error_driver_num);
        tvCarTypeHint = (TextView) findViewById(R.id.tv_add_car_type_hint);
        tv_car_type = (TextView) findViewById(R.id.tv_car_type);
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
        ll_trailer_vehicleLicense = (LinearLayout) findViewById(R.id.ll_trailer_vehicleLicense);
        zb_iv_fm_4 = (ImageView) findViewById(R.id.zb_iv_fm_4);
        zb_iv_fm4_logo = (ImageView) findViewById(R.id.zb_iv_fm4_logo);
        zb_tv_error_info_fm_4 = (TextView) findViewById(R.id.zb_tv_error_info_fm_4);
        ll_image_error_fm_4 = (LinearLayout) findViewById(R.id.ll_image_error_fm_4);
        zb_rl_select_fm_idcard_4 = (RelativeLayout) findViewById(R.id.zb_rl_select_fm_idcard_4);

        // The trailer licence row starts hidden and is shown only for auth user type 6; types 8
        // and 9 only change the label of the type picker.
        ll_trailer_vehicleLicense.setVisibility(View.GONE);
        switch (UserOpercation.getInstance().getCurrentAuthUserType()){
            case 6://挂车
                tvCarTypeHint.setText("车型和车长：");
                ll_trailer_vehicleLicense.setVisibility(View.VISIBLE);
                break;
            case 8:
            case 9:
                tvCarTypeHint.setText("车辆类型：");
                break;
            default:
                tvCarTypeHint.setText("车型和车长：");
                break;
        }
    }

    @Override
    public void bindData() {
        // The form stays hidden until confirm receives a UserInfoBean, so the user cannot fill it
        // in before the user-info request answers.
        zb_sv.setVisibility(View.GONE);
        mPresenter.getUserInfo ();
    }

    @Override
    public void setListener() {
        tv_commit.setOnClickListener(this);
        zb_rl_select_zm_idcard.setOnClickListener(this);
        zb_rl_select_fm_idcard.setOnClickListener(this);
        zb_rl_select_fm_idcard_3.setOnClickListener(this);
        zb_rl_select_fm_idcard_4.setOnClickListener(this);
        ll_car_type.setOnClickListener(this);
        ll_car_area.setOnClickListener(this);

        // setFilters replaces the whole filter array, so the field's own filter from getFilter is
        // put back alongside the 7-character length cap.
        zb_et_car_num.setFilters(new InputFilter[]{zb_et_car_num.getFilter(), new InputFilter.LengthFilter(7)});
        zb_et_car_num.addTextChangedListener (new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the required-field hint the moment the plate field is emptied and clears
                // it as soon as any text is present.
                if (TextUtils.isEmpty(s)) {
                    zb_tv_error_car_num.setVisibility(View.VISIBLE);
                    zb_tv_error_car_num.setText("*车牌号码不能为空！");
                } else {
                    zb_tv_error_car_num.setVisibility(View.GONE);
                    zb_tv_error_car_num.setText("");
                }
            }
        });
        zb_et_driver_name.addTextChangedListener (new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same live empty check as the plate field, applied to the owner name.
                if (TextUtils.isEmpty(s)) {
                    zb_tv_error_name.setVisibility(View.VISIBLE);
                    zb_tv_error_name.setText("*车主姓名不能为空！");
                } else {
                    zb_tv_error_name.setVisibility(View.GONE);
                    zb_tv_error_name.setText("");
                }
            }
        });


    }


    @Override
    public BasePresenter getPresenter() {
        // Created lazily once. The success listener is set again on every call; it replaces the
        // previous one, so only one listener is ever active.
        if (mPresenter == null) {
            mPresenter = new CarTypeLengthPresenter (this, this, this);
        }
        mPresenter.setAddTruckListener(new CarTypeLengthPresenter.AddTruckListener() {
            @Override
            public void success() {
                // After a vehicle is added, the screen moves to MyCarActivity and finishes, so
                // Back does not return to this form.
                startActivity(new Intent(AddCarActivity.this, MyCarActivity.class));
                finish();
            }
        });
        return mPresenter;
    }


    @Override
    public void reloadDataIfNetworkError() {
        super.reloadDataIfNetworkError ();
        // Repeats bindData: the form is hidden again until the reloaded user info reaches confirm.
        zb_sv.setVisibility(View.GONE);
        mPresenter.getUserInfo ();
    }


    /**
     * Form values captured by next() and confirm and later read by submitInfo. carName and
     * carLength come only from picker callbacks, not from the text views.
     */
    String name;
    String carArea;
    String carNum;
    String carName;
    String carLength;

    @Override
    public void confirm(Object... obj) {

        // Callbacks are told apart by arity: one argument is a data object or a dialog-closed
        // code, two is a picked text with a target code, three is a type/length pair.
        if (obj.length == 1) {
            if (obj[0] instanceof UserInfoBean) {
                // This is not an else-if, so a UserInfoBean both reveals the form and still falls
                // through the type checks below.
                zb_sv.setVisibility(View.VISIBLE);
            }
            if (obj[0] instanceof CarTypeBean) {
                // A CarTypeBean arriving here, for example after getTruckType or getShortTruckType
                // from onClick, opens the type dialog from the cached static bean.
                showCarType ();
            } else if (obj[0] instanceof CarTypeBean.ResultBean.TypeListBean) {
                carName = ((CarTypeBean.ResultBean.TypeListBean) obj[0]).getVehicleType();
            } else if (obj[0] instanceof Integer) {
                // The integer says which picker closed: 1 resets the area arrow and 2 resets the
                // type arrow, undoing the icon_down set when onClick opened it.
                switch ((int) obj[0]) {
                    case 1:
                        iv_icon_area.setImageResource(R.drawable.icon_up);
                        break;
                    case 2:
                        iv_icon.setImageResource(R.drawable.icon_up);
                        break;
                    default:
                        break;
                }
            }
        } else if (obj.length == 2) {
            // obj[0] is cast to int without a type check, so a two-argument call must pass an
            // Integer first. Code 1 writes the region (and clears the plate error that the
            // missing-region check shares); code 2 writes the type text.
            switch ((int) obj[0]) {
                case 1:
                    zb_tv_error_car_num.setVisibility(View.GONE);
                    tv_car_area.setText((String) obj[1]);
                    break;
                case 2:
                    tv_car_type.setText((String) obj[1]);
                    break;
            }
        } else if (obj.length == 3) {

            // For type 6 both name and length are kept from the dialog. For types 8 and 9 the name
            // stays whatever the TypeListBean branch stored, and only the length is kept. Other
            // types ignore the result. For example, ("?", "A", "B") displays "A    B", with four
            // spaces between the parts.
            switch (UserOpercation.getInstance().getCurrentAuthUserType()){
                case 6://挂车
                    carName = (String) obj[1];
                    carLength = (String) obj[2];
                    tv_car_type.setText(carName + "    " + carLength);
                    break;
                case 8:
                case 9:
                    carLength = (String) obj[2];
                    tv_car_type.setText((String) obj[1] + "    " + carLength);
                    break;
                default:
                    break;
            }



        }
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // Each photo slot launches the single-image picker with its own request code, 0x111 to
        // 0x444, which onActivityResult maps back to the matching image view and localMap key.
        switch (v.getId()) {
            case R.id.ll_car_area:

                // The arrow flips down while the dialog is open; confirm flips it back when it
                // receives code 1.
                iv_icon_area.setImageResource(R.drawable.icon_down);
                dialogSelectDateFragment = new DialogSelectCityFragment ();
                dialogSelectDateFragment.setiConfirmView (this);
                Bundle bundle1 = new Bundle ();
                // countryFlag 1 is passed to the city dialog as-is. The chosen region comes back
                // through setiConfirmView as a two-argument confirm with code 1.
                bundle1.putInt("countryFlag", 1);
                dialogSelectDateFragment.setArguments (bundle1);
                dialogSelectDateFragment.show (getSupportFragmentManager (), "DialogSelectCityFragment1");
                break;
            case R.id.ll_car_type:
                // The matching static bean is reused if an earlier request already filled it;
                // otherwise a fetch is started and the dialog opens when the result reaches
                // confirm. User types other than 6, 8 and 9 get no type picker.
                switch (UserOpercation.getInstance().getCurrentAuthUserType()){
                    case 6://挂车
                        if (CarTypeLengthPresenter.carTypeBean != null) {//车型和车长
                            showCarType();
                        } else {
                            mPresenter.getTruckType();
                        }
                        break;
                    case 8:
                    case 9:
                        if (CarTypeLengthPresenter.vehicleInfoBean != null) {//车辆类型
                            showCarType();
                        } else {
                            mPresenter.getShortTruckType();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.zb_rl_select_zm_idcard:
                intent = new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra("max_select_count", 1);
                startActivityForResult(intent, 0x111);
                break;
            case R.id.zb_rl_select_fm_idcard:
                intent = new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra("max_select_count", 1);
                startActivityForResult(intent, 0x222);
                break;
            case R.id.zb_rl_select_fm_idcard_3:
                intent = new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra("max_select_count", 1);
                startActivityForResult(intent, 0x333);
                break;
            case R.id.zb_rl_select_fm_idcard_4:
                intent = new Intent(this, MultiImageSelectorActivity.class);
                intent.putExtra("max_select_count", 1);
                startActivityForResult(intent, 0x444);
                break;
            case R.id.tv_commit:
                next ();
                break;
        }
    }

    /**
     * Checks run in display order and stop at the first failure. Text errors scroll back to the
     * top before the hint is shown. Only the first two photo slots are required; slots 3 and 4 are
     * optional.
     */
    private void next() {
        name = zb_et_driver_name.getText ().toString ().trim ();
        carArea = tv_car_area.getText ().toString ().trim ();
        carNum = zb_et_car_num.getText ().toString ().trim ();
        String carType = tv_car_type.getText().toString().trim();
        switch (UserOpercation.getInstance().getCurrentAuthUserType()){
            case 6://挂车
                // For types 8 and 9, carType becomes carName instead of the text view, because the
                // text view holds name plus length and could be non-empty while no TypeListBean
                // was picked.
                carType = tv_car_type.getText ().toString ().trim ();
                break;
            case 8:
            case 9:
                carType = carName;
                break;
            default:
                break;
        }
        if (TextUtils.isEmpty (name)) {
            zb_sv.smoothScrollTo (0, 0);
            zb_tv_error_name.setVisibility (View.VISIBLE);
            zb_tv_error_name.setText ("*车主姓名不能为空！");
        } else if (TextUtils.isEmpty (carArea) || "所属区域".equals (carArea)) {
            zb_sv.smoothScrollTo (0, 0);
            zb_tv_error_car_num.setVisibility (View.VISIBLE);
            zb_tv_error_car_num.setText ("*请选择车辆所属区域！");
        } else if (TextUtils.isEmpty (carNum)) {
            zb_sv.smoothScrollTo (0, 0);
            zb_tv_error_car_num.setVisibility (View.VISIBLE);
            zb_tv_error_car_num.setText ("*请输入车牌号码！");
        }else if (TextUtils.isEmpty(carType)) {
            zb_sv.smoothScrollTo (0, 0);
            // The missing-type message depends on the role, so it is delegated to RoleControlUtils
            // with the current auth user type.
            RoleControlUtils.showToastByRole(this,UserOpercation.getInstance().getCurrentAuthUserType());
        }
        else if (zb_iv_zm.getVisibility () == View.GONE) {
            //没有图片
            ToastUtil.showToastShort(this, "请选择行驶证首页");
        } else if (zb_iv_fm.getVisibility () == View.GONE) {
            //没有图片

            ToastUtil.showToastShort(this, "请选择行驶证副页");
        } else {
            //有图片,
            uploadImage();
        }
    }


    /**
     * For types 8 and 9, the short-truck list is copied into carTypeBean so that one dialog and
     * one static field serve every user type. If the bean is still null, nothing opens.
     */
    private void showCarType() {
        switch (UserOpercation.getInstance().getCurrentAuthUserType()){
            case 8:
            case 9:
                CarTypeLengthPresenter.carTypeBean = CarTypeLengthPresenter.vehicleInfoBean;
                break;
            default:
                break;
        }

        if (CarTypeLengthPresenter.carTypeBean != null) {
            iv_icon.setImageResource(R.drawable.icon_down);
            DialogSelectCarTypeFragment dialogSelectDateFragment = new DialogSelectCarTypeFragment ();
            dialogSelectDateFragment.setiConfirmView (this);
            Bundle bundle3 = new Bundle ();
            bundle3.putSerializable("CarTypeBean", CarTypeLengthPresenter.carTypeBean);
            dialogSelectDateFragment.setArguments (bundle3);
            dialogSelectDateFragment.show (getSupportFragmentManager (), "dialogSelectCarTypeFragment");
        }
    }

    /**
     * Maps each photo slot key to its scaled local file. Picking the same slot again overwrites
     * the entry, so each slot holds at most one file.
     */
    private Map<String, File> localMap = new HashMap<>();
    /**
     * Set by setNameAndIdcard: false once the name was filled from the server and locked.
     */
    private boolean canChangeName = true;
    private boolean canChangeIdcard = true;
    /**
     * Maps each slot key to the path sent on submit. uploadImage first seeds it with the local
     * path, and each successful upload replaces that with the server path.
     */
    private Map<String, String> remoteMap = new HashMap<>();


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick that carries select_result is handled. An empty or null list is
        // ignored, and only the first path is used, because the picker was limited to one image.
        if (resultCode == RESULT_OK) {
            // 获取返回的图片列表
            if (data.hasExtra("select_result")) {
                List<String> path = data.getStringArrayListExtra("select_result");
                if (path == null || path.isEmpty()) {
                } else {
                    if (requestCode == 0x111) {
                        // The picked image is scaled into a new file first. If that fails or the
                        // file is missing, the user is warned, the method returns, and the slot
                        // keeps its previous state.
                        File file = PictureUtils.scal(path.get(0));
                        if (file != null && file.exists()) {
                            localMap.put("DriveringLicenseImageFor", file);
                            Picasso.get().load(file)
                                    .placeholder(R.drawable.user_placeholder)
                                    .error(R.drawable.user_placeholder_error)
                                    .into(zb_iv_zm);

                            zb_iv_zm.setVisibility(View.VISIBLE);
                            zb_iv_zm_logo.setVisibility(View.VISIBLE);
                            ll_image_error.setVisibility(View.GONE);
                        } else {
                            if (file == null || !file.exists()) {
                                showToast ("图片不存在或者已经损坏");
                            }
                            return;
                        }
                    }
                    if (requestCode == 0x222) {
                        File file = PictureUtils.scal(path.get(0));
                        if (file != null && file.exists()) {
                            localMap.put("DriveringLicenseImageBak", file);
                            Picasso.get().load(file)
                                    .placeholder(R.drawable.user_placeholder)
                                    .error(R.drawable.user_placeholder_error)
                                    .into(zb_iv_fm);

                            zb_iv_fm.setVisibility(View.VISIBLE);
                            zb_iv_fm_logo.setVisibility(View.VISIBLE);
                            ll_image_error_fm.setVisibility(View.GONE);
                        } else {
                            if (file == null || !file.exists()) {
                                showToast ("图片不存在或者已经损坏");
                            }
                            return;
                        }
                    }

                    if (requestCode == 0x333) {
                        File file = PictureUtils.scal(path.get(0));
                        if (file != null && file.exists()) {
                            localMap.put("DriveringLicenseImageBak_3", file);
                            Picasso.get().load(file)
                                    .placeholder(R.drawable.user_placeholder)
                                    .error(R.drawable.user_placeholder_error)
                                    .into(zb_iv_fm_3);

                            zb_iv_fm_3.setVisibility(View.VISIBLE);
                            zb_iv_fm3_logo.setVisibility(View.VISIBLE);
                            ll_image_error_fm_3.setVisibility(View.GONE);
                        } else {
                            if (file == null || !file.exists()) {
                                showToast ("图片不存在或者已经损坏");
                            }
                            return;
                        }
                    }
                    if (requestCode == 0x444) {
                        File file = PictureUtils.scal(path.get(0));
                        if (file != null && file.exists()) {
                            localMap.put("DriveringLicenseImageBak_4", file);
                            Picasso.get().load(file)
                                    .placeholder(R.drawable.user_placeholder)
                                    .error(R.drawable.user_placeholder_error)
                                    .into(zb_iv_fm_4);

                            zb_iv_fm_4.setVisibility(View.VISIBLE);
                            zb_iv_fm4_logo.setVisibility(View.VISIBLE);
                            ll_image_error_fm_4.setVisibility(View.GONE);
                        } else {
                            if (file == null || !file.exists()) {
                                showToast ("图片不存在或者已经损坏");
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * When the server already has a name, it is written into the field and the field is locked.
     * Otherwise the field stays editable.
     */
    public void setNameAndIdcard(UserInfoResultBean userInfo) {
        if (!TextUtils.isEmpty(userInfo.getName())) {
            zb_et_driver_name.setText(userInfo.getName());
            setEditEnable(zb_et_driver_name, false);
            canChangeName = false;
        } else {
            canChangeName = true;
        }
    }

    /**
     * Hides the clear icon in both cases; enabled and focusable follow the flag together, so a
     * disabled field cannot take focus either.
     */
    private void setEditEnable(ClearEditText zb_et, boolean b) {
        zb_et.setEnabled(b);
        zb_et.setClearIconVisible(false);
        zb_et.setFocusable(b);
    }

    @Override
    protected void onDestroy() {
        //销毁时清空对象
        CarTypeLengthPresenter.carTypeBean = null;
        // The cached type lists are static and outlive this screen, so they are cleared here to
        // force a fresh fetch next time. Cached pictures are then removed through
        // FileUtils.deleteCachePic before super.onDestroy.
        CarTypeLengthPresenter.vehicleInfoBean = null;
        FileUtils.deleteCachePic();
        super.onDestroy();
    }

    /**
     * Upload queue shared with the upload callbacks: key holds slot keys in upload order, list
     * maps them to files, size is the queue length and current is the index of the file being
     * sent.
     */
    int size;
    private int current;
    Map<String, File> list = new HashMap<>();
    List<String> key = new ArrayList<>();

    /**
     * Rebuilds the queue from scratch on every submit, in the fixed order For, Bak, Bak_3, Bak_4,
     * and shows the loading dialog before starting. For example, with slots 1, 2 and 4 picked, key
     * = [For, Bak, Bak_4] and size = 3; uploads run for indices 0, 1 and 2, and then submitInfo
     * runs. With no photos, it submits at once.
     */
    private void uploadImage() {
        showLoadingDialog();
        key.clear();
        list.clear();
        current = 0;

        if (localMap.containsKey("DriveringLicenseImageFor")) {
            list.put("DriveringLicenseImageFor", localMap.get("DriveringLicenseImageFor"));
            remoteMap.put("DriveringLicenseImageFor", localMap.get("DriveringLicenseImageFor").getPath());
            key.add("DriveringLicenseImageFor");
        }
        if (localMap.containsKey("DriveringLicenseImageBak")) {
            list.put("DriveringLicenseImageBak", localMap.get("DriveringLicenseImageBak"));
            remoteMap.put("DriveringLicenseImageBak", localMap.get("DriveringLicenseImageBak").getPath());
            key.add("DriveringLicenseImageBak");
        }
        if (localMap.containsKey("DriveringLicenseImageBak_3")) {
            list.put("DriveringLicenseImageBak_3", localMap.get("DriveringLicenseImageBak_3"));
            remoteMap.put("DriveringLicenseImageBak_3", localMap.get("DriveringLicenseImageBak_3").getPath());
            key.add("DriveringLicenseImageBak_3");
        }
        if (localMap.containsKey("DriveringLicenseImageBak_4")) {
            list.put("DriveringLicenseImageBak_4", localMap.get("DriveringLicenseImageBak_4"));
            remoteMap.put("DriveringLicenseImageBak_4", localMap.get("DriveringLicenseImageBak_4").getPath());
            key.add("DriveringLicenseImageBak_4");
        }
        size = list.size();
        if (size > 0 && size > current) {
            upload(list.get(key.get(current)), key.get(current));
        } else {
            submitInfo();
        }

    }

    private void submitInfo() {

        // Slots that were never picked give null from remoteMap. The plate sent is the region text
        // joined directly to the plate number with no separator.
        mPresenter.driver_submit(remoteMap.get("DriveringLicenseImageFor"), remoteMap.get("DriveringLicenseImageBak"),
                remoteMap.get("DriveringLicenseImageBak_3"),
                remoteMap.get("DriveringLicenseImageBak_4"),
                carArea + carNum, carName, carLength, "", name, "");

    }

    /**
     * Sends one file. The callback then starts the next file or submits, so uploads run strictly
     * one after another. The parameter key shadows the queue field, which is why the callback
     * reaches the field through AddCarActivity.this.key.
     */
    private void upload(File file, String key) {
        try {
            UploadFileUtil.uploadFile(this, file, "https://api.example/wuliu-app/truck/upload.action",
                    new IConfirmView() {
                        @Override
                        public void confirm(Object... obj) {
                            // The second argument is read before the code is checked: on -1 it is
                            // an error message (empty gives a generic toast), and on 1 it is the
                            // JSON response body.
                            String errorMsg = (String) obj[1];
                            switch ((int) obj[0]) {
                                case -1:
                                    // A failure hides the loading dialog and stops the chain;
                                    // files already uploaded keep their server paths in remoteMap
                                    // until the next submit reseeds them.
                                    hideLoadingDialog();
                                    if (TextUtils.isEmpty(errorMsg)) {
                                        showToast("上传图片失败");
                                    } else {
                                        showToast(errorMsg);
                                    }
                                    break;
                                case 1:
                                    current++;
                                    UploadImgBean uploadImgBean = GsonUtils.parseFromString(errorMsg, UploadImgBean.class);
                                    // Replaces the seeded local path for this slot with the path
                                    // from the response, which is what submitInfo finally sends.
                                    remoteMap.put(key, uploadImgBean.getResult().getPath());

                                    if (size > current) {
                                        upload(list.get(AddCarActivity.this.key.get(current)), AddCarActivity.this.key.get(current));
                                    } else {
                                        submitInfo();
                                    }
                                    break;
                            }
                        }
                    }
            );
        } catch (Exception e) {
            // An exception thrown while starting the upload also ends the chain, hiding the dialog
            // so the screen does not stay blocked.
            hideLoadingDialog();
            e.printStackTrace();
        }
    }


}
