/*
 * Collects a driving-licence holder's name, licence number and front and back licence photos,
 * checks them, then opens the next activity with everything attached. initDriver2 switches the
 * screen into driver mode, and setNameAndIdcard locks any field the user profile already fills and
 * records which fields stay editable. setDriverInfo pre-fills only those editable fields, so it
 * fills nothing unless setNameAndIdcard ran first, since both flags start false. Tapping a photo
 * area opens the image picker with request code 17 or 34, and onActivityResult stores the scaled
 * file path and shows the photo. next() validates the input in order and picks the target activity
 * from isDriver, completeDriver and the stored result.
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
import com.bj.zhidian.wuliu.activity.DriveringLicense2Activity;
import com.bj.zhidian.wuliu.activity.DriveringLicenseActivity;
import com.bj.zhidian.wuliu.activity.OperationInfoActivity;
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

public class DriverLicenseFragment extends BasicFragment {
    private TextView tv_name_1;
    private TextView tv_name_2;

    private TextView tv_name_3;
    private RelativeLayout zb_rl_select_fm_idcard;
    private RelativeLayout zb_rl_select_zm_idcard;
    private ClearEditText zb_et_name;
    private ClearEditText zb_et_driver_num;
    /**
     * 驾驶证首页图片
     */
    private ImageView zb_iv_zm;
    /**
     * 驾驶证副页图片
     */
    private ImageView zb_iv_fm;
    private LinearLayout ll_image_error;
    //姓名错误提示
    private TextView zb_tv_error_name;
    //驾驶证号错误提示
    private TextView zb_tv_error_driver_num;
    //驾驶证首页图片错误提示
    private TextView zb_tv_error_info;
    //驾驶证副页图片错误提示
    private TextView zb_tv_error_info_fm;
    private ImageView zb_iv_zm_logo;
    private LinearLayout ll_image_error_fm;
    private ImageView zb_iv_fm_logo;
    private ScrollView zb_sv;
    private TextView tv_next;
    private TextView tv_jump;

    /**
     * Paths of the scaled front and back photos set in onActivityResult; they stay null until the
     * user picks a photo and are passed on by next() even when null.
     */
    private String driverLicenseImageForPath;
    private String driverLicenseImageBakPath;
    /**
     * Set true only by initDriver2; it chooses the "driver name" error wording and the driver
     * routing in next(), and while false next() always opens DriveringLicenseActivity.
     */
    boolean isDriver;
    /**
     * Set by setDriverInfo and null until then; next() uses its type and truck fields for routing
     * and forwards it as the "result" extra.
     */
    private DriverInfoResultBean result;
    private MaterialRippleLayout tv_next_mrl;
    private String userCode;
    /**
     * Request codes for the image picker; onActivityResult compares against them to decide whether
     * the picked photo is the front (17) or the back (34).
     */
    public static final int DRIVER_LICENSE_1 = 17;
    public static final int DRIVER_LICENSE_2 = 34;
    private boolean completeDriver;
    private String agentNo;
    /**
     * False until setNameAndIdcard finds the profile value empty; setDriverInfo overwrites a field
     * only while its flag is true, so locked profile values are kept.
     */
    private boolean canChangeName;
    private boolean canChangeIdcard;

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_driver_license, null);
        tv_next_mrl = (MaterialRippleLayout) view.findViewById(R.id.tv_next_mrl);
        tv_name_1 = (TextView) view.findViewById(R.id.tv_name_1);
        tv_name_2 = (TextView) view.findViewById(R.id.tv_name_2);
        tv_name_3 = (TextView) view.findViewById(R.id.tv_name_3);
        tv_jump = (TextView) view.findViewById(R.id.tv_jump);
        tv_next = (TextView) view.findViewById(R.id.tv_next);
        zb_sv = (ScrollView) view.findViewById(R.id.zb_sv);
        zb_tv_error_name = (TextView) view.findViewById(R.id.zb_tv_error_name);
        zb_tv_error_driver_num = (TextView) view.findViewById(R.id.zb_tv_error_driver_num);
        zb_tv_error_info = (TextView) view.findViewById(R.id.zb_tv_error_info);
        zb_tv_error_info_fm = (TextView) view.findViewById(R.id.zb_tv_error_info_fm);
        zb_et_name = (ClearEditText) view.findViewById(R.id.zb_et_name);
        zb_et_driver_num = (ClearEditText) view.findViewById(R.id.zb_et_driver_num);
        zb_rl_select_zm_idcard = (RelativeLayout) view.findViewById(R.id.zb_rl_select_zm_idcard);
        zb_rl_select_fm_idcard = (RelativeLayout) view.findViewById(R.id.zb_rl_select_fm_idcard);
        ll_image_error = (LinearLayout) view.findViewById(R.id.ll_image_error);
        ll_image_error_fm = (LinearLayout) view.findViewById(R.id.ll_image_error_fm);
        zb_iv_zm = (ImageView) view.findViewById(R.id.zb_iv_zm);
        zb_iv_fm = (ImageView) view.findViewById(R.id.zb_iv_fm);
        zb_iv_zm_logo = (ImageView) view.findViewById(R.id.zb_iv_zm_logo);
        zb_iv_fm_logo = (ImageView) view.findViewById(R.id.zb_iv_fm_logo);
        // 驾驶证号输入长度限制为18位
        zb_et_driver_num.setFilters(new InputFilter[] { zb_et_driver_num.getFilter(), new InputFilter.LengthFilter(18) });
        return view;
    }

    @Override
    public void bindData() {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * Driver mode relabels the name field, hides the second and third labels, and shows the skip
     * link only when the driver is not complete and step is 1; that is also the only place the
     * skip link gets a click listener.
     */
    public void initDriver2(int step, String userCode, boolean completeDriver, String agentNo) {
        this.agentNo = agentNo;
        this.completeDriver = completeDriver;
        this.userCode = userCode;
        isDriver = true;
        tv_name_1.setText("司机姓名：");
        tv_next.setText("下一步");
        tv_name_2.setVisibility(View.GONE);
        tv_name_3.setVisibility(View.GONE);
        if (completeDriver) {
            tv_jump.setVisibility(View.GONE);
        } else {
            if (step == 1) {
                tv_jump.setVisibility(View.VISIBLE);
                tv_jump.setOnClickListener(this);
            } else {
                tv_jump.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Server error messages are shown when non-empty but never hidden here, so a visible error
     * from earlier input stays until the user edits that field.
     */
    public void setDriverInfo(DriverInfoResultBean result) {
        this.result = result;
        if (canChangeName) {
            zb_et_name.setText(result.getName());
        }

        if (canChangeIdcard) {
            zb_et_driver_num.setText(result.getDriverLicenseNum());
        }

        if (!(TextUtils.isEmpty(result.getNameErrorMsg()))) {
            zb_tv_error_name.setVisibility(View.VISIBLE);
            zb_tv_error_name.setText(result.getNameErrorMsg());
        }
        if (!(TextUtils.isEmpty(result.getDriverLicenseNumErrorMsg()))) {
            zb_tv_error_driver_num.setVisibility(View.VISIBLE);
            zb_tv_error_driver_num.setText(result.getDriverLicenseNumErrorMsg());
        }
        // Making both photo views visible means next() no longer asks for photos, even though the
        // two path fields may still be null.
        zb_iv_zm.setVisibility(View.VISIBLE);
        zb_iv_fm.setVisibility(View.VISIBLE);
        zb_iv_zm_logo.setVisibility(View.VISIBLE);
        zb_iv_fm_logo.setVisibility(View.VISIBLE);
        if (!(TextUtils.isEmpty(result.getDriverLicenseImg1ErrorMsg()))) {
            ll_image_error.setVisibility(View.VISIBLE);
            zb_tv_error_info.setText(result.getDriverLicenseImg1ErrorMsg());
        }
        if (!(TextUtils.isEmpty(result.getDriverLicenseImg2ErrorMsg()))) {
            ll_image_error_fm.setVisibility(View.VISIBLE);
            zb_tv_error_info_fm.setText(result.getDriverLicenseImg2ErrorMsg());
        }
        // 加载驾驶证首页和副页图片
        Picasso.get().load("https://images.example/" + result.getDriverLicenseImg1()).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).fit().centerInside().into(zb_iv_zm);
        Picasso.get().load("https://images.example/" + result.getDriverLicenseImg2()).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).fit().centerInside().into(zb_iv_fm);

    }

    @Override
    public void setListener() {
        tv_next.setOnClickListener(this);
        zb_rl_select_fm_idcard.setOnClickListener(this);
        zb_rl_select_zm_idcard.setOnClickListener(this);
        zb_et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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

        zb_et_driver_num.addTextChangedListener(new TextWatcher() {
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zb_rl_select_zm_idcard:
                // Both photo areas open the same picker limited to one image; only the request
                // code tells the result handler which side was picked.
                Intent driverLicenseFront = new Intent(getActivity(), MultiImageSelectorActivity.class);
                // 最大图片选择数量
                driverLicenseFront.putExtra("max_select_count", 1);
                startActivityForResult(driverLicenseFront, DRIVER_LICENSE_1);
                break;
            case R.id.zb_rl_select_fm_idcard:
                Intent driverLicenseBack = new Intent(getActivity(), MultiImageSelectorActivity.class);
                // 最大图片选择数量
                driverLicenseBack.putExtra("max_select_count", 1);

                startActivityForResult(driverLicenseBack, DRIVER_LICENSE_2);
                break;
            case R.id.tv_next:
                next();
                break;
            // Reachable only after initDriver2 registered this listener; it skips straight to
            // DriveringLicense2Activity passing only userCode, with no validation.
            case R.id.tv_jump:
                startActivity(new Intent(getActivity(), DriveringLicense2Activity.class).putExtra("userCode", userCode));
                break;
            default:
                break;
        }
    }

    /**
     * Validation stops at the first failure in this order: name, licence number, number format,
     * front photo, back photo. Each text failure scrolls to the top and shows the inline error,
     * while a photo failure shows a toast instead. Both text values are trimmed before checking
     * and forwarding.
     */
    private void next() {
        String name = zb_et_name.getText().toString().trim();
        String driverNum = zb_et_driver_num.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            // 输入姓名为空
            zb_sv.smoothScrollTo(0, 0);
            zb_tv_error_name.setVisibility(View.VISIBLE);
            if (isDriver) {
                zb_tv_error_name.setText("*司机姓名不能为空！");
            } else {
                zb_tv_error_name.setText("*姓名不能为空！");
            }
        } else {
            if (TextUtils.isEmpty(driverNum)) {
                zb_sv.smoothScrollTo(0, 0);
                // 输入驾驶证号为空
                zb_tv_error_driver_num.setVisibility(View.VISIBLE);
                zb_tv_error_driver_num.setText("*驾驶证号不能为空！");
            } else {
                // The number is accepted if either ID-card check passes, so a value matching
                // either format gets through.
                if (!IdCardUtil.verify(driverNum) && !IdCardUtil.verify15(driverNum)) {
                    zb_sv.smoothScrollTo(0, 0);
                    zb_tv_error_driver_num.setVisibility(View.VISIBLE);
                    zb_tv_error_driver_num.setText("*请填写正确的驾驶证号！");
                } else {
                    // Photo presence is judged by view visibility, not by the stored paths, so
                    // images shown by setDriverInfo count as submitted.
                    if (zb_iv_zm.getVisibility() == View.GONE) {
                        ToastUtil.showToastShort(getContext(), "请提交手持驾驶证首页照片");
                    } else if (zb_iv_fm.getVisibility() == View.GONE) {
                        ToastUtil.showToastShort(getContext(), "请提交手持驾驶证副页照片");
                    } else {
                        // Routing example: in driver mode with completeDriver false and a
                        // TruckInfoResultBean whose truckStatus is 2 and truckId "T1", this opens
                        // DriveringLicense2Activity. The same bean with truckStatus 1, or with an
                        // empty truckId, opens OperationInfoActivity. When completeDriver is true,
                        // OperationInfoActivity opens whatever result holds.
                        Intent intent;
                        if (isDriver) {
                            if (result != null) {
                                if (completeDriver) {
                                    intent = new Intent(getActivity(), OperationInfoActivity.class);
                                } else {
                                    if (result instanceof TruckInfoResultBean) {
                                        int truckStatus = ((TruckInfoResultBean) result).getTruckStatus();
                                        String truckId = ((TruckInfoResultBean) result).getTruckId();
                                        if (truckStatus != 1 && !TextUtils.isEmpty(truckId)) {
                                            intent = new Intent(getActivity(), DriveringLicense2Activity.class);
                                        } else {
                                            intent = new Intent(getActivity(), OperationInfoActivity.class);
                                        }
                                    } else {
                                        intent = new Intent(getActivity(), DriveringLicense2Activity.class);
                                    }
                                }
                            } else {
                                if (completeDriver) {
                                    intent = new Intent(getActivity(), OperationInfoActivity.class);
                                } else {
                                    intent = new Intent(getActivity(), DriveringLicense2Activity.class);
                                }
                            }
                        } else {
                            intent = new Intent(getActivity(), DriveringLicenseActivity.class);
                        }
                        // The bundle may carry a null result, and driverId is always sent as the
                        // fixed string "driverIdLocal".
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("result", result);
                        intent.putExtra("driverLicenseImageForPath", driverLicenseImageForPath).putExtra("driverLicenseImageBakPath", driverLicenseImageBakPath)
                                .putExtra("name", name).putExtra("driverNum", driverNum).putExtra("driverId", "driverIdLocal").putExtras(bundle)
                                .putExtra("userCode", userCode).putExtra("completeDriver", completeDriver).putExtra("agentNo", agentNo);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data.hasExtra("select_result")) {
            // 获取选择的图片
            List<String> mSelectPath = data.getStringArrayListExtra("select_result");
            if (null != mSelectPath && !mSelectPath.isEmpty()) {
                if (requestCode == DRIVER_LICENSE_1) {
                    File file = PictureUtils.scal(mSelectPath.get(0));
                    if (file != null && file.exists()) {
                        driverLicenseImageForPath = file.getPath();

                        Log.e("zdy", "driverLicenseImageForPath==" + driverLicenseImageForPath);
                        // 设置驾驶证首页图片
                        Picasso.get().load(file).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).into(zb_iv_zm);
                        zb_iv_zm.setVisibility(View.VISIBLE);
                        zb_iv_zm_logo.setVisibility(View.VISIBLE);
                        ll_image_error.setVisibility(View.GONE);
                    } else {
                        showToast("图片不存在或者已经损坏");
                    }
                }
                if (requestCode == DRIVER_LICENSE_2) {
                    File file = PictureUtils.scal(mSelectPath.get(0));
                    if (file != null && file.exists()) {
                        driverLicenseImageBakPath = file.getPath();

                        Log.e("zdy", "driverLicenseImageBakPath==" + driverLicenseImageBakPath);
                        // 设置驾驶证副页图片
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

    /**
     * A non-empty profile name or ID card number is written into the field, the field is locked
     * and its flag is set false; an empty value sets the flag true so setDriverInfo may fill it.
     * The licence-number field receives the ID card number.
     */
    public void setNameAndIdcard(UserInfoResultBean result) {
        if (!(TextUtils.isEmpty(result.getName()))) {
            zb_et_name.setText(result.getName());
            setEditEnable(zb_et_name, false);
            canChangeName = false;
        } else {
            canChangeName = true;
        }

        if (!(TextUtils.isEmpty(result.getIdCard()))) {
            zb_et_driver_num.setText(result.getIdCard());
            setEditEnable(zb_et_driver_num, false);
            canChangeIdcard = false;
        } else {
            canChangeIdcard = true;
        }
    }

    /**
     * Enabled state and focusability follow the able argument, but the clear icon is hidden in
     * both cases.
     */
    private void setEditEnable(ClearEditText editText, boolean able) {
        editText.setEnabled(able);
        editText.setClearIconVisible(false);
        editText.setFocusable(able);
    }
}
