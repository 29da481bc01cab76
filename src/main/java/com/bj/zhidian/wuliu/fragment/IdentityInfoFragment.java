/*
 * Collects a driver's name, driver-license number and two license photos, checks them, and opens
 * the next registration screen with everything as intent extras. initView binds the widgets and
 * setListener wires clicks and live empty-field warnings. The public setters need the views, so
 * initView must already have run. setNameAndIdcard must run before setDriverInfo: it locks known
 * fields and sets the can-change flags that setDriverInfo reads, and both flags default to false.
 * Photos come back through onActivityResult. next() treats the photo views' visibility as "photo
 * present", so either setDriverInfo or a picked image must have made them visible.
 */
package com.bj.zhidian.wuliu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.CarInfoActivity;
import com.bj.zhidian.wuliu.activity.DriveringLicenseActivity;
import com.bj.zhidian.wuliu.activity.OperationInfo2Activity;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicFragment;
import com.bj.zhidian.wuliu.image_select.MultiImageSelectorActivity;
import com.bj.zhidian.wuliu.util.IdCardUtil;
import com.bj.zhidian.wuliu.util.PictureUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.squareup.picasso.Picasso;
import com.torsanix.model.user_entity.UserInfoResultBean;
import com.torsanix.model.zhongbao_entity.DriverInfoResultBean;
import com.torsanix.model.zhongbao_entity.TruckInfoResultBean;
import com.torsanix.ui.ClearEditText;
import com.torsanix.ui.MaterialRippleLayout;

import java.io.File;
import java.util.List;

//个人信息 身份证信息
public class IdentityInfoFragment extends BasicFragment {

    /**
     * Forwarded to every screen opened from here, including the skip shortcut.
     */
    private String userCode;
    /**
     * Server data from setDriverInfo, null until then; next() uses it to pick the target screen
     * and forwards it serialized.
     */
    private DriverInfoResultBean result;
    /**
     * Paths of the scaled local photos; they stay null unless a photo is picked here, even when
     * server images are shown.
     */
    private String driverLicenseImageForPath, driverLicenseImageBakPath;
    /**
     * Default false; only initDriver2 sets it true, switching error wording and enabling the
     * car/operation routing in next().
     */
    boolean isDriver;//是否是司机
    /**
     * When true, next() always routes a driver to the operation-info screen and initDriver2 hides
     * the skip option.
     */
    private boolean completeDriver;//是否已经完成司机
    private String agentNo;

    private MaterialRippleLayout tv_next_mrl;
    private TextView tv_name_1, tv_name_2, tv_name_3, tv_jump, tv_next;
    private ScrollView zb_sv;
    private TextView zb_tv_error_name, zb_tv_error_driver_num, zb_tv_error_info, zb_tv_error_info_fm;
    private ClearEditText zb_et_name;
    private ClearEditText zb_et_driver_num;

    private ImageView zb_iv_zm;
    private ImageView zb_iv_fm;
    private ImageView zb_iv_zm_logo;
    private ImageView zb_iv_fm_logo;
    private LinearLayout ll_image_error;
    private LinearLayout ll_image_error_fm;
    private RelativeLayout zb_rl_select_fm_idcard;
    private RelativeLayout zb_rl_select_zm_idcard;

    @Override
    public void bindData() {
    }

    /**
     * Picker request codes; they only need to differ so onActivityResult can tell which page's
     * photo came back.
     */
    public static final int DRIVER_LICENSE_1 = 17;//驾驶证正页
    public static final int DRIVER_LICENSE_2 = 34;//驾驶证副页

    @Override
    public void setListener() {
        // tv_jump is not wired here; initDriver2 attaches its listener only when skipping is
        // allowed.
        tv_next.setOnClickListener(this);
        zb_rl_select_fm_idcard.setOnClickListener(this);
        zb_rl_select_zm_idcard.setOnClickListener(this);
        zb_et_name.addTextChangedListener(new TextWatcher() {//姓名
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watchers only show or clear messages as text changes; a field never edited
                // fires nothing, so next() repeats the same checks.
                if (TextUtils.isEmpty(s)) {
                    zb_tv_error_name.setVisibility(View.VISIBLE);
                    if (isDriver) {
                        zb_tv_error_name.setText("*司机姓名不能为空！");
                    } else {
                        zb_tv_error_name.setText("*姓名不能为空！");
                    }

                } else {
                    zb_tv_error_name.setVisibility(View.GONE);
                    zb_tv_error_name.setText("");
                }

            }
        });

