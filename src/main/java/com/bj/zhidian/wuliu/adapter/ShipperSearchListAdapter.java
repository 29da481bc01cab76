/*
 * Adds the follow button of ShipperAddListAdapter to the phone reveal toggle of
 * ShipperListAdapter. Each bind hides iv_blurred, forces tv_add visible, and shows the phone
 * either in full or masked, depending on the bean's show flag. It then styles the follow button
 * from the bean's state. Taps either flip the show flag and rebind all rows, or pass the bean to
 * IConfirmView when the shipper's state is not 1.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.bean.ShipperListResultBean;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.IConfirmView;

import java.util.List;

public class ShipperSearchListAdapter extends CommonAdapter<ShipperListResultBean> {
    private IConfirmView confirmView;

    public ShipperSearchListAdapter(Context context, List<ShipperListResultBean> datas, int layoutId, IConfirmView confirmView) {
        super(context, datas, layoutId);
        this.confirmView = confirmView;
    }

    @Override
    public void convert(ViewHolder helper, final ShipperListResultBean item, int position) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        ImageView ivBlurred = helper.getView(R.id.iv_blurred);
        FrameLayout flPhone = helper.getView(R.id.fl_phone);
        TextView tvAdd = helper.getView(R.id.tv_add);
        tvName.setText("货主：     "+item.getShipperName());
        // Set on every bind so a reused row never carries the visibility of another layout state.
        ivBlurred.setVisibility(View.GONE);
        tvAdd.setVisibility(View.VISIBLE);
        tvPhone.setText(AppTools.phone2Encryption(item.getShipperPhone()));
        if (item.isShow()) {//看打手机号
            tvPhone.setText(item.getShipperPhone());
        } else {//不看看手机号
            tvPhone.setText(AppTools.phone2Encryption(item.getShipperPhone()));
        }
        // The flag lives on the bean, so a revealed number stays revealed after scrolling.
        // notifyDataSetChanged redraws every row.
        flPhone.setOnClickListener(v -> {
            item.setShow(!item.isShow());
            notifyDataSetChanged();
        });

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 1 means already followed, so repeat taps do nothing. The label changes
                // only after the state changes and the row is rebound.
                if (item.getState() != 1) {
                    confirmView.confirm(item);
                }
            }
        });

        if (item.getState() == 1) {
            tvAdd.setText("已关注");
            tvAdd.setBackgroundResource(R.drawable.radius_button_faae1c_2);
        } else {
            tvAdd.setText("+ 关注");
            tvAdd.setBackgroundResource(R.drawable.radius_button_blue_2);
        }
    }
}
