/*
 * Modal prompt that confirms letting a driver drive a truck. onCreateView reads a
 * DriverManagerResultBean from the arguments, fills a title and an optional subtitle from it, and
 * sends both buttons to onClick. Yes dismisses and passes the same bean to the IConfirmView given
 * through setiConfirmView; no only dismisses. onStart makes the dialog non-cancelable and 75% of
 * the screen wide.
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
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.bean.DriverManagerResultBean;
import com.bj.zhidian.wuliu.view.IConfirmView;

/**
 * 车辆绑定司机dialog
 */
public class DialogCarBindDriverFragment extends DialogFragment implements View.OnClickListener {
    private TextView lg_tv_title;
    private TextView lg_tv_title_sub;
    private TextView lg_tv_yes;
    private TextView lg_tv_no;
    /**
     * Read in onCreateView and passed back unchanged when the user confirms.
     */
    private DriverManagerResultBean myTruckResultBean;
    private IConfirmView iConfirmView;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The theme is stored before super.onCreateDialog uses it to build the Dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CitySelectDialogStyle);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back press and outside touches are ignored, so one of the two buttons must close the
            // dialog.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // 1080 * 0.75 gives 810 pixels wide. Height wraps the content.
            dialog.getWindow().setLayout((int) (displayMetrics.widthPixels * 0.75), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bean must be stored as a Serializable under the key DriverManagerResultBean, because
        // its getters are called right after.
        myTruckResultBean = (DriverManagerResultBean) getArguments().getSerializable("DriverManagerResultBean");
        View rootView = inflater.inflate(R.layout.fragment_dialog_car_bind_driver, container);
        lg_tv_title = (TextView) rootView.findViewById(R.id.lg_tv_title);
        lg_tv_title_sub = (TextView) rootView.findViewById(R.id.lg_tv_title_sub);
        lg_tv_yes = (TextView) rootView.findViewById(R.id.lg_tv_yes);
        lg_tv_no = (TextView) rootView.findViewById(R.id.lg_tv_no);
        // Authtype 1 or 5 shows a subtitle that names the driver's agent. Any other value clears
        // and hides the subtitle.
        if (myTruckResultBean.getAuthtype() == 1 || myTruckResultBean.getAuthtype() == 5) {
            lg_tv_title_sub.setVisibility(View.VISIBLE);
            lg_tv_title_sub.setText("该司机归属" + myTruckResultBean.getAgentName());
        } else {
            lg_tv_title_sub.setText("");
            lg_tv_title_sub.setVisibility(View.GONE);
        }
        // The user name is wrapped in a font tag so Html.fromHtml renders it in a highlight color,
        // followed by the truck number.
        lg_tv_title.setText(Html.fromHtml("您申请由<font color='#2c90ee'>" + myTruckResultBean.getUserName() + "</font>驾驶车辆" + myTruckResultBean.getTruckNo()));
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
                // The dialog is dismissed first, then the optional callback receives the bean read
                // in onCreateView.
                dismiss();
                if (iConfirmView != null)
                    iConfirmView.confirm(myTruckResultBean);
                break;
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // The commit is allowed after the host has saved its state, trading a possible lost dialog
        // for no exception.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public void setiConfirmView(IConfirmView iConfirmView) {
        this.iConfirmView = iConfirmView;
    }
}
