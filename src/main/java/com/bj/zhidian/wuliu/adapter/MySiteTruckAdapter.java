/*
 * Binds delivery sites like a plain site list and adds an optional placeholder for sites missing
 * address details. The tag color, the picture-area rule and the shared image adapter follow the
 * same steps per row. When contactEnabled is true and fromType is not 1, a site with an empty
 * title or address shows a prompt to contact the shipper instead. A remark appears under the last
 * row only.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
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

public class MySiteTruckAdapter extends CommonAdapter<SiteModel> {

    View.OnClickListener onClickListener;
    HorizontalImageAdapter adapter;

    private int fromType;
    /**
     * Fixed at construction; when true it allows an incomplete site to be replaced with the
     * contact prompt.
     */
    private boolean contactEnabled;
    private String beizhu;

    public MySiteTruckAdapter(Context context, List<SiteModel> datas, int layoutId,
                              HorizontalImageAdapter adapter, View.OnClickListener l, boolean contactEnabled) {
        super(context, datas, layoutId);
        this.onClickListener = l;
        this.adapter = adapter;
        this.contactEnabled = contactEnabled;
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

        // A value of 1 selects green; any other value, including the default 0, selects red.
        // fromType 1 also disables the contact prompt below.
        if (fromType == 1) {
            ctvTag.setmPaintNormalColor(Color.parseColor("#32b16c"));
        } else {
            ctvTag.setmPaintNormalColor(Color.parseColor("#ff5252"));
        }
        // The picture area gives way to the spacer when either module has permission and its
        // matching stored flag is true.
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

        // Overrides the texts just set. For example, with fromType 2, title "A" and an empty
        // address, the title becomes the prompt and the address is cleared.
        if (contactEnabled) {
            if ((TextUtils.isEmpty(item.title) || TextUtils.isEmpty(item.address)) && fromType != 1) {
                tvTitle.setText("请联系发货方获取送货地址");
                address.setText("");
            }
        }

        // The shared image adapter gets this row's images before being attached to this row's
        // strip.
        adapter.setImgs(item.getImageUrl());
        horizontalListView.setAdapter(adapter);

        iv_item_site_right.setTag(position);
        iv_item_site_right.setOnClickListener(onClickListener);

        // Only the row at the last index shows the remark; all earlier rows hide it.
        if (position == (mDatas.size() - 1)) {
            AppTools.setBeiZhu(tvBeizhu, beizhu);
        } else {
            tvBeizhu.setVisibility(View.GONE);
        }

    }

    /**
     * Read during convert; it affects both the tag color and whether the contact prompt can
     * appear.
     */
    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setBeiZhu(String beiZhu) {
        this.beizhu = beiZhu;
    }
}
