/*
 * Holds the row list and answers count, item and id from it. getView gets a recycled or new
 * ViewHolder for the single layout and hands it to convert with the item. reload swaps the list
 * and addMore appends to it; both call notifyDataSetChanged so the ListView redraws.
 */
package com.bj.zhidian.wuliu.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over one row layout; subclasses only bind an item in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * Never null. A list given to the constructor or to reload is kept, not copied, so a caller
     * that changes its own list and calls notifyDataSetChanged sees the change in the rows.
     */
    protected List<T> mDatas;
    /**
     * All rows share this one layout, because ViewHolder.get reuses a recycled row without looking
     * at its layout.
     */
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        this.mItemLayoutId = itemLayoutId;
    }

    public List<T> getmDatas() {
        return mDatas;
    }

    /**
     * 刷新: replaces the rows (null means none).
     */
    public void reload(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    /**
     * 加载更多: appends a page to the rows.
     */
    public void addMore(List<T> datas) {
        if (datas != null) {
            // Appends into the held list itself, so a list passed to the constructor or to reload
            // grows as well, and that list must accept addAll.
            mDatas.addAll(datas);
        }
        // Called even when datas is null, which only redraws the same rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with items across reload or addMore.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent, mItemLayoutId, position);
        // Runs for recycled rows too, so convert must set every view state it ever changes; for
        // example, a view set GONE for one item stays GONE on the recycled row otherwise.
        convert(viewHolder, getItem(position), position);
        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item, int position);
}
