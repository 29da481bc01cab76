/*
 * Binds delivery sites to rows showing a colored tag, title, address and a horizontal image strip.
 * The tag color comes from fromType. Whether the picture area or a spacer is shown depends on
 * module permissions and stored flags. One shared HorizontalImageAdapter is loaded with each row's
 * images when that row is bound. A remark appears under the last row only. fromType and the remark
 * are set through setters and take effect on rows bound after the call.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.Module;
import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.model.SiteModel;
import com.bj.zhidian.wuliu.util.AppTools;
import com.bj.zhidian.wuliu.view.HorizontalListView;
import com.blankj.utilcode.util.SPStaticUtils;
import com.torsanix.ui.CircleBgTextView;

import java.util.List;

public class MySiteAdapter extends CommonAdapter<SiteModel> {

    View.OnClickListener onClickListener;
    /**
     * A single instance serves every row. Each bind replaces its images with this row's and
     * attaches it to this row's list view.
     */
    HorizontalImageAdapter adapter;


    /**
     * A value of 1 selects the green tag color; any other value, including the default 0, selects
     * red.
     */
    private int fromType;
    /**
     * Remark shown under the last row only; it is null until setBeiZhu is called.
     */
    private String beizhu;

    public MySiteAdapter(Context context, List<SiteModel> datas, int layoutId,
                         HorizontalImageAdapter adapter, View.OnClickListener l) {
        super(context, datas, layoutId);
        this.onClickListener = l;
        this.adapter = adapter;
    }

    @Override
    public void convert(ViewHolder holder, SiteModel item, int position) {

        CircleBgTextView ctvTag = holder.getView(R.id.ctv_item_tag);
        TextView tvBeizhu = holder.getView(R.id.tv_beizhu);
        TextView tvTitle = holder.getView(R.id.tv_item_site_title);
        TextView address = holder.getView(R.id.tv_item_site_address);
        HorizontalListView horizontalListView = holder.getView(R.id.item_site_horizontal_listview);
        ImageView iv_item_site_right = holder.getView(R.id.iv_item_site_right);
        View rlPic = holder.getView(R.id.rl_pic);
        View vView = holder.getView(R.id.v_view);

        if (fromType == 1) {
            ctvTag.setmPaintNormalColor(Color.parseColor("#32b16c"));
        } else {
            ctvTag.setmPaintNormalColor(Color.parseColor("#ff5252"));
        }
        // The picture area is hidden and the spacer shown when either module has permission and
        // its matching stored flag is true. Otherwise the picture area is shown and the spacer
        // hidden.
        if ((Module.同城.hasPermission() && SPStaticUtils.getBoolean("IS_DAZONG_TC"))
                || (Module.专线.hasPermission() && SPStaticUtils.getBoolean("IS_DAZONG_ZX"))) {
            rlPic.setVisibility(View.GONE);
            vView.setVisibility(View.VISIBLE);
        } else {
            rlPic.setVisibility(View.VISIBLE);
            vView.setVisibility(View.GONE);
        }

        ctvTag.setText(item.tag);
        tvTitle.setText(item.title);
        address.setText(item.address);
        adapter.setImgs(item.getImageUrl());
        horizontalListView.setAdapter(adapter);

        // The position tag lets the shared listener find which site's arrow was tapped.
        iv_item_site_right.setTag(position);
        iv_item_site_right.setOnClickListener(onClickListener);

        // With 3 items, only position 2 passes the remark to AppTools.setBeiZhu. Positions 0 and 1
        // hide tv_beizhu.
        if (position == (mDatas.size() - 1)) {
            AppTools.setBeiZhu(tvBeizhu, beizhu);
        } else {
            tvBeizhu.setVisibility(View.GONE);
        }

    }

    /**
     * Read during convert, so it affects only rows bound after this call.
     */
    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setBeiZhu(String beiZhu) {
        this.beizhu = beiZhu;
    }
}
