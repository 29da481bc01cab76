/*
 * Shows one order's detail for a driver. bindData reads the order number and display flags from
 * the launching Intent and asks TcGoodsDetailPresenter for that order. confirm then fills a list
 * header with sender and receiver addresses once a GoodsDetailBean arrives. The presenter must
 * already exist when initView runs, because initView hands it the list view and keeps the adapter
 * it returns. The phone icons in the header open a call dialog for the numbers stored by the last
 * confirm.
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
import com.bj.zhidian.wuliu.dialog.DialogCallPhoneFragment;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.presenter.TcGoodsDetailPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.MarqueeView;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.torsanix.model.zhongbao_entity.GoodsDetailBean;

public class GoodsShortDriverActivity extends BasicActivity implements IConfirmView {

    TcGoodsDetailAdapter tcGoodsDetailAdapter;
    /**
     * Created lazily by getPresenter; initView, bindData and reloadDataIfNetworkError all
     * dereference it, so getPresenter has to run before them.
     */
    TcGoodsDetailPresenter mPresenter;
    private TextView tv_order_ex;
    private PullToRefreshListView list_lg_good;

    Intent intent;
    private TextView tv_beizhu;
    private View view_line;
    private TextView zb_tv_receive_add;
    private TextView zb_tv_send_add;
    private TextView zb_tv_receive_digest;
    private TextView zb_tv_storage_name;
    private ImageView zb_tv_send_phone;
    private ImageView zb_tv_receive_phone;
    TitleFragment fm_title;

    /**
     * Order number from the Intent extra; it is reused as the title, as the key of the detail
     * request and as the extra passed to FenDuanActivity.
     */
    private String orderNum;
    /**
     * Taken from the last loaded result and null until a confirm with a result succeeds, so phone
     * taps before that do nothing.
     */
    private String receiverPhone;
    private String senderPhone;
    private TextView tc_tv_total_money;
    MarqueeView tv_payment_msg;
    /**
     * 1 or 2 selects an exception label in orderEx; any other value, including the default 0 when
     * the extra is missing, hides the label.
     */
    private int fromType;
    private boolean hideReceiverName;
    /**
     * When true, confirm fills and shows the payment message bar ll_msg; when false the bar is
     * hidden.
     */
    private boolean showTag;
    private LinearLayout ll_msg;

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
        // The header layout is inflated without a parent and added to the list as a header view,
        // so the address rows scroll together with the goods items.
        View view = View.inflate(this, R.layout.tc_goods_header, null);
        view_line = view.findViewById(R.id.view_line);
        tv_beizhu = (TextView) view.findViewById(R.id.tv_beizhu);
        zb_tv_receive_digest = (TextView) view.findViewById(R.id.zb_tv_receive_digest);
        zb_tv_receive_add = (TextView) view.findViewById(R.id.zb_tv_receive_add);
        zb_tv_storage_name = (TextView) view.findViewById(R.id.zb_tv_storage_name);
        zb_tv_send_add = (TextView) view.findViewById(R.id.zb_tv_send_add);
        zb_tv_send_phone = (ImageView) view.findViewById(R.id.zb_tv_send_phone);
        zb_tv_receive_phone = (ImageView) view.findViewById(R.id.zb_tv_receive_phone);
        list_lg_good.getRefreshableView().addHeaderView(view);
        // setmContentListView receives the inner ListView and returns the adapter that confirm
        // later refreshes; mPresenter must be non-null at this point.
        tcGoodsDetailAdapter = mPresenter.setmContentListView(list_lg_good.getRefreshableView());
        list_lg_good.getRefreshableView().setDivider(new ColorDrawable(Color.parseColor("#ffffff")));
    }

    @Override
    public void bindData() {
        intent = getIntent();
        hideReceiverName = intent.getBooleanExtra("hideReceiverName", false);
        showTag = intent.getBooleanExtra("showTag", false);
        orderNum = intent.getStringExtra("orderNum");
        fromType = intent.getIntExtra("fromType", 0);

        // orderEx runs with the fresh fromType, but the label is hidden again below together with
        // the list. Nothing shows until confirm reruns orderEx after the detail has loaded.
        orderEx();

        fm_title.setTitle(orderNum);
        tv_order_ex.setVisibility(View.GONE);
        list_lg_good.setVisibility(View.GONE);
        mPresenter.getOrderDetail(orderNum);

    }

    /**
     * Example: fromType 2 sets the delivery exception text and makes the label visible, while
     * fromType 5 falls to default and hides it.
     */
    private void orderEx() {
        switch (fromType) {
            default:
                tv_order_ex.setVisibility(View.GONE);
                break;
            case 1:
                tv_order_ex.setText("取件异常");
                tv_order_ex.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_order_ex.setText("送达异常");
                tv_order_ex.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void setListener() {
        // Both pull gestures are turned off, so the list is never refreshed or paged by the user.
        list_lg_good.setPullRefreshEnabled(false);
        list_lg_good.setPullLoadEnabled(false);
        // Both header icons are handled by this activity's onClick; this needs initView to have
        // bound them first.
        zb_tv_send_phone.setOnClickListener(this);
        zb_tv_receive_phone.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new TcGoodsDetailPresenter(this, this,this);
        }
        return mPresenter;
    }

    @Override
    public void confirm(Object... objects) {
        // Only a call with exactly one GoodsDetailBean argument is handled. Anything else,
        // including null, leaves the screen unchanged.
        if (objects != null && objects.length == 1 && objects[0] instanceof GoodsDetailBean) {
            list_lg_good.setVisibility(View.VISIBLE);
            orderEx();
            final GoodsDetailBean goodsDetailBean = (GoodsDetailBean) objects[0];
            // A bean without a result still makes the list visible, but it leaves the header texts
            // unfilled and hides the separator line.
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
                    public void onClick(View v) {
                        // Only when the payment message equals this exact sentence does tapping
                        // the marquee open FenDuanActivity for the same order; any other message
                        // makes the tap do nothing.
                        if ("分段结算运单，请按照分段时间找货主收取款项，以免造成财产损失".equals(goodsDetailBean.getResult().getPaymentMsg())){
                            startActivity(new Intent(GoodsShortDriverActivity.this,FenDuanActivity.class).putExtra("orderNum",orderNum));
                        }

                    }
                });
            } else {
                ll_msg.setVisibility(View.GONE);
            }
            // Stored for onClick; each successful confirm replaces the numbers from the previous
            // load.
            receiverPhone = goodsDetailBean.getResult().getReceiverPhone();
            senderPhone = goodsDetailBean.getResult().getSenderPhone();
            // The separator under the header is visible only when the goods list has at least one
            // item; an empty or null list makes it INVISIBLE, which keeps its space.
            if (goodsDetailBean != null && goodsDetailBean.getResult() != null && goodsDetailBean.getResult().getGoodsList() != null && goodsDetailBean.getResult().getGoodsList().size() > 0) {
                view_line.setVisibility(View.VISIBLE);
            } else {
                view_line.setVisibility(View.INVISIBLE);
            }

            GoodsDetailBean.ResultBean result = goodsDetailBean.getResult();
            tcGoodsDetailAdapter.notifyDataSetChanged();

            // Parts are joined with no separator, and a null part appears as the text null.
            // Example: sendAdd "A", sendDigest "B" and sender "C" give "AB  C".
            zb_tv_storage_name.setText(result.getSendAdd() + result.getSendDigest() + "  " + result.getSender());
            // The full address is province, city, area, street and digest concatenated in that
            // order; the receiver line below follows the same pattern.
            zb_tv_send_add.setText(result.getSendProvince() + result.getSendCity() + result.getSendArea() + result.getSendAdd() + result.getSendDigest());
            // The receiver name is left out when hideReceiverName is true and appended when it is
            // false.
            zb_tv_receive_digest.setText(result.getReceiveAdd() + result.getReceiveDigest() + "  " + (hideReceiverName ? "" : goodsDetailBean.getResult().getReceiver()));
            zb_tv_receive_add.setText(result.getReceiveProvince() + result.getReceiveCity() + result.getReceiveArea() + result.getReceiveAdd() + result.getReceiveDigest());


        }
    }

    @Override
    public void reloadDataIfNetworkError() {
        super.reloadDataIfNetworkError();
        tv_order_ex.setVisibility(View.GONE);
        list_lg_good.setVisibility(View.GONE);
        mPresenter.getOrderDetail(orderNum);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.zb_tv_send_phone:
                // A null or empty number turns the tap into a no-op; otherwise a
                // DialogCallPhoneFragment receives the number under the "tel" argument.
                if (TextUtils.isEmpty(senderPhone)) {
                    return ;
                }
                DialogCallPhoneFragment dialogCallPhoneFragment = new DialogCallPhoneFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tel", senderPhone);
                dialogCallPhoneFragment.setArguments(bundle);
                dialogCallPhoneFragment.show(getSupportFragmentManager(), "DialogCallPhoneFragment");
                break;
            // Same flow for the receiver number; both dialogs are shown under the same fragment
            // tag.
            case R.id.zb_tv_receive_phone:
                if (TextUtils.isEmpty(receiverPhone)) {
                    return ;
                }
                DialogCallPhoneFragment dialogCallPhoneFragment1 = new DialogCallPhoneFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("tel", receiverPhone);
                dialogCallPhoneFragment1.setArguments(bundle1);
                dialogCallPhoneFragment1.show(getSupportFragmentManager(), "DialogCallPhoneFragment");
                break;
        }
    }


}
