/*
 * Renders a list of payment segments and highlights the one currently being paid. currentPay holds
 * a zero-based row index set from a one-based segment number, and convert compares it with each
 * row position to choose background, tag icon and text color. Rows whose payStatus is 3 get a tag
 * icon, and payment mode 3 overrides the earlier styling so such rows are never highlighted or
 * tagged.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.bean.FenDuanResultListBean;
import com.torsanix.model.StringsUtils;

import java.util.List;

public class FenduanListAdapter extends CommonAdapter<FenDuanResultListBean> {
    /**
     * Zero-based index of the highlighted row; -1 matches no position, so nothing is highlighted
     * until setCurrentPay is called.
     */
    private int currentPay = -1;

    public FenduanListAdapter(Context context, List<FenDuanResultListBean> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
    }

    public int getCurrentPay() {
        // Returns the stored zero-based index, not the one-based number that was passed in.
        return currentPay;
    }

    /**
     * @param currentPay 从1开始的分段序号
     */
    public void setCurrentPay(int currentPay) {
        // Segment 1 becomes position 0 and segment 3 becomes 2; passing 0 gives -1, which
        // highlights nothing.
        this.currentPay = (currentPay - 1);
    }

    @Override
    public void convert(ViewHolder holder, FenDuanResultListBean
            bean, int position) {
        FrameLayout fl_container = (FrameLayout) holder.getView(R.id.fl_content);
        ImageView iv_tag = (ImageView) holder.getView(R.id.iv_tag);
        TextView tv_1 = (TextView) holder.getView(R.id.tv_1);
        TextView tv_2 = (TextView) holder.getView(R.id.tv_2);
        TextView tv_3 = (TextView) holder.getView(R.id.tv_3);
        TextView tv_4 = (TextView) holder.getView(R.id.tv_4);

        // The current-row check comes first, so a highlighted row shows no tag even when its
        // payStatus is 3.
        if (currentPay == position) {
            fl_container.setBackgroundResource(R.drawable.radius_fenduan_5dp_2);
            iv_tag.setVisibility(View.GONE);
        } else if (bean.getPayStatus() == 3) {
            fl_container.setBackgroundResource(R.drawable.radius_fenduan_5dp_1);
            iv_tag.setVisibility(View.VISIBLE);
        } else {
            fl_container.setBackgroundResource(R.drawable.radius_fenduan_5dp);
            iv_tag.setVisibility(View.GONE);
        }

        // The segment number goes through StringsUtils.numConvert before being wrapped as "第…段".
        tv_1.setText("第" + StringsUtils.numConvert(bean.getParagraph()) + "段");
        tv_2.setText(bean.getAmount() + "元");
        tv_3.setText(bean.getPlanPayTime());
        // Mode 2 text is dark only on the current row and grey elsewhere; mode 3 resets background
        // and tag; other modes clear the mode label and use dark text.
        if (2 == bean.getPaymentMode()) {
            tv_4.setText("线上账期付");
            setTextColor(tv_1, tv_2, tv_3, tv_4, currentPay == position ? "#333333" : "#999999");
        } else if (3 == bean.getPaymentMode()) {
            fl_container.setBackgroundResource(R.drawable.radius_fenduan_5dp);
            iv_tag.setVisibility(View.GONE);
            tv_4.setText("线下付");
            setTextColor(tv_1, tv_2, tv_3, tv_4, "#999999");
        } else {
            tv_4.setText("");
            setTextColor(tv_1, tv_2, tv_3, tv_4, "#333333");
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string; callers here pass
     * only "#333333" or "#999999".
     */
    private void setTextColor(TextView tv_1, TextView tv_2, TextView tv_3, TextView tv_4, String color) {
        tv_1.setTextColor(Color.parseColor(color));
        tv_2.setTextColor(Color.parseColor(color));
        tv_3.setTextColor(Color.parseColor(color));
        tv_4.setTextColor(Color.parseColor(color));
    }


}
