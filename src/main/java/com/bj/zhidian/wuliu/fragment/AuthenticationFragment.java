/*
 * Runs one step of a driver verification form: it collects a name, an ID or driving licence
 * number, the licence grade and issuing authority, and front and back photos. It writes the values
 * into the shared static map AuthenticationActivity.myMaps and tells the host about each event
 * through confirmView.confirm, passing an Authentication ordinal and, for photos, a scaled File.
 * The host answers by calling the public update methods, which fill or reveal the matching views.
 * The key field and the tv_zhengjian text switch the form between ID card mode ("1") and licence
 * mode ("2"). In licence mode, updateLicense shows the licence panels. onClick later reads which
 * ImageViews are visible to decide whether each required photo has been uploaded.
 */
package com.bj.zhidian.wuliu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.Authentication;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.AuthenticationActivity;
import com.bj.zhidian.wuliu.bean.LicenseResultListBean;
import com.bj.zhidian.wuliu.dialog.DialogSelectPicFragment;
import com.bj.zhidian.wuliu.image_select.MultiImageSelectorActivity;
import com.bj.zhidian.wuliu.util.IdCardUtil;
import com.bj.zhidian.wuliu.util.PictureUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.squareup.picasso.Picasso;
import com.torsanix.model.user_entity.UserInfoResultBean;
import com.torsanix.model.zhongbao_entity.TruckInfoResultBean;
import com.torsanix.ui.ClearEditText1;

import java.io.File;
import java.util.List;

public class AuthenticationFragment extends TakePicFragment {

    /**
     * Licence grade input; its watcher and updateCarLevel keep myMaps "licenseLevel" in step with
     * it.
     */
    ClearEditText1 zb_select_2;
    /**
     * Issuing authority input; its watcher keeps myMaps "driverMechanism" in step with it.
     */
    ClearEditText1 zb_select_2_1;
    TextView zb_tv_select_err_2;
    TextView zb_tv_select_err_2_1;
    TextView tv_zhengjian;
    TextView tv_upload_1;
    TextView tv_upload_2;
    LinearLayout ll_image_error_idcard;
    LinearLayout ll_image_error_1_idcard;

    /**
     * Visibility is how onClick knows the photo exists: updateImage2 and showOrHideImageInfo make
     * it VISIBLE once a picture has been loaded.
     */
    ImageView zb_iv_zm_idcard;//证件照正面：
    ImageView zb_iv_fm_idcard;  //证件照反面：
    ImageView zb_iv_zm_logo_idcard;
    ImageView zb_iv_fm_logo_idcard;
    TextView zb_tv_error_info_idcard;
    TextView zb_tv_error_info_1_idcard;
    TextView zb_tv_error_name;
    TextView zb_tv_error_num;
    TextView tv_next;
    TextView tv_wuchetijiao;
    ClearEditText1 zb_et_name;
    ClearEditText1 zb_et_num;
    /**
     * While this panel is VISIBLE, onClick also requires the grade, the authority and both licence
     * photos.
     */
    LinearLayout ll_license;  //驾驶证信息(有车传)
    LinearLayout ll_jsz; //驾驶证图片

    LinearLayout ll_image_error;  //驾照正面-报错信息
    LinearLayout ll_image_error_1;  //驾照反面-报错信息
    ImageView zb_iv_zm;//驾照正面
    ImageView zb_iv_fm;  //驾照反面
    ImageView zb_iv_zm_logo;
    ImageView zb_iv_fm_logo;
    TextView zb_tv_error_info;
    TextView zb_tv_error_info_1;

    @Override
    public int getResourceId() {
        return R.layout.fragment_authentication;
    }

