/*
 * Drives one step of a multi-step vehicle authentication form. It binds six text fields and seven
 * image slots, copies what the user types into the shared static map
 * AuthenticationActivity.myMaps, and reports events through confirmView.confirm with an
 * Authentication ordinal. Choosing an image slot opens DialogSelectPicFragment, which leads either
 * to the camera or to MultiImageSelectorActivity. Both results return through onActivityResult,
 * are scaled by PictureUtils.scal and are forwarded by selectPic. The public methods updateImage,
 * updateInfo, updateYyInfo and updateYzm let outside code change slot visibility, fill fields from
 * a TruckInfoResultBean and run a 60-second countdown on the code button.
 */
package com.bj.zhidian.wuliu.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.Authentication;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.AuthenticationActivity;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogSelectPicFragment;
import com.bj.zhidian.wuliu.image_select.MultiImageSelectorActivity;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.PictureUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.squareup.picasso.Picasso;
import com.torsanix.model.zhongbao_entity.TruckInfoResultBean;
import com.torsanix.ui.ClearEditText;
import com.torsanix.ui.ClearEditText1;

import java.io.File;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Inherits openCamera, mTmpFile, REQUEST_CAMERA and confirmView, none of which this class
 * declares. Every event this fragment raises goes out through confirmView.
 */
public class Authentication2Fragment extends TakePicFragment {

    /**
     * Holds the slot index, 0 to 6, between openCamera and onActivityResult, because the camera
     * result arrives under REQUEST_CAMERA rather than under the slot index. The numbering matches
     * the activity_Flag request codes, so selectPic handles both paths the same way.
     */
    int cameraStatus;
    /**
     * Delay in milliseconds between countdown ticks, passed to postDelayed.
     */
    int time = 1000;
    /**
     * Seconds left on the verification-code countdown. runnable decrements it on each tick and
     * resets it to 60 when it reaches zero, so the next countdown starts from 60 again.
     */
    int count = 60;

    @Override
    public int getResourceId() {
        return R.layout.fragment_authentication2;
    }

    /**
     * Its text alternates between the countdown value with an S suffix and the default label, both
     * set by runnable.
     */
    @BindView(R.id.tv_get_yzm)
    TextView tv_get_yzm;


    /**
     * Trailer section, which updateYyInfo shows only when typeId contains "半挂".
     */
    @BindView(R.id.ll_bangua)
    LinearLayout ll_bangua;
    @BindView(R.id.ll_yy_info)
    LinearLayout ll_yy_info;
    /*****************************验证码******************/
    @BindView(R.id.zb_et_phone)
    TextView zb_et_phone;
    @BindView(R.id.zb_et_yzm)
    ClearEditText zb_et_yzm;
    /*****************************车辆行驶证*****************/
    @BindView(R.id.zb_et_n_1)
    ClearEditText1 zb_et_n_1;
    @BindView(R.id.tv_n_1_error)
    TextView tv_n_1_error;
    @BindView(R.id.zb_et_n_2)
    ClearEditText1 zb_et_n_2;
    @BindView(R.id.tv_n_2_error)
    TextView tv_n_2_error;

    @BindView(R.id.zb_iv_zm)
    ImageView zb_iv_zm;
    @BindView(R.id.zb_iv_zm_logo)
    ImageView zb_iv_zm_logo;
    @BindView(R.id.ll_image_error)
    LinearLayout ll_image_error;
    @BindView(R.id.zb_tv_error_info)
    TextView zb_tv_error_info;

    //行驶证背面
    @BindView(R.id.zb_iv_zm_3)
    ImageView zb_iv_zm_3;
    @BindView(R.id.zb_iv_zm_logo_3)
    ImageView zb_iv_zm_logo_3;
    @BindView(R.id.ll_image_error_3)
    LinearLayout ll_image_error_3;
    @BindView(R.id.zb_tv_error_info_3)
    TextView zb_tv_error_info_3;
    @BindView(R.id.zb_et_n_3)
    ClearEditText1 zb_et_n_3;
    @BindView(R.id.tv_n_3_error)
    TextView tv_n_3_error;
    @BindView(R.id.zb_et_n_4)
    ClearEditText1 zb_et_n_4;
    @BindView(R.id.tv_n_4_error)
    TextView tv_n_4_error;


