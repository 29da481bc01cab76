/*
 * Shows one truck order's pickup or delivery screen from the order passed in the launching Intent,
 * where fromType 1 means delivery and any other value means pickup. initView binds the views, then
 * initSite fills the header, the confirm button and the single-entry site list that the adapter
 * displays. Pressing confirm runs a location-permission check through
 * LocalSendTruckActivityPermissionsDispatcher, then a location request, and onLocationCallback
 * passes the coordinates to the presenter. When the IS_DAZONG_ZX preference is set, the screen
 * hides the payment notice, shows the order number as its title and loads the goods list from the
 * server through getDetail.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.HorizontalImageAdapter;
import com.bj.zhidian.wuliu.adapter.MySiteTruckAdapter;
import com.bj.zhidian.wuliu.adapter.TcGoodsDetailAdapter;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.TakePicBaseActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.WayListDzResultBean;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogCallPhoneFragment;
import com.bj.zhidian.wuliu.dialog.DialogConfirmDeliveryFragment;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.model.SiteModel;
import com.bj.zhidian.wuliu.model.TruckListResultBean;
import com.bj.zhidian.wuliu.presenter.LocalSendTruckPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.util.RoleControlUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.MarqueeView;
import com.bj.zhidian.wuliu.view.SiteListView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lee.pullrefresh.ui.MyListView;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.torsanix.ui.CircleBgTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the site list, the phone icon and the confirm button, and
 * receives location results through LocationCallback1.
 */
public class LocalSendTruckActivity extends TakePicBaseActivity implements AdapterView.OnItemClickListener, LocationUtils.LocationCallback1 {

