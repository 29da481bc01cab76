/*
 * Binds goods lines of an order: picture, count, total price and a name line built from name, unit
 * price and unit. A flag set through setZhengCheDaZong switches to another layout in which the
 * name, unit and pour type/position each get their own view, and rows without a picture are
 * indented to line up with rows that have one. The flag is read during binding, so it affects only
 * rows bound after it changes.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.util.PicassoRoundTransform;
import com.blankj.utilcode.util.SizeUtils;
import com.squareup.picasso.Picasso;
import com.torsanix.model.zhongbao_entity.GoodsDetailBean;

import java.util.List;

public class TcGoodsDetailAdapter extends CommonAdapter<GoodsDetailBean.ResultBean.GoodsListBean> {
    private Context context;
    private List<GoodsDetailBean.ResultBean.GoodsListBean> orderList;
    /**
     * Read in convert on every bind; false by default, which keeps the combined name line and
     * hides the two extra text views.
     */
    private boolean isZhengCheDaZong;

    public void setZhengCheDaZong(boolean zhengCheDaZong) {
        isZhengCheDaZong = zhengCheDaZong;
    }

    public TcGoodsDetailAdapter(Context context, List<GoodsDetailBean.ResultBean.GoodsListBean> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
        this.orderList = list;
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, GoodsDetailBean.ResultBean.GoodsListBean item, int position) {
        final ImageView ivPic = (ImageView) viewHolder.getView(R.id.tc_iv_pic);
        final LinearLayout llContent = (LinearLayout) viewHolder.getView(R.id.ll_content);
        final TextView zbTvReceiveDigest = (TextView) viewHolder.getView(R.id.zb_tv_receive_digest);
        final TextView zbTvReceiveDigest1 = (TextView) viewHolder.getView(R.id.zb_tv_receive_digest1);
        final TextView zbTvReceiveDigest2 = (TextView) viewHolder.getView(R.id.zb_tv_receive_digest2);
        final TextView zbTvGoodsCount = (TextView) viewHolder.getView(R.id.zb_tv_goods_count);
        final TextView zbTvGoodsPrice = (TextView) viewHolder.getView(R.id.zb_tv_goods_price);
        //商品图片
        if (!TextUtils.isEmpty(item.getGoodsPic())) {
            ivPic.setVisibility(View.VISIBLE);
            Picasso.get()
                    .load(item.getGoodsPic())
                    .placeholder(R.drawable.user_placeholder)
                    .error(R.drawable.user_placeholder_error)
                    .transform(new PicassoRoundTransform())
                    .fit()
                    .into(ivPic);
        } else {
            ivPic.setVisibility(View.GONE);
        }
        //商品数量
        if (TextUtils.isEmpty(item.getGoodsCount())) {
            zbTvGoodsCount.setVisibility(View.GONE);
        } else {
            zbTvGoodsCount.setVisibility(View.VISIBLE);

        }
        //商品价格
        if (TextUtils.isEmpty(item.totalPrice)) {
            zbTvGoodsPrice.setVisibility(View.GONE);
        } else {
            zbTvGoodsPrice.setVisibility(View.VISIBLE);

        }
        //商品数量
        zbTvGoodsCount.setText(TextUtils.isEmpty(item.getGoodsCount()) ? "" : "x" + item.getGoodsCount());
        //商品价格
        zbTvGoodsPrice.setText(TextUtils.isEmpty(item.totalPrice) ? "" : "¥" + item.getTotalPrice());
        //商品名
        zbTvReceiveDigest.setText((TextUtils.isEmpty(item.getGoodsName()) ? "" : item.getGoodsName()) + (TextUtils.isEmpty(item.unitPrice) ? "" : item.getUnitPrice() + "元")
                + (TextUtils.isEmpty(item.totalPrice) || TextUtils.isEmpty(item.getGoodsUnit()) ? "" : "/" + item.getGoodsUnit()));
        if (isZhengCheDaZong) {
            // A fresh MATCH_PARENT by WRAP_CONTENT params object is built for each bind, so a
            // margin from a recycled row does not carry over in this mode.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (!TextUtils.isEmpty(item.getGoodsPic())) {
                llContent.setLayoutParams(layoutParams);
            } else {
                //跟随其他条目的布局
                layoutParams.leftMargin = SizeUtils.dp2px(37);
                llContent.setLayoutParams(layoutParams);
            }
            // In this mode the name is shown alone, replacing the combined line set above.
            zbTvReceiveDigest.setText(item.getGoodsName());
            zbTvReceiveDigest2.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getGoodsUnit())) {
                zbTvReceiveDigest1.setVisibility(View.GONE);
            } else {
                zbTvReceiveDigest1.setVisibility(View.VISIBLE);
                zbTvReceiveDigest1.setText(item.getGoodsUnit());
            }
            // The pour line is hidden only when both fields are empty, and otherwise joins them
            // with four spaces.
            if (TextUtils.isEmpty(item.getPourType()) && TextUtils.isEmpty(item.getPourPosition())) {
                zbTvReceiveDigest2.setVisibility(View.GONE);
            } else {
                zbTvReceiveDigest2.setVisibility(View.VISIBLE);
                // If only one of the two fields is set, the other is shown as empty.
                zbTvReceiveDigest2.setText((TextUtils.isEmpty(item.getPourType()) ? "" : item.getPourType()) + "    "
                        + (TextUtils.isEmpty(item.getPourPosition()) ? "" : item.getPourPosition()));
            }
        } else {
            // Outside this mode the two extra views are hidden on every bind, since a recycled row
            // may still show them.
            zbTvReceiveDigest1.setVisibility(View.GONE);
            zbTvReceiveDigest2.setVisibility(View.GONE);
        }
    }
}
