/*
 * Drives step one of carrier authentication, where the user enters vehicle details: owner name,
 * vehicle type, plate type, tonnage, plate number, semi-trailer number, operating permit and its
 * term. Picks made in sub-activities, the date dialog or host callbacks are shown in the paired
 * TextView and written into the shared AuthenticationActivity.myMaps under fixed keys. Choices
 * that need a list, and the final "next" step, are passed back through confirmView as an
 * Authentication ordinal. updateInfo fills the form from a server TruckInfoResultBean, including
 * per-field error messages.
 */
package com.bj.zhidian.wuliu.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.Authentication;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.AuthenticationActivity;
import com.bj.zhidian.wuliu.activity.ChePaiActivity;
import com.bj.zhidian.wuliu.activity.InputNameActivity;
import com.bj.zhidian.wuliu.activity.XukeActivity;
import com.bj.zhidian.wuliu.base.MyBaseFragment;
import com.bj.zhidian.wuliu.bean.CarTypeResultListBean;
import com.bj.zhidian.wuliu.dialog.DialogSelectDateFragment;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.model.zhongbao_entity.TruckInfoResultBean;

import java.util.Calendar;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 承运商认证 步骤一 车辆信息
 */
public class Authentication1Fragment extends MyBaseFragment {

    @BindView(R.id.zb_select_0)
    TextView zb_select_0;
    @BindView(R.id.zb_select_1)
    TextView zb_select_1;
    @BindView(R.id.zb_select_2)
    TextView zb_select_2;
    @BindView(R.id.zb_select_3)
    TextView zb_select_3;
    @BindView(R.id.zb_select_4)
    TextView zb_select_4;
    @BindView(R.id.zb_select_5)
    TextView zb_select_5;
    @BindView(R.id.zb_select_6)
    TextView zb_select_6;
    @BindView(R.id.zb_select_7)
    TextView zb_select_7;

    @BindView(R.id.zb_tv_select_err_0)
    TextView zb_tv_select_err_0;
    @BindView(R.id.zb_tv_select_err_1)
    TextView zb_tv_select_err_1;
    @BindView(R.id.zb_tv_select_err_2)
    TextView zb_tv_select_err_2;
    @BindView(R.id.zb_tv_select_err_3)
    TextView zb_tv_select_err_3;
    @BindView(R.id.zb_tv_select_err_4)
    TextView zb_tv_select_err_4;
    @BindView(R.id.zb_tv_select_err_5)
    TextView zb_tv_select_err_5;
    @BindView(R.id.zb_tv_select_err_6)
    TextView zb_tv_select_err_6;
    @BindView(R.id.zb_tv_select_err_7)
    TextView zb_tv_select_err_7;

    @BindView(R.id.ll_yy_info)
    LinearLayout ll_yy_info;
    @BindView(R.id.ll_bangua)
    LinearLayout ll_bangua;
    @BindView(R.id.ll_mingcheng)
    LinearLayout ll_mingcheng;

    /**
     * Date last shown or picked for the operating term, seeded from today in init and reused as
     * the dialog's starting date, so reopening it starts at the previous choice.
     */
    int yearDef;
    int monthDef;
    int dayDef;
    public Authentication1Fragment() {
    }

    @Override
    public int getResourceId() {
        return R.layout.fragment_authentication1;
    }

    @Override
    protected void init() {
        // Calendar.MONTH is zero-based; monthDef holds the real month, as the date dialog takes it.
        Calendar c = Calendar.getInstance();
        yearDef = c.get(Calendar.YEAR);
        monthDef = c.get(Calendar.MONTH) + 1;
        dayDef = c.get(Calendar.DAY_OF_MONTH);
        // The semi-trailer row starts hidden and is shown only by updateCarType or updateInfo once
        // myMaps holds a typeId containing "半挂".
        ll_bangua.setVisibility(View.GONE);
        ll_yy_info.setVisibility(View.VISIBLE);

        // A no-argument confirm tells the host this step is initialised; clicks later send an
        // Authentication ordinal through the same callback.
        confirmView.confirm();
    }

