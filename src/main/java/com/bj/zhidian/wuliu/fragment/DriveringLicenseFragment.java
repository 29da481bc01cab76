/*
 * Collects a vehicle's registration details (plate region and number, vehicle type with its box
 * size and load, outer box length, up to three licence photos, the zb_et_cangku and zb_et_bianhao
 * fields and an SMS code) and hands them to an IConfirmView host on submit. initView must run
 * before bindData, setListener and every other method, because they all use the views it binds.
 * Taps reach onClick, which opens the region or type picker dialogs or the image selector; their
 * answers return through confirm(Object...) and onActivityResult. Picked photos collect in
 * localMap, and commitDriverInfo passes that map, the joined plate and the chosen
 * VehicleInfoResultBean to the host. setDriveringInfo refills the form from saved data, including
 * server error messages and remote photos.
 */
package com.bj.zhidian.wuliu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.ShowHtml5Activity;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicFragment;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogSelectCarTypeFragment;
import com.bj.zhidian.wuliu.dialog.DialogSelectCityFragment;
import com.bj.zhidian.wuliu.image_select.MultiImageSelectorActivity;
import com.bj.zhidian.wuliu.presenter.CarTypeLengthPresenter;
import com.bj.zhidian.wuliu.util.PictureUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.squareup.picasso.Picasso;
import com.torsanix.model.zhongbao_entity.CarTypeBean;
import com.torsanix.model.zhongbao_entity.DriverInfoResultBean;
import com.torsanix.model.zhongbao_entity.VehicleInfoBean;
import com.torsanix.model.zhongbao_entity.VehicleInfoResultBean;
import com.torsanix.ui.ClearEditText;
import com.torsanix.ui.MaterialRippleLayout;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener and as the IConfirmView that the picker dialogs and the presenter
 * report back to, while a second IConfirmView, the host, receives the SMS-code request and the
 * final submission.
 */
public class DriveringLicenseFragment extends BasicFragment implements IConfirmView {
    private TextView tv_car_area;
    private ImageView iv_icon_area, iv_icon;
    private LinearLayout ll_car_area, ll_car_type, ll_tuijian;
    /**
     * Newly picked and scaled licence photos, keyed per page; picking a page again overwrites its
     * key, so the map never holds more than three entries.
     */
    private Map<String, File> localMap = new HashMap<>();
    private LinearLayout ll_image_error, ll_image_error_fm, ll_image_error_fm_3;
    private ClearEditText zb_et_car_num, zb_et_cangku, zb_et_car_length, zb_et_bianhao, zb_et_yzm;
    private TextView tv_car_type, tv_commit, zb_tv_error_info_fm, zb_tv_error_car_length, zb_tv_error_car_type,
            zb_tv_error_car_num, zb_tv_error_yzm, tv_get_yzm, zb_et_phone, tv_he_zai, zb_tv_error_info_fm_3;
    private RelativeLayout zb_rl_select_zm_idcard, zb_rl_select_fm_idcard, zb_rl_select_fm_idcard_3;
    private ImageView zb_iv_zm, zb_iv_fm, zb_iv_fm_3, zb_iv_zm_logo, zb_iv_fm_logo, zb_iv_fm3_logo;
    private TextView zb_tv_error_info, id_tv_xieyi;
    private CheckBox id_agree;
    private MaterialRippleLayout tv_commit_mrl;
    private ScrollView zb_sv;
    /**
     * Vehicle type with box length, width, height and maximum weight; commitDriverInfo refuses to
     * submit while this is null, even if the type label has text.
     */
    VehicleInfoResultBean vehicleInfoResultBean;
    DialogSelectCityFragment dialogSelectDateFragment;
    Bundle bundle;
    /**
     * Distinct request codes for the image selector, one per licence page: (0x11 << 4) | 1 = 273,
     * (0x22 << 4) | 2 = 546 and (0x33 << 4) | 3 = 819; onActivityResult compares against them to
     * decide which map key and image view receive the photo.
     */
    public static final int DRIVERING_LICENSE_1 = (0x11 << 4) | 1;//行驶证首页
    public static final int DRIVERING_LICENSE_2 = (0x22 << 4) | 2;//行驶证副页
    public static final int DRIVERING_LICENSE_3 = (0x33 << 4) | 3;//行驶证副页 3页
    public static final int DRIVERING_LICENSE_4 = (0x44 << 4) | 4;
    private CarTypeLengthPresenter mPresenter;
    /**
     * Host callback set through setiConfirmView; if it is never set, the SMS-code tap throws and
     * submit silently does nothing.
     */
    private IConfirmView iConfirmView;