    @BindView(R.id.zb_iv_fm)
    ImageView zb_iv_fm;
    @BindView(R.id.zb_iv_fm_logo)
    ImageView zb_iv_fm_logo;
    @BindView(R.id.ll_image_error_1)
    LinearLayout ll_image_error_1;
    @BindView(R.id.zb_tv_error_info_1)
    TextView zb_tv_error_info_1;

    //挂车行驶证
    @BindView(R.id.zb_iv_fm_4)
    ImageView zb_iv_fm_4;
    @BindView(R.id.zb_iv_fm_logo_4)
    ImageView zb_iv_fm_logo_4;
    @BindView(R.id.ll_image_error_4)
    LinearLayout ll_image_error_4;
    @BindView(R.id.zb_tv_error_info_4)
    TextView zb_tv_error_info_4;
    //营运证
    @BindView(R.id.zb_iv_zm_5)
    ImageView zb_iv_zm_5;
    @BindView(R.id.zb_iv_zm_logo_5)
    ImageView zb_iv_zm_logo_5;
    @BindView(R.id.ll_image_error_5)
    LinearLayout ll_image_error_5;
    @BindView(R.id.zb_tv_error_info_5)
    TextView zb_tv_error_info_5;
    @BindView(R.id.zb_et_n_5)
    ClearEditText1 zb_et_n_5;
    @BindView(R.id.tv_n_5_error)
    TextView tv_n_5_error;
    @BindView(R.id.zb_et_n_6)
    ClearEditText1 zb_et_n_6;
    @BindView(R.id.tv_n_6_error)
    TextView tv_n_6_error;

    //道路运输许可证
    @BindView(R.id.zb_iv_zm_5_yy1)
    ImageView zb_iv_zm_5_yy1;
    @BindView(R.id.zb_iv_zm_logo_5_yy1)
    ImageView zb_iv_zm_logo_5_yy1;
    @BindView(R.id.ll_image_error_5_yy1)
    LinearLayout ll_image_error_5_yy1;
    @BindView(R.id.zb_tv_error_info_5_yy1)
    TextView zb_tv_error_info_5_yy1;

    //从业证
    @BindView(R.id.zb_iv_zm_5_yy2)
    ImageView zb_iv_zm_5_yy2;
    @BindView(R.id.zb_iv_zm_logo_5_yy2)
    ImageView zb_iv_zm_logo_5_yy2;
    @BindView(R.id.ll_image_error_5_yy2)
    LinearLayout ll_image_error_5_yy2;
    @BindView(R.id.zb_tv_error_info_5_yy2)
    TextView zb_tv_error_info_5_yy2;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @Override
    protected void init() {
        // The login name is shown in the phone field and stored under "userPhone" in the shared
        // map, alongside the other form values.
        String loginName = UserOpercation.getInstance().getLoginName();
        zb_et_phone.setText(loginName);
        AuthenticationActivity.myMaps.put("userPhone", loginName);

        // Starts with the operating-info section visible and the trailer section hidden;
        // updateYyInfo later decides the trailer section from typeId.
        ll_yy_info.setVisibility(View.VISIBLE);
        ll_bangua.setVisibility(View.GONE);

        // Calls the host callback with no arguments once the views are bound; what that call
        // triggers depends on the confirmView implementation.
        confirmView.confirm();

        initEdit();
    }

    /**
     * Wires the six document text fields, each to its own myMaps key.
     */
    void initEdit() {
        initEdit(zb_et_n_1);
        initEdit(zb_et_n_2);
        initEdit(zb_et_n_3);
        initEdit(zb_et_n_4);
        initEdit(zb_et_n_5);
        initEdit(zb_et_n_6);
    }

