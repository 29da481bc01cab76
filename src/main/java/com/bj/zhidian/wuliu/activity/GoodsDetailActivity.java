/*
 * Shows one order's details: sender and receiver info in a list header, the goods rows and an
 * optional payment note. bindData reads the order options from the intent and asks the presenter
 * for the details. The presenter returns the result through confirm, which fills the header, shows
 * the list and asks the adapter the presenter created to redraw. The two phone icons open a call
 * dialog with the phone numbers taken from that result.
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
import com.bj.zhidian.wuliu.adapter.TcGoodsDetailAdapter;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogCallPhoneFragment;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.presenter.TcGoodsDetailPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.MarqueeView;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.model.zhongbao_entity.GoodsDetailBean;

public class GoodsDetailActivity extends BasicActivity implements IConfirmView {
    TcGoodsDetailPresenter mPresenter;
    TcGoodsDetailAdapter tcGoodsDetailAdapter;

    private LinearLayout ll_msg;
    private TextView tv_beizhu;
    private PullToRefreshListView list_lg_good;
    private View view_line;
    private TextView zb_tv_receive_digest, zb_tv_receive_add, zb_tv_storage_name, zb_tv_send_add, tv_order_ex;
    private TextView tc_tv_total_money;
    private ImageView zb_tv_send_phone, zb_tv_receive_phone;
    private String receiverPhone;
    private String senderPhone, orderNum;
    TitleFragment fm_title;
    MarqueeView tv_payment_msg;
    private int fromType;
    private String type;
    /**
     * When true, the receiver's name is left out of the receive line.
     */
    private boolean hideReceiverName;
    /**
     * When true, the payment note row is shown and filled.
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
        // Fields the presenter uses are read here; mPresenter is assigned only in getPresenter,
        // which must have run before this line.
        fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
        list_lg_good = findViewById(R.id.list_lg_good);
        tv_payment_msg = findViewById(R.id.tv_payment_msg);
        ll_msg = findViewById(R.id.ll_msg);
        tv_order_ex = findViewById(R.id.tv_order_ex);
        // Address and phone views are in the inflated header, not in the activity layout, so they
        // are found through that view.
        View view = View.inflate(this, R.layout.tc_goods_header, null);
        view_line = view.findViewById(R.id.view_line);
        tv_beizhu = view.findViewById(R.id.tv_beizhu);
        zb_tv_receive_digest = view.findViewById(R.id.zb_tv_receive_digest);
        zb_tv_receive_add = view.findViewById(R.id.zb_tv_receive_add);
        zb_tv_storage_name = view.findViewById(R.id.zb_tv_storage_name);
        zb_tv_send_add = view.findViewById(R.id.zb_tv_send_add);
        zb_tv_send_phone = view.findViewById(R.id.zb_tv_send_phone);
        zb_tv_receive_phone = view.findViewById(R.id.zb_tv_receive_phone);
        // The header is added before the adapter is set on the list.
        list_lg_good.getRefreshableView().addHeaderView(view);
        tcGoodsDetailAdapter = mPresenter.setmContentListView(list_lg_good.getRefreshableView());
        list_lg_good.getRefreshableView().setDivider(new ColorDrawable(Color.parseColor("#ffffff")));
    }

    Intent intent;

    @Override
    public void bindData() {
        intent = getIntent();
        // Each flag defaults to false and fromType to 0 when the extra is missing.
        hideReceiverName = intent.getBooleanExtra("hideReceiverName", false);
        showTag = intent.getBooleanExtra("showTag", false);
        type = intent.getStringExtra("type");
        orderNum = intent.getStringExtra("orderNum");
        fromType = intent.getIntExtra("fromType", 0);
        // orderEx sets the label text, but the label is hidden again right after and only
        // reappears when confirm runs orderEx once the data is back.
        orderEx();
        fm_title.setTitle(orderNum);
        tv_order_ex.setVisibility(View.GONE);
        // The list stays hidden until confirm gets a result.
        list_lg_good.setVisibility(View.GONE);
        mPresenter.getOrderDetail2(orderNum, type);
    }

    private void orderEx() {
        // 1 labels a pickup exception, 2 a delivery exception; any other value, including the
        // default 0, hides the label.
        switch (fromType) {
            case 1:
                tv_order_ex.setText("取件异常");
                tv_order_ex.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_order_ex.setText("送达异常");
                tv_order_ex.setVisibility(View.VISIBLE);
                break;
            default:
                tv_order_ex.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void setListener() {
        // Pull to refresh and load more are both turned off, since the whole order comes back in
        // one result.
        list_lg_good.setPullRefreshEnabled(false);
        list_lg_good.setPullLoadEnabled(false);
        // Both phone icons are handled by this activity's onClick.
        zb_tv_send_phone.setOnClickListener(this);
        zb_tv_receive_phone.setOnClickListener(this);
    }


    @Override
    public BasePresenter getPresenter() {
        // Created once and reused, so later calls return the same presenter.
        if (mPresenter == null) {
            mPresenter = new TcGoodsDetailPresenter(this, this, this);
        }
        return mPresenter;
    }

    @Override
    public void confirm(Object... params) {
        // Ignores any call that isn't exactly one GoodsDetailBean.
        if (null != params && params.length == 1 && params[0] instanceof GoodsDetailBean) {
            list_lg_good.setVisibility(View.VISIBLE);
            orderEx();
            GoodsDetailBean goodsDetailBean = (GoodsDetailBean) params[0];
            // A missing result only hides the divider and returns; the phones and header text keep
            // their earlier values.
            if (goodsDetailBean.getResult() == null) {
                view_line.setVisibility(View.INVISIBLE);
                return;
            }
            if (showTag) {
                AppTools.setBeiZhu(tv_beizhu, goodsDetailBean.getResult().getPaymentChoiceMsg());
                tv_payment_msg.setContent(goodsDetailBean.getResult().getPaymentMsg());
                ll_msg.setVisibility(View.VISIBLE);
                tv_payment_msg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The detail screen opens only when the note equals this exact text; any
                        // other note does nothing on click.
                        if ("分段结算运单，请按照分段时间找货主收取款项，以免造成财产损失".equals(goodsDetailBean.getResult().getPaymentMsg()))
                            startActivity(new Intent(GoodsDetailActivity.this, FenDuanActivity.class).putExtra("orderNum", orderNum));
                    }
                });

            } else {
                ll_msg.setVisibility(View.GONE);
            }
            receiverPhone = goodsDetailBean.getResult().getReceiverPhone();
            senderPhone = goodsDetailBean.getResult().getSenderPhone();
            // The divider shows only when the goods list has at least one item, e.g. an empty or
            // null list hides it.
            if (goodsDetailBean != null && goodsDetailBean.getResult() != null && goodsDetailBean.getResult().getGoodsList() != null && goodsDetailBean.getResult().getGoodsList().size() > 0) {
                view_line.setVisibility(View.VISIBLE);
            } else {
                view_line.setVisibility(View.INVISIBLE);
            }
            // Rows come from the adapter the presenter created in initView; this only asks it to
            // redraw.
            tcGoodsDetailAdapter.notifyDataSetChanged();
            // Auth user types 8 and 9 see the send digest in place of the storage name, followed
            // by the sender.
            if (UserOpercation.getInstance().getCurrentAuthUserType() == 8 || UserOpercation.getInstance().getCurrentAuthUserType() == 9)
                zb_tv_storage_name.setText(goodsDetailBean.getResult().getSendDigest() + "  " + goodsDetailBean.getResult().getSender());
            else
                zb_tv_storage_name.setText(goodsDetailBean.getResult().getStorageName() + "  " + goodsDetailBean.getResult().getSender());
            zb_tv_send_add.setText(goodsDetailBean.getResult().getSendAdd());
            // With hideReceiverName set, the line still ends in two spaces but no name.
            zb_tv_receive_digest.setText(goodsDetailBean.getResult().getReceiveDigest() + "  " + (hideReceiverName ? "" : goodsDetailBean.getResult().getReceiver()));
            zb_tv_receive_add.setText(goodsDetailBean.getResult().getReceiveAdd());
        }
    }

    @Override
    public void reloadDataIfNetworkError() {
        super.reloadDataIfNetworkError();
        // As in bindData, the label and list are hidden until a new result reaches confirm.
        tv_order_ex.setVisibility(View.GONE);
        list_lg_good.setVisibility(View.GONE);
        mPresenter.getOrderDetail(orderNum);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for any view it handles, then the phone icons are checked
        // here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.zb_tv_send_phone:
                // The phone comes from the last confirm result; before one arrives it is empty and
                // the click is ignored.
                if (TextUtils.isEmpty(senderPhone)) {
                    return;
                }
                DialogCallPhoneFragment dialog = new DialogCallPhoneFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tel", senderPhone);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "DialogCallPhoneFragment");
                break;
            case R.id.zb_tv_receive_phone:
                if (TextUtils.isEmpty(receiverPhone)) {
                    return;
                }
                DialogCallPhoneFragment dialog2 = new DialogCallPhoneFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("tel", receiverPhone);
                dialog2.setArguments(bundle2);
                dialog2.show(getSupportFragmentManager(), "DialogCallPhoneFragment");
                break;
        }
    }

}
