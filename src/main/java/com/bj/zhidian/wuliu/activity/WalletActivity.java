/*
 * Chooses the wallet screen after two chained requests. bindData clears the static fields and asks
 * for the user info; confirm stores the name and ID and then asks for the bank info; the bank
 * result picks either the accounts fragment or the bind steps. show switches the lazily created
 * fragments and records the visible one in current. The bind steps report back through
 * IConfirmView callbacks: the first stores the bind result, the second copies its card number into
 * bankNum and then either finishes or returns to the accounts.
 */
package com.bj.zhidian.wuliu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicActivity;
import com.bj.zhidian.wuliu.fragment.BindBank1Fragment;
import com.bj.zhidian.wuliu.fragment.BindBankFragment;
import com.bj.zhidian.wuliu.fragment.WalletFragment;
import com.bj.zhidian.wuliu.presenter.WalletPresenter;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.model.user_entity.UserInfoBean;
import com.torsanix.model.zhongbao_entity.BankInfoBean;
import com.torsanix.model.zhongbao_entity.BindBankInfoReslutBean;
import com.torsanix.model.zhongbao_entity.UserAccountInfoBean;

/**
 * 钱包: hosts WalletFragment (the settlement accounts) and the two bank-card steps, BindBankFragment
 * (ID and card number) and BindBank1Fragment (bank name). The account's name and ID number
 * (user/getInfo) and the bound card (account/getBankInfo) are loaded first and kept in the static
 * fields the bind fragments read. Without a bound card, or with the int extra "fromType" 1 (change
 * the bank card), the bind steps are shown instead of the accounts.
 */
public class WalletActivity extends BasicActivity implements IConfirmView {

    /**
     * These are static so the fragments can read them without a reference to this activity. They
     * outlive the instance, which is why bindData resets them on every load.
     */
    public static String idCard;
    public static String bankNum;
    public static String name;
    public static BindBankInfoReslutBean bindBankInfoReslutBean;

    private WalletPresenter mPresenter;
    /**
     * 1 means change the card; any other value, including the default 0, opens the normal wallet.
     */
    private int fromType;
    private WalletFragment walletFragment;
    private BindBankFragment bindBankFragment;
    private BindBank1Fragment bindBank1Fragment;
    /**
     * Null until the bank info has arrived and the first fragment is shown.
     */
    private Fragment current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.transparent, true);
        setContent(R.layout.activity_fragment_container);
    }

    @Override
    public void getDataFromIntent(Intent intent) {
        fromType = intent.getIntExtra("fromType", 0);
    }

    @Override
    public void initView() {
        setTitle(fromType == 1 ? "更换银行卡" : "我的钱包");
    }

    @Override
    public void bindData() {
        // Cleared before loading, so values from an earlier visit cannot reach the bind fragments
        // if this load fails.
        idCard = null;
        bankNum = null;
        name = null;
        bindBankInfoReslutBean = null;
        loadUserInfo();
    }

    @Override
    public void setListener() {

    }

    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new WalletPresenter(this, this, this);
        }
        return mPresenter;
    }

    /**
     * Starts only the first of the two chained requests; confirm sends the second.
     */
    private void loadUserInfo() {
        mPresenter.setShow(false);
        mPresenter.getUserInfo();
    }

    @Override
    public void reloadDataIfNetworkError() {
        // Retries the whole chain from the user info, whichever of the two requests failed.
        loadUserInfo();
    }

    /**
     * From WalletPresenter: first the user info, then the bank info.
     */
    @Override
    public void confirm(Object... obj) {
        if (obj.length == 0) {
            return;
        }
        if (obj[0] instanceof UserInfoBean) {
            UserInfoBean bean = (UserInfoBean) obj[0];
            // A missing result leaves name and idCard null, but the bank info is still requested.
            if (bean.getResult() != null) {
                name = bean.getResult().getName();
                idCard = bean.getResult().getIdCard();
            }
            mPresenter.setWalletShow(false);
            mPresenter.getBankInfo();
        } else if (obj[0] instanceof BankInfoBean) {
            bankNum = boundCardNum((BankInfoBean) obj[0]);
            // With fromType 0 and a qualifying account, the wallet is shown. With fromType 0 and
            // no qualifying account, or with fromType 1 regardless of the card, the bind steps are
            // shown.
            if (fromType == 1 || TextUtils.isEmpty(bankNum)) {
                showBindBank();
            } else {
                showWallet();
            }
        }
    }

    /**
     * The settlement card is the account with companyContent "1" that has a bank and a number.
     */
    private String boundCardNum(BankInfoBean bean) {
        if (bean.getResult() == null || bean.getResult().getUserAccountInfo() == null) {
            return null;
        }
        // Returns the first qualifying account in list order. If no account has companyContent "1"
        // with both a bank and a number, the result is null.
        for (UserAccountInfoBean account : bean.getResult().getUserAccountInfo()) {
            if ("1".equals(account.getCompanyContent()) && !TextUtils.isEmpty(account.getBackName())
                    && !TextUtils.isEmpty(account.getBankCardNumber())) {
                return account.getBankCardNumber();
            }
        }
        return null;
    }

    private void showWallet() {
        setTitle("我的钱包");
        if (walletFragment == null) {
            walletFragment = new WalletFragment();
        }
        show(walletFragment);
    }

    private void showBindBank() {
        setTitle("绑定银行卡");
        if (bindBankFragment == null) {
            bindBankFragment = new BindBankFragment();
            // The listener is attached only when the fragment is first created; later visits reuse
            // it.
            bindBankFragment.setiConfirmView(new IConfirmView() {
                @Override
                public void confirm(Object... obj) {
                    // The card number and ID were accepted; the bank is chosen next.
                    bindBankInfoReslutBean = (BindBankInfoReslutBean) obj[0];
                    showBindBank1();
                }
            });
        }
        show(bindBankFragment);
    }

    private void showBindBank1() {
        if (bindBank1Fragment == null) {
            bindBank1Fragment = new BindBank1Fragment();
            bindBank1Fragment.setiConfirmView(new IConfirmView() {
                @Override
                public void confirm(Object... obj) {
                    // bankNum is set from the bind result kept by the first step, without
                    // reloading the bank info.
                    bankNum = bindBankInfoReslutBean.getCardNum();
                    if (fromType == 1) {
                        finish();
                    } else {
                        showWallet();
                    }
                }
            });
        }
        show(bindBank1Fragment);
    }

    /**
     * Fragments are added once and then hidden or shown, so the bind steps refresh themselves in
     * onHiddenChanged.
     */
    private void show(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The previous fragment is hidden only when switching to a different one; showing the
        // current one again just re-shows it.
        if (current != null && current != fragment) {
            transaction.hide(current);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_fragment, fragment);
        }
        // Lets the switch go through even if a callback arrives after the activity saved its
        // state; such a change is lost if that state is later restored.
        transaction.commitAllowingStateLoss();
        current = fragment;
    }

    @Override
    public void onBackPressed() {
        // Back from the bank step returns to the card-number step.
        if (current != null && current == bindBank1Fragment) {
            // bindBankFragment is never null here, because the second step is reached only through
            // the first.
            show(bindBankFragment);
        } else {
            super.onBackPressed();
        }
    }
}
