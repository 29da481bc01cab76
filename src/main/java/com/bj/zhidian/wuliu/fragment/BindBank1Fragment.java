/*
 * Shows the bank name and card number for the second step of binding a bank card, and submits them
 * through BindBankInfo1Presenter. The values come from the BindInfoOperation cache. When the cache
 * is empty they come from the static bean on WalletActivity instead. They are reloaded each time
 * the fragment is shown again. The bank name can be picked in SupportBankActivity, but the result
 * fills the name only while it is blank. A bind result reaches confirm, which notifies the
 * listener set through setiConfirmView.
 */
package com.bj.zhidian.wuliu.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.SupportBankActivity;
import com.bj.zhidian.wuliu.activity.WalletActivity;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicFragment;
import com.bj.zhidian.wuliu.database.BindInfoOperation;
import com.bj.zhidian.wuliu.presenter.BindBankInfo1Presenter;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.model.zhongbao_entity.BindBankInfoReslutBean;
import com.torsanix.ui.MaterialRippleLayout;

public class BindBank1Fragment extends BasicFragment implements IConfirmView {
    TextView tc_tv_bank_name;
    TextView tc_tv_banknum;
    MaterialRippleLayout mrl_next;
    TextView tv_support_bank;
    TextView tc_next;
    /**
     * Assigned only in getPresenter, yet onClick, onStart and onStop use it directly, so
     * getPresenter must have run before any of them.
     */
    private BindBankInfo1Presenter mPresenter;
    private BindInfoOperation bindInfoOperation;
    /**
     * Listener told about a bind result; it may stay null, in which case confirm does nothing.
     */
    private IConfirmView iConfirmView;


    @Override
    public void bindData() {
        bindInfoOperation = new BindInfoOperation();
        setBank();
    }


    public void setBankInfo(String bankName, String bankNum) {
        tc_tv_bank_name.setText(bankName);
        tc_tv_banknum.setText(bankNum);
    }

    /**
     * Called when the hidden state (as returned by {@link #isHidden()} of
     * the fragment has changed.  Fragments start out not hidden; this will
     * be called whenever the fragment changes state from that.
     *
     * @param hidden True if the fragment is now hidden, false otherwise.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("zdy", "onHiddenChanged==" + hidden);
        // Reloads only when becoming visible, so cache contents written while the fragment was
        // hidden appear once it is shown.
        if (!hidden) {
            setBank();
        }
    }

    private void setBank() {
        BindBankInfoReslutBean bindBankInfoReslutBean = bindInfoOperation.getFromCacheWithoutKey();
        if (bindBankInfoReslutBean != null) {
            setBankInfo(bindBankInfoReslutBean.getBankName(), bindBankInfoReslutBean.getCardNum());
        } else {
            setBankInfo(WalletActivity.bindBankInfoReslutBean.getBankName(), WalletActivity.bindBankInfoReslutBean.getCardNum());
        }
    }

    @Override
    public void setListener() {
        tc_next.setOnClickListener(this);
        tv_support_bank.setOnClickListener(this);

    }

    @Override
    public BasePresenter getPresenter() {

        if (mPresenter == null) {
            mPresenter = new BindBankInfo1Presenter(getContext(), this, this);
        }
        return mPresenter;
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_bind_bank1, null);
        tc_tv_bank_name = (TextView) view.findViewById(R.id.tc_tv_bank_name);
        tc_tv_banknum = (TextView) view.findViewById(R.id.tc_tv_banknum);
        mrl_next = (MaterialRippleLayout) view.findViewById(R.id.mrl_next);
        tv_support_bank = (TextView) view.findViewById(R.id.tv_support_bank);
        tc_next = (TextView) view.findViewById(R.id.tc_next);


        return view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.tc_next:
                String bankName = tc_tv_bank_name.getText().toString().trim();
                // The prompt text itself counts as no selection, so either the prompt or an empty
                // name shows the toast instead of submitting.
                if ("请选择银行类别".equals(bankName) || TextUtils.isEmpty(bankName)) {
                    showToast("请选择银行类别");
                } else {
                    mPresenter.bindBankInfo(bankName, tc_tv_banknum.getText().toString().trim());
                }
                break;
            case R.id.tv_support_bank:
                // The "code" extra is 1 when no bank name is shown yet and 2 otherwise; both cases
                // use request code 1, which onActivityResult checks.
                if (TextUtils.isEmpty(tc_tv_bank_name.getText().toString().trim())) {
                    startActivityForResult(new Intent(getActivity(), SupportBankActivity.class).putExtra("code", 1), 1);
                } else {
                    startActivityForResult(new Intent(getActivity(), SupportBankActivity.class).putExtra("code", 2), 1);
                }
                break;
            default:
                break;
        }
    }

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 1 with result code 2 and non-null data. The picked name is
        // written only if the field is still empty, so a name already shown is never replaced.
        if (requestCode == 1 && resultCode == 2 && data != null) {
            String bankName = data.getStringExtra("bankName");
            if (TextUtils.isEmpty(tc_tv_bank_name.getText().toString().trim())) {
                tc_tv_bank_name.setText(bankName);
            }
        }
    }

    @Override
    public void confirm(Object... obj) {
        // Any arguments are dropped and the listener is called with none.
        if (iConfirmView != null) {
            iConfirmView.confirm();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter is torn down before it is created again, so every start begins from a
        // fresh onCreate; onStop undoes it.
        mPresenter.onDestroy();
        mPresenter.onCreate();

    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.onDestroy();
    }

}
