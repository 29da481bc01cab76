/*
 * Runs a three-page verification flow for personal, vehicle and document details and collects
 * every entered value in the shared static map myMaps. The pages sit in a NoScrollViewPager, and
 * each page fragment reports events through an IConfirmView callback. The number of arguments sets
 * the meaning: zero means the page is ready, one is an action index compared with Authentication
 * ordinals, and two is an image index plus the file to upload. Each request is picked by setting
 * netType and calling askNetData. On success, handlerSuccessDialogData reads the same netType, or
 * the response bean type, to move the flow forward, fill the map or open a picker dialog. Final
 * submission goes through sendCheckCode and submit, which choose an endpoint from isFirst,
 * completeCar, completeDriver, truckId and myCarType.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.Authentication;
import com.bj.zhidian.wuliu.MyCarType;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.MyViewPagerAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.CarBean;
import com.bj.zhidian.wuliu.bean.CarTypeListBean;
import com.bj.zhidian.wuliu.bean.CarTypeResultListBean;
import com.bj.zhidian.wuliu.bean.ImageBean;
import com.bj.zhidian.wuliu.bean.LicenseListBean;
import com.bj.zhidian.wuliu.bean.LicenseResultListBean;
import com.bj.zhidian.wuliu.bean.MyUserBean;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogAuthenSubmitFragment;
import com.bj.zhidian.wuliu.dialog.DialogPhoneCodeFragment;
import com.bj.zhidian.wuliu.dialog.DialogSelectCarPaiZhaoFragment;
import com.bj.zhidian.wuliu.dialog.DialogSelectCarTypeFragment;
import com.bj.zhidian.wuliu.dialog.DialogSelectLicenseFragment;
import com.bj.zhidian.wuliu.fragment.Authentication1Fragment;
import com.bj.zhidian.wuliu.fragment.Authentication2Fragment;
import com.bj.zhidian.wuliu.fragment.AuthenticationFragment;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.EncryptUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.torsanix.model.user_entity.UserInfoResultBean;
import com.torsanix.model.zhongbao_entity.CarTypeBean;
import com.torsanix.model.zhongbao_entity.TruckInfoResultBean;
import com.torsanix.model.zhongbao_entity.UploadImgBean;
import com.torsanix.ui.NoScrollViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

//实名认证
public class AuthenticationActivity extends MyBaseActivity {
    /**
     * Falls back to "qishi" in initIntent when the extra is missing, and is copied into myMaps. In
     * askNetData cases 11 and 12, only "changtu" and "duantu" select an endpoint. Any other value
     * makes no request in those branches.
     */
    String moudleType;// changtu/duantu/qishi
    /**
     * Set together with file by a two-argument page callback, just before netType 5 starts the
     * upload. The upload response handler reads both to decide which map key gets the server path
     * and which preview shows the local file.
     */
    int imageIndex;
    File file;
    /**
     * When non-empty, submit takes the modify-vehicle path (netType 13), and case 13 sends this
     * value as shortTruckInfo.
     */
    String truckId;
    /**
     * When true, the top step content is hidden, and a first-time submit becomes an update.
     */
    boolean completeDriver;
    /**
     * When true, the personal page is skipped: the flow starts on page 1, dStatus becomes "0", and
     * back navigation in onFinish stops at page 1.
     */
    boolean completeCar;
    /**
     * Compared with MyCarType ordinals. It is -1 when the extra is absent, which matches no
     * ordinal.
     */
    int myCarType;
    /**
     * The existing record passed as the "data" extra. When it is null, the flow is a first-time
     * verification (isFirst).
     */
    TruckInfoResultBean truckInfoResultBean;
    private boolean isFirst;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_geren)
    TextView tv_geren;
    @BindView(R.id.tv_cheliang)
    TextView tv_cheliang;
    @BindView(R.id.tv_zhengjian)
    TextView tv_zhengjian;
    @BindView(R.id.zb_vp)
    NoScrollViewPager zb_vp;
    @BindView(R.id.fl_1)
    FrameLayout fl_1;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_top_content)
    LinearLayout ll_top_content;

    /**
     * The insertion order in initIntent sets the page indexes: 0 personal, 1 vehicle, 2 documents.
     */
    private List<Fragment> fragments;
    AuthenticationFragment authenticationFragment;
    Authentication1Fragment authentication1Fragment;
    Authentication2Fragment authentication2Fragment;
    /**
     * Indexed by page position in setTag, so the position must be 0 to 2.
     */
    private String[] titles = {"个人信息", "车辆信息", "证件信息"};
    /**
     * Static, so it is shared by every instance and outlives the activity; initIntent clears it on
     * each start. All values are Strings, and Gson serializes the whole map as the JSON body of
     * every submit or update request.
     */
    public static Map<String, String> myMaps = new HashMap<>();
    /**
     * Kept as a field so a successful code request can refresh it, and so cancelDialog can dismiss
     * it before the final confirmation dialog.
     */
    private DialogPhoneCodeFragment dialogPhoneCodeFragment;

    @Override
    protected int getResourceId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected String setTitle() {
        return "个人信息";
    }

    /**
     * setIntent runs before the rebuild so that later getIntent calls, such as the extras
     * forwarded to AuthenticationDetailActivity, see the new extras.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initIntent(intent);
    }

    /**
     * Resets the shared map, reads the extras, wires the three page callbacks and installs the
     * adapter. It is called from init and from onNewIntent, so every field here is rebuilt each
     * time.
     */
    void initIntent(Intent intent) {
        // Clearing first stops values from an earlier run leaking into this one. dStatus starts as
        // "1" and becomes "0" further down only when completeCar is set.
        myMaps.clear();
        myMaps.put("dStatus", "1");
        if (intent != null) {
            truckInfoResultBean = (TruckInfoResultBean) intent.getSerializableExtra("data");
            isFirst = truckInfoResultBean == null;
            // An existing record seeds the map, so unchanged fields are still sent on update.
            if (!isFirst) {
                updateMaps(truckInfoResultBean);
            }

            myCarType = intent.getIntExtra("MyCarType", -1);
            truckId = intent.getStringExtra("truckId");
            moudleType = intent.getStringExtra("moudleType");
            completeDriver = intent.getBooleanExtra("completeDriver", false);
            completeCar = intent.getBooleanExtra("completeCar", false);
            if (TextUtils.isEmpty(moudleType)) {
                moudleType = "qishi";
            }
            myMaps.put("moudleType", moudleType);
        }
        ll_top.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ll_top_content.setVisibility(completeDriver ? View.GONE : View.VISIBLE);
        fragments = new ArrayList<>();
        authenticationFragment = new AuthenticationFragment();
        authentication1Fragment = new Authentication1Fragment();
        authentication2Fragment = new Authentication2Fragment();
        // Page 0 callback. One argument is an action index, two arguments are an image upload, and
        // zero arguments mean the page is ready.
        authenticationFragment.setConfirmView(new IConfirmView() {
            @Override
            public void confirm(Object... obj) {
                if (obj.length == 1) {
                    int index = (int) obj[0];
                    // Loads licence levels with netType 15; handlerSuccessDialogData shows the
                    // result in DialogSelectLicenseFragment.
                    if (Authentication.驾照等级.ordinal() == index) {
                        netType = 15;
                        askNetData();
                    } else if (Authentication.无车提交.ordinal() == index) {
                        myMaps.put("tStatus", "0");
                        if (isFirst) {
                            netType = 9;
                            askNetData();
                        } else {
                            submitOrUpdate();
                        }
                    } else if (Authentication.有车前往下一步.ordinal() == index) {
                        if (isFirst) {
                            myMaps.put("tStatus", "0");
                            netType = 10;
                            askNetData();
                        } else {
                            zb_vp.setCurrentItem(1);
                        }
                    }
                } else if (obj.length == 2) {
                    imageIndex = (int) obj[0];
                    file = (File) obj[1];
                    netType = 5;
                    askNetData();
                } else if (obj.length == 0) {
                    if (!isFirst) {
                        authenticationFragment.updateInfo(truckInfoResultBean, moudleType, completeDriver);
                    }
                    ll_content.setVisibility(View.GONE);
                    showLoadingPage();
                    netType = 6;
                    askNetData();
                }
            }
        });
        // Page 1 callback: vehicle type and plate type pickers, moving to the document page, and
        // initial setup.
        authentication1Fragment.setConfirmView(new IConfirmView() {
            @Override
            public void confirm(Object... obj) {
                if (obj.length == 1) {
                    int index = (int) obj[0];
                    // Both picker requests send their results to handlerSuccessDialogData, which
                    // picks the dialog from the response bean type.
                    if (Authentication.车辆类型.ordinal() == index) {
                        netType = 3;
                        askNetData();
                    } else if (Authentication.牌照类型.ordinal() == index) {
                        netType = 4;
                        askNetData();
                    } else if (Authentication.车辆信息下一步.ordinal() == index) {
                        // Called with false before page 2 is shown. The vehicle-type picker
                        // callback later calls it with true, so the last of the two calls decides
                        // the page 2 state.
                        authentication2Fragment.updateYyInfo(false);
                        zb_vp.setCurrentItem(2);
                    }
                } else if (obj.length == 0) {
                    // The name field on page 1 is visible only for MyCarType.我是司机.
                    if (myCarType == MyCarType.我是司机.ordinal()) {
                        authentication1Fragment.initName(View.VISIBLE);
                    } else {
                        authentication1Fragment.initName(View.GONE);
                    }
                    if (!isFirst) {
                        authentication1Fragment.updateInfo(truckInfoResultBean);
                    }
                }
            }
        });
        // Page 2 callback: document image uploads, code requests and final submission.
        authentication2Fragment.setConfirmView(new IConfirmView() {
            @Override
            public void confirm(Object... obj) {
                if (obj.length == 2) {
                    imageIndex = (int) obj[0];
                    file = (File) obj[1];
                    netType = 5;
                    askNetData();
                } else if (obj.length == 1) {
                    int index = (int) obj[0];
                    if (Authentication.发送验证码.ordinal() == index) {
                        netType = 8;
                        askNetData();
                    } else if (Authentication.证件信息下一步.ordinal() == index) {
                        Logger.d(myMaps);
                        // tStatus "1" marks the submission as including a vehicle. The no-vehicle
                        // path on page 0 sets "0" instead.
                        myMaps.put("tStatus", "1");
                        submitOrUpdate();
                    }
                } else if (obj.length == 0) {
                    if (!isFirst) {
                        authentication2Fragment.updateInfo(truckInfoResultBean);
                    }
                }
            }
        });
        fragments.add(authenticationFragment);
        fragments.add(authentication1Fragment);
        fragments.add(authentication2Fragment);
        MyViewPagerAdapter mAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of 3 keeps all three fragments alive, so entered values and callbacks survive
        // page changes.
        zb_vp.setOffscreenPageLimit(3);
        zb_vp.setNoScroll(true);
        zb_vp.setAdapter(mAdapter);
        int currentItem = 0;
        // With completeCar, the personal step is hidden and the flow starts on the vehicle page.
        if (completeCar) {
            fl_1.setVisibility(View.GONE);
            tv_geren.setVisibility(View.GONE);
            currentItem = 1;
            myMaps.put("dStatus", "0");
        } else {
            fl_1.setVisibility(View.VISIBLE);
            tv_geren.setVisibility(View.VISIBLE);
        }
        // The page listener is attached only after the first setCurrentItem, so the step bar is
        // set directly here.
        setTag(currentItem);
        zb_vp.setCurrentItem(currentItem);
        zb_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTag(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Copies an existing record into the request keys. Several keys differ from their getters:
     * typeId comes from getVehicleType, typeName from getVehicleLength, vehicleType from
     * getVehivleTypeBak, vehicleTonnageShow from getVehicleTonnage and vehicleTonnage from
     * getVehicleTonnage1.
     */
    void updateMaps(TruckInfoResultBean truckInfoResultBean) {
        myMaps.put("name", truckInfoResultBean.getDriverName());
        myMaps.put("licenseLevel", AppTools.isEmptyStr(truckInfoResultBean.getLicenseLevel()));
        myMaps.put("ideaOrlicense", AppTools.isEmptyStr(truckInfoResultBean.getIdeaOrlicense()));
        myMaps.put("driverLicenseNo", AppTools.isEmptyStr(truckInfoResultBean.getDriverLicenseNo()));
        myMaps.put("driverLicenseImg1", AppTools.isEmptyStr(truckInfoResultBean.getDriverLicenseImg1()));
        myMaps.put("driverLicenseImg2", AppTools.isEmptyStr(truckInfoResultBean.getDriverLicenseImg2()));
        myMaps.put("idCardImg1", AppTools.isEmptyStr(truckInfoResultBean.getIdCardImg1()));
        myMaps.put("idCardImg2", AppTools.isEmptyStr(truckInfoResultBean.getIdCardImg2()));
        myMaps.put("typeId", AppTools.isEmptyStr(truckInfoResultBean.getVehicleType()));
        myMaps.put("typeName", AppTools.isEmptyStr(truckInfoResultBean.getVehicleLength()));
        myMaps.put("vehicleType", AppTools.isEmptyStr(truckInfoResultBean.getVehivleTypeBak()));
        myMaps.put("licensePlateType", AppTools.isEmptyStr(truckInfoResultBean.getLicensePlateType()));
        myMaps.put("vehicleLicenseNo", AppTools.isEmptyStr(truckInfoResultBean.getVehicleLicenseNo()));
        myMaps.put("semitrailerNo", AppTools.isEmptyStr(truckInfoResultBean.getSemitrailerNo()));
        // vehicleTonnageShow is removed before every JSON serialization in askNetData, so it is
        // never sent.
        myMaps.put("vehicleTonnageShow", AppTools.isEmptyStr(truckInfoResultBean.getVehicleTonnage()));
        myMaps.put("vehicleTonnage", AppTools.isEmptyStr(truckInfoResultBean.getVehicleTonnage1()));
        myMaps.put("businesslicenseNo", AppTools.isEmptyStr(truckInfoResultBean.getBusinesslicenseNo()));
        myMaps.put("businesslicenseDate", AppTools.isEmptyStr(truckInfoResultBean.getBusinesslicenseDate()));
        myMaps.put("empNo", truckInfoResultBean.getEmpNo());
        myMaps.put("storagePhone", truckInfoResultBean.getStoragePhone());
        myMaps.put("vehicleLicenseImg1", AppTools.isEmptyStr(truckInfoResultBean.getVehicleLicenseImg1()));
        myMaps.put("vehicleLicenseImg2", AppTools.isEmptyStr(truckInfoResultBean.getVehicleLicenseImg2()));
        myMaps.put("vehicleLicenseImg3", AppTools.isEmptyStr(truckInfoResultBean.getVehicleLicenseImg3()));
        myMaps.put("trailerVehicleLicenseImg1", AppTools.isEmptyStr(truckInfoResultBean.getTrailerVehicleLicenseImg1()));
        myMaps.put("businesslicenseImg", AppTools.isEmptyStr(truckInfoResultBean.getBusinesslicenseImg()));
        myMaps.put("transportLicenseImg", AppTools.isEmptyStr(truckInfoResultBean.getTransportLicenseImg()));
        myMaps.put("qualificationsLicenseImg", AppTools.isEmptyStr(truckInfoResultBean.getQualificationsLicenseImg()));
        // userPhone comes from the logged-in user, not from the record.
        myMaps.put("userPhone", AppTools.isEmptyStr(UserOpercation.getInstance().getLoginName()));
        myMaps.put("driverMechanism", truckInfoResultBean.getDriverMechanism());
        myMaps.put("vehicleNo", truckInfoResultBean.getVehicleNo());
        myMaps.put("vehicleMechanism", truckInfoResultBean.getVehicleMechanism());
        myMaps.put("businesslicenseMechanism", truckInfoResultBean.getBusinesslicenseMechanism());
        myMaps.put("qualificationsNo", truckInfoResultBean.getQualificationsNo());
        myMaps.put("qualificationsMechanism", truckInfoResultBean.getQualificationsMechanism());
    }

    @Override
    protected void init() {
        initIntent(getIntent());
    }

    /**
     * Shared entry point for the no-vehicle submit on page 0 and the final step on page 2. It
     * delegates to sendCheckCode.
     */
    private void submitOrUpdate() {
        sendCheckCode();
    }

    /**
     * Sets all three step markers and labels to inactive, then highlights one. Position 1
     * highlights vehicle, 2 highlights documents, and any other value highlights personal. The
     * title lookup needs a position from 0 to 2.
     */
    void setTag(int currentItem) {
        tv_1.setBackgroundResource(R.drawable.rect_rounded_arc_1);
        tv_2.setBackgroundResource(R.drawable.rect_rounded_arc_1);
        tv_3.setBackgroundResource(R.drawable.rect_rounded_arc_1);
        tv_geren.setTextColor(getResources().getColor(R.color.c_999999));
        tv_cheliang.setTextColor(getResources().getColor(R.color.c_999999));
        tv_zhengjian.setTextColor(getResources().getColor(R.color.c_999999));
        if (currentItem == 1) {
            tv_2.setBackgroundResource(R.drawable.rect_rounded_arc);
            tv_cheliang.setTextColor(getResources().getColor(R.color.c_29a1f7));
        } else if (currentItem == 2) {
            tv_3.setBackgroundResource(R.drawable.rect_rounded_arc);
            tv_zhengjian.setTextColor(getResources().getColor(R.color.c_29a1f7));
        } else {
            tv_1.setBackgroundResource(R.drawable.rect_rounded_arc);
            tv_geren.setTextColor(getResources().getColor(R.color.c_29a1f7));
        }
        setTitleText(titles[currentItem]);
    }

    /**
     * Starts the request selected by netType and keeps its subscription in subscribe. A netType
     * with no case, such as 14, starts nothing.
     */
    @Override
    protected void askNetData(Object... obj) {
        super.askNetData(obj);
        switch (netType) {
            case 3:
                subscribe = AskService.createService(this).getTruckType().subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;
            case 4:
                subscribe = AskService.createService(this).selectLicensePlateType().subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;
            case 5://上传图片
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                subscribe = AskService.createService(this).upLoadImage(body).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;
            case 6:
                hideLoadingDialog();
                // User info goes to the page-level handlers, matching the loading page shown by
                // page 0's ready callback.
                subscribe = AskService.createService(this).getUserInfo().subscribe(this::handlerSuccessPage, this::handlerFailurePage);
                break;
            case 7:
                //无车后提交
                if (myMaps.containsKey("vehicleTonnageShow")) {
                    myMaps.remove("vehicleTonnageShow");
                }
                // checkIden is "0" for this final submit and "1" for the netType 9/10 pre-posts.
                // The first-time condition below matches submit(). For example, isFirst true with
                // both complete flags false calls settledSubmit, and any other combination calls
                // settledUpdate.
                myMaps.put("checkIden", "0");
                String json_2 = new Gson().toJson(myMaps);
                Logger.d(json_2);
                RequestBody requestTelNum_3 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json_2);
                //completeDriver 是否重新修改车辆信息和证件信息
                if (isFirst && !completeCar && !completeDriver) {//第一次认证
                    // 入驻提交
                    subscribe = AskService.createService(this).settledSubmit(requestTelNum_3).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                } else {
                    //入驻更新
                    subscribe = AskService.createService(this).settledUpdate(requestTelNum_3).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                }
                break;
            case 8:
                //发送验证码
                String loginName = UserOpercation.getInstance().getLoginName();
                subscribe = AskService.createService(this).validatePhone(loginName, EncryptUtils.getSign(loginName)).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;
            // Cases 9 and 10 build the same body. They differ only in what
            // handlerSuccessDialogData does afterwards.
            case 9:
            case 10:
                //无车提交,有车前往下一步
                if (myMaps.containsKey("vehicleTonnageShow")) {
                    myMaps.remove("vehicleTonnageShow");
                }
                myMaps.put("checkIden", "1");
                String json_9 = new Gson().toJson(myMaps);
                RequestBody requestTelNum_9 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json_9);
                if (isFirst && !completeCar && !completeDriver) {//第一次认证
                    // 入驻提交
                    subscribe = AskService.createService(this).settledSubmit(requestTelNum_9).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                } else {
                    //入驻更新
                    subscribe = AskService.createService(this).settledUpdate(requestTelNum_9).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                }
                break;
            case 11:
                if (myMaps.containsKey("vehicleTonnageShow")) {
                    myMaps.remove("vehicleTonnageShow");
                }
                String json_11 = new Gson().toJson(myMaps);
                Logger.d(json_11);
                // A first-time owner submission goes to a module-specific endpoint; any other case
                // updates the existing settlement.
                if (isFirst) {
                    //车主身份
                    if ("changtu".equals(moudleType)) {
                        //车主 我的长途车 提交车辆
                        subscribe = AskService.createService(this).truckApplyTruck(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json_11)).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                    } else if ("duantu".equals(moudleType)) {
                        //车主车辆认证 专门用于我是车主提交车辆信息
                        subscribe = AskService.createService(this).shortDriverApplyTruck(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json_11)).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                    }
                } else {
                    //入驻更新
                    subscribe = AskService.createService(this).settledUpdate(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json_11)).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                }
                break;
            case 12:
                //司机 添加车辆
                if (myMaps.containsKey("vehicleTonnageShow")) {
                    myMaps.remove("vehicleTonnageShow");
                }
                String json_12 = new Gson().toJson(myMaps);
                Logger.d(json_12);
                if ("changtu".equals(moudleType)) {
                    //长途车 我的车 添加车辆
                    subscribe = AskService.createService(this).truckAddTruck(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json_12)).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                } else if ("duantu".equals(moudleType)) {
                    //车主车辆维护 新增车辆
                    subscribe = AskService.createService(this).shortDriverAddTruck(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json_12)).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                }
                break;
            case 13:
                if (myMaps.containsKey("vehicleTonnageShow")) {
                    myMaps.remove("vehicleTonnageShow");
                }
                //车主 车辆维护 修改车辆
                myMaps.put("shortTruckInfo", truckId);
                updateVelicParams();
                String json_13 = new Gson().toJson(myMaps);
                Logger.d(json_13);
                subscribe = AskService.createService(this).updateVelic(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json_13)).subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;
            case 15:
                //驾照等级
                subscribe = AskService.createService(this).getLicense().subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
                break;
        }
    }

    /**
     * Removes personal and status keys, including the tStatus and dStatus that submit just set, so
     * the modify-vehicle body leaves them out.
     */
    private void updateVelicParams() {
        if (myMaps.containsKey("checkIden")) {
            myMaps.remove("checkIden");
        }
        if (myMaps.containsKey("name")) {
            myMaps.remove("name");
        }
        if (myMaps.containsKey("tStatus")) {
            myMaps.remove("tStatus");
        }
        if (myMaps.containsKey("dStatus")) {
            myMaps.remove("dStatus");
        }
        if (myMaps.containsKey("ideaOrlicense")) {
            myMaps.remove("ideaOrlicense");
        }
        if (myMaps.containsKey("driverLicenseImg1")) {
            myMaps.remove("driverLicenseImg1");
        }
        if (myMaps.containsKey("driverLicenseImg2")) {
            myMaps.remove("driverLicenseImg2");
        }
        if (myMaps.containsKey("empNo")) {
            myMaps.remove("empNo");
        }
        if (myMaps.containsKey("storagePhone")) {
            myMaps.remove("storagePhone");
        }
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
        super.handlerSuccessDialogData(baseBean);
        // The no-vehicle pre-post succeeded, so verification and submission go ahead.
        if (netType == 9) {
            submitOrUpdate();
        } else if (netType == 10) {
            zb_vp.setCurrentItem(1);
        } else if (netType == 8) {//发送验证码
            ToastUtil.showToastShort(this, baseBean.getMessage());
            if (dialogPhoneCodeFragment != null) {
                dialogPhoneCodeFragment.updateYzm();
            }
        } else if (netType == 12) {//司机添加车辆
            ToastUtil.showToastShort(getApplicationContext(), baseBean.getMessage());
            startActivity(new Intent(this, MyCarActivity.class));
            finish();
        } else if (netType == 7 || netType == 11 || netType == 13) {
            //无车提交或者车辆提交
            ToastUtil.showToastShort(this, baseBean.getMessage());
            Bundle bundle = null;
            // Forwards the starting intent's extras so the detail screen gets the same data. The
            // putExtra calls after this override moudleType with the value after defaulting.
            Intent formerIntent = getIntent();
            if (formerIntent != null) {
                bundle = formerIntent.getExtras();
            }
            Intent intent = new Intent(this, AuthenticationDetailActivity.class);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            intent.putExtra("moudleType", moudleType)
                    .putExtra("completeDriver", completeDriver);
            startActivity(intent);
            finish();
        } else {
            // Shows the content hidden while loading and fills the name and ID fields on page 0.
            if (baseBean instanceof MyUserBean) {
                ll_content.setVisibility(View.VISIBLE);
                if (baseBean != null && baseBean.getResult() != null) {
                    UserInfoResultBean userInfoResultBean = (UserInfoResultBean) baseBean.getResult();
                    authenticationFragment.updateNameAndIdCard(userInfoResultBean);
                }
            } else if (baseBean instanceof ImageBean) {//上传图片
                if (baseBean != null && baseBean.getResult() != null) {
                    UploadImgBean.ResultBean uploadImg = (UploadImgBean.ResultBean) baseBean.getResult();
                    if (imageIndex == Authentication.个人信息证件照正面.ordinal()) {//个人信息证件照正面
                        myMaps.put("driverLicenseImg1", uploadImg.getPath());
                        authenticationFragment.updateImage(file);
                    } else if (imageIndex == Authentication.个人信息身份证件照正面.ordinal()) {//个人信息身份证件照正面
                        authenticationFragment.updateImage2(file);
                        myMaps.put("idCardImg1", uploadImg.getPath());
                    } else if (imageIndex == Authentication.个人信息身份证件照背面.ordinal()) {//个人信息身份证件照背面
                        authenticationFragment.updateImage3(file);
                        myMaps.put("idCardImg2", uploadImg.getPath());
                    } else if (imageIndex == Authentication.个人信息证件照背面.ordinal()) {//个人信息证件照背面
                        authenticationFragment.updateImage1(file);
                        myMaps.put("driverLicenseImg2", uploadImg.getPath());
                    } else if (imageIndex == Authentication.行驶证正面.ordinal()) {//行驶证正面
                        authentication2Fragment.updateImage(file, imageIndex);
                        myMaps.put("vehicleLicenseImg1", uploadImg.getPath());
                    } else if (imageIndex == Authentication.行驶证副页.ordinal()) {
                        authentication2Fragment.updateImage(file, imageIndex);
                        myMaps.put("vehicleLicenseImg2", uploadImg.getPath());
                    } else if (imageIndex == Authentication.行驶证背面.ordinal()) {
                        authentication2Fragment.updateImage(file, imageIndex);
                        myMaps.put("vehicleLicenseImg3", uploadImg.getPath());
                    } else if (imageIndex == Authentication.挂车行驶证.ordinal()) {
                        authentication2Fragment.updateImage(file, imageIndex);
                        myMaps.put("trailerVehicleLicenseImg1", uploadImg.getPath());
                    } else if (imageIndex == Authentication.营运证.ordinal()) {
                        authentication2Fragment.updateImage(file, imageIndex);
                        myMaps.put("businesslicenseImg", uploadImg.getPath());
                    } else if (imageIndex == Authentication.道路运输许可证.ordinal()) {
                        authentication2Fragment.updateImage(file, imageIndex);
                        myMaps.put("transportLicenseImg", uploadImg.getPath());
                    } else if (imageIndex == Authentication.从业证.ordinal()) {
                        authentication2Fragment.updateImage(file, imageIndex);
                        myMaps.put("qualificationsLicenseImg", uploadImg.getPath());
                    }
                }
            } else if (baseBean instanceof CarTypeListBean) {//牌照类型
                CarTypeListBean carTypeListBean = (CarTypeListBean) baseBean;
                DialogSelectCarPaiZhaoFragment dialogSelectCarPaiZhaoFragment = new DialogSelectCarPaiZhaoFragment();
                dialogSelectCarPaiZhaoFragment.setiConfirmView(new IConfirmView() {
                    @Override
                    public void confirm(Object... obj) {
                        CarTypeResultListBean carTypeResultListBean = (CarTypeResultListBean) obj[0];
                        if (carTypeResultListBean != null) {
                            authentication1Fragment.updateCarPaiZhao(carTypeResultListBean);
                        }
                    }
                });
                Bundle bundle = new Bundle();
                bundle.putSerializable("CarTypeListBean", carTypeListBean);
                dialogSelectCarPaiZhaoFragment.setArguments(bundle);
                dialogSelectCarPaiZhaoFragment.show(getSupportFragmentManager(), "DialogSelectCarPaiZhaoFragment");
            } else if (baseBean instanceof CarBean) {//车辆长度
                CarBean carBean = (CarBean) baseBean;
                CarTypeBean carTypeBean = new CarTypeBean();
                carTypeBean.setResult((List) carBean.getResult());
                DialogSelectCarTypeFragment dialogSelectCarTypeFragment = new DialogSelectCarTypeFragment();
                dialogSelectCarTypeFragment.setiConfirmView(new IConfirmView() {
                    @Override
                    public void confirm(Object... obj) {
                        if (obj.length == 1) {
                            if (obj[0] instanceof CarTypeBean.ResultBean.TypeListBean) {
                                CarTypeBean.ResultBean.TypeListBean typeList = (CarTypeBean.ResultBean.TypeListBean) obj[0];
                                myMaps.put("typeName", typeList.getTypeName());
                                myMaps.put("vehicleType", typeList.getVehicleType());
                                myMaps.put("vehicleTonnage", typeList.getVehicleTonnage1());
                                myMaps.put("vehicleTonnageShow", typeList.getVehicleTonnage());
                            }
                        } else if (obj.length == 3) {
                            String typeId = (String) obj[1];
                            String typeName = (String) obj[2];
                            myMaps.put("typeId", typeId);
                            authentication1Fragment.updateCarType(typeId + "    " + typeName);
                            authentication2Fragment.updateYyInfo(true);
                        }
                    }
                });
                Bundle bundle = new Bundle();
                bundle.putSerializable("CarTypeBean", carTypeBean);
                dialogSelectCarTypeFragment.setArguments(bundle);
                dialogSelectCarTypeFragment.show(getSupportFragmentManager(), "dialogSelectCarTypeFragment");
            } else if (baseBean instanceof LicenseListBean) {
                LicenseListBean carTypeListBean = (LicenseListBean) baseBean;
                DialogSelectLicenseFragment dialogSelectLicenseFragment = new DialogSelectLicenseFragment();
                dialogSelectLicenseFragment.setiConfirmView(new IConfirmView() {
                    @Override
                    public void confirm(Object... obj) {
                        LicenseResultListBean carTypeResultListBean = (LicenseResultListBean) obj[0];
                        if (carTypeResultListBean != null) {
                            authenticationFragment.updateCarLevel(carTypeResultListBean);
                        }
                    }
                });
                Bundle bundle = new Bundle();
                bundle.putSerializable("LicenseListBean", carTypeListBean);
                dialogSelectLicenseFragment.setArguments(bundle);
                dialogSelectLicenseFragment.show(getSupportFragmentManager(), "DialogSelectLicenseFragment");
            }
        }
    }

    @Override
    public void onFinish() {
        int item = completeCar ? 1 : 0;
        if (zb_vp != null && zb_vp.getCurrentItem() <= item) {
            super.onFinish();
        } else {
            zb_vp.setCurrentItem(zb_vp.getCurrentItem() - 1);
        }
    }

    @Override
    public void handlerFailurePage(Throwable e) {
        // Hides the form before the base class shows the failure state.
        if (ll_content != null) {
            ll_content.setVisibility(View.GONE);
        }
        super.handlerFailurePage(e);
    }

    @Override
    protected void setLoadPageFail(String errMsg) {
        if (ll_content != null) {
            ll_content.setVisibility(View.GONE);
        }
        super.setLoadPageFail(errMsg);
    }

    /**
     * Drivers (我是司机) skip verification: tStatus "1" and dStatus "0" are set and the vehicle is
     * added with netType 12. Everyone else gets the code dialog. One argument is the entered code,
     * stored as checkCode before submit; zero arguments request a code with netType 8.
     */
    private void sendCheckCode() {
        if (myCarType == MyCarType.我是司机.ordinal()) {
            myMaps.put("tStatus", "1");
            myMaps.put("dStatus", "0");
            netType = 12;
            askNetData();
        } else {
            dialogPhoneCodeFragment = new DialogPhoneCodeFragment();
            dialogPhoneCodeFragment.setiConfirmView(new IConfirmView() {
                @Override
                public void confirm(Object... obj) {
                    if (obj.length == 1) {
                        String checkCode = (String) obj[0];
                        myMaps.put("checkCode", checkCode);
                        submit();
                    } else if (obj.length == 0) {
                        netType = 8;
                        askNetData();
                    }
                }
            });
            dialogPhoneCodeFragment.show(getSupportFragmentManager(), "DialogPhoneCodeFragment");
        }
    }

    /**
     * Branch priority: a non-empty truckId modifies a vehicle (13); else 我是车主 submits the owner
     * vehicle (11); else a full first run closes the code dialog and asks for confirmation before
     * 7; anything else sends 7 at once. For example, an empty truckId with 我是车主 gives 11.
     */
    private void submit() {
        if (!TextUtils.isEmpty(truckId)) {//车主 修改车辆
            myMaps.put("tStatus", "1");
            myMaps.put("dStatus", "0");
            netType = 13;
            askNetData();
        } else if (myCarType == MyCarType.我是车主.ordinal()) {//车主车辆维护
            myMaps.put("tStatus", "1");
            myMaps.put("dStatus", "0");
            netType = 11;
            askNetData();
        } else if (isFirst && !completeCar && !completeDriver) {
            cancelDialog();
            DialogAuthenSubmitFragment dialogSubmitFragment = new DialogAuthenSubmitFragment();
            dialogSubmitFragment.setiConfirmView(new IConfirmView() {
                @Override
                public void confirm(Object... obj) {
                    netType = 7;
                    askNetData();
                }
            });
            dialogSubmitFragment.show(getSupportFragmentManager(), "DialogAuthenSubmitFragment");
        } else {
            netType = 7;
            askNetData();
        }
    }

    /**
     * Does nothing when no code dialog was created, as on the driver path.
     */
    private void cancelDialog() {
        if (dialogPhoneCodeFragment != null) {
            dialogPhoneCodeFragment.dismiss();
        }
    }
}
