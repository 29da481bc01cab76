/*
 * Binds shipper rows in a CommonAdapter list, showing the name, a masked phone number and a follow
 * button. Tapping the phone opens DialogCallPhoneFragment with the unmasked number. Tapping the
 * button passes the row's bean to the IConfirmView callback unless the shipper's state is already
 * 1. The button's text and background come from that same state, so a state change shows only
 * after the list is rebound.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.bean.ShipperListResultBean;
import com.bj.zhidian.wuliu.dialog.DialogCallPhoneFragment;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;

import java.util.List;

public class ShipperAddListAdapter extends CommonAdapter<ShipperListResultBean> {

    /**
     * Supplied by the owning screen and called only from the follow button.
     */
    private IConfirmView confirmView;

    public ShipperAddListAdapter(Context context, List<ShipperListResultBean> datas, int layoutId, IConfirmView confirmView) {
        super(context, datas, layoutId);
        this.confirmView = confirmView;
    }

    @Override
    public void convert(ViewHolder helper, final ShipperListResultBean item, int position) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        TextView tvAdd = helper.getView(R.id.tv_add);
        tvName.setText("货主：     "+item.getShipperName());
        tvPhone.setText(AppTools.phone2Encryption(item.getShipperPhone()));
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null number opens no dialog.
                if (TextUtils.isEmpty(item.getShipperPhone())) {
                    return;
                }
                DialogCallPhoneFragment callPhoneFragment = new DialogCallPhoneFragment();
                Bundle arguments = new Bundle();
                arguments.putString("tel", item.getShipperPhone());
                callPhoneFragment.setArguments(arguments);
                // mContext is cast to FragmentActivity, so the adapter must be built with a
                // FragmentActivity context or this tap throws ClassCastException.
                callPhoneFragment.show(((FragmentActivity)mContext).getSupportFragmentManager(), "DialogCallPhoneFragment");
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 1 counts as already followed, so a tap on a followed shipper does nothing.
                if (item.getState() != 1) {
                    confirmView.confirm(item);
                }
            }
        });

        // Both branches set the text and background because item views are reused across rows.
        if (item.getState() == 1) {
            tvAdd.setText("已关注");
            tvAdd.setBackgroundResource(R.drawable.radius_button_faae1c_2);
        } else {
            tvAdd.setText("+ 关注");
            tvAdd.setBackgroundResource(R.drawable.radius_button_blue_2);
        }
    }
}
