/*
 * Drives an identity-verification form for a delivery courier: name, ID number, introduction,
 * phone, agent code and front and back ID-card photos. The host fills it in a fixed order:
 * setNameAndIdcard and setUserCode set the lock flags and the code, then setQsDetail sets the
 * fields from the server record and picks a state. shenhezhong locks the whole form, while
 * shenhefail unlocks only the fields the server rejected. commit and the dialogs send their
 * results to the host through a single IConfirmView callback, which receives different argument
 * shapes for each action. A Handler countdown can relabel the submit button, and commit reads that
 * label to decide which action to run.
 */
package com.bj.zhidian.wuliu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.ShowHtml5Activity;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicFragment;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogConfirmFragment1;
import com.bj.zhidian.wuliu.dialog.DialogPerfectUserInfoFragment;
import com.bj.zhidian.wuliu.image_select.MultiImageSelectorActivity;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.IdCardUtil;
import com.bj.zhidian.wuliu.util.PictureUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.squareup.picasso.Picasso;
import com.torsanix.model.user_entity.UserInfoResultBean;
import com.torsanix.model.zhongbao_entity.QSDetailBean;
import com.torsanix.ui.ClearEditText;
import com.torsanix.ui.MaterialRippleLayout;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no presenter; lock state lives in the boolean fields below, and chosen photos live in
 * localMap.
 */
public class QSAuthenticationFragment extends BasicFragment {
    private ClearEditText zb_et_name, zb_et_idcard, zb_et_jieshao, zb_et_bianhao;
    private ClearEditText zb_et_phone;
    private TextView tc_about_tongchengpeisong;
    private TextView id_tv_xieyi;
    private TextView id_tv_xieyi_1;
    private TextView zb_tv_error_name, zb_tv_error_idcard, zb_tv_error_jieshao, zb_tv_error_info, zb_tv_error_info_fm;
    /**
     * Holds picked and resized ID photos under the keys "QSIdCardImageFor" (front) and
     * "QSIdCardImageBak" (back); a new pick replaces the old file. It stays empty when the photos
     * only come from the server, so commit can pass an empty map.
     */
    private Map<String, File> localMap = new HashMap<>();
    private MaterialRippleLayout qs_commit_mrl;
    private CheckBox id_agree;
    private RelativeLayout zb_rl_select_fm_idcard, zb_rl_select_zm_idcard;
    private ImageView zb_iv_fm, zb_iv_zm, iv_logo_zm, iv_logo_fm;
    /**
     * Host callback with several call shapes: (0, 0, 0) to ask for an authorization code, six
     * values from commit, a single code string from the agent dialog, and 102 after an agent code
     * is activated.
     */
    private IConfirmView iConfirmView;
    private TextView qs_commit;
    private ScrollView zb_sv;
    /**
     * Request codes for the image picker; onActivityResult uses them to tell whether the result is
     * the front photo (1) or the back photo (2).
     */
    public static final int RC_ID_CARD_1 = 1;
    public static final int RC_ID_CARD_2 = 2;
    private LinearLayout ll_tuijian, ll_tuijian_cangku;
    /**
     * Only set by setUserCode, and only when AppTools.isUserCodeEnable accepts the value;
     * setQsDetail and changeUserCode read it later.
     */
    private String userCode;
    //记录该用户名和身份证是否可以修改
    private boolean canChangeName, canChangeIdcard;

    //代理商编码是否激活过
    private boolean isUserCodeUsed;

    @Override
    public void bindData() {

    }
    @Override
    public BasePresenter getPresenter() {
        // Returns null, so this fragment has no presenter; the one network call, in
        // changeUserCode, goes straight through AskService.
        return null;
    }

