/*
 * Binds TMS goods lines the same way as the non-flag mode of TcGoodsDetailAdapter: an optional
 * picture loaded and rounded through Picasso, a count with an "x" prefix, a total price with "¥",
 * and a name line built from name, unit price and unit.
 */
package com.bj.zhidian.wuliu.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.base.CommonAdapter;
import com.bj.zhidian.wuliu.base.ViewHolder;
import com.bj.zhidian.wuliu.util.PicassoRoundTransform;
import com.squareup.picasso.Picasso;
import com.torsanix.model.zhongbao_entity.GoodsDetailTMSBean;

import java.util.List;

public class TcGoodsDetailTMSAdapter extends CommonAdapter<GoodsDetailTMSBean.ResultBean.GoodsListBean> {
    private Context context;
    private List<GoodsDetailTMSBean.ResultBean.GoodsListBean> orderList;

    /**
     * The list and row layout go to CommonAdapter; the list is also kept in this class.
     */
    public TcGoodsDetailTMSAdapter(Context context, List<GoodsDetailTMSBean.ResultBean.GoodsListBean> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
        this.orderList = list;
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, GoodsDetailTMSBean.ResultBean.GoodsListBean item, int position) {
        final ImageView ivPic = (ImageView) viewHolder.getView(R.id.tc_iv_pic);
        final TextView zbTvReceiveDigest = (TextView) viewHolder.getView(R.id.zb_tv_receive_digest);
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

    }
}
