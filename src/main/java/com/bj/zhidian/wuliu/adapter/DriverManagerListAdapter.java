/*
 * Fills each driver-management row with the driver's name and phone, each behind a label, and
 * wires a call button. The button opens DialogCallPhoneFragment with the number in its arguments
 * under the "tel" key, shown through the support fragment manager of the adapter's context.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.bean.DriverManagerResultBean;
import com.bj.zhidian.wuliu.dialog.DialogCallPhoneFragment;

import java.util.List;

public class DriverManagerListAdapter extends CommonAdapter<DriverManagerResultBean> {

    public DriverManagerListAdapter(Context context, List<DriverManagerResultBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, DriverManagerResultBean bean, int position) {

        TextView tv_driver_name = (TextView) holder.getView(R.id.tv_driver_name);//司机姓名
        TextView tv_driver_phone = (TextView) holder.getView(R.id.tv_driver_phone);//司机手机号

        TextView tv_call_phone = (TextView) holder.getView(R.id.tv_call_phone);//拨打电话

        // String concatenation shows a missing name or phone as "null" after the label.
        tv_driver_name.setText("司机姓名：" + bean.getUserName());
        tv_driver_phone.setText("手机号：" + bean.getUserPhone());
        tv_call_phone.setOnClickListener(v -> {
            // A null or empty number opens no dialog, so the button does nothing on such rows.
            if (TextUtils.isEmpty(bean.getUserPhone())) {
                return;
            }
            DialogCallPhoneFragment dialogCallPhoneFragment = new DialogCallPhoneFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tel", bean.getUserPhone());
            dialogCallPhoneFragment.setArguments(bundle);
            // The dialog needs an AppCompatActivity's support fragment manager; with any other
            // Context the click is ignored.
            if (mContext instanceof AppCompatActivity) {
                dialogCallPhoneFragment.show(((AppCompatActivity) mContext).getSupportFragmentManager(), "DialogCallPhoneFragment");
            }
        });

    }
}
