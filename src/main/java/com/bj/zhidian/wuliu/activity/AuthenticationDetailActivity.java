/*
 * Loads one submitted authentication record and lays it out as a read-only page: driver rows,
 * photo cells and, for trucks, the vehicle and operating-permit groups. Each row shows the
 * reviewer's rejection reason when there is one. init reads the extras and requests the record.
 * The success handler passes it to showDetail, which fills rows through showText and showImage and
 * then sets each group's visibility with showGroup. The helpers share the hasError flag, which
 * decides the button caption, and the loaded result is what onClick forwards to the edit screen.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.MyCarType;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.MyTruckBean;
import com.bj.zhidian.wuliu.util.AppTools;
import com.squareup.picasso.Picasso;
import com.torsanix.model.zhongbao_entity.TruckInfoResultBean;

/**
 * 认证信息: read-only summary of a submitted authentication (settled/truckdetail): the driver part
 * (name, ID or driving licence and their photos) and the vehicle part (type, plate, vehicle
 * licence, operating permits and their photos), each with the reviewer's rejection reason. The
 * button opens AuthenticationActivity on the same record to change or resubmit it.
 * <p>
 * Extras: "moudleType" (qishi/duantu/changtu), "completeDriver", "completeCar" (only the vehicle
 * part), "MyCarType" (MyCarType ordinal) and "truckId"; all extras are passed on to the edit screen.
 */
