/*
 * Lists reported exceptions: each row shows the report time, a label for the numeric exception
 * type and a status badge. The status comes only from whether resultType is null: null means still
 * being handled, shown with a gray border, gray text and "受理中"; any value means accepted, shown
 * with a blue border, the title_bg color and "已受理".
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.bj.zhidian.wuliu.ItemClickListener;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.activity.HistoryReportActivity;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.bean.ExceptionDetailResultBean;

import java.util.List;

public class HistoryReportAdapter extends CommonAdapter<ExceptionDetailResultBean> {

    private HistoryReportActivity context;
    private ItemClickListener itemListener;

    public HistoryReportAdapter(Context context, List<ExceptionDetailResultBean> mDatas, int layoutId) {
        super(context, null, layoutId);
    }

    /**
     * 设置item点击事件
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemListener = listener;
    }

    @Override
    public void convert(ViewHolder holder, ExceptionDetailResultBean bean, int position) {

        TextView tv_item_history_time = (TextView) holder.getView(R.id.tv_item_history_time);//异常上报时间
        TextView tv_item_history_content = (TextView) holder.getView(R.id.tv_item_history_content);//异常类型
        TextView tv_item_history_status = (TextView) holder.getView(R.id.tv_item_history_status);//异常上报状态

        tv_item_history_time.setText(bean.getExceptionTime());
        // Codes 1 to 4 each have their own label; 5 and any other code, such as 0 or a negative
        // value, all show "其他", so a new type reads as "其他" until a case is added here.
        switch (bean.getExceptionType()) {
            case 1:
                tv_item_history_content.setText("司机身体不适");
                break;
            case 2:
                tv_item_history_content.setText("发生车祸");
                break;
            case 3:
                tv_item_history_content.setText("车辆故障");
                break;
            case 4:
                tv_item_history_content.setText("无法提货");
                break;
            case 5:
                tv_item_history_content.setText("其他");
                break;

            default:
                tv_item_history_content.setText("其他");
        }

        // Only null is tested; the value itself is never read, so any non-null result counts as
        // accepted.
        if (bean.getResultType() == null) {
            tv_item_history_status.setBackgroundResource(R.drawable.shape_border_gray);
            tv_item_history_status.setTextColor(Color.parseColor("#aaaaaa"));
            tv_item_history_status.setText("受理中");
        } else {
            tv_item_history_status.setBackgroundResource(R.drawable.shape_border_blue);
            // The accepted color comes from the title_bg resource, while the pending color is a
            // parsed hex string.
            tv_item_history_status.setTextColor(tv_item_history_status.getContext().getResources().getColor(R.color.title_bg));
            tv_item_history_status.setText("已受理");
        }

    }

}
