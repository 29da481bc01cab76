/*
 * Shows one same-city delivery order taken from the intent, either at the pick-up stage or, when
 * the "fromType" extra is 1, at the delivery stage, and lets the courier call the contact, report
 * an exception and confirm the step. initView binds the views and calls initSite, which reads the
 * order, sets the confirm button and header address, and fills the site rows that MySiteAdapter
 * renders. For bulk orders, flagged by the "IS_DAZONG_TC" preference, the rows are replaced by one
 * batch-level site and getDetail fetches the goods list. Confirming passes through the permission
 * dispatcher to location(), and onLocationCallback hands the coordinates to LocalSendPresenter.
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
import com.bj.zhidian.wuliu.adapter.MySiteAdapter;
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
import com.bj.zhidian.wuliu.presenter.LocalSendPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.MarqueeView;
import com.bj.zhidian.wuliu.view.SiteListView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lee.pullrefresh.ui.MyListView;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.torsanix.model.zhongbao_entity.ShortOrderDetailBean;
import com.torsanix.model.zhongbao_entity.ShortOrderListResultBean;
import com.torsanix.ui.CircleBgTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 同城配送 取件 送达
 */
public class LocalSendActivity extends TakePicBaseActivity implements AdapterView.OnItemClickListener, LocationUtils.LocationCallback1 {
    private SiteListView siteListView;
    private List<SiteModel> datas;
    private MySiteAdapter siteAdapter;
    private ImageView iv_send_phone;
    private String sendPhone;
    private TextView local_send_goods_confirm;
    private TextView local_send_goods_exception;

    /**
     * Order passed in the intent. When it is null, initSite sets only the button state and leaves
     * the site list empty.
     */
    ShortOrderListResultBean shortOrderListResultBean;
    private String packageNum;
    TitleFragment fm_title;
    private MarqueeView tv_payment_msg;


    TextView tv_upload_title;
    RecyclerView tc_lv_huidan;

    private HorizontalImageAdapter hImageAdapter;

    LocalSendPresenter localSendPresenter;
    private TextView tv_qidain_title;
    private TextView tv_qidain_des;
    ImageView iv_icon_address;
    /**
     * 取送标识，当前始终隐藏
     */
    CircleBgTextView ctv_item_tag;


    View ll_tips;

    View v_line;

    View v_line_dz;

    /**
     * Read from the intent in initSite. 1 means the delivery stage; any other value, including the
     * default 0, means pick-up.
     */
    int fromType;
    private View ll_list;