public class AuthenticationDetailActivity extends MyBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout mSwipeLayout;
    NestedScrollView zb_sv;
    LinearLayout ll_content;
    TextView tv_commit;
    TextView tv_1;
    TextView tv_10;
    TextView tv_2;
    TextView tv_2_1;
    TextView tv_3;
    TextView tv_4;
    TextView tv_5;
    TextView tv_6;
    TextView tv_7;
    TextView tv_8;
    TextView tv_9;
    TextView tv_12;
    LinearLayout ll_1;
    LinearLayout ll_2;
    LinearLayout ll_3;
    LinearLayout ll_4;
    LinearLayout ll_5;
    LinearLayout ll_6;
    LinearLayout ll_7;
    LinearLayout ll_8;
    LinearLayout ll_9;
    LinearLayout ll_10;
    LinearLayout ll_12;
    TextView zb_tv_error_1;
    TextView zb_tv_error_2;
    TextView zb_tv_error_3;
    TextView zb_tv_error_4;
    TextView zb_tv_error_5;
    TextView zb_tv_error_6;
    TextView zb_tv_error_7;
    TextView zb_tv_error_9;
    TextView zb_tv_error_10;
    TextView zb_tv_error_12;
    TextView zb_tv_error_info_driver;
    TextView zb_tv_error_info_fm_driver;
    TextView zb_tv_error_info_1;
    TextView zb_tv_error_info_2;
    TextView zb_tv_error_info_3;
    TextView zb_tv_error_info_4;
    TextView zb_tv_error_info_5;
    TextView tv_idcard;
    TextView tv_idcard1;
    LinearLayout ll_image_error_driver;
    LinearLayout ll_image_error_fm_driver;
    LinearLayout ll_image_error_1;
    LinearLayout ll_image_error_2;
    LinearLayout ll_image_error_3;
    LinearLayout ll_image_error_4;
    LinearLayout ll_image_error_5;
    LinearLayout ll_image_1;
    LinearLayout ll_image_2;
    LinearLayout ll_image_3;
    LinearLayout ll_image_4;
    LinearLayout ll_card_id;
    LinearLayout ll_8_xsz;
    TextView tv_8_xsz;
    LinearLayout ll_jg_8_xsz;
    TextView tv_jg_8_xsz;
    TextView tv_8_xsz_error;
    TextView tv_jg_8_xsz_error;
    LinearLayout ll_jg_8;
    TextView tv_jg_8;
    TextView tv_jg_8_error;
    TextView tv_8_error;
    LinearLayout ll_cy_info;
    LinearLayout ll_8_cy;
    LinearLayout ll_jg_8_cy;
    TextView tv_8_cy;
    TextView tv_jg_8_cy;
    TextView tv_8_cy_error;
    TextView tv_jg_8_cy_error;
    LinearLayout ll_jsz;
    LinearLayout ll_8_jsz;
    LinearLayout ll_jg_8_jsz;
    TextView tv_8_jsz;
    TextView tv_jg_8_jsz;
    TextView tv_8_jsz_error;
    TextView tv_jg_8_jsz_error;
    LinearLayout ll_driver;
    LinearLayout ll_yy_info;
    LinearLayout ll_xingshizheng_all;
    LinearLayout ll_xingshizheng;
    LinearLayout ll_xingshi_xuantian;
    LinearLayout ll_cc_1;
    LinearLayout ll_cc_2;
    LinearLayout ll_cc_3;
    LinearLayout ll_cc_4;
    LinearLayout ll_cc_yy_1;
    LinearLayout ll_cc_yy_2;
    LinearLayout ll_cc_yy_3;
    ImageView zb_iv_zm_driver;
    ImageView zb_iv_fm_driver;
    ImageView zb_iv_select_1;
    ImageView zb_iv_select_2;
    ImageView zb_iv_select_3;
    ImageView zb_iv_select_4;
    ImageView zb_iv_select_5;
    ImageView zb_iv_select_5_yy1;
    LinearLayout ll_image_error_5_yy1;
    TextView zb_tv_error_info_5_yy1;
    ImageView zb_iv_select_5_yy2;
    LinearLayout ll_image_error_5_yy2;
    TextView zb_tv_error_info_5_yy2;
    ImageView zb_iv_zm_driver_new;
    TextView zb_tv_error_info_driver_new;
    LinearLayout ll_image_error_driver_new;
    ImageView zb_iv_fm_driver_new1;
    TextView zb_tv_error_info_fm_driver_new1;
    LinearLayout ll_image_error_fm_driver_new1;

    /**
     * Prefix put in front of each relative photo path from the server before Picasso loads it.
     */
    private static final String IMAGE_HOST = "https://audit.example/";

    /**
     * Module key sent with the request. It falls back to "qishi" when the extra is missing or
     * empty, which also hides the whole vehicle part.
     */
    String moudleType;
    String truckId;
    boolean completeDriver;
    boolean completeCar;
    /**
     * MyCarType ordinal, or -1 when absent. It is compared with 我是司机 to decide whether the
     * owner-name row may hide.
     */
    int myCarType;
    /**
     * Last loaded record. It is null until the first successful load, and onClick does nothing
     * while it is null.
     */
    TruckInfoResultBean result;
    /**
     * Set while filling the page when any rejection reason is shown.
     */
    private boolean hasError;

    @Override
    protected int getResourceId() {
        return R.layout.activity_authentication_detail;
    }

    @Override
    protected String setTitle() {
        return "认证信息";
    }

    @Override
    protected void init() {
        Intent intent = getIntent();
        moudleType = intent.getStringExtra("moudleType");
        // An empty string is treated like a missing extra.
        if (TextUtils.isEmpty(moudleType)) {
            moudleType = "qishi";
        }
        truckId = intent.getStringExtra("truckId");
        completeDriver = intent.getBooleanExtra("completeDriver", false);
        completeCar = intent.getBooleanExtra("completeCar", false);
        myCarType = intent.getIntExtra("MyCarType", -1);

        mSwipeLayout.setOnRefreshListener(this);
        // Content and button stay hidden until a record arrives, so a failed first load never
        // shows empty rows or an edit button.
        ll_content.setVisibility(View.GONE);
        tv_commit.setVisibility(View.GONE);
        showLoadingPage();
        loadDetail();
    }

    private void loadDetail() {
        // The same request serves the first load and every pull refresh.
        netType = 3;
        askNetData();
    }

    @Override
    protected boolean showDialog() {
        // The loading page or the pull-to-refresh spinner is shown instead.
        return false;
    }

    @Override
    protected void askNetData(Object... objects) {
        super.askNetData(objects);
        // Uses the page handlers, which pair with the loading page shown in init.
        subscribe = AskService.createService(this).settledTruckDetail(moudleType, truckId)
                .subscribe(this::handlerSuccessPage, this::handlerFailurePage);
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
        super.handlerSuccessDialogData(baseBean);
        // The pull spinner stops whether or not the response holds a record.
        mSwipeLayout.setRefreshing(false);
        // A response of another type, or one with no result, leaves the page as it was; on a first
        // load the content stays hidden.
        if (baseBean instanceof MyTruckBean && baseBean.getResult() != null) {
            result = (TruckInfoResultBean) baseBean.getResult();
            ll_content.setVisibility(View.VISIBLE);
            tv_commit.setVisibility(View.VISIBLE);
            // showDetail must run before the caption is set, because it recomputes hasError from
            // the new record. For example, one rejected photo makes the caption 前往修改.
            showDetail(result);
            tv_commit.setText(hasError ? "前往修改" : "修改信息");
            // Returns to the top so each load shows the page from its start.
            zb_sv.scrollTo(0, 0);
        }
    }

    @Override
    public void handlerFailurePage(Throwable e) {
        // The spinner is stopped before the base failure handling, so a failed refresh does not
        // leave it spinning.
        mSwipeLayout.setRefreshing(false);
        super.handlerFailurePage(e);
    }

    @Override
    protected void setLoadPageFail(String msg) {
        mSwipeLayout.setRefreshing(false);
        super.setLoadPageFail(msg);
    }

    @Override
    public void onRefresh() {
        // Pull refresh repeats the request without showing the loading page again.
        loadDetail();
    }

    void showDetail(TruckInfoResultBean r) {
        // Reset for each record, because showText and showImage only ever set it to true.
        hasError = false;

        // 个人信息: hidden when only the vehicle is being completed.
        ll_driver.setVisibility(completeCar ? View.GONE : View.VISIBLE);
        // The name is required, so its row stays visible even when empty.
        showText(ll_1, tv_1, zb_tv_error_1, r.getDriverName(), r.getDriverNameErrorMsg(), false);
        // "1" means the driver registered with the ID card, otherwise with the driving licence.
        boolean idCard = "1".equals(r.getIdeaOrlicense());
        tv_idcard.setText(idCard ? "身份证号" : "驾驶证号");
        tv_idcard1.setText(r.getDriverLicenseNo());
        // The number row hides when no number was given, whatever the registration kind.
        ll_card_id.setVisibility(TextUtils.isEmpty(r.getDriverLicenseNo()) ? View.GONE : View.VISIBLE);
        showText(ll_2, tv_2, zb_tv_error_2, r.getLicenseLevel(), r.getLicenseLevelErrorMsg(), true);
        tv_2_1.setText(r.getDriverMechanism());
        showText(ll_8_jsz, tv_8_jsz, tv_8_jsz_error, r.getDriverLicenseNum(), r.getDriverLicenseNumErrorMsg(), true);
        showText(ll_jg_8_jsz, tv_jg_8_jsz, tv_jg_8_jsz_error, r.getDriverMechanism(), r.getDriverLicenseMechanismErrorMsg(), true);
        // With an ID card, the licence-level row and the whole driving-licence group are hidden
        // even though they were filled above. Otherwise the group shows while either of its rows
        // does.
        if (idCard) {
            ll_2.setVisibility(View.GONE);
            ll_jsz.setVisibility(View.GONE);
        } else {
            showGroup(ll_jsz, ll_8_jsz, ll_jg_8_jsz);
        }
        // Both licence photos report through ll_image_1, so its visibility is then set once from
        // the combined result. It shows only for a licence registration where either side has an
        // image or a reason.
        boolean licence = showImage(ll_image_1, zb_iv_zm_driver, ll_image_error_driver, zb_tv_error_info_driver, r.getDriverLicenseImg1(), r.getDriverLicenseImg1ErrorMsg());
        licence |= showImage(ll_image_1, zb_iv_fm_driver, ll_image_error_fm_driver, zb_tv_error_info_fm_driver, r.getDriverLicenseImg2(), r.getDriverLicenseImg2ErrorMsg());
        ll_image_1.setVisibility(!idCard && licence ? View.VISIBLE : View.GONE);
        // ID-card photos show for both registration kinds whenever either side has an image or a
        // reason.
        boolean card = showImage(ll_image_2, zb_iv_zm_driver_new, ll_image_error_driver_new, zb_tv_error_info_driver_new, r.getIdCardImg1(), r.getIdCardImg1ErrorMsg());
        card |= showImage(ll_image_2, zb_iv_fm_driver_new1, ll_image_error_fm_driver_new1, zb_tv_error_info_fm_driver_new1, r.getIdCardImg2(), r.getIdCardImg2ErrorMsg());
        ll_image_2.setVisibility(card ? View.VISIBLE : View.GONE);

        // 车辆信息: riders have none; a driver without a truck has no plate and no truck id.
        boolean hasTruck = !"qishi".equals(moudleType)
                && (!TextUtils.isEmpty(r.getVehicleLicenseNo()) || !TextUtils.isEmpty(r.getTruckId()));
        ll_xingshizheng_all.setVisibility(hasTruck ? View.VISIBLE : View.GONE);
        // Returning here skips every vehicle row, whose parent is already hidden.
        if (!hasTruck) {
            return;
        }
        // The owner's name is asked only of a driver adding the owner's truck.
        showText(ll_10, tv_10, zb_tv_error_10, r.getOwnerName(), r.getOwnerNameErrorMsg(), myCarType != MyCarType.我是司机.ordinal());
        // Type and length are joined into one value, and their two reasons into one reason, so a
        // rejection of either marks the row.
        showText(ll_3, tv_3, zb_tv_error_3, AppTools.isEmptyStr(r.getVehicleType()) + AppTools.isEmptyStr(r.getVehicleLength()),
                AppTools.isEmptyStr(r.getVehicleTypeErrorMsg()) + AppTools.isEmptyStr(r.getVehicleLengthErrorMsg()), false);
        showText(ll_4, tv_4, zb_tv_error_4, r.getLicensePlateName(), r.getLicensePlateNameErrorMsg(), false);
        // The unit is appended only to a non-empty tonnage, so "10" shows as 10吨 and an empty
        // value stays empty.
        showText(ll_5, tv_5, zb_tv_error_5, TextUtils.isEmpty(r.getVehicleTonnage()) ? "" : r.getVehicleTonnage() + "吨", r.getVehicleTonnageErrorMsg(), false);
        showText(ll_6, tv_6, zb_tv_error_6, r.getVehicleLicenseNo(), r.getVehicleLicenseNoErrorMsg(), false);
        // This field has no reason, so it never sets hasError and hides when empty.
        showText(ll_12, tv_12, zb_tv_error_12, r.getStoragePhone(), null, true);
        // 选填: semitrailer number and permit validity.
        showText(ll_7, tv_7, zb_tv_error_7, r.getSemitrailerNo(), r.getSemitrailerNoErrorMsg(), true);
        showText(ll_9, tv_9, zb_tv_error_9, r.getBusinesslicenseDate(), r.getBusinesslicenseDateErrorMsg(), true);
        showGroup(ll_xingshi_xuantian, ll_7, ll_9);

        // 行驶证
        showText(ll_8_xsz, tv_8_xsz, tv_8_xsz_error, r.getVehicleNo(), r.getVehicleNoErrorMsg(), true);
        showText(ll_jg_8_xsz, tv_jg_8_xsz, tv_jg_8_xsz_error, r.getVehicleMechanism(), r.getVehicleMechanismErrorMsg(), true);
        showGroup(ll_xingshizheng, ll_8_xsz, ll_jg_8_xsz);
        // The photo results are combined with |=, not ||, so every showImage call runs and sets
        // its own cell even after an earlier one returned true.
        boolean xsz = showImage(ll_cc_1, zb_iv_select_1, ll_image_error_1, zb_tv_error_info_1, r.getVehicleLicenseImg1(), r.getVehicleLicenseImg1ErrorMsg());
        xsz |= showImage(ll_cc_2, zb_iv_select_2, ll_image_error_2, zb_tv_error_info_2, r.getVehicleLicenseImg2(), r.getVehicleLicenseImg2ErrorMsg());
        xsz |= showImage(ll_cc_3, zb_iv_select_3, ll_image_error_3, zb_tv_error_info_3, r.getVehicleLicenseImg3(), r.getVehicleLicenseImg3ErrorMsg());
        ll_image_3.setVisibility(xsz ? View.VISIBLE : View.GONE);
        // The trailer licence has a single photo, so its block follows that one cell.
        boolean trailer = showImage(ll_cc_4, zb_iv_select_4, ll_image_error_4, zb_tv_error_info_4, r.getTrailerVehicleLicenseImg1(), r.getTrailerVehicleLicenseImg1ErrorMsg());
        ll_image_4.setVisibility(trailer ? View.VISIBLE : View.GONE);

        // 营运信息: operating permit, road transport licence and qualification certificate.
        showText(ll_8, tv_8, tv_8_error, r.getBusinesslicenseNo(), r.getBusinesslicenseNoErrorMsg(), true);
        showText(ll_jg_8, tv_jg_8, tv_jg_8_error, r.getBusinesslicenseMechanism(), r.getBusinesslicenseMechanismErrorMsg(), true);
        showText(ll_8_cy, tv_8_cy, tv_8_cy_error, r.getQualificationsNo(), r.getQualificationsNoErrorMsg(), true);
        showText(ll_jg_8_cy, tv_jg_8_cy, tv_jg_8_cy_error, r.getQualificationsMechanism(), r.getQualificationsMechanismErrorMsg(), true);
        showGroup(ll_cy_info, ll_8_cy, ll_jg_8_cy);
        boolean yy = showImage(ll_cc_yy_1, zb_iv_select_5, ll_image_error_5, zb_tv_error_info_5, r.getBusinesslicenseImg(), r.getBusinesslicenseImgErrorMsg());
        yy |= showImage(ll_cc_yy_2, zb_iv_select_5_yy1, ll_image_error_5_yy1, zb_tv_error_info_5_yy1, r.getTransportLicenseImg(), r.getTransportLicenseImgErrorMsg());
        yy |= showImage(ll_cc_yy_3, zb_iv_select_5_yy2, ll_image_error_5_yy2, zb_tv_error_info_5_yy2, r.getQualificationsLicenseImg(), r.getQualificationsLicenseImgErrorMsg());
        // The operating section shows when any photo cell or any text row in it is visible. ll_8
        // and ll_jg_8 are checked directly because no group wraps them.
        boolean yyText = ll_8.getVisibility() == View.VISIBLE || ll_jg_8.getVisibility() == View.VISIBLE
                || ll_cy_info.getVisibility() == View.VISIBLE;
        ll_yy_info.setVisibility(yy || yyText ? View.VISIBLE : View.GONE);
    }

    /**
     * One value row. Its reason is shown only when the reviewer gave one; an optional row without
     * value and reason is hidden.
     */
    private void showText(LinearLayout row, TextView tv, TextView errorTv, String value, String error, boolean optional) {
        // The value is set even when the row ends up hidden.
        tv.setText(AppTools.isEmptyStr(value));
        if (TextUtils.isEmpty(error)) {
            errorTv.setVisibility(View.GONE);
        } else {
            // Any reason marks the whole record as needing changes.
            hasError = true;
            errorTv.setVisibility(View.VISIBLE);
            errorTv.setText(error);
        }
        // Example: an optional row with an empty value and a reason stays visible so the reason
        // can be read. A required row is always visible.
        boolean empty = TextUtils.isEmpty(value) && TextUtils.isEmpty(error);
        row.setVisibility(optional && empty ? View.GONE : View.VISIBLE);
    }

    /**
     * A group is shown while any of its rows is.
     */
    private void showGroup(LinearLayout group, LinearLayout... rows) {
        // Must run after the rows' own showText calls, because it reads their current visibility.
        for (LinearLayout row : rows) {
            if (row.getVisibility() == View.VISIBLE) {
                group.setVisibility(View.VISIBLE);
                return;
            }
        }
        group.setVisibility(View.GONE);
    }

    /**
     * One photo with its rejection reason; the cell is hidden when there is neither. Returns
     * whether the cell is shown.
     */
    private boolean showImage(View cell, ImageView iv, LinearLayout errorRow, TextView errorTv, String url, String error) {
        if (TextUtils.isEmpty(error)) {
            errorRow.setVisibility(View.GONE);
        } else {
            hasError = true;
            errorRow.setVisibility(View.VISIBLE);
            errorTv.setText(error);
        }
        // With an empty url, the error drawable is set directly. Otherwise Picasso shows the
        // placeholder while loading and the error drawable if the load fails.
        if (!TextUtils.isEmpty(url)) {
            Picasso.get().load(IMAGE_HOST + url).placeholder(R.drawable.user_placeholder)
                    .error(R.drawable.user_placeholder_error).into(iv);
        } else {
            iv.setImageResource(R.drawable.user_placeholder_error);
        }
        // An image with no reason, or a reason with no image, each keep the cell visible.
        boolean shown = !TextUtils.isEmpty(url) || !TextUtils.isEmpty(error);
        cell.setVisibility(shown ? View.VISIBLE : View.GONE);
        return shown;
    }

    /**
     * Opens the edit form on this record, with the extras this screen got ("truckId" only when it
     * came in, since it makes the form edit that truck).
     */
    public void onClick(View view) {
        // Ignores other views and any tap before a record has loaded.
        if (view.getId() != R.id.tv_commit || result == null) {
            return;
        }
        Intent intent = new Intent(this, AuthenticationActivity.class);
        // Copies the incoming extras first. The current values and the record, under "data", are
        // then put on top of them.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", result);
        intent.putExtras(bundle)
                .putExtra("moudleType", moudleType)
                .putExtra("completeDriver", completeDriver)
                .putExtra("completeCar", completeCar)
                .putExtra("MyCarType", myCarType);
        startActivity(intent);
        // Finishing lets the edit form take this screen's place in the back stack.
        finish();
    }

}
