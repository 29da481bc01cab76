/*
 * Shows a pull-to-refresh wallet screen with up to three account cards, one for each role the user
 * holds (roles 0, 1 and 2), each inflated from the same item layout into one vertical container. A
 * pull-down refresh asks the presenter for freight totals and the settlement day. The presenter
 * answers through confirm, where the number of arguments picks the update: none ends the refresh,
 * one carries the settlement day, and two carry totals plus the card index. Each card's outer
 * container gets its own id so a click can tell which card it came from. The card then sets the
 * current auth user type, for roles 1 and 2 only after a status request, before opening the target
 * screen.
 */
package com.bj.zhidian.wuliu.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.JieSuanActiviry;
import com.bj.zhidian.wuliu.activity.JieSuanListActiviry;
import com.bj.zhidian.wuliu.activity.WalletActivity;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicFragment;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.presenter.WalletFreightInfoPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.lee.pullrefresh.ui.PullToRefreshBase;
import com.lee.pullrefresh.ui.PullToRefreshMyScrollView;
import com.torsanix.model.StringsUtils;
import com.torsanix.model.zhongbao_entity.FreightInfoBean;
import com.torsanix.model.zhongbao_entity.SettleDayResultBean;

import io.reactivex.functions.Consumer;

public class WalletFragment extends BasicFragment implements PullToRefreshBase.OnRefreshListener<ScrollView>, IConfirmView {


    PullToRefreshMyScrollView pull_to_refresh_sv;

    /**
     * View fields come in threes: no suffix for the role 0 card, suffix 1 for role 1, suffix 2 for
     * role 2; the fields of a card that was not built stay null.
     */
    ImageView iv_icon_wallet, iv_icon_wallet1, iv_icon_wallet2;

    TextView tc_tv_account, tc_tv_account1, tc_tv_account2;
    TextView tc_tv_time, tc_tv_time1, tc_tv_time2;
    TextView tc_tv_change_bank_card, tc_tv_change_bank_card1, tc_tv_change_bank_card2;
    TextView tc_tv_settled_price, tc_tv_settled_price1, tc_tv_settled_price2;
    TextView tc_tv_can_settle_price, tc_tv_can_settle_price1, tc_tv_can_settle_price2;
    TextView tv_jiesuan, tv_jiesuan1, tv_jiesuan2;
    TextView tv_chayundan, tv_chayundan1, tv_chayundan2;
    private WalletFreightInfoPresenter mPresenter;
    /**
     * Shared error handler for both status requests in onClick: it hides the dialog opened before
     * the request and shows a network toast, and it never calls click, so no screen opens on
     * failure.
     */
    Consumer<Throwable> throwableConsumer = (e) -> {
        hideLoadingDialog();
        ToastUtil.showToastShort(getContext(), "当前网络环境较差，请稍后重试。");
    };
    LinearLayout linearLayout;
    /**
     * Container ids set by the init methods; a card that is not built leaves its id at 0.
     */
    int viewId, view1Id, view2Id;
    /**
     * Settlement day from the last SettleDayResultBean, sent to the settlement screen as the day
     * extra; it is 0 until that result arrives.
     */
    int resultDay;

    @Override
    public void bindData() {

    }