        zb_et_driver_num.addTextChangedListener(new TextWatcher() {//驾驶证号
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    zb_tv_error_driver_num.setVisibility(View.VISIBLE);
                    zb_tv_error_driver_num.setText("*驾驶证号不能为空！");
                } else {
                    zb_tv_error_driver_num.setVisibility(View.GONE);
                    zb_tv_error_driver_num.setText("");
                }
            }
        });
    }


    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_identity_info, null);

        //文字区域
        tv_next_mrl = view.findViewById(R.id.tv_next_mrl);
        tv_name_1 = (TextView) view.findViewById(R.id.tv_name_1);
        tv_name_2 = (TextView) view.findViewById(R.id.tv_name_2);
        tv_name_3 = (TextView) view.findViewById(R.id.tv_name_3);
        tv_jump = (TextView) view.findViewById(R.id.tv_jump);
        tv_next = (TextView) view.findViewById(R.id.tv_next);

        //填写区域
        zb_sv = view.findViewById(R.id.zb_sv);
        zb_tv_error_name = view.findViewById(R.id.zb_tv_error_name);
        zb_tv_error_driver_num = view.findViewById(R.id.zb_tv_error_driver_num);
        zb_tv_error_info = view.findViewById(R.id.zb_tv_error_info);
        zb_tv_error_info_fm = view.findViewById(R.id.zb_tv_error_info_fm);

        zb_et_name = view.findViewById(R.id.zb_et_name);
        zb_et_driver_num = view.findViewById(R.id.zb_et_driver_num);

        zb_rl_select_zm_idcard = view.findViewById(R.id.zb_rl_select_zm_idcard);
        zb_rl_select_fm_idcard = view.findViewById(R.id.zb_rl_select_fm_idcard);

        ll_image_error = view.findViewById(R.id.ll_image_error);
        ll_image_error_fm = view.findViewById(R.id.ll_image_error_fm);
        zb_iv_zm = view.findViewById(R.id.zb_iv_zm);
        zb_iv_fm = view.findViewById(R.id.zb_iv_fm);
        zb_iv_zm_logo = view.findViewById(R.id.zb_iv_zm_logo);
        zb_iv_fm_logo = view.findViewById(R.id.zb_iv_fm_logo);

        //限制身份证长度
        zb_et_driver_num.setFilters(new InputFilter[]{zb_et_driver_num.getFilter(), new InputFilter.LengthFilter(18)});

        return view;
    }

    public void initDriver2(int canChangeInfo, String userCode, boolean completeDriver, String agentNo) {
        this.completeDriver = completeDriver;
        this.agentNo = agentNo;
        this.userCode = userCode;
        isDriver = true;
        tv_name_1.setText("司机姓名：");
        tv_next.setText("下一步");

        tv_name_2.setVisibility(View.GONE);
        tv_name_3.setVisibility(View.GONE);

        // Skip is offered only when the driver step is unfinished and canChangeInfo is exactly 1;
        // any other value hides it.
        if (completeDriver) {//已经完成司机填写了
            tv_jump.setVisibility(View.GONE);
        } else if (canChangeInfo == 1) {
            tv_jump.setVisibility(View.VISIBLE);
            tv_jump.setOnClickListener(this);
        } else {
            tv_jump.setVisibility(View.GONE);
        }
    }

    public void setDriverInfo(DriverInfoResultBean result) {
        this.result = result;
        // Fields locked by setNameAndIdcard keep their profile values; if that method was never
        // called, both flags are false and neither field is filled.
        if (canChangeName)
            zb_et_name.setText(result.getName());
        if (canChangeIdcard)
            zb_et_driver_num.setText(result.getDriverLicenseNum());
        if (!TextUtils.isEmpty(result.getNameErrorMsg())) {
            zb_tv_error_name.setVisibility(View.VISIBLE);
            zb_tv_error_name.setText(result.getNameErrorMsg());
        }
        if (!TextUtils.isEmpty(result.getDriverLicenseNumErrorMsg())) {
            zb_tv_error_driver_num.setVisibility(View.VISIBLE);
            zb_tv_error_driver_num.setText(result.getDriverLicenseNumErrorMsg());
        }
        // Showing both photo views lets next() pass its photo checks with server images alone, in
        // which case the forwarded local paths stay null.
        zb_iv_zm.setVisibility(View.VISIBLE);
        zb_iv_fm.setVisibility(View.VISIBLE);
        zb_iv_zm_logo.setVisibility(View.VISIBLE);
        zb_iv_fm_logo.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(result.getDriverLicenseImg1ErrorMsg())) {
            ll_image_error.setVisibility(View.VISIBLE);
            zb_tv_error_info.setText(result.getDriverLicenseImg1ErrorMsg());
        }
        if (!TextUtils.isEmpty(result.getDriverLicenseImg2ErrorMsg())) {
            ll_image_error_fm.setVisibility(View.VISIBLE);
            zb_tv_error_info_fm.setText(result.getDriverLicenseImg2ErrorMsg());
        }
        // The image reference from the result is appended to a fixed base address; a placeholder
        // shows while loading and an error drawable on failure.
        Picasso.get().load("https://audit.example/" + result.getDriverLicenseImg1()).
                placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).fit().centerInside().into(zb_iv_zm);

        Picasso.get().load("https://audit.example/" + result.getDriverLicenseImg2()).
                placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).fit().centerInside().into(zb_iv_fm);

    }


    @Override
    public BasePresenter getPresenter() {
        // Returns no presenter; this screen does no presenter work.
        return null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next://下一步
                next();
                break;
            case R.id.tv_jump://跳过司机信息填写
                // Skipping opens car info with only userCode, bypassing validation and sending no
                // name, number or photos.
                startActivity(new Intent(getActivity(), CarInfoActivity.class).putExtra("userCode", userCode));
                break;

            case R.id.zb_rl_select_zm_idcard://正页
                Intent intent1 = new Intent(getActivity(), MultiImageSelectorActivity.class);
                // Limits the picker to one image; the request code records which license page it
                // is for.
                intent1.putExtra("max_select_count", 1);
                startActivityForResult(intent1, DRIVER_LICENSE_1);
                break;
            case R.id.zb_rl_select_fm_idcard://副页
                Intent intent2 = new Intent(getActivity(), MultiImageSelectorActivity.class);
                intent2.putExtra("max_select_count", 1);
                startActivityForResult(intent2, DRIVER_LICENSE_2);
                break;
        }
    }


    private void next() {
        // Checks run in order and stop at the first failure; field errors also scroll to the top
        // so the message is seen.
        String name = zb_et_name.getText().toString().trim();
        String driverNum = zb_et_driver_num.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            zb_sv.smoothScrollTo(0, 0);
            zb_tv_error_name.setVisibility(View.VISIBLE);
            if (isDriver) {
                zb_tv_error_name.setText("*司机姓名不能为空！");
            } else
                zb_tv_error_name.setText("*姓名不能为空！");

        } else if (TextUtils.isEmpty(driverNum)) {
            zb_sv.smoothScrollTo(0, 0);
            zb_tv_error_driver_num.setVisibility(View.VISIBLE);
            zb_tv_error_driver_num.setText("*驾驶证号不能为空！");
        } else if (!IdCardUtil.verify(driverNum) && !IdCardUtil.verify15(driverNum)) {//不能通过验证算法
            zb_sv.smoothScrollTo(0, 0);
            zb_tv_error_driver_num.setVisibility(View.VISIBLE);
            zb_tv_error_driver_num.setText("*请填写正确的驾驶证号！");
        } else if (zb_iv_zm.getVisibility() == View.GONE) {
            ToastUtil.showToastShort(getContext(), "请提交手持驾驶证首页照片");
        } else if (zb_iv_fm.getVisibility() == View.GONE) {
            ToastUtil.showToastShort(getContext(), "请提交手持驾驶证副页照片");
        } else {//可以进行下一步
            Intent intent;
            // Non-drivers always go to the license screen; drivers go to operation info when
            // completeDriver is true, otherwise usually to car info.
            if (isDriver) {
                if (result != null) {//不是第一次填写
                    if (completeDriver) {//跳转到运营信息填写
                        intent = new Intent(getActivity(), OperationInfo2Activity.class);
                    } else if (result instanceof TruckInfoResultBean) {
                        int canChangeInfo = ((TruckInfoResultBean) result).getTruckStatus();
                        String truckId = ((TruckInfoResultBean) result).getTruckId();
                        if (canChangeInfo == 1 || TextUtils.isEmpty(truckId)) {//不可编辑或未填车辆信息  直接跳运营信息
                            intent = new Intent(getActivity(), OperationInfo2Activity.class);
                        } else {//填车辆信息
                            intent = new Intent(getActivity(), CarInfoActivity.class);
                        }
                    } else
                        intent = new Intent(getActivity(), CarInfoActivity.class);
                } else {//第一次填写
                    if (completeDriver) {//跳转到运营信息填写
                        intent = new Intent(getActivity(), OperationInfo2Activity.class);
                    } else {//填写车辆信息
                        intent = new Intent(getActivity(), CarInfoActivity.class);
                    }
                }
            } else {//不是司机
                intent = new Intent(getActivity(), DriveringLicenseActivity.class);
            }
            Bundle bundle = new Bundle();
            // result is still null on a first fill-in, and the null is forwarded as is.
            bundle.putSerializable("result", result);

            // The next screen receives the trimmed name and number, the photo paths (null if
            // nothing was picked here), a fixed "driverIdLocal" value, the result bundle,
            // userCode, agentNo and completeDriver.
            intent.putExtra("driverLicenseImageForPath", driverLicenseImageForPath)//驾驶证正页
                    .putExtra("driverLicenseImageBakPath", driverLicenseImageBakPath)//驾驶证副页
                    .putExtra("name", name)//姓名
                    .putExtra("driverNum", driverNum)//驾驶证号
                    .putExtra("driverId", "driverIdLocal")
                    .putExtras(bundle)
                    .putExtra("userCode", userCode)
                    .putExtra("agentNo", agentNo)
                    .putExtra("completeDriver", completeDriver);//是否已经完成司机填写
            startActivity(intent);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored; of several returned paths only the first is used.
        if (resultCode == Activity.RESULT_OK) {//选取(拍摄)了图片
            if (data.hasExtra("select_result")) {
                List<String> paths = data.getStringArrayListExtra("select_result");
                if (paths != null && !paths.isEmpty()) {
                    if (requestCode == DRIVER_LICENSE_1) {
                        // If scaling gives no existing file, a toast appears and the previous path
                        // and image stay unchanged.
                        File file = PictureUtils.scal(paths.get(0));
                        if (file != null && file.exists()) {
                            driverLicenseImageForPath = file.getPath();
                            Log.e("zdy", "driverLicenseImageForPath==" + driverLicenseImageForPath);
                            Picasso.get().load(file).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).into(zb_iv_zm);
                            zb_iv_zm.setVisibility(View.VISIBLE);
                            zb_iv_zm_logo.setVisibility(View.VISIBLE);
                            // A new photo hides the server's error row for that page, though its
                            // message text is left in place.
                            ll_image_error.setVisibility(View.GONE);
                        } else {
                            showToast("图片不存在或者已经损坏");
                        }
                    }
                    if (requestCode == DRIVER_LICENSE_2) {
                        File file = PictureUtils.scal(paths.get(0));
                        if (file != null && file.exists()) {
                            driverLicenseImageBakPath = file.getPath();
                            Log.e("zdy", "driverLicenseImageBakPath==" + driverLicenseImageBakPath);
                            // Same handling as the front page, but stores the back-page path and
                            // updates the back-page views.
                            Picasso.get().load(file).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).into(zb_iv_fm);
                            zb_iv_fm.setVisibility(View.VISIBLE);
                            zb_iv_fm_logo.setVisibility(View.VISIBLE);
                            ll_image_error_fm.setVisibility(View.GONE);
                        } else {
                            showToast("图片不存在或者已经损坏");
                        }
                    }
                }
            }
        }
    }

    //--------------------------------设置个人信息 当有值的时候  不可以更改的和赋值部分--------------------------------------
    private boolean canChangeName;
    /**
     * Set together with canChangeName in setNameAndIdcard; true means the profile had no value, so
     * setDriverInfo may fill the field.
     */
    private boolean canChangeIdcard;

    /**
     * A non-empty profile value is written in and the field locked; an empty one leaves the field
     * editable for setDriverInfo to fill.
     */
    public void setNameAndIdcard(UserInfoResultBean resultBean) {
        if (!TextUtils.isEmpty(resultBean.getName())) {
            zb_et_name.setText(resultBean.getName());
            setEditEnable(zb_et_name, false);
            canChangeName = false;
        } else
            canChangeName = true;
        if (!TextUtils.isEmpty(resultBean.getIdCard())) {
            // The profile's ID card number goes into the license-number field, so a locked number
            // is the ID number.
            zb_et_driver_num.setText(resultBean.getIdCard());
            setEditEnable(zb_et_driver_num, false);
            canChangeIdcard = false;
        } else
            canChangeIdcard = true;
    }


    /**
     * The clear icon is hidden in both cases, so calling this with true re-enables editing without
     * bringing the icon back.
     */
    private void setEditEnable(ClearEditText editText, boolean enable) {
        editText.setEnabled(enable);
        editText.setClearIconVisible(false);
        editText.setFocusable(enable);
    }
}