    @OnClick({
            R.id.zb_select_0,
            R.id.zb_select_1,
            R.id.zb_select_2,
            R.id.zb_select_3,
            R.id.zb_select_4,
            R.id.zb_select_5,
            R.id.zb_select_6,
            R.id.zb_select_7,

            R.id.tv_next,

    })
    public void onClick(View view) {
        // Fields that need free text open an activity for a result, and list choices go to the
        // host. The request code given here must match a case in onActivityResult.
        switch (view.getId()) {
            //车主名称
            case R.id.zb_select_0:
                // Request code 4 pairs with resultCode 4 in onActivityResult, which stores the
                // name as "ownerName".
                startActivityForResult(new Intent(getContext(), InputNameActivity.class), 4);
                break;
            //车辆类型
            case R.id.zb_select_1:
                confirmView.confirm(Authentication.车辆类型.ordinal());
                break;
            //牌照类型
            case R.id.zb_select_2:
                confirmView.confirm(Authentication.牌照类型.ordinal());
                break;
            //车辆吨位
            case R.id.zb_select_3:
                break;
            //车牌号
            case R.id.zb_select_4:
                // Plate and semi-trailer both open ChePaiActivity, and only the request code (1 or
                // 2) decides which field and which myMaps key get the result.
                startActivityForResult(new Intent(getContext(), ChePaiActivity.class), 1);
                break;
            //半挂车号
            case R.id.zb_select_5:
                startActivityForResult(new Intent(getContext(), ChePaiActivity.class), 2);
                break;
            //运营证
            case R.id.zb_select_6:
                startActivityForResult(new Intent(getContext(), XukeActivity.class), 3);
                break;
            //经营期限
            case R.id.zb_select_7:
                selectDate();
                break;
            //下一步
            case R.id.tv_next:
                // Only the first missing required field gets its error, in the order owner name,
                // type, plate type, plate number. Error labels set earlier are not hidden here,
                // but by the handlers that later fill each field.
                String c1 = zb_select_1.getText().toString().trim();
                String c2 = zb_select_2.getText().toString().trim();
                String c4 = zb_select_4.getText().toString().trim();
                // The owner name is required only while its row is visible, which the host
                // controls through initName.
                if (ll_mingcheng.getVisibility() == View.VISIBLE && TextUtils.isEmpty(zb_select_0.getText().toString().trim())) {
                    zb_tv_select_err_0.setVisibility(View.VISIBLE);
                    zb_tv_select_err_0.setText("*" + "请输入车主名称");
                } else if (TextUtils.isEmpty(c1)) {
                    zb_tv_select_err_1.setVisibility(View.VISIBLE);
                    zb_tv_select_err_1.setText("*" + "请选择车辆类型");
                } else if (TextUtils.isEmpty(c2)) {
                    zb_tv_select_err_2.setVisibility(View.VISIBLE);
                    zb_tv_select_err_2.setText("*" + "请选择牌照类型");
                } else if (TextUtils.isEmpty(c4)) {
                    zb_tv_select_err_4.setVisibility(View.VISIBLE);
                    zb_tv_select_err_4.setText("*" + "请选择车牌号");
                } else {
                    // Tonnage, semi-trailer, permit and term are not checked before the step is
                    // passed on.
                    confirmView.confirm(Authentication.车辆信息下一步.ordinal());
                }
                break;
        }
    }

