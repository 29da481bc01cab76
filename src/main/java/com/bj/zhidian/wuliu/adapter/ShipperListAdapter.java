/*
 * Binds shipper rows showing the name and a phone number that is masked by
 * AppTools.phone2Encryption unless the row's show flag is set. Tapping the phone frame flips that
 * flag on the bean itself and rebinds the whole list. The choice therefore stays with the data and
 * survives view recycling and scrolling.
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

import java.util.List;

public class ShipperListAdapter extends CommonAdapter<ShipperListResultBean> {

    public ShipperListAdapter(Context context, List<ShipperListResultBean> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder helper, final ShipperListResultBean item, int position) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvPhone = helper.getView(R.id.tv_phone);
        ImageView ivBlurred = helper.getView(R.id.iv_blurred);
        FrameLayout flPhone = helper.getView(R.id.fl_phone);
        tvName.setText("货主：         "+item.getShipperName());
        tvPhone.setText("    " + AppTools.phone2Encryption(item.getShipperPhone()));
        // The bean's flag decides the final text, so the masked text set just above is always
        // overwritten here.
        if (item.isShow()) {//看打手机号
            tvPhone.setText("    " + item.getShipperPhone());
        } else {//不看看手机号
            tvPhone.setText("    " + AppTools.phone2Encryption(item.getShipperPhone()));
        }
        flPhone.setOnClickListener(v -> {
            // notifyDataSetChanged rebinds every row, not just the tapped one.
            item.setShow(!item.isShow());
            notifyDataSetChanged();
        });
    }
}