    private SiteListView siteListView;
    private MyListView list_view;
    private View ll_list;
    private MarqueeView tv_payment_msg;
    CircleBgTextView ctv_item_tag;
    View ll_tips;
    View v_line;
    View v_line_dz;
    private TextView zb_zhongliang;
    private TextView zb_zhongliang_m;
    private TextView tv_qidain_title;
    private TextView tv_qidain_des;
    private TextView local_send_goods_confirm;
    private TextView local_send_goods_exception;
    private ImageView iv_send_phone;
    TextView tv_upload_title;
    RecyclerView tc_lv_huidan;
    /**
     * Phone number of the party shown in the header: the receiver when fromType is 1, otherwise
     * the sender; the phone icon offers a call only when it is non-empty.
     */
    private String sendPhone;
    /**
     * Global order number of the shown order; it is sent with the confirm request and the
     * goods-detail screen.
     */
    private String packageNum;
    private String type;
    /**
     * Read from the Intent in initSite; 1 selects the delivery flow ("确认送达"), and any other value,
     * including the default 0, selects the pickup flow.
     */
    int fromType;
    /**
     * Built on the first never-ask-again result and reused afterwards, so repeated denials do not
     * stack dialogs.
     */
    AlertDialog alertDialog = null;
    /**
     * Order passed in through the "ResultBean" extra; most of the screen's text, the site entry
     * and the confirm request come from it.
     */
    TruckListResultBean shortOrderListResultBean;
    LocalSendTruckPresenter localSendPresenter;
    private List<SiteModel> datas;
    private HorizontalImageAdapter hImageAdapter;
    private MySiteTruckAdapter siteAdapter;
    TitleFragment fm_title;
    ImageView iv_icon_address;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_local_send);
        // tc_lv_huidan is assigned only by the ButterKnife binding in initView, so it stays null
        // until that binding has run.
        initImageAdapter(tc_lv_huidan);
    }

    @Override
    public void initView() {
        // Must run before initSite, which writes to tv_upload_title; that field is filled only by
        // this binding.
        unbinder = ButterKnife.bind(this);
        fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
        fm_title.setTitle(RoleControlUtils.getModuleNameByRole());

        // Read before initSite and before the adapter is built, because both branch on this flag.
        isDazongZx = SPStaticUtils.getBoolean("IS_DAZONG_ZX");
        if (isDazongZx) {
            fm_title.setTitle("");
        }
        // The "客服" (customer service) button opens a support chat, using the logged-in user's
        // login name as both user id and phone and the nickname as display name.
        fm_title.setRightText("客服", new TitleFragment.OnClickRight() {
            @Override
            public void onClickRight() {
                Information information = new Information();
                information.setAppkey("YOUR_SOBOT_APPKEY");
                information.setSkillSetId("YOUR_SOBOT_SKILL_SET_ID");
                information.setUid(UserOpercation.getInstance().getLoginName());
                information.setUname(UserOpercation.getInstance().getNickName());
                information.setRealname(UserOpercation.getInstance().getNickName());
                information.setTel(UserOpercation.getInstance().getLoginName());

                information.setColor(LocalSendTruckActivity.this.getString(R.string.colorPrimary));
                SobotApi.startSobotChat(LocalSendTruckActivity.this, information);
            }
        });

        siteListView = findViewById(R.id.local_send_listview);
        list_view = findViewById(R.id.list_view);
        ll_list = findViewById(R.id.ll_list);
        tv_payment_msg = findViewById(R.id.tv_payment_msg);
        ctv_item_tag = findViewById(R.id.ctv_item_tag);
        ll_tips = findViewById(R.id.ll_tips);
        v_line = findViewById(R.id.v_line);
        v_line_dz = findViewById(R.id.v_line_dz);

        zb_zhongliang = findViewById(R.id.zb_zhongliang);
        zb_zhongliang_m = findViewById(R.id.zb_zhongliang_m);
        tv_qidain_title = findViewById(R.id.tv_qidain_title);
        tv_qidain_des = findViewById(R.id.tv_qidain_des);
        local_send_goods_confirm = findViewById(R.id.local_send_goods_confirm);
        local_send_goods_exception = findViewById(R.id.local_send_goods_exception);
        iv_send_phone = findViewById(R.id.iv_send_phone);
        iv_icon_address = findViewById(R.id.iv_icon_address);
        tv_payment_msg.setVisibility(isDazongZx ? View.GONE : View.VISIBLE);
        v_line.setVisibility(isDazongZx ? View.GONE : View.VISIBLE);
        ll_tips.setVisibility(isDazongZx ? View.GONE : View.VISIBLE);
        ctv_item_tag.setVisibility(View.GONE);
        // Runs after every findViewById above because it writes to those views, and before the
        // adapter is created so that datas already holds the site entry.
        initSite();
        //创建适配器对象
        hImageAdapter = new HorizontalImageAdapter(this, null);
        //根据传过来的集合数据来创建Adapter
        siteAdapter = new MySiteTruckAdapter(this, datas, R.layout.item_site, hImageAdapter, this, isDazongZx);
        siteAdapter.setFromType(fromType);
        // Stays empty when no order was passed in.
        String paymentChoiceMsg = "";
        if (shortOrderListResultBean != null) {
            paymentChoiceMsg = shortOrderListResultBean.getPaymentChoiceMsg();
        }
        siteAdapter.setBeiZhu(paymentChoiceMsg);
        siteListView.setAdapter(siteAdapter);

        local_send_goods_exception.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exception report opens only in pickup mode; in delivery mode the button's
                // label changes to "送达异常", but this listener does nothing.
                if (fromType != 1) {
                    startActivity(new Intent(LocalSendTruckActivity.this, MyExceptionReportActivity.class).putExtra("orderNum", shortOrderListResultBean.getGlobalOrderNum()));
                }
            }
        });

    }

    /**
     * 给站点集合赋值
     */
    private void initSite() {
        Intent intent = getIntent();
        datas = new ArrayList<SiteModel>();
        fromType = intent.getIntExtra("fromType", 0);
        shortOrderListResultBean = (TruckListResultBean) intent.getSerializableExtra("ResultBean");

        // Pickup mode: the button state depends on goods status.
        if (fromType != 1) {
            tv_upload_title.setText("寄托物品拍照");
            local_send_goods_confirm.setEnabled(true);
            iv_icon_address.setImageResource(R.drawable.fasongdi);
            // Prepending "" turns the status into text whatever its type, so the Integer 1 and the
            // String "1" both match; null becomes "null" and falls through to the disabled "备货中"
            // (stocking) state.
            if ("1".equals("" + shortOrderListResultBean.getGoodsStatus())) {
                local_send_goods_confirm.setEnabled(true);
                local_send_goods_confirm.setText("确认取件");
                local_send_goods_confirm.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else if ("0".equals("" + shortOrderListResultBean.getGoodsStatus())) {
                local_send_goods_confirm.setEnabled(false);
                local_send_goods_confirm.setText("备货中");
                local_send_goods_confirm.setTextColor(Color.parseColor("#333333"));
            } else {
                local_send_goods_confirm.setEnabled(false);
                local_send_goods_confirm.setText("备货中");
                local_send_goods_confirm.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            tv_upload_title.setText("送抵物品拍照");
            local_send_goods_confirm.setEnabled(true);
            iv_icon_address.setImageResource(R.drawable.shouhuodi);
            local_send_goods_exception.setText("送达异常");
            local_send_goods_confirm.setText("确认送达");
            local_send_goods_confirm.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        // The header always shows the party at this end of the trip, and the site entry shows the
        // other end: in delivery mode the header holds the receiver's address and the entry holds
        // the sender's address marked "取".
        if(shortOrderListResultBean != null){
            packageNum = shortOrderListResultBean.getGlobalOrderNum();
            // Hands the order number to the base class.
            setPackageNumBase(packageNum);
            moduleType = shortOrderListResultBean.getModuleType();
            type = shortOrderListResultBean.getType();
            tv_payment_msg.setContent(AppTools.getPaymentMsgDetail(shortOrderListResultBean.getPaymentMode(), tv_payment_msg, shortOrderListResultBean.getGlobalOrderNum()));

            if (fromType == 1) {
                sendPhone = shortOrderListResultBean.getReceiverPhone();
                tv_qidain_title.setText(shortOrderListResultBean.getReceiveProvince() + shortOrderListResultBean.getReceiveCity() + shortOrderListResultBean.getReceiveArea());
                // The title has only province, city and district; the description adds the street
                // address and digest.
                tv_qidain_des.setText(shortOrderListResultBean.getReceiveProvince() + shortOrderListResultBean.getReceiveCity() + shortOrderListResultBean.getReceiveArea() + shortOrderListResultBean.getReceiveAdd() + shortOrderListResultBean.getReceiveDigest());
            } else {
                sendPhone = shortOrderListResultBean.getSenderPhone();
                tv_qidain_title.setText(shortOrderListResultBean.getSendProvince() + shortOrderListResultBean.getSendCity() + shortOrderListResultBean.getSendArea());
                tv_qidain_des.setText(shortOrderListResultBean.getSendProvince() + shortOrderListResultBean.getSendCity() + shortOrderListResultBean.getSendArea() + shortOrderListResultBean.getSendAdd() + shortOrderListResultBean.getSendDigest());
            }
            // Starts empty and is passed to the SiteModel.
            ArrayList deliveryPicBeans = new ArrayList<>();
            SiteModel s1;
            if (fromType == 1) {
                s1 = new SiteModel(packageNum, "取", shortOrderListResultBean.getSendProvince() + shortOrderListResultBean.getSendCity() + shortOrderListResultBean.getSendArea(), shortOrderListResultBean.getSendProvince() + shortOrderListResultBean.getSendCity() + shortOrderListResultBean.getSendArea() + shortOrderListResultBean.getSendAdd() + shortOrderListResultBean.getSendDigest(), deliveryPicBeans);
            } else {
                s1 = new SiteModel(packageNum, "送", shortOrderListResultBean.getReceiveProvince() + shortOrderListResultBean.getReceiveCity() + shortOrderListResultBean.getReceiveArea(), shortOrderListResultBean.getReceiveProvince() + shortOrderListResultBean.getReceiveCity() + shortOrderListResultBean.getReceiveArea() + shortOrderListResultBean.getReceiveAdd() + shortOrderListResultBean.getReceiveDigest(), deliveryPicBeans);

            }
            datas.add(s1);
        }

        // IS_DAZONG_ZX mode rebuilds the list: the entry built above is dropped and replaced by
        // one that has no picture list.
        if (isDazongZx) {
            fm_title.setTitle(shortOrderListResultBean.getGlobalOrderNum());
            datas.clear();

            SiteModel s1;
            if (fromType == 1) {
                // The tag shows this end of the trip ("送" in red for delivery, "取" in green for
                // pickup), and the list entry shows the opposite end.
                ctv_item_tag.setmPaintNormalColor(Color.parseColor("#ff5252"));
                ctv_item_tag.setText("送");
                s1 = new SiteModel(shortOrderListResultBean.getGlobalOrderNum(), "取", shortOrderListResultBean.getSendProvince() + shortOrderListResultBean.getSendCity() + shortOrderListResultBean.getSendArea(), shortOrderListResultBean.getSendProvince() + shortOrderListResultBean.getSendCity() + shortOrderListResultBean.getSendArea() + shortOrderListResultBean.getSendAdd() + shortOrderListResultBean.getSendDigest(), null);
            } else {
                ctv_item_tag.setmPaintNormalColor(Color.parseColor("#32b16c"));
                ctv_item_tag.setText("取");
                s1 = new SiteModel(shortOrderListResultBean.getGlobalOrderNum(), "送", shortOrderListResultBean.getReceiveProvince() + shortOrderListResultBean.getReceiveCity() + shortOrderListResultBean.getReceiveArea(), shortOrderListResultBean.getReceiveProvince() + shortOrderListResultBean.getReceiveCity() + shortOrderListResultBean.getReceiveArea() + shortOrderListResultBean.getReceiveAdd() + shortOrderListResultBean.getReceiveDigest(), null);
            }
            datas.add(s1);

            // The only caller of getDetail shown here, so the goods list is fetched only in
            // IS_DAZONG_ZX mode.
            getDetail();
        }
    }

    @Override
    public void bindData() {

    }

    @Override
    public void setListener() {
        siteListView.setOnItemClickListener(this);
        // The activity is registered as the click listener, so these clicks reach the onClick
        // switch below.
        iv_send_phone.setOnClickListener(this);
        local_send_goods_confirm.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        // Builds the presenter on the first call; onLocationCallback uses localSendPresenter
        // directly, so this method must have run before a location result arrives.
        if (localSendPresenter == null) {
            localSendPresenter = new LocalSendTruckPresenter(this, this);
        }
        return localSendPresenter;
    }

    @Override
    public void onClick(View view) {
        // The super call goes first, so clicks that the base class handles still reach it.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_send_phone:
                if (!TextUtils.isEmpty(sendPhone)) {
                    DialogCallPhoneFragment dialog = new DialogCallPhoneFragment();
                    Bundle b = new Bundle();
                    b.putString("tel", sendPhone);
                    dialog.setArguments(b);
                    dialog.show(getSupportFragmentManager(), "DialogCallPhoneFragment");
                }
                break;
            // Opens the goods-detail screen for the whole order; the click position read from the
            // tag is not passed on, and a view whose tag is missing or not an Integer only logs
            // the exception.
            case R.id.iv_item_site_right:
                try {
                    int pos = (int) view.getTag();
                    Intent intent = new Intent(this, GoodsDetailTruckActivity.class).putExtra("orderNum", packageNum).putExtra("type", type).putExtra("fromType", fromType);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.local_send_goods_confirm:
                // Delivery must first be accepted in a confirmation dialog; pickup goes straight
                // to the permission check.
                if (fromType == 1) {//确认送达
                    DialogConfirmDeliveryFragment dialog = new DialogConfirmDeliveryFragment();
                    dialog.setiConfirmView(new IConfirmView() {
                        @Override
                        public void confirm(Object... objects) {
                            LocalSendTruckActivityPermissionsDispatcher.locationWithCheck(LocalSendTruckActivity.this);
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "DialogConfirmDeliveryFragment");
                } else {//确认取件
                    LocalSendTruckActivityPermissionsDispatcher.locationWithCheck(this);
                }
                break;
        }
    }

    /**
     * Entered only through the dispatcher once the permission is held; the loading dialog stays up
     * until onLocationCallback or onLocationError hides it.
     */
    void location() {
        showLoadingDialog();
        LocationUtils.getInstance().getLocation(this);
    }

    void showDeniedForLocation() {
        onLocationError("定位失败，需要在系统“权限”中打开“定位”开关");
    }

    /**
     * Reached when the user has turned off future permission prompts; "设置" opens this app's system
     * settings page, and "取消" reports the same error as a plain denial.
     */
    void locationNeverAsk() {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(R.string.permission_location)
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            onLocationError("定位失败，需要在系统“权限”中打开“定位”开关");
                        }
                    })
                    .create();
        }
        // The dialog is cached, so this check keeps a second denial from showing it again while it
        // is already on screen.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which calls location() or one of the two denial
        // handlers.
        LocalSendTruckActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onLocationCallback(AMapLocation aMapLocation) {
        // A null location hides the loading dialog and asks the user to turn on GPS.
        if (aMapLocation == null) {
            hideLoadingDialog();
            showToast("定位失败，请打开GPS后重试。");
        } else {
            // The order goes to the presenter before the request; longitude and latitude are
            // turned into decimal strings, and the request is zcConfirm3 in delivery mode and
            // zcConfirm2 in pickup mode.
            localSendPresenter.setItem(shortOrderListResultBean);
            if (fromType == 1) {//确认送达
                localSendPresenter.zcConfirm3(packageNum, aMapLocation.getLongitude() + "", aMapLocation.getLatitude() + "", type);
            } else {
                localSendPresenter.zcConfirm2(packageNum, aMapLocation.getLongitude() + "", aMapLocation.getLatitude() + "", type);
            }
        }
    }

    @Override
    public void onLocationError(String errorInfo) {
        hideLoadingDialog();
        showToast(errorInfo);
    }

    /**
     * Set from the IS_DAZONG_ZX preference in initView and used by the view setup and both
     * adapters.
     */
    private boolean isDazongZx;

    void getDetail(){
        // Without an order there is nothing to request, so the loading dialog never appears.
        if(shortOrderListResultBean == null)return;
        hideLoadErrorView();
        showLoadingDialog();
        // The request body is the JSON form of this map, for example
        // {"orderOpeType":…,"globalOrderNum":…}, taken from the passed order.
        Map<String, Object> params = new HashMap<>();
        params.put("orderOpeType", shortOrderListResultBean.getOrderOpeType());
        params.put("globalOrderNum", shortOrderListResultBean.getGlobalOrderNum());
        AskService.createService(this).truckOrderCommodityDetail(GsonUtils.toJson(params))
                .subscribe(result -> success(result), e -> error(e));
    }

    /**
     * Network failure: the loading dialog is hidden and a generic retry message shown.
     */
    private void error(Throwable e) {
        try {
            e.printStackTrace();
            hideLoadingDialog();
            showToast("当前网络环境较差，请稍后重试。");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * A successful response with a non-null result shows the goods list and its divider; a
     * response marked failed goes to the shared server-error handling, and a null result leaves
     * the list hidden.
     */
    private void success(BaseBean<WayListDzResultBean> result) {
        try {
            hideLoadingDialog();
            if (result.isSuccess()) {
                WayListDzResultBean wayListDzResultBean = result.getResult();
                if (wayListDzResultBean != null) {
                    v_line_dz.setVisibility(View.VISIBLE);
                    ll_list.setVisibility(View.VISIBLE);
                    TcGoodsDetailAdapter tcGoodsDetailAdapter = new TcGoodsDetailAdapter(this, wayListDzResultBean.getGoodsList(), R.layout.tc_goods_detail);
                    tcGoodsDetailAdapter.setZhengCheDaZong(isDazongZx);
                    list_view.setAdapter(tcGoodsDetailAdapter);
                }
            } else {
                AppTools.dealErrorByServer(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