    /**
     * Each case accepts a result only when data is present and resultCode matches the code that
     * activity returns (1 and 2 both expect 2). A cancelled or mismatched result leaves the field
     * and myMaps unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //车辆吨位
            case 0:
                // The entered number is stored bare in "vehicleTonnage"; the "吨" suffix is added
                // only on screen.
                if (data != null && resultCode == 1) {
                    String s = data.getStringExtra("text");
                    zb_select_3.setText(s + "吨");
                    zb_tv_select_err_3.setVisibility(View.GONE);
                    AuthenticationActivity.myMaps.put("vehicleTonnage", s);
                }
                break;
            case 1:
                if (data != null && resultCode == 2) {
                    String s = data.getStringExtra("text");
                    zb_select_4.setText(s);
                    zb_tv_select_err_4.setVisibility(View.GONE);
                    AuthenticationActivity.myMaps.put("vehicleLicenseNo", s);
                }
                break;
            case 2:
                // Optional fields 5 and 6 clear their error label by emptying its text rather than
                // hiding it, matching showOrHideErrorInfo1.
                if (data != null && resultCode == 2) {
                    String s = data.getStringExtra("text");
                    zb_select_5.setText(s);
                    zb_tv_select_err_5.setText("");
                    AuthenticationActivity.myMaps.put("semitrailerNo", s);
                }
                break;
            case 3:
                if (data != null && resultCode == 3) {
                    String s = data.getStringExtra("text");
                    zb_select_6.setText(s);
                    zb_tv_select_err_6.setText("");
                    AuthenticationActivity.myMaps.put("businesslicenseNo", s);
                }
                break;
            case 4:
                if (data != null && resultCode == 4) {
                    String s = data.getStringExtra("text");
                    zb_select_0.setText(s);
                    zb_tv_select_err_0.setVisibility(View.GONE);
                    AuthenticationActivity.myMaps.put("ownerName", s);
                }
                break;
        }

    }

    //0、经营期限
    private void selectDate() {
        // The dialog receives the last picked date as its start, and the listener below writes the
        // new pick back into those same fields.
        DialogSelectDateFragment selectDateFragment = new DialogSelectDateFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("year", yearDef);
        arguments.putInt("month", monthDef);
        arguments.putInt("day", dayDef);
        selectDateFragment.setArguments(arguments);
        selectDateFragment.setOnDateSelectListener(new IConfirmView() {
            @Override
            public void confirm(Object... o) {
                // The dialog must pass year, month and day as three Integer values in that order,
                // or these casts fail.
                yearDef = (int) o[0];
                monthDef = (int) o[1];
                dayDef = (int) o[2];
                // %02d zero-pads, so month 3 and day 9 appear as 03 and 09. The formatted Chinese
                // date string, not separate numbers, is what goes into "businesslicenseDate".
                String s = String.format("%04d年%02d月%02d日", yearDef, monthDef, dayDef);
                zb_select_7.setText(s);
                zb_tv_select_err_7.setText("");
                AuthenticationActivity.myMaps.put("businesslicenseDate", s);
            }
        });
        selectDateFragment.show(getChildFragmentManager(), "DialogSelectDateFragment");
    }

    //1、牌照类型
    public void updateCarPaiZhao(CarTypeResultListBean bean) {
        // The readable item name is shown, while the item code is what is stored in myMaps as
        // "licensePlateType".
        zb_select_2.setText(bean.getItemName());
        zb_tv_select_err_2.setVisibility(View.GONE);
        AuthenticationActivity.myMaps.put("licensePlateType", bean.getItemCode());
    }

    //2、车辆类型
    public void updateCarType(String str) {
        //1、车辆吨位
        String oldWeight = AuthenticationActivity.myMaps.get("vehicleTonnageShow") + "吨";
        // The tonnage display is rebuilt from "vehicleTonnageShow" in myMaps, so the host must put
        // that key before calling this method.
        zb_select_3.setText(oldWeight);
        zb_tv_select_err_3.setVisibility(View.GONE);
        //2、车辆类型
        zb_select_1.setText(str);
        zb_tv_select_err_1.setVisibility(View.GONE);
        // When the check on myMaps "vehicleType" fails, the permit number and term are cleared
        // from both the screen and myMaps, so stale values are not carried into the step.
        if (AppTools.isShowOptionInfoShort(getContext(), AuthenticationActivity.myMaps.get("vehicleType"))) {
            ll_yy_info.setVisibility(View.VISIBLE);
        } else {
            ll_yy_info.setVisibility(View.VISIBLE);
            zb_select_6.setText("");
            zb_tv_select_err_6.setText("");
            AuthenticationActivity.myMaps.put("businesslicenseNo", "");
            zb_select_7.setText("");
            zb_tv_select_err_7.setText("");
            AuthenticationActivity.myMaps.put("businesslicenseDate", "");
        }

        //2.1 半挂车号
        String carType = AuthenticationActivity.myMaps.get("typeId");
        // Semi-trailer input applies only when typeId contains "半挂". Otherwise the row is hidden
        // and "semitrailerNo" is blanked in myMaps.
        if (!TextUtils.isEmpty(carType) && carType.contains("半挂")) {
            ll_bangua.setVisibility(View.VISIBLE);
        } else {
            ll_bangua.setVisibility(View.GONE);
            zb_select_5.setText("");
            zb_tv_select_err_5.setText("");
            AuthenticationActivity.myMaps.put("semitrailerNo", "");
        }
    }

    /**
     * Takes a View visibility constant for the owner-name row, which also decides whether "next"
     * requires that name.
     */
    public void initName(int visible) {
        ll_mingcheng.setVisibility(visible);
    }

