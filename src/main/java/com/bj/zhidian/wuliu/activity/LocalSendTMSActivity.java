/*
 * Shows one same-city order's start point and its list of stops, and lets the courier confirm
 * pickup or delivery once a location fix is obtained. initView calls initSite to read the order
 * from the intent into the header views and the datas list, then builds the list adapter over that
 * list. setListener routes clicks to onClick. A confirm click goes through
 * LocalSendTMSActivityPermissionsDispatcher to location(), and the fix or failure comes back to
 * onLocationCallback or onLocationError. fromType picks delivery mode (1) or pickup mode for
 * labels, the phone number, the addresses shown and which presenter call is made.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.HorizontalImageAdapter;
import com.bj.zhidian.wuliu.adapter.MySiteAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogCallPhoneFragment;
import com.bj.zhidian.wuliu.dialog.DialogConfirmDeliveryFragment;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.model.SiteModel;
import com.bj.zhidian.wuliu.presenter.LocalSendTMSPresenter;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.SiteListView;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.torsanix.model.zhongbao_entity.ShortOrderListResultTMSBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 同城配送
 */
@Deprecated
public class LocalSendTMSActivity extends BasicActivity implements AdapterView.OnItemClickListener, LocationUtils.LocationCallback1 {

    private SiteListView siteListView;
    TitleFragment fm_title;
    /**
     * Rows built by initSite; the adapter gets this list, and onClick indexes it by the row tag.
     */
    private List<SiteModel> datas;
    private MySiteAdapter siteAdapter;
    private HorizontalImageAdapter hImageAdapter;
    private TextView tv_qidain_title, tv_qidain_des;//起点标题，起点描述
    private TextView local_send_goods_confirm;
    private TextView local_send_goods_exception;//按钮，确认取货(点击启动定位)，异常
    private ImageView iv_send_phone;
    LocalSendTMSPresenter localSendPresenter;
    int fromType;//1送货，其他取件

    /**
     * Read from the intent in initSite; when the extra is absent it is null, and initSite then
     * leaves the header text unset and the list empty.
     */
    ShortOrderListResultTMSBean shortOrderListResultBean;
    /**
     * Package number sent with the delivery confirmation in onLocationCallback.
     */
    private String packageNum;
    /**
     * Receiver's phone in delivery mode, sender's phone in pickup mode; when it is empty, the call
     * dialog is refused.
     */
    private String sendPhone;

