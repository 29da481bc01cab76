/*
 * Shows one order's detail for a pickup task and lets the user confirm pickup with the current
 * location. The order number and status come in as intent extras. bindData hides the list and
 * bottom bar and asks TcGoodsDetailTMSPresenter for the detail. confirm takes a
 * GoodsDetailTMSBean, fills the list header and shows the screen again. Tapping the confirm button
 * goes through GoodsDetailTMSActivityPermissionsDispatcher for the coarse-location check.
 * location() then asks LocationUtils for a position, and onLocationCallback sends the order
 * number, longitude and latitude to the presenter's zcConfirm2.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.TcGoodsDetailTMSAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.dialog.DialogCallPhoneFragment;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.presenter.TcGoodsDetailTMSPresenter;
import com.bj.zhidian.wuliu.util.LocationUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.model.zhongbao_entity.GoodsDetailTMSBean;

@Deprecated
public class GoodsDetailTMSActivity extends BasicActivity implements IConfirmView, LocationUtils.LocationCallback1 {

    TitleFragment fm_title;

    private PullToRefreshListView list_lg_good;
    private LinearLayout ll_bottom;
    private TextView local_send_goods_confirm;
    /**
     * Returned by the presenter when it is bound to the list; confirm never fills it directly, it
     * only calls notifyDataSetChanged.
     */
    TcGoodsDetailTMSAdapter tcGoodsDetailAdapter;

    //列表的头部
    private View view_line;
    private TextView zb_tv_receive_digest;
    private TextView zb_tv_receive_add;
    private TextView zb_tv_storage_name;
    private TextView zb_tv_send_add;
    private TextView tc_tv_total_money;
    private ImageView zb_tv_receive_phone;
    private ImageView zb_tv_send_phone;
    private TextView tv_order_ex;

    TcGoodsDetailTMSPresenter mPresenter;

    Intent intent;
    private String orderNum;
    /**
     * Both phone numbers stay null until confirm reads them from a loaded result; while empty,
     * onClick shows a toast instead of opening the call dialog.
     */
    private String senderPhone;
    private String receiverPhone;
    /**
     * Read from the fromType extra, defaulting to 0; the value 1 keeps the bottom bar, and with it
     * the confirm button, hidden after loading.
     */
    private int fromType;
    /**
     * Built on first use in locationNeverAsk and reused on later calls.
     */
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_tc_goods_detail);
    }

    @Override
    public void initView() {
        fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
        list_lg_good = (PullToRefreshListView) findViewById(R.id.list_lg_good);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        local_send_goods_confirm = (TextView) findViewById(R.id.local_send_goods_confirm);
        tv_order_ex = (TextView) findViewById(R.id.tv_order_ex);

        // Header widgets belong to this separately inflated layout, so they are looked up on
        // header rather than on the activity.
        View header = View.inflate(GoodsDetailTMSActivity.this, R.layout.tc_goods_header, null);
        view_line = header.findViewById(R.id.view_line);
        zb_tv_receive_digest = (TextView) header.findViewById(R.id.zb_tv_receive_digest);
        zb_tv_receive_add = (TextView) header.findViewById(R.id.zb_tv_receive_add);
        zb_tv_storage_name = (TextView) header.findViewById(R.id.zb_tv_storage_name);
        zb_tv_send_add = (TextView) header.findViewById(R.id.zb_tv_send_add);
        zb_tv_send_phone = (ImageView) header.findViewById(R.id.zb_tv_send_phone);
        zb_tv_receive_phone = (ImageView) header.findViewById(R.id.zb_tv_receive_phone);

        list_lg_good.getRefreshableView().addHeaderView(header);

        // mPresenter must already exist here, so getPresenter has to have run before initView;
        // otherwise this line throws a NullPointerException.
        tcGoodsDetailAdapter = mPresenter.setmContentListView(list_lg_good.getRefreshableView());

        list_lg_good.getRefreshableView().setDivider(new ColorDrawable(Color.parseColor("#ffffff")));

        // The sender call icon is hidden, so from this screen only the receiver number can be
        // dialled, even though setListener attaches a listener to both icons.
        zb_tv_send_phone.setVisibility(View.GONE);
    }

    @Override
    public void bindData() {
        intent = getIntent();
        fromType = intent.getIntExtra("fromType", 0);
        orderNum = intent.getStringExtra("orderNum");
        String goodStatus = intent.getStringExtra("goodStatus");
        fm_title.setTitle(orderNum);
        // Only status "1" enables the button as the pickup confirm (确认取件). "0", null and any other
        // value get the same disabled 备货中 state in grey.
        if ("1".equals(goodStatus)) {
            local_send_goods_confirm.setEnabled(true);
            local_send_goods_confirm.setText("确认取件");
            local_send_goods_confirm.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if ("0".equals(goodStatus)) {
            local_send_goods_confirm.setEnabled(false);
            local_send_goods_confirm.setText("备货中");
            local_send_goods_confirm.setTextColor(Color.parseColor("#333333"));
        } else {
            local_send_goods_confirm.setEnabled(false);
            local_send_goods_confirm.setText("备货中");
            local_send_goods_confirm.setTextColor(Color.parseColor("#333333"));
        }
        // List and bottom bar stay hidden until confirm receives a bean, so the empty header is
        // not shown while loading.
        tv_order_ex.setVisibility(View.GONE);
        list_lg_good.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        mPresenter.getOrderDetail(orderNum);
    }

    @Override
    public void setListener() {
        // Both pull gestures are off; the detail is reloaded through bindData or
        // reloadDataIfNetworkError.
        list_lg_good.setPullRefreshEnabled(false);
        list_lg_good.setPullLoadEnabled(false);
        zb_tv_send_phone.setOnClickListener(this);
        zb_tv_receive_phone.setOnClickListener(this);
        local_send_goods_confirm.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        // Created lazily, so every caller gets the same instance, whichever calls first.
        if (mPresenter == null)
            mPresenter = new TcGoodsDetailTMSPresenter(this, this,this);
        return mPresenter;
    }

    @Override
    public void confirm(Object... more) {
        // Handles only a single argument that is a GoodsDetailTMSBean; other call shapes are
        // ignored, and a null element fails instanceof, so nothing changes.
        if (more != null && more.length == 1) {
            if (more[0] instanceof GoodsDetailTMSBean) {
                list_lg_good.setVisibility(View.VISIBLE);
                if (fromType != 1)
                    ll_bottom.setVisibility(View.VISIBLE);
                GoodsDetailTMSBean bean = (GoodsDetailTMSBean) more[0];
                // The divider under the header is hidden when the goods list is null or empty. For
                // example, a result with 0 goods gives INVISIBLE, which still keeps its space in
                // the layout.
                if (bean == null || bean.getResult() == null || bean.getResult().getGoodsList() == null || bean.getResult().getGoodsList().size() <= 0) {
                    view_line.setVisibility(View.INVISIBLE);
                } else {
                    view_line.setVisibility(View.VISIBLE);
                }
                // The adapter is notified before the null-result check, so the list refreshes even
                // when the header cannot be filled.
                tcGoodsDetailAdapter.notifyDataSetChanged();

                // Without a result the header keeps its layout text, and both phone fields keep
                // their earlier values.
                if (bean == null || bean.getResult() == null) {
                    return;
                }
                receiverPhone = bean.getResult().getReceiverPhone();
                senderPhone = bean.getResult().getSenderPhone();

                zb_tv_storage_name.setText(bean.getResult().getSendDigest());
                zb_tv_send_add.setText(bean.getResult().getSendAdd());
                // The receiver line joins the digest and the receiver name with two spaces, e.g.
                // "D  R".
                zb_tv_receive_digest.setText(bean.getResult().getReceiveDigest() + "  " + bean.getResult().getReceiver());
                zb_tv_receive_add.setText(bean.getResult().getReceiveAdd());
            }
        }
    }

    @Override
    public void reloadDataIfNetworkError() {
        super.reloadDataIfNetworkError();
        // Repeats bindData's hide-then-load sequence without re-reading the intent, so the stored
        // orderNum is reused.
        tv_order_ex.setVisibility(View.GONE);
        list_lg_good.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        mPresenter.getOrderDetail(orderNum);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.zb_tv_receive_phone:
                if (TextUtils.isEmpty(receiverPhone)) {
                    ToastUtil.showToastShort(GoodsDetailTMSActivity.this, "手机号码为空！");
                    return;
                }
                // The number reaches DialogCallPhoneFragment through its arguments under the key
                // "tel".
                DialogCallPhoneFragment dcpRecei = new DialogCallPhoneFragment();
                Bundle extrasrece = new Bundle();
                extrasrece.putString("tel", receiverPhone);
                dcpRecei.setArguments(extrasrece);
                dcpRecei.show(getSupportFragmentManager(),"DialogCallPhoneFragment");
                break;
            case R.id.zb_tv_send_phone:
                if (TextUtils.isEmpty(senderPhone)) {
                    ToastUtil.showToastShort(GoodsDetailTMSActivity.this, "手机号码为空！");
                    return;
                }
                DialogCallPhoneFragment  dcp = new DialogCallPhoneFragment();
                Bundle extras = new Bundle();
                extras.putString("tel", senderPhone);
                dcp.setArguments(extras);
                dcp.show(getSupportFragmentManager(),"DialogCallPhoneFragment");
                break;
            case R.id.local_send_goods_confirm:
                // Confirming pickup needs a location. The dispatcher calls location() at once when
                // the permission is held; otherwise it asks for the permission and resumes through
                // onRequestPermissionsResult.
                GoodsDetailTMSActivityPermissionsDispatcher.locationWithCheck(GoodsDetailTMSActivity.this);
                break;
        }
    }

    void location() {
        // The loading dialog shown here is hidden on a null result in onLocationCallback or in
        // onLocationError; onLocationCallback does not hide it when it passes a location to
        // zcConfirm2.
        showLoadingDialog();
        LocationUtils.getInstance().getLocation(this);
    }

    /**
     * 用户拒绝权限时提示
     */
    void showDeniedForLocation() {
        // Goes through onLocationError, which hides the loading dialog and shows this text as a
        // toast.
        onLocationError("定位失败，需要在系统“权限”中打开“定位”开关");
    }

    /**
     * 用户选择不再询问时，引导去系统设置打开权限
     */
    void locationNeverAsk() {
        // The dialog is created once and kept. The isShowing check stops a second show if the
        // dispatcher reports never-ask again while the dialog is already up.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(R.string.permission_location)
                    .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // Opens this app's details page in system settings, where the location
                            // permission can be switched on.
                            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Cancel ends the attempt the same way a plain denial does.
                            onLocationError("定位失败，需要在系统“权限”中打开“定位”开关");
                        }
                    }).create();
        }
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the dispatcher can match request code 2 and either continue to
        // location() or report the denial.
        GoodsDetailTMSActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onLocationCallback(AMapLocation result) {
        // A null result hides the loading dialog and asks the user to turn on GPS; no confirm
        // request is sent.
        if (result == null) {
            hideLoadingDialog();
            showToast("定位失败，请打开GPS后重试。");
            return;
        }
        // Coordinates are sent as decimal strings built by concatenation, longitude first; e.g.
        // 116.4 and 39.9 become "116.4" and "39.9".
        mPresenter.zcConfirm2(orderNum, result.getLongitude() + "", result.getLatitude() + "");
    }

    @Override
    public void onLocationError(String errorMsg) {
        hideLoadingDialog();
        showToast(errorMsg);
    }
}