    /**
     * Unlike updateCarType, this pass writes nothing into myMaps and never blanks a field, because
     * empty server values leave the current text in place.
     */
    public void updateInfo(TruckInfoResultBean resultBean) {
        // Type and length are joined into one display string, and their two error messages are
        // likewise joined into one label.
        showOrHideErrorInfo(zb_select_1, zb_tv_select_err_1, resultBean.getVehicleType() + resultBean.getVehicleLength(), resultBean.getVehicleTypeErrorMsg() + resultBean.getVehicleLengthErrorMsg());
        showOrHideErrorInfo(zb_select_2, zb_tv_select_err_2, resultBean.getLicensePlateName(), resultBean.getLicensePlateNameErrorMsg());
        // An empty tonnage becomes "" rather than "吨", so the helper skips it and keeps whatever
        // is shown.
        showOrHideErrorInfo(zb_select_3, zb_tv_select_err_3, TextUtils.isEmpty(resultBean.getVehicleTonnage()) ? "" : (resultBean.getVehicleTonnage() + "吨"), resultBean.getVehicleTonnageErrorMsg());
        showOrHideErrorInfo(zb_select_4, zb_tv_select_err_4, resultBean.getVehicleLicenseNo(), resultBean.getVehicleLicenseNoErrorMsg());
        //5.半挂车号

        showOrHideErrorInfo1(zb_select_5, zb_tv_select_err_5, resultBean.getSemitrailerNo(), resultBean.getSemitrailerNoErrorMsg());
        //6.运营证
        showOrHideErrorInfo1(zb_select_6, zb_tv_select_err_6, resultBean.getBusinesslicenseNo(), resultBean.getBusinesslicenseNoErrorMsg());
        //7.经营期限
        showOrHideErrorInfo1(zb_select_7, zb_tv_select_err_7, resultBean.getBusinesslicenseDate(), resultBean.getBusinesslicenseDateErrorMsg());
        if (AppTools.isShowOptionInfoShort(getContext(), AuthenticationActivity.myMaps.get("vehicleType"))) {
            ll_yy_info.setVisibility(View.VISIBLE);
        } else {
            ll_yy_info.setVisibility(View.VISIBLE);
        }
        String carType = AuthenticationActivity.myMaps.get("typeId");
        if (!TextUtils.isEmpty(carType) && carType.contains("半挂")) {
            ll_bangua.setVisibility(View.VISIBLE);
        } else {
            ll_bangua.setVisibility(View.GONE);
        }
    }

    /**
     * For required fields: non-empty info replaces the text, and the error label is hidden when
     * errInfo is empty, or shown with the message otherwise.
     */
    void showOrHideErrorInfo(TextView tvInfo, TextView tvErrInfo, String info, String errInfo) {
        if (!TextUtils.isEmpty(info)) {
            tvInfo.setText(info);
        }
        if (TextUtils.isEmpty(errInfo)) {
            tvErrInfo.setVisibility(View.GONE);
        } else {
            tvErrInfo.setVisibility(View.VISIBLE);
            tvErrInfo.setText(errInfo);
        }
    }

    /**
     * For optional fields 5 to 7: the error label's visibility is never changed, and an empty
     * errInfo just clears its text.
     */
    void showOrHideErrorInfo1(TextView tvInfo, TextView tvErrInfo, String info, String errInfo) {
        if (!TextUtils.isEmpty(info)) {
            tvInfo.setText(info);
        }
        if (TextUtils.isEmpty(errInfo)) {
            tvErrInfo.setText("");
        } else {
            tvErrInfo.setText(errInfo);
        }
    }
}