    ImageView iv_icon_address;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_local_send);
    }

    @Override
    public void bindData() {

    }

    @Override
    public void initView() {
        fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
        fm_title.setTitle(getString(R.string.tongchengpeisong));
        // The customer-service button passes the logged-in user's login name as both uid and tel,
        // and the nickname as both name and real name.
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
                //设置客服UI颜色
                information.setColor(getString(R.string.colorPrimary));
                SobotApi.startSobotChat(LocalSendTMSActivity.this, information);
            }
        });
        siteListView = (SiteListView) findViewById(R.id.local_send_listview);
        tv_qidain_title = (TextView) findViewById(R.id.tv_qidain_title);
        tv_qidain_des = (TextView) findViewById(R.id.tv_qidain_des);
        local_send_goods_confirm = (TextView) findViewById(R.id.local_send_goods_confirm);
        local_send_goods_exception = (TextView) findViewById(R.id.local_send_goods_exception);
        iv_send_phone = (ImageView) findViewById(R.id.iv_send_phone);
        iv_icon_address = (ImageView) findViewById(R.id.iv_icon_address);

        // Must run before the adapters are built, because it creates datas and sets fromType, and
        // both are handed to the adapter.
        initSite();

        hImageAdapter = new HorizontalImageAdapter(this, null);
        siteAdapter = new MySiteAdapter(this, datas, R.layout.item_site, hImageAdapter, this);
        siteAdapter.setFromType(fromType);
        siteListView.setAdapter(siteAdapter);
        // The phone icon starts invisible, although setListener still registers its click.
        iv_send_phone.setVisibility(View.INVISIBLE);
    }

    /**
     * Rows are labelled with a one-based index and show the other end of each child order. For
     * example, in delivery mode with three children the rows read 取1, 取2, 取3, each with that
     * child's send digest and address; pickup mode gives 送1 and so on, with the receive side.
     */
    private void initSite() {
        Intent intent = getIntent();
        datas = new ArrayList<>();
        // A missing extra gives 0, so the screen falls back to pickup mode.
        fromType = intent.getIntExtra("fromType", 0);
        shortOrderListResultBean = (ShortOrderListResultTMSBean) intent.getSerializableExtra("shortOrderListResultBean");

        if (fromType == 1) {
            //1.送达
            local_send_goods_confirm.setEnabled(true);
            iv_icon_address.setImageResource(R.drawable.shouhuodi);
            local_send_goods_exception.setText("送达异常");
            local_send_goods_confirm.setText("确认送达");
            local_send_goods_confirm.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            //0.取件
            local_send_goods_confirm.setEnabled(true);
            iv_icon_address.setImageResource(R.drawable.fasongdi);
            //根据goodsStatus设置按钮状态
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
        }

        // The header shows the receiver side when delivering and the sender side when picking up,
        // matching the phone chosen above.
        if (shortOrderListResultBean != null) {
            packageNum = shortOrderListResultBean.getPackageNum();
            if (fromType == 1) {
                sendPhone = shortOrderListResultBean.getReceiverPhone();
                tv_qidain_title.setText(shortOrderListResultBean.getReceiveDigest());
                tv_qidain_des.setText(shortOrderListResultBean.getReceiveAdd());
            } else {
                sendPhone = shortOrderListResultBean.getSendPhone();
                tv_qidain_title.setText(shortOrderListResultBean.getSendDigest());
                tv_qidain_des.setText(shortOrderListResultBean.getSendAdd());
            }
            if (shortOrderListResultBean.getOrderShortList() != null) {
                for (int i = 0; i < shortOrderListResultBean.getOrderShortList().size(); i++) {
                    ShortOrderListResultTMSBean item = shortOrderListResultBean.getOrderShortList().get(i);
                    SiteModel siteModelSend = null;
                    //图片url
                    ArrayList<String> imgUrlList = new ArrayList<String>();

                    if (fromType == 1) {
                        siteModelSend = new SiteModel(item.getGlobalOrderNum(), "取" + (i + 1), item.getSendDigest(), item.getSendAdd(), imgUrlList);
                    } else {
                        siteModelSend = new SiteModel(item.getGlobalOrderNum(), "送" + (i + 1), item.getReceiveDigest(), item.getReceiveAdd(), imgUrlList);
                    }
                    datas.add(siteModelSend);
                }
            }
        }
    }

    @Override
    public void setListener() {
        // The phone icon, the confirm button and the item-row view icon all land in onClick;
        // onItemClick does nothing.
        siteListView.setOnItemClickListener(this);
        iv_send_phone.setOnClickListener(this);
        local_send_goods_confirm.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        // Created once and reused; onLocationCallback calls this field directly.
        if (localSendPresenter == null) {
            localSendPresenter = new LocalSendTMSPresenter(this, this);
        }
        return localSendPresenter;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_item_site_right://右边的查看
                // A missing or non-Integer tag, or an index outside datas, throws; the exception
                // is printed and no detail screen opens.
                try {
                    int i = (int) v.getTag();
                    // The detail screen always receives fromType 1, whatever this screen's mode
                    // is.
                    startActivity(new Intent(this, GoodsDetailTMSActivity.class)//商品明细
                            .putExtra("orderNum", datas.get(i).getGlobalOrderNum())
                            .putExtra("fromType", 1));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_send_phone:
                if(TextUtils.isEmpty(sendPhone)) {
                    ToastUtil.showToastShort(this, "手机号码为空！");
                    return;
                }
                DialogCallPhoneFragment dialogCallPhone = new DialogCallPhoneFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tel", sendPhone);
                dialogCallPhone.setArguments(bundle);
                dialogCallPhone.show(getSupportFragmentManager(), "DialogCallPhoneFragment");
                break;
            case R.id.local_send_goods_confirm:
                // Delivery first asks for confirmation in a dialog, and the permission check runs
                // only when that dialog calls confirm; pickup goes straight to the permission
                // check.
                if(fromType==1){
                    DialogConfirmDeliveryFragment dialogConfirmDelivery = new DialogConfirmDeliveryFragment();
                    dialogConfirmDelivery.setiConfirmView(new IConfirmView() {
                        @Override
                        public void confirm(Object... params) {
                            LocalSendTMSActivityPermissionsDispatcher.locationWithCheck(LocalSendTMSActivity.this);
                        }
                    });
                    dialogConfirmDelivery.show(getSupportFragmentManager(), "DialogConfirmDeliveryFragment");
                }else{
                    LocalSendTMSActivityPermissionsDispatcher.locationWithCheck(this);
                }
                break;
        }
    }


    /**
     * Reached only through the dispatcher once coarse location permission is held. The loading
     * dialog shown here is hidden by onLocationError or by a null fix in onLocationCallback.
     */
    void location() {

        showLoadingDialog();
        LocationUtils.getInstance().getLocation(this);
    }

    /**
     * Built once in locationNeverAsk and kept, so repeated denials reuse one dialog instead of
     * stacking new ones.
     */
    AlertDialog alertDialog;

    /**
     * Called when permission is denied but may still be asked again; it reports the same message
     * as cancelling the settings dialog.
     */
    void showDeniedForLocation() {
        onLocationError("定位失败，需要在系统“权限”中打开“定位”开关");
    }


    /**
     * Used when the system will no longer show the permission prompt. "设置" opens this app's
     * details page in system settings; "取消" reports the failure like a plain denial.
     */
    void locationNeverAsk() {

        if (null == alertDialog) {
            alertDialog = new AlertDialog.Builder(this).setCancelable(false)
                    .setMessage(R.string.permission_location)
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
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
                    }).create();
        }
        // Show only if the dialog is not already up, since the same instance is reused.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the dispatcher can match its request code and call location,
        // locationNeverAsk or showDeniedForLocation.
        LocalSendTMSActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //定位的回調
    @Override
    public void onLocationCallback(AMapLocation amapLocation) {
        // On a non-null fix, delivery confirms the package and pickup takes the order, as the list
        // row's pickup does; the coordinates are sent as decimal strings.
        if (amapLocation == null) {
            // A null fix hides the loading dialog and asks the user to turn on GPS; no presenter
            // call is made.
            hideLoadingDialog();
            showToast("定位失败，请打开GPS后重试。");
            return;
        } else {
            if(fromType==1){
                localSendPresenter.zcConfirm3(packageNum,amapLocation.getLongitude() + "",amapLocation.getLatitude() + "");
            }else{
                localSendPresenter.zcConfirm2(shortOrderListResultBean.getGlobalOrderNum(),amapLocation.getLongitude() + "",amapLocation.getLatitude() + "");
            }
        }
    }

    @Override
    public void onLocationError(String msg) {
        hideLoadingDialog();
        showToast(msg);
    }


    /**
     * Row taps are ignored; order details open only from the row's right-hand icon handled in
     * onClick.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
