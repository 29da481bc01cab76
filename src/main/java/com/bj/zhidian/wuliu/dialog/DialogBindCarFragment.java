/*
 * Confirmation dialog built from a truck bean passed as a serializable argument. onCreateView
 * reads the bean, fills an HTML-coloured title with the owner's name and the plate plus an
 * optional type/length subtitle, and wires both buttons to onClick. The listener must be set with
 * setiConfirmView; without one, confirming only dismisses. show commits with state loss allowed,
 * so it can be called after the host saved its state.
 */
package com.bj.zhidian.wuliu.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.torsanix.model.zhongbao_entity.MyTruckResultBean;

/**
 * 司机申请绑定车辆dialog: the driver's counterpart of DialogCarBindDriverFragment. Asks to confirm
 * driving the truck in the "MyTruckResultBean" argument; 确定 passes the bean back through
 * confirm(bean).
 */
public class DialogBindCarFragment extends DialogFragment implements View.OnClickListener {
    private TextView lg_tv_title;
    private TextView lg_tv_title_sub;
    private TextView lg_tv_yes;
    private TextView lg_tv_no;
    /**
     * Kept after onCreateView so onClick can hand the same object back.
     */
    private MyTruckResultBean myTruckResultBean;
    private IConfirmView iConfirmView;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Set before super builds the dialog, so the no-title style applies to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CitySelectDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Neither back nor an outside tap closes it; only the two buttons do.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Width is 75% of the screen.
            dialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Required argument: the text building below dereferences the bean without a check.
        myTruckResultBean = (MyTruckResultBean) getArguments().getSerializable("MyTruckResultBean");
        View rootView = inflater.inflate(R.layout.fragment_dialog_car_bind_driver, container);
        lg_tv_title = (TextView) rootView.findViewById(R.id.lg_tv_title);
        lg_tv_title_sub = (TextView) rootView.findViewById(R.id.lg_tv_title_sub);
        lg_tv_yes = (TextView) rootView.findViewById(R.id.lg_tv_yes);
        lg_tv_no = (TextView) rootView.findViewById(R.id.lg_tv_no);
        // Html.fromHtml turns the font tag into a coloured span around the owner's name; the plate
        // follows in plain text.
        lg_tv_title.setText(Html.fromHtml("您申请驾驶<font color='#2c90ee'>" + myTruckResultBean.getUserName() + "</font>的车辆" + myTruckResultBean.getVehicleLicenseNo()));
        // The subtitle names type and length, e.g. "厢式车 4.2米"; it is hidden when both are empty.
        String sub = (TextUtils.isEmpty(myTruckResultBean.getVehicleType()) ? "" : myTruckResultBean.getVehicleType() + " ")
                + (TextUtils.isEmpty(myTruckResultBean.getVehicleLength()) ? "" : myTruckResultBean.getVehicleLength());
        // Trimming drops the trailing space left when only the type is set, so "厢式车 " shows as
        // "厢式车".
        if (TextUtils.isEmpty(sub.trim())) {
            lg_tv_title_sub.setText("");
            lg_tv_title_sub.setVisibility(View.GONE);
        } else {
            lg_tv_title_sub.setVisibility(View.VISIBLE);
            lg_tv_title_sub.setText(sub.trim());
        }
        lg_tv_yes.setText("确定");
        lg_tv_no.setText("取消");
        lg_tv_no.setOnClickListener(this);
        lg_tv_yes.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lg_tv_no://取消
                dismiss();
                break;
            case R.id.lg_tv_yes://确定
                // Dismisses before calling back, so the listener can show another dialog without
                // this one still on top.
                dismiss();
                if (iConfirmView != null)
                    iConfirmView.confirm(myTruckResultBean);
                break;
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // add plus commitAllowingStateLoss replaces the default show commit, which would throw
        // after onSaveInstanceState. The dialog can then be lost when the state is restored.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }
}