    public void onResume() {
        super.onResume();
        // Every return to the fragment scrolls the cards back to the top and starts a pull-down
        // refresh, so totals and settlement day are reloaded; failures here are only logged.
        try {
            pull_to_refresh_sv.getRefreshableView().smoothScrollTo(0, 0);
            pull_to_refresh_sv.doPullRefreshing(true, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onStart() {
        super.onStart();

    }

    @Override
    public BasePresenter getPresenter() {
        // Created once and kept; the fragment passes itself twice as callback, and results come
        // back through confirm.
        if (mPresenter == null) {
            mPresenter = new WalletFreightInfoPresenter(getContext(), this, this);
        }
        return mPresenter;
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.
                fragment_wallet, null);
        pull_to_refresh_sv = (PullToRefreshMyScrollView) view.findViewById(R.id.pull_to_refresh_sv);
        // Only pull-down refresh is active; scroll loading and pull-up loading are switched off.
        pull_to_refresh_sv.setScrollLoadEnabled(false);
        pull_to_refresh_sv.setPullLoadEnabled(false);
        pull_to_refresh_sv.setOnRefreshListener(this);

        linearLayout = new LinearLayout(getContext());
        // -1 is MATCH_PARENT, so the container fills the scroll view in both width and height.
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Cards are added in role order 0, 1, 2, and only for roles the user has; a user with
        // roles 0 and 2 gets two cards, and view1Id stays 0.
        if (AppTools.hasRole(0))
            initViewQs();
        if (AppTools.hasRole(1))
            initViewTc();
        if (AppTools.hasRole(2))
            initViewZx();
        pull_to_refresh_sv.getRefreshableView().addView(linearLayout);
        return view;
    }

    /**
     * Builds the role 2 card from wallet_item, sets its icon and title and sends its three buttons
     * to this fragment's onClick.
     */
    private void initViewZx() {
        View inflate=View.inflate(getContext(), R.layout.wallet_item, null);
        iv_icon_wallet2 = (ImageView) inflate.findViewById(R.id.iv_icon_wallet);
        tc_tv_account2 = (TextView) inflate.findViewById(R.id.tc_tv_account);
        tc_tv_time2 = (TextView) inflate.findViewById(R.id.tc_tv_time);
        tc_tv_change_bank_card2 = (TextView) inflate.findViewById(R.id.tc_tv_change_bank_card);
        tc_tv_settled_price2 = (TextView) inflate.findViewById(R.id.tc_tv_settled_price);
        tc_tv_can_settle_price2 = (TextView) inflate.findViewById(R.id.tc_tv_can_settle_price);
        tv_jiesuan2 = (TextView) inflate.findViewById(R.id.tv_jiesuan);
        tv_chayundan2 = (TextView) inflate.findViewById(R.id.tv_chayundan);
        linearLayout.addView(inflate);

        iv_icon_wallet2.setImageResource(R.drawable.zd_zhuanxian_icon_driver);
        tc_tv_account2.setText("专线结算账户");
        tv_jiesuan2.                setOnClickListener(this);
        tv_chayundan2.setOnClickListener(this);
        tc_tv_change_bank_card2.setOnClickListener(this);
        // Tags the grandparent of the change-bank-card view as wallet_item_2; onClick climbs two
        // levels from the clicked view, so a match needs the clicked view at that same depth under
        // this container.
        ViewGroup parent = (ViewGroup) ((ViewGroup) tc_tv_change_bank_card2.getParent()).getParent();
        parent.setId(R.id.wallet_item_2);
        view2Id = parent.getId();
    }

    /**
     * Builds the role 1 card with the same steps as initViewZx, tags its container wallet_item_1
     * and keeps that id in view1Id.
     */
    private void initViewTc() {
        View inflate=View.inflate(getContext(), R.layout.wallet_item, null);
        iv_icon_wallet1 = (ImageView) inflate.findViewById(R.id.iv_icon_wallet);
        tc_tv_account1 = (TextView) inflate.findViewById(R.id.tc_tv_account);
        tc_tv_time1 = (TextView) inflate.findViewById(R.id.tc_tv_time);
        tc_tv_change_bank_card1 = (TextView) inflate.findViewById(R.id.tc_tv_change_bank_card);
        tc_tv_settled_price1 = (TextView) inflate.findViewById(R.id.tc_tv_settled_price);
        tc_tv_can_settle_price1 = (TextView) inflate.findViewById(R.id.tc_tv_can_settle_price);
        tv_jiesuan1 = (TextView) inflate.findViewById(R.id.tv_jiesuan);
        tv_chayundan1 = (TextView) inflate.findViewById(R.id.tv_chayundan);
        linearLayout.addView(inflate);

        iv_icon_wallet1.setImageResource(R.drawable.zd_mg_tixian_icon_driver);
        tc_tv_account1.setText("同城结算账户");
        tv_jiesuan1.
                setOnClickListener(this);
        tv_chayundan1.setOnClickListener(this);
        tc_tv_change_bank_card1.setOnClickListener(this);
        ViewGroup parent = (ViewGroup) ((ViewGroup) tc_tv_change_bank_card1.getParent()).getParent();
        parent.setId(R.id.wallet_item_1);
        view1Id = parent.getId();

    }

    /**
     * Builds the role 0 card; its container id goes to viewId, which onClick treats as the card
     * that needs no status request.
     */
    private void initViewQs() {
        View inflate=View.inflate(getContext(), R.layout.wallet_item, null);
        iv_icon_wallet = (ImageView) inflate.findViewById(R.id.iv_icon_wallet);
        tc_tv_account = (TextView) inflate.findViewById(R.id.tc_tv_account);

        tc_tv_time = (TextView) inflate.findViewById(R.id.tc_tv_time);
        tc_tv_change_bank_card = (TextView) inflate.findViewById(R.id.tc_tv_change_bank_card);
        tc_tv_settled_price = (TextView) inflate.findViewById(R.id.tc_tv_settled_price);
        tc_tv_can_settle_price = (TextView) inflate.findViewById(R.id.tc_tv_can_settle_price);
        tv_jiesuan = (TextView) inflate.findViewById(R.id.tv_jiesuan);
        tv_chayundan = (TextView) inflate.findViewById(R.id.tv_chayundan);
        linearLayout.addView(inflate);

        iv_icon_wallet.setImageResource(R.drawable.bj_zd_zb_account);
        tc_tv_account.setText("众包结算账户");

        tv_jiesuan.                setOnClickListener(this);
        tv_chayundan.setOnClickListener(this);
        tc_tv_change_bank_card.setOnClickListener(this);
        ViewGroup parent = (ViewGroup) ((ViewGroup) tc_tv_change_bank_card.getParent()).getParent();
        parent.setId(R.id.wallet_item_0);
        viewId = parent.getId();

    }

    @Override
    public void setListener() {

    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {

        // Uses mPresenter directly, so getPresenter must have created it first; both requests
        // report through confirm, and a call of confirm with no arguments ends the refresh.
        mPresenter.getFreightInfo();
        mPresenter.getSettleDay();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

    }


    @Override
    public void onClick(View v) {
        try {
            super.onClick(v);
            // All cards share the same child ids, so the card is identified from the clicked
            // view's grandparent id, not from the view's own id.
            ViewGroup parent = (ViewGroup) ((ViewGroup) v.getParent()).getParent();
            if (parent.getId() == viewId) {

                // The 众包 card makes no status call: it sets the user type and goes on to the
                // target screen at once.
                UserOpercation.getInstance().setCurrentAuthUserType(1);
                click(v);

            } else {
                // Roles 1 and 2 check status on the server first; the dialog shown here is hidden
                // either in the success callback or in throwableConsumer.
                showLoadingDialog();
                if (parent.getId() == view1Id) {
                    AskService.createService(getContext()).getShortDriverStatus().subscribe(
                            (bean) -> {
                                hideLoadingDialog();

                                // Status 2 with auth type 6 gives user type 9, status 2 with any
                                // other auth type gives 8, and any other status gives 7; click
                                // then opens the screen with that type in place.
                                if (bean.getResult().getDriverStatus() == 2) {
                                    if (bean.getResult().getDriverAuthType() == 6)//是tms司机
                                        UserOpercation.getInstance().setCurrentAuthUserType(9);
                                    else
                                        UserOpercation.getInstance().setCurrentAuthUserType(8);
                                } else
                                    UserOpercation.getInstance().setCurrentAuthUserType(7);
                               click(v);
                            }, throwableConsumer
                    );
                    // Sets user type 8 after subscribing; the value click uses is the one the
                    // callback writes just before it calls click.
                    UserOpercation.getInstance().setCurrentAuthUserType(8);
                } else if (parent.getId() == view2Id) {
                    AskService.createService(getContext()).getTruckStatus().subscribe(
                            (bean) -> {
                                hideLoadingDialog();
                                // Status 2 gives user type 6, raised to 10 when
                                // AppTools.isTruckTMS accepts the truck auth type; any other
                                // status gives 5.
                                if (bean.getResult().getDriverStatus() == 2) {
                                    UserOpercation.getInstance().setCurrentAuthUserType(6);
                                    if (AppTools.isTruckTMS(bean.getResult().getTruckAuthType()))//是tms司机
                                        UserOpercation.getInstance().setCurrentAuthUserType(10);
                                } else
                                    UserOpercation.getInstance().setCurrentAuthUserType(5);
                              click(v);
                            }, throwableConsumer
                    );      UserOpercation.getInstance().setCurrentAuthUserType(6);
                }
            }

        } catch (Exception e) {
            // Exceptions thrown while dispatching the click are only logged, and no screen opens.
            e.printStackTrace();
        }
    }

    /**
     * Picks the screen by the clicked view's id, which is the same on every card; cards differ
     * only in the auth user type that onClick set beforehand. Any other id does nothing.
     */
    private void click(View v) {
        switch (v.getId()) {
            case R.id.tv_jiesuan:
                // The day extra is 0 if the settlement-day result has not arrived yet.
                startActivity(new Intent(getActivity(), JieSuanActiviry.class).putExtra("day",resultDay));
                break;
            case R.id.tc_tv_change_bank_card:
                startActivity(new Intent(getActivity(), WalletActivity.class).putExtra("fromType", 1));
                break;
            case R.id.tv_chayundan://查运单入口

                startActivity(new Intent(getActivity(), JieSuanListActiviry.class).putExtra("type",3));
                break;
        }
    }

    @Override
    public void confirm(Object... o) {
        try {
            // No arguments stop both refresh indicators, one argument may carry the settlement
            // day, and two carry a FreightInfoBean and its card index.
            if (o.length == 0) {
                pull_to_refresh_sv.onPullUpRefreshComplete();
                pull_to_refresh_sv.onPullDownRefreshComplete();
            } else if (o.length == 1) {
                if (o[0] instanceof SettleDayResultBean) {
                    SettleDayResultBean bean = (SettleDayResultBean) o[0];
                    if (bean != null) {
                        resultDay=bean.getResult();
                        // The settlement day appears only on the role 0 card;
                        // StringsUtils.getDate(1, day) builds the text that follows the label.
                        tc_tv_time.setText("结算日" + StringsUtils.getDate(1, bean.getResult()));
                    }
                }

            } else if (o.length == 2) {
                FreightInfoBean bean = (FreightInfoBean) o[0];
                // lineType follows card order: 0 writes the unsuffixed fields, 1 the suffix 1
                // fields, 2 the suffix 2 fields; any other value changes nothing.
                int lineType = (int) o[1];
                // A null result leaves the totals on screen as they were.
                if (bean.getResult() != null) {
                    switch (lineType) {
                        case 0:
                            tc_tv_settled_price.setText(bean.getResult().getSettledPrice());
                            tc_tv_can_settle_price.setText(bean.getResult().getCanToSettlePrice());
                            break;
                        case 1:
                            tc_tv_settled_price1.setText(bean.getResult().getSettledPrice());
                            tc_tv_can_settle_price1.setText(bean.getResult().getCanToSettlePrice());
                            break;
                        case 2:
                            tc_tv_settled_price2.setText(bean.getResult().getSettledPrice());
                            tc_tv_can_settle_price2.setText(bean.getResult().getCanToSettlePrice());
                            break;
                    }

                }


            }
        } catch (Exception e) {
            // Any exception while updating the views, including a failed cast of an argument, is
            // only logged.
            e.printStackTrace();
        }
    }


}
