/*
 * Backs a RecyclerView that shows up to mCountLimit photos three per row, plus a trailing add tile
 * while there is room. The constructor sizes tiles from the screen width, and each MyViewHolder
 * applies that size. The list is changed through setmData, addData, removeData or resetData, each
 * followed by notifyDataSetChanged. onBindViewHolder draws either the add tile or a photo for each
 * position. Taps are forwarded to OnItemClickListener, and callbacks that carry it pass code back.
 */
package com.bj.zhidian.wuliu.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bj.zhidian.wuliu.R;
import com.bj.zhidian.wuliu.bean.HuiDanImageBean;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImageWBAdapter extends RecyclerView.Adapter<ImageWBAdapter.MyViewHolder> {


    /**
     * Placeholder sizes, which the constructor always replaces.
     */
    int imageWidth = 146;
    int imageHeight = 120;
    private List<HuiDanImageBean> mData = new ArrayList<>();
    private int mCountLimit = 6;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Echoed in onShowPhoto, onDelete and onTakePhotoClick so a shared listener knows which
     * adapter fired.
     */
    private int code;

    public ImageWBAdapter(int code, int mCountLimit) {
        // A third of the screen width minus 20dp, with height at a 60:73 ratio. For example, on a
        // 1080px screen where 20dp is 60px, the width is (1080-60)/3 = 340 and the height is
        // 340*60/73 = 279 after integer division.
        imageWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20)) / 3;
        imageHeight = imageWidth * 60 / 73;
        Logger.d("imageWidth" + imageWidth);
        Logger.d("imageHeight" + imageHeight);
        this.code = code;
        this.mCountLimit = mCountLimit;
    }

    public List<HuiDanImageBean> getmData() {
        return mData;
    }

    public void setmData(List<HuiDanImageBean> mData) {
        // Empties the old list object itself before switching references, which affects anyone
        // else holding that list.
        if (this.mData != mData) {
            this.mData.clear();
        }
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void addData(HuiDanImageBean bean) {
        mData.add(bean);
        notifyDataSetChanged();
    }

    public HuiDanImageBean getData(int position) {
        return mData.get(position);
    }

    public boolean isEmpty() {
        if (mData.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public void removeData(int position) {
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void resetData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ImageWBAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageWBAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_image1, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageWBAdapter.MyViewHolder holder, final int position) {


        // The final slot is the add tile only while the photo count is below the limit. With a
        // limit of 9 and 4 photos there are 5 items, and position 4 is the tile.
        if (position == getItemCount() - 1 && mData.size() < mCountLimit) {
            // Because holders are reused, both branches explicitly set background, delete icon,
            // scale type and visibility.
            holder.imageView.setBackgroundResource(0);
            holder.iv_delete.setVisibility(View.GONE);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.imageView.setImageResource(R.drawable.hd_add);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taking a photo is allowed only when the list is empty or its first item is
                    // deletable.
                    if (mData.size() == 0 || (mData.size() > 0 && mData.get(0).isCanDelete())) {
                        mOnItemClickListener.onTakePhotoClick(code);
                    }
                }
            });
            if (mData.size() == 0 || (mData.size() > 0 && mData.get(0).isCanDelete())) {
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                // Hidden but still occupying its cell, so the grid layout does not shift.
                holder.imageView.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.imageView.setBackgroundResource(R.drawable.rect_button_9f9f9f);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Only the photo branch indexes mData, because the tile position equals mData.size()
            // and would be out of range.
            final HuiDanImageBean huiDanImageBean = mData.get(position);
            if (huiDanImageBean.isCanDelete()) {
                holder.iv_delete.setVisibility(View.VISIBLE);
            } else {
                holder.iv_delete.setVisibility(View.GONE);
            }
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onDelete(code, position);
                }
            });


            // Loads the local file when present, otherwise the bean's url appended to a fixed
            // remote base. Placeholder and error drawables cover loading and failure.
            if (huiDanImageBean.getFile() != null && huiDanImageBean.getFile().exists()) {
                Picasso.get().load(huiDanImageBean.getFile())
                        .placeholder(R.drawable.user_placeholder)
                        .error(R.drawable.user_placeholder_error)
                        .into(holder.imageView);
            } else {
                Picasso.get().load("https://images.example/" + huiDanImageBean.getUrl())
                        .placeholder(R.drawable.user_placeholder)
                        .error(R.drawable.user_placeholder_error)
                        .into(holder.imageView);
            }

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Non-deletable photos ignore taps, so onShowPhoto fires only for deletable
                    // ones.
                    if (huiDanImageBean.isCanDelete()) {
                        mOnItemClickListener.onShowPhoto(code, position);
                    }
                }
            });

            holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mOnItemClickListener.onItemLongClick(view, position);
                    // Consuming the long press stops it from also triggering the click listener.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Once the photo count reaches mCountLimit, exactly mCountLimit photos are shown with no
        // add tile.
        if (mData != null && mData.size() >= mCountLimit) {
            return mCountLimit;
        }
        // One extra slot for the add tile. A null list shows the add tile alone.
        return mData != null ? (mData.size() + 1) : 1;
    }

    public interface OnItemClickListener {
        void onItemLongClick(View v, int position);

        void onShowPhoto(int code, int position);

        void onDelete(int code, int position);

        void onTakePhotoClick(int code);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private ImageView iv_delete;
        private FrameLayout fl_container;

        private MyViewHolder(View view) {
            super(view);
            fl_container = (FrameLayout) view.findViewById(R.id.fl_container);
            imageView = ((ImageView) view.findViewById(R.id.iv_image));
            iv_delete = ((ImageView) view.findViewById(R.id.iv_delete));

            // Forces every row container to the computed tile size in place of the XML dimensions.
            fl_container.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));

        }
    }
}