    void initEdit(ClearEditText1 clearEditText1) {
        // setFilters replaces the whole filter array, so the field's own filter from getFilter is
        // passed back in next to a 200-character cap; leaving it out would drop that filter.
        clearEditText1.setFilters(new InputFilter[]{clearEditText1.getFilter(), new InputFilter.LengthFilter(200)});
        clearEditText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty text is written. Clearing a field leaves its last non-empty value
                // in myMaps under its key, and its error label keeps its current state.
                if (!TextUtils.isEmpty(s)) {
                    // All six fields share this watcher, so the view id selects both the map key
                    // and the server error label to hide once the user edits.
                    switch (clearEditText1.getId()) {
                        case R.id.zb_et_n_1:
                            AuthenticationActivity.myMaps.put("vehicleNo", s.toString());
                            tv_n_1_error.setVisibility(View.GONE);
                            break;
                        case R.id.zb_et_n_2:
                            AuthenticationActivity.myMaps.put("vehicleMechanism", s.toString());
                            tv_n_2_error.setVisibility(View.GONE);
                            break;

                        case R.id.zb_et_n_3:
                            AuthenticationActivity.myMaps.put("businesslicenseNo", s.toString());
                            tv_n_3_error.setVisibility(View.GONE);
                            break;
                        case R.id.zb_et_n_4:
                            AuthenticationActivity.myMaps.put("businesslicenseMechanism", s.toString());
                            tv_n_4_error.setVisibility(View.GONE);
                            break;

                        case R.id.zb_et_n_5:
                            AuthenticationActivity.myMaps.put("qualificationsNo", s.toString());
                            tv_n_5_error.setVisibility(View.GONE);
                            break;
                        case R.id.zb_et_n_6:
                            AuthenticationActivity.myMaps.put("qualificationsMechanism", s.toString());
                            tv_n_6_error.setVisibility(View.GONE);
                            break;

                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_get_yzm, R.id.tv_next, R.id.zb_rl_select_zm_idcard_5, R.id.zb_rl_select_fm_idcard,
            R.id.zb_rl_select_zm_idcard, R.id.zb_rl_select_3,
            R.id.zb_rl_select_fm_idcard_4, R.id.zb_rl_select_zm_idcard_5_yy1, R.id.zb_rl_select_zm_idcard_5_yy2})
    public void onClick(View v) {
        switch (v.getId()) {
            // Asks the host to send a verification code; the countdown starts only when updateYzm
            // is called.
            case R.id.tv_get_yzm:
                confirmView.confirm(Authentication.发送验证码.ordinal());
                break;
            case R.id.zb_rl_select_zm_idcard:
            case R.id.zb_rl_select_fm_idcard:
            case R.id.zb_rl_select_fm_idcard_4:
            case R.id.zb_rl_select_3:
            case R.id.zb_rl_select_zm_idcard_5:
            case R.id.zb_rl_select_zm_idcard_5_yy1:
            case R.id.zb_rl_select_zm_idcard_5_yy2:
                // All seven slot buttons share this path. A new dialog receives the slot's
                // Authentication ordinal under "type", and its callback reports 0 for camera or 1
                // for album.
                DialogSelectPicFragment dialogSelectPicFragment = new DialogSelectPicFragment();
                Bundle args = new Bundle();
                if (v.getId() == R.id.zb_rl_select_zm_idcard) {
                    args.putInt("type", Authentication.行驶证正面.ordinal());
                } else if (v.getId() == R.id.zb_rl_select_fm_idcard) {
                    args.putInt("type", Authentication.行驶证副页.ordinal());
                } else if (v.getId() == R.id.zb_rl_select_3) {
                    args.putInt("type", Authentication.行驶证背面.ordinal());
                } else if (v.getId() == R.id.zb_rl_select_fm_idcard_4) {
                    args.putInt("type", Authentication.挂车行驶证.ordinal());
                } else if (v.getId() == R.id.zb_rl_select_zm_idcard_5) {
                    args.putInt("type", Authentication.营运证.ordinal());
                } else if (v.getId() == R.id.zb_rl_select_zm_idcard_5_yy1) {
                    args.putInt("type", Authentication.道路运输许可证.ordinal());
                } else if (v.getId() == R.id.zb_rl_select_zm_idcard_5_yy2) {
                    args.putInt("type", Authentication.从业证.ordinal());
                }
                dialogSelectPicFragment.setArguments(args);
                dialogSelectPicFragment.setiConfirmView(new IConfirmView() {
                    @Override
                    public void confirm(Object... objects) {
                        // Both branches map each button to the same index from 0 to 6. For
                        // example, zb_rl_select_3 gives 2, which selectPic turns back into
                        // Authentication.行驶证背面, and updateImage sends that to zb_iv_zm_3. The
                        // callback captures v, so the answer is tied to the button that opened the
                        // dialog.
                        if ((Integer) objects[0] == 0) {//拍照
                            if (v.getId() == R.id.zb_rl_select_zm_idcard) {
                                cameraStatus = 0;
                            } else if (v.getId() == R.id.zb_rl_select_fm_idcard) {
                                cameraStatus = 1;
                            } else if (v.getId() == R.id.zb_rl_select_3) {
                                cameraStatus = 2;
                            } else if (v.getId() == R.id.zb_rl_select_fm_idcard_4) {
                                cameraStatus = 3;
                            } else if (v.getId() == R.id.zb_rl_select_zm_idcard_5) {
                                cameraStatus = 4;
                            } else if (v.getId() == R.id.zb_rl_select_zm_idcard_5_yy1) {
                                cameraStatus = 5;
                            } else if (v.getId() == R.id.zb_rl_select_zm_idcard_5_yy2) {
                                cameraStatus = 6;
                            }
                            // cameraStatus must be set before openCamera, because onActivityResult
                            // reads it to learn which slot the photo belongs to.
                            openCamera();
                        } else if ((Integer) objects[0] == 1) {//相册
                            int activity_Flag = 0;
                            if (v.getId() == R.id.zb_rl_select_zm_idcard) {
                                activity_Flag = 0;
                            } else if (v.getId() == R.id.zb_rl_select_fm_idcard) {
                                activity_Flag = 1;
                            } else if (v.getId() == R.id.zb_rl_select_3) {
                                activity_Flag = 2;
                            } else if (v.getId() == R.id.zb_rl_select_fm_idcard_4) {
                                activity_Flag = 3;
                            } else if (v.getId() == R.id.zb_rl_select_zm_idcard_5) {
                                activity_Flag = 4;
                            } else if (v.getId() == R.id.zb_rl_select_zm_idcard_5_yy1) {
                                activity_Flag = 5;
                            } else if (v.getId() == R.id.zb_rl_select_zm_idcard_5_yy2) {
                                activity_Flag = 6;
                            }

                            // Limits the picker to one image and hides its own camera entry. The
                            // slot index is sent as the request code and comes back as requestCode
                            // in onActivityResult.
                            Intent intent = new Intent(getContext(), MultiImageSelectorActivity.class);
                            //指定最大值
                            intent.putExtra("max_select_count", 1);
                            intent.putExtra("show_camera", false);
                            startActivityForResult(intent, activity_Flag);
                        }
                    }
                });

                dialogSelectPicFragment.show(getChildFragmentManager(), "DialogSelectPicFragment");
                break;

            case R.id.tv_next:
                /**
                 * 1.车辆行驶证上传
                 */
                if (TextUtils.isEmpty(zb_et_n_1.getText().toString().trim())) {
                    ToastUtil.showToastShort(getContext(), "请输入车驾号");
                    break;
                }
                if (TextUtils.isEmpty(zb_et_n_2.getText().toString().trim())) {
                    ToastUtil.showToastShort(getContext(), "请输入行驶证发证机构");
                    break;
                }
                // An image counts as present when its ImageView is visible. Both updateImage and
                // showOrHideImageInfo with a non-empty url make it visible.
                if (zb_iv_zm.getVisibility() == View.GONE) {
                    ToastUtil.showToastShort(getContext(), "请上传行驶证主页");
                    break;
                }
                if (zb_iv_fm.getVisibility() == View.GONE) {
                    ToastUtil.showToastShort(getContext(), "请上传行驶证副页");
                    break;
                }

                // Reached only when all four checks pass.
                confirmView.confirm(Authentication.证件信息下一步.ordinal());

                break;
        }
    }

    /**
     * 判断是否展示形式
     *
     * @param isCheckNetwork
     */
    public void updateYyInfo(boolean isCheckNetwork) {
        if (AppTools.isShowOptionInfoShort(getContext(), AuthenticationActivity.myMaps.get("vehicleType"))) {
            ll_yy_info.setVisibility(View.VISIBLE);
        } else {
            ll_yy_info.setVisibility(View.VISIBLE);
        }

        //是否是半挂车
        String typeId = AuthenticationActivity.myMaps.get("typeId");
        if (!TextUtils.isEmpty(typeId) && typeId.contains("半挂")) {
            ll_bangua.setVisibility(View.VISIBLE);
        } else {
            ll_bangua.setVisibility(View.GONE);
            // When isCheckNetwork is true, the trailer slot is also reset and its map entry
            // blanked, so a trailer image picked earlier is dropped once typeId no longer contains
            // "半挂".
            if (isCheckNetwork) {
                showOrHideImageInfo(ll_image_error_4, zb_iv_fm_4, zb_iv_fm_logo_4);
                AuthenticationActivity.myMaps.put("trailerVehicleLicenseImg1", "");
            }
        }
    }

    /**
     * Created at field initialization with no Looper argument, so it is bound to the Looper of the
     * thread that constructs the fragment; runnable and onDestroy both use it.
     */
    Handler handler = new Handler();

    /**
     * 更新验证码时间
     */
    public void updateYzm() {
        // Posts with no delay, so the first tick runs at once and shows 59S. Later ticks follow
        // every time milliseconds until count reaches zero.
        handler.post(runnable);
    }

    /**
     * Routes a file to its slot by Authentication ordinal; any other value leaves the views
     * unchanged.
     */
    public void updateImage(File file, int type) {
        if (type == Authentication.行驶证正面.ordinal()) {
            updateImage(file, zb_iv_zm, zb_iv_zm_logo, ll_image_error);
        } else if (type == Authentication.行驶证副页.ordinal()) {
            updateImage(file, zb_iv_fm, zb_iv_fm_logo, ll_image_error_1);
        } else if (type == Authentication.行驶证背面.ordinal()) {
            updateImage(file, zb_iv_zm_3, zb_iv_zm_logo_3, ll_image_error_3);
        } else if (type == Authentication.挂车行驶证.ordinal()) {
            updateImage(file, zb_iv_fm_4, zb_iv_fm_logo_4, ll_image_error_4);
        } else if (type == Authentication.营运证.ordinal()) {
            updateImage(file, zb_iv_zm_5, zb_iv_zm_logo_5, ll_image_error_5);
        } else if (type == Authentication.道路运输许可证.ordinal()) {
            updateImage(file, zb_iv_zm_5_yy1, zb_iv_zm_logo_5_yy1, ll_image_error_5_yy1);
        } else if (type == Authentication.从业证.ordinal()) {
            updateImage(file, zb_iv_zm_5_yy2, zb_iv_zm_logo_5_yy2, ll_image_error_5_yy2);
        }
    }

    private void updateImage(File file, ImageView zb_iv_zm, ImageView zb_iv_zm_logo, View ll_image_error) {
        // Picasso loads the file asynchronously, showing the placeholder while loading and the
        // error drawable if loading fails. The slot is still marked visible right away.
        Picasso.get().load(file).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).into(zb_iv_zm);
        zb_iv_zm.setVisibility(View.VISIBLE);
        zb_iv_zm_logo.setVisibility(View.VISIBLE);
        // Hiding the error panel and showing the image view is what lets the tv_next check for
        // this slot pass.
        ll_image_error.setVisibility(View.GONE);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace starting from 60: the first run shows 59S and reposts. The 60th run brings
            // count to 0, restores the button text, resets count to 60 and removes any queued copy
            // instead of reposting.
            count--;
            if (count <= 0) {
                count = 60;
                // These null checks let a tick that runs with no bound view skip the text update.
                if (tv_get_yzm != null) {
                    tv_get_yzm.setText("获取验证码");
                }
                if (handler != null) {
                    handler.removeCallbacks(runnable);
                }
            } else {
                if (tv_get_yzm != null) {
                    tv_get_yzm.setText(count + "S");
                }
                if (handler != null) {
                    handler.postDelayed(runnable, time);
                }
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera branch requires the temporary file from openCamera to exist and the request
        // to be REQUEST_CAMERA. On success it returns early, so the picker branch below is not
        // tried.
        if (mTmpFile != null && mTmpFile.exists() && requestCode == REQUEST_CAMERA) {     //拍照
            if (resultCode == Activity.RESULT_OK) {
                File file = PictureUtils.scal(mTmpFile.getPath());
                selectPic(cameraStatus, file);
                return;
            }
        }

        // In the picker branch, requestCode is the slot index sent as activity_Flag. Only the
        // first selected path is used, and it is scaled first; a null or missing scaled file shows
        // a toast instead of being forwarded.
        if (resultCode == Activity.RESULT_OK) {
            if (data.hasExtra("select_result")) {
                //选取的图片结果
                List<String> list = data.getStringArrayListExtra("select_result");
                if (list != null && !list.isEmpty()) {
                    File file = PictureUtils.scal(list.get(0));
                    if (file != null && file.exists()) {
                        selectPic(requestCode, file);
                    } else {
                        ToastUtil.showToastShort(getContext(), "图片不存在或者已经损坏");
                    }
                }
            }
        }
    }

    /**
     * Turns a slot index from 0 to 6 back into its Authentication ordinal and passes the host that
     * ordinal with the file. Indices outside 0 to 6 are ignored.
     */
    void selectPic(int cameraFlag, File file) {
        if (cameraFlag == 0) {
            confirmView.confirm(Authentication.行驶证正面.ordinal(), file);
        } else if (cameraFlag == 1) {
            confirmView.confirm(Authentication.行驶证副页.ordinal(), file);
        } else if (cameraFlag == 2) {
            confirmView.confirm(Authentication.行驶证背面.ordinal(), file);
        } else if (cameraFlag == 3) {
            confirmView.confirm(Authentication.挂车行驶证.ordinal(), file);
        } else if (cameraFlag == 4) {
            confirmView.confirm(Authentication.营运证.ordinal(), file);
        } else if (cameraFlag == 5) {
            confirmView.confirm(Authentication.道路运输许可证.ordinal(), file);
        } else if (cameraFlag == 6) {
            confirmView.confirm(Authentication.从业证.ordinal(), file);
        }
    }

    @Override
    public void onDestroy() {
        // Removes any queued tick before destruction, so runnable stops rescheduling itself once
        // the fragment is gone.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    /**
     * Fills the form from a server result. Each text field receives its value, and each field and
     * image slot has its error message shown or hidden.
     */
    public void updateInfo(TruckInfoResultBean truckInfoResultBean) {
        // setText triggers the watcher from initEdit, so non-empty values are also stored in
        // myMaps and their error labels hidden. showOrHideErrorText must run after it, or the
        // watcher would hide a server error that was just shown.
        zb_et_n_1.setText(truckInfoResultBean.getVehicleNo());
        showOrHideErrorText(tv_n_1_error, truckInfoResultBean.getVehicleNoErrorMsg());

        zb_et_n_2.setText(truckInfoResultBean.getVehicleMechanism());
        showOrHideErrorText(tv_n_2_error, truckInfoResultBean.getVehicleMechanismErrorMsg());


        zb_et_n_3.setText(truckInfoResultBean.getBusinesslicenseNo());
        showOrHideErrorText(tv_n_3_error, truckInfoResultBean.getBusinesslicenseNoErrorMsg());

        zb_et_n_4.setText(truckInfoResultBean.getBusinesslicenseMechanism());
        showOrHideErrorText(tv_n_4_error, truckInfoResultBean.getBusinesslicenseMechanismErrorMsg());

        zb_et_n_5.setText(truckInfoResultBean.getQualificationsNo());
        showOrHideErrorText(tv_n_5_error, truckInfoResultBean.getQualificationsNoErrorMsg());

        zb_et_n_6.setText(truckInfoResultBean.getQualificationsMechanism());
        showOrHideErrorText(tv_n_6_error, truckInfoResultBean.getQualificationsMechanismErrorMsg());


        // An image slot whose url and error are both empty keeps its current state, because
        // showOrHideImageInfo changes nothing in that case.
        showOrHideImageInfo(ll_image_error, zb_tv_error_info, zb_iv_zm, zb_iv_zm_logo, truckInfoResultBean.getVehicleLicenseImg1(), truckInfoResultBean.getVehicleLicenseImg1ErrorMsg());
        showOrHideImageInfo(ll_image_error_1, zb_tv_error_info_1, zb_iv_fm, zb_iv_fm_logo, truckInfoResultBean.getVehicleLicenseImg2(), truckInfoResultBean.getVehicleLicenseImg2ErrorMsg());

        showOrHideImageInfo(ll_image_error_3, zb_tv_error_info_3, zb_iv_zm_3, zb_iv_zm_logo_3, truckInfoResultBean.getVehicleLicenseImg3(), truckInfoResultBean.getVehicleLicenseImg3ErrorMsg());
        showOrHideImageInfo(ll_image_error_4, zb_tv_error_info_4, zb_iv_fm_4, zb_iv_fm_logo_4, truckInfoResultBean.getTrailerVehicleLicenseImg1(), truckInfoResultBean.getTrailerVehicleLicenseImg1ErrorMsg());
        showOrHideImageInfo(ll_image_error_5, zb_tv_error_info_5, zb_iv_zm_5, zb_iv_zm_logo_5, truckInfoResultBean.getBusinesslicenseImg(), truckInfoResultBean.getBusinesslicenseImgErrorMsg());

        showOrHideImageInfo(ll_image_error_5_yy1, zb_tv_error_info_5_yy1, zb_iv_zm_5_yy1, zb_iv_zm_logo_5_yy1, truckInfoResultBean.getTransportLicenseImg(), truckInfoResultBean.getTransportLicenseImgErrorMsg());
        showOrHideImageInfo(ll_image_error_5_yy2, zb_tv_error_info_5_yy2, zb_iv_zm_5_yy2, zb_iv_zm_logo_5_yy2, truckInfoResultBean.getQualificationsLicenseImg(), truckInfoResultBean.getQualificationsLicenseImgErrorMsg());

    }

    /**
     * Resets one image slot by hiding the error panel, image and logo and clearing the drawable
     * with resource 0. The tv_next visibility check then treats the slot as empty.
     */
    void showOrHideImageInfo(View errollView, ImageView imageView, ImageView zb_iv_zm_logo) {
        errollView.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        imageView.setImageResource(0);
        zb_iv_zm_logo.setVisibility(View.GONE);
    }

    /**
     * Does nothing when both url and error are empty. An error shows the panel with its text, and
     * a url is appended to a fixed base address and loaded into the slot, which becomes visible.
     * With only an error, the image view keeps its current visibility.
     */
    void showOrHideImageInfo(View errollView, TextView errorTv, ImageView imageView, ImageView zb_iv_zm_logo, String url, String error) {
        if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(error)) {
            if (!TextUtils.isEmpty(error)) {
                errollView.setVisibility(View.VISIBLE);
                errorTv.setText(error);
            } else {
                errollView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(url)) {
                Picasso.get().load("https://audit.example/" + url).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).into(imageView);
                imageView.setVisibility(View.VISIBLE);
                zb_iv_zm_logo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the label with the message when it is non-empty, and hides it when the message is null
     * or empty.
     */
    void showOrHideErrorText(TextView textView, String error) {
        if (!TextUtils.isEmpty(error)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(error);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
