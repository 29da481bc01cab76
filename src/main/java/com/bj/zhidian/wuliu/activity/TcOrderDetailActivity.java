/*
 * Shows one order's detail. bindData and onNewIntent read orderNum, packageType and status from
 * the intent, hide the content, and ask TcOrderDetailPresenter for the detail. The presenter
 * answers through confirm with a TcOrderDetailBean. confirm shows the content and fills in the
 * addresses, income amounts and times, plus either a multi-order summary or a horizontal
 * goods-picture strip. The bean, orderNum and hotline stay in fields that the click handlers read
 * later. reloadDataIfNetworkError repeats the same hide-then-request step with the last orderNum
 * and packageType.
 */
package com.bj.zhidian.wuliu.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.adapter.RecyclerPicListAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogCallPhoneFragment;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.presenter.TcOrderDetailPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.MarqueeView;
import com.torsanix.model.zhongbao_entity.TcOrderDetailBean;

import java.io.Serializable;

/**
 * 订单详情
 */
public class TcOrderDetailActivity extends BasicActivity implements IConfirmView {


    private ScrollView tc_sv;//sv
    private ImageView tv_goto_goods_detail;//货物详情按钮
    private MarqueeView tv_payment_msg;//公告提示
    private TextView tv_beizhu;//备注
    private TextView tc_tv_ydh;//运单号
    private TextView tc_tv_ydh_1;//运单号
    private TextView tc_order_number;//运单数量
    private TextView zb_tv_send_digest;//发货摘要
    private TextView zb_tv_send_add;//发货地址
    private TextView zb_tv_receive_digest;//收货摘要
    private TextView zb_tv_receive_add;//收货地址
    private TextView tc_tv_manager;//规则管理
    private TextView tc_tv_tip;//小费
    private TextView tc_tv_pay;//报酬
    private TextView tc_tv_subsidy;//补贴
    private TextView tc_tv_income;//总收入
    private TextView zb_tv_rob_time;//抢单时间
    private TextView zb_tv_qu_time;//取货时间
    private TextView zb_tv_song_time;//送货时间
    private RecyclerView tc_rv_pic;//图片列表
    private LinearLayout tc_ll_time;//时间1--隐藏用
    private LinearLayout ll_shouru;//收入_隐藏用
    private LinearLayout ll_type_23;//类型为2 3
    private LinearLayout ll_order_pic;//类型不为2 3
    private TcOrderDetailPresenter mPresenter;
    /**
     * Last detail passed to confirm. It is null until the first load succeeds, and the
     * payment-message and ll_type_23 click handlers read it at click time.
     */
    TcOrderDetailBean myData;
    private int status;
    private String orderNum;//运单号
    private String packageType;//包裹类型
    /**
     * Customer-service number copied from the detail in confirm; callPhone does nothing while it
     * is null or empty.
     */
    private String kfHotLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_tc_order_detail);
    }

    @Override
    public void initView() {
        ((TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title)).setTitle("订单详情");
        tc_sv = (ScrollView) findViewById(R.id.tc_sv);
        tv_goto_goods_detail = (ImageView) findViewById(R.id.tv_goto_goods_detail);
        tv_payment_msg = (MarqueeView) findViewById(R.id.tv_payment_msg);
        tv_beizhu = (TextView) findViewById(R.id.tv_beizhu);
        tc_tv_ydh = (TextView) findViewById(R.id.tc_tv_ydh);
        tc_tv_ydh_1 = (TextView) findViewById(R.id.tc_tv_ydh_1);
        tc_order_number = (TextView) findViewById(R.id.tc_order_number);
        zb_tv_send_digest = (TextView) findViewById(R.id.zb_tv_send_digest);
        zb_tv_send_add = (TextView) findViewById(R.id.zb_tv_send_add);
        zb_tv_receive_digest = (TextView) findViewById(R.id.zb_tv_receive_digest);
        zb_tv_receive_add = (TextView) findViewById(R.id.zb_tv_receive_add);
        tc_tv_manager = (TextView) findViewById(R.id.tc_tv_manager);
        tc_tv_tip = (TextView) findViewById(R.id.tc_tv_tip);
        tc_tv_pay = (TextView) findViewById(R.id.tc_tv_pay);
        tc_tv_subsidy = (TextView) findViewById(R.id.tc_tv_subsidy);
        tc_tv_income = (TextView) findViewById(R.id.tc_tv_income);
        zb_tv_rob_time = (TextView) findViewById(R.id.zb_tv_rob_time);
        zb_tv_qu_time = (TextView) findViewById(R.id.zb_tv_qu_time);
        zb_tv_song_time = (TextView) findViewById(R.id.zb_tv_song_time);
        tc_rv_pic = (RecyclerView) findViewById(R.id.tc_rv_pic);
        tc_ll_time = (LinearLayout) findViewById(R.id.tc_ll_time);
        ll_shouru = (LinearLayout) findViewById(R.id.ll_shouru);
        ll_type_23 = (LinearLayout) findViewById(R.id.ll_type_23);
        ll_order_pic = (LinearLayout) findViewById(R.id.ll_order_pic);
    }

    private static final String[] LOCAL_PERMISSION = new String[]{Manifest.permission.CALL_PHONE};

    /**
     * Opens a call dialog for the hotline of the last loaded detail, so it has no effect before
     * confirm has run.
     */
    private void callPhone() {
        if (TextUtils.isEmpty(kfHotLine)) {
            return;
        }
        DialogCallPhoneFragment fragment = new DialogCallPhoneFragment();
        Bundle bundle = new Bundle();
        // The dialog receives the number through its arguments under the key "tel".
        bundle.putString("tel", kfHotLine);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "DialogCallPhoneFragment");
    }



    @Override
    public void bindData() {
        // initIntent dereferences mPresenter, which is only assigned in getPresenter, so
        // getPresenter must already have been called by the time bindData runs.
        initIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first because initIntent reads getIntent(); without it the order the
        // activity was first started with would be reloaded.
        setIntent(intent);
        initIntent();
    }

    private void initIntent() {
        Intent intent = getIntent();
        orderNum = intent.getStringExtra("orderNum");
        packageType = intent.getStringExtra("packageType");
        // Falls back to 0 when the extra is absent.
        status = intent.getIntExtra("status", 0);
        // Content stays hidden until confirm makes it visible, so an earlier order is not shown
        // while the new one loads.
        tc_ll_time.setVisibility(View.GONE);
        tc_sv.setVisibility(View.GONE);
        mPresenter.getOrderDetail(orderNum, packageType);
    }

    @Override
    public void setListener() {
        // All four views go to this activity's onClick, which dispatches on view id.
        tv_goto_goods_detail.setOnClickListener(this);
        tc_tv_manager.setOnClickListener(this);
        ll_type_23.setOnClickListener(this);
        ll_order_pic.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        // Created lazily once; later calls return the same presenter.
        if (mPresenter == null) {
            mPresenter = new TcOrderDetailPresenter(this, this, this);
        }
        return mPresenter;
    }

    @Override
    public void confirm(Object... obj) {
        tc_ll_time.setVisibility(View.VISIBLE);
        tc_sv.setVisibility(View.VISIBLE);
        // obj[0] must be a TcOrderDetailBean; another type throws ClassCastException and an empty
        // call throws ArrayIndexOutOfBoundsException.
        myData = (TcOrderDetailBean) obj[0];
        kfHotLine = myData.getResult().getKfHotLine();

        AppTools.setBeiZhu(tv_beizhu, myData.getResult().getPaymentChoiceMsg());
        tv_payment_msg.setContent(myData.getResult().getPaymentMsg());
        // The message is compared with a fixed text each time it is tapped, and FenDuanActivity
        // opens only on an exact match; any other notice text makes the tap do nothing.
        tv_payment_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String paymentMsg = "分段结算运单，请按照分段时间找货主收取款项，以免造成财产损失";
                if (paymentMsg.equals(myData.getResult().getPaymentMsg())) {
                    startActivity(new Intent(TcOrderDetailActivity.this, FenDuanActivity.class)
                            .putExtra("orderNum", orderNum));
                }
            }
        });

        zb_tv_receive_digest.setText(myData.getResult().getReceiveDigest());
        zb_tv_receive_add.setText(myData.getResult().getReceiveAdd());
        zb_tv_send_digest.setText(myData.getResult().getSendDigest());
        zb_tv_send_add.setText(myData.getResult().getSendAdd());
        ll_shouru.setVisibility(View.VISIBLE);
        // Values are appended to the yuan suffix with no formatting, e.g. a tip of 5 shows as
        // "5元".
        tc_tv_tip.setText(myData.getResult().getTip() + "元");
        tc_tv_pay.setText(myData.getResult().getPay() + "元");
        tc_tv_subsidy.setText(myData.getResult().getSubsidy() + "元");
        tc_tv_income.setText(myData.getResult().getIncome() + "元");
        // A current auth user type of 4 shows the global order number; every other type shows the
        // zb order number.
        if (UserOpercation.getInstance().getCurrentAuthUserType() == 4) {
            tc_tv_ydh.setText("运单号：" + myData.getResult().getGlobalOrderNum());
        } else {
            tc_tv_ydh.setText("运单号：" + myData.getResult().getZbOrderNum());
        }

        // A null or empty time shows the placeholder "--:--" instead of a blank.
        zb_tv_rob_time.setText(TextUtils.isEmpty(myData.getResult().getRobTime()) ? "--:--" : myData.getResult().getRobTime());
        zb_tv_qu_time.setText(TextUtils.isEmpty(myData.getResult().getPickTime()) ? "--:--" : myData.getResult().getPickTime());
        zb_tv_song_time.setText(TextUtils.isEmpty(myData.getResult().getArriveTime()) ? "--:--" : myData.getResult().getArriveTime());
        // Package types 2 and 3 show a summary with the zb order number and count (orderSize 3
        // gives "共3单"), and tapping it opens the order list. Every other type shows the goods
        // pictures.
        if (myData.getResult().getPackageType() == 3 || myData.getResult().getPackageType() == 2) {
            ll_order_pic.setVisibility(View.GONE);
            ll_type_23.setVisibility(View.VISIBLE);
            tc_tv_ydh_1.setText("" + myData.getResult().getZbOrderNum());
            tc_order_number.setText("共" + myData.getResult().getOrderSize() + "单");
        } else {
            ll_order_pic.setVisibility(View.VISIBLE);
            ll_type_23.setVisibility(View.GONE);
            // A single-row horizontal staggered grid makes the pictures scroll sideways; each
            // confirm call builds a new adapter.
            tc_rv_pic.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
            RecyclerPicListAdapter adapter = new RecyclerPicListAdapter(this);
            adapter.setListBeen(myData.getResult().getGoodsList());
            // Tapping any picture opens the same goods-detail screen as the arrow button, with
            // fromType 0.
            adapter.setiConfirmView(new IConfirmView() {
                @Override
                public void confirm(Object... obj) {
                    startActivity(new Intent(TcOrderDetailActivity.this, GoodsDetailActivity.class)
                            .putExtra("orderNum", orderNum)
                            .putExtra("fromType", 0));
                }
            });
            tc_rv_pic.setAdapter(adapter);
        }
    }

    @Override
    public void reloadDataIfNetworkError() {
        super.reloadDataIfNetworkError();
        // The content is hidden again so the retry behaves like a fresh load until confirm shows
        // it.
        tc_ll_time.setVisibility(View.GONE);
        tc_sv.setVisibility(View.GONE);
        mPresenter.getOrderDetail(orderNum, packageType);
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the cases below add this screen's actions.
        super.onClick(view);
        Intent intent;
        switch (view.getId()) {
            case R.id.tc_tv_manager://规则管理
                showToast("规则管理");
                break;
            case R.id.tv_goto_goods_detail://货物详情
            // The arrow button and the picture area share one path to GoodsDetailActivity with the
            // current orderNum and fromType 0.
            case R.id.ll_order_pic://图片列表
                intent = new Intent(this, GoodsDetailActivity.class);
                intent.putExtra("orderNum", orderNum);
                intent.putExtra("fromType", 0);
                startActivity(intent);
                break;
            case R.id.ll_type_23:
                try {
                    // Acts only when confirm chose the package type 2/3 layout, so a tap on a
                    // hidden row does nothing.
                    if (ll_type_23.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // If the order list is not Serializable or myData is still null, the exception
                    // is caught and only logged, so the tap does nothing.
                    bundle.putSerializable("list", (Serializable) myData.getResult().getOrderList());
                    intent = new Intent(this, OrderListActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