    /**
     * Selects the document type. It starts as licence mode and is flipped by updateZhengjian or
     * set by updateInfo. Its text is spliced into the number error messages.
     */
    String key="驾驶证";
    @Override
    protected void init() {
        // Seeds the document type as licence mode ("2") so the shared map has a value before the
        // user touches the toggle.
        AuthenticationActivity.myMaps.put("ideaOrlicense","2");

        // updateLicense decides from the text shown in tv_zhengjian, not from key, so the panels
        // follow whatever label the layout currently displays.
        updateLicense();

        // The existing filter of each field is kept and a length cap is added. The number field
        // allows 18 characters, so a 19th typed character is dropped.
        zb_select_2.setFilters(new InputFilter[]{zb_select_2.getFilter(), new InputFilter.LengthFilter(50)});
        zb_select_2_1.setFilters(new InputFilter[]{zb_select_2_1.getFilter(), new InputFilter.LengthFilter(200)});
        zb_et_num.setFilters(new InputFilter[]{zb_et_num.getFilter(), new InputFilter.LengthFilter(18)});
        zb_select_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is ignored, so clearing the field leaves the last non-empty grade in
                // myMaps.
                if (!TextUtils.isEmpty(s)) {
                    updateCarLevelEdit(s.toString());
                }
            }
        });

        zb_select_2_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // As with the grade, an emptied authority field leaves the previous
                // "driverMechanism" value in the map.
                if (!TextUtils.isEmpty(s)) {
                    updateCarLevelEdit1(s.toString());
                }
            }
        });

        zb_et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Gives live feedback only. The full format check runs in onClick when the user
                // tries to continue.
                if (TextUtils.isEmpty(s)) {
                    zb_tv_error_num.setText("*" + key + "号码不能为空");
                    zb_tv_error_num.setVisibility(View.VISIBLE);
                } else {
                    zb_tv_error_num.setVisibility(View.GONE);
                    zb_tv_error_num.setText("");
                }
            }
        });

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
                    zb_tv_error_name.setText("*姓名不能为空");
                } else {
                    zb_tv_error_name.setVisibility(View.GONE);
                    zb_tv_error_name.setText("");
                }
            }
        });
        // Signals the host with no arguments once all listeners are attached.
        confirmView.confirm();
    }


    /**
     * Dispatches clicks by view id. Photo clicks open a chooser dialog, the grade field asks the
     * host for a grade, and the toggle flips document mode. Both submit buttons run the same
     * validation chain and return at the first failure.
     */
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.zb_select_2://驾驶证等级
                // Only the ordinal is sent; the chosen grade is expected back through
                // updateCarLevel.
                confirmView.confirm(Authentication.驾照等级.ordinal());
                break;
            case R.id.tv_wuchetijiao:
            case R.id.tv_next://  前往下一步
                // Values are trimmed before checking, so input made only of spaces counts as
                // empty.
                String name = zb_et_name.getText().toString().trim();
                String num = zb_et_num.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {  //空
                    zb_tv_error_name.setVisibility(View.VISIBLE);
                    zb_tv_error_name.setText("*姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(num)) {  //空
                    zb_tv_error_num.setVisibility(View.VISIBLE);
                    zb_tv_error_num.setText("*" + key + "号码不能为空");
                    return;
                }
                // The number passes if either IdCardUtil.verify or the verify15 fallback accepts
                // it. The same check runs in both ID card and licence modes; only the wording of
                // the message changes with key.
                boolean verify15 = false;
                boolean verify = IdCardUtil.verify(num);
                if (!verify) {
                    verify15 = IdCardUtil.verify15(num);
                    if (!verify15) {
                        zb_tv_error_num.setVisibility(View.VISIBLE);
                        zb_tv_error_num.setText("*请填写正确的" + key + "号");
                        return;
                    }
                }
                if (ll_license.getVisibility() == View.VISIBLE) {
                    // Reads the shared map rather than the text field, so the grade must have
                    // reached myMaps through a watcher or updateCarLevel.
                    if (TextUtils.isEmpty(AuthenticationActivity.myMaps.get("licenseLevel"))) {
                        zb_tv_select_err_2.setText("*请输入驾照等级");
                        zb_tv_select_err_2.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (TextUtils.isEmpty(AuthenticationActivity.myMaps.get("driverMechanism"))) {
                        zb_tv_select_err_2_1.setText("*请输入驾驶证发证机构");
                        zb_tv_select_err_2_1.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                // An ImageView that is still GONE means no picture was loaded for that slot. Both
                // ID card sides are required in every mode.
                if (zb_iv_zm_idcard.getVisibility() == View.GONE) {  //身份证正面
                    ToastUtil.showToastShort(getContext(), "请上传身份证正面");
                    return;
                }
                if (zb_iv_fm_idcard.getVisibility() == View.GONE) {
                    ToastUtil.showToastShort(getContext(), "请上传身份证背面");
                    return;
                }
                // Licence photos are only demanded in licence mode. updateZhengjian hides them on
                // every toggle, so switching modes forces a new upload.
                if (ll_license.getVisibility() == View.VISIBLE) {
                    if(zb_iv_zm.getVisibility() == View.GONE) {
                        ToastUtil.showToastShort(getContext(), "请上传驾驶证正面");
                        return;
                    }
                    if(zb_iv_fm.getVisibility() == View.GONE) {
                        ToastUtil.showToastShort(getContext(), "请上传驾驶证背面");
                        return;
                    }
                }
                // Stored only after every check has passed, so the map never holds a name or
                // number from a rejected attempt.
                AuthenticationActivity.myMaps.put("name", name);
                AuthenticationActivity.myMaps.put("driverLicenseNo", num);

                if (R.id.tv_wuchetijiao == v.getId()) {
                    confirmView.confirm(Authentication.无车提交.ordinal());
                } else if (R.id.tv_next == v.getId()) {
                    // updateInfo relabels tv_next as "提交" for "qishi" owners or finished trucks.
                    // In that case the same button sends the no-truck submit ordinal instead of
                    // moving to the next step.
                    if ("提交".equals(tv_next.getText().toString().trim())) {
                        confirmView.confirm(Authentication.无车提交.ordinal());
                    } else {
                        confirmView.confirm(Authentication.有车前往下一步.ordinal());
                    }
                }
                break;
            case R.id.tv_zhengjian:
                updateZhengjian();
                break;
            case R.id.zb_rl_select_zm_idcard_idcard:
            case R.id.zb_rl_select_fm_idcard_idcard:
            case R.id.zb_rl_select_zm_idcard:
            // The four ids cover licence front/back (no suffix) and ID card front/back (_idcard
            // suffix). "type" records the side, and "isIdCard" is true only for the _idcard ids.
            case R.id.zb_rl_select_fm_idcard: {  //选择图片的时候需要告知我选的是哪张图。所以需要带个type
                DialogSelectPicFragment fragment = new DialogSelectPicFragment();
                Bundle bundle = new Bundle();

                if (v.getId() == R.id.zb_rl_select_zm_idcard
                        || v.getId() == R.id.zb_rl_select_zm_idcard_idcard) {
                    bundle.putInt("type", Authentication.个人信息证件照正面.ordinal());
                } else if (v.getId() == R.id.zb_rl_select_fm_idcard
                        || v.getId() == R.id.zb_rl_select_fm_idcard_idcard) {
                    bundle.putInt("type", Authentication.个人信息证件照背面.ordinal());
                }
                if (v.getId() == R.id.zb_rl_select_zm_idcard
                        || v.getId() == R.id.zb_rl_select_fm_idcard) {
                    bundle.putBoolean("isIdCard", false);
                } else {
                    bundle.putBoolean("isIdCard", true);
                }
                fragment.setArguments(bundle);
                fragment.setiConfirmView(new IConfirmView() {
                    @Override
                    public void confirm(Object... objects) {
                        // Status 0 means take a photo and 1 means pick from the gallery. Any other
                        // value does nothing.
                        int status = (int) objects[0];
                        if (status == 0) {
                            if (v.getId() == R.id.zb_rl_select_zm_idcard) {
                                // cameraStatus remembers which slot the camera shot is for,
                                // because the camera result comes back without the view id.
                                // Mapping: 1 licence front, 2 licence back, 3 ID front, 4 ID back.
                                cameraStatus = 1;
                            } else if (v.getId() == R.id.zb_rl_select_fm_idcard) {
                                cameraStatus = 2;
                            } else if (v.getId() == R.id.zb_rl_select_zm_idcard_idcard) {
                                cameraStatus = 3;
                            } else if (v.getId() == R.id.zb_rl_select_fm_idcard_idcard) {
                                cameraStatus = 4;
                            }

                            openCamera();
                        } else if (status == 1) {
                            if (v.getId() == R.id.zb_rl_select_zm_idcard) {
                                Intent intent = new Intent(getContext(), MultiImageSelectorActivity.class);
                                // The gallery picker is limited to one image with its camera tile
                                // hidden. The request code 0–3 follows the same slot order as
                                // cameraStatus 1–4, and onActivityResult decodes it.
                                intent.putExtra("max_select_count", 1);
                                intent.putExtra("show_camera", false);
                                startActivityForResult(intent, 0);
                            } else if (v.getId() == R.id.zb_rl_select_fm_idcard) {
                                Intent intent = new Intent(getContext(), MultiImageSelectorActivity.class);
                                intent.putExtra("max_select_count", 1);
                                intent.putExtra("show_camera", false);
                                startActivityForResult(intent, 1);
                            } else if (v.getId() == R.id.zb_rl_select_zm_idcard_idcard) {
                                Intent intent = new Intent(getContext(), MultiImageSelectorActivity.class);
                                intent.putExtra("max_select_count", 1);
                                intent.putExtra("show_camera", false);
                                startActivityForResult(intent, 2);
                            } else if (v.getId() == R.id.zb_rl_select_fm_idcard_idcard) {
                                Intent intent = new Intent(getContext(), MultiImageSelectorActivity.class);
                                intent.putExtra("max_select_count", 1);
                                intent.putExtra("show_camera", false);
                                startActivityForResult(intent, 3);
                            }
                        }
                    }
                });
                // Uses the child fragment manager so the dialog is tied to this fragment's
                // lifecycle.
                fragment.show(getChildFragmentManager(), "DialogSelectPicFragment");
            }
            break;
        }
    }

    /**
     * Receives a grade picked elsewhere and stores it both in the field and in myMaps. The field
     * change also fires the grade watcher.
     */
    public void updateCarLevel(LicenseResultListBean bean) {
        zb_select_2.setText(bean.getName());
        zb_tv_select_err_2.setVisibility(View.GONE);
        AuthenticationActivity.myMaps.put("licenseLevel", bean.getName());
    }

    void updateCarLevelEdit(String name) {
        zb_tv_select_err_2.setVisibility(View.GONE);
        AuthenticationActivity.myMaps.put("licenseLevel", name);
    }

    void updateCarLevelEdit1(String name) {
        zb_tv_select_err_2_1.setVisibility(View.GONE);
        AuthenticationActivity.myMaps.put("driverMechanism", name);
    }

    /**
     * Flips between licence and ID card modes. Leaving licence mode deletes "licenseLevel", both
     * licence image entries and "driverMechanism" from the shared map; returning does not restore
     * them. Example: key "驾驶证" becomes "身份证", "ideaOrlicense" becomes "1", and tv_zhengjian shows
     * "身份证", so updateLicense hides both licence panels.
     */
    void updateZhengjian() {
        if ("身份证".equals(key)) {
            key = "驾驶证";
            AuthenticationActivity.myMaps.put("ideaOrlicense","2");
        } else {
            if (AuthenticationActivity.myMaps.containsKey("licenseLevel")) {
                AuthenticationActivity.myMaps.remove("licenseLevel");
            }

            if (AuthenticationActivity.myMaps.containsKey("driverLicenseImg1")) {
                AuthenticationActivity.myMaps.remove("driverLicenseImg1");
            }

            if (AuthenticationActivity.myMaps.containsKey("driverLicenseImg2")) {
                AuthenticationActivity.myMaps.remove("driverLicenseImg2");
            }

            if (AuthenticationActivity.myMaps.containsKey("driverMechanism")) {
                AuthenticationActivity.myMaps.remove("driverMechanism");
            }

            key = "身份证";
            AuthenticationActivity.myMaps.put("ideaOrlicense","1");
        }
        // The label must be set before updateLicense, because updateLicense reads this text to
        // choose visibility.
        tv_zhengjian.setText(key);
        updateLicense();
        zb_tv_error_num.setVisibility(View.GONE);

        // Resets every licence photo slot to GONE so the upload checks in onClick treat them as
        // missing again.
        ll_image_error_1.setVisibility(View.GONE);
        ll_image_error.setVisibility(View.GONE);
        zb_iv_fm.setVisibility(View.GONE);
        zb_iv_zm.setVisibility(View.GONE);
        zb_iv_fm_logo.setVisibility(View.GONE);
        zb_iv_zm_logo.setVisibility(View.GONE);
    }

    public void updateNameAndIdCard(UserInfoResultBean bean) {
        TextUtils.isEmpty(bean.getName());
        TextUtils.isEmpty(bean.getIdCard());
    }

    /**
     * Shows the licence front photo. Making zb_iv_zm VISIBLE is what satisfies the licence front
     * check in onClick. Picasso shows placeholder drawables while loading and on failure, but the
     * view is marked visible either way.
     */
    public void updateImage(File file) {
        Picasso.get()
                .load(file)
                .placeholder(R.drawable.user_placeholder)
                .error(R.drawable.user_placeholder_error)
                .into(zb_iv_zm);
        zb_iv_zm.setVisibility(View.VISIBLE);
        zb_iv_zm_logo.setVisibility(View.VISIBLE);
        ll_image_error.setVisibility(View.GONE);
        zb_tv_error_info.setVisibility(View.GONE);
    }

    /**
     * Licence back slot; unlike updateImage it leaves zb_tv_error_info_1 as it was.
     */
    public void updateImage1(File file) {
        Picasso.get()
                .load(file)
                .placeholder(R.drawable.user_placeholder)
                .error(R.drawable.user_placeholder_error)
                .into(zb_iv_fm);
        zb_iv_fm.setVisibility(View.VISIBLE);
        zb_iv_fm_logo.setVisibility(View.VISIBLE);
        ll_image_error_1.setVisibility(View.GONE);
    }

    /**
     * ID card front slot; its visibility satisfies the ID front check in onClick.
     */
    public void updateImage2(File file) {
        Picasso.get()
                .load(file)
                .placeholder(R.drawable.user_placeholder)
                .error(R.drawable.user_placeholder_error)
                .into(zb_iv_zm_idcard);
        zb_iv_zm_idcard.setVisibility(View.VISIBLE);
        zb_iv_zm_logo_idcard.setVisibility(View.VISIBLE);
        ll_image_error_idcard.setVisibility(View.GONE);
        zb_tv_error_info_idcard.setVisibility(View.GONE);
    }

    /**
     * ID card back slot; zb_tv_error_info_1_idcard is left untouched.
     */
    public void updateImage3(File file) {
        Picasso.get()
                .load(file)
                .placeholder(R.drawable.user_placeholder)
                .error(R.drawable.user_placeholder_error)
                .into(zb_iv_fm_idcard);
        zb_iv_fm_idcard.setVisibility(View.VISIBLE);
        zb_iv_fm_logo_idcard.setVisibility(View.VISIBLE);
        ll_image_error_1_idcard.setVisibility(View.GONE);
    }

    /**
     * Set just before openCamera. It is read only in onActivityResult; 0 or any value outside 1–4
     * produces no callback.
     */
    int cameraStatus;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100: camera request
        if (mTmpFile != null && mTmpFile.exists() && requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            File scal = PictureUtils.scal(mTmpFile.getPath());
            if (cameraStatus == 1) {
                confirmView.confirm(Authentication.个人信息证件照正面.ordinal(), scal);
            } else if (cameraStatus == 2) {
                confirmView.confirm(Authentication.个人信息证件照背面.ordinal(), scal);
            } else if (cameraStatus == 3) {
                confirmView.confirm(Authentication.个人信息身份证件照正面.ordinal(), scal);
            } else if (cameraStatus == 4) {
                confirmView.confirm(Authentication.个人信息身份证件照背面.ordinal(), scal);
            }
            return;
        }

        // Gallery branch: only the first path is used, which matches max_select_count 1. A scaled
        // file that is null or missing shows a toast and no confirm is sent.
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("select_result")) {
            //获取返回的图片列表
            List<String> path = data.getStringArrayListExtra("select_result");
            if (path != null && !path.isEmpty()) {
                if (requestCode == 0) {
                    File scal = PictureUtils.scal(path.get(0));
                    if (scal != null && scal.exists()) {
                        confirmView.confirm(Authentication.个人信息证件照正面.ordinal(), scal);
                    } else {
                        ToastUtil.showToastShort(getContext(), "图片不存在或者已经损坏");
                        return;
                    }
                }
                if (requestCode == 1) {
                    File scal = PictureUtils.scal(path.get(0));
                    if (scal != null && scal.exists()) {
                        confirmView.confirm(Authentication.个人信息证件照背面.ordinal(), scal);
                    } else {
                        ToastUtil.showToastShort(getContext(), "图片不存在或者已经损坏");
                        return;
                    }
                }
                if (requestCode == 2) {
                    File scal = PictureUtils.scal(path.get(0));
                    if (scal != null && scal.exists()) {
                        confirmView.confirm(Authentication.个人信息身份证件照正面.ordinal(), scal);
                    } else {
                        ToastUtil.showToastShort(getContext(), "图片不存在或者已经损坏");
                        return;
                    }
                }
                if (requestCode == 3) {
                    File scal = PictureUtils.scal(path.get(0));
                    if (scal != null && scal.exists()) {
                        confirmView.confirm(Authentication.个人信息身份证件照背面.ordinal(), scal);
                    } else {
                        ToastUtil.showToastShort(getContext(), "图片不存在或者已经损坏");
                    }
                }
            }
        }
    }


    /**
     * Fills the form from a saved truck record and locks name and number against editing. It shows
     * each server error message, reloads any stored images, and sets the document mode and button
     * label from the record.
     */
    public void updateInfo(TruckInfoResultBean resultBean, String truckOwnerType, boolean isFinishTruck) {
        zb_et_name.setText(resultBean.getDriverName());
        zb_et_name.setEnabled(false);
        zb_et_num.setText(resultBean.getDriverLicenseNo());
        zb_et_num.setEnabled(false);

        zb_select_2.setText(resultBean.getLicenseLevel());
        zb_select_2_1.setText(resultBean.getDriverMechanism());

        // ll_license is shown when a grade or grade error exists. The later updateLicense call
        // sets it again from the mode label, so that call decides its final visibility.
        showOrHideXuantian(ll_license, resultBean.getLicenseLevel(), resultBean.getLicenseLevelErrorMsg());
        showOrHideErrorInfo(zb_tv_select_err_2, resultBean.getLicenseLevelErrorMsg());
        showOrHideErrorInfo(zb_tv_select_err_2_1, resultBean.getDriverLicenseMechanismErrorMsg());

        showOrHideErrorInfo(zb_tv_error_name, resultBean.getDriverNameErrorMsg());
        showOrHideErrorInfo(zb_tv_error_num, resultBean.getDriverLicenseNoErrorMsg());

        // Each call handles one photo slot. Stored paths are loaded from the remote base URL,
        // which also makes the slot count as uploaded in onClick.
        showOrHideImageInfo(ll_image_error, zb_tv_error_info, zb_iv_zm, zb_iv_zm_logo, resultBean.getDriverLicenseImg1(), resultBean.getDriverLicenseImg1ErrorMsg());//驾驶证
        showOrHideImageInfo(ll_image_error_idcard, zb_tv_error_info_idcard, zb_iv_zm_idcard, zb_iv_zm_logo_idcard, resultBean.getIdCardImg1(), resultBean.getIdCardImg1ErrorMsg());
        showOrHideImageInfo(ll_image_error_1, zb_tv_error_info_1, zb_iv_fm, zb_iv_fm_logo, resultBean.getDriverLicenseImg2(), resultBean.getDriverLicenseImg2ErrorMsg());//驾驶证
        showOrHideImageInfo(ll_image_error_1_idcard, zb_tv_error_info_1_idcard, zb_iv_fm_idcard, zb_iv_fm_logo_idcard, resultBean.getIdCardImg2(), resultBean.getIdCardImg2ErrorMsg());

        //1 为身份证 2 为驾驶证
        if("1".equals(resultBean.getIdeaOrlicense())) {
            // In ID card mode the number error comes from getIdCardErrorMsg, replacing the licence
            // number error shown just above, and any stale "licenseLevel" is dropped from the map.
            showOrHideErrorInfo(zb_tv_error_num, resultBean.getIdCardErrorMsg());  //身份证表现
            key="身份证";
            if(AuthenticationActivity.myMaps.containsKey("licenseLevel")) {
                AuthenticationActivity.myMaps.remove("licenseLevel");
            }
        }else{
            showOrHideErrorInfo(zb_tv_error_num, resultBean.getDriverLicenseNoErrorMsg());
            key="驾驶证";
        }
        tv_zhengjian.setText(key);
        updateLicense();
        // The no-truck submit button is always hidden when editing an existing record.
        tv_wuchetijiao.setVisibility(View.GONE);
        // A truck status of 0 forces the finished path even when the caller passed false.
        if (resultBean.getTruckStatus() == 0) {
            isFinishTruck = true;
        }
        if ("qishi".equals(truckOwnerType) || isFinishTruck) {
            tv_next.setText("提交");
        }
    }

    /**
     * Hides the view only when both data and error are empty. Example: data "C1" with no error
     * leaves it VISIBLE.
     */
    void showOrHideXuantian(View xuanzhuan, String data, String errorMsg) {
        boolean strMore = TextUtils.isEmpty(errorMsg) && TextUtils.isEmpty(data);
        if (strMore) {
            xuanzhuan.setVisibility(View.GONE);
        } else {
            xuanzhuan.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The only exact match is the text "驾驶证"; any other label, including untrimmed variants after
     * trimming, counts as ID card mode and hides both licence panels.
     */
    void updateLicense(){
        //切换
        if("驾驶证".equals(tv_zhengjian.getText().toString().trim())){
            //驾驶证
            ll_license.setVisibility(View.VISIBLE);
            ll_jsz.setVisibility(View.VISIBLE);
        }else{
            //身份证
            ll_license.setVisibility(View.GONE);
            ll_jsz.setVisibility(View.GONE);
        }
    }


    /**
     * An empty or null message hides the view without clearing its old text; otherwise the message
     * is shown as given.
     */
    void showOrHideErrorInfo(TextView tv, String errorDetail) {
        if (TextUtils.isEmpty(errorDetail)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(errorDetail);
        }
    }

    /**
     * 显示图片的报错信息，并加载已上传的图片
     */
    void showOrHideImageInfo(View tag, TextView tv, ImageView iv, ImageView imageline, String path,String errorDetail) {
        final String URL = "https://files.example/";
        // When path and error are both empty, nothing changes, so the slot keeps whatever
        // visibility it already had.
        boolean strCan = TextUtils.isEmpty(path) && TextUtils.isEmpty(errorDetail);
        if (!strCan) {   //文字或图片不为空的时候才处理
            if (!TextUtils.isEmpty(errorDetail)) {
                tag.setVisibility(View.VISIBLE);
                tv.setText(errorDetail);
            } else {
                tag.setVisibility(View.GONE);
            }
            // An empty path never hides iv, so an image already shown stays visible and still
            // counts as uploaded.
            if(!TextUtils.isEmpty(path)){
                Picasso.get()
                        .load(URL+path)
                        .placeholder(R.drawable.user_placeholder)
                        .error(R.drawable.user_placeholder_error)
                        .into(iv);
                iv.setVisibility(View.VISIBLE);
                imageline.setVisibility(View.VISIBLE);
            }
        }
    }
}