    @Override
    public void bindData() {
        // The phone field is read-only text filled from the stored login name, so the SMS code
        // goes to the account's own number.
        zb_et_phone.setText(UserOpercation.getInstance().getLoginName());

    }

    @Override
    public void setListener() {
        tv_commit.setOnClickListener(this);
        zb_rl_select_zm_idcard.setOnClickListener(this);
        zb_rl_select_fm_idcard.setOnClickListener(this);
        zb_rl_select_fm_idcard_3.setOnClickListener(this);
        tv_get_yzm.setOnClickListener(this);
        ll_car_type.setOnClickListener(this);
        id_tv_xieyi.setOnClickListener(this);
        ll_car_area.setOnClickListener(this);
        // Keeps whatever filter the field already has and adds a cap of 7 characters on the plate
        // number, which excludes the one-character region shown separately.
        this.zb_et_car_num.setFilters(new InputFilter[]{this.zb_et_car_num.getFilter(), new InputFilter.LengthFilter(7)});
        // The agreement box gates submission: unchecking disables both the ripple wrapper and the
        // commit text and swaps in the disabled background, checking restores them.
        id_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    tv_commit_mrl.setEnabled(false);
                    tv_commit.setEnabled(false);
                    tv_commit.setBackgroundResource(R.drawable.cricle_button_ce6b69);
                } else {
                    tv_commit_mrl.setEnabled(true);
                    tv_commit.setEnabled(true);
                    tv_commit.setBackgroundResource(R.drawable.cricle_button_ff5252);
                }
            }
        });
        zb_et_car_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Live validation: an emptied plate field shows the required-field error at once,
                // and any text hides it and clears its message.
                if (TextUtils.isEmpty(s)) {
                    zb_tv_error_car_num.setVisibility(View.VISIBLE);
                    zb_tv_error_car_num.setText("*车牌号码不能为空！");
                } else {
                    zb_tv_error_car_num.setVisibility(View.GONE);
                    zb_tv_error_car_num.setText("");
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
                // Same show-on-empty, hide-on-text rule for the SMS code field.
                if (TextUtils.isEmpty(s)) {
                    zb_tv_error_yzm.setVisibility(View.VISIBLE);
                    zb_tv_error_yzm.setText("*验证码不能为空！");
                } else {
                    zb_tv_error_yzm.setVisibility(View.GONE);
                    zb_tv_error_yzm.setText("");

                }
            }
        });
        zb_et_car_length.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    // Clearing the length also clears the field's suffix so no unit is left
                    // standing alone.
                    zb_et_car_length.setSuffix("");
                    zb_tv_error_car_length.setVisibility(View.VISIBLE);
                    zb_tv_error_car_length.setText("*外厢尺寸不能为空！");
                } else {
                    zb_tv_error_car_length.setVisibility(View.GONE);
                    zb_tv_error_car_length.setText("");
                }
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        // Created lazily and reused; onClick calls mPresenter directly, so this must have run
        // before the vehicle type row is tapped.
        if (mPresenter == null) {
            mPresenter = new CarTypeLengthPresenter(getActivity(), this, this);
        }
        return mPresenter;
    }

    @Override
    public View initView() {
        // Inflates without a parent, then binds every view into fields; later methods assume these
        // fields are non-null.
        View view = View.inflate(getActivity(), R.layout.fragment_drivering_license, null);
        tv_commit_mrl = (MaterialRippleLayout) view.findViewById(R.id.tv_commit_mrl);
        zb_sv = (ScrollView) view.findViewById(R.id.zb_sv);
        tv_he_zai = (TextView) view.findViewById(R.id.tv_he_zai);
        tv_commit = (TextView) view.findViewById(R.id.tv_commit);
        tv_car_type = (TextView) view.findViewById(R.id.tv_car_type);
        tv_get_yzm = (TextView) view.findViewById(R.id.tv_get_yzm);
        id_tv_xieyi = (TextView) view.findViewById(R.id.id_tv_xieyi);
        zb_tv_error_yzm = (TextView) view.findViewById(R.id.zb_tv_error_yzm);
        zb_tv_error_info_fm = (TextView) view.findViewById(R.id.zb_tv_error_info_fm);
        zb_tv_error_info_fm_3 = (TextView) view.findViewById(R.id.zb_tv_error_info_fm_3);
        zb_tv_error_info = (TextView) view.findViewById(R.id.zb_tv_error_info);
        zb_tv_error_car_num = (TextView) view.findViewById(R.id.zb_tv_error_car_num);
        zb_tv_error_car_type = (TextView) view.findViewById(R.id.zb_tv_error_car_type);
        zb_tv_error_car_length = (TextView) view.findViewById(R.id.zb_tv_error_car_length);
        tv_car_area = (TextView) view.findViewById(R.id.tv_car_area);
        iv_icon_area = (ImageView) view.findViewById(R.id.iv_icon_area);
        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        zb_iv_zm = (ImageView) view.findViewById(R.id.zb_iv_zm);
        zb_iv_fm = (ImageView) view.findViewById(R.id.zb_iv_fm);
        zb_iv_fm_3 = (ImageView) view.findViewById(R.id.zb_iv_fm_3);
        zb_iv_zm_logo = (ImageView) view.findViewById(R.id.zb_iv_zm_logo);
        zb_iv_fm_logo = (ImageView) view.findViewById(R.id.zb_iv_fm_logo);
        zb_iv_fm3_logo = (ImageView) view.findViewById(R.id.zb_iv_fm3_logo);
        ll_car_area = (LinearLayout) view.findViewById(R.id.ll_car_area);
        ll_tuijian = (LinearLayout) view.findViewById(R.id.ll_tuijian);
        ll_car_type = (LinearLayout) view.findViewById(R.id.ll_car_type);
        ll_image_error = (LinearLayout) view.findViewById(R.id.ll_image_error);
        ll_image_error_fm = (LinearLayout) view.findViewById(R.id.ll_image_error_fm);
        ll_image_error_fm_3 = (LinearLayout) view.findViewById(R.id.ll_image_error_fm_3);
        zb_rl_select_zm_idcard = (RelativeLayout) view.findViewById(R.id.zb_rl_select_zm_idcard);
        zb_rl_select_fm_idcard = (RelativeLayout) view.findViewById(R.id.zb_rl_select_fm_idcard);
        zb_rl_select_fm_idcard_3 = (RelativeLayout) view.findViewById(R.id.zb_rl_select_fm_idcard_3);
        zb_et_car_num = (ClearEditText) view.findViewById(R.id.zb_et_car_num);
        zb_et_car_length = (ClearEditText) view.findViewById(R.id.zb_et_car_length);
        zb_et_cangku = (ClearEditText) view.findViewById(R.id.zb_et_cangku);
        zb_et_bianhao = (ClearEditText) view.findViewById(R.id.zb_et_bianhao);
        zb_et_phone = (TextView) view.findViewById(R.id.zb_et_phone);
        zb_et_yzm = (ClearEditText) view.findViewById(R.id.zb_et_yzm);
        id_agree = (CheckBox) view.findViewById(R.id.id_agree);

        // Each filter array keeps the field's existing filter and adds a length cap: 11 characters
        // for zb_et_cangku, 7 for the plate number, 10 for the SMS code.
        zb_et_cangku.setFilters(new InputFilter[]{zb_et_cangku.getFilter(), new InputFilter.LengthFilter(11)});
        zb_et_car_num.setFilters(new InputFilter[]{zb_et_car_num.getFilter(), new InputFilter.LengthFilter(7)});
        zb_et_yzm.setFilters(new InputFilter[]{zb_et_yzm.getFilter(), new InputFilter.LengthFilter(10)});

        // Letting the scroll view take focus before its children means touching empty space in it
        // can pull focus away from the edit fields.
        zb_sv.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        zb_sv.setFocusable(true);
        zb_sv.setFocusableInTouchMode(true);
        zb_sv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Moves focus to the scroll view on every touch; returning false leaves the event
                // unconsumed so normal scrolling still happens.
                v.requestFocusFromTouch();
                return false;
            }
        });
        return view;
    }

    /**
     * 设置上次保存的车辆信息
     *
     * @param bean
     */
    public void setDriveringInfo(DriverInfoResultBean bean) {
        // Fills the form from a previously saved record and shows any per-field error messages the
        // server returned; hides the ll_tuijian block first.
        ll_tuijian.setVisibility(View.GONE);
        zb_et_cangku.setText(bean.getStoragePhone());
        zb_et_bianhao.setText(bean.getEmpNo());
        // An empty saved length leaves the field's current text untouched rather than clearing it.
        if (!TextUtils.isEmpty(bean.getVehicleLength())) {
            zb_et_car_length.setText(bean.getVehicleLength());
        }
        // A saved vehicle type rebuilds vehicleInfoResultBean from the box fields so a
        // resubmission passes the type check without reopening the picker.
        if (!TextUtils.isEmpty(bean.getNewVehicleType())) {
            vehicleInfoResultBean = new VehicleInfoResultBean();
            vehicleInfoResultBean.setLength(bean.getBoxLength());
            vehicleInfoResultBean.setWidth(bean.getBoxWidth());
            vehicleInfoResultBean.setHeigth(bean.getBoxHeight());
            vehicleInfoResultBean.setMaxWeight(bean.getMaxWeight());
            vehicleInfoResultBean.setVehicleType(bean.getNewVehicleType());
            tv_car_type.setText(bean.getNewVehicleType());
            // Capacity line is length*width*height followed by three spaces and the maximum
            // weight, e.g. box 4.2, 1.8, 1.9 and weight 2 give "核载：4.2*1.8*1.9   2".
            tv_he_zai.setText("核载：" + bean.getBoxLength() + "*" + bean.getBoxWidth() + "*" + bean.getBoxHeight() + "   " + bean.getMaxWeight());
        } else {
            // Without a saved type the label is emptied and vehicleInfoResultBean is left as it
            // was.
            tv_car_type.setText("");
            tv_he_zai.setText("核载：");
        }
        // The stored plate is region plus number, the same string commitDriverInfo builds, so it
        // is split back apart here.
        String vehicleLicenseNum = bean.getVehicleLicenseNum();
        if (!TextUtils.isEmpty(vehicleLicenseNum)) {
            // When the stored value starts with the four-character placeholder "所属区域", that
            // placeholder is kept as the region label and everything after it becomes the number,
            // e.g. a nine-character value yields a five-character number.
            if (vehicleLicenseNum.length() >= 4 && "所属区域".equals(vehicleLicenseNum.substring(0, 4))) {
                tv_car_area.setText("所属区域");
                int length = vehicleLicenseNum.length();
                if (length > 4) {
                    zb_et_car_num.setText(vehicleLicenseNum.substring(4, vehicleLicenseNum.length()));
                }
            } else {
                // Otherwise the first character is taken as the region and the rest as the number,
                // e.g. an eight-character plate splits into 1 and 7 characters, matching the
                // 7-character cap on the number field.
                tv_car_area.setText(vehicleLicenseNum.substring(0, 1));
                int length = vehicleLicenseNum.length();
                if (length > 1) {
                    zb_et_car_num.setText(vehicleLicenseNum.substring(1, vehicleLicenseNum.length()));
                }
            }
        }
        // Each non-empty server message makes its error view visible; empty messages leave the
        // current visibility alone, so errors from an earlier call are not hidden here.
        if (!TextUtils.isEmpty(bean.getVehicleLicenseNumErrorMsg())) {
            zb_tv_error_car_num.setVisibility(View.VISIBLE);
            zb_tv_error_car_num.setText(bean.getVehicleLicenseNumErrorMsg());
        }
        if (!TextUtils.isEmpty(bean.getVehicleTypeErrorMsg())) {
            zb_tv_error_car_type.setVisibility(View.VISIBLE);
            zb_tv_error_car_type.setText(bean.getVehicleTypeErrorMsg());
        }
        if (!TextUtils.isEmpty(bean.getVehicleLengthErrorMsg())) {
            zb_tv_error_car_length.setVisibility(View.VISIBLE);
            zb_tv_error_car_length.setText(bean.getVehicleLengthErrorMsg());
        }
        if (!TextUtils.isEmpty(bean.getVehicleLicenseImg1ErrorMsg())) {
            ll_image_error.setVisibility(View.VISIBLE);
            zb_tv_error_info.setText(bean.getVehicleLicenseImg1ErrorMsg());
        }
        if (!TextUtils.isEmpty(bean.getVehicleLicenseImg2ErrorMsg())) {
            ll_image_error_fm.setVisibility(View.VISIBLE);
            zb_tv_error_info_fm.setText(bean.getVehicleLicenseImg2ErrorMsg());
        }
        if (!TextUtils.isEmpty(bean.getVehicleLicenseImg3ErrorMsg())) {
            ll_image_error_fm_3.setVisibility(View.VISIBLE);
            zb_tv_error_info_fm_3.setText(bean.getVehicleLicenseImg3ErrorMsg());
        }
        // The first two pages are always marked present, and commitDriverInfo's image checks look
        // only at this visibility, not at localMap.
        zb_iv_zm.setVisibility(View.VISIBLE);
        zb_iv_fm.setVisibility(View.VISIBLE);
        zb_iv_zm_logo.setVisibility(View.VISIBLE);
        zb_iv_fm_logo.setVisibility(View.VISIBLE);
        // Remote images are fetched by appending the bean's stored path to the image host base;
        // fit and centerInside scale them into the view, with placeholder and error drawables
        // while loading or on failure.
        Picasso.get().load("https://images.logistics.example/" + bean.getVehicleLicenseImg1()).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error)
                .fit().centerInside().into(zb_iv_zm);
        Picasso.get().load("https://images.logistics.example/" + bean.getVehicleLicenseImg2()).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error)
                .fit().centerInside().into(zb_iv_fm);
        // The third page is optional, so its view and logo are shown only when a path was saved.
        if (!TextUtils.isEmpty(bean.getVehicleLicenseImg3())) {
            zb_iv_fm_3.setVisibility(View.VISIBLE);
            zb_iv_fm3_logo.setVisibility(View.VISIBLE);
            Picasso.get().load("https://images.logistics.example/" + bean.getVehicleLicenseImg3()).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error)
                    .fit().centerInside().into(zb_iv_fm_3);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.id_tv_xieyi:
                // Opens the service agreement page in the in-app HTML viewer, titled with the app
                // name followed by the agreement name.
                ShowHtml5Activity.startMe(getActivity(),getString(R.string.app_name_2)+"平台车辆入驻服务协议","http://terms.logistics.example/driverxieyi.html");
                break;
            case R.id.ll_car_area:
                // The arrow turns down while a picker is open; the dialog later reports back with
                // confirm(1) or confirm(2) to turn it up again.
                iv_icon_area.setImageResource(R.drawable.icon_down);
                dialogSelectDateFragment = new DialogSelectCityFragment();
                dialogSelectDateFragment.setiConfirmView(this);
                bundle = new Bundle();
                // countryFlag 1 asks the city dialog for the first selection level; a
                // VehicleInfoBean returned through confirm then opens a second dialog with
                // countryFlag 2.
                bundle.putInt("countryFlag", 1);
                dialogSelectDateFragment.setArguments(bundle);
                dialogSelectDateFragment.show(getChildFragmentManager(), "DialogSelectCityFragment1");
                break;
            case R.id.ll_car_type:
                // Vehicle types are cached in a static field of the presenter; when present they
                // go to the type dialog as a serializable argument, otherwise a query is started
                // and the user must tap again after it completes.
                if (CarTypeLengthPresenter.vehicleInfoBean != null) {
                    iv_icon.setImageResource(R.drawable.icon_down);
                    DialogSelectCarTypeFragment dialogSelectCarTypeFragment = new DialogSelectCarTypeFragment();
                    dialogSelectCarTypeFragment.setiConfirmView(this);
                    bundle = new Bundle();
                    bundle.putSerializable("CarTypeBean", CarTypeLengthPresenter.vehicleInfoBean);
                    dialogSelectCarTypeFragment.setArguments(bundle);
                    dialogSelectCarTypeFragment.show(getChildFragmentManager(), "dialogSelectCarTypeFragment");
                } else {
                    mPresenter.queryVehicleInfoInfo();
                }
                break;
            case R.id.tv_commit:
                commitDriverInfo();
                break;
            case R.id.tv_get_yzm:
                // The SMS request is forwarded to the host as confirm(1) only while the label
                // reads exactly "获取验证码"; once the host changes it through updateYzm, e.g. to a
                // countdown, taps are ignored.
                if ("获取验证码".equals(tv_get_yzm.getText().toString().trim())) {
                    iConfirmView.confirm(1);
                }
                break;
            case R.id.zb_rl_select_fm_idcard:
                // Each licence page opens the image selector limited to one picture, using its own
                // request code so the result lands on the right page.
                intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
                intent.putExtra("max_select_count", 1);
                startActivityForResult(intent, DRIVERING_LICENSE_2);
                break;
            case R.id.zb_rl_select_fm_idcard_3:
                intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
                intent.putExtra("max_select_count", 1);
                startActivityForResult(intent, DRIVERING_LICENSE_3);
                break;
            case R.id.zb_rl_select_zm_idcard:
                intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
                intent.putExtra("max_select_count", 1);
                startActivityForResult(intent, DRIVERING_LICENSE_1);
                break;
        }
    }

    //提交行驶证信息
    private void commitDriverInfo() {
        // Reads every field trimmed, so input made only of spaces counts as empty.
        String carNum = zb_et_car_num.getText().toString().trim();
        String carType = tv_car_type.getText().toString().trim();
        String carLength = zb_et_car_length.getText().toString().trim();
        String cangku = zb_et_cangku.getText().toString().trim();
        String bianhao = zb_et_bianhao.getText().toString().trim();
        String yzm = zb_et_yzm.getText().toString().trim();

        String carArea = tv_car_area.getText().toString().trim();
        // The region must be chosen (not empty and not the "所属区域" placeholder) before anything
        // else is checked; then checks run in order and stop at the first failure: plate number,
        // type, length, first page, second page, SMS code.
        if (!TextUtils.isEmpty(carArea) && !"所属区域".equals(carArea)) {
            if (TextUtils.isEmpty(carNum)) {
                // Scrolls back to the top so the error next to the top fields is visible.
                zb_sv.smoothScrollTo(0, 0);
                zb_tv_error_car_num.setVisibility(View.VISIBLE);
                zb_tv_error_car_num.setText("*请输入车牌号码！");
                return;
            } else if (TextUtils.isEmpty(carType) || vehicleInfoResultBean == null) {
                zb_sv.smoothScrollTo(0, 0);
                showToast("请选择车辆类型");
                return;
            } else if (TextUtils.isEmpty(carLength)) {
                zb_sv.smoothScrollTo(0, 0);
                zb_tv_error_car_length.setVisibility(View.VISIBLE);
                zb_tv_error_car_length.setText("*外厢尺寸不能为空！");
                return;
            } else if (zb_iv_zm.getVisibility() == View.GONE) {
                ToastUtil.showToastShort(getContext(), "请选择行驶证首页");
                return;
            } else if (zb_iv_fm.getVisibility() == View.GONE) {
                ToastUtil.showToastShort(getContext(), "请选择行驶证副页");
                return;
            } else if (TextUtils.isEmpty(yzm)) {
                zb_tv_error_yzm.setVisibility(View.VISIBLE);
                zb_tv_error_yzm.setText("*验证码不能为空！");
                return;
            }
        } else {
            // No region chosen: the message is shown in the plate number's error slot and
            // submission stops.
            zb_sv.smoothScrollTo(0, 0);
            zb_tv_error_car_num.setVisibility(View.VISIBLE);
            zb_tv_error_car_num.setText("*请选择车辆所属区域！");
            return;
        }
        if (iConfirmView != null) {
            // Region and number are concatenated back into one plate string, the form
            // setDriveringInfo later splits; localMap is passed as the live map, not a copy.
            iConfirmView.confirm(carArea + carNum, carType, carLength, localMap, cangku, bianhao, yzm,vehicleInfoResultBean);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored; a successful result must carry the "select_result" list,
        // and only its first path is used.
        if (resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("select_result")) {
                List<String> path = data.getStringArrayListExtra("select_result");
                File imageFile = null;
                if (path == null || path.isEmpty()) {
                    return;
                }
                // The first path is scaled through PictureUtils; a null or missing file is
                // rejected with a toast and leaves the previous photo and map entry in place.
                if (requestCode == DRIVERING_LICENSE_1) {
                    imageFile = PictureUtils.scal(path.get(0));
                    if (imageFile == null || !imageFile.exists()) {
                        showToast("图片不存在或者已经损坏");
                        return;
                    }
                    // Stored under a fixed key per page: "DriveringLicenseImageFor" for page 1,
                    // "DriveringLicenseImageBak" for page 2, "DriveringLicenseImageBak_3" for page
                    // 3; the host receives the map with these keys.
                    localMap.put("DriveringLicenseImageFor", imageFile);
                    Picasso.get().load(imageFile).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).into(zb_iv_zm);
                    zb_iv_zm.setVisibility(View.VISIBLE);
                    zb_iv_zm_logo.setVisibility(View.VISIBLE);
                    // A new photo hides any server error previously shown for this page.
                    ll_image_error.setVisibility(View.GONE);
                }
                if (requestCode == DRIVERING_LICENSE_2) {
                    imageFile = PictureUtils.scal(path.get(0));
                    if (imageFile == null || !imageFile.exists()) {
                        showToast("图片不存在或者已经损坏");
                        return;
                    }
                    localMap.put("DriveringLicenseImageBak", imageFile);
                    Picasso.get().load(imageFile).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).into(zb_iv_fm);
                    zb_iv_fm.setVisibility(View.VISIBLE);
                    zb_iv_fm_logo.setVisibility(View.VISIBLE);
                    ll_image_error_fm.setVisibility(View.GONE);
                }
                if (requestCode == DRIVERING_LICENSE_3) {
                    imageFile = PictureUtils.scal(path.get(0));
                    if (imageFile == null || !imageFile.exists()) {
                        showToast("图片不存在或者已经损坏");
                        return;
                    }
                    localMap.put("DriveringLicenseImageBak_3", imageFile);
                    Picasso.get().load(imageFile).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).into(zb_iv_fm_3);
                    zb_iv_fm_3.setVisibility(View.VISIBLE);
                    zb_iv_fm3_logo.setVisibility(View.VISIBLE);
                    ll_image_error_fm_3.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setiConfirmView(IConfirmView iConfirmView) {
        // Must be called before the SMS-code tap or submit so both reach the host.
        this.iConfirmView = iConfirmView;
    }

    public void updateYzm(String text) {
        // Null check lets the host update the label before the view is built without crashing; the
        // label text also gates the SMS request in onClick.
        if (tv_get_yzm != null) {
            tv_get_yzm.setText(text);
        }
    }

    @Override
    public void confirm(Object... obj) {
        if (obj.length == 1) {
            if (obj[0] instanceof VehicleInfoBean) {
                VehicleInfoBean vehicleInfoBean = (VehicleInfoBean) obj[0];
                if (vehicleInfoBean != null) {
                    // A VehicleInfoBean from the first city dialog opens a second one with
                    // countryFlag 2, replacing the stored dialog reference.
                    dialogSelectDateFragment = new DialogSelectCityFragment();
                    dialogSelectDateFragment.setiConfirmView(this);
                    bundle = new Bundle();
                    bundle.putInt("countryFlag", 2);
                    dialogSelectDateFragment.setArguments(bundle);
                    dialogSelectDateFragment.show(getChildFragmentManager(), "DialogSelectCityFragment2");
                }
            } else if (obj[0] instanceof CarTypeBean.ResultBean.TypeListBean) {

            } else if (obj[0] instanceof Integer) {
                // Integer 1 resets the region arrow and 2 resets the type arrow to the up icon;
                // other values do nothing.
                int type = (int) obj[0];
                switch (type) {
                    case 1:
                        iv_icon_area.setImageResource(R.drawable.icon_up);
                        break;
                    case 2:
                        iv_icon.setImageResource(R.drawable.icon_up);
                        break;
                }
            }
        } else if (obj.length == 2) {
            // The first element must be an Integer and the second a String: (1, text) sets the
            // region and hides the plate error, (2, text) sets the type label and hides the type
            // error.
            int otherType = (int) obj[0];
            switch (otherType) {
                case 1:
                    zb_tv_error_car_num.setVisibility(View.GONE);
                    tv_car_area.setText((String) obj[1]);
                    break;
                case 2:
                    zb_tv_error_car_type.setVisibility(View.GONE);
                    tv_car_type.setText((String) obj[1]);
                    break;
            }
        } else if (obj.length == 3) {
            // Only a VehicleInfoResultBean in the third position is accepted; it replaces the
            // stored type data that commitDriverInfo sends and rewrites the capacity line in the
            // same format as setDriveringInfo.
            if (obj[2] != null && obj[2] instanceof VehicleInfoResultBean) {
                VehicleInfoResultBean vehicleInfoResultBean = (VehicleInfoResultBean) obj[2];
                this.vehicleInfoResultBean = vehicleInfoResultBean;
                tv_he_zai.setText("核载：" + vehicleInfoResultBean.getLength() + "*" + vehicleInfoResultBean.getWidth() + "*" + vehicleInfoResultBean.getHeigth() + "   " + vehicleInfoResultBean.getMaxWeight());
            }
        }
    }
}
