/*
 * Shows the read-only detail of one order for the truck flow: sender and receiver addresses in a
 * list header, the goods rows in the list and, when asked for, a payment message bar. bindData
 * reads the orderNum, type, fromType and showTag extras and asks TcGoodsDetailPresenter for the
 * detail. It calls getOrderDetail1 with the type when Role.专线长途TMS.hasPermission() is true, and
 * getOrderDetail otherwise. confirm fills the header from a GoodsDetailBean and refreshes the
 * adapter. The phone icons open a call dialog for the numbers that were loaded.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.Role;
import com.bj.zhidian.wuliu.adapter.TcGoodsDetailAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.dialog.DialogCallPhoneFragment;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.presenter.TcGoodsDetailPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.MarqueeView;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.model.zhongbao_entity.GoodsDetailBean;

public class GoodsDetailTruckActivity extends BasicActivity implements IConfirmView {

    TitleFragment fm_title;

    private PullToRefreshListView list_lg_good;
    /**
     * Returned by the presenter when it is bound to the list; confirm only calls
     * notifyDataSetChanged on it.
     */
    TcGoodsDetailAdapter tcGoodsDetailAdapter;

    //列表的头部
    private View view_line;
    private TextView zb_tv_receive_digest;
    private TextView zb_tv_receive_add;
    private TextView zb_tv_storage_name;
    private TextView zb_tv_send_add;
    private TextView tc_tv_total_money;
    private ImageView zb_tv_receive_phone;
    private ImageView zb_tv_send_phone;
    private TextView tv_beizhu;
    /**
     * Scrolling payment message, filled only when showTag is set.
     */
    MarqueeView tv_payment_msg;
    private LinearLayout ll_msg;

    private TextView tv_order_ex;

    TcGoodsDetailPresenter mPresenter;

    Intent intent;
    private String orderNum;
    /**
     * Sent with orderNum to getOrderDetail1 on the 专线长途TMS path; the other path does not use it.
     */
    private String type;
    private String senderPhone;
    private String receiverPhone;
    /**
     * Only the value 1 adds the receiver's name after the receiver area.
     */
    private int fromType;
    /**
     * Read from the showTag extra, defaulting to false; it decides whether ll_msg and the remark
     * text are filled.
     */
    private boolean showTag;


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
        tv_payment_msg = (MarqueeView) findViewById(R.id.tv_payment_msg);
        ll_msg = (LinearLayout) findViewById(R.id.ll_msg);
        tv_order_ex = (TextView) findViewById(R.id.tv_order_ex);

        View header = View.inflate(GoodsDetailTruckActivity.this, R.layout.tc_goods_header, null);
        view_line = header.findViewById(R.id.view_line);
        tv_beizhu = (TextView) header.findViewById(R.id.tv_beizhu);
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
    }

    @Override
    public void bindData() {
        intent = getIntent();
        showTag = intent.getBooleanExtra("showTag", false);
        orderNum = intent.getStringExtra("orderNum");
        type = intent.getStringExtra("type");
        fromType = intent.getIntExtra("fromType", 0);
        tv_order_ex.setVisibility(View.GONE);
        fm_title.setTitle(orderNum);
        tv_order_ex.setVisibility(View.GONE);
        // The list stays hidden until confirm receives a GoodsDetailBean.
        list_lg_good.setVisibility(View.GONE);
        // Role decides the request: with 专线长途TMS permission the type extra is sent as well.
        // reloadDataIfNetworkError repeats the same choice.
        if (Role.专线长途TMS.hasPermission())
            mPresenter.getOrderDetail1(orderNum, type);
        else
            mPresenter.getOrderDetail(orderNum);
    }

    @Override
    public void setListener() {
        list_lg_good.setPullRefreshEnabled(false);
        list_lg_good.setPullLoadEnabled(false);
        // Unlike the TMS screen, the sender icon stays visible here, so both numbers can be
        // dialled.
        zb_tv_send_phone.setOnClickListener(this);
        zb_tv_receive_phone.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null)
            mPresenter = new TcGoodsDetailPresenter(this, this,this);
        return mPresenter;
    }

    @Override
    public void confirm(Object... more) {
        if (more != null && more.length == 1) {
            if (more[0] instanceof GoodsDetailBean) {
                list_lg_good.setVisibility(View.VISIBLE);
                final GoodsDetailBean bean = (GoodsDetailBean) more[0];
                // With no result, the list is shown with an unfilled header and the divider
                // hidden. The phone fields stay null, so the icons do nothing.
                if (bean.getResult() == null) {
                    view_line.setVisibility(View.INVISIBLE);
                    return;
                }
                if (showTag) {
                    // The remark text comes from the payment choice message and is set through
                    // AppTools.setBeiZhu.
                    AppTools.setBeiZhu(tv_beizhu, bean.getResult().getPaymentChoiceMsg());
                    tv_payment_msg.setContent(bean.getResult().getPaymentMsg());
                    ll_msg.setVisibility(View.VISIBLE);
                    tv_payment_msg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only this exact message text opens FenDuanActivity for the order;
                            // with any other text the tap does nothing.
                            if ("分段结算运单，请按照分段时间找货主收取款项，以免造成财产损失".equals(bean.getResult().getPaymentMsg()))
                            startActivity(new Intent(GoodsDetailTruckActivity.this, FenDuanActivity.class)
                                    .putExtra("orderNum", orderNum));
                        }
                    });
                } else {
                    ll_msg.setVisibility(View.GONE);
                }
                receiverPhone = bean.getResult().getReceiverPhone();
                senderPhone = bean.getResult().getSenderPhone();
                // The divider is hidden when the goods list is null or empty, e.g. 0 goods gives
                // INVISIBLE.
                if (bean == null || bean.getResult() == null || bean.getResult().getGoodsList() == null || bean.getResult().getGoodsList().size() <= 0) {
                    view_line.setVisibility(View.INVISIBLE);
                } else {
                    view_line.setVisibility(View.VISIBLE);
                }
                GoodsDetailBean.ResultBean result = bean.getResult();
                tcGoodsDetailAdapter.notifyDataSetChanged();

                // The first sender line is province, city and area, then two spaces and the sender
                // name; parts A, B, C with sender S give "ABC  S". The second line adds the street
                // address and digest after the region.
                zb_tv_storage_name.setText(result.getSendProvince() + result.getSendCity() + result.getSendArea() + "  " + result.getSender());
                zb_tv_send_add.setText(result.getSendProvince() + result.getSendCity() + result.getSendArea() + result.getSendAdd() + result.getSendDigest());

                // The receiver name is appended only when fromType is 1; otherwise the line ends
                // with the two spaces.
                zb_tv_receive_digest.setText(result.getReceiveProvince() + result.getReceiveCity() + result.getReceiveArea() + "  " + (fromType == 1 ? bean.getResult().getReceiver() : ""));
                zb_tv_receive_add.setText(result.getReceiveProvince() + result.getReceiveCity() + result.getReceiveArea() + result.getReceiveAdd() + result.getReceiveDigest());
            }
        }
    }

    @Override
    public void reloadDataIfNetworkError() {
        super.reloadDataIfNetworkError();
        // Same reload as bindData, reusing the stored orderNum and type.
        tv_order_ex.setVisibility(View.GONE);
        list_lg_good.setVisibility(View.GONE);
        if (Role.专线长途TMS.hasPermission())
            mPresenter.getOrderDetail1(orderNum, type);
        else
            mPresenter.getOrderDetail(orderNum);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.zb_tv_receive_phone:
                // With no number, no dialog opens and, unlike the TMS screen, no toast appears.
                if (TextUtils.isEmpty(receiverPhone)) {
                    return;
                }
                // The number reaches DialogCallPhoneFragment through its arguments under the key
                // "tel".
                DialogCallPhoneFragment dcpRecei = new DialogCallPhoneFragment();
                Bundle extrasrece = new Bundle();
                extrasrece.putString("tel", receiverPhone);
                dcpRecei.setArguments(extrasrece);
                dcpRecei.show(getSupportFragmentManager(), "DialogCallPhoneFragment");
                break;
            case R.id.zb_tv_send_phone:
                if (TextUtils.isEmpty(senderPhone)) {
                    return;
                }
                DialogCallPhoneFragment dcp = new DialogCallPhoneFragment();
                Bundle extras = new Bundle();
                extras.putString("tel", senderPhone);
                dcp.setArguments(extras);
                dcp.show(getSupportFragmentManager(), "DialogCallPhoneFragment");
                break;
        }
    }

}
