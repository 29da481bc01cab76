/*
 * Shows one bulk order's freight details and lets the driver fetch a price quote and accept the
 * order. bindData reads a serialized ShortOrderListResultBean from the intent, also when a new
 * intent arrives, and getDetail sends it to one of two detail endpoints. Which endpoint is used
 * depends on a module permission plus a stored flag. success fills the views, while error shows a
 * retry message. Tapping accept runs acceptOrder, which calls the matching price endpoint.
 * success1 opens DialogDZFragment1 with the quote, and the dialog's confirm passes the order to
 * the presenter. The order bean is the shared state that every one of these steps checks first.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.Module;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.CommodityPriceResultBean;
import com.bj.zhidian.wuliu.bean.WayListDzResultBean;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.dialog.DialogDZFragment1;
import com.bj.zhidian.wuliu.fragment.TitleFragment;
import com.bj.zhidian.wuliu.presenter.WayListDZPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.bj.zhidian.wuliu.view.MarqueeView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.torsanix.model.zhongbao_entity.ShortOrderListResultBean;

import java.util.HashMap;
import java.util.Map;

public class WayListDZActivity extends BasicActivity implements IConfirmView {
    Intent intent;
    TitleFragment fm_title;
    WayListDZPresenter mPresenter;

    private TextView tv_address_qidian;
    private TextView tv_distance_qidian;
    private TextView tv_distance_qidian1;
    private TextView tv_address_zhongdian;
    private TextView tv_distance_zhongdian;
    LinearLayout ll_content;
    MarqueeView tv_payment_msg;
    private TextView tv_money;
    private TextView tv_money_1;
    private TextView tv_des;
    private TextView tv_accept_order;
    /**
     * Order taken from the "shortOrderListResultBean" extra and replaced on each bindData. It may
     * be null; getDetail, acceptOrder and the dialog's confirm callback all check it before use.
     */
    private ShortOrderListResultBean shortOrderListResultBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_way_list_dz);
    }

    @Override
    public void initView() {
        fm_title = (TitleFragment) getSupportFragmentManager().findFragmentById(R.id.fm_title);
        fm_title.setTitle(AppTools.getTextStr2());
        // The "客服" button opens a Sobot chat. The user's login name is sent as both uid and phone,
        // and the nickname as both user name and real name.
        fm_title.setRightText("客服", new TitleFragment.OnClickRight() {
            @Override
            public void onClickRight() {
                Information information = new Information();
                information.setAppkey("YOUR_SOBOT_APP_KEY");//接入标识
                information.setSkillSetId("YOUR_SOBOT_SKILL_SET_ID");
                information.setUid(UserOpercation.getInstance().getLoginName());
                information.setUname(UserOpercation.getInstance().getNickName());
                information.setRealname(UserOpercation.getInstance().getNickName());
                information.setTel(UserOpercation.getInstance().getLoginName());
                information.setColor(getString(R.string.colorPrimary));
                SobotApi.startSobotChat(WayListDZActivity.this, information);
            }
        });

        tv_address_qidian = (TextView) findViewById(R.id.tv_address_qidian);
        tv_distance_qidian = (TextView) findViewById(R.id.tv_distance_qidian);
        tv_distance_qidian1 = (TextView) findViewById(R.id.tv_distance_qidian1);
        tv_address_zhongdian = (TextView) findViewById(R.id.tv_address_zhongdian);
        tv_distance_zhongdian = (TextView) findViewById(R.id.tv_distance_zhongdian);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tv_payment_msg = (MarqueeView) findViewById(R.id.tv_payment_msg);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_money_1 = (TextView) findViewById(R.id.tv_money_1);
        tv_des = (TextView) findViewById(R.id.tv_des);
        tv_accept_order = (TextView) findViewById(R.id.tv_accept_order);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent matters because bindData reads getIntent(). Without it, a
        // second launch would reload the first order.
        setIntent(intent);
        bindData();
    }

    @Override
    public void bindData() {
        intent = getIntent();
        // getSerializableExtra returns null when the extra is absent. In that case no detail
        // request is made and the views keep their current text.
        shortOrderListResultBean = (ShortOrderListResultBean) intent.getSerializableExtra("shortOrderListResultBean");
        if (shortOrderListResultBean != null) {
            getDetail();
        }
    }

    void getDetail() {
        if (shortOrderListResultBean == null) {
            return;
        }
        // The content is hidden and the loading view shown before the request. Only success makes
        // the content visible again, so an error or a server failure leaves just the error view.
        ll_content.setVisibility(View.GONE);
        hideLoadErrorView();
        showPageLoadingView();
        Map<String, Object> map = new HashMap<>();

        map.put("orderOpeType", shortOrderListResultBean.getOrderOpeType());

        // The same-city branch needs both its module permission and the stored flag IS_DAZONG_TC,
        // which SPStaticUtils reads as false when it was never saved. Same-city wins when both
        // branches qualify. When neither qualifies, no request is sent.
        if (Module.同城.hasPermission() && SPStaticUtils.getBoolean("IS_DAZONG_TC")) {
            map.put("batchNum", shortOrderListResultBean.getBatchNum());
            AskService.createService(this).commodityDetail(GsonUtils.toJson(map))
                    .subscribe(baseBean -> success(baseBean), throwable -> error(throwable));
        } else if (Module.专线.hasPermission() && SPStaticUtils.getBoolean("IS_DAZONG_ZX")) {
            // The line-haul endpoint takes the same batch number, sent under the key
            // "globalOrderNum" instead of "batchNum".
            map.put("globalOrderNum", shortOrderListResultBean.getBatchNum());
            AskService.createService(this).truckOrderCommodityDetail(GsonUtils.toJson(map))
                    .subscribe(baseBean -> success(baseBean), throwable -> error(throwable));
        }
    }

    private void error(Throwable throwable) {
        throwable.printStackTrace();
        hidePageLoadingView();
        showErrorTextOnly("当前网络环境较差，请稍后重试。");
    }

    /**
     * Example for the capacity line: weight "10", volume "20" and distance "30" display as
     * "可承运：10/20" with "总公里：30" on the next line. The start-address row shows the goods weight and
     * volume, and the end-address row shows the total distance.
     */
    private void success(BaseBean<WayListDzResultBean> result) {
        hidePageLoadingView();
        if (result.isSuccess()) {
            ll_content.setVisibility(View.VISIBLE);
            WayListDzResultBean resultBean = result.getResult();
            tv_money.setText("预计总运费：" + resultBean.getEstimatedPrice());
            tv_money_1.setText("现单价：" + resultBean.getUnitPrice());
            tv_des.setText("可承运：" + resultBean.getEstimatedWeight() + "/" + resultBean.getEstimatedVolume() + "\n总公里：" + resultBean.getTotalDistance());
            tv_address_qidian.setText(resultBean.getSendAddress());
            tv_distance_qidian.setText(resultBean.getGoodsWeight());
            tv_distance_qidian1.setText(resultBean.getVolume());
            tv_address_zhongdian.setText(resultBean.getReceiveAddress());
            tv_distance_zhongdian.setText(resultBean.getTotalDistance());
        } else {
            // On a server-side failure, AppTools handles the response first and the server's
            // message then replaces the page content.
            AppTools.dealErrorByServer(result);
            showErrorTextOnly(result.getMessage());
        }

    }

    @Override
    public void setListener() {
        // Taps arrive in onClick below, which passes them to the base class before checking for
        // the accept button.
        tv_accept_order.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {
        // Created on first call. The dialog callback in success1 reads mPresenter directly and
        // does nothing while it is still null.
        if (mPresenter == null)
            mPresenter = new WayListDZPresenter(this, this, this);
        return mPresenter;
    }

    @Override
    public void reloadDataIfNetworkError() {
        super.reloadDataIfNetworkError();
        // Retries with whatever order bindData last stored.
        getDetail();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_accept_order:
                acceptOrder();
                break;
        }
    }

    private void acceptOrder() {
        // Like getDetail, this returns early when there is no order. A tap before bindData found an
        // order does nothing.
        if (shortOrderListResultBean == null) {
            return;
        }
        // This uses a blocking dialog rather than the page loading view, so the details stay
        // visible. success1 and error1 both hide it.
        showLoadingDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderOpeType", shortOrderListResultBean.getOrderOpeType());
        // Weight is sent as an empty string. The branch choice and the batch-number key match
        // getDetail.
        map.put("weight", "");
        if (Module.同城.hasPermission() && SPStaticUtils.getBoolean("IS_DAZONG_TC")) {
            map.put("batchNum", shortOrderListResultBean.getBatchNum());
            AskService.createService(this).commodityPrice(GsonUtils.toJson(map))
                    .subscribe(baseBean -> success1(baseBean), throwable -> error1(throwable));
        } else if (Module.专线.hasPermission() && SPStaticUtils.getBoolean("IS_DAZONG_ZX")) {
            map.put("globalOrderNum", shortOrderListResultBean.getBatchNum());
            AskService.createService(this).truckOrderCommodityPrice(GsonUtils.toJson(map))
                    .subscribe(baseBean -> success1(baseBean), throwable -> error1(throwable));
        }


    }

    private void error1(Throwable throwable) {
        throwable.printStackTrace();
        // A failure here only shows a toast, so the loaded details remain on screen.
        ToastUtils.showShort("当前网络环境较差，请稍后重试。");
        hideLoadingDialog();
    }

    private void success1(BaseBean<CommodityPriceResultBean> result) {
        hideLoadingDialog();
        if (result.isSuccess()) {
            DialogDZFragment1 dlg = new DialogDZFragment1();
            Bundle args = new Bundle();
            // The quote result goes to the dialog under the argument key "data".
            args.putSerializable("data", result.getResult());
            dlg.setArguments(args);
            dlg.setiConfirmView(new IConfirmView() {
                @Override
                public void confirm(Object... objs) {
                    if (mPresenter != null && shortOrderListResultBean != null) {
                        // reverseStatus is true only when the trimmed status equals "1". For
                        // example, " 1 " gives true, while "2" or a null status gives false.
                        boolean reverseStatus = shortOrderListResultBean.getReverseStatus() != null ?
                                "1".equals(shortOrderListResultBean.getReverseStatus().trim()) : false;
                        // The presenter receives the whole order before zcConfirm is called with
                        // its batch number.
                        mPresenter.setItem(shortOrderListResultBean);
                        mPresenter.zcConfirm(WayListDZActivity.this, shortOrderListResultBean.getBatchNum(), reverseStatus);
                    }
                }
            });
            dlg.show(getSupportFragmentManager(), "DialogDZFragment");
        } else {
            // If the server rejects the quote, no dialog is shown and the accept flow stops here.
            AppTools.dealErrorByServer(result);
        }
    }


    @Override
    public void confirm(Object... objs) {
        try {
            ll_content.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
