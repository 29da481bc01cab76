/*
 * Binds history records to rows showing a 1-based number, the project name, a formatted repair
 * date and a status label. The status string is mapped to a style and a text, or the label is
 * hidden. Tapping anywhere on the row passes the record to the IConfirmView given at construction.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.bean.BYJHistoryList;
import com.bj.zhidian.wuliu.util.Utils;
import com.bj.zhidian.wuliu.view.IConfirmView;
import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

public class MyWBHistoryListAdapter extends CommonAdapter<BYJHistoryList> {

    private IConfirmView iConfirmView;

    public MyWBHistoryListAdapter(Context context, List<BYJHistoryList> datas, int layoutId, IConfirmView iConfirmView) {
        super(context, datas, layoutId);
        this.iConfirmView = iConfirmView;
    }

    @Override
    public void convert(ViewHolder holder, BYJHistoryList item, int position) {
        LinearLayout llContent = holder.getView(R.id.ll_content);
        TextView tvNumber = holder.getView(R.id.tv_number);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvApplicationName = holder.getView(R.id.tv_application_name);
        TextView tvStatus = holder.getView(R.id.tv_status);

        // Row numbers are 1-based: position 0 shows 1.
        tvNumber.setText((position + 1) + "");
        tvApplicationName.setText(item.getProjectName());
        // Any failure, such as a null or non-numeric date string, leaves the time blank instead of
        // breaking the bind.
        try {
            tvTime.setText(Utils.formatYearMonthDate("yyyy-MM-dd", Long.valueOf(Long.parseLong(item.getRepairDate()))));
        } catch (Exception e) {
            tvTime.setText("");
            e.printStackTrace();
        }
        // The blue style is set first as a baseline. common overrides it for statuses 1 to 3,
        // while an unknown status keeps it with empty text.
        tvStatus.setBackgroundResource(R.drawable.radius_tag_blue);
        tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        common(item, tvStatus);
        // Padding is applied after common because setBackgroundResource can replace a view's
        // padding with the drawable's own.
        tvStatus.setPadding(SizeUtils.dp2px(5), 0, SizeUtils.dp2px(5), 0);

        // The whole row, not just the label, hands the record to the confirm view.
        llContent.setOnClickListener(v -> {
            iConfirmView.confirm(item);
        });
    }


    /**
     * 0 不显示 1 审核中 2 审核通过 3 审核未通过
     */
    private void common(BYJHistoryList historyBean, TextView tvStatus) {
        // Maps the status string to an int; any value outside "0" to "3" becomes -1.
        int status;

        // Reset to visible first, so a view hidden earlier for status 0 shows again when bound to
        // another status.
        tvStatus.setVisibility(View.VISIBLE);
        switch (historyBean.getStatus()) {
            case "0":
                status = 0;
                break;
            case "1":
                status = 1;
                break;
            case "2":
                status = 2;
                break;
            case "3":
                status = 3;
                break;
            default:
                status = -1;
                break;
        }

        // mTitle starts empty, so statuses 0 and -1 both end with empty text. Status 0 also hides
        // the label, while -1 leaves it visible.
        String mTitle = "";
        if (status != -1) {
            if (status == 0) {
                tvStatus.setVisibility(View.GONE);
            } else if (status == 1) {
                tvStatus.setBackgroundResource(R.drawable.radius_tag_gray1);
                tvStatus.setTextColor(Color.parseColor("#aaaaaa"));
                mTitle = "审核中";
            } else if (status == 2) {
                tvStatus.setBackgroundResource(R.drawable.radius_tag_blue);
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                mTitle = "审核通过";
            } else if (status == 3) {
                tvStatus.setBackgroundResource(R.drawable.radius_tag_red);
                tvStatus.setTextColor(Color.parseColor("#ff7162"));
                mTitle = "审核未通过";
            }
        }
        tvStatus.setText(mTitle);
    }
}
