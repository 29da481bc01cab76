/*
 * Collects the ID card and bank card numbers for the first step of binding a bank card, and
 * submits them through BindBankInfoPresenter. The fields are prefilled from static fields on
 * WalletActivity. When WalletActivity already holds an ID card, the ID field and its divider are
 * hidden and locked, so only the card number is typed. When the presenter's result has a non-null
 * payload, confirm stores it as JSON through BindInfoOperation, clears both inputs and passes the
 * payload to the listener set through setiConfirmView.
 */
package com.bj.zhidian.wuliu.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.WalletActivity;
import com.bj.zhidian.wuliu.base.BasePresenter;
import com.bj.zhidian.wuliu.base.BasicFragment;
import com.bj.zhidian.wuliu.database.BindInfoOperation;
import com.bj.zhidian.wuliu.database.GsonUtils;
import com.bj.zhidian.wuliu.presenter.BindBankInfoPresenter;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.model.zhongbao_entity.BindBankInfoBean;
import com.torsanix.ui.ClearEditText;
import com.torsanix.ui.MaterialRippleLayout;

public class BindBankFragment extends BasicFragment implements IConfirmView {
    TextView tc_tv_name;
    ClearEditText tc_et_idcard;
    View line;
    ClearEditText tc_et_banknum;
    MaterialRippleLayout mrl_next;
    TextView tc_next;
    /**
     * Assigned only in getPresenter; bindBankInfo, onStart and onStop use it without a null check,
     * so getPresenter must have run first.
     */
    private BindBankInfoPresenter mPresenter;
    private IConfirmView iConfirmView;
    private BindInfoOperation bindInfoOperation;


    @Override
    public void bindData() {
        bindInfoOperation = new BindInfoOperation();
        // The third argument has no effect inside setIdCardAndBankNum.
        setIdCardAndBankNum(WalletActivity.idCard, WalletActivity.bankNum, true);
        tc_tv_name.setText(WalletActivity.name);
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
        Log.e("zdy", "onHiddenChanged 00==" + hidden);
        if (!hidden) {
            // Re-applies the ID lock each time the fragment is shown, which also wipes any card
            // number typed before it was hidden.
            setIdCardAndBankNum(WalletActivity.idCard, WalletActivity.bankNum, false);
        }
    }


    @Override
    public void setListener() {
        tc_next.setOnClickListener(this);
    }

    @Override
    public BasePresenter getPresenter() {

        if (mPresenter == null) {
            mPresenter = new BindBankInfoPresenter(getContext(), this, this);
        }
        return mPresenter;
    }

    @Override
    public View initView() {
        View view = View.inflate(getActivity(), R.layout.fragment_bind_bank, null);
        tc_tv_name = (TextView) view.findViewById(R.id.tc_tv_name);
        tc_et_idcard = (ClearEditText) view.findViewById(R.id.tc_et_idcard);
        line = view.findViewById(R.id.line);
        tc_et_banknum = (ClearEditText) view.findViewById(R.id.tc_et_banknum);
        mrl_next = (MaterialRippleLayout) view.findViewById(R.id.mrl_next);
        tc_next = (TextView) view.findViewById(R.id.tc_next);


        return view;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {


            case R.id.tc_next:
                bindBankInfo();
                break;
            default:
                break;
        }
    }

    private void bindBankInfo() {

        String bankNum = tc_et_banknum.getText().toString();
        String IdCard = tc_et_idcard.getText().toString();
        // The ID card is required only while its field is visible. Once hidden, the field still
        // holds the ID from WalletActivity, and that is what gets sent. Neither value is trimmed
        // here.
        if (TextUtils.isEmpty(IdCard) && tc_et_idcard.getVisibility() == View.VISIBLE) {
            showToast("请输入身份证号码");
        } else if (TextUtils.isEmpty(bankNum)) {
            showToast("请输入银行卡号");
        } else {
            mPresenter.bindBankInfo(IdCard, bankNum);
        }
    }

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }


    @Override
    public void confirm(Object... obj) {
        // Expects a BindBankInfoBean as the first argument; an empty array or another type throws.
        BindBankInfoBean bindBankInfoBean = (BindBankInfoBean) obj[0];
        if (bindBankInfoBean.getResult() != null) {
            // Writes the result as JSON through the keyless setter of BindInfoOperation;
            // BindBank1Fragment reads bank details through the keyless getter.
            bindInfoOperation.setCacheWithoutKey(GsonUtils.parseToString(bindBankInfoBean.getResult()));
            tc_et_idcard.setText("");
            tc_et_banknum.setText("");
            if (iConfirmView != null) {
                iConfirmView.confirm(bindBankInfoBean.getResult());
            }
        }


    }

    public void setIdCardAndBankNum(String idCard, String bankNum, boolean isOnCreate) {
        // The first branch also requires a non-empty idCard and does the same work as the second,
        // so fields change only when WalletActivity.idCard is non-empty. Otherwise nothing is
        // touched. The checks read WalletActivity's statics, not the parameters.
        if (!TextUtils.isEmpty(WalletActivity.bankNum) && !TextUtils.isEmpty(WalletActivity.idCard)) {
            tc_et_idcard.setText(idCard);
            tc_et_idcard.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tc_et_idcard.setTextColor(getResources().getColor(R.color.app_text_999999));
            setEditEnable(tc_et_idcard, false);
            tc_et_banknum.setText("");
        } else if (!TextUtils.isEmpty(WalletActivity.idCard)) {
            tc_et_idcard.setText(idCard);
            tc_et_idcard.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            tc_et_idcard.setTextColor(getResources().getColor(R.color.app_text_999999));
            setEditEnable(tc_et_idcard, false);
            tc_et_banknum.setText("");
        }
    }

    /**
     * Enabled state, clear icon and focusability are switched together, so a locked field can be
     * neither typed into nor cleared.
     */
    private void setEditEnable(ClearEditText clearEditText, boolean isEnable) {
        clearEditText.setEnabled(isEnable);
        clearEditText.setClearIconVisible(isEnable);
        clearEditText.setFocusable(isEnable);//可编辑
    }


    @Override
    public void onStart() {
        super.onStart();
        // Destroys then recreates the presenter on every start, and onStop destroys it again.
        mPresenter.onDestroy();
        mPresenter.onCreate();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.onDestroy();
    }


}