    @Override
    public void setListener() {
        tc_about_tongchengpeisong.setOnClickListener(this);
        qs_commit.setOnClickListener(this);
        id_tv_xieyi.setOnClickListener(this);
        id_tv_xieyi_1.setOnClickListener(this);
        zb_rl_select_fm_idcard.setOnClickListener(this);
        zb_rl_select_zm_idcard.setOnClickListener(this);
        // Unchecking disables both the ripple wrapper and the button and shows the faded
        // background. Checking turns both back on, so agreement to the terms is required before
        // any submit.
        id_agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    qs_commit_mrl.setEnabled(false);
                    qs_commit.setEnabled(false);
                    qs_commit.setBackgroundResource(R.drawable.cricle_button_ce6b69);
                } else {
                    qs_commit.setBackgroundResource(R.drawable.cricle_button_ff5252);
                    qs_commit_mrl.setEnabled(true);
                    qs_commit.setEnabled(true);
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
                // Runs on typing and also on programmatic setText calls, such as those in
                // setQsDetail. An empty value shows the required-field error at once; any text
                // hides it.
                if (TextUtils.isEmpty(s)) {
                    zb_tv_error_name.setVisibility(View.VISIBLE);
                    zb_tv_error_name.setText("*姓名不能为空！");
                } else {
                    zb_tv_error_name.setVisibility(View.GONE);
                    zb_tv_error_name.setText("");
                }
            }
        });
        zb_et_idcard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    zb_tv_error_idcard.setText("*身份证号码不能为空！");
                    zb_tv_error_idcard.setVisibility(View.VISIBLE);
                } else {
                    zb_tv_error_idcard.setVisibility(View.GONE);
                    zb_tv_error_idcard.setText("");
                }
            }
        });
        zb_et_jieshao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both branches hide the error view, so any edit to the introduction hides a
                // server-side error message shown by shenhefail.
                if (TextUtils.isEmpty(s)) {
                    zb_tv_error_jieshao.setText("");
                    zb_tv_error_jieshao.setVisibility(View.GONE);
                } else {
                    zb_tv_error_jieshao.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public View initView() {
        // Inflates with a null parent; all views are found here, and setListener and the state
        // methods depend on these fields not being null.
        View rootView = View.inflate(getActivity(), R.layout.fragment_qs_authentication, null);
        zb_sv = (ScrollView) rootView.findViewById(R.id.zb_sv);
        ll_tuijian = (LinearLayout) rootView.findViewById(R.id.ll_tuijian);
        ll_tuijian_cangku = (LinearLayout) rootView.findViewById(R.id.ll_tuijian_cangku);
        zb_et_name = (ClearEditText) rootView.findViewById(R.id.zb_et_name);
        zb_et_phone = (ClearEditText) rootView.findViewById(R.id.zb_et_phone);
        zb_et_bianhao = (ClearEditText) rootView.findViewById(R.id.zb_et_bianhao);
        zb_et_idcard = (ClearEditText) rootView.findViewById(R.id.zb_et_idcard);
        zb_et_jieshao = (ClearEditText) rootView.findViewById(R.id.zb_et_jieshao);
        id_agree = (CheckBox) rootView.findViewById(R.id.id_agree);
        zb_tv_error_name = (TextView) rootView.findViewById(R.id.zb_tv_error_name);
        zb_tv_error_idcard = (TextView) rootView.findViewById(R.id.zb_tv_error_idcard);
        zb_tv_error_jieshao = (TextView) rootView.findViewById(R.id.zb_tv_error_jieshao);
        tc_about_tongchengpeisong = (TextView) rootView.findViewById(R.id.tc_about_tongchengpeisong);
        id_tv_xieyi = (TextView) rootView.findViewById(R.id.id_tv_xieyi);
        id_tv_xieyi_1 = (TextView) rootView.findViewById(R.id.id_tv_xieyi_1);
        qs_commit = (TextView) rootView.findViewById(R.id.qs_commit);
        zb_tv_error_info = (TextView) rootView.findViewById(R.id.zb_tv_error_info);
        zb_tv_error_info_fm = (TextView) rootView.findViewById(R.id.zb_tv_error_info_fm);
        qs_commit_mrl = (MaterialRippleLayout) rootView.findViewById(R.id.qs_commit_mrl);
        zb_rl_select_fm_idcard = (RelativeLayout) rootView.findViewById(R.id.zb_rl_select_fm_idcard);
        zb_rl_select_zm_idcard = (RelativeLayout) rootView.findViewById(R.id.zb_rl_select_zm_idcard);
        zb_iv_fm = (ImageView) rootView.findViewById(R.id.zb_iv_fm);
        iv_logo_zm = (ImageView) rootView.findViewById(R.id.iv_logo_zm);
        iv_logo_fm = (ImageView) rootView.findViewById(R.id.iv_logo_fm);
        zb_iv_zm = (ImageView) rootView.findViewById(R.id.zb_iv_zm);

        // 默认限制最长11位
        zb_et_phone.setFilters(new InputFilter[]{zb_et_phone.getFilter(), new InputFilter.LengthFilter(11)});
        // 默认限制最长18位
        zb_et_idcard.setFilters(new InputFilter[]{zb_et_idcard.getFilter(), new InputFilter.LengthFilter(18)});

        return rootView;
    }

    /**
     * Turns the form read-only and clears every error view. State 1 and state 3 both show the
     * waiting label and state 2 shows the approved label. Any other value keeps the current label
     * but still locks the form.
     */
    public void shenhezhong(int state) {
        iv_logo_zm.setVisibility(View.VISIBLE);
        iv_logo_fm.setVisibility(View.VISIBLE);
        qs_commit_mrl.setEnabled(false);
        qs_commit.setEnabled(false);
        qs_commit.setBackgroundResource(R.drawable.cricle_button_ce6b69);
        ll_tuijian.setVisibility(View.GONE);
        switch (state) {
            case 1:
                qs_commit.setText("审核中，请等候");
                break;
            case 2:
                qs_commit.setText("审核通过");
                break;
            case 3:
                qs_commit.setText("审核中，请等候");
                break;
        }
        setEditEnable(zb_et_name, false);
        setEditEnable(zb_et_idcard, false);
        setEditEnable(zb_et_jieshao, false);
        setEditEnable(zb_et_phone, false);
        setEditEnable(zb_et_bianhao, false);
        id_agree.setEnabled(false);
        zb_rl_select_zm_idcard.setEnabled(false);
        zb_rl_select_fm_idcard.setEnabled(false);
        zb_tv_error_info.setText("");
        zb_tv_error_info.setVisibility(View.GONE);
        zb_tv_error_info_fm.setText("");
        zb_tv_error_info_fm.setVisibility(View.GONE);
        zb_tv_error_name.setVisibility(View.GONE);
        zb_tv_error_name.setText("");
        zb_tv_error_idcard.setVisibility(View.GONE);
        zb_tv_error_idcard.setText("");
        zb_tv_error_jieshao.setVisibility(View.GONE);
        zb_tv_error_jieshao.setText("");
    }

    /**
     * The name and ID fields are only filled here when the canChange flags are true, so
     * setNameAndIdcard must run first; the flags start false. Status 1 then writes name and ID
     * again without checking the flags.
     */
    public void setQsDetail(QSDetailBean qsDetailBean) {
        if (canChangeName) zb_et_name.setText(qsDetailBean.getResult().getName());
        if (canChangeIdcard) zb_et_idcard.setText(qsDetailBean.getResult().getIdCard());
        zb_et_jieshao.setText(qsDetailBean.getResult().getIntroduction());
        zb_et_phone.setText(qsDetailBean.getResult().getStoragePhone());
        // The previews are made visible before loading, so commit's visibility check treats server
        // photos as present even if the load later fails and shows the error drawable.
        zb_iv_zm.setVisibility(View.VISIBLE);
        zb_iv_fm.setVisibility(View.VISIBLE);
        //加载图片
        Picasso.get().load("https://audit.logistics.example/" + qsDetailBean.getResult().getIdCardImg1()).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).fit().centerInside().into(zb_iv_zm);
        Picasso.get().load("https://audit.logistics.example/" + qsDetailBean.getResult().getIdCardImg2()).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).fit().centerInside().into(zb_iv_fm);
        switch (qsDetailBean.getResult().getStatus()) {//1未提交2审核通过3审核失败4审核中
            case 1:
                zb_et_name.setText(qsDetailBean.getResult().getName());
                zb_et_idcard.setText(qsDetailBean.getResult().getIdCard());

                shenhezhong(1);
                break;
            case 2:
                // Example: setUserCode stored a code that passes isUserCodeEnable, and
                // isUserCodeUsed is still false. The form then shows the waiting label, and
                // changeUserCode opens the confirm dialog. After changeAuthType succeeds, the flag
                // is true, and the next call shows the approved label.
                if (AppTools.isUserCodeEnable(userCode) && !isUserCodeUsed) {
                    shenhezhong(1);
                    changeUserCode();
                } else {
                    shenhezhong(2);
                }
                break;
            case 3:
                shenhefail(qsDetailBean);
                break;
            case 4:
                shenhezhong(3);
                break;
        }
    }


    /**
     * Re-enables submit with the resubmit label, then applies one rule to each field. A field with
     * no error message and a non-empty value stays locked. Otherwise it is unlocked (for name and
     * ID only when the canChange flag allows it), and any server message is shown. Example: name
     * "A" with an empty error message stays locked, while an ID with the message "bad" becomes
     * editable and shows "bad".
     */
    public void shenhefail(QSDetailBean qsDetailBean) {
        iv_logo_zm.setVisibility(View.VISIBLE);
        iv_logo_fm.setVisibility(View.VISIBLE);
        qs_commit_mrl.setEnabled(true);
        qs_commit.setEnabled(true);
        qs_commit.setBackgroundResource(R.drawable.cricle_button_ff5252);
        qs_commit.setText("重新提交");
        ll_tuijian.setVisibility(View.GONE);
        if (TextUtils.isEmpty(qsDetailBean.getResult().getNameErrorMsg()) && !TextUtils.isEmpty(qsDetailBean.getResult().getName())) {
            setEditEnable(zb_et_name, false);
            zb_tv_error_name.setText("");
            zb_tv_error_name.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(qsDetailBean.getResult().getNameErrorMsg())) {
                zb_tv_error_name.setVisibility(View.GONE);
            } else {
                zb_tv_error_name.setText(qsDetailBean.getResult().getNameErrorMsg());
                zb_tv_error_name.setVisibility(View.VISIBLE);
            }
            if (canChangeName) setEditEnable(zb_et_name, true);
        }
        if (TextUtils.isEmpty(qsDetailBean.getResult().getIdCardErrorMsg()) && !TextUtils.isEmpty(qsDetailBean.getResult().getIdCard())) {
            setEditEnable(zb_et_idcard, false);
            zb_tv_error_idcard.setVisibility(View.GONE);
            // Padding is reset only in this branch, so if the view had padding, it does not come
            // back when the error is shown again.
            zb_tv_error_idcard.setPadding(0, 0, 0, 0);
        } else {
            if (canChangeIdcard) setEditEnable(zb_et_idcard, true);
            if (TextUtils.isEmpty(qsDetailBean.getResult().getIdCardErrorMsg())) {
                zb_tv_error_idcard.setVisibility(View.GONE);
            } else {
                zb_tv_error_idcard.setVisibility(View.VISIBLE);
                zb_tv_error_idcard.setText(qsDetailBean.getResult().getIdCardErrorMsg());
            }
        }
        if (TextUtils.isEmpty(qsDetailBean.getResult().getIntroductionErrorMsg()) && !TextUtils.isEmpty(qsDetailBean.getResult().getIntroduction())) {
            setEditEnable(zb_et_jieshao, false);
            zb_tv_error_jieshao.setText("");
            zb_tv_error_jieshao.setVisibility(View.GONE);
        } else {
            setEditEnable(zb_et_jieshao, true);
            if (TextUtils.isEmpty(qsDetailBean.getResult().getIntroductionErrorMsg())) {
                zb_tv_error_jieshao.setVisibility(View.GONE);
            } else {
                zb_tv_error_jieshao.setVisibility(View.VISIBLE);
                zb_tv_error_jieshao.setText(qsDetailBean.getResult().getIntroductionErrorMsg());
            }
        }
        // The checkbox is enabled again because shenhezhong disabled it; the user must tick it
        // again before the submit button responds.
        id_agree.setEnabled(true);
        if (TextUtils.isEmpty(qsDetailBean.getResult().getIdCardImg1ErrorMsg()) && !TextUtils.isEmpty(qsDetailBean.getResult().getIdCardImg1())) {
            zb_rl_select_zm_idcard.setEnabled(false);
            zb_tv_error_info.setVisibility(View.GONE);
        } else {
            // An empty server path hides the preview and its logo, so commit asks for a new front
            // photo. A path with an error keeps the preview visible, shows the message, and
            // re-enables the picker.
            if (TextUtils.isEmpty(qsDetailBean.getResult().getIdCardImg1())) {
                iv_logo_zm.setVisibility(View.GONE);
                zb_iv_zm.setVisibility(View.GONE);
                zb_tv_error_info.setVisibility(View.GONE);
            } else {
                zb_tv_error_info.setVisibility(View.VISIBLE);
                zb_tv_error_info.setText(qsDetailBean.getResult().getIdCardImg1ErrorMsg());
            }
            zb_rl_select_zm_idcard.setEnabled(true);
        }
        if (TextUtils.isEmpty(qsDetailBean.getResult().getIdCardImg2ErrorMsg()) && !TextUtils.isEmpty(qsDetailBean.getResult().getIdCardImg2())) {
            zb_rl_select_fm_idcard.setEnabled(false);
            zb_tv_error_info_fm.setVisibility(View.GONE);
        } else {
            // Same rule as the front photo, applied to the back photo and its own error view.
            if (TextUtils.isEmpty(qsDetailBean.getResult().getIdCardImg2())) {
                zb_iv_fm.setVisibility(View.GONE);
                iv_logo_fm.setVisibility(View.GONE);
                zb_tv_error_info_fm.setVisibility(View.GONE);
            } else {
                zb_tv_error_info_fm.setVisibility(View.VISIBLE);
                zb_tv_error_info_fm.setText(qsDetailBean.getResult().getIdCardImg2ErrorMsg());
            }
            zb_rl_select_fm_idcard.setEnabled(true);
        }
    }

    /**
     * The clear icon is hidden in both cases. Focusability follows the enabled flag, so a locked
     * field can neither be typed into nor focused.
     */
    private void setEditEnable(ClearEditText clearEditText, boolean isEnable) {
        clearEditText.setEnabled(isEnable);
        clearEditText.setClearIconVisible(false);
        clearEditText.setFocusable(isEnable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tc_about_tongchengpeisong:
                // Opens an in-app web page through ShowHtml5Activity with a title built from a
                // string resource.
                ShowHtml5Activity.startMe(getActivity(), "了解" + getString(R.string.tongchengpeisong),
                        "http://jc.logistics.example/wuliu.html");
                break;
            case R.id.qs_commit:
                commit();
                break;
            case R.id.id_tv_xieyi:
                // Both agreement links open the same page and pass the current user's token as a
                // query parameter.
                ShowHtml5Activity.startMe(getActivity(), getString(R.string.app_name_2) + "众包协议", "https://jc.logistics.example/xieyi2.html?token=" + UserOpercation.getInstance().getToken());
                break;
            case R.id.id_tv_xieyi_1:
                ShowHtml5Activity.startMe(getActivity(), getString(R.string.app_name_2) + "众包协议", "https://jc.logistics.example/xieyi2.html?token=" + UserOpercation.getInstance().getToken());
                break;
            case R.id.zb_rl_select_zm_idcard: {
                Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
                // Limits the picker to one image, so onActivityResult only ever reads the first
                // path.
                intent.putExtra("max_select_count", 1);
                startActivityForResult(intent, RC_ID_CARD_1);
            }
            break;
            case R.id.zb_rl_select_fm_idcard: {
                Intent intent = new Intent(getActivity(), MultiImageSelectorActivity.class);
                intent.putExtra("max_select_count", 1);
                startActivityForResult(intent, RC_ID_CARD_2);
            }
            break;
        }
    }

    /**
     * The label check must come first: once the countdown has finished, the button shows this
     * label, and a tap asks the host for a code instead of submitting. The checks then run in
     * order and stop at the first failure. The two text errors scroll the form to the top; the
     * photo checks only show a toast.
     */
    public void commit() {
        if ("获取授权码".equals(qs_commit.getText().toString().trim())) {
            iConfirmView.confirm(0, 0, 0);
            return;
        }
        String name = zb_et_name.getText().toString().trim();
        String idcard = zb_et_idcard.getText().toString().trim();
        String jieshao = zb_et_jieshao.getText().toString().trim();
        String phone = zb_et_phone.getText().toString().trim();
        String code = zb_et_bianhao.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            zb_sv.smoothScrollTo(0, 0);
            zb_tv_error_name.setVisibility(View.VISIBLE);
            zb_tv_error_name.setText("*姓名不能为空！");
            return;
        } else if (TextUtils.isEmpty(idcard)) {
            zb_sv.smoothScrollTo(0, 0);
            zb_tv_error_idcard.setVisibility(View.VISIBLE);
            zb_tv_error_idcard.setText("*身份证号码不能为空！");
            return;
        } else if (!IdCardUtil.verify(idcard) && !IdCardUtil.verify15(idcard)) {
            zb_sv.smoothScrollTo(0, 0);
            zb_tv_error_idcard.setVisibility(View.VISIBLE);
            zb_tv_error_idcard.setText("*请填写正确的身份证号！");
        } else if (zb_iv_zm.getVisibility() == View.GONE) {
            showToast("请选择身份证正面");
        } else if (zb_iv_fm.getVisibility() == View.GONE) {
            showToast("请选择身份证反面");
        } else {
            if (iConfirmView != null) {
                // The host receives name, ID, introduction, photo map, phone and code, in that
                // order.
                iConfirmView.confirm(name, idcard, jieshao, localMap, phone, code);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; a cancelled picker leaves the form unchanged.
        if (resultCode == -1) {
            if (data.hasExtra("select_result")) {
                List<String> m = data.getStringArrayListExtra("select_result");
                if (m != null && !m.isEmpty()) {
                    if (requestCode == RC_ID_CARD_1) {
                        // PictureUtils.scal produces the file to upload. If it returns null or a
                        // missing file, the user sees a toast, and any earlier entry in localMap
                        // stays.
                        File imagefile = PictureUtils.scal(m.get(0));
                        if (imagefile != null && imagefile.exists()) {
                            // Showing the preview and hiding the server error message make the
                            // photo count as present for commit.
                            localMap.put("QSIdCardImageFor", imagefile);
                            Picasso.get().load(imagefile).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).into(zb_iv_zm);
                            zb_iv_zm.setVisibility(View.VISIBLE);
                            iv_logo_zm.setVisibility(View.VISIBLE);
                            zb_tv_error_info.setVisibility(View.GONE);
                        } else {
                            showToast("图片不存在或者已经损坏");
                        }
                    }
                    if (requestCode == RC_ID_CARD_2) {
                        File imagefile = PictureUtils.scal(m.get(0));
                        if (imagefile != null && imagefile.exists()) {
                            localMap.put("QSIdCardImageBak", imagefile);
                            Picasso.get().load(imagefile).placeholder(R.drawable.user_placeholder).error(R.drawable.user_placeholder_error).into(zb_iv_fm);
                            zb_iv_fm.setVisibility(View.VISIBLE);
                            iv_logo_fm.setVisibility(View.VISIBLE);
                            zb_tv_error_info_fm.setVisibility(View.GONE);
                        } else {
                            showToast("图片不存在或者已经损坏");
                        }
                    }
                }
            }
        }
    }

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }

    /**
     * A non-empty name or ID from the user profile fills and locks that field and clears its flag.
     * The flags then decide whether setQsDetail may overwrite the field and whether shenhefail may
     * unlock it.
     */
    public void setNameAndIdcard(UserInfoResultBean userInfoResultBean) {
        if (!TextUtils.isEmpty(userInfoResultBean.getName())) {
            zb_et_name.setText(userInfoResultBean.getName());
            setEditEnable(zb_et_name, false);
            canChangeName = false;
        } else {
            canChangeName = true;
        }
        if (!TextUtils.isEmpty(userInfoResultBean.getIdCard())) {
            zb_et_idcard.setText(userInfoResultBean.getIdCard());
            setEditEnable(zb_et_idcard, false);
            canChangeIdcard = false;
        } else {
            canChangeIdcard = true;
        }
    }

    private DialogPerfectUserInfoFragment dialogPerfectUserInfoFragment;
    /**
     * Countdown state shared with the runnable: the tick interval is in milliseconds, and count is
     * the number of ticks left.
     */
    int time = 1000;
    int count = 60;
    Handler handler = new Handler();
    /**
     * Each run lowers count by one. Starting at 60, the first run shows "59S", disables the
     * ripple, and runs again after 1000 ms. The run that brings count to 0 resets it to 60, shows
     * the label that commit checks for, and stops rescheduling.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            count--;
            if (count <= 0) {
                count = 60;
                if (qs_commit_mrl != null)
                    qs_commit_mrl.setEnabled(true);
                if (qs_commit != null) {
                    qs_commit.setText("获取授权码");
                    qs_commit.setBackgroundResource(R.drawable.cricle_button_ff5252);
                }
                if (handler != null)
                    handler.removeCallbacks(runnable);
            } else {
                if (qs_commit_mrl != null)
                    qs_commit_mrl.setEnabled(false);
                if (qs_commit != null) {
                    qs_commit.setText(count + "S");
                    qs_commit.setBackgroundResource(R.drawable.cricle_button_ff5252_gray);
                }
                if (handler != null)
                    handler.postDelayed(runnable, time);
            }
        }
    };

    /**
     * Starts the countdown right away and reuses one dialog instance. The dialog's first argument
     * is cast to String and passed to the host as the chosen code.
     */
    public void showDialogDls() {
        handler.post(runnable);
        if (dialogPerfectUserInfoFragment == null) {
            dialogPerfectUserInfoFragment = new DialogPerfectUserInfoFragment();
        }
        dialogPerfectUserInfoFragment.setCallBack(new IConfirmView() {
            @Override
            public void confirm(Object... args) {
                String userCode = (String) args[0];
                iConfirmView.confirm(userCode);
            }
        });
        dialogPerfectUserInfoFragment.show(getChildFragmentManager(), "DialogPerfectUserInfoFragment");
    }

    /**
     * Rejected codes are ignored, which leaves any earlier userCode and the field as they were.
     * Accepted codes are shown in the field, which is then locked.
     */
    public void setUserCode(String userCode) {
        if (AppTools.isUserCodeEnable(userCode)) {
            this.userCode = userCode;
            zb_et_bianhao.setText(userCode);
            setEditEnable(zb_et_bianhao, false);
        }
    }


    /**
     * Shows the recommendation section, hides the warehouse section, and locks the code field. The
     * dialog then answers by argument count: one argument closes the dialog and finishes the host
     * activity, and no arguments sends changeAuthType for userCode.
     */
    public void changeUserCode() {
        ll_tuijian.setVisibility(View.VISIBLE);
        ll_tuijian_cangku.setVisibility(View.GONE);
        zb_et_bianhao.setText(userCode);
        setEditEnable(zb_et_bianhao, false);
        DialogConfirmFragment1 confirmFragment = new DialogConfirmFragment1();
        Bundle args = new Bundle();
        args.putString("title", "确认加盟我们\n" +
                "您的信息正在排队处理中...");
        args.putString("ok", "确认");
        args.putString("no", "取消");
        confirmFragment.setArguments(args);
        confirmFragment.setiConfirmView(new IConfirmView() {
            @Override
            public void confirm(Object... obj) {
                if (obj.length == 1) {
                    try {
                        confirmFragment.dismiss();
                        getActivity().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (obj.length == 0) {
                    showLoadingDialog();
                    // This is the only network call in the fragment. Both the success and error
                    // consumers hide the loading dialog before doing anything else.
                    AskService.createService(getContext()).changeAuthType(userCode).subscribe(new Consumer<BaseBean>() {
                        @Override
                        public void accept(BaseBean baseBean) throws Exception {
                            hideLoadingDialog();
                            // Success closes the dialog and marks the code as used, so the next
                            // setQsDetail shows the approved state. The host is notified with 102
                            // only when AppTools.isDls accepts the code.
                            if (baseBean != null && baseBean.isSuccess()) {
                                confirmFragment.dismiss();
                                isUserCodeUsed = true;
                                if (AppTools.isDls(userCode)) {
                                    iConfirmView.confirm(102);
                                }
                            } else {
                                showToast(baseBean.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            hideLoadingDialog();
                            // Any error in the request shows a generic network message; the dialog
                            // stays open so the user can try again.
                            showToast("当前网络环境较差，请稍后重试。");
                        }
                    });
                }
            }
        });
        confirmFragment.show(getChildFragmentManager(), "DialogConfirmCommonFragment");
    }

    /**
     * Only the successful changeAuthType response sets this flag to true; nothing in this class
     * resets it.
     */
    public boolean isUserCodeUsed() {
        return isUserCodeUsed;
    }
}
