/*
 * Backs a RecyclerView that shows up to mCountLimit photos two per row, plus an add tile after the
 * last photo while there is room. The constructor computes the tile size from the screen width,
 * and each MyViewHolder applies that size to its container. Callers fill the list through
 * setmData, addData, removeData or resetData, and each of these calls notifyDataSetChanged.
 * onBindViewHolder decides per position whether to draw the add tile or a photo. Taps go to the
 * registered OnItemClickListener, and callbacks that carry it pass code back.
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

public class ImageByAdapter extends RecyclerView.Adapter<ImageByAdapter.MyViewHolder> {


    /**
     * These defaults are always overwritten in the constructor before any view holder exists.
     */
    int imageWidth = 146;
    int imageHeight = 120;
    private List<HuiDanImageBean> mData = new ArrayList<>();
    private int mCountLimit = 6;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Identifier passed back unchanged in onShowPhoto, onDelete and onTakePhotoClick, so one
     * listener can tell apart several adapters that share it.
     */
    private int code;

    public ImageByAdapter(int code, int mCountLimit) {
        // Half of the screen width minus 20dp, with height at a 60:73 ratio. For example, on a
        // 1080px screen where 20dp is 60px, the width is (1080-60)/2 = 510 and the height is
        // 510*60/73 = 419 after integer division.
        imageWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20)) / 2;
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
        // The previously held list object is emptied before the reference is replaced, so any
        // other holder of that old list also sees it empty.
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
    public ImageByAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageByAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_image1, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageByAdapter.MyViewHolder holder, final int position) {


        // The last position is the add tile only while photos number fewer than the limit. With a
        // limit of 6 and 3 photos, getItemCount is 4 and position 3 is the tile. With 6 photos
        // there is no tile.
        if (position == getItemCount() - 1 && mData.size() < mCountLimit) {
            // Holders are recycled between both branches, so each branch resets the background,
            // delete icon, scale type and visibility left behind by the other.
            holder.imageView.setBackgroundResource(0);
            holder.iv_delete.setVisibility(View.GONE);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.imageView.setImageResource(R.drawable.hd_add);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Photos can be added when the list is empty or when its first item is
                    // deletable. Otherwise the tap does nothing.
                    if (mData.size() == 0 || (mData.size() > 0 && mData.get(0).isCanDelete())) {
                        mOnItemClickListener.onTakePhotoClick(code);
                    }
                }
            });
            if (mData.size() == 0 || (mData.size() > 0 && mData.get(0).isCanDelete())) {
                holder.imageView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the tile's space in the grid while hiding it.
                holder.imageView.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.imageView.setBackgroundResource(R.drawable.rect_button_9f9f9f);
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            final HuiDanImageBean huiDanImageBean = mData.get(position);
            if (huiDanImageBean.isCanDelete()) {
                holder.iv_delete.setVisibility(View.VISIBLE);
            } else {
                holder.iv_delete.setVisibility(View.GONE);
            }
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The reported position is the one captured at bind time.
                    mOnItemClickListener.onDelete(code, position);
                }
            });


            // A local file is preferred when it exists on disk. Otherwise the bean's url is
            // appended to a fixed remote base and fetched, with placeholder and error drawables
            // shown while loading or on failure.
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
                    // Only deletable photos open the viewer callback. Tapping a non-deletable
                    // photo is ignored.
                    if (huiDanImageBean.isCanDelete()) {
                        mOnItemClickListener.onShowPhoto(code, position);
                    }
                }
            });

            holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mOnItemClickListener.onItemLongClick(view, position);
                    // Returning true consumes the long press, so it is not also handled as a
                    // normal click.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is capped at mCountLimit. With a limit of 6 and 8 photos, only the first 6 are
        // shown and no add tile appears.
        if (mData != null && mData.size() >= mCountLimit) {
            return mCountLimit;
        }
        // Adds one slot for the add tile. A null list still yields the single add tile.
        return mData != null ? (mData.size() + 1) : 1;
    }

    public interface OnItemClickListener {
        void onItemLongClick(View v, int position);

        void onShowPhoto(int code, int position);

        void onDelete(int code, int position);

        void onTakePhotoClick(int code);
    }

    /**
     * Non-static inner class, so it reads the outer adapter's imageWidth and imageHeight when it
     * is constructed.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private ImageView iv_delete;
        private FrameLayout fl_container;

        private MyViewHolder(View view) {
            super(view);
            fl_container = (FrameLayout) view.findViewById(R.id.fl_container);
            imageView = ((ImageView) view.findViewById(R.id.iv_image));
            iv_delete = ((ImageView) view.findViewById(R.id.iv_delete));

            // Each inflated row gets the fixed tile size, which replaces the layout parameters
            // from the XML.
            fl_container.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));

        }
    }
}
