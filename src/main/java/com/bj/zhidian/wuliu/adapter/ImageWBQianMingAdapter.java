/*
 * Shows signature images read from ApprovalListBean.getAutographImg, one per item, in fixed-size
 * cells. The width is a third of the screen minus 20dp and the height is a fixed 56dp, both set in
 * the constructor and applied by each MyViewHolder. There is no add tile and there are no click
 * callbacks. The row count is simply the list size.
 */
package com.bj.zhidian.wuliu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.bean.ApprovalListBean;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:签名
 */

public class ImageWBQianMingAdapter extends RecyclerView.Adapter<ImageWBQianMingAdapter.MyViewHolder> {


    /**
     * Overwritten in the constructor, so these values never reach a view holder.
     */
    int imageWidth = 146;
    int imageHeight = 60;
    private List<ApprovalListBean> mData = new ArrayList<>();


    public ImageWBQianMingAdapter() {
        imageWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20)) / 3;
        // Unlike the photo adapters, the height does not follow the width: it is always 56dp.
        imageHeight = SizeUtils.dp2px(56);
        Logger.d("imageWidth" + imageWidth);
        Logger.d("imageHeight" + imageHeight);
    }

    public List<ApprovalListBean> getmData() {
        return mData;
    }

    public void setmData(List<ApprovalListBean> mData) {
        // Clears the old list object before adopting the new one, so an external owner of the old
        // list sees it emptied.
        if (this.mData != mData) {
            this.mData.clear();
        }
        this.mData = mData;
        notifyDataSetChanged();
    }


    public void addData(ApprovalListBean bean) {
        mData.add(bean);
        notifyDataSetChanged();
    }


    @Override
    public ImageWBQianMingAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageWBQianMingAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_image2, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageWBQianMingAdapter.MyViewHolder holder, final int position) {
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // mData.get throws if position is out of range, so getItemCount must stay in step with
        // mData.
        ApprovalListBean bean = mData.get(position);
        // The image path is appended to a fixed remote base, with placeholder and error drawables
        // during loading or on failure.
        Picasso.get().load("https://images.example/" + bean.getAutographImg())
                .placeholder(R.drawable.user_placeholder)
                .error(R.drawable.user_placeholder_error)
                .into(holder.imageView);
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than failing.
        return mData == null ? 0 : mData.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private FrameLayout fl_container;

        private MyViewHolder(View view) {
            super(view);
            fl_container = (FrameLayout) view.findViewById(R.id.fl_container);
            imageView = ((ImageView) view.findViewById(R.id.iv_image));
            fl_container.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
        }
    }
}