    private MyListView list_view;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);

        setContent(R.layout.activity_local_send);
        initImageAdapter(tc_lv_huidan);
    }

    @Override
    public void initView() {
        // The binding must come first, because initSite writes to tv_upload_title and only this
        // binding assigns it.
        unbinder = ButterKnife.bind(this);
        fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
        fm_title.setTitle(getString(R.string.tongchengpeisong));

        // Bulk mode blanks the title here; initSite later replaces it with the batch number when
        // an order is present.
        isDazong = SPStaticUtils.getBoolean("IS_DAZONG_TC");
        if (isDazong) {
            fm_title.setTitle("");
        }

        // Opens the Sobot customer-service chat, identifying the user by the login name and nick
        // name held by UserOpercation.
        fm_title.setRightText("客服", new TitleFragment.OnClickRight() {
            @Override
            public void onClickRight() {


                Information information = new Information();
                information.setAppkey("YOUR_SOBOT_APP_KEY");
                information.setSkillSetId("YOUR_SOBOT_SKILL_SET_ID");

                information.setUid(UserOpercation.getInstance().getLoginName());
                information.setUname(UserOpercation.getInstance().getNickName());

                information.setRealname(UserOpercation.getInstance().getNickName());
                information.setTel(UserOpercation.getInstance().getLoginName());
                information.setColor(getString(R.string.colorPrimary));

                SobotApi.startSobotChat(LocalSendActivity.this, information);


            }
        });


        siteListView = (SiteListView) findViewById(R.id.local_send_listview);


        list_view = (MyListView) findViewById(R.id.list_view);
        ll_list = findViewById(R.id.ll_list);

        tv_payment_msg = (MarqueeView) findViewById(R.id.tv_payment_msg);

        ctv_item_tag = (CircleBgTextView) findViewById(R.id.ctv_item_tag);

        ll_tips = findViewById(R.id.ll_tips);
        v_line = findViewById(R.id.v_line);


        v_line_dz = findViewById(R.id.v_line_dz);


        tv_qidain_title = (TextView) findViewById(R.id.tv_qidain_title);
        tv_qidain_des = (TextView) findViewById(R.id.tv_qidain_des);

        local_send_goods_confirm = (TextView) findViewById(R.id.local_send_goods_confirm);


        local_send_goods_exception = (TextView) findViewById(R.id.local_send_goods_exception);

        iv_send_phone = (ImageView) findViewById(R.id.iv_send_phone);

        iv_icon_address = (ImageView) findViewById(R.id.iv_icon_address);

        tv_payment_msg.setVisibility(isDazong ? View.GONE : View.VISIBLE);
        v_line.setVisibility(isDazong ? View.GONE : View.VISIBLE);
        ll_tips.setVisibility(isDazong ? View.GONE : View.VISIBLE);
        // The tag stays hidden even though initSite colours and labels it in bulk mode.
        ctv_item_tag.setVisibility(View.GONE);

        // initSite must run before the adapter is built, because it creates and fills datas and
        // sets fromType, both of which are handed to the adapter below.
        initSite();
        hImageAdapter = new HorizontalImageAdapter(this, null);
        siteAdapter = new MySiteAdapter(this, datas, R.layout.item_site, hImageAdapter, this);
        siteAdapter.setFromType(fromType);
        // Payment note shown by the adapter. It stays empty when no order came in the intent.
        String beiZhu = "";
        if (shortOrderListResultBean != null)
            beiZhu = shortOrderListResultBean.getPaymentChoiceMsg();
        siteAdapter.setBeiZhu(beiZhu);
        siteListView.setAdapter(siteAdapter);
        // The exception report opens only at the pick-up stage; at the delivery stage this click
        // does nothing.
        local_send_goods_exception.setOnClickListener(view -> {
            if (fromType != 1)
                startActivity(new Intent(LocalSendActivity.this, MyExceptionReportActivity.class).putExtra("orderNum", shortOrderListResultBean.getBatchNum()));
        });
    }

    /**
     * Read from preferences in initView before initSite runs, and initSite depends on it.
     */
    boolean isDazong;

    /**
     * 读取订单并填充站点列表
     */
    private void initSite() {
        Intent intent = getIntent();
        // A fresh list on each call, so rows never pile up.
        datas = new ArrayList<>();
        fromType = intent.getIntExtra("fromType", 0);
        shortOrderListResultBean = (ShortOrderListResultBean) intent.getSerializableExtra("shortOrderListResultBean");


        // Pick-up stage: the confirm button is enabled only when goods status is "1". A status of
        // "0", any other value, or a missing order all show the disabled 备货中 state.
        if (fromType != 1) {
            tv_upload_title.setText("寄托物品拍照");
            local_send_goods_confirm.setEnabled(true);
            iv_icon_address.setImageResource(R.drawable.fasongdi);
            if (shortOrderListResultBean != null && "1".equals(shortOrderListResultBean.getGoodsStatus())) {
                local_send_goods_confirm.setEnabled(true);
                local_send_goods_confirm.setText("确认取件");
                local_send_goods_confirm.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else if (shortOrderListResultBean != null && "0".equals(shortOrderListResultBean.getGoodsStatus())) {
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
        // Without an order, the button state set above is all this method does.
        if (shortOrderListResultBean == null) {
            return;
        }
        packageNum = shortOrderListResultBean.getPackageNum();
        setPackageNumBase(packageNum);
        moduleType = shortOrderListResultBean.getModuleType();
        tv_payment_msg.setContent(AppTools.getPaymentMsgDetail(shortOrderListResultBean.getPaymentMode(), tv_payment_msg, shortOrderListResultBean.getBatchNum()));

        // The header shows where the current stage ends: the receiver at delivery and the sender
        // at pick-up. sendPhone follows the same choice for the call button.
        if (fromType == 1) {
            sendPhone = shortOrderListResultBean.getReceiverPhone();
            tv_qidain_title.setText(shortOrderListResultBean.getReceiveAdd() + shortOrderListResultBean.getReceiveDigest());
            tv_qidain_des.setText(shortOrderListResultBean.getReceiveProvince() + shortOrderListResultBean.getReceiveCity() + shortOrderListResultBean.getReceiveArea() + shortOrderListResultBean.getReceiveAdd() + shortOrderListResultBean.getReceiveDigest());
        } else {
            sendPhone = shortOrderListResultBean.getSenderPhone();
            tv_qidain_title.setText(shortOrderListResultBean.getSendAdd() + shortOrderListResultBean.getSendDigest());
            tv_qidain_des.setText(shortOrderListResultBean.getSendProvince() + shortOrderListResultBean.getSendCity() + shortOrderListResultBean.getSendArea() + shortOrderListResultBean.getSendAdd() + shortOrderListResultBean.getSendDigest());
        }

        if (shortOrderListResultBean.getOrderShortList() != null)
            for (int i = 0, size = shortOrderListResultBean.getOrderShortList().size(); i < size; i++) {
                ShortOrderDetailBean bean = shortOrderListResultBean.getOrderShortList().get(i);
                List<String> mlist = new ArrayList<>();

                if (bean != null) {
                    // Copies this order's photo URLs into a new list owned by the site row.
                    mlist.addAll(bean.getOrderurl());
                }
                String num;
                // Labels are numbered only when there are several orders. With three orders the
                // rows read 取1, 取2 and 取3, while a single order gets 取 alone.
                if (size > 1) {
                    num = String.valueOf(i + 1);
                } else {
                    num = "";
                }
                SiteModel siteModel;
                //根据身份转换地址
                if (fromType == 1) {
                    // At delivery the rows list the pick-up (sender) points, the opposite of the
                    // header. At pick-up they list the receiver points under 送.
                    siteModel = new SiteModel(bean.getGlobalOrderNum(), "取" + num, bean.getSendAdd() + bean.getSendDigest(), bean.getSendProvince() + bean.getSendCity() + bean.getSendArea() + bean.getSendAdd() + bean.getSendDigest(), mlist);
                } else {
                    siteModel = new SiteModel(bean.getGlobalOrderNum(), "送" + num, bean.getReceiveAdd() + bean.getReceiveDigest(), bean.getReceiveProvince() + bean.getReceiveCity() + bean.getReceiveArea() + bean.getReceiveAdd() + bean.getReceiveDigest(), mlist);
                }
                datas.add(siteModel);
            }

        // Bulk orders drop the per-order rows. They show one site keyed by batch number with no
        // photos, then fetch the goods list.
        if (isDazong) {
            fm_title.setTitle(shortOrderListResultBean.getBatchNum());

            datas.clear();
            SiteModel site;
            if (fromType == 1) {
                ctv_item_tag.setmPaintNormalColor(Color.parseColor("#ff5252"));
                ctv_item_tag.setText("送");
                site = new SiteModel(shortOrderListResultBean.getBatchNum(), "取", shortOrderListResultBean.getSendAdd() + shortOrderListResultBean.getSendDigest(), shortOrderListResultBean.getSendProvince() + shortOrderListResultBean.getSendCity() + shortOrderListResultBean.getSendArea() + shortOrderListResultBean.getSendAdd() + shortOrderListResultBean.getSendDigest(), null);
            } else {
                ctv_item_tag.setmPaintNormalColor(Color.parseColor("#32b16c"));
                ctv_item_tag.setText("取");
                site = new SiteModel(shortOrderListResultBean.getBatchNum(), "送", shortOrderListResultBean.getReceiveAdd() + shortOrderListResultBean.getReceiveDigest(), shortOrderListResultBean.getReceiveProvince() + shortOrderListResultBean.getReceiveCity() + shortOrderListResultBean.getReceiveArea() + shortOrderListResultBean.getReceiveAdd() + shortOrderListResultBean.getReceiveDigest(), null);
            }
            datas.add(site);
            getDetail();


        }
    }

    /**
     * Asks the server for the batch's goods. The reply goes to success and a failure goes to
     * error, through the callbacks passed to subscribe.
     */
    void getDetail() {

        if (shortOrderListResultBean == null)
            return;
        hideLoadErrorView();
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("orderOpeType", shortOrderListResultBean.getOrderOpeType());
        params.put("batchNum", shortOrderListResultBean.getBatchNum());
        // Both parameters are sent together as one JSON string built from the map.
        String s = GsonUtils.toJson(params);
        AskService.createService(this).commodityDetail(s).subscribe(bean -> success(bean), e -> error(e));

    }

    /**
     * On a network failure it closes the loading dialog and shows a retry message. Any exception
     * raised while doing so is only logged.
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
     * The goods section and its divider appear only when the call succeeds with a non-null result.
     * A failed call is passed to AppTools.dealErrorByServer.
     */
    private void success(BaseBean<WayListDzResultBean> resultBaseBean) {
        try {
            hideLoadingDialog();
            if (resultBaseBean.isSuccess()) {
                WayListDzResultBean resultBean = resultBaseBean.getResult();
                if (resultBean != null) {
                    v_line_dz.setVisibility(View.VISIBLE);
                    ll_list.setVisibility(View.VISIBLE);
                    TcGoodsDetailAdapter adapter = new TcGoodsDetailAdapter(this, resultBean.getGoodsList(), R.layout.tc_goods_detail);
                    list_view.setAdapter(adapter);
                }


            } else {
                AppTools.dealErrorByServer(resultBaseBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    @Override
    public void bindData() {

    }


    @Override
    public void setListener() {
        // The activity handles these clicks itself, and onClick tells them apart by view id.
        siteListView.setOnItemClickListener(this);
        iv_send_phone.setOnClickListener(this);
        local_send_goods_confirm.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        // Creates the presenter on the first request and returns the same instance afterwards.
        // onLocationCallback relies on this field.
        if (localSendPresenter == null)
            localSendPresenter = new LocalSendPresenter(this, this);
        return localSendPresenter;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_send_phone://电话
                // With no phone number, no dialog is shown.
                if (TextUtils.isEmpty(sendPhone)) {
                    return;
                }
                DialogCallPhoneFragment callPhoneFragment = new DialogCallPhoneFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tel", sendPhone);
                callPhoneFragment.setArguments(bundle);
                callPhoneFragment.show(getSupportFragmentManager(), "DialogCallPhoneFragment");
                break;

            case R.id.local_send_goods_confirm://确认

                // Delivery needs an extra confirmation dialog before the permission check, while
                // pick-up goes straight to the check. Both paths reach location() once permission
                // is held.
                if (fromType == 1) {
                    DialogConfirmDeliveryFragment deliveryFragment = new DialogConfirmDeliveryFragment();
                    deliveryFragment.setiConfirmView(new IConfirmView() {
                        @Override
                        public void confirm(Object... os) {
                            LocalSendActivityPermissionsDispatcher.locationWithCheck(LocalSendActivity.this);
                        }
                    });
                    deliveryFragment.show(getSupportFragmentManager(), "DialogConfirmDeliveryFragment");
                } else
                    LocalSendActivityPermissionsDispatcher.locationWithCheck(this);


                break;
            case R.id.iv_item_site_right://订单详情
                try {
                    // The tag on the clicked view is read as the row index into datas. A missing
                    // or wrong tag is caught and only logged.
                    int index = (int) v.getTag();
                    // The receiver's name is hidden at every stage except delivery.
                    boolean hide = (fromType != 1);
                    startActivity(new Intent(this, GoodsShortDriverActivity.class).putExtra("orderNum", datas.get(index).getGlobalOrderNum()).putExtra("fromType", 0).putExtra("hideReceiverName", hide));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    void location() {
        // Called by the dispatcher once location permission is held. The result arrives in
        // onLocationCallback or onLocationError.
        showLoadingDialog();
        LocationUtils.getInstance().getLocation(LocalSendActivity.this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * 权限处理
     */


    void showDeniedForLocation() {
        // A denied permission is reported the same way as a failed location.
        onLocationError("定位失败，需要在系统“权限”中打开“定位”开关");
    }

    AlertDialog alertDialog;

    void locationNeverAsk() {
        // Shown after the user has chosen never to be asked again. The dialog is built once and
        // reused: 设置 opens this app's system settings page, and 取消 reports the failure.
        if (alertDialog == null)
            alertDialog = new AlertDialog.Builder(this).setCancelable(false).setMessage(R.string.permission_location).setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    onLocationError("定位失败，需要在系统“权限”中打开“定位”开关");
                }
            }).create();
        if (!alertDialog.isShowing())
            alertDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so the dispatcher can choose between location(), the denial message
        // and the settings dialog.
        LocalSendActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onLocationCallback(AMapLocation aMapLocation) {

        // A null fix ends the flow with a GPS message.
        if (aMapLocation == null) {
            hideLoadingDialog();
            showToast("定位失败，请打开GPS后重试。");
        } else {


            // The presenter gets the order before either confirm call uses it.
            localSendPresenter.setItem(shortOrderListResultBean);
            // Delivery confirms every sub-order by its number, while pick-up confirms by package
            // number.
            if (fromType == 1) {
                List<ShortOrderDetailBean> list = shortOrderListResultBean.getOrderShortList();
                String orderNums = "";
                if (list != null) {
                    // Joins the order numbers with commas; for example, A1, B2 and C3 give
                    // "A1,B2,C3". Null numbers are skipped.
                    for (int i = 0; i < list.size(); i++) {
                        String orderNum = list.get(i).getGlobalOrderNum();
                        if (orderNum != null) {
                            if (i == (list.size() - 1)) {
                                orderNums += orderNum;
                            } else {
                                orderNums += (orderNum + ",");
                            }
                        }
                    }
                }


                // Coordinates are sent as strings, longitude first.
                localSendPresenter.zcConfirm3(orderNums, aMapLocation.getLongitude() + "", aMapLocation.getLatitude() + "");

            } else {
                localSendPresenter.zcConfirm2(packageNum, aMapLocation.getLongitude() + "", aMapLocation.getLatitude() + "");
            }
        }
    }

    @Override
    public void onLocationError(String error) {
        // Closes the loading dialog opened by location() before showing the message.
        hideLoadingDialog();
        showToast(error);
    }
}
