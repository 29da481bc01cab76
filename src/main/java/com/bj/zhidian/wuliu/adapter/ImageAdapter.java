/*
 * RecyclerView adapter for an image grid with an add tile. While fewer than mCountLimit images are
 * held, one extra last cell shows the add icon; at or above the limit only image cells are shown,
 * capped at the limit. Cell size is computed once in the constructor so three cells fit across the
 * screen less 20dp, and each view holder applies it. Every tap goes to one OnItemClickListener
 * together with the adapter's code, so several adapters can share a listener and still be told
 * apart.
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

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {
    private List<HuiDanImageBean> mData = new ArrayList<>();

    /**
     * The default 6 is replaced by the constructor argument.
     */
    private int mCountLimit = 6;//显示的图片数量

    private OnItemClickListener mOnItemClickListener;

    /**
     * These defaults are overwritten in the constructor.
     */
    int imageWidth = 146;
    int imageHeight = 120;

    /**
     * Not read by the adapter itself; it is echoed back in each listener callback.
     */
    private int code;

    public ImageAdapter(int code, int countLimit) {
        // For example, a 1080px screen at density 3 (20dp = 60px) gives (1080 - 60) / 3 = 340 wide
        // and 340 * 60 / 73 = 279 high after integer division, a 73:60 ratio.
        imageWidth = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20)) / 3;
        imageHeight = imageWidth * 60 / 73;
        Logger.d("imageWidth" + imageWidth);
        Logger.d("imageHeight" + imageHeight);
        this.code = code;
        this.mCountLimit = countLimit;
    }

    public List<HuiDanImageBean> getmData() {
        // Returns the live list, so changes made through it appear only after the adapter is
        // notified.
        return mData;
    }

    public void setmData(List<HuiDanImageBean> list) {
        // Clears the old list before swapping in the caller's list, unless it is that same list,
        // so any other list the caller gave earlier is emptied too.
        if (mData != list) {
            mData.clear();
        }
        this.mData = list;
        notifyDataSetChanged();
    }

    public void addData(HuiDanImageBean file) {
        // The add is not blocked at the limit; getItemCount still shows at most mCountLimit cells.
        this.mData.add(file);
        notifyDataSetChanged();
    }

    public HuiDanImageBean getData(int position) {
        // Valid only for positions below mData.size(); the add tile's position has no entry.
        return mData.get(position);
    }

    public boolean isEmpty() {
        // Counts images only; the add tile is not included.
        return mData.size() == 0;
    }

    public void removeData(int postion) {
        // Removes by index, so later images shift down; the full rebind refreshes the positions
        // captured by the click listeners.
        this.mData.remove(postion);
        notifyDataSetChanged();
    }

    public void setmCountLimit(int countLimit) {
        // Nothing is notified here, so the cell count changes at the next refresh.
        this.mCountLimit = countLimit;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from
                (parent.getContext()).inflate(R.layout.list_item_image1, parent,
                false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The add tile is the last cell only below the limit: with a limit of 6 and 2 images there
        // are 3 cells, images at 0 and 1 and the add tile at 2; with 6 images all 6 cells are
        // images.
        if (position == getItemCount() - 1 && mData.size() < mCountLimit) {
            // A recycled image cell may carry the gray background and delete icon, so both are
            // cleared before showing the add icon.
            holder.imageView.setBackgroundResource(0);
            holder.iv_delete.setVisibility(View.GONE);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.imageView.setImageResource(R.drawable.hd_add);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onTakePhotoClick(code);
                }
            });
        } else {
            holder.imageView.setBackgroundResource(R.drawable.rect_button_9f9f9f);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            final HuiDanImageBean data = mData.get(position);
            // A GONE view takes no clicks, so the listener set below only fires when canDelete is
            // true.
            if (data.isCanDelete()) {
                holder.iv_delete.setVisibility(View.VISIBLE);
            } else {
                holder.iv_delete.setVisibility(View.GONE);
            }
            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onDelete(code, position);
                }
            });
            // A local file that still exists is preferred; otherwise the image loads from a URL
            // built from the bean's url.
            if (data.getFile() != null && data.getFile().exists()) {
                Picasso.get()
                        .load(data.getFile())
                        .placeholder(R.drawable.user_placeholder)
                        .error(R.drawable.user_placeholder_error)
                        .into(holder.imageView);
            } else {
                Picasso.get()
                        .load("https://images.example/" + data.getUrl())
                        .placeholder(R.drawable.user_placeholder)
                        .error(R.drawable.user_placeholder_error)
                        .into(holder.imageView);
            }
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound position stays correct because every data change here rebinds all
                    // cells through notifyDataSetChanged.
                    mOnItemClickListener.onShowPhoto(code, position);
                }
            });
            holder.imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //触发长按事件
                    mOnItemClickListener.onItemLongClick(v, position);
                    // Returning true consumes the long press, so the normal click does not also
                    // fire.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int ret;
        // With a limit of 6: 0 images give 1 cell, 5 give 6, 6 give 6 and 8 give 6; a null list
        // gives just the add tile.
        if (mData != null && mData.size() >= mCountLimit) {
            ret = mCountLimit;
        } else {
            ret = mData != null ? mData.size() + 1 : 1;
        }
        return ret;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout fl_container;
        private ImageView imageView;
        private ImageView iv_delete;

        private MyViewHolder(View itemView) {
            super(itemView);
            fl_container = itemView.findViewById(R.id.fl_container);
            imageView = itemView.findViewById(R.id.iv_image);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            // Applies the adapter's computed size, read from the enclosing instance, so every cell
            // in the grid gets the same fixed size.
            fl_container.setLayoutParams(new FrameLayout.LayoutParams(imageWidth,
                    imageHeight));
        }
    }

    /**
     * Each callback that carries code gets the value given to this adapter's constructor; the
     * long-press callback gets the tapped view instead.
     */
    public interface OnItemClickListener {
        void onTakePhotoClick(int code);//拍照

        void onShowPhoto(int code, int position);//查看大图

        void onDelete(int code, int position);//删除图片

        void onItemLongClick(View view, int position);//长按图片
    }
}
