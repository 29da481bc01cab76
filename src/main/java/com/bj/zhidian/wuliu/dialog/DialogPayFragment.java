/*
 * Shows a payment dialog with an amount, two radio buttons and a confirm button; on confirm it
 * asks the TruckListPresenter for a payment sign for the order. The caller must supply arguments
 * with the keys moneyDes, globalOrderNum and myType. setPresenter should be called before the user
 * confirms: without a presenter the dialog still closes but no sign request is made. The width is
 * set in onStart, after the window exists, and the dialog is added through a transaction that
 * tolerates state loss.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.presenter.TruckListPresenter;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.util.ToastUtil;

public class DialogPayFragment extends DialogFragment implements View.OnClickListener {
    private String moneyDes;
    private String globalOrderNum;
    private TextView tv_money;
    private TextView lg_tv_yes;
    /**
     * Target of the sign request; stays null until setPresenter is called.
     */
    private TruckListPresenter presenter;

    private String myType;
    private RadioButton rb_alipay;
    private RadioButton rb_wxpay;


    /**
     * setStyle has to run before super.onCreateDialog builds the Dialog, or the no-title style and
     * theme would not apply to it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //无标题并设置对话框样式
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CitySelectDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            //设置点击返回键会消失
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            //宽度为屏幕的90%
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is 90% of the display width truncated to int, e.g. 1080 px gives 972 px;
            // height wraps the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.9d), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must not be null here, so the dialog has to be created with an arguments
        // Bundle.
        moneyDes = getArguments().getString("moneyDes");
        globalOrderNum = getArguments().getString("globalOrderNum");
        myType = getArguments().getString("myType");
        //加载布局
        View v = inflater.inflate(R.layout.fragment_dialog_pay, container);
        rb_alipay = (RadioButton) v.findViewById(R.id.rb_alipay);
        rb_wxpay = (RadioButton) v.findViewById(R.id.rb_wxpay);
        tv_money = (TextView) v.findViewById(R.id.tv_money);
        lg_tv_yes = (TextView) v.findViewById(R.id.lg_tv_yes);

        tv_money.setText("￥" + moneyDes);
        lg_tv_yes.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lg_tv_yes) {
            if (rb_alipay.isChecked()) {
                //支付宝支付
                dismiss();
                // The dialog is already dismissed above, so a null presenter leaves it closed with
                // no request sent.
                if (presenter != null)
                    presenter.getSign(myType, globalOrderNum, 1);
            } else if (rb_wxpay.isChecked()) {
                //判断是否安装微信
                boolean b = AppTools.isWXAppInstalledAndSupported(getContext());
                if (b) {
                    //微信支付
                    dismiss();
                    // The sign type is 2 in this branch and 1 in the rb_alipay branch.
                    if (presenter != null)
                        presenter.getSign(myType, globalOrderNum, 2);
                } else {
                    // The dialog stays open so the user can pick the other button.
                    ToastUtil.showToastShort(getContext(), "请先安装微信");
                }
            } else {
                // Reached when neither radio button is checked; nothing is dismissed.
                ToastUtil.showToastShort(getContext(), "请选择支付方式");
            }
        }
    }

    /**
     * commitAllowingStateLoss lets show be called after the host has saved its state without
     * throwing IllegalStateException, though the add may be lost if that state is restored.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();

    }

    public void setPresenter(TruckListPresenter presenter) {
        this.presenter = presenter;

    }


}
