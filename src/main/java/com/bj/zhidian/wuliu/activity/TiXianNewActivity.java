/*
 * Settlement screen built as a pull-to-refresh list whose only content is a header with the bank
 * card, balance and an amount field. A request with netType 1 merges the bank-info and purse-info
 * calls, so each response reaches handlerSuccessDialogData separately. The confirm button sets
 * netType 3 and sends the entered amount to confirmSettle. Responses are told apart by bean type:
 * bank info fills the card name, number, logo and background, purse info fills the balance and
 * amount, and any other bean shows its message and closes the screen after 1.5 s.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.api.AskService;
import com.bj.zhidian.wuliu.base.MyBaseActivity;
import com.bj.zhidian.wuliu.bean.BankInfoBean1;
import com.bj.zhidian.wuliu.bean.BaseBean;
import com.bj.zhidian.wuliu.bean.PurseInfoBean1;
import com.bj.zhidian.wuliu.util.MoneyEditUtils;
import com.bj.zhidian.wuliu.util.ToastUtil;
import com.lee.pullrefresh.ui.PullToRefreshListView;
import com.squareup.picasso.Picasso;
import com.torsanix.model.StringsUtils;
import com.torsanix.model.zhongbao_entity.BankInfoReslutBean;
import com.torsanix.model.zhongbao_entity.PurseInfoResultBean;
import com.torsanix.model.zhongbao_entity.UserAccountInfoBean;
import com.torsanix.ui.ClearEditText1;

import io.reactivex.Observable;

public class TiXianNewActivity extends MyBaseActivity {

    /**
     * Assigned by TiXianNewActivity_ViewBinding rather than in this class.
     */
    PullToRefreshListView pull_to_refresh;
    View headerView;

    TextView tv_bank_num;
    TextView tv_bank_name;
    ClearEditText1 tc_et_money;
    TextView tv_yu_money;
    ImageView iv_bank_logo;
    ImageView iv_bg;


    @Override
    protected void init() {
        headerView = View.inflate(this, R.layout.list_item_jiesuan_new_header, null);
        // Stays hidden until the first successful response in handlerSuccessDialogData.
        headerView.setVisibility(View.GONE);
        tv_bank_num = headerView.findViewById(R.id.tv_bank_num);
        tv_bank_name = headerView.findViewById(R.id.tv_bank_name);
        tc_et_money = headerView.findViewById(R.id.tc_et_money);
        tv_yu_money = headerView.findViewById(R.id.tv_yu_money);
        iv_bank_logo = headerView.findViewById(R.id.iv_bank_logo);
        iv_bg = headerView.findViewById(R.id.iv_bg);

        MoneyEditUtils.afterDotTwo(tc_et_money);
        // Because the field is disabled, its text changes only through the all-money button and
        // the purse-info response.
        tc_et_money.setEnabled(false);

        //全部提现
        headerView.findViewById(R.id.tv_all_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the displayed balance into the amount field, e.g. a balance of 120.50
                // becomes the amount 120.50.
                tc_et_money.setText(tv_yu_money.getText().toString().trim());
            }
        });

        //提现
        headerView.findViewById(R.id.tc_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = tc_et_money.getText().toString().trim();
                // Only emptiness is checked here; the amount is otherwise sent as typed.
                if (TextUtils.isEmpty(trim)) {
                    ToastUtil.showToastShort(getApplicationContext(), "请输入结算金额");
                    return;
                }
                // Set before askNetData because that method picks the request by netType.
                netType = 3;
                askNetData(trim);
            }
        });


        pull_to_refresh.getRefreshableView().addHeaderView(headerView);
        // With no adapter the list shows only the header; the list exists to provide
        // pull-to-refresh.
        pull_to_refresh.getRefreshableView().setAdapter(null);
        setRefreshListener(pull_to_refresh);
        // Loading more on scroll is turned off because there are no rows to page.
        pull_to_refresh.setScrollLoadEnabled(false);


        autoRefresh(pull_to_refresh);
    }

    @Override
    protected String setTitle() {
        return "结算";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initIntent(intent);
    }

    void initIntent(Intent intent) {


    }

    @Override
    protected void askNetData(Object... obj) {
        super.askNetData(obj);

        // Only netType 1 and 3 start requests here; any other value does nothing beyond the super
        // call.
        if (netType == 1) {
            // Both calls feed one subscriber and may arrive in either order. Each result is
            // dispatched by its bean type, and the subscription is kept in subscribe.
            subscribe = Observable.merge(AskService.createService(this).getBankInfo(),
                    AskService.createService(this).getPurseInfo())
                    .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
        } else if (netType == 3) {
            AskService.createService(this)
                    .confirmSettle((String) obj[0])
                    .subscribe(this::handlerSuccessDialog, this::handlerFailureDialog);
        }

    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> bean) {
        super.handlerSuccessDialogData(bean);

        // The header becomes visible on any successful response, including the settle reply.
        headerView.setVisibility(View.VISIBLE);
        if (bean instanceof BankInfoBean1) {
            refreshComplete();
            // A missing or empty account list, or an unexpected result type, is caught and only
            // logged, leaving the bank views unchanged.
            try {
                BankInfoReslutBean result = (BankInfoReslutBean) bean.getResult();
                UserAccountInfoBean userAccountInfoBean = (UserAccountInfoBean) result.getUserAccountInfo().get(0);
                String backName = userAccountInfoBean.getBackName();
                String bankCardNumber = userAccountInfoBean.getBankCardNumber();
                String backCode = userAccountInfoBean.getBackCode();
                tv_bank_name.setText(backName);
                tv_bank_num.setText(StringsUtils.getBankNum(bankCardNumber));
                // The logo path is built from the result's image path and the bank code. The
                // bundled bank drawable shows while loading and if the load fails.
                Picasso.get().load("https://audit.files.example/" + result.getImgUrl() + "/" + backCode + "_icon.png")
                        .placeholder(R.drawable.bj_zd_zb_minsheng)
                        .error(R.drawable.bj_zd_zb_minsheng)
                        .fit()
                        .into(iv_bank_logo);

                Picasso.get().load("https://audit.files.example/" + result.getImgUrl() + "/" + backCode + "_bg.png")
                        .placeholder(R.drawable.bj_zd_zb_minsheng_bg)
                        .error(R.drawable.bj_zd_zb_minsheng_bg)
                        .fit()
                        .into(iv_bg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (bean instanceof PurseInfoBean1) {
            refreshComplete();
            PurseInfoResultBean result = (PurseInfoResultBean) bean.getResult();
            // The balance fills both the label and the amount, so confirming without edits settles
            // the full balance.
            tv_yu_money.setText(result.getSurplus());
            tc_et_money.setText(result.getSurplus());
        } else {
            // Reached by any other bean, such as the confirmSettle reply. Its message is shown and
            // the screen finishes after 1500 ms.
            ToastUtil.showToastShort(getApplicationContext(), bean.getMessage());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1500);
        }

    }


    @Override
    public void handlerFailureDialog(Throwable throwable) {
        // Refreshing is stopped before the base failure handling so the pull indicator never stays
        // spinning on error.
        refreshComplete();
        super.handlerFailureDialog(throwable);
    }


    @Override
    protected int getResourceId() {
        return R.layout.refresh_list;
    }
}
