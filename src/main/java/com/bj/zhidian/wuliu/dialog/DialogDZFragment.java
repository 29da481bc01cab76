/*
 * Quote-confirmation dialog. onCreateView reads an optional serializable quote from the "data"
 * argument and fills distance, weight/volume, unit price and total freight; if the quote is
 * missing, those views keep their layout defaults. Tapping 确认接单 dismisses and then calls confirm()
 * on the listener set with setiConfirmView, while 取消 only dismisses. Back still closes it, since
 * only outside taps are blocked.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.bean.CommodityPriceResultBean;
import com.bj.zhidian.wuliu.view.IConfirmView;

/**
 * 大宗接单确认: shows the price quote in the "data" argument (a CommodityPriceResultBean) and asks
 * the driver to accept the order at that price. 确认接单 calls confirm() with no arguments.
 */
public class DialogDZFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Stays null until setiConfirmView is called; confirming with no listener only closes the
     * dialog.
     */
    private IConfirmView iConfirmView;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Set before super creates the dialog, so the no-title style takes effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CitySelectDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Width is 75% of the screen, height wraps the content.
            dialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dialog_dz, container);
        TextView lg_tv_title = (TextView) rootView.findViewById(R.id.lg_tv_title);
        TextView tv_distance = (TextView) rootView.findViewById(R.id.tv_distance);
        TextView tv_weight = (TextView) rootView.findViewById(R.id.tv_weight);
        TextView tv_price = (TextView) rootView.findViewById(R.id.tv_price);
        TextView tv_total_price = (TextView) rootView.findViewById(R.id.tv_total_price);
        TextView lg_tv_yes = (TextView) rootView.findViewById(R.id.lg_tv_yes);
        TextView lg_tv_no = (TextView) rootView.findViewById(R.id.lg_tv_no);

        lg_tv_title.setText("确认按以下价格接单？");
        // getSerializable returns null when the key is missing, but the arguments Bundle itself
        // must be set or this line fails.
        CommodityPriceResultBean data = (CommodityPriceResultBean) getArguments().getSerializable("data");
        if (data != null) {
            // Values are shown as the bean returns them, with no unit formatting here.
            tv_distance.setText("总公里：" + data.getTotalDistance());
            // getVolume already starts with "/", e.g. "30/45".
            tv_weight.setText("重量/体积：" + data.getWeight() + data.getVolume());
            tv_price.setText("单价：" + data.getPrice());
            tv_total_price.setText("总运费：" + data.getTotalPrice());
        }
        lg_tv_yes.setText("确认接单");
        lg_tv_no.setText("取消");
        lg_tv_yes.setOnClickListener(this);
        lg_tv_no.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lg_tv_no://取消
                dismiss();
                break;
            case R.id.lg_tv_yes://确认接单
                // Dismisses before the callback, so the dialog is already gone when the listener
                // starts its accept request.
                dismiss();
                if (iConfirmView != null)
                    iConfirmView.confirm();
                break;
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // The quote arrives from a network callback, possibly after the screen saved its state.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // add plus commitAllowingStateLoss skips the state check of the default show; if the host
        // is later restored, the dialog may not come back.
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * The listener is not saved in arguments, so after re-creation it is null until this is called
     * again.
     */
    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }
}
