/*
 * Fills each settlement list row from a JiesuanListResultBean through the CommonAdapter convert
 * hook. It sets order number and price, and picks which timestamp to show by the current user's
 * auth type. It toggles an icon by bean type, and it indents the divider on every row except the
 * last.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.database.UserOpercation;
import com.bj.zhidian.wuliu.util.DateUtils;
import com.bj.zhidian.wuliu.util.UIHelper;
import com.torsanix.model.zhongbao_entity.JiesuanListResultBean;

import java.util.Date;
import java.util.List;

public class JiesuanListAdapter extends
        CommonAdapter<JiesuanListResultBean> {


    /**
     * The constructor assigns context and orderList but convert reads neither; it uses the bean
     * and position it is given.
     */
    private Context context;
    private List<JiesuanListResultBean> orderList;

    public JiesuanListAdapter(Context context, List<JiesuanListResultBean> orderList, int layoutId) {
        super(context, orderList, layoutId);
        this.context = context;
        this.orderList = orderList;
        this.context = context;

    }

    @Override
    public void convert(ViewHolder holder, JiesuanListResultBean bean, int position) {
        TextView tvOrderNumber = holder.getView(R.id.tv_order_number);
        TextView tvTime =holder.getView(R.id.tv_time);
        TextView tvPrice = holder.getView(R.id.tv_price);
        ImageView ivJl = holder.getView(R.id.iv_jl);
        View line = holder.getView(R.id.line);

        tvOrderNumber.setText(bean.getGlobalOrderNum());

        // An empty or null price shows blank instead of a bare "元" suffix.
        if (TextUtils.isEmpty(bean.getZcUserPrice())) {
            tvPrice.setText("");
        } else {
            tvPrice.setText(bean.getZcUserPrice() + "元");
        }

        // When the current auth user type is 8, the row shows getOrderCreateTime. Any other type
        // shows getCrateTime. Both are wrapped in a Date and formatted as yyyy-MM-dd.
        int currentAuthUserType = UserOpercation.getInstance().getCurrentAuthUserType();
        if (currentAuthUserType == 8) {
            tvTime.setText(DateUtils.formatYearMonthDate("yyyy-MM-dd", new Date(bean.getOrderCreateTime())));
        } else {
            tvTime.setText(DateUtils.formatYearMonthDate("yyyy-MM-dd", new Date(bean.getCrateTime())));
        }

        // The iv_jl icon is shown only for beans whose type is 2.
        if (bean.getType()==2) {
            ivJl.setVisibility(View.VISIBLE);
        } else {
            ivJl.setVisibility(View.GONE);
        }

        // The last row's divider spans full width with zero margin. Every other row's divider
        // starts 15dp in. Both branches set the margin because rows are recycled and would
        // otherwise keep an old margin.
        if (position==getCount()-1) {
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) line.getLayoutParams();
            layoutParams.setMargins(0,0,0,0);
            line.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) line.getLayoutParams();
            layoutParams.setMargins(UIHelper.dip2px(15) ,0,0,0);
            line.setLayoutParams(layoutParams);
        }
    }


}
